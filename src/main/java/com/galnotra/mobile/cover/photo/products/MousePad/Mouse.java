/*
 * Product record for one mouse pad, carried between screens as an intent extra. It stores values
 * behind getters and setters and computes nothing. Prices and sizes are kept as strings and
 * displayed as given. CoverStyleActivityMouse sets the cover type and variation id from the user's
 * choice before passing the object on.
 */
package com.galnotra.mobile.cover.photo.products.MousePad;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Serializable lets Intent.putExtra carry it. Its fields are strings, primitives and a HashMap of
 * String to Integer, and all of these serialize.
 */
public class Mouse implements Serializable {


    /**
     * Set to Emboss or Simple, in that mixed case, by the cover screen's button before the product
     * moves on.
     */
    String coverType;
    public int image_type;
    public int available_stock;
    public int model_id;
    public boolean isExpand;
    public String video_url;
    public String dummy_price;
    public String display_width;
    public String display_height;
    /**
     * Simple-cover price. It appears in the plain price line when not on sale, and struck through
     * beside sale_price when on sale.
     */
    public String price;
    public String height;
    /**
     * Joined with height by the cover screen as width X height INCH.
     */
    public String width;
    public String description;
    public String web_image;
    /**
     * Loaded by Glide into the cover screen's back image.
     */
    public String n_mug_image;



    /**
     * Maps cover type names to variation ids. The cover screen looks up only the keys Emboss and
     * Simple, so entries under other keys are not read there.
     */
    public HashMap<String, Integer> variationsMap;


    /**
     * Emboss-cover price. It is shown first on the cover screen because EMBOSS is the starting
     * selection.
     */
    String embossed_price;
    String shareableLinkUrl;
    String dynamicLinkUrl;

    /**
     * Keeps its previous value, 0 for a new object, when the map lacks the chosen cover's key.
     */
    public int variationID;
    /**
     * Decides which spinner and which price layout the cover screen shows.
     */
    public boolean onSale;

    /**
     * Sale price paired with embossed_price, just as sale_price pairs with price.
     */
    String sale_price_emboss;
    public String sale_price;

    public String modalName;
    public String modal_code;
    public String n_modal_image;
    public String n_mask_image;
    public String n_new_modal_image;
    public String n_new_mask_image;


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
     * Returns the stored map itself, so changes a caller makes to it affect this object.
     */
    public HashMap<String, Integer> getVariationsMap() {
        return variationsMap;
    }

    public void setVariationsMap(HashMap<String, Integer> variationsMap) {
        this.variationsMap = variationsMap;
    }

    public String getCoverType() {
        return coverType;
    }

    /**
     * Accepts any string. The cover screen passes only Emboss or Simple.
     */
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
