/*
 * Binds the search screen: it maps fifteen slots, including an included toolbar layout, sets the
 * toolbar title and store, and switches views between online and offline states. State is one
 * dirty word: 0x1 when the toolbar binding reports a change, 0x2 when a view model is set, and 0x8
 * on full invalidation. executeBindings snapshots and clears it under the lock, updates its own
 * views, then runs the toolbar binding's pending work. Invalidation, pending checks and the
 * lifecycle owner are all passed down to the toolbar binding so both rebind together.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldenex.android.R;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.viewmodel.CounterViewModel;
import com.jaldenex.android.viewmodel.FeaturedProductsViewModel;

/**
 * Search screen binding with an included toolbar. The visibility of the retry, search input and
 * no-connection views follows SessionStore.isOffline.
 */
public class SearchFragmentBinding extends SearchBaseBinding {

  /**
   * Declares one include on slot 0, the root: the layout tagged toolbar is inflated from
   * R.layout.toolbar and its binding lands in slot 4.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray sViewsWithIds;

  static {
    includedLayouts = new ViewDataBinding.IncludedLayouts(15);
    includedLayouts.setIncludes(0, new String[]{"toolbar"},
            new int[]{4},
            new int[]{R.layout.toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.search_input, 5);
    sViewsWithIds.put(R.id.product_description, 6);
    sViewsWithIds.put(R.id.img, 7);
    sViewsWithIds.put(R.id.viewProduct, 8);
    sViewsWithIds.put(R.id.input, 9);
    sViewsWithIds.put(R.id.productCount, 10);
    sViewsWithIds.put(R.id.productsRecyclerView, 11);
    sViewsWithIds.put(R.id.empty, 12);
    sViewsWithIds.put(R.id.progress, 13);
    sViewsWithIds.put(R.id.no_connection, 14);
  }

  // views
  private final ConstraintLayout rootLayout;

  // state field
  private long mDirtyFlags = -1;

  // constructor
  public SearchFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts,
            sViewsWithIds));
  }

  private SearchFragmentBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
    // A local field count of 1 reserves field 0 for the toolbar binding, which setContainedBinding
    // below registers so its changes reach onFieldChange.
    super(bindingComponent, root, 1
            , (TextView) bindings[12]
            , (ImageView) bindings[7]
            , (TextView) bindings[9]
            , (ImageView) bindings[14]
            , (TextView) bindings[10]
            , (RelativeLayout) bindings[6]
            , (RecyclerView) bindings[11]
            , (ProgressBar) bindings[13]
            , (MaterialButton) bindings[1]
            , (TextInputEditText) bindings[5]
            , (TextInputLayout) bindings[2]
            , (DetailItemBinding) bindings[4]
            , (TextView) bindings[8]
            , (RelativeLayout) bindings[3]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.retryButton.setTag(null);
    this.searchInputLayout.setTag(null);
    setContainedBinding(this.toolbarBinding);
    this.noConnectionLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 8L;
    }
    // The toolbar binding is invalidated too, so the next pass rebinds both layouts.
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar binding also counts, because this binding's pass is what runs it
    // through executeBindingsOn.
    if (toolbarBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeToolbar((DetailItemBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeToolbar(DetailItemBinding Toolbar, int fieldId) {
    // field id 0 means every property of the toolbar changed
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      // Returning true marks the change as handled, and the set bit makes hasPendingBindings true;
      // bit 0x1 drives no view update of its own but still leads to a pass that runs the toolbar's
      // bindings.
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 17 sets the view model, id 20 goes to setPresenter, and any other id returns false.
    if (17 == variableId) {
      setViewModel((CounterViewModel) variable);
    } else if (20 == variableId) {
      setPresenter((FeaturedProductsViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(CounterViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setPresenter(FeaturedProductsViewModel presenter) {

  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final CounterViewModel viewModel = this.viewModel;

    int noConnectionLayoutViewGONEViewVISIBLE = 0;
    boolean offline = false;
    int retryButtonViewGONEViewVISIBLE = 0;
    if ((dirtyFlags & 0x8L) != 0) {
      // The offline flag is checked only on a full rebind. A later change alters these
      // visibilities only after invalidateAll.
      offline = SessionStore.isOffline();
      if (offline) {
        dirtyFlags |= 0x20L | 0x80L;
      } else {
        dirtyFlags |= 0x10L | 0x40L;
      }
      // Offline, the retry button and search input layout are GONE and the no-connection
      // layout is VISIBLE. Online it is the reverse.
      retryButtonViewGONEViewVISIBLE = (offline ? View.GONE : View.VISIBLE);
      noConnectionLayoutViewGONEViewVISIBLE = (offline ? View.VISIBLE : View.GONE);
    }

    // The title is read from the root's resources on each full rebind, before the toolbar's own
    // bindings run at the end of this pass.
    if ((dirtyFlags & 0x8L) != 0) {
      this.retryButton.setVisibility(retryButtonViewGONEViewVISIBLE);
      this.searchInputLayout.setVisibility(retryButtonViewGONEViewVISIBLE);
      this.toolbarBinding.setTitle(getRoot().getResources().getString(R.string.search_toolbar));
      this.noConnectionLayout.setVisibility(noConnectionLayoutViewGONEViewVISIBLE);
    }
    // Mask 0xa is 0x2 | 0x8. Example: setViewModel alone leaves the flags at 2, so 2 & 0x8 skips
    // the visibility block while 2 & 0xa passes the view model, possibly null, to the toolbar
    // store.
    if ((dirtyFlags & 0xaL) != 0) {
      this.toolbarBinding.setStore(viewModel);
    }
    // Runs last so the toolbar binding sees the title and store just set in this pass.
    ViewDataBinding.executeBindingsOn(this.toolbarBinding);
  }
}
