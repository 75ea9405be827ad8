/*
 * Binds the category list layout, whose root CoordinatorLayout holds a ConstraintLayout and the
 * category RecyclerView. The public constructor maps the view tree into a three-slot array, with
 * the root at index 0 and the two ids from viewIdIndex at 1 and 2. The private constructor hands
 * the recycler and constraint layout to AbstractListBinding2, keeps the root and marks everything
 * dirty. It binds no observable fields, so executeBindings only clears the dirty state.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.R;

public class CategoryListBinding extends AbstractListBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdIndex;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.constraintLayout2, 1);
        viewIdIndex.put(R.id.category_recycler, 2);
    }

    /**
     * Starting at -1 sets every bit until the constructor's invalidateAll narrows it to 1.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    
    public CategoryListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 must be the highest slot index plus one; a smaller count would leave
        // bindings[2] out of range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdIndex));
    }

    private CategoryListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (ConstraintLayout) bindings[1]);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // The root's tag was only needed by mapBindings to locate it, so it is cleared once the
        // view is held in a field.
        this.coordinatorLayout.setTag((Object) null);
        // setRootTag links the root view back to this binding so the binding can later be looked
        // up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses; requestRebind then schedules
            // executeBindings to clear it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, reports pending work.
            if (dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views, so the pass only resets the flags under the same
        // lock the other methods use.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
