/*
 * Declares the view handles for a file-download screen: two action texts, a file list, a count
 * text and a cover image. It also holds the ProductViewModel that a subclass binds into the
 * layout. The subclass must implement setViewModel to store the model and schedule a rebind.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.jaldenex.android.viewmodel.ProductViewModel;

public abstract class DownloadFilesBinding extends ViewDataBinding {
  public final TextView downloadAllButton;

  public final TextView downloadStateText;

  /**
   * The list's adapter is not set anywhere in this binding, so screen code must supply one.
   */
  public final RecyclerView fileRecycler;

  public final TextView filesCountText;

  public final ShapeableImageView coverImage;

  /**
   * Product data is read from this model's observable product field during executeBindings, not
   * when the model is set.
   */
  protected ProductViewModel viewModel;

  protected DownloadFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView downloadAllButton, TextView downloadStateText, RecyclerView fileRecycler,
      TextView filesCountText, ShapeableImageView coverImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadAllButton = downloadAllButton;
    this.downloadStateText = downloadStateText;
    this.fileRecycler = fileRecycler;
    this.filesCountText = filesCountText;
    this.coverImage = coverImage;
  }

  public abstract void setViewModel(ProductViewModel viewModel);
}
