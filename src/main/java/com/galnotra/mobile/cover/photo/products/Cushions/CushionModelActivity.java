/*
 * Shows the cushion models of one product group and, when one is chosen, loads its product detail
 * to set prices before opening the cover style screen. onCreate reads the intent extras and starts
 * a background task that downloads the group JSON and builds a CushionModel per entry. Back on the
 * UI thread, it binds them to a single-column grid filtered by the search box. getProductDetail
 * stores the chosen model and id in fields and posts a request. When the answer arrives,
 * onResponse reads those fields, so a newer request replaces the pending one, then stores the
 * detail in Constant.CATEGORYDETAIL and starts CoverStyleActivityCushions.
 */
package com.galnotra.mobile.cover.photo.products.Cushions;

import android.annotation.TargetApi;
import android.content.Context;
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

/**
 * Also answers the language dialog through onItemClick. PostApi results reach onResponse by tag:
 * only "getProductDetail" and "getCategoryListData" are acted on, and other tags such as
 * "info_pages" have no effect there.
 */
public class CushionModelActivity extends BaseActivity implements OnItemClickListner {

    private RecyclerView recyclerView;
    private SearchEditText search;
    /**
     * Null until the first successful load; the search watcher checks it, so typing earlier does
     * nothing.
     */
    private CushionModelAdapter adapter;
    private String customerId;
    private TextView tvNoData;
    /**
     * Filled by the background task and then handed to the adapter. onPostExecute only reads it
     * after doInBackground has finished.
     */
    public ArrayList<CushionModel> listCushionsModel = new ArrayList<>();
    /**
     * Set whenever a category list response arrives, whatever its content.
     */
    private boolean isApiCalled = false;
    @BindView(R.id.svHome)
    NestedScrollView svHome;

    /**
     * Points at the live instance from onCreate on. onDestroy clears it only when it still points
     * here, so a newer instance's reference survives an older one being destroyed.
     */
    public static CushionModelActivity referenceCushionModelActivity;

    /**
     * The pending selection. getProductDetail and fetchDataFromCIYA_SHOP set it, and onResponse
     * reads it; the category-list branch needs it non-null.
     */
    public CushionModel cushionModel;
    /**
     * The id last requested by getProductDetail; the detail branch only navigates when it is
     * non-null.
     */
    public String mainProductId;
    /**
     * Taken from the "priceCiyaShop" intent extra in onCreate; null when the extra is absent.
     */
    String priceCiyaShop;
    /**
     * The static dialog that onItemClick dismisses. It must be assigned before a language item is
     * clicked, or the dismiss call throws.
     */
    public static AlertDialog alert;
    String SalesPriceCiyaShop;
    /**
     * From the "model" extra. Used as the toolbar title, the search hint, an adapter argument and
     * an extra for the next screen.
     */
    String title;


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any other work, so other classes can reach this instance as soon as it is
        // created.
        referenceCushionModelActivity = this;

        setContentView(R.layout.cushion_model_activity);
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        // Stays visible until onPostExecute dismisses it, whether the load succeeded or failed.
        showProgress("");
        tvNoData = findViewById(R.id.tvNoData);
        recyclerView = findViewById(R.id.recycler_view);
        // Both views stay hidden while loading; onPostExecute shows exactly one of them.
        recyclerView.setVisibility(View.GONE);
        tvNoData.setVisibility(View.GONE);

