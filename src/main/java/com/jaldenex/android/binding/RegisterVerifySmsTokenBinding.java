/*
 * Binds the SMS code verification form: a ConstraintLayout root, the code input with its
 * TextInputLayout, and a send button. viewModel.loading (slot 0) and viewModel.verifyCode (slot 1)
 * are observed; their changes set bits 0x1 and 0x2, setViewModel sets 0x4, and executeBindings
 * updates only the views those bits reach. Typing writes back into viewModel.verifyCode, and the
 * button calls viewModel.resetPassword through ItemClickListener with source id 1. Both happen
 * only once setViewModel (variable id 14) has supplied a view model.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldenex.android.R;
import com.jaldenex.android.ui.click.ItemClickListener;
import com.jaldenex.android.viewmodel.AuthViewModel;
import com.jaldenex.android.viewmodel.ImageBindings;

public class RegisterVerifySmsTokenBinding extends LoginCodeBinding implements ItemClickListener.Callback {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 3 is the TextInputLayout; slots 0 to 2 are found through binding tags.
    sViewsWithIds.put(R.id.code, 3);
  }

  private final View.OnClickListener mCallback6;

  /**
   * Skips the write when viewModel or verifyCode is null. A write fires the slot-1 observer, and
   * the same-text setText that follows leaves the field untouched.
   */
  private InverseBindingListener codeTextWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse binding: copy the text of codeInput into viewModel.verifyCode
      String codeInputValue = TextViewBindingAdapter.getTextString(codeInput);
      // viewModel.verifyCode != null
      boolean viewModelGetVerifyCodeJavaLangObjectNull = false;
      // viewModel.verifyCode
      androidx.lifecycle.MutableLiveData<String> viewModelVerifyCode = null;
      // viewModel.verifyCode
      androidx.lifecycle.MutableLiveData<String> viewModelVerifyCode1 = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      AuthViewModel viewModel = mViewModel;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {




        viewModelVerifyCode = viewModel.verifyCode;

        viewModelGetVerifyCodeJavaLangObjectNull = (viewModelVerifyCode) != (null);
        if (viewModelGetVerifyCodeJavaLangObjectNull) {






          viewModelVerifyCode1 = viewModel.verifyCode;

          viewModelVerifyCode1.setValue(((String) (codeInputValue)));
        }
      }
    }
  };
  /**
   * All bits are set until the constructor's invalidateAll replaces them with 0x8.
   */
  private long dirtyFlags = -1;
  private final ConstraintLayout mboundView0;

  public RegisterVerifySmsTokenBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: 0 is the root, 1 the send button, 2 the code input and 3 the TextInputLayout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
  }

  private RegisterVerifySmsTokenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed-field slots: 0 is loading and 1 is verifyCode, the reverse of the
    // value-then-loading order in the forgot-password binding.
    super(bindingComponent, root, 2
        , (AppCompatButton) bindings[1], (TextInputLayout) bindings[3]
        , (TextInputEditText) bindings[2]
        );
    this.sendButton.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.codeInput.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback6 = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0x8 is set, and every mask below includes it, so the first pass binds everything.
      dirtyFlags = 8;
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
    // Slot 0 is loading and slot 1 is verifyCode, whatever the handler names say.
    switch (localFieldId) {
      case 0 :
        return onEnabledChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onCodeChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onEnabledChanged(androidx.lifecycle.MutableLiveData<Boolean> EnabledSObject, int fieldId) {
    // Only BR._all (0), the id that LiveData changes report, marks the binding dirty.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onCodeChanged(androidx.lifecycle.MutableLiveData<String> CodeSObject, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (14 == variableId) {
      setViewModel((AuthViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(AuthViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 is in both 0xd and 0xe, so a new view model rereads loading and verifyCode.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    AuthViewModel viewModel = mViewModel;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    // A click before a view model is set does nothing.
    if (viewModelJavaLangObjectNull) {



      viewModel.resetPassword();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Snapshot and reset under the lock so that changes arriving mid-pass are kept for the next
    // pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // viewModel
    AuthViewModel viewModel = mViewModel;
    boolean loadingValue = false;
    java.lang.String verifyCodeGetValue;

    if ((dirtyFlags & 0xfL) != 0) {
        // 0xd is loading 0x1 plus viewModel 0x4 plus full refresh 0x8. A verifyCode-only change
        // (0x2) skips this branch and leaves loadingValue false, but the validateRequired call
        // below is skipped by the same mask.
        if ((dirtyFlags & 0xdL) != 0) {
            // read viewModel.loading
            LiveData<Boolean> viewModelLoading = viewModel != null ? viewModel.loading : null;
            // Points the slot-0 observer at the current view model's loading, or drops it when
            // null.
            updateLiveDataRegistration(0, viewModelLoading);
            loadingValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // read viewModel.verifyCode
            LiveData<String> viewModelVerifyCode = viewModel != null ? viewModel.verifyCode : null;
            updateLiveDataRegistration(1, viewModelVerifyCode);
            verifyCodeGetValue = viewModelVerifyCode != null ? viewModelVerifyCode.getValue() : null;
        } else {
            verifyCodeGetValue = null;
        }
    } else {
        verifyCodeGetValue = null;
    }
    // batch finished
    if ((dirtyFlags & 0x8L) != 0) {
      // Attached only on the full-refresh pass, together with the text watcher.
      this.sendButton.setOnClickListener(this.mCallback6);
      TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, codeTextWatcher);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // Gets the loading flag, which is false when the view model or the value is null.
      ImageBindings.validateRequired(this.codeInput, loadingValue);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // A null view model or a null verifyCode gives null text.
      TextViewBindingAdapter.setText(this.codeInput, verifyCodeGetValue);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.loading
      flag 1 (0x2L): viewModel.verifyCode
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
