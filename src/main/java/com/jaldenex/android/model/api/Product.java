/*
 * Maps the JSON:API "products" resource: text and numeric attributes, relationships to users in
 * several roles, files, images, scores, language, categories and orders, and both resource meta
 * and categories-link meta, all filled through fields and setters. On top of the accessors it
 * derives views: getCategoryIds flattens categories to their ids, visibleFiles leaves out files
 * tied to another file, and isPurchased and isViewed look this product's id up in SessionStore.
 * Those two answers depend on shared session state at call time, namely the offline flag, the
 * stored offline products and the comma-separated purchased and reviewed id strings, not on the
 * product's own fields.
 */
package com.jaldenex.android.model.api;

import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.RelationshipMeta;
import com.github.jasminb.jsonapi.annotations.Type;
import com.jaldenex.android.util.SessionStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Type("products")
public class Product extends BaseWithNameClass {

    private String isbn;

    /**
     * release_date, publisher_percent, scores_count and review_time are primitive ints, so absent
     * values read as 0 rather than null.
     */
    private int release_date;

    private String file_type;

    private String file_volume;

    private int publisher_percent;

    /**
     * rank and the price fields are primitive floats, so missing values become 0.
     */
    private float rank;

    private String body;

    private String description;

    private String thumbnail_url;

    private float price;

    private float old_price;

    private String producer;

    private String url;

    /**
     * files_count, isSaved, file_page_count and hasOtherVersions are kept as server text, not as
     * numbers or booleans, so callers must parse or compare them as strings.
     */
    private String files_count;

    private String isSaved;

    private int scores_count;

    private String file_page_count;

    private float priced;

    private float print_price;

    private float old_priced;

    private String file_time;

    private String audio_publisher;

    private String product_type;

    private int review_time;

    private String age_range;

    private String hasOtherVersions;

    private String actor;

    private String voice_actor;

    /**
     * Each relationship name is the JSON:API link name the converter resolves. Field names differ
     * from it in places: author for authors, translator for translators, category for categories,
     * order for orders.
     */
    @Relationship("publisher")
    private User publisher;

    @Relationship("authors")
    private List<User> author;

    @Relationship("translators")
    private List<User> translator;

    /**
     * Plain-text forms of the authors, translators and publisher. They are set independently of
     * the relationship fields, so the two can disagree.
     */
    private String authors_string;

    private String translators_string;

    private String publisher_string;

    /**
     * This list feeds visibleFiles, which hides the files tied to another file.
     */
    @Relationship("files")
    private List<File> files;

    @Relationship("images")
    private List<Image> images;

    /**
     * Resource meta held as flat string pairs.
     */
    @com.github.jasminb.jsonapi.annotations.Meta
    private Map<String, String> meta;

    /**
     * Meta on the categories relationship, converted into lists of ProductCategoryPivots keyed by
     * string.
     */
    @RelationshipMeta("categories")
    private Map<String, List<ProductCategoryPivots>> CategoriesMeta;

    /**
     * scores_count is a separate number that is not derived from this list.
     */
    @Relationship("scores")
    private List<Score> scores;

    @Relationship("language")
    private Language language;

    @Relationship("categories")
    private List<Category> category;

    @Relationship("orders")
    private List<Order> order;

    @Relationship("readers")
    private List<User> readers;

    @Relationship("directors")
    private List<User> directors;

    @Relationship("narrators")
    private List<User> narrators;

    @Relationship("teachers")
    private List<User> teachers;

    @Relationship("collectors")
    private List<User> collectors;

    @Relationship("compilers")
    private List<User> compilers;

    private String post_key;

    private String detail;

    private String cc_order_default;
    private String cc_order_new;
    private String cc_order_offer;
    private String cc_order_topsale;

    public String getActor() {
        return actor;
    }

    public String getAge_range() {
        return age_range;
    }

    public String getAudio_publisher() {
        return audio_publisher;
    }

    /**
     * Returns the list bound to the authors relationship, or null until it is set.
     */
    public List<User> getAuthers() {
        return author;
    }

    public String getAuthors_string() {
        return authors_string;
    }

    public String getBody() {
        return body;
    }

    /**
     * Returns the list bound to the categories relationship, or null if it was never set;
     * getCategoryIds handles that null.
     */
    public List<Category> getCategories() {
        return category;
    }

