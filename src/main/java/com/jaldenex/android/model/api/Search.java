/*
 * Holds the result of a "searches" resource: lists of users, authors, translators and products.
 * Only authors, translators and product carry @Relationship and are filled from the document's
 * relationships. users has no annotation, so it is read like an ordinary attribute.
 */
package com.jaldenex.android.model.api;

import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.List;

@Type("searches")
public class Search extends BaseWithNameClass {
    List<User> users;

    @Relationship("authors")
    List<User> authors;
    @Relationship("translators")
    List<User> translators;
    /**
     * The Java field is named product, but it is bound to the "products" relationship.
     */
    @Relationship("products")
    List<Product> product;

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public List<User> getAuthors() {
        return authors;
    }

    public void setAuthors(List<User> authors) {
        this.authors = authors;
    }

    public List<User> getTranslators() {
        return translators;
    }

    public void setTranslators(List<User> translators) {
        this.translators = translators;
    }

    public List<Product> getProduct() {
        return product;
    }

    public void setProduct(List<Product> product) {
        this.product = product;
    }
}
