/*
 * Declares the typed binding for the home top-categories item layout. It holds a nullable image
 * URL for subclasses, requires them to implement a setter for it, and offers static inflate
 * methods. Callers inflate through this type and then push the URL with setImageUrl.
 */
package com.jaldenex.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.R;

public abstract class HomeTopCategoriesItemBinding extends ViewDataBinding {

    @Nullable
    protected String mImageUrl;

    protected HomeTopCategoriesItemBinding(@NonNull Object bindingComponent, @NonNull View root,
                                           int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Uses the default binding component from DataBindingUtil, so most callers need only this
     * three-argument form.
     */
    @NonNull
    public static HomeTopCategoriesItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root,
                                                       boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeTopCategoriesItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root,
                                                       boolean attachToRoot,
                                                       @Nullable Object bindingComponent) {
        // inflateInternal inflates item_home_top_categories and returns the binding registered for
        // that layout, so the cast holds only while that layout maps to a subclass of this type.
        return (HomeTopCategoriesItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_top_categories,
                root, attachToRoot, bindingComponent);
    }

    public abstract void setImageUrl(@Nullable String imageUrl);

}
