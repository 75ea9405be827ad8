/*
 * Creates a new LoginFragment with no arguments set.
 */
package com.jaldenex.android.auth.fragments;

public final class LoginFragmentFactory {
  public static LoginFragment newInstance() {
    return new LoginFragment();
  }
}
