/*
 * Base for a layout built around a CustomViewPager; its constructor only hands the root and the
 * observed field count to ViewDataBinding.
 */
package com.jaldenex.android.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.util.CustomViewPager;

public abstract class AbstractPagerBinding extends ViewDataBinding{

    protected AbstractPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomViewPager specialsPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
