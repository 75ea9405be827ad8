/*
 * Builds an AboutFragment through its no-argument constructor, without any arguments.
 */
package com.jaldenex.android.ui.fragments;

public final class AboutFragmentFactory {
    public static AboutFragment createAboutFragment() {
        return new AboutFragment();
    }
}
