/*
 * Single-method callback interface whose onResult receives a SearchFragment instance.
 */
package com.jaldenex.android.ui.fragments;

public interface ResultCallback {
    void onResult(SearchFragment fragment);
}
