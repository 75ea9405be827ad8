package com.jaldenex.android.ui.fragments;

import i.a.a;

public final class StoreFragmentProvider implements a {
    /**
     * Returns a new StoreFragment2 on every call, with no arguments set.
     */
    public static StoreFragment2 newInstance() {
        return new StoreFragment2();
    }
}
