/*
 * Binds a layout made of a RelativeLayout root and one CustomViewPager, and tracks one
 * pending-bind bit. mapBindings fills a two-slot array, with the root at index 0 and the pager at
 * index 1 through VIEW_IDS. The private constructor passes the pager to the superclass and then
 * schedules a first bind. executeBindings only clears the flags, so the flags serve only to answer
 * hasPendingBindings until the next bind runs.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.R;
import com.jaldenex.android.util.CustomViewPager;

public class AuthPagerBinding extends AbstractPagerBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_VIEWS = null;
    /**
     * Maps the pager's view id to array index 1, so mapBindings puts it in bindings[1]; index 0 is
     * the root.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.authViewPager, 1);
    }
    private final RelativeLayout rootLayout;

    /**
     * Starting at -1 sets every bit, so the binding counts as pending from construction;
     * invalidateAll then narrows it to 0x1.
     */
    private long dirtyFlags = -1L;

    public AuthPagerBinding(DataBindingComponent bindingComponent, View view) {
        // The count 2 is the highest index in VIEW_IDS (1) plus one; a smaller count would leave
        // no slot for bindings[1].
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, INCLUDED_VIEWS, VIEW_IDS));
    }
    private AuthPagerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (CustomViewPager) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag links the inflated view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock keeps this write from interleaving with executeBindings, which clears the
            // same field.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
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
