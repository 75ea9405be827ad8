/*
 * Builds a PreferencesHolder over the application's private shared preferences file named data.
 */
package com.jaldenex.android.di;

import android.app.Application;
import android.content.Context;

import com.jaldenex.android.util.PreferencesHolder;

public class PreferencesModule {
    PreferencesHolder providePreferences(final Application application) {
        return new PreferencesHolder(application.getSharedPreferences("data", Context.MODE_PRIVATE));
    }
}
