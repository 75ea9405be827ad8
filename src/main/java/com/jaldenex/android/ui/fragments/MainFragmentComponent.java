/*
 * Declares the single injection entry point for a ProfileFragment instance.
 */
package com.jaldenex.android.ui.fragments;

public interface MainFragmentComponent {
    void inject(ProfileFragment fragment);
}
