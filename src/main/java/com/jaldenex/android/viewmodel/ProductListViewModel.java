/*
 * Loads the products of one category: loadProducts passes the private products LiveData and the
 * category string to ProductListRepository.fetchProducts, and views observe the list through
 * getProducts. Repeated calls target the same holder.
 */
package com.jaldenex.android.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.api.account.ProductListRepository;
import com.jaldenex.android.model.api.Product;

import java.util.List;

public class ProductListViewModel
    extends BaseViewModel {

  private MutableLiveData<List<Product>> products = new MutableLiveData<>();

  private ProductListRepository repository;

  public ProductListViewModel(Application application) {
    super(application);

    this.repository = new ProductListRepository();
  }

  public MutableLiveData<List<Product>> getProducts() {
    return products;
  }

  public void loadProducts(String category) {
    repository.fetchProducts(products, category);
  }

}
