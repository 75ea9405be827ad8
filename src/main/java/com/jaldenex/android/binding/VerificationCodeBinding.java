/*
 * Binds a verification-code form. The view model's loading LiveData is observed in slot 0, and its
 * current value, or false when absent, is passed with the input field to
 * ImageBindings.validateRequired. setViewModel, a loading change and invalidateAll each set a
 * dirty bit. executeBindings takes and clears those bits under the lock before doing this single
 * update.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.jaldenex.android.BR;
import com.jaldenex.android.R;
import com.jaldenex.android.viewmodel.ProductViewModel;

public class VerificationCodeBinding extends TextInputFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Of the 6 slots, the root is at 0, the input at 1 is found
        // by its tag, and slots 2 to 5 are found by id.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.enter_num_l, 3);
        sViewsWithIds.put(R.id.imageView8, 2);
        sViewsWithIds.put(R.id.submit, 4);
        sViewsWithIds.put(R.id.cancel, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    private long mDirtyFlags = -1L;

    public VerificationCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }
    private VerificationCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
                , (com.google.android.material.button.MaterialButton) bindings[5]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (com.google.android.material.textfield.TextInputLayout) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (com.google.android.material.button.MaterialButton) bindings[4]
        );
        this.input.setTag(null);
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the invalidateAll bit. Like the other two bits, it falls within the 0x7 mask
            // that executeBindings tests.
            mDirtyFlags = 4;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setViewModel((ProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ProductViewModel viewModel) {
        // The view model is stored in the model field, which executeBindings reads as a
        // BaseViewModel to reach loading.
        this.model = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (BR._all) marks 0x1 and asks for a rebind.
     */
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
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
        // 0x7 covers loading, viewModel and invalidateAll, so any of them re-registers the
        // LiveData and reruns validation.
        com.jaldenex.android.viewmodel.BaseViewModel viewModel = model;
        boolean viewModelLoadingGet = false;
        java.lang.Boolean viewModelLoading = null;

        if ((dirtyFlags & 0x7L) != 0) {
                LiveData loading;
                if (viewModel != null) {
                    // read viewModel.loading
                    loading = viewModel.loading;
                } else {
                    loading = null;
                }
                // Registering on each pass moves slot 0 onto the current view model's loading, so
                // later changes to it reach onChangeViewModelLoading.
                updateLiveDataRegistration(0, loading);

                // A null view model, a null loading field or a LiveData with no value set all give
                // false.
                viewModelLoadingGet = safeUnbox(loading != null ? (Boolean) loading.getValue() : viewModelLoading);
            }
        if ((dirtyFlags & 0x7L) != 0) {
            com.jaldenex.android.viewmodel.ImageBindings.validateRequired(this.input, viewModelLoadingGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
