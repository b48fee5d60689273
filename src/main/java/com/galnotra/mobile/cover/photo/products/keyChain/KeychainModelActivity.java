/*
 * Lists the keychain models of one category and turns a chosen model into a priced product before
 * opening the style screen. onCreate reads the category id and title from the intent and starts
 * progressLoadKeychainModels. That task fills listKeychainModel off the main thread, and its
 * onPostExecute then builds the adapter that the search box filters. Callers of
 * fetchDataFromCIYA_SHOP, or a category-list reply, hand a model to getProductDetail, which stores
 * it in keychainModel and mainProductId and posts a request. onResponse parses the reply into the
 * shared Constant.CATEGORYDETAIL, copies its prices and variation ids onto the model, and starts
 * CoverStyleActivityKeyChain with it.
 */
package com.galnotra.mobile.cover.photo.products.keyChain;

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

/**
 * Serves as the click listener whose onItemClick closes the static alert and resets language
 * settings. onResponse receives PostApi results, keyed by the service type each request was
 * created with.
 */
public class KeychainModelActivity extends BaseActivity implements OnItemClickListner {


    private RecyclerView recyclerView;

    @BindView(R.id.svHome)
    NestedScrollView svHome;

    private SearchEditText search;
    private TextView tvNoData;

    private KeychainModelAdapter adapter;
    /**
     * Set to true as soon as a category-list reply arrives, before its content is checked.
     */
    private boolean isApiCalled = false;
    /**
     * Filled by the background task on a worker thread and handed to the adapter only after the
     * task finishes.
     */
    public ArrayList<KeychainModel> listKeychainModel = new ArrayList<>();
    String title, priceCiyaShop, SalesPriceCiyaShop;
    /**
     * Product id of the latest detail request; onResponse ignores a detail reply while this is
     * null.
     */
    public String mainProductId;
    /**
     * The model being priced. getProductDetail and fetchDataFromCIYA_SHOP set it, and both reply
     * branches of onResponse read or change it, so it must be set before either reply arrives.
     */
    public KeychainModel keychainModel;

    public static AlertDialog alert;
    /**
     * Public static handle to the live instance, set in onCreate and cleared in onDestroy.
     */
    public static KeychainModelActivity referencePhoneModelActivity;
    private String customerId;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        referencePhoneModelActivity = KeychainModelActivity.this;
        setContentView(R.layout.keychain_model_activity);
        // Runs after setContentView, because the generated binding looks svHome up in the window's
        // decor view.
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        // The progress indicator stays up until the model-list task reaches onPostExecute.
        showProgress("");
        tvNoData = (TextView) findViewById(R.id.tvNoData);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Both the list and the no-data text stay hidden until the load decides which one to show.
        recyclerView.setVisibility(View.GONE);
        tvNoData.setVisibility(View.GONE);

