// Part of the stand-in shop server (see Main): the in-memory state and the rules of every REST path.
// Static lists (categories with their components, cities, events, user branches and statuses, news,
// home banners) come from seed.json; everything else is created through the API. Entities are Gson
// trees whose members are the field names the app's models read; members whose name starts with
// "_" are the server's own and are never sent.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

final class Shop {
    private static final List<String> REPORT_TYPES = Arrays.asList(
            "spam", "wrong_category", "commercial", "prohibited", "misleading", "unrealistic_price", "other");
    private static final int MAX_WRONG_CODES = 5;
    /** Latest products first: my products, search's default sort and the home sections. */
    private static final Comparator<JsonObject> NEWEST_FIRST = Comparator.comparing((JsonObject p) -> integer(p, "id")).reversed();

    private final String imagePrefix;
    private final SocketEvents socket;
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final Map<String, Function<Request, Object>> routes = new HashMap<>();

    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> images = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<Integer, JsonObject> stores = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> bundles = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> offers = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> subscriptions = new LinkedHashMap<>();
    private final Map<String, List<Integer>> recent = new HashMap<>();
    private final Map<String, List<String>> searches = new HashMap<>();
    private final Map<Integer, Set<Integer>> wishes = new HashMap<>();
    private final Set<String> reports = new HashSet<>();
    private final Map<String, String> devices = new HashMap<>();

    private final JsonObject seed;
    private final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    /** Category id -> its parent's id (0 at the top). A category's own category_id is its id. */
    private final Map<Integer, Integer> parents = new HashMap<>();
    private final Map<Integer, JsonObject> events = new LinkedHashMap<>();

