/*
 * Abstract binding for the banner item layout. It exposes the layout's single image, with static
 * helpers that inflate R.layout.item_banner.
 */
package com.jaldenex.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.R;

public abstract class ItemBannerBinding extends ViewDataBinding {
    public final ImageView banner;

    protected ItemBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView banner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
    }

    public static ItemBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns its binding, attached to root only when
        // attachToRoot is true.
        return ViewDataBinding.<ItemBannerBinding>inflateInternal(inflater, R.layout.item_banner, root, attachToRoot, component);
    }
}
