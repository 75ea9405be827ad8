/*
 * Maps the user title item's three views into UserTitleItemBinding: the root by its tag, and the
 * title and comma divider by id. The layout has no binding expressions or variables, so a rebind
 * pass only clears the dirty flags.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.R;

public class UserTitleItemBindingImpl extends UserTitleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // R.id.title takes slot 1 and commaDivider slot 2; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.commaDivider, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;

    private long mDirtyFlags = -1L;

    public UserTitleItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull
    View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private UserTitleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (commaDivider) is passed as the first TextView and slot 1 (title) as the second,
        // so mTitleView is the view with id title.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit: invalidateAll sets it and executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
