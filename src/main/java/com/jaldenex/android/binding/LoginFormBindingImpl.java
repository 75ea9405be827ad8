/*
 * Binds the login form to a LoginViewModel in both directions. The view model's username and
 * password LiveData flow into the two inputs, and the inputs' text flows back through inverse
 * listeners. Its loading LiveData drives validateRequired on both inputs. A shared
 * SessionStore.errorState LiveData sets the visibility of the error text and progress bar and
 * whether the mobile container is clickable. LiveData changes reach onFieldChange, which sets
 * dirty bits; executeBindings reads and clears them and updates only the matching views. A click
 * on the container calls viewModel.login().
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldenex.android.R;
import com.jaldenex.android.ui.click.ItemClickListener;

public class LoginFormBindingImpl extends LoginFormBinding2 implements ItemClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions get slots 6 to 10 by id. Slots 0 to 5 hold the root
        // and the tagged views that the constructor casts directly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mobile_container, 6);
        sViewsWithIds.put(R.id.password_container, 7);
        sViewsWithIds.put(R.id.forgotPassword, 8);
        sViewsWithIds.put(R.id.register, 9);
        sViewsWithIds.put(R.id.google_login, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final TextView mFormErrorText;
    @NonNull
    private final ProgressBar mProgressBar;
    @NonNull
    private final View.OnClickListener mClickListener;
    // Inverse Binding Event Handlers
    @NonNull
    private InverseBindingListener mEmailTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mViewModel.getUsername()
            @Nullable
            String mobileInputValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mMobileInput);
            // Check if the variable is set
            @Nullable
            com.jaldenex.android.viewmodel.LoginViewModel viewModel = mViewModel;
            boolean variableSet = (viewModel) != (null);
            if (variableSet) {
                // Check the live data is set
                MutableLiveData<String> usernameLiveData = viewModel.getUsername();
                boolean liveDataSet = (usernameLiveData) != (null);
                if (liveDataSet) {
                    // Update the live data
                    usernameLiveData.setValue(mobileInputValue);
                }
            }
        }
    };
    @NonNull
    private InverseBindingListener mPasswordTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mViewModel.getPassword()
            @Nullable
            String mobileInputValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mPasswordInput);
            // Check if the variable is set
            @Nullable
            com.jaldenex.android.viewmodel.LoginViewModel viewModel = mViewModel;
            boolean variableSet = (viewModel) != (null);
            if (variableSet) {
                // Check the live data is set
                MutableLiveData<String> usernameLiveData = viewModel.getPassword();
                boolean liveDataSet = (usernameLiveData) != (null);
                if (liveDataSet) {
                    // Update the live data
                    usernameLiveData.setValue(mobileInputValue);
                }
            }
        }
    };

    /**
     * Bit map: 0x1 errorState changed (local field 0), 0x2 loading changed (field 1), 0x4 username
     * changed (field 2), 0x8 password changed (field 3), 0x10 view model replaced, 0x20 full
     * invalidation. Starting at -1 marks everything pending until invalidateAll sets 0x20.
     */
    private long mDirtyFlags = -1L;

    public LoginFormBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull
    View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LoginFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order: 1 mobile input, 8 forgot password,
        // 10 Google login, 3 mobile container, 6 and 7 the input layouts, 2 password input, 9
        // register. A local field count of 4 gives one observer slot to each LiveData registered
        // in executeBindings.
        super(bindingComponent, root, 4, (TextInputEditText) bindings[1], (TextView) bindings[8],
                (TextView) bindings[10],
                (RelativeLayout) bindings[3],
                (TextInputLayout) bindings[6],
                (TextInputEditText) bindings[2],
                (TextInputLayout) bindings[7],
                (TextView) bindings[9]);
        this.mMobileInput.setTag(null);
        this.mMobileContainer.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mFormErrorText = (TextView) bindings[4];
        this.mFormErrorText.setTag(null);
        this.mProgressBar = (ProgressBar) bindings[5];
        this.mProgressBar.setTag(null);
        this.mPasswordInput.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new ItemClickListener(this, 1);
        // Invalidate all binding for the first time.
        this.invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is set, but every mask tested in executeBindings contains 0x20, so the
                // next pass rebinds all views and re-registers all LiveData.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 20 routes to setViewModel; any other id returns false.
        if (20 == variableId) {
            setViewModel((com.jaldenex.android.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jaldenex.android.viewmodel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 appears in the username, password and loading masks but not in 0x21. A new view
            // model therefore re-reads its three LiveData while the error-state views keep their
            // current values.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the first argument given to updateLiveDataRegistration: 0
        // errorState, 1 loading, 2 username, 3 password. Each handler sets its own dirty bit and
        // returns true, which leads to a rebind request.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelValid((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelEmail((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelPassword((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Handles the SessionStore.errorState LiveData registered at local field 0. Its bit 0x1 feeds
     * the 0x21 mask in executeBindings.
     */
    private boolean onChangeViewModelEnabled(MutableLiveData<Boolean> ViewModelEnabled, int fieldId) {
        // A fieldId other than 0 is ignored and reported as unhandled; LiveData changes arrive
        // with 0.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelValid(MutableLiveData<Boolean> ViewModelValid, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelEmail(MutableLiveData<String> ViewModelEmail, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeViewModelPassword(MutableLiveData<String> ViewModelPassword, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        // viewModel
        com.jaldenex.android.viewmodel.LoginViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.login();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that lands during this pass sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaldenex.android.viewmodel.LoginViewModel viewModel = mViewModel;
        boolean viewModelLoading = false;
        long errorStateFlags = dirtyFlags & 0x21L;
        int formErrorVisibility;
        boolean clickEnabled;
        int progressVisibility;
        if (errorStateFlags != 0) {
            // errorState is a static LiveData, read whichever view model is set. Registering it at
            // field 0 routes its changes to onChangeViewModelEnabled.
            LiveData errorState = com.jaldenex.android.util.SessionStore.errorState;
            updateLiveDataRegistration(0, errorState);
            // safeUnbox turns a null LiveData or a null value into false.
            boolean hasError = ViewDataBinding.safeUnbox(errorState != null ? (Boolean) errorState.getValue() : null);
            if (errorStateFlags != 0) {
                dirtyFlags |= hasError ? 0x200L : 0x100L;
            }
            boolean noError = !hasError;
            // Worked case: with hasError false, the form error text is VISIBLE, the progress bar
            // GONE and the container click enabled. With hasError true, the error text is
            // INVISIBLE, the progress bar VISIBLE and the click disabled.
            formErrorVisibility = hasError ? View.INVISIBLE : View.VISIBLE;
            if ((dirtyFlags & 0x21L) != 0) {
                dirtyFlags |= noError ? 0x80L : 0x40L;
            }
            clickEnabled = ViewDataBinding.safeUnbox(noError);
            progressVisibility = noError ? View.GONE : View.VISIBLE;
        } else {
            // These defaults only satisfy definite assignment. The views that use them are touched
            // only when 0x21 is dirty, the same condition that fills in the real values.
            formErrorVisibility = 0;
            progressVisibility = 0;
            clickEnabled = false;
        }
        String viewModelEmailString;
        String viewModelPasswordString;
        // 0x3e is the union of the loading, username and password masks, so the view model is
        // consulted only when one of them is dirty.
        if ((dirtyFlags & 0x3eL) != 0) {
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData loading;
                // With a null view model, null is registered at field 1, which drops any earlier
                // observer, and viewModelLoading stays false.
                if (viewModel != null) {
                    loading = viewModel.loading;
                } else {
                    loading = null;
                }
                updateLiveDataRegistration(1, loading);
                viewModelLoading = ViewDataBinding.safeUnbox(loading != null ? (Boolean) loading.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData viewModelEmail;
                if (viewModel != null) {
                    viewModelEmail = viewModel.getUsername();
                } else {
                    viewModelEmail = null;
                }
                updateLiveDataRegistration(2, viewModelEmail);
                if (viewModelEmail != null) {
                    viewModelEmailString = (String) viewModelEmail.getValue();
                } else {
                    viewModelEmailString = null;
                }
            } else {
                viewModelEmailString = null;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData viewModelPassword;
                if (viewModel != null) {
                    viewModelPassword = viewModel.getPassword();
                } else {
                    viewModelPassword = null;
                }
                updateLiveDataRegistration(3, viewModelPassword);
                if (viewModelPassword != null) {
                    viewModelPasswordString = (String) viewModelPassword.getValue();
                } else {
                    viewModelPasswordString = null;
                }
            } else {
                viewModelPasswordString = null;
            }
        } else {
            viewModelPasswordString = null;
            viewModelEmailString = null;
        }
        if ((dirtyFlags & 0x32L) != 0) {
            com.jaldenex.android.viewmodel.ImageBindings.validateRequired(this.mMobileInput, viewModelLoading);
            com.jaldenex.android.viewmodel.ImageBindings.validateRequired(this.mPasswordInput, viewModelLoading);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mMobileInput, viewModelEmailString);
        }
        // Text watchers are attached only on full invalidation. Replacing the view model does not
        // need them re-attached, because they read mViewModel when the text changes.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mMobileInput, null, null, null, mEmailTextWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mPasswordInput, null, null, null, mPasswordTextWatcher);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // setOnClick attaches mClickListener and sets the container's clickable state from
            // clickEnabled.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mMobileContainer, mClickListener, clickEnabled);
            this.mFormErrorText.setVisibility(formErrorVisibility);
            this.mProgressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPasswordInput, viewModelPasswordString);
        }
    }
}
