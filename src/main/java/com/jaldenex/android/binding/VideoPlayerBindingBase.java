/*
 * Holds the views shared by the two video player bindings as public final fields, set once by the
 * constructor from the views each subclass casts out of its bindings array. It adds no binding
 * logic of its own; dirty flags and rebinding stay in the subclasses and in ViewDataBinding.
 */
package com.jaldenex.android.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VideoPlayerBindingBase extends ViewDataBinding {
  /**
   * Root of the player layout, slot 0 in both subclasses.
   */
  public final RelativeLayout playerRoot;

  public final TextView appVideoCurrentTime;

  public final ImageView appVideoPlay;

  public final SeekBar appVideoSeekBar;

  public final RelativeLayout backward;

  public final RelativeLayout cc;

  public final ImageView exoEnterFullscreen;

  public final ImageView exoExitFullscreen;

  public final RelativeLayout forward;

  /**
   * Slot 1 in both subclasses' id maps.
   */
  public final SurfaceView surfaceView;

  public final TextView totalDuration;

  // The fullscreen container is passed in but not kept as a field.
  protected VideoPlayerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout playerRoot, TextView appVideoCurrentTime, ImageView appVideoPlay, SeekBar appVideoSeekBar,
      RelativeLayout backward, RelativeLayout cc, FrameLayout containerFullscreen, ImageView exoEnterFullscreen,
      ImageView exoExitFullscreen, RelativeLayout forward, SurfaceView surfaceView, TextView totalDuration) {
    // The local field count goes to ViewDataBinding; both subclasses pass 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.playerRoot = playerRoot;
    this.appVideoCurrentTime = appVideoCurrentTime;
    this.appVideoPlay = appVideoPlay;
    this.appVideoSeekBar = appVideoSeekBar;
    this.backward = backward;
    this.cc = cc;
    this.exoEnterFullscreen = exoEnterFullscreen;
    this.exoExitFullscreen = exoExitFullscreen;
    this.forward = forward;
    this.surfaceView = surfaceView;
    this.totalDuration = totalDuration;
  }
}
