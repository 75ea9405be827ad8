/*
 * Abstract data-binding class for a product card that keeps the name, price, description and
 * rating text views and the image and badge views as public final fields. Instances come from the
 * static methods: inflate picks the default binding component and passes it to
 * inflateWithComponent, which has ViewDataBinding inflate the item_product layout and build the
 * binding.
 */
package com.jaldenex.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.jaldenex.android.R;

public abstract class ProductCardBinding4 extends ViewDataBinding {
    // Inflated Tree Objects
    public final TextView productName;
    public final TextView productPrice;
    public final ImageView productImage;
    public final TextView productDescription;
    public final TextView productRating;
    public final ImageView productBadge;

    protected ProductCardBinding4(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        MaterialCardView productCard,
        TextView productName,
        TextView productPrice,
        final ImageView productImage,
        TextView productDesc,
        TextView productRating,
        final ImageView productBadge) {
        super(_bindingComponent, _root, _localFieldCount);

        this.productName = productName;
        this.productPrice = productPrice;
        this.productImage = productImage;

        // The constructor parameter productDesc is stored under the longer field name
        // productDescription.
        this.productDescription = productDesc;
        this.productRating = productRating;
        this.productBadge = productBadge;
    }

    @NonNull
    public static ProductCardBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attach) {
        return inflateWithComponent(inflater, root, attach, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProductCardBinding4 inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attach, @Nullable Object component) {
        // When attach is true, the inflated view is added to root; root may be null, and then
        // nothing is attached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_product, root, attach, component);
    }
}
