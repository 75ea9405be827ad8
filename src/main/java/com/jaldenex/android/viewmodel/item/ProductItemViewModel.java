/*
 * Binds one Product through an ObservableField and reports add and remove actions to two separate
 * listeners. onAdd goes to the OnProductListener set by setRepository. onRemove goes to the
 * OnResultListener set by setListener, which also receives this view model so it knows which item
 * asked.
 */
package com.jaldenex.android.viewmodel.item;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.util.listeners.OnProductListener;
import com.jaldenex.android.util.listeners.OnResultListener;

import java.util.Objects;

public class ProductItemViewModel extends AndroidViewModel {

    public ObservableField<Product> product;

    private OnProductListener repository;

    private OnResultListener productListener;

    public ProductItemViewModel(Application application) {
        super(application);
        product = new ObservableField<>();
        // Notifies observers right away, while the field is still empty.
        product.notifyChange();
    }

    public void onAdd() {

        // Passes the current product even if it is null.
        repository.onProductSelected(product.get());
    }

    /**
     * Throws NullPointerException if there is no product or the product has no id, before the
     * listener is called.
     */
    public void onRemove() {
        String id = Objects.requireNonNull(product.get()).getId();
        productListener.onResultLoaded(Objects.requireNonNull(id), this);
    }

    public void setProduct(Product product) {
        this.product.set(product);
    }

    public void setRepository(OnProductListener repository) {
        this.repository = repository;
    }

    public void setListener(OnResultListener listener) {
        this.productListener = listener;
    }
}
