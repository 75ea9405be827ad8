/*
 * Declares two panel containers, each with an image, for a two-panel layout, and exposes only the
 * panels as fields.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class TwoPanelBinding extends ViewDataBinding {
  public final RelativeLayout leftPanel;

  public final RelativeLayout rightPanel;

  /**
   * The panel images are received but not kept, so screen code reaches them only through the
   * panels' own view lookup.
   */
  protected TwoPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout leftPanel, ImageView leftPanelImage, RelativeLayout rightPanel,
      ImageView rightPanelImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
  }
}
