/*
 * Maps the reader settings layout's fifteen views into ReaderConfigBinding's fields. The layout
 * has no binding expressions: the only tagged view is the root, and the other fourteen are found
 * by id. With no variables or observables, each rebind pass just clears the dirty flags.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.folioreader.util.StyleableTextView;
import com.jaldenex.android.R;

public class ReaderConfigBindingImpl extends ReaderConfigBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 14 follow layout order; the constructor reorders them into the superclass's
        // parameter order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.day_mode, 1);
        sViewsWithIds.put(R.id.view_config_ib_night_mode, 2);
        sViewsWithIds.put(R.id.view3, 3);
        sViewsWithIds.put(R.id.view_config_font_andada, 4);
        sViewsWithIds.put(R.id.view_config_font_lato, 5);
        sViewsWithIds.put(R.id.view_config_font_lora, 6);
        sViewsWithIds.put(R.id.view_config_font_raleway, 7);
        sViewsWithIds.put(R.id.view4, 8);
        sViewsWithIds.put(R.id.view_config_iv_label_font_small, 9);
        sViewsWithIds.put(R.id.view_config_iv_label_font_big, 10);
        sViewsWithIds.put(R.id.view_config_font_size_seek_bar, 11);
        sViewsWithIds.put(R.id.view5, 12);
        sViewsWithIds.put(R.id.buttonVertical, 13);
        sViewsWithIds.put(R.id.buttonHorizontal, 14);
    }

    /**
     * Starts at -1, so the binding counts as pending until the first pass; invalidateAll narrows
     * the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ReaderConfigBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull
    View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ReaderConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: slot 1 day_mode becomes mDayModeButton and slot 2
        // view_config_ib_night_mode becomes mNightModeButton. Slot 12 view5 is the third divider,
        // so it becomes mDayModeDivider, and slots 13 and 14 become the vertical and horizontal
        // buttons. Slot 10 is passed as bigImg and slot 9 as smallImg, matching the font_big and
        // font_small ids.
        super(bindingComponent, root, 0, (StyleableTextView) bindings[13], (StyleableTextView) bindings[14],
                (ConstraintLayout) bindings[0],
                (ImageButton) bindings[2],
                (View) bindings[3],
                (View) bindings[8],
                (View) bindings[12],
                (com.folioreader.ui.view.StyleableTextView) bindings[4],
                (com.folioreader.ui.view.StyleableTextView) bindings[5],
                (com.folioreader.ui.view.StyleableTextView) bindings[6],
                (com.folioreader.ui.view.StyleableTextView) bindings[7],
                (SeekBar) bindings[11],
                (ImageButton) bindings[1],
                (ImageView) bindings[10],
                (ImageView) bindings[9]);
        // mRoot was set by the superclass from slot 0; clearing its tag removes the marker
        // mapBindings used.
        this.mRoot.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only resets the flags, leaving hasPendingBindings false
        // until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
