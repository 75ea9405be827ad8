/*
 * Abstract binding for a list screen that adds an empty-state text and a progress bar to the
 * RecyclerView and the included toolbar binding. Subclasses receive all four views through the
 * constructor and implement two setters, one taking a CounterViewModel and one a
 * FolderProductsViewModel.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListProgressBinding extends ViewDataBinding {

    @Nullable
    protected com.jaldenex.android.viewmodel.CounterViewModel mViewModel;
    // views
    @NonNull
    public final RecyclerView mList;
    @NonNull
    public final TextView mEmptyText;
    @NonNull
    public final ProgressBar mProgressBar;
    @NonNull
    public final DetailItemBinding mToolbar;

    /**
     * Views arrive in the order list, empty text, progress bar, toolbar. Subclasses must pass
     * their mapped views in that order, or each field will hold the wrong widget.
     */
    protected ListProgressBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                                  @NonNull RecyclerView list,
                                  @NonNull TextView emptyText,
                                  @NonNull ProgressBar progressBar,
                                  @NonNull DetailItemBinding toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.mList = list;
        this.mEmptyText = emptyText;
        this.mProgressBar = progressBar;
        this.mToolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable com.jaldenex.android.viewmodel.CounterViewModel viewModel);

    public abstract void setListViewModel(@Nullable com.jaldenex.android.viewmodel.FolderProductsViewModel viewModel);

}
