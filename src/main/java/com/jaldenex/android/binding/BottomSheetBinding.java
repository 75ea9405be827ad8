/*
 * Binds the bottom sheet layout by finding its six id'd views plus the CoordinatorLayout root and
 * handing them to CodeLayoutBinding. It observes no LiveData and no expression reads a variable,
 * so invalidation only schedules a pass that clears the dirty flags, and setVariable accepts only
 * id 20.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldenex.android.R;
import com.jaldenex.android.viewmodel.ProfileViewModel;

/**
 * Maps the bottom sheet layout's views into the base class fields. No expression reads a variable,
 * so binding passes only clear the dirty flags.
 */
public class BottomSheetBinding extends CodeLayoutBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is the slot mapBindings fills for that id, and the base constructor call
        // below casts by the same slot numbers, so changing one side alone gives a view of the
        // wrong type.
        sViewsWithIds.put(R.id.constraintLayout2, 1);
        sViewsWithIds.put(R.id.titleUniqueID, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.buttonEdit, 4);
        sViewsWithIds.put(R.id.hintUniqueId, 5);
        sViewsWithIds.put(R.id.textUniqueId, 6);
    }
    // views
    @NonNull
    private final CoordinatorLayout rootLayout;

    public BottomSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 is the root and 1 to 6 are the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed-field slots, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (View) bindings[3]
            , (TextInputLayout) bindings[5]
            , (TextInputEditText) bindings[6]
            , (TextView) bindings[2]
            );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, then setRootTag stores this binding on
        // the root view.
        this.rootLayout.setTag(null);
            setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, and any nonzero value keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 20 is reported as set even though setViewModel keeps nothing, and any other id
        // returns false.
        if (20 == variableId) {
            setViewModel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ProfileViewModel ViewModel) {
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
