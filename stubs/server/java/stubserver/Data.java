// Stand-in for the app's backend (which cannot be reached here): its in-memory state, loaded from
// stubs/server/catalogue.json, and the JSON:API / plain JSON shapes the app's models read.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

final class Data {
    static final List<String> ROLES = List.of("authors", "translators", "readers", "directors", "narrators",
            "teachers", "collectors", "compilers");
    static final SecureRandom RANDOM = new SecureRandom();

    static final class Person { String id, name, image; }
    static final class FileE { String id, productId, name, ext, related; Integer from, to; int pages = 3, seconds = 2; }
    static final class Category {
        String id, name, slug, icon, parent;
        List<String> children = new ArrayList<>();
        Map<String, String> cats = new LinkedHashMap<>();
        List<JsonObject> banners = new ArrayList<>();
    }
    static final class Product {
        String id, image, publisher, language;
        int sales;
        JsonObject attributes;
        List<String> categories = new ArrayList<>(), versions = new ArrayList<>();
        Map<String, List<String>> people = new LinkedHashMap<>();
        List<FileE> files = new ArrayList<>();
        double num(String key) { JsonElement e = attributes.get(key); return e == null || e.isJsonNull() ? 0 : e.getAsDouble(); }
        String str(String key) { JsonElement e = attributes.get(key); return e == null || e.isJsonNull() ? "" : e.getAsString(); }
    }
    static final class Account {
        String id, name, email, mobile, salt, hash, refCode, refBy, imageUrl, jwt, cloudToken, currentOrder;
        boolean verified;
        double credit;
        Set<String> purchased = new LinkedHashSet<>(), done = new LinkedHashSet<>(), saved = new LinkedHashSet<>();
        Map<String, Long> viewed = new LinkedHashMap<>();
    }
    static final class Folder { String id, name, owner; Set<String> products = new LinkedHashSet<>(); }
    static final class Order { String id, owner, status = "new", currency = "toman", coupon, rand; List<String> products = new ArrayList<>(); }
    static final class Score {
        String id, parent, comment, date;
        @SerializedName("product") String productId;
        @SerializedName("user") String userId;
        float rank;
        Set<String> likes = new HashSet<>(), dislikes = new HashSet<>();
    }
    /** A verification code "sent" to target, confirming field (register, password, email, mobile). */
    static final class Code { String code, field, target; }

    final String base;
    int minVersion, pageSize;
    String packageId, bannerImage;
    Map<String, String> sorts = new LinkedHashMap<>();
    final Map<String, String> images = new HashMap<>(), languages = new LinkedHashMap<>();
    final Map<String, Person> people = new LinkedHashMap<>();
    final Map<String, Category> categories = new LinkedHashMap<>();
    final Map<String, Product> products = new LinkedHashMap<>();
    final Map<String, FileE> files = new HashMap<>();
    final Map<String, JsonObject> coupons = new HashMap<>();
    final Map<String, Double> giftCodes = new HashMap<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Folder> folders = new LinkedHashMap<>();
    final Map<String, Score> scores = new LinkedHashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>(), generated = new HashMap<>();
    int nextOrder = 1, nextFolder = 100, nextScore = 100, nextUpload = 1;

