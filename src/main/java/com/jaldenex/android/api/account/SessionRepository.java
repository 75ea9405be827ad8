/*
 * Signs a user in, either with credentials or with a single token, through the version-2 client.
 * On success the LoginResponse is stored via SessionStore.saveLoginResponse before any LiveData is
 * set. The credential login reports both success and a separate completed flag, while token
 * sign-in reports only success.
 */
package com.jaldenex.android.api.account;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.model.api.LoginResponse;
import com.jaldenex.android.util.ApiCallback;
import com.jaldenex.android.util.SessionStore;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SessionRepository extends ApiRepository {





    /**
     * completed is set on every HTTP reply while success is only ever set true, so callers should
     * watch completed to learn that an attempt has ended.
     */
    public void loginWithCredentials(String username, String password, String uuid, MutableLiveData<Boolean> success, MutableLiveData<Boolean> completed, Context context) {
        versionedService(2)
                .login(
                        username,
                        password,
                        uuid
                        , SessionStore.viewedProducts).enqueue(new ApiCallback<LoginResponse>() {
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                super.onFailure(call, t);

            }

            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                super.onResponse(call, response);

                if (response.isSuccessful()) {
                    SessionStore.saveLoginResponse(response, context);
                    success.setValue(true);
                    completed.setValue(true);

                } else {
                    // A rejected login writes completed false and leaves success untouched; a
                    // network failure writes neither.
                    completed.setValue(false);

                }
            }
        });
    }

    public void verifyToken(String token, final MutableLiveData<Boolean> success, Context context) {
        // The token travels as the single map entry "token".
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        versionedService(2).signInWithGoogle(params).enqueue(new ApiCallback<LoginResponse>() {
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    SessionStore.saveLoginResponse(response, context);
                    success.setValue(true);
                } else if (response.code() == 400) {
                    success.setValue(false);
                }
            }
        });
    }

}
