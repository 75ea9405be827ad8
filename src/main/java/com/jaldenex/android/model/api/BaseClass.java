package com.jaldenex.android.model.api;

import com.github.jasminb.jsonapi.annotations.Id;

import java.io.Serializable;

/**
 * Base of the JSON:API resources. The converter looks up the @Id field through the superclasses,
 * so every subclass gets its resource id here; it is Serializable so models can travel in Bundles
 * and Intents.
 */
public class BaseClass implements Serializable {

    @Id
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
