/*
 * Abstract base for the search screen binding. It holds the layout's search, list, progress, retry
 * and no-connection views as public final fields, plus the included toolbar as a nested
 * DetailItemBinding. The constructor stores the views it exposes and passes the binding component,
 * root and local field count to ViewDataBinding. Subclasses implement the two setters and read the
 * protected viewModel in their binding pass.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldenex.android.viewmodel.CounterViewModel;
import com.jaldenex.android.viewmodel.FeaturedProductsViewModel;

public abstract class SearchBaseBinding extends ViewDataBinding {

  /**
   * Written by the subclass's setViewModel; SearchFragmentBinding hands it to the toolbar
   * binding's store in executeBindings.
   */
  protected CounterViewModel viewModel;
  public final TextView productCount;
  public final RelativeLayout productDescription;
  public final RecyclerView productsRecyclerView;
  public final ProgressBar progress;
  public final MaterialButton retryButton;
  public final TextInputEditText searchInput;
  public final TextInputLayout searchInputLayout;
  /**
   * The toolbar's own binding; the subclass forwards invalidation, pending checks, the lifecycle
   * owner and execution to it.
   */
  public final DetailItemBinding toolbarBinding;
  public final RelativeLayout noConnectionLayout;

  protected SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              TextView empty, ImageView imageView, TextView input,
                              ImageView noConnection, TextView productCount,
                              RelativeLayout productDescription, RecyclerView productsRecyclerView,
                              ProgressBar progress, MaterialButton retryButton,
                              TextInputEditText searchInput, TextInputLayout searchInputLayout,
                              DetailItemBinding toolbarBinding, TextView viewProduct,
                              RelativeLayout noConnectionLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productCount = productCount;
    this.productDescription = productDescription;
    this.productsRecyclerView = productsRecyclerView;
    this.progress = progress;
    this.retryButton = retryButton;
    this.searchInput = searchInput;
    this.searchInputLayout = searchInputLayout;
    this.toolbarBinding = toolbarBinding;
    this.noConnectionLayout = noConnectionLayout;
  }

  /**
   * Reached from setVariable, with id 17 in SearchFragmentBinding.
   */
  public abstract void setViewModel(CounterViewModel viewModel);

  public abstract void setPresenter(FeaturedProductsViewModel presenter);

}
