/*
 * Declares a single callback that receives a ForgotPasswordCodeFragment whose next-fragment
 * dependency is to be filled.
 */
package com.jaldenex.android.auth.fragments;

public interface ForgotPasswordCodeFragmentMembersInjector {
  void injectNextFragment(ForgotPasswordCodeFragment instance);
}
