/*
 * Callback carrying a product, the chosen file position, the local file and a review flag.
 */
package com.jaldenex.android.util.listeners;

import com.jaldenex.android.model.api.Product;

import java.io.File;

public interface OnAudioClickListener {

    public void onAudioClickResponse(Product product, int selectedPosition, File file, boolean asReview);

}
