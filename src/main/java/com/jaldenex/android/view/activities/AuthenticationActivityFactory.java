package com.jaldenex.android.view.activities;

import i.a.a;

public final class AuthenticationActivityFactory implements a {
    /**
     * Every call returns a new AuthenticationActivity; nothing is cached.
     */
    public static AuthenticationActivity createAuthenticationActivity() {
        return new AuthenticationActivity();
    }
}
