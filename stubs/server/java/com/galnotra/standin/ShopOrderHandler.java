// Stand-in server (test code): www.shop.example's ordering side. The checkout page, which makes an
// order from the cart the app posts and leads the app's WebView (through its Android.showToast
// bridge) to the order-received address; the upload of an order's design images
// (/order-image/upload); and WooCommerce's order notes (/wp-json/wc/v2/orders/<id>/notes).
// Everything is kept in ShopStore.
package com.galnotra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopOrderHandler implements Handler {

    private static final Pattern ORDER_RECEIVED = Pattern.compile("/checkout/order-received/(\\d+)/?");
    private static final Pattern NOTES = Pattern.compile("/wp-json/wc/v2/orders/(\\d+)/notes/?");
    /** The one payment method the checkout page offers. */
    private static final String PAYMENT = "Cash on delivery";

    @Override
    public Reply handle(Request request) {
        if (request.path.equals("/checkout/") || request.path.equals("/checkout")) {
            return checkout(request);
        }
        Matcher received = ORDER_RECEIVED.matcher(request.path);
        if (received.matches()) {
            return orderReceived(request, Integer.parseInt(received.group(1)));
        }
        if (request.path.equals("/order-image/upload") && request.method.equals("POST")) {
            return upload(request);
        }
        Matcher notes = NOTES.matcher(request.path);
        if (notes.matches() && request.method.equals("POST")) {
            return addNote(request, Integer.parseInt(notes.group(1)));
        }
        return null;
    }

    /**
     * The cart the app posts: {"user_id","cart_items":[{"product_id","quantity","variation_id",...}],
     * "os","lang_is"}. Prices come from the shop's products; variation id*10+1 is the Emboss cover,
     * any other the Simple one. Makes a pending order and answers a page whose place-order button
     * hands the order-received address to the app's bridge.
     */
    private Reply checkout(Request request) {
        String items = request.field("cart_items", "");
        if (items.isEmpty()) {
            return page("Checkout", "<p>Your cart is currently empty.</p>");
        }
        String symbol = StandInData.currencySymbol();
        JsonArray lineItems = new JsonArray();
        StringBuilder rows = new StringBuilder();
        double total = 0;
        int lineId = 1;
        for (JsonElement e : new JsonParser().parse(items).getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            int productId = Integer.parseInt(item.get("product_id").getAsString().trim());
            int variationId = item.has("variation_id") ? Integer.parseInt(item.get("variation_id").getAsString().trim()) : 0;
            int quantity = item.has("quantity") ? Integer.parseInt(item.get("quantity").getAsString().trim()) : 1;
            JsonObject product = StandInData.product(productId);
            if (product == null) {
                return page("Checkout", "<p>Sorry, product " + productId + " cannot be purchased.</p>");
            }
            String coverType = variationId == productId * 10 + 1 && product.has("emboss") ? "emboss" : "simple";
            double price = Double.parseDouble(StandInData.currentPrice(product, coverType));
            String name = product.get("name").getAsString() + (coverType.equals("emboss") ? " - Emboss" : " - Simple");

            JsonObject line = new JsonObject();
            line.addProperty("id", lineId++);
            line.addProperty("name", name);
            line.addProperty("product_id", productId);
            line.addProperty("variation_id", variationId);
            line.addProperty("quantity", quantity);
            line.addProperty("price", price);
            line.addProperty("subtotal", amount(price * quantity));
            line.addProperty("total", amount(price * quantity));
            lineItems.add(line);
            total += price * quantity;
            rows.append("<tr><td>").append(escape(name)).append(" &times; ").append(quantity)
                    .append("</td><td>").append(symbol).append(amount(price * quantity)).append("</td></tr>");
        }

        int id = ShopStore.nextOrderId();
        String key = "wc_order_" + UUID.randomUUID().toString().replace("-", "").substring(0, 13);
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("number", String.valueOf(id));
        order.addProperty("order_key", key);
        order.addProperty("created_via", "checkout");
        order.addProperty("status", "pending");
        order.addProperty("currency", "INR");
        order.addProperty("date_created", ShopStore.now(false));
        order.addProperty("date_created_gmt", ShopStore.now(true));
        order.addProperty("total", amount(total));
        order.addProperty("customer_id", request.intField("user_id", 0));
        order.addProperty("customer_note", "");
        order.addProperty("payment_method_title", PAYMENT);
        order.add("line_items", lineItems);
        ShopStore.ORDERS.put(id, order);

        String received = request.base + "/www.shop.example/checkout/order-received/" + id + "/?key=" + key;
        return page("Checkout",
                "<table>" + rows + "<tr><th>Total</th><th>" + symbol + amount(total) + "</th></tr></table>"
                        + "<p>Payment: " + PAYMENT + "</p>"
                        + "<button id=\"place_order\" onclick=\"window.Android.showToast('" + received + "')\">Place order</button>");
    }

    /** The thank-you page of an order; opening it with the order's key places the pending order. */
    private Reply orderReceived(Request request, int id) {
        JsonObject order = ShopStore.order(id);
        if (order == null || !order.get("order_key").getAsString().equals(request.field("key", ""))) {
            return new Reply(404, "text/html; charset=utf-8", "<html><body><p>Order not found.</p></body></html>".getBytes(StandardCharsets.UTF_8));
        }
        // Here opening the thank-you page moves a pending order to processing, whereas WooCommerce
        // sets the status when the order is placed or paid, not when the page is viewed.
        if (order.get("status").getAsString().equals("pending")) {
            order.addProperty("status", "processing");
        }
        return page("Order received", "<p>Thank you. Your order has been received.</p><p>Order number: " + id
                + "</p><p>Total: " + StandInData.currencySymbol() + order.get("total").getAsString() + "</p>");
    }

    /**
     * Multipart "image[]" files (with the "file_name" and "product_id" fields); stores them and
     * answers {"img": their addresses, newest upload first, comma-separated}.
     */
    private Reply upload(Request request) {
        if (request.files.isEmpty()) {
            return Reply.error(400, "No image uploaded");
        }
        int uploadId = ShopStore.nextUploadId();
        StringBuilder img = new StringBuilder();
        for (int i = request.files.size() - 1; i >= 0; i--) {
            Request.Upload file = request.files.get(i);
            String path = "/www.shop.example/order-image/uploads/" + uploadId + "/" + i + "-" + file.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            ShopStore.IMAGES.put(path, file.data);
            img.append(img.length() == 0 ? "" : ",").append(request.base).append(path);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("img", img.toString());
        return Reply.json(reply);
    }

    /** WooCommerce's create-order-note: body {"note", "customer_note"}; answers the stored note. */
    private Reply addNote(Request request, int orderId) {
        // Here any caller can add a note without credentials, whereas WooCommerce's REST API
        // answers 401 to a request that is not authenticated.
        if (ShopStore.order(orderId) == null) {
            return wooError(404, "woocommerce_rest_shop_order_invalid_id", "Invalid ID.");
        }
        String text = request.field("note", "");
        if (text.isEmpty()) {
            return wooError(400, "rest_missing_callback_param", "Missing parameter(s): note");
        }
        JsonObject note = new JsonObject();
        note.addProperty("id", ShopStore.nextNoteId());
        note.addProperty("date_created", ShopStore.now(false));
        note.addProperty("date_created_gmt", ShopStore.now(true));
        note.addProperty("note", text);
        note.addProperty("customer_note", "true".equals(request.field("customer_note")));
        synchronized (ShopStore.NOTES) {
            JsonArray notes = ShopStore.NOTES.get(orderId);
            if (notes == null) {
                notes = new JsonArray();
                ShopStore.NOTES.put(orderId, notes);
            }
            notes.add(note);
        }
        return Reply.json(201, note);
    }

    private static Reply wooError(int status, String code, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.add("data", data);
        return Reply.json(status, error);
    }

    private static Reply page(String title, String content) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + content + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String amount(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
