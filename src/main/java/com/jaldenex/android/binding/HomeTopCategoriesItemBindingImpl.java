/*
 * Binds one image URL into the single ImageView that forms the item's whole layout. setImageUrl
 * records the value, sets a dirty bit and requests a rebind; executeBindings later hands the URL
 * to ImageBindings.loadPlaceholderImage. Dirty bits live in mDirtyFlags under the object's lock:
 * 0x1 marks a URL change and 0x2 a full invalidation.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.viewmodel.ImageBindings;

public class HomeTopCategoriesItemBindingImpl extends HomeTopCategoriesItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ImageView mImageView;

    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public HomeTopCategoriesItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull
    View root) {
        // One slot is mapped: slot 0 is the root, which the private constructor casts to
        // ImageView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private HomeTopCategoriesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0 );
        this.mImageView = (ImageView) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find the view.
        this.mImageView.setTag(null);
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
        // Variable id 7 routes to setImageUrl, and a non-String value fails the cast. Any other id
        // returns false, so the caller knows the value was not taken.
        if (7 == variableId) {
            setImageUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            String imageUrl = mImageUrl;

        // 0x3 covers both the URL bit and the invalidate bit, so the image loads on the first pass
        // and after each setImageUrl. A null URL is passed through unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindings.loadPlaceholderImage(this.mImageView, imageUrl);
        }
    }
}
