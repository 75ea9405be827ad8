// Stand-in for the app's REST backend, which cannot be reached here. Plain JDK HttpServer + Gson,
// listening on 127.0.0.1 only. Serves <base>/api/v1/..., <base>/api/v2/... (every endpoint of
// com.jaldenex.android.api.ApiService), the product files at /files/<id>?v=1, images at
// /images/<id>.png, uploaded avatars at /avatars/<name> and the help guide at /andguide.pdf.
// State lives in memory, seeded from stubs/server/catalogue.json (seeded logins are listed there).
// The seeded logins own nothing and have no credit; paid state (credit, bought products, gift codes)
// is set only by a test's own Java call (giveCredit, giveProduct, addGiftCode), which no HTTP route reaches.
// Verification codes are not sent anywhere: they are printed on System.out and kept for lastCode().
// Start: Backend.start(0) in a test, or `java stubserver.Backend <port> [catalogue.json]`.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class Backend {
    private final HttpServer server;
    private final ExecutorService pool;
    private final Data data;
    private final List<Route> routes = new ArrayList<>();

    /** Starts on 127.0.0.1:port (0 = any free port) with the catalogue named by -Dstubserver.catalogue or stubs/server/catalogue.json. */
    public static Backend start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("stubserver.catalogue", "stubs/server/catalogue.json")));
    }

    public static Backend start(int port, Path catalogue) throws IOException {
        return new Backend(port, catalogue);
    }

    public static void main(String[] args) throws IOException {
        Backend b = args.length > 1 ? start(Integer.parseInt(args[0]), Paths.get(args[1]))
                : start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(b.baseUrl());
    }

    private Backend(int port, Path catalogue) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        data = new Data(catalogue, "http://127.0.0.1:" + server.getAddress().getPort());
        defineRoutes();
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return data.base; }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    /** Sets the lowest app version that init accepts and min-version answers (catalogue: min_version). */
    public void setMinVersion(int version) {
        synchronized (data) { data.minVersion = version; }
    }

    /** The last verification code "sent" to this username, mobile or e-mail (null if none). */
    public String lastCode(String username) {
        synchronized (data) { return data.lastCodes.get(username); }
    }

    /** Adds amount to the wallet of this login (mobile or e-mail): a test's setup only. */
    public void giveCredit(String username, double amount) {
        synchronized (data) { data.byUsername(username).credit += amount; }
    }

    /** Makes this login the owner of the product, as a paid order does: a test's setup only. */
    public void giveProduct(String username, String productId) {
        synchronized (data) { data.byUsername(username).purchased.add(productId); }
    }

    /** Adds a gift code worth amount that submit_gift_code redeems once: a test's setup only. */
    public void addGiftCode(String code, double amount) {
        synchronized (data) { data.giftCodes.put(code.toUpperCase(), amount); }
    }

    // ---- plumbing ----------------------------------------------------------------------------

    private interface Handler { Reply handle(Req r) throws Exception; }

    private static final class Route {
        final String method; final Pattern pattern; final Handler handler;
        Route(String method, String regex, Handler handler) { this.method = method; pattern = Pattern.compile(regex); this.handler = handler; }
    }

    private static final class Reply {
        final int status; final String type; final byte[] body;
        Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    /** Ends a request with a JSON:API error body {"errors":[{status, title, detail}]}. */
    private static final class Fail extends RuntimeException {
        final int status; final String title;
        Fail(int status, String title, String detail) { super(detail); this.status = status; this.title = title; }
    }

    private final class Req {
        HttpExchange ex;
        Matcher path;
        Map<String, String> query = new HashMap<>(), form = new HashMap<>();
        byte[] body;
        Data.Account user;

        String arg(int i) { return decodeSegment(path.group(i)); }
        String q(String k) { return query.get(k); }
        String f(String k) { return form.get(k); }
        String need(String k) {
            String v = form.get(k);
            if (v == null || v.isBlank()) throw new Fail(422, "Missing field", "The field " + k + " is required.");
            return v.trim();
        }
        Data.Account auth() {
            if (user == null) throw new Fail(401, "Unauthenticated", "A valid bearer token is required.");
            return user;
        }
        JsonObject json() {
            try { return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject(); }
            catch (RuntimeException e) { throw new Fail(400, "Bad request", "The body is not a JSON object."); }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (Fail f) {
            reply = error(f.status, f.title, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = error(500, "Server error", String.valueOf(e));
        }
        try {
            if (reply.type != null) ex.getResponseHeaders().set("Content-Type", reply.type);
            boolean empty = reply.body == null || reply.status == 204;
            ex.sendResponseHeaders(reply.status, empty ? -1 : reply.body.length);
            if (!empty) try (OutputStream out = ex.getResponseBody()) { out.write(reply.body); }
        } finally {
            ex.close();
        }
    }

    private Reply dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getRawPath();
        boolean pathMatched = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathMatched = true;
            if (!route.method.equals(ex.getRequestMethod())) continue;
            Req r = new Req();
            r.ex = ex;
            r.path = m;
            r.body = ex.getRequestBody().readAllBytes();
            parseForm(ex.getRequestURI().getRawQuery(), r.query);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded"))
                parseForm(new String(r.body, StandardCharsets.UTF_8), r.form);
            synchronized (data) {
                String header = ex.getRequestHeaders().getFirst("Authorization");
                if (header != null && header.startsWith("Bearer ")) {
                    String id = data.tokens.get(header.substring(7).trim());
                    r.user = id == null ? null : data.accounts.get(id);
                }
                return route.handler.handle(r);
            }
        }
        if (pathMatched) throw new Fail(405, "Method not allowed", ex.getRequestMethod() + " " + path);
        throw new Fail(404, "Not found", "No endpoint " + path);
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static String decodeSegment(String raw) {
        return URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private void route(String method, String version, String path, Handler h) {
        routes.add(new Route(method, "/api/" + version + "/" + path, h));
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply api(int status, JsonObject doc) {
        return new Reply(status, "application/vnd.api+json", doc.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply error(int status, String title, String detail) {
        JsonArray list = new JsonArray();
        list.add(Data.obj("status", String.valueOf(status), "title", title, "detail", detail));
        return json(status, Data.obj("errors", list));
    }

    /** TokenResponse: the app shows its token as a message. */
    private static Reply message(String text) { return json(200, Data.obj("token", text)); }

    private static int num(String v, int otherwise) {
        try { return v == null ? otherwise : Integer.parseInt(v.trim()); } catch (NumberFormatException e) { return otherwise; }
    }

    /** The pending code under key, when given matches it. */
    private Data.Code checkCode(String key, String given) {
        Data.Code c = key == null ? null : data.codes.get(key);
        if (c == null || !c.code.equals(given)) throw new Fail(422, "Wrong code", "The verification code is wrong.");
        return c;
    }

    private static String mask(String contact) {
        if (contact == null) return null;
        int at = contact.indexOf('@');
        if (at > 0) return contact.charAt(0) + "***" + contact.substring(at);
        return contact.length() > 4 ? "*******" + contact.substring(contact.length() - 4) : contact;
    }

    private Data.Product product(String id) {
        Data.Product p = id == null ? null : data.products.get(id);
        if (p == null) throw new Fail(404, "Not found", "No product " + id);
        return p;
    }

    private Data.Order ownOrder(Data.Account u, String id) {
        Data.Order o = id == null ? null : data.orders.get(id);
        if (o == null || !o.owner.equals(u.id)) throw new Fail(404, "Not found", "No order " + id);
        return o;
    }

    private String login(Data.Account u) {
        String token = Data.token();
        data.tokens.put(token, u.id);
        return token;
    }

    /** JSON:API relationship ids of a request body (data may be one identifier or a list). */
    private static List<String> relIds(JsonObject data, String rel) {
        List<String> ids = new ArrayList<>();
        JsonObject rels = data.has("relationships") ? data.getAsJsonObject("relationships") : new JsonObject();
        JsonElement d = rels.has(rel) ? rels.getAsJsonObject(rel).get("data") : null;
        if (d == null || d.isJsonNull()) return ids;
        if (d.isJsonArray()) d.getAsJsonArray().forEach(x -> ids.add(x.getAsJsonObject().get("id").getAsString()));
        else ids.add(d.getAsJsonObject().get("id").getAsString());
        return ids;
    }

    private static String attr(JsonObject data, String key) {
        JsonObject a = data.has("attributes") ? data.getAsJsonObject("attributes") : new JsonObject();
        JsonElement e = a.get(key);
        // A blank attribute counts as absent, as the app sends the unused contact as "".
        return e == null || e.isJsonNull() || e.getAsString().isBlank() ? null : e.getAsString();
    }

    private static JsonObject primary(Req r) {
        JsonElement d = r.json().get("data");
        if (d == null || !d.isJsonObject()) throw new Fail(400, "Bad request", "A JSON:API document with data is required.");
        return d.getAsJsonObject();
    }

    // ---- endpoints ---------------------------------------------------------------------------

    private void defineRoutes() {
        // session
        route("POST", "v2", "init", r -> {
            if (num(r.f("app_version"), 0) < data.minVersion) throw new Fail(409, "Update required", "This app version is no longer supported.");
            // No session: the app goes on as a guest, which is no error to show, so the 401 lists no errors.
            if (r.user == null) return json(401, Data.obj("errors", new JsonArray()));
            Data.Account u = r.auth();
            if (r.f("cloud_token") != null) u.cloudToken = r.f("cloud_token");
            String header = r.ex.getRequestHeaders().getFirst("Authorization");
            return json(200, data.loginResponse(u, header.substring(7).trim(), "Welcome back"));
        });
        route("POST", "v1", "min-version", r -> {
            if (!data.packageId.equals(r.need("package_id"))) throw new Fail(404, "Not found", "Unknown package.");
            return json(200, new JsonPrimitive(data.minVersion));
        });
        route("POST", "v2", "login", r -> {
            Data.Account u = data.byUsername(r.f("username"));
            if (u == null || !Data.checkPassword(u, r.f("password")))
                throw new Fail(422, "Invalid credentials", "The username or password is wrong.");
            if (!u.verified) throw new Fail(403, "Not verified", "Verify your account with the code first.");
            return json(200, data.loginResponse(u, login(u), "Logged in"));
        });
        route("GET", "v2", "sing_in_with_google", r -> {
            throw new Fail(400, "Unknown account", "Google sign-in cannot be checked here; please register.");
        });
        route("GET", "v2", "logout", r -> {
            r.auth();
            data.tokens.remove(r.ex.getRequestHeaders().getFirst("Authorization").substring(7).trim());
            return new Reply(204, null, null);
        });

        // registration and password reset
        route("POST", "v1", "users", r -> {
            JsonObject d = primary(r);
            String name = attr(d, "name"), email = attr(d, "email"), mobile = attr(d, "mobile"), password = attr(d, "password");
            if (name == null || name.isBlank() || password == null || password.length() < 4 || (email == null && mobile == null))
                throw new Fail(422, "Invalid data", "Name, password (4+ characters) and a mobile or e-mail are required.");
            String username = mobile != null ? mobile.trim() : email.trim();
            Data.Account u = data.byUsername(username);
            if (u != null && u.verified) throw new Fail(422, "Already registered", "This username is already registered.");
            if (u == null) {
                u = new Data.Account();
                u.id = String.valueOf(data.accounts.keySet().stream().mapToInt(Integer::parseInt).max().orElse(0) + 1);
                u.refCode = Data.token().substring(0, 6).toUpperCase();
                u.jwt = Data.token();
                data.accounts.put(u.id, u);
            }
            u.name = name.trim();
            u.mobile = mobile == null ? null : mobile.trim();
            u.email = email == null ? null : email.trim();
            u.refBy = attr(d, "ref_by");
            Data.setPassword(u, password);
            data.newCode("register:" + u.id, "register", username, null);
            return api(201, data.new Doc(u).build(data.account(u, true)));
        });
        route("POST", "v2", "users/verify", r -> {
            Data.Account u = data.byUsername(r.f("username"));
            checkCode(u == null ? null : "register:" + u.id, r.f("sms_token"));
            data.codes.remove("register:" + u.id);
            u.verified = true;
            return json(200, data.loginResponse(u, login(u), "Account verified"));
        });
        route("POST", "v1", "forgotpass/step1", r -> {
            Data.Account u = data.byUsername(r.f("username"));
            if (u == null) throw new Fail(404, "Unknown user", "No account has this mobile or e-mail.");
            return json(200, Data.obj("email", mask(u.email), "mobile", mask(u.mobile)));
        });
        route("POST", "v1", "forgotpass/step2", r -> {
            Data.Account u = data.byUsername(r.f("username"));
            if (u == null) throw new Fail(404, "Unknown user", "No account has this mobile or e-mail.");
            String target = "email".equals(r.f("key")) ? u.email : "mobile".equals(r.f("key")) ? u.mobile : null;
            if (target == null) throw new Fail(422, "No such contact", "The account has no " + r.f("key") + ".");
            data.newCode("forgot:" + u.id, "password", target, r.f("username"));
            return message("A code was sent to " + mask(target));
        });
        route("POST", "v1", "forgotpass/step3", r -> {
            Data.Account u = data.byUsername(r.f("username"));
            checkCode(u == null ? null : "forgot:" + u.id, r.f("sms_token"));
            return json(200, Data.obj("message", "Code accepted"));
        });
        route("POST", "v2", "forgotpass/step4", r -> {
            Data.Account u = data.byUsername(r.f("username"));
            checkCode(u == null ? null : "forgot:" + u.id, r.f("sms_token"));
            String password = r.need("password");
            if (password.length() < 4) throw new Fail(422, "Invalid password", "The password needs 4+ characters.");
            data.codes.remove("forgot:" + u.id);
            Data.setPassword(u, password);
            u.verified = true;
            return json(200, data.loginResponse(u, login(u), "Password changed"));
        });

        // profile
        route("POST", "v2", "otp_update_user", r -> {
            Data.Account u = r.auth();
            String field = r.need("field_to_update"), target = r.need("username");
            if (field.equals("password")) {
                if (!target.equals(u.mobile) && !target.equalsIgnoreCase(String.valueOf(u.email)))
                    throw new Fail(422, "Invalid contact", "The code can only go to your own mobile or e-mail.");
            } else if (field.equals("email") || field.equals("mobile")) {
                Data.Account other = data.byUsername(target);
                if (other != null && other != u) throw new Fail(422, "Already used", "This " + field + " belongs to another account.");
                if (field.equals("email") != target.contains("@")) throw new Fail(422, "Invalid " + field, target);
            } else throw new Fail(422, "Invalid field", field);
            data.newCode("update:" + u.id, field, target, null);
            return message("A code was sent to " + target);
        });
        route("POST", "v2", "update_user", r -> {
            Data.Account u = r.auth();
            boolean changed = false;
            if (r.f("name") != null && !r.f("name").isBlank()) { u.name = r.f("name").trim(); changed = true; }
            for (String field : List.of("email", "mobile", "password")) {
                String value = r.f(field);
                if (value == null) continue;
                Data.Code c = checkCode("update:" + u.id, r.f("sms_token"));
                if (!c.field.equals(field) || (!field.equals("password") && !c.target.equalsIgnoreCase(value.trim())))
                    throw new Fail(422, "Wrong code", "The code was sent for another change.");
                data.codes.remove("update:" + u.id);
                if (field.equals("password")) {
                    if (value.length() < 4) throw new Fail(422, "Invalid password", "The password needs 4+ characters.");
                    Data.setPassword(u, value);
                } else if (field.equals("email")) u.email = value.trim();
                else u.mobile = value.trim();
                changed = true;
            }
            if (!changed) throw new Fail(422, "Nothing to update", "No field was given.");
            return message("Your profile was updated");
        });
        route("POST", "v2", "remove_user_field", r -> {
            Data.Account u = r.auth();
            String field = r.need("field_to_delete");
            if (field.equals("email") && u.mobile != null) u.email = null;
            else if (field.equals("mobile") && u.email != null) u.mobile = null;
            else throw new Fail(422, "Cannot remove", "An account needs a mobile or an e-mail.");
            return message("The " + field + " was removed");
        });
        route("POST", "v1", "profile_image_upload", r -> {
            Data.Account u = r.auth();
            byte[] image = multipartPart(r, "image");
            if (image == null || image.length == 0) throw new Fail(422, "Missing image", "The part image is required.");
            String id = String.valueOf(data.nextUpload++);
            data.uploads.put(u.id + "-" + id + ".jpg", image);
            u.imageUrl = data.base + "/avatars/" + u.id + "-" + id + ".jpg";
            return json(200, Data.obj("id", id, "url", u.imageUrl));
        });

        // catalogue
        route("GET", "v1", "all_categories", r -> {
            JsonArray list = new JsonArray();
            data.categories.values().stream().filter(k -> k.parent == null).forEach(k -> list.add(data.categoryTree(k)));
            return json(200, list);
        });
        route("GET", "v1", "categories/([^/]+)", r -> {
            Data.Category k = data.categories.get(r.arg(1));
            if (k == null) throw new Fail(404, "Not found", "No category " + r.arg(1));
            Data.Doc d = data.new Doc(r.user);
            d.psort = r.q("psort");
            return api(200, d.build(data.category(k, Data.includes(r.q("include")), d, new int[]{Math.max(0, num(r.q("skip"), 0))})));
        });
        route("GET", "v1", "search/([^/]+)", r -> {
            String key = r.arg(1).trim().toLowerCase();
            List<String> found = data.products.values().stream().filter(p -> p.str("name").toLowerCase().contains(key)
                    || p.people.values().stream().flatMap(List::stream).anyMatch(id -> data.people.get(id).name.toLowerCase().contains(key)))
                    .map(p -> p.id).collect(Collectors.toList());
            JsonObject a = Data.obj("name", r.arg(1)), rels = new JsonObject();
            Data.Doc d = data.new Doc(r.user);
            d.rel(rels, Set.of("products"), "products", "products", found, id -> data.product(data.products.get(id), Set.of(), d));
            for (String role : List.of("authors", "translators")) {
                List<String> ids = data.people.values().stream().filter(p -> p.name.toLowerCase().contains(key)
                        && data.products.values().stream().anyMatch(x -> x.people.getOrDefault(role, List.of()).contains(p.id)))
                        .map(p -> p.id).collect(Collectors.toList());
                d.rel(rels, Set.of(role), role, "users", ids, data::person);
            }
            return api(200, d.build(Data.res("searches", r.arg(1), a, rels)));
        });
        route("GET", "v1", "products", r -> {
            List<Data.Product> list = new ArrayList<>(data.products.values());
            String status = r.q("filter[status]");
            if (status != null && !status.equals("published")) list.clear();
            if (r.q("filter[categories]") != null) list.retainAll(data.inCategory(r.q("filter[categories]")));
            for (String role : Data.ROLES)
                if (r.q("filter[" + role + "]") != null)
                    list.removeIf(p -> !p.people.getOrDefault(role, List.of()).contains(r.q("filter[" + role + "]")));
            if (r.q("filter[publisher]") != null) list.removeIf(p -> !r.q("filter[publisher]").equals(p.publisher));
            int offset = Math.max(0, num(r.q("page[offset]"), 0)), limit = Math.max(0, num(r.q("page[limit]"), 100));
            list = list.subList(Math.min(offset, list.size()), Math.min(offset + limit, list.size()));
            return api(200, data.productList(list, Data.includes(r.q("include")), r.user));
        });
        route("GET", "v1", "products/([^/]+)", r -> {
            Data.Doc d = data.new Doc(r.user);
            return api(200, d.build(data.product(product(r.arg(1)), Data.includes(r.q("include")), d)));
        });
        route("GET", "v1", "products/([^/]+)/other-versions", r -> {
            List<Data.Product> list = product(r.arg(1)).versions.stream().map(data.products::get).collect(Collectors.toList());
            return api(200, data.productList(list, Data.includes(r.q("include")), r.user));
        });

        // cart and payment
        route("POST", "v1", "orders", r -> {
            Data.Account u = r.auth();
            Data.Order o = new Data.Order();
            o.id = String.valueOf(data.nextOrder++);
            o.owner = u.id;
            o.rand = Data.token().substring(0, 16);
            fillOrder(o, primary(r), u);
            data.orders.put(o.id, o);
            u.currentOrder = o.id;
            Data.Doc d = data.new Doc(u);
            return api(201, d.build(data.order(o, d)));
        });
        route("PATCH", "v1", "orders/([^/]+)", r -> {
            Data.Account u = r.auth();
            Data.Order o = ownOrder(u, r.arg(1));
            if (!o.status.equals("new")) throw new Fail(409, "Order closed", "This order is already " + o.status + ".");
            fillOrder(o, primary(r), u);
            Data.Doc d = data.new Doc(u);
            return api(200, d.build(data.order(o, d)));
        });
        route("GET", "v1", "orders/([^/]+)", r -> {
            Data.Order o = ownOrder(r.auth(), r.arg(1));
            Data.Doc d = data.new Doc(r.user);
            return api(200, d.build(data.order(o, d)));
        });
        route("POST", "v1", "submit_coupon", r -> {
            Data.Order o = ownOrder(r.auth(), r.f("order_id"));
            String code = r.need("coupon").toUpperCase();
            if (!data.coupons.containsKey(code)) throw new Fail(422, "Invalid coupon", "This coupon code is not valid.");
            if (!o.status.equals("new")) throw new Fail(409, "Order closed", "This order is already " + o.status + ".");
            o.coupon = code;
            Data.Doc d = data.new Doc(r.user);
            return api(200, d.build(data.order(o, d)));
        });
        route("POST", "v2", "decrease_credit", r -> {
            Data.Account u = r.auth();
            Data.Order o = ownOrder(u, r.f("order_id"));
            if (!"done".equals(r.f("status"))) throw new Fail(422, "Invalid status", "status must be done.");
            if (!o.status.equals("new") || o.products.isEmpty()) throw new Fail(409, "Nothing to pay", "The order is empty or closed.");
            if (!o.currency.equals("toman")) throw new Fail(422, "Wrong currency", "The wallet pays toman orders only.");
            double total = data.prices(o)[4];
            if (u.credit < total) throw new Fail(422, "Not enough credit", "Your credit does not cover this order.");
            u.credit -= total;
            u.purchased.addAll(o.products);
            o.status = "done";
            u.currentOrder = null;
            return json(200, new JsonPrimitive(u.credit));
        });
        route("POST", "v[12]", "submit_gift_code", r -> {
            Data.Account u = r.auth();
            String code = r.need("gift_code").toUpperCase();
            Double amount = data.giftCodes.remove(code);
            if (amount == null) throw new Fail(422, "Invalid gift code", "This gift code is not valid or was already used.");
            u.credit += amount;
            return json(200, new JsonPrimitive(u.credit));
        });
        route("POST", "v1", "send_gift", r -> {
            Data.Account u = r.auth();
            Data.Product p = product(r.f("product_id"));
            Data.Account to = null;
            for (Data.Account a : data.accounts.values()) if (r.need("mobile").equals(a.mobile)) to = a;
            if (to == null) throw new Fail(404, "Unknown user", "No account has this mobile number.");
            if (to == u) throw new Fail(422, "Invalid receiver", "You cannot send a gift to yourself.");
            if (to.purchased.contains(p.id)) throw new Fail(422, "Already owned", "The receiver already has this product.");
            if (u.credit < p.num("price")) throw new Fail(422, "Not enough credit", "Your credit does not cover this gift.");
            u.credit -= p.num("price");
            to.purchased.add(p.id);
            return api(200, data.new Doc(u).build(data.account(to, false)));
        });

        // saved products, folders, done list
        route("POST", "v1", "users/save_product/([^/]+)", r -> {
            Data.Account u = r.auth();
            String id = product(r.arg(1)).id;
            return json(200, new JsonPrimitive(String.valueOf(toggle(u.saved, id))));
        });
        route("GET", "v1", "users/([^/]+)/saved-products", r -> {
            Data.Account u = r.auth();
            if (!u.id.equals(r.arg(1))) throw new Fail(403, "Forbidden", "You can only list your own saved products.");
            return api(200, data.productList(u.saved.stream().map(data.products::get).collect(Collectors.toList()), Set.of(), u));
        });
        route("POST", "v1", "folders", r -> {
            Data.Account u = r.auth();
            String name = attr(primary(r), "name");
            if (name == null || name.isBlank()) throw new Fail(422, "Missing name", "A folder needs a name.");
            Data.Folder f = new Data.Folder();
            f.id = String.valueOf(data.nextFolder++);
            f.name = name.trim();
            f.owner = u.id;
            data.folders.put(f.id, f);
            return api(201, data.new Doc(u).build(data.folder(f)));
        });
        route("GET", "v1", "folder/([^/]+)/products", r -> {
            Data.Account u = r.auth();
            Data.Folder f = folderOf(u, r.arg(1));
            return api(200, data.productList(f.products.stream().map(data.products::get).collect(Collectors.toList()), Set.of(), u));
        });
        route("POST", "v1", "product/add_to_folder", r -> {
            Data.Account u = r.auth();
            String id = product(r.f("product_id")).id;
            Data.Folder f = data.folders.get(r.f("folder_id"));
            if (f == null || !u.id.equals(f.owner)) throw new Fail(404, "Not found", "No folder " + r.f("folder_id"));
            if (!data.owns(u, id)) throw new Fail(403, "Not purchased", "Only your products can go into folders.");
            return json(200, new JsonPrimitive(toggle(f.products, id) ? "0" : "1"));
        });
        route("POST", "v1", "product/done_reading", r -> {
            Data.Account u = r.auth();
            String id = product(r.f("product_id")).id;
            if (!data.owns(u, id)) throw new Fail(403, "Not purchased", "Only your products can be marked done.");
            return json(200, new JsonPrimitive(toggle(u.done, id) ? "0" : "1"));
        });

        // scores and comments
        route("POST", "v1", "scores", r -> {
            Data.Account u = r.auth();
            JsonObject d = primary(r);
            List<String> productIds = relIds(d, "product"), parents = relIds(d, "parent");
            Data.Product p = product(productIds.isEmpty() ? null : productIds.get(0));
            String comment = attr(d, "comment");
            Data.Score s = null;
            float rank = 0;
            if (!parents.isEmpty()) {
                Data.Score parent = data.scores.get(parents.get(0));
                if (parent == null || !parent.productId.equals(p.id)) throw new Fail(404, "Not found", "No comment " + parents.get(0));
                if (comment == null || comment.isBlank()) throw new Fail(422, "Empty reply", "A reply needs a text.");
            } else {
                if (!data.owns(u, p.id)) throw new Fail(403, "Not purchased", "Only buyers can rate this product.");
                rank = attr(d, "rank") == null ? 0 : Float.parseFloat(attr(d, "rank"));
                if (rank < 0 || rank > 5) throw new Fail(422, "Invalid rank", "The rank goes from 0 to 5.");
                for (Data.Score x : data.topScores(p)) if (x.userId.equals(u.id)) s = x;
            }
            boolean created = s == null;
            if (created) {
                s = new Data.Score();
                s.id = String.valueOf(data.nextScore++);
                s.productId = p.id;
                s.userId = u.id;
                s.parent = parents.isEmpty() ? null : parents.get(0);
                data.scores.put(s.id, s);
            }
            s.rank = rank;
            s.comment = comment == null ? "" : comment.trim();
            s.date = LocalDate.now().toString();
            return api(created ? 201 : 200, data.new Doc(u).build(data.score(s, u)));
        });
        route("GET", "v1", "scores/([^/]+)/score-replies", r -> {
            if (!data.scores.containsKey(r.arg(1))) throw new Fail(404, "Not found", "No comment " + r.arg(1));
            return api(200, data.new Doc(r.user).build(Data.array(data.replies(r.arg(1)).stream()
                    .map(s -> data.score(s, r.user)).collect(Collectors.toList()))));
        });
        route("POST", "v1", "score_like_dislike", r -> {
            Data.Account u = r.auth();
            Data.Score s = data.scores.get(r.f("score_id"));
            if (s == null) throw new Fail(404, "Not found", "No comment " + r.f("score_id"));
            boolean like = "1".equals(r.f("liked"));
            (like ? s.dislikes : s.likes).remove(u.id);
            return json(200, new JsonPrimitive(toggle(like ? s.likes : s.dislikes, u.id) ? "1" : "0"));
        });

        // files, images, guide
        routes.add(new Route("GET", "/files/([^/]+)", this::downloadFile));
        routes.add(new Route("GET", "/images/([^/]+)\\.png", r -> {
            String hex = data.images.get(r.arg(1));
            if (hex == null) throw new Fail(404, "Not found", "No image " + r.arg(1));
            byte[] png = data.generated.get("img:" + hex);
            if (png == null) data.generated.put("img:" + hex, png = Media.png(hex));
            return new Reply(200, "image/png", png);
        }));
        routes.add(new Route("GET", "/avatars/([^/]+)", r -> {
            byte[] b = data.uploads.get(r.arg(1));
            if (b == null) throw new Fail(404, "Not found", "No avatar " + r.arg(1));
            return new Reply(200, "image/jpeg", b);
        }));
        routes.add(new Route("GET", "/andguide.pdf", r -> new Reply(200, "application/pdf",
                data.generated.computeIfAbsent("guide", k -> Media.pdf("Help guide", 3)))));
    }

    /** Adds id when absent, else removes it; true when it is now present. */
    private static boolean toggle(Set<String> set, String id) {
        return !set.remove(id) && set.add(id);
    }

    private void fillOrder(Data.Order o, JsonObject d, Data.Account u) {
        String currency = attr(d, "currency");
        if (currency != null) {
            if (!currency.equals("toman") && !currency.equals("dollar")) throw new Fail(422, "Invalid currency", currency);
            o.currency = currency;
        }
        JsonObject rels = d.has("relationships") ? d.getAsJsonObject("relationships") : new JsonObject();
        if (!rels.has("products")) return;
        List<String> ids = new ArrayList<>();
        for (String id : relIds(d, "products")) {
            product(id);
            if (!u.purchased.contains(id) && !ids.contains(id)) ids.add(id);
        }
        o.products = ids;
    }

    private Data.Folder folderOf(Data.Account u, String id) {
        if (id.equals("1") || id.equals("2") || id.equals("3")) return data.builtIn(u, id, "");
        Data.Folder f = data.folders.get(id);
        if (f == null || !u.id.equals(f.owner)) throw new Fail(404, "Not found", "No folder " + id);
        return f;
    }

    /**
     * Owners get the file. A signed-in non-owner gets it only during the product's one trial
     * (review_time minutes from the first trial download); it is then listed in viewed_products.
     */
    private Reply downloadFile(Req r) throws IOException {
        Data.Account u = r.auth();
        Data.FileE f = data.files.get(r.arg(1));
        if (f == null) throw new Fail(404, "Not found", "No file " + r.arg(1));
        Data.Product p = data.products.get(f.productId);
        if (!data.owns(u, p.id)) {
            long minutes = (long) p.num("review_time"), now = System.currentTimeMillis();
            Long first = u.viewed.get(p.id);
            if (minutes <= 0 || (first != null && now - first > minutes * 60_000))
                throw new Fail(403, "Not purchased", "Buy this product to download it.");
            if (first == null) u.viewed.put(p.id, now);
        }
        byte[] bytes = data.fileBytes(f);
        Map<String, String> types = Map.of("pdf", "application/pdf", "epub", "application/epub+zip", "mp3", "audio/mpeg",
                "mp4", "video/mp4", "zip", "application/zip");
        return new Reply(200, types.get(f.ext), bytes);
    }

    /** The content of one multipart/form-data part, or null. */
    private static byte[] multipartPart(Req r, String name) {
        String type = String.valueOf(r.ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!boundary.find()) throw new Fail(400, "Bad request", "A multipart body is required.");
        String body = new String(r.body, StandardCharsets.ISO_8859_1), delimiter = "--" + boundary.group(1);
        for (String part : body.split(Pattern.quote(delimiter))) {
            int end = part.indexOf("\r\n\r\n");
            if (end > 0 && part.substring(0, end).matches("(?is).*content-disposition:[^\r\n]*\\bname=\"" + Pattern.quote(name) + "\".*"))
                return part.substring(end + 4, Math.max(end + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }
}
