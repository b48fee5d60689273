/*
 * Holds five SQLite tables in one file, and each data method opens that file through
 * getWritableDatabase or getReadableDatabase, which create the tables on first use. addToCart,
 * getVariationProductFromCart and removeFromCart share one three-part cart key: product id,
 * variation id and unique id, with a null unique id matched as the text 'null'. cartValues and
 * readCart are the only mapping between Cart fields and cart columns, so a new column needs both
 * of them and the CREATE statement. Wishlist and order writes replace any row with the same
 * primary key.
 */
package com.galnotra.mobile.cover.photo.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galnotra.mobile.cover.photo.activity.UniversalOrder;
import com.galnotra.mobile.cover.photo.model.Cart;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local store: the cart, recently viewed products, the wishlist, past searches and the
 * orders placed from this device.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "cover_photo.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file: a missing file runs
     * onCreate, and a higher number runs onUpgrade on an existing file.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * These names are used by every query below; onCreate runs only for a new file, so renaming
     * one would point queries at a table that existing files lack.
     */
    private static final String TABLE_CART = "cart";
    private static final String TABLE_RECENT = "recent_item";
    private static final String TABLE_WISHLIST = "wishlist";
    private static final String TABLE_SEARCH = "search";
    private static final String TABLE_ORDERS = "orders";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs once, when the database file does not exist yet, inside a transaction the helper opens,
     * so a failing statement leaves no tables behind.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id gives the insertion order used by ORDER BY id; variation and product hold JSON
        // text, buy_now and manage_stock are integers used as flags, and unique_id may be NULL.
        db.execSQL("CREATE TABLE " + TABLE_CART + " (id INTEGER PRIMARY KEY AUTOINCREMENT, product_id TEXT, variation_id INTEGER,"
                + " variation TEXT, product TEXT, quantity INTEGER, buy_now INTEGER, manage_stock INTEGER, stock_quantity INTEGER,"
                + " unique_id TEXT, option_cover_type TEXT, on_sale TEXT)");
        // The product_id primary key allows one row per product, which is what lets
        // insertWithOnConflict replace an earlier wishlist copy.
        db.execSQL("CREATE TABLE " + TABLE_RECENT + " (product_id TEXT PRIMARY KEY, product TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_WISHLIST + " (product_id TEXT PRIMARY KEY, product TEXT)");
        // clearSearch is the only method here that touches this table.
        db.execSQL("CREATE TABLE " + TABLE_SEARCH + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        // Order notes are keyed by note_id; product_id is an integer column while order_id is
        // text.
        db.execSQL("CREATE TABLE " + TABLE_ORDERS + " (note_id TEXT PRIMARY KEY, product_id INTEGER, order_id TEXT, date_created TEXT,"
                + " date_created_gmt TEXT, web_image_url_1 TEXT, web_image_url_2 TEXT, web_image_url_3 TEXT, customer_note_data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Adds the row, or replaces the one with the same product, variation and unique id. */
    public void addToCart(Cart cart) {
        SQLiteDatabase db = getWritableDatabase();
        // String.valueOf turns a null unique id into "null", which IFNULL matches against NULL
        // columns: product "42", variation 7 and no unique id give {"42","7","null"} and hit the
        // row stored with unique_id NULL. The text "7" still equals the integer column because
        // SQLite applies the column's numeric affinity to the bound text.
        String[] key = {cart.getProductid(), String.valueOf(cart.getVariationid()), String.valueOf(cart.getUniqueId())};
        ContentValues values = cartValues(cart);
        // Update first and insert only when no row matched, so the cart keeps one row per key and
        // a repeat add overwrites every column, quantity included, rather than adding to it.
        if (db.update(TABLE_CART, values, "product_id = ? AND variation_id = ? AND IFNULL(unique_id, 'null') = ?", key) == 0) {
            db.insert(TABLE_CART, null, values);
        }
    }

    /**
     * Goes through addToCart, so variation products follow the same keying rule.
     */
    public void addVariationProductToCart(Cart cart) {
        addToCart(cart);
    }

    /** Whether this product in this variation, with the same design, is in the cart already. */
    public boolean getVariationProductFromCart(Cart cart) {
        // Same key as addToCart, so true here means addToCart would update rather than insert.
        Cursor cursor = getReadableDatabase().query(TABLE_CART, null,
                "product_id = ? AND variation_id = ? AND IFNULL(unique_id, 'null') = ?",
                new String[]{cart.getProductid(), String.valueOf(cart.getVariationid()), String.valueOf(cart.getUniqueId())},
                null, null, null);
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    /**
     * Matches on product id alone, so with several variations or designs of one product it returns
     * the earliest-inserted row (lowest id); null when the product has no row.
     */
    public Cart getProductFromCartById(String productId) {
        Cursor cursor = getReadableDatabase().query(TABLE_CART, null, "product_id = ?", new String[]{productId}, null, null, "id");
        Cart cart = cursor.moveToFirst() ? readCart(cursor) : null;
        cursor.close();
        return cart;
    }

    public List<Cart> getFromCart(int buyNow) {
        List<Cart> carts = new ArrayList<>();
        // buyNow is compared with the stored buy_now integer; rows come back in insertion order,
        // and no match gives an empty list, not null.
        Cursor cursor = getReadableDatabase().query(TABLE_CART, null, "buy_now = ?", new String[]{String.valueOf(buyNow)}, null, null, "id");
        while (cursor.moveToNext()) {
            carts.add(readCart(cursor));
        }
        cursor.close();
        return carts;
    }

    /** Keeps the product (Gson JSON of CategoryList) in the wishlist, replacing an earlier copy. */
    public void addToWishList(String productId, String product) {
        ContentValues values = new ContentValues();
        values.put("product_id", productId);
        values.put("product", product);
        // CONFLICT_REPLACE deletes the row with this product_id and inserts the new one, so the
        // stored JSON is the one passed last.
        getWritableDatabase().insertWithOnConflict(TABLE_WISHLIST, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The wishlisted products as Gson JSON of CategoryList, oldest first. */
    public List<String> getWishList() {
        List<String> products = new ArrayList<>();
        // Ordering by rowid follows insertion; an empty table gives an empty list.
        Cursor cursor = getReadableDatabase().query(TABLE_WISHLIST, new String[]{"product"}, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            products.add(cursor.getString(0));
        }
        cursor.close();
        return products;
    }

    public void removeFromWishList(String productId) {
        // Deleting a product that is not stored changes nothing and raises no error.
        getWritableDatabase().delete(TABLE_WISHLIST, "product_id = ?", new String[]{productId});
    }

    public boolean isInWishList(String productId) {
        Cursor cursor = getReadableDatabase().query(TABLE_WISHLIST, null, "product_id = ?", new String[]{productId}, null, null, null);
        // product_id is the primary key, so the count is 0 or 1.
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    /** Removes the row of this product in this variation with this design. */
    public void removeFromCart(Cart cart) {
        // Same key as addToCart, so only the row of this exact variation and design is removed;
        // other designs of the product stay.
        getWritableDatabase().delete(TABLE_CART, "product_id = ? AND variation_id = ? AND IFNULL(unique_id, 'null') = ?",
                new String[]{cart.getProductid(), String.valueOf(cart.getVariationid()), String.valueOf(cart.getUniqueId())});
    }

    public void clearCart() {
        // Deleting rows does not reset the AUTOINCREMENT counter, so later cart rows keep getting
        // higher ids.
        getWritableDatabase().delete(TABLE_CART, null, null);
    }

    public void clearRecentItem() {
        getWritableDatabase().delete(TABLE_RECENT, null, null);
    }

    public void clearWhishlist() {
        getWritableDatabase().delete(TABLE_WISHLIST, null, null);
    }

    public void clearSearch() {
        getWritableDatabase().delete(TABLE_SEARCH, null, null);
    }

    /** Stores an order note posted after checkout, with its design images. */
    public void addUniversalData_ORDERS(UniversalOrder order) {
        ContentValues values = new ContentValues();
        values.put("note_id", order.getNoteId());
        values.put("product_id", order.getProductId());
        values.put("order_id", order.getOrderId());
        values.put("date_created", order.getDateCreated());
        values.put("date_created_gmt", order.getDateCreatedGmt());
        values.put("web_image_url_1", order.getWebImageUrl_1());
        values.put("web_image_url_2", order.getWebImageUrl_2());
        values.put("web_image_url_3", order.getWebImageUrl_3());
        values.put("customer_note_data", order.getCustomerNoteData());
        // Posting the same note_id again leaves one row holding the newer values.
        getWritableDatabase().insertWithOnConflict(TABLE_ORDERS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<UniversalOrder> getAllUniversalOrdersAsList() {
        ArrayList<UniversalOrder> orders = new ArrayList<>();
        // No ORDER BY, so the list follows whatever order SQLite returns, not dates.
        Cursor cursor = getReadableDatabase().query(TABLE_ORDERS, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            UniversalOrder order = new UniversalOrder();
            order.setNoteId(cursor.getString(cursor.getColumnIndex("note_id")));
            order.setProductId(cursor.getInt(cursor.getColumnIndex("product_id")));
            order.setOrderId(cursor.getString(cursor.getColumnIndex("order_id")));
            order.setDateCreated(cursor.getString(cursor.getColumnIndex("date_created")));
            order.setDateCreatedGmt(cursor.getString(cursor.getColumnIndex("date_created_gmt")));
            order.setWebImageUrl_1(cursor.getString(cursor.getColumnIndex("web_image_url_1")));
            order.setWebImageUrl_2(cursor.getString(cursor.getColumnIndex("web_image_url_2")));
            order.setWebImageUrl_3(cursor.getString(cursor.getColumnIndex("web_image_url_3")));
            order.setCustomerNoteData(cursor.getString(cursor.getColumnIndex("customer_note_data")));
            orders.add(order);
        }
        cursor.close();
        return orders;
    }

    /**
     * Must list the same columns that readCart reads back.
     */
    private ContentValues cartValues(Cart cart) {
        ContentValues values = new ContentValues();
        values.put("product_id", cart.getProductid());
        values.put("variation_id", cart.getVariationid());
        values.put("variation", cart.getVariation());
        values.put("product", cart.getProduct());
        values.put("quantity", cart.getQuantity());
        values.put("buy_now", cart.getBuyNow());
        // SQLite has no boolean type, so the flag is stored as 1 or 0 and readCart turns 1 back
        // into true.
        values.put("manage_stock", cart.isManageStock() ? 1 : 0);
        values.put("stock_quantity", cart.getStockQuantity());
        // A null unique id is stored as NULL, which the queries' IFNULL(unique_id, 'null')
        // compares as the text 'null'.
        values.put("unique_id", cart.getUniqueId());
        values.put("option_cover_type", cart.getOptionCoverType());
        values.put("on_sale", cart.getOnSale());
        return values;
    }

    /**
     * Columns are looked up by name, so their order in the CREATE statement does not matter.
     */
    private Cart readCart(Cursor cursor) {
        Cart cart = new Cart();
        cart.setProductid(cursor.getString(cursor.getColumnIndex("product_id")));
        cart.setVariationid(cursor.getInt(cursor.getColumnIndex("variation_id")));
        cart.setVariation(cursor.getString(cursor.getColumnIndex("variation")));
        cart.setProduct(cursor.getString(cursor.getColumnIndex("product")));
        cart.setQuantity(cursor.getInt(cursor.getColumnIndex("quantity")));
        cart.setBuyNow(cursor.getInt(cursor.getColumnIndex("buy_now")));
        cart.setManageStock(cursor.getInt(cursor.getColumnIndex("manage_stock")) == 1);
        cart.setStockQuantity(cursor.getInt(cursor.getColumnIndex("stock_quantity")));
        cart.setUniqueId(cursor.getString(cursor.getColumnIndex("unique_id")));
        cart.setOptionCoverType(cursor.getString(cursor.getColumnIndex("option_cover_type")));
        cart.setOnSale(cursor.getString(cursor.getColumnIndex("on_sale")));
        // The product column may be null or not a JSON object; either failure is caught and gives
        // an empty type, and optString also returns an empty string when "type" is absent.
        try {
            // The product's type ("simple", "variable", "grouped") travels in its JSON.
            cart.setProductType(new JSONObject(cart.getProduct()).optString("type"));
        } catch (Exception e) {
            cart.setProductType("");
        }
        return cart;
    }
}