        try {
            Intent intent = getIntent();
            // A missing id extra defaults to 0, so the load then requests category "0".
            String s = String.valueOf(intent.getIntExtra("id", 0));
            title = intent.getStringExtra("model");
            settvTitle(title);
            priceCiyaShop = intent.getStringExtra("priceCiyaShop");
            SalesPriceCiyaShop = intent.getStringExtra("SalesPriceCiyaShop");
            // Clearing first lets the background task append to an empty list.
            listKeychainModel.clear();
            displayKeychainModels(s);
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
        search.setHint("Search for " + title);
        search.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            // The adapter exists only after the load completes, so text typed before then is not
            // applied as a filter.
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (adapter != null) {
                    adapter.getFilter().filter(charSequence);
                }
            }
        });
    }

    public void displayKeychainModels(String categoryId) {
        // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks rather than
        // queue behind them on the default serial executor.
        new progressLoadKeychainModels(categoryId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Tints the account_bg drawable in OVERLAY mode with the stored APP_COLOR, falling back to
     * "#2772ef"; a colour string that parseColor rejects throws and is swallowed here.
     */
    public void setToolBarTheme() {
        try {
            Drawable mDrawable = getResources().getDrawable(R.drawable.account_bg);
            mDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
        } catch (Exception e) {
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };

        int[] colors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))
        };

        int[] color = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))
        };
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sends the info-pages request only while Constant.INFO_PAGE_DATA is empty; when it holds data
     * the call is skipped. With no connection, only a toast is shown.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(KeychainModelActivity.this)) {


            if (Constant.INFO_PAGE_DATA.equals("")) {
                PostApi postApi = new PostApi(KeychainModelActivity.this, "info_pages", KeychainModelActivity.this, getlanuage());
                String url = new URLS().INFO_PAGES;
                postApi.callPostApi(url, "");

            }

        } else {
            Toast.makeText(KeychainModelActivity.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }


    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Clears the static handle only if it still points here, so destroying an older instance
        // does not wipe the reference set by a newer one.
        if (referencePhoneModelActivity == this) {
            referencePhoneModelActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position, String item, int ReMove) {
        alert.dismiss();
        cleardatabasedata();
        getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
        getPreferences().edit().putString("default_lungage", "").commit();
        setLocaleByLanguageChange(getPreferences().getString("langauge", ""));


    }

    private void cleardatabasedata() {
        DatabaseHelper databaseHelper = new DatabaseHelper(KeychainModelActivity.this);
        databaseHelper.clearCart();
        databaseHelper.clearRecentItem();
        databaseHelper.clearWhishlist();
        databaseHelper.clearSearch();
    }


    @Override
    public void onResponse(String result, String ServiceType) {

        if (ServiceType.equals("getProductDetail")) {

            if (result != null && result.length() > 0) {
                try {
                    // The product is expected as the first element of a JSON array. A reply that
                    // is not an array throws and falls to the outer catch, which shows its
                    // "message".
                    JSONArray jsonObject = new JSONArray(result);
                    Gson gson = new Gson();
                    // Overwrites the shared static Constant.CATEGORYDETAIL on every detail reply
                    // that parses.
                    Constant.CATEGORYDETAIL = gson.fromJson(jsonObject.get(0).toString(), new TypeToken<CategoryList>() {
                    }.getType());
                    // If either is null, nothing is priced or opened, and only the dismissProgress
                    // after the catch runs.
                    if (mainProductId != null && Constant.CATEGORYDETAIL != null) {
                        dismissProgress();

                        String priceSIMPLE, priceSIMPLESale, priceEMBOSS, priceEMBOSSSale;

                        try {
                            priceSIMPLE = Constant.CATEGORYDETAIL.priceSIMPLE;
                            priceSIMPLESale = Constant.CATEGORYDETAIL.priceSIMPLESale;
                            priceEMBOSS = Constant.CATEGORYDETAIL.priceEMBOSS;
                            priceEMBOSSSale = Constant.CATEGORYDETAIL.priceEMBOSSSale;

                            // Variation ids are mapped by position. With two or more, index 0
                            // becomes "Emboss" and index 1 becomes "Simple", and any further ones
                            // are dropped; with exactly one, it is "Simple". Example: [501, 502]
                            // gives {Emboss=501, Simple=502}, and [501] gives {Simple=501}. With
                            // none, the model's map is left as it was.
                            if (Constant.CATEGORYDETAIL.variations != null && Constant.CATEGORYDETAIL.variations.size() > 0) {
                                if (Constant.CATEGORYDETAIL.variations.size() > 1) {
                                    int embossVariationID = Constant.CATEGORYDETAIL.variations.get(0);
                                    int simpleVariationID = Constant.CATEGORYDETAIL.variations.get(1);
                                    HashMap<String, Integer> map = new HashMap<>();
                                    map.clear();
                                    map.put("Emboss", embossVariationID);
                                    map.put("Simple", simpleVariationID);
                                    keychainModel.setVariationsMap(map);
                                } else {
                                    int simpleVariationID = Constant.CATEGORYDETAIL.variations.get(0);
                                    HashMap<String, Integer> map = new HashMap<>();
                                    map.clear();
                                    map.put("Simple", simpleVariationID);
                                    keychainModel.setVariationsMap(map);
                                }
                            }

                            boolean isSale = Constant.CATEGORYDETAIL.onSale;
                            Spanned spanned = Html.fromHtml(Constant.CATEGORYDETAIL.priceHtml);
                            if (spanned != null) {


                                // Rendered price text longer than 10 characters that contains an en
                                // dash is read as a range "simple – emboss", split on the en dash
                                // (U+2013); other text is read as one price. Example:
                                // "$199.00 – $249.50" splits into "$199.00 " and " $249.50".
                                // substring(1) drops the symbol, and substring(2) drops the space
                                // and the symbol. Float.parseFloat trims whitespace, and
                                // Math.round gives 199 and 250.
                                if (spanned.length() > 10 && spanned.toString().contains("\u2013")) {
                                    String priceArray[] = spanned.toString().split("–");
                                    // Text that has the en dash but nothing after it splits into
                                    // one piece, and then no price is set at all. Each piece must
                                    // be a one-character symbol followed by a number; any other
                                    // prefix makes parseFloat throw, which is reported as "Unable
                                    // to read price !".
                                    if (priceArray.length > 1) {
                                        String price1 = priceArray[0].substring(1);
                                        String price2 = priceArray[1].substring(2);
                                        int simplePrice = Math.round(Float.parseFloat(price1));
                                        int embossPrice = Math.round(Float.parseFloat(price2));
                                        keychainModel.setPrice(String.valueOf(simplePrice));
                                        // Sale and dummy prices start equal to the simple price;
                                        // the sale branch below may replace them.
                                        keychainModel.setSale_price(String.valueOf(simplePrice));
                                        keychainModel.setDummy_price(String.valueOf(simplePrice));
                                        keychainModel.setEmbossed_price(String.valueOf(embossPrice));

                                        // On sale, the parsed range is replaced by the four detail
                                        // fields, and dummy_price keeps the parsed simple price.
                                        // Despite its name, embossSale holds priceEMBOSS, the
                                        // regular emboss price, which becomes embossed_price.
                                        // String.valueOf turns a null field into the text "null".
                                        if (isSale) {
                                            keychainModel.setOnSale(true);
                                            String simple = String.valueOf(priceSIMPLE);
                                            String simpleSale = String.valueOf(priceSIMPLESale);
                                            String embossSale = String.valueOf(priceEMBOSS);
                                            String embossedSale = String.valueOf(priceEMBOSSSale);

                                            keychainModel.setPrice(simple);
                                            keychainModel.setSale_price(simpleSale);
                                            keychainModel.setEmbossed_price(embossSale);
                                            keychainModel.setSale_price_emboss(embossedSale);
                                        } else {
                                            keychainModel.setOnSale(false);
                                        }

                                    }
                                } else {

                                    // Single-price branch: price and salePrice are copied as they
                                    // are, dummy_price mirrors the sale price, and the emboss
                                    // fields are set only when the product is on sale.
                                    String price1Result = Constant.CATEGORYDETAIL.price;
                                    String salePrice1Result = Constant.CATEGORYDETAIL.salePrice;

                                    keychainModel.setPrice(price1Result);
                                    keychainModel.setSale_price(salePrice1Result);
                                    keychainModel.setDummy_price(salePrice1Result);

                                    if (isSale) {
                                        keychainModel.setOnSale(true);
                                        String simple = String.valueOf(priceSIMPLE);
                                        String simpleSale = String.valueOf(priceSIMPLESale);
                                        String embossSale = String.valueOf(priceEMBOSS);
                                        String embossedSale = String.valueOf(priceEMBOSSSale);

                                        keychainModel.setPrice(simple);
                                        keychainModel.setSale_price(simpleSale);
                                        keychainModel.setEmbossed_price(embossSale);
                                        keychainModel.setSale_price_emboss(embossedSale);
                                    } else {
                                        keychainModel.setOnSale(false);
                                    }
                                }

                            } else {

                                // With no rendered text, flags and prices are copied directly and
                                // the emboss fields are left untouched.
                                keychainModel.setOnSale(isSale);
                                keychainModel.setPrice(Constant.CATEGORYDETAIL.price);
                                keychainModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                keychainModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);

                            }


                        } catch (Exception e) {
                            // Returning here skips both the model id change and navigation;
                            // progress was already dismissed above.
                            Toast.makeText(getApplicationContext(), "Unable to read price !", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // These run after the price try block, which returns on a pricing
                        // failure. The model id is replaced by the shop product id and the
                        // variation id is reset to 0.
                        keychainModel.setVariationID(0);
                        keychainModel.setModel_id(Constant.CATEGORYDETAIL.id);
                        // The priced model and the title travel to the style screen as intent
                        // extras.
                        Intent intent = new Intent(KeychainModelActivity.this, CoverStyleActivityKeyChain.class);
                        intent.putExtra("keychainModel", keychainModel);
                        intent.putExtra("title", title);
                        startActivity(intent);
                    }


                } catch (Exception e) {
                    // A reply that parses as a JSON object has its "message" shown; one that is
                    // neither an array nor an object is dropped without a message.
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        Toast.makeText(getApplicationContext(), "" + jsonObject.get("message"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e1) {
                    }
                }
                // Runs on every path except the price-failure return, including replies where
                // mainProductId or the parsed detail was null.
                dismissProgress();

            }

        } else if (ServiceType.equals("getCategoryListData")) {
            isApiCalled = true;

            if (result != null && result.length() > 0) {
                try {
                    // Maps each non-empty category name to its id; a repeated name keeps the id of
                    // its last occurrence.
                    HashMap<String, String> map = new HashMap<>();
                    map.clear();

                    JSONArray jsonarray = new JSONArray(result);
                    List<SearchLive> listSearchLiveData = new ArrayList<>();

                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        // getString throws if "name" or "id" is missing, and getInt below throws
                        // on a non-numeric id; either sends the whole reply to the catch, which
                        // only dismisses progress.
                        String name = jsonobject.getString("name");
                        String id = jsonobject.getString("id");
                        if (name != null && name.length() != 0) {

                            SearchLive searchLive = new SearchLive(jsonobject.getInt("id"), jsonobject.getString("name"));
                            listSearchLiveData.add(searchLive);
                            map.put(name, id);
                        }
                    }
                    String productID = "";

                    // Lookup order is an exact match on the model name, then the only entry if
                    // there is just one, then the first key contained in the model name. Example:
                    // model "Heart Keychain Gold" with keys "Heart Keychain" and "Star" picks the
                    // "Heart Keychain" id. If several keys fit, HashMap iteration order decides.
                    if (map.size() > 0) {
                        if (map.containsKey(keychainModel.getModalName())) {
                            productID = map.get(keychainModel.getModalName());
                            if (productID != null) {
                                getProductDetail(productID, keychainModel);
                            } else {
                                dismissProgress();
                                Toast.makeText(KeychainModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                            }
                        } else if (map.size() > 0) {
                            if (map.size() == 1) {
                                List<String> arrayList = new ArrayList<>(map.values());
                                productID = arrayList.get(0);
                                if (productID != null && !productID.isEmpty()) {
                                    getProductDetail(productID, keychainModel);
                                } else {
                                    dismissProgress();
                                    Toast.makeText(KeychainModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                for (Map.Entry<String, String> item : map.entrySet()) {
                                    System.out.println(item.getKey() + " = " + item.getValue());
                                    // A substring test, so a short key such as "Key" matches any
                                    // model name containing it.
                                    if (keychainModel.getModalName().contains(item.getKey().toString())) {
                                        productID = item.getValue();
                                        break;
                                    }
                                }

                                // productID starts as "", so when no key matches, this branch
                                // shows the invalid-id toast.
                                if (productID != null && !productID.isEmpty()) {
                                    getProductDetail(productID, keychainModel);
                                } else {
                                    dismissProgress();
                                    Toast.makeText(KeychainModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                }
                            }


                        }
                    } else {
                        // Reached when the array is empty or every entry has an empty name.
                        dismissProgress();
                        Toast.makeText(KeychainModelActivity.this, "Product not found !", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    dismissProgress();
                }
            }
        }

    }

    /**
     * Records productId and the model before sending, since onResponse reads both when the reply
     * arrives. It posts {"include": productId} to PRODUCT_URL with the stored "Currency_text"
     * preference appended (empty when unset), tagged "getProductDetail". It never shows progress
     * itself; offline or a JSON build failure dismisses it.
     */
    public void getProductDetail(String productId, KeychainModel keychainModel) {
        mainProductId = productId;
        this.keychainModel = keychainModel;
        if (Utils.isInternetConnected(KeychainModelActivity.this)) {
            PostApi postApi = new PostApi(KeychainModelActivity.this, "getProductDetail", KeychainModelActivity.this, getlanuage());
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("include", productId);
                String url = new URLS().PRODUCT_URL + getPreferences().getString("Currency_text", "");

                postApi.callPostApi(url, jsonObject.toString());

            } catch (Exception e) {
                dismissProgress();
            }


        } else {
            dismissProgress();
            Toast.makeText(KeychainModelActivity.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows progress, then requests details using the model's own model_id as the product id. A
     * null model or no connection dismisses progress with a toast.
     */
    public void fetchDataFromCIYA_SHOP(String title, KeychainModel keychainModel) {
        this.keychainModel = keychainModel;
        if (Utils.isInternetConnected(KeychainModelActivity.this)) {
            showProgress("");
            try {
                if (this.keychainModel != null) {
                    getProductDetail(String.valueOf(this.keychainModel.getModel_id()), this.keychainModel);
                } else {
                    dismissProgress();
                    Toast.makeText(KeychainModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        } else {
            dismissProgress();
            Toast.makeText(KeychainModelActivity.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Loads the category's models on a background thread and reports "success" or "failed".
     * doInBackground appends to the outer listKeychainModel, and onPostExecute, on the main
     * thread, binds that list to the RecyclerView.
     */
    public class progressLoadKeychainModels extends AsyncTask<String, String, String> {

        public String modelGroupId;
        public progressLoadKeychainModels(String modelGroupId) {
            this.modelGroupId = modelGroupId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // The category id is appended to MAIN_URL_PRODUCT_CATEGORY. The reply must carry
                // ResponseCode "1" and ResponseMessage "success", or the load fails.
                String jsonString = ServiceHelper.makeServiceCall(APIUrls.MAIN_URL_PRODUCT_CATEGORY + this.modelGroupId);
                // A null response counts as failure, so the no-data text is shown.
                if (jsonString == null) {
                    return "failed";
                } else {
                    try {

                        JSONObject o = new JSONObject(jsonString);
                        String responseCode = o.getString("ResponseCode");
                        String message = o.getString("ResponseMessage");
                        if (responseCode.equals("1") && message.equals("success")) {

                            try {
                                JSONArray jsonArray = o.getJSONArray("data");
                                // A successful reply whose data array is empty adds nothing and
                                // still returns "success", so an empty list is shown instead of
                                // the no-data text.
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                                        // Every field is required. A missing key, or a non-integer
                                        // model_id, image_type or available_stock, throws and
                                        // fails the whole load, though models parsed earlier in
                                        // the loop stay in listKeychainModel.
                                        int model_id = jsonObject.getInt("model_id");
                                        String modalName = jsonObject.getString("modalName");
                                        String modal_code = jsonObject.getString("modal_code");
                                        String n_modal_image = jsonObject.getString("n_modal_image");
                                        String n_mask_image = jsonObject.getString("n_mask_image");
                                        String n_new_modal_image = jsonObject.getString("n_new_modal_image");
                                        String n_new_mask_image = jsonObject.getString("n_new_mask_image");
                                        String n_mug_image = jsonObject.getString("n_mug_image");
                                        String web_image = jsonObject.getString("web_image");
                                        String description = jsonObject.getString("description");
                                        String width = jsonObject.getString("width");
                                        String height = jsonObject.getString("height");
                                        String display_width = jsonObject.getString("display_width");
                                        String display_height = jsonObject.getString("display_height");
                                        String price = jsonObject.getString("price");
                                        String dummy_price = jsonObject.getString("dummy_price");
                                        int image_type = jsonObject.getInt("image_type");
                                        int available_stock = jsonObject.getInt("available_stock");
                                        String video_url = jsonObject.getString("video_url");

                                        KeychainModel keychainModel = new KeychainModel();
                                        keychainModel.setModel_id(model_id);
                                        keychainModel.setModalName(modalName);
                                        keychainModel.setModal_code(modal_code);
                                        keychainModel.setN_modal_image(n_modal_image);
                                        keychainModel.setN_mask_image(n_mask_image);
                                        keychainModel.setN_new_modal_image(n_new_modal_image);
                                        keychainModel.setN_new_mask_image(n_new_mask_image);
                                        keychainModel.setN_mug_image(n_mug_image);
                                        keychainModel.setWeb_image(web_image);
                                        keychainModel.setDescription(description);
                                        keychainModel.setWidth(width);
                                        keychainModel.setHeight(height);
                                        keychainModel.setDisplay_width(display_width);
                                        keychainModel.setDisplay_height(display_height);
                                        keychainModel.setPrice(price);
                                        keychainModel.setDummy_price(dummy_price);
                                        keychainModel.setImage_type(image_type);
                                        keychainModel.setAvailable_stock(available_stock);
                                        keychainModel.setVideo_url(video_url);
                                        keychainModel.setExpand(false);
                                        listKeychainModel.add(keychainModel);
                                    }
                                }

                            } catch (Exception e) {
                                return "failed";
                            }

                        } else {
                            return "failed";
                        }


                    } catch (final Exception e) {
                        return "failed";
                    }
                }
            } catch (final Exception e) {
                return "failed";
            }
            return "success";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Progress is dismissed on both outcomes.
            dismissProgress();
            if (result.equals("success")) {
                try {
                    recyclerView.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    adapter = new KeychainModelAdapter(KeychainModelActivity.this, listKeychainModel, title);

                    // A one-column grid with dpToPx(4) spacing. The decoration is added once per
                    // completed load.
                    GridLayoutManager mLayoutManager = new GridLayoutManager(KeychainModelActivity.this, 1);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(4), true));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(adapter);


                } catch (Exception e) {

                }
            } else {
                // On failure, only the no-data text is shown.
                recyclerView.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }

        }
    }
}
