/*
 * Abstract binding for a category list item whose one bound view is a MaterialButton. The subclass
 * supplies the category and selected setters, and the static inflate methods build an instance
 * from the category item layout through ViewDataBinding.inflateInternal.
 */
package com.jaldenex.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.jaldenex.android.R;
import com.jaldenex.android.model.api.AllCategory;

public abstract class ItemCategoryBinding extends ViewDataBinding {
  public final MaterialButton categoryButton;

  protected AllCategory mCategory;

  protected ItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton categoryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryButton = categoryButton;
  }

  public abstract void setCategory(AllCategory category);

  public abstract void setSelected(Boolean selected);

  public static ItemCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default binding component, so
    // callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot is passed through unchanged, and the result is cast to this binding type for
    // the category item layout.
    return (ItemCategoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_category__fragment_recycler, root, attachToRoot, component);
  }
}
