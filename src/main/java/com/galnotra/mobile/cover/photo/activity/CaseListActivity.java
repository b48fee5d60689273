/*
 * Lists the cases of one category in a three-column grid and pages more in as the user scrolls.
 * onCreate reads the category from the intent and starts getAllCasesFromServer, whose response
 * fills caseList and only then creates the adapter and grid layout. The scroll listener calls
 * loadMore when the last item is fully visible. loadMore appends a null placeholder and, after a
 * delay, either marks the list fully loaded or starts fetchNextCases for the next page. Both tasks
 * share caseList, initial_page_number and totalPagesAvailable, and isLoading keeps a second page
 * request from starting while one is pending.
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
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.galnotra.mobile.cover.photo.CaseImageResponse;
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
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shows one category's cases in a three-column grid, loading further pages from the server as the
 * user scrolls to the last item. The static reference is set in onCreate and cleared in onDestroy;
 * isLoadedAll lives past this instance and is reset in onCreate.
 */
public class CaseListActivity extends BaseActivity {
    public static CaseListActivity referenceCaseListActivity;
    /**
     * Backing list of the adapter; while a page request is pending its last entry is a null
     * placeholder, so its size can exceed the number of real cases by one.
     */
    ArrayList<CaseModel> caseList = new ArrayList<>();
    public String fromWhere;
    String CASE_LIST_URL;
    /**
     * Set when a page load starts and cleared by removeLoadingPlaceholder or a successful
     * next-page response; the scroll listener ignores scrolling while it is true.
     */
    boolean isLoading = false;
    /**
     * Holds the page number the server last reported, not a counter kept here. It starts at 0, so
     * the first request sends page 0, and loadMore asks for this value plus one.
     */
    public int initial_page_number = 0;
    /**
     * Total page count from the latest response; loadMore stops paging once initial_page_number
     * reaches it, and it stays 0 until a response arrives.
     */
    public int totalPagesAvailable = 0;
    SharedPreferences.Editor edit;
    SharedPreferences prefs;
    private int previousTotal = 0;
    private boolean loading = true;
    private int visibleThreshold = 5;
    int firstVisibleItem, visibleItemCount, totalItemCount, lastVisibleItem;
    private int currentPage = 1;
    RecyclerViewPositionHelper mRecyclerViewHelper;
    public static boolean isLoadedAll = false;
    public int category_id;
    /**
     * Staging list for one next page: filled in fetchNextCases' response, copied into caseList,
     * then cleared, so it is empty between requests.
     */
    ArrayList<CaseModel> tempCasesList = new ArrayList<>();
    RecyclerViewAdapter recyclerViewAdapter;
    public static String TAG = "EndlessScrollListener";
    RecyclerView recyclerView;

