package com.jaldenex.android.model.api;

import com.github.jasminb.jsonapi.annotations.Type;

import e.c.a.a.u;

/**
 * Pagination data. Counts are Integer, so an omitted one stays null rather than 0.
 */
@Type("page")
public class Page {

    @u("current-page")
    private Integer current_page;

    @u("last-page")
    private Integer last_page;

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
