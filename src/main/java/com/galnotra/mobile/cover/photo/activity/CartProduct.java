/*
 * Holds the data for one cart entry: a numeric id, a product name, three thumbnail strings, a
 * unique id, an on-sale value, an original image string, a cover-type option, a variation id, and
 * sticker and font JSON objects. Every field is public, so the getters and setters are only one
 * way to reach them, and they add no checks.
 */
package com.galnotra.mobile.cover.photo.activity;

import org.json.JSONObject;

public class CartProduct {

    public int _id;
    public String _product_name;
    /**
     * Only the ten-argument constructor writes _onSale, while getOnSale and setOnSale use onSale,
     * so after setOnSale the two fields can hold different values.
     */
    public String _onSale;
    public String _thumb_with_model;
    public String _thumb_without_model;
    public String _thumb_without_model_embossed;
    /**
     * No constructor sets optionCoverType or variationID, so they stay null and 0 until their
     * setters are called.
     */
    public String optionCoverType;
    public String onSale;
    public String uniqueId;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int variationID;
    public JSONObject stickerJSON;
    public JSONObject fontJSON;
    public String originalImage;

    public String get_product_name() {
        return _product_name;
    }

    public void set_product_name(String _product_name) {
        this._product_name = _product_name;
    }

    /**
     * get_thumb and set_thumb work on the with-model thumbnail, the same field the two-argument
     * constructor fills from its _thumb parameter.
     */
    public String get_thumb() {
        return _thumb_with_model;
    }

    public void set_thumb(String thumb) {
        this._thumb_with_model = thumb;
    }

    public String get_thumb_without_model() {
        return _thumb_without_model;
    }

    public void set_thumb_without_model(String _thumb_without_model) {
        this._thumb_without_model = _thumb_without_model;
    }

    public String get_thumb_without_model_embossed() {
        return _thumb_without_model_embossed;
    }

    public void set_thumb_without_model_embossed(String _thumb_without_model_embossed) {
        this._thumb_without_model_embossed = _thumb_without_model_embossed;
    }

    public String getOptionCoverType() {
        return optionCoverType;
    }

    public void setOptionCoverType(String optionCoverType) {
        this.optionCoverType = optionCoverType;
    }

    public int getVariationID() {
        return variationID;
    }

    public void setVariationID(int variationID) {
        this.variationID = variationID;
    }

    public JSONObject getStickerJSON() {
        return stickerJSON;
    }

    public void setStickerJSON(JSONObject stickerJSON) {
        this.stickerJSON = stickerJSON;
    }

    public JSONObject getFontJSON() {
        return fontJSON;
    }

    public void setFontJSON(JSONObject fontJSON) {
        this.fontJSON = fontJSON;
    }

    // Empty constructor
    public CartProduct() {

    }

    // constructor
    public CartProduct(int _id, String _product_name, String _thumb_with_model, String uniqueId, String _thumb_without_model, String _thumb_without_model_embossed, String _onSale, String originalImage, JSONObject stickerJSON, JSONObject fontJSON) {
        // The arguments come in a different order from the fields: uniqueId is fourth, between the
        // with-model and without-model thumbnails, so callers must follow this parameter list and
        // not the field order.
        this._id = _id;
        this._product_name = _product_name;
        this._thumb_with_model = _thumb_with_model;
        this.uniqueId = uniqueId;
        this._thumb_without_model = _thumb_without_model;
        this._thumb_without_model_embossed = _thumb_without_model_embossed;
        // Both on-sale fields start from the same argument.
        this._onSale = _onSale;
        this.onSale = _onSale;
        this.originalImage = originalImage;
        this.stickerJSON = stickerJSON;
        this.fontJSON = fontJSON;

    }

    // constructor
    public CartProduct(String _product_name, String _thumb) {
        // This shorter form leaves the id at 0 and every other reference field null.
        this._product_name = _product_name;
        this._thumb_with_model = _thumb;
    }

    // getting ID
    public int getID() {
        return this._id;
    }

    // setting id
    public void setID(int id) {
        this._id = id;
    }

    /**
     * This reads onSale, not _onSale.
     */
    public String getOnSale() {
        return onSale;
    }

    public void setOnSale(String onSale) {
        this.onSale = onSale;
    }


    public String getOriginalImage() {
        return originalImage;
    }

    public void setOriginalImage(String originalImage) {
        this.originalImage = originalImage;
    }

}
