package com.jaldenex.android.ui.fragments;

import i.a.a;

public final class SearchFragmentFactory implements a {

    /**
     * Returns a new fragment on every call. Nothing is cached.
     */
    public static SearchFragment create() {
        return new SearchFragment();
    }

}
