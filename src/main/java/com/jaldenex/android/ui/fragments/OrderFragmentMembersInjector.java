/*
 * Declares a single method that injects members into an OrderFragment.
 */
package com.jaldenex.android.ui.fragments;

public interface OrderFragmentMembersInjector {
    void inject(OrderFragment fragment);
}
