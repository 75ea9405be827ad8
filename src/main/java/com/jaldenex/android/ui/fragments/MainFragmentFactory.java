/*
 * Builds a ProfileFragment through its no-argument constructor, with no arguments set.
 */
package com.jaldenex.android.ui.fragments;

public final class MainFragmentFactory {
    public static ProfileFragment createMainFragment() {
        return new ProfileFragment();
    }
}
