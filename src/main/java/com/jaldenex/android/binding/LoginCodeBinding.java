/*
 * Abstract binding for a code entry screen. It exposes the send button and code input as public
 * fields and holds an AuthViewModel, which the subclass sets through setViewModel.
 */
package com.jaldenex.android.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldenex.android.viewmodel.AuthViewModel;

public abstract class LoginCodeBinding extends ViewDataBinding {
  public final AppCompatButton sendButton;

  public final TextInputEditText codeInput;

  /**
   * View model last passed to setViewModel, kept for the subclass's bindings.
   */
  protected AuthViewModel mViewModel;

  protected LoginCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton sendButton, TextInputLayout codeLayout, TextInputEditText codeInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendButton = sendButton;
    this.codeInput = codeInput;
  }

  public abstract void setViewModel(AuthViewModel viewModel);
}
