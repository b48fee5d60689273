// Stand-in server (test code): the data files in stubs/server/data (or the folder named by the
// system property galnotra.standin.data), and what several hosts compute from them.
package com.galnotra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class StandInData {

    private static final Map<String, JsonElement> CACHE = new HashMap<>();

    /** The parsed file; each call hands out its own copy, so callers may change it. */
    public static synchronized JsonElement load(String fileName) {
        File file = new File(System.getProperty("galnotra.standin.data", "stubs/server/data"), fileName);
        JsonElement data = CACHE.get(file.getPath());
        if (data == null) {
            try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                data = new JsonParser().parse(reader);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            CACHE.put(file.getPath(), data);
        }
        return data.deepCopy();
    }

    public static JsonArray array(String fileName) {
        return load(fileName).getAsJsonArray();
    }

    /** The category with this id anywhere in categories.json, or null. */
    public static JsonObject category(int id) {
        return findCategory(array("categories.json"), id);
    }

    private static JsonObject findCategory(JsonArray categories, int id) {
        for (JsonElement e : categories) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsInt() == id) {
                return c;
            }
            if (c.has("children")) {
                JsonObject found = findCategory(c.getAsJsonArray("children"), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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

    /** The shop product with this id in products.json, or null. */
    public static JsonObject product(int id) {
        for (JsonElement e : load("products.json").getAsJsonObject().getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public static String currencySymbol() {
        return load("products.json").getAsJsonObject().get("currency_symbol").getAsString();
    }

    /**
     * The models of a category and of all categories below it, as rows of the model lists
     * (phone models per brand, gift models per category). A model's shop product is its
     * "product", or the product with the model's own id; price and dummy_price come from it.
     * width and height are the print size ("print": centimetres for phones, inches for gifts, as
     * the cover-style screens name them); display_width and display_height half the pixel "size".
     */
    public static JsonArray modelRows(JsonObject category, String base) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : array("models.json")) {
            JsonObject m = e.getAsJsonObject();
            if (!within(category, m.get("category").getAsInt())) {
                continue;
            }
            int id = m.get("id").getAsInt();
            int productId = m.has("product") ? m.get("product").getAsInt() : id;
            JsonObject product = product(productId);
            JsonArray size = m.getAsJsonArray("size");
            int width = size.get(0).getAsInt();
            int height = size.get(1).getAsInt();
            JsonArray print = m.getAsJsonArray("print");
            String images = base + "/backend.example/img/model/" + id;

            JsonObject row = new JsonObject();
            row.addProperty("model_id", id);
            row.addProperty("modalName", m.get("name").getAsString());
            row.addProperty("modal_code", String.valueOf(productId));
            row.addProperty("model_code", "M" + id);
            row.addProperty("n_modal_image", images + "_frame.png");
            row.addProperty("n_mask_image", images + "_mask.png");
            row.addProperty("n_new_modal_image", images + "_frame.png");
            row.addProperty("n_new_mask_image", images + "_mask.png");
            row.addProperty("n_mug_image", images + ".png");
            row.addProperty("web_image", images + "_web.png");
            row.addProperty("description", m.has("description") ? m.get("description").getAsString() : "");
            row.addProperty("width", print.get(0).getAsString());
            row.addProperty("height", print.get(1).getAsString());
            row.addProperty("display_width", String.valueOf(width / 2));
            row.addProperty("display_height", String.valueOf(height / 2));
            row.addProperty("price", product == null ? "0" : currentPrice(product, "simple"));
            row.addProperty("dummy_price", product == null ? "0" : product.get("mrp").getAsString());
            row.addProperty("image_type", 1);
            row.addProperty("available_stock", m.get("stock").getAsInt());
            row.addProperty("video_url", "");
            rows.add(row);
        }
        return rows;
    }

    /** The sale price of a cover type ("simple" or "emboss") while the product is on sale, else its regular price. */
    public static String currentPrice(JsonObject product, String coverType) {
        JsonArray prices = product.getAsJsonArray(coverType);
        boolean onSale = product.get("on_sale").getAsBoolean();
        return prices.get(onSale ? 1 : 0).getAsString();
    }
}
