/*
 * Holds one banner built directly through its constructor, with image source, key, value and phone
 * height. Only the phone height has a setter, so the rest is fixed once the banner is constructed.
 */
package com.jaldenex.android.model.api;

public class Banner extends BaseWithNameClass {

    private String src;

    private String value;

    private String key;

    private Integer phone_height;

    /**
     * Own id field, returned by the overriding getId, so the id passed to the constructor is what
     * callers see regardless of any id the base class holds.
     */
    private String id;

    public Banner(String id, String src, String key, String value, Integer PhoneHeight) {
        this.id = id;
        this.src = src;
        this.key = key;
        this.value = value;
        phone_height = PhoneHeight;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public Integer getPhone_height() {
        return phone_height;
    }

    public String getSrc() {
        return src;
    }

    public String getValue() {
        return value;
    }

    public void setPhone_height(Integer phone_height) {
        this.phone_height = phone_height;
    }
}
