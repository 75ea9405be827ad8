/*
 * Base binding for a product card layout. The constructor receives every view of the layout in a
 * fixed order and keeps the ones that subclasses bind as public final fields. A nullable click
 * view model holds the product that a subclass renders. Subclasses cast their mapped view array
 * into this argument order, so the two must change together.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.jaldenex.android.viewmodel.item.ProductClickViewModel;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public abstract class AbstractProductBinding extends ViewDataBinding {

    // fields for binding
    @NonNull
    public final TextView authors;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView oldPrice;
    @NonNull
    public final TextView oldPriceFormatted;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView priceFormatted;
    @NonNull
    public final MaterialRatingBar rating;
    @NonNull
    public final TextView translators;

    // base constructor
    protected AbstractProductBinding(
          Object bindingComponent
        , View root
        , int localFieldCount
        , TextView authors
        , MaterialCardView card
        , ImageView image
        , TextView name
        , TextView oldPrice
        , TextView oldPriceFormatted
        , TextView price
        , TextView priceFormatted
        , TextView priceToman
        , TextView priceTomanf
        , MaterialRatingBar rating
        , TextView translators
    ) {
        // The superclass must be built first; it records the root and the number of observed local
        // fields, which ProductItemBindingImpl passes as 0.
        super(bindingComponent, root, localFieldCount);
        this.authors = authors;
        this.card = card;
        // The view passed in as image is exposed under the name thumbnail, and subclasses load the
        // product picture into this field.
        this.thumbnail = image;
        this.name = name;
        this.oldPrice = oldPrice;
        this.oldPriceFormatted = oldPriceFormatted;
        this.price = price;
        this.priceFormatted = priceFormatted;
        this.rating = rating;
        this.translators = translators;
    }
    // fields for variables
    @Nullable
    protected ProductClickViewModel viewModel;
}
