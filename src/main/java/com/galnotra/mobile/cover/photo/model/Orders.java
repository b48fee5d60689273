/*
 * Gson fills each field from the JSON key named in its annotation, with nested line items and
 * billing and shipping addresses. Prices and totals stay as the server's text. A key missing from
 * the JSON leaves its field at the Java default.
 */
package com.galnotra.mobile.cover.photo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A shop order (WooCommerce keys).
 */
public class Orders {

    @SerializedName("id")
    public int id;

    @SerializedName("status")
    public String status;

    @SerializedName("date_created")
    public String dateCreated;

    @SerializedName("currency_symbol")
    public String currencySymbol;

    @SerializedName("subtotal")
    public String subtotal;

    @SerializedName("shipping_total")
    public String shippingTotal;

    @SerializedName("total")
    public String total;

    @SerializedName("payment_method_title")
    public String paymentMethodTitle;

    @SerializedName("billing")
    public Customer.Address billing;

    @SerializedName("shipping")
    public Customer.Address shipping;

    /**
     * Null rather than empty when the JSON has no line_items key.
     */
    @SerializedName("line_items")
    public List<LineItem> lineItems;

    /**
     * One ordered product: its id, name, quantity, line total as text, and image.
     */
    public static class LineItem {

        @SerializedName("product_id")
        public int productId;

        @SerializedName("name")
        public String name;

        @SerializedName("quantity")
        public int quantity;

        @SerializedName("total")
        public String total;

        @SerializedName("image")
        public Image image;
    }

    public static class Image {

        @SerializedName("src")
        public String src;
    }
}
