/*
 * Serializable bean describing one phone model or product entry, with a getter and setter for each
 * field and no validation or conversion. It holds names and codes, several image and video URLs,
 * size strings, stock, price strings and a variations map. Prices and sizes are kept as strings,
 * so any arithmetic or layout use means the caller has to parse them. Stock, image type and
 * variation id are ints that read as 0 until set.
 */
package com.galnotra.mobile.cover.photo.model;

import java.io.Serializable;
import java.util.HashMap;

public class PhoneModel implements Serializable {
    /**
     * These package-private fields can be read and written directly by other classes in this
     * package, bypassing the accessors; object fields start null and ints start at 0.
     */
    String modalName;
    /**
     * modal_code and the later model_code are two independent fields with their own accessors, and
     * writing one never updates the other.
     */
    String modal_code;
    String coverType;
    String n_modal_image;
    String description;
    /**
     * Because this is an int, an unset stock and a real stock of zero both read as 0.
     */
    int available_stock;

    /**
     * The five price fields are separate strings with no link between them; nothing here chooses
     * between the regular, sale or embossed price, and onSale is only a stored flag.
     */
    String dummy_price;
    String price;
    String sale_price;
    String embossed_price;
    String sale_price_emboss;
    /**
     * Public, so it can be assigned directly as well as through setOnSale; it defaults to false.
     */
    public boolean onSale;
    String n_mask_image;
    String n_new_modal_image;
    String n_new_mask_image;
    String n_mug_image;
    /**
     * display_width/display_height and width/height are separate string pairs, and none of them is
     * parsed or checked for being numeric here.
     */
    String display_width;
    String display_height;
    String web_image;
    String video_url;
    String model_code;
    /**
     * An integer code with no constants defined here; it stays 0 until setImage_type is called.
     */
    int image_type;
    String width;
    String height;
    public int variationID;
    /**
     * Public like variationID. It stays null until assigned, so callers must check it before
     * lookups, and getVariationsMap returns this same map, so edits made through it change this
     * object.
     */
    public HashMap<String,Integer> variationsMap;
    /**
     * dynamicLinkUrl and shareableLinkUrl are stored independently; setting one does not fill in
     * the other.
     */
    String dynamicLinkUrl;

    public String getShareableLinkUrl() {
        return shareableLinkUrl;
    }

    public void setShareableLinkUrl(String shareableLinkUrl) {
        this.shareableLinkUrl = shareableLinkUrl;
    }

    String shareableLinkUrl;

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

    public String getModel_code() {
        return model_code;
    }

    public void setModel_code(String model_code) {
        this.model_code = model_code;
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

    public void setVariationsMap(HashMap<String, Integer> variationsMap) {
        this.variationsMap = variationsMap;
    }

    public String getCoverType(){
        return coverType;
    }

    public void setCoverType(String coverType){
        this.coverType = coverType;
    }

    public String getSale_price() {
        return sale_price;
    }
    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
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
}
