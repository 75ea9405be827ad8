/*
 * Static helpers that each write one collaborator fragment into a package-visible field of a
 * SearchFragment, overwriting any earlier value without a null check. The store, product detail
 * and fallback fragments are set independently.
 */
package com.jaldenex.android.ui.fragments;

import com.jaldenex.android.auth.fragments.UnAuthenticatedFragment;

public final class ModelFieldInjector {
  public static void setStoreFragment(SearchFragment fragment, OrderFragment storeFragment) {
    fragment.storeFragment = storeFragment;
  }

  public static void setProductDetailFragment(SearchFragment fragment, ProductFragment productDetailFragment) {
    fragment.productDetailFragment = productDetailFragment;
  }

  public static void setFallbackFragment(SearchFragment fragment, UnAuthenticatedFragment fallbackFragment) {
    fragment.fallbackFragment = fallbackFragment;
  }
}
