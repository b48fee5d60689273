/*
 * Shows a wall decor category screen in one of two modes, chosen by the "what_happen" intent
 * extra. With "find_by_id", a background task downloads the models of a category id and lists them
 * through WallDecorModelAdapter; otherwise a serialized child list from the intent is listed
 * through WallDecorAdapter. For a chosen model, fetchDataFromCIYA_SHOP and getProductDetail post a
 * product request. onResponse parses the reply into the static Constant.CATEGORYDETAIL, copies its
 * prices and variation ids onto the stored wallDecorModel, and opens CoverStyleActivityWallDecor
 * with that model. A "getCategoryListData" reply maps category names to ids and picks one id to
 * feed back into getProductDetail.
 */
package com.galnotra.mobile.cover.photo.products.WallDecor;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.activity.SearchEditText;
import com.galnotra.mobile.cover.photo.adapter.InfoPageAdapter;
import com.galnotra.mobile.cover.photo.adapter.WebPagesAdapter;
import com.galnotra.mobile.cover.photo.customview.GridSpacingItemDecoration;
import com.galnotra.mobile.cover.photo.helper.APIUrls;
import com.galnotra.mobile.cover.photo.helper.ServiceHelper;
import com.galnotra.mobile.cover.photo.interfaces.OnItemClickListner;
import com.galnotra.mobile.cover.photo.model.CategoryList;
import com.galnotra.mobile.cover.photo.model.Childs2;
import com.galnotra.mobile.cover.photo.model.Customer;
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

public class CategoryActivityWallDecor extends BaseActivity implements OnItemClickListner {
    /**
     * Static handle to the live instance. onCreate sets it, and onDestroy clears it only while it
     * still points at this instance, so an older screen being destroyed does not wipe a newer
     * one's reference.
     */
    public static CategoryActivityWallDecor referenceCategoryActivity;
    /**
     * Static dialog that onItemClick dismisses without a null check, so it must be assigned before
     * any item click reaches this listener.
     */
    public static AlertDialog alert;
    private WallDecorAdapter adapter;
    private RecyclerView recyclerView;

    private SearchEditText search;

    /**
     * Mode read from the intent in onCreate: "find_by_id" loads models by category id, and any
     * other non-null value uses the "child_list" extra.
     */
    String what_happen;

    @BindView(R.id.svHome)
    NestedScrollView svHome;

    private WallDecorModelAdapter adapterModel;

    /**
     * Model whose product detail is being fetched. onResponse writes prices, variations and the
     * server id into this object, so it must be set by fetchDataFromCIYA_SHOP or getProductDetail
     * before a "getProductDetail" reply arrives.
     */
    public WallDecor wallDecorModel;
    private Customer customer = new Customer();
    /**
     * Set to true as soon as a "getCategoryListData" reply arrives, whether or not the reply is
     * empty.
     */
    private boolean isApiCalled = false;
    /**
     * onResponse navigates to the cover style screen only when this is non-null, so it acts as the
     * "a product was requested" marker.
     */
    public String mainProductId;
    /**
     * Filled by the background task and shown by its onPostExecute. Entries are only ever
     * appended, never cleared, so a second load adds to the models already in the list.
     */
    public ArrayList<WallDecor> listWallDecorsModel = new ArrayList<>();
    /**
     * Emptied by displayDecorsModels before each load.
     */
    ArrayList<Childs2> list_childs = new ArrayList<>();
    private WebPagesAdapter webPageAdapter;
    private InfoPageAdapter infoPageAdapter;
    /**
     * Customer id from preferences, or an empty string when none is stored.
     */
    private String customerId;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        referenceCategoryActivity = this;
        setContentView(R.layout.activity_category_wall_decor);

        // Binding has to follow setContentView because svHome is looked up in the inflated layout;
        // setBottomBar below receives svHome.
        ButterKnife.bind(this);

        setToolbarTheme();
        setScreenLayoutDirection();
        // This progress is dismissed by the display paths, the network replies, or below when
        // the child list is missing or empty. If the what_happen extra is missing, it stays up.
        showProgress("");

