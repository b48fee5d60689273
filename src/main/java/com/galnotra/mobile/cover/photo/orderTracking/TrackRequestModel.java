/*
 * Gson-mapped request body with username, password and order_id, the same keys
 * OrderTrackingActivity builds by hand.
 */
package com.galnotra.mobile.cover.photo.orderTracking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackRequestModel {
    @Expose
    @SerializedName("username")
    public String username;

    @Expose
    @SerializedName("password")
    public String password;

    @Expose
    @SerializedName("order_id")
    public String order_id;
}
