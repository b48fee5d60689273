/*
 * Gson model for a note record. It maps the JSON keys id and note onto the fields noteId and
 * noteData, and the remaining keys onto same-named fields.
 */
package com.galnotra.mobile.cover.photo.activity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TestingModel {
    @SerializedName("id")
    @Expose
    public int noteId;
    @SerializedName("date_created")
    @Expose
    public String date_created;
    @SerializedName("date_created_gmt")
    @Expose
    public String date_created_gmt;
    @SerializedName("note")
    @Expose
    public String noteData;
    @SerializedName("customer_note")
    @Expose
    public String customer_note;

}
