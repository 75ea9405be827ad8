package com.jaldenex.android.model.api;

import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON:API "folders" resource: a named shelf of the user's products.
 */
@Type("folders")
public class Folder extends BaseWithNameClass {

    /**
     * Starts empty, so a folder sent without a products relationship can still be added to.
     */
    @Relationship("products")
    private List<Product> products = new ArrayList<>();

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public Folder() {
    }
}
