/*
 * Assigns a StoreFragment to the package-private storeFragment field of a StoreFragment2.
 */
package com.jaldenex.android.ui.fragments;

public final class FragmentRouterInjector {

    public static void assignRouter(StoreFragment2 fragment, StoreFragment storeFragment) {
        fragment.storeFragment = storeFragment;
    }

}
