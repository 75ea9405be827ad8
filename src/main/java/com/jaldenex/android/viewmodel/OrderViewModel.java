/*
 * Exposes order state backed by OrderRepository. fetchOrder and submitOrder both target the same
 * order LiveData, fetchPrice targets price and updateOrderStatus targets orderSuccess. cancelOrder
 * passes only the id and no result holder, so no field here changes when it completes.
 */
package com.jaldenex.android.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.api.account.OrderRepository;
import com.jaldenex.android.model.api.Order;

public class OrderViewModel
    extends BaseViewModel {

  private MutableLiveData<Order> order = new MutableLiveData<Order>();

  private MutableLiveData<Double> price = new MutableLiveData<Double>();

  private MutableLiveData<Boolean> orderSuccess = new MutableLiveData<Boolean>();

  private OrderRepository repository;

  public OrderViewModel(Application application) {
    super(application);

    repository = new OrderRepository();
  }

  public void fetchPrice(String id) {
    repository.fetchOrderTotal(id, price);
  }

  public void fetchOrder(String id) {
    repository.fetchOrder(id, order);
  }

  public MutableLiveData<Order> getOrder() {
    return order;
  }

  public MutableLiveData<Boolean> getOrderSuccess() {
    return orderSuccess;
  }

  public MutableLiveData<Double> getPrice() {
    return price;
  }

  public void cancelOrder(String order_id) {
    repository.syncCurrentOrder(order_id);
  }

  public void submitOrder(Order order) {
    // The parameter order shadows the field, so this.order is the LiveData holder and the Order
    // being submitted is a separate object.
    repository.updateOrder(order, this.order);
  }

  public void updateOrderStatus(String id) {
    repository.saveCurrentOrder(id, orderSuccess);
  }

}
