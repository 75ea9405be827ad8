/*
 * Callback reporting a clicked view, its list position and the Product it shows.
 */
package com.jaldenex.android.util.listeners;

import android.view.View;

import com.jaldenex.android.model.api.Product;

public interface OnProductItemListener {

    void onProductItemClick(View view, int position, Product product);

}
