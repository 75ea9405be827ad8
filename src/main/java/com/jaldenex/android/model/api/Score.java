/*
 * Describes a "scores" JSON:API resource: a comment with like, dislike and reply counts, author
 * display fields, and links to a parent score, its replies and a product. The jsonapi-converter
 * annotations drive the mapping: @Type binds the class to the resource type, and each
 * @Relationship field is filled from the matching relationship in the document. Because a score
 * can point to a parent score and hold a list of reply scores, scores form a tree. Every other
 * member only stores or returns a value.
 */
package com.jaldenex.android.model.api;

import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.List;

@Type("scores")
public class Score extends BaseWithNameClass {

    private String comment;
    /**
     * Kept as the raw string from the payload; nothing here parses or checks its format.
     */
    private String date_time;
    /**
     * The counts are boxed Integers, so a count missing from the payload stays null rather than 0,
     * and callers must check for null before unboxing.
     */
    private Integer likesCount;
    private Integer dislikesCount;
    private Integer repliesCount;
    /**
     * Filled from the "parent" relationship; a top-level score has no parent, so this can be null.
     */
    @Relationship("parent")
    private Score parent;
    @Relationship("replies")
    private List<Score> replies;
    /**
     * Primitive float, so an absent rank reads as 0.0 rather than null, unlike the Integer counts
     * above.
     */
    private float rank;
    private String user_name;
    private String user_image_url;
    /**
     * Both like flags are stored as strings exactly as received; this class does not convert them
     * to booleans.
     */
    private String isLikedByUser;
    private String isDisLikedByUser;

    public String getIsLikedByUser() {
        return isLikedByUser;
    }

    public String getIsDisLikedByUser() {
        return isDisLikedByUser;
    }


    public float getRank() {
        return rank;
    }

    public List<Score> getReplies() {
        return replies;
    }

    public Score getParent() {
        return parent;
    }

    /**
     * Declared after the getters, but field order does not matter; the relationship name alone
     * links it to the "product" relationship.
     */
    @Relationship("product")
    private Product product;


    public Integer getRepliesCount() {
        return repliesCount;
    }

    public Product getProduct() {
        return product;
    }

    public String getComment() {
        return comment;
    }

    public String getDate_time() {
        return date_time;
    }

    public Integer getLikesCount() {
        return likesCount;
    }

    public Integer getDislikesCount() {
        return dislikesCount;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_image_url() {
        return user_image_url;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public void setLikesCount(Integer likesCount) {
        this.likesCount = likesCount;
    }

    public void setDislikesCount(Integer dislikesCount) {
        this.dislikesCount = dislikesCount;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_image_url(String user_image_url) {
        this.user_image_url = user_image_url;
    }

    public void setIsLikedByUser(String isLikedByUser) {
        this.isLikedByUser = isLikedByUser;
    }

    public void setIsDisLikedByUser(String isDisLikedByUser) {
        this.isDisLikedByUser = isDisLikedByUser;
    }

    public void setParent(Score parent) {
        this.parent = parent;
    }

    public void setRepliesCount(Integer repliesCount) {
        this.repliesCount = repliesCount;
    }

    public void setRank(float rank) {
        this.rank = rank;
    }

    public void setReplies(List<Score> replies) {
        this.replies = replies;
    }

}
