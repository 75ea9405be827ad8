/*
 * Holds the category list for a screen: loadAllCategories hands the public allCategories LiveData
 * to CategoryListRepository as the target, and observers read it through getAllCategories or the
 * field itself. Until loadAllCategories is called, the LiveData holds no value.
 */
package com.jaldenex.android.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.api.account.CategoryListRepository;
import com.jaldenex.android.model.api.AllCategory;

public class AllCategoryViewModel
    extends BaseViewModel {

  public MutableLiveData<AllCategory> allCategories = new MutableLiveData<AllCategory>();

  private CategoryListRepository repository;

  public AllCategoryViewModel(Application application) {
    super(application);

    this.repository = new CategoryListRepository();
  }

  public void loadAllCategories() {
    repository.fetchDefaultCategory(allCategories);
  }

  public MutableLiveData<AllCategory> getAllCategories() {
    return allCategories;
  }

}
