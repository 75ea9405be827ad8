/*
 * Declares the single injection entry point for an AboutFragment instance.
 */
package com.jaldenex.android.ui.fragments;

public interface AboutFragmentComponent {
    void inject(AboutFragment fragment);
}