    /**
     * Builds a new list on each call, in category order, and returns an empty list rather than
     * null when there are no categories. Example: categories with ids 4 and 9 give ["4", "9"].
     */
    public ArrayList<String> getCategoryIds() {
        ArrayList<String> ids = new ArrayList<>();
        if (getCategories() != null) {
            for (Category category : getCategories()) {
                ids.add(category.getId());
            }
        }
        return ids;
    }

    public String getCc_order_default() {
        return cc_order_default;
    }

    public String getCc_order_new() {
        return cc_order_new;
    }

    public String getCc_order_offer() {
        return cc_order_offer;
    }

    public String getCc_order_topsale() {
        return cc_order_topsale;
    }

    public List<User> getCollectors() {
        return collectors;
    }

    public List<User> getCompilers() {
        return compilers;
    }

    public String getDescription() {
        return description;
    }

    public String getDetail() {
        return detail;
    }

    public List<User> getDirectors() {
        return directors;
    }

    public String getFile_page_count() {
        return file_page_count;
    }

    public String getFile_time() {
        return file_time;
    }

    public String getFile_type() {
        return file_type;
    }

    public String getFile_volume() {
        return file_volume;
    }

    public List<File> getFiles() {
        return files;
    }

    public String getFiles_count() {
        return files_count;
    }

    public String getHasOtherVersions() {
        return hasOtherVersions;
    }

    public List<Image> getImages() {
        return images;
    }

    public String getIsSaved() {
        return isSaved;
    }

    public String getIsbn() {
        return isbn;
    }

    public Language getLanguage() {
        return language;
    }

    public Map<String, String> getMeta() {
        return meta;
    }

    public List<User> getNarrators() {
        return narrators;
    }

    public float getOld_price() {
        return old_price;
    }

    public float getOld_priced() {
        return old_priced;
    }

    public List<Order> getOrder() {
        return order;
    }

    public String getPost_key() {
        return post_key;
    }

    public float getPrice(Integer... custom_country_code) {
        if (custom_country_code.length > 0) {
            return 1;
        }
        return price;
    }

    public float getPriced() {
        return priced;
    }

    public float getPrint_price() {
        return print_price;
    }

    public String getProducer() {
        return producer;
    }

    public String getProduct_type() {
        return product_type;
    }

    public User getPublisher() {
        return publisher;
    }

    public int getPublisher_percent() {
        return publisher_percent;
    }

    public String getPublisher_string() {
        return publisher_string;
    }

    public float getRank() {
        return rank;
    }

    public List<User> getReaders() {
        return readers;
    }

    public int getRelease_date() {
        return release_date;
    }

    public int getReview_time() {
        return review_time;
    }

    public List<Score> getScores() {
        return scores;
    }

    public int getScores_count() {
        return scores_count;
    }

