/*
 * Holds one mug model as a serializable bean: catalog text and image fields, sizes, prices kept as
 * strings, stock, sale and variation data, and link urls. Each field has a plain getter and setter
 * with no checks or conversion. MugModelActivity fills the catalog fields from the model list
 * response, later overwrites the price, sale, variation and id fields from a product detail
 * response, and then passes the object to CoverStyleActivityMug as an Intent extra.
 */
package com.galnotra.mobile.cover.photo.products.Mugs;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Serializable lets the activity attach an instance to an Intent with putExtra, so every field
 * must be serializable too; the Strings, primitives and the HashMap of String to Integer all are.
 */
public class MugModel implements Serializable {
    String modalName;
    String modal_code;
    String n_modal_image;
    String n_mask_image;
    String n_new_modal_image;
    String n_new_mask_image;
    String n_mug_image;
    String web_image;
    String description;
    String width;
    String height;
    String display_width;
    String display_height;
    /**
     * Set first to the list's "price" text, then replaced by the detail price, the rounded low end
     * of a price range such as "10", or the SIMPLE price when the product is on sale.
     */
    String price;
    /**
     * Starts as the list's "dummy_price", then the activity overwrites it with the detail sale
     * price or the rounded low range price.
     */
    String dummy_price;
    int image_type;
    /**
     * Read with getInt from the list response; an unset value is 0.
     */
    int available_stock;
    String video_url;
    /**
     * Holds the list's model_id until the detail response arrives, when the activity replaces it
     * with the detail id just before the hand-off.
     */
    int model_id;
    /**
     * Public as well as exposed through isExpand() and setExpand(); every parsed row starts as
     * false.
     */
    public boolean isExpand;
    /**
     * Filled from the detail response only, so it stays null for a model that was never opened.
     */
    String sale_price;
    /**
     * The activity sets this to 0 before starting the next screen.
     */
    public int variationID;
    /**
     * Keyed "Emboss" and "Simple": with two or more detail variations the first id goes under
     * "Emboss" and the second under "Simple", and with one it goes under "Simple" alone.
     */
    public HashMap<String, Integer> variationsMap;
    String coverType;
    /**
     * Receives the rounded high end of a price range, or the EMBOSS price when the product is on
     * sale.
     */
    String embossed_price;
    /**
     * Defaults to false and is only set from the detail response's onSale flag.
     */
    public boolean onSale;
    /**
     * Only set in the on-sale branch, from the EMBOSS sale price.
     */
    String sale_price_emboss;
    String shareableLinkUrl,dynamicLinkUrl;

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

    public int getVariationID() {
        return variationID;
    }

    public void setVariationID(int variationID) {
        this.variationID = variationID;
    }

    public HashMap<String, Integer> getVariationsMap() {
        return variationsMap;
    }

    /**
     * Stores the caller's map itself rather than a copy, so later changes to that map show through
     * this model.
     */
    public void setVariationsMap(HashMap<String, Integer> variationsMap) {
        this.variationsMap = variationsMap;
    }

    public String getCoverType() {
        return coverType;
    }

    public void setCoverType(String coverType) {
        this.coverType = coverType;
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


    public String getSale_price_emboss() {
        return sale_price_emboss;
    }

    public void setSale_price_emboss(String sale_price_emboss) {
        this.sale_price_emboss = sale_price_emboss;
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

}
