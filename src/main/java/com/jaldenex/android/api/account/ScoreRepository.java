/*
 * Sends a score and reads replies to a score, both through the authorized client with
 * SessionStore's header. Results reach the caller's LiveData only on an HTTP success.
 */
package com.jaldenex.android.api.account;

import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.model.api.Score;
import com.jaldenex.android.util.ApiCallback;
import com.jaldenex.android.util.SessionStore;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ScoreRepository extends ApiRepository {
    /**
     * scoreState receives the server's Score before success becomes true, so a success observer
     * can read the saved score.
     */
    public void submitScore(Score score, MutableLiveData<Score> scoreState, MutableLiveData<Boolean> success) {
        authService().submitScore(SessionStore.authorizationHeader, score).enqueue(new ApiCallback<Score>() {
            @Override
            public void onFailure(Call<Score> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<Score> call, Response<Score> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {

                    // The returned Score may carry server-assigned fields the submitted one
                    // lacked.
                    scoreState.setValue(response.body());
                    success.setValue(true);

                }
            }
        });
    }

    public void fetchScores(MutableLiveData<List<Score>> scorePage, String scoreUuid) {
        // scoreUuid picks the score whose replies are listed; the list is published as returned,
        // null included.
        authService().getScoreReplies(SessionStore.authorizationHeader, scoreUuid).enqueue(new ApiCallback<List<Score>>() {

            @Override
            public void onFailure(Call<List<Score>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<List<Score>> call, Response<List<Score>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    scorePage.setValue(response.body());

                }
            }
        });
    }
}
