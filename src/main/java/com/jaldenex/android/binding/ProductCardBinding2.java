/*
 * Abstract base for a product card binding whose layout holds a MaterialCardView and three
 * ImageViews; subclasses set the observed local field count and supply the binding logic.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ProductCardBinding2 extends ViewDataBinding {

    protected ProductCardBinding2(Object bindingComponent, View root, int localFieldCount,
                                MaterialCardView cardView,
                                ImageView iconMahsool,
                                ImageView myProductImageView,
                                ImageView propMenu) {

        super(bindingComponent, root, localFieldCount);

    }
}
