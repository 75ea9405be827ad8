package com.jaldenex.android.auth.fragments;

import i.a.a;

/**
 * Returns a new fragment each call, with no arguments set.
 */
public final class ForgotPasswordFragmentFactory implements a {
  public static ForgotPasswordFragment newInstance() {
    return new ForgotPasswordFragment();
  }
}
