// Stand-in server (test code): www.shop.example's content under /wp-json/app/v1/: blog posts,
// stores, and each customer's downloads, points and rewards, from data/content.json.
package com.galnotra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Routes five /wp-json/app/v1/ paths to methods that build JSON from the arrays in content.json,
 * and returns null for any other path so the next handler is tried. Blogs keeps posts whose status
 * is "publish" and sorts them by their date strings, newest first; stores keeps the open ones.
 * Downloads, points and rewards first keep the rows whose customer equals the user_id field.
 * Points sums the kept log. Rewards keeps unused coupons whose expires string is not before the
 * date field, which defaults to today.
 */
public class ContentHandler implements Handler {

    @Override
    public Reply handle(Request request) {
        switch (request.path) {
            case "/wp-json/app/v1/blogs":
                return blogs(request);
            case "/wp-json/app/v1/stores":
                return stores();
            case "/wp-json/app/v1/downloads":
                return downloads(request);
            case "/wp-json/app/v1/points":
                return points(request);
            case "/wp-json/app/v1/rewards":
                return rewards(request);
            default:
                return null;
        }
    }

    private static JsonArray rows(String name) {
        return StandInData.load("content.json").getAsJsonObject().getAsJsonArray(name);
    }

    /** The published posts, newest first, each with its picture on this server and its link. */
    private Reply blogs(Request request) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : rows("posts")) {
            JsonObject post = e.getAsJsonObject();
            if (post.remove("status").getAsString().equals("publish")) {
                int id = post.get("id").getAsInt();
                post.addProperty("image", request.base + "/www.shop.example/wp-content/uploads/blog-" + id + ".png");
                post.addProperty("link", "https://www.shop.example/?p=" + id);
                posts.add(post);
            }
        }
        posts.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        return Reply.json(posts);
    }

    /** {"data":[{lat,lng,address}]}: the stores that are open. */
    private Reply stores() {
        JsonArray data = new JsonArray();
        for (JsonElement e : rows("stores")) {
            JsonObject store = e.getAsJsonObject();
            if (!store.get("open").getAsBoolean()) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("lat", store.get("lat").getAsString());
            row.addProperty("lng", store.get("lng").getAsString());
            row.addProperty("address", store.get("name").getAsString() + ", " + store.get("address").getAsString());
            data.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return Reply.json(reply);
    }

    /** The rows of this customer (field user_id), without the customer field. */
    private static JsonArray ofCustomer(String name, Request request) {
        int customer = request.intField("user_id", -1);
        JsonArray mine = new JsonArray();
        for (JsonElement e : rows(name)) {
            JsonObject row = e.getAsJsonObject();
            if (row.remove("customer").getAsInt() == customer) {
                mine.add(row);
            }
        }
        return mine;
    }

    private Reply downloads(Request request) {
        JsonArray reply = ofCustomer("downloads", request);
        for (JsonElement e : reply) {
            JsonObject row = e.getAsJsonObject();
            row.addProperty("download_url", request.base + "/www.shop.example/downloads/" + row.get("file").getAsString());
        }
        return Reply.json(reply);
    }

    /** {"points": balance, "log": [...]}: the balance is the sum of the customer's log. */
    private Reply points(Request request) {
        JsonArray log = ofCustomer("points", request);
        int balance = 0;
        for (JsonElement e : log) {
            balance += e.getAsJsonObject().get("points").getAsInt();
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("points", balance);
        reply.add("log", log);
        return Reply.json(reply);
    }

    /** The customer's coupons bought with points that are neither used nor expired (field date, yyyy-MM-dd). */
    private Reply rewards(Request request) {
        String today = request.field("date", LocalDate.now().toString());
        JsonArray reply = new JsonArray();
        for (JsonElement e : ofCustomer("rewards", request)) {
            JsonObject row = e.getAsJsonObject();
            if (!row.get("used").getAsBoolean() && row.get("expires").getAsString().compareTo(today) >= 0) {
                row.remove("used");
                reply.add(row);
            }
        }
        return Reply.json(reply);
    }
}
