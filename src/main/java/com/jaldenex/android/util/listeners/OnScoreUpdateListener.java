/*
 * Callback delivering a Score after it has been updated.
 */
package com.jaldenex.android.util.listeners;

import com.jaldenex.android.model.api.Score;

public interface OnScoreUpdateListener {

    void onScoreUpdated(Score score);
}
