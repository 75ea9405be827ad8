/*
 * Holds a login reply in which folders, order and user arrive as raw JSON:API document strings and
 * are parsed only when their getters are called. Message, token, banner URL, credit and products
 * stay as plain values. Each parsing getter builds a fresh ResourceConverter and returns new
 * objects on every call, so callers that need the same instance should keep the result.
 */
package com.jaldenex.android.model.api;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.github.jasminb.jsonapi.ResourceConverter;
import com.github.jasminb.jsonapi.SerializationFeature;

import java.util.List;

public class LoginResponse {

    private String message;

    private String token;

    private String folders;

    private String user;

    private String order;

    private String products;

    private String banner_url;

    private Double credit;

    public String getBanner_url() {
        return banner_url;
    }

    public Double getCredit() {
        return credit;
    }

    /**
     * Requires setFolders to have received a JSON:API collection document. A null folders string
     * makes getBytes throw.
     */
    public List<Folder> getFolders() {
        ResourceConverter category_converter = new ResourceConverter(Folder.class);
        JSONAPIDocument<List<Folder>> folderDocument =
                category_converter.readDocumentCollection(folders.getBytes(), Folder.class);
        return folderDocument.get();
    }

    public String getMessage() {
        return message;
    }

    public Order getOrder() {
        ResourceConverter order_converter = new ResourceConverter(Order.class);
        JSONAPIDocument<Order> orderDocument = order_converter.readDocument(order.getBytes(), Order.class);
        // A document without primary data yields an empty Order instead of null, so callers get an
        // object to read.
        if (orderDocument.get() == null) {
            return new Order();
        } else {
            return orderDocument.get();
        }
    }

    /**
     * Returned as the raw string. Unlike folders, order and user, it is not parsed here.
     */
    public String getProducts() {
        return products;
    }

    public String getToken() {
        return token;
    }

    public User getUser() {

        // This mapper lets the user document carry fields that User does not declare without
        // failing the read.
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES);
        ResourceConverter converter = new ResourceConverter(mapper, User.class);
        converter.enableSerializationOption(SerializationFeature.INCLUDE_RELATIONSHIP_ATTRIBUTES);
        JSONAPIDocument<User> userDocument =
                converter.readDocument(user.getBytes(), User.class);
        return userDocument.get();
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public void setFolders(String folders) {
        this.folders = folders;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
