/*
 * Abstract binding for a list screen with a recycler, a toolbar and an included bottom-sheet
 * binding. Concrete subclasses take a CounterViewModel for actions and an AllCategoryViewModel for
 * the items.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.viewmodel.AllCategoryViewModel;
import com.jaldenex.android.viewmodel.CounterViewModel;

public abstract class ProfileListBinding extends ViewDataBinding {
    public final RecyclerView recycler;
    /**
     * Protected so a concrete subclass can keep the CounterViewModel it receives through
     * setActions.
     */
    protected CounterViewModel actions;
    public final RelativeLayout toolbar;
    public final DetailItemBinding bottomSheet;

    protected ProfileListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView banner, RecyclerView recycler, DetailItemBinding bottomSheet, RelativeLayout toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
        this.bottomSheet = bottomSheet;
        this.toolbar = toolbar;
    }

    public abstract void setActions(CounterViewModel actions);

    /**
     * Implemented by the concrete binding to supply the list's AllCategoryViewModel.
     */
    public abstract void setItemsViewModel(AllCategoryViewModel itemsViewModel);
}
