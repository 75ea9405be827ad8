/*
 * Abstract binding for the user title item layout, with static inflate methods for
 * item_user_title. It holds no bound data, so mTitleView is the only handle it gives on the
 * layout's content.
 */
package com.jaldenex.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.R;

public abstract class UserTitleItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView mTitleView;

    /**
     * The second TextView argument, not the first, becomes mTitleView; subclasses must pass the
     * title view in that position.
     */
    protected UserTitleItemBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                                   @NonNull TextView titleLabel,
                                   @NonNull TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.mTitleView = title;
    }

    @NonNull
    public static UserTitleItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        // Delegates using the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserTitleItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root,
                                               boolean attachToRoot,
                                               @Nullable Object bindingComponent) {
        // inflateInternal returns the binding registered for item_user_title; the cast assumes it
        // is a subclass of this type.
        return (UserTitleItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_user_title,
                root, attachToRoot, bindingComponent);
    }

}
