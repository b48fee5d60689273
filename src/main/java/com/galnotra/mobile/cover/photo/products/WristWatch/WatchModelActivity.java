/*
 * Shows the watch models that belong to one group. onCreate reads the group id and title from the
 * launching intent. An AsyncTask then fetches that group's JSON off the main thread and parses
 * each entry into a Watch in listWatchsModel. onPostExecute hands the list to a WatchModelAdapter
 * in a one-column grid, or shows the no-data text. The search box filters the adapter as the user
 * types. fetchDataFromCIYA_SHOP and getProductDetail store the chosen Watch in the shared
 * WatchModel field and post a request; its reply reaches onResponse, which copies prices and
 * variations onto that Watch and then starts CoverStyleActivityWatch with it.
 */
package com.galnotra.mobile.cover.photo.products.WristWatch;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.activity.SearchEditText;
import com.galnotra.mobile.cover.photo.customview.GridSpacingItemDecoration;
import com.galnotra.mobile.cover.photo.helper.APIUrls;
import com.galnotra.mobile.cover.photo.helper.DatabaseHelper;
import com.galnotra.mobile.cover.photo.helper.ServiceHelper;
import com.galnotra.mobile.cover.photo.interfaces.OnItemClickListner;
import com.galnotra.mobile.cover.photo.model.CategoryList;
import com.galnotra.mobile.cover.photo.model.SearchLive;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Constant;
import com.galnotra.mobile.cover.photo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WatchModelActivity extends BaseActivity implements OnItemClickListner {


    private SearchEditText search;
    private RecyclerView recyclerView;
    private TextView tvNoData;
    private WatchModelAdapter adapter;
    /**
     * Filled by the background task, then passed by reference to the adapter in onPostExecute. The
     * UI does not read it until that point.
     */
    public ArrayList<Watch> listWatchsModel = new ArrayList<>();
    private String customerId;
    /**
     * Set in onCreate. onDestroy clears it only while it still points to this instance, so a newer
     * instance's reference is not wiped.
     */
    public static WatchModelActivity referenceWatchModelActivity;
    /**
     * Static dialog that onItemClick dismisses before it resets the language and local data.
     */
    public static AlertDialog alert;
    /**
     * The Watch that pricing applies to. It is overwritten by every fetchDataFromCIYA_SHOP or
     * getProductDetail call, so a reply that arrives after a newer call is applied to the newer
     * Watch.
     */
    public Watch WatchModel;
    /**
     * onResponse applies a product-detail reply only while this is non-null, which means
     * getProductDetail has run at least once.
     */
    public String mainProductId;
    String priceCiyaShop;
    String SalesPriceCiyaShop;
    private boolean isApiCalled = false;
    /**
     * Taken from the "model" extra. It is used as the toolbar title and the search hint, and is
     * passed to the adapter and to CoverStyleActivityWatch.
     */
    String title;
    /**
     * Looked up in the activity's layout by WatchModelActivity_ViewBinding when ButterKnife.bind
     * runs.
     */
    @BindView(R.id.svHome)
    NestedScrollView svHome;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published first, so other code can reach this instance as soon as creation starts.
        referenceWatchModelActivity = this;
        setContentView(R.layout.watch_model_activity);
        // Must come after setContentView, because the binding looks svHome up in the inflated
        // layout; setBottomBar below then uses svHome.
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        // Stays on screen until onPostExecute calls dismissProgress.
        showProgress("");

        tvNoData = (TextView) findViewById(R.id.tvNoData);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Both views start hidden; onPostExecute then shows exactly one of them depending on the
        // load result.
        recyclerView.setVisibility(View.GONE);
        tvNoData.setVisibility(View.GONE);
        try {
            // A missing "id" extra reads as 0, and "0" is still sent as the group id.
            int id = getIntent().getIntExtra("id", 0);
            title = getIntent().getStringExtra("model");
            settvTitle(title);
            priceCiyaShop = getIntent().getStringExtra("priceCiyaShop");
            SalesPriceCiyaShop = getIntent().getStringExtra("SalesPriceCiyaShop");
            String id_model = String.valueOf(id);
            listWatchsModel.clear();
            // Starts the network load; its result arrives later in onPostExecute on the main
            // thread.
            displayWatchModels(id_model);
        } catch (Exception e) {
        }

        hideSearchNotification();
        showBackButton();

        setBottomBar("account", svHome);

        infoPages();

        customerId = getPreferences().getString("id", "");
        setToolBarTheme();
        setTheme();


        search = (SearchEditText) findViewById(R.id.query);

        search.clearFocus();
        // The hint is built by concatenation, so a missing "model" extra gives "Search for null".
        search.setHint("Search for " + title);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // adapter stays null until onPostExecute creates it, so text typed before the load
                // finishes filters nothing.
                if (adapter != null)
                    adapter.getFilter().filter(text);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }


    /**
     * THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of queuing
     * behind them on the default serial executor.
     */
    public void displayWatchModels(String id) {
        progressLoadWatchModels loadWatchModels = new progressLoadWatchModels(id);
        loadWatchModels.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Loads one model group on a worker thread and returns "success" or "failed", which
     * onPostExecute uses to pick the list or the no-data text.
     */
    public class progressLoadWatchModels extends AsyncTask<String, String, String> {

        public String modelGroupId;

        public progressLoadWatchModels(String modelGroupId) {
            this.modelGroupId = modelGroupId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... param) {

            String result = null;
            String response = null;
            JSONObject jObj = null;

            try {

                // The group id is appended as is, so group "7" requests MAIN_URL_PRODUCT_CATEGORY
                // followed by "7".
                String URL = APIUrls.MAIN_URL_PRODUCT_CATEGORY + modelGroupId;
                response = ServiceHelper.makeServiceCall(URL);

                if (response == null) {
                    // A null response counts as a failure, so the screen shows the no-data text.
                    return "failed";
                } else {

                    jObj = new JSONObject(response);

                    // getString throws if either key is missing; the outer catch turns that into
                    // "failed". A success needs both the code "1" and the message "success".
                    String ResponseCode = jObj.getString("ResponseCode");
                    String ResponseMessage = jObj.getString("ResponseMessage");

                    if (ResponseCode.equals("1") && ResponseMessage.equals("success")) {


                    } else {

                        return "failed";
                    }

                }
            } catch (Exception e) {
                return "failed";
            }


            try {


                // getJSONArray throws when "data" is absent or is not an array, and that ends as
                // "failed". An empty array still returns "success", so an empty list is shown
                // instead of the no-data text.
                JSONArray jsonArrCat = jObj.getJSONArray("data");

                if (jsonArrCat != null && jsonArrCat.length() > 0) {
                    for (int i = 0; i < jsonArrCat.length(); i++) {

                        JSONObject jsonObj = jsonArrCat.getJSONObject(i);

                        // Every key in an entry is required. One missing key throws and makes the
                        // whole load "failed", yet the entries parsed before it stay in
                        // listWatchsModel.
                        int model_id = jsonObj.getInt("model_id");
                        String modalName = jsonObj.getString("modalName");
                        String modal_code = jsonObj.getString("modal_code");
                        String n_modal_image = jsonObj.getString("n_modal_image");
                        String n_mask_image = jsonObj.getString("n_mask_image");
                        String n_new_modal_image = jsonObj.getString("n_new_modal_image");
                        String n_new_mask_image = jsonObj.getString("n_new_mask_image");
                        String n_mug_image = jsonObj.getString("n_mug_image");
                        String web_image = jsonObj.getString("web_image");
                        String description = jsonObj.getString("description");
                        String width = jsonObj.getString("width");
                        String height = jsonObj.getString("height");
                        String display_width = jsonObj.getString("display_width");
                        String display_height = jsonObj.getString("display_height");
                        String price = jsonObj.getString("price");
                        String dummy_price = jsonObj.getString("dummy_price");
                        int image_type = jsonObj.getInt("image_type");
                        int available_stock = jsonObj.getInt("available_stock");
                        String video_url = jsonObj.getString("video_url");


                        Watch watchModel = new Watch();
                        watchModel.setModel_id(model_id);
                        watchModel.setModalName(modalName);
                        watchModel.setModal_code(modal_code);
                        watchModel.setN_modal_image(n_modal_image);
                        watchModel.setN_mask_image(n_mask_image);
                        watchModel.setN_new_modal_image(n_new_modal_image);
                        watchModel.setN_new_mask_image(n_new_mask_image);
                        watchModel.setDescription(description);
                        watchModel.setWidth(width);
                        watchModel.setHeight(height);
                        watchModel.setDisplay_width(display_width);
                        watchModel.setDisplay_height(display_height);
                        watchModel.setPrice(price);
                        watchModel.setDummy_price(dummy_price);
                        watchModel.setImage_type(image_type);
                        watchModel.setAvailable_stock(available_stock);
                        watchModel.setVideo_url(video_url);
                        watchModel.setExpand(false);
                        // Appended on the worker thread. This is safe only because the adapter is
                        // created from the list after doInBackground returns.
                        listWatchsModel.add(watchModel);

                    }
                }
                result = "success";
                return result;


            } catch (Exception e) {

                try {
                    result = "failed";
                    return result;
                } catch (Exception e1) {
                }
            }
            return "failed";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dismissProgress();
            if (result.equals("success")) {
                try {

                    recyclerView.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    // The adapter receives the shared list and title plus the tag
                    // "WatchModelActivity", and is the same object the search box filters.
                    adapter = new WatchModelAdapter(WatchModelActivity.this, listWatchsModel, title, "WatchModelActivity");

                    // A span count of 1 makes the grid a single column.
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(WatchModelActivity.this, 1);
                    recyclerView.setLayoutManager(mLayoutManager);
                    // The spacing of 4 dp is converted to pixels for the current screen density
                    // before it is passed to the decoration.
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(4), true));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(adapter);

                } catch (Exception e) {

                }
            } else {
                recyclerView.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Reads the stored app colour, falling back to #2772ef, and tints the account_bg drawable with
     * it in OVERLAY mode. A malformed stored colour makes Color.parseColor throw, and that is
     * caught here.
     */
    public void setToolBarTheme() {
        try {
            int color = Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"));
            Drawable background = getResources().getDrawable(R.drawable.account_bg);
            background.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.OVERLAY));
            boolean activeRewardPoint = Constant.IS_REWARD_POINT_ACTIVE;
        } catch (Exception e) {
        }
    }

    /**
     * Builds unchecked and checked colour lists (gray, then the stored colour) from preferences.
     * Color.parseColor is not guarded here, so an unparseable stored value throws out of this
     * method and out of onCreate.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked},  // checked
        };

        String primary = getPreferences().getString(Constant.APP_COLOR, "#2772ef");

        int[] colors = new int[]{
                Color.GRAY,
                Color.parseColor(primary)
        };
        String second = getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef");
        int[] transparentColors = new int[]{
                Color.GRAY,
                Color.parseColor(second)
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void infoPages() {
        if (Utils.isInternetConnected(this)) {
            // The info-page request is sent only while Constant.INFO_PAGE_DATA is still empty, so
            // it is fetched once per process. onResponse below has no "info_pages" branch.
            if (Constant.INFO_PAGE_DATA.equals("")) {
                PostApi postApi;
                postApi = new PostApi(this, "info_pages", this, getlanuage());
                String urlInfo = new URLS().INFO_PAGES;
                String jSoninfo = "";
                postApi.callPostApi(urlInfo, jSoninfo);
            }
        } else {
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Compared with this so that a newer instance created before this one is destroyed keeps
        // its reference.
        if (referenceWatchModelActivity == this) {
            referenceWatchModelActivity = null;
        }
        super.onDestroy();
    }


    @Override
    public void onItemClick(int position, String slug, int id) {
        // alert must have been assigned before this runs, or dismiss() fails.
        alert.dismiss();
        cleardatabasedata();
        // commit() writes synchronously, so the reset preferences are in place before
        // setLocaleByLanguageChange reads the stored language.
        getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
        getPreferences().edit().putString("default_lungage", "").commit();
        final String launguage = getPreferences().getString("langauge", "");
        setLocaleByLanguageChange(launguage);
    }


    /**
     * Empties the cart, recent items, wishlist and search tables through one DatabaseHelper.
     */
    private void cleardatabasedata() {
        DatabaseHelper db = new DatabaseHelper(this);
        db.clearCart();
        db.clearRecentItem();
        db.clearWhishlist();
        db.clearSearch();
    }


    /**
     * The id and model are stored before the connectivity check, so onResponse can apply the reply
     * to them. The body is {"include": id}; for example, id "42" sends {"include":"42"}. The saved
     * currency text is appended to PRODUCT_URL.
     */
    public void getProductDetail(String id, Watch model) {
        mainProductId = id;
        WatchModel = model;
        if (Utils.isInternetConnected(this)) {
            PostApi postApi;
            postApi = new PostApi(this, "getProductDetail", this, getlanuage());
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("include", id);

                String currency = getPreferences().getString("Currency_text", "");
                String url = new URLS().PRODUCT_URL + currency;
                postApi.callPostApi(url, jsonObject.toString());
            } catch (Exception e) {
                dismissProgress();
            }
        } else {
            dismissProgress();
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows progress, then requests details using the Watch's own model id. A null Watch gives the
     * "Invalid product Id !" toast instead of a request.
     */
    public void fetchDataFromCIYA_SHOP(String productId, Watch watchModel) {
        WatchModel = watchModel;
        if (Utils.isInternetConnected(this)) {
            showProgress("");
            try {
                if (watchModel != null) {
                    getProductDetail(String.valueOf(WatchModel.getModel_id()), WatchModel);
                } else {
                    dismissProgress();
                    Toast.makeText(WatchModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {

            }
        } else {
            dismissProgress();
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(String response, String request) {
        // PostApi replies are sent here with the tag the request was made with. Only
        // "getProductDetail" and "getCategoryListData" are handled.
        if (request.equals("getProductDetail")) {
            if (response != null && response.length() > 0) {
                try {
                    // The reply must be a JSON array; its first element is mapped to CategoryList
                    // by Gson and also stored globally in Constant.CATEGORYDETAIL. An object reply
                    // makes this throw, and the catch below toasts that object's "message". An
                    // empty array also throws at get(0).
                    JSONArray jsonArray = new JSONArray(response);
                    Gson gs = new Gson();
                    CategoryList categoryList = gs.fromJson(jsonArray.get(0).toString(), new TypeToken<CategoryList>() {
                    }.getType());
                    Constant.CATEGORYDETAIL = categoryList;
                    if (mainProductId != null) {
                        if (categoryList != null) {
                            dismissProgress();
                            try {
                                String p1 = categoryList.priceSIMPLE;
                                String ps = categoryList.priceSIMPLESale;
                                String p2 = categoryList.priceEMBOSS;
                                String pe = categoryList.priceEMBOSSSale;

                                // Two or more variation ids map the first to "Emboss" and the
                                // second to "Simple". A single id maps to "Simple". For example,
                                // [101, 102] gives {Emboss=101, Simple=102}. Ids after the second
                                // are ignored.
                                if (categoryList.variations != null && categoryList.variations.size() > 0) {
                                    if (categoryList.variations.size() > 1) {
                                        int Emboss = categoryList.variations.get(0);
                                        int Simple = categoryList.variations.get(1);
                                        HashMap<String, Integer> variations = new HashMap<>();
                                        variations.clear();
                                        variations.put("Emboss", Emboss);
                                        variations.put("Simple", Simple);
                                        WatchModel.setVariationsMap(variations);
                                    } else {
                                        int Simple = categoryList.variations.get(0);
                                        HashMap<String, Integer> variations = new HashMap<>();
                                        variations.clear();
                                        variations.put("Simple", Simple);
                                        WatchModel.setVariationsMap(variations);
                                    }
                                }

                                boolean IS_SALE = categoryList.onSale;
                                Spanned htmlPrice = Html.fromHtml(categoryList.priceHtml);
                                if (htmlPrice != null) {
                                    // A rendered price longer than 10 characters is treated as a
                                    // range "low – high" when it splits on the en dash.
                                    if (htmlPrice.length() > 10) {
                                        String sp = htmlPrice.toString();
                                        // Example: "$10.00 – $20.00" splits into "$10.00 " and "
                                        // $20.00". substring(1) drops the symbol and substring(2)
                                        // drops the space and symbol; Float.parseFloat ignores the
                                        // trailing space. The values round to 10 and 20. This
                                        // assumes a one-character currency symbol.
                                        String[] separated = sp.split("–");
                                        if (separated != null && separated.length > 1) {
                                            String price = separated[0].substring(1);
                                            String saleprice = separated[1].substring(2);

                                            int roundPrice = Math.round(Float.parseFloat(price));
                                            int roundSalePrice = Math.round(Float.parseFloat(saleprice));

                                            // The low end of the range becomes the price, sale
                                            // price and dummy price, and the high end becomes the
                                            // embossed price.
                                            WatchModel.setPrice(String.valueOf(roundPrice));
                                            WatchModel.setSale_price(String.valueOf(roundPrice));
                                            WatchModel.setDummy_price(String.valueOf(roundPrice));
                                            WatchModel.setEmbossed_price(String.valueOf(roundSalePrice));

                                            // On sale, the raw SIMPLE and EMBOSS price strings
                                            // from the reply replace the rounded range.
                                            // String.valueOf turns a null field into the text
                                            // "null".
                                            if (IS_SALE) {
                                                WatchModel.setOnSale(true);
                                                WatchModel.setPrice(String.valueOf(p1));
                                                WatchModel.setSale_price(String.valueOf(ps));
                                                WatchModel.setEmbossed_price(String.valueOf(p2));
                                                WatchModel.setSale_price_emboss(String.valueOf(pe));
                                            } else {
                                                WatchModel.setOnSale(false);
                                            }

                                        } else {
                                            // The text is long but has no en dash, so the plain
                                            // price fields are used.
                                            WatchModel.setPrice(categoryList.price);
                                            WatchModel.setSale_price(categoryList.salePrice);
                                            WatchModel.setDummy_price(categoryList.salePrice);
                                            WatchModel.setOnSale(IS_SALE);
                                            if (IS_SALE) {
                                                WatchModel.setPrice(String.valueOf(p1));
                                                WatchModel.setSale_price(String.valueOf(ps));
                                                WatchModel.setEmbossed_price(String.valueOf(p2));
                                                WatchModel.setSale_price_emboss(String.valueOf(pe));
                                            }
                                        }
                                    } else {
                                        WatchModel.setPrice(categoryList.price);
                                        WatchModel.setSale_price(categoryList.salePrice);
                                        WatchModel.setDummy_price(categoryList.salePrice);
                                        if (IS_SALE) {
                                            WatchModel.setOnSale(true);
                                            WatchModel.setPrice(String.valueOf(p1));
                                            WatchModel.setSale_price(String.valueOf(ps));
                                            WatchModel.setEmbossed_price(String.valueOf(p2));
                                            WatchModel.setSale_price_emboss(String.valueOf(pe));
                                        } else {
                                            WatchModel.setOnSale(false);
                                        }
                                    }
                                } else {
                                    // With no rendered HTML price, the plain price and sale price
                                    // fields are used directly.
                                    WatchModel.setOnSale(IS_SALE);
                                    WatchModel.setPrice(categoryList.price);
                                    WatchModel.setSale_price(categoryList.salePrice);
                                    WatchModel.setDummy_price(categoryList.salePrice);
                                }
                            } catch (Exception e) {
                                // Any parse error above, such as a NumberFormatException on a
                                // range end, falls back to the plain price fields.
                                WatchModel.setOnSale(categoryList.onSale);
                                WatchModel.setPrice(categoryList.price);
                                WatchModel.setSale_price(categoryList.salePrice);
                                WatchModel.setDummy_price(categoryList.salePrice);
                            }
                            // The variation is reset to 0 and the model id is replaced by the
                            // product id from the reply before the Watch is handed on.
                            WatchModel.setVariationID(0);
                            WatchModel.setModel_id(categoryList.id);


                            Intent intent = new Intent(WatchModelActivity.this, CoverStyleActivityWatch.class);
                            intent.putExtra("WatchModel", WatchModel);
                            intent.putExtra("title", title);

                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject != null) {
                            Toast.makeText(getApplicationContext(), jsonObject.get("message") + "", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e1) {
                    }
                }
                // Progress is also dismissed when nothing is launched, for example when
                // mainProductId or categoryList is null, or when parsing failed.
                dismissProgress();
            }
        } else if (request.equals("getCategoryListData")) {
            // Set as soon as a category-list reply arrives, whatever its content.
            isApiCalled = true;
            if (response != null && response.length() > 0) {
                try {
                    Map<String, String> listCategory = new HashMap<>();
                    listCategory.clear();
                    JSONArray jsonArrCat = new JSONArray(response);
                    List<SearchLive> searchLives = new ArrayList<>();
                    for (int i = 0; i < jsonArrCat.length(); i++) {
                        JSONObject jsonObj = jsonArrCat.getJSONObject(i);
                        String name = jsonObj.getString("name");
                        String category_id = jsonObj.getString("id");

                        // Entries with blank names are skipped. A repeated name keeps the id of
                        // its last entry, because HashMap.put replaces the earlier one.
                        if (name != null && name.length() != 0) {
                            SearchLive searchLive = new SearchLive(jsonObj.getInt("id"), jsonObj.getString("name"));
                            searchLives.add(searchLive);
                            listCategory.put(name, category_id);
                        }
                    }
                    String productid = "";

                    if (listCategory.size() > 0) {


                        // The category is chosen in three steps. An exact name match wins first.
                        // Otherwise, a single category is used regardless of its name. Otherwise,
                        // the first key contained in the model name is used, as "Galaxy Watch" is
                        // in "Galaxy Watch 4". HashMap order is unspecified, so with several
                        // matching keys the winner is not fixed.
                        if (listCategory.containsKey(WatchModel.getModalName())) {
                            productid = listCategory.get(WatchModel.getModalName());
                            if (productid != null) {
                                getProductDetail(productid, WatchModel);
                            } else {
                                dismissProgress();
                                Toast.makeText(WatchModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                            }
                        } else if (listCategory.size() > 0) {
                            if (listCategory.size() == 1) {
                                List<String> values = new ArrayList<String>(listCategory.values());
                                productid = values.get(0);
                                if (productid != null && !productid.isEmpty()) {
                                    getProductDetail(productid, WatchModel);
                                } else {
                                    dismissProgress();
                                    Toast.makeText(WatchModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                for (Map.Entry<String, String> entry : listCategory.entrySet()) {
                                    // Prints every compared entry to standard output.
                                    System.out.println(entry.getKey() + " = " + entry.getValue());
                                    if (WatchModel.getModalName().contains(entry.getKey().toString())) {
                                        productid = entry.getValue();
                                        break;
                                    }
                                }
                                if (productid != null && !productid.isEmpty()) {
                                    getProductDetail(productid, WatchModel);
                                } else {
                                    dismissProgress();
                                    Toast.makeText(WatchModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } else {
                        dismissProgress();
                        Toast.makeText(WatchModelActivity.this, "Product not found !", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A malformed entry or a null WatchModel lands here; only the progress
                    // indicator is dismissed.
                    dismissProgress();
                }
            }
        }
    }
}
