/*
 * Abstract binding for a mobile number entry screen. It exposes the container, submit button and
 * mobile input as public fields and keeps the AuthViewModel that the subclass receives through
 * setViewModel.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldenex.android.viewmodel.AuthViewModel;

public abstract class LoginMobileBinding extends ViewDataBinding {
  public final LinearLayout mobileContainer;

  public final AppCompatButton submitButton;

  public final TextInputEditText mobileInput;

  protected AuthViewModel mViewModel;

  /**
   * Views arrive from the subclass in mapped order, and the container, button and input are stored
   * so callers can reach them directly.
   */
  protected LoginMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mobileContainer, TextInputLayout mobileInputLayout, AppCompatButton submitButton,
      TextInputEditText mobileInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mobileContainer = mobileContainer;
    this.submitButton = submitButton;
    this.mobileInput = mobileInput;
  }

  public abstract void setViewModel(AuthViewModel viewModel);
}
