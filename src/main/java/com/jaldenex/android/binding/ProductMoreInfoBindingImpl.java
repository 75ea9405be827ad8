/*
 * Binds a product list screen whose root ConstraintLayout includes a toolbar and holds a
 * product-count text, a RecyclerView and a progress bar, feeding the CounterViewModel and a fixed
 * icon into the toolbar binding. mDirtyFlags, guarded by this object's lock, marks 0x1 for a
 * toolbar change, 2 for a new view model and 8 for a full invalidation. executeBindings takes and
 * clears those bits, applies the matching toolbar updates, then runs the toolbar's pending
 * bindings; setLifecycleOwner passes the owner down so both bindings share it.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.jaldenex.android.R;
import com.jaldenex.android.viewmodel.CounterViewModel;
import com.jaldenex.android.viewmodel.FolderProductsViewModel;

public class ProductMoreInfoBindingImpl extends ListProgressBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Size 5 matches the binding count; the toolbar binding is included from the root at slot 1,
    // and the id-mapped views take slots 2 to 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {1}, new int[] {R.layout.toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.productCount, 2);
    sViewsWithIds.put(R.id.moreInfo, 3);
    sViewsWithIds.put(R.id.progress, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // dirty flag
  private long mDirtyFlags = -1L;

  public ProductMoreInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
        sIncludes, sViewsWithIds));
  }

  private ProductMoreInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // A local field count of 1 gives field 0 to the toolbar binding, the only case onFieldChange
    // handles.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ProgressBar) bindings[4]
        , (DetailItemBinding) bindings[1]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setContainedBinding(this.mToolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces pending bits with 8; since 8 lies inside mask 10 in executeBindings, a full
      // invalidation also re-pushes the view model.
      mDirtyFlags = 8L;
    }
    mToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(@NonNull final int localFieldId, @NonNull final Object object,
      final int fieldId) {
    switch (localFieldId) {
      case 0 : {
        return onChangeToolbar((DetailItemBinding) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeToolbar(@NonNull final DetailItemBinding Toolbar, final int
      fieldId) {
    // Only field id 0 on the toolbar sets bit 0x1 and asks for a rebind; any other id returns
    // false.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 17 routes to setViewModel and id 19 to setListViewModel; any other id returns false so
    // the caller knows it was not handled.
    if (17 == variableId) {
      setViewModel((CounterViewModel) variable);
    } else if (19 == variableId) {
      setListViewModel((FolderProductsViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CounterViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setListViewModel(@Nullable FolderProductsViewModel listViewModel) {
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        // Mask 10 is bits 2 and 8: flags 2 calls only setStore, flags 8 sets the icon and calls
        // setStore, and flags 1 does neither but still reaches executeBindingsOn.
        long dirtyFlagsFor10 = dirtyFlags & 10L;

        CounterViewModel viewModel = mViewModel;
    if ((dirtyFlags & 8L) != 0) {
      mToolbar.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_right_arrow));
    }
    if (dirtyFlagsFor10 != 0) {
      mToolbar.setStore(viewModel);
    }
    ViewDataBinding.executeBindingsOn(mToolbar);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (mToolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }
}
