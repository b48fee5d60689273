/*
 * Holds one case entry whose fields are copied one to one from a server result in
 * CaseListActivity. It offers plain getters and setters with no checks, and is Serializable so it
 * can be placed in Intent extras or Bundles.
 */
package com.galnotra.mobile.cover.photo.activity;

import java.io.Serializable;

/**
 * Every field is public as well as having accessors, so callers can change it either way with the
 * same effect.
 */
public class CaseModel implements Serializable {
    public int id;
    public int category_id;
    public String name;
    /**
     * Three full-image and thumbnail pairs, each kept as the exact string the server sent; a pair
     * that is never set stays null.
     */
    public String n_image1;
    public String n_thumb_image1;
    public String n_image2;
    public String n_thumb_image2;
    public String n_image3;
    public String n_thumb_image3;
    /**
     * selling and platform are stored as raw ints from the response, and no range is checked here.
     */
    public int selling;
    public int platform;
    /**
     * The date is kept as the server's string and is not parsed into a date type.
     */
    public String date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getN_image1() {
        return n_image1;
    }

    public void setN_image1(String n_image1) {
        this.n_image1 = n_image1;
    }

    public String getN_thumb_image1() {
        return n_thumb_image1;
    }

    public void setN_thumb_image1(String n_thumb_image1) {
        this.n_thumb_image1 = n_thumb_image1;
    }

    public String getN_image2() {
        return n_image2;
    }

    public void setN_image2(String n_image2) {
        this.n_image2 = n_image2;
    }

    public String getN_thumb_image2() {
        return n_thumb_image2;
    }

    public void setN_thumb_image2(String n_thumb_image2) {
        this.n_thumb_image2 = n_thumb_image2;
    }

    public String getN_image3() {
        return n_image3;
    }

    public void setN_image3(String n_image3) {
        this.n_image3 = n_image3;
    }

    public String getN_thumb_image3() {
        return n_thumb_image3;
    }

    public void setN_thumb_image3(String n_thumb_image3) {
        this.n_thumb_image3 = n_thumb_image3;
    }

    public int getSelling() {
        return selling;
    }

    public void setSelling(int selling) {
        this.selling = selling;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
