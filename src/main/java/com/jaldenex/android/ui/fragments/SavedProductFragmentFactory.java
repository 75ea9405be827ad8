/*
 * Creates a new SavedProductFragment through its no-argument constructor.
 */
package com.jaldenex.android.ui.fragments;

public final class SavedProductFragmentFactory {

    public static SavedProductFragment create() {
        return new SavedProductFragment();
    }
}
