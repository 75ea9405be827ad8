/*
 * Carries pagination numbers for a listing.
 */
package com.jaldenex.android.model.api;

import com.github.jasminb.jsonapi.annotations.Type;

import com.fasterxml.jackson.annotation.JsonProperty;

@Type("page")
public class Page {

    /**
     * JsonProperty binds the hyphenated JSON keys current-page and last-page to these underscore
     * field names.
     */
    @JsonProperty("current-page")
    private Integer current_page;

    @JsonProperty("last-page")
    private Integer last_page;

    /**
     * total is boxed, so it is null when absent.
     */
    private Integer total;

    public Integer getLast_page() {
        return last_page;
    }

    public Integer getTotal() {
        return total;
    }

    public void setLast_page(Integer last_page) {
        this.last_page = last_page;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
