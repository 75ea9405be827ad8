/*
 * Shows the current product's file_time in a text view, read through ProductViewModel.getProduct()
 * and that observable's get(). setViewModel only stores the model and marks it dirty.
 * executeBindings does the reading and also moves the change listener onto whatever product
 * observable the current model returns. A later set on that observable therefore reaches
 * onChangeViewModelProduct and triggers another pass. Bit 0x1 marks a product change, 0x2 a model
 * change and 0x4 a full refresh.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.jaldenex.android.R;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.viewmodel.ProductViewModel;

public class DownloadFilesBindingImpl extends DownloadFilesBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 2 to 6 come from these ids. Slot 0 (the scroll root) and slot 1 (the file-time text)
    // are found through binding tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mp3Image, 2);
    sViewsWithIds.put(R.id.files_count, 3);
    sViewsWithIds.put(R.id.downloadState, 4);
    sViewsWithIds.put(R.id.downloadAll, 5);
    sViewsWithIds.put(R.id.fileRecycler, 6);
  }
  private long mDirtyFlags = -1L;
  // views
  private final NestedScrollView rootLayout;
  private final TextView fileTimeText;

  public DownloadFilesBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
  }
  private DownloadFilesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, which holds the model's product field rather than the model itself.
    super(bindingComponent, root, 1
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (RecyclerView) bindings[6]
        , (TextView) bindings[3]
        , (ShapeableImageView) bindings[2]
        );
    this.rootLayout = (NestedScrollView) bindings[0];
    this.rootLayout.setTag(null);
    // The file-time text is the only view this binding writes to, so it is kept privately.
    this.fileTimeText = (TextView) bindings[1];
    this.fileTimeText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (20 == variableId) {
      setViewModel((ProductViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(ProductViewModel ViewModel) {
    // No listener is registered here: the product observable is reached only in executeBindings,
    // where the registration happens.
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  @SuppressWarnings("unchecked")
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only slot 0 exists. Any other slot id yields false and no rebind.
        return onChangeViewModelProduct((ObservableField<Product>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelProduct(ObservableField<Product> ViewModelProduct, int fieldId) {
    // Field id 0 is the whole-value change an ObservableField reports on set. Other ids are
    // ignored.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ProductViewModel viewModel = this.viewModel;
    ObservableField<Product> viewModelProduct = null;
    Product viewModelProductGet = null;
    String viewModelProductFileTime = null;

    // The 0x7 mask runs this block for any of the three bits, so a new model, a new product or a
    // full refresh all re-read the chain.
    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
            // read viewModel.product
            viewModelProduct = viewModel.getProduct();
        }
        // Called even when the observable is null, so the listener always follows the current
        // model. Switching to a null model drops the old registration.
        updateRegistration(0, viewModelProduct);


        if (viewModelProduct != null) {
            // read viewModel.product.get()
            viewModelProductGet = viewModelProduct.get();
        }


        // A null at any link (no model, no product observable, or an empty product) leaves the
        // text value null.
        if (viewModelProductGet != null) {
            // read viewModel.product.get().file_time
            viewModelProductFileTime = viewModelProductGet.getFile_time();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // The value is set on every pass that touches the chain, including a null value when the
        // chain is broken.
        TextViewBindingAdapter.setText(this.fileTimeText, viewModelProductFileTime);
    }
  }
}
