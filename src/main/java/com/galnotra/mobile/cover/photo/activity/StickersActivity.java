/*
 * Shows sticker categories in a four-column grid. onCreate sets up the toolbar and, when the
 * device is online, starts getStickerFromServer. That task builds a Retrofit client and enqueues a
 * request. The callback converts each returned category, with its stickers, into StickerModel and
 * SubStickerModel objects in the shared stickersList, then attaches a StickerAdapter to the
 * RecyclerView. Because enqueue returns at once, onPostExecute can run before the reply arrives
 * and find the list empty; in that case the grid is built from the callback instead. The fromWhere
 * extra from the launching intent is handed on to the adapter.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorFilter;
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
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.StickersInterface;
import com.galnotra.mobile.cover.photo.StickersResponse;
import com.galnotra.mobile.cover.photo.customview.GridSpacingItemDecoration;
import com.galnotra.mobile.cover.photo.helper.APIUrls;
import com.galnotra.mobile.cover.photo.model.StickerModel;
import com.galnotra.mobile.cover.photo.model.SubStickerModel;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Constant;
import com.galnotra.mobile.cover.photo.utils.Utils;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StickersActivity extends BaseActivity{
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    RecyclerView recyclerView;
    StickerAdapter adapter;
    /**
     * The default is replaced in onCreate by the intent extra. That extra is null when the caller
     * did not set it.
     */
    String fromWhere = "EditActivity";
    /**
     * Shared by the task constructor, which clears it, and the response callback, which fills it.
     * Both run on the main thread.
     */
    ArrayList<StickerModel> stickersList = new ArrayList<StickerModel>();

    /**
     * Set in onCreate, so it points to the most recently created instance.
     */
    public static StickersActivity referenceStickerActivity;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickers);
        referenceStickerActivity = StickersActivity.this;

        // getStringExtra returns null when the extra is absent, and that null overwrites the
        // "EditActivity" default.
        fromWhere = getIntent().getStringExtra("fromWhere");
        settvTitle("Stickers");
        setToolbarTheme();
        setScreenLayoutDirection();
        showProgress("");
        dismissProgress();
        hideSearchNotification();
        showBackButton();
        infoPages();
        setToolBarTheme();
        setTheme();



        prefs = PreferenceManager.getDefaultSharedPreferences(StickersActivity.this);
        edit = prefs.edit();


        // When offline, no request is made and the grid stays empty. infoPages, called above,
        // shows the "no internet" toast in that case.
        if (Utils.isInternetConnected(StickersActivity.this)) {
            // THREAD_POOL_EXECUTOR lets this task run in parallel instead of queuing behind other
            // AsyncTasks on the default serial executor.
            new getStickerFromServer(StickersActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    /**
     * Runs the Retrofit setup off the main thread. The HTTP call itself is asynchronous through
     * enqueue, so doInBackground returns as soon as the call is queued.
     */
    public class getStickerFromServer extends AsyncTask<String, String, String> {
        public Activity activity;


        public getStickerFromServer(Activity activity) {
            this.activity = activity;
            // Runs on the thread that builds the task, which is the main thread here. Each fetch
            // therefore starts from an empty list, and items from a previous fetch are not
            // duplicated.
            stickersList.clear();

        }

        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected String doInBackground(String... args) {
            try {


                // A new Retrofit instance is built for each task. Gson maps the JSON reply onto
                // StickersResponse.
                Retrofit retrofitsticker = new Retrofit.Builder()
                        .baseUrl(APIUrls.MAIN_STICKER_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                RequestBody catidd = RequestBody.create(MediaType.parse("text/plain"), "0");
                StickersInterface apiStickers = retrofitsticker.create(StickersInterface.class);

                Call<StickersResponse> call = apiStickers.getAllStickers(catidd);

                // On Android, Retrofit delivers enqueue callbacks on the main thread. That is why
                // the toasts and RecyclerView setup below can run directly inside onResponse.
                call.enqueue(new Callback<StickersResponse>() {
                    @Override
                    public void onResponse(Call<StickersResponse> call, Response<StickersResponse> response) {

                        try {
                            // A null body (for example on a non-2xx reply) or a null message
                            // throws here. The catch below reports it with an error toast.
                            if (response.body().ResponseMessage.equals("success")) {
                                ArrayList<StickersResponse.Data> data = response.body().dataList;
                                // An empty data list adds nothing and shows no toast, so the
                                // screen stays blank.
                                if (data.size() > 0) {

                                    for (StickersResponse.Data data2 : data) {
                                        int catId = data2.getId();
                                        String name = data2.getName();
                                        String image = data2.getN_image();
                                        String n_image = data2.getN_image();
                                        String n_thumb_image = data2.getN_thumb_image();


                                        StickerModel item = new StickerModel();
                                        item.setId(catId);
                                        item.setName(name);
                                        item.setImage(image);
                                        item.setN_image(n_image);
                                        item.setN_thumb_image(n_thumb_image);

                                        // Created for every category, even one with no stickers,
                                        // so setSubStickers always gets a non-null list.
                                        ArrayList<SubStickerModel> stickerListNew = new ArrayList<SubStickerModel>();
                                        ArrayList<StickersResponse.Data.Stickers> stickerList = data2.getStickersList();
                                        // A null sticker list throws here, and the outer catch
                                        // turns that into the error toast.
                                        if (stickerList.size() > 0) {

                                            for (StickersResponse.Data.Stickers sticker : stickerList) {
                                                int mainCatID = sticker.getId();
                                                int subCatId = sticker.getSticker_catid();
                                                String image1 = sticker.getN_image();
                                                String n_image1 = sticker.getN_image();
                                                String n_thumb_image1 = sticker.getN_thumb_image();

                                                SubStickerModel subCatitem = new SubStickerModel();
                                                subCatitem.setId(mainCatID);
                                                // The numeric category id is stored as its decimal
                                                // string, for example 7 becomes "7", because this
                                                // setter takes a String.
                                                subCatitem.setSticker_catid(String.valueOf(subCatId));
                                                subCatitem.setImage(image1);
                                                subCatitem.setN_image(n_image1);
                                                subCatitem.setN_thumb_image(n_thumb_image1);
                                                stickerListNew.add(subCatitem);
                                            }
                                        }
                                        item.setSubStickers(stickerListNew);
                                        stickersList.add(item);

                                    }

                                    if (stickersList != null && stickersList.size() > 0) {
                                        // Builds the grid only after every category has been
                                        // added, so the adapter sees the full list at once.
                                        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
                                        adapter = new StickerAdapter(StickersActivity.this, stickersList, fromWhere);
                                        GridLayoutManager mLayoutManager = new GridLayoutManager(StickersActivity.this, 4);
                                        recyclerView.setLayoutManager(mLayoutManager);
                                        // The decoration's column count of 4 matches the
                                        // GridLayoutManager span. Both need to change together.
                                        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, dpToPx(2), true));
                                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                                        recyclerView.setAdapter(adapter);

                                    }

                                }


                            } else {
                                // Shown when the request succeeded but the body's ResponseMessage
                                // is anything other than "success".
                                Toast.makeText(activity, "Error fetching stickers", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            Toast.makeText(activity, "Error fetching stickers", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<StickersResponse> call, Throwable t) {
                        // Called when the request fails before a response is received, for example
                        // no connection or a timeout.
                        Toast.makeText(activity, "Error fetching stickers", Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (Exception e) {
                // Reached only if building the client or queuing the call throws. onPostExecute
                // then shows the error toast.
                return "failed";
            }
            // "done" means only that the call was queued, not that any stickers arrived.
            return "done";
        }


        protected void onPostExecute(String doc) {

            super.onPostExecute(doc);
            try {
                // doc is always one of the two literals returned above, so it is never null here.
                if (doc.equals("failed")) {
                    Toast.makeText(activity, "Error fetching stickers", Toast.LENGTH_SHORT).show();
                } else {

                    // Builds the grid only if the callback has already filled the list. Otherwise
                    // the callback builds it when the reply arrives.
                    if (stickersList != null && stickersList.size() > 0) {
                        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
                        adapter = new StickerAdapter(StickersActivity.this, stickersList, fromWhere);
                        GridLayoutManager mLayoutManager = new GridLayoutManager(StickersActivity.this, 4);
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, dpToPx(2), true));
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(adapter);
                    }

                }
            } catch (Exception e) {
            }

        }

    }




    /**
     * Tints the account_bg drawable with the app colour from preferences, falling back to
     * "#2772ef", using an OVERLAY colour filter.
     */
    public void setToolBarTheme() {
        try {
            Drawable background = getResources().getDrawable(R.drawable.account_bg);
            // Color.parseColor throws IllegalArgumentException on an unparsable stored value. The
            // surrounding catch swallows it and leaves the drawable untinted.
            ColorFilter filter = new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY);
            background.setColorFilter(filter);
            if (Constant.IS_REWARD_POINT_ACTIVE) {
            } else {
            }

        } catch (Exception ex) {

        }

    }

    /**
     * Builds colour-state data from the saved colours. parseColor is not inside a try here, so an
     * unparsable stored colour throws out of setTheme and therefore out of onCreate.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {

        // A negated attribute means "state not set". Row 0 (unchecked) pairs with index 0 of each
        // colour array, which is gray, and row 1 (checked) pairs with index 1, the app colour.
        int[][] states = new int[][]{new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked} // checked
        };
        int[] colors = new int[]{Color.GRAY, Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))};

        int[] transColors = new int[]{Color.GRAY, Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))};
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Requests the info pages only while Constant.INFO_PAGE_DATA is empty, so once it holds data,
     * later screens skip the call.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(StickersActivity.this)) {

            if (Constant.INFO_PAGE_DATA.equals("")) {
                PostApi mPostApi = new PostApi(StickersActivity.this, "info_pages", this, getlanuage());
                mPostApi.callPostApi(new URLS().INFO_PAGES, "");
            }


        } else {
            Toast.makeText(StickersActivity.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

}
