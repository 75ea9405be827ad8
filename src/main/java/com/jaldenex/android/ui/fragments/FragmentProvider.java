package com.jaldenex.android.ui.fragments;

// This provides a ProductFragment using its default constructor
public final class FragmentProvider {
    /**
     * Returns a new instance on every call; nothing is cached.
     */
    public static ProductFragment create() {
        return new ProductFragment();
    }
}
