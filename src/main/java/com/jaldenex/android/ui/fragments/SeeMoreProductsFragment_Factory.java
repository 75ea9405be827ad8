/*
 * Creates a new SeeMoreProductsFragment through its no-argument constructor on each call.
 */
package com.jaldenex.android.ui.fragments;

public final class SeeMoreProductsFragment_Factory {

  public static SeeMoreProductsFragment newInstance() {
    return new SeeMoreProductsFragment();
  }
}
