/*
 * Retrofit service for one multipart POST to the relative path "upload". It sends an array of
 * image parts plus file_name and product_id parts, and Gson maps the reply to UploadObject.
 */
package com.galnotra.mobile.cover.photo.activity;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadImageInterface {

    @Multipart
    @POST("upload")
    Call<UploadObject> uploadFileMultiple(@Part MultipartBody.Part[] images, @Part("file_name") RequestBody fileName, @Part("product_id") RequestBody productId);
}
