/*
 * Abstract binding for the login form. It exposes the mobile and password inputs, the mobile
 * container, and the forgot-password, register and Google login text views as final public fields.
 * It also holds a nullable LoginViewModel that subclasses set through setViewModel.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LoginFormBinding2 extends ViewDataBinding {

    @Nullable
    protected com.jaldenex.android.viewmodel.LoginViewModel mViewModel;
    // views
    @NonNull
    public final TextInputEditText mMobileInput;
    @NonNull
    public final TextView mForgotPasswordText;
    @NonNull
    public final TextView mRegisterText;
    @NonNull
    public final RelativeLayout mMobileContainer;
    @NonNull
    public final TextInputEditText mPasswordInput;
    @NonNull
    public final TextView mGoogleLoginText;

    /**
     * Parameter order differs from field order: mobileInput, forgotPasswordText, googleLoginText,
     * mobileContainer, a TextInputLayout, passwordInput, another TextInputLayout, then
     * registerText. Subclasses must pass views in exactly this order, as LoginFormBindingImpl does
     * from its bindings slots.
     */
    protected LoginFormBinding2(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                                @NonNull TextInputEditText mobileInput,
                                @NonNull TextView forgotPasswordText, @NonNull TextView googleLoginText,
                                @NonNull RelativeLayout mobileContainer, @NonNull TextInputLayout layout2,
                                @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout layout3,
                                @NonNull TextView registerText) {
        super(bindingComponent, root, localFieldCount);
        this.mMobileInput = mobileInput;
        this.mForgotPasswordText = forgotPasswordText;
        this.mRegisterText = registerText;
        this.mMobileContainer = mobileContainer;
        this.mPasswordInput = passwordInput;
        this.mGoogleLoginText = googleLoginText;
    }

    public abstract void setViewModel(@Nullable com.jaldenex.android.viewmodel.LoginViewModel viewModel);

}
