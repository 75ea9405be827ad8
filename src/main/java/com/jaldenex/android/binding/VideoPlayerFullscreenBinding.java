/*
 * Binds the fullscreen video player layout with the same id-to-slot map and the same base
 * constructor call as VideoPlayerBinding, so the same VideoPlayerBindingBase fields are filled
 * from this layout's views. It has no variables or observed fields: invalidateAll sets bit 1,
 * requestRebind schedules a pass, and executeBindings only clears the bit.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.R;

public class VideoPlayerFullscreenBinding extends VideoPlayerBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        // Slots 1 to 11 must agree with the bindings[] casts in the private constructor; a view
        // missing from the layout leaves its slot null, and the matching base field null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surfaceView, 1);
        sViewsWithIds.put(R.id.cc, 2);
        sViewsWithIds.put(R.id.app_video_currentTime, 3);
        sViewsWithIds.put(R.id.total_duration, 4);
        sViewsWithIds.put(R.id.app_video_seekBar, 5);
        sViewsWithIds.put(R.id.backward, 6);
        sViewsWithIds.put(R.id.app_video_play, 7);
        sViewsWithIds.put(R.id.forward, 8);
        sViewsWithIds.put(R.id.container_fullscreen, 9);
        sViewsWithIds.put(R.id.exo_enter_fullscreen, 10);
        sViewsWithIds.put(R.id.exo_exit_fullscreen, 11);
    }

    public VideoPlayerFullscreenBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root at 0 plus the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private VideoPlayerFullscreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the root's tag is cleared; the other views are found by id, not by tag.
        super(bindingComponent, root, 0, (RelativeLayout)bindings[0], (TextView)bindings[3], (ImageView)bindings[7], (SeekBar)bindings[5], (RelativeLayout)bindings[6], (RelativeLayout)bindings[2], (FrameLayout)bindings[9], (ImageView)bindings[10], (ImageView)bindings[11], (RelativeLayout)bindings[8], (SurfaceView)bindings[1], (TextView)bindings[4]);
        this.playerRoot.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id as set and stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so the pass only clears the flags that hasPendingBindings checks.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }
}
