package com.galnotra.mobile.cover.photo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the store list: each store's position (decimal degrees as text) and address.
 */
public class StoreFinder {

    @SerializedName("data")
    public List<Datum> data;

    public static class Datum {

        @SerializedName("lat")
        public String lat;

        @SerializedName("lng")
        public String lng;

        @SerializedName("address")
        public String address;
    }
}
