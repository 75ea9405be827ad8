/*
 * Binds a layout whose root LinearLayout holds the views found by the email, email_image, phone
 * and phone_image ids, and passes those four views to the superclass constructor. It has no
 * variables or observed fields, so its dirty flag only records that the first, empty bind pass is
 * still pending. invalidateAll sets that flag and requestRebind schedules executeBindings, which
 * clears it.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.R;

public class ContactBinding extends TwoPanelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout container;
    private long mDirtyFlags;

    public ContactBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a five-slot array: slot 0 is the root layout, and slots 1 to 4 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed. The casts require slots 1 and 3 to be RelativeLayouts and
        // slots 2 and 4 to be ImageViews, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (RelativeLayout)  bindings[1], (ImageView)  bindings[2], (RelativeLayout)  bindings[3], (ImageView)  bindings[4]);
        this.mDirtyFlags = -1;
        this.container = (LinearLayout)  bindings[0];
        this.container.setTag((Object) null);
        // Records this binding on the root view so it can be looked up from that view later;
        // invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are stored here; every id is reported as handled and then ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        // Each id maps to the array slot where mapBindings stores that view, and these slots match
        // the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.email, 1);
        sViewsWithIds.put(R.id.email_image, 2);
        sViewsWithIds.put(R.id.phone, 3);
        sViewsWithIds.put(R.id.phone_image, 4);
    }
}
