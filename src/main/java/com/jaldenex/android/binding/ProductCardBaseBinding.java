/*
 * Abstract base for a product card layout that holds final references to its price, rating,
 * author, currency and image views. It also keeps a protected ProductViewModel slot. A subclass
 * passes the views in through the constructor, and callers reach them through the public fields.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.jaldenex.android.viewmodel.item.ProductViewModel;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public abstract class ProductCardBaseBinding extends ViewDataBinding {
  public final TextView authors;

  public final TextView currency;

  public final ImageView ima;

  public final TextView oldPrice;

  public final TextView pri;

  public final TextView priDollar;

  public final TextView priceToman;

  public final MaterialRatingBar ratingBar;

  public final TextView rtn;

  /**
   * Protected so a subclass can read it while binding; null until assigned.
   */
  protected ProductViewModel mProductItem;

  /**
   * Fields take specific parameters, so each view must arrive in the slot whose parameter feeds
   * its field.
   */
  protected ProductCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authors, MaterialCardView binding, ImageView ima, TextView oldPrice, TextView pri,
      TextView priDollar, TextView priceToman, TextView rtn, TextView title, TextView translators,
      MaterialRatingBar ratingBar, TextView currency) {
    // The superclass takes the root and the number of observed local fields the subclass reserves.
    super(_bindingComponent, _root, _localFieldCount);
    this.authors = authors;
    this.ima = ima;
    this.oldPrice = oldPrice;
    this.pri = pri;
    this.priDollar = priDollar;
    this.priceToman = priceToman;
    this.rtn = rtn;
    this.ratingBar = ratingBar;
    this.currency = currency;
  }
}
