package com.jaldenex.android.ui.fragments;

import i.a.a;

public final class PresenterProviderFactory implements a {
  /**
   * Returns a new MyProductFragment on every call; nothing is cached.
   */
  public static MyProductFragment newInstance() {
    return new MyProductFragment();
  }
}
