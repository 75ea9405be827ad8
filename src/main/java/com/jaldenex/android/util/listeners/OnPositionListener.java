/*
 * Callback reporting the new integer position each time it changes.
 */
package com.jaldenex.android.util.listeners;

public interface OnPositionListener {
    void onPositionChanged(int position);
}
