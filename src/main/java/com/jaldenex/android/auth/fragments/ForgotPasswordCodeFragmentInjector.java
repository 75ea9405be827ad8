/*
 * Writes the public nextFragment field of a ForgotPasswordCodeFragment, which onCodeValidated
 * later shows once the code is verified.
 */
package com.jaldenex.android.auth.fragments;

public final class ForgotPasswordCodeFragmentInjector {
  public static void setNextFragment(ForgotPasswordCodeFragment instance,
      NewPasswordFragment nextFragment) {
    instance.nextFragment = nextFragment;
  }
}
