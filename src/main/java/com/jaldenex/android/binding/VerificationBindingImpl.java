/*
 * Maps a verification layout with a CoordinatorLayout root into an eight-slot array and passes the
 * seven views found by id to the base constructor. It keeps no variables or observers, so the
 * dirty flag only records the pending first pass: invalidateAll sets bit 2 and requests a rebind,
 * and executeBindings clears it.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldenex.android.R;
import com.jaldenex.android.viewmodel.ProfileViewModel;

public class VerificationBindingImpl extends VerificationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout root;
    private long     mDirtyFlags;

    public VerificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private VerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order: button (6),
        // constraint layout (1), divider (5), hint layout (2), edit text (3), title (4), timer
        // (7). A cast throws ClassCastException if a view has another type.
        super(bindingComponent, root, 0, (Button)  bindings[6], (ConstraintLayout)  bindings[1], (View)  bindings[5], (TextInputLayout)  bindings[2], (TextInputEditText)  bindings[3], (TextView)  bindings[4], (TextView)  bindings[7]);
        this.mDirtyFlags = -1;
        this.root = (CoordinatorLayout)  bindings[0];
        this.root.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 2 is the only bit used; hasPendingBindings stays true until executeBindings runs.
        synchronized(this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;

        // Only variable id 20 is reported as handled; any other id returns false.
        if (20 == variableId) {
            setVerificationViewModel((ProfileViewModel) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    public void setVerificationViewModel(ProfileViewModel verificationViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot its view takes in the array; changing a slot requires updating
        // the matching cast in the constructor.
        sViewsWithIds.put(R.id.constraintLayout2, 1);
        sViewsWithIds.put(R.id.hintUniqueId, 2);
        sViewsWithIds.put(R.id.textUniqueId, 3);
        sViewsWithIds.put(R.id.titleUniqueID, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.btnSendCode, 6);
        sViewsWithIds.put(R.id.txtTimer, 7);
    }
}
