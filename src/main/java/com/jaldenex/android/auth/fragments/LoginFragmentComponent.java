/*
 * Receives a LoginFragment so its fields can be injected.
 */
package com.jaldenex.android.auth.fragments;

public interface LoginFragmentComponent {
  void injectFragment(LoginFragment loginFragment);
}
