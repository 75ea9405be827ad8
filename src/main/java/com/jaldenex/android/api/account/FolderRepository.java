/*
 * Folder-related requests: attaching a product, marking it read, listing a folder's products,
 * creating a folder and sending a score. Each takes SessionStore.authorizationHeader and publishes
 * only on success. The guest-client methods still send that header explicitly.
 */
package com.jaldenex.android.api.account;

import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.model.api.Folder;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.model.api.Score;
import com.jaldenex.android.util.ApiCallback;
import com.jaldenex.android.util.SessionStore;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FolderRepository extends ApiRepository {
    /**
     * Holds the Call of the latest fetchFolderProducts request; each fetch overwrites it, so only
     * the newest request is kept.
     */
    private Call<List<Product>> lastProductsCall;


    /**
     * Sends productUuid and quizUuid to addProductToFolder and publishes the server's string
     * reply.
     */
    public void submitFeedback(String productUuid, String quizUuid, MutableLiveData<String> result) {
        guestService().addProductToFolder(SessionStore.authorizationHeader, productUuid, quizUuid).enqueue(new ApiCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    result.setValue(response.body());

                }
            }
        });
    }

    /**
     * Sends productUuid to markProductRead; the string reply goes to result only on success.
     */
    public void fetchStatus(String productUuid, MutableLiveData<String> result) {

        guestService().markProductRead(SessionStore.authorizationHeader, productUuid).enqueue(new ApiCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    result.setValue(response.body());

                }


            }
        });

    }

    public void fetchFolderProducts(MutableLiveData<List<Product>> result, String folderUuid) {
        // The Call is stored before it is enqueued, so the field always refers to a request
        // already in flight or finished.
        lastProductsCall = authService().getFolderProducts(SessionStore.authorizationHeader, folderUuid);
        lastProductsCall.enqueue(new ApiCallback<List<Product>>() {


            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                super.onResponse(call, response);
                // The body is published even when null; non-2xx replies publish nothing.
                if (response.isSuccessful())
                    result.setValue(response.body());


            }
        });

    }

    public void saveFolder(Folder folder, MutableLiveData<Folder> result) {
        // Creates the folder and publishes the server's copy, which may carry fields the local
        // object lacked.
        authService().createFolder(SessionStore.authorizationHeader, folder).enqueue(new ApiCallback<Folder>() {
            @Override
            public void onResponse(Call<Folder> call, Response<Folder> response) {
                super.onResponse(call, response);

                if (response.isSuccessful()) {

                    result.setValue(response.body());

                }

            }
        });
    }

    public void saveFolderScore(Score score, MutableLiveData<Boolean> success) {
        // Same submitScore endpoint as ScoreRepository and ProductRepository, but only a Boolean
        // is reported and the returned Score is dropped.
        authService().submitScore(SessionStore.authorizationHeader, score).enqueue(new ApiCallback<Score>() {
            @Override
            public void onResponse(Call<Score> call, Response<Score> response) {
                super.onResponse(call, response);

                if (response.isSuccessful()) {


                    success.setValue(true);

                } else {


                    // A non-2xx status writes false; a network failure writes nothing at all.
                    success.setValue(false);

                }

            }
        });
    }
}
