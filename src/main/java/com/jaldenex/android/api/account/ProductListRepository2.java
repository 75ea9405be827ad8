package com.jaldenex.android.api.account;

import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.util.ApiCallback;
import com.jaldenex.android.util.SessionStore;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ProductListRepository2 extends ApiRepository {

    /**
     * Fetches the saved products of the signed-in user, whose user must be non-null. products
     * receives the list only on success.
     */
    public void loadProducts(MutableLiveData<List<Product>> products) {
        authService().getSavedProducts(SessionStore.authorizationHeader, SessionStore.userLiveData.get().getId()).enqueue(new ApiCallback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    products.setValue(response.body());
                }
            }
        });
    }
}
