package com.jaldenex.android.ui.fragments;

import i.a.a;

/**
 * Returns a new AboutFragment on every call, with no shared state.
 */
public final class AboutFragmentFactory implements a {
    public static AboutFragment createAboutFragment() {
        return new AboutFragment();
    }
}
