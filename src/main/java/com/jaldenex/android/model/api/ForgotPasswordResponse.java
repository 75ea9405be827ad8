package com.jaldenex.android.model.api;

/**
 * Reply of forgotpass/step1: the channels (email and/or mobile) the reset code can be sent to;
 * either may be null.
 */
public class ForgotPasswordResponse {

    private String email;

    private String mobile;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
