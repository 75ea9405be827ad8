/*
 * Exposes a product-list LiveData to observers through getProducts(). The constructor also builds
 * an AccountBase instance without keeping a reference to it.
 */
package com.jaldenex.android.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.api.account.AccountBase;
import com.jaldenex.android.model.api.Product;

import java.util.List;

public class FeaturedProductsViewModel extends BaseViewModel {

    private MutableLiveData<List<Product>> products = new MutableLiveData<>();

    public FeaturedProductsViewModel(Application application) {
        super(application);
        new AccountBase();
    }

    public MutableLiveData<List<Product>> getProducts() {
        return products;
    }
}