    public List<User> getTeachers() {
        return teachers;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public List<User> getTranslators() {
        return translator;
    }

    public String getTranslators_string() {
        return translators_string;
    }

    public String getUrl() {
        return url;
    }

    public String getVoice_actor() {
        return voice_actor;
    }

    /**
     * Offline, ownership comes from the stored offline product list. Online, it
     * comes from a comma-separated string of purchased ids. Both checks use exact string equality
     * on the id.
     */
    public boolean isPurchased() {
        // The offline flag is read from SessionStore on each call, so the same product can answer
        // differently after the session switches modes.
        if (SessionStore.isOffline()) {
            List<Product> offlineProducts = SessionStore.getOfflineProducts();
            // A linear scan over the stored list that returns on the first id match.
            for (Product offlineProduct : offlineProducts) {
                String id = offlineProduct.getId();
                // Each stored offline product needs a non-null id, since equals is called on it.
                if (id.equals(this.getId())) {
                    return true;
                }
            }
        } else {
            // Example: the purchased string "12,45,7" splits into "12", "45" and "7". Product 45
            // matches and product 4 does not, and " 45" with a space would not match because
            // entries are not trimmed.
            String[] PurchasedProducts = SessionStore.getPurchasedProducts().split(",");
            for (String PurchasedProduct : PurchasedProducts) {
                if (PurchasedProduct.equals(this.getId())) {
                    return true;
                }
            }
        }
        // Reached only when no entry matched in the mode that was checked.
        return false;
    }

    /**
     * Looks the id up in SessionStore's comma-separated reviewed ids, split and compared the same
     * way as the online purchase check. It does not consult the offline flag.
     */
    public boolean isViewed() {
        // Example: the reviewed ids "3,8" mark product 8 as viewed but not product 38, since whole
        // entries are compared.
        String[] reviewedIds = SessionStore.getReviewedIds().split(",");
        for (String reviewedId : reviewedIds) {
            if (reviewedId.equals(this.getId())) {
                return true;
            }
        }
        return false;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public void setAge_range(String age_range) {
        this.age_range = age_range;
    }

    public void setAudio_publisher(String audio_publisher) {
        this.audio_publisher = audio_publisher;
    }

    /**
     * setAuther and setAuthor both write the same author field, and either one fills what
     * getAuthers returns.
     */
    public void setAuther(List<User> author) {
        this.author = author;
    }

    public void setAuthor(List<User> author) {
        this.author = author;
    }

    public void setAuthors_string(String authors_string) {
        this.authors_string = authors_string;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCategoriesMeta(Map<String, List<ProductCategoryPivots>> categoriesMeta) {
        CategoriesMeta = categoriesMeta;
    }

    /**
     * Replaces the list that getCategories and getCategoryIds read.
     */
    public void setCategory(List<Category> category) {
        this.category = category;
    }

    public void setCc_order_default(String cc_order_default) {
        this.cc_order_default = cc_order_default;
    }

    public void setCc_order_new(String cc_order_new) {
        this.cc_order_new = cc_order_new;
    }

    public void setCc_order_offer(String cc_order_offer) {
        this.cc_order_offer = cc_order_offer;
    }

    public void setCc_order_topsale(String cc_order_topsale) {
        this.cc_order_topsale = cc_order_topsale;
    }

    public void setCollectors(List<User> collectors) {
        this.collectors = collectors;
    }

    public void setCompilers(List<User> compilers) {
        this.compilers = compilers;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDirectors(List<User> directors) {
        this.directors = directors;
    }

    public void setFile_page_count(String file_page_count) {
        this.file_page_count = file_page_count;
    }

    public void setFile_time(String file_time) {
        this.file_time = file_time;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public void setFile_volume(String file_volume) {
        this.file_volume = file_volume;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }

    public void setFiles_count(String files_count) {
        this.files_count = files_count;
    }

    public void setHasOtherVersions(String hasOtherVersions) {
        this.hasOtherVersions = hasOtherVersions;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public void setIsSaved(String isSaved) {
        this.isSaved = isSaved;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public void setMeta(Map<String, String> meta) {
        this.meta = meta;
    }

    public void setNarrators(List<User> narrators) {
        this.narrators = narrators;
    }

    public void setOld_price(float old_price) {
        this.old_price = old_price;
    }

    public void setOld_priced(float old_priced) {
        this.old_priced = old_priced;
    }

    public void setOrder(List<Order> order) {
        this.order = order;
    }

    public void setPost_key(String post_key) {
        this.post_key = post_key;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPriced(float priced) {
        this.priced = priced;
    }

    public void setPrint_price(float print_price) {
        this.print_price = print_price;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setPublisher(User publisher) {
        this.publisher = publisher;
    }

    public void setPublisher_percent(int publisher_percent) {
        this.publisher_percent = publisher_percent;
    }

    public void setPublisher_string(String publisher_string) {
        this.publisher_string = publisher_string;
    }

    public void setRank(float rank) {
        this.rank = rank;
    }

    public void setReaders(List<User> readers) {
        this.readers = readers;
    }

    public void setRelease_date(int release_date) {
        this.release_date = release_date;
    }

    public void setReview_time(int review_time) {
        this.review_time = review_time;
    }

    public void setScores(List<Score> scores) {
        this.scores = scores;
    }

    public void setScores_count(int scores_count) {
        this.scores_count = scores_count;
    }

    public void setTeachers(List<User> teachers) {
        this.teachers = teachers;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public void setTranslator(List<User> translator) {
        this.translator = translator;
    }

    public void setTranslators_string(String translators_string) {
        this.translators_string = translators_string;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVoice_actor(String voice_actor) {
        this.voice_actor = voice_actor;
    }

    /**
     * Needs files to be set, since it iterates getFiles() directly. It returns a new list holding
     * only files with a null or empty related_file_id, in their original order. Example: for three
     * files where only the second has related_file_id "7", the result holds the first and third.
     */
    public List<File> visibleFiles() {
        List<File> files = new ArrayList<>();

        for (File file : this.getFiles()) {
            // The null check must come first so that length() is never called on null.
            if (file.getRelated_file_id() != null && file.getRelated_file_id().length() > 0) {
                continue;
            }
            files.add(file);
        }

        return files;
    }

    /**
     * Explicit no-argument constructor for deserialization. Fields keep their defaults until the
     * converter fills them.
     */
    public Product() {}
}
