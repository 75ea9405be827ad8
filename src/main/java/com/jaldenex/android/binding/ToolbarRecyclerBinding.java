/*
 * Abstract base for a layout with an empty-state TextView, a RecyclerView and an included toolbar
 * whose nested DetailItemBinding is exposed as toolbarBinding; the subclass constructor supplies
 * all three.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {
  public final TextView empty;

  public final RecyclerView otherVersionsRecycler;

  /**
   * A nested binding, so toolbar variables such as icon and title are set through it, as
   * OtherVersionsBinding does.
   */
  public final DetailItemBinding toolbarBinding;

  protected ToolbarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView empty, RecyclerView otherVersionsRecycler, DetailItemBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.otherVersionsRecycler = otherVersionsRecycler;
    this.toolbarBinding = toolbarBinding;
  }

}
