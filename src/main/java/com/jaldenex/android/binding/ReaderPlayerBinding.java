/*
 * Abstract base for a reader screen that pairs a PDFView with playback and page controls. These
 * include a PlayPauseView, play, navigation, menu and close icons, a page EditText, a SeekBar and
 * page label, a switch, an action button and a bottom-sheet layout. It declares no variables and
 * only stores the final view references a subclass constructor supplies. Code outside reaches the
 * views through the public fields.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.romancha.playpause.PlayPauseView;

public abstract class ReaderPlayerBinding extends ViewDataBinding {
  public final ImageView menuIcon;

  public final PlayPauseView playPauseView;

  public final ImageView playIcon;

  public final ImageView backIcon;

  public final ImageView nextIcon;

  public final ImageView prevIcon;

  public final AppCompatButton actionButton;

  public final ImageView closeIcon;

  public final EditText pageInput;

  /**
   * The document surface, taken from the pdfView parameter.
   */
  public final PDFView pdfView;

  /**
   * The bottom-sheet content, taken from the layoutBottomSheet parameter.
   */
  public final LinearLayout layoutBottomSheet;

  public final SeekBar seekBar;

  public final TextView pageLabel;

  public final SwitchMaterial switchView;

  /**
   * Each field is set from the parameter of the same name, so a subclass must pass views in
   * parameter order, which differs from field order.
   */
  protected ReaderPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchMaterial switchView, ImageView backIcon, RelativeLayout document,
      FrameLayout frameLayoutBottomSheet, ImageView closeIcon, ImageView playIcon, ImageView prevIcon,
      LinearLayout controlsLayout, AppCompatButton actionButton, ImageView nextIcon,
      EditText pageInput, PDFView pdfView, LinearLayout layoutBottomSheet,
      PlayPauseView playPauseView, ImageView menuIcon, SeekBar seekBar, TextView pageLabel) {
    // The superclass takes the root and the number of observed local fields the subclass reserves.
    super(_bindingComponent, _root, _localFieldCount);
    this.menuIcon = menuIcon;
    this.playPauseView = playPauseView;
    this.playIcon = playIcon;
    this.backIcon = backIcon;
    this.nextIcon = nextIcon;
    this.prevIcon = prevIcon;
    this.actionButton = actionButton;
    this.closeIcon = closeIcon;
    this.pageInput = pageInput;
    this.pdfView = pdfView;
    this.layoutBottomSheet = layoutBottomSheet;
    this.seekBar = seekBar;
    this.pageLabel = pageLabel;
    this.switchView = switchView;
  }
}
