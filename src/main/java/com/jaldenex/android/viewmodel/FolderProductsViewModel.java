/*
 * Loads the products belonging to a User: loadProducts hands that User and the private products
 * LiveData to UserProductRepository, and screens read the list through getProducts. Before
 * loadProducts is called, the LiveData holds no value.
 */
package com.jaldenex.android.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.api.account.UserProductRepository;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.model.api.User;

import java.util.List;

public class FolderProductsViewModel
    extends BaseViewModel {

  private MutableLiveData<List<Product>> products = new MutableLiveData<>();

  private UserProductRepository repository;

  public FolderProductsViewModel(Application application) {
    super(application);

    repository = new UserProductRepository();
  }

  public void loadProducts(User user) {
    repository.fetchProductsForUser(user, products);
  }

  public MutableLiveData<List<Product>> getProducts() {
    return products;
  }

}
