/*
 * Abstract data-binding base for a layout with a code input, send button, divider and hint text.
 * Its constructor passes only the binding component, root view and local field count up to
 * ViewDataBinding.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class CodeLayoutBinding extends ViewDataBinding {
  protected CodeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton sendButton, ConstraintLayout codeContainer, View divider,
      TextInputLayout codeInputLayout, TextInputEditText codeInput, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
