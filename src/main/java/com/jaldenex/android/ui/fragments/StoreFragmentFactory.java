/*
 * Builds a StoreFragment through its no-arg constructor, so storeId comes only from arguments.
 */
package com.jaldenex.android.ui.fragments;

public final class StoreFragmentFactory {
    public static StoreFragment createStoreFragment() {
        return new StoreFragment();
    }
}
