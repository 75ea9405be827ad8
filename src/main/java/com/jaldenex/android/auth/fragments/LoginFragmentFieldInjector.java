/*
 * Assigns LoginFragment's package-private forgotPasswordFragment and registerFragment, the
 * instances its click and account-not-found handlers push onto the back stack.
 */
package com.jaldenex.android.auth.fragments;

public final class LoginFragmentFieldInjector {

  public static void injectForgotPasswordFragment(LoginFragment fragment,
      ForgotPasswordFragment forgotPasswordFragment) {
    fragment.forgotPasswordFragment = forgotPasswordFragment;
  }

  public static void injectRegisterFragment(LoginFragment fragment,
      RegisterFragment registerFragment) {
    fragment.registerFragment = registerFragment;
  }
}
