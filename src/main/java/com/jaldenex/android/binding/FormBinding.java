/*
 * Abstract base for a form screen with a search field, a list, cancel and confirm buttons and an
 * included header exposed as a DetailItemBinding. The constructor sets the final view references
 * once. Two protected model slots, mFormModel and mFormNavigator, back the abstract setters
 * setFormModel and setFormNavigator, through which the screen's models reach a subclass.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.viewmodel.CounterViewModel;
import com.jaldenex.android.viewmodel.SearchViewModel;

public abstract class FormBinding extends ViewDataBinding {
  public final AppCompatButton cancelButton;

  public final AppCompatButton confirmButton;

  public final NestedScrollView contentScroll;

  /**
   * A nested binding for an included layout rather than a plain view, so the header's own
   * variables are set through it.
   */
  public final DetailItemBinding headerToolbar;

  public final RecyclerView itemList;

  /**
   * Null until a subclass assigns it through setFormModel.
   */
  protected SearchViewModel mFormModel;

  /**
   * Null until a subclass assigns it through setFormNavigator.
   */
  protected CounterViewModel mFormNavigator;

  public final EditText searchInput;

  protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchInput, ImageView authToggle, LinearLayout authToggleContainer,
      AppCompatButton cancelButton, AppCompatButton confirmButton, NestedScrollView contentScroll,
      TextView itemListLabel, TextView keyLabel, TextView listBottomMessage,
      DetailItemBinding headerToolbar, View separator, RecyclerView itemList) {
    // The superclass takes the root view and the number of observed local fields the subclass
    // reserves.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentScroll = contentScroll;
    this.headerToolbar = headerToolbar;
    this.itemList = itemList;
    this.searchInput = searchInput;
  }

  public abstract void setFormModel(SearchViewModel formModel);

  public abstract void setFormNavigator(CounterViewModel formNavigator);
}
