/*
 * Shows background images fetched from a remote service in a three-column grid. onCreate sets up
 * the toolbar and preferences and requests info-page data. If the device is online, it starts
 * getBackgroundImagesFromServer, which clears the shared backgroundList and queues a Retrofit
 * request. When a successful response arrives, the callback fills backgroundList with
 * BackgroundModel items and attaches an adapter and grid layout to the recycler view. A static
 * field points to the latest instance and is cleared only by that same instance's onDestroy.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.galnotra.mobile.cover.photo.BackgroundImagesResponse;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.StickersInterface;
import com.galnotra.mobile.cover.photo.customview.GridSpacingItemDecoration;
import com.galnotra.mobile.cover.photo.helper.APIUrls;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Constant;
import com.galnotra.mobile.cover.photo.utils.Utils;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Background Image Activity
 * Displays the background images loaded from the api in a grid.
 */
public class BackgroundImageActivity extends BaseActivity {
    /**
     * Set to the most recently created instance in onCreate and cleared when that instance is destroyed.
     */
    public static BackgroundImageActivity referenceBackgroundActivity;
    /**
     * Looked up only when image data arrives, so it stays null if the request fails or returns no
     * items.
     */
    RecyclerView recyclerView;
    /**
     * This default is replaced in onCreate; getStringExtra gives null when the intent has no such
     * extra.
     */
    String fromWhere = "EditActivity";
    /**
     * Filled by the response callback and passed to the adapter, so the adapter and this list
     * share the same items.
     */
    ArrayList<BackgroundModel> backgroundList = new ArrayList<>();
    BackgroundImageAdapter adapter;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_image);
        // Replaces any previous instance, so only the most recently created activity is reachable
        // through the static field.
        referenceBackgroundActivity = this;
        fromWhere = getIntent().getStringExtra("fromWhere");
        String title = "Background Images";
        settvTitle(title);
        setToolbarTheme();
        setScreenLayoutDirection();
        showProgress("");
        dismissProgress();
        hideSearchNotification();
        showBackButton();
        infoPages();
        setToolBarTheme();
        setTheme();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A single editor is created up front and kept in the field.
        edit = prefs.edit();
        //background images from api
        if (Utils.isInternetConnected(this)) {
            new getBackgroundImagesFromServer(BackgroundImageActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public void setToolBarTheme() {
        try {
            Drawable myFabSrc = getResources().getDrawable(R.drawable.account_bg);
            // Color.parseColor throws on a malformed stored color, and the empty catch turns that
            // into a silent no-op.
            myFabSrc.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
            boolean rewardPointActive = Constant.IS_REWARD_POINT_ACTIVE;
        } catch (Exception e) {
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {

        // A negative attribute id in a state list means "not in that state", so the first row
        // matches unchecked views and the second matches checked ones.
        int[][] states = new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}};
        int[] color = new int[]{Color.GRAY, Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))};
        int[] transparent = new int[]{Color.GRAY, Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))};
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void infoPages() {
        if (Utils.isInternetConnected(this)) {
            // The info-page request is sent only while Constant.INFO_PAGE_DATA is still the empty
            // string.
            if (Constant.INFO_PAGE_DATA.equals(""))
                new PostApi(this, "info_pages", this, getlanuage()).callPostApi(new URLS().INFO_PAGES, "");
        } else {
            // Offline users get this toast instead of any request.
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Clears the static field only if it still points to this instance, so destroying an older
        // activity does not erase a newer one.
        if (referenceBackgroundActivity == this) {
            referenceBackgroundActivity = null;
        }
        super.onDestroy();
    }


    /***
     * get background images from api
     */
    public class getBackgroundImagesFromServer extends AsyncTask<String, String, String> {
        public Activity activity;

        /**
         * The list is cleared when the task is built, before it runs, so a second fetch starts
         * from an empty list instead of adding duplicates.
         */
        public getBackgroundImagesFromServer(Activity mActivity) {
            activity = mActivity;
            backgroundList.clear();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            // Returned unchanged whatever happens to the request, since the actual result arrives
            // later through the callback.
            String response = "done";

            try {
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(APIUrls.MAIN_BACKGROUND_IMAGE_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                StickersInterface service = retrofit.create(StickersInterface.class);

                // The page number is sent as a text/plain body part with value 0, so only that one
                // page is requested.
                RequestBody page = RequestBody.create(MediaType.parse("text/plain"), "0");
                Call<BackgroundImagesResponse> call = service.getAllBackgrounds(page);
                // enqueue returns at once and Retrofit on Android runs the callback on the main
                // thread, so doInBackground finishes before any data arrives and the view setup
                // below is on the UI thread.
                call.enqueue(new retrofit2.Callback<BackgroundImagesResponse>() {
                    @Override
                    public void onResponse(Call<BackgroundImagesResponse> call, Response<BackgroundImagesResponse> response) {
                        BackgroundImagesResponse mResponse;

                        try {
                            // On an unsuccessful HTTP status body() is null, so this line throws
                            // and the catch below swallows it, leaving the grid empty.
                            if (response.body().success) {
                                mResponse = response.body();

                                ArrayList<BackgroundImagesResponse.Data> list = mResponse.list;

                                if (list != null && list.size() > 0) {

                                    // Copies id, full image and thumbnail path from each response
                                    // item into a BackgroundModel.
                                    for (BackgroundImagesResponse.Data obj : list) {
                                        int id = obj.getId();
                                        String n_image = obj.getN_image();
                                        String n_thumb_image = obj.getN_thumb_image();

                                        BackgroundModel backgroundImgModel = new BackgroundModel();
                                        backgroundImgModel.setId(id);
                                        backgroundImgModel.setN_image(n_image);
                                        backgroundImgModel.setN_thumb_image(n_thumb_image);
                                        backgroundList.add(backgroundImgModel);

                                    }

                                    if (backgroundList != null && backgroundList.size() > 0) {

                                        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
                                        adapter = new BackgroundImageAdapter(BackgroundImageActivity.this, backgroundList, fromWhere);

                                        // Three columns, the same span count passed to the spacing
                                        // decoration.
                                        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(BackgroundImageActivity.this, 3);
                                        recyclerView.setLayoutManager(mLayoutManager);
                                        // dpToPx(5) converts the 5dp gap to pixels for the current
                                        // screen density.
                                        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, dpToPx(5), true));
                                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                                        recyclerView.setAdapter(adapter);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                    // A network or parsing failure is dropped without feedback, leaving the screen
                    // blank.
                    @Override
                    public void onFailure(Call<BackgroundImagesResponse> call, Throwable t) {
                    }
                });
            } catch (Exception e) {
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs as soon as the request is queued, not when its response arrives.
            super.onPostExecute(result);
        }
    }

}
