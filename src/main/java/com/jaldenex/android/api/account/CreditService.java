package com.jaldenex.android.api.account;

import com.jaldenex.android.util.ApiCallback;
import com.jaldenex.android.util.SessionStore;

import retrofit2.Call;
import retrofit2.Response;

public class CreditService extends ApiRepository {
    /**
     * Redeems the gift code given as csrf with the session header. Only a successful response
     * writes the new credit into creditObservable, the credit the screens show; failures change
     * nothing.
     */
    public void updateCredit(String csrf){
            versionedService(2).submitGiftCode(SessionStore.authorizationHeader, csrf).enqueue(new ApiCallback<Double>() {
                @Override
                public void onFailure(Call<Double> call, Throwable throwable) {
                    super.onFailure(call, throwable);
                }

                @Override
                public void onResponse(Call<Double> call, Response<Double> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        SessionStore.creditObservable.set(response.body());
                    }
                }
            });
        }

}
