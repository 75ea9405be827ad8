/*
 * Binds a product card layout, finding each view by id and handing it to ProductCardBinding4: a
 * card, an image, a title, a rank image and text, and an old and a current price. No observable
 * fields are registered, so executeBindings has nothing to write and only resets the dirty flags
 * that invalidateAll set.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.jaldenex.android.R;
import com.jaldenex.android.viewmodel.item.ProductClickViewModel;

public class ProductCardBinding5 extends ProductCardBinding4 {
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        /**
         * Seven ids map to slots 1 to 7; slot 0 is the root constraint layout.
         */
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();
        private long mDirtyFlags;
        private final ConstraintLayout mRootLayout;

        static {
                sViewsWithIds.put(R.id.card_base, 1);
                sViewsWithIds.put(R.id.productImageViewUniq, 2);
                sViewsWithIds.put(R.id.productTitleTextViewUniq, 3);
                sViewsWithIds.put(R.id.rankImage, 4);
                sViewsWithIds.put(R.id.rank, 5);
                sViewsWithIds.put(R.id.old_pri, 6);
                sViewsWithIds.put(R.id.priceUniq, 7);
        }

        public ProductCardBinding5(DataBindingComponent bindingComponent, View root) {
                // 8 is the slot count: the root plus the seven mapped ids. A new id added to the
                // layout needs both a map entry and a larger count.
                this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
        }

        private ProductCardBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
                // Arguments follow ProductCardBinding4's parameter order, not slot order; for
                // example, slot 6, old_pri, is passed second and slot 7, priceUniq, third.
                super(bindingComponent, root, 0, (MaterialCardView) bindings[1], (TextView) bindings[6], (TextView) bindings[7], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[5], (ImageView) bindings[4]);
                // -1 sets every flag bit; invalidateAll then sets the value to 2, so
                // hasPendingBindings reports true until executeBindings runs.
                this.mDirtyFlags = -1;
                this.mRootLayout = (ConstraintLayout) bindings[0];
                this.mRootLayout.setTag((Object) null);
                setRootTag(root);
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
                // Only variable id 20 reaches setProduct, and the cast throws if a value of
                // another type is passed with that id.
                if (20 != variableId) {
                        return false;
                }
                setProduct((ProductClickViewModel) variable);
                return true;
        }

        public void setProduct(ProductClickViewModel Product) {
        }

        @Override // androidx.databinding.ViewDataBinding
        protected void executeBindings() {
                synchronized (this) {
                        this.mDirtyFlags = 0;
                }
        }
}
