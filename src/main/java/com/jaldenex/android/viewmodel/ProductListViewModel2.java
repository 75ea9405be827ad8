/*
 * Keeps a product list in LiveData and has ProductListRepository2 reload it. Observers read
 * getProducts(). Each call to refreshProducts hands the same LiveData to the repository, which is
 * left to post the new list into it.
 */
package com.jaldenex.android.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.api.account.ProductListRepository2;
import com.jaldenex.android.model.api.Product;

import java.util.List;

public class ProductListViewModel2 extends BaseViewModel {

    private MutableLiveData<List<Product>> products = new MutableLiveData<>();

    private ProductListRepository2 repository = new ProductListRepository2();

    public ProductListViewModel2(Application application) {
        super(application);
    }

    public MutableLiveData<List<Product>> getProducts() {
        return products;
    }

    /**
     * Nothing is loaded until this is called, so the list stays null until the first refresh.
     */
    public void refreshProducts() {
        repository.loadProducts(products);
    }
}
