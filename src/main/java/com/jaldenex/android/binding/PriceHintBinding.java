/*
 * Abstract binding for a price-hint layout; its constructor receives a hidden view, icon, two text
 * views and the root RelativeLayout, keeping only the root as a public field.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PriceHintBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout root;

  protected PriceHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View hiddenView, ImageView priceIcon, TextView priceToIncrease, RelativeLayout root,
      TextView tomanText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }
}
