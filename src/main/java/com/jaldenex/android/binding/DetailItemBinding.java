/*
 * Abstract data-binding base for a detail item layout. The constructor hands the binding
 * component, root view and local field count to ViewDataBinding, then keeps three image views and
 * three text views as public final fields. Subclasses implement the five setters, which fill the
 * protected icon, title, enabled, selected and store fields for their own binding pass.
 */
package com.jaldenex.android.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.viewmodel.CounterViewModel;

public abstract class DetailItemBinding extends ViewDataBinding {
    // views
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;

    // variables
    protected Drawable icon;
    protected String title;
    /**
     * These are boxed Boolean rather than boolean, so each flag stays null until its setter
     * supplies a value.
     */
    protected Boolean enabled;
    protected Boolean selected;
    protected CounterViewModel store;

    protected DetailItemBinding(
        Object _bindingComponent,
        View root,
        int _localFieldCount,
        ImageView imageOne,
        ImageView imageTwo,
        ImageView imageThree,
        TextView labelOne,
        TextView labelTwo,
        TextView labelThree) {

        super(_bindingComponent, root, _localFieldCount);

        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;

        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }


    public abstract void setIcon (Drawable icon);

    public abstract void setEnabled (Boolean enabled);

    public abstract void setSelected (Boolean selected);

    public abstract void setTitle (String title);

    public abstract void setStore (CounterViewModel data);
}
