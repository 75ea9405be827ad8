/*
 * Maps the JSON:API "orders" resource: status, currency and a set of float price figures, plus
 * links to its products and owning user. The product list can be grown in place with
 * addProductToProducts, which skips any product whose id is already present. The list therefore
 * acts as a set keyed by id while keeping insertion order.
 */
package com.jaldenex.android.model.api;

import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.List;

@Type("orders")
public class Order extends BaseWithNameClass {

    private String rand;

    private String currency;

    private String status;

    @Relationship("products")
    // Annotation followed by name of this link in the server links list
    private List<Product> products;

    @Relationship("user")
    private User user;

    /**
     * The prices are primitive floats, so a missing value reads as 0 rather than null.
     */
    private float base_price;

    private float base_priced;

    private float discount_price;

    private float discount_priced;

    private float final_price;

    private float final_priced;

    private float sum_price;

    /**
     * The product count is kept as text, separate from products.size(), and nothing here updates
     * it when products change.
     */
    private String products_count;

    /**
     * Needs products set to a list whose entries have non-null ids; a null list throws, and
     * appending to a fixed-size list throws. Example: with ids 3 and 5 present, adding id 5
     * changes nothing, while adding id 7 appends it at the end.
     */
    public void addProductToProducts(Product product) {
        boolean flag = false;
        for (Product datum : products) {
            // Matching is by exact id string equality, not object identity, so a different Product
            // instance with the same id counts as present.
            if (datum.getId().equals(product.getId())) {
                flag = true;
                break;
            }
        }
        if (!flag) {
            products.add(product);
        }
    }

    public float getBase_price() {
        return base_price;
    }

    public float getBase_priced() {
        return base_priced;
    }

    public String getCurrency() {
        return currency;
    }

    public float getDiscount_price() {
        return discount_price;
    }

    public float getDiscount_priced() {
        return discount_priced;
    }

    public float getFinal_price() {
        return final_price;
    }

    public float getFinal_priced() {
        return final_priced;
    }

    public List<Product> getProducts() {
        return products;
    }

    public String getProductsCount() {
        return products_count;
    }

    public String getRand() {
        return rand;
    }

    public String getStatus() {
        return status;
    }

    public float getSum_price() {
        return sum_price;
    }

    public User getUser() {
        return user;
    }

    public void setBase_price(float base_price) {
        this.base_price = base_price;
    }

    public void setBase_priced(float base_priced) {
        this.base_priced = base_priced;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDiscount_price(float discount_price) {
        this.discount_price = discount_price;
    }

    public void setDiscount_priced(float discount_priced) {
        this.discount_priced = discount_priced;
    }

    public void setFinal_price(float final_price) {
        this.final_price = final_price;
    }

    public void setFinal_priced(float final_priced) {
        this.final_priced = final_priced;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setProductsCount(String products_count) {
        this.products_count = products_count;
    }

    public void setRand(String rand) {
        this.rand = rand;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSum_price(float sum_price) {
        this.sum_price = sum_price;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
