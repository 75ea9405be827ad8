/*
 * Binds the store list screen, whose app bar includes the toolbar layout as a nested
 * DetailItemBinding. The outer binding drives the nested one: invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings all forward to the toolbar, so both refresh in the same
 * pass. A full rebind sets the toolbar's icon and title from resources, and each CounterViewModel
 * change passes that model to the toolbar through setStore.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jaldenex.android.R;
import com.jaldenex.android.viewmodel.CategoryViewModel2;
import com.jaldenex.android.viewmodel.CounterViewModel;

public class StoreListBindingImpl extends StoreListBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout root;
    private final AppBarLayout appBar;
    // Dirty flags: 1 toolbar, 2 view model, 8 full rebind.
    private long mDirtyFlags;

    public StoreListBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Eleven slots: 0 is the CoordinatorLayout root, 1 the app bar, 2 the included toolbar
        // binding, and 3 to 10 come from sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private StoreListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved; onFieldChange treats slot 0 as the toolbar.
        super(bindingComponent, root, 1, (RecyclerView)  bindings[5], (DetailItemBinding)  bindings[2], (LinearLayout)  bindings[8], (LinearLayout)  bindings[3], (RecyclerView)  bindings[10], (ProgressBar)  bindings[7], (RelativeLayout)  bindings[6], (MaterialSpinner)  bindings[9], (RecyclerView)  bindings[4]);
        this.mDirtyFlags = -1;
        this.root = (CoordinatorLayout)  bindings[0];
        this.root.setTag((Object) null);
        this.appBar = (AppBarLayout)  bindings[1];
        this.appBar.setTag((Object) null);
        // Makes this binding the toolbar's container, so the toolbar's rebind requests go through
        // this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone gives a full rebind because both masks tested in executeBindings (8 and
            // 10) include it.
            this.mDirtyFlags = 8;
        }
        // The toolbar is invalidated as well, so its own views are rebound in the same pass.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested toolbar counts even when this binding's own flags are clear.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 18 takes the CounterViewModel and id 20 the CategoryViewModel2; any other id returns
        // false.
        if (18 == variableId) {
            setViewModel((CounterViewModel) variable);
            return true;
        }

        if (20 == variableId) {
            setMoreViewModel((CategoryViewModel2) variable);
            return true;
        }

        return false;
    }

    @Override
    public void setViewModel(CounterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 makes the next pass give the new model to the toolbar through setStore.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setMoreViewModel(CategoryViewModel2 moreViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch(localFieldId) {
            case 0:
                changed = this.onChangeToolbar((DetailItemBinding) object, fieldId);
                break;
        }
        return changed;
    }

    /**
     * fieldId 0 sets bit 1 and returns true, so a rebind is scheduled; other field ids are
     * ignored.
     */
    private boolean onChangeToolbar(DetailItemBinding mToolbar, int fieldId) {
        boolean changed = false;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }
            changed = true;
        }
        return changed;
    }

    @Override
    protected void executeBindings() {
        long mOldDirtyFlags;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so a change during the pass
            // sets new bits for the next one.
            mOldDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CounterViewModel vm = this.viewModel;

        // On a full rebind only, the store icon and the title string are loaded through the root's
        // context and set on the toolbar.
        if ((mOldDirtyFlags & 8) != 0) {
            DetailItemBinding toolbar = this.toolbar;
            toolbar.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_store));
            toolbar.setTitle(this.getRoot().getResources().getString(R.string.jaldenex));
        }
        // Mask 10 is bits 2 and 8: the model is passed on a view model change or a full rebind,
        // and it is null if setViewModel was never called.
        if ((mOldDirtyFlags & 10) != 0) {
            this.toolbar.setStore(vm);
        }
        // Runs on every pass, so the toolbar's pending bindings are applied together with this
        // binding's updates.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The toolbar gets the same lifecycle owner, so its LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    static {
        // The included toolbar layout is declared under index 1 (the app bar) and placed in slot
        // 2; eleven matches the slot count passed to mapBindings.
        sIncludes = new IncludedLayouts(11);
        int[] includeIndexes = { 2 };

        sIncludes.setIncludes(1, new String[] { "toolbar" }, includeIndexes, new int[] { R.layout.toolbar });

        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot used by the constructor's casts; slot 7 is the progress bar and
        // slot 6 is its container.
        sViewsWithIds.put(R.id.main_store_rl, 3);
        sViewsWithIds.put(R.id.topCategoryRecyclerView, 4);
        sViewsWithIds.put(R.id.allCategoryRecycler, 5);
        sViewsWithIds.put(R.id.progressContainer, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.layout_more_base, 8);
        sViewsWithIds.put(R.id.spinner, 9);
        sViewsWithIds.put(R.id.moreListRecycler, 10);
    }
}