    Shop(String imagePrefix, SocketEvents socket) {
        this.imagePrefix = imagePrefix.replaceAll("/$", "");
        this.socket = socket;
        seed = JsonParser.parseReader(new InputStreamReader(
                Shop.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement c : seed.getAsJsonArray("categories")) {
            indexCategory(c.getAsJsonObject(), 0);
        }
        for (JsonElement e : seed.getAsJsonArray("events")) {
            events.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        placeholders(seed);
        userRoutes();
        productRoutes();
        catalogRoutes();
        storeRoutes();
        offerRoutes();
    }

    /** The seed's pictures are plain placeholders made here: one solid colour each, told apart by name. */
    private void placeholders(JsonElement element) {
        if (element.isJsonObject()) {
            element.getAsJsonObject().entrySet().forEach(e -> placeholders(e.getValue()));
        } else if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(this::placeholders);
        } else if (element.isJsonPrimitive() && element.getAsString().matches("/?\\w+\\.jpg")) {
            String name = element.getAsString().replaceFirst("^/", "");
            BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f));
            g.fillRect(0, 0, 320, 200);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "jpg", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            files.put(name, out.toByteArray());
        }
    }

    private void indexCategory(JsonObject category, int parentId) {
        category.addProperty("category_id", category.get("id").getAsInt());
        parents.put(category.get("id").getAsInt(), parentId);
        category.addProperty("relation_id", category.get("id").getAsInt());
        categories.put(category.get("id").getAsInt(), category);
        if (category.has("relations")) {
            for (JsonElement child : category.getAsJsonArray("relations")) {
                indexCategory(child.getAsJsonObject(), category.get("id").getAsInt());
            }
        }
    }

    synchronized Object call(String path, Request request) {
        Function<Request, Object> route = routes.get(path);
        if (route == null) {
            throw new ApiError("unknown_path " + path);
        }
        return route.apply(request);
    }

    synchronized byte[] image(String name) {
        return files.get(name);
    }

    // ---------------------------------------------------------------- helpers

    private static String now() {
        return date(new Date());
    }

    private static String date(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static JsonObject visible(JsonObject entity) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : entity.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                copy.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return copy;
    }

    private static int integer(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static List<Integer> intList(JsonElement e) {
        List<Integer> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                list.add(x.getAsInt());
            }
        }
        return list;
    }

    /** The viewer's key: the logged user, else the session. */
    private static String viewer(Request r) {
        return r.session.userId != 0 ? "u" + r.session.userId : "s" + r.session.id;
    }

    /** One page of a list: Loadmore/SearchParam offset is the 1-based page, limit its size. */
    private static <T> JsonObject page(List<T> all, Request r, Function<T, JsonElement> view) {
        int limit = r.integer("limit", 20);
        int offset = Math.max(1, r.integer("offset", 1));
        JsonObject result = new JsonObject();
        result.addProperty("count", all.size());
        JsonArray list = new JsonArray();
        for (int i = (offset - 1) * limit; i < Math.min(all.size(), offset * limit); i++) {
            list.add(view.apply(all.get(i)));
        }
        result.add("list", list);
        return result;
    }

    private JsonObject product(int id) {
        JsonObject product = products.get(id);
        if (product == null) {
            throw new ApiError("product_not_found");
        }
        return product;
    }

    private JsonObject ownProduct(Request r, int id) {
        JsonObject product = product(id);
        if (integer(product, "user_id") != integer(r.user(this), "id")) {
            throw new ApiError("not_owner");
        }
        return product;
    }

    private String storeFile(byte[] content, String prefix) {
        String name = prefix + ids.incrementAndGet() + ".jpg";
        files.put(name, content);
        return "/" + name;
    }

    private JsonObject userJson(JsonObject user) {
        if (user == null) {
            return null;
        }
        JsonObject view = visible(user);
        int storeId = integer(user, "_store");
        view.add("store", storeId != 0 && stores.containsKey(storeId) ? storeJson(stores.get(storeId)) : JsonNull.INSTANCE);
        return view;
    }

    private JsonObject city(int id) {
        for (JsonElement c : seed.getAsJsonArray("cities")) {
            if (c.getAsJsonObject().get("id").getAsInt() == id) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject storeJson(JsonObject store) {
        JsonObject view = visible(store);
        view.add("city", city(integer(store, "_city")));
        JsonArray branches = new JsonArray();
        for (JsonObject branch : stores.values()) {
            if (integer(branch, "_parent") == integer(store, "id")) {
                JsonObject b = visible(branch);
                b.add("city", city(integer(branch, "_city")));
                branches.add(b);
            }
        }
        view.add("branches", branches);
        return view;
    }

    /** A category without its children's products, and its parent chain (ending in null). */
    private JsonObject categoryJson(int id, boolean withChildren) {
        JsonObject category = categories.get(id);
        if (category == null) {
            return null;
        }
        JsonObject view = new JsonObject();
        for (Map.Entry<String, JsonElement> e : category.entrySet()) {
            if (!e.getKey().equals("relations") && !e.getKey().equals("components")) {
                view.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        if (withChildren) {
            JsonArray children = new JsonArray();
            if (category.has("relations")) {
                for (JsonElement c : category.getAsJsonArray("relations")) {
                    children.add(categoryJson(c.getAsJsonObject().get("id").getAsInt(), false));
                }
            }
            view.add("relations", children);
        }
        int parent = parents.get(id);
        view.add("parentRelation", parent == 0 ? JsonNull.INSTANCE : categoryJson(parent, false));
        return view;
    }

    private Set<Integer> withDescendants(int categoryId) {
        Set<Integer> ids = new HashSet<>();
        ids.add(categoryId);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonObject c : categories.values()) {
                if (ids.contains(parents.get(integer(c, "id"))) && ids.add(integer(c, "id"))) {
                    grew = true;
                }
            }
        }
        return ids;
    }

    private List<JsonObject> imagesOf(int productId) {
        return images.values().stream().filter(i -> integer(i, "product_id") == productId).collect(Collectors.toList());
    }

    private String mainImage(int productId) {
        List<JsonObject> list = imagesOf(productId);
        for (JsonObject image : list) {
            if (bool(image, "is_main")) {
                return string(image, "link");
            }
        }
        return list.isEmpty() ? null : string(list.get(0), "link");
    }

    /** A product as the lists show it. */
    private JsonObject productSummary(JsonObject product, Request r) {
        JsonObject view = visible(product);
        int id = integer(product, "id");
        view.addProperty("dump_image", mainImage(id));
        view.addProperty("wish", r.session.userId != 0
                && wishes.getOrDefault(r.session.userId, Collections.emptySet()).contains(id));
        view.addProperty("change_sent", myOffer(r, id) != null);
        JsonObject category = categoryJson(integer(product, "relation_id"), false);
        if (category != null) {
            category.remove("parentRelation");
        }
        view.add("relation", category);
        return view;
    }

    /** A product with everything the detail screen shows. */
    private JsonObject productDetail(JsonObject product, Request r) {
        JsonObject view = productSummary(product, r);
        int id = integer(product, "id");
        view.add("relation", categoryJson(integer(product, "relation_id"), false));
        JsonArray productImages = new JsonArray();
        imagesOf(id).forEach(i -> productImages.add(i.deepCopy()));
        view.add("productImages", productImages);
        JsonArray productEvents = new JsonArray();
        for (int eventId : intList(product.get("_events"))) {
            if (events.containsKey(eventId)) {
                JsonObject pe = new JsonObject();
                pe.add("event", events.get(eventId).deepCopy());
                productEvents.add(pe);
            }
        }
        view.add("productEvents", productEvents);
        JsonArray productBranches = new JsonArray();
        for (int branchId : intList(product.get("_branches"))) {
            if (stores.containsKey(branchId)) {
                JsonObject pb = new JsonObject();
                pb.add("branch", storeJson(stores.get(branchId)));
                productBranches.add(pb);
            }
        }
        view.add("productBranches", productBranches);
        view.add("productComponents", componentsOf(product));
        JsonArray gifts = new JsonArray();
        for (JsonElement g : product.getAsJsonArray("_gifts")) {
            JsonObject gift = products.get(integer(g.getAsJsonObject(), "gift_id"));
            if (gift != null) {
                JsonObject pg = new JsonObject();
                pg.addProperty("id", integer(g.getAsJsonObject(), "id"));
                pg.add("gift", productSummary(gift, r));
                gifts.add(pg);
            }
        }
        view.add("gifts", gifts);
        JsonArray inBundles = new JsonArray();
        for (JsonObject bundle : bundles.values()) {
            if (intList(bundle.get("_products")).contains(id)) {
                JsonObject ib = new JsonObject();
                ib.add("bundle", bundleJson(bundle, r));
                inBundles.add(ib);
            }
        }
        view.add("bundleProducts", inBundles);
        JsonObject offer = myOffer(r, id);
        view.add("change", offer == null ? JsonNull.INSTANCE : offerJson(offer, r));
        view.add("user", userJson(users.get(integer(product, "user_id"))));
        JsonObject seen = new JsonObject();
        seen.addProperty("week_count", integer(product, "_seen"));
        seen.addProperty("year_count", integer(product, "_seen"));
        view.add("seen", seen);
        // Share texts as in the create reply; the feature dialog's rows show thtml / hhtml.
        addShareHtml(view, product);
        JsonArray relateds = new JsonArray();
        products.values().stream()
                .filter(p -> integer(p, "id") != id && integer(p, "relation_id") == integer(product, "relation_id"))
                .limit(5).forEach(p -> relateds.add(productSummary(p, r)));
        view.add("relateds", relateds);
        return view;
    }

    private static String shareLink(JsonObject product) {
        return "https://store.example/p/" + integer(product, "id");
    }

    /** The product's share links as html: thtml titled with the product, hhtml with the link. */
    private static void addShareHtml(JsonObject to, JsonObject product) {
        String link = shareLink(product);
        to.addProperty("thtml", "<a href=\"" + link + "\">" + string(product, "title") + "</a>");
        to.addProperty("hhtml", "<a href=\"" + link + "\">" + link + "</a>");
    }

    private JsonArray componentsOf(JsonObject product) {
        JsonArray list = new JsonArray();
        for (JsonElement e : product.getAsJsonArray("_components")) {
            JsonObject pc = e.getAsJsonObject().deepCopy();
            JsonObject component = component(integer(pc, "component_id"));
            if (component != null) {
                pc.add("component", component.deepCopy());
                for (JsonElement v : component.getAsJsonArray("componentVals")) {
                    if (integer(v.getAsJsonObject(), "id") == integer(pc, "component_val_id")) {
                        pc.add("componentVal", v.deepCopy());
                    }
                }
            }
            list.add(pc);
        }
        return list;
    }

    private JsonObject component(int id) {
        for (JsonObject category : categories.values()) {
            if (category.has("components")) {
                for (JsonElement c : category.getAsJsonArray("components")) {
                    if (integer(c.getAsJsonObject(), "id") == id) {
                        return c.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- user

    private void userRoutes() {
        routes.put("/user/logged", r -> userData(users.get(r.session.userId)));
        routes.put("/user/login", r -> {
            JsonObject user = userByEmail(r.str("email"));
            if (user == null) {
                throw new ApiError("authentication_failed");
            }
            if (!string(user, "_password").equals(r.str("password"))) {
                throw new ApiError("bad_password");
            }
            r.session.userId = integer(user, "id");
            return userData(user);
        });
        routes.put("/user/fblogin", r -> {
            String facebookId = r.str("user_id");
            if (facebookId == null || facebookId.isEmpty()) {
                throw new ApiError("no_email_associated");
            }
            JsonObject user = users.values().stream()
                    .filter(u -> facebookId.equals(string(u, "_facebook"))).findFirst().orElse(null);
            if (user == null) {
                // First use: the account is keyed by the Facebook user id. Facebook is not asked for
                // the profile here, so its address is made from that id.
                user = newUser(facebookId + "@facebook.example");
                user.addProperty("_facebook", facebookId);
            }
            r.session.userId = integer(user, "id");
            return userData(user);
        });
        routes.put("/user/register", r -> {
            String email = r.str("email");
            if (email == null || email.trim().isEmpty() || r.str("password") == null) {
                throw new ApiError("authentication_failed");
            }
            if (userByEmail(email) != null) {
                throw new ApiError("email_UNIQUE");
            }
            JsonObject user = newUser(email.trim());
            user.addProperty("_password", r.str("password"));
            r.session.userId = integer(user, "id");
            return userData(user);
        });
        routes.put("/user/logout", r -> {
            r.session.userId = 0;
            return true;
        });
        routes.put("/user/changePassword", r -> {
            JsonObject user = r.user(this);
            if (!string(user, "_password").equals(r.str("password"))) {
                throw new ApiError("bad_password");
            }
            user.addProperty("_password", r.str("new_password"));
            return true;
        });
        routes.put("/user/forgotPassword", r -> {
            if (userByEmail(r.str("email")) == null) {
                throw new ApiError("authentication_failed");
            }
            return true;
        });
        routes.put("/user/update_profile", r -> {
            JsonObject user = r.user(this);
            for (String key : new String[] {"name", "address", "tel", "tel2"}) {
                if (r.str(key) != null) {
                    user.addProperty(key, r.str(key));
                }
            }
            if (r.json.has("gender")) {
                user.addProperty("birth_year", r.integer("birth_year", 0));
                user.addProperty("gender", r.integer("gender", 0));
                user.addProperty("branch", r.integer("branch", 0));
                user.addProperty("branch_name", listName("branches", r.integer("branch", 0)));
                user.addProperty("status", r.integer("status", 0));
                user.addProperty("status_name", listName("statuses", r.integer("status", 0)));
                user.addProperty("updated", true);
            }
            return true;
        });
        routes.put("/user/change_image", r -> {
            JsonObject user = r.user(this);
            byte[] file = r.files.get("file");
            if (file == null) {
                throw new ApiError("no_file");
            }
            user.addProperty("image", storeFile(file, "u"));
            JsonObject image = new JsonObject();
            image.addProperty("image", string(user, "image"));
            return image;
        });
        routes.put("/user/statuslist", r -> seed.getAsJsonArray("statuses"));
        routes.put("/user/branchlist", r -> seed.getAsJsonArray("branches"));
        routes.put("/user/rate", r -> {
            JsonObject rater = r.user(this);
            JsonObject user = users.get(r.id());
            if (user == null || user == rater) {
                throw new ApiError("bad_user");
            }
            return rate(user, integer(rater, "id"), r.integer("rate", 0));
        });
    }

    /** UserData: {data: user}, or {} for a guest. */
    private JsonObject userData(JsonObject user) {
        JsonObject data = new JsonObject();
        if (user != null) {
            data.add("data", userJson(user));
        }
        return data;
    }

    /** A new user named after the address, with a free voucher and no profile yet, stored. */
    private JsonObject newUser(String email) {
        JsonObject user = new JsonObject();
        user.addProperty("id", ids.incrementAndGet());
        user.addProperty("email", email);
        user.addProperty("name", email.split("@")[0]);
        user.addProperty("voucher_count", 1);
        user.addProperty("updated", false);
        user.addProperty("rate", 0f);
        users.put(integer(user, "id"), user);
        return user;
    }

    private JsonObject userByEmail(String email) {
        for (JsonObject user : users.values()) {
            if (email != null && email.trim().equalsIgnoreCase(string(user, "email"))) {
                return user;
            }
        }
        return null;
    }

    private String listName(String list, int id) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (integer(e.getAsJsonObject(), "id") == id) {
                return string(e.getAsJsonObject(), "name");
            }
        }
        return null;
    }

    /** Records one rating (1-5) by a rater and answers the new average. */
    private JsonObject rate(JsonObject rated, int raterId, int value) {
        if (value < 1 || value > 5) {
            throw new ApiError("bad_rate");
        }
        if (!rated.has("_ratings")) {
            rated.add("_ratings", new JsonObject());
        }
        JsonObject ratings = rated.getAsJsonObject("_ratings");
        ratings.addProperty(String.valueOf(raterId), value);
        double sum = 0;
        for (Map.Entry<String, JsonElement> e : ratings.entrySet()) {
            sum += e.getValue().getAsInt();
        }
        float average = (float) (sum / ratings.size());
        rated.addProperty("rate", average);
        JsonObject result = new JsonObject();
        result.addProperty("data", value);
        result.addProperty("rate", Math.round(average));
        return result;
    }

    // ---------------------------------------------------------------- products

    private void productRoutes() {
        routes.put("/product/get", r -> {
            JsonObject product = product(r.id());
            product.addProperty("_seen", integer(product, "_seen") + 1);
            List<Integer> mine = recent.computeIfAbsent(viewer(r), k -> new ArrayList<>());
            mine.remove(Integer.valueOf(r.id()));
            mine.add(0, r.id());
            return productDetail(product, r);
        });
        routes.put("/product/remove", r -> {
            ownProduct(r, r.id());
            deleteProduct(r.id());
            return true;
        });
        routes.put("/product/sold", r -> {
            ownProduct(r, r.id()).addProperty("sold", true);
            return true;
        });
        routes.put("/product/unsold", r -> {
            ownProduct(r, r.id()).addProperty("sold", false);
            return true;
        });
        routes.put("/product/addReport", r -> {
            product(r.id());
            if (!REPORT_TYPES.contains(r.str("type"))) {
                throw new ApiError("bad_type");
            }
            if (!reports.add(viewer(r) + ":" + r.id())) {
                throw new ApiError("exist");
            }
            return true;
        });
        routes.put("/product/recent", r -> {
            List<Integer> mine = recent.getOrDefault(viewer(r), Collections.emptyList());
            List<Integer> existing = mine.stream().filter(products::containsKey).collect(Collectors.toList());
            return page(existing, r, id -> listItem(id, r));
        });
        routes.put("/product/all_by_user", r -> {
            int userId = integer(r.user(this), "id");
            String provider = r.str("provider");
            int giftOf = r.integer("gift_id", 0);
            int bundleId = r.integer("bundle_id", 0);
            Set<Integer> excluded = new HashSet<>();
            if (giftOf != 0 && products.containsKey(giftOf)) {
                excluded.add(giftOf);
                for (JsonElement g : products.get(giftOf).getAsJsonArray("_gifts")) {
                    excluded.add(integer(g.getAsJsonObject(), "gift_id"));
                }
            }
            if (bundleId != 0 && bundles.containsKey(bundleId)) {
                excluded.addAll(intList(bundles.get(bundleId).get("_products")));
            }
            List<JsonObject> mine = products.values().stream()
                    .filter(p -> integer(p, "user_id") == userId)
                    .filter(p -> provider == null || provider.equals(string(p, "provider")))
                    .filter(p -> !excluded.contains(integer(p, "id")))
                    .sorted(NEWEST_FIRST)
                    .collect(Collectors.toList());
            return page(mine, r, p -> productSummary(p, r));
        });
        routes.put("/product/getByCode", r -> productDetail(checkCode(r), r));
        routes.put("/product/removeByCode", r -> {
            checkCode(r);
            deleteProduct(r.id());
            return true;
        });
        routes.put("/product/create", r -> {
            JsonObject product = new JsonObject();
            product.addProperty("id", ids.incrementAndGet());
            product.addProperty("rd_number", "RD" + integer(product, "id"));
            product.addProperty("created_at", now());
            product.addProperty("sold", false);
            product.addProperty("is_top", false);
            product.addProperty("is_highlight", false);
            product.add("_gifts", new JsonArray());
            String code = r.str("code");
            if (r.str("provider") == null && code != null && !code.isEmpty()) {
                product.addProperty("user_id", 0);
                product.addProperty("_code", code);
            } else {
                product.addProperty("user_id", integer(r.user(this), "id"));
                product.addProperty("provider", r.str("provider") == null ? "user" : r.str("provider"));
            }
            applyProduct(product, r);
            products.put(integer(product, "id"), product);
            socket.productCreated(productSummary(product, r));
            JsonObject reply = new JsonObject();
            reply.addProperty("id", integer(product, "id"));
            String link = shareLink(product);
            reply.addProperty("tcode", string(product, "title") + " " + link);
            reply.addProperty("hcode", link);
            addShareHtml(reply, product);
            return reply;
        });
        routes.put("/product/update", r -> {
            JsonObject product = product(r.id());
            if (integer(product, "user_id") == 0) {
                checkCode(r);
            } else {
                ownProduct(r, r.id());
            }
            applyProduct(product, r);
            return true;
        });
        routes.put("/product/image_upload", r -> {
            byte[] file = r.files.get("file");
            if (file == null) {
                throw new ApiError("no_file");
            }
            JsonObject image = new JsonObject();
            image.addProperty("id", ids.incrementAndGet());
            image.addProperty("link", storeFile(file, "p"));
            image.addProperty("dump_link", string(image, "link"));
            image.addProperty("is_main", "true".equals(r.str("is_main")));
            image.addProperty("product_id", 0);
            image.addProperty("user_id", r.session.userId);
            image.addProperty("_owner", viewer(r));
            images.put(integer(image, "id"), image);
            return visible(image);
        });
        routes.put("/product/get_null_product_images", r -> images.values().stream()
                .filter(i -> integer(i, "product_id") == 0 && viewer(r).equals(string(i, "_owner")))
                .map(Shop::visible).collect(Collectors.toList()));
        routes.put("/product/set_product_image_is_main", r -> {
            JsonObject image = images.get(r.id());
            if (image == null) {
                throw new ApiError("image_not_found");
            }
            for (JsonObject sibling : images.values()) {
                if (integer(sibling, "product_id") == integer(image, "product_id")
                        && (integer(image, "product_id") != 0 || string(image, "_owner").equals(string(sibling, "_owner")))) {
                    sibling.addProperty("is_main", sibling == image);
                }
            }
            return true;
        });
        routes.put("/product/remove_product_image", r -> {
            if (images.remove(r.id()) == null) {
                throw new ApiError("image_not_found");
            }
            return true;
        });
        routes.put("/product/components", r -> componentsOf(product(r.id())));
        routes.put("/product/addFeature", r -> {
            JsonObject user = r.user(this);
            JsonObject product = ownProduct(r, r.id());
            if (integer(user, "voucher_count") <= 0) {
                throw new ApiError("voucher_not_reached");
            }
            user.addProperty("voucher_count", integer(user, "voucher_count") - 1);
            product.addProperty(r.integer("feature", 0) == 0 ? "is_top" : "is_highlight", true);
            product.addProperty("top_to", date(new Date(System.currentTimeMillis() + 7L * 24 * 3600 * 1000)));
            return userJson(user);
        });
        routes.put("/interest/create", r -> {
            JsonObject product = product(r.integer("product_id", 0));
            product.addProperty("_interests", integer(product, "_interests") + 1);
            return true;
        });
        routes.put("/product/addGift", r -> {
            JsonObject product = ownProduct(r, r.id());
            product(r.integer("gift_id", 0));
            JsonObject gift = new JsonObject();
            gift.addProperty("id", ids.incrementAndGet());
            gift.addProperty("gift_id", r.integer("gift_id", 0));
            product.getAsJsonArray("_gifts").add(gift);
            return true;
        });
        routes.put("/product/removeGift", r -> {
            JsonObject product = ownProduct(r, r.id());
            int giftId = r.integer("gift_id", 0);
            JsonArray gifts = product.getAsJsonArray("_gifts");
            for (int i = gifts.size() - 1; i >= 0; i--) {
                JsonObject g = gifts.get(i).getAsJsonObject();
                if (integer(g, "gift_id") == giftId || integer(g, "id") == giftId) {
                    gifts.remove(i);
                }
            }
            return true;
        });
        routes.put("/product/addWish", r -> {
            product(r.id());
            wishes.computeIfAbsent(integer(r.user(this), "id"), k -> new LinkedHashSet<>()).add(r.id());
            return true;
        });
        routes.put("/product/removeWish", r -> {
            wishes.getOrDefault(integer(r.user(this), "id"), new HashSet<>()).remove(r.id());
            return true;
        });
        routes.put("/product/wishList", r -> {
            List<Integer> mine = new ArrayList<>(wishes.getOrDefault(integer(r.user(this), "id"), new HashSet<>()));
            Collections.reverse(mine);
            mine.removeIf(id -> !products.containsKey(id));
            return page(mine, r, id -> listItem(id, r));
        });
    }

    /** A recent-view or wish-list row: {id, user_id, product_id, created_at, updated_at, product}. */
    private JsonObject listItem(int productId, Request r) {
        JsonObject item = new JsonObject();
        item.addProperty("id", productId);
        item.addProperty("user_id", r.session.userId);
        item.addProperty("product_id", productId);
        item.addProperty("created_at", now());
        item.addProperty("updated_at", now());
        item.add("product", productSummary(products.get(productId), r));
        return item;
    }

    private void deleteProduct(int id) {
        products.remove(id);
        images.values().removeIf(i -> integer(i, "product_id") == id);
        offers.values().removeIf(o -> integer(o, "product_id") == id);
    }

    /** An ownerless product's code check: bad_code, and product_remove_locked after too many. */
    private JsonObject checkCode(Request r) {
        JsonObject product = product(r.id());
        if (integer(product, "_wrong") >= MAX_WRONG_CODES) {
            throw new ApiError("product_remove_locked");
        }
        if (string(product, "_code") == null || !string(product, "_code").equals(r.str("code"))) {
            product.addProperty("_wrong", integer(product, "_wrong") + 1);
            throw new ApiError(integer(product, "_wrong") >= MAX_WRONG_CODES ? "product_remove_locked" : "bad_code");
        }
        product.addProperty("_wrong", 0);
        return product;
    }

    /** Copies the fields of a CreateProductParam body onto a product, with its images and links. */
    private void applyProduct(JsonObject product, Request r) {
        JsonObject body = r.json;
        for (String key : new String[] {"title", "description", "person_tel", "person_tel2", "condition",
                "sale_type", "change_desc", "option_desc", "price_condition"}) {
            if (body.has(key)) {
                product.add(key, body.get(key));
            }
        }
        for (String key : new String[] {"is_change", "is_option"}) {
            product.addProperty(key, bool(body, key));
        }
        String price = string(body, "price");
        product.addProperty("price", price == null || price.isEmpty() ? 0L : Long.parseLong(price.replaceAll("\\D", "")));
        product.addProperty("relation_id", integer(body, "relation_id"));
        product.addProperty("city_id", integer(body, "city_id"));
        product.addProperty("lat", body.has("lat") && !body.get("lat").isJsonNull() ? body.get("lat").getAsDouble() : 0);
        product.addProperty("lon", body.has("lon") && !body.get("lon").isJsonNull() ? body.get("lon").getAsDouble() : 0);
        if (string(product, "description") == null) {
            product.addProperty("description", "");
        }
        if (string(product, "condition") == null) {
            product.addProperty("condition", "new");
        }
        product.add("_events", body.has("events") ? body.get("events") : new JsonArray());
        JsonArray branchIds = new JsonArray();
        if (body.has("productBranches") && body.get("productBranches").isJsonArray()) {
            for (JsonElement b : body.getAsJsonArray("productBranches")) {
                branchIds.add(integer(b.getAsJsonObject(), "branch_id"));
            }
        }
        product.add("_branches", branchIds);
        JsonArray components = new JsonArray();
        if (body.has("productComponents") && body.get("productComponents").isJsonArray()) {
            for (JsonElement c : body.getAsJsonArray("productComponents")) {
                JsonObject param = c.getAsJsonObject();
                JsonObject pc = new JsonObject();
                pc.addProperty("id", ids.incrementAndGet());
                pc.addProperty("product_id", integer(product, "id"));
                pc.addProperty("component_id", integer(param, "component_id"));
                pc.addProperty("component_val_id", integer(param, "component_val_id"));
                for (String key : new String[] {"val_text", "val_number", "val_float", "val_textarea", "val_checkbox"}) {
                    if (param.has(key) && !param.get(key).isJsonNull()) {
                        pc.addProperty(key, param.get(key).getAsString());
                    }
                }
                components.add(pc);
            }
        }
        product.add("_components", components);
        if (body.has("productImages") && body.get("productImages").isJsonArray()) {
            Set<Integer> kept = new HashSet<>();
            for (JsonElement i : body.getAsJsonArray("productImages")) {
                JsonObject image = images.get(integer(i.getAsJsonObject(), "id"));
                if (image != null) {
                    image.addProperty("product_id", integer(product, "id"));
                    kept.add(integer(image, "id"));
                }
            }
            images.values().removeIf(i -> integer(i, "product_id") == integer(product, "id") && !kept.contains(integer(i, "id")));
        }
        product.addProperty("dump_image", mainImage(integer(product, "id")));
    }

    // ---------------------------------------------------------------- home, search, catalogue

    private void catalogRoutes() {
        routes.put("/app/info", r -> {
            JsonObject info = new JsonObject();
            info.addProperty("left", imagePrefix + "/" + string(seed, "left"));
            info.addProperty("prefix", imagePrefix);
            return info;
        });
        routes.put("/app/cities", r -> seed.getAsJsonArray("cities"));
        routes.put("/event/forProduct", r -> new ArrayList<>(events.values()));
        routes.put("/app/registerAndroidDevice", r -> {
            devices.put(r.str("mac_address"), r.str("device_token"));
            return true;
        });
        routes.put("/category/select", r -> seed.getAsJsonArray("categories").asList().stream()
                .map(c -> tree(c.getAsJsonObject())).collect(Collectors.toList()));
        routes.put("/category/step", r -> seed.getAsJsonArray("categories").asList().stream()
                .map(c -> categoryJson(integer(c.getAsJsonObject(), "id"), false)).collect(Collectors.toList()));
        routes.put("/category/get", r -> {
            JsonObject category = categoryJson(r.id(), true);
            if (category == null) {
                throw new ApiError("category_not_found");
            }
            return category;
        });
        routes.put("/component/all", r -> {
            List<JsonElement> list = new ArrayList<>();
            for (int id = r.integer("relation_id", 0); categories.containsKey(id); id = parents.get(id)) {
                if (categories.get(id).has("components")) {
                    list.addAll(0, categories.get(id).getAsJsonArray("components").asList());
                }
            }
            return list;
        });
        routes.put("/app/complete", r -> {
            String text = r.str("string") == null ? "" : r.str("string").toLowerCase();
            Set<String> suggestions = new LinkedHashSet<>();
            for (JsonObject p : products.values()) {
                if (string(p, "title") != null && string(p, "title").toLowerCase().contains(text)) {
                    suggestions.add(string(p, "title"));
                }
            }
            for (JsonObject c : categories.values()) {
                if (string(c, "alias").toLowerCase().contains(text)) {
                    suggestions.add(string(c, "alias"));
                }
            }
            return suggestions.stream().limit(10).collect(Collectors.toList());
        });
        routes.put("/product/all", r -> search(r, true));
        routes.put("/product/allWithComponent", r -> search(r, false).get("list"));
        routes.put("/product/home_v2", this::home);
        routes.put("/app/newsList", r -> page(seed.getAsJsonArray("news").asList(), r, n -> {
            JsonObject item = n.getAsJsonObject().deepCopy();
            item.remove("body");
            return item;
        }));
        routes.put("/app/newsGet", r -> {
            for (JsonElement n : seed.getAsJsonArray("news")) {
                if (integer(n.getAsJsonObject(), "item_id") == r.integer("item_id", 0)) {
                    return n;
                }
            }
            throw new ApiError("news_not_found");
        });
    }

    private JsonObject tree(JsonObject category) {
        JsonObject view = categoryJson(integer(category, "id"), false);
        view.remove("parentRelation");
        JsonArray children = new JsonArray();
        if (category.has("relations")) {
            for (JsonElement c : category.getAsJsonArray("relations")) {
                children.add(tree(c.getAsJsonObject()));
            }
        }
        view.add("relations", children);
        return view;
    }

    /** /product/all: the filters of a SearchParam, the category/city/condition/importer counts, one page. */
    private JsonObject search(Request r, boolean record) {
        JsonObject q = r.json;
        String text = string(q, "string");
        if (record && text != null && !text.trim().isEmpty()) {
            List<String> mine = searches.computeIfAbsent(viewer(r), k -> new ArrayList<>());
            mine.remove(text.trim());
            mine.add(0, text.trim());
        }
        Set<Integer> inCategory = q.has("relation_id") && !q.get("relation_id").isJsonNull()
                ? withDescendants(integer(q, "relation_id")) : null;
        List<Integer> wantedEvents = intList(q.get("events"));
        JsonObject wantedComponents = q.has("component") && q.get("component").isJsonObject() ? q.getAsJsonObject("component") : null;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : products.values()) {
            if (text != null && !text.trim().isEmpty()
                    && !(string(p, "title") + " " + string(p, "description")).toLowerCase().contains(text.trim().toLowerCase())) {
                continue;
            }
            if (inCategory != null && !inCategory.contains(integer(p, "relation_id"))) {
                continue;
            }
            if (has(q, "user_id") && integer(q, "user_id") != integer(p, "user_id")) {
                continue;
            }
            if (has(q, "city_id") && integer(q, "city_id") != integer(p, "city_id")) {
                continue;
            }
            if (has(q, "condition") && !string(q, "condition").equals(string(p, "condition"))) {
                continue;
            }
            if (has(q, "is_store") && bool(q, "is_store") != "store".equals(string(p, "provider"))) {
                continue;
            }
            long price = p.get("price").getAsLong();
            if (has(q, "min_price") && price < q.get("min_price").getAsLong()
                    || has(q, "max_price") && price > q.get("max_price").getAsLong()) {
                continue;
            }
            if (bool(q, "top") && !bool(p, "is_top")) {
                continue;
            }
            if (!intList(p.get("_events")).containsAll(wantedEvents)) {
                continue;
            }
            if (wantedComponents != null && !componentsMatch(p, wantedComponents)) {
                continue;
            }
            found.add(p);
        }
        int sort = Math.max(1, integer(q, "sort"));
        Comparator<JsonObject> order = NEWEST_FIRST;
        if (sort == 2) {
            order = Comparator.comparing((JsonObject p) -> p.get("price").getAsLong());
        } else if (sort == 3) {
            order = Comparator.comparing((JsonObject p) -> p.get("price").getAsLong()).reversed();
        } else if (sort == 4) {
            order = Comparator.comparing((JsonObject p) -> integer(p, "_seen")).reversed();
        }
        found.sort(Comparator.comparing((JsonObject p) -> !bool(p, "is_top")).thenComparing(order));
        JsonObject result = found.isEmpty() || integer(q, "limit") != 0 || !q.has("limit")
                ? page(found, r, p -> productSummary(p, r)) : countOnly(found);
        JsonObject section = new JsonObject();
        // Each product counts in its category and in every category above it.
        JsonObject perCategory = new JsonObject();
        for (JsonObject p : found) {
            for (int id = integer(p, "relation_id"); categories.containsKey(id); id = parents.get(id)) {
                countOne(perCategory, "c_" + id);
            }
        }
        section.add("category", perCategory);
        section.add("city", facet(found, p -> String.valueOf(integer(p, "city_id"))));
        section.add("condition", facet(found, p -> string(p, "condition")));
        section.add("is_store", facet(found, p -> "store".equals(string(p, "provider")) ? "t" : "f"));
        result.add("section", section);
        return result;
    }

    private static boolean has(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && !o.get(key).getAsString().isEmpty();
    }

    private static JsonObject countOnly(List<JsonObject> found) {
        JsonObject result = new JsonObject();
        result.addProperty("count", found.size());
        result.add("list", new JsonArray());
        return result;
    }

    private static JsonObject facet(List<JsonObject> found, Function<JsonObject, String> key) {
        JsonObject counts = new JsonObject();
        for (JsonObject p : found) {
            countOne(counts, key.apply(p));
        }
        return counts;
    }

    private static void countOne(JsonObject counts, String key) {
        counts.addProperty(key, (counts.has(key) ? counts.get(key).getAsInt() : 0) + 1);
    }

    /** component {id: value}: a select/radio value id, or "min,max" for numbers (either side may be empty). */
    private boolean componentsMatch(JsonObject product, JsonObject wanted) {
        for (Map.Entry<String, JsonElement> want : wanted.entrySet()) {
            String value = want.getValue().getAsString();
            boolean ok = false;
            for (JsonElement e : product.getAsJsonArray("_components")) {
                JsonObject pc = e.getAsJsonObject();
                if (!want.getKey().equals(String.valueOf(integer(pc, "component_id")))) {
                    continue;
                }
                if (value.contains(",")) {
                    String number = string(pc, "val_number") != null ? string(pc, "val_number") : string(pc, "val_float");
                    if (number == null) {
                        continue;
                    }
                    double n = Double.parseDouble(number);
                    String[] range = value.split(",", -1);
                    ok = (range[0].isEmpty() || n >= Double.parseDouble(range[0]))
                            && (range[1].isEmpty() || n <= Double.parseDouble(range[1]));
                } else {
                    ok = value.equals(String.valueOf(integer(pc, "component_val_id")))
                            || value.equals(string(pc, "val_text")) || value.equals(string(pc, "val_checkbox"));
                }
                if (ok) {
                    break;
                }
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    /** /product/home_v2: the viewer's searches and the home sections computed from the state. */
    private JsonObject home(Request r) {
        JsonObject home = new JsonObject();
        JsonArray searchList = new JsonArray();
        for (String s : searches.getOrDefault(viewer(r), Collections.emptyList())) {
            JsonObject search = new JsonObject();
            search.addProperty("string", s);
            searchList.add(search);
        }
        home.add("searches", searchList);
        JsonArray stack = new JsonArray();
        stack.add(section("banner", "banner", seed.get("banners").deepCopy()));
        for (JsonObject event : events.values()) {
            if (event.has("mobile_image")) {
                stack.add(section("top_event", "top_event", event.deepCopy()));
                break;
            }
        }
        JsonArray top = new JsonArray();
        products.values().stream().filter(p -> bool(p, "is_top") && !bool(p, "sold"))
                .forEach(p -> top.add(productSummary(p, r)));
        if (top.size() > 0) {
            stack.add(section("top", "top", top));
        }
        for (JsonObject event : events.values()) {
            JsonArray withEvent = new JsonArray();
            products.values().stream().filter(p -> intList(p.get("_events")).contains(integer(event, "id")))
                    .sorted(NEWEST_FIRST).limit(10).forEach(p -> withEvent.add(productSummary(p, r)));
            if (withEvent.size() > 0) {
                JsonObject e = event.deepCopy();
                e.add("products", withEvent);
                stack.add(section("event", "event", e));
            }
        }
        for (JsonElement c : seed.getAsJsonArray("categories")) {
            int id = integer(c.getAsJsonObject(), "id");
            Set<Integer> inCategory = withDescendants(id);
            JsonArray inIt = new JsonArray();
            products.values().stream().filter(p -> inCategory.contains(integer(p, "relation_id")))
                    .sorted(NEWEST_FIRST).limit(10).forEach(p -> inIt.add(productSummary(p, r)));
            if (inIt.size() > 0) {
                JsonObject category = categoryJson(id, false);
                category.addProperty("folded", true);
                category.add("products", inIt);
                stack.add(section("category", "category", category));
            }
        }
        JsonArray storeList = new JsonArray();
        stores.values().stream().filter(s -> integer(s, "_parent") == 0).limit(10).forEach(s -> storeList.add(storeJson(s)));
        if (storeList.size() > 0) {
            stack.add(section("store", "stores", storeList));
        }
        JsonArray recentList = new JsonArray();
        recent.getOrDefault(viewer(r), Collections.emptyList()).stream().filter(products::containsKey).limit(10)
                .forEach(id -> recentList.add(listItem(id, r)));
        if (recentList.size() > 0) {
            stack.add(section("recent", "recent", recentList));
        }
        JsonArray news = new JsonArray();
        seed.getAsJsonArray("news").asList().stream().limit(5).forEach(n -> {
            JsonObject item = n.getAsJsonObject().deepCopy();
            item.remove("body");
            news.add(item);
        });
        stack.add(section("news", "news", news));
        home.add("stack", stack);
        return home;
    }

    private static JsonObject section(String type, String key, JsonElement payload) {
        JsonObject section = new JsonObject();
        section.addProperty("type", type);
        section.add(key, payload);
        return section;
    }

    // ---------------------------------------------------------------- stores and branches

    private void storeRoutes() {
        routes.put("/store/all", r -> page(stores.values().stream().filter(s -> integer(s, "_parent") == 0)
                .collect(Collectors.toList()), r, this::storeJson));
        routes.put("/store/get", r -> storeJson(store(r.id())));
        routes.put("/store/register", r -> {
            JsonObject user = r.user(this);
            if (integer(user, "_store") != 0) {
                throw new ApiError("exist");
            }
            JsonObject store = new JsonObject();
            store.addProperty("id", ids.incrementAndGet());
            store.addProperty("user_id", integer(user, "id"));
            applyStore(store, r, "bad_uname");
            if (r.files.get("file") == null) {
                throw new ApiError("no_file");
            }
            store.addProperty("logo", storeFile(r.files.get("file"), "s"));
            stores.put(integer(store, "id"), store);
            user.addProperty("_store", integer(store, "id"));
            return true;
        });
        routes.put("/store/update_all", r -> {
            JsonObject store = ownStore(r, r.id());
            applyStore(store, r, "uname_UNIQUE");
            if (r.files.get("file") != null) {
                store.addProperty("logo", storeFile(r.files.get("file"), "s"));
            }
            return true;
        });
        routes.put("/store/rate", r -> {
            JsonObject rater = r.user(this);
            JsonObject store = store(r.id());
            if (integer(store, "user_id") == integer(rater, "id")) {
                throw new ApiError("own_store");
            }
            return rate(store, integer(rater, "id"), r.integer("rate", 0));
        });
        routes.put("/branch/create", r -> {
            JsonObject user = r.user(this);
            int parent = r.integer("store_id", 0) == 0 ? integer(user, "_store") : r.integer("store_id", 0);
            ownStore(r, parent);
            JsonObject branch = new JsonObject();
            branch.addProperty("id", ids.incrementAndGet());
            branch.addProperty("user_id", integer(user, "id"));
            branch.addProperty("_parent", parent);
            applyBranch(branch, r);
            if (r.files.get("cover") == null) {
                throw new ApiError("no_file");
            }
            branch.addProperty("cover", storeFile(r.files.get("cover"), "b"));
            stores.put(integer(branch, "id"), branch);
            return true;
        });
        routes.put("/branch/update_all", r -> {
            JsonObject branch = store(r.id());
            ownStore(r, integer(branch, "_parent"));
            applyBranch(branch, r);
            if (r.files.get("cover") != null) {
                branch.addProperty("cover", storeFile(r.files.get("cover"), "b"));
            }
            return true;
        });
        routes.put("/branch/remove", r -> {
            JsonObject branch = store(r.id());
            ownStore(r, integer(branch, "_parent"));
            stores.remove(r.id());
            return true;
        });
        routes.put("/branch/all", r -> {
            int storeId = integer(r.user(this), "_store");
            return stores.values().stream().filter(s -> storeId != 0 && integer(s, "_parent") == storeId)
                    .map(this::storeJson).collect(Collectors.toList());
        });
    }

    private JsonObject store(int id) {
        JsonObject store = stores.get(id);
        if (store == null) {
            throw new ApiError("store_not_found");
        }
        return store;
    }

    private JsonObject ownStore(Request r, int id) {
        JsonObject store = store(id);
        if (integer(store, "user_id") != integer(r.user(this), "id")) {
            throw new ApiError("not_owner");
        }
        return store;
    }

    private void applyStore(JsonObject store, Request r, String unameError) {
        for (JsonObject other : stores.values()) {
            if (other != store && integer(other, "_parent") == 0) {
                if (r.str("name") != null && r.str("name").equalsIgnoreCase(string(other, "name"))) {
                    throw new ApiError("name_UNIQUE");
                }
                if (r.str("uname") != null && r.str("uname").equalsIgnoreCase(string(other, "uname"))) {
                    throw new ApiError(unameError);
                }
            }
        }
        for (String key : new String[] {"name", "email", "tel", "tel2", "description", "website", "uname", "address"}) {
            if (r.str(key) != null) {
                store.addProperty(key, r.str(key));
            }
        }
        store.addProperty("_city", r.integer("city_id", 0));
        store.addProperty("lat", Double.parseDouble(r.str("lat") == null ? "0" : r.str("lat")));
        store.addProperty("lng", Double.parseDouble(r.str("lng") == null ? "0" : r.str("lng")));
        if (!store.has("rate")) {
            store.addProperty("rate", 0f);
        }
    }

    private void applyBranch(JsonObject branch, Request r) {
        for (String key : new String[] {"name", "tel", "tel2", "description", "address"}) {
            if (r.str(key) != null) {
                branch.addProperty(key, r.str(key));
            }
        }
        branch.addProperty("_city", r.integer("city_id", 0));
        branch.addProperty("lat", Double.parseDouble(r.str("lat") == null ? "0" : r.str("lat")));
        branch.addProperty("lng", Double.parseDouble(r.str("lng") == null ? "0" : r.str("lng")));
    }

    // ---------------------------------------------------------------- swap offers, bundles, subscriptions

    private JsonObject myOffer(Request r, int productId) {
        for (JsonObject offer : offers.values()) {
            if (r.session.userId != 0 && integer(offer, "changer_id") == r.session.userId
                    && integer(offer, "product_id") == productId) {
                return offer;
            }
        }
        return null;
    }

    private JsonObject offerJson(JsonObject offer, Request r) {
        JsonObject view = visible(offer);
        view.add("changer", userJson(users.get(integer(offer, "changer_id"))));
        JsonObject target = products.get(integer(offer, "product_id"));
        view.add("user", target == null ? JsonNull.INSTANCE : userJson(users.get(integer(target, "user_id"))));
        view.add("product", target == null ? JsonNull.INSTANCE : productSummary(target, r));
        view.add("changeProducts", productBundles(intList(offer.get("_products")), r));
        return view;
    }

    private JsonArray productBundles(List<Integer> productIds, Request r) {
        JsonArray list = new JsonArray();
        for (int id : productIds) {
            if (products.containsKey(id)) {
                JsonObject pb = new JsonObject();
                pb.addProperty("id", id);
                pb.add("product", productSummary(products.get(id), r));
                list.add(pb);
            }
        }
        return list;
    }

    /** A ChangesToMe row: one product with the number of offers on it or made for it. */
    private JsonObject changeRow(JsonObject product, int count) {
        JsonObject row = new JsonObject();
        row.addProperty("id", integer(product, "id"));
        row.addProperty("product_id", integer(product, "id"));
        row.addProperty("title", string(product, "title"));
        row.addProperty("dump_image", mainImage(integer(product, "id")));
        row.addProperty("count", count);
        return row;
    }

    private JsonObject bundleJson(JsonObject bundle, Request r) {
        JsonObject view = visible(bundle);
        view.add("bundleProducts", productBundles(intList(bundle.get("_products")), r));
        return view;
    }

    private List<Integer> bundleProducts(Request r, int userId) {
        List<Integer> ids = new ArrayList<>();
        if (r.json.has("bundleProducts") && r.json.get("bundleProducts").isJsonArray()) {
            for (JsonElement e : r.json.getAsJsonArray("bundleProducts")) {
                int id = integer(e.getAsJsonObject(), "product_id");
                if (products.containsKey(id) && integer(products.get(id), "user_id") == userId && !ids.contains(id)) {
                    ids.add(id);
                }
            }
        }
        if (ids.size() < 2 || ids.size() > 5) {
            throw new ApiError("bundle_size");
        }
        return ids;
    }

    private void offerRoutes() {
        routes.put("/product/addchange", r -> {
            int me = integer(r.user(this), "id");
            JsonObject target = product(r.id());
            if (integer(target, "user_id") == me) {
                throw new ApiError("not_owner");
            }
            JsonArray mine = new JsonArray();
            for (int id : intList(r.json.get("change_id"))) {
                if (products.containsKey(id) && integer(products.get(id), "user_id") == me) {
                    mine.add(id);
                }
            }
            if (mine.size() == 0) {
                throw new ApiError("no_product");
            }
            JsonObject offer = myOffer(r, r.id());
            if (offer == null) {
                offer = new JsonObject();
                offer.addProperty("id", ids.incrementAndGet());
                offer.addProperty("product_id", r.id());
                offer.addProperty("user_id", integer(target, "user_id"));
                offer.addProperty("changer_id", me);
                offers.put(integer(offer, "id"), offer);
            }
            offer.addProperty("change_id", mine.get(0).getAsInt());
            offer.addProperty("created_at", now());
            offer.add("_products", mine);
            return true;
        });
        routes.put("/product/changesToMe", r -> {
            int me = integer(r.user(this), "id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject product : products.values()) {
                long count = offers.values().stream().filter(o -> integer(o, "product_id") == integer(product, "id")).count();
                if (integer(product, "user_id") == me && count > 0) {
                    rows.add(changeRow(product, (int) count));
                }
            }
            return page(rows, r, row -> row);
        });
        routes.put("/product/changesFromMe", r -> {
            int me = integer(r.user(this), "id");
            List<JsonObject> rows = offers.values().stream()
                    .filter(o -> integer(o, "changer_id") == me && products.containsKey(integer(o, "product_id")))
                    .map(o -> changeRow(products.get(integer(o, "product_id")), intList(o.get("_products")).size()))
                    .collect(Collectors.toList());
            return page(rows, r, row -> row);
        });
        routes.put("/product/changesToMeThisProduct", r -> {
            ownProduct(r, r.id());
            return offers.values().stream().filter(o -> integer(o, "product_id") == r.id())
                    .map(o -> offerJson(o, r)).collect(Collectors.toList());
        });
        routes.put("/product/changesFromMeThisProduct", r -> {
            r.user(this);
            JsonObject offer = myOffer(r, r.id());
            return offer == null ? Collections.emptyList() : Collections.singletonList(offerJson(offer, r));
        });
        routes.put("/product/removeChange", r -> {
            r.user(this);
            JsonObject offer = myOffer(r, r.id());
            if (offer == null) {
                throw new ApiError("change_not_found");
            }
            offers.remove(integer(offer, "id"));
            return true;
        });
        routes.put("/bundle/create", r -> {
            int me = integer(r.user(this), "id");
            JsonObject bundle = new JsonObject();
            bundle.addProperty("id", ids.incrementAndGet());
            bundle.addProperty("user_id", me);
            bundle.addProperty("price", r.integer("price", 0));
            bundle.addProperty("created_at", now());
            JsonArray list = new JsonArray();
            bundleProducts(r, me).forEach(list::add);
            bundle.add("_products", list);
            bundles.put(integer(bundle, "id"), bundle);
            return true;
        });
        routes.put("/bundle/update", r -> {
            JsonObject bundle = ownBundle(r, r.id());
            bundle.addProperty("price", r.integer("price", 0));
            JsonArray list = new JsonArray();
            bundleProducts(r, integer(bundle, "user_id")).forEach(list::add);
            bundle.add("_products", list);
            return true;
        });
        routes.put("/bundle/all", r -> {
            int me = integer(r.user(this), "id");
            List<JsonObject> mine = bundles.values().stream().filter(b -> integer(b, "user_id") == me).collect(Collectors.toList());
            return page(mine, r, b -> bundleJson(b, r));
        });
        routes.put("/bundle/remove", r -> {
            ownBundle(r, r.id());
            bundles.remove(r.id());
            return true;
        });
        routes.put("/bundle/removeProduct", r -> {
            JsonObject bundle = ownBundle(r, r.id());
            JsonArray list = new JsonArray();
            intList(bundle.get("_products")).stream().filter(id -> id != r.integer("product_id", 0)).forEach(list::add);
            bundle.add("_products", list);
            return true;
        });
        routes.put("/subscription/create", r -> {
            JsonObject user = r.user(this);
            JsonObject subscription = new JsonObject();
            subscription.addProperty("id", ids.incrementAndGet());
            subscription.addProperty("email", r.str("email") == null ? string(user, "email") : r.str("email"));
            subscription.addProperty("string", r.str("string"));
            subscription.addProperty("_relation", r.integer("relation_id", 0));
            subscription.addProperty("_user", integer(user, "id"));
            subscriptions.put(integer(subscription, "id"), subscription);
            return true;
        });
        routes.put("/subscription/all", r -> {
            int me = integer(r.user(this), "id");
            List<JsonObject> mine = subscriptions.values().stream().filter(s -> integer(s, "_user") == me).collect(Collectors.toList());
            return page(mine, r, s -> {
                JsonObject view = visible(s);
                view.add("relation", categoryJson(integer(s, "_relation"), false));
                return view;
            });
        });
        routes.put("/subscription/remove", r -> {
            JsonObject subscription = subscriptions.get(r.id());
            if (subscription == null || integer(subscription, "_user") != integer(r.user(this), "id")) {
                throw new ApiError("subscription_not_found");
            }
            subscriptions.remove(r.id());
            return true;
        });
    }

    private JsonObject ownBundle(Request r, int id) {
        JsonObject bundle = bundles.get(id);
        if (bundle == null || integer(bundle, "user_id") != integer(r.user(this), "id")) {
            throw new ApiError("bundle_not_found");
        }
        return bundle;
    }
}
