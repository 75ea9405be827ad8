/*
 * Binds a product card from an item ProductViewModel. setProduct stores the model and sets dirty
 * bit 1. executeBindings then reads the model's Product to fill the name, authors, translators,
 * formatted prices, score text, rating and thumbnail. It hides the author and translator views
 * when their strings are empty, and hides the old-price views when the old price is zero. Bit 2
 * comes only from invalidateAll and is what attaches the click listener to the root. onItemClick
 * forwards clicks to the model's onClick.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.jaldenex.android.R;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.ui.click.ItemClickListener;
import com.jaldenex.android.util.AppUtils;
import com.jaldenex.android.viewmodel.ImageBindings;
import com.jaldenex.android.viewmodel.item.ProductViewModel;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ProductItemBinding extends ProductCardBaseBinding implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;
    private final RelativeLayout mRootLayout;
    private final TextView mScoreText;
    private final View.OnClickListener mClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 11 to 13 come from ids. Slots 1 to 10 are located through binding tags.
        sViewsWithIds.put(R.id.cardView, 11);
        sViewsWithIds.put(R.id.price_toman, 12);
        sViewsWithIds.put(R.id.price_tomanf, 13);
    }

    public ProductItemBinding(DataBindingComponent bindingComponent, View root) {
        // 14 slots: the root at 0, tagged views at 1 to 10 and the id-mapped views at 11 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the ProductCardBaseBinding constructor. Slot 9 is absent because
        // this class keeps that view privately as mScoreText.
        super(bindingComponent, root, 0, (TextView) bindings[3], (MaterialCardView) bindings[11], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[12], (TextView) bindings[13], (MaterialRatingBar) bindings[10], (TextView) bindings[4]);
        this.authors.setTag(null);
        this.ima.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mScoreText = (TextView) bindings[9];
        this.mScoreText.setTag(null);
        this.oldPrice.setTag(null);
        this.pri.setTag(null);
        this.priDollar.setTag(null);
        this.priceToman.setTag(null);
        this.rtn.setTag(null);
        this.ratingBar.setTag(null);
        this.currency.setTag(null);
        setRootTag(root);
        // Created once, with this binding as its callback and id 1. It is attached to the root
        // only in executeBindings.
        this.mClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is the full-invalidate flag. The mask 3 checks below therefore also fire
            // after construction, with a null product.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 20 is the product. Any other id is reported as unhandled.
        if (20 == variableId) {
            setProduct((ProductViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setProduct( ProductViewModel ProductViewModel) {
        this.mProductItem = ProductViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * The position and view arguments are ignored. With no product set, a click does nothing.
     */
    @Override
    public final void onItemClick(int position, View view) {
        ProductViewModel ProductViewModel = this.mProductItem;
        boolean hasProduct = ProductViewModel != null;
        if (hasProduct) {
            ProductViewModel.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ProductViewModel productItem = this.mProductItem;
        String authors = null;
        // Mask 3 means the product was replaced or everything was invalidated.
        long productDirty = dirtyFlags & 3L;
        String oldPriceUnitText;
        String scoreText;
        int translatorsVisibility;
        float rank;
        int oldPriceVisibility;
        int authorsVisibility;
        String thumbnailUrl;
        String translators;
        String priceText;
        String priceUnitText;
        String oldPriceText;
        String name;
        if (productDirty != 0L) {
            Product product;
            if (productItem != null) {
                product = productItem.product;
            } else {
                product = null;
            }
            float price;
            int scoresCount;
            float oldPrice;
            float oldPriced;
            float priced;
            // A null model or null product leaves the strings null and every number zero, so the
            // prices below are formatted from 0.
            if (product != null) {
                translators = product.getTranslators_string();
                price = product.getPrice();
                authors = product.getAuthors_string();
                rank = product.getRank();
                scoresCount = product.getScores_count();
                oldPriced = product.getOld_priced();
                name = product.getName();
                thumbnailUrl = product.getThumbnail_url();
                priced = product.getPriced();
                oldPrice = product.getOld_price();
            } else {
                translators = null;
                authors = null;
                name = null;
                thumbnailUrl = null;
                oldPrice = 0.0F;
                oldPriced = 0.0F;
                priced = 0.0F;
                price = 0.0F;
                rank = 0.0F;
                scoresCount = 0;
            }
            int translatorsLength = translators != null ? translators.length() : 0;
            int authorsLength = authors != null ? authors.length() : 0;
            String scorePrefix = this.mScoreText.getResources().getString(R.string.from) + scoresCount;
            // formatPriceOrFree is called with the same price pair twice, with false and then true
            // as the last argument, producing the two price strings each pair needs.
            priceText = AppUtils.formatPriceOrFree(price, priced, false);
            priceUnitText = AppUtils.formatPriceOrFree(price, priced, true);
            AppUtils.formatPriceOrFree(oldPrice, oldPrice, true);
            oldPriceUnitText = AppUtils.formatPriceOrFree(oldPrice, oldPriced, true);
            oldPriceText = AppUtils.formatPriceOrFree(oldPrice, oldPriced, false);
            // Only an old price of exactly 0.0 counts as absent. That makes pri and priDollar GONE
            // (8), and any other value shows them.
            boolean noOldPrice = oldPrice == 0.0F;
            if (productDirty != 0L) {
                if (noOldPrice) {
                    // Bits 4, 8, 16, 32, 64 and 128 only record which branch each condition took.
                    // Nothing later in this method reads them.
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            boolean hasTranslators = translatorsLength > 0;
            boolean hasAuthors = authorsLength > 0;
            scoreText = scorePrefix + this.mScoreText.getResources().getString(R.string.score);
            // Old price views are hidden when there is no old price
            oldPriceVisibility = noOldPrice ? 8 : 0;
            if ((dirtyFlags & 3) != 0) {
                if (hasTranslators) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (hasAuthors) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // Uses View constants 0 (VISIBLE) and 8 (GONE). A null or empty translators or authors
            // string has length 0 and hides its view.
            translatorsVisibility = hasTranslators ? 0 : 8;
            authorsVisibility = hasAuthors ? 0 : 8;
        } else {
            // These defaults never reach the views, because the writes below require the same mask
            // 3 that was false here.
            thumbnailUrl = null;
            name = null;
            oldPriceText = null;
            scoreText = null;
            priceUnitText = null;
            oldPriceUnitText = null;
            priceText = null;
            translators = null;
            rank = 0.0F;
            authorsVisibility = 0;
            oldPriceVisibility = 0;
            translatorsVisibility = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.authors, authors);
            this.authors.setVisibility(authorsVisibility);
            ImageBindings.loadImage(this.ima, thumbnailUrl);
            TextViewBindingAdapter.setText(this.mScoreText, scoreText);
            // The view field named oldPrice receives the product name, not a price.
            TextViewBindingAdapter.setText(this.oldPrice, name);
            TextViewBindingAdapter.setText(this.pri, oldPriceUnitText);
            this.pri.setVisibility(oldPriceVisibility);
            TextViewBindingAdapter.setText(this.priDollar, oldPriceText);
            this.priDollar.setVisibility(oldPriceVisibility);
            TextViewBindingAdapter.setText(this.priceToman, priceUnitText);
            TextViewBindingAdapter.setText(this.rtn, priceText);
            // The rank goes straight to the rating bar. A missing product gives 0.
            RatingBarBindingAdapter.setRating(this.ratingBar, rank);
            TextViewBindingAdapter.setText(this.currency, translators);
            this.currency.setVisibility(translatorsVisibility);
        }
        // The listener is set only on full invalidation, so replacing the product keeps the
        // already attached listener.
        if ((dirtyFlags & 2) != 0) {
            this.mRootLayout.setOnClickListener(this.mClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
