/*
 * Abstract binding for the item_more_info_recycler layout, exposing its card, image, name, author,
 * translator, price, old price, rating bar and star count views as public final fields. The static
 * inflate methods create an instance from that layout through ViewDataBinding.inflateInternal, and
 * the constructor stores the views it is handed.
 */
package com.jaldenex.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.jaldenex.android.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public abstract class ItemMoreInfoRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorString;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView oldPriceDollar;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceDollar;

  @NonNull
  public final MaterialRatingBar ratingBarRelated;

  @NonNull
  public final TextView starCount;

  @NonNull
  public final TextView translatorString;

  /**
   * Subclasses must pass views in exactly this parameter order, since each is assigned to its
   * field by position, not by id.
   */
  protected ItemMoreInfoRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorString, MaterialCardView cardView, ImageView image, TextView name,
      TextView oldPrice, TextView oldPriceDollar, TextView price, TextView priceDollar,
      TextView priceToman, TextView priceTomanF, MaterialRatingBar ratingBarRelated,
      TextView starCount, TextView translatorString) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorString = authorString;
    this.cardView = cardView;
    this.image = image;
    this.name = name;
    this.oldPrice = oldPrice;
    this.oldPriceDollar = oldPriceDollar;
    this.price = price;
    this.priceDollar = priceDollar;
    this.ratingBarRelated = ratingBarRelated;
    this.starCount = starCount;
    this.translatorString = translatorString;
  }

  /**
   * Delegates to the component overload with DataBindingUtil.getDefaultComponent(), so callers
   * need not supply one.
   */
  @NonNull
  public static ItemMoreInfoRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with the given binding component; use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for the default component.
   */
  @NonNull
  @Deprecated
  public static ItemMoreInfoRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot true the view
    // is also added to root, as with LayoutInflater.
    return ViewDataBinding.<ItemMoreInfoRecyclerBinding>inflateInternal(inflater, R.layout.item_more_info_recycler, root, attachToRoot, component);
  }
}
