/*
 * Declares an ApiRepository subclass that adds no members of its own.
 */
package com.jaldenex.android.api.account;

public class AccountBase extends ApiRepository {
}
