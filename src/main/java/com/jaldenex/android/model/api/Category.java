/*
 * Maps the JSON:API "categories" resource: plain attributes, resource meta, and relationships to
 * products, banner images, child categories and a parent, each bound by its annotation name so the
 * converter can fill it from included resources. Meta on the banners and products links is read
 * into pivot lists keyed by string. This gives per-link data such as keys and phone heights
 * alongside the linked objects.
 */
package com.jaldenex.android.model.api;

import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.RelationshipMeta;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.List;
import java.util.Map;

@Type("categories")
public class Category extends BaseWithNameClass {

    private String psort;

    /**
     * Top-level meta of the resource, where each key holds a list of string-to-string maps.
     */
    @com.github.jasminb.jsonapi.annotations.Meta
    private Map<String, List<Map<String, String>>> meta;

    private String slug;

    /**
     * Meta attached to the banners relationship, converted into lists of CategoryBannerPivots.
     */
    @RelationshipMeta("banners")
    private Map<String, List<CategoryBannerPivots>> bannersMeta;

    /**
     * Meta attached to the products relationship, converted into lists of ProductCategoryPivots,
     * the same pivot type Product uses for its categories link.
     */
    @RelationshipMeta("products")
    private Map<String, List<ProductCategoryPivots>> productsMeta;

    @Relationship("products")
    private List<Product> products;

    /**
     * Banner links resolve to Image resources, not to Banner objects.
     */
    @Relationship("banners")
    private List<Image> banners;

    /**
     * children and parent point both ways in the tree, so a recursive walk should follow only one
     * direction to avoid coming back to categories it has already seen.
     */
    @Relationship("children")
    private List<Category> children;

    @Relationship("parent")
    private Category parent;

    private String iconUrl;

    public List<Image> getBanners() {
        return banners;
    }

    public Map<String, List<CategoryBannerPivots>> getBannersMeta() {
        return bannersMeta;
    }

    public List<Category> getChildren() {
        return children;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Map<String, List<Map<String, String>>> getMeta() {
        return meta;
    }

    public Category getParent() {
        return parent;
    }

    public List<Product> getProducts() {
        return products;
    }

    public Map<String, List<ProductCategoryPivots>> getProductsMeta() {
        return productsMeta;
    }

    public String getPsort() {
        return psort;
    }

    public String getSlug() {
        return slug;
    }

    public void setBanners(List<Image> banners) {
        this.banners = banners;
    }

    public void setBannersMeta(Map<String, List<CategoryBannerPivots>> bannersMeta) {
        this.bannersMeta = bannersMeta;
    }

    public void setChildren(List<Category> children) {
        this.children = children;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setMeta(Map<String, List<Map<String, String>>> meta) {
        this.meta = meta;
    }

    public void setParent(Category parent) {
        this.parent = parent;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setProductsMeta(Map<String, List<ProductCategoryPivots>> productsMeta) {
        this.productsMeta = productsMeta;
    }

    public void setPsort(String psort) {
        this.psort = psort;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * Explicit no-argument constructor, so Jackson-based deserialization can still create
     * instances now that Category(String) exists.
     */
    public Category() {}

    /**
     * Creates a reference that holds only the id, with every other field left null.
     */
    public Category(String id) {
        this.setId(id);
    }
}
