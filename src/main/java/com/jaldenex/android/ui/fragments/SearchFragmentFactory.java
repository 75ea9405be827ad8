/*
 * Creates a new SearchFragment through its no-argument constructor.
 */
package com.jaldenex.android.ui.fragments;

public final class SearchFragmentFactory {

    public static SearchFragment create() {
        return new SearchFragment();
    }

}
