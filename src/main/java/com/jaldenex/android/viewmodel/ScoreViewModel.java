/*
 * Loads the scores for a product and submits replies to them through ScoreRepository. loadScores
 * fills the scores LiveData. replyToScore builds a reply object and passes it to submitScore along
 * with selectedScore and submitted, which receive the outcome.
 */
package com.jaldenex.android.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.api.account.ScoreRepository;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.model.api.Score;

import java.util.List;

public class ScoreViewModel extends BaseViewModel {

    private MutableLiveData<List<Score>> scores = new MutableLiveData<>();

    private MutableLiveData<Score> selectedScore = new MutableLiveData<>();

    private MutableLiveData<Boolean> submitted = new MutableLiveData<>();

    private ScoreRepository repository = new ScoreRepository();

    public ScoreViewModel(Application application) {
        super(application);
    }

    public void loadScores(String productId){

        repository.fetchScores(scores, productId);
    }

    public MutableLiveData<Boolean> getSubmitted() { return submitted; }

    public MutableLiveData<List<Score>> getScores() { return scores; }

    /**
     * A null score is ignored without any error. The score's product must not be null.
     */
    public void replyToScore(Score score, String text) {

        if (score == null) {
            return;
        }
        Product product;
        Score reply = new Score();
        reply.setComment(text);
        // The reply refers to its product and parent only by id, because fresh Product and Score
        // objects are created that carry just the id.
        product = new Product();
        product.setId(score.getProduct().getId());
        reply.setProduct(product);
        Score s = new Score();
        s.setId(score.getId());
        reply.setParent(s);

        // The repository is left to set selectedScore and submitted; observers read submitted
        // through getSubmitted().
        repository.submitScore(reply, selectedScore, submitted);
    }
}
