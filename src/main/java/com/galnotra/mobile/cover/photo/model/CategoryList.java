package com.galnotra.mobile.cover.photo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A shop product as the shop's product reply gives it (WooCommerce keys), also written by the
 * editors for a saved design and kept as Gson JSON in a cart row. The fields without a key
 * (appthumbnail, thumb_without_model*, uniqueId, taxPrice, option) are the app's own.
 */
public class CategoryList {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("type")
    public String type;

    @SerializedName("permalink")
    public String permalink;

    @SerializedName("description")
    public String description;

    @SerializedName("short_description")
    public String shortDescription;

    @SerializedName("price")
    public String price;

    @SerializedName("sale_price")
    public String salePrice;

    @SerializedName("price_html")
    public String priceHtml;

    @SerializedName("on_sale")
    public boolean onSale;

    /** Regular and sale prices of the Simple and Emboss cover types. */
    @SerializedName("priceSIMPLE")
    public String priceSIMPLE;

    @SerializedName("priceSIMPLESale")
    public String priceSIMPLESale;

    @SerializedName("priceEMBOSS")
    public String priceEMBOSS;

    @SerializedName("priceEMBOSSSale")
    public String priceEMBOSSSale;

    /** Variation ids: with two, [0] is Emboss and [1] is Simple; with one, Simple. */
    @SerializedName("variations")
    public List<Integer> variations;

    @SerializedName("attributes")
    public List<Attribute> attributes;

    @SerializedName("manage_stock")
    public boolean manageStock;

    @SerializedName("stock_quantity")
    public int stockQuantity;

    @SerializedName("in_stock")
    public boolean inStock;

    @SerializedName("average_rating")
    public String averageRating;

    @SerializedName("images")
    public List<Object> images;

    @SerializedName("categories")
    public List<Category> categories;

    public String taxPrice;
    public String appthumbnail;
    public String thumb_without_model;
    public String thumb_without_model_embossed;
    public String uniqueId;

    private Option option;

    /** The option chosen for this product; created on first use and kept with the product. */
    public Option getNewOptionInstance() {
        if (option == null) {
            option = new Option();
        }
        return option;
    }

    public static class Attribute {

        @SerializedName("name")
        public String name;

        @SerializedName("options")
        public List<String> options;
    }

    public static class Category {

        @SerializedName("id")
        public int id;

        @SerializedName("name")
        public String name;
    }

    public static class Option {

        public String variationName;
    }
}
