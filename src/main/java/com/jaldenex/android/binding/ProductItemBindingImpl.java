/*
 * Binds a product card from the click view model's product. It fills in the name, authors,
 * translators, thumbnail, rating, score count, and the current and old prices. It hides the
 * author, translator and old price views when they have nothing to show, and it sends card clicks
 * to the view model. setViewModel sets dirty bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings copies and clears the bits under the lock, computes every display value in one
 * pass, then writes the values to the views. With no product, the texts are null, the rank and
 * prices come from zero, and the optional rows are hidden.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.jaldenex.android.R;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.ui.click.ItemClickListener;
import com.jaldenex.android.util.AppUtils;
import com.jaldenex.android.viewmodel.ImageBindings;
import com.jaldenex.android.viewmodel.item.ProductClickViewModel;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ProductItemBindingImpl extends AbstractProductBinding implements ItemClickListener.Callback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These two views are found by resource id rather than by binding tag. They take array
        // slots 12 and 13 and reach the base constructor as priceToman and priceTomanf.
        sViewsWithIds.put(R.id.price_toman, 12);
        sViewsWithIds.put(R.id.price_tomanf, 13);
    }
    // views
    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final TextView scoreText;
    // listeners
    private final View.OnClickListener clickListener;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ProductItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 14 slots. The private constructor casts each slot to a fixed view
        // type, so the slot numbers must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ProductItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not the array order: for example, the
        // card is slot 1, the thumbnail slot 2 and the name slot 3. A swap either throws
        // ClassCastException or binds the wrong view of the same type.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (MaterialCardView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (MaterialRatingBar) bindings[11]
            , (TextView) bindings[5]
            );
        this.authors.setTag(null);
        this.card.setTag(null);
        this.thumbnail.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        // The score label view belongs only to this class; the base class has no field for it.
        this.scoreText = (TextView) bindings[10];
        this.scoreText.setTag(null);
        this.name.setTag(null);
        this.oldPrice.setTag(null);
        this.oldPriceFormatted.setTag(null);
        this.price.setTag(null);
        this.priceFormatted.setTag(null);
        this.rating.setTag(null);
        this.translators.setTag(null);
            setRootTag(root);
        // listeners
        this.clickListener = new ItemClickListener(this,1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 covers both the card listener and the product values, because the value
                // step tests the 0x3 mask.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 20 is accepted; any other id returns false.
        if (20 == variableId) {
            setViewModel((ProductClickViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ProductClickViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // After the bit is set, notifyPropertyChanged reports variable 20 to observers of this
            // binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock, so a setter that runs during the pass sets
        // a bit that the next pass picks up.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        ProductClickViewModel viewModel = this.viewModel;
        String viewModelTranslatorsString = null;
        String viewModelAuthorsString = null;
        String nameProductName = null;
        String thumbnailUrl = null;
        String oldPriceWithToman = null;
        String oldPriceFormattedText = null;
        String priceWithToman = null;
        String priceFormattedText = null;
        String scoreLabel = null;
        float viewModelRank = 0.0F;
        int translatorsVisibility = 0;
        int authorsVisibility = 0;
        int oldPriceVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            Product viewModelProduct = null;
            // A null view model leaves the product null, so the zero and null defaults declared
            // above flow into the formatting below.
            if (viewModel != null) {
                viewModelProduct = viewModel.product;
            }
            float productPrice = 0.0F;
            float productPriced = 0.0F;
            float productOldPrice = 0.0F;
            float productOldPriced = 0.0F;
            int viewModelScoresCount = 0;
            if (viewModelProduct != null) {
                viewModelTranslatorsString = viewModelProduct.getTranslators_string();
                productPrice = viewModelProduct.getPrice();
                viewModelAuthorsString = viewModelProduct.getAuthors_string();
                viewModelRank = viewModelProduct.getRank();
                viewModelScoresCount = viewModelProduct.getScores_count();
                productOldPriced = viewModelProduct.getOld_priced();
                nameProductName = viewModelProduct.getName();
                thumbnailUrl = viewModelProduct.getThumbnail_url();
                productPriced = viewModelProduct.getPriced();
                productOldPrice = viewModelProduct.getOld_price();
            }
            // A null names string and an empty one both give length 0, and a length of 0 later
            // hides the matching view.
            int translatorsLength = viewModelTranslatorsString != null ? viewModelTranslatorsString.length() : 0;
            int authorsLength = viewModelAuthorsString != null ? viewModelAuthorsString.length() : 0;
            // The label joins the R.string.from text, the count and the R.string.score text with
            // nothing added between them. For example, with 12 scores it reads from-text, then 12,
            // then score-text.
            String countFrom = scoreText.getResources().getString(R.string.from) + viewModelScoresCount;
            // Each formatPriceOrFree call takes a price pair plus a flag: results with true go to
            // price and oldPrice, and results with false go to priceFormatted and
            // oldPriceFormatted.
            priceFormattedText = AppUtils.formatPriceOrFree(productPrice, productPriced, false);
            priceWithToman = AppUtils.formatPriceOrFree(productPrice, productPriced, true);
            AppUtils.formatPriceOrFree(productOldPrice, productOldPrice, true);
            oldPriceWithToman = AppUtils.formatPriceOrFree(productOldPrice, productOldPrice, true);
            oldPriceFormattedText = AppUtils.formatPriceOrFree(productOldPrice, productOldPriced, false);
            // no old price means no discount to show
            boolean noDiscount = productOldPrice == 0.0F;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= noDiscount ? 0x8L : 0x4L;
            }
            boolean hasTranslators = translatorsLength > 0;
            boolean hasAuthors = authorsLength > 0;
            scoreLabel = countFrom + scoreText.getResources().getString(R.string.score);
            // Only an old price of exactly 0 hides both old price views; any other value, negative
            // ones included, shows them.
            oldPriceVisibility = noDiscount ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasTranslators ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasAuthors ? 0x20L : 0x10L;
            }
            // A row is shown only when its string has at least one character, so null or "" gives
            // GONE.
            translatorsVisibility = hasTranslators ? View.VISIBLE : View.GONE;
            authorsVisibility = hasAuthors ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.authors, viewModelAuthorsString);
            this.authors.setVisibility(authorsVisibility);
            // With no product, the thumbnail URL handed to loadPlaceholderImage is null.
            ImageBindings.loadPlaceholderImage(this.thumbnail, thumbnailUrl);
            TextViewBindingAdapter.setText(this.scoreText, scoreLabel);
            TextViewBindingAdapter.setText(this.name, nameProductName);
            TextViewBindingAdapter.setText(this.oldPrice, oldPriceWithToman);
            this.oldPrice.setVisibility(oldPriceVisibility);
            TextViewBindingAdapter.setText(this.oldPriceFormatted, oldPriceFormattedText);
            this.oldPriceFormatted.setVisibility(oldPriceVisibility);
            TextViewBindingAdapter.setText(this.price, priceWithToman);
            TextViewBindingAdapter.setText(this.priceFormatted, priceFormattedText);
            // The rank goes to the rating bar unchanged as a float, and it is 0 when there is no
            // product.
            RatingBarBindingAdapter.setRating(this.rating, viewModelRank);
            TextViewBindingAdapter.setText(this.translators, viewModelTranslatorsString);
            this.translators.setVisibility(translatorsVisibility);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener never changes, so it is set only on passes with bit 0x2, which come
            // from the initial all-ones flags or from invalidateAll.
            this.card.setOnClickListener(clickListener);
        }
    }
    public final void onItemClick(int position,View view) {
        // localize variables for thread safety
        // viewModel
        ProductClickViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Card clicks before a view model is set do nothing; otherwise the clicked view is passed
        // on to onPositiveClick.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onPositiveClick(view);
        }
    }
}
