/*
 * Fills a product search row from a Product. setProduct stores the model, sets dirty bit 0x1 and
 * schedules a rebind. executeBindings then copies and clears the dirty bits under the lock,
 * derives each display value from the product and writes them all to the views. Prices are
 * formatted by AppUtils.formatPriceOrFree, the thumbnail is loaded by
 * ImageBindings.loadPlaceholderImage, and the score line is built from string resources. A null
 * product clears the name, author and translator texts, sets the rating to zero, and hides the
 * author, translator and old-price views.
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
import com.jaldenex.android.util.AppUtils;
import com.jaldenex.android.viewmodel.ImageBindings;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ItemProductSearchBindingImpl extends ItemProductSearchBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Views with no binding expressions that still need references. mapBindings places the card and
   * the two price_toman views at indices 11 to 13, after the bound views 0 to 10.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.cardView, 11);
    sViewsWithIds.put(R.id.price_toman, 12);
    sViewsWithIds.put(R.id.price_tomanf, 13);
  }

  private long dirtyFlags = -1;
  private final RelativeLayout mboundView0;

  private final TextView mboundView10;

  public ItemProductSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 14 is the total number of view slots: the root plus the ten bound views at 0 to 10, and the
    // three id-only views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, sViewsWithIds));
  }

  private ItemProductSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The index order decides which view lands in which superclass field, and it must agree with
    // the superclass parameter order.
    super(bindingComponent, root, 0
        , (TextView) bindings[3], (MaterialCardView) bindings[11]
        , (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[5]
        , (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[8]
        , (TextView) bindings[12], (TextView) bindings[13], (MaterialRatingBar) bindings[9]
        , (TextView) bindings[4]);
    this.authorsText.setTag(null);
    this.thumbnail.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView10 = (TextView) bindings[10];
    this.mboundView10.setTag(null);
    this.nameText.setTag(null);
    this.oldPriceText.setTag(null);
    this.oldPriceValue.setTag(null);
    this.priceText.setTag(null);
    this.priceValue.setTag(null);
    this.ratingBar.setTag(null);
    this.translatorsText.setTag(null);
    setRootTag(root);
    // Sets the full-refresh bit, so the first pass binds every view even before setProduct is
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 is the full-refresh bit. executeBindings tests 0x3, so either this or a product
      // change triggers a complete rebind.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 12, the id setProduct announces, is accepted; any other id returns false.
    if (12 == variableId) {
      setProduct((Product) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProduct(Product Product) {
    this.mProduct = Product;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // this.mProduct
    Product product = mProduct;
    float productRank = 0f;
    java.lang.String productAuthors_string = null;
    // Nonzero when the product changed or a full refresh was requested; the derived values below
    // are computed only in that case.
    long productDirty = dirtyFlags & 0x3L;
    java.lang.String productName;
    java.lang.String oldPriceValueString;
    java.lang.String oldPriceTextString;
    int oldPriceVisibility;
    int translatorsVisibility;
    java.lang.String productTranslators_string;
    java.lang.String priceTextString;
    int authorsVisibility;
    java.lang.String priceValueString;
    java.lang.String scoreText;
    java.lang.String productThumbnail_url;

    if (productDirty != 0) {
        float productOldPriced;
        int productScores_count;
        float productPriced;
        float productOldPrice;
        float productPrice;
        if (product != null) {
            productOldPriced = product.getOld_priced();
            productName = product.getName();
            productRank = product.getRank();
            productPrice = product.getPrice();
            productPriced = product.getPriced();
            productAuthors_string = product.getAuthors_string();
            productTranslators_string = product.getTranslators_string();
            productThumbnail_url = product.getThumbnail_url();
            productOldPrice = product.getOld_price();
            productScores_count = product.getScores_count();
        } else {
            productName = null;
            productTranslators_string = null;
            productThumbnail_url = null;
            productScores_count = 0;
            productPriced = 0f;
            productOldPrice = 0f;
            productOldPriced = 0f;
            productRank = 0f;
            productPrice = 0f;
        }
        // Each price produces two strings from formatPriceOrFree. The one with the final argument
        // false goes to the value view, and the one with true goes to the text view.
        priceValueString = AppUtils.formatPriceOrFree(productPrice, productPriced, false);
        priceTextString = AppUtils.formatPriceOrFree(productPrice, productPriced, true);
        oldPriceValueString = AppUtils.formatPriceOrFree(productOldPrice, productOldPriced, false);
        AppUtils.formatPriceOrFree(productOldPrice, productOldPrice, true);
        oldPriceTextString = AppUtils.formatPriceOrFree(productOldPrice, productOldPriced, true);
        // An old price of exactly 0f counts as absent and hides both old-price views. For example,
        // an old price of 0 with a price of 50 shows only the current price.
        boolean noOldPrice = productOldPrice == 0f;
        // The score line is the from string, then the count, then the score string, joined with no
        // separator. For a count of 12 it is from + "12" + score.
        java.lang.String scoresCountText = mboundView10.getResources().getString(R.string.from) + productScores_count;
        if (productDirty != 0) {
            dirtyFlags |= noOldPrice ? 0x80L : 0x40L;
        }
        // Null and empty strings both give length 0, so the authors or translators view is shown
        // only for non-empty text.
        int authorsLength = productAuthors_string != null ? productAuthors_string.length() : 0;
        int translatorsLength = productTranslators_string != null ? productTranslators_string.length() : 0;
        oldPriceVisibility = noOldPrice ? View.GONE : View.VISIBLE;
        scoreText = scoresCountText + mboundView10.getResources().getString(R.string.score);
        boolean hasAuthors = authorsLength > 0;
        boolean hasTranslators = translatorsLength > 0;
        if ((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= hasAuthors ? 0x20L : 0x10L;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= hasTranslators ? 0x8L : 0x4L;
        }
        translatorsVisibility = hasTranslators ? View.VISIBLE : View.GONE;
        authorsVisibility = hasAuthors ? View.VISIBLE : View.GONE;
    } else {
        productThumbnail_url = null;
        scoreText = null;
        priceTextString = null;
        priceValueString = null;
        oldPriceValueString = null;
        oldPriceTextString = null;
        productTranslators_string = null;
        productName = null;
        authorsVisibility = 0;
        oldPriceVisibility = 0;
        translatorsVisibility = 0;
    }

    // All views are written together whenever bit 0x1 or 0x2 was set; changes to individual
    // product properties are not tracked separately.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.authorsText, productAuthors_string);
        this.authorsText.setVisibility(authorsVisibility);
        ImageBindings.loadPlaceholderImage(this.thumbnail, productThumbnail_url);
        TextViewBindingAdapter.setText(this.mboundView10, scoreText);
        TextViewBindingAdapter.setText(this.nameText, productName);
        TextViewBindingAdapter.setText(this.oldPriceText, oldPriceTextString);
        this.oldPriceText.setVisibility(oldPriceVisibility);
        TextViewBindingAdapter.setText(this.oldPriceValue, oldPriceValueString);
        this.oldPriceValue.setVisibility(oldPriceVisibility);
        TextViewBindingAdapter.setText(this.priceText, priceTextString);
        TextViewBindingAdapter.setText(this.priceValue, priceValueString);
        RatingBarBindingAdapter.setRating(this.ratingBar, productRank);
        TextViewBindingAdapter.setText(this.translatorsText, productTranslators_string);
        this.translatorsText.setVisibility(translatorsVisibility);
    }
  }
  /* flag mapping
      flag 0 (0x1L): product
      flag 1 (0x2L): null
    flag mapping end*/
}
