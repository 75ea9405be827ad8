/*
 * Callback reporting a clicked view, its list position and the Category it shows.
 */
package com.jaldenex.android.util.listeners;

import android.view.View;

import com.jaldenex.android.model.api.Category;

public interface OnCategoryItemListener {

    void onCategoryItemClick(View view, int position, Category category);

}
