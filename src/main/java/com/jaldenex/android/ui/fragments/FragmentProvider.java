package com.jaldenex.android.ui.fragments;

import i.a.a;

// This provides a ProductFragment using its default constructor
public final class FragmentProvider implements a {
    /**
     * Returns a new instance on every call; nothing is cached.
     */
    public static ProductFragment create() {
        return new ProductFragment();
    }
}
