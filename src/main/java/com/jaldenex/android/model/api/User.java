/*
 * Maps the "users" JSON:API resource: account attributes, an optional credit balance, links to the
 * user's orders and app, and the resource-level meta object. The annotated fields are filled by
 * the jsonapi-converter library: @Relationship fields from the document's relationships, and @Meta
 * from the resource's meta block. All other fields are plain attributes that the getters and
 * setters store and return unchanged.
 */
package com.jaldenex.android.model.api;

import com.github.jasminb.jsonapi.annotations.Meta;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.List;
import java.util.Map;

@Type("users")
public class User extends BaseWithNameClass {
    @Relationship("orders")
    private List<Order> orders;
    /**
     * A boxed Double, so a user with no credit in the payload reads as null rather than 0.0.
     */
    private Double credit;

    private String email;
    private String password;
    private String mobile;
    private String ref_code;
    private String ref_by;
    private String imageUrl;
    /**
     * Holds the token exactly as received or set; nothing in this class reads or checks it.
     */
    private String jwt_token;
    private String role;

    @Relationship("app")
    private App app;

    /**
     * Receives the resource's meta object; with values typed as String, the payload's meta values
     * must map to strings.
     */
    @Meta
    private Map<String, String> meta;

    public App getApp() {
        return app;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public Map<String, String> getMeta() {
        return meta;
    }

    public void setMeta(Map<String, String> meta) {
        this.meta = meta;
    }

    public String getJwt_token() {
        return jwt_token;
    }

    public void setJwt_token(String jwt_token) {
        this.jwt_token = jwt_token;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<Order> getOrders() {
        return orders;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    public Double getCredit() {
        return credit;
    }

    public void setCredit(Double credit) {
        this.credit = credit;
    }

    public String getRef_by() {
        return ref_by;
    }

    public void setRef_by(String ref_by) {
        this.ref_by = ref_by;
    }

    public String getRef_code() {
        return ref_code;
    }

    public void setRef_code(String ref_code) {
        this.ref_code = ref_code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Jackson-based deserialization needs a no-argument constructor to create instances before it
     * fills the fields.
     */
    public User() {
    }
}
