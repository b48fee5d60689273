package com.galnotra.mobile.cover.photo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A variation of a variable shop product (WooCommerce keys): the option it has for each of the
 * product's variation attributes, with its own price, image and stock.
 */
public class Variation {

    @SerializedName("id")
    public int id;

    @SerializedName("price")
    public String price;

    @SerializedName("price_html")
    public String priceHtml;

    @SerializedName("tax_price")
    public String taxPrice;

    @SerializedName("manage_stock")
    public boolean manageStock;

    @SerializedName("stock_quantity")
    public int stockQuantity;

    @SerializedName("in_stock")
    public boolean inStock;

    @SerializedName("image")
    public Image image;

    @SerializedName("attributes")
    public List<Attribute> attributes;

    public static class Image {

        @SerializedName("src")
        public String src;
    }

    /** An empty option means any option of that attribute. */
    public static class Attribute {

        @SerializedName("name")
        public String name;

        @SerializedName("option")
        public String option;
    }
}
