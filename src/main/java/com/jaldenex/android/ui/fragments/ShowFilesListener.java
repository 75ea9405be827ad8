/*
 * Single-method interface whose only call receives a SeeMoreProductsFragment instance.
 */
package com.jaldenex.android.ui.fragments;

// Injects a SeeMoreProductsFragment.
public interface ShowFilesListener {
    void inject(SeeMoreProductsFragment fragment);
}
