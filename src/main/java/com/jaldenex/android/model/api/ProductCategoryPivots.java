/*
 * Holds a category key and type for one product–category link, as read into the relationship-meta
 * maps of Product and Category.
 */
package com.jaldenex.android.model.api;

public class ProductCategoryPivots extends BaseWithNameClass {
    private String cat_key;
    private String cat_type;

    public String getCat_key() {
        return cat_key;
    };

    public String getCat_type() {
        return cat_type;
    };

    public void setCat_key(String cat_key) {
        this.cat_key = cat_key;
    }

    public void setCat_type(String cat_type) {
        this.cat_type = cat_type;
    }
};
