package com.jaldenex.android.ui.fragments;

import i.a.a;

/**
 * Returns a new ProfileFragment on every call, with no shared state.
 */
public final class MainFragmentFactory implements a {
    public static ProfileFragment createMainFragment() {
        return new ProfileFragment();
    }
}
