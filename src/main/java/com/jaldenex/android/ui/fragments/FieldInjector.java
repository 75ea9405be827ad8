/*
 * Sets AboutFragment's profileFragment field to the given OrderFragment.
 */
package com.jaldenex.android.ui.fragments;

public final class FieldInjector {

    public static void injectDependency(AboutFragment fragment,
                                        OrderFragment orderFragment) {
        fragment.profileFragment = orderFragment;

    }
}
