/*
 * Shows the teddy models of one sub-category and turns a chosen model into a priced item for the
 * next screen. onCreate reads the sub-category id from the intent and starts
 * progressLoadTeddyModels. That task fetches and parses the model list off the main thread, then
 * installs a one-column TeddyModelAdapter that the search box filters. fetchDataFromCIYA_SHOP
 * leads into getProductDetail, which posts a request whose reply arrives in onResponse. That reply
 * fills Constant.CATEGORYDETAIL, copies its prices and variation ids into the shared TeddyModel
 * field and starts CoverStyleActivityTeddy. A getCategoryListData reply instead maps a product
 * name to an id and loops back into getProductDetail.
 */
package com.galnotra.mobile.cover.photo.products.TeddyBear;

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
 * Acts as the PostApi callback through onResponse and as an OnItemClickListner whose clicks reset
 * the stored language settings.
 */
public class TeddyModelActivity extends BaseActivity implements OnItemClickListner {

    @BindView(R.id.svHome)
    NestedScrollView svHome;
    /**
     * The model being priced. It is set before each request, and onResponse reads and mutates it
     * when the reply arrives, so a second request started before the first reply changes which
     * model the first reply updates.
     */
    public Teddy TeddyModel;
    private TextView tvNoData;
    /**
     * Static, so onItemClick can dismiss whichever dialog was last stored here by any instance.
     */
    public static AlertDialog alert;

    String title;
    /**
     * onResponse only prices and navigates when this is non-null, which holds once
     * getProductDetail has run.
     */
    public String mainProductId;
    private SearchEditText search;

