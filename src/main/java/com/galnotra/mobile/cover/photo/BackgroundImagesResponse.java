/*
 * Models a JSON reply with a success flag and a "data" array of image entries, each carrying an
 * id, an image path and a thumbnail path, which Gson fills through the annotated field names.
 */
package com.galnotra.mobile.cover.photo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BackgroundImagesResponse implements Serializable {

    @SerializedName("success")
    public boolean success;

    /**
     * Read from the "data" key; it stays null if the reply has no such key.
     */
    @SerializedName("data")
    public ArrayList<Data> list;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ArrayList<Data> getList() {
        return list;
    }

    public void setList(ArrayList<Data> resultList) {
        this.list = resultList;
    }


    /**
     * A non-static inner class, so each Data instance belongs to an outer response instance.
     */
    public class Data implements Serializable {

        @SerializedName("id")
        public int id;

        @SerializedName("n_image")
        public String n_image;

        @SerializedName("n_thumb_image")
        public String n_thumb_image;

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
    }
}
