// Stand-in server (test code): www.shop.example, the shop's app API under /wp-json/app/v1/
// (product details, info pages). Other shop paths get their own handler classes and routes.
package com.galnotra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

public class ShopHandler implements Handler {

    @Override
    public Reply handle(Request request) {
        switch (request.path) {
            case "/wp-json/app/v1/products":
                return products(request);
            case "/wp-json/app/v1/info_pages":
                return infoPages(request);
            default:
                return null;
        }
    }

    /**
     * Field include: product ids, comma-separated (all products without it). Replies the products
     * in WooCommerce form, or 404 {"message"} when none of the ids is known.
     */
    private Reply products(Request request) {
        JsonArray reply = new JsonArray();
        String include = request.field("include", "");
        if (include.isEmpty()) {
            for (JsonElement e : StandInData.load("products.json").getAsJsonObject().getAsJsonArray("products")) {
                reply.add(productJson(e.getAsJsonObject(), request.base));
            }
        } else {
            for (String id : include.split(",")) {
                JsonObject product;
                try {
                    product = StandInData.product(Integer.parseInt(id.trim()));
                } catch (NumberFormatException e) {
                    product = null;
                }
                if (product != null) {
                    reply.add(productJson(product, request.base));
                }
            }
        }
        if (reply.size() == 0) {
            return Reply.error(404, "Product not found");
        }
        return Reply.json(reply);
    }

    /**
     * A variable product: variation id*10+1 is Emboss, id*10+2 Simple (only Simple when the
     * product has no emboss prices; its Cover Type options still name both). price_html is "<simple> – <emboss>" in current prices.
     */
    static JsonObject productJson(JsonObject p, String base) {
        int id = p.get("id").getAsInt();
        String name = p.get("name").getAsString();
        String slug = name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
        boolean onSale = p.get("on_sale").getAsBoolean();
        boolean emboss = p.has("emboss");
        String symbol = StandInData.currencySymbol();
        JsonArray simple = p.getAsJsonArray("simple");

        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("slug", slug);
        o.addProperty("permalink", "https://www.shop.example/product/" + slug + "/");
        o.addProperty("type", "variable");
        o.addProperty("status", "publish");
        o.addProperty("description", p.get("description").getAsString());
        o.add("categories", ProductDetailHandler.categories(id));
        // Here short_description repeats the description, whereas WooCommerce keeps a separate
        // short description for each product.
        o.addProperty("short_description", p.get("description").getAsString());
        o.addProperty("price", StandInData.currentPrice(p, "simple"));
        o.addProperty("regular_price", simple.get(0).getAsString());
        o.addProperty("sale_price", onSale ? simple.get(1).getAsString() : "");
        // This price_html is plain text, whereas WooCommerce's price_html wraps each amount in
        // HTML span markup.
        String priceHtml = money(symbol, StandInData.currentPrice(p, "simple"));
        if (emboss) {
            priceHtml += " \u2013 " + money(symbol, StandInData.currentPrice(p, "emboss"));
        }
        o.addProperty("price_html", priceHtml);
        o.addProperty("on_sale", onSale);
        o.addProperty("priceSIMPLE", simple.get(0).getAsString());
        o.addProperty("priceSIMPLESale", simple.get(1).getAsString());
        o.addProperty("priceEMBOSS", emboss ? p.getAsJsonArray("emboss").get(0).getAsString() : "");
        o.addProperty("priceEMBOSSSale", emboss ? p.getAsJsonArray("emboss").get(1).getAsString() : "");

        JsonArray variations = new JsonArray();
        JsonArray options = new JsonArray();
        if (emboss) {
            variations.add(id * 10 + 1);
        }
        // The shop's Cover Type attribute offers both; a product without emboss prices lacks that variation.
        options.add("Emboss");
        variations.add(id * 10 + 2);
        options.add("Simple");
        o.add("variations", variations);
        JsonObject attribute = new JsonObject();
        attribute.addProperty("id", 1);
        attribute.addProperty("name", "Cover Type");
        attribute.addProperty("variation", true);
        attribute.add("options", options);
        JsonArray attributes = new JsonArray();
        attributes.add(attribute);
        o.add("attributes", attributes);

        int stock = p.get("stock").getAsInt();
        o.addProperty("manage_stock", true);
        o.addProperty("stock_quantity", stock);
        o.addProperty("in_stock", stock > 0);
        JsonObject rating = ProductDetailHandler.rating(id);
        o.addProperty("average_rating", rating.get("average_rating").getAsString());
        o.addProperty("rating_count", rating.get("rating_count").getAsInt());
        JsonObject image = new JsonObject();
        image.addProperty("id", id * 10);
        image.addProperty("src", base + "/www.shop.example/wp-content/uploads/product-" + id + ".jpg");
        JsonArray images = new JsonArray();
        images.add(image);
        o.add("images", images);
        return o;
    }

    private static String money(String symbol, String amount) {
        return symbol + String.format(Locale.ROOT, "%.2f", Double.parseDouble(amount));
    }

    /** The published info pages (about, terms, privacy ...), in file order. */
    private Reply infoPages(Request request) {
        JsonArray reply = new JsonArray();
        for (JsonElement e : StandInData.array("info_pages.json")) {
            JsonObject page = e.getAsJsonObject();
            if (!page.get("status").getAsString().equals("publish")) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", page.get("id").getAsInt());
            row.addProperty("title", page.get("title").getAsString());
            row.addProperty("slug", page.get("slug").getAsString());
            row.addProperty("link", "https://www.shop.example/" + page.get("slug").getAsString() + "/");
            row.addProperty("content", page.get("content").getAsString());
            reply.add(row);
        }
        return Reply.json(reply);
    }
}
