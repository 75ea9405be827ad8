/*
 * Declares the saved products screen binding: it exposes the not-found text, swipe refresh layout,
 * product recycler and included toolbar binding, and holds a CounterViewModel. setViewModel and
 * setListener are left to the subclass, which reaches them through setVariable ids 17 and 20.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaldenex.android.viewmodel.CounterViewModel;
import com.jaldenex.android.viewmodel.ProductListViewModel2;

public abstract class SavedProductsBaseBinding extends ViewDataBinding {
    public final TextView notFoundProduct;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView savedProductRecycler;
    public final DetailItemBinding toolbar;
    /**
     * Protected so the concrete binding can both assign it and pass it on to the toolbar.
     */
    protected CounterViewModel viewModel;

    protected SavedProductsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView notFoundProduct, SwipeRefreshLayout refreshLayout, RecyclerView savedProductRecycler, DetailItemBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.notFoundProduct = notFoundProduct;
        this.refreshLayout = refreshLayout;
        this.savedProductRecycler = savedProductRecycler;
        this.toolbar = toolbar;
    }

    public abstract void setListener(@Nullable ProductListViewModel2 listener);

    public abstract void setViewModel(@Nullable CounterViewModel viewModel);

}
