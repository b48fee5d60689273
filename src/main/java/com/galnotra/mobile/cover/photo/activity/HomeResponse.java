/*
 * Holds a JSON reply parsed by Gson, which fills each field from the key named in its
 * SerializedName. That includes a list of child entries, each with a numeric id and a name.
 */
package com.galnotra.mobile.cover.photo.activity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeResponse implements Serializable {

    @SerializedName("ResponseCode")
    public String ResponseCode;
    @SerializedName("ResponseMessage")
    public String ResponseMessage;
    @SerializedName("all_childs")
    public ArrayList<AllChilds> all_childs;


    public static class AllChilds implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
    }


}
