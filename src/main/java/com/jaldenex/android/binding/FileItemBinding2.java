/*
 * Binding for the file row layout that maps its views into the base class and tracks a dirty-flag
 * word but binds no data. The public constructor lets ViewDataBinding.mapBindings collect the root
 * and seven views into an eight-slot array. The private constructor casts each slot into the
 * base's parameters, clears the root tag and schedules a rebind. invalidateAll, hasPendingBindings
 * and executeBindings share mDirtyFlags under the binding's lock: invalidation sets it, and
 * executeBindings resets it to 0.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldenex.android.R;
import com.jaldenex.android.viewmodel.item.ScoreSubmitViewModel;

public class FileItemBinding2 extends FileItemBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps view ids to slots 1 to 7 of the bindings array; slot 0 holds the root, cast to
   * ConstraintLayout below, so mapBindings is asked for 8 slots.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nameFile, 1);
    sViewsWithIds.put(R.id.delete_file, 2);
    sViewsWithIds.put(R.id.pal, 3);
    sViewsWithIds.put(R.id.blast, 4);
    sViewsWithIds.put(R.id.barrier, 5);
    sViewsWithIds.put(R.id.file_volume, 6);
    sViewsWithIds.put(R.id.file_time, 7);
  }

  // state field
  private long mDirtyFlags = -1;

  // constructor
  public FileItemBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts,
            sViewsWithIds));
  }

  private FileItemBinding2(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
    super(bindingComponent, root, 0
            , (Barrier) bindings[5]
            , (LottieAnimationView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
    );
    this.root.setTag(null);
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
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (20 == variableId) {
      setFileItem((ScoreSubmitViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setFileItem(ScoreSubmitViewModel FileItem) {

  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
