/*
 * Callback telling a listener which Product was just selected.
 */
package com.jaldenex.android.util.listeners;

import com.jaldenex.android.model.api.Product;

public interface OnProductListener {
    void onProductSelected(Product product);
}
