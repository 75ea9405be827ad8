/*
 * Abstract binding for a screen with a RecyclerView and an included toolbar layout bound as
 * DetailItemBinding. It holds a nullable CounterViewModel for subclasses, and setViewModel is how
 * callers supply it. The view fields are final and assigned once in the constructor.
 */
package com.jaldenex.android.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {

    @Nullable
    protected com.jaldenex.android.viewmodel.CounterViewModel mViewModel;
    // views
    @NonNull
    public final RecyclerView mList;
    @NonNull
    public final DetailItemBinding mToolbar;

    protected ListBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                          @NonNull RecyclerView list,
                          @NonNull DetailItemBinding toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.mList = list;
        this.mToolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable com.jaldenex.android.viewmodel.CounterViewModel viewModel);

}
