/*
 * Holds one Product and sends both its positive and its negative click to the same
 * OnProductItemListener.
 */
package com.jaldenex.android.viewmodel.item;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;

import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.util.listeners.OnProductItemListener;

public class ProductClickViewModel extends AndroidViewModel {

    public Product product;

    private OnProductItemListener listener;

    public ProductClickViewModel(Application application) {
        super(application);
    }

    /**
     * Both handlers send position 0 and the same product, so only the View argument can tell the
     * listener which one fired.
     */
    public void onPositiveClick(View view) {
        listener.onProductItemClick(view, 0, product);
    }

    public void onNegativeClick(View view) {
        listener.onProductItemClick(view, 0, product);
    }

    public void setListener(OnProductItemListener listener) {
        this.listener = listener;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
