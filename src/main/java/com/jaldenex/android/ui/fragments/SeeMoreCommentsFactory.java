package com.jaldenex.android.ui.fragments;

import i.a.a;

public final class SeeMoreCommentsFactory implements a {
  /**
   * Creates the fragment without arguments. Until arguments are set, loadComments binds nothing.
   */
  public static SeeMoreCommentsFragment newInstance() {
    return new SeeMoreCommentsFragment();
  }
}
