/*
 * Binds a product card. It observes the view model's ObservableField<Product> and writes name,
 * authors, translators, thumbnail, rating, score count, and current and old prices in two formats
 * into the card's views. Dirty bit 0x1 marks a product change, 0x2 a new view model and 0x4 a full
 * invalidation; any of the three recomputes every value. Bit 0x4 also attaches the click
 * listeners. Clicks on the root and on avatarImage go through ItemClickListener instances with
 * source ids 1 and 2, which onItemClick routes to onAdd and onRemove on the current model.
 */
package com.jaldenex.android.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.jaldenex.android.R;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.ui.click.ItemClickListener;
import com.jaldenex.android.util.AppUtils;
import com.jaldenex.android.viewmodel.ImageBindings;
import com.jaldenex.android.viewmodel.item.ProductItemViewModel;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ProductCardBinding3 extends AbstractReviewBinding implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_VIEWS = null;
    /**
     * Indexes 12 to 15 come after the slots 0 to 11 that the constructor reads for the other
     * views.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.view2, 12);
        VIEW_IDS.put(R.id.price_toman, 13);
        VIEW_IDS.put(R.id.pri_dollar, 14);
        VIEW_IDS.put(R.id.ima, 15);
    }
    private final ConstraintLayout rootLayout;

    /**
     * Attached to the root layout, with source id 1, which leads to onAdd.
     */
    private final View.OnClickListener primaryClickListener;
    /**
     * Attached to avatarImage, with source id 2, which leads to onRemove.
     */
    private final View.OnClickListener secondaryClickListener;

    /**
     * All bits set so the card is pending from construction until the first bind.
     */
    private long dirtyFlags = -1L;

    public ProductCardBinding3(DataBindingComponent bindingComponent, View view) {
        // Count 16 is the highest index used, 15, plus one.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, INCLUDED_VIEWS, VIEW_IDS));
    }
    private ProductCardBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the product ObservableField that executeBindings
        // registers.
        super(bindingComponent, view, 1
            , (TextView) bindings[3]
            , (ImageView) bindings[11]
            , (TextView) bindings[2]
            , (ImageView) bindings[15]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[13]
            , (ImageView) bindings[1]
            , (MaterialRatingBar) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (View) bindings[12]
        );
        // Each bound view's tag is cleared before setRootTag ties the root to this binding.
        this.nameText.setTag(null);
        this.avatarImage.setTag(null);
        this.dateText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.commentText.setTag(null);
        this.likesText.setTag(null);
        this.repliesText.setTag(null);
        this.authorText.setTag(null);
        this.starIcon.setTag(null);
        this.ratingBar.setTag(null);
        this.ratingText.setTag(null);
        this.helpfulText.setTag(null);
        setRootTag(view);
        // The listeners are built once and attached in executeBindings on bit 0x4; the ints 1 and
        // 2 are the source ids that onItemClick switches on.
        this.primaryClickListener = new ItemClickListener(this, 1);
        this.secondaryClickListener = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set, but the 0x7 test in executeBindings still recomputes all text, so a
            // full invalidation redraws everything and reattaches the listeners.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 20 is the only variable accepted; other ids return false.
        if (20 == variableId) {
            setViewModel((ProductItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ProductItemViewModel Model) {
        // Stores the model, then sets 0x2 under the lock. notifyPropertyChanged(20) tells
        // observers of this binding that the variable changed, and requestRebind schedules
        // executeBindings.
        this.reviewItem = Model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, the product ObservableField registered in
                // executeBindings.
                return onChangeProduct((ObservableField<Product>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProduct(ObservableField<Product> Product, int fieldId) {
        // fieldId 0 means the field's value changed; returning true lets the framework schedule a
        // rebind, and 0x1 routes it through the recompute block.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // The model is read at click time, so a click after setViewModel(null) does
                // nothing instead of throwing.
                ProductItemViewModel reviewItem = this.reviewItem;
                boolean reviewItemJavaLangObjectNull = (reviewItem) != (null);
                if (reviewItemJavaLangObjectNull) {
                    reviewItem.onAdd();
                }
                break;
            }
            case 2: {
                ProductItemViewModel reviewItem = this.reviewItem;
                boolean reviewItemJavaLangObjectNull = (reviewItem) != (null);
                if (reviewItemJavaLangObjectNull) {
                    reviewItem.onRemove();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so every value below comes from one model even if setViewModel runs during
        // the bind.
        ProductItemViewModel reviewItem = this.reviewItem;
        String priceDollarText = null;
        String oldPriceText = null;
        Drawable oldPriceBackground = null;
        int translatorsVisibility = 0;
        String translatorsString = null;
        float rank = 0.0f;
        String thumbnailUrl = null;
        String priceText = null;
        int authorsVisibility = 0;
        String scoresText = null;
        String oldPriceDollarText = null;
        Drawable oldPriceDollarBackground = null;
        String authorsString = null;
        int oldPriceVisibility = 0;
        String name = null;

        // Runs when the product changed (0x1), the model was replaced (0x2) or everything was
        // invalidated (0x4).
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<Product> productField = null;
            if (reviewItem != null) {
                productField = reviewItem.product;
            }
            // Points slot 0 at the current field. Passing null when there is no model drops the
            // old observer, so an earlier model's product no longer triggers rebinds.
            updateRegistration(0, productField);
            Product product = null;
            if (productField != null) {
                product = productField.get();
            }
            float price = 0.0f;
            float oldPrice = 0.0f;
            int scoresCount = 0;
            float oldPriced = 0.0f;
            float priced = 0.0f;
            // With no product, every number stays 0 and every string stays null, so authors,
            // translators and both old-price views end up hidden.
            if (product != null) {
                translatorsString = product.getTranslators_string();
                price = product.getPrice();
                authorsString = product.getAuthors_string();
                rank = product.getRank();
                scoresCount = product.getScores_count();
                oldPriced = product.getOld_priced();
                name = product.getName();
                thumbnailUrl = product.getThumbnail_url();
                priced = product.getPriced();
                oldPrice = product.getOld_price();
            }
            int translatorsLength = translatorsString != null ? translatorsString.length() : 0;
            int authorsLength = authorsString != null ? authorsString.length() : 0;
            String scoresPrefix = this.ratingText.getResources().getString(R.string.from) + scoresCount;
            boolean hasOldPriced = oldPriced > 0.0f;
            // Each price pair is formatted twice, with the flag false for priceText and true for
            // priceDollarText; the old prices follow the same pattern.
            priceText = AppUtils.formatPriceOrFree(price, priced, false);
            priceDollarText = AppUtils.formatPriceOrFree(price, priced, true);
            oldPriceText = AppUtils.formatPriceOrFree(oldPrice, oldPriced, false);
            oldPriceDollarText = AppUtils.formatPriceOrFree(oldPrice, oldPriced, true);
            boolean hasOldPrice = oldPrice > 0.0f;
            // oldPrice decides visibility for both old-price views. For example, 0 gives
            // noOldPrice true and visibility 8, and 5000 gives visibility 0 plus the price_bg
            // background on likesText.
            boolean noOldPrice = oldPrice == 0.0f;
            // Bits above 0x7 record which branch each condition took
            dirtyFlags |= hasOldPriced ? 0x1000L : 0x800L;
            dirtyFlags |= hasOldPrice ? 0x40L : 0x20L;
            dirtyFlags |= noOldPrice ? 0x10L : 0x8L;
            boolean hasTranslators = translatorsLength > 0;
            boolean hasAuthors = authorsLength > 0;
            scoresText = scoresPrefix + this.ratingText.getResources().getString(R.string.score);
            // repliesText gets price_bg only when oldPriced is above 0; null removes a background
            // left from an earlier product.
            oldPriceBackground = hasOldPriced ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.repliesText.getContext(), R.drawable.price_bg) : null;
            oldPriceDollarBackground = hasOldPrice ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.likesText.getContext(), R.drawable.price_bg) : null;
            // 8 is View.GONE and 0 is View.VISIBLE; the value applies to both likesText and
            // repliesText.
            oldPriceVisibility = noOldPrice ? 8 : 0;
            dirtyFlags |= hasTranslators ? 0x400L : 0x200L;
            dirtyFlags |= hasAuthors ? 0x100L : 0x80L;
            // An empty or null translators string has length 0, so helpfulText is hidden; the
            // authors string decides nameText the same way.
            translatorsVisibility = hasTranslators ? 0 : 8;
            authorsVisibility = hasAuthors ? 0 : 8;
        }
        // Same mask as the compute block, so views are written only after the values above were
        // computed; without it the null and zero defaults would blank the card.
        if ((dirtyFlags & 0x7L) != 0) {
            // View names differ from their content: nameText shows authors, dateText the product
            // name, commentText the dollar price, authorText the price, starIcon the thumbnail and
            // helpfulText the translators.
            TextViewBindingAdapter.setText(this.nameText, authorsString);
            this.nameText.setVisibility(authorsVisibility);
            TextViewBindingAdapter.setText(this.dateText, name);
            TextViewBindingAdapter.setText(this.commentText, priceDollarText);
            ViewBindingAdapter.setBackground(this.likesText, oldPriceDollarBackground);
            TextViewBindingAdapter.setText(this.likesText, oldPriceDollarText);
            this.likesText.setVisibility(oldPriceVisibility);
            ViewBindingAdapter.setBackground(this.repliesText, oldPriceBackground);
            TextViewBindingAdapter.setText(this.repliesText, oldPriceText);
            this.repliesText.setVisibility(oldPriceVisibility);
            TextViewBindingAdapter.setText(this.authorText, priceText);
            // A null thumbnailUrl, as when there is no product, goes to
            // ImageBindings.loadPlaceholderImage unchanged.
            ImageBindings.loadPlaceholderImage(this.starIcon, thumbnailUrl);
            RatingBarBindingAdapter.setRating(this.ratingBar, rank);
            TextViewBindingAdapter.setText(this.ratingText, scoresText);
            TextViewBindingAdapter.setText(this.helpfulText, translatorsString);
            this.helpfulText.setVisibility(translatorsVisibility);
        }
        // Listeners are attached only on full invalidation; they read reviewItem when clicked, so
        // a model change needs no reattach.
        if ((dirtyFlags & 0x4L) != 0) {
            this.avatarImage.setOnClickListener(secondaryClickListener);
            this.rootLayout.setOnClickListener(primaryClickListener);
        }
    }
}
