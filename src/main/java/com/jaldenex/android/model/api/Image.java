package com.jaldenex.android.model.api;

import com.github.jasminb.jsonapi.annotations.Type;

/**
 * Image resource: the banners of a category, the images of a product and the reply of the
 * profile image upload.
 */
@Type("images")
public class Image extends BaseClass {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
