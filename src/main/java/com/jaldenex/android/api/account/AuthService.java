/*
 * Runs three account requests through the inherited services: a minimum-version check, session
 * start and logout. Each one is enqueued and answers through LiveData the caller passes in, while
 * session data lives in the static SessionStore. Login and logout send
 * SessionStore.authorizationHeader, and a successful logout sets it to null, so later requests go
 * without it.
 */
package com.jaldenex.android.api.account;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.model.api.LoginResponse;
import com.jaldenex.android.util.App;
import com.jaldenex.android.util.ApiCallback;
import com.jaldenex.android.util.SessionStore;

import retrofit2.Call;
import retrofit2.Response;

public class AuthService extends ApiRepository {

    /**
     * Sets result only from onResponse. A body above 21 gives false, while 21, any lower value or
     * a null body gives true. Because it uses setValue, the callback must arrive on the main
     * thread.
     */
    public <T extends Application> void checkAppVersion(final MutableLiveData<Boolean> result) {
        plainService().getMinVersion("com.jaldenex.android").enqueue(new ApiCallback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                // a higher version on the server marks this build as outdated
                if (response.body() != null && response.body() > 21) {
                    result.setValue(false);
                } else {
                    result.setValue(true);
                }
            }
        });
    }

    /**
     * Success stores the response and sets successLiveData on a background thread. A 401 clears
     * the offline flag and loading state and reports false on failureLiveData. A 409 sets
     * reviewedState; any other code changes nothing.
     */
    public void login(final MutableLiveData<Boolean> successLiveData, final MutableLiveData<Boolean> failureLiveData, final Context context) {
        // Sends the media type, the session header, the LOLLIPOP code and the device SDK level as
        // strings, a fixed package string and the order holder.
        versionedService(2).initApp("application/vnd.api+json", SessionStore.authorizationHeader,
                String.valueOf(Build.VERSION_CODES.LOLLIPOP),
                String.valueOf(Build.VERSION.SDK_INT), "com.jaldenex.android", SessionStore.orderLiveDataHolder)
                .enqueue(new ApiCallback<LoginResponse>() {
                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                    }

                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        super.onResponse(call, response);
                        if (response.isSuccessful()) {
                            SessionStore.setOffline(false);

                            // The save runs off the callback thread through AsyncTask.execute, so
                            // success is signalled with postValue rather than setValue.
                            Runnable task = () -> {
                                // Background work here
                                SessionStore.saveLoginResponse(response, context);
                                successLiveData.postValue(true);
                            };
                            AsyncTask.execute(task);

                        } else if (response.code() == 401) {
                            SessionStore.setOffline(false);
                            SessionStore.loadingState.postValue(false);
                            failureLiveData.postValue(false);
                        } else if (response.code() == 409) {
                            // Unlike the postValue calls in the other branches, setValue here is
                            // synchronous and needs the main thread.
                            SessionStore.reviewedState.setValue(true);
                        }
                    }
                });
    }


    /**
     * Only a successful response clears the local session. On failure the token, header and stored
     * lists stay as they were, and logoutLiveData is not set.
     */
    public void logout(final MutableLiveData<Boolean> logoutLiveData) {

        versionedService(2).logout(SessionStore.authorizationHeader).enqueue(new ApiCallback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    // logoutLiveData is set last, after the token, the lists and the header are
                    // all reset, so observers see a fully cleared session.
                    SessionStore.saveEncryptedPref(SessionStore.authTokenKey, null, App.appContext);
                    SessionStore.setReviewedIds("");
                    SessionStore.addDownloadedId("");
                    SessionStore.setPurchasedProducts("");
                    SessionStore.authorizationHeader = null;
                    logoutLiveData.setValue(true);
                }
            }
        });
    }
}
