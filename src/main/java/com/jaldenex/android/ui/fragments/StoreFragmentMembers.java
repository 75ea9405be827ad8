/*
 * Static setters that assign StoreFragment's three package-private screen fields from outside the
 * class; each field stays null until its setter runs.
 */
package com.jaldenex.android.ui.fragments;

import com.jaldenex.android.auth.fragments.UnAuthenticatedFragment;

public final class StoreFragmentMembers {

    public static void injectProductsFragment(StoreFragment instance, OrderFragment productsFragment) {
        instance.productsFragment = productsFragment;
    }

    public static void injectProductDetailFragment(StoreFragment storeFragment, ProductFragment productDetailFragment) {
        storeFragment.productDetailFragment = productDetailFragment;
    }

    /**
     * This is the screen navigateToStoreMenu opens when the default store is off or no user is
     * logged in.
     */
    public static void injectCategoriesFragment(StoreFragment storeFragment, UnAuthenticatedFragment categoriesFragment) {
        storeFragment.categoriesFragment = categoriesFragment;
    }
}
