/*
 * Binds a list screen whose root ConstraintLayout includes a toolbar layout and holds a
 * RecyclerView, pushing the CounterViewModel plus a fixed icon and title into the toolbar binding.
 * Pending work is kept as bits in mDirtyFlags under this object's lock: 0x1 for a toolbar change,
 * 2 for a new view model, 4 for a full invalidation. executeBindings takes and clears those bits,
 * applies the matching updates, then runs the toolbar's own pending bindings.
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

import com.jaldenex.android.R;
import com.jaldenex.android.viewmodel.CounterViewModel;

public class AllProductsBindingImpl extends ListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Size 3 matches the binding count given to mapBindings; slot 0 (the root) includes the
    // toolbar layout, whose binding lands in slot 1, and the RecyclerView mapped by id takes slot
    // 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {1}, new int[] {R.layout.toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.allProducts, 2);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // dirty flag
  private long mDirtyFlags = -1L;

  public AllProductsBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
        sIncludes, sViewsWithIds));
  }

  private AllProductsBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // A local field count of 1 reserves field 0 for observing the included toolbar binding, which
    // is the only case onFieldChange handles.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (DetailItemBinding) bindings[1]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Links the toolbar binding to this one as its container.
    setContainedBinding(this.mToolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, replacing pending bits with 4; since 4 also falls inside mask 6
      // in executeBindings, a full invalidation re-pushes the view model too.
      mDirtyFlags = 4L;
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
    // Only field id 0 sets bit 0x1 and reports a change; any other id returns false and asks for
    // no rebind.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (17 == variableId) {
      setViewModel((CounterViewModel) variable);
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
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock means any change that arrives while binding sets fresh bits for
      // the next pass.
      mDirtyFlags = 0;
    }
        // Mask 6 covers bit 2 (new view model) and bit 4 (full invalidation); e.g. flags 2 skips
        // the icon and title but calls setStore, while flags 4 does both.
        long dirtyFlagsFor2 = dirtyFlags & 6L;
        CounterViewModel viewModel = mViewModel;
    if ((dirtyFlags & 4L) != 0) {
      mToolbar.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_right_arrow));
      mToolbar.setTitle(getRoot().getResources().getString(R.string.relatedProduct));
    }
    if (dirtyFlagsFor2 != 0) {
      mToolbar.setStore(viewModel);
    }
    // Runs even when only bit 0x1 was set, so toolbar-only changes are applied through the
    // toolbar's own bindings.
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
