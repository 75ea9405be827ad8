/*
 * Declares a single method that injects members into a SeeMoreCommentsFragment.
 */
package com.jaldenex.android.ui.fragments;

public interface OrderFragmentInjector  {

    void inject(SeeMoreCommentsFragment loginFragment);
}
