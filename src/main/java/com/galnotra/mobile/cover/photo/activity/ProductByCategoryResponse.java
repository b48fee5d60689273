/*
 * Models a JSON reply that Gson fills through the @SerializedName keys: a response code and
 * message plus a list of product entries. Each entry is a Data object with names, codes, image
 * locations, prices, sizes, stock, a video link and a description. Keys absent from the JSON leave
 * String fields null and int fields 0, so a caller cannot tell a missing stock or type from a real
 * zero.
 */
package com.galnotra.mobile.cover.photo.activity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductByCategoryResponse {

    /**
     * Stays null if the reply has no "data" key, so check for null before iterating; an empty JSON
     * array gives an empty list instead.
     */
    @SerializedName("data")
    public ArrayList<Data> dataList;

    @SerializedName("ResponseCode")
    public String ResponseCode;

    @SerializedName("ResponseMessage")
    public String ResponseMessage;

    /**
     * A non-static inner class, so each instance belongs to an enclosing
     * ProductByCategoryResponse; code that builds one by hand needs an outer instance, as in
     * response.new Data().
     */
    public class Data {
        @SerializedName("modalName")
        public String modalName;

        /**
         * "modal_code" and the later "model_code" are separate keys with separate fields, so
         * setting one leaves the other unchanged.
         */
        @SerializedName("modal_code")
        public String modal_code;

        /**
         * The four n_ image keys and web_image hold whatever string the server sends; nothing here
         * checks them for null or builds a full address from them.
         */
        @SerializedName("n_modal_image")
        public String n_modal_image;

        @SerializedName("n_mask_image")
        public String n_mask_image;

        @SerializedName("n_new_modal_image")
        public String n_new_modal_image;

        @SerializedName("n_new_mask_image")
        public String n_new_mask_image;

        @SerializedName("n_mug_image")
        public String n_mug_image;

        /**
         * price and dummy_price are strings, so a value such as "499" must be parsed before any
         * arithmetic, and parsing a null or non-numeric value throws.
         */
        @SerializedName("price")
        public String price;

        @SerializedName("dummy_price")
        public String dummy_price;

        @SerializedName("model_code")
        public String model_code;

        @SerializedName("web_image")
        public String web_image;

        /**
         * width, height and their display_ pair are strings too; a caller computing a ratio, e.g.
         * "1080" and "2160" giving 0.5, must parse both values first.
         */
        @SerializedName("width")
        public String width;

        @SerializedName("height")
        public String height;

        @SerializedName("display_width")
        public String display_width;

        @SerializedName("display_height")
        public String display_height;

        /**
         * model_id, image_type and available_stock are primitives, so their getters never return
         * null, unlike the String getters.
         */
        @SerializedName("model_id")
        public int model_id;

        @SerializedName("image_type")
        public int image_type;

        @SerializedName("available_stock")
        public int available_stock;

        @SerializedName("video_url")
        public String video_url;

        @SerializedName("description")
        public String description;

        /**
         * The accessors only read or write the matching public field with no checks, so direct
         * field access and these methods are interchangeable.
         */
        public int getModel_id() {
            return model_id;
        }

        public void setModel_id(int model_id) {
            this.model_id = model_id;
        }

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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getModel_code() {
            return model_code;
        }

        public void setModel_code(String model_code) {
            this.model_code = model_code;
        }
    }
}
