/*
 * Binds the saved products screen, a RelativeLayout root that includes the toolbar layout and
 * holds a swipe refresh layout, the product recycler and a not-found text. The toolbar binding is
 * a contained child: invalidation, pending checks, the lifecycle owner and each binding pass are
 * forwarded to it. Flag bits are 1 toolbar changed, 2 view model set and 8 full invalidation.
 * executeBindings hands the CounterViewModel to the toolbar as its store when bit 2 or 8 is set,
 * and fills the toolbar icon and title only on bit 8.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaldenex.android.R;
import com.jaldenex.android.viewmodel.CounterViewModel;
import com.jaldenex.android.viewmodel.ProductListViewModel2;

public class SavedProductsBinding extends SavedProductsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        // The root at slot 0 includes R.layout.toolbar tagged "toolbar" at slot 1; the three ids
        // below take slots 2 to 4, matching the count 5 given to mapBindings.
        includedLayouts.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.refreshLayout, 2);
        viewIdMap.put(R.id.savedProductRecycler, 3);
        viewIdMap.put(R.id.not_found_product, 4);
    }

    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout savedProductLayout;

    public SavedProductsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private SavedProductsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means one observed field, the toolbar binding at local id 0; the arguments are
        // not-found text 4, refresh layout 2, recycler 3 and toolbar 1.
        super(bindingComponent, root, 1, (TextView) bindings[4], (SwipeRefreshLayout) bindings[2], (RecyclerView) bindings[3], (DetailItemBinding) bindings[1]);
        this.savedProductLayout = (RelativeLayout) bindings[0];
        this.savedProductLayout.setTag((Object) null);
        // Registering the toolbar as a contained binding ties its rebinding to this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits 1 and 2 can stay clear here because 8 alone satisfies both masks tested in
            // executeBindings.
            this.dirtyFlags = 8;
        }
        // The toolbar is invalidated too, so its own bindings rerun, not only the values pushed
        // from here.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar gets the same lifecycle owner as the screen; without this call it
        // would keep no owner of its own.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 17 binds the view model and 20 the listener; any other id returns false.
        switch (variableId) {

            case 17:
                setViewModel((CounterViewModel) variable);
                return true;
            case 20:
                setListener((ProductListViewModel2) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((DetailItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(DetailItemBinding toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 is not tested in executeBindings, so after a toolbar change it is only
                // cleared on the next pass.
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setListener(@Nullable ProductListViewModel2 listener) {
    }

    @Override
    public void setViewModel(@Nullable CounterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 falls under mask 10 in executeBindings, which resends the model to the
            // toolbar.
            this.dirtyFlags |= 2;
        }
        // Announcing id 17 lets observers of this variable react before the rebind is scheduled.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset under the lock, so updates arriving mid-pass set new bits and
        // trigger another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 10 is 2|8: the store is passed on a new model or a full refresh; flags of 1 (toolbar
        // change only) skip it.
        if ((dirtyFlags & 10) != 0) {
            this.toolbar.setStore(this.viewModel);
        }
        if ((dirtyFlags & 8) != 0) {

            // The icon and title are fixed resources, so they are set only on a full invalidation.
            this.toolbar.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_right_arrow));
            this.toolbar.setTitle(getRoot().getResources().getString(R.string.my_favorite));
        }
        // Runs the toolbar's pending bindings in this same pass so the store, icon and title take
        // effect at once.
        ViewDataBinding.executeBindingsOn((ViewDataBinding) this.toolbar);
    }
}
