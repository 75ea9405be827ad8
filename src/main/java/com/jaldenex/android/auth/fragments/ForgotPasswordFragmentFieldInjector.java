/*
 * Assigns ForgotPasswordFragment's package-private stepThreeFragment, which navigateToStepThree
 * adds to the container.
 */
package com.jaldenex.android.auth.fragments;

public final class ForgotPasswordFragmentFieldInjector {

  public static void injectStepThreeFragment(ForgotPasswordFragment fragment,
      ForgotPasswordCodeFragment stepThreeFragment) {
    fragment.stepThreeFragment = stepThreeFragment;
  }
}
