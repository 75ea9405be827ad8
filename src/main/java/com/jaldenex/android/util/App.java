/*
 * Stores the application context in a static field during onCreate; it stays null until onCreate
 * has run.
 */
package com.jaldenex.android.util;

import android.content.Context;

public class App extends BaseApplication {
    public static Context appContext;
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
    public static Context getAppContext() {
        return appContext;
    }
}
