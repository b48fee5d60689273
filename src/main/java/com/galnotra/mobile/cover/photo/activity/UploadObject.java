package com.galnotra.mobile.cover.photo.activity;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the order image upload: the stored images' URLs, comma-separated.
 */
public class UploadObject {

    @SerializedName("img")
    private String img;

    public String getImg() {
        return img;
    }
}
