package com.jaldenex.android.model.api;

/**
 * Resource base that adds the "name" attribute to the id.
 */
public class BaseWithNameClass extends BaseClass {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
