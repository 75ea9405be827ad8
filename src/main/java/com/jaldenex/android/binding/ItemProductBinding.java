/*
 * Binds a ProductCardViewModel's product into a product card layout and forwards card clicks to
 * the view model. setItem stores the item in the inherited viewModel, marks bit 0x1 and requests a
 * rebind; invalidateAll marks bit 0x2. executeBindings copies and clears the flags under the lock,
 * reads the product fields once, derives formatted price strings, a scores label and three
 * visibilities, then writes them to the views; the click listener is attached to the card only on
 * a full rebind. The constructor maps fifteen slots, keeping the root, image and second price
 * views locally and handing the rest to ProductCardBinding6.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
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
import com.jaldenex.android.viewmodel.item.ProductCardViewModel;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ItemProductBinding extends ProductCardBinding6 implements ItemClickListener.Callback {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 12 to 14 are found by view id; the other slots come from binding tags, and only those
    // tagged views have their tags cleared in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image, 12);
    sViewsWithIds.put(R.id.price_toman, 13);
    sViewsWithIds.put(R.id.price_tomanf, 14);
  }

  // views
  private final RelativeLayout rootLayout;
  private final TextView priceText2;
  private final ImageView imageView;
  /**
   * Created once with this binding as its Callback and 1 as its id, and registered on cardView
   * during a full rebind.
   */
  private final View.OnClickListener clickListener;

  // state field
  private long mDirtyFlags = -1;

  // constructor
  public ItemProductBinding(DataBindingComponent bindingComponent,
                            View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts,
            sViewsWithIds));
  }

  private ItemProductBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
    super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (MaterialCardView) bindings[1]
            , (FrameLayout) bindings[12]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (MaterialRatingBar) bindings[11]
            , (TextView) bindings[5]
    );
    this.titleText.setTag(null);
    this.cardView.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.priceText2 = (TextView) bindings[10];
    this.priceText2.setTag(null);
    this.imageView = (ImageView) bindings[2];
    this.imageView.setTag(null);
    this.priceText.setTag(null);
    this.brandText.setTag(null);
    this.categoryText.setTag(null);
    this.stockText.setTag(null);
    this.warrantyText.setTag(null);
    this.ratingBar.setTag(null);
    this.ratingText.setTag(null);
    setRootTag(root);
    clickListener = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2;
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
    if (20 == variableId) {
      setItem((ProductCardViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(ProductCardViewModel Item) {
    this.viewModel = Item;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int position, View view) {
    final ProductCardViewModel item = viewModel;
    if (item != null) {
      item.onClick();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final ProductCardViewModel item = viewModel;

    String productTranslatorsString = null;
    float productPrice = 0;
    String productAuthorsString = null;
    float productRank = 0;
    int productScoresCount = 0;
    float oldPricedValue = 0;
    String productName = null;
    String productThumbnailUrl = null;
    float pricedValue = 0;
    float oldPriceValue = 0;
    int oldPriceTextViewVisibility = 0;
    int translatorsTextViewVisibility = 0;
    int authorsVisibility = 0;
    String scoresText = null;
    String sellerPriceText = null;
    String stockPriceText = null;
    String brandPriceText = null;
    String categoryPriceText = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // With no item or no product every value keeps its default of null strings and zero numbers,
      // so text views get null, the rating is 0, and the count 0 still appears in the scores
      // label.
      final Product product = item != null ? item.product : null;

      if (product != null) {
        productTranslatorsString = product.getTranslators_string();
        productPrice = product.getPrice();
        productAuthorsString = product.getAuthors_string();
        productRank = product.getRank();
        productScoresCount = product.getScores_count();
        oldPricedValue = product.getOld_priced();
        productName = product.getName();
        productThumbnailUrl = product.getThumbnail_url();
        pricedValue = product.getPriced();
        oldPriceValue = product.getOld_price();
      }

      int translatorsLength = productTranslatorsString != null ? productTranslatorsString.length() : 0;
      int authorsLength = productAuthorsString != null ? productAuthorsString.length() : 0;
      // Resources are taken from priceText2's context. Example: 12 scores give the from string,
      // then 12, then the score string appended on the later assignment, with no separators added
      // here.
      String scoresCountText = priceText2.getResources().getString(R.string.from) + productScoresCount;
      // The current price and priced value feed stockText (flag true) and warrantyText (flag
      // false); the old price and old priced value feed brandText (true) and categoryText (false).
      sellerPriceText = AppUtils.formatPriceOrFree(productPrice, pricedValue, false);
      stockPriceText = AppUtils.formatPriceOrFree(productPrice, pricedValue, true);
      AppUtils.formatPriceOrFree(oldPriceValue, oldPriceValue, true);
      brandPriceText = AppUtils.formatPriceOrFree(oldPriceValue, oldPricedValue, true);
      categoryPriceText = AppUtils.formatPriceOrFree(oldPriceValue, oldPricedValue, false);
      // This is an exact float comparison: only an old price of exactly 0 hides brandText and
      // categoryText.
      boolean oldPriceEquals0 = (oldPriceValue == 0);
      if (oldPriceEquals0) {
        dirtyFlags |= 0x8L;
      } else {
        dirtyFlags |= 0x4L;
      }
      scoresText = scoresCountText + priceText2.getResources().getString(R.string.score);
      // the old price views are hidden when there is no old price
      oldPriceTextViewVisibility = oldPriceEquals0 ? View.GONE : View.VISIBLE;
      if (translatorsLength > 0) {
        dirtyFlags |= 0x80L;
      } else {
        dirtyFlags |= 0x40L;
      }
      if (authorsLength > 0) {
        dirtyFlags |= 0x20L;
      } else {
        dirtyFlags |= 0x10L;
      }
      // An empty or null string has length 0, so, for example, a null translators string hides
      // ratingText and a one-character authors string shows titleText.
      translatorsTextViewVisibility = (translatorsLength > 0) ? View.VISIBLE : View.GONE;
      authorsVisibility = (authorsLength > 0) ? View.VISIBLE : View.GONE;
    }

    if ((dirtyFlags & 0x3L) != 0) {
      // Views receive content that their names do not suggest: titleText shows the authors,
      // priceText the product name, ratingText the translators and priceText2 the scores label,
      // while ratingBar gets the rank.
      TextViewBindingAdapter.setText(this.titleText, productAuthorsString);
      this.titleText.setVisibility(authorsVisibility);
      TextViewBindingAdapter.setText(this.priceText2, scoresText);
      ImageBindings.loadPlaceholderImage(this.imageView, productThumbnailUrl);
      TextViewBindingAdapter.setText(this.priceText, productName);
      TextViewBindingAdapter.setText(this.brandText, brandPriceText);
      this.brandText.setVisibility(oldPriceTextViewVisibility);
      TextViewBindingAdapter.setText(this.categoryText, categoryPriceText);
      this.categoryText.setVisibility(oldPriceTextViewVisibility);
      TextViewBindingAdapter.setText(this.stockText, stockPriceText);
      TextViewBindingAdapter.setText(this.warrantyText, sellerPriceText);
      RatingBarBindingAdapter.setRating(this.ratingBar, productRank);
      TextViewBindingAdapter.setText(this.ratingText, productTranslatorsString);
      this.ratingText.setVisibility(translatorsTextViewVisibility);
    }
    // Bit 0x2 is set only by invalidateAll, so the listener is registered on the first pass after
    // construction and again after any later full invalidation, but not on setItem alone.
    if ((dirtyFlags & 0x2L) != 0) {
      this.cardView.setOnClickListener(clickListener);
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