    String priceCiyaShop;
    String SalesPriceCiyaShop;
    private TeddyModelAdapter adapter;
    /**
     * Filled by the background task and handed to the adapter as the list it displays and filters.
     */
    public ArrayList<Teddy> listTeddysModel = new ArrayList<>();
    private RecyclerView recyclerView;
    private boolean isApiCalled = false;
    private String customerId;
    /**
     * Static handle to the most recently created instance, cleared in onDestroy.
     */
    public static TeddyModelActivity referenceTeddyModelActivity;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any other setup, so the handle is available from the start of this instance's
        // life.
        referenceTeddyModelActivity = this;
        setContentView(R.layout.teddy_model_activity);
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        // The spinner stays up until the load task's onPostExecute dismisses it.
        showProgress("");
        tvNoData = (TextView) findViewById(R.id.tvNoData);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        recyclerView.setVisibility(View.GONE);
        tvNoData.setVisibility(View.GONE);
        try {
            // A missing "id" extra falls back to 0, so the category request is sent for "0".
            String teddySubCategoryId = String.valueOf(getIntent().getIntExtra("id", 0));
            title = getIntent().getStringExtra("model");
            settvTitle(title);
            priceCiyaShop = getIntent().getStringExtra("priceCiyaShop");
            SalesPriceCiyaShop = getIntent().getStringExtra("SalesPriceCiyaShop");

            {
                // Emptied first because the background task only appends to this list.
                listTeddysModel.clear();
                displayTeddyModels(teddySubCategoryId);
            }
        } catch (Exception e) {
        }
        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);
        infoPages();

        // An empty string is used when no customer id is stored.
        customerId = getPreferences().getString("id", "");
        setToolBarTheme();
        setTheme();

        search = (SearchEditText) findViewById(R.id.query);
        search.clearFocus();
        search.setHint("Search for "+title);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter is created only after a successful load, so text typed earlier
                // filters nothing.
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }


    public void displayTeddyModels(String categoryID) {

        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting in
        // the default serial queue.
        new progressLoadTeddyModels(categoryID).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }



    public void setToolBarTheme() {
        try {
            Drawable wrapped = getResources().getDrawable(R.drawable.account_bg);
            // Tints the drawable with the stored app colour, falling back to "#2772ef". A colour
            // string that Color.parseColor rejects throws, and the catch below absorbs it.
            wrapped.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
            if(Constant.IS_REWARD_POINT_ACTIVE){
            }else{
            }
        } catch (Exception e) {
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        int[][] states = {{-android.R.attr.state_checked}, {android.R.attr.state_checked}};
        // Both arrays pair grey with a stored colour: the first uses the app colour and the second
        // the transparent variant, each falling back to "#2772ef".
        int[] colors = {Color.GRAY, Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))};
        int[] colors1 = {Color.GRAY, Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))};


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void infoPages() {
        if (Utils.isInternetConnected(TeddyModelActivity.this)) {
            // The request is skipped once INFO_PAGE_DATA holds any text, so the pages are fetched
            // at most until that constant is filled.
            if (Constant.INFO_PAGE_DATA.equals("")) {
                // The reply is tagged "info_pages" and delivered to this activity's onResponse.
                PostApi api = new PostApi(TeddyModelActivity.this, "info_pages", this, getlanuage());
                api.callPostApi(new URLS().INFO_PAGES, "");
            }
        } else {
            Toast.makeText(TeddyModelActivity.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // The check keeps a newer instance's handle when an older instance is destroyed after it.
        if (referenceTeddyModelActivity == this) {
            referenceTeddyModelActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position, String value, int Id) {
        // The dialog is dismissed first, then cart, recent items, wishlist and search history are
        // wiped before the locale is switched.
        alert.dismiss();
        cleardatabasedata();
        // commit writes the preference synchronously, so setLocaleByLanguageChange below sees the
        // reset values.
        getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
        getPreferences().edit().putString("default_lungage", "").commit();
        setLocaleByLanguageChange(getPreferences().getString("langauge", ""));
    }

    private void cleardatabasedata() {
        // Each clear call empties one stored table through the helper.
        DatabaseHelper db = new DatabaseHelper(TeddyModelActivity.this);
        db.clearCart();
        db.clearRecentItem();
        db.clearWhishlist();
        db.clearSearch();
    }


    public void getProductDetail(String productId, Teddy teddyModel) {
        // Both fields are stored before the request because onResponse reads them when the
        // asynchronous reply arrives.
        mainProductId = productId;
        TeddyModel = teddyModel;

        if (Utils.isInternetConnected(TeddyModelActivity.this)) {
            PostApi api = new PostApi(TeddyModelActivity.this, "getProductDetail", this, getlanuage());
            try {
                JSONObject obj = new JSONObject();
                // The request body is a JSON object whose "include" field carries the product id.
                obj.put("include", productId);
                // The stored currency text is appended to the product URL, or nothing when none is
                // stored.
                String item = new URLS().PRODUCT_URL + getPreferences().getString("Currency_text", "");
                api.callPostApi(item, obj.toString());
            } catch (Exception e) {
                // A failure to build the request only hides the spinner and sends nothing.
                dismissProgress();

            }
        } else {
            dismissProgress();
            Toast.makeText(TeddyModelActivity.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    public void fetchDataFromCIYA_SHOP(String categoryName, Teddy teddyModel) {
        TeddyModel = teddyModel;
        if (Utils.isInternetConnected(TeddyModelActivity.this)) {
            // The spinner shown here stays up through getProductDetail and is dismissed in
            // onResponse or on a failure path.
            showProgress("");
            try {
                if (TeddyModel != null) {
                    // The model's own model_id is used as the product id for the detail request.
                    getProductDetail(String.valueOf(TeddyModel.getModel_id()), TeddyModel);
                } else {
                    dismissProgress();
                    Toast.makeText(TeddyModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        } else {
            dismissProgress();
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onResponse(String resultResponse, String url_type) {

        // Replies are routed by the tag given to PostApi. Tags other than "getProductDetail" and
        // "getCategoryListData" fall through without any action.
        if (url_type.equals("getProductDetail")) {
            if (resultResponse != null && resultResponse.length() > 0) {
                try {
                    // The reply must be a JSON array; only its first element is parsed into
                    // Constant.CATEGORYDETAIL. Any other shape throws into the catch below.
                    JSONArray jsonArray = new JSONArray(resultResponse);
                    Gson gson = new Gson();
                    Constant.CATEGORYDETAIL = gson.fromJson(jsonArray.get(0).toString(), new TypeToken<CategoryList>() {
                    }.getType());


                    if (mainProductId != null && Constant.CATEGORYDETAIL != null) {

                        // The spinner is dismissed before prices are read, so it is already gone
                        // if price parsing fails below.
                        dismissProgress();

                        try {
                            String regularPriceSIMPLE = Constant.CATEGORYDETAIL.priceSIMPLE;
                            String salePriceSIMPLE = Constant.CATEGORYDETAIL.priceSIMPLESale;
                            String regularPriceMax = Constant.CATEGORYDETAIL.priceEMBOSS;
                            String salePriceMax = Constant.CATEGORYDETAIL.priceEMBOSSSale;

                            { /////////////For Getting both max(embossed) and min(simple) variations (ids)

                                // With two or more variations, index 0 is stored as "Emboss" and
                                // index 1 as "Simple", and any later ones are ignored. With
                                // exactly one it is stored as "Simple". With none the model's map
                                // is left as it was.
                                if (Constant.CATEGORYDETAIL.variations != null && Constant.CATEGORYDETAIL.variations.size() > 0) {
                                    if (Constant.CATEGORYDETAIL.variations.size() > 1) {
                                        int embossedVarID = Constant.CATEGORYDETAIL.variations.get(0);
                                        int simpleVarID = Constant.CATEGORYDETAIL.variations.get(1);
                                        HashMap<String, Integer> varMap = new HashMap<>();
                                        varMap.clear();
                                        varMap.put("Emboss", embossedVarID);
                                        varMap.put("Simple", simpleVarID);
                                        TeddyModel.setVariationsMap(varMap);

                                    } else {
                                        int simpleVarID = Constant.CATEGORYDETAIL.variations.get(0);
                                        HashMap<String, Integer> varMap = new HashMap<>();
                                        varMap.clear();
                                        varMap.put("Simple", simpleVarID);
                                        TeddyModel.setVariationsMap(varMap);
                                    }
                                }


                            }


                            // The sale flag decides below whether the raw regular and sale price
                            // fields replace the prices derived from the HTML.
                            boolean isOnSale = Constant.CATEGORYDETAIL.onSale;

                            // The HTML price text is turned into plain text so that its length and
                            // any en dash can be inspected.
                            Spanned htmlForTest = Html.fromHtml(Constant.CATEGORYDETAIL.priceHtml);


                            if (htmlForTest != null) {
                                // Text longer than 10 characters with an en dash is treated as a
                                // "low – high" range split on the en dash. Other text uses the
                                // plain price fields.
                                if (htmlForTest.length() > 10 && htmlForTest.toString().contains("\u2013")) {
                                    // The literal in split is the same en dash character tested
                                    // above, so a match always gives at least two parts.
                                    String[] separated = htmlForTest.toString().split("–");

                                    if (separated.length > 1) {
                                        long leftPrice;
                                        long rightPrice;
                                        // Leading currency text, thousands separators and spaces
                                        // are removed. E.g. "$10.50 – $1,015.00" splits into
                                        // "$10.50 " and " $1,015.00", which become "10.50" and
                                        // "1015.00".
                                        String rp = separated[0].replaceAll("^[^0-9]+", "").replaceAll("[^0-9.]", "");
                                        String dp = separated[1].replaceAll("^[^0-9]+", "").replaceAll("[^0-9.]", "");

                                        // Math.round rounds half up, so "10.49 – 19.50" gives a
                                        // left price of 10 and a right price of 20. Text with no
                                        // digits leaves an empty string, which makes parseFloat
                                        // throw into the price catch.
                                        rightPrice = Math.round(Float.parseFloat(dp));
                                        leftPrice = Math.round(Float.parseFloat(rp));

                                        // The low end of the range becomes price, sale price and
                                        // dummy price, and the high end becomes the embossed
                                        // price.
                                        TeddyModel.setPrice(String.valueOf(leftPrice));
                                        TeddyModel.setSale_price(String.valueOf(leftPrice));
                                        TeddyModel.setDummy_price(String.valueOf(leftPrice));
                                        TeddyModel.setEmbossed_price(String.valueOf(rightPrice));

                                        // On sale, the rounded values for price, sale price and
                                        // embossed price are replaced by the raw simple and emboss
                                        // fields. The dummy price keeps the rounded low end.
                                        if (isOnSale) {
                                            TeddyModel.setOnSale(true);
                                            TeddyModel.setPrice(String.valueOf(regularPriceSIMPLE));
                                            TeddyModel.setSale_price(String.valueOf(salePriceSIMPLE));
                                            TeddyModel.setEmbossed_price(String.valueOf(regularPriceMax));
                                            TeddyModel.setSale_price_emboss(String.valueOf(salePriceMax));
                                        }else {
                                            TeddyModel.setOnSale(false);
                                        }
                                    }
                                } else {
                                    // Text that is not a range uses the plain price and sale
                                    // price. The embossed prices are only set when the item is on
                                    // sale.
                                    TeddyModel.setPrice(Constant.CATEGORYDETAIL.price);
                                    TeddyModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                    TeddyModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);

                                    if (isOnSale) {
                                        TeddyModel.setOnSale(true);
                                        TeddyModel.setPrice(String.valueOf(regularPriceSIMPLE));
                                        TeddyModel.setSale_price(String.valueOf(salePriceSIMPLE));
                                        TeddyModel.setEmbossed_price(String.valueOf(regularPriceMax));
                                        TeddyModel.setSale_price_emboss(String.valueOf(salePriceMax));
                                    }else {
                                        TeddyModel.setOnSale(false);
                                    }
                                }
                            } else {
                                // With no HTML result only the plain price fields and the sale
                                // flag are copied.
                                TeddyModel.setOnSale(isOnSale);
                                TeddyModel.setPrice(Constant.CATEGORYDETAIL.price);
                                TeddyModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                TeddyModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                            }
                        } catch (Exception e) {
                            // Any exception while reading prices shows a toast and returns before
                            // navigating, leaving the model partly updated.
                            Toast.makeText(getApplicationContext(), "Unable to read price !", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The variation id is reset to 0 and the model id is replaced with the id
                        // returned by the detail reply before the model is passed on.
                        TeddyModel.setVariationID(0);
                        TeddyModel.setModel_id(Constant.CATEGORYDETAIL.id);
                        Intent i = new Intent(TeddyModelActivity.this, CoverStyleActivityTeddy.class);
                        // The whole model, including the prices and variation map set above,
                        // travels to CoverStyleActivityTeddy as an intent extra.
                        i.putExtra("TeddyModel", TeddyModel);
                        i.putExtra("title", title);
                        startActivity(i);



                    }
                } catch (Exception e) {

                    // A reply that fails as an array is retried as a JSON object, and its
                    // "message" field is shown. If that also fails, nothing is shown.
                    try {
                        JSONObject jsonObject = new JSONObject(resultResponse);
                        Toast.makeText(getApplicationContext(), "" + jsonObject.get("message"), Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {

                    }

                }
                // Reached after both success and failure for a non-empty reply, so the spinner is
                // always hidden then. A null or empty reply leaves it as it was.
                dismissProgress();
            }
        } else if (url_type.equals("getCategoryListData")) {
            // The flag is set as soon as a reply with this tag arrives, whether or not it holds
            // data.
            isApiCalled = true;
            String productIdFromAPI = "";

            if (resultResponse != null && resultResponse.length() > 0) {
                try {
                    // Keyed by product name, so when two products share a name the id that comes
                    // later in the array wins.
                    HashMap<String, String> mapProductNameID = new HashMap<>();
                    mapProductNameID.clear();
                    JSONArray jsonArray = new JSONArray(resultResponse);
                    List<SearchLive> categoryList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element needs "name" and "id"; a missing key throws and lands in
                        // the outer catch, which only hides the spinner.
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String productName = obj.getString("name");
                        String productID = obj.getString("id");
                        if (productName != null && productName.length() != 0) {
                            categoryList.add(new SearchLive(obj.getInt("id"), obj.getString("name")));
                            mapProductNameID.put(productName, productID);

                        }
                    }

                    if (mapProductNameID.size() > 0) {
                        // An exact name match with the model's modal name is tried first.
                        if (mapProductNameID.containsKey(TeddyModel.getModalName())) {
                            productIdFromAPI = mapProductNameID.get(TeddyModel.getModalName());
                            if(productIdFromAPI != null) {
                                getProductDetail(productIdFromAPI, TeddyModel);
                            }else {
                                dismissProgress();
                                Toast.makeText(TeddyModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (mapProductNameID.size() > 0) {
                                // With a single product whose name does not match, that product's
                                // id is used anyway.
                                if (mapProductNameID.size() == 1){
                                    productIdFromAPI = new ArrayList<String>(mapProductNameID.values()).get(0);
                                    if (productIdFromAPI != null && !productIdFromAPI.isEmpty()){
                                        getProductDetail(productIdFromAPI, TeddyModel);
                                    }else {
                                        dismissProgress();
                                        Toast.makeText(TeddyModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    // With several products, the first name contained in the
                                    // model's modal name is used. HashMap order is unspecified, so
                                    // when several names match, which one wins is not fixed.
                                    for (Map.Entry<String, String> entry : mapProductNameID.entrySet()) {
                                        System.out.println(entry.getKey() + " = " + entry.getValue());
                                        if (TeddyModel.getModalName().contains(entry.getKey().toString())) {
                                            productIdFromAPI = entry.getValue();
                                            break;
                                        }
                                    }
                                    if (productIdFromAPI != null && !productIdFromAPI.isEmpty()) {
                                        getProductDetail(productIdFromAPI, TeddyModel);
                                    } else {
                                        dismissProgress();
                                        Toast.makeText(TeddyModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                        }
                    } else {
                        // An array with no named products leaves nothing to request.
                        dismissProgress();
                        Toast.makeText(TeddyModelActivity.this, "Product not found !", Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    // Parsing errors only hide the spinner, without any message.
                    dismissProgress();
                }

            }

        }
    }



    /**
     * Loads the model list for one category off the main thread, then shows it or the no-data
     * text. It appends into the activity's listTeddysModel and reports "success" or "failed" as a
     * string.
     */
    public class progressLoadTeddyModels extends AsyncTask<String, String, String> {

        /**
         * The category id is appended to the product category URL in doInBackground.
         */
        public String main_categoryId;

        public progressLoadTeddyModels(String main_categoryId) {
            this.main_categoryId = main_categoryId;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... sUrl) {


            try {

                // The id is appended directly, so category "12" requests MAIN_URL_PRODUCT_CATEGORY
                // followed by "12".
                String response = ServiceHelper.makeServiceCall(APIUrls.MAIN_URL_PRODUCT_CATEGORY + main_categoryId);
                // A null response counts as a failure, so the no-data text is shown.
                if (response != null) {

                    JSONObject jsonObject = new JSONObject(response);
                    String response_strCustID = jsonObject.getString("ResponseCode");
                    String Successful = jsonObject.getString("ResponseMessage");

                    // Both ResponseCode "1" and ResponseMessage "success" are required. Either key
                    // missing throws, which is also reported as "failed".
                    if (!response_strCustID.equals("1") || !Successful.equals("success")) {
                        return "failed";
                    }

                    try {
                        JSONArray jCat = jsonObject.getJSONArray("data");
                        // A present but empty data array still returns "success", so an empty list
                        // is shown rather than the no-data text.
                        if (jCat != null && jCat.length() > 0) {
                            for (int i = 0; i < jCat.length(); i++) {
                                JSONObject jModel = jCat.getJSONObject(i);
                                // Every listed key must be present with a usable type; one bad
                                // element turns the whole result into "failed", even after earlier
                                // elements were added.
                                int model_id = jModel.getInt("model_id");
                                String name = jModel.getString("modalName");
                                String modal_code = jModel.getString("modal_code");
                                String n_modal_image = jModel.getString("n_modal_image");
                                String n_mask_image = jModel.getString("n_mask_image");
                                String n_new_modal_image = jModel.getString("n_new_modal_image");
                                String n_new_mask_image = jModel.getString("n_new_mask_image");
                                String n_mug_image = jModel.getString("n_mug_image");
                                String web_image = jModel.getString("web_image");
                                String description = jModel.getString("description");
                                String width = jModel.getString("width");
                                String height = jModel.getString("height");
                                String display_width = jModel.getString("display_width");
                                String display_height = jModel.getString("display_height");
                                String price = jModel.getString("price");
                                String dummy_price = jModel.getString("dummy_price");
                                int image_type = jModel.getInt("image_type");
                                int available_stock = jModel.getInt("available_stock");
                                String video_url = jModel.getString("video_url");

                                Teddy ModelTeddy = new Teddy();
                                ModelTeddy.setModel_id(model_id);
                                ModelTeddy.setModalName(name);
                                ModelTeddy.setModal_code(modal_code);
                                ModelTeddy.setN_modal_image(n_modal_image);
                                ModelTeddy.setN_mask_image(n_mask_image);
                                ModelTeddy.setN_new_modal_image(n_new_modal_image);
                                ModelTeddy.setN_new_mask_image(n_new_mask_image);
                                ModelTeddy.setDescription(description);
                                ModelTeddy.setWidth(width);
                                ModelTeddy.setHeight(height);
                                ModelTeddy.setDisplay_width(display_width);
                                ModelTeddy.setDisplay_height(display_height);
                                ModelTeddy.setPrice(price);
                                ModelTeddy.setDummy_price(dummy_price);
                                ModelTeddy.setImage_type(image_type);
                                ModelTeddy.setAvailable_stock(available_stock);
                                ModelTeddy.setVideo_url(video_url);
                                // Each model starts collapsed.
                                ModelTeddy.setExpand(false);
                                listTeddysModel.add(ModelTeddy);
                            }

                        }

                        return "success";

                    } catch (Exception e) {
                        return "failed";
                    }
                } else {
                    return "failed";

                }
            } catch (Exception e) {

                return "failed";
            }
        }

        @Override
        protected void onPostExecute(String result) {


            super.onPostExecute(result);
            dismissProgress();
            // onPostExecute runs on the main thread, so the views can be changed here.
            if (result.equals("success")) {
                try {
                    recyclerView.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    // A new adapter is built over the shared list and stored in the field that the
                    // search watcher filters through.
                    adapter = new TeddyModelAdapter(TeddyModelActivity.this, listTeddysModel, title, "TeddyModelActivity");
                    // A span count of 1 lays the grid out as a single column.
                    final GridLayoutManager mLayoutManager = new GridLayoutManager(TeddyModelActivity.this, 1);
                    recyclerView.setLayoutManager(mLayoutManager);
                    // Each successful run adds another decoration. The values give a single column
                    // with 4 dp spacing that includes the outer edges.
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(4), true));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(adapter);

                } catch (Exception e) {

                }
            } else {

                // Any result other than "success" hides the list and shows the no-data text.
                recyclerView.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }

        }
    }
}