    /**
     * Reads the category, sets up the toolbar and theme, installs the scroll listener and then
     * requests the first page. The listener is added before any adapter or layout manager exists,
     * which matters for how onScrolled behaves until the first page arrives.
     */
    @TargetApi(16)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_list);
        referenceCaseListActivity = this;
        caseList.clear();
        // When the "model" extra is missing, the title is not set and category_id stays 0, so the
        // request is sent with category 0.
        CaseCategoryModel caseCategoryModel = (CaseCategoryModel) getIntent().getSerializableExtra("model");
        fromWhere = getIntent().getStringExtra("fromWhere");
        isLoadedAll = false;
        // The first page is requested only when a connection is reported. Offline, the progress
        // shown here is dismissed at once, because the fetch task that dismisses it is not started.
        showProgress("");

        if (caseCategoryModel != null) {
            settvTitle(caseCategoryModel.getName());
            category_id = caseCategoryModel.getId();
        }

        setToolbarTheme();
        setScreenLayoutDirection();
        hideSearchNotification();
        showBackButton();
        infoPages();
        setToolBarTheme();
        setTheme();
        prefs = PreferenceManager.getDefaultSharedPreferences(CaseListActivity.this);
        edit = prefs.edit();
        recyclerView = findViewById(R.id.recyclerView);
        initScrollListener();

        if (Utils.isInternetConnected(this)) {
            new getAllCasesFromServer(CaseListActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            dismissProgress();
        }


    }


    /**
     * Tints the account_bg drawable with the stored app color in OVERLAY mode. Any exception, such
     * as the IllegalArgumentException Color.parseColor throws for a malformed stored color, is
     * swallowed, so theming failures never stop onCreate.
     */
    public void setToolBarTheme() {
        try {
            Drawable drawable = getResources().getDrawable(R.drawable.account_bg);
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
            boolean rewardPoint = Constant.IS_REWARD_POINT_ACTIVE;



        } catch (Exception e) {

        }
    }

    /**
     * Builds unchecked/checked state arrays paired with gray and the stored app or transparent
     * color. Unlike setToolBarTheme, nothing here catches an exception from Color.parseColor for a
     * malformed stored value.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // un-checked
                new int[]{android.R.attr.state_checked}  // checked
        };

        int[] colors = new int[]{
                Color.GRAY, Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))

        };

        int[] transParentColors = new int[]{
                Color.GRAY, Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))

        };
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void infoPages() {


        // The info pages request is sent only while Constant.INFO_PAGE_DATA is empty; offline, a
        // long toast is shown and nothing is requested.
        if (Utils.isInternetConnected(CaseListActivity.this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                new PostApi(CaseListActivity.this, "info_pages", CaseListActivity.this, getlanuage()).callPostApi(new URLS().INFO_PAGES, "");
            }

        } else {
            Toast.makeText(CaseListActivity.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();

        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared only if it still points at this instance, so destroying
        // an older activity does not wipe the reference a newer one has set.
        if (referenceCaseListActivity == this) {
            referenceCaseListActivity = null;
        }
        super.onDestroy();
    }


    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because the GridLayoutManager set later extends
                // LinearLayoutManager. Before the first page arrives no layout manager is set, so
                // this is null and loadMore is not reached, which also keeps loadMore from
                // touching a null adapter.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (!isLoading && !isLoadedAll) {
                    // Paging starts only when the very last entry is fully on screen. For example,
                    // with 21 cases this fires when position 20 is completely visible.
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == caseList.size() - 1) {
                        //bottom of list!
                        isLoading = true;
                        loadMore();
                    }
                }
            }
        });

    }

    /**
     * Appends a null placeholder and notifies the adapter at once, then waits 2500 ms on the main
     * thread before deciding what to load. The Handler binds to the calling thread's looper, and
     * onScrolled runs on the main thread.
     */
    private void loadMore() {
        caseList.add(null);
        tempCasesList.clear();
        recyclerViewAdapter.notifyItemInserted(caseList.size() - 1);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The decision uses the server's last page number. For example, page 3 with
                // total_pages 3 marks everything loaded and drops the placeholder, while page 1 of
                // 3 requests page 2.
                if (initial_page_number >= totalPagesAvailable) {
                    isLoadedAll = true;
                    removeLoadingPlaceholder();
                    if (recyclerViewAdapter != null) {
                        recyclerViewAdapter.notifyDataSetChanged();
                    }
                } else {
                    isLoading = true;
                    tempCasesList.clear();
                    fetchNextData(category_id, initial_page_number + 1);
                }

            }
        }, 2500);


    }

    public void fetchNextData(int category_id, int page_number) {
        new fetchNextCases(CaseListActivity.this, category_id, page_number).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Removes the placeholder only when the last entry is null, so a real case is never dropped
     * here. After removal the size equals the old index, e.g. 13 entries become 12 and position 12
     * is reported removed. isLoading is reset in every case.
     */
    private void removeLoadingPlaceholder() {
        if (!caseList.isEmpty() && caseList.get(caseList.size() - 1) == null) {
            caseList.remove(caseList.size() - 1);
            recyclerViewAdapter.notifyItemRemoved(caseList.size());
        }
        isLoading = false;
    }

    /**
     * Loads one later page for the given category. Its fields shadow the activity's category_id,
     * and its constructor clears the shared tempCasesList before the request is sent.
     */
    public class fetchNextCases extends AsyncTask<String, String, String> {
        CaseImageResponse responseMain;
        int category_id = 0;
        int nextPageNumber = 0;

        public Activity activity;

        public fetchNextCases(Activity activity, int category_id, int nextPageNumber) {

            this.activity = activity;
            this.category_id = category_id;
            this.nextPageNumber = nextPageNumber;
            tempCasesList.clear();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            int category_id = this.category_id;
            int initial_page_number = nextPageNumber;

            try {
                RequestBody category_id1 = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(category_id));
                RequestBody orderBy = RequestBody.create(MediaType.parse("text/plain"), "created_at");
                RequestBody page = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(initial_page_number));

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(APIUrls.SERVER_PATH_FOR_CASE_CATEGORY)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                OTPVerificationInterface api = retrofit.create(OTPVerificationInterface.class);

                Call<CaseImageResponse> call = api.CASE_IMAGES(category_id1, orderBy, page);
                // enqueue returns at once and runs the call on Retrofit's own threads; on Android
                // the callbacks are delivered on the main thread, which is why they can change
                // caseList and the adapter directly.
                call.enqueue(new retrofit2.Callback<CaseImageResponse>() {

                    @Override
                    public void onResponse(Call<CaseImageResponse> call, Response<CaseImageResponse> response) {
                        try {
                            responseMain = response.body();
                            if (responseMain != null) {

                                // The stored page number comes from the response, not from the
                                // number that was requested.
                                CaseListActivity.this.initial_page_number = responseMain.page;
                                totalPagesAvailable = responseMain.total_pages;

                                ArrayList<CaseImageResponse.Result> caseImageResponsesList = responseMain.resultList;

                                if (caseImageResponsesList != null) {
                                    // When the result list is null or empty, the placeholder is
                                    // removed after this block and isLoading is reset, so a
                                    // further page can be requested.
                                    if (caseImageResponsesList.size() > 0) {
                                        for (CaseImageResponse.Result caseImageResponse : caseImageResponsesList) {
                                            CaseModel caseModel = new CaseModel();
                                            caseModel.setId(caseImageResponse.id);
                                            caseModel.setCategory_id(caseImageResponse.category_id);
                                            caseModel.setName(caseImageResponse.name);
                                            caseModel.setN_image1(caseImageResponse.n_image1);
                                            caseModel.setN_thumb_image1(caseImageResponse.n_thumb_image1);

                                            caseModel.setN_image2(caseImageResponse.n_image2);
                                            caseModel.setN_thumb_image2(caseImageResponse.n_thumb_image2);

                                            caseModel.setN_image3(caseImageResponse.n_image3);
                                            caseModel.setN_thumb_image3(caseImageResponse.n_thumb_image3);

                                            caseModel.setSelling(caseImageResponse.selling);
                                            caseModel.setPlatform(caseImageResponse.platform);
                                            caseModel.setDate(caseImageResponse.date);

                                            tempCasesList.add(caseModel);
                                        }

                                        // Drops the trailing placeholder that loadMore added, so
                                        // scrollPosition is the index where the new items start.
                                        // For example, 12 cases plus a placeholder shrink to 12,
                                        // so scrollPosition is 12.
                                        caseList.remove(caseList.size() - 1);
                                        int scrollPosition = caseList.size();
                                        recyclerViewAdapter.notifyItemRemoved(scrollPosition);

                                        // range works out to scrollPosition + 7, so the test
                                        // passes whenever the sum does not overflow. Continuing
                                        // the example, 9 new cases make the list 21 long and
                                        // positions 12 to 20 are reported inserted.
                                        int range = scrollPosition - 1 + 8;
                                        if (range > scrollPosition) {
                                            caseList.addAll(tempCasesList);
                                            int itemCount = caseList.size();
                                            recyclerViewAdapter.notifyItemRangeInserted(scrollPosition, itemCount - scrollPosition);
                                        }
                                        tempCasesList.clear();

                                        isLoading = false;


                                    }
                                }
                            }


                        } catch (Exception e) {

                        }
                        // isLoading is still true here when the body was null, the list was null
                        // or empty, or the processing threw. In each of those cases the
                        // placeholder is removed and paging can be retried.
                        if (isLoading) {
                            removeLoadingPlaceholder();
                        }
                    }

                    @Override
                    public void onFailure(Call<CaseImageResponse> call, Throwable t) {
                        Toast.makeText(getApplicationContext(), "Something goes wrong", Toast.LENGTH_SHORT).show();
                        // On a network or conversion failure the placeholder is removed and
                        // isLoading is reset, so the next scroll to the bottom starts a new
                        // attempt.
                        removeLoadingPlaceholder();
                    }
                });

            } catch (Exception e) {

            }

            return "done";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }

    /**
     * Loads the first page for the activity's current category and page number, then builds the
     * adapter and grid once results arrive.
     */
    public class getAllCasesFromServer extends AsyncTask<String, String, String> {
        public CaseImageResponse responseMain;

        public Activity activity;

        public getAllCasesFromServer(Activity activity) {
            this.activity = activity;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            int category_id = CaseListActivity.this.category_id;
            int initial_page_number = CaseListActivity.this.initial_page_number;

            try {
                RequestBody category_id1 = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(category_id));
                RequestBody orderBy = RequestBody.create(MediaType.parse("text/plain"), "created_at");
                RequestBody page = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(initial_page_number));

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(APIUrls.SERVER_PATH_FOR_CASE_CATEGORY)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                OTPVerificationInterface api = retrofit.create(OTPVerificationInterface.class);

                Call<CaseImageResponse> call = api.CASE_IMAGES(category_id1, orderBy, page);
                // enqueue does not wait for the response, so onPostExecute, and with it
                // dismissProgress, runs right after the request is queued rather than after the
                // data is shown.
                call.enqueue(new retrofit2.Callback<CaseImageResponse>() {

                    @Override
                    public void onResponse(Call<CaseImageResponse> call, Response<CaseImageResponse> response) {
                        try {
                            responseMain = response.body();
                            if (responseMain != null) {
                                ArrayList<CaseImageResponse.Result> caseImageResponsesList = responseMain.resultList;
                                // The server's page and total_pages seed the paging state that
                                // loadMore compares against.
                                CaseListActivity.this.initial_page_number = responseMain.page;
                                totalPagesAvailable = responseMain.total_pages;

                                if (caseImageResponsesList != null) {
                                    if (caseImageResponsesList.size() > 0) {
                                        for (CaseImageResponse.Result caseImageResponse : caseImageResponsesList) {


                                            CaseModel caseModel = new CaseModel();
                                            caseModel.setId(caseImageResponse.id);
                                            caseModel.setCategory_id(caseImageResponse.category_id);
                                            caseModel.setName(caseImageResponse.name);

                                            caseModel.setN_image1(caseImageResponse.n_image1);
                                            caseModel.setN_thumb_image1(caseImageResponse.n_thumb_image1);

                                            caseModel.setN_image2(caseImageResponse.n_image2);
                                            caseModel.setN_thumb_image2(caseImageResponse.n_thumb_image2);

                                            caseModel.setN_image3(caseImageResponse.n_image3);
                                            caseModel.setN_thumb_image3(caseImageResponse.n_thumb_image3);

                                            caseModel.setSelling(caseImageResponse.selling);
                                            caseModel.setPlatform(caseImageResponse.platform);
                                            caseModel.setDate(caseImageResponse.date);

                                            caseList.add(caseModel);
                                        }


                                        // The adapter, the three-column grid with 5 dp spacing and
                                        // the animator are created only when the page held at
                                        // least one case. When the first page comes back empty,
                                        // none of them is set and scrolling never triggers paging.
                                        if (caseList.size() > 0) {
                                            recyclerViewAdapter = new RecyclerViewAdapter(CaseListActivity.this, caseList, fromWhere);
                                            GridLayoutManager mLayoutManager = new GridLayoutManager(CaseListActivity.this, 3);
                                            recyclerView.setLayoutManager(mLayoutManager);
                                            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, dpToPx(5), true));
                                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                                            recyclerView.setAdapter(recyclerViewAdapter);
                                        }

                                    }
                                }
                            }


                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure(Call<CaseImageResponse> call, Throwable t) {
                        // Unlike the next-page task, a first-page failure only shows a toast; no
                        // retry is started here.
                        Toast.makeText(getApplicationContext(), "Something goes wrong", Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (Exception e) {

            }

            return "done";
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // The progress shown in onCreate is dismissed here; a failure while dismissing is
                // ignored.
                dismissProgress();


            } catch (Exception e) {

            }

        }
    }


}
