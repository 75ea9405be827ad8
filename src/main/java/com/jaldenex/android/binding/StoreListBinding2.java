/*
 * Concrete data binding for a store-list layout built on ContentLayoutBinding. The public
 * constructor maps the root's view tree into an array, casts its slots into the superclass's views
 * and marks everything dirty. The dirtyFlags field, guarded by the instance lock, connects
 * invalidateAll, executeBindings and hasPendingBindings. Only variable ID 1 is accepted, as a
 * CategoryViewModel.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.R;
import com.jaldenex.android.viewmodel.CategoryViewModel;

public class StoreListBinding2 extends ContentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageView6, 1);
        sViewsWithIds.put(R.id.animation_view, 2);
        sViewsWithIds.put(R.id.relativeLayout, 3);
        sViewsWithIds.put(R.id.teenagerStore, 4);
        sViewsWithIds.put(R.id.childStore, 5);
        sViewsWithIds.put(R.id.adultStore, 6);
        sViewsWithIds.put(R.id.base_banner, 7);
    }
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true even before the
     * constructor reaches invalidateAll.
     */
    private long dirtyFlags = -1;

    public StoreListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private StoreListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nulls fill the superclass parameters for views this layout does not map. The local field
        // count of 0 means no observable fields are watched, which is why onFieldChange returns
        // false.
        super(
            bindingComponent,
            root,
            0,
            (android.widget.LinearLayout) bindings[6],
            null,
            (android.widget.ImageView) bindings[2],
            (android.widget.ImageView) bindings[7],
            (android.widget.LinearLayout) bindings[5],
            null,
            (android.widget.ImageView) bindings[1],
            null,
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
            (android.widget.LinearLayout) bindings[4]
        );

        // The root's tag is cleared, and then this binding is registered on the root view.
        this.root.setTag(null);
        this.setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 0x2 marks a rebind as pending; requestRebind schedules
            // executeBindings, which resets the flags to 0.
            dirtyFlags = 0x2L;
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
        if (1 == variableId) {
            setContent((CategoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContent(@Nullable CategoryViewModel content) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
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
}
