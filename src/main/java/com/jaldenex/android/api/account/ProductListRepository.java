/*
 * Fetches a product list from getOtherVersions for a product uuid and publishes it unchanged.
 * Nothing is written on failure or on a non-2xx reply.
 */
package com.jaldenex.android.api.account;

import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.util.ApiCallback;
import com.jaldenex.android.util.SessionStore;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ProductListRepository extends ApiRepository {

    public void fetchProducts(MutableLiveData<List<Product>> products, final String uuid) {

        // The uuid goes with SessionStore's authorization header through the authorized client.
        authService().getOtherVersions(SessionStore.authorizationHeader, uuid).enqueue(new ApiCallback<List<Product>>() {
            @Override
            public void onFailure(Call<List<Product>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {

                    // A successful reply with no body publishes null, which observers must handle.
                    products.setValue(response.body());

                }
            }
        });

    }
}
