/*
 * Binds a store layout variant whose views overlap StoreAnimationBinding's but sit in different
 * slots and fill different parent parameters of ContentLayoutBinding. Construction maps ids to
 * slots, passes the views up, tags the root and marks all bindings dirty. executeBindings then
 * only resets the flags.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.R;
import com.jaldenex.android.viewmodel.CategoryViewModel;

public class StoreBinding extends ContentLayoutBinding {
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();
        private long mDirtyFlags;

        static {
                // Here imageView7 takes slot 1, and the three store layouts take slots 4, 5 and 6,
                // unlike in StoreAnimationBinding.
                sViewsWithIds.put(R.id.imageView7, 1);
                sViewsWithIds.put(R.id.animation_view, 2);
                sViewsWithIds.put(R.id.relativeLayout, 3);
                sViewsWithIds.put(R.id.teenagerStore, 4);
                sViewsWithIds.put(R.id.childStore, 5);
                sViewsWithIds.put(R.id.adultStore, 6);
                sViewsWithIds.put(R.id.base_banner, 7);
        }

        public StoreBinding(DataBindingComponent bindingComponent, View root) {
                this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
        }

        private StoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
                // Slot 1, imageView7, is passed as the eighth argument while the second gets null,
                // and slot 6, adultStore, goes first; each argument lines up with the parent's
                // parameter order rather than the slot order.
                super(bindingComponent, root, 0, (LinearLayout) bindings[6], null, (ImageView) bindings[2], (ImageView) bindings[7], (LinearLayout) bindings[5], null, null, (ImageView) bindings[1], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[3], (LinearLayout) bindings[4]);
                this.mDirtyFlags = -1;
                this.root.setTag(null);
                setRootTag(root);
                // Runs last, so the first rebind is requested only after every field and tag has
                // been set.
                invalidateAll();
        }

        public void invalidateAll() {
                synchronized (this) {
                        this.mDirtyFlags = 2;
                }
                requestRebind();
        }

        public boolean hasPendingBindings() {
                synchronized (this) {
                        // True from construction until executeBindings clears the flags.
                        if (this.mDirtyFlags != 0) {
                                return true;
                        }
                        return false;
                }
        }

        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                return false;
        }

        public boolean setVariable(int variableId, Object variable) {
                // Only id 1 is recognized, and the value is cast to CategoryViewModel before
                // setContent is called.
                if (1 != variableId) {
                        return false;
                }
                setContent((CategoryViewModel) variable);
                return true;
        }

        @Override // com.jaldenex.android.binding.ContentLayoutBinding
        public void setContent(CategoryViewModel Content) {
        }

        @Override // androidx.databinding.ViewDataBinding
        protected void executeBindings() {
                synchronized (this) {
                        this.mDirtyFlags = 0;
                }
        }
}
