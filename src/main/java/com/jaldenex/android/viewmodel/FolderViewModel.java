/*
 * Connects folder screens to FolderRepository. Each action builds its arguments and passes one
 * LiveData field as the result target, and views observe those same fields through getters:
 * createFolder targets folder, updateFolder targets folderResult, loadFolderProducts targets
 * folderProducts, loadProductDetails targets folderName and rateProduct targets folderSaved.
 */
package com.jaldenex.android.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.api.account.FolderRepository;
import com.jaldenex.android.model.api.Folder;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.model.api.Score;

import java.util.List;

public class FolderViewModel
    extends BaseViewModel {

  private MutableLiveData<List<Product>> folderProducts = new MutableLiveData<>();

  public MutableLiveData<Folder> folder = new MutableLiveData<Folder>();

  public MutableLiveData<String> folderName = new MutableLiveData<String>();

  public MutableLiveData<String> folderResult = new MutableLiveData<String>();

  private MutableLiveData<Boolean> folderSaved = new MutableLiveData<Boolean>();

  private FolderRepository repository;

  public FolderViewModel(Application application) {
    super(application);

    repository = new FolderRepository();
  }

  public void createFolder(String name) {
    // Only the name is set on the new Folder before it is passed to saveFolder.
    Folder f = new Folder();
    f.setName(name);
    repository.saveFolder(f, folder);
  }

  public void updateFolder(String id, String name) {
    repository.submitFeedback(id, name, folderResult);
  }

  public MutableLiveData<String> getFolderName() {
    return folderName;
  }

  public MutableLiveData<String> getFolderResult() {
    return folderResult;
  }

  public MutableLiveData<Boolean> getFolderSaved() {
    return folderSaved;
  }

  public MutableLiveData<Folder> getFolder() {
    return folder;
  }

  public void loadFolderProducts(String id) {
    repository.fetchFolderProducts(folderProducts, id);
  }

  public MutableLiveData<List<Product>> getFolderProducts() {
    return folderProducts;
  }

  /**
   * Only the product's id is used; a null p throws NullPointerException here.
   */
  public void loadProductDetails(Product p) {
    repository.fetchStatus(p.getId(), folderName);
  }

  public void rateProduct(Score score) {
    // A null score is ignored, so folderSaved gets no new value from that call.
    if (score != null) {
      repository.saveFolderScore(score, folderSaved);

    }

  }

}
