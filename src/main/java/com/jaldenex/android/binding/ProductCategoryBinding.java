/*
 * Binds a screen that includes a toolbar layout as a nested DetailItemBinding (bottomSheet), next
 * to a RecyclerView and a no-connection image. A full invalidate checks SessionStore.isOffline to
 * show or hide the superclass's toolbar view, and gives the nested binding its arrow icon and
 * category title. Setting the CounterViewModel through setActions forwards it to the nested
 * binding's setStore. The nested binding is invalidated, given the lifecycle owner, executed and
 * polled for pending work along with this one.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.R;
import com.jaldenex.android.viewmodel.AllCategoryViewModel;
import com.jaldenex.android.viewmodel.CounterViewModel;
import com.jaldenex.android.util.SessionStore;

public class ProductCategoryBinding extends ProfileListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  private final ConstraintLayout mRootLayout;

  static {
    // Five slots: the included toolbar layout under the root (slot 0) fills slot 2, and the
    // RecyclerView and no-connection image are found by id in slots 3 and 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {2}, new int[] {R.layout.toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sss, 3);
    sViewsWithIds.put(R.id.no_connection, 4);
  }

  public ProductCategoryBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ProductCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (ImageView)bindings[4], (RecyclerView)bindings[3], (DetailItemBinding)bindings[2], (RelativeLayout)bindings[1]);
    this.mRootLayout = (ConstraintLayout)bindings[0];
    this.mRootLayout.setTag(null);
    // Registers the included binding as a child so the library drives it together with this one.
    this.setContainedBinding(this.bottomSheet);
    this.toolbar.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  private boolean onToolbarChanged(DetailItemBinding Toolbar, int fieldId) {
    if (fieldId != 0) {
      return false;
    } else {
      synchronized(this) {
        this.mDirtyFlags |= 1L;
        return true;
      }
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 8 is the only bit that triggers the offline check, the icon, the title and the toolbar
      // visibility.
      this.mDirtyFlags = 8L;
    }

    // The nested binding is invalidated too, since its own bindings are not covered by this
    // class's flags.
    this.bottomSheet.invalidateAll();
    this.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch(localFieldId) {
      case 0:
        return this.onToolbarChanged((DetailItemBinding)object, fieldId);
      default:
        return false;
    }
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed down so LiveData inside the included layout is observed with the same lifecycle
    // owner.
    this.bottomSheet.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 18 goes to setActions and id 20 to setItemsViewModel; anything else returns false.
    if (18 == variableId) {
      this.setActions((CounterViewModel)variable);
    } else {
      if (20 != variableId) {
        variableSet = false;
        return variableSet;
      }

      this.setItemsViewModel((AllCategoryViewModel)variable);
    }

    return variableSet;
  }

  @Override
  public void setActions(CounterViewModel ViewModel) {
    this.actions = ViewModel;
    synchronized(this) {
      // Bit 2 on its own triggers only the setStore step, since mask 10 = 8 | 2.
      this.mDirtyFlags |= 2L;
    }

    this.notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  public void setItemsViewModel(AllCategoryViewModel Presenter) {
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0L;
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    CounterViewModel viewModel = this.actions;
    int viewModelLoginVisibility = 0;
    long dirtyFlagsOrNot = dirtyFlags & 8L;
    boolean offline = false;
    if (dirtyFlagsOrNot != 0L) {
      // Read only on a full invalidate, so calling setActions alone does not refresh the offline
      // state.
      offline = SessionStore.isOffline();
      if (dirtyFlagsOrNot != 0L) {
        if (offline) {
          dirtyFlags |= 32L;
        } else {
          dirtyFlags |= 16L;
        }
      }

      if (offline) {
        // VISIBLE when offline, GONE otherwise.
        viewModelLoginVisibility = View.VISIBLE;
      } else {
        viewModelLoginVisibility = View.GONE;
      }
    }

    if ((8L & dirtyFlags) != 0L) {
      // The icon and title are fixed resources, so they are set only on a full invalidate.
      this.bottomSheet.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_right_arrow));
      this.bottomSheet.setTitle(this.getRoot().getResources().getString(R.string.category));
      this.toolbar.setVisibility(viewModelLoginVisibility);
    }

    if ((dirtyFlags & 10L) != 0L) {
      // A null CounterViewModel is forwarded as is.
      this.bottomSheet.setStore(viewModel);
    }

    // Runs the nested binding's pending work in the same pass.
    executeBindingsOn(this.bottomSheet);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }

    // Also reports any pending work left in the included binding.
    return this.bottomSheet.hasPendingBindings();
  }
}
