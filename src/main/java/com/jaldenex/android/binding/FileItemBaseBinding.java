/*
 * Abstract data-binding base for a file row layout: the constructor passes the binding component,
 * root view and local field count to ViewDataBinding and keeps the ConstraintLayout argument as
 * the public root field.
 */
package com.jaldenex.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FileItemBaseBinding extends ViewDataBinding {
  /**
   * Final and public, so callers reach the row's root layout directly once the binding is built.
   */
  public final ConstraintLayout root;

  protected FileItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                Barrier barrier, LottieAnimationView blast, ImageView deleteFile,
                                TextView fileTime, TextView fileVolume, TextView nameFile,
                                ImageView pal, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

}
