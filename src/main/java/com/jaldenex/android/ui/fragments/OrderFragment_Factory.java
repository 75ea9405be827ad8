/*
 * Creates a new OrderFragment through its no-argument constructor on each call.
 */
package com.jaldenex.android.ui.fragments;

public final class OrderFragment_Factory {

  public static OrderFragment newInstance() {
    return new OrderFragment();
  }
}
