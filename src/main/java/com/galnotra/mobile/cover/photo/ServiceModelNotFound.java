/*
 * Reports one phone model name per intent as a multipart POST with a "model_name" text part.
 * IntentService runs onHandleIntent on a worker thread, so the blocking execute() call is allowed
 * there. Intents are handled one after another. A missing name sends nothing, and every failure is
 * only logged.
 */
package com.galnotra.mobile.cover.photo;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.galnotra.mobile.cover.photo.helper.APIUrls;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Started by DeviceFinder when no model on sale matches this phone: reports the phone's model name
 * (extra "model_name") to the backend, so that it can be added.
 */
public class ServiceModelNotFound extends IntentService {

    /**
     * Retrofit interface whose relative path "add_new_phone_model" is resolved against the base
     * URL given to the builder below.
     */
    public interface AddModelInterface {
        @Multipart
        @POST("add_new_phone_model")
        Call<AddModelResponse> addNewPhoneModel(@Part("model_name") RequestBody modelName);
    }

    public ServiceModelNotFound() {
        super("ServiceModelNotFound");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String modelName = intent == null ? null : intent.getStringExtra("model_name");
        // A null intent or a missing extra ends the work without any request.
        if (modelName == null) {
            return;
        }
        try {
            // A new Retrofit instance is built for each intent. Retrofit's builder rejects a base
            // URL that does not end in "/", and that exception lands in the catch below.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(APIUrls.SERVER_PATH_ADD_NEW_PHONE_MODEL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            Response<AddModelResponse> response = retrofit.create(AddModelInterface.class)
                    .addNewPhoneModel(RequestBody.create(MediaType.parse("text/plain"), modelName)).execute();
            // Any HTTP status, errors included, only reaches the log; the response body is not
            // inspected.
            Log.i("ServiceModelNotFound", "reported " + modelName + ": " + response.code());
        } catch (Exception e) {
            // Network failures and builder errors end the intent quietly, and there is no retry.
            Log.e("ServiceModelNotFound", "report failed: " + e.getMessage());
        }
    }
}
