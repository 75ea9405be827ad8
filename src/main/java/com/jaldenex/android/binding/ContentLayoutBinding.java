/*
 * Abstract base that holds final references to the views of a content row and declares setContent
 * for a CategoryViewModel. A subclass passes every view into the constructor, and the public
 * fields give callers direct access to six of them.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.viewmodel.CategoryViewModel;

public abstract class ContentLayoutBinding extends ViewDataBinding {
  public final LinearLayout line1;

  public final ImageView line1Icon;

  public final ImageView line2Icon;

  public final LinearLayout line2Layout;

  public final ConstraintLayout root;

  public final LinearLayout stackedLayout;

  /**
   * Fields are filled from specific parameters, so a subclass must pass each view in the slot
   * whose parameter feeds the intended field.
   */
  protected ContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout line1, ImageView line2Icon, ImageView line1Icon, ImageView line2Icon2,
      LinearLayout line2Layout, ImageView line3Icon, ImageView ivAvatar,
      ImageView ivBadge, ConstraintLayout root, ConstraintLayout rootContentLayout,
      LinearLayout stackedLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line1 = line1;
    this.line1Icon = line1Icon;
    // The field takes the later line2Icon2 argument, not the argument named line2Icon, so the view
    // meant for this field belongs in that later slot.
    this.line2Icon = line2Icon2;
    this.line2Layout = line2Layout;
    this.root = root;
    this.stackedLayout = stackedLayout;
  }

  public abstract void setContent(CategoryViewModel content);
}
