/*
 * Binds a wallet form. An included toolbar layout becomes a nested DetailItemBinding, the form
 * model's loading LiveData drives validateRequired on searchInput, and a CounterViewModel is
 * forwarded to the toolbar. The setters and change callbacks set dirty bits: 1 for the toolbar, 2
 * for the loading value, 4 for the navigator, 8 for the form model and 16 for invalidate-all.
 * executeBindings takes and clears these bits, re-registers the LiveData observer, applies the
 * affected updates and then runs the toolbar's own pending bindings. invalidateAll and the
 * lifecycle owner are passed on to the toolbar so both bindings stay in step.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.R;
import com.jaldenex.android.viewmodel.BaseViewModel;
import com.jaldenex.android.viewmodel.CounterViewModel;
import com.jaldenex.android.viewmodel.ImageBindings;
import com.jaldenex.android.viewmodel.SearchViewModel;

public class WalletBinding extends FormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Slot 1, the ConstraintLayout, includes the toolbar layout, whose binding is stored in
        // slot 3.
        sIncludes.setIncludes(1, new String[]{"toolbar"}, new int[]{3}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 4);
        sViewsWithIds.put(R.id.linearLayout, 5);
        sViewsWithIds.put(R.id.textView3, 6);
        sViewsWithIds.put(R.id.textView4, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.walletRecycler, 9);
        sViewsWithIds.put(R.id.present_code, 10);
        sViewsWithIds.put(R.id.pay_btn, 11);
        sViewsWithIds.put(R.id.view, 12);
    }

    public WalletBinding(DataBindingComponent bindingComponent, View root) {
        // 13 slots must match the IncludedLayouts size and the highest mapped index plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private WalletBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: field 0 is the toolbar binding and field 1 is the loading LiveData,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2, (EditText) bindings[2], (ImageView) bindings[4], (LinearLayout) bindings[5], (AppCompatButton) bindings[11], (AppCompatButton) bindings[10], (NestedScrollView) bindings[0], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (DetailItemBinding) bindings[3], (View) bindings[12], (RecyclerView) bindings[9]);
        this.searchInput.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[1];
        this.mRoot.setTag(null);
        this.contentScroll.setTag(null);
        // Registers the toolbar as local field 0, so its property changes reach
        // onToolbarBindingChanged.
        setContainedBinding(this.headerToolbar);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onToolbarBindingChanged(DetailItemBinding toolbarBinding, int propertyId) {
        // Property id 0 means the whole observed object changed. Other property ids are ignored
        // and report no change.
        if (propertyId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called when the observed loading LiveData emits a value. It sets bit 2, which falls within
     * the mask 26 used in executeBindings.
     */
    private boolean onBalanceLiveDataChanged(androidx.lifecycle.MutableLiveData<Boolean> balanceLiveData, int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 16, then invalidates the toolbar too so its views are rebuilt in the
            // same pass.
            this.mDirtyFlags = 16L;
        }
        this.headerToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onToolbarBindingChanged((DetailItemBinding) object, fieldId);
            case 1:
                return onBalanceLiveDataChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The toolbar needs the same owner for any LiveData it observes. Without this call it
        // would not follow the lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 17 is the navigator and 20 is the form model. Other ids return false.
        if (17 == variableId) {
            setFormNavigator((CounterViewModel) variable);
        } else if (20 != variableId) {
            return false;
        } else {
            setFormModel((SearchViewModel) variable);
        }
        return true;
    }

    @Override
    public void setFormNavigator( CounterViewModel CounterViewModel) {
        this.mFormNavigator = CounterViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setFormModel( SearchViewModel SearchViewModel) {
        this.mFormModel = SearchViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean valid;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CounterViewModel storeModel = this.mFormNavigator;
        BaseViewModel formModel = this.mFormModel;
        // True when the navigator was replaced (bit 4) or everything was invalidated (bit 16).
        boolean navigatorChanged = (dirtyFlags & 20) != 0;
        // Mask 26 is bits 2, 8 and 16: the loading value changed, the form model was replaced, or
        // a full invalidation.
        long formModelLoading = dirtyFlags & 26;
        if (formModelLoading != 0) {
            LiveData<Boolean> loading;
            if (formModel != null) {
                loading = formModel.loading;
            } else {
                loading = null;
            }
            // Moves the observer for local field 1 to the current model's loading LiveData. A null
            // model passes null and stops observing.
            updateLiveDataRegistration(1, loading);
            Boolean loadingValue;
            if (loading != null) {
                loadingValue = loading.getValue();
            } else {
                loadingValue = null;
            }
            // A LiveData with no value yet, or no LiveData at all, unboxes to false.
            valid = ViewDataBinding.safeUnbox(loadingValue);
        } else {
            valid = false;
        }
        if (formModelLoading != 0) {
            ImageBindings.validateRequired(this.searchInput, valid);
        }
        if ((dirtyFlags & 16) != 0) {
            // The icon and title are constants, so they are written only on full invalidation.
            this.headerToolbar.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_right_arrow));
            this.headerToolbar.setTitle(getRoot().getResources().getString(R.string.wallet));
        }
        if (navigatorChanged) {
            this.headerToolbar.setStore(storeModel);
        }
        // Runs after the toolbar setters so their changes are applied in this same pass, not on a
        // later frame.
        executeBindingsOn(this.headerToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending if either this binding or the nested toolbar still has
        // unapplied changes.
        if (this.headerToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
