/*
 * Builds a new AuthenticationActivity through its no-argument constructor and does nothing else.
 */
package com.jaldenex.android.view.activities;

public final class AuthenticationActivityFactory {
    public static AuthenticationActivity createAuthenticationActivity() {
        return new AuthenticationActivity();
    }
}
