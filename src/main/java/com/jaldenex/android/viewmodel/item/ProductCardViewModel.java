/*
 * Wraps one Product for a card and forwards clicks to an OnProductListener.
 */
package com.jaldenex.android.viewmodel.item;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.util.listeners.OnProductListener;

public class ProductCardViewModel extends AndroidViewModel {

    public Product product;

    private OnProductListener listener;

    public ProductCardViewModel(Application application) {
        super(application);
    }

    /**
     * setListener must have been called first, or this throws NullPointerException. A product that
     * is still null is passed on as null.
     */
    public void onClick() {
        listener.onProductSelected(product);
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setListener(OnProductListener listener) {
        this.listener = listener;
    }
}
