/*
 * Inflates the bottom-sheet product layout and exposes its title text and product list views as
 * fields.
 */
package com.jaldenex.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.R;

public abstract class BottomSheetProductBinding extends ViewDataBinding {
    public final RecyclerView mProductList;
    public final TextView mTitleText;

    protected BottomSheetProductBinding(Object _bindingComponent, View _root, int _localFieldCount, View view, TextView textView2, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitleText = textView2;
        this.mProductList = recyclerView;
    }

    /**
     * Convenience overload that fetches the default binding component from DataBindingUtil and
     * delegates to the four-argument form.
     */
    public static BottomSheetProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal creates the binding for the given layout resource; when attachToRoot is
        // false, the inflated view is not added to root, which then only supplies layout
        // parameters.
        return (BottomSheetProductBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_product_bottom_sheet_recycler, root, attachToRoot, component);
    }
}
