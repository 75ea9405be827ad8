/*
 * Product-screen requests: loading a product's details, related products, a few string-returning
 * actions, order creation and updates, gifting and scoring. Results reach callers through an
 * ObservableField or MutableLiveData, and the shared current order in SessionStore.orderLiveData
 * is replaced whenever an order call succeeds. Both order calls remove the product through
 * Utility.removeProductFromOrder when the request fails at the network level.
 */
package com.jaldenex.android.api.account;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.model.api.Order;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.model.api.Score;
import com.jaldenex.android.model.api.User;
import com.jaldenex.android.util.ApiCallback;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.util.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ProductRepository extends ApiRepository {
    public void fetchProductDetails(ObservableField<Product> productState, String uuid) {
        Map<String, String> params = new HashMap<>();
        // Asks the API to embed all these related resources in one reply, so the details screen
        // needs no further requests.
        params.put("include", "images,files,translators,authors,publisher,scores,language,teachers,readers,narrators,directors,compilers,collectors,categories");
        authService().getProduct(SessionStore.authorizationHeader, uuid, params).enqueue(new ApiCallback<Product>() {

            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    // The product is set on an ObservableField rather than LiveData, which
                    // notifies data-binding observers.
                    productState.set(response.body());
                }
            }
        });
    }

    /**
     * Only the product's first category is used, for example ids [12, 30] ask for up to 10
     * published products in category 12.
     */
    public void fetchRelatedProducts(Product product, String categoryId, MutableLiveData<List<Product>> result) {
        Map<String, String> params = new HashMap<>();
        params.put("page[limit]", "10");
        params.put("filter[status]", "published");
        // When the product has no category ids, whether null or empty, no request is sent and
        // result is never written.
        if (product.getCategoryIds() != null) {
            if (product.getCategoryIds().size() > 0) {
                params.put("filter[categories]", product.getCategoryIds().get(0));
                authService().getProducts(params).enqueue(new ApiCallback<List<Product>>() {
                    @Override
                    public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                        super.onResponse(call, response);
                        if (response.isSuccessful()) {
                            result.setValue(response.body());
                            super.onResponse(call, response);

                        }
                    }
                });
            }

        }


    }

    public void fetchCover(String productId, int categoryId, MutableLiveData<String> result) {
        // Sends productId and categoryId to likeScore and publishes the string reply only when it
        // is non-null.
        guestService().likeScore(SessionStore.authorizationHeader, productId, categoryId).enqueue(new ApiCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body() != null) {
                    result.setValue(response.body());
                }
            }
        });
    }

    public void createOrder(final String productUuid) {
        // Posts the shared current order as the new order; it must already be set, since get() is
        // sent as the body.
        authService().createOrder(SessionStore.authorizationHeader, SessionStore.orderLiveData.get()).enqueue(new ApiCallback<Order>() {
            @Override
            public void onFailure(Call<Order> call, Throwable t) {
                super.onFailure(call, t);
                // A transport failure removes the product just added from the local order; a
                // non-2xx reply leaves it in place.
                Utility.removeProductFromOrder(productUuid);
            }

            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    // On success the server's order, now with an id, replaces the local one, so
                    // later updates can address it.
                    SessionStore.orderLiveData.set(response.body());
                }
            }
        });
    }

    public void fetchProductSlug(String slug, MutableLiveData<String> result) {
        // The slug goes to saveProduct and the raw string reply is published.
        guestService().saveProduct(SessionStore.authorizationHeader, slug).enqueue(new ApiCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    result.setValue(response.body());
                }
            }
        });
    }

    public void updateUserStatus(String uuid, String ticketId, MutableLiveData<Boolean> success) {

        // Sends uuid and ticketId to sendGift; the returned User is not used, and only the status
        // reaches success.
        authService().sendGift(SessionStore.authorizationHeader, uuid, ticketId).enqueue(new ApiCallback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    success.setValue(true);
                } else
                    success.setValue(false);
            }
        });
    }

    public void rateProduct(final Score score, final MutableLiveData<Boolean> success) {

        // Non-2xx replies write false; network failures write nothing.
        authService().submitScore(SessionStore.authorizationHeader, score).enqueue(new ApiCallback<Score>() {
            @Override
            public void onFailure(Call<Score> call, Throwable t) {
                super.onFailure(call, t);

            }

            @Override
            public void onResponse(Call<Score> call, Response<Score> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {

                    success.setValue(true);

                } else {


                    success.setValue(false);

                }
            }
        });
    }

    public void checkoutOrder(final String productUuid) {

        // Unlike OrderRepository.saveCurrentOrder, there is no check for a null id, so the current
        // id is sent as it is.
        authService().updateOrder(SessionStore.authorizationHeader, SessionStore.orderLiveData.get().getId(), SessionStore.orderLiveData.get()).enqueue(new ApiCallback<Order>() {
            @Override
            public void onFailure(Call<Order> call, Throwable t) {
                super.onFailure(call, t);
                Utility.removeProductFromOrder(productUuid);
            }

            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    SessionStore.orderLiveData.set(response.body());
                }
            }
        });

    }
}
