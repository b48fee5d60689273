/*
 * Retrofit endpoint declaration: one GET request whose JSON decodes into HomeData.
 */
package com.galnotra.mobile.cover.photo.helper;

import retrofit2.Call;
import retrofit2.http.GET;

public interface APIInterface {
    @GET("/api/unknown")
    Call<HomeData> doGetListResources();
}
