/*
 * Account flows (reset requests, code and key checks, password change, profile registration and
 * OTP verification) each start one asynchronous call through a service from ApiRepository and
 * report back through MutableLiveData objects the caller passes in. Calls that return a
 * LoginResponse use the version-2 service, and on success they hand the whole response and the
 * caller's Context to SessionStore.saveLoginResponse. Results are written only on an HTTP success,
 * and requestPasswordReset is the only method that writes false. A network failure leaves every
 * LiveData untouched.
 */
package com.jaldenex.android.api.account;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.auth.model.TokenResponse;
import com.jaldenex.android.model.api.ForgotPasswordResponse;
import com.jaldenex.android.model.api.LoginResponse;
import com.jaldenex.android.model.api.User;
import com.jaldenex.android.util.ApiCallback;
import com.jaldenex.android.util.SessionStore;

import retrofit2.Call;
import retrofit2.Response;

public class AccountRepository extends ApiRepository {

    /**
     * The caller owns both LiveData objects and observes them; nothing is returned because the
     * outcome arrives later on the callback.
     */
    public void requestPasswordReset(String email, MutableLiveData<Boolean>success, MutableLiveData<ForgotPasswordResponse>data) {
        guestService().requestPasswordReset(email).enqueue(new ApiCallback<ForgotPasswordResponse>() {
            @Override
            public void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    // The body is published before success, so an observer that reacts to success
                    // can already read the reset details from data.
                    data.setValue(response.body());
                    success.setValue(true);
                }

                else
                {
                    // Any non-2xx status lands here, but a transport failure goes to onFailure and
                    // writes nothing.
                    success.setValue(false);
                }
            }
        });
    }

    public void login(final String uuid, String email, String code, final MutableLiveData<Boolean> success, Context context) {
        // The arguments go out as uuid, code, email, which is not the order of the parameters. A
        // successful reply is a LoginResponse that becomes the stored session.
        versionedService(2).resetPassword(uuid, code, email).enqueue(new ApiCallback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    // The session is saved before success fires, so code observing success finds
                    // the login already persisted.
                    SessionStore.saveLoginResponse(response, context);
                    success.setValue(true);
                }


            }
        });
    }

    public void fetchToken(String key, String code, MutableLiveData<Boolean> success, MutableLiveData<String> token) {

        // Sends the key and code without any session header. On success the server's token is
        // published for the next reset step.
        guestService().verifyResetKey(key, code).enqueue(new ApiCallback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    // The body is dereferenced without a null check, so a successful reply with no
                    // body throws here before success is set.
                    token.setValue(response.body().getToken());
                    success.setValue(true);
                }
            }
        });
    }

    public void changePassword(String uuid, String password, MutableLiveData<Boolean> success) {
        // The reply body is typed Object and never read; only the status decides whether success
        // becomes true.
        guestService().verifyResetToken(uuid, password).enqueue(new ApiCallback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) success.setValue(true);


            }
        });
    }

    public void updateProfile(User user, MutableLiveData<Boolean> success) {
        authService().registerUser(user).enqueue(new ApiCallback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                super.onResponse(call, response);
                // A successful status with an empty body counts as no result, so success stays
                // unset.
                if (response.isSuccessful() && response.body() != null) {
                    // setValue notifies observers right away, so anything reacting to success runs
                    // before SessionStore's user is replaced on the next line.
                    success.setValue(true);
                    SessionStore.getUserLiveData().set(response.body());

                }

            }
        });
    }

    public void verifyOtp(String authorizationKey, String otpCode, MutableLiveData<Boolean> success, Context context) {

        // The OTP code is passed before the authorization key. success fires before the session is
        // saved, which is the reverse of the order used in login.
        versionedService(2).verifyUser(otpCode, authorizationKey).enqueue(new ApiCallback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    success.setValue(true);
                    SessionStore.saveLoginResponse(response, context);
                }


            }
        });

    }
}
