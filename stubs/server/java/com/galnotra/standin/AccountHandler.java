// Stand-in server (test code): www.shop.example, the shop's customer accounts and their orders
// under /wp-json/app/v1/. Customers are kept in memory, loaded once from customers.json; their
// orders are those in ShopStore: the ones made at checkout and those of orders.json, added to it
// once. A refusal is {"status":"error","message"}.
package com.galnotra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AccountHandler implements Handler {

    private static final String[] ADDRESS_KEYS = {"first_name", "last_name", "company", "address_1", "address_2",
            "city", "state", "postcode", "country", "email", "phone"};
    private static final List<String> CANCELLABLE = Arrays.asList("pending", "processing", "on-hold");

    private static JsonArray customers;

    @Override
    public Reply handle(Request request) {
        synchronized (AccountHandler.class) {
            load();
            switch (request.path) {
                case "/wp-json/app/v1/login":
                    return login(request);
                case "/wp-json/app/v1/signup":
                    return signUp(request);
                case "/wp-json/app/v1/forgot_password":
                    return forgotPassword(request);
                case "/wp-json/app/v1/customer":
                    return customer(request);
                case "/wp-json/app/v1/update_customer":
                    return updateCustomer(request);
                case "/wp-json/app/v1/change_password":
                    return changePassword(request);
                case "/wp-json/app/v1/deactivate_account":
                    return deactivate(request);
                case "/wp-json/app/v1/logout":
                    return logout(request);
                case "/wp-json/app/v1/my_orders":
                    return myOrders(request);
                case "/wp-json/app/v1/cancel_order":
                    return cancelOrder(request);
                default:
                    return null;
            }
        }
    }

    private static void load() {
        if (customers != null) {
            return;
        }
        customers = StandInData.array("customers.json");
        for (JsonElement e : customers) {
            JsonObject c = e.getAsJsonObject();
            c.add("billing", address(c.getAsJsonObject("billing")));
            c.add("shipping", address(c.getAsJsonObject("shipping")));
        }
        for (JsonElement e : StandInData.array("orders.json")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject owner = byId(o.get("customer_id").getAsInt());
            o.add("billing", owner.get("billing").deepCopy());
            o.add("shipping", owner.get("shipping").deepCopy());
            ShopStore.ORDERS.put(o.get("id").getAsInt(), o);
        }
    }

    /** Fields email and password. Replies the customer. */
    private Reply login(Request request) {
        JsonObject c = byEmail(request.field("email", ""));
        if (c == null || !c.get("password").getAsString().equals(request.field("password", ""))) {
            return refused("Invalid e-mail address or password.");
        }
        if (c.has("deactivated")) {
            return refused("This account has been deactivated.");
        }
        return Reply.json(publicCustomer(c));
    }

    /** Fields email and password (6 characters at least). Creates the customer and replies it. */
    private Reply signUp(Request request) {
        String email = request.field("email", "").trim();
        String password = request.field("password", "");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return refused("Please enter a valid e-mail address.");
        }
        if (byEmail(email) != null) {
            return refused("An account is already registered with this e-mail address.");
        }
        if (password.length() < 6) {
            return refused("The password needs 6 characters at least.");
        }
        int id = 0;
        for (JsonElement e : customers) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", id + 1);
        c.addProperty("email", email);
        c.addProperty("password", password);
        c.addProperty("first_name", "");
        c.addProperty("last_name", "");
        c.addProperty("dob", "");
        c.addProperty("mobile", "");
        c.addProperty("gender", "");
        c.add("billing", address(null));
        c.add("shipping", address(null));
        customers.add(c);
        return Reply.json(publicCustomer(c));
    }

    private Reply forgotPassword(Request request) {
        String email = request.field("email", "").trim();
        if (byEmail(email) == null) {
            return refused("No account is registered with this e-mail address.");
        }
        return done("A link to reset your password has been sent to " + email + ".");
    }

    /** Field user_id. Replies the customer. */
    private Reply customer(Request request) {
        JsonObject c = signedIn(request);
        return c == null ? refused("No such customer.") : Reply.json(publicCustomer(c));
    }

    /**
     * Field user_id, and any of first_name, last_name, dob, mobile, gender, and billing or
     * shipping (an address object; an empty one removes the address). Replies the customer.
     */
    private Reply updateCustomer(Request request) {
        JsonObject c = signedIn(request);
        if (c == null) {
            return refused("No such customer.");
        }
        for (String key : new String[]{"first_name", "last_name", "dob", "mobile", "gender"}) {
            if (request.field(key) != null) {
                c.addProperty(key, request.field(key).trim());
            }
        }
        for (String key : new String[]{"billing", "shipping"}) {
            if (request.field(key) != null) {
                c.add(key, address(new JsonParser().parse(request.field(key)).getAsJsonObject()));
            }
        }
        return Reply.json(publicCustomer(c));
    }

    /** Fields user_id, old_password, new_password. */
    private Reply changePassword(Request request) {
        JsonObject c = signedIn(request);
        if (c == null) {
            return refused("No such customer.");
        }
        if (!c.get("password").getAsString().equals(request.field("old_password", ""))) {
            return refused("The current password is not correct.");
        }
        String password = request.field("new_password", "");
        if (password.length() < 6) {
            return refused("The password needs 6 characters at least.");
        }
        c.addProperty("password", password);
        return done("Your password has been changed.");
    }

    /** Fields user_id, email, password. */
    private Reply deactivate(Request request) {
        JsonObject c = signedIn(request);
        if (c == null || !c.get("email").getAsString().equalsIgnoreCase(request.field("email", "").trim())
                || !c.get("password").getAsString().equals(request.field("password", ""))) {
            return refused("Invalid e-mail address or password.");
        }
        c.addProperty("deactivated", true);
        return done("Your account has been deactivated.");
    }

    private Reply logout(Request request) {
        return signedIn(request) == null ? refused("No such customer.") : done("You have been signed out.");
    }

    /** Field user_id. The customer's orders, newest first. */
    private Reply myOrders(Request request) {
        JsonObject c = signedIn(request);
        if (c == null) {
            return refused("No such customer.");
        }
        JsonArray reply = new JsonArray();
        for (JsonObject o : ShopStore.ordersOf(c.get("id").getAsInt())) {
            reply.add(orderJson(o, request.base));
        }
        JsonArray sorted = new JsonArray();
        while (reply.size() > 0) {
            int newest = 0;
            for (int i = 1; i < reply.size(); i++) {
                if (date(reply, i).compareTo(date(reply, newest)) > 0) {
                    newest = i;
                }
            }
            sorted.add(reply.remove(newest));
        }
        return Reply.json(sorted);
    }

    /** Fields user_id, order_id. A pending, processing or on-hold order of the customer becomes cancelled; replies it. */
    private Reply cancelOrder(Request request) {
        JsonObject c = signedIn(request);
        JsonObject o = ShopStore.order(request.intField("order_id", 0));
        if (c == null || o == null || o.get("customer_id").getAsInt() != c.get("id").getAsInt()) {
            return refused("No such order.");
        }
        if (!CANCELLABLE.contains(o.get("status").getAsString())) {
            return refused("This order can no longer be cancelled.");
        }
        o.addProperty("status", "cancelled");
        o.addProperty("date_modified", ShopStore.now(false));
        return Reply.json(orderJson(o, request.base));
    }

    /**
     * The order in WooCommerce form: line totals, subtotal and total computed from the lines and
     * shipping; an order made at checkout, which has no addresses, shows the customer's.
     */
    private static JsonObject orderJson(JsonObject o, String base) {
        JsonObject reply = o.deepCopy();
        JsonObject owner = byId(o.get("customer_id").getAsInt());
        for (String key : new String[]{"billing", "shipping"}) {
            if (!reply.has(key) && owner != null) {
                reply.add(key, owner.get(key).deepCopy());
            }
        }
        double shipping = o.has("shipping_total") ? o.get("shipping_total").getAsDouble() : 0;
        double subtotal = 0;
        JsonArray lines = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("line_items")) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            double total = line.get("price").getAsDouble() * line.get("quantity").getAsInt();
            subtotal += total;
            line.addProperty("total", money(total));
            JsonObject image = new JsonObject();
            image.addProperty("src", base + "/www.shop.example/wp-content/uploads/product-" + line.get("product_id").getAsInt() + ".jpg");
            line.add("image", image);
            lines.add(line);
        }
        reply.add("line_items", lines);
        reply.addProperty("currency_symbol", StandInData.currencySymbol());
        reply.addProperty("subtotal", money(subtotal));
        reply.addProperty("shipping_total", money(shipping));
        reply.addProperty("total", money(subtotal + shipping));
        return reply;
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private static String date(JsonArray list, int i) {
        return list.get(i).getAsJsonObject().get("date_created").getAsString();
    }

    private static JsonObject address(JsonObject given) {
        JsonObject a = new JsonObject();
        for (String key : ADDRESS_KEYS) {
            a.addProperty(key, given != null && given.has(key) ? given.get(key).getAsString().trim() : "");
        }
        return a;
    }

    private static JsonObject publicCustomer(JsonObject c) {
        JsonObject reply = c.deepCopy();
        reply.remove("password");
        reply.remove("deactivated");
        reply.addProperty("username", c.get("email").getAsString().split("@")[0]);
        return reply;
    }

    private static JsonObject signedIn(Request request) {
        JsonObject c = byId(request.intField("user_id", 0));
        return c == null || c.has("deactivated") ? null : c;
    }

    private static JsonObject byId(int id) {
        for (JsonElement e : customers) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject byEmail(String email) {
        for (JsonElement e : customers) {
            if (e.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Reply refused(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("message", message);
        return Reply.json(o);
    }

    private static Reply done(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("message", message);
        return Reply.json(o);
    }
}
