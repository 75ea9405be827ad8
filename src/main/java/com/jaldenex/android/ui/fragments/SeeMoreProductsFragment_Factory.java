package com.jaldenex.android.ui.fragments;

import i.a.a;

public final class SeeMoreProductsFragment_Factory implements a {

  /**
   * Leaves orderFragment and fallbackFragment unset, and navigateToCart passes them on as they
   * stand.
   */
  public static SeeMoreProductsFragment newInstance() {
    return new SeeMoreProductsFragment();
  }
}
