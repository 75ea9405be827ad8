/*
 * Creates a new MyProductFragment on every call, with no arguments attached.
 */
package com.jaldenex.android.ui.fragments;

public final class PresenterProviderFactory {
  public static MyProductFragment newInstance() {
    return new MyProductFragment();
  }
}
