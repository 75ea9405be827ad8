/*
 * Binds the audio player layout to an ObservableBoolean. When the flag is true, the album
 * container is hidden and the total-duration text is shown; when it is false, the reverse. The
 * constructor maps the inflated views into slots and links the included toolbar binding. Setters
 * and change callbacks set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits, applies only the view updates they call for, and finally runs the
 * toolbar's own pending bindings. Bit 0x1 marks a toolbar change, 0x2 a flag change and 0x4 a full
 * refresh.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;
import com.marcinmoskala.arcseekbar.ArcSeekBar;
import com.jaldenex.android.R;
import com.romancha.playpause.PlayPauseView;

public class AudioPlayerBindingImpl extends com.jaldenex.android.binding.AudioPlayerBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The array has 18 slots, 0 to 17. The root view in slot 0 contains the toolbar include, whose
    // binding lands in slot 3 and is inflated from R.layout.toolbar.
    includedLayouts = new ViewDataBinding.IncludedLayouts(18);
    includedLayouts.setIncludes(0, new String[] {"toolbar"},
        new int[] {3}, new int[] {R.layout.toolbar});
    sViewsWithIds = new SparseIntArray();
    // Each view id maps to its slot in the bindings array. Slots 0 to 3 are not in this map: they
    // come from the layout's binding tags and from the include.
    sViewsWithIds.put(R.id.cotainer_framm, 4);
    sViewsWithIds.put(R.id.audio_container, 5);
    sViewsWithIds.put(R.id.mp3Image, 6);
    sViewsWithIds.put(R.id.songDuration, 7);
    sViewsWithIds.put(R.id.totalDuration, 8);
    sViewsWithIds.put(R.id.seekBar, 9);
    sViewsWithIds.put(R.id.songName, 10);
    sViewsWithIds.put(R.id.btnStopAudio, 11);
    sViewsWithIds.put(R.id.listBtn, 12);
    sViewsWithIds.put(R.id.menu, 13);
    sViewsWithIds.put(R.id.play_pause_view, 14);
    sViewsWithIds.put(R.id.audio_backward, 15);
    sViewsWithIds.put(R.id.audio_forward, 16);
    sViewsWithIds.put(R.id.clock, 17);
  }
  /**
   * All bits are set until the constructor's invalidateAll replaces them with the full-refresh
   * bit.
   */
  private long mDirtyFlags = -1L;

  public AudioPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, sViewsWithIds));
  }
  private AudioPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the slot numbers above. For example, slot 15 (audio_backward) becomes
    // audioBackwardButton, and slot 2 becomes albumContainer.
    super(bindingComponent, root, 2
        , (ImageView) bindings[15]
        , (ConstraintLayout) bindings[5]
        , (ImageView) bindings[16]
        , (RelativeLayout) bindings[2]
        , (ImageView) bindings[11]
        , (ImageView) bindings[17]
        , (LinearLayout) bindings[0]
        , (FrameLayout) bindings[4]
        , (RelativeLayout) bindings[12]
        , (ImageView) bindings[13]
        , (ShapeableImageView) bindings[6]
        , (PlayPauseView) bindings[14]
        , (ArcSeekBar) bindings[9]
        , (TextView) bindings[7]
        , (TextView) bindings[10]
        , (DetailItemBinding) bindings[3]
        , (TextView) bindings[8]
        , (TextView) bindings[1]
        );
    // The tags that mapBindings used to locate these views are cleared once the views are found.
    this.albumContainer.setTag(null);
    this.controlsLayout.setTag(null);
    // Links the included toolbar binding to this one, so the toolbar's rebind requests go through
    // this binding.
    setContainedBinding(this.toolbar);
    this.totalDurationText.setTag(null);
    setRootTag(root);
    // Schedules the first full bind. Before it runs, the views show only their layout defaults.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The value is assigned rather than ORed, because 0x4 alone already makes every section of
        // executeBindings run: the 0x6 mask includes it.
        mDirtyFlags = 0x4L;
    }
    // The toolbar is invalidated as well, because executeBindings finishes by running the
    // toolbar's pending bindings.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reports pending work if either this binding's bits or the nested toolbar still need a
      // pass.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 3 is accepted. Any other id returns false, so a generic caller can tell
    // that this layout has no such variable.
    if (3 == variableId) {
      setViewModel((ObservableBoolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(ObservableBoolean ViewModel) {
    // Moves the listener in slot 1 to the new flag and drops the old one. Later set calls on the
    // new flag reach onChangeViewModel.
    updateRegistration(1, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the toolbar binding and slot 1 is the flag. Returning true asks the library to
    // schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((DetailItemBinding) object, fieldId);
      case 1 :
        return onChangeViewModel((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(ObservableBoolean ViewModel, int fieldId) {
    // Field id 0 is the whole-value change that ObservableBoolean reports when it is set. Any
    // other id is ignored and causes no rebind.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeToolbar(DetailItemBinding Toolbar, int fieldId) {
    if (fieldId == 0) {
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
      // The bits are copied and cleared under the lock, so a change arriving during this pass sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableBoolean viewModel = this.viewModel;
    int albumContainerVisibility = 0;
    int totalDurationVisibility = 0;

    // The 0x6 mask means the flag changed (0x2) or a full refresh is pending (0x4). A null flag
    // reads as false.
    if ((dirtyFlags & 0x6L) != 0) {
        boolean viewModelGetIsPlaying = false;
        if (viewModel != null) {
            // read viewModel.get()
            viewModelGetIsPlaying = viewModel.get();
        }
        if((dirtyFlags & 0x6L) != 0) {
            if(viewModelGetIsPlaying) {
                    // These bits go only into the local copy, which was already cleared from
                    // mDirtyFlags, so they do not carry over to a later pass.
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
        }

            // read viewModel.get() ? View.VISIBLE : View.INVISIBLE
            totalDurationVisibility = ((viewModelGetIsPlaying) ? (View.VISIBLE) : (View.INVISIBLE));
            // read viewModel.get() ? View.INVISIBLE : View.VISIBLE
            albumContainerVisibility = ((viewModelGetIsPlaying) ? (View.INVISIBLE) : (View.VISIBLE));
    }

    if ((dirtyFlags & 0x6L) != 0) {
        this.albumContainer.setVisibility(albumContainerVisibility);
        this.totalDurationText.setVisibility(totalDurationVisibility);
    }
    // These toolbar values are constants, so they are applied only on a full refresh (0x4), never
    // on a flag change.
    if ((dirtyFlags & 0x4L) != 0) {
        this.toolbar.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_right_arrow));
        this.toolbar.setEnabled(false);
        this.toolbar.setSelected(false);
    }
    // Runs the toolbar's own pending bindings after this binding has set the toolbar's icon and
    // states.
    executeBindingsOn(toolbar);
  }
}
