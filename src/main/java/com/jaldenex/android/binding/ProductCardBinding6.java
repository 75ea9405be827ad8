/*
 * Declares the product card binding: it keeps the card, title, price, brand, category, stock,
 * warranty, rating bar and rating text views as public fields, plus a ProductCardViewModel field
 * for the concrete binding to use.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.jaldenex.android.viewmodel.item.ProductCardViewModel;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public abstract class ProductCardBinding6 extends ViewDataBinding {
    public final MaterialCardView cardView;
    public final TextView ratingText;
    public final TextView brandText;
    public final TextView categoryText;
    public final TextView stockText;
    public final TextView warrantyText;
    public final MaterialRatingBar ratingBar;
    public final TextView titleText;
    public final TextView priceText;
    /**
     * Protected, with no setter declared here.
     */
    protected ProductCardViewModel viewModel;

    /**
     * The views arrive in the order the subclass passes them from its mapped view array; fields
     * are assigned by name, so the order of the assignments below carries no meaning.
     */
    protected ProductCardBinding6(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, MaterialCardView cardView, FrameLayout cardImage, TextView priceText, TextView brandText, TextView categoryText, TextView stockText, TextView warrantyText, TextView sellerText, TextView countText, MaterialRatingBar ratingBar, TextView ratingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.cardView = cardView;
        this.priceText = priceText;
        this.brandText = brandText;
        this.categoryText = categoryText;
        this.stockText = stockText;
        this.warrantyText = warrantyText;
        this.ratingBar = ratingBar;
        this.ratingText = ratingText;
    }

}
