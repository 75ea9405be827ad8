/*
 * Abstract binding for a header item with an image and a title. It has a protected
 * ProductClickViewModel slot that a concrete subclass fills and binds.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.viewmodel.item.ProductClickViewModel;

public abstract class ItemHeaderBinding extends ViewDataBinding {
    public final ImageView image;
    public final TextView title;

    protected ProductClickViewModel itemViewModel;

    protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
    }
}
