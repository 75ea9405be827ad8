/*
 * Abstract base for the shop category item binding. It exposes the banner list, name, item list
 * and see-more views as public final fields, with static helpers that inflate
 * R.layout.item_shop_category through ViewDataBinding.inflateInternal.
 */
package com.jaldenex.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.R;

public abstract class ShopCategoryBaseBinding extends ViewDataBinding {
  public final RecyclerView recyclerBanner;
  public final TextView nameText;
  public final RecyclerView recycler;
  public final TextView seeMoreText;

  protected ShopCategoryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    RecyclerView recyclerBanner, TextView nameText,
                                    RecyclerView recycler, TextView seeMoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerBanner = recyclerBanner;
    this.nameText = nameText;
    this.recycler = recycler;
    this.seeMoreText = seeMoreText;
  }

  /**
   * Uses DataBindingUtil's default component, so callers need not supply one.
   */
  public static ShopCategoryBaseBinding inflate(LayoutInflater inflater,
                                                ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopCategoryBaseBinding inflate(LayoutInflater inflater,
                                                ViewGroup root, boolean attachToRoot, Object component) {
    // The object returned by inflateInternal is cast to ShopCategoryBaseBinding, so a binding of
    // another type for this layout would fail here with a ClassCastException.
    return (ShopCategoryBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_shop_category, root, attachToRoot, component);
  }

}
