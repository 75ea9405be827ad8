/*
 * Binds the product list layout by driving its included toolbar. On a full refresh it sets the
 * toolbar title from the my_products string, and on every model change it passes the
 * CounterViewModel to the toolbar through setStore. The model is not observed, so only
 * setViewModel or invalidateAll cause those updates. Each pass ends by running the toolbar's own
 * bindings. Bit 0x1 marks a toolbar change, 0x2 a model change and 0x4 a full refresh.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.R;
import com.jaldenex.android.viewmodel.CounterViewModel;

public class ProductListBindingImpl extends ProductListBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven slots. The root in slot 0 includes the toolbar layout, whose binding lands in slot 1.
    includedLayouts = new ViewDataBinding.IncludedLayouts(7);
    includedLayouts.setIncludes(0, new String[] {"toolbar"},
        new int[] {1}, new int[] {R.layout.toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.spinner_layour, 2);
    sViewsWithIds.put(R.id.spinnerArray, 3);
    sViewsWithIds.put(R.id.myProductsRecyclerView, 4);
    sViewsWithIds.put(R.id.not_found_p, 5);
    sViewsWithIds.put(R.id.progress, 6);
  }
  private long mDirtyFlags = -1L;
  // views
  private final ConstraintLayout rootLayout;

  public ProductListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
  }
  private ProductListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, used for the toolbar binding. The view model gets none.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[4]
        , (TextView) bindings[5]
        , (ProgressBar) bindings[6]
        , (Spinner) bindings[3]
        , (LinearLayout) bindings[2]
        , (DetailItemBinding) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Because 0x4 lies in both the title mask and the 0x6 store mask, a full refresh sets the
        // title and also passes the current model.
        mDirtyFlags = 0x4L;
    }
    // The nested toolbar is invalidated too, so that executeBindingsOn re-applies all of its
    // bindings.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 17 is the only variable this binding accepts.
    if (17 == variableId) {
      setViewModel((CounterViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(CounterViewModel ViewModel) {
      // Only the reference is stored. Changes inside the model need another setViewModel call or
      // invalidateAll to reach the toolbar.
      this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((DetailItemBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(DetailItemBinding Toolbar, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CounterViewModel viewModel = this.viewModel;
    // The title is read from resources only on a full refresh, so a later configuration change
    // shows a new title only after invalidateAll.
    if ((dirtyFlags & 0x4L) != 0) {
        this.toolbar.setTitle(getRoot().getResources().getString(R.string.my_products));
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // Passes the model as it is, including null when none has been set.
        this.toolbar.setStore(viewModel);
    }
    // Runs after setTitle and setStore, so the toolbar's own pass sees the values just given to
    // it.
    executeBindingsOn(toolbar);
  }
}
