/*
 * Abstract binding for a screen made of a RecyclerView and an included toolbar layout bound as
 * DetailItemBinding. Both views are final and set once by the constructor, and subclasses
 * implement setViewModel, which takes a ProductViewModel.
 */
package com.jaldenex.android.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView mList;
    @NonNull
    public final DetailItemBinding mToolbar;

    protected RecyclerToolbarBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                                     @NonNull RecyclerView list,
                                     @NonNull DetailItemBinding toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.mList = list;
        this.mToolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable com.jaldenex.android.viewmodel.ProductViewModel viewModel);

}
