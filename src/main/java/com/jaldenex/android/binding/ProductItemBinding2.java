/*
 * Binds one product row: a ProductClickViewModel set through setItem supplies a Product whose
 * name, thumbnail URL and price fill the title, image and price text. setItem marks bit 1 and
 * invalidateAll marks bit 2. executeBindings re-reads the product when either bit is set, and
 * attaches the row click listener only on a full invalidate. A click on the root LinearLayout is
 * routed through onItemClick to the item's onPositiveClick. A null item or product leaves the
 * texts and image URL null and the price at zero before formatting.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaldenex.android.ui.click.ItemClickListener;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.viewmodel.ImageBindings;
import com.jaldenex.android.viewmodel.item.ProductClickViewModel;
import com.jaldenex.android.util.AppUtils;

public class ProductItemBinding2 extends ItemHeaderBinding implements ItemClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;

    private final TextView priceText;

    private final View.OnClickListener clickListener;

    public ProductItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots and no id map: the root, image, title and price text are all found from
        // binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProductItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are registered, so onFieldChange never has work to do and returns false.
        super(bindingComponent, root, 0, (ImageView)bindings[1], (TextView)bindings[2]);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.priceText = (TextView)bindings[3];
        this.priceText.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        this.setRootTag(root);

        // Built with this class as its callback and id 1; executeBindings sets it on the root
        // layout.
        this.clickListener = new ItemClickListener(this, 1);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 20 is the only one accepted.
        if (20 == variableId) {
            this.setItem((ProductClickViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItem(ProductClickViewModel Item) {
        this.itemViewModel = Item;
        synchronized(this) {
            // Bit 1 re-reads the product; mask 3 covers it together with the full-invalidate bit
            // 2.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Read into a local before the null check; a click with no item does nothing.
        ProductClickViewModel presenter = this.itemViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxPresenterNotNull = presenter != null;
        if (androidxDatabindingViewDataBindingSafeUnboxPresenterNotNull) {
            presenter.onPositiveClick(view);
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ProductClickViewModel item = this.itemViewModel;
        Product androidxDatabindingViewDataBindingSafeUnboxItem = null;
        String productGetPriceString = null;
        String androidxDatabindingViewDataBindingSafeUnboxItemProductGetName = null;
        String androidxDatabindingViewDataBindingSafeUnboxItemProductGetThumbnailUrl = null;
        // 3 = 1 | 2: either a new item or a full invalidate.
        long dirtyFlagsOrNot1 = dirtyFlags & 3L;
        if (dirtyFlagsOrNot1 != 0L) {
            if (item != null) {
                androidxDatabindingViewDataBindingSafeUnboxItem = item.product;
            }

            // Defaults to 0.0F when there is no product, so the price text then comes from
            // formatting zero.
            float androidxDatabindingViewDataBindingSafeUnboxItemProductGetPrice = 0.0F;
            if (androidxDatabindingViewDataBindingSafeUnboxItem != null) {
                androidxDatabindingViewDataBindingSafeUnboxItemProductGetName = androidxDatabindingViewDataBindingSafeUnboxItem.getName();
                androidxDatabindingViewDataBindingSafeUnboxItemProductGetThumbnailUrl = androidxDatabindingViewDataBindingSafeUnboxItem.getThumbnail_url();
                androidxDatabindingViewDataBindingSafeUnboxItemProductGetPrice = androidxDatabindingViewDataBindingSafeUnboxItem.getPrice();
            }

            AppUtils.formatPriceOrFree(androidxDatabindingViewDataBindingSafeUnboxItemProductGetPrice, androidxDatabindingViewDataBindingSafeUnboxItemProductGetPrice, true);
            // The price is passed as both of the first two arguments, with the flag true; the
            // result is the text shown in priceText.
            productGetPriceString = AppUtils.formatPriceOrFree(androidxDatabindingViewDataBindingSafeUnboxItemProductGetPrice, androidxDatabindingViewDataBindingSafeUnboxItemProductGetPrice, true);
        }

        if ((dirtyFlags & 2L) != 0L) {
            // Set only on bit 2, which only invalidateAll sets; the listener stays attached across
            // later item changes.
            this.rootLayout.setOnClickListener(this.clickListener);
        }

        if (dirtyFlagsOrNot1 != 0L) {
            TextViewBindingAdapter.setText(this.priceText, productGetPriceString);
            // loadImage receives a null URL when there is no product.
            ImageBindings.loadImage(this.image, androidxDatabindingViewDataBindingSafeUnboxItemProductGetThumbnailUrl);
            TextViewBindingAdapter.setText(this.title, androidxDatabindingViewDataBindingSafeUnboxItemProductGetName);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }
}
