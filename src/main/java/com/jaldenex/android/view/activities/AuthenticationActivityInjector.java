/*
 * Static setters that each write one supplied fragment into a field of an AuthenticationActivity.
 */
package com.jaldenex.android.view.activities;

import com.jaldenex.android.auth.fragments.LoginFragment;
import com.jaldenex.android.auth.fragments.RegisterFragment;

public final class AuthenticationActivityInjector {

    /**
     * Stores the LoginFragment in loginFragment. A null argument is stored as it is.
     */
    public static void injectAuthenticator(AuthenticationActivity authenticationActivity,
                                           LoginFragment loginFragment) {
        authenticationActivity.loginFragment = loginFragment;
    }

    /**
     * Stores the RegisterFragment in registerFragment.
     */
    public static void injectAuthSession(AuthenticationActivity authenticationActivity,
                                         RegisterFragment registerFragment) {
        authenticationActivity.registerFragment = registerFragment;
    }

}
