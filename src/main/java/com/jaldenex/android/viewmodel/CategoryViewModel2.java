/*
 * Holds one Category in a LiveData and has CategoryService fill it on request. The view observes
 * getCategory() (the same object as the public category field) and calls loadCategory to start a
 * load whose result arrives through that LiveData.
 */
package com.jaldenex.android.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.api.account.CategoryService;
import com.jaldenex.android.model.api.Category;
import com.jaldenex.android.model.api.Product;

import java.util.List;

public class CategoryViewModel2 extends BaseViewModel{

    public MutableLiveData<Category> category = new MutableLiveData<>();

    private CategoryService repository;

    public CategoryViewModel2(Application application) {
        super(application);
        repository = new CategoryService();
    }

    /**
     * The service takes the LiveData first, then the initial items, then the id and query, which
     * is not the order this method takes them in, so keep the mapping in mind when changing either
     * signature.
     */
    public void loadCategory(String categoryId, List<Product> initialItems, String query) {
        // Fetch data from repository
        repository.loadCategoryProducts(category, initialItems, categoryId, query);
    }

    public MutableLiveData<Category> getCategory() { return category; }
}