    Data(Path catalogue, String base) throws IOException {
        this.base = base;
        JsonObject c = JsonParser.parseString(Files.readString(catalogue, StandardCharsets.UTF_8)).getAsJsonObject();
        minVersion = c.get("min_version").getAsInt();
        packageId = c.get("package_id").getAsString();
        bannerImage = c.get("banner_image").getAsString();
        pageSize = c.get("page_size").getAsInt();
        c.getAsJsonObject("sorts").entrySet().forEach(e -> sorts.put(e.getKey(), e.getValue().getAsString()));
        c.getAsJsonObject("images").entrySet().forEach(e -> images.put(e.getKey(), e.getValue().getAsString()));
        for (JsonElement e : c.getAsJsonArray("languages")) languages.put(s(e, "id"), s(e, "name"));
        Gson gson = new Gson();
        for (JsonElement e : c.getAsJsonArray("people")) { Person p = gson.fromJson(e, Person.class); people.put(p.id, p); }
        for (JsonElement e : c.getAsJsonArray("categories")) { Category k = gson.fromJson(e, Category.class); categories.put(k.id, k); }
        for (JsonElement e : c.getAsJsonArray("products")) {
            Product p = gson.fromJson(e, Product.class);
            for (FileE f : p.files) { f.productId = p.id; files.put(f.id, f); }
            products.put(p.id, p);
        }
        for (JsonElement e : c.getAsJsonArray("coupons")) coupons.put(s(e, "code").toUpperCase(), e.getAsJsonObject());
        for (JsonElement e : c.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.id = s(o, "id"); a.name = s(o, "name"); a.mobile = s(o, "mobile"); a.email = s(o, "email");
            a.refCode = s(o, "ref_code"); a.verified = true; a.jwt = token();
            setPassword(a, s(o, "password"));
            a.saved.addAll(list(o, "saved"));
            for (String v : list(o, "viewed")) a.viewed.put(v, 0L);
            if (o.has("folders")) for (JsonElement fe : o.getAsJsonArray("folders")) {
                Folder f = gson.fromJson(fe, Folder.class);
                f.owner = a.id;
                folders.put(f.id, f);
            }
            accounts.put(a.id, a);
        }
        for (JsonElement e : c.getAsJsonArray("scores")) { Score x = gson.fromJson(e, Score.class); scores.put(x.id, x); }
    }
    private static String s(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static List<String> list(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.has(key)) o.getAsJsonArray(key).forEach(x -> out.add(x.getAsString()));
        return out;
    }

