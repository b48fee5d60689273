// Stand-in server (test code): www.shop.example, what the product detail screens ask of the shop's
// app API: a product's variations, its reviews (list and post), its seller and the pincode check.
package com.galnotra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class ProductDetailHandler implements Handler {

    /** reviews.json, then the reviews posted while the server runs. */
    private static JsonArray reviews;

    @Override
    public Reply handle(Request request) {
        switch (request.path) {
            case "/wp-json/app/v1/product_variations":
                return variations(request);
            case "/wp-json/app/v1/product_reviews":
                return reviews(request);
            case "/wp-json/app/v1/create_review":
                return createReview(request);
            case "/wp-json/app/v1/seller_info":
                return sellerInfo(request);
            case "/wp-json/app/v1/check_pincode":
                return checkPincode(request);
            default:
                return null;
        }
    }

    /** Field product_id. The Emboss (id*10+1, when the product has emboss prices) and Simple (id*10+2) variations. */
    private Reply variations(Request request) {
        JsonObject p = StandInData.product(request.intField("product_id", -1));
        if (p == null) {
            return Reply.error(404, "Product not found");
        }
        int id = p.get("id").getAsInt();
        JsonArray reply = new JsonArray();
        if (p.has("emboss")) {
            reply.add(variation(p, id * 10 + 1, "Emboss", "emboss", request.base));
        }
        reply.add(variation(p, id * 10 + 2, "Simple", "simple", request.base));
        return Reply.json(reply);
    }

    private static JsonObject variation(JsonObject p, int variationId, String option, String coverType, String base) {
        String price = StandInData.currentPrice(p, coverType);
        int stock = p.get("stock").getAsInt();
        JsonObject v = new JsonObject();
        v.addProperty("id", variationId);
        v.addProperty("price", price);
        v.addProperty("regular_price", p.getAsJsonArray(coverType).get(0).getAsString());
        v.addProperty("price_html", StandInData.currencySymbol() + String.format(Locale.ROOT, "%.2f", Double.parseDouble(price)));
        v.addProperty("tax_price", price);
        v.addProperty("manage_stock", true);
        v.addProperty("stock_quantity", stock);
        v.addProperty("in_stock", stock > 0);
        JsonObject image = new JsonObject();
        image.addProperty("src", base + "/www.shop.example/wp-content/uploads/product-" + p.get("id").getAsInt() + "-" + coverType + ".jpg");
        v.add("image", image);
        JsonObject attribute = new JsonObject();
        attribute.addProperty("name", "Cover Type");
        attribute.addProperty("option", option);
        JsonArray attributes = new JsonArray();
        attributes.add(attribute);
        v.add("attributes", attributes);
        return v;
    }

    private static synchronized JsonArray allReviews() {
        if (reviews == null) {
            reviews = StandInData.array("reviews.json");
        }
        return reviews;
    }

    /** Field product_id, or seller_id for the reviews of all that seller's products; newest first. */
    private Reply reviews(Request request) {
        int productId = request.intField("product_id", -1);
        JsonObject seller = seller(request.intField("seller_id", -1));
        JsonArray reply = new JsonArray();
        synchronized (ProductDetailHandler.class) {
            JsonArray all = allReviews();
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject review = all.get(i).getAsJsonObject();
                int of = review.get("product_id").getAsInt();
                if (of == productId || (seller != null && sells(seller, of))) {
                    reply.add(review);
                }
            }
        }
        return Reply.json(reply);
    }

    /** The average rating ("0.00" without reviews) and the number of reviews of a product. */
    static JsonObject rating(int productId) {
        int total = 0;
        int sum = 0;
        synchronized (ProductDetailHandler.class) {
            for (JsonElement e : allReviews()) {
                JsonObject review = e.getAsJsonObject();
                if (review.get("product_id").getAsInt() == productId) {
                    total++;
                    sum += review.get("rating").getAsInt();
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("average_rating", String.format(Locale.ROOT, "%.2f", total == 0 ? 0.0 : sum / (double) total));
        o.addProperty("rating_count", total);
        return o;
    }

    /**
     * The shop categories of a product, WooCommerce style: the category of each model made from it
     * (a model's "product", or the product with the model's own id) and that category's top category.
     */
    static JsonArray categories(int productId) {
        JsonArray reply = new JsonArray();
        Set<Integer> seen = new HashSet<>();
        for (JsonElement m : StandInData.array("models.json")) {
            JsonObject model = m.getAsJsonObject();
            int of = model.has("product") ? model.get("product").getAsInt() : model.get("id").getAsInt();
            if (of != productId) {
                continue;
            }
            int categoryId = model.get("category").getAsInt();
            for (JsonElement t : StandInData.array("categories.json")) {
                JsonObject top = t.getAsJsonObject();
                for (JsonElement c : top.getAsJsonArray("children")) {
                    if (c.getAsJsonObject().get("id").getAsInt() == categoryId) {
                        addCategory(reply, seen, top);
                        addCategory(reply, seen, c.getAsJsonObject());
                    }
                }
            }
        }
        return reply;
    }

    private static void addCategory(JsonArray reply, java.util.Set<Integer> seen, JsonObject category) {
        if (seen.add(category.get("id").getAsInt())) {
            JsonObject o = new JsonObject();
            o.addProperty("id", category.get("id").getAsInt());
            o.addProperty("name", category.get("name").getAsString());
            reply.add(o);
        }
    }

    /** Fields product_id, reviewer, reviewer_email, review, rating (1..5). Stores the review and replies it. */
    private Reply createReview(Request request) {
        int productId = request.intField("product_id", -1);
        int rating = request.intField("rating", 0);
        String reviewer = request.field("reviewer", "");
        String email = request.field("reviewer_email", "");
        String text = request.field("review", "");
        if (StandInData.product(productId) == null) {
            return Reply.error(404, "Product not found");
        }
        if (rating < 1 || rating > 5 || reviewer.isEmpty() || !email.contains("@") || text.isEmpty()) {
            return Reply.error(400, "Please give a rating, your name, a valid email and a review");
        }
        JsonObject review = new JsonObject();
        synchronized (ProductDetailHandler.class) {
            JsonArray all = allReviews();
            int id = 9001;
            for (JsonElement e : all) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
            }
            review.addProperty("id", id);
            review.addProperty("product_id", productId);
            review.addProperty("reviewer", reviewer);
            review.addProperty("reviewer_email", email);
            review.addProperty("review", text);
            review.addProperty("rating", rating);
            review.addProperty("date_created", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date()));
            all.add(review);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.add("review", review);
        return Reply.json(reply);
    }

    private static JsonObject seller(int id) {
        for (JsonElement e : StandInData.array("sellers.json")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean sells(JsonObject seller, int productId) {
        for (JsonElement e : seller.getAsJsonArray("products")) {
            if (e.getAsInt() == productId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Field seller_id, or product_id for the seller of that product. The seller with its rating over
     * the reviews of its products, and its products; {"status":"error"} when there is none.
     */
    private Reply sellerInfo(Request request) {
        JsonObject seller = seller(request.intField("seller_id", -1));
        int productId = request.intField("product_id", -1);
        for (JsonElement e : StandInData.array("sellers.json")) {
            if (seller == null && sells(e.getAsJsonObject(), productId)) {
                seller = e.getAsJsonObject();
            }
        }
        JsonObject reply = new JsonObject();
        if (seller == null) {
            reply.addProperty("status", "error");
            reply.addProperty("message", "No seller");
            return Reply.json(reply);
        }
        int total = 0;
        int sum = 0;
        synchronized (ProductDetailHandler.class) {
            for (JsonElement e : allReviews()) {
                JsonObject review = e.getAsJsonObject();
                if (sells(seller, review.get("product_id").getAsInt())) {
                    total++;
                    sum += review.get("rating").getAsInt();
                }
            }
        }
        int id = seller.get("id").getAsInt();
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.addProperty("name", seller.get("name").getAsString());
        info.addProperty("email", seller.get("email").getAsString());
        info.addProperty("phone", seller.get("phone").getAsString());
        info.addProperty("address", seller.get("address").getAsString());
        info.addProperty("description", seller.get("description").getAsString());
        info.addProperty("rating", String.format(Locale.ROOT, "%.1f", total == 0 ? 0.0 : sum / (double) total));
        info.addProperty("review_count", total);
        info.addProperty("banner", request.base + "/www.shop.example/wp-content/uploads/seller-" + id + "-banner.jpg");
        info.addProperty("avatar", request.base + "/www.shop.example/wp-content/uploads/seller-" + id + "-avatar.jpg");
        JsonArray products = new JsonArray();
        for (JsonElement e : seller.getAsJsonArray("products")) {
            JsonObject p = StandInData.product(e.getAsInt());
            if (p != null) {
                products.add(ShopHandler.productJson(p, request.base));
            }
        }
        reply.addProperty("status", "success");
        reply.add("seller_info", info);
        reply.add("products", products);
        return Reply.json(reply);
    }

    /** Fields pincode, product_id. Deliverable to the pincode prefixes in pincodes.json while the product is in stock. */
    private Reply checkPincode(Request request) {
        String pincode = request.field("pincode", "").trim();
        JsonObject product = StandInData.product(request.intField("product_id", -1));
        JsonObject days = StandInData.load("pincodes.json").getAsJsonObject().getAsJsonObject("days_by_prefix");
        JsonObject reply = new JsonObject();
        if (!pincode.matches("[1-9][0-9]{5}")) {
            reply.addProperty("status", "error");
            reply.addProperty("deliverable", false);
            reply.addProperty("message", "Please enter a valid 6 digit pincode");
        } else if (product == null || product.get("stock").getAsInt() <= 0 || !days.has(pincode.substring(0, 3))) {
            reply.addProperty("status", "success");
            reply.addProperty("deliverable", false);
            reply.addProperty("message", "Not deliverable to " + pincode);
        } else {
            reply.addProperty("status", "success");
            reply.addProperty("deliverable", true);
            reply.addProperty("message", "Delivered to " + pincode + " in " + days.get(pincode.substring(0, 3)).getAsInt() + " days");
        }
        return Reply.json(reply);
    }
}
