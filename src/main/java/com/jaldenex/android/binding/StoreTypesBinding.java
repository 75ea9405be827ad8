/*
 * Binds a store-types layout made of fixed views. It maps eight slots by id, passes them to
 * ContentLayoutBinding with three null arguments, and runs a binding cycle that only clears its
 * dirty flag. A CategoryViewModel can arrive through setVariable with id 1 and is handed to
 * setContent.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.R;
import com.jaldenex.android.viewmodel.CategoryViewModel;

public class StoreTypesBinding extends ContentLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every view, including the root at slot 0, is found by id or as the root. No binding tags
        // are used.
        sViewsWithIds.put(R.id.imageView5, 1);
        sViewsWithIds.put(R.id.animation_view, 2);
        sViewsWithIds.put(R.id.relativeLayout, 3);
        sViewsWithIds.put(R.id.adultStore, 4);
        sViewsWithIds.put(R.id.teenagerStore, 5);
        sViewsWithIds.put(R.id.childStore, 6);
        sViewsWithIds.put(R.id.base_banner, 7);
    }

    public StoreTypesBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the ConstraintLayout root at 0 and the seven id-mapped views at 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private StoreTypesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three null arguments fill superclass parameters that have no view in this layout.
        // Slot 0 is passed as the root layout argument.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], null, (ImageView) bindings[2], (ImageView) bindings[7], (LinearLayout) bindings[6], (ImageView) bindings[1], null, null, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[3], (LinearLayout) bindings[5]);
        // this.root is the superclass field filled from slot 0. Its binding tag is cleared after
        // mapping.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag set. It keeps hasPendingBindings true until the next pass.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the content variable. Other ids return false, and a wrong-typed value throws
        // ClassCastException at the cast.
        if (1 == variableId) {
            setContent((CategoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContent(CategoryViewModel content) {}

    @Override
    protected void executeBindings() {
        // No views are written during a pass. It only marks the binding clean.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
