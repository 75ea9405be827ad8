package com.jaldenex.android.util;

/**
 * Login state as the screens test it: a user is signed in once the session holds a user.
 */
public class UserManager {

    public static boolean isLoggedIn() {
        return SessionStore.getUserLiveData().get() != null;
    }
}
