/*
 * Callback delivering loaded text together with the ProductItemViewModel it belongs to.
 */
package com.jaldenex.android.util.listeners;

import com.jaldenex.android.viewmodel.item.ProductItemViewModel;

public interface OnResultListener {
    void onResultLoaded(String text, ProductItemViewModel model);
}
