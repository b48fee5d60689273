package com.galnotra.mobile.cover.photo.model;

import com.google.gson.annotations.SerializedName;

/**
 * A shop order (WooCommerce keys).
 */
public class Orders {

    @SerializedName("id")
    public int id;

    @SerializedName("status")
    public String status;

    @SerializedName("date_created")
    public String dateCreated;
}