    static String token() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format(Locale.ROOT, "%02x", x));
        return sb.toString();
    }

    static String hash(String salt, String password) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void setPassword(Account a, String password) {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        a.salt = hex(salt);
        a.hash = hash(a.salt, password);
    }

    static boolean checkPassword(Account a, String password) {
        return password != null && MessageDigest.isEqual(a.hash.getBytes(StandardCharsets.US_ASCII),
                hash(a.salt, password).getBytes(StandardCharsets.US_ASCII));
    }

    /** The account whose mobile or e-mail is username (e-mail compared without case). */
    Account byUsername(String username) {
        if (username == null || username.isBlank()) return null;
        String u = username.trim();
        for (Account a : accounts.values())
            if (u.equals(a.mobile) || (a.email != null && u.equalsIgnoreCase(a.email))) return a;
        return null;
    }

    String newCode(String key, String field, String target, String username) {
        Code c = new Code();
        c.code = String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000));
        c.field = field;
        c.target = target;
        codes.put(key, c);
        lastCodes.put(target, c.code);
        if (username != null) lastCodes.put(username, c.code);
        System.out.println("[stubserver] verification code " + c.code + " sent to " + target + " (" + field + ")");
        return c.code;
    }

    /** The bytes served for a file, made once (see Media); a ZIP holds "<file id>.pdf" as the app expects. */
    byte[] fileBytes(FileE f) {
        return generated.computeIfAbsent("file:" + f.id, k -> {
            String title = products.get(f.productId).str("name") + " - " + f.name;
            try {
                switch (f.ext) {
                    case "pdf": return Media.pdf(title, f.pages);
                    case "epub": return Media.epub(title, f.pages);
                    case "mp3": return Media.mp3(f.seconds);
                    case "mp4": return Media.mp4(title);
                    case "zip": return Media.zip(f.id + ".pdf", Media.pdf(title, f.pages));
                    default: throw new IOException("unknown extension " + f.ext);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    String imageUrl(String id) { return id == null ? null : base + "/images/" + id + ".png"; }

    // ---- catalogue queries ----------------------------------------------------------------

    Set<String> subtree(String categoryId) {
        Set<String> out = new LinkedHashSet<>();
        Category k = categories.get(categoryId);
        if (k == null) return out;
        out.add(k.id);
        for (String child : k.children) out.addAll(subtree(child));
        return out;
    }

    List<Product> inCategory(String categoryId) {
        Set<String> ids = subtree(categoryId);
        return products.values().stream().filter(p -> p.categories.stream().anyMatch(ids::contains)).collect(Collectors.toList());
    }

    int sold(Product p) {
        int n = p.sales;
        for (Account a : accounts.values()) if (a.purchased.contains(p.id)) n++;
        return n;
    }

    List<Product> sorted(Collection<Product> list, String sort) {
        List<Product> out = new ArrayList<>(list);
        Comparator<Product> c = null;
        if ("new".equals(sort)) c = Comparator.comparingDouble(p -> -p.num("release_date"));
        else if ("offer".equals(sort)) c = Comparator.comparingDouble(p -> -(Math.max(p.num("old_price"), p.num("price")) - p.num("price")));
        else if ("topsale".equals(sort)) c = Comparator.comparingInt(p -> -sold(p));
        if (c != null) out.sort(c);
        return out;
    }

    List<Score> topScores(Product p) {
        return scores.values().stream().filter(s -> s.productId.equals(p.id) && s.parent == null).collect(Collectors.toList());
    }

    List<Score> replies(String scoreId) {
        return scores.values().stream().filter(s -> scoreId.equals(s.parent)).collect(Collectors.toList());
    }

    boolean owns(Account a, String productId) { return a != null && a.purchased.contains(productId); }

    /** Prices of an order: toman / dollar sums, coupon discount, final amount. */
    double[] prices(Order o) {
        double base = 0, baseD = 0, sum = 0;
        for (String id : o.products) {
            Product p = products.get(id);
            if (p == null) continue;
            base += p.num("price");
            baseD += p.num("priced");
            sum += Math.max(p.num("old_price"), p.num("price"));
        }
        double disc = 0, discD = 0;
        JsonObject c = o.coupon == null ? null : coupons.get(o.coupon);
        if (c != null && c.has("percent")) {
            disc = base * c.get("percent").getAsDouble() / 100;
            discD = baseD * c.get("percent").getAsDouble() / 100;
        } else if (c != null) {
            disc = Math.min(base, c.get("amount").getAsDouble());
            discD = Math.min(baseD, c.has("amount_dollar") ? c.get("amount_dollar").getAsDouble() : 0);
        }
        return new double[]{base, baseD, disc, discD, base - disc, baseD - discD, sum};
    }

    // ---- JSON:API rendering ---------------------------------------------------------------

    /** One JSON:API document being built: the primary data plus the de-duplicated included list. */
    final class Doc {
        final Account viewer;
        final Map<String, JsonObject> included = new LinkedHashMap<>();
        String psort;
        Doc(Account viewer) { this.viewer = viewer; }

        /** Adds relationship rel (type, ids) to rels and, when include names it, the rendered resources to included. */
        void rel(JsonObject rels, Set<String> include, String rel, String type, Collection<String> ids, Function<String, JsonObject> render) {
            rels.add(rel, many(type, ids));
            include(include, rel, type, ids, render);
        }

        void include(Set<String> include, String rel, String type, Collection<String> ids, Function<String, JsonObject> render) {
            if (!include.contains(rel)) return;
            for (String id : ids) {
                if (id == null || included.containsKey(type + ":" + id)) continue;
                included.put(type + ":" + id, null);
                JsonObject r = render.apply(id);
                if (r == null) included.remove(type + ":" + id); else included.put(type + ":" + id, r);
            }
        }

        JsonObject build(JsonElement data) {
            JsonObject doc = new JsonObject();
            doc.add("data", data == null ? JsonNull.INSTANCE : data);
            if (!included.isEmpty()) {
                JsonArray inc = new JsonArray();
                included.values().forEach(inc::add);
                doc.add("included", inc);
            }
            return doc;
        }
    }

    static Set<String> includes(String param) {
        return param == null || param.isBlank() ? Collections.emptySet() : Set.of(param.split(","));
    }

    /** A JSON object from key/value pairs (String, Number, Boolean, JsonElement or null values). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonObject res(String type, String id, JsonObject attrs, JsonObject rels) {
        JsonObject r = new JsonObject();
        r.addProperty("type", type);
        r.addProperty("id", id);
        r.add("attributes", attrs);
        if (rels != null && rels.size() > 0) r.add("relationships", rels);
        return r;
    }

    static JsonObject ident(String type, String id) { return obj("type", type, "id", id); }

    static JsonObject many(String type, Collection<String> ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) a.add(ident(type, id));
        return obj("data", a);
    }

    static JsonObject one(String type, String id) { return obj("data", id == null ? null : ident(type, id)); }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    JsonObject person(String id) {
        Person p = people.get(id);
        return p == null ? null : res("users", p.id, obj("name", p.name, "imageUrl", imageUrl(p.image)), null);
    }

    JsonObject image(String id) { return res("images", id, obj("url", imageUrl(id)), null); }

    JsonObject language(String id) { return res("languages", id, obj("name", languages.get(id)), null); }

    JsonObject file(String id) {
        FileE f = files.get(id);
        return res("files", f.id, obj("name", f.name, "extension", f.ext, "original_extension", f.ext, "related_file_id", f.related,
                "related_file_name", f.related == null ? null : files.get(f.related).name, "related_from", f.from, "related_to", f.to,
                "time", f.ext.equals("mp3") ? String.format(Locale.ROOT, "00:%02d:%02d", f.seconds / 60, f.seconds % 60) : null,
                "url", base + "/files/" + f.id + "?v=1", "volume", String.format(Locale.ROOT, "%.1f KB", fileBytes(f).length / 1024.0)), null);
    }

    JsonObject product(Product p, Set<String> include, Doc d) {
        JsonObject a = p.attributes.deepCopy();
        List<Score> top = topScores(p);
        double rank = top.stream().filter(s -> s.rank > 0).mapToDouble(s -> s.rank).average().orElse(0);
        a.addProperty("thumbnail_url", imageUrl(p.image));
        a.addProperty("url", base + "/product/" + p.id);
        a.addProperty("files_count", String.valueOf(p.files.stream().filter(f -> f.related == null).count()));
        a.addProperty("isSaved", d.viewer != null && d.viewer.saved.contains(p.id) ? "true" : "false");
        a.addProperty("scores_count", top.size());
        a.addProperty("rank", Math.round(rank * 10) / 10.0);
        a.addProperty("hasOtherVersions", p.versions.isEmpty() ? "false" : "true");
        a.addProperty("authors_string", names(p.people.get("authors")));
        a.addProperty("translators_string", names(p.people.get("translators")));
        a.addProperty("publisher_string", p.publisher == null ? "" : people.get(p.publisher).name);
        a.addProperty("file_volume", String.format(Locale.ROOT, "%.1f KB", p.files.stream().mapToInt(f -> fileBytes(f).length).sum() / 1024.0));
        for (String sort : List.of("default", "new", "offer", "topsale"))
            a.addProperty("cc_order_" + sort, String.valueOf(sorted(products.values(), sort).indexOf(p) + 1));
        JsonObject r = new JsonObject();
        r.add("publisher", one("users", p.publisher));
        d.include(include, "publisher", "users", p.publisher == null ? List.of() : List.of(p.publisher), this::person);
        for (String role : ROLES) d.rel(r, include, role, "users", p.people.getOrDefault(role, List.of()), this::person);
        d.rel(r, include, "files", "files", p.files.stream().map(f -> f.id).collect(Collectors.toList()), this::file);
        d.rel(r, include, "images", "images", List.of(p.image), this::image);
        d.rel(r, include, "scores", "scores", top.stream().map(s -> s.id).collect(Collectors.toList()), id -> score(scores.get(id), d.viewer));
        r.add("language", one("languages", p.language));
        d.include(include, "language", "languages", p.language == null ? List.of() : List.of(p.language), this::language);
        d.rel(r, include, "categories", "categories", p.categories, id -> category(categories.get(id), Set.of(), d, null));
        return res("products", p.id, a, r);
    }

    private String names(List<String> ids) {
        if (ids == null) return "";
        return ids.stream().map(id -> people.get(id).name).collect(Collectors.joining(", "));
    }

    JsonObject productList(List<Product> list, Set<String> include, Account viewer) {
        Doc d = new Doc(viewer);
        return d.build(array(list.stream().map(p -> product(p, include, d)).collect(Collectors.toList())));
    }

    /**
     * A category with its cats/sorts meta. With page != null the products and banners
     * relationships carry their pivots: sections ("cats") on the first page, else a sorted page.
     */
    JsonObject category(Category k, Set<String> include, Doc d, int[] page) {
        JsonObject a = new JsonObject();
        a.addProperty("name", k.name);
        a.addProperty("slug", k.slug);
        a.addProperty("iconUrl", imageUrl(k.icon));
        JsonObject r = new JsonObject();
        d.rel(r, include, "children", "categories", k.children, id -> category(categories.get(id), Set.of(), d, null));
        r.add("parent", one("categories", k.parent));
        if (page != null) {
            String psort = sorts.containsKey(d.psort) ? d.psort : "server_default";
            a.addProperty("psort", psort);
            List<String> ids = new ArrayList<>();
            JsonArray pivots = new JsonArray();
            if (!k.cats.isEmpty()) {
                for (String key : k.cats.keySet()) {
                    if (page[0] > 0) break;
                    boolean bySort = sorts.containsKey(key);
                    List<Product> section = bySort ? sorted(inCategory(k.id), key) : inCategory(key);
                    for (Product p : section.subList(0, Math.min(pageSize, section.size()))) {
                        if (!ids.contains(p.id)) ids.add(p.id);
                        pivots.add(obj("id", p.id, "cat_key", key, "cat_type", bySort ? "sort" : "category"));
                    }
                }
            } else {
                List<Product> all = sorted(inCategory(k.id), psort);
                for (Product p : all.subList(Math.min(page[0], all.size()), Math.min(page[0] + pageSize, all.size()))) ids.add(p.id);
            }
            JsonObject products = many("products", ids);
            products.add("meta", obj("pivots", pivots));
            r.add("products", products);
            d.include(include, "products", "products", ids, id -> product(this.products.get(id), Set.of(), d));
            List<String> bannerIds = new ArrayList<>();
            JsonArray bannerPivots = new JsonArray();
            for (JsonObject b : k.banners) {
                if (!bannerIds.contains(b.get("id").getAsString())) bannerIds.add(b.get("id").getAsString());
                bannerPivots.add(b.deepCopy());
            }
            JsonObject banners = many("images", bannerIds);
            banners.add("meta", obj("pivots", bannerPivots));
            r.add("banners", banners);
            d.include(include, "banners", "images", bannerIds, this::image);
        }
        JsonObject res = res("categories", k.id, a, r), cats = new JsonObject(), sortMeta = new JsonObject();
        k.cats.forEach(cats::addProperty);
        sorts.forEach(sortMeta::addProperty);
        res.add("meta", obj("cats", cats, "sorts", sortMeta));
        return res;
    }

    /** all_categories element: id, name, slug, iconUrl and children (never null). */
    JsonObject categoryTree(Category k) {
        JsonArray children = new JsonArray();
        for (String c : k.children) children.add(categoryTree(categories.get(c)));
        return obj("id", k.id, "name", k.name, "slug", k.slug, "iconUrl", imageUrl(k.icon), "children", children);
    }

    JsonObject score(Score s, Account viewer) {
        Account author = accounts.get(s.userId);
        String name = author == null ? "" : author.name;
        List<String> replies = replies(s.id).stream().map(x -> x.id).collect(Collectors.toList());
        JsonObject a = obj("name", name, "comment", s.comment, "date_time", s.date, "likesCount", s.likes.size(),
                "dislikesCount", s.dislikes.size(), "repliesCount", replies.size(), "rank", s.rank, "user_name", name,
                "user_image_url", author == null ? null : author.imageUrl,
                "isLikedByUser", String.valueOf(viewer != null && s.likes.contains(viewer.id)),
                "isDisLikedByUser", String.valueOf(viewer != null && s.dislikes.contains(viewer.id)));
        return res("scores", s.id, a, obj("product", one("products", s.productId), "parent", one("scores", s.parent),
                "replies", many("scores", replies)));
    }

    JsonObject order(Order o, Doc d) {
        double[] p = prices(o);
        // productsCount: Jackson names Order's products_count after its getter (the app's strict parse of LoginResponse.order)
        JsonObject a = obj("name", "Order " + o.id, "rand", o.rand, "currency", o.currency, "status", o.status, "base_price", p[0],
                "base_priced", p[1], "discount_price", p[2], "discount_priced", p[3], "final_price", p[4], "final_priced", p[5],
                "sum_price", p[6], "productsCount", String.valueOf(o.products.size()));
        d.include(Set.of("products"), "products", "products", o.products, id -> product(products.get(id), Set.of(), d));
        return res("orders", o.id, a, obj("products", many("products", o.products), "user", one("users", o.owner)));
    }

    JsonObject folder(Folder f) {
        return res("folders", f.id, obj("name", f.name), obj("products", many("products", f.products)));
    }

    /** The built-in folders 1 (all bought), 2 (bought, not done), 3 (done) and the user's own. */
    List<Folder> foldersOf(Account a) {
        List<Folder> out = new ArrayList<>();
        String[][] builtIn = {{"1", "All my products"}, {"2", "Reading"}, {"3", "Done"}};
        for (String[] b : builtIn) out.add(builtIn(a, b[0], b[1]));
        for (Folder f : folders.values()) if (a.id.equals(f.owner)) out.add(f);
        return out;
    }

    Folder builtIn(Account a, String id, String name) {
        Folder f = new Folder();
        f.id = id;
        f.name = name;
        f.owner = a.id;
        for (String p : a.purchased)
            if (id.equals("1") || (id.equals("2") && !a.done.contains(p)) || (id.equals("3") && a.done.contains(p))) f.products.add(p);
        return f;
    }

    JsonObject account(Account u, boolean full) {
        if (!full) return res("users", u.id, obj("name", u.name, "imageUrl", u.imageUrl), null);
        JsonObject r = res("users", u.id, obj("name", u.name, "imageUrl", u.imageUrl, "credit", u.credit, "email", u.email,
                "mobile", u.mobile, "ref_code", u.refCode, "ref_by", u.refBy, "jwt_token", u.jwt, "role", "user"), null);
        r.add("meta", obj("purchased_products", String.join(",", u.purchased), "viewed_products", String.join(",", u.viewed.keySet())));
        return r;
    }

    /** LoginResponse: plain JSON whose user, order, folders and products are JSON:API documents as strings. */
    JsonObject loginResponse(Account u, String token, String message) {
        Order current = u.currentOrder == null ? null : orders.get(u.currentOrder);
        Doc od = new Doc(u);
        List<Product> bought = u.purchased.stream().map(products::get).collect(Collectors.toList());
        return obj("message", message, "token", token, "credit", u.credit, "banner_url", imageUrl(bannerImage),
                "user", new Doc(u).build(account(u, true)).toString(),
                "order", od.build(current == null ? null : order(current, od)).toString(),
                "folders", new Doc(u).build(array(foldersOf(u).stream().map(this::folder).collect(Collectors.toList()))).toString(),
                "products", productList(bought, Set.of("files", "images"), u).toString());
    }
}
