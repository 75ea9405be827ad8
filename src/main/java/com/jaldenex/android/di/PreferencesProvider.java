package com.jaldenex.android.di;

import android.app.Application;

import com.jaldenex.android.util.PreferencesHolder;

import f.b.c_2;

public final class PreferencesProvider implements i.a.a {
  public static PreferencesHolder providePreferences(PreferencesModule instance,
      Application application) {
    // Obtains the holder from the given module and passes it through c_2.c before returning it.
    PreferencesHolder holder = instance.providePreferences(application);
    c_2.c(holder, "Cannot return null from a non-@Nullable @Provides method");
    return holder;
  }
}
