/*
 * User account requests through the version-2 client, plus an avatar upload through the guest
 * client. Profile edits and the avatar upload change the User inside a caller-supplied
 * ObservableField and then call notifyChange so bound views refresh. Token-returning calls publish
 * TokenResponse.getToken to the caller's LiveData.
 */
package com.jaldenex.android.api.account;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.auth.model.TokenResponse;
import com.jaldenex.android.model.api.Image;
import com.jaldenex.android.model.api.User;
import com.jaldenex.android.util.ApiCallback;
import com.jaldenex.android.util.SessionStore;

import java.util.Map;
import java.util.Objects;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class UserRepository extends ApiRepository {
    public void fetchUserId(String code, MutableLiveData<String> result) {
        // Sends the code to removeUserField and publishes the returned token; a successful reply
        // without a body throws on getToken.
        versionedService(2).removeUserField(SessionStore.authorizationHeader, code).enqueue(new ApiCallback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    result.setValue(response.body().getToken());

                }
            }
        });
    }

    public void resetPassword(String uuid, String code, MutableLiveData<Boolean> success, final MutableLiveData<String> key) {
        // Sends uuid and code to updateUserOtp. success is set before key, so a success observer
        // that reads key immediately still sees its old value.
        versionedService(2).updateUserOtp(SessionStore.authorizationHeader, uuid, code).enqueue(new ApiCallback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    success.setValue(true);
                    key.setValue(response.body().getToken());
                }
            }
        });
    }

    public void updateUserProfile(final Map<String, String> parts, final ObservableField<User> userState, MutableLiveData<String> result) {
        versionedService(2).updateUser(SessionStore.authorizationHeader, parts).enqueue(new ApiCallback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {

                    // Only the keys name, email and mobile are copied back to the local user. For
                    // example, {name: "A", city: "B"} updates the name and ignores city.
                    for (Map.Entry e : parts.entrySet()) {

                        if ("name".equals(e.getKey())) {
                            // userState must already hold a User, otherwise requireNonNull throws
                            // and the token is never published.
                            Objects.requireNonNull(userState.get()).setName(parts.get("name"));
                        }
                        if ("email".equals(e.getKey())) {
                            Objects.requireNonNull(userState.get()).setEmail(parts.get("email"));
                        }
                        if ("mobile".equals(e.getKey())) {
                            Objects.requireNonNull(userState.get()).setMobile(parts.get("mobile"));
                        }

                    }
                    // The fields are changed in place, so notifyChange is needed for binding
                    // observers to see them; the set() call is not used.
                    synchronized (userState) {
                        userState.notifyChange();
                    }
                    // The token is published last, after the local user already reflects the edit.
                    result.setValue(response.body().getToken());
                }

            }
        });
    }

    public void uploadAvatar(Map<String, RequestBody> image, final ObservableField<User> userState) {
        // The multipart parts are sent through the guest client together with SessionStore's
        // header.
        guestService().uploadProfileImage(SessionStore.authorizationHeader, image).enqueue(new ApiCallback<Image>() {
            @Override
            public void onFailure(Call<Image> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<Image> call, Response<Image> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        // Only the returned image URL is stored on the user, which must already be
                        // present in userState.
                        Objects.requireNonNull(userState.get()).setImageUrl(response.body().getUrl());
                    }
                    // The field is notified even when the body was null and nothing changed.
                    synchronized (userState) {
                        userState.notifyChange();
                    }

                }
            }
        });
    }
}
