/*
 * Sets the visibility of four card views from the bound item's product. The authors string
 * controls nameText, the translators string controls starCountText, and a zero old price hides
 * both priceText and oldPriceText. setItem stores the item, sets bit 0x1 and requests a rebind.
 * invalidateAll sets 0x2. executeBindings reads the product once per pass and applies all four
 * visibilities together. Nothing inside the item is observed, so a changed product shows only
 * after setItem or invalidateAll.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.jaldenex.android.R;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.viewmodel.item.ProductClickViewModel;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ProductCardBindingImpl extends ProductCardBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 5 to 14 come from these ids. Slots 1 to 4, the views this binding writes to, come from
    // binding tags.
    sViewsWithIds.put(R.id.cardView, 5);
    sViewsWithIds.put(R.id.viewClick, 6);
    sViewsWithIds.put(R.id.imageView4, 7);
    sViewsWithIds.put(R.id.files_title, 8);
    sViewsWithIds.put(R.id.price, 9);
    sViewsWithIds.put(R.id.price_toman, 10);
    sViewsWithIds.put(R.id.price_dollar, 11);
    sViewsWithIds.put(R.id.price_tomanf, 12);
    sViewsWithIds.put(R.id.star_count, 13);
    sViewsWithIds.put(R.id.ratingBar, 14);
  }
  private long mDirtyFlags = -1L;
  // views
  private final RelativeLayout rootLayout;

  public ProductCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, sViewsWithIds));
  }
  private ProductCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, so onFieldChange always returns false and only the setters cause
    // rebinds.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (MaterialCardView) bindings[5]
        , (TextView) bindings[8]
        , (ImageView) bindings[7]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[9]
        , (TextView) bindings[11]
        , (TextView) bindings[10]
        , (TextView) bindings[12]
        , (MaterialRatingBar) bindings[14]
        , (TextView) bindings[13]
        , (TextView) bindings[2]
        , (RelativeLayout) bindings[6]
        );
    this.nameText.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.priceText.setTag(null);
    this.oldPriceText.setTag(null);
    this.starCountText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The full-refresh bit. Together with 0x1 from setItem, it makes up the 0x3 mask in
        // executeBindings.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 20 is the only accepted variable. It is cast to ProductClickViewModel, so a value of
    // another type fails here with a ClassCastException.
    if (20 == variableId) {
      setItem((ProductClickViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setItem(ProductClickViewModel Item) {
    this.item = Item;
    synchronized(this) {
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ProductClickViewModel item = this.item;
    int nameTextVisibility = 0;
    int oldPriceVisibility = 0;
    int starCountTextVisibility = 0;

    // When the item or its product is null, the strings stay null and the old price stays 0f. This
    // gives GONE for all four views.
    if ((dirtyFlags & 0x3L) != 0) {
        String productAuthors_string = null;
        String itemProductTranslators_string = null;
        float productOldPrice = 0f;
        Product itemProduct = null;

        if (item != null) {
            // read item.product
            itemProduct = item.product;
        }

        if (itemProduct != null) {
            // read itemProduct.authors_string
            productAuthors_string = itemProduct.getAuthors_string();
            // read itemProduct.translators_string
            itemProductTranslators_string = itemProduct.getTranslators_string();
            // read itemProduct.old_price
            productOldPrice = itemProduct.getOld_price();
        }

        // A null string counts as length 0, so null and empty are treated the same.
        int authorsLength = productAuthors_string != null ? productAuthors_string.length() : 0;
        int translatorsLength = itemProductTranslators_string != null ? itemProductTranslators_string.length() : 0;

        // read itemProduct.old_price == 0
        boolean itemProductOldPriceZero = productOldPrice == 0;
        if((dirtyFlags & 0x3L) != 0) {
            if(itemProductOldPriceZero) {
                    // These branch bits go only to the local copy and do not affect mDirtyFlags.
                    dirtyFlags |= 0x20L;
                }
            else {
                    dirtyFlags |= 0x10L;
                }
        }

        // read itemProduct.authors_string.length() > 0
        boolean hasAuthors = authorsLength > 0;
        // read itemProduct.translators_string.length() > 0
        boolean hasTranslators = translatorsLength > 0;
        // read itemProduct.old_price == 0 ? View.GONE : View.VISIBLE
        oldPriceVisibility = ((itemProductOldPriceZero) ? (View.GONE) : (View.VISIBLE));

        if((dirtyFlags & 0x3L) != 0) {
            if(hasAuthors) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(hasTranslators) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }

            // read itemProduct.authors_string.length() > 0 ? View.VISIBLE : View.GONE
            nameTextVisibility = ((hasAuthors) ? (View.VISIBLE) : (View.GONE));
            // read itemProduct.translators_string.length() > 0 ? View.VISIBLE : View.GONE
            starCountTextVisibility = ((hasTranslators) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.nameText.setVisibility(nameTextVisibility);
        // priceText and oldPriceText share one visibility, both taken from the old-price test.
        this.priceText.setVisibility(oldPriceVisibility);
        this.oldPriceText.setVisibility(oldPriceVisibility);
        this.starCountText.setVisibility(starCountTextVisibility);
    }
  }
}
