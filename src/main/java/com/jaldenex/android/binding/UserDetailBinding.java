/*
 * Binds a bottom-sheet layout with an info text, a divider and a recycler, with no variables and
 * no observable fields. executeBindings only clears the dirty flags, so its work is handing the
 * three views to BottomSheetProductBinding.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.R;

public class UserDetailBinding extends BottomSheetProductBinding   {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray viewIdMap;
    static {
        sIncludes = null;
        viewIdMap = new SparseIntArray();
        // All three non-root views are found by id, into slots 1 to 3. With the root at 0, that
        // makes the 4 slots asked of mapBindings.
        viewIdMap.put(R.id.infoText, 1);
        viewIdMap.put(R.id.divider, 2);
        viewIdMap.put(R.id.userDetailRecycler, 3);
    }


    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public UserDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, viewIdMap));
    }
    private UserDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observable slots. The divider in slot 2 is passed before the info text in
        // slot 1 to follow the base constructor's order.
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (TextView) bindings[1]
                , (RecyclerView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit ever set. executeBindings clears it, so the binding stays
            // pending only until the first pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is reported as set, and the value is not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flags ends any pending state.
            this.dirtyFlags = 0;
        }
    }
}
