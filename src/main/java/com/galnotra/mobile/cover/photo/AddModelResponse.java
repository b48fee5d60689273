/*
 * Holds the response code and message that Gson fills from the JSON reply's fields of the same
 * names.
 */
package com.galnotra.mobile.cover.photo;

import com.google.gson.annotations.SerializedName;

public class AddModelResponse {

    @SerializedName("ResponseCode")
    String ResponseCode;

    @SerializedName("ResponseMessage")
    String ResponseMessage;

}
