/*
 * Fetches one category by uuid through the authorized client and publishes it to the caller's
 * LiveData. Failures and non-2xx replies leave the LiveData unchanged.
 */
package com.jaldenex.android.api.account;

import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.model.api.Category;
import com.jaldenex.android.util.ApiCallback;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class CategoryRepository extends ApiRepository {

    public void fetchCategory(MutableLiveData<Category> result, String uuid) {
        Map<String, String> params = new HashMap<>();
        // include=banners asks the API to embed the category's banners in the same response.
        params.put("include", "banners");
        authService().getCategory(uuid, params).enqueue(new ApiCallback<Category>() {
            @Override
            public void onFailure(Call<Category> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<Category> call, Response<Category> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    // The body is published as is, so a successful but empty reply sets null.
                    result.setValue(response.body());
                }
            }
        });
    }
}
