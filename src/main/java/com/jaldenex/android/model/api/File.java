/*
 * Maps the JSON:API "files" resource: extension, original extension, time text, URL and volume,
 * plus link fields that tie a file to another file. Product.visibleFiles treats any file whose
 * related_file_id is non-empty as a linked file and leaves it out. Those link fields therefore
 * decide whether a file is listed.
 */
package com.jaldenex.android.model.api;

import com.github.jasminb.jsonapi.annotations.Type;

@Type("files")
public class File extends BaseWithNameClass {

    private String extension;

    private String original_extension;

    /**
     * A non-null, non-empty value marks this file as tied to another one. Null or an empty string
     * keeps the file in Product.visibleFiles.
     */
    private String related_file_id;

    private String related_file_name;

    /**
     * related_from and related_to are boxed Integers, so they are null when absent rather than
     * zero.
     */
    private Integer related_from;

    private Integer related_to;

    private String time;

    private String url;

    private String volume;

    public String getExtension() {
        return extension;
    }

    public String getOriginal_extension() {
        return original_extension;
    }

    public String getRelated_file_id() {
        return related_file_id;
    }

    public String getRelated_file_name() {
        return related_file_name;
    }

    public Integer getRelated_from() {
        return related_from;
    }

    public Integer getRelated_to() {
        return related_to;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public String getVolume() {
        return volume;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setOriginal_extension(String original_extension) {
        this.original_extension = original_extension;
    }

    public void setRelated_file_id(String related_file_id) {
        this.related_file_id = related_file_id;
    }

    public void setRelated_file_name(String related_file_name) {
        this.related_file_name = related_file_name;
    }

    public void setRelated_from(Integer related_from) {
        this.related_from = related_from;
    }

    public void setRelated_to(Integer related_to) {
        this.related_to = related_to;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
