/*
 * Lists four registration modes, each tied to a numeric code from 1 to 4 that is kept in the
 * private code field.
 */
package com.jaldenex.android.auth.fragments;

public enum RegistrationMethod {

  PHONE_NUMBER(1),
  EMAIL(2),
  PHONE_NUMBER_EMAIL(3),
  NAME(4);

  private int code = 1;

  RegistrationMethod(int code) {
    this.code = code;
  }

};
