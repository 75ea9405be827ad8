package com.jaldenex.android.di;

import android.app.Application;

import com.jaldenex.android.util.PreferencesHolder;

import dagger.internal.Preconditions;

public final class PreferencesProvider {
  public static PreferencesHolder providePreferences(PreferencesModule instance,
      Application application) {
    // Obtains the holder from the given module and passes it through Preconditions.checkNotNull before returning it.
    PreferencesHolder holder = instance.providePreferences(application);
    Preconditions.checkNotNull(holder, "Cannot return null from a non-@Nullable @Provides method");
    return holder;
  }
}
