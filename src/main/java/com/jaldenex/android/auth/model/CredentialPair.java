/*
 * Immutable holder for a username and password set once through the constructor and read through
 * getters.
 */
package com.jaldenex.android.auth.model;

public class CredentialPair {
    private String username;
    private String password;

    public CredentialPair(String username,String password){
        this.username=username;
        this.password=password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
