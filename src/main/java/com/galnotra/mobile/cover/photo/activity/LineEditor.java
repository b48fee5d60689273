/*
 * Maps a product's category name to the editor screen of a product line and the model class that
 * screen expects. of() scans the product's categories in order, normalises each name by
 * lowercasing it and removing its spaces, and returns a fresh copy of the first match carrying
 * that category's id. open() then fetches that category's rows from the catalog on a background
 * thread and picks the row whose model_id equals the product id. It adds the cover type, prices
 * and variations to that row, converts it with Gson into the line's model class, and starts the
 * editor with it as an extra. A failed fetch or a missing row ends in a toast instead.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.helper.APIUrls;
import com.galnotra.mobile.cover.photo.helper.ServiceHelper;
import com.galnotra.mobile.cover.photo.model.CategoryList;
import com.galnotra.mobile.cover.photo.products.AwardMomentos.AwardMementos;
import com.galnotra.mobile.cover.photo.products.AwardMomentos.EditActivityAward;
import com.galnotra.mobile.cover.photo.products.MousePad.EditActivityMouse;
import com.galnotra.mobile.cover.photo.products.MousePad.Mouse;
import com.galnotra.mobile.cover.photo.products.PhotoFrames.EditActivityPhotoFrame;
import com.galnotra.mobile.cover.photo.products.PhotoFrames.PhotoFrameModel;
import com.galnotra.mobile.cover.photo.products.Plates.EditActivityPlates;
import com.galnotra.mobile.cover.photo.products.Plates.Plates;
import com.galnotra.mobile.cover.photo.products.WallDecor.EditActivityWallDecor;
import com.galnotra.mobile.cover.photo.products.WallDecor.WallDecor;
import com.galnotra.mobile.cover.photo.products.keyChain.EditActivityKeychain;
import com.galnotra.mobile.cover.photo.products.keyChain.KeychainModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The gift line whose editor puts the photo on a shop product, found by the product's top shop
 * category. The editor gets the line's model of the product (its catalog row, with the chosen cover
 * type and the product's prices and variations) and fromWhere "ProductDetailActivity".
 */
public class LineEditor {

    /**
     * Keyed by normalised category names. The shared entries are never returned, because of()
     * copies each one before setting categoryId.
     */
    private static final HashMap<String, LineEditor> LINES = new HashMap<>();

    static {
        LINES.put("awardmementos", new LineEditor(EditActivityAward.class, "awardMementosModel", AwardMementos.class));
        LINES.put("keychains", new LineEditor(EditActivityKeychain.class, "keychainModel", KeychainModel.class));
        LINES.put("walldecor", new LineEditor(EditActivityWallDecor.class, "wallDecorObject", WallDecor.class));
        LINES.put("photoframes", new LineEditor(EditActivityPhotoFrame.class, "photoFrameModel", PhotoFrameModel.class));
        LINES.put("mousepads", new LineEditor(EditActivityMouse.class, "mouseModel", Mouse.class));
        LINES.put("plates", new LineEditor(EditActivityPlates.class, "PlatesObject", Plates.class));
    }

    private final Class<?> editor;
    private final String extraKey;
    private final Class<? extends Serializable> modelClass;
    /**
     * Set only on the copies returned by of(). open() appends it to the category URL.
     */
    private int categoryId;

    private LineEditor(Class<?> editor, String extraKey, Class<? extends Serializable> modelClass) {
        this.editor = editor;
        this.extraKey = extraKey;
        this.modelClass = modelClass;
    }

    /** The line of the product's top category; null when no editor puts a photo on it. */
    public static LineEditor of(CategoryList product) {
        // A null categories list returns null, the same as having no matching category.
        for (int i = 0; product.categories != null && i < product.categories.size(); i++) {
            CategoryList.Category category = product.categories.get(i);
            // Example: a category named "Wall Decor" becomes "walldecor" and selects the wall
            // decor editor; a null name is skipped.
            LineEditor line = category.name == null ? null : LINES.get(category.name.toLowerCase().replaceAll(" ", ""));
            if (line != null) {
                // Copying keeps categoryId per product instead of writing it into the shared
                // static entry.
                line = new LineEditor(line.editor, line.extraKey, line.modelClass);
                line.categoryId = category.id;
                return line;
            }
        }
        return null;
    }

    /**
     * Asks the catalog for the models of the product's category and opens the editor on the one made
     * from this product. variations maps each cover type to its variation id.
     */
    public void open(final ProductDetailActivity activity, final CategoryList product, final String coverType,
                     final int variationId, final HashMap<String, Integer> variations) {
        // onPostExecute dismisses this progress dialog on both outcomes.
        activity.showProgress("");
        new AsyncTask<Void, Void, Serializable>() {
            @Override
            protected Serializable doInBackground(Void... voids) {
                try {
                    // Runs off the main thread, with the category id appended to the category
                    // endpoint.
                    String reply = ServiceHelper.makeServiceCall(APIUrls.MAIN_URL_PRODUCT_CATEGORY + categoryId);
                    JsonArray rows = new JsonParser().parse(reply).getAsJsonObject().getAsJsonArray("data");
                    for (JsonElement element : rows) {
                        JsonObject row = element.getAsJsonObject();
                        // Only this product's catalog row is used; every other row is skipped.
                        if (row.get("model_id").getAsInt() != product.id) {
                            continue;
                        }
                        row.addProperty("coverType", coverType);
                        row.addProperty("onSale", product.onSale);
                        // price holds the sale price when the product is on sale and the regular
                        // simple price otherwise, while sale_price always gets the sale price.
                        row.addProperty("price", product.onSale ? product.priceSIMPLESale : product.priceSIMPLE);
                        row.addProperty("sale_price", product.priceSIMPLESale);
                        row.addProperty("embossed_price", product.priceEMBOSS);
                        row.addProperty("sale_price_emboss", product.priceEMBOSSSale);
                        row.addProperty("variationID", variationId);
                        // The map from cover type to variation id is added as a nested JSON object
                        // under variationsMap.
                        row.add("variationsMap", new Gson().toJsonTree(variations));
                        // Gson maps the enriched row onto the line's model class, and the first
                        // matching row is the one used.
                        return new Gson().fromJson(row, modelClass);
                    }
                } catch (Exception ignored) {
                }
                // Reached when no row matches, or when any step above throws, for example on a
                // missing data array or model_id; either way onPostExecute gets null.
                return null;
            }

            @Override
            protected void onPostExecute(Serializable model) {
                activity.dismissProgress();
                // null covers both a failed request and a product that is absent from its
                // category.
                if (model == null) {
                    Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(activity, editor);
                // Each line's editor reads the model under its own key, such as keychainModel for
                // key chains.
                intent.putExtra(extraKey, model);
                intent.putExtra("fromWhere", "ProductDetailActivity");
                intent.putExtra("modelName", product.name);
                intent.putExtra("onSale", product.onSale);
                activity.startActivity(intent);
            }
        }.execute();
    }
}
