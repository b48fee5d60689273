/*
 * Serializable holder for one sticker entry: an int id, the category id as a string, and three
 * image-path strings, each with a plain getter and setter.
 */
package com.galnotra.mobile.cover.photo.model;

import java.io.Serializable;

public class SubStickerModel implements Serializable {
    /**
     * The id reads 0 and the string fields null until their setters run, and nothing here checks
     * their values.
     */
    int id;
    String sticker_catid;
    String image;
    String n_image;
    String n_thumb_image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSticker_catid() {
        return sticker_catid;
    }

    public void setSticker_catid(String sticker_catid) {
        this.sticker_catid = sticker_catid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getN_image() {
        return n_image;
    }

    public void setN_image(String n_image) {
        this.n_image = n_image;
    }

    public String getN_thumb_image() {
        return n_thumb_image;
    }

    public void setN_thumb_image(String n_thumb_image) {
        this.n_thumb_image = n_thumb_image;
    }
}
