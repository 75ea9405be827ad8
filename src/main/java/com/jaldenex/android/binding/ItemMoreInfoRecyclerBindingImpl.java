/*
 * Concrete binding for item_more_info_recycler that finds its views by id and hands them to the
 * base class; the layout binds no variables or expressions. The dirty flag is its only state:
 * invalidateAll sets it to 1 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.R;

public class ItemMoreInfoRecyclerBindingImpl extends ItemMoreInfoRecyclerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Null because this layout includes no other layouts.
    sIncludes = null;
    // Each id maps to its slot in the bindings array, 1 to 13; slot 0 holds the root
    // RelativeLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cardView, 1);
    sViewsWithIds.put(R.id.image, 2);
    sViewsWithIds.put(R.id.name, 3);
    sViewsWithIds.put(R.id.author_string, 4);
    sViewsWithIds.put(R.id.translator_string, 5);
    sViewsWithIds.put(R.id.price, 6);
    sViewsWithIds.put(R.id.old_price, 7);
    sViewsWithIds.put(R.id.price_toman, 8);
    sViewsWithIds.put(R.id.price_dollar, 9);
    sViewsWithIds.put(R.id.old_price_dollar, 10);
    sViewsWithIds.put(R.id.price_tomanf, 11);
    sViewsWithIds.put(R.id.star_count, 12);
    sViewsWithIds.put(R.id.ratingBarRelated, 13);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  // dirty flag
  private long mDirtyFlags = -1L;

  public ItemMoreInfoRecyclerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the 13 id-mapped views plus the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14,
        sIncludes, sViewsWithIds));
  }

  private ItemMoreInfoRecyclerBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order: e.g. authorString
    // comes from slot 4, where R.id.author_string was mapped. A local field count of 0 means
    // nothing is observed.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (me.zhanghai.android.materialratingbar.MaterialRatingBar) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[5]
    );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag mapBindings used to find this view; setRootTag then attaches this binding to
    // the root so it can be looked up from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(@NonNull final int localFieldId, @NonNull final Object object,
      final int fieldId) {
    // With no observed fields, no change ever calls for a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Stores nothing and returns true for every variable id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // batch finished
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
