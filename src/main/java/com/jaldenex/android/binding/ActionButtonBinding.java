/*
 * Abstract data-binding base for a layout with an action button, price and subtitle texts; its
 * constructor hands only the binding component, root view and observed-field count to
 * ViewDataBinding.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonBinding extends ViewDataBinding {
  protected ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, ConstraintLayout addToCartButton, View line3,
      TextView priceText, TextView subTitle) {
    super(_bindingComponent, _root, _localFieldCount);

  }
}
