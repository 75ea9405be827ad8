/*
 * Binds a delete-item layout inside a CoordinatorLayout root and passes its button, container,
 * divider and two texts to ActionButtonBinding. The only variable it accepts is a ProfileViewModel
 * item, and nothing in the layout reads it. The dirty bits therefore only record that a first pass
 * is due, and executeBindings simply clears them.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.R;
import com.jaldenex.android.viewmodel.ProfileViewModel;

public class DeleteItemBinding extends ActionButtonBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.constraintLayout2, 1);
    sViewsWithIds.put(R.id.titleDeleteItem, 2);
    sViewsWithIds.put(R.id.divider, 3);
    sViewsWithIds.put(R.id.buttonDeleteItem, 4);
    sViewsWithIds.put(R.id.textDeleteItemId, 5);
  }
  private long mDirtyFlags = -1L;
  // views
  private final CoordinatorLayout rootLayout;

  public DeleteItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds));
  }
  private DeleteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots are tracked, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (AppCompatButton) bindings[4]
        , (ConstraintLayout) bindings[1]
        , (View) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        );
    // The root layout sits in slot 0 and is kept privately, since the base class receives only the
    // five child views.
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The first-pass bit. It is cleared by the first executeBindings, after which
        // hasPendingBindings returns false until invalidateAll runs again.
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
    // Id 20 returns true even though setItem stores nothing, so callers see the variable as
    // accepted.
    if (20 == variableId) {
      setItem((ProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setItem(ProfileViewModel Item) {
    // the layout binds nothing from the item
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No views are updated; the pass exists only to reset the pending state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
