/*
 * Declares a single method that injects members into a GuideFragment.
 */
package com.jaldenex.android.ui.fragments;

public interface DetailInjector  {

    void inject(GuideFragment loginFragment);
}
