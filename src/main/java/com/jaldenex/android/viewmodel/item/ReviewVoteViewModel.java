/*
 * Binds one Score for a review row and handles its like, dislike, open and report actions. bind
 * sets the score and a formatted date. like and dislike update the score's counts and flags
 * locally, notify the binding, then tell the OnScoreListener whether the vote was applied. click
 * and report forward the score to the two listeners. Both listeners must be set before those
 * actions are used.
 */
package com.jaldenex.android.viewmodel.item;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.jaldenex.android.model.api.Score;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.util.Utility;
import com.jaldenex.android.util.listeners.OnScoreListener;
import com.jaldenex.android.util.listeners.OnScoreUpdateListener;
import com.jaldenex.android.viewmodel.BaseViewModel;

import java.util.Objects;

public class ReviewVoteViewModel extends BaseViewModel {

    /**
     * Bound by the layout; like and dislike change the Score object in place and then call
     * notifyChange, because replacing it is not needed to refresh the row.
     */
    public ObservableField<Score> score = new ObservableField<>();
    public ObservableField<String> dateText = new ObservableField<>();
    private OnScoreListener repository;
    private OnScoreUpdateListener listener;

    public ReviewVoteViewModel(Application application) {
        super(application);
    }

    public void click() {
        repository.onScoreClick(score.get());
    }

    /**
     * Example: likes 2 with isLikedByUser "true", dislikes 0 with isDisLikedByUser "false".
     * Afterwards likes 1 and liked "false", dislikes 1 and disliked "true", and the listener gets
     * true.
     */
    public void dislike() {
        Integer likesCount;
        Integer dislikesCount;
        String authorization = SessionStore.authorizationHeader;
        // A short authorization header marks a guest; the vote is not applied.
        if (authorization == null || authorization.length() >= 10) {
            dislikesCount = Objects.requireNonNull(score.get()).getDislikesCount();
            likesCount = Objects.requireNonNull(score.get()).getLikesCount();

            // The flags are strings compared with "true" and must not be null. The like is undone
            // only when likesCount is above 0; at 0 the liked flag is left as it is.
            if (score.get().getIsLikedByUser().equals("true")) {
                // Undo like
                if (likesCount > 0) {
                    likesCount--;
                    Objects.requireNonNull(score.get()).setLikesCount(likesCount);
                    Objects.requireNonNull(score.get()).setIsLikedByUser("false");
                }
            }

            // Dislike
            if (score.get().getIsDisLikedByUser().equals("true")) {
                dislikesCount--;

                Objects.requireNonNull(score.get()).setIsDisLikedByUser("false");
            } else {
                dislikesCount++;

                Objects.requireNonNull(score.get()).setIsDisLikedByUser("true");
            }
            Objects.requireNonNull(score.get()).setDislikesCount(dislikesCount);
            score.notifyChange();
            // Called after notifyChange, so the row already shows the new counts when the listener
            // gets the score. The true flag tells the listener the vote was applied.
            repository.onScoreSaved(score.get(), true);
        } else {
            repository.onScoreSaved(score.get(), false);
        }
    }

    /**
     * Mirror of dislike. Example: likes 3 with liked "false", dislikes 1 with disliked "true".
     * Afterwards dislikes 0 and disliked "false", likes 4 and liked "true".
     */
    public void like() {
        Integer likesCount;
        Integer dislikesCount;

        String authorization = SessionStore.authorizationHeader;
        // A short authorization header marks a guest; the vote is not applied.
        if (authorization == null || authorization.length() >= 10) {
            likesCount = Objects.requireNonNull(score.get()).getLikesCount();
            dislikesCount = Objects.requireNonNull(score.get()).getDislikesCount();

            // undo dislike
            if (score.get().getIsDisLikedByUser().equals("true")) {
                if (dislikesCount > 0) {
                    dislikesCount--;
                    Objects.requireNonNull(score.get()).setDislikesCount(dislikesCount);
                    Objects.requireNonNull(score.get()).setIsDisLikedByUser("false");
                }
            }

            // Toggle like
            if (score.get().getIsLikedByUser().equals("true")) {
                // A second like on a liked score removes it, so repeated taps alternate between
                // liking and not liking.
                likesCount--;
                Objects.requireNonNull(score.get()).setIsLikedByUser("false");
            } else {
                likesCount++;
                Objects.requireNonNull(score.get()).setIsLikedByUser("true");
            }
            Objects.requireNonNull(score.get()).setLikesCount(likesCount);
            score.notifyChange();

            repository.onScoreLiked(score.get(), true);
        } else {
            // No counts or flags change on this path; the listener gets the unchanged score with
            // false.
            repository.onScoreLiked(score.get(), false);
        }
    }

    public ObservableField<String> getDateText() { return dateText; }

    public void report() {
        listener.onScoreUpdated(score.get());
    }

    public void setVoteListener(OnScoreListener repository) { this.repository = repository; }

    public void setReportListener(OnScoreUpdateListener listener) { this.listener = listener; }

    /**
     * A null item clears the score field but leaves the previous dateText, so a reused row can
     * still show an old date.
     */
    public void bind(Score viewModelItem) {
        score.set(viewModelItem);
        if (viewModelItem != null) {
            dateText.set(Utility.formatDate(viewModelItem.getDate_time()));
        }
    }
}
