// Stand-in server (test code): what the stand-in shop (www.shop.example) has been given while this
// JVM runs: orders made at its checkout page, images uploaded for orders, and order notes. The
// handlers write here; other handlers (a customer's orders) and tests read it.
package com.galnotra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

public class ShopStore {

    /** Orders by id, in WooCommerce order form (id, order_key, status, customer_id, total, line_items ...). */
    public static final Map<Integer, JsonObject> ORDERS = Collections.synchronizedMap(new LinkedHashMap<Integer, JsonObject>());
    /** Notes of each order by order id, in WooCommerce note form. */
    public static final Map<Integer, JsonArray> NOTES = Collections.synchronizedMap(new LinkedHashMap<Integer, JsonArray>());
    /** Uploaded images by their path on this server, e.g. /www.shop.example/order-image/uploads/3/a.jpg. */
    public static final Map<String, byte[]> IMAGES = Collections.synchronizedMap(new LinkedHashMap<String, byte[]>());

    private static final AtomicInteger NEXT_ORDER = new AtomicInteger(1001);
    private static final AtomicInteger NEXT_NOTE = new AtomicInteger(5001);
    private static final AtomicInteger NEXT_UPLOAD = new AtomicInteger(1);

    static int nextOrderId() {
        return NEXT_ORDER.getAndIncrement();
    }

    static int nextNoteId() {
        return NEXT_NOTE.getAndIncrement();
    }

    static int nextUploadId() {
        return NEXT_UPLOAD.getAndIncrement();
    }

    public static JsonObject order(int id) {
        return ORDERS.get(id);
    }

    /** The orders of one customer (0: guests), oldest first. */
    public static List<JsonObject> ordersOf(int customerId) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (ORDERS) {
            for (JsonObject order : ORDERS.values()) {
                if (order.get("customer_id").getAsInt() == customerId) {
                    list.add(order);
                }
            }
        }
        return list;
    }

    public static JsonArray notes(int orderId) {
        JsonArray notes = NOTES.get(orderId);
        return notes == null ? new JsonArray() : notes;
    }

    /** The stored bytes of an uploaded image, by its full address or its path on this server; null if none. */
    public static byte[] image(String address) {
        int host = address.indexOf("/www.shop.example/");
        return host < 0 ? null : IMAGES.get(address.substring(host));
    }

    static String now(boolean gmt) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
        if (gmt) {
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        return format.format(new Date());
    }
}
