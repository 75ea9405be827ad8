/*
 * Binds a layout whose root is itself a RecyclerView and accepts one variable, a ProductViewModel
 * with variable id 20. With VIEW_IDS null, the one-slot array from mapBindings holds only the
 * root, which goes to the superclass as its RecyclerView. invalidateAll sets bit 0x2 and requests
 * a rebind. executeBindings then clears the flags without touching the view.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.viewmodel.ProductViewModel;

public class ListItemBinding extends AbstractListBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_VIEWS = null;
    private static final SparseIntArray VIEW_IDS = null;

    /**
     * All bits set means hasPendingBindings reports true before the first bind.
     */
    private long dirtyFlags = -1L;

    public ListItemBinding(DataBindingComponent bindingComponent, View view) {
        // Count 1 gives a single slot, index 0, for the root RecyclerView.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, INCLUDED_VIEWS, VIEW_IDS));
    }
    private ListItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (RecyclerView) bindings[0]
        );
        // recyclerView is the superclass field that received bindings[0]; its tag is cleared
        // before setRootTag ties the root to this binding.
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 marks a full invalidation here; requestRebind then schedules
            // executeBindings, which resets the flags to 0.
            dirtyFlags = 0x2L;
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
        // Id 20 is the only variable accepted; any other id returns false, so the caller can tell
        // the variable was not taken.
        if (20 == variableId) {
            setItems((ProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItems(ProductViewModel Items) {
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
