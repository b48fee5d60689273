/*
 * Holds one cushion model as a serializable bean. It carries catalogue data such as ids, image
 * paths, sizes and stock, prices kept as strings, and per-selection state such as the expand flag,
 * sale flag and variations map. CushionModelActivity fills the catalogue fields from the category
 * JSON. It later overwrites the prices, variations and model id from the product detail, then puts
 * the object into an Intent extra, which is why it implements Serializable. Fields without a
 * modifier are package-private, so code in other packages reaches them only through the accessors.
 */
package com.galnotra.mobile.cover.photo.products.Cushions;

import java.io.Serializable;
import java.util.HashMap;

public class CushionModel implements Serializable {

    /**
     * These default to 0 until set. model_id first holds the id from the category list and is
     * later replaced by the product detail's id before the model is passed on.
     */
    int model_id, image_type, available_stock;
    /**
     * Prices and sizes stay as the strings received, so any arithmetic needs parsing by the
     * caller. After a product detail load the price fields hold either rounded whole numbers such
     * as "11" or the detail's own price strings.
     */
    String coverType, modalName, modal_code, n_modal_image, n_mask_image, n_new_modal_image, n_new_mask_image,
            n_mug_image, web_image, description, display_width, display_height, width, height, price, dummy_price,
            video_url, sale_price, sale_price_emboss, embossed_price;
    /**
     * This public field is read and written both directly and through isExpand and setExpand. Each
     * model parsed from the category list starts collapsed.
     */
    public boolean isExpand;
    /**
     * Maps "Emboss" and/or "Simple" to variation ids. It stays null until a product detail with
     * variations is applied, and its String and Integer contents keep the model serializable.
     */
    public HashMap<String, Integer> variationsMap;
    /**
     * Set from the product detail. When true, the sale and emboss price fields hold the detail's
     * sale prices.
     */
    public boolean onSale;
    /**
     * Reset to 0 just before the model is passed to the cover style screen.
     */
    public int variationID;
    String dynamicLinkUrl, shareableLinkUrl;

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

    /**
     * Returns the stored map itself, so changes made through the result change this model.
     */
    public HashMap<String, Integer> getVariationsMap() {
        return variationsMap;
    }

    /**
     * Keeps the caller's map by reference rather than copying it.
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
}
