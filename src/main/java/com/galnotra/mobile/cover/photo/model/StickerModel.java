/*
 * Holds a sticker category, filled through setters. Because it is Serializable, sending it in an
 * Intent also serializes the sub-sticker list, so every SubStickerModel in it must be serializable
 * as well.
 */
package com.galnotra.mobile.cover.photo.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A sticker category from the sticker server with its stickers. Serializable, so it travels as the
 * "StickerModel" extra to SubStickersActivity.
 */
public class StickerModel implements Serializable {
    /**
     * Fields are package-private, so classes in this package can read them directly as well as
     * through the accessors.
     */
    int id;
    String name;
    String image;
    String n_image;
    String n_thumb_image;
    /**
     * Null until setSubStickers is called. The getter returns this same list, not a copy, so
     * changes made through it show up in the model.
     */
    ArrayList<SubStickerModel> subStickers;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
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

    public ArrayList<SubStickerModel> getSubStickers() {
        return subStickers;
    }

    public void setSubStickers(ArrayList<SubStickerModel> subStickers) {
        this.subStickers = subStickers;
    }
}
