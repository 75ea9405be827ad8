/*
 * Binds a Category's name into the categoryName text view inherited from CategoryItemBinding.
 * setCategory, or setVariable with id 6, stores the category, sets a dirty bit and requests a
 * rebind. executeBindings later snapshots and clears the bits under the lock and writes the name.
 * The constructor finds both views through their layout tags, since sViewsWithIds is null, and
 * starts with a full invalidation.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaldenex.android.model.api.BaseWithNameClass;
import com.jaldenex.android.model.api.Category;

public class ItemNameBinding extends CategoryItemBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }

  // views
  private final ConstraintLayout rootLayout;

  // state field
  private long mDirtyFlags = -1;

  // constructor
  public ItemNameBinding(DataBindingComponent bindingComponent,
                         View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts,
            sViewsWithIds));
  }

  private ItemNameBinding(DataBindingComponent bindingComponent, View root,
                          Object[] bindings) {
    super(bindingComponent, root, 0
            , (TextView) bindings[1]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.categoryName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (6 == variableId) {
      setCategory((Category) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCategory(Category Category) {
    this.category = Category;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A null category, or none set yet, leaves categoryName null, so the text view is given null
    // text. Example: right after construction the flags are 2, setCategory raises them to 3, and 3
    // & 0x3 is non-zero, so the name is read and written.
    final BaseWithNameClass category = this.category;

    String categoryName = null;

    if ((dirtyFlags & 0x3L) != 0) {
      if (category != null) {
        categoryName = category.getName();
      }
    }

    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.categoryName, categoryName);
    }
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
