/*
 * Base for the main layout binding: it keeps the RelativeLayout navigation container as a final
 * field and requires subclasses to accept a CounterViewModel through setViewModel.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaldenex.android.viewmodel.CounterViewModel;

public abstract class AbstractMainBinding extends ViewDataBinding{

    @NonNull
    public final RelativeLayout navigationContainer;

    /**
     * The container argument becomes navigationContainer; the field count is passed to
     * ViewDataBinding as the number of fields the subclass observes.
     */
    protected AbstractMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BottomNavigationView bottomNav
        , RelativeLayout container
        , FrameLayout navHostFragment
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationContainer = container;
    }

    public abstract void setViewModel(@Nullable CounterViewModel viewModel);

}
