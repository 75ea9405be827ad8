/*
 * Callback reporting a clicked view together with the Product it represents.
 */
package com.jaldenex.android.util.listeners;

import android.view.View;

import com.jaldenex.android.model.api.Product;

public interface OnProductClickListener {

    void onProductClick(View v, Product product);

}
