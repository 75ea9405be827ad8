/*
 * Maps a product card layout with a ConstraintLayout root into a five-slot view array, and passes
 * the card and its three images to the base constructor. It observes nothing: invalidateAll sets a
 * single dirty bit and executeBindings only clears it, so hasPendingBindings turns false after the
 * first pass.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.jaldenex.android.R;
import com.jaldenex.android.viewmodel.item.ProductSearchViewModel;

public class ProductCardBindingImpl2 extends ProductCardBinding2 {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout root;
    private long     mDirtyFlags;

    public ProductCardBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 4 come from sViewsWithIds, in the order card_base,
        // myProductImageView, icon_mahsool, propMenu.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProductCardBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (icon_mahsool) comes before slot 2 (myProductImageView) in the argument list, so
        // they line up with the base constructor's iconMahsool and myProductImageView parameters.
        super(bindingComponent, root, 0, (MaterialCardView)  bindings[1], (ImageView)  bindings[3], (ImageView)  bindings[2], (ImageView)  bindings[4]);
        this.mDirtyFlags = -1;
        this.root = (ConstraintLayout)  bindings[0];
        this.root.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because nothing else is tracked; executeBindings resets it to
            // zero.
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
            setProductViewModel((ProductSearchViewModel) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    public void setProductViewModel(ProductSearchViewModel productSearchViewModel) {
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
        // Each id maps to a slot in the array that mapBindings builds; changing a slot here
        // requires changing the matching cast in the constructor.
        sViewsWithIds.put(R.id.card_base, 1);
        sViewsWithIds.put(R.id.myProductImageView, 2);
        sViewsWithIds.put(R.id.icon_mahsool, 3);
        sViewsWithIds.put(R.id.propMenu, 4);
    }
}
