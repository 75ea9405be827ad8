/*
 * Callback telling a listener which Category was just selected.
 */
package com.jaldenex.android.util.listeners;

import com.jaldenex.android.model.api.Category;

public interface OnCategoryListener {
    void onCategorySelected(Category category);
}
