package com.jaldenex.android.auth.fragments;

import i.a.a;

/**
 * Each call builds a new RegisterFragment; nothing is cached or shared.
 */
public final class VerifySmsHostFactory implements a {
  public static RegisterFragment create() {
    return new RegisterFragment();
  }
}
