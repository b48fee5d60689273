/*
 * Models a JSON reply that carries a response code and message plus an "all_childs" array of
 * entries, each with an id, a name, image paths, a platform and a flag, all kept as Gson reads
 * them.
 */
package com.galnotra.mobile.cover.photo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CaseCategoryResponse {

    @SerializedName("ResponseCode")
    public String ResponseCode;

    @SerializedName("ResponseMessage")
    public String ResponseMessage;

    /**
     * Null when the reply lacks "all_childs".
     */
    @SerializedName("all_childs")
    public ArrayList<AllChild> allChildsList;

    public class AllChild {

        @SerializedName("id")
        public int id;

        @SerializedName("name")
        public String name;

        @SerializedName("image")
        public String image;

        @SerializedName("n_image")
        public String n_image;

        @SerializedName("n_thumb_image")
        public String n_thumb_image;

        @SerializedName("platform")
        public String platform;

        @SerializedName("flag")
        public String flag;
    }
}
