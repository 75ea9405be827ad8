/*
 * Factory that returns a new StoreFragment2 with no arguments.
 */
package com.jaldenex.android.ui.fragments;

public final class StoreFragmentProvider {
    public static StoreFragment2 newInstance() {
        return new StoreFragment2();
    }
}
