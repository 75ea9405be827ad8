/*
 * Callback receiving both the previous and the new text value on each change.
 */
package com.jaldenex.android.util.listeners;

public interface OnTextListener {
    void onTextChanged(String oldTextValue, String newTextValue);
}
