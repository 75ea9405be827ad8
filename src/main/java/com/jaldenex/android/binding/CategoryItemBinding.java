/*
 * Declares the binding type for the category_item layout: it holds the view that shows the
 * category name and a category variable, and its static factories inflate that layout through the
 * data binding library and cast the result to this type. Filling the row from a category is left
 * to subclasses through setCategory.
 */
package com.jaldenex.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.R;
import com.jaldenex.android.model.api.Category;

public abstract class CategoryItemBinding extends ViewDataBinding {
    public final TextView categoryName;
    protected Category category;

    protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView categoryName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryName = categoryName;
    }

    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Callers that don't pass a component get the library's default one and go through the
        // same inflation path.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CategoryItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal builds whatever binding is registered for R.layout.category_item; the
        // cast expects a CategoryItemBinding subclass and throws ClassCastException otherwise.
        return (CategoryItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.category_item, root, attachToRoot, bindingComponent);
    }

    public abstract void setCategory(@Nullable Category category);

}
