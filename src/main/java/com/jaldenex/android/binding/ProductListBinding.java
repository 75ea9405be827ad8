/*
 * Declares the view handles for a product list screen: the list, a not-found text, a progress bar,
 * a spinner and the nested toolbar binding. It also holds the CounterViewModel that a subclass
 * passes to the toolbar. The subclass implements setViewModel.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.viewmodel.CounterViewModel;

public abstract class ProductListBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final TextView notFoundText;

  public final ProgressBar progressBar;

  public final Spinner spinner;

  /**
   * A nested binding for the included toolbar. The subclass forwards its title, the view model,
   * lifecycle and pending-binding checks to it.
   */
  public final DetailItemBinding toolbar;

  protected CounterViewModel viewModel;

  /**
   * spinnerLayour is received here but not kept in any field.
   */
  protected ProductListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView notFoundText, ProgressBar progressBar, Spinner spinner,
      LinearLayout spinnerLayour, DetailItemBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.notFoundText = notFoundText;
    this.progressBar = progressBar;
    this.spinner = spinner;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(CounterViewModel viewModel);
}
