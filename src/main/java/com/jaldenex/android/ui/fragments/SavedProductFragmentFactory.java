package com.jaldenex.android.ui.fragments;

import i.a.a;

public final class SavedProductFragmentFactory implements a {

    /**
     * Returns a new fragment on every call. Nothing is cached.
     */
    public static SavedProductFragment create() {
        return new SavedProductFragment();
    }
}
