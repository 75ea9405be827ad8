/*
 * Concrete category item binding that writes the category's name into the button text. setCategory
 * stores the model, sets dirty bit 0x1 and requests a rebind. executeBindings later takes a copy
 * of the dirty bits and clears them under the lock, then updates the button only when bit 0x1 or
 * the full-refresh bit 0x4 is set. The dirty flags are the state shared between the setters and
 * the binding pass, and they are guarded by synchronized(this).
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.jaldenex.android.model.api.AllCategory;

public class ItemCategoryBindingImpl extends ItemCategoryBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray sViewsWithIds = null;

  private long dirtyFlags = -1;

  public ItemCategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 1 is the slot count: mapBindings collects the layout's single tagged view into
    // bindings[0], which becomes the category button.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, sViewsWithIds));
  }

  private ItemCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[0]
        );
    this.categoryButton.setTag(null);
    setRootTag(root);
    // Setting bit 0x4 lets the first executeBindings pass write the button even if no category is
    // ever set; the text then becomes null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 2 is the id setCategory reports through notifyPropertyChanged, and id 10 goes to
    // setSelected. Any other id returns false, so callers can tell the variable does not belong to
    // this layout.
    if (2 == variableId) {
      setCategory((AllCategory) variable);
    }
    else if (10 == variableId) {
      setSelected((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCategory(AllCategory Category) {
    this.mCategory = Category;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setSelected(Boolean Selected) {
    // not bound to any view in this layout
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    java.lang.String categoryName = null;
    // localize variables for thread safety
    // category
    AllCategory category = mCategory;

    // With a null category, categoryName stays null and the button text is cleared.
    if ((dirtyFlags & 0x5L) != 0 && category != null) {



        // read category.name
        categoryName = category.getName();
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.categoryButton, categoryName);
    }
  }
  /* flag mapping
      flag 0 (0x1L): category
      flag 2 (0x4L): null
    flag mapping end*/
}
