/*
 * Abstract base for the store list screen binding. It exposes the recyclers, the included toolbar
 * binding, the layout containers and the spinner as public final fields for code outside the
 * binding, and holds the CounterViewModel that subclasses store in setViewModel. Subclasses must
 * also accept a CategoryViewModel2 through setMoreViewModel.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jaldenex.android.viewmodel.CategoryViewModel2;
import com.jaldenex.android.viewmodel.CounterViewModel;

public abstract class StoreListBinding extends ViewDataBinding {

    public final RecyclerView allCategoryRecycler;
    /**
     * This is a nested binding for the included toolbar layout rather than a plain view, and the
     * subclass drives its bindings.
     */
    public final DetailItemBinding toolbar;
    public final LinearLayout layoutMoreBase;
    public final LinearLayout mainStoreLayout;
    public final RecyclerView moreListRecycler;
    public final RelativeLayout progressContainer;
    public final MaterialSpinner spinner;
    public final RecyclerView topCategoryRecycler;

    /**
     * The constructor does not set this, so it stays null until setViewModel assigns it.
     */
    protected CounterViewModel viewModel;

    protected StoreListBinding(
            Object dataBindingComponent,
            View root, int localFieldCount,
            RecyclerView allCategoryRecycler,
            DetailItemBinding toolbar,
            LinearLayout layoutMoreBase,
            LinearLayout mainStoreLayout,
            RecyclerView moreListRecycler,
            ProgressBar progressBar,
            RelativeLayout progressContainer,
            MaterialSpinner spinner,
            RecyclerView topCategoryRecycler) {
        super(dataBindingComponent, root, localFieldCount);
        this.allCategoryRecycler = allCategoryRecycler;
        this.toolbar = toolbar;
        this.layoutMoreBase = layoutMoreBase;
        this.mainStoreLayout = mainStoreLayout;
        this.moreListRecycler = moreListRecycler;
        this.progressContainer = progressContainer;
        this.spinner = spinner;
        this.topCategoryRecycler = topCategoryRecycler;
    }

    public abstract void setViewModel(CounterViewModel viewModel);
    public abstract void setMoreViewModel(CategoryViewModel2 moreViewModel);
}
