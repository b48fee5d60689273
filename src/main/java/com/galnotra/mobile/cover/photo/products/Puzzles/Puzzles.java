/*
 * Holds one puzzle product record as a plain Java serializable data object; every field it holds
 * (strings, ints, booleans and a HashMap of String to Integer) is itself serializable, so an
 * instance can be serialized whole. Each getter returns its field as stored and each setter
 * overwrites it with no checks, so null, empty or malformed values pass through unchanged. Fields
 * left unset keep Java defaults: null for strings and the map, 0 for ints, false for booleans.
 * Most fields are also public, so code can read or write them directly without the accessors.
 */
package com.galnotra.mobile.cover.photo.products.Puzzles;

import java.io.Serializable;
import java.util.HashMap;

public class Puzzles implements Serializable {
    /**
     * These five fields have package access, unlike the rest, so code outside this package reaches
     * them only through their getters and setters.
     */
    String dynamicLinkUrl,shareableLinkUrl,coverType,sale_price_emboss,embossed_price;
    /**
     * Prices and sizes are kept as strings, so any arithmetic or comparison needs the caller to
     * parse them, and a value that is not a number only fails at that point.
     */
    public String modalName,modal_code,n_modal_image,n_mask_image,n_new_modal_image,n_new_mask_image,n_mug_image,description,width,height,display_width,display_height,
            price,dummy_price,video_url,sale_price;
    /**
     * Plain ints default to 0, so an unset stock count, id or variation cannot be told apart from
     * a real zero.
     */
    public int image_type,available_stock,model_id,variationID;
    public String web_image;
    /**
     * Starts false; nothing in this class ties it to sale_price, so the two can disagree unless
     * callers keep them in step.
     */
    public boolean onSale;
     /**
      * Null until set; the map is stored by reference.
      */
     public HashMap<String,Integer> variationsMap;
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

    /**
     * Reads the public isExpand field declared at the bottom of the class; it starts false and
     * changes only through setExpand or direct writes to the field.
     */
    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    /**
     * Returns the same map object that was stored, so changes made through it show up in this
     * instance.
     */
    public HashMap<String,Integer>  getVariationsMap() {
        return variationsMap;
    }

    /**
     * Keeps the caller's map rather than a copy, so later changes by the caller are seen here too.
     */
    public void setVariationsMap(HashMap<String,Integer>  variationsMap) {
        this.variationsMap = variationsMap;
    }

    public String getCoverType() {
        return coverType;
    }

    public void setCoverType(String coverType) {
        this.coverType = coverType;
    }

    /**
     * The emboss prices are separate strings from price and sale_price; no method here derives one
     * price from another.
     */
    public String getSale_price_emboss() {
        return sale_price_emboss;
    }

    public void setSale_price_emboss(String sale_price_emboss) {
        this.sale_price_emboss = sale_price_emboss;
    }

    public String getEmbossed_price() {
        return embossed_price;
    }

    public void setEmbossed_price(String embossed_price) {
        this.embossed_price = embossed_price;
    }

    public boolean isOnSale() {
        return onSale;
    }

    public void setOnSale(boolean onSale) {
        this.onSale = onSale;
    }

    public String getDynamicLinkUrl() {
        return dynamicLinkUrl;
    }

    public void setDynamicLinkUrl(String dynamicLinkUrl) {
        this.dynamicLinkUrl = dynamicLinkUrl;
    }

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

    /**
     * It has no initializer, so its place after the methods does not matter and it starts false.
     */
    public boolean isExpand;

}
