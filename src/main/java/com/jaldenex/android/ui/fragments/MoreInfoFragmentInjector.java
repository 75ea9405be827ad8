/*
 * Sets the package-private store and fallback fragments that the MoreInfoFragment store button
 * routes to. Until both setters run, those fields stay null.
 */
package com.jaldenex.android.ui.fragments;

import com.jaldenex.android.auth.fragments.UnAuthenticatedFragment;

public final class MoreInfoFragmentInjector {

    public static void setStoreFragment(MoreInfoFragment fragment, OrderFragment storeFragment) {
        fragment.storeFragment = storeFragment;
    }

    public static void setFallbackFragment(MoreInfoFragment fragment,
                                           UnAuthenticatedFragment fallbackFragment) {
        fragment.fallbackFragment = fallbackFragment;
    }

}
