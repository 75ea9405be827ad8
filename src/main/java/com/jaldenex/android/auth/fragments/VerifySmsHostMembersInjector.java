/*
 * Declares a single callback that receives the RegisterFragment whose verify-SMS fragment is to be
 * filled.
 */
package com.jaldenex.android.auth.fragments;

public interface VerifySmsHostMembersInjector {
  void injectVerifySmsFragment(RegisterFragment instance);
}
