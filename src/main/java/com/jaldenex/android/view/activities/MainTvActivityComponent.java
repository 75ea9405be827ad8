/*
 * Contract for a component that injects the members of a MainTvActivity.
 */
package com.jaldenex.android.view.activities;

public interface MainTvActivityComponent {
    void injectMainTvActivity(MainTvActivity mainTVActivity);
}
