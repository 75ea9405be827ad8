/*
 * Takes a SharedPreferences in its constructor but keeps no state.
 */
package com.jaldenex.android.util;

import android.content.SharedPreferences;

public class PreferencesHolder {

    public PreferencesHolder(SharedPreferences preferences) {
    }
}
