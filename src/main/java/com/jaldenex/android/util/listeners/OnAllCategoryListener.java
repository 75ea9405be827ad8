/*
 * Callback interface through which a caller reacts when an AllCategory entry is clicked.
 */
package com.jaldenex.android.util.listeners;

import com.jaldenex.android.model.api.AllCategory;

public interface OnAllCategoryListener {
    void onAllCategoryClick(AllCategory category);
}
