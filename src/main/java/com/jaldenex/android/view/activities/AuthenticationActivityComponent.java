/*
 * Contract for a component that fills an AuthenticationActivity's injected members.
 */
package com.jaldenex.android.view.activities;

public interface AuthenticationActivityComponent {
    void injectAuthenticationActivity(AuthenticationActivity authenticationActivity);
}
