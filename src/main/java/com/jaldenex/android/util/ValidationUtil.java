package com.jaldenex.android.util;

import android.util.Patterns;

/**
 * Input checks of the login and registration forms.
 */
public class ValidationUtil {

    /**
     * Smallest password length the forms accept.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= MIN_PASSWORD_LENGTH;
    }
}
