/*
 * Binds an about screen made of a root ConstraintLayout, a justified text view and an included
 * toolbar layout. The toolbar binding gets a title, an arrow icon and the CounterViewModel.
 * Setters and change callbacks only OR bits into dirtyFlags under the object lock and request a
 * rebind. executeBindings then snapshots and clears those bits and pushes into the toolbar only
 * the values they cover. invalidateAll and setLifecycleOwner are passed on to the toolbar so both
 * bindings stay in step.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.jaldenex.android.BR;
import com.jaldenex.android.R;
import com.jaldenex.android.viewmodel.CounterViewModel;

import icegroup.textviewjustify.TextViewJustify;

public class AboutBinding extends TextJustifyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIdsMap;

    static {
        // Three binding slots: the include inside slot 0, the root, fills slot 1 with a binding
        // for the toolbar layout.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(0, new String[] {"toolbar"}, new int[] {1}, new int[] {R.layout.toolbar});
        viewIdsMap = new SparseIntArray();
        // The view with this id goes into slot 2, which the constructor casts to TextViewJustify.
        viewIdsMap.put(R.id.about_jaldenex, 2);
    }

    /**
     * Bits: 0x1 toolbar changed, 0x2 view model set, 0x4 full refresh. The field starts with every
     * bit set until the constructor's invalidateAll assigns 0x4.
     */
    private long dirtyFlags = -1L;

    public AboutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts,
                viewIdsMap));
    }

    private AboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields; local id 0 is the toolbar, as dispatched in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (TextViewJustify) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (DetailItemBinding) bindings[1]
        );
        this.root.setTag(null);
        setContainedBinding(toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x2 is dropped; that is harmless
                // because the view model branch tests mask 0x6, which includes 0x4.
                dirtyFlags = 4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 17 is the same id that setViewModel reports through notifyPropertyChanged; any
            // other id returns false so the caller knows it was not taken.
            if (17 == variableId) {
                setViewModel((CounterViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CounterViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((DetailItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(DetailItemBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared in one locked step, so a setter that runs during this
            // pass marks bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CounterViewModel viewModel = this.viewModel;
        java.lang.String javaLangStringResourceGetStringAboutTitle = null;

        if ((dirtyFlags & 0x4L) != 0) {
            javaLangStringResourceGetStringAboutTitle = getRoot().getResources().getString(R.string.about_jaldenex);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The title and icon never change, so they are set only on a full refresh (0x4).
            this.toolbar.setTitle(javaLangStringResourceGetStringAboutTitle);
            this.toolbar.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_right_arrow));
        }
        // Runs when the view model was set (0x2) or on a full refresh; with flags 0x2 alone, this
        // is the only branch that runs.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbar.setStore(viewModel);
        }
        // Flushes the toolbar's own pending bindings in every pass, including a pass started only
        // by the 0x1 toolbar bit.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
}
