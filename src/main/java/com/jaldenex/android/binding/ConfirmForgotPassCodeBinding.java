/*
 * Binds the forgot-password code form: a LinearLayout root, the code input with its
 * TextInputLayout, and a submit button. It observes three LiveData (viewModel.forgotCode,
 * viewModel.loading and the static SessionStore.errorState), each in a local field slot whose
 * change sets one dirty bit, and executeBindings pushes the values into the views. Text typed into
 * the input flows back into viewModel.forgotCode through an inverse-binding watcher. A click on
 * the submit button runs viewModel.verifyForgotCode through ItemClickListener with source id 1.
 * Both the write-back and the click do nothing until setViewModel (variable id 14) supplies a
 * non-null view model.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldenex.android.R;
import com.jaldenex.android.ui.click.ItemClickListener;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.viewmodel.AuthViewModel;
import com.jaldenex.android.viewmodel.ImageBindings;

public class ConfirmForgotPassCodeBinding extends LoginMobileBinding implements ItemClickListener.Callback {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 3 is the TextInputLayout; the other views are found through their binding tags rather
    // than this id table.
    sViewsWithIds.put(R.id.mobile_container, 3);
  }

  /**
   * Built with this binding as callback and source id 1, then attached to the submit button in
   * executeBindings.
   */
  private final View.OnClickListener mCallback2;

  /**
   * Runs after each text change in mobileInput and writes only when both viewModel and forgotCode
   * are non-null; otherwise the edit is dropped. The write fires the slot-0 observer, and the next
   * pass calls setText with the same string, which TextViewBindingAdapter leaves alone, so the
   * round trip ends.
   */
  private InverseBindingListener mobileTextWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse binding: copy the text of mobileInput into viewModel.forgotCode
      String mobileInputValue = TextViewBindingAdapter.getTextString(mobileInput);
      // viewModel.forgotCode != null
      boolean viewModelGetForgotCodeJavaLangObjectNull = false;
      // viewModel.forgotCode
      androidx.lifecycle.MutableLiveData<String> viewModelForgotCode = null;
      // viewModel.forgotCode
      androidx.lifecycle.MutableLiveData<String> viewModelForgotCode1 = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      AuthViewModel viewModel = mViewModel;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {




        viewModelForgotCode = viewModel.forgotCode;

        viewModelGetForgotCodeJavaLangObjectNull = (viewModelForgotCode) != (null);
        if (viewModelGetForgotCodeJavaLangObjectNull) {






          viewModelForgotCode1 = viewModel.forgotCode;

          viewModelForgotCode1.setValue(((String) (mobileInputValue)));
        }
      }
    }
  };
  /**
   * All bits are set until the constructor's invalidateAll replaces them with 0x10. The bit
   * meanings are in the flag mapping at the end.
   */
  private long dirtyFlags = -1;

  public ConfirmForgotPassCodeBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: 0 is the root LinearLayout, 1 the input, 2 the button and 3 the TextInputLayout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
  }

  private ConfirmForgotPassCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observed-field slots: 0 is forgotCode, 1 is errorState and 2 is loading.
    super(bindingComponent, root, 3
        , (LinearLayout) bindings[0], (TextInputLayout) bindings[3]
        , (AppCompatButton) bindings[2], (TextInputEditText) bindings[1]
        );
    this.mobileContainer.setTag(null);
    this.submitButton.setTag(null);
    this.mobileInput.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback2 = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0x10 is set, yet every mask in executeBindings includes it, so one pass rereads
      // all three LiveData and reattaches the listener and watcher. For example, 0x12 & 0x10, 0x19
      // & 0x10 and 0x1c & 0x10 are each nonzero.
      dirtyFlags = 16;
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
    // The slot numbers must match the updateLiveDataRegistration calls (0 forgotCode, 1
    // errorState, 2 loading); the handler names do not follow the fields.
    switch (localFieldId) {
      case 0 :
        return onMobileChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      case 1 :
        return onSendingChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      case 2 :
        return onEnabledChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onMobileChanged(androidx.lifecycle.MutableLiveData<String> MobileSObject, int fieldId) {
    // LiveData changes arrive as fieldId 0 (BR._all). Any other id is ignored and returns false,
    // so no rebind is requested.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onSendingChanged(androidx.lifecycle.MutableLiveData<Boolean> SendingSObject, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onEnabledChanged(androidx.lifecycle.MutableLiveData<Boolean> EnabledSObject, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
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
      // Bit 0x8 reruns the forgotCode and loading reads (masks 0x19 and 0x1c) but not errorState,
      // which is static and does not depend on the view model.
      dirtyFlags |= 0x8L;
    }
    // 14 is the viewModel variable id used by this layout.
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
    // With no view model set, the click does nothing.
    if (viewModelJavaLangObjectNull) {



      viewModel.verifyForgotCode();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copying and clearing under the lock means a LiveData change that arrives during this pass
    // sets bits for a later pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // viewModel
    AuthViewModel viewModel = mViewModel;
    boolean viewModelLoadingValue = false;
    // errorState is reread when its own bit 0x2 or the full-refresh bit 0x10 is set.
    long errorStateDirty = 0x12L & dirtyFlags;
    boolean viewModelErrorStateValueNot;
    if (errorStateDirty != 0) {
        LiveData<Boolean> errorStateML = SessionStore.errorState;
        // Moves the slot-1 observer onto errorState. For a null value, safeUnbox gives false and
        // the negation gives true, so the button stays clickable; only Boolean.TRUE makes it
        // unclickable.
        updateLiveDataRegistration(1, errorStateML);
        // the submit button is clickable only while errorState is not true
        viewModelErrorStateValueNot = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(errorStateML != null ? errorStateML.getValue() : null));
    } else {
        viewModelErrorStateValueNot = false;
    }
    java.lang.String viewModelForgotCodeJavaLangStringGetValue;
    // 0x1d is the union of the forgotCode mask 0x19 (bits 0x1, 0x8, 0x10) and the loading mask
    // 0x1c (bits 0x4, 0x8, 0x10).
    if ((dirtyFlags & 0x1dL) != 0) {
        if ((dirtyFlags & 0x19L) != 0) {
            // read viewModel.forgotCode
            LiveData<String> forgotCodeML = viewModel != null ? viewModel.forgotCode : null;
            updateLiveDataRegistration(0, forgotCodeML);
            viewModelForgotCodeJavaLangStringGetValue = forgotCodeML != null ? forgotCodeML.getValue() : null;
        } else {
            viewModelForgotCodeJavaLangStringGetValue = null;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // read viewModel.loading
            LiveData<Boolean> viewModelLoading = viewModel != null ? viewModel.loading : null;
            updateLiveDataRegistration(2, viewModelLoading);
            // safeUnbox turns a null loading value into false.
            viewModelLoadingValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
        }
    } else {
        viewModelForgotCodeJavaLangStringGetValue = null;
    }
    // batch finished
    if (errorStateDirty != 0) {
      // Sets the listener and the clickable state together, each time errorState or a full refresh
      // marks the binding.
      ViewBindingAdapter.setOnClick(this.submitButton, this.mCallback2, viewModelErrorStateValueNot);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      // ImageBindings.validateRequired gets the input and the loading flag whenever loading or the
      // view model changes.
      ImageBindings.validateRequired(this.mobileInput, viewModelLoadingValue);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // Runs on forgotCode or view-model changes; a null view model or null LiveData gives null
      // text.
      TextViewBindingAdapter.setText(this.mobileInput, viewModelForgotCodeJavaLangStringGetValue);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // Installed only on the full-refresh pass; the three nulls leave the before, on and after
      // text-change callbacks unset.
      TextViewBindingAdapter.setTextWatcher(this.mobileInput, null, null, null, mobileTextWatcher);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.forgotCode
      flag 1 (0x2L): SessionStore.errorState
      flag 2 (0x4L): viewModel.loading
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/
}
