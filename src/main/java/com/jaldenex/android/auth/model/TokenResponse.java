/*
 * Holds the single token string read from API replies, which the repositories publish through
 * getToken.
 */
package com.jaldenex.android.auth.model;

public class TokenResponse {
    private String token;

    public String getToken() {
        return token;
    }
}