        try {
            // A missing "id" extra gives 0, so the request uses the group id "0".
            String productId = String.valueOf(getIntent().getIntExtra("id", 0));
            title = getIntent().getStringExtra("model");
            settvTitle(title);
            priceCiyaShop = getIntent().getStringExtra("priceCiyaShop");
            SalesPriceCiyaShop = getIntent().getStringExtra("SalesPriceCiyaShop");

            // Emptied so the list holds only the models from this load.
            listCushionsModel.clear();
            displayCushionModels(productId);
        } catch (Exception e) {
        }
        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);
        infoPages();

        // An empty string when no customer id has been stored.
        customerId = getPreferences().getString("id", "");

        setToolBarTheme();
        setTheme();

        search = findViewById(R.id.query);
        search.clearFocus();
        search.setHint("Search for " + title);
        search.addTextChangedListener(new TextWatcher() {


            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (adapter != null) {
                    // Each change re-filters with the whole current text, not just the typed
                    // characters.
                    adapter.getFilter().filter(s);
                }
            }


            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void displayCushionModels(String groupId) {
        // Runs on the shared thread pool rather than the default serial executor, so this load
        // does not wait behind other AsyncTasks.
        new progressLoadCushionModels(groupId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns "success" or "failed", and onPostExecute picks the list or the no-data text from
     * that string alone.
     */
    public class progressLoadCushionModels extends AsyncTask<String, String, String> {
        public String modelGroupId;

        public progressLoadCushionModels(String groupId) {
            modelGroupId = groupId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args1) {
            JSONObject jsonObject;

            try {
                // The group id is appended to the base URL; for example, id 12 requests the base
                // followed by "12".
                String jsonStr = ServiceHelper.makeServiceCall(APIUrls.MAIN_URL_PRODUCT_CATEGORY + modelGroupId);

                // A null response counts as failed, so the no-data text is shown.
                if (jsonStr == null) {
                    return "failed";
                } else {
                    jsonObject = new JSONObject(jsonStr);
                    String code = jsonObject.getString("ResponseCode");
                    String desc = jsonObject.getString("ResponseMessage");
                    // Requires both a ResponseCode of "1" and a ResponseMessage of "success". Any
                    // other pair, or a missing key (which throws), ends as "failed".
                    if (code.equals("1") && desc.equals("success")) {
                    } else {
                        return "failed";
                    }
                }
            } catch (Exception e) {
                return "failed";
            }

            try {
                // Throws if "data" is missing or not an array, and the catch turns that into
                // "failed".
                JSONArray arrayData = jsonObject.getJSONArray("data");

                // An empty array still returns "success", so an empty list is shown instead of the
                // no-data text.
                if (arrayData != null && arrayData.length() > 0) {
                    for (int j = 0; j < arrayData.length(); j++) {

                        // Every field is required, since getString or getInt throws on a missing
                        // or wrongly typed key. One bad entry therefore makes the whole load
                        // "failed" and no list is shown, even though earlier entries were already
                        // added.
                        JSONObject temp = arrayData.getJSONObject(j);
                        int model_id = temp.getInt("model_id");
                        String modalName = temp.getString("modalName");
                        String modal_code = temp.getString("modal_code");
                        String n_modal_image = temp.getString("n_modal_image");
                        String n_mask_image = temp.getString("n_mask_image");
                        String n_new_modal_image = temp.getString("n_new_modal_image");
                        String n_new_mask_image = temp.getString("n_new_mask_image");
                        String n_mug_image = temp.getString("n_mug_image");
                        String web_image = temp.getString("web_image");
                        String description = temp.getString("description");
                        String width = temp.getString("width");
                        String height = temp.getString("height");
                        String display_width = temp.getString("display_width");
                        String display_height = temp.getString("display_height");
                        String price = temp.getString("price");
                        String dummy_price = temp.getString("dummy_price");
                        int image_type = temp.getInt("image_type");
                        int available_stock = temp.getInt("available_stock");
                        String video_url = temp.getString("video_url");

                        CushionModel item = new CushionModel();
                        item.setModel_id(model_id);
                        item.setModalName(modalName);
                        item.setModal_code(modal_code);
                        item.setN_modal_image(n_modal_image);
                        item.setN_mask_image(n_mask_image);
                        item.setN_new_modal_image(n_new_modal_image);
                        item.setN_new_mask_image(n_new_mask_image);
                        item.setN_mug_image(n_mug_image);
                        item.setWeb_image(web_image);
                        item.setDescription(description);
                        item.setWidth(width);
                        item.setHeight(height);
                        item.setDisplay_width(display_width);
                        item.setDisplay_height(display_height);
                        item.setPrice(price);
                        item.setDummy_price(dummy_price);
                        item.setImage_type(image_type);
                        item.setAvailable_stock(available_stock);
                        item.setVideo_url(video_url);
                        item.setExpand(false);

                        listCushionsModel.add(item);
                    }
                }
                return "success";
            } catch (Exception ex) {
                try {
                    return "failed";
                } catch (Exception ex1) {
                }
            }
            return "failed";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissed before either branch, so the spinner never outlives the load.
            dismissProgress();
            if (result.equals("success")) {
                try {

                    recyclerView.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);

                    // A new adapter over the same list is built on each success.
                    adapter = new CushionModelAdapter(CushionModelActivity.this, listCushionsModel, title);
                    // A span count of 1 gives one model per row.
                    GridLayoutManager mLayoutManager = new GridLayoutManager(CushionModelActivity.this, 1);
                    recyclerView.setLayoutManager(mLayoutManager);
                    // Adds 4 dp spacing around the single column.
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(4), true));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(adapter);

                } catch (Exception ex1) {
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Parses the stored app color, falling back to "#2772ef", and overlays it on the account
     * background drawable. An unparsable color makes parseColor throw, and the catch ignores it.
     */
    public void setToolBarTheme() {
        try {
            Drawable d = getResources().getDrawable(R.drawable.account_bg);
            PorterDuffColorFilter whiteFilter = new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY);
            d.setColorFilter(whiteFilter);
            if (Constant.IS_REWARD_POINT_ACTIVE) {

            }
        } catch (Exception ex) {
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        // Index 0 pairs the unchecked state with gray, and index 1 pairs the checked state with
        // the app color.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };
        int[] colors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))
        };

        // Same state order, with the stored transparent color for the checked state.
        int[] colorsWithTransparency = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests info pages only when online and when Constant.INFO_PAGE_DATA is still empty, so
     * data already held is not fetched again. When offline it just shows a toast.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                PostApi postApi = new PostApi(this, "info_pages", this,getlanuage());
                URLS urls = new URLS();
                postApi.callPostApi(urls.INFO_PAGES, "");
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.internet_not_working), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (referenceCushionModelActivity == this) {
            referenceCushionModelActivity = null;
        }
    }

    /**
     * Handles a language change in order: dismisses the dialog, wipes the cart, recent items,
     * wishlist and search history, resets the language flags, then applies the stored language.
     * commit writes synchronously, so the preferences are saved before setLocaleByLanguageChange
     * runs.
     */
    @Override
    public void onItemClick(int position, String name, int posi) {
        alert.dismiss();
        cleardatabasedata();
        getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
        getPreferences().edit().putString("default_lungage", "").commit();
        setLocaleByLanguageChange(getPreferences().getString("langauge", ""));
    }

    private void cleardatabasedata() {
        // Clears the cart, recent items, wishlist and search in turn through one helper.
        DatabaseHelper helper = new DatabaseHelper(CushionModelActivity.this);
        helper.clearCart();
        helper.clearRecentItem();
        helper.clearWhishlist();
        helper.clearSearch();
    }

    /**
     * Records the id and model for onResponse before checking the network, so they are set even
     * when offline. The request body is {"include": id}. Progress is dismissed here only on
     * failure; otherwise the response handler dismisses it.
     */
    public void getProductDetail(String mainProductId, CushionModel cushionModel) {
        this.mainProductId = mainProductId;
        this.cushionModel = cushionModel;
        if (Utils.isInternetConnected(CushionModelActivity.this)) {
            PostApi postApi = new PostApi(CushionModelActivity.this, "getProductDetail", this,getlanuage());

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("include", mainProductId);

                URLS urls = new URLS();
                // The stored currency text is appended to the URL, or nothing when none is stored.
                postApi.callPostApi(urls.PRODUCT_URL + getPreferences().getString("Currency_text", ""), jsonObject.toString());
            } catch (Exception e) {
                dismissProgress();
            }
        } else {
            dismissProgress();
            Toast.makeText(CushionModelActivity.this, CushionModelActivity.this.getResources().getString(R.string.internet_not_working), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(String result, String tag_json_obj) {

        // The detail branch runs only for a non-empty result.
        if (tag_json_obj.equals("getProductDetail")) {
            if (result != null && result.length() > 0) {

                try {
                    // The body must be a JSON array. Only its first element is parsed with Gson
                    // into a CategoryList, which replaces the global Constant.CATEGORYDETAIL.
                    JSONArray jsonA = new JSONArray(result);
                    CategoryList categoryDetail = new Gson().fromJson(jsonA.get(0).toString(), new TypeToken<CategoryList>() {
                    }.getType());
                    Constant.CATEGORYDETAIL = categoryDetail;

                    // Navigation happens only when a product id was requested. A pricing error
                    // below shows a message and returns, so the screen opens only after the
                    // prices were set.
                    if (mainProductId != null && Constant.CATEGORYDETAIL != null) {
                        dismissProgress();
                        try {
                            String priceSimple = Constant.CATEGORYDETAIL.priceSIMPLE;
                            String salePriceSimple = Constant.CATEGORYDETAIL.priceSIMPLESale;
                            String priceEmboss = Constant.CATEGORYDETAIL.priceEMBOSS;
                            String salePriceEmboss = Constant.CATEGORYDETAIL.priceEMBOSSSale;

                            // Two or more variations map index 0 to "Emboss" and index 1 to
                            // "Simple", and exactly one maps it to "Simple". None leaves the
                            // model's existing map, possibly null, unchanged.
                            if (Constant.CATEGORYDETAIL.variations != null && Constant.CATEGORYDETAIL.variations.size() > 0) {
                                if (Constant.CATEGORYDETAIL.variations.size() > 1) {
                                    int emboss = Constant.CATEGORYDETAIL.variations.get(0);
                                    int simple = Constant.CATEGORYDETAIL.variations.get(1);

                                    HashMap<String, Integer> linkedHashMap = new HashMap<>();
                                    linkedHashMap.clear();
                                    linkedHashMap.put("Emboss", emboss);
                                    linkedHashMap.put("Simple", simple);
                                    cushionModel.setVariationsMap(linkedHashMap);
                                } else {
                                    int simple = Constant.CATEGORYDETAIL.variations.get(0);
                                    HashMap<String, Integer> linkedHashMap = new HashMap<>();
                                    linkedHashMap.clear();
                                    linkedHashMap.put("Simple", simple);
                                    cushionModel.setVariationsMap(linkedHashMap);
                                }
                            }

                            // The sale flag and HTML price drive the branches below. A parsing
                            // failure anywhere in this block ends at the catch, which stops
                            // navigation.
                            boolean isOnSale = Constant.CATEGORYDETAIL.onSale;
                            Spanned html = Html.fromHtml(Constant.CATEGORYDETAIL.priceHtml);
                            if (html != null) {
                                // Longer than 10 characters with an en dash is taken as a range.
                                // Other text, such as a single price "$10.50" (6 chars), uses the
                                // detail's price fields instead.
                                if (html.length() > 10 && html.toString().contains("\u2013")) {
                                    // a price range gives the simple price first and the embossed price second
                                    String total = html.toString();
                                    String delims = "–";
                                    // Splits on the en dash; for example, "$10.50 – $15.49" gives
                                    // "$10.50 " and " $15.49".
                                    String[] tokens = total.split(delims);
                                    if (tokens != null && tokens.length > 1) {
                                        // Drops one leading character from the first part and two
                                        // from the second, leaving "10.50 " and "15.49".
                                        // parseFloat ignores the trailing space, and Math.round
                                        // gives 11 and 15. Any other layout, such as a
                                        // two-character currency symbol, makes parseFloat throw.
                                        String from = tokens[0].substring(1);
                                        String to = tokens[1].substring(2);
                                        final float fromValue = Float.parseFloat(from);
                                        final int priceNormal = Math.round(fromValue);
                                        final float toValue = Float.parseFloat(to);
                                        final int pricePromotion = Math.round(toValue);
                                        // Without a sale, the lower rounded price fills the price,
                                        // sale and dummy price fields, and the upper one fills the
                                        // embossed price.
                                        cushionModel.setPrice(String.valueOf(priceNormal));
                                        cushionModel.setSale_price(String.valueOf(priceNormal));
                                        cushionModel.setDummy_price(String.valueOf(priceNormal));
                                        cushionModel.setEmbossed_price(String.valueOf(pricePromotion));
                                        // On sale, the detail's simple and emboss prices replace
                                        // those values. String.valueOf turns a null field into the
                                        // text "null".
                                        if (isOnSale) {
                                            cushionModel.setOnSale(true);
                                            cushionModel.setPrice(String.valueOf(priceSimple));
                                            cushionModel.setSale_price(String.valueOf(salePriceSimple));
                                            cushionModel.setEmbossed_price(String.valueOf(priceEmboss));
                                            cushionModel.setSale_price_emboss(String.valueOf(salePriceEmboss));
                                        } else {
                                            cushionModel.setOnSale(false);
                                        }
                                    }
                                } else {
                                    // For a single price, the price comes from the detail and the
                                    // sale and dummy prices from its sale price. The embossed
                                    // price is only set when on sale.
                                    cushionModel.setPrice(Constant.CATEGORYDETAIL.price);
                                    cushionModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                    cushionModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                                    if (isOnSale) {
                                        cushionModel.setOnSale(true);
                                        cushionModel.setPrice(String.valueOf(priceSimple));
                                        cushionModel.setSale_price(String.valueOf(salePriceSimple));
                                        cushionModel.setEmbossed_price(String.valueOf(priceEmboss));
                                        cushionModel.setSale_price_emboss(String.valueOf(salePriceEmboss));
                                    } else {
                                        cushionModel.setOnSale(false);
                                    }
                                }
                            } else {
                                // Without parsed HTML the sale flag is copied, but only the plain
                                // price fields are set.
                                cushionModel.setOnSale(isOnSale);
                                cushionModel.setPrice(Constant.CATEGORYDETAIL.price);
                                cushionModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                cushionModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                            }
                        } catch (Exception ex) {
                            Toast.makeText(getApplicationContext(), "Unable to read price !", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Resets the variation id to 0 and replaces the model id with the detail's
                        // id, so the next screen receives the detail product's id rather than the
                        // category-list one.
                        cushionModel.setVariationID(0);
                        cushionModel.setModel_id(Constant.CATEGORYDETAIL.id);
                        // The model travels as a Serializable extra together with the title.
                        Intent intent = new Intent(this, CoverStyleActivityCushions.class);
                        intent.putExtra("cushionModel", cushionModel);
                        intent.putExtra("title", title);
                        startActivity(intent);
                    }
                } catch (Exception ex) {
                    // A body that is not an array, or that fails above, is retried as a JSON
                    // object and its "message" is shown. If that also fails, nothing is shown.
                    try {
                        JSONObject object = new JSONObject(result);
                        Toast.makeText(getApplicationContext(), "" + object.get("message"), Toast.LENGTH_SHORT).show();
                    } catch (Exception ex1) {
                    }
                }
                // Runs after both success and failure of the parsing above.
                dismissProgress();
            }
        } else if (tag_json_obj.equals("getCategoryListData")) {

            // Set before the result is checked.
            isApiCalled = true;

            if (result != null && result.length() > 0) {

                try {

                    // Maps each category name to its id; duplicate names keep the last id.
                    HashMap<String, String> mapData = new HashMap<>();
                    mapData.clear();

                    JSONArray jsonA = new JSONArray(result);

                    List<SearchLive> liveList = new ArrayList<>();

                    for (int i = 0; i < jsonA.length(); i++) {
                        JSONObject explrObject = jsonA.getJSONObject(i);
                        String name = explrObject.getString("name");
                        String id = explrObject.getString("id");

                        // Entries with an empty name are skipped. The id is read both as text and
                        // as an int, so a non-integer id throws and the catch only dismisses
                        // progress.
                        if (name != null && name.length() != 0) {
                            SearchLive live = new SearchLive(explrObject.getInt("id"), explrObject.getString("name"));
                            liveList.add(live);

                            mapData.put(name, id);
                        }
                    }

                    if (mapData.size() > 0) {

                        // Picks the id in this order: an exact match on the model name; otherwise
                        // the only entry, if there is exactly one; otherwise the first name
                        // contained in the model name.
                        if (mapData.containsKey(cushionModel.getModalName())) {
                            String id = mapData.get(cushionModel.getModalName());

                            if (id != null) {
                                getProductDetail(id, cushionModel);
                            } else {
                                dismissProgress();

                                Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                            }
                        } else {

                            if (mapData.size() > 0) {

                                if (mapData.size() == 1) {
                                    // With one entry, its id is used whatever its name.
                                    List<String> listData = new ArrayList<>(mapData.values());
                                    String data = listData.get(0);

                                    if (data != null && !data.isEmpty()) {
                                        getProductDetail(data, cushionModel);
                                    } else {
                                        dismissProgress();

                                        Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    String keyProductId = "";

                                    // HashMap order is unspecified, so when several names occur in
                                    // the model name, such as "Heart" and "Cushion" in "Heart
                                    // Cushion", which one wins is not fixed.
                                    for (Map.Entry<String, String> data : mapData.entrySet()) {
                                        System.out.println(data.getKey() + " = " + data.getValue());

                                        // A null model name throws here and ends in the catch,
                                        // which only dismisses progress.
                                        if (cushionModel.getModalName().contains(data.getKey().toString())) {
                                            keyProductId = data.getValue();
                                            break;
                                        }
                                    }

                                    // When no name is contained, the key stays empty and an
                                    // invalid id is reported.
                                    if (keyProductId != null && !keyProductId.isEmpty()) {
                                        getProductDetail(keyProductId, cushionModel);
                                    } else {
                                        dismissProgress();

                                        Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }
                        }
                    } else {
                        // Reached when the response held no named entries at all.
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
     * The product detail is requested for the passed model's own id. The title parameter is not
     * read here.
     */
    public void fetchDataFromCIYA_SHOP(String title, CushionModel cushionModelThisThe) {
        // Stored before the null check, so the pending model is replaced even when the argument is
        // null.
        this.cushionModel = cushionModelThisThe;

        if (Utils.isInternetConnected(this)) {
            // Shown here; it is dismissed by getProductDetail's failure paths or by the detail
            // response.
            showProgress("");
            try {
                if (cushionModelThisThe!=null) {
                    // Requests the detail with the model's own id; for example, model_id 57 is
                    // sent as "57".
                    getProductDetail(String.valueOf(cushionModelThisThe.getModel_id()), cushionModelThisThe);
                } else {
                    dismissProgress();
                    Toast.makeText(CushionModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }

        } else {
            dismissProgress();
            Toast.makeText(this, getResources().getString(R.string.internet_not_working), Toast.LENGTH_LONG).show();
        }
    }
}
