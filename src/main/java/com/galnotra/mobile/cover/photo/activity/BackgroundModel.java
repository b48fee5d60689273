/*
 * Serializable record for one background entry with an id, a full image path, a thumbnail path and
 * a message; the adapter shows n_thumb_image in the list and sends n_image to the editor when a
 * row is tapped.
 */
package com.galnotra.mobile.cover.photo.activity;

import java.io.Serializable;

public class BackgroundModel implements Serializable {

    String n_image, n_thumb_image, message;
    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
