/*
 * Creates a new ForgotPasswordFragment with no arguments set.
 */
package com.jaldenex.android.auth.fragments;

public final class ForgotPasswordFragmentFactory {
  public static ForgotPasswordFragment newInstance() {
    return new ForgotPasswordFragment();
  }
}
