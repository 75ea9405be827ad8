/*
 * Creates a CategoryFragment without a list, so it loads the category tree itself.
 */
package com.jaldenex.android.ui.fragments;

public final class CategoryFragmentFactory {

    public static CategoryFragment create() {
        return new CategoryFragment();
    }

}
