/*
 * Abstract base for the password form binding: it exposes the form container and both password
 * edit texts as public fields, and holds the AuthViewModel that subclasses assign in setViewModel
 * and read when binding.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldenex.android.viewmodel.AuthViewModel;

public abstract class PasswordFormBinding extends ViewDataBinding {

    public final RelativeLayout container;
    public final TextInputEditText password;
    public final TextInputEditText repeatPassword;

    /**
     * The constructor does not set this, so it stays null until setViewModel assigns it, and
     * subclasses must handle the null case.
     */
    protected AuthViewModel viewModel;

    protected PasswordFormBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout relativeLayout, TextInputEditText password, TextInputLayout passTxtInput, TextInputEditText repeatPassword, TextInputLayout repeatTxtInput) {
        super(bindingComponent, root, localFieldCount);
        this.container = relativeLayout;
        this.password = password;
        this.repeatPassword = repeatPassword;
    }

    public abstract void setViewModel(AuthViewModel viewModel);
}
