/*
 * Order requests that read and replace the shared current order in SessionStore.orderLiveData,
 * which the rest of the app observes. Most methods take the order id from that shared object, so
 * it must hold an order before they run. Successful replies usually overwrite it with the server's
 * copy. On network failure, saveCurrentOrder removes the product it was adding through
 * Utility.removeProductFromOrder.
 */
package com.jaldenex.android.api.account;

import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.model.api.Order;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.util.ApiCallback;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class OrderRepository extends ApiRepository {

    public void fetchOrderTotal(String orderId, MutableLiveData<Double> total) {
        // Sends the order id with the fixed status "done" to the version-2 decreaseCredit
        // endpoint; the reply is a Double.
        versionedService(2).decreaseCredit(SessionStore.authorizationHeader, orderId, "done").enqueue(new ApiCallback<Double>() {
            @Override
            public void onResponse(Call<Double> call, Response<Double> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body() != null) {
                    // The returned value becomes the stored credit and is also published as total.
                    // Between the two steps, the current order is reset to an empty one.
                    SessionStore.creditObservable.set(response.body());
                    List<Product> products = new ArrayList<>();
                    // A fresh Order with an empty product list replaces the shared order, so later
                    // code sees an empty basket rather than null.
                    Order order = new Order();
                    order.setProducts(products);
                    SessionStore.orderLiveData.set(order);
                    total.setValue(response.body());
                }
            }
        });
    }

    public void fetchOrder(String orderId, MutableLiveData<Order> result) {
        Map<String, String> data = new HashMap<>();
        // include=products asks the API to embed the order's products in the reply.
        data.put("include", "products");
        authService().getOrder(SessionStore.authorizationHeader, orderId, data).enqueue(new ApiCallback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body() != null) {
                    result.setValue(response.body());
                }
            }
        });
    }

    public void syncCurrentOrder(String productId) {

        // orderLiveData.get() must be non-null here, or this line throws before any request is
        // made. productId and the current order id are sent to submitCoupon.
        authService().submitCoupon(SessionStore.authorizationHeader, productId, SessionStore.orderLiveData.get().getId()).enqueue(new ApiCallback<Order>() {
            @Override
            public void onFailure(Call<Order> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    // The server's order replaces the shared one, even if the body is null.
                    SessionStore.orderLiveData.set(response.body());
                }
            }
        });
    }

    public void updateOrder(Order order, MutableLiveData<Order> result) {
        // Sends the given order to its own id and, on success, replaces the shared current order
        // with the reply.
        authService().updateOrder(SessionStore.authorizationHeader, order.getId(), order).enqueue(new ApiCallback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                if (response.isSuccessful()) {
                    SessionStore.orderLiveData.set(response.body());
                }
            }
        });
    }

    public void saveCurrentOrder(final String productUuid, final MutableLiveData<Boolean> success) {

        // Without an id there is nothing to update, so the method returns without a request and
        // without touching success.
        if (SessionStore.orderLiveData.get().getId() == null)
            return;

        // The shared order is sent as both id and body, so any local edits made to it go out in
        // this request.
        authService().updateOrder(SessionStore.authorizationHeader, SessionStore.orderLiveData.get().getId(), SessionStore.orderLiveData.get()).enqueue(new ApiCallback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    SessionStore.orderLiveData.set(response.body());
                    success.setValue(true);


                }
            }

            @Override
            public void onFailure(Call<Order> call, Throwable t) {
                super.onFailure(call, t);
                // On network failure the product is removed from the order through Utility; a
                // non-2xx status does not do this.
                Utility.removeProductFromOrder(productUuid);

            }
        });
    }

}
