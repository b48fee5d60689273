/*
 * Serializable data holder for one school-bag model: name and code, image and video URLs, size and
 * display size, prices, stock, sale and emboss prices, a variation map, link URLs, a cover type
 * and an expand flag. Every accessor only reads or assigns its field, with no checks or
 * conversions, so unset object fields stay null, ints 0 and booleans false. Being Serializable,
 * with a HashMap field that is itself serializable, lets an instance travel in an Intent extra or
 * Bundle.
 */
package com.galnotra.mobile.cover.photo.products.SchoolBags;

import java.io.Serializable;
import java.util.HashMap;

public class Bags implements Serializable {

    /**
     * Public fields can be written directly as well as through the setters; both paths reach the
     * same storage.
     */
    public String modalName;
    public String web_image;
    public String modal_code;
    public String n_modal_image;
    public String n_mask_image;
    public String n_new_modal_image;
    public String n_new_mask_image;
    public String n_mug_image;
    public String video_url;
    /**
     * An int id, separate from variationID below; both default to 0 until set.
     */
    public int model_id;
    public int variationID;

    public String description;
    /**
     * A UI flag stored on the model; its accessors form the boolean property "expand" through
     * isExpand and setExpand.
     */
    public boolean isExpand;

    public String getModalName() {
        return modalName;
    }

    public void setModalName(String modalName) {
        this.modalName = modalName;
    }

    public String getModal_code() {
        return modal_code;
    }

    public void setModal_code(String modal_code) {
        this.modal_code = modal_code;
    }

    public String getN_modal_image() {
        return n_modal_image;
    }

    public void setN_modal_image(String n_modal_image) {
        this.n_modal_image = n_modal_image;
    }

    public String getN_mask_image() {
        return n_mask_image;
    }

    public void setN_mask_image(String n_mask_image) {
        this.n_mask_image = n_mask_image;
    }

    public String getN_new_modal_image() {
        return n_new_modal_image;
    }

    public void setN_new_modal_image(String n_new_modal_image) {
        this.n_new_modal_image = n_new_modal_image;
    }

    public String getN_new_mask_image() {
        return n_new_mask_image;
    }

    public void setN_new_mask_image(String n_new_mask_image) {
        this.n_new_mask_image = n_new_mask_image;
    }

    public String getN_mug_image() {
        return n_mug_image;
    }

    public void setN_mug_image(String n_mug_image) {
        this.n_mug_image = n_mug_image;
    }

    public String getWeb_image() {
        return web_image;
    }

    public void setWeb_image(String web_image) {
        this.web_image = web_image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sizes are Strings, so any arithmetic needs parsing by the caller, and a value never set
     * returns null.
     */
    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * Display width and height are kept apart from width and height; no method here relates the
     * two pairs.
     */
    public String getDisplay_width() {
        return display_width;
    }

    public void setDisplay_width(String display_width) {
        this.display_width = display_width;
    }

    public String getDisplay_height() {
        return display_height;
    }

    public void setDisplay_height(String display_height) {
        this.display_height = display_height;
    }

    /**
     * These fields are declared below the accessors that use them, which Java allows because
     * member order does not affect method bodies.
     */
    public String width, height, display_width, display_height;
    /**
     * Prices are also Strings, stored exactly as set, with no number format enforced here.
     */
    public String price, dummy_price;
    public int image_type;
    /**
     * Stock is an int that reads 0 when never set.
     */
    public int available_stock;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDummy_price() {
        return dummy_price;
    }

    public void setDummy_price(String dummy_price) {
        this.dummy_price = dummy_price;
    }

    public int getImage_type() {
        return image_type;
    }

    public void setImage_type(int image_type) {
        this.image_type = image_type;
    }

    public int getAvailable_stock() {
        return available_stock;
    }

    public void setAvailable_stock(int available_stock) {
        this.available_stock = available_stock;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getModel_id() {
        return model_id;
    }

    public void setModel_id(int model_id) {
        this.model_id = model_id;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * The Sale price.
     */
    public String sale_price;

    /**
     * Gets sale price.
     *
     * @return the sale price
     */
    public String getSale_price() {
        return sale_price;
    }

    /**
     * Sets sale price.
     *
     * @param sale_price the sale price
     */
    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    /**
     * The setter stores the given map reference, so later changes made by the caller to that map
     * show through the getter; null until set.
     */
    public HashMap<String, Integer> variationsMap;

    public HashMap<String, Integer> getVariationsMap() {
        return variationsMap;
    }

    public void setVariationsMap(HashMap<String, Integer> variationsMap) {
        this.variationsMap = variationsMap;
    }

    /**
     * This and the other package-private fields below can be reached outside this package only
     * through their accessors.
     */
    String coverType;

    public String getCoverType() {
        return coverType;
    }

    public void setCoverType(String coverType) {
        this.coverType = coverType;
    }

    /**
     * The embossed sale price.
     */
    String sale_price_emboss;

    /**
     * Gets embossed sale price.
     *
     * @return the embossed sale price
     */
    public String getSale_price_emboss() {
        return sale_price_emboss;
    }

    /**
     * Sets embossed sale price.
     *
     * @param sale_price_emboss the embossed sale price
     */
    public void setSale_price_emboss(String sale_price_emboss) {
        this.sale_price_emboss = sale_price_emboss;
    }

    /**
     * The embossed price.
     */
    String embossed_price;

    /**
     * Gets embossed price.
     *
     * @return the embossed price
     */
    public String getEmbossed_price() {
        return embossed_price;
    }

    /**
     * Sets embossed price.
     *
     * @param embossed_price the embossed price
     */
    public void setEmbossed_price(String embossed_price) {
        this.embossed_price = embossed_price;
    }

    /**
     * Defaults to false when never set.
     */
    public boolean onSale;

    public boolean isOnSale() {
        return onSale;
    }

    public void setOnSale(boolean onSale) {
        this.onSale = onSale;
    }

    String dynamicLinkUrl;

    public String getDynamicLinkUrl() {
        return dynamicLinkUrl;
    }

    public void setDynamicLinkUrl(String dynamicLinkUrl) {
        this.dynamicLinkUrl = dynamicLinkUrl;
    }

    String shareableLinkUrl;

    public String getShareableLinkUrl() {
        return shareableLinkUrl;
    }

    public void setShareableLinkUrl(String shareableLinkUrl) {
        this.shareableLinkUrl = shareableLinkUrl;
    }

    public int getVariationID() {
        return variationID;
    }

    public void setVariationID(int variationID) {
        this.variationID = variationID;
    }
}
