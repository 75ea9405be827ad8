/*
 * Creates a new MoreInfoFragment through its no-argument constructor.
 */
package com.jaldenex.android.ui.fragments;

public final class MoreInfoFragmentFactory {

    public static MoreInfoFragment create() {
        return new MoreInfoFragment();
    }

}
