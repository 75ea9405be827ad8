/*
 * Binds the login-method screen, a CoordinatorLayout holding a title, dividers, icons and two
 * buttons for phone and email. It maps nine views, passes eight of them to ItemBaseBinding and
 * keeps the root itself. No LiveData or observable is registered, so executeBindings only clears
 * the dirty flags.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.R;
import com.jaldenex.android.viewmodel.ProfileViewModel;

public class LoginMethodBinding extends ItemBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 8; slot 0 is the root, found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout2, 1);
        sViewsWithIds.put(R.id.titleUniqueID, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.ic_mobile, 4);
        sViewsWithIds.put(R.id.btnUsePhone, 5);
        sViewsWithIds.put(R.id.divider2, 6);
        sViewsWithIds.put(R.id.ic_email, 7);
        sViewsWithIds.put(R.id.btnUseEmail, 8);
    }
    // views
    @NonNull
    private final CoordinatorLayout mRoot;

    private long mDirtyFlags = -1L;

    public LoginMethodBinding(@NonNull DataBindingComponent bindingComponent, @NonNull
    View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LoginMethodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in ItemBaseBinding's parameter order, not slot order: 8 btnUseEmail, 5
        // btnUsePhone, 1 constraintLayout2, 3 and 6 the dividers, 7 ic_email, 4 ic_mobile, 2
        // titleUniqueID. A local field count of 0 means no observed fields.
        super(bindingComponent, root, 0, (TextView) bindings[8], (TextView) bindings[5], (ConstraintLayout) bindings[1],
                (View) bindings[3], (View) bindings[6], (ImageView) bindings[7], (ImageView) bindings[4],
                (TextView) bindings[2]);
        this.mRoot = (CoordinatorLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 20 is accepted and cast to ProfileViewModel, so a value of another type
        // throws ClassCastException. Other ids return false.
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
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // Clearing the flags is what makes hasPendingBindings return false after a pass; there are
        // no view updates to run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
