/*
 * Declares a single callback that receives a ProductFragment.
 */
package com.jaldenex.android.ui.fragments;

// Injects a ProductFragment.
public interface OtherVersionsListener {
    void onVersionSelected(ProductFragment fragment);
}
