/*
 * Retrofit declarations of two multipart POST calls, resolved against the client's base URL: the
 * stickers of one category, and one page of background images.
 */
package com.galnotra.mobile.cover.photo;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface StickersInterface {

    @Multipart
    @POST("get_stickers")
    Call<StickersResponse> getAllStickers(@Part("category_id") RequestBody categoryId);

    @Multipart
    @POST("get_backgrounds")
    Call<BackgroundImagesResponse> getAllBackgrounds(@Part("page") RequestBody page);
}
