/*
 * Declares the FAQ screen binding, exposing the questions RecyclerView and the included toolbar
 * binding as public fields and passing the component, root and observed-field count on to
 * ViewDataBinding.
 */
package com.jaldenex.android.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FaqBaseBinding extends ViewDataBinding {
    public final RecyclerView questionsRecycler;
    public final DetailItemBinding toolbar;

    protected FaqBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView questionsRecycler, DetailItemBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.questionsRecycler = questionsRecycler;
        this.toolbar = toolbar;
    }

}
