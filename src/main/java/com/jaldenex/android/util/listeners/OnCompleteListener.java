/*
 * Callback with no arguments, signalling that some operation has completed.
 */
package com.jaldenex.android.util.listeners;

public interface OnCompleteListener {

    void onCompleted();
}
