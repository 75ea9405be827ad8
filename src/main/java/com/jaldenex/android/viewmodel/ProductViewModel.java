/*
 * Backs a product detail screen. The current product sits in an ObservableField for data binding
 * and is filled by loadProduct. updateProductOrder, toggleSaved, saveReview and
 * loadRelatedProducts all read that field, so they assume loadProduct has already produced a
 * value. Other results (related list, saved status, review message, score and save outcomes)
 * arrive in LiveData fields that views watch through getters.
 */
package com.jaldenex.android.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.api.account.ProductRepository;
import com.jaldenex.android.model.api.Order;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.model.api.Score;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.util.Utility;

import java.util.List;
import java.util.Objects;

public class ProductViewModel
    extends BaseViewModel {

  private MutableLiveData<String> comment = new MutableLiveData<String>();

  public ObservableField<Product> product = new ObservableField<Product>();

  private MutableLiveData<Boolean> scoreSuccess = new MutableLiveData<Boolean>();

  private MutableLiveData<List<Product>> relatedProducts = new MutableLiveData<>();

  private MutableLiveData<String> savedStatus = new MutableLiveData<String>();

  private MutableLiveData<String> reviewMessage = new MutableLiveData<String>();

  private MutableLiveData<Boolean> saveSuccess = new MutableLiveData<>();

  private ProductRepository repository;

  public ProductViewModel(Application application) {
    super(application);

    repository = new ProductRepository();
  }

  /**
   * Returns early when no product is loaded. Otherwise it records the product with
   * Utility.addProductToOrder, then looks at the session order: with no id yet it calls
   * createOrder, and otherwise checkoutOrder, both with the product id.
   */
  public void updateProductOrder() {
    if (product.get() == null)
      return;

    Utility.addProductToOrder(product.get());

    Order order = SessionStore.orderLiveData.get();
    // SessionStore.orderLiveData must hold an order, or this throws NullPointerException.
    Objects.requireNonNull(order);

    if (order.getId() == null) {
      repository.createOrder(Objects.requireNonNull(product.get()).getId());
    }
    else {
      repository.checkoutOrder(Objects.requireNonNull(product.get()).getId());
    }

  }

  public void loadProduct(String id) {
    repository.fetchProductDetails(product, id);
  }

  public void loadRelatedProducts(String slug) {
    // p is null when no product has been loaded, and it is passed on without a check.
    Product p = product.get();

    repository.fetchRelatedProducts(p, slug, relatedProducts);
  }

  public MutableLiveData<Boolean> getSaveSuccess() {
    return saveSuccess;
  }

  public MutableLiveData<String> getSavedStatus() {
    return savedStatus;
  }

  public MutableLiveData<Boolean> getScoreSuccess() {
    return scoreSuccess;
  }

  public MutableLiveData<String> getReviewMessage() {
    return reviewMessage;
  }

  public MutableLiveData<List<Product>> getRelatedProducts() {
    return relatedProducts;
  }

  public MutableLiveData<String> getComment() {
    return comment;
  }

  public ObservableField<Product> getProduct() {
    return product;
  }

  /**
   * Forwards cover and usability unchanged; reviewMessage receives the result.
   */
  public void submitReview(String cover, int usability) {
    repository.fetchCover(cover, usability, reviewMessage);
  }

  /**
   * isSaved is stored as a string. Boolean.valueOf treats only "true" (in any case) as true, so
   * "true" becomes "false", while "false", null or any other text becomes "true". The flipped
   * value is written to the product before the repository call that receives the id and
   * savedStatus.
   */
  public void toggleSaved() {
    Product p;

    p = product.get();
    Objects.requireNonNull(p);

    boolean currentlySaved = Boolean.valueOf(p.getIsSaved());

    p = product.get();
    Objects.requireNonNull(p);

    p.setIsSaved(String.valueOf(!currentlySaved));

    repository.fetchProductSlug(product.get().getId(), savedStatus);
  }

  public void saveReview() {
    // Sends the comment as stored, which may be null, together with the current product's id; it
    // throws if no product is loaded.
    repository.updateUserStatus(
        comment.getValue(),
        Objects.requireNonNull(product.get()).getId(),
        saveSuccess);

  }

  public void submitScore(Score score) {
    // A null score is ignored and no request is made.
    if (score != null) {
      repository.rateProduct(score, scoreSuccess);

    }

  }

}
