/*
 * Binds a constraint layout holding four corner images, a logo and four guidelines, locating them
 * through an id-to-slot table and passing them to GuidedImageBinding. No observable fields exist,
 * so onFieldChange never reports a change. executeBindings only resets the dirty flags set by
 * invalidateAll, and hasPendingBindings reads those same flags under the same lock.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.R;
import com.jaldenex.android.viewmodel.ToggleViewModel;

public class LogoGridBinding extends GuidedImageBinding {
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        /**
         * Slot indices start at 1 because mapBindings puts the root view in slot 0.
         */
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();
        private long mDirtyFlags;
        private final ConstraintLayout mRootLayout;

        static {
                sViewsWithIds.put(R.id.top_left, 1);
                sViewsWithIds.put(R.id.top_right, 2);
                sViewsWithIds.put(R.id.logo, 3);
                sViewsWithIds.put(R.id.bottom_left, 4);
                sViewsWithIds.put(R.id.bottom_right, 5);
                sViewsWithIds.put(R.id.guideline, 6);
                sViewsWithIds.put(R.id.guideline4, 7);
                sViewsWithIds.put(R.id.guideline2, 8);
                sViewsWithIds.put(R.id.guideline3, 9);
        }

        public LogoGridBinding(DataBindingComponent bindingComponent, View root) {
                // The 10 passed here must equal the highest slot index plus one, or the later
                // array reads would go out of bounds.
                this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
        }

        private LogoGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
                super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[5], (Guideline) bindings[6], (Guideline) bindings[8], (Guideline) bindings[9], (Guideline) bindings[7], (ImageView) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2]);
                // -1 sets every bit before invalidateAll narrows the flags to 2.
                this.mDirtyFlags = -1;
                this.mRootLayout = (ConstraintLayout) bindings[0];
                // The root's tag is cleared, and then setRootTag links the root view back to this
                // binding.
                this.mRootLayout.setTag((Object) null);
                setRootTag(root);
                invalidateAll();
        }

        public void invalidateAll() {
                synchronized (this) {
                        // All reads and writes of mDirtyFlags lock this object, so
                        // hasPendingBindings and executeBindings see a consistent value.
                        this.mDirtyFlags = 2;
                }
                requestRebind();
        }

        public boolean hasPendingBindings() {
                synchronized (this) {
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
                // Any id other than 20 returns false without touching the binding.
                if (20 != variableId) {
                        return false;
                }
                setItem((ToggleViewModel) variable);
                return true;
        }

        @Override // com.jaldenex.android.binding.GuidedImageBinding
        public void setItem(ToggleViewModel Item) {
        }

        @Override // androidx.databinding.ViewDataBinding
        protected void executeBindings() {
                synchronized (this) {
                        this.mDirtyFlags = 0;
                }
        }
}
