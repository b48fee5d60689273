/*
 * Fetches the home category tree over HTTP and fills static collections shared with HomeActivity
 * and Constant. getHomeData posts to MAIN_URL_NEW in the background, parses the JSON, stores the
 * "Phone Case" branch as HomeModel entries and other branches in giftLines, and records each phone
 * sub-category id. Its onPostExecute hands the result to HomeActivity, starts one phone-model load
 * per recorded id through displayPhoneModels, and five seconds later passes the collected models
 * to DeviceFinder. makeServiceCall, makeServiceCall_POST and convertStreamToString do the raw HTTP
 * work and report failure as null. Because state is static, each new getHomeData clears what the
 * previous run left.
 */
package com.galnotra.mobile.cover.photo.helper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.galnotra.mobile.cover.photo.activity.CiyaShopProductsInterface;
import com.galnotra.mobile.cover.photo.activity.DeviceFinder;
import com.galnotra.mobile.cover.photo.activity.HomeActivity;
import com.galnotra.mobile.cover.photo.activity.ProductByCategoryResponse;
import com.galnotra.mobile.cover.photo.model.Childs1;
import com.galnotra.mobile.cover.photo.model.Childs2;
import com.galnotra.mobile.cover.photo.model.HomeModel;
import com.galnotra.mobile.cover.photo.model.PhoneModel;
import com.galnotra.mobile.cover.photo.utils.Constant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceHelper {

    private static final TrustAnyHostnameVerifier trustAnyHostnameVerifier = new TrustAnyHostnameVerifier();
    /**
     * Built once when the class loads. If TLS setup fails, the RuntimeException thrown in
     * initSSLSocketFactory surfaces as an ExceptionInInitializerError on first use of
     * ServiceHelper.
     */
    private static final SSLSocketFactory sslSocketFactory = initSSLSocketFactory();
    /**
     * Sub-category ids of the "Phone Case" branch. getHomeData.doInBackground fills it, its
     * onPostExecute reads it, and constructing a new getHomeData clears it.
     */
    public static ArrayList<String> categoryIdsList = new ArrayList<>();


    /**
     * Runs once, from the static field initializer above.
     */
    private static SSLSocketFactory initSSLSocketFactory() {
        try {
            // null trust managers select the platform's default trust store
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Passing null key managers means no client certificate is offered.
            sslContext.init(null, null, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Despite its name, it delegates every check to the platform default verifier, so hostnames
     * are checked the same way as on a connection left unconfigured.
     */
    public static class TrustAnyHostnameVerifier implements HostnameVerifier {

        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }


    /**
     * Performs a GET and returns the whole body as text. It returns null if the URL is malformed,
     * the connection fails, or the server answers with an error status, since getInputStream
     * throws for status 400 and above. In each of these cases the stack trace is printed.
     */
    public static String makeServiceCall(String url) {
        String jsonStr = null;
        try {
            URL urlObj = new URL(url);
            HttpURLConnection conn = (HttpURLConnection)urlObj.openConnection();
            try {
                // Only HTTPS connections get the shared socket factory and verifier. Any error
                // here is swallowed, and the request goes ahead with the defaults.
                if (conn instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
                    ((HttpsURLConnection) conn).setHostnameVerifier(trustAnyHostnameVerifier);
                }
            } catch (Exception e) {
            }
            conn.setRequestMethod("GET");
            InputStream in = new BufferedInputStream(conn.getInputStream());

            jsonStr = convertStreamToString (in);
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return jsonStr;
    }

    /**
     * Sends a POST with Basic authorization and a JSON content type but writes no request body;
     * getInputStream is what actually sends it. Any failure, including an error status, returns
     * null with nothing logged. The finally block disconnects in every case.
     */
    public static String makeServiceCall_POST(String url) {
        String jsonStr = null;
        HttpURLConnection conn = null;
        try {
            URL urlObj = new URL(url);
            conn = (HttpURLConnection)urlObj.openConnection();
            try {
                if (conn instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
                    ((HttpsURLConnection) conn).setHostnameVerifier(trustAnyHostnameVerifier);
                }
            } catch (Exception e) {
            }

            // This string goes after "Basic " unchanged, so it must already be in the encoded form
            // that HTTP Basic authentication expects.
            String authHeader = "YOUR_BASIC_AUTH_CREDENTIALS";

            conn.setRequestProperty (
                   "Authorization" , "Basic "+authHeader);


            // The method and headers must be set before getInputStream opens the connection; after
            // that they can no longer change.
            conn.setRequestMethod("POST");

            conn.setRequestProperty("Content-Type","application/json");


            InputStream in = new BufferedInputStream(conn.getInputStream());

            jsonStr = convertStreamToString (in);

        } catch (final Exception e) {

        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return jsonStr;
    }

    /**
     * Convert stream to string
     * */

    public static String convertStreamToString(InputStream is) {

        // Decodes with the platform default charset and rebuilds the text line by line, appending
        // '\n' after each line. So "a\r\nb" becomes "a\nb\n", and an empty stream gives "". A read
        // error returns what was read so far. The stream is always closed here, so callers need
        // not close it.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }


    /**
     * Loads the phone models of one sub-category and adds those in stock to
     * Constant.tempPhoneModelsByIds. The request is enqueued, so doInBackground returns "success"
     * at once, before any response arrives. Results land later in the callback, and nothing tells
     * the caller when they are complete.
     */
    public static class progressLoadPhonesModels extends AsyncTask<String, String, String> {

        public String modelGroupId;
        public progressLoadPhonesModels(String modelGroupId) {
            this.modelGroupId =modelGroupId;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {


            try {


                RequestBody modelIdBody = RequestBody.create(MediaType.parse("text/plain"), this.modelGroupId);

                // Retrofit requires a base URL ending in "/"; the configured value ends in one,
                // and the server override keeps it.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(APIUrls.MAIN_URL_PHONE_CATEGORY_NEW)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                CiyaShopProductsInterface cs = retrofit.create(CiyaShopProductsInterface.class);
                // The group id travels as a plain-text request body, not as a query parameter.
                Call<ProductByCategoryResponse> call_latest1 = cs.getProductsByCategory(modelIdBody);

                // enqueue runs the call on Retrofit's own threads and delivers the callback on the
                // Android main thread, so the map below is written from the main thread.
                call_latest1.enqueue(new Callback<ProductByCategoryResponse>() {
                    @Override
                    public void onResponse(Call<ProductByCategoryResponse> call, Response<ProductByCategoryResponse> response) {

                        try {

                            // A null body, as on an error status, throws here; the catch below
                            // swallows it and leaves the map untouched.
                            if (response.body().ResponseMessage.equals("success")) {

                                ArrayList<ProductByCategoryResponse.Data> dataList = response.body().dataList;

                                // An empty or missing dataList adds nothing and leaves the map as
                                // displayPhoneModels cleared it.
                                if (dataList!=null && dataList.size()>0){
                                    for (int i=0;i<dataList.size();i++) {

                                        ProductByCategoryResponse.Data data = dataList.get(i);
                                        int model_id = data.getModel_id();
                                        String model_code = data.getModel_code();
                                        String modalName = data.getModalName();
                                        String modal_code = data.getModal_code();
                                        String n_modal_image = data.getN_new_modal_image();
                                        String n_mask_image = data.getN_mask_image();
                                        String n_new_modal_image = data.getN_new_modal_image();
                                        String n_new_mask_image = data.getN_new_mask_image();
                                        String n_mug_image = data.getN_mug_image();
                                        String web_image = data.getWeb_image();
                                        String description = data.getDescription();
                                        String width = data.getWidth();
                                        String height = data.getHeight();
                                        String display_width = data.getDisplay_width();
                                        String display_height = data.getDisplay_height();
                                        String price = data.getPrice();
                                        String dummy_price = data.getDummy_price();
                                        int image_type = data.getImage_type();
                                        int available_stock = data.getAvailable_stock();
                                        String video_url = data.getVideo_url();

                                        PhoneModel modalData = new PhoneModel();
                                        modalData.setModel_code(model_code);
                                        modalData.setModalName(modalName);
                                        modalData.setModal_code(modal_code);
                                        modalData.setN_modal_image(n_modal_image);
                                        modalData.setN_mask_image(n_mask_image);
                                        modalData.setN_new_modal_image(n_new_modal_image);
                                        modalData.setN_new_mask_image(n_new_mask_image);
                                        modalData.setN_mug_image(n_mug_image);
                                        modalData.setWeb_image(web_image);
                                        modalData.setDescription(description);
                                        modalData.setWidth(width);
                                        modalData.setHeight(height);
                                        modalData.setDisplay_width(display_width);
                                        modalData.setDisplay_height(display_height);
                                        modalData.setPrice(price);
                                        modalData.setDummy_price(dummy_price);
                                        modalData.setImage_type(image_type);
                                        modalData.setAvailable_stock(available_stock);
                                        modalData.setVideo_url(video_url);

                                        // Only in-stock models are kept, keyed by the decimal
                                        // model id, and a repeated id overwrites the earlier
                                        // entry. For example, model 42 with stock 3 is stored
                                        // under "42", while the same model with stock 0 is
                                        // skipped.
                                        if (available_stock>0) {
                                            Constant.tempPhoneModelsByIds.put(String.valueOf(model_id),modalData);
                                        }
                                    }
                                }
                            }

                        }catch (Exception e){


                        }
                    }

                    @Override
                    public void onFailure(Call<ProductByCategoryResponse> call, Throwable t) {


                    }
                });

            } catch (Exception e) {

            }
            // Returns "success" whether or not the call could be built or enqueued.
            return "success";
        }

        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            if (file_url.equals("success") ){
            }

        }
    }

    /**
     * Each call empties the shared model map before starting its own load. Loads run in parallel
     * on the thread pool, and getHomeData calls this once per category id in a loop.
     */
    public static void displayPhoneModels(String modelGroupId) {
        Constant.tempPhoneModelsByIds.clear();
        new progressLoadPhonesModels(modelGroupId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }



    /**
     * Downloads and parses the home category tree. doInBackground returns "done" or "failed", and
     * onPostExecute acts on that value.
     */
    public static class getHomeData extends AsyncTask<String, String, String> {
        public Activity activity;
        HomeModel homeModel;
        SharedPreferences prefs;
        SharedPreferences.Editor edit;
        Childs1 childs1;
        Childs2 childs2;

        /**
         * Constructing the task already clears the shared home lists and maps on the caller's
         * thread, before execute is called. The old data is therefore gone even if the task never
         * runs.
         */
        public getHomeData(Activity activity) {
            this.activity = activity;
            this.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            this.edit = prefs.edit();

            HomeActivity.data_list.clear();
            HomeActivity.giftLines.clear();
            ServiceHelper.categoryIdsList.clear();
            Constant.categoryWiseListHomeData.clear();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(String... f_url) {

            // The POST runs on the worker thread. A null result stands for any transport or HTTP
            // failure and ends the task as "failed".
            String result = ServiceHelper.makeServiceCall_POST(APIUrls.MAIN_URL_NEW);


            // These two lists are created once per run and shared by every "Phone Case" entry, so
            // each HomeModel added below references the same growing lists.
            ArrayList<Childs1> list_childs_1 = new ArrayList<>();
            list_childs_1.clear();
            ArrayList<Childs2> list_childs_2 = new ArrayList<>();
            list_childs_2.clear();
            ArrayList<String> al_id = new ArrayList<>();
            al_id.clear();
            ArrayList<String> data_name = new ArrayList<>();
            data_name.clear();
            ArrayList<String> al_app_image = new ArrayList<>();
            al_app_image.clear();
            ArrayList<String> al_app_thumb_image = new ArrayList<>();
            al_app_thumb_image.clear();
            ArrayList<String> al_web_image = new ArrayList<>();
            al_web_image.clear();
            ArrayList<String> al_web_thumb_image = new ArrayList<>();
            al_web_thumb_image.clear();
            ArrayList<String> al_description = new ArrayList<>();
            al_description.clear();
            ArrayList<String> al_cod_available = new ArrayList<>();
            al_cod_available.clear();
            ArrayList<String> al_parent_id = new ArrayList<>();
            al_parent_id.clear();
            ArrayList<String> al_level = new ArrayList<>();
            al_level.clear();


            // Any non-null text, even an empty body, goes on to JSON parsing; if it is not valid
            // JSON, the JSONException ends the task as "failed".
            if (result == null) {
                return "failed";
            } else {
                try {

                    JSONObject jObj = new JSONObject(result);


                    String ResponseCodeValue = jObj.getString("ResponseCode");
                    String ResponseMessageValue = jObj.getString("ResponseMessage");


                    homeModel = new HomeModel();
                    homeModel.setResponseCode(ResponseCodeValue);
                    homeModel.setResponseMessage(ResponseMessageValue);

                    // Both values must match exactly: a code other than "1" or a message other
                    // than "success" fails the whole load.
                    if (ResponseCodeValue.equals("1") && ResponseMessageValue.equals("success")) {
                        try {
                            JSONArray all_childsVAlue = jObj.getJSONArray("all_childs");
                            // An empty array passes with nothing added, and the result is still
                            // "done".
                            if (all_childsVAlue != null && all_childsVAlue.length() > 0) {
                                for (int i = 0; i < all_childsVAlue.length(); i++) {
                                    // A fresh HomeModel is made for each top-level entry, but only
                                    // "Phone Case" entries are added to data_list.
                                    homeModel = new HomeModel();

                                    JSONObject jObj_Result1 = all_childsVAlue.getJSONObject(i);

                                    int id = jObj_Result1.getInt("id");
                                    final String name = jObj_Result1.getString("name");

                                    // Exact, case-sensitive match; every other top-level category
                                    // takes the else branch.
                                    if (name.equals("Phone Case")) {
                                        final String app_image = jObj_Result1.getString("app_image");
                                        final String app_thumb_image = jObj_Result1.getString("app_thumb_image");
                                        final String web_image = jObj_Result1.getString("web_image");
                                        final String web_thumb_image = jObj_Result1.getString("web_thumb_image");
                                        final String description = jObj_Result1.getString("description");
                                        final int cod_available = jObj_Result1.getInt("cod_available");
                                        final int parent_id = jObj_Result1.getInt("parent_id");
                                        final int level = jObj_Result1.getInt("level");

                                        Childs1 childs1 = new Childs1();
                                        childs1.setId(id);
                                        childs1.setName(name);
                                        childs1.setApp_image(app_image);
                                        childs1.setApp_thumb_image(app_thumb_image);
                                        childs1.setWeb_image(web_image);
                                        childs1.setWeb_thumb_image(web_thumb_image);
                                        childs1.setDescription(description);
                                        childs1.setCod_available(cod_available);
                                        childs1.setParent_id(parent_id);
                                        childs1.setLevel(level);
                                        list_childs_1.add(childs1);
                                        homeModel.setChilds1(childs1);

                                        JSONArray all_childsVAlue2 = jObj_Result1.getJSONArray("all_childs");
                                        if (all_childsVAlue2 != null && all_childsVAlue2.length() > 0) {
                                            for (int j = 0; j < all_childsVAlue2.length(); j++) {

                                                JSONObject jObj_Result2 = all_childsVAlue2.getJSONObject(j);

                                                int idd = jObj_Result2.getInt("id");

                                                // Each id recorded here later triggers one
                                                // phone-model load in onPostExecute. Duplicate ids
                                                // are kept, so they trigger duplicate loads.
                                                categoryIdsList.add(String.valueOf(idd));

                                                final String namee = jObj_Result2.getString("name");



                                                // The key is the lowercased name with spaces
                                                // removed, so "Red Cases" with id 12 maps "redcases"
                                                // to "12". A later name that collapses to the same
                                                // key overwrites it.
                                                Constant.categoryWiseListHomeData.put(namee.toLowerCase().replaceAll(" ",""),String.valueOf(idd));

                                                final String app_imagee = jObj_Result2.getString("app_image");
                                                final String app_thumb_imagee = jObj_Result2.getString("app_thumb_image");
                                                final String web_imagee = jObj_Result2.getString("web_image");
                                                final String web_thumb_imagee = jObj_Result2.getString("web_thumb_image");
                                                final String descriptionee = jObj_Result2.getString("description");
                                                final int cod_availablee = jObj_Result2.getInt("cod_available");
                                                final int parent_idd = jObj_Result2.getInt("parent_id");
                                                final int levell = jObj_Result2.getInt("level");


                                                Childs2 childs2 = new Childs2();
                                                childs2.setId(idd);
                                                childs2.setName(namee);

                                                childs2.setApp_image(app_imagee);
                                                childs2.setApp_thumb_image(app_thumb_imagee);
                                                childs2.setWeb_image(web_imagee);
                                                childs2.setWeb_thumb_image(web_thumb_imagee);
                                                childs2.setDescription(descriptionee);
                                                childs2.setCod_available(cod_availablee);
                                                childs2.setParent_id(parent_idd);
                                                childs2.setLevel(levell);
                                                list_childs_2.add(childs2);
                                                homeModel.setChilds2(childs2);

                                            }
                                            //sub 1 set data
                                            homeModel.setList_childs_2(list_childs_2);
                                        }
                                        //parent
                                        homeModel.setList_childs_1(list_childs_1);
                                        // Added only after its sub-categories are parsed, so a
                                        // failure inside the inner loop leaves this entry out.
                                        HomeActivity.data_list.add(homeModel);

                                    } else {
                                        // Non-phone categories are keyed the same way, and Gson
                                        // decodes their children straight into Childs2 objects. A
                                        // missing all_childs array throws and fails the whole
                                        // load.
                                        Constant.categoryWiseListHomeData.put(name.toLowerCase().replaceAll(" ",""),String.valueOf(id));
                                        HomeActivity.giftLines.put(name, new Gson().<ArrayList<Childs2>>fromJson(jObj_Result1.getJSONArray("all_childs").toString(), new TypeToken<ArrayList<Childs2>>(){}.getType()));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any parsing error aborts with "failed", even after data_list has
                            // been partly filled; onPostExecute clears it in that case.
                            return "failed";
                        }
                    } else {
                        return "failed";
                    }

                } catch (JSONException e) {
                    return "failed";
                }
            }

            return "done";
        }

        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            try {
                // On failure the shared lists are emptied so a partly parsed tree is never shown.
                // loadHomeData is still called, with the empty list.
                if (file_url.equals("failed")) {
                    Toast.makeText(activity, "Error fetching home data", Toast.LENGTH_SHORT).show();
                    HomeActivity.data_list.clear();
                    HomeActivity.giftLines.clear();
                    HomeActivity.activity.loadHomeData(HomeActivity.data_list);
                } else {

                    // The flag is set before the follow-up loads start, so it does not mean the
                    // phone models are available yet.
                    HomeActivity.loadedHomeData=true;

                    try {
                        Constant.listFromNonCiyaShop.clear();
                        // Copies the entries into a separate list, so later clears of data_list do
                        // not empty it.
                        Constant.listFromNonCiyaShop.addAll(HomeActivity.data_list);
                    }
                    catch (Exception e){

                    }

                    HomeActivity.activity.loadHomeData(HomeActivity.data_list);


                    //call again for all phone models

                    if (categoryIdsList.size()>0){
                        // Starts one load per sub-category id, all from this loop, without waiting
                        // for any to finish.
                        for (String modelGroupId:categoryIdsList){
                            displayPhoneModels(modelGroupId);
                        }
                    }

                    // Both branches schedule the same call, so the stored finderSuccess flag does
                    // not change the outcome.
                    boolean deviceIsFOUND =  prefs.getBoolean("finderSuccess",false);

                    if (deviceIsFOUND){

                        // The Handler is bound to the looper of the main thread, where
                        // onPostExecute runs. After 5000 ms, DeviceFinder receives the same map
                        // object, so it sees only the models that have arrived by then; nothing
                        // waits for the loads.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DeviceFinder.findCurrentDevice(activity,Constant.tempPhoneModelsByIds);
                            }
                        },5000);

                    }else{

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DeviceFinder.findCurrentDevice(activity,Constant.tempPhoneModelsByIds);
                            }
                        },5000);



                    }

                }

            }catch (Exception e){

            }

        }
    }

    /**
     * The constructor empties both Constant id lists. doInBackground makes no request and returns
     * "failed", and onPostExecute adds nothing, so running the task only clears those lists.
     */
    public static class getDontShowProductsIds extends AsyncTask<String, String, String> {
        public Activity activity;
        SharedPreferences prefs;
        SharedPreferences.Editor edit;

        public getDontShowProductsIds(Activity activity) {
            this.activity = activity;
            Constant.dontShowProductsIds.clear();
            Constant.dontShowProductsIdsInteger.clear();
            this.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            this.edit = prefs.edit();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(String... f_url) {
            return "failed";
        }

        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
        }
    }

    /**
     * doInBackground makes no request and returns "failed", and onPostExecute adds nothing; the
     * constructor only reads the default preferences.
     */
    public static class getOnlineShopUrl extends AsyncTask<String, String, String> {
        public Activity activity;
        SharedPreferences prefs;
        SharedPreferences.Editor edit;

        public getOnlineShopUrl(Activity activity) {
            this.activity = activity;
            this.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            this.edit = prefs.edit();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(String... f_url) {
            return "failed";
        }

        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
        }
    }
}
