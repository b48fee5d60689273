/*
 * Shows a two-column grid of case categories fetched from a server, with a search box that filters
 * the grid by name. onCreate sets up the toolbar, requests info pages if none are stored yet, and,
 * when a connection exists, starts getAllCategoryFromServer on the thread pool. That task builds a
 * Retrofit client and queues the request. Its callback turns each returned child, except two
 * excluded names, into a CaseCategoryModel in the shared list, then creates the adapter and
 * attaches it to the RecyclerView. Text typed into the search box reaches the adapter's filter
 * only once that adapter exists, and touch dispatch hides the soft keyboard when a press lands
 * outside the focused EditText.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.galnotra.mobile.cover.photo.CaseCategoryResponse;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.GridSpacingItemDecoration;
import com.galnotra.mobile.cover.photo.helper.APIUrls;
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

public class CaseCategoryActivity extends BaseActivity {

    /**
     * Shared by the task and the adapter: the task's constructor clears it, the response callback
     * appends to it, and the adapter keeps this same list object as its backing list.
     */
    ArrayList<CaseCategoryModel> categoryModelArrayList = new ArrayList<>();
    CaseCategoryAdapter adapter;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    RecyclerView recyclerView;
    public String fromWhere;
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy only when it
     * still points at this instance and the activity is finishing.
     */
    public static CaseCategoryActivity caseCategoryActivityActivity;
    private SearchEditText search;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_category);

        caseCategoryActivityActivity = this;
        // Passed unchanged to the adapter and from there into each CaseListActivity intent; it is
        // null when the launching intent carries no such extra.
        fromWhere = getIntent().getStringExtra("fromWhere");
        settvTitle("Online Shop");
        setToolbarTheme();
        setScreenLayoutDirection();
        showProgress("");
        dismissProgress();
        hideSearchNotification();
        showBackButton();
        infoPages();
        setToolBarTheme();
        setTheme();
        prefs = PreferenceManager.getDefaultSharedPreferences(CaseCategoryActivity.this);
        edit = prefs.edit();


        // Offline, no request is sent and adapter stays null, so the grid is empty and typing in
        // the search box has no effect.
        if (Utils.isInternetConnected(this)) {
            // The task's constructor runs here on the main thread and clears the category list
            // before any background work starts.
            new getAllCategoryFromServer(CaseCategoryActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            Toast.makeText(getApplicationContext(), R.string.internet_not_working, Toast.LENGTH_SHORT).show();
        }

        //search filter image
        search = (SearchEditText) findViewById(R.id.query);
        search.clearFocus();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter exists only after a successful response, so text typed before then
                // is not filtered, even later.
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Tints the account_bg drawable with the stored APP_COLOR in OVERLAY mode, falling back to
     * #2772ef; any exception, such as the one Color.parseColor throws for an unreadable colour
     * string, is swallowed.
     */
    public void setToolBarTheme() {
        try {
            Drawable currentImage = getResources().getDrawable(R.drawable.account_bg);
            currentImage.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
            if (Constant.IS_REWARD_POINT_ACTIVE) {
            } else {
            }
        } catch (Exception e) {

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        // In Android state lists a negated attribute matches when that state is off, so the first
        // entry is the unchecked state and pairs with the first colour in each array below.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };
        int[] colors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))
        };
        int[] tabColors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef")),
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The request is sent only while Constant.INFO_PAGE_DATA equals the empty string and a
     * connection exists; offline, this toast shows in addition to the one from onCreate.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(CaseCategoryActivity.this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                PostApi postApi = new PostApi(CaseCategoryActivity.this, "info_pages", CaseCategoryActivity.this, getlanuage());
                postApi.callPostApi(new URLS().INFO_PAGES, "");
            }
        } else {
            Toast.makeText(CaseCategoryActivity.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Comparing with this stops an older instance's destruction from clearing a newer
        // instance's reference, and the isFinishing check leaves the reference set when the
        // activity is destroyed without finishing.
        if (caseCategoryActivityActivity == this && isFinishing()) {
            caseCategoryActivityActivity = null;
        }
        super.onDestroy();
    }

    //check keyboard is visible or not and hide keyboard
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is examined, and every event is still passed to the superclass, so
        // normal touch handling is unaffected.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Compares the event coordinates with the field's bounds from getLocationInWindow; for
     * example, a field at (20,100) sized 300 by 50 spans 20 to 320 across and 100 to 150 down, so
     * a touch at (50,200) is outside, focus is cleared and true is returned. The comparisons are
     * strict, so a touch exactly on an edge counts as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // touch inside the focused field
                return false;
            }

            // Focus is cleared before returning, so the field loses focus even when hideKeyboard
            // later finds no window token.
            v.clearFocus();
            // touch outside the focused field
            return true;
        }
        return false;
    }

    private void hideKeyboard(IBinder windowToken) {
        // A null token means the view is not attached to a window, and then no hide request is
        // made.
        if (windowToken != null) {
            InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The background step only builds and queues the Retrofit call and then returns, so
     * onPostExecute runs before any response arrives; the list and the grid are filled later, in
     * the Retrofit callback.
     */
    public class getAllCategoryFromServer extends AsyncTask<String, String, String> {
        public Activity activity;
        CaseCategoryResponse responseMain;

        public getAllCategoryFromServer(Activity activity) {
            this.activity = activity;
            categoryModelArrayList.clear();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Three plain-text request bodies carry the values 10, created_at and 1 as the
                // page, order and status arguments of CASE_CATEGORY.
                RequestBody page = RequestBody.create(MediaType.parse("text/plain"), "10");
                RequestBody orderBy = RequestBody.create(MediaType.parse("text/plain"), "created_at");
                RequestBody status = RequestBody.create(MediaType.parse("text/plain"), "1");

                // A new Retrofit instance is built on each run, and Gson converts the JSON reply
                // into CaseCategoryResponse.
                Retrofit retrofit =
                        new Retrofit.Builder()
                                .baseUrl(APIUrls.SERVER_PATH_FOR_CASE_CATEGORY)
                                .addConverterFactory(GsonConverterFactory.create())
                                .build();
                OTPVerificationInterface api = retrofit.create(OTPVerificationInterface.class);
                Call<CaseCategoryResponse> call = api.CASE_CATEGORY(page, orderBy, status);
                // enqueue returns at once, and on Android Retrofit delivers these callbacks on the
                // main thread, which is why views can be created inside onResponse.
                call.enqueue(new Callback<CaseCategoryResponse>() {
                    @Override
                    public void onResponse(Call<CaseCategoryResponse> call, Response<CaseCategoryResponse> response) {
                        try {
                            // body() is null for a non-success HTTP status, and then nothing is
                            // added and no grid is built.
                            CaseCategoryResponse res = response.body();
                            responseMain = res;
                            if (responseMain != null) {
                                if (responseMain.allChildsList != null && responseMain.allChildsList.size() > 0) {
                                    for (CaseCategoryResponse.AllChild allChilds : responseMain.allChildsList) {
                                        // Children named exactly Set Your Photo or Most Popular
                                        // are skipped, and the match is case-sensitive; a child
                                        // with a null name throws here, and the catch below then
                                        // drops the remaining children and the grid setup.
                                        if (!allChilds.name.equals("Set Your Photo") && !allChilds.name.equals("Most Popular")) {

                                            String n_image, n_thumb_image, platform;
                                            n_image = allChilds.n_image;
                                            n_thumb_image = allChilds.n_thumb_image;
                                            platform = allChilds.platform;

                                            CaseCategoryModel caseCategoryModel = new CaseCategoryModel();
                                            caseCategoryModel.setId(allChilds.id);
                                            caseCategoryModel.setName(allChilds.name);
                                            caseCategoryModel.setN_image(n_image);
                                            caseCategoryModel.setN_thumb_image(n_thumb_image);
                                            caseCategoryModel.setPlatform(platform);
                                            categoryModelArrayList.add(caseCategoryModel);
                                        }
                                    }
                                    // The grid is built only if at least one category passed the
                                    // name check; otherwise the screen stays empty and adapter
                                    // stays null.
                                    if (categoryModelArrayList != null && categoryModelArrayList.size() > 0) {
                                        recyclerView = findViewById(R.id.recycler_view);
                                        adapter = new CaseCategoryAdapter(CaseCategoryActivity.this, categoryModelArrayList, fromWhere);
                                        // Two columns, matching the span count of 2 given to the
                                        // spacing decoration, whose 5 dp gap dpToPx converts to
                                        // pixels.
                                        GridLayoutManager layoutManager = new GridLayoutManager(CaseCategoryActivity.this, 2);
                                        recyclerView.setLayoutManager(layoutManager);
                                        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(5), true));
                                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                                        recyclerView.setAdapter(adapter);
                                    }
                                }
                            }
                        } catch (Exception w) {

                        }
                    }

                    @Override
                    public void onFailure(Call<CaseCategoryResponse> call, Throwable t) {
                        // A network or conversion failure shows a fixed toast and leaves the list
                        // as it was.
                        Toast.makeText(getApplicationContext(), "Something goes wrong", Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {

            }
            // This value does not reflect the request outcome, which arrives later through the
            // callback.
            return "done";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                if (result.equals("failed")) {
                    Toast.makeText(activity, "Error fetching Category", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {

            }
        }
    }
}
