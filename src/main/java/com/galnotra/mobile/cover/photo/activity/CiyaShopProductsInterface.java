/*
 * Retrofit service with one multipart POST to get_phone_models that sends category_id as a form
 * part and decodes the reply into ProductByCategoryResponse.
 */
package com.galnotra.mobile.cover.photo.activity;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface CiyaShopProductsInterface {

    @Multipart
    @POST("get_phone_models")
    Call<ProductByCategoryResponse> getProductsByCategory(@Part("category_id") RequestBody categoryId);
}
