package com.jaldenex.android.ui.fragments;

import i.a.a;

public final class OrderFragment_Factory implements a {

  /**
   * Leaves router unset; OrderFragmentFieldInjector assigns it separately.
   */
  public static OrderFragment newInstance() {
    return new OrderFragment();
  }
}
