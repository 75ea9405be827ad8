/*
 * Contract for a component that injects the members of a MainActivity.
 */
package com.jaldenex.android.view.activities;

public interface MainActivityComponent {
    void injectMainActivity(MainActivity mainActivity);
}
