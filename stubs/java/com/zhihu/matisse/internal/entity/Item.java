// Stand-in for Matisse's Item (com.zhihu.matisse.internal.entity), which the Maven registry does
// not serve: one media item offered by the picker.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {
    public final String mimeType;
    public final long size;
    private final Uri uri;

    public Item(Uri uri, String mimeType, long size) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.size = size;
    }

    public Uri getContentUri() {
        return uri;
    }
}
