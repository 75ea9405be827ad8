/*
 * Abstract binding base for a profile edit form. It holds three text inputs and the layout that
 * wraps them, and a concrete subclass receives the AuthViewModel and binds the fields.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldenex.android.viewmodel.AuthViewModel;

public abstract class EditProfileBinding extends ViewDataBinding {
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final TextInputEditText thirdInput;

    /**
     * Protected so a concrete subclass can keep the AuthViewModel it is given.
     */
    protected AuthViewModel viewModel;
    public final RelativeLayout formLayout;

    protected EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputEditText firstInput, TextInputEditText secondInput, TextInputLayout firstFormLayout, TextInputEditText thirdInput, TextInputLayout thirdLayout, TextInputLayout secondFormLayout, RelativeLayout formLayout, TextInputLayout firstLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.formLayout = formLayout;
    }

    /**
     * Implemented by the concrete binding, which receives the AuthViewModel for this form.
     */
    public abstract void setEditViewModel(AuthViewModel edit);
}
