/*
 * Abstract binding for a product search result row that holds the bound Product. It exposes the
 * thumbnail, name, author, translator, price, old-price and rating views as public fields. The
 * static inflate methods create an instance from the product search item layout, and setProduct is
 * implemented by the subclass.
 */
package com.jaldenex.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.jaldenex.android.R;
import com.jaldenex.android.model.api.Product;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public abstract class ItemProductSearchBinding extends ViewDataBinding {
  public final TextView authorsText;

  public final ImageView thumbnail;

  public final TextView nameText;

  public final TextView oldPriceText;

  public final TextView oldPriceValue;

  public final TextView priceText;

  public final TextView priceValue;

  public final MaterialRatingBar ratingBar;

  public final TextView translatorsText;

  /**
   * Last product passed to setProduct, read by the subclass when it binds.
   */
  protected Product mProduct;

  /**
   * Parameter order must match the casts in the subclass constructor, which takes each view from
   * the bindings array by index; reordering either side silently swaps views.
   */
  protected ItemProductSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorsText, MaterialCardView cardView, ImageView thumbnail, TextView nameText,
      TextView oldPriceText, TextView oldPriceValue, TextView priceText, TextView priceValue,
      TextView priceToman, TextView priceTomanf, MaterialRatingBar ratingBar, TextView translatorsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorsText = authorsText;
    this.thumbnail = thumbnail;
    this.nameText = nameText;
    this.oldPriceText = oldPriceText;
    this.oldPriceValue = oldPriceValue;
    this.priceText = priceText;
    this.priceValue = priceValue;
    this.ratingBar = ratingBar;
    this.translatorsText = translatorsText;
  }

  public abstract void setProduct(Product product);

  public static ItemProductSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ItemProductSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_product_search_recycler, root, attachToRoot, component);
  }
}
