/*
 * A serializable bean with the same fields and accessors as Childs1; as a separate type, neither
 * can be assigned or cast to the other. Nothing here checks or links the values.
 */
package com.galnotra.mobile.cover.photo.model;

import java.io.Serializable;

/**
 * Serializable lets an instance go into an Intent extra or a Bundle and be rebuilt on the other
 * side; serialized data reads back only as this class.
 */
public class Childs2 implements Serializable {

    private int id;
    private String name;
    private String app_image;
    private String app_thumb_image;
    private String web_image;
    private String web_thumb_image;
    private String description;
    /**
     * An int as it stands; no code here gives meaning to its values.
     */
    private int cod_available;
    private int parent_id;
    private int level;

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

    public String getApp_image() {
        return app_image;
    }

    public void setApp_image(String app_image) {
        this.app_image = app_image;
    }

    public String getApp_thumb_image() {
        return app_thumb_image;
    }

    public void setApp_thumb_image(String app_thumb_image) {
        this.app_thumb_image = app_thumb_image;
    }

    public String getWeb_image() {
        return web_image;
    }

    public void setWeb_image(String web_image) {
        this.web_image = web_image;
    }

    public String getWeb_thumb_image() {
        return web_thumb_image;
    }

    public void setWeb_thumb_image(String web_thumb_image) {
        this.web_thumb_image = web_thumb_image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCod_available() {
        return cod_available;
    }

    public void setCod_available(int cod_available) {
        this.cod_available = cod_available;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
