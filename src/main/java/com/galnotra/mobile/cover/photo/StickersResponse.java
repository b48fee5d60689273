/*
 * Gson fills these fields from the sticker endpoint's JSON by their SerializedName keys, so
 * renaming a Java field is harmless but changing a key string breaks the mapping. The top level
 * holds a message and the category list. Each category holds its own sticker list. Nested fields
 * are private and exposed only through getters, so callers read a parsed response but never change
 * it.
 */
package com.galnotra.mobile.cover.photo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of the sticker list: sticker categories, each with its stickers.
 */
public class StickersResponse {

    @SerializedName("ResponseMessage")
    public String ResponseMessage;

    @SerializedName("data")
    public ArrayList<Data> dataList;

    public static class Data {

        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        @SerializedName("n_image")
        private String n_image;

        @SerializedName("n_thumb_image")
        private String n_thumb_image;

        /**
         * Null when a category arrives without a "stickers" key; an empty JSON array gives an
         * empty list instead.
         */
        @SerializedName("stickers")
        private ArrayList<Stickers> stickersList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getN_image() {
            return n_image;
        }

        public String getN_thumb_image() {
            return n_thumb_image;
        }

        public ArrayList<Stickers> getStickersList() {
            return stickersList;
        }

        public static class Stickers {

            /**
             * Categories and stickers use the same "id", "n_image" and "n_thumb_image" keys, but
             * Gson reads them separately at each nesting level.
             */
            @SerializedName("id")
            private int id;

            @SerializedName("sticker_catid")
            private int sticker_catid;

            @SerializedName("n_image")
            private String n_image;

            @SerializedName("n_thumb_image")
            private String n_thumb_image;

            public int getId() {
                return id;
            }

            public int getSticker_catid() {
                return sticker_catid;
            }

            public String getN_image() {
                return n_image;
            }

            public String getN_thumb_image() {
                return n_thumb_image;
            }
        }
    }
}
