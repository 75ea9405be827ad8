/*
 * Concrete price-hint binding that finds four views by id plus the root and passes them to
 * PriceHintBinding; no variables or expressions are bound. invalidateAll sets the single dirty bit
 * and requests a rebind, executeBindings only clears it, and hasPendingBindings returns true until
 * that happens.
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

public class PriceHintBindingImpl extends PriceHintBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids fill slots 1 to 4; slot 0 holds the root, which is why mapBindings is given a count of
    // 5.
    sViewsWithIds.put(R.id.priceIcon, 1);
    sViewsWithIds.put(R.id.price_to_increase, 2);
    sViewsWithIds.put(R.id.toman_text, 3);
    sViewsWithIds.put(R.id.hidden_view, 4);
  }

  // dirty flag
  private long mDirtyFlags = -1L;

  public PriceHintBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
        sIncludes, sViewsWithIds));
  }

  private PriceHintBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Slot 0 is passed as the root field, so this.root below is that RelativeLayout, not the
    // constructor's View argument.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
    );
    this.root.setTag(null);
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
    // The local field count is 0, so there is never an observed field to react to.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Returns true for every id without storing the value.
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
