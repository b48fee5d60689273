/*
 * Keeps designed cart products in the SQLite table products__ of the contactsManager database.
 * Each CartProduct is one row holding its name, thumbnails, unique id, sale flag, original image,
 * and sticker and font JSON, all stored as text. Writers copy CartProduct getters into
 * ContentValues, and readers rebuild CartProduct objects by column position, so reads depend on
 * the column order set in onCreate. Rows can be found, updated or deleted by the integer row id or
 * by the unique_id text, and every method opens the database through the helper itself. Raising
 * DATABASE_VERSION makes onUpgrade drop the table and recreate it empty.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DatabaseHandler2 extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "contactsManager";

    // Products table name
    private static final String TABLE_PRODUCTS = "products__";

    // Products table column names
    private static final String KEY_ID = "id";
    private static final String KEY_PRODUCT_NAME = "product_name";
    private static final String KEY_THUMB = "thumb";
    private static final String KEY_UNIQUE_ID = "unique_id";
    private static final String KEY_THUMB_WITHOUT_MODEL = "thumb_without_model";
    private static final String KEY_THUMB_WITHOUT_MODEL_EMBOSSED = "thumb_without_model_embossed";
    private static final String KEY_ON_SALE = "on_sale";
    private static final String KEY_ORIGINAL_IMAGE = "original_image";
    private static final String KEY_STICKER_JSON = "sticker_json";
    private static final String KEY_FONT_JSON = "font_json";
    private static final String KEY_OPTION_TYPE = "option_type";
    private static final String KEY_FONT_NAME = "font_name";

    public DatabaseHandler2(Context context) {

        // The null factory gives default cursors; the version passed here is compared with the
        // stored one to choose between onCreate and onUpgrade.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order here fixes the positions 0 to 9 that the read methods use; id is an INTEGER
        // PRIMARY KEY, so SQLite assigns it when an insert leaves it out.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_PRODUCTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_PRODUCT_NAME + " TEXT,"
                + KEY_THUMB + " TEXT,"
                + KEY_UNIQUE_ID + " TEXT,"
                + KEY_THUMB_WITHOUT_MODEL + " TEXT, "
                + KEY_THUMB_WITHOUT_MODEL_EMBOSSED + " TEXT,"
                + KEY_ON_SALE + " TEXT,"
                + KEY_ORIGINAL_IMAGE + " TEXT,"
                + KEY_STICKER_JSON + " TEXT,"
                + KEY_FONT_JSON + " TEXT"
                + "  )";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRODUCTS);

        // Create tables again
        onCreate(db);
    }

    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */

    // Adding new product
    public void addProduct(CartProduct product) {
        // There is no check for an existing unique_id, so adding the same product twice stores two
        // rows with different ids.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_NAME, product.get_product_name()); // Product name
        values.put(KEY_THUMB, product.get_thumb());
        values.put(KEY_UNIQUE_ID, product.getUniqueId());
        values.put(KEY_THUMB_WITHOUT_MODEL, product.get_thumb_without_model());
        values.put(KEY_THUMB_WITHOUT_MODEL_EMBOSSED,product.get_thumb_without_model_embossed());
        // The sale flag is stored as text, in whatever form getOnSale returns.
        values.put(KEY_ON_SALE, product.getOnSale());
        values.put(KEY_ORIGINAL_IMAGE, product.getOriginalImage());
        // A design with no stickers or no texts stores an empty JSON object for them.
        values.put(KEY_STICKER_JSON, product.getStickerJSON() == null ? "{}" : product.getStickerJSON().toString());
        values.put(KEY_FONT_JSON, product.getFontJSON() == null ? "{}" : product.getFontJSON().toString());

        // Inserting Row
        db.insert(TABLE_PRODUCTS, null, values);
    }

    // Getting single product
    public CartProduct getProduct(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        // The projection lists columns in the same order as the CartProduct constructor arguments,
        // so indexes 8 and 9 are the sticker and font JSON.
        Cursor cursor = db.query(TABLE_PRODUCTS, new String[]{KEY_ID,
                        KEY_PRODUCT_NAME, KEY_THUMB, KEY_UNIQUE_ID, KEY_THUMB_WITHOUT_MODEL, KEY_THUMB_WITHOUT_MODEL_EMBOSSED,
                KEY_ON_SALE, KEY_ORIGINAL_IMAGE, KEY_STICKER_JSON, KEY_FONT_JSON }, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        CartProduct product = null;
        try {
            // With no matching row, the cursor sits before the first row and getString throws; the
            // catch then leaves product null, which is what callers receive. Stored JSON that does
            // not parse gives null the same way.
            product = new CartProduct(Integer.parseInt(cursor.getString(0)),
                    cursor.getString(1), cursor.getString(2), cursor.getString(3),cursor.getString(4) , cursor.getString(5) , cursor.getString(6) , cursor.getString(7) ,
                    new JSONObject(cursor.getString(8)) ,new JSONObject(cursor.getString(9)));
        }catch (Exception e){

        }
        if (cursor != null)
            cursor.close();
        // return product
        return product;
    }

    public CartProduct getProductByUniqueId(String uniqueId) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Same lookup keyed on unique_id; when several rows share it, the first one the cursor
        // yields is returned. A null argument becomes the text "null" through String.valueOf.
        Cursor cursor = db.query(TABLE_PRODUCTS, new String[]{KEY_ID,
                        KEY_PRODUCT_NAME, KEY_THUMB, KEY_UNIQUE_ID, KEY_THUMB_WITHOUT_MODEL, KEY_THUMB_WITHOUT_MODEL_EMBOSSED,
                KEY_ON_SALE, KEY_ORIGINAL_IMAGE, KEY_STICKER_JSON, KEY_FONT_JSON }, KEY_UNIQUE_ID + "=?",
                new String[]{String.valueOf(uniqueId)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        CartProduct product =null;
        try {
            product = new CartProduct(Integer.parseInt(cursor.getString(0)),
                    cursor.getString(1), cursor.getString(2), cursor.getString(3),cursor.getString(4) , cursor.getString(5) , cursor.getString(6) , cursor.getString(7) ,
                    new JSONObject(cursor.getString(8)) ,new JSONObject(cursor.getString(9)));

        }catch (Exception e){

        }
        if (cursor != null)
            cursor.close();
        return product;
    }

    public List<CartProduct> getAllProducts() {
        List<CartProduct> productList = new ArrayList<CartProduct>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_PRODUCTS;

        // SELECT * returns columns in table order, so indexes 0 to 9 match onCreate. An empty
        // table makes moveToFirst return false and yields an empty list. A JSON column that fails
        // to parse is skipped, leaving that field as the new CartProduct had it.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                CartProduct product = new CartProduct();
                product.setID(Integer.parseInt(cursor.getString(0)));
                product.set_product_name(cursor.getString(1));
                product.set_thumb(cursor.getString(2));
                product.setUniqueId(cursor.getString(3));
                product.set_thumb_without_model(cursor.getString(4));
                product.set_thumb_without_model_embossed(cursor.getString(5));
                product.setOnSale(cursor.getString(6));
                product.setOriginalImage(cursor.getString(7));
                try {
                    product.setStickerJSON(new JSONObject(cursor.getString(8)));
                }catch (Exception e){
                }
                try {
                    product.setFontJSON(new JSONObject(cursor.getString(9)));
                }catch (Exception e){
                }


                // Adding product to list
                productList.add(product);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return product list
        return productList;
    }

    // Updating single product
    public int updateProduct(CartProduct product) {
        // Writes only the name, thumbnail, unique id and model-free thumbnail; the other columns
        // keep their stored values. Returns the number of rows changed, which is 0 when no row has
        // the product's id.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_NAME, product.get_product_name());
        values.put(KEY_THUMB, product.get_thumb());
        values.put(KEY_UNIQUE_ID, product.getUniqueId());
        values.put(KEY_THUMB_WITHOUT_MODEL, product.get_thumb_without_model());

        // updating row
        return db.update(TABLE_PRODUCTS, values, KEY_ID + " = ?",
                new String[]{String.valueOf(product.getID())});
    }

    // Deleting single product
    public void deleteContact(CartProduct productId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes by row id and closes the database; the next getWritableDatabase call reopens it.
        db.delete(TABLE_PRODUCTS, KEY_ID + " = ?",
                new String[]{String.valueOf(productId.getID())});
        db.close();
    }

    public void deleteContactByUniqueId(CartProduct product) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row carrying this unique id, including duplicates from repeated adds.
        db.delete(TABLE_PRODUCTS, KEY_UNIQUE_ID + " = ?",
                new String[]{String.valueOf(product.getUniqueId())});
        db.close();
    }



    // Getting products Count
    public int getProductsCount() {
        String countQuery = "SELECT  * FROM " + TABLE_PRODUCTS;
        SQLiteDatabase db = this.getReadableDatabase();
        // Counts rows by loading every row into a cursor and reading its size.
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

}
