/*
 * Holds one case-design category as plain fields with get/set pairs. Nothing is checked or
 * converted on the way in, so a null name or image string reaches readers as it was set.
 */
package com.galnotra.mobile.cover.photo.activity;

import java.io.Serializable;

/**
 * A category of ready-made case designs. Serializable, so it travels as the "model" extra to
 * CaseListActivity.
 */
public class CaseCategoryModel implements Serializable {
    int id;
    String name;
    String n_image;
    String n_thumb_image;
    /**
     * Write-only here: this field has a setter but no getter.
     */
    String platform;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
