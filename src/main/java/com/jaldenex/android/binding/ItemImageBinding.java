/*
 * Binds a layout whose only mapped view is the root ImageView, which is handed to the superclass
 * as banner. Variable ids 4 and 5 are accepted through setVariable, but their setters store
 * nothing and executeBindings only clears the dirty bits. The flag cycle is therefore just
 * invalidateAll setting bit 4, requestRebind scheduling a pass, and executeBindings resetting the
 * flags to zero, which hasPendingBindings then reports as idle.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemImageBinding extends ItemBannerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public ItemImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings was asked for a single slot, so bindings[0] is the root view itself, and
        // clearing its tag removes the marker the library used to locate it.
        super(bindingComponent, root, 0, (ImageView)bindings[0]);
        this.banner.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 4 goes to setTitle and id 5 to setSubtitle; any other id returns false and leaves the
        // binding untouched.
        if (4 == variableId) {
            this.setTitle((String)variable);
        } else {
            if (5 != variableId) {
                variableSet = false;
                return variableSet;
            }

            this.setSubtitle((String)variable);
        }

        return variableSet;
    }

    public void setTitle(String Title) {
    }

    public void setSubtitle(String Subtitle) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }
}
