/*
 * Declares the typed view handles for the audio player screen, which a data-binding subclass fills
 * in from its inflated layout. The constructor hands the root view and the count of observed slots
 * to ViewDataBinding and stores each view it keeps in a public final field, so screen code can
 * reach them without a lookup. The single bound value is a yes/no flag. A subclass must implement
 * setViewModel so that a new flag is observed and triggers a rebind.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.marcinmoskala.arcseekbar.ArcSeekBar;
import com.romancha.playpause.PlayPauseView;

/**
 * Cannot be built directly. AudioPlayerBindingImpl supplies the view lookup, the change tracking
 * and the executeBindings pass that uses these fields.
 */
public abstract class AudioPlayerBinding extends ViewDataBinding {
  public final ImageView audioBackwardButton;

  public final ConstraintLayout audioContainer;

  public final ImageView audioForwardButton;

  public final RelativeLayout albumContainer;

  public final ImageView stopAudioButton;

  public final LinearLayout controlsLayout;

  public final FrameLayout frameContainer;

  public final RelativeLayout listButtonLayout;

  public final ShapeableImageView coverImage;

  public final PlayPauseView playPauseView;

  public final ArcSeekBar seekBar;

  public final TextView songDurationText;

  public final TextView songNameText;

  /**
   * This is a nested binding for the included toolbar layout, not a plain view. The parent binding
   * must forward invalidation, lifecycle and pending-binding checks to it.
   */
  public final DetailItemBinding toolbar;

  public final TextView totalDurationText;

  /**
   * An observable flag rather than a plain boolean. The subclass registers a listener on it, so
   * calling set on it later re-runs the visibility bindings without a new setViewModel call.
   */
  protected ObservableBoolean viewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. AudioPlayerBindingImpl
   * passes 2: slot 0 for the toolbar and slot 1 for the flag.
   */
  protected AudioPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView audioBackwardButton, ConstraintLayout audioContainer,
      ImageView audioForwardButton, RelativeLayout albumContainer, ImageView stopAudioButton,
      ImageView clock, LinearLayout controlsLayout, FrameLayout frameContainer,
      RelativeLayout listButtonLayout, ImageView menu, ShapeableImageView coverImage,
      PlayPauseView playPauseView, ArcSeekBar seekBar, TextView songDurationText,
      TextView songNameText, DetailItemBinding toolbar, TextView songDurationText1,
      TextView totalDurationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioBackwardButton = audioBackwardButton;
    this.audioContainer = audioContainer;
    this.audioForwardButton = audioForwardButton;
    this.albumContainer = albumContainer;
    this.stopAudioButton = stopAudioButton;
    this.controlsLayout = controlsLayout;
    this.frameContainer = frameContainer;
    this.listButtonLayout = listButtonLayout;
    this.coverImage = coverImage;
    this.playPauseView = playPauseView;
    this.seekBar = seekBar;
    this.songDurationText = songDurationText;
    this.songNameText = songNameText;
    this.toolbar = toolbar;
    this.totalDurationText = totalDurationText;
  }

  public abstract void setViewModel(ObservableBoolean viewModel);
}
