/*
 * Creates a RegisterFragment through its no-argument constructor and does no further setup.
 */
package com.jaldenex.android.auth.fragments;

public final class VerifySmsHostFactory {
  public static RegisterFragment create() {
    return new RegisterFragment();
  }
}
