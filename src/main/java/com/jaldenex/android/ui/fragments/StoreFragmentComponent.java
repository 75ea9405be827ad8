/*
 * Declares the single injection entry point for a StoreFragment instance.
 */
package com.jaldenex.android.ui.fragments;

public interface StoreFragmentComponent {
    void inject(StoreFragment fragment);
}
