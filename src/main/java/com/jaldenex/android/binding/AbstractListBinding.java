/*
 * Base for a layout built around one RecyclerView: it keeps that list as a public final field, and
 * each concrete binding must implement setItems, which takes a ProductViewModel.
 */
package com.jaldenex.android.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.viewmodel.ProductViewModel;

public abstract class AbstractListBinding extends ViewDataBinding{

    @NonNull
    public final RecyclerView recyclerView;

    protected AbstractListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView list
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = list;
    }

    public abstract void setItems(@Nullable ProductViewModel items);

}
