/*
 * Receives a ForgotPasswordFragment so its fields can be injected.
 */
package com.jaldenex.android.auth.fragments;

public interface ForgotPasswordFragmentComponent {
  void injectFragment(ForgotPasswordFragment forgotPasswordFragment);
}
