/*
 * Callbacks for a Score being liked or saved, each with its new status, or simply clicked.
 */
package com.jaldenex.android.util.listeners;

import com.jaldenex.android.model.api.Score;

public interface OnScoreListener {

    void onScoreLiked(Score score, Boolean selectedStatus);

    void onScoreSaved(Score score, Boolean savedStatus);

    void onScoreClick(Score score);
}
