/*
 * Binding for the shop category item that only maps views. The public constructor collects the
 * root and four views into a five-slot array by id, and the private one hands them to the base in
 * its parameter order, clears the root tag and invalidates. No data is bound, so executeBindings
 * only clears the dirty word.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.R;

public class ShopCategoryBinding extends ShopCategoryBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.banner_recycler, 1);
    sViewsWithIds.put(R.id.nameShopCategory, 2);
    sViewsWithIds.put(R.id.see_more_items, 3);
    sViewsWithIds.put(R.id.recycle, 4);
  }

  // views
  private final ConstraintLayout rootLayout;

  // state field
  private long mDirtyFlags = -1;

  // constructor
  public ShopCategoryBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts,
            sViewsWithIds));
  }

  private ShopCategoryBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
    // Slot order differs from parameter order: slot 4 is the item list passed as recycler, and
    // slot 3 is the see-more text.
    super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[3]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The full-invalidation bit is 1 here; any non-zero value keeps hasPendingBindings true
      // until executeBindings resets it.
      mDirtyFlags = 1;
    }
    requestRebind();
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

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every id and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }


  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
