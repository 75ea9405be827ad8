/*
 * Binds a layout of five images placed by four guidelines, and no observable data is tracked.
 * executeBindings only clears the dirty flags. A ToggleViewModel can be passed under variable id
 * 20, but setItem keeps nothing, so the views stay as inflated.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.R;
import com.jaldenex.android.viewmodel.ToggleViewModel;

public class GuidelineLayoutBinding extends GuidedImageBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray viewIdMap;
    static {
        sIncludes = null;
        // Every view other than the root is found by id, into slots 1 to 9. With slot 0 for the
        // root, this is why mapBindings asks for 10 slots.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.top_left, 1);
        viewIdMap.put(R.id.top_right, 2);
        viewIdMap.put(R.id.logo, 3);
        viewIdMap.put(R.id.bottom_left, 4);
        viewIdMap.put(R.id.bottom_right, 5);
        viewIdMap.put(R.id.guideline, 6);
        viewIdMap.put(R.id.guideline4, 7);
        viewIdMap.put(R.id.guideline2, 8);
        viewIdMap.put(R.id.guideline3, 9);
    }


    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public GuidelineLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, viewIdMap));
    }
    private GuidelineLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observable slots. The slot order follows the base constructor's parameters,
        // not the map; for example, slot 4 (bottom_left) is passed first and slot 3 (logo)
        // seventh.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (Guideline) bindings[6]
                , (Guideline) bindings[8]
                , (Guideline) bindings[9]
                , (Guideline) bindings[7]
                , (ImageView) bindings[3]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value marks a pending rebind, and 0x2 is the only bit this class sets.
            dirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 20 is accepted and cast to ToggleViewModel, which throws for any other type. Any
        // other id returns false.
        if (20 == variableId) {
            setItem((ToggleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ToggleViewModel item) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, so hasPendingBindings stays false until
            // invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }
}
