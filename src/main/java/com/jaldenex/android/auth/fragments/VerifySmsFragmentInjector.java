/*
 * Writes the verifySmsFragment field of a RegisterFragment, so that field has to be reachable from
 * this package.
 */
package com.jaldenex.android.auth.fragments;

public final class VerifySmsFragmentInjector {
  public static void setVerifySmsFragment(RegisterFragment instance,
      RegisterVerifySmsTokenFragment verifySmsFragment) {
    instance.verifySmsFragment = verifySmsFragment;
  }
}
