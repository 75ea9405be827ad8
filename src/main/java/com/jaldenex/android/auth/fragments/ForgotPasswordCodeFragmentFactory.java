package com.jaldenex.android.auth.fragments;

import i.a.a;

public final class ForgotPasswordCodeFragmentFactory implements a {
  /**
   * Returns a fresh instance per call, with nextFragment still unset.
   */
  public static ForgotPasswordCodeFragment create() {
    return new ForgotPasswordCodeFragment();
  }
}
