// Stand-in for FolioReader's AppUtil (com.folioreader.util), which the Maven registry does not
// serve: the saved reader config, kept in the "folioreader" shared preferences.
// The real library learns the application context through an initializer declared in its own
// manifest; this stand-in has none, so it keeps the context the app passes to getSavedConfig,
// which the app calls before every setConfig/openBook.
package com.folioreader.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.folioreader.Config;

public class AppUtil {

    private static final String PREFS = "folioreader";
    private static final String KEY_DIRECTION = "config_allowed_direction";

    private static Context appContext;

    /** The saved config, or null when none has been saved. */
    public static Config getSavedConfig(Context context) {
        appContext = context.getApplicationContext();
        String direction = prefs(context).getString(KEY_DIRECTION, null);
        if (direction == null) {
            return null;
        }
        try {
            return new Config().setAllowedDirection(Config.AllowedDirection.valueOf(direction));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static void saveConfig(Context context, Config config) {
        prefs(context).edit().putString(KEY_DIRECTION, config.getAllowedDirection().name()).apply();
    }

    public static Context getAppContext() {
        return appContext;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
