/*
 * Builds a ForgotPasswordCodeFragment through its empty constructor, with nextFragment not yet
 * assigned.
 */
package com.jaldenex.android.auth.fragments;

public final class ForgotPasswordCodeFragmentFactory {
  public static ForgotPasswordCodeFragment create() {
    return new ForgotPasswordCodeFragment();
  }
}
