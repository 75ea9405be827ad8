package com.jaldenex.android.ui.fragments;

import i.a.a;

/**
 * Returns a new StoreFragment on every call, with no shared state.
 */
public final class StoreFragmentFactory implements a {
    public static StoreFragment createStoreFragment() {
        return new StoreFragment();
    }
}
