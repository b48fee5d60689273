/*
 * Gson model for the category response: a code, a message and a tree of categories under the key
 * all_childs. Nesting alternates two types: AllChilds holds AllChilds_SUB, and AllChilds_SUB holds
 * AllChilds again, so a tree of any depth maps onto the same pair of classes. Fields absent from
 * the JSON stay null, including the boxed numbers, so readers must null-check before unboxing.
 */
package com.galnotra.mobile.cover.photo.helper;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeData {

    @SerializedName("ResponseCode")
    public String ResponseCode;
    @SerializedName("ResponseMessage")
    public String ResponseMessage;
    @SerializedName("all_childs")
    public List<AllChilds> list_all_childs = null;


    public class AllChilds {

        @SerializedName("id")
        public Integer id;
        @SerializedName("name")
        public String name;
        @SerializedName("app_image")
        public String app_image;
        @SerializedName("app_thumb_image")
        public String app_thumb_image;
        @SerializedName("web_image")
        public String web_image;
        @SerializedName("web_thumb_image")
        public String web_thumb_image;
        @SerializedName("description")
        public String description;
        @SerializedName("cod_available")
        public Integer cod_available;
        @SerializedName("parent_id")
        public Integer parent_id;
        @SerializedName("level")
        public Integer level;
        @SerializedName("all_childs")
        public List<AllChilds_SUB> data = null;


        /**
         * Same fields and JSON keys as AllChilds; only the element type of its child list differs.
         */
        public class AllChilds_SUB {

            @SerializedName("id")
            public Integer id;
            @SerializedName("name")
            public String name;
            @SerializedName("app_image")
            public String app_image;
            @SerializedName("app_thumb_image")
            public String app_thumb_image;
            @SerializedName("web_image")
            public String web_image;
            @SerializedName("web_thumb_image")
            public String web_thumb_image;
            @SerializedName("description")
            public String description;
            @SerializedName("cod_available")
            public Integer cod_available;
            @SerializedName("parent_id")
            public Integer parent_id;
            @SerializedName("level")
            public Integer level;
            @SerializedName("all_childs")
            public List<AllChilds> data = null;


        }
    }
}
