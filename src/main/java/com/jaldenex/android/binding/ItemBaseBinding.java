/*
 * Abstract binding base for an item layout; its constructor takes the layout's title, text,
 * summary and image views but passes only the binding component, root view and local field count
 * to ViewDataBinding, and it declares no fields.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {

  protected ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            TextView productTitle, TextView productText, ConstraintLayout root,
                            View summary, View summary2, ImageView imagedButton,
                            ImageView imageView, TextView itemName
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
