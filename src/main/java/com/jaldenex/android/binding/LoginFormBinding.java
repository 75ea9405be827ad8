/*
 * Two-way binds a form to an AuthViewModel: four text inputs mirror its fullName, identifier,
 * password and referralCode LiveData, a loading flag from SessionStore toggles the error text,
 * progress bar and click handling on formLayout, and the view model's own loading flag is passed
 * to validateRequired for three inputs. LiveData changes arrive through onFieldChange, which maps
 * each registered slot to one dirty bit, while setEditViewModel sets bit 64 and invalidateAll sets
 * bit 128. executeBindings snapshots and clears the bits, re-reads only the values whose masks
 * match, then writes them to the views. Typing flows back through the four InverseBindingListeners
 * into the view model.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldenex.android.R;
import com.jaldenex.android.ui.click.ItemClickListener;
import com.jaldenex.android.viewmodel.AuthViewModel;
import com.jaldenex.android.viewmodel.ImageBindings;
import com.jaldenex.android.util.SessionStore;

public class LoginFormBinding extends EditProfileBinding implements ItemClickListener.Callback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1 so every bit reads dirty until the constructor's invalidateAll replaces it with
   * 128.
   */
  private long mDirtyFlags = -1L;
  private final ConstraintLayout rootLayout;
  private final TextInputEditText usernameEditText;
  private final TextView errorText;
  private final ProgressBar progressBar;
  /**
   * Built with this class as its callback and id 1; executeBindings attaches it to formLayout, and
   * onItemClick below handles the click.
   */
  private final View.OnClickListener clickListener;
  /**
   * Reads firstInput's text on each edit and writes it into the view model's fullName; with no
   * view model, or a null LiveData, the edit is dropped.
   */
  private InverseBindingListener nameInputListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg0 = TextViewBindingAdapter.getTextString(LoginFormBinding.this.firstInput);
      AuthViewModel presenter = viewModel;
      boolean androidxDatabindingViewDataBindingSafeUnboxPresenterNotNull = presenter != null;
      if (androidxDatabindingViewDataBindingSafeUnboxPresenterNotNull) {
        MutableLiveData<String> nameCallbackFerContract = presenter.fullName;
        boolean androidxDatabindingViewDataBindingSafeUnboxNameCallbackFerContractNotNull = nameCallbackFerContract != null;
        if (androidxDatabindingViewDataBindingSafeUnboxNameCallbackFerContractNotNull) {
          nameCallbackFerContract.setValue(callbackArg0);
        }
      }
    }
  };
  /**
   * Same pattern: secondInput's text goes into identifier, the LiveData that executeBindings shows
   * in secondInput.
   */
  private InverseBindingListener usernameInputListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg0 = TextViewBindingAdapter.getTextString(LoginFormBinding.this.secondInput);
      AuthViewModel presenter = viewModel;
      boolean androidxDatabindingViewDataBindingSafeUnboxPresenterNotNull = presenter != null;
      if (androidxDatabindingViewDataBindingSafeUnboxPresenterNotNull) {
        MutableLiveData<String> usernameCallbackFerContract = presenter.identifier;
        boolean androidxDatabindingViewDataBindingSafeUnboxUsernameCallbackFerContractNotNull = usernameCallbackFerContract != null;
        if (androidxDatabindingViewDataBindingSafeUnboxUsernameCallbackFerContractNotNull) {
          usernameCallbackFerContract.setValue(callbackArg0);
        }
      }
    }
  };
  /**
   * usernameEditText feeds password, matching executeBindings, which fills usernameEditText from
   * password.
   */
  private InverseBindingListener passwordInputListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg0 = TextViewBindingAdapter.getTextString(LoginFormBinding.this.usernameEditText);
      AuthViewModel presenter = viewModel;
      boolean androidxDatabindingViewDataBindingSafeUnboxPresenterNotNull = presenter != null;
      if (androidxDatabindingViewDataBindingSafeUnboxPresenterNotNull) {
        MutableLiveData<String> passwordCallbackFerContract = presenter.password;
        boolean androidxDatabindingViewDataBindingSafeUnboxPasswordCallbackFerContractNotNull = passwordCallbackFerContract != null;
        if (androidxDatabindingViewDataBindingSafeUnboxPasswordCallbackFerContractNotNull) {
          passwordCallbackFerContract.setValue(callbackArg0);
        }
      }
    }
  };
  /**
   * thirdInput feeds referralCode, the value executeBindings writes back into thirdInput.
   */
  private InverseBindingListener refCodeInputListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg0 = TextViewBindingAdapter.getTextString(LoginFormBinding.this.thirdInput);
      AuthViewModel presenter = viewModel;
      boolean androidxDatabindingViewDataBindingSafeUnboxPresenterNotNull = presenter != null;
      if (androidxDatabindingViewDataBindingSafeUnboxPresenterNotNull) {
        MutableLiveData<String> refCodeCallbackFerContract = presenter.referralCode;
        boolean androidxDatabindingViewDataBindingSafeUnboxRefCodeCallbackFerContractNotNull = refCodeCallbackFerContract != null;
        if (androidxDatabindingViewDataBindingSafeUnboxRefCodeCallbackFerContractNotNull) {
          refCodeCallbackFerContract.setValue(callbackArg0);
        }
      }
    }
  };
  static {
    // Only the four TextInputLayout containers are located by id, into slots 8 to 11; slots 0 to 7
    // are filled by mapBindings from the layout's binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.name_container, 8);
    sViewsWithIds.put(R.id.username_container, 9);
    sViewsWithIds.put(R.id.password_container, 10);
    sViewsWithIds.put(R.id.refCode_container, 11);
  }

  public LoginFormBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private LoginFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 6 is the local field count, one per LiveData slot (0 to 5) that executeBindings
    // registers.
    super(bindingComponent, root, 6, (TextInputEditText)bindings[4], (TextInputEditText)bindings[2], (TextInputLayout)bindings[8], (TextInputEditText)bindings[3], (TextInputLayout)bindings[10], (TextInputLayout)bindings[11], (RelativeLayout)bindings[5], (TextInputLayout)bindings[9]);
    // Tags are cleared once mapping is done so the binding markers do not stay on the views.
    this.firstInput.setTag(null);
    this.secondInput.setTag(null);
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.usernameEditText = (TextInputEditText)bindings[1];
    this.usernameEditText.setTag(null);
    this.errorText = (TextView)bindings[6];
    this.errorText.setTag(null);
    this.progressBar = (ProgressBar)bindings[7];
    this.progressBar.setTag(null);
    this.thirdInput.setTag(null);
    this.formLayout.setTag(null);
    this.setRootTag(root);
    this.clickListener = new ItemClickListener(this, 1);
    // Sets the flags to 128 and requests the first full bind.
    this.invalidateAll();
  }

  /**
   * Each handler below marks its bit only when fieldId is 0; any other id returns false and leaves
   * the flags alone. This one is dispatched for slot 2, the SessionStore loading LiveData, and bit
   * 4 is in mask 132.
   */
  private boolean onLoadingChanged(MutableLiveData<Boolean> Loading, int fieldId) {
    if (fieldId != 0) {
      return false;
    } else {
      synchronized(this) {
        this.mDirtyFlags |= 4L;
        return true;
      }
    }
  }

  /**
   * Dispatched for slot 1, which executeBindings registers to the view model's password; bit 2 is
   * in mask 194.
   */
  private boolean onUsernameChanged(MutableLiveData<String> Username, int fieldId) {
    if (fieldId != 0) {
      return false;
    } else {
      synchronized(this) {
        this.mDirtyFlags |= 2L;
        return true;
      }
    }
  }

  /**
   * Dispatched for slot 0, registered to referralCode; bit 1 is in mask 193.
   */
  private boolean onNameChanged(MutableLiveData<String> Name, int fieldId) {
    if (fieldId != 0) {
      return false;
    } else {
      synchronized(this) {
        this.mDirtyFlags |= 1L;
        return true;
      }
    }
  }

  /**
   * Dispatched for slot 3, registered to fullName; bit 8 is in mask 200.
   */
  private boolean onPasswordChanged(MutableLiveData<String> Password, int fieldId) {
    if (fieldId != 0) {
      return false;
    } else {
      synchronized(this) {
        this.mDirtyFlags |= 8L;
        return true;
      }
    }
  }

  /**
   * Dispatched for slot 4, registered to identifier; bit 16 is in mask 208.
   */
  private boolean onRefCodeChanged(MutableLiveData<String> RefCode, int fieldId) {
    if (fieldId != 0) {
      return false;
    } else {
      synchronized(this) {
        this.mDirtyFlags |= 16L;
        return true;
      }
    }
  }

  /**
   * Dispatched for slot 5, registered to the view model's loading flag; bit 32 is in mask 224.
   */
  private boolean onBusyChanged(MutableLiveData<Boolean> Busy, int fieldId) {
    if (fieldId != 0) {
      return false;
    } else {
      synchronized(this) {
        this.mDirtyFlags |= 32L;
        return true;
      }
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Every mask in executeBindings includes 128, so this forces every value to be re-read,
      // every listener reattached and every view rewritten.
      this.mDirtyFlags = 128L;
    }

    this.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes by slot index, which follows the updateLiveDataRegistration calls in executeBindings
    // rather than the handler names; unknown slots return false.
    switch(localFieldId) {
      case 0:
        return this.onNameChanged((MutableLiveData)object, fieldId);
      case 1:
        return this.onUsernameChanged((MutableLiveData)object, fieldId);
      case 2:
        return this.onLoadingChanged((MutableLiveData)object, fieldId);
      case 3:
        return this.onPasswordChanged((MutableLiveData)object, fieldId);
      case 4:
        return this.onRefCodeChanged((MutableLiveData)object, fieldId);
      case 5:
        return this.onBusyChanged((MutableLiveData)object, fieldId);
      default:
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 14 is accepted; every other id returns false.
    if (14 == variableId) {
      this.setEditViewModel((AuthViewModel)variable);
    } else {
      variableSet = false;
    }

    return variableSet;
  }

  @Override
  public void setEditViewModel(AuthViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 64 is in every view-model mask (193, 194, 200, 208, 224) but not in 132, so a new view
      // model re-reads its five LiveData fields without touching the loading-driven views.
      this.mDirtyFlags |= 64L;
    }

    this.notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int position, View view) {
    // Copied into a local once so the null check and the registerUser call see the same object; a
    // click with no view model does nothing.
    AuthViewModel presenter = viewModel;
    boolean androidxDatabindingViewDataBindingSafeUnboxPresenterNotNull = presenter != null;
    if (androidxDatabindingViewDataBindingSafeUnboxPresenterNotNull) {
      presenter.registerUser();
    }
  }

  @Override
  protected void executeBindings() {
    // Snapshot and clear under the lock so a change landing while views are updated sets fresh
    // bits for the next pass instead of being lost.
    long dirtyFlags = 0L;
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    AuthViewModel presenter = viewModel;
    // 132 = 128 | 4: either a full invalidate or a change in the SessionStore loading flag.
    long dirtyFlagsOrNot = dirtyFlags & 132L;
    int errorTextVisibility;
    boolean submitClickable;
    int progressBarVisibility;
    if (dirtyFlagsOrNot != 0L) {
      // This LiveData comes from SessionStore, not the view model, so it is registered even when
      // no view model is set.
      LiveData<Boolean> loadingLiveData = SessionStore.loadingState;
      this.updateLiveDataRegistration(2, loadingLiveData);
      // safeUnbox turns a null LiveData or null value into false, so an unset state counts as not
      // loading.
      boolean loading = safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : null);
      if (dirtyFlagsOrNot != 0L) {
        if (loading) {
          dirtyFlags |= 2048L;
        } else {
          dirtyFlags |= 1024L;
        }
      }

      boolean notLoading = !loading;
      // Loading hides the error text with INVISIBLE (4), which keeps its space; otherwise it is
      // VISIBLE (0). Example: loading true gives errorText 4, progressBar 0 and clicks off.
      if (loading) {
        errorTextVisibility = 4;
      } else {
        errorTextVisibility = 0;
      }
      if ((dirtyFlags & 132L) != 0L) {
        if (notLoading) {
          dirtyFlags |= 512L;
        } else {
          dirtyFlags |= 256L;
        }
      }

      submitClickable = safeUnbox(notLoading);
      // The progress bar is GONE (8) when idle and VISIBLE (0) while loading.
      if (notLoading) {
        progressBarVisibility = 8;
      } else {
        progressBarVisibility = 0;
      }
    } else {
      // Placeholders only: the writes that use these values are guarded by the same 132 mask, so
      // they are never applied.
      errorTextVisibility = 0;
      progressBarVisibility = 0;
      submitClickable = false;
    }

    String refCodeValue;
    String nameValue;
    String usernameValue;
    boolean busy;
    String passwordValue;
    // 251 is every bit except 4, so a change that only touches the SessionStore loading flag skips
    // all five view-model reads.
    if ((251L & dirtyFlags) != 0L) {
      // Each block re-registers its slot with the current view model's LiveData, or null when
      // there is none, and a null LiveData yields null text.
      if ((dirtyFlags & 193L) != 0L) {
        LiveData<String> refCode = null;
        if (presenter != null) {
          refCode = presenter.referralCode;
        }

        this.updateLiveDataRegistration(0, refCode);
        if (refCode != null) {
          refCodeValue = refCode.getValue();
        } else {
          refCodeValue = null;
        }
      } else {
        refCodeValue = null;
      }

      if ((dirtyFlags & 194L) != 0L) {
        LiveData<String> password = null;
        if (presenter != null) {
          password = presenter.password;
        }

        this.updateLiveDataRegistration(1, password);
        if (password != null) {
          passwordValue = password.getValue();
        } else {
          passwordValue = null;
        }
      } else {
        passwordValue = null;
      }

      if ((dirtyFlags & 200L) != 0L) {
        LiveData<String> name = null;
        if (presenter != null) {
          name = presenter.fullName;
        }

        this.updateLiveDataRegistration(3, name);
        if (name != null) {
          nameValue = name.getValue();
        } else {
          nameValue = null;
        }
      } else {
        nameValue = null;
      }

      if ((dirtyFlags & 208L) != 0L) {
        LiveData<String> username = null;
        if (presenter != null) {
          username = presenter.identifier;
        }

        this.updateLiveDataRegistration(4, username);
        if (username != null) {
          usernameValue = username.getValue();
        } else {
          usernameValue = null;
        }
      } else {
        usernameValue = null;
      }

      // busy stays false when there is no view model or the value is null.
      if ((dirtyFlags & 224L) != 0L) {
        LiveData<Boolean> busyLiveData = null;
        if (presenter != null) {
          busyLiveData = presenter.loading;
        }

        this.updateLiveDataRegistration(5, busyLiveData);
        busy = safeUnbox(busyLiveData != null ? busyLiveData.getValue() : null);
      } else {
        busy = false;
      }
    } else {
      passwordValue = null;
      nameValue = null;
      usernameValue = null;
      refCodeValue = null;
      busy = false;
    }

    if ((dirtyFlags & 200L) != 0L) {
      TextViewBindingAdapter.setText(this.firstInput, nameValue);
    }

    // Text watchers are attached only on a full invalidate (bit 128) and stay on the views across
    // later passes.
    if ((dirtyFlags & 128L) != 0L) {
      TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, this.nameInputListener);
      TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, this.usernameInputListener);
      TextViewBindingAdapter.setTextWatcher(this.usernameEditText, null, null, null, this.passwordInputListener);
      TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, null, null, this.refCodeInputListener);
    }

    // Runs for a full invalidate, a new view model or a change in its loading flag; firstInput is
    // not passed to validateRequired.
    if ((dirtyFlags & 224L) != 0L) {
      ImageBindings.validateRequired(this.secondInput, busy);
      ImageBindings.validateRequired(this.usernameEditText, busy);
      ImageBindings.validateRequired(this.thirdInput, busy);
    }

    if ((dirtyFlags & 208L) != 0L) {
      TextViewBindingAdapter.setText(this.secondInput, usernameValue);
    }

    if ((dirtyFlags & 194L) != 0L) {
      TextViewBindingAdapter.setText(this.usernameEditText, passwordValue);
    }

    if ((dirtyFlags & 132L) != 0L) {
      this.errorText.setVisibility(errorTextVisibility);
      this.progressBar.setVisibility(progressBarVisibility);
      // setOnClick also makes formLayout non-clickable when submitClickable is false, so taps
      // reach onItemClick only while not loading.
      ViewBindingAdapter.setOnClick(this.formLayout, this.clickListener, submitClickable);
    }

    if ((dirtyFlags & 193L) != 0L) {
      TextViewBindingAdapter.setText(this.thirdInput, refCodeValue);
    }

  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      } else {
        return false;
      }
    }
  }
}
