/*
 * Static helpers that write three collaborator fragments (an OrderFragment, a ProductFragment and
 * an UnAuthenticatedFragment) into package-visible fields of a MyProductFragment. Each setter
 * touches one field and overwrites any previous value without checking for null.
 */
package com.jaldenex.android.ui.fragments;

import com.jaldenex.android.auth.fragments.UnAuthenticatedFragment;

public final class ViewModelFieldInjector {
  public static void setFolderProductsFragment(MyProductFragment fragment, OrderFragment folderProductsFragment) {
    fragment.folderProductsFragment = folderProductsFragment;
  }

  public static void setProductDetailFragment(MyProductFragment fragment, ProductFragment productDetailFragment) {
    fragment.productDetailFragment = productDetailFragment;
  }

  public static void setGuestProductsFragment(MyProductFragment fragment, UnAuthenticatedFragment guestProductsFragment) {
    fragment.guestProductsFragment = guestProductsFragment;
  }
}
