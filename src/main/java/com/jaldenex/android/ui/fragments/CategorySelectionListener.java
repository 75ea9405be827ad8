/*
 * Callback contract with one method that receives a CategoryFragment.
 */
package com.jaldenex.android.ui.fragments;

public interface CategorySelectionListener {

    void onCategoryOpened(CategoryFragment categoryFragment);

}
