/*
 * Declares a single callback that receives the UnAuthenticatedFragment to be injected.
 */
package com.jaldenex.android.auth.fragments;

public interface UnAuthenticatedFragmentMembersInjector {
  void injectFragment(UnAuthenticatedFragment injected);
}
