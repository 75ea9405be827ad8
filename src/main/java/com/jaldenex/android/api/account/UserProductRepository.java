/*
 * Lists the products linked to a user, filtering on the user's role and id through the authorized
 * client. The list reaches the caller's LiveData only on a successful reply.
 */
package com.jaldenex.android.api.account;

import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.model.api.User;
import com.jaldenex.android.util.ApiCallback;
import com.jaldenex.android.util.SessionStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class UserProductRepository extends ApiRepository {
    public void fetchProductsForUser(User user, MutableLiveData<List<Product>> result) {
        Map<String, String> params = new HashMap<>();
        // The filter key is built from the role, so a user with role "author" and id 7 becomes
        // filter[author]=7. A null role would produce filter[null].
        params.put("filter[" + user.getRole() + "]", String.valueOf(user.getId()));
        authService().getProductList(SessionStore.authorizationHeader, params).enqueue(new ApiCallback<List<Product>>() {
            @Override
            public void onFailure(Call<List<Product>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                super.onResponse(call, response);

                if (response.isSuccessful()) {
                    // The body is published unchanged, so a successful empty reply publishes null.
                    result.setValue(response.body());

                }
            }
        });
    }
}
