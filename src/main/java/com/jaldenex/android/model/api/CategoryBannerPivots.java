/*
 * Holds the per-banner link data for a category (key, sub-category, value and phone height) as
 * read into Category.getBannersMeta(). It is a plain bean with one getter and one setter per
 * field.
 */
package com.jaldenex.android.model.api;

public class CategoryBannerPivots extends BaseWithNameClass {

    private String key;
    private String sub_category;
    private String value;
    private Integer phone_height;

    public String getKey() {
        return key;
    }

    public Integer getPhone_height() {
        return phone_height;
    }

    public String getSub_category() {
        return sub_category;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPhone_height(Integer phone_height) {
        this.phone_height = phone_height;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
