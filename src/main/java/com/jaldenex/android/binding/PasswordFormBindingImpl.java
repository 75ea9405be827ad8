/*
 * Keeps the password form's views and an AuthViewModel in sync through a dirty-bit scheme. Setting
 * the view model or any observed value ORs a bit into mDirtyFlags and requests a rebind;
 * executeBindings then takes and clears the flags under the lock and updates only the views whose
 * bits are set. Text edits flow back through the two InverseBindingListener fields into the view
 * model's LiveData, and a container click goes through onItemClick to the view model's register
 * call. The four observers are registered inside executeBindings, so nothing is observed until the
 * first pass runs.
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
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.viewmodel.AuthViewModel;
import com.jaldenex.android.viewmodel.ImageBindings;

/**
 * Binds the set-password form to AuthViewModel. Both fields are two-way with newPassword and
 * confirmPassword, and the enabled flag drives validation. The shared SessionStore.errorState
 * toggles the progress bar, the status text and container clicks.
 */
public class PasswordFormBindingImpl extends PasswordFormBinding implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout root;
    /**
     * Shown while errorState is false; while it is true it is made INVISIBLE, which keeps its
     * space in the layout.
     */
    private final TextView statusText;
    /**
     * GONE while errorState is false and VISIBLE while true, the reverse of statusText.
     */
    private final ProgressBar progressBar;
    /**
     * Built once in the constructor and reattached to the container on each error-state pass, with
     * the container clickable only while errorState is false.
     */
    private final View.OnClickListener clickListener;
    // Dirty flags: 1 error state, 2 confirm password, 4 enabled, 8 new password, 16 view model, 32 full rebind.
    private long     mDirtyFlags;

    /**
     * Copies the password field's text into viewModel.newPassword on each edit, and does nothing
     * while the view model or that LiveData is null. Setting the value makes the LiveData notify,
     * which sets bit 8 and writes the same text back on the next pass.
     */
    private InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text as a String; the watcher that calls this method is attached
            // in executeBindings only on a full rebind (bit 32).
            String txt = TextViewBindingAdapter.getTextString(password);
            AuthViewModel viewModel = PasswordFormBindingImpl.this.viewModel;
            boolean hasViewModel = false;
            if (viewModel != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                MutableLiveData<String> mutText = viewModel.newPassword;
                boolean hasLiveData = false;
                if (mutText != null) {
                    hasLiveData = true;
                }
                if (hasLiveData) {
                    mutText.setValue(txt);
                }
            }
        }
    };

    /**
     * Works like passwordListener but for the repeat field, writing into
     * viewModel.confirmPassword, whose change then sets bit 2.
     */
    private InverseBindingListener repeatPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String txt = TextViewBindingAdapter.getTextString(repeatPassword);
            AuthViewModel viewModel = PasswordFormBindingImpl.this.viewModel;
            boolean hasViewModel = false;
            if (viewModel != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                MutableLiveData<String> mutText = viewModel.confirmPassword;
                boolean hasLiveData = false;
                if (mutText != null) {
                    hasLiveData = true;
                }
                if (hasLiveData) {
                    mutText.setValue(txt);
                }
            }
        }
    };

    public PasswordFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 root, 1 password, 2 repeat password, 3 container, 4 status text, 5
        // progress bar, and 6 and 7 the two TextInputLayouts listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PasswordFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves four local field slots for the observables handled in onFieldChange; the
        // TextInputLayouts in slots 6 and 7 go only to the base constructor.
        super(bindingComponent, root, 4, (RelativeLayout)  bindings[3], (TextInputEditText)  bindings[1], (TextInputLayout)  bindings[6], (TextInputEditText)  bindings[2], (TextInputLayout)  bindings[7]);
        // -1 sets every bit until invalidateAll, at the end of the constructor, narrows the flags
        // to the full-rebind bit.
        this.mDirtyFlags = -1;
        this.container.setTag((Object) null);
        this.root = (ConstraintLayout)  bindings[0];
        this.root.setTag((Object) null);
        this.statusText = (TextView)  bindings[4];
        this.statusText.setTag((Object) null);
        this.progressBar = (ProgressBar)  bindings[5];
        this.progressBar.setTag((Object) null);
        this.password.setTag((Object) null);
        this.repeatPassword.setTag((Object) null);
        setRootTag(root);
        // This binding is the click callback; the id 1 reaches onItemClick, which does not read
        // it.
        this.clickListener = new ItemClickListener(this, 1);
        // Must stay last: it schedules the first pass, which registers the observers and attaches
        // the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because every mask tested in executeBindings (33, 62, 50, 52, 56
            // and 32) includes 32, so a full rebind refreshes every view.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Only variable id 14 is accepted; any other id returns false and is ignored.
        if (14 == variableId) {
            setViewModel((AuthViewModel) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setViewModel(AuthViewModel viewModel) {
        // Bit 16 makes the next pass re-read confirmPassword, enabled and newPassword from the new
        // model and move the observers to it.
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 16;
        }
        // Uses property id 14, the same id that setVariable accepts.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Slots match the registration calls: 0 errorState, 1 confirm, 2 enabled, 3
        // new password.
        switch(localFieldId) {
            case 0:
                // The double cast is unchecked; the object is whatever was registered in slot 0,
                // which is SessionStore.errorState.
                changed = this.onChangeLoading((MutableLiveData<Boolean>) (MutableLiveData<?>) object, fieldId);
                break;
            case 1:
                changed = this.onChangeRepeatPassword((MutableLiveData<String>) (MutableLiveData<?>) object, fieldId);
                break;
            case 2:
                changed = this.onChangeEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
                break;
            case 3:
                changed = this.onChangePassword((MutableLiveData<String>) (MutableLiveData<?>) object, fieldId);
                break;
        }
        return changed;
    }

    /**
     * Any fieldId other than 0 is ignored and reported as no change; 0 sets bit 1 so the
     * error-state views are refreshed.
     */
    private boolean onChangeLoading(MutableLiveData<Boolean> observable, int fieldId) {
        boolean changed = false;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }
            changed = true;
        }
        return changed;
    }

    /**
     * Sets bit 2 so the next pass re-reads confirmPassword and rewrites the repeat field.
     */
    private boolean onChangeRepeatPassword(MutableLiveData<String> observable, int fieldId) {
        boolean changed = false;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2;
            }
            changed = true;
        }
        return changed;
    }

    /**
     * Sets bit 4 so validateRequired runs again on both fields with the new flag.
     */
    private boolean onChangeEnabled(androidx.databinding.ObservableBoolean observable, int fieldId) {
        boolean changed = false;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4;
            }
            changed = true;
        }
        return changed;
    }

    /**
     * Sets bit 8 so the next pass rewrites the password field from newPassword.
     */
    private boolean onChangePassword(MutableLiveData<String> observable, int fieldId) {
        boolean changed = false;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8;
            }
            changed = true;
        }
        return changed;
    }

    @Override
    public final void onItemClick(int id, View view) {
        AuthViewModel authViewModel = this.viewModel;
        boolean hasViewModel = false;
        if (authViewModel != null) {
            hasViewModel = true;
        }
        if (hasViewModel) {
            authViewModel.register();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        LiveData<?> data;
        androidx.databinding.ObservableBoolean data2;
        boolean enabled = false;
        int progressVisibility = 0;
        int statusVisibility = 0;
        boolean shouldShowErrorInDialog;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String value = null;
        String value2 = null;
        AuthViewModel viewModel = this.viewModel;
        boolean clickEnabled = false;

        // Mask 33 is bits 1 and 32, so this block runs on an errorState change or a full rebind.
        // Registering slot 0 each time keeps the observer on the static SessionStore.errorState.
        if ((dirtyFlags & 33) != 0) {
            LiveData<Boolean> loadingLiveData = SessionStore.errorState;
            updateLiveDataRegistration(0, loadingLiveData);
            // safeUnbox turns a null value into false, so an unset errorState shows the status
            // text, hides the progress bar and enables clicks. For example, errorState true gives
            // statusText INVISIBLE, progressBar VISIBLE and a container that is not clickable.
            shouldShowErrorInDialog = ViewDataBinding.safeUnbox(loadingLiveData != null? loadingLiveData.getValue(): null);
            if ((dirtyFlags & 33) != 0) {
                if (shouldShowErrorInDialog) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            boolean noErrorOrConnecting = !shouldShowErrorInDialog;
            if (shouldShowErrorInDialog) {
                statusVisibility = View.INVISIBLE;
            } else {
                statusVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 33) != 0) {
                if (noErrorOrConnecting) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            boolean enableRegisterButton = ViewDataBinding.safeUnbox(noErrorOrConnecting);
            if (noErrorOrConnecting) {
                progressVisibility = View.GONE;
            } else {
                progressVisibility = View.VISIBLE;
            }
            clickEnabled = enableRegisterButton;
        }

        // Mask 62 covers bits 2, 4, 8, 16 and 32, which are all the changes that need the view
        // model's fields.
        if ((dirtyFlags & 62) != 0) {
            // Mask 50 is bits 2, 16 and 32: confirmPassword is re-read when it changes, when the
            // model changes, or on a full rebind. Registering null when there is no model drops
            // the old observer.
            if ((dirtyFlags & 50) != 0) {
                if (viewModel != null) {
                    data = viewModel.confirmPassword;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(1, data);
                if (data != null) {
                    value = (String)data.getValue();
                }
            }
            // Mask 52 is bits 4, 16 and 32; enabled falls back to false when the model or its
            // ObservableBoolean is null.
            if ((dirtyFlags & 52) != 0) {
                if (viewModel != null) {
                    data2 = viewModel.enabled;
                } else {
                    data2 = null;
                }
                updateRegistration(2, data2);
                enabled = data2 != null && data2.get();
            } else {
                enabled = false;
            }
            // Mask 56 is bits 8, 16 and 32 for newPassword; value2 stays null if the model, the
            // LiveData or its value is null.
            if ((dirtyFlags & 56) != 0) {
                if (viewModel != null) {
                    data = viewModel.newPassword;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(3, data);
                if (data != null) {
                    value2 = (String)data.getValue();
                }
            }
        }
        // setOnClick attaches clickListener and sets the container clickable only when
        // clickEnabled is true.
        if ((dirtyFlags & 33) != 0) {
            ViewBindingAdapter.setOnClick(this.container, this.clickListener, clickEnabled);
            this.statusText.setVisibility(statusVisibility);
            this.progressBar.setVisibility(progressVisibility);
        }
        // Both fields are checked again with the same enabled flag whenever bit 4, 16 or 32 is
        // set.
        if ((dirtyFlags & 52) != 0) {
            ImageBindings.validateRequired(this.password, enabled);
            ImageBindings.validateRequired(this.repeatPassword, enabled);
        }
        if ((dirtyFlags & 56) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when the text already matches,
            // so a value echoed back from passwordListener does not loop.
            TextViewBindingAdapter.setText(this.password, value2);
        }
        if ((dirtyFlags & 32) != 0) {
            // setTextWatcher replaces any watcher it attached earlier, so repeated full rebinds do
            // not stack listeners; the null arguments mean no before, on or after callbacks.
            TextViewBindingAdapter.setTextWatcher(this.password, null, null, null, this.passwordListener);
            TextViewBindingAdapter.setTextWatcher(this.repeatPassword, null, null, null, this.repeatPasswordListener);
        }
        if ((dirtyFlags & 50) != 0) {
            TextViewBindingAdapter.setText(this.repeatPassword, value);
        }
    }

    static {
        sIncludes = null;
        // Slots 6 and 7 are the two TextInputLayouts, found by view id; the other non-root slots
        // have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pass_container, 6);
        sViewsWithIds.put(R.id.repeat_pass_container, 7);
    }
}
