/*
 * Binds a logo screen whose root ScrollView holds a fragment container and a logo image; the
 * container and the image are passed up to ImageFrameBinding. It observes no fields and binds no
 * expressions. invalidateAll marks it dirty and a pass just clears the flag. setVariable routes id
 * 20, carrying an AuthViewModel, to setViewModel.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.R;
import com.jaldenex.android.viewmodel.AuthViewModel;

public class LogoScreenBinding extends ImageFrameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdsMap;

    static {
        // Slot 0 is the ScrollView root; FragmentContainer fills slot 1 as a FrameLayout and logo
        // fills slot 2 as an ImageView, three slots in all, as mapBindings is told.
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.FragmentContainer, 1);
        viewIdsMap.put(R.id.logo, 2);
    }

    /**
     * -1L marks everything dirty until the constructor's invalidateAll assigns 2L.
     */
    private long dirtyFlags = -1L;

    private final ScrollView scrollView;

    public LogoScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts,
                viewIdsMap));
    }

    private LogoScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (ImageView) bindings[2]
        );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll, the only method that sets bits.
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (20 == variableId) {
                setViewModel((AuthViewModel) variable);
            }
            else {
                // Any id other than 20 is reported as not taken.
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AuthViewModel ViewModel) {
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
