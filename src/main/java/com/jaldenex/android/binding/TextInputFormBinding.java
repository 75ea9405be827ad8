/*
 * Abstract data-binding base for a text-input form. The constructor gives the binding component,
 * root and local field count to ViewDataBinding and keeps the edit text as the public input field.
 * A subclass holds a ProductViewModel in the protected model field.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldenex.android.viewmodel.ProductViewModel;

public abstract class TextInputFormBinding extends ViewDataBinding {
    // views
    public final TextInputEditText input;


    // variables
    protected ProductViewModel model;

    protected TextInputFormBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        MaterialButton button,
        TextInputEditText input,
        TextInputLayout inputLayout,
        ImageView _snippetLog,
        MaterialButton confirmAddBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
    }
}
