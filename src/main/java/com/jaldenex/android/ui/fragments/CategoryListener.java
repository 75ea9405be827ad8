/*
 * Callback contract with one method that receives a StoreFragment2.
 */
package com.jaldenex.android.ui.fragments;

public interface CategoryListener {
    void onRouterChanged(StoreFragment2 storeFragment);
}
