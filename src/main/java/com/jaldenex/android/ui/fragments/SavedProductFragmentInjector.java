/*
 * Sets the package-private profile and detail fragments that SavedProductFragment navigates to;
 * both remain null until set.
 */
package com.jaldenex.android.ui.fragments;

public final class SavedProductFragmentInjector {

    public static void setProfileFragment(SavedProductFragment fragment, OrderFragment profileFragment) {
        fragment.profileFragment = profileFragment;
    }

    public static void setProductDetailFragment(SavedProductFragment fragment, ProductFragment productDetailFragment) {
        fragment.productDetailFragment = productDetailFragment;
    }

}
