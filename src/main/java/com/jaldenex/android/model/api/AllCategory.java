package com.jaldenex.android.model.api;

import java.util.List;

/**
 * Node of the plain-JSON category tree returned by all_categories (read with Gson, not as a
 * JSON:API resource): id, name and the nested children.
 */
public class AllCategory extends BaseWithNameClass {

    private List<AllCategory> children;

    public List<AllCategory> getChildren() {
        return children;
    }

    public void setChildren(List<AllCategory> children) {
        this.children = children;
    }
}
