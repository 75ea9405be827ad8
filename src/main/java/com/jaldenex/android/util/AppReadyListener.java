package com.jaldenex.android.util;

/**
 * Callback that receives the application instance.
 */
public interface AppReadyListener {

    /**
     * Callback that receives the Application.
     */
    void onAppReady(App application);
}
