/*
 * Binds a PDF reader layout that declares no binding variables. It maps 17 id-bearing views plus
 * the root into an 18-slot array and passes them to the ReaderPlayerBinding constructor. Its
 * binding cycle only clears a dirty flag. setVariable reports every id as handled and
 * executeBindings writes nothing to the views, so all view behaviour comes from code that uses the
 * exposed fields.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jaldenex.android.R;
import com.romancha.playpause.PlayPauseView;

public class PdfViewerBinding extends ReaderPlayerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;
    private final RelativeLayout mRoot;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets its own slot from 1 to 17. Slot 0 is reserved for the RelativeLayout root.
        sViewsWithIds.put(R.id.pdfView, 1);
        sViewsWithIds.put(R.id.auto_change_page, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.previousBtn, 4);
        sViewsWithIds.put(R.id.nextBtn, 5);
        sViewsWithIds.put(R.id.goTo, 6);
        sViewsWithIds.put(R.id.gotoBtn, 7);
        sViewsWithIds.put(R.id.totalPage, 8);
        sViewsWithIds.put(R.id.page, 9);
        sViewsWithIds.put(R.id.playContainer, 10);
        sViewsWithIds.put(R.id.backward, 11);
        sViewsWithIds.put(R.id.play_pause_view, 12);
        sViewsWithIds.put(R.id.forward, 13);
        sViewsWithIds.put(R.id.seekBar, 14);
        sViewsWithIds.put(R.id.container_fullscreen, 15);
        sViewsWithIds.put(R.id.exo_enter_fullscreen, 16);
        sViewsWithIds.put(R.id.exo_exit_fullscreen, 17);
    }

    public PdfViewerBinding(DataBindingComponent bindingComponent, View root) {
        // 18 is the root plus the 17 mapped ids. It must grow if an id is added above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private PdfViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, slot 2,
        // the auto_change_page switch, is passed first.
        super(bindingComponent, root, 0, (SwitchMaterial) bindings[2], (ImageView) bindings[11], (RelativeLayout) bindings[3], (FrameLayout) bindings[15], (ImageView) bindings[16], (ImageView) bindings[17], (ImageView) bindings[13], (LinearLayout) bindings[6], (AppCompatButton) bindings[7], (ImageView) bindings[5], (EditText) bindings[9], (PDFView) bindings[1], (LinearLayout) bindings[10], (PlayPauseView) bindings[12], (ImageView) bindings[4], (SeekBar) bindings[14], (TextView) bindings[8]);
        this.mRoot = (RelativeLayout) bindings[0];
        // Clears the root's binding tag once mapBindings has found it.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses. Setting it makes hasPendingBindings true
            // until the next executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value, so callers setting variables on this
        // layout never see a failure.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from variables, so a pass only marks the binding clean.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending only between invalidateAll and the following executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
