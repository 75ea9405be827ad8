/*
 * Loads every category and publishes only the first one as the default. The request goes through
 * the guest client but still carries SessionStore's authorization header explicitly.
 */
package com.jaldenex.android.api.account;

import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.model.api.AllCategory;
import com.jaldenex.android.util.ApiCallback;
import com.jaldenex.android.util.SessionStore;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CategoryListRepository extends ApiRepository {
    public void fetchDefaultCategory(MutableLiveData<AllCategory> result) {
        guestService().getAllCategories(SessionStore.authorizationHeader).enqueue(new ApiCallback<List<AllCategory>>() {
            @Override
            public void onFailure(Call<List<AllCategory>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<List<AllCategory>> call, Response<List<AllCategory>> response) {
                super.onResponse(call, response);
                // An empty list publishes nothing. A successful reply with a null body would throw
                // on isEmpty before anything is set.
                if (response.isSuccessful() && !response.body().isEmpty()) {
                    // Only index 0 is kept, for example [Fiction, History] publishes Fiction.
                    result.setValue(response.body().get(0));
                    super.onResponse(call, response);

                }

            }
        });
    }


}
