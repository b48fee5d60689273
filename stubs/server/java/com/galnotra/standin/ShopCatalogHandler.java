// Stand-in server (test code): www.shop.example, the shop's catalogue under /wp-json/app/v1/:
// categories, product pages with sort and filter, the filter's choices, and search. Products are
// those of products.json; a product is in a category when a model of that category (models.json)
// sells it; its colour comes from the "colours" table of products.json.
package com.galnotra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class ShopCatalogHandler implements Handler {

    @Override
    public Reply handle(Request request) {
        switch (request.path) {
            case "/wp-json/app/v1/categories":
                return categories(request);
            case "/wp-json/app/v1/filter_products":
                return filterProducts(request);
            case "/wp-json/app/v1/attributes":
                return attributes(request);
            case "/wp-json/app/v1/search":
                return search(request);
            default:
                return null;
        }
    }

    /** Field parent: the categories below it (0 or none: the top categories), with their product counts. */
    private Reply categories(Request request) {
        int parent = request.intField("parent", 0);
        JsonArray list;
        if (parent == 0) {
            list = StandInData.array("categories.json");
        } else {
            JsonObject category = StandInData.category(parent);
            if (category == null) {
                return Reply.error(404, "Category not found");
            }
            list = category.has("children") ? category.getAsJsonArray("children") : new JsonArray();
        }
        JsonArray reply = new JsonArray();
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("id", c.get("id").getAsInt());
            row.addProperty("name", c.get("name").getAsString());
            row.addProperty("parent", parent);
            row.addProperty("count", products(c.get("id").getAsInt(), request.base).size());
            reply.add(row);
        }
        return Reply.json(reply);
    }

    /**
     * Fields category (0: all), page (from 1), per_page, order_by (date, price, rating), order
     * (asc, desc), min_price, max_price, colour (comma-separated), attribute (JSON object: name to
     * the options allowed). Replies the products of that page.
     */
    private Reply filterProducts(Request request) {
        List<JsonObject> products = products(request.intField("category", 0), request.base);
        double min = Double.parseDouble(request.field("min_price", "0"));
        double max = Double.parseDouble(request.field("max_price", String.valueOf(Double.MAX_VALUE)));
        Set<String> colours = new HashSet<>();
        for (String colour : request.field("colour", "").split(",")) {
            if (!colour.trim().isEmpty()) {
                colours.add(colour.trim());
            }
        }
        JsonObject attribute = new JsonParser().parse(request.field("attribute", "{}")).getAsJsonObject();

        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject p : products) {
            double price = Double.parseDouble(p.get("price").getAsString());
            if (price < min || price > max) {
                continue;
            }
            if (!colours.isEmpty() && !colours.contains(colour(p.get("id").getAsInt()))) {
                continue;
            }
            if (hasOptions(p, attribute)) {
                matching.add(p);
            }
        }

        Comparator<JsonObject> order;
        switch (request.field("order_by", "date")) {
            case "price":
                order = Comparator.comparingDouble(p -> Double.parseDouble(p.get("price").getAsString()));
                break;
            case "rating":
                order = Comparator.comparingDouble(p -> Double.parseDouble(p.get("average_rating").getAsString()));
                break;
            default:
                // Product ids grow as products are added, so the id orders by date.
                order = Comparator.comparingInt(p -> p.get("id").getAsInt());
        }
        if (request.field("order", "desc").equals("desc")) {
            order = order.reversed();
        }
        matching.sort(order);

        int perPage = Math.max(1, request.intField("per_page", 10));
        int from = (Math.max(1, request.intField("page", 1)) - 1) * perPage;
        JsonArray reply = new JsonArray();
        for (int i = from; i < matching.size() && i < from + perPage; i++) {
            reply.add(matching.get(i));
        }
        return Reply.json(reply);
    }

    /** Field category (0: all): the price range, colours and attributes its products have. */
    private Reply attributes(Request request) {
        List<JsonObject> products = products(request.intField("category", 0), request.base);
        double min = Double.MAX_VALUE;
        double max = 0;
        Set<String> colours = new TreeSet<>();
        Map<String, Set<String>> options = new TreeMap<>();
        for (JsonObject p : products) {
            double price = Double.parseDouble(p.get("price").getAsString());
            min = Math.min(min, price);
            max = Math.max(max, price);
            String colour = colour(p.get("id").getAsInt());
            if (colour != null) {
                colours.add(colour);
            }
            for (JsonElement a : p.getAsJsonArray("attributes")) {
                Set<String> values = options.computeIfAbsent(a.getAsJsonObject().get("name").getAsString(), k -> new TreeSet<>());
                for (JsonElement option : a.getAsJsonObject().getAsJsonArray("options")) {
                    values.add(option.getAsString());
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("min_price", products.isEmpty() ? 0 : (int) Math.floor(min));
        reply.addProperty("max_price", (int) Math.ceil(max));
        JsonArray colourArray = new JsonArray();
        for (String colour : colours) {
            colourArray.add(colour);
        }
        reply.add("colours", colourArray);
        JsonArray attributeArray = new JsonArray();
        for (Map.Entry<String, Set<String>> e : options.entrySet()) {
            JsonObject a = new JsonObject();
            a.addProperty("name", e.getKey());
            JsonArray values = new JsonArray();
            for (String value : e.getValue()) {
                values.add(value);
            }
            a.add("options", values);
            attributeArray.add(a);
        }
        reply.add("attributes", attributeArray);
        return Reply.json(reply);
    }

    /** Field search: the products whose name holds every word of it, in any case. */
    private Reply search(Request request) {
        List<String> words = new ArrayList<>();
        for (String word : request.field("search", "").toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        JsonArray reply = new JsonArray();
        if (words.isEmpty()) {
            return Reply.json(reply);
        }
        for (JsonObject p : products(0, request.base)) {
            String name = p.get("name").getAsString().toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                all &= name.contains(word);
            }
            if (all) {
                reply.add(p);
            }
        }
        return Reply.json(reply);
    }

    /** The products of a category and the categories below it (0: every product), in WooCommerce form. */
    private static List<JsonObject> products(int categoryId, String base) {
        Set<Integer> ids = null;
        if (categoryId != 0) {
            ids = new HashSet<>();
            JsonObject category = StandInData.category(categoryId);
            for (JsonElement e : StandInData.array("models.json")) {
                JsonObject m = e.getAsJsonObject();
                if (category != null && within(category, m.get("category").getAsInt())) {
                    ids.add(m.has("product") ? m.get("product").getAsInt() : m.get("id").getAsInt());
                }
            }
        }
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement e : StandInData.load("products.json").getAsJsonObject().getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (ids == null || ids.contains(p.get("id").getAsInt())) {
                products.add(ShopHandler.productJson(p, base));
            }
        }
        return products;
    }

    private static boolean within(JsonObject category, int id) {
        if (category.get("id").getAsInt() == id) {
            return true;
        }
        if (category.has("children")) {
            for (JsonElement child : category.getAsJsonArray("children")) {
                if (within(child.getAsJsonObject(), id)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String colour(int productId) {
        JsonObject colours = StandInData.load("products.json").getAsJsonObject().getAsJsonObject("colours");
        for (Map.Entry<String, JsonElement> e : colours.entrySet()) {
            for (JsonElement id : e.getValue().getAsJsonArray()) {
                if (id.getAsInt() == productId) {
                    return e.getKey();
                }
            }
        }
        return null;
    }

    /** Whether, for each attribute named in wanted, the product offers one of the wanted options. */
    private static boolean hasOptions(JsonObject product, JsonObject wanted) {
        for (Map.Entry<String, JsonElement> want : wanted.entrySet()) {
            if (want.getValue().getAsJsonArray().size() == 0) {
                continue;
            }
            boolean found = false;
            for (JsonElement a : product.getAsJsonArray("attributes")) {
                if (!a.getAsJsonObject().get("name").getAsString().equals(want.getKey())) {
                    continue;
                }
                for (JsonElement option : a.getAsJsonObject().getAsJsonArray("options")) {
                    found |= want.getValue().getAsJsonArray().contains(option);
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }
}
