/*
 * Callback asking for a product file download, with its position, target file and open-after flag.
 */
package com.jaldenex.android.util.listeners;

import com.jaldenex.android.model.api.Product;

import java.io.File;

public interface OnDownloadListener {

    void onProductDownloadRequested(Product product, int itemPosition, File file, boolean openFile);

}
