/*
 * Loads one category by id: loadCategory passes the private category LiveData to
 * CategoryRepository.fetchCategory as the target, and views observe it through getCategory. Every
 * call targets the same holder, so observers do not need to re-subscribe for a new id.
 */
package com.jaldenex.android.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.api.account.CategoryRepository;
import com.jaldenex.android.model.api.Category;

public class CategoryViewModel
    extends BaseViewModel {

  private MutableLiveData<Category> category = new MutableLiveData<Category>();

  private CategoryRepository repository;

  public CategoryViewModel(Application application) {
    super(application);

    repository = new CategoryRepository();
  }

  public void loadCategory(String id) {
    repository.fetchCategory(category, id);
  }

  public MutableLiveData<Category> getCategory() {
    return category;
  }

}
