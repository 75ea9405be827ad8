package com.jaldenex.android.auth.fragments;

import i.a.a;

public final class LoginFragmentFactory implements a {
  public static LoginFragment newInstance() {
    return new LoginFragment();
  }
}