        try {
            // The title comes from the "category_name" extra and may be null if the caller did not
            // supply it.
            settvTitle(getIntent().getStringExtra("category_name"));
            what_happen = getIntent().getStringExtra("what_happen");

            // A missing "what_happen" extra makes this call throw a NullPointerException. The
            // empty catch below swallows it, so neither load runs, but the rest of onCreate still
            // executes.
            if (what_happen.equals("find_by_id")) {
                // A missing "category_id" defaults to 0, and the request is still sent with "0" as
                // the group id.
                int category_id = getIntent().getIntExtra("category_id", 0);
                displayDecorsModels(String.valueOf(category_id));
            } else {
                // Unchecked cast of the serialized extra. A value of another type throws
                // ClassCastException, which is swallowed by the catch below.
                ArrayList<Childs2> aachilds = (ArrayList<Childs2>) getIntent().getSerializableExtra("child_list");
                if (aachilds != null && aachilds.size() > 0) {
                    for (int i = 0; i < aachilds.size(); i++) {
                    }
                    displayCategoryDecors(aachilds);
                } else {
                    dismissProgress();
                }
            }
        } catch (Exception e) {
        }

        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);
        infoPages();

        // Read after the list setup; nothing in this class reads the value later.
        customerId = getPreferences().getString("id", "");
        setToolBarTheme();
        setTheme();

        search = (SearchEditText) findViewById(R.id.query);
        search.clearFocus();

        // All three watcher callbacks have empty bodies, so typing in the search field triggers
        // nothing on this screen.
        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {

            }

            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

            }
        });
    }

    /**
     * Dismisses the progress and shows the given children in a one-column grid with 2 dp spacing.
     * addItemDecoration appends, so each call adds one more spacing decoration to the same
     * RecyclerView. Any exception, such as a missing recycler_view, is swallowed.
     */
    public void displayCategoryDecors(ArrayList<Childs2> aachilds) {
        try {
            dismissProgress();
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            adapter = new WallDecorAdapter(this, aachilds);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(2), true));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
        }
    }

    /**
     * Runs the model download on THREAD_POOL_EXECUTOR, so it does not queue behind other
     * AsyncTasks on the default serial executor. The result is delivered to onPostExecute on the
     * UI thread.
     */
    public void displayDecorsModels(String modelGroupId) {
        list_childs.clear();
        progressLoadDecorsModels progressLoadDecorsModels = new progressLoadDecorsModels(modelGroupId);
        progressLoadDecorsModels.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Stores the id and model for onResponse, then posts {"include": productID} with the tag
     * "getProductDetail". For example, productID "57" gives the body {"include":"57"}. It does not
     * show progress itself; it only dismisses progress on failure or when offline, so callers open
     * the progress first.
     */
    public void getProductDetail(String productID, WallDecor wallDecorModel) {
        this.mainProductId = productID;
        this.wallDecorModel = wallDecorModel;
        if (Utils.isInternetConnected(this)) {
            PostApi postApi = new PostApi(this, "getProductDetail", this, getlanuage());
            try {
                JSONObject jsonObject = new JSONObject();

                jsonObject.put("include", productID);
                // The currency preference text is appended directly to the product URL. With no
                // stored value, the plain PRODUCT_URL is used.
                String url = new URLS().PRODUCT_URL+getPreferences().getString("Currency_text", "");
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
     * Opens the progress and requests details for the model's own model_id. A null model gets a
     * toast instead. The connection is checked here and again inside getProductDetail.
     */
    public void fetchDataFromCIYA_SHOP(String what_you_want, WallDecor wallDecorModel) {
        this.wallDecorModel = wallDecorModel;
        if (Utils.isInternetConnected(this)) {
            showProgress("");
            try {
                if (wallDecorModel != null) {
                    getProductDetail(String.valueOf(this.wallDecorModel.getModel_id()), this.wallDecorModel);
                } else {
                    dismissProgress();
                    Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        } else {
            dismissProgress();
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Dispatches on the request tag. Tags other than "getProductDetail" and "getCategoryListData",
     * such as the "info_pages" reply, are ignored here. The tag must be non-null.
     */
    @Override
    public void onResponse(String response, String tag) {
        if (tag.equals("getProductDetail")) {
            // A null or empty reply skips all handling, including the dismissProgress call at the
            // end of this branch.
            if (response != null && response.length() > 0) {
                try {

                    String sample = response;
                    // The reply must be a JSON array. An empty array throws at get(0), and control
                    // goes to the fallback that reads the reply as an object with a "message".
                    JSONArray jsonArray = new JSONArray(sample);
                    java.lang.reflect.Type type = new TypeToken<CategoryList>() {
                    }.getType();
                    // Static field, so the parsed detail outlives this screen and is replaced by
                    // each reply.
                    Constant.CATEGORYDETAIL = new Gson().fromJson(jsonArray.get(0).toString(), type);


                    // Without a requested product id, or if parsing gave null, nothing is copied
                    // or opened, and only the progress is dismissed.
                    if (mainProductId != null) {
                        if (Constant.CATEGORYDETAIL != null) {
                            dismissProgress();
                            try {
                                String price = Constant.CATEGORYDETAIL.priceSIMPLE;
                                String sale_price = Constant.CATEGORYDETAIL.priceSIMPLESale;

                                String price_emboss = Constant.CATEGORYDETAIL.priceEMBOSS;
                                String sale_price_emboss = Constant.CATEGORYDETAIL.priceEMBOSSSale;

                                if (Constant.CATEGORYDETAIL.variations != null && Constant.CATEGORYDETAIL.variations.size() > 0) {
                                    //found variation
                                    //check both size Simple & Emboss
                                    int variationID_simple = 0;
                                    int variationID_emboss = 0;
                                    // Two or more ids: index 0 is stored as "Emboss" and index 1
                                    // as "Simple", and any further ids are ignored. For example,
                                    // [101, 102] gives {Emboss=101, Simple=102}, and [101] alone
                                    // gives {Simple=101}.
                                    if (Constant.CATEGORYDETAIL.variations.size() > 1) {
                                        //Emboss & Simple
                                        variationID_emboss = Constant.CATEGORYDETAIL.variations.get(0);
                                        variationID_simple = Constant.CATEGORYDETAIL.variations.get(1);

                                        HashMap<String, Integer> mapVariation = new HashMap<>();
                                        mapVariation.clear();
                                        mapVariation.put("Emboss", variationID_emboss);
                                        mapVariation.put("Simple", variationID_simple);

                                        // A null wallDecorModel throws here, which lands in the
                                        // catch that shows "Product not found !" and returns.
                                        wallDecorModel.setVariationsMap(mapVariation);
                                    } else {
                                        //Only Simple available
                                        variationID_simple = Constant.CATEGORYDETAIL.variations.get(0);

                                        HashMap<String, Integer> mapVariation = new HashMap<>();
                                        mapVariation.clear();
                                        mapVariation.put("Simple", variationID_simple);

                                        wallDecorModel.setVariationsMap(mapVariation);
                                    }
                                }

                                //Parsing data to float and int
                                boolean isOnSale = Constant.CATEGORYDETAIL.onSale;
                                Spanned htmlPrice;
                                htmlPrice = Html.fromHtml(Constant.CATEGORYDETAIL.priceHtml);
                                if (htmlPrice != null) {
                                    // Text longer than 10 characters with an en dash is treated
                                    // as a price range. Other text uses the plain price fields.
                                    if (htmlPrice.length() > 10 && htmlPrice.toString().split("\u2013").length > 1) {
                                        String price_span = htmlPrice.toString();
                                        String[] tempPrice = price_span.split("\u2013");
                                        // The dash was checked above, so a range is present
                                        // here.
                                        if (tempPrice.length > 1) {
                                            // The first part loses one leading character and the
                                            // second loses two. For example, "$199.50 – $349.00"
                                            // splits into "$199.50 " and " $349.00", which become
                                            // "199.50 " and "349.00". Float.parseFloat ignores the
                                            // trailing space. A grouping comma such as "1,299"
                                            // makes parseFloat throw, which goes to the catch
                                            // below.
                                            String firstPrice = tempPrice[0];
                                            firstPrice = firstPrice.substring(1);
                                            String secondPrice = tempPrice[1];
                                            secondPrice = secondPrice.substring(2);

                                            float simpleWallDecor = Float.parseFloat(firstPrice);
                                            float embossWallDecor = Float.parseFloat(secondPrice);
                                            // Math.round rounds halves up, so 199.5 becomes 200
                                            // and 349.0 becomes 349.
                                            int s_wall_decor = Math.round(simpleWallDecor);
                                            int e_wall_decor = Math.round(embossWallDecor);

                                            // The lower bound of the range goes to price, sale and
                                            // dummy price, and the upper bound becomes the
                                            // embossed price.
                                            wallDecorModel.setPrice(String.valueOf(s_wall_decor));
                                            wallDecorModel.setSale_price(String.valueOf(s_wall_decor));
                                            wallDecorModel.setDummy_price(String.valueOf(s_wall_decor));
                                            wallDecorModel.setEmbossed_price(String.valueOf(e_wall_decor));
                                            // When on sale, the range values are overwritten by
                                            // the per-variant fields. String.valueOf turns a null
                                            // field into the text "null".
                                            if (isOnSale) {
                                                wallDecorModel.setOnSale(true);
                                                wallDecorModel.setPrice(String.valueOf(price));
                                                wallDecorModel.setSale_price(String.valueOf(sale_price));

                                                wallDecorModel.setEmbossed_price(String.valueOf(price_emboss));
                                                wallDecorModel.setSale_price_emboss(String.valueOf(sale_price_emboss));
                                            } else {
                                                wallDecorModel.setOnSale(false);
                                            }
                                        }
                                    } else {
                                        // Without a range, the dummy price copies the sale price,
                                        // and the embossed price is set only when the product is
                                        // on sale.
                                        wallDecorModel.setPrice(Constant.CATEGORYDETAIL.price);
                                        wallDecorModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                        wallDecorModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                                        if (isOnSale) {
                                            wallDecorModel.setOnSale(true);
                                            wallDecorModel.setPrice(String.valueOf(price));
                                            wallDecorModel.setSale_price(String.valueOf(sale_price));

                                            wallDecorModel.setEmbossed_price(String.valueOf(price_emboss));
                                            wallDecorModel.setSale_price_emboss(String.valueOf(sale_price_emboss));
                                        } else {
                                            wallDecorModel.setOnSale(false);
                                        }
                                    }
                                } else {
                                    // No rendered price text is available, so the plain fields are
                                    // used and the sale flag is copied directly.
                                    wallDecorModel.setOnSale(isOnSale);
                                    wallDecorModel.setPrice(Constant.CATEGORYDETAIL.price);
                                    wallDecorModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                    wallDecorModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                                }
                            } catch (Exception e) {
                                Toast.makeText(this, "Product not found !", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // A parse failure above stops here without navigating. Otherwise the
                            // variation is reset to 0, and the model id is replaced by the id the
                            // server returned.
                            wallDecorModel.setVariationID(0);
                            wallDecorModel.setModel_id(Constant.CATEGORYDETAIL.id);
                            Intent mIntent = new Intent(this, CoverStyleActivityWallDecor.class);
                            mIntent.putExtra("wallDecorModel", wallDecorModel);
                            mIntent.putExtra("title", wallDecorModel.getModalName());
                            startActivity(mIntent);
                        }
                    }
                } catch (Exception e) {
                    // Runs when the array parse or field access above fails. It treats the reply
                    // as a JSON object and shows its "message". If that also fails, nothing is
                    // shown.
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Toast.makeText(getApplicationContext(), "" + jsonObject.get("message"), Toast.LENGTH_SHORT).show();
                    } catch (Exception ee) {

                    }
                }
                // Runs after both the success path and the fallback, so the progress closes for
                // any non-empty reply.
                dismissProgress();
            }
        } else if (tag.equals("getCategoryListData")) {
            isApiCalled = true;
            if (response != null && response.length() > 0) {
                try {
                    // Maps category name to id string. An entry with an empty name is skipped.
                    // With duplicate names, the last id wins.
                    HashMap<String, String> mapCategory = new HashMap<>();
                    mapCategory.clear();
                    JSONArray jsonArray = new JSONArray(response);
                    List<SearchLive> searchesList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject mJsonObject = jsonArray.getJSONObject(i);
                        String str_category_id = mJsonObject.getString("id");
                        String str_category_name = mJsonObject.getString("name");
                        if (str_category_name != null && str_category_name.length() != 0) {
                            // A non-integer "id" throws here and ends in the catch that only
                            // dismisses the progress.
                            SearchLive searches = new SearchLive(mJsonObject.getInt("id"), mJsonObject.getString("name"));
                            searchesList.add(searches);
                            mapCategory.put(str_category_name, str_category_id);
                        }
                    }

                    String finalID = "";
                    if (mapCategory.size() > 0) {
                        // An exact name match is tried first. A null wallDecorModel throws here,
                        // and the outer catch dismisses the progress.
                        if (mapCategory.containsKey(wallDecorModel.getModalName())) {
                            String productId = mapCategory.get(wallDecorModel.getModalName());
                            if (productId != null) {
                                getProductDetail(productId, wallDecorModel);
                            } else {
                                dismissProgress();
                                Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (mapCategory.size() > 0) {
                                // A single category is used even if its name does not match the
                                // model name.
                                if (mapCategory.size() == 1) {
                                    ArrayList<String> collection = new ArrayList<>(mapCategory.values());
                                    String productId = collection.get(0);
                                    if (productId != null && !productId.isEmpty()) {
                                        getProductDetail(productId, wallDecorModel);
                                    } else {
                                        dismissProgress();
                                        Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // With several categories, the first key found inside the
                                    // model name wins. HashMap iteration order is not defined, so
                                    // if two keys both occur in the name (for example "Frame" and
                                    // "Classic" in "Classic Frame"), which one wins is not fixed.
                                    for (Map.Entry<String, String> entry : mapCategory.entrySet()) {

                                        String key = entry.getKey();
                                        String value = entry.getValue();
                                        // Prints each name and id pair to standard output.
                                        System.out.println(key + " = " + value);

                                        if (wallDecorModel.getModalName().contains(key)) {
                                            finalID = value;
                                            break;
                                        }
                                    }

                                    if (finalID != null && !finalID.isEmpty()) {
                                        getProductDetail(finalID, wallDecorModel);
                                    } else {
                                        dismissProgress();
                                        Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    } else {
                        dismissProgress();
                        Toast.makeText(this, "Product not found !", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    dismissProgress();
                }
            }
        }
    }

    /**
     * Tints the account background drawable with the APP_COLOR preference, falling back to
     * "#2772ef", using OVERLAY blending.
     */
    public void setToolBarTheme() {
        try {
            Drawable background = getResources().getDrawable(R.drawable.account_bg);
            // Color.parseColor throws IllegalArgumentException for a malformed color string. The
            // catch swallows it here.
            background.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
            boolean isFlag = Constant.IS_REWARD_POINT_ACTIVE;
        } catch (Exception e) {

        }
    }

    /**
     * Builds switch color tables for the unchecked and checked states from the APP_COLOR and
     * APP_TRANSPARENT preferences.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        // A negated attribute matches when that state is absent, so row 0 is the unchecked state
        // and row 1 is the checked state, matching index 0 and index 1 of the color arrays.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked},
        };
        // There is no catch here, so a malformed stored color throws IllegalArgumentException out
        // of onCreate.
        int[] thumbColors = new int[]{Color.GRAY, Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))};
        int[] trackColors = new int[]{Color.GRAY, Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))};
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests the info pages only while the cached Constant.INFO_PAGE_DATA is empty. The reply
     * comes back tagged "info_pages". When offline, it shows a toast instead.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                PostApi postApi = new PostApi(this, "info_pages", this, getlanuage());
                postApi.callPostApi(new URLS().INFO_PAGES, "");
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
        // The identity check keeps a newer instance's static reference from being cleared when an
        // older instance is destroyed.
        if (referenceCategoryActivity == this) {
            referenceCategoryActivity = null;
        }
        super.onDestroy();
    }

    /**
     * The click arguments are ignored. Every click closes the dialog, resets the stored language
     * flags, and reapplies the language saved under "langauge".
     */
    @Override
    public void onItemClick(int position, String template_name, int which_one) {
        alert.dismiss();
        // commit writes synchronously, so both values are stored before setLocaleByLanguageChange
        // runs.
        getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
        getPreferences().edit().putString("default_lungage", "").commit();
        setLocaleByLanguageChange(getPreferences().getString("langauge", ""));
    }

    /**
     * On each finger-down, hides the keyboard when the focused EditText was touched outside its
     * bounds. The event is always passed on to the normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true, and clears the field's focus, only when an EditText has focus and the touch is
     * outside it. The bounds are strict: a field at left 20, top 100, 300 wide and 48 high keeps
     * the keyboard for 20<x<320 and 100<y<148, so a touch at y=148 closes it.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // keyboard should be openeded...
                return false;

            } else {
                // keyboard close...
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * A null token, as for a view not attached to a window, does nothing.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Inner task that fills listWallDecorsModel on a worker thread and then builds the model list
     * on the UI thread. It keeps a reference to the activity for the whole request.
     */
    public class progressLoadDecorsModels extends AsyncTask<String, String, String> {

        public String modelGroupId;

        public progressLoadDecorsModels(String modelGroupId) {
            this.modelGroupId = modelGroupId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Fetches the category URL with the group id appended, for example "...12" for id
                // 12. A null reply returns "failed".
                String jsonString = ServiceHelper.makeServiceCall(APIUrls.MAIN_URL_PRODUCT_CATEGORY + modelGroupId);
                if (jsonString != null) {
                    JSONObject pxJsonRootObject = new JSONObject(jsonString);
                    String json_response_code = pxJsonRootObject.getString("ResponseCode");
                    String json_response_message = pxJsonRootObject.getString("ResponseMessage");
                    // Both the code "1" and the message "success" are required. Any other pair
                    // falls through to the final return "failed".
                    if (json_response_code.equals("1") && json_response_message.equals("success")) {
                        try {
                            // getJSONArray throws, rather than returning null, when "data" is
                            // missing or not an array, and that gives "failed". An empty array
                            // still returns "success" with nothing added.
                            JSONArray array = pxJsonRootObject.getJSONArray("data");
                            if (array != null) {
                                if (array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        // Every key read below is required. A missing key, or a
                                        // non-integer model_id, image_type or available_stock,
                                        // throws and returns "failed", but the entries already
                                        // appended stay in listWallDecorsModel.
                                        JSONObject jsonObj = array.getJSONObject(i);
                                        int m_id = jsonObj.getInt("model_id");
                                        String nModalName = jsonObj.getString("modalName");
                                        String n_modal_code = jsonObj.getString("modal_code");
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

                                        WallDecor ciyaShopModel = new WallDecor();

                                        ciyaShopModel.setModel_id(m_id);
                                        ciyaShopModel.setModalName(nModalName);
                                        ciyaShopModel.setModal_code(n_modal_code);
                                        ciyaShopModel.setN_modal_image(n_modal_image);
                                        ciyaShopModel.setN_mask_image(n_mask_image);
                                        ciyaShopModel.setN_new_modal_image(n_new_modal_image);
                                        ciyaShopModel.setN_new_mask_image(n_new_mask_image);
                                        ciyaShopModel.setN_mug_image(n_mug_image);
                                        ciyaShopModel.setWeb_image(web_image);
                                        ciyaShopModel.setDescription(description);
                                        ciyaShopModel.setWidth(width);
                                        ciyaShopModel.setHeight(height);
                                        ciyaShopModel.setDisplay_width(display_width);
                                        ciyaShopModel.setDisplay_height(display_height);
                                        ciyaShopModel.setPrice(price);
                                        ciyaShopModel.setDummy_price(dummy_price);
                                        ciyaShopModel.setImage_type(image_type);
                                        ciyaShopModel.setAvailable_stock(available_stock);
                                        ciyaShopModel.setVideo_url(video_url);
                                        // Each model starts with its expand flag set to false.
                                        ciyaShopModel.setExpand(false);
                                        listWallDecorsModel.add(ciyaShopModel);
                                    }
                                }
                            }
                            return "success";
                        } catch (Exception e) {
                            try {
                                return "failed";
                            } catch (Exception ee) {

                            }
                        }
                    }
                } else {
                    return "failed";
                }
            } catch (Exception e) {
                return "failed";
            }
            // Reached when the response code or message does not match.
            return "failed";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Progress is dismissed for both results. On "failed" the list stays as it was and a
            // message is shown.
            dismissProgress();
            // On success, the list is shown with 4 dp spacing, and the recycler is made visible.
            if (result.equals("success")) {
                try {
                    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
                    recyclerView.setVisibility(View.VISIBLE);
                    adapterModel = new WallDecorModelAdapter(CategoryActivityWallDecor.this, listWallDecorsModel, "Wall Decors", "CategoryActivityWallDecor");
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(CategoryActivityWallDecor.this, 1);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(4), true));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(adapterModel);
                } catch (Exception e) {

                }
            } else {
                Toast.makeText(CategoryActivityWallDecor.this, "Unable to load models !", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
