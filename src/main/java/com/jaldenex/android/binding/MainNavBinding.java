/*
 * Binds a main screen layout made of a RelativeLayout root, a FrameLayout container and a
 * BottomNavigationView. VIEW_IDS puts the container at index 1 and the bar at index 2. The
 * constructor hands the views to AbstractMainBinding in the order bar, root, container.
 * setVariable accepts one variable, a CounterViewModel with id 17. Invalidation sets bit 0x2 and
 * requests a rebind, and executeBindings clears the flags without touching any view, so
 * hasPendingBindings turns false after each bind.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaldenex.android.R;
import com.jaldenex.android.viewmodel.CounterViewModel;

public class MainNavBinding extends AbstractMainBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_VIEWS = null;
    /**
     * Indexes start at 1 because mapBindings keeps index 0 for the root.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.fragment_container, 1);
        VIEW_IDS.put(R.id.bottomNavigationBar, 2);
    }

    /**
     * All bits set so the binding is pending from construction until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public MainNavBinding(DataBindingComponent bindingComponent, View view) {
        // Count 3 is the highest index in VIEW_IDS (2) plus one.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDED_VIEWS, VIEW_IDS));
    }
    private MainNavBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (BottomNavigationView) bindings[2]
            , (RelativeLayout) bindings[0]
            , (FrameLayout) bindings[1]
        );
        // The tag is cleared before setRootTag ties the root view to this binding.
        this.navigationContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only bit this class sets; executeBindings clears it without reading
            // it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that executeBindings uses to clear the field.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 17 is the only variable accepted; other ids return false so the caller can tell it
        // was not bound.
        if (17 == variableId) {
            setViewModel((CounterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(CounterViewModel Model) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
