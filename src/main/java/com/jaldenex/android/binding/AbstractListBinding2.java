/*
 * Base binding for a list layout that stores nothing itself: its constructor forwards the
 * component, root and observed field count to ViewDataBinding.
 */
package com.jaldenex.android.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractListBinding2 extends ViewDataBinding {

    // base constructor
    protected AbstractListBinding2(
          Object bindingComponent
        , View root
        , int localFieldCount
        , RecyclerView list
        , ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
