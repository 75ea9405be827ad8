/*
 * Static helpers that write the store and fallback fragments into package-visible fields of a
 * CategoryFragment, overwriting earlier values without checks.
 */
package com.jaldenex.android.ui.fragments;

import com.jaldenex.android.auth.fragments.UnAuthenticatedFragment;

public final class StaticFieldSetters {
  public static void setStoreFragment(CategoryFragment fragment, OrderFragment storeFragment) {
    fragment.storeFragment = storeFragment;
  }

  public static void setFallbackFragment(CategoryFragment fragment, UnAuthenticatedFragment fallbackFragment) {
    fragment.fallbackFragment = fallbackFragment;
  }
}
