/*
 * Declares Retrofit endpoints for case categories, case images and shipment tracking. Paths are
 * relative to the base URL of whichever Retrofit instance builds the interface, and each method
 * returns an unexecuted Call.
 */
package com.galnotra.mobile.cover.photo.activity;

import com.galnotra.mobile.cover.photo.CaseCategoryResponse;
import com.galnotra.mobile.cover.photo.CaseImageResponse;
import com.galnotra.mobile.cover.photo.orderTracking.TrackResponseModel;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface OTPVerificationInterface {

    @Multipart
    @POST("case_categories")
    Call<CaseCategoryResponse> CASE_CATEGORY(@Part("page") RequestBody page, @Part("order_by") RequestBody orderBy, @Part("status") RequestBody status);

    @Multipart
    @POST("case_images")
    Call<CaseImageResponse> CASE_IMAGES(@Part("category_id") RequestBody categoryId, @Part("order_by") RequestBody orderBy, @Part("page") RequestBody page);

    /**
     * The Gson JsonObject is serialised as the whole JSON request body.
     */
    @POST("track_shipment")
    Call<TrackResponseModel> track_shipment(@Body JsonObject body);
}
