/*
 * Holds no view fields and no variables; the constructor only forwards the root and slot count to
 * ViewDataBinding.
 */
package com.jaldenex.android.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import icegroup.textviewjustify.TextViewJustify;

public abstract class JustifiedTextBinding extends ViewDataBinding {
  protected JustifiedTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewJustify firstText, TextViewJustify secondText) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
