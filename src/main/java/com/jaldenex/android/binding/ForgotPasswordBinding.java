/*
 * Binds the forgot-password mobile form: a LinearLayout root, the mobile input with its
 * TextInputLayout, and a send button. It observes viewModel.mobile in slot 0 and viewModel.loading
 * in slot 1. Their changes set bits 0x1 and 0x2, setViewModel sets 0x4, and executeBindings
 * updates only the views whose mask those bits reach. Edits in the input flow back into
 * viewModel.mobile through an inverse-binding watcher, and the send button calls
 * viewModel.sendVerificationCode through ItemClickListener with source id 1. Both do nothing until
 * setViewModel (variable id 14) supplies a non-null view model.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldenex.android.BR;
import com.jaldenex.android.R;
import com.jaldenex.android.ui.click.ItemClickListener;
import com.jaldenex.android.viewmodel.AuthViewModel;
import com.jaldenex.android.viewmodel.ImageBindings;

public class ForgotPasswordBinding extends BaseEditBinding implements ItemClickListener.Callback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 3 is the TextInputLayout; the other three views are found through their binding
        // tags.
        sViewsWithIds.put(R.id.mobile_container, 3);
    }
    // listeners
    private final View.OnClickListener clickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        // Drops the edit when viewModel or viewModel.mobile is null. A write fires the slot-0
        // observer, and the setText that follows sees the same text and leaves the field alone, so
        // the loop stops.
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.mobile
            String callbackArg_0 = TextViewBindingAdapter.getTextString(textInput);
            // localize variables for thread safety
            // viewModel
            AuthViewModel viewModel = ForgotPasswordBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mobile
            MutableLiveData<String> viewModelMobile = null;
            // viewModel.mobile != null
            boolean viewModelMobileJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelMobile = viewModel.mobile;

                viewModelMobileJavaLangObjectNull = (viewModelMobile) != (null);
                if (viewModelMobileJavaLangObjectNull) {




                    viewModelMobile.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mobile
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/

    public ForgotPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root LinearLayout, 1 the input, 2 the send button and 3 the
        // TextInputLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ForgotPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed-field slots, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (AppCompatButton) bindings[2]
            , (LinearLayout) bindings[0]
            , (TextInputLayout) bindings[3]
            , (TextInputEditText) bindings[1]
            );
            this.sendButton.setTag(null);
            this.container.setTag(null);
            this.textInput.setTag(null);
            setRootTag(root);
        // listeners
        this.clickListener = new ItemClickListener(this,1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, but both value masks (0xd and 0xe) and the listener block
                // test it, so this one bit redoes every binding.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setViewModel((AuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AuthViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so a new view model re-registers and rereads both mobile
            // and loading.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is mobile and slot 1 is loading, the same ids passed to
        // updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onTextChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onTextChanged(MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            // LiveData changes arrive as BR._all (0); any other id is ignored and returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                    return true;
            }
        }
        return false;
    }

    private boolean onEnabledChanged(MutableLiveData<Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelLoadingGetValue = false;
        // viewModel.mobile.getValue()
        String viewModelMobileGetValue = null;


        // Snapshot and reset under the lock; a change during the pass sets new bits, and a later
        // pass picks them up.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        AuthViewModel viewModel = this.viewModel;

        // 0xf covers all four bits, so this check skips only when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {
                // 0xd is mobile 0x1 plus viewModel 0x4 plus full refresh 0x8. For example, a
                // mobile-only change gives 0x1 & 0xd = 0x1, so this branch runs while 0x1 & 0xe =
                // 0 skips the loading read.
                if((dirtyFlags & 0xdL) != 0) {
                        // viewModel.mobile
                        LiveData<String> viewModelMobile = null;
                        if (viewModel != null) {
                            viewModelMobile = viewModel.mobile;
                        }
                        // Moves the slot-0 observer to the current mobile LiveData, or drops it
                        // when null, so a replaced view model's LiveData no longer marks this
                        // binding.
                        updateLiveDataRegistration(0, viewModelMobile);

                        if (viewModelMobile != null) {
                            // read viewModel.mobile.getValue()
                            viewModelMobileGetValue = viewModelMobile.getValue();
                        }
                }
                if((dirtyFlags & 0xeL) != 0) {
                        // viewModel.loading
                        LiveData<Boolean> viewModelLoading = null;
                        if (viewModel != null) {
                            viewModelLoading = viewModel.loading;
                        }
                        updateLiveDataRegistration(1, viewModelLoading);

                        // A null view model or a null loading value becomes false.
                        viewModelLoadingGetValue = safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Set only on full refresh, because neither listener depends on an observed value.
            this.sendButton.setOnClickListener(clickListener);
            TextViewBindingAdapter.setTextWatcher(this.textInput, null, null, null, textWatcher);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Runs on loading or view-model changes and passes the input with the loading flag.
            ImageBindings.validateRequired(this.textInput, viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A missing view model or mobile LiveData writes null text.
            TextViewBindingAdapter.setText(this.textInput, viewModelMobileGetValue);
        }
    }
    public final void onItemClick(int position,View view) {
        // localize variables for thread safety
        // viewModel
        AuthViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model set, the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.sendVerificationCode();
        }
    }
}
