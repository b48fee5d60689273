/*
 * Models a paged JSON reply: a success flag, the current page, the total page count, a message,
 * and a "result" list whose entries hold a name, up to three image and thumbnail path pairs, a
 * date string and int category, platform and selling values.
 */
package com.galnotra.mobile.cover.photo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CaseImageResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("page")
    public int page;

    @SerializedName("total_pages")
    public int total_pages;

    @SerializedName("result")
    public ArrayList<Result> resultList;

    @SerializedName("message")
    public String message;


    public class Result {

        @SerializedName("id")
        public int id;

        @SerializedName("name")
        public String name;

        @SerializedName("n_image1")
        public String n_image1;

        @SerializedName("n_thumb_image1")
        public String n_thumb_image1;

        @SerializedName("n_image2")
        public String n_image2;

        @SerializedName("n_thumb_image2")
        public String n_thumb_image2;

        @SerializedName("n_image3")
        public String n_image3;

        @SerializedName("n_thumb_image3")
        public String n_thumb_image3;

        /**
         * Kept as the raw string from the JSON; no date parsing happens here.
         */
        @SerializedName("date")
        public String date;

        @SerializedName("category_id")
        public int category_id;

        @SerializedName("platform")
        public int platform;

        @SerializedName("selling")
        public int selling;
    }


}
