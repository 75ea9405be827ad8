/*
 * Abstract base for a binding whose layout has a justified text view and an included toolbar
 * binding inside a ConstraintLayout; it exposes those three as public fields and holds the
 * CounterViewModel that subclasses set through setViewModel.
 */
package com.jaldenex.android.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.viewmodel.CounterViewModel;

import icegroup.textviewjustify.TextViewJustify;

public abstract class TextJustifyBinding extends ViewDataBinding {
    public final TextViewJustify justifyText;
    /**
     * Holds the constLay22 argument, not the root view given to ViewDataBinding; getRoot() still
     * returns that root view.
     */
    public final ConstraintLayout root;
    public final DetailItemBinding toolbar;

    protected CounterViewModel viewModel;

    protected TextJustifyBinding(Object bindingComponent, View root, int localFieldCount, TextViewJustify justifyText, ConstraintLayout constLay22, DetailItemBinding toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.justifyText = justifyText;
        this.root = constLay22;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(CounterViewModel viewModel);

}
