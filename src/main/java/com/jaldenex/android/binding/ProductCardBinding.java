/*
 * Declares the view handles for a product card and the ProductClickViewModel item it binds. The
 * constructor receives every view in the card but keeps only four in fields, which are the views
 * that ProductCardBindingImpl changes.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.jaldenex.android.viewmodel.item.ProductClickViewModel;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public abstract class ProductCardBinding extends ViewDataBinding {
  public final TextView nameText;

  public final TextView priceText;

  public final TextView oldPriceText;

  public final TextView starCountText;

  /**
   * The subclass reads only this item's product field, and only when setItem is called or the card
   * is fully refreshed.
   */
  protected ProductClickViewModel item;

  /**
   * Field names do not match parameter names. nameText gets the albumPrice view, priceText the
   * name view, oldPriceText the oldPrice view, and starCountText the starCount1 view.
   */
  protected ProductCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView albumPrice, MaterialCardView cardView, TextView filesTitle, ImageView imageView4,
      TextView name, TextView oldPrice, TextView price, TextView priceDollar, TextView priceToman,
      TextView priceTomanf, MaterialRatingBar ratingBar, TextView starCount, TextView starCount1,
      RelativeLayout viewClick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = albumPrice;
    this.priceText = name;
    this.oldPriceText = oldPrice;
    this.starCountText = starCount1;
  }
}
