/*
 * Loads the models of one group, named by the "id" extra, into a searchable list, and turns a
 * chosen model into a priced product before opening CoverStyleActivityMouse. onCreate starts
 * progressLoadMouseModels on the thread pool. Its background step fills listMouseModel from the
 * service, and its UI-thread step builds MouseModelAdapter, which the search box then filters.
 * fetchDataFromCIYA_SHOP and getProductDetail store the chosen model in mouseModel and post a
 * product request through PostApi. The reply comes back to onResponse tagged "getProductDetail",
 * where it is parsed into Constant.CATEGORYDETAIL, its prices and variations are copied onto
 * mouseModel, and the next screen is started. Because mouseModel and mainProductId hold only the
 * last request, a reply always works on the most recently stored model.
 */
package com.galnotra.mobile.cover.photo.products.MousePad;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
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

public class MouseModelActivity extends BaseActivity implements OnItemClickListner {

    private RecyclerView recyclerView;
    private TextView tvNoData;
    private MouseModelAdapter adapter;
    /**
     * Filled by the background task and read by the adapter only after onPostExecute. onCreate
     * clears it before each load starts.
     */
    public ArrayList<Mouse> listMouseModel = new ArrayList<Mouse>();
    /**
     * The model that the pending product-detail request belongs to; onResponse writes prices and
     * variations into it and passes it on in the intent.
     */
    public Mouse mouseModel;
    /**
     * Set in onCreate to the most recently created instance, and cleared when that instance is
     * destroyed.
     */
    public static MouseModelActivity referenceMouseModelActivity;
    @BindView(R.id.svHome)
    NestedScrollView svHome;
    private SearchEditText search;
    /**
     * Dismissed by onItemClick, which runs once a language has been picked.
     */
    public static AlertDialog alert;

    /**
     * Taken from the "model" extra and used for the toolbar title, the search hint, the adapter,
     * and the "title" extra of the next screen.
     */
    String title;
    private String customerId;
    /**
     * Set to true whenever a category-list reply arrives, whether or not it has content.
     */
    private boolean isApiCalled = false;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        referenceMouseModelActivity = this;
        setContentView(R.layout.mouse_model_activity);
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        // This progress stays up until onPostExecute dismisses it, whether the load succeeds or
        // fails.
        showProgress("");
        tvNoData = findViewById(R.id.tvNoData);
        recyclerView = findViewById(R.id.recycler_view);
        // Both the list and the empty message stay hidden until the load result decides which one
        // to show.
        recyclerView.setVisibility(View.GONE);
        tvNoData.setVisibility(View.GONE);


        Intent intent = getIntent();
        String id;
        // Any exception while reading the extras is swallowed, so the rest of the screen setup
        // still runs.
        try {
            if (intent != null) {
                // getIntExtra returns 0 when there is no "id" extra, so that case asks the service
                // for group "0".
                id = String.valueOf(intent.getIntExtra("id", 0));
                title = getIntent().getStringExtra("model");
                settvTitle(title);
                priceCiyaShop = getIntent().getStringExtra("priceCiyaShop");
                SalesPriceCiyaShop = getIntent().getStringExtra("SalesPriceCiyaShop");
                listMouseModel.clear();
                displayMouseModels(id);
            }
        } catch (Exception e) {

        }

        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);
        infoPages();
        // Holds an empty string when no "id" preference has been stored.
        customerId = getPreferences().getString("id", "");
        setToolBarTheme();
        setTheme();

        search = findViewById(R.id.query);
        search.clearFocus();
        search.setHint("Search for " + title);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // adapter stays null until a load succeeds, so typing before then filters nothing.
                // Each change passes the full current text to the filter.
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting on the
     * default serial executor.
     */
    public void displayMouseModels(String id) {
        progressLoadMouseModels ob = new progressLoadMouseModels(id);
        ob.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Tints the account_bg drawable with the stored app colour in OVERLAY mode. If the stored
     * colour fails to parse, the exception is swallowed and the drawable is left untinted.
     */
    public void setToolBarTheme() {
        try {
            getResources().getDrawable(R.drawable.account_bg).setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
            boolean isRwardActive = Constant.IS_REWARD_POINT_ACTIVE;

        } catch (Exception ignored) {

        }
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        // The state and colour arrays pair up by index: the unchecked state gets gray and the
        // checked state gets the stored colour.
        int[][] checkedStates = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };
        int[] color = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))
        };
        int[] colorTransparent = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))
        };

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts the info-pages request only when the device is online and Constant.INFO_PAGE_DATA is
     * still empty. When the device is offline, it shows a toast instead.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                PostApi api = new PostApi(this, "info_pages", this, getlanuage());
                api.callPostApi(new URLS().INFO_PAGES, "");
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
        // The static is cleared only if it still points to this instance, so a newer instance's
        // reference is not wiped when an older one is destroyed.
        if (referenceMouseModelActivity == this) {
            referenceMouseModelActivity = null;
        }
        super.onDestroy();
    }


    /**
     * Handles a language choice. It dismisses the dialog, clears the local cart, recent, wishlist
     * and search tables, resets the language flags, and applies the stored "langauge" value.
     * commit() writes synchronously, so the reset values are saved before the locale changes.
     */
    public void onItemClick(int languagePosition, String type, int click_type) {
        alert.dismiss();
        cleardatabasedata();
        getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
        getPreferences().edit().putString("default_lungage", "").commit();
        setLocaleByLanguageChange(getPreferences().getString("langauge", ""));

    }


    private void cleardatabasedata() {
        DatabaseHelper db = new DatabaseHelper(this);
        db.clearCart();
        db.clearRecentItem();
        db.clearWhishlist();
        db.clearSearch();

    }


    public String mainProductId;

    /**
     * Stores the id and model for onResponse, then posts {"include": id} to the product URL with
     * the stored currency text appended. For id "57" the body is {"include":"57"}. The
     * "getProductDetail" tag routes the reply to the first branch of onResponse. A failure while
     * building the request, or being offline, dismisses the progress.
     */
    public void getProductDetail(String id, Mouse mousePadModel) {
        mainProductId = id;
        this.mouseModel = mousePadModel;
        if (Utils.isInternetConnected(this)) {
            PostApi api = new PostApi(this, "getProductDetail", this, getlanuage());
            try {

                JSONObject jsonParams = new JSONObject();
                jsonParams.put("include", id);
                api.callPostApi(new URLS().PRODUCT_URL + getPreferences().getString("Currency_text", ""), jsonParams.toString());
            } catch (Exception e) {
                dismissProgress();
            }
        } else {
            dismissProgress();
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows progress and requests the product whose id is the model's own model_id. A null model
     * gets an "Invalid product Id" toast. The progress shown here is dismissed later in
     * onResponse.
     */
    public void fetchDataFromCIYA_SHOP(String name, Mouse model) {
        this.mouseModel = model;
        if (Utils.isInternetConnected(this)) {
            showProgress("");
            try {

                if (mouseModel != null) {
                    getProductDetail(String.valueOf(mouseModel.getModel_id()), mouseModel);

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

    String priceCiyaShop, SalesPriceCiyaShop;

    /**
     * Dispatches on the tag passed to PostApi. A tag with no matching branch does nothing.
     */
    @Override
    public void onResponse(String response, String methodName) {
        if (methodName.equals("getProductDetail")) {

            if (response != null && response.length() > 0) {
                try {
                    // The reply must be a JSON array whose first element is the product. An empty
                    // array or a JSON object throws here, and the catch below then tries to show
                    // the object's "message".
                    JSONArray jsonArray = new JSONArray(response);
                    Gson gson = new Gson();
                    Constant.CATEGORYDETAIL = gson.fromJson(jsonArray.get(0).toString(), new TypeToken<CategoryList>() {
                    }.getType());
                    // If mainProductId is null, nothing opens, and only the dismissProgress call
                    // after the try runs.
                    if (mainProductId != null && Constant.CATEGORYDETAIL != null) {
                        dismissProgress();
                        try {
                            String priceSIMPLE = Constant.CATEGORYDETAIL.priceSIMPLE;
                            String priceSIMPLESale = Constant.CATEGORYDETAIL.priceSIMPLESale;
                            String priceEMBOSS = Constant.CATEGORYDETAIL.priceEMBOSS;
                            String priceEMBOSSSale = Constant.CATEGORYDETAIL.priceEMBOSSSale;
                            HashMap<String, Integer> map;
                            // With two or more variation ids, the first becomes "Emboss" and the
                            // second "Simple", and any others are ignored. For example, [101, 102]
                            // gives {Emboss=101, Simple=102}. A single id becomes "Simple". With
                            // no variations, the model's existing map is left as it is.
                            if (Constant.CATEGORYDETAIL.variations != null && Constant.CATEGORYDETAIL.variations.size() > 0) {

                                if (Constant.CATEGORYDETAIL.variations.size() > 1) {
                                    int variation_id_1 = Constant.CATEGORYDETAIL.variations.get(0);
                                    int variation_id_2 = Constant.CATEGORYDETAIL.variations.get(1);
                                    map = new HashMap<>();
                                    map.clear();
                                    map.put("Emboss", variation_id_1);
                                    map.put("Simple", variation_id_2);
                                    mouseModel.setVariationsMap(map);

                                } else {
                                    int variation_id_1 = Constant.CATEGORYDETAIL.variations.get(0);
                                    map = new HashMap<>();
                                    map.clear();
                                    map.put("Simple", variation_id_1);
                                    mouseModel.setVariationsMap(map);
                                }
                            }
                            boolean onSale = Constant.CATEGORYDETAIL.onSale;
                            // Rendered text of 10 characters or fewer, or without an en dash, is
                            // taken as one price; other text is taken as a range. Example:
                            // "$12.00 – $18.00" splits on the en dash into "$12.00 " and " $18.00".
                            // substring(1) and substring(2) drop the symbol (and the leading
                            // space), giving 12 as price and 18 as embossed price after rounding.
                            Spanned spanned2 = Html.fromHtml(Constant.CATEGORYDETAIL.priceHtml);
                            if (spanned2 != null) {
                                if (!(spanned2.length() > 10 && spanned2.toString().contains("\u2013"))) {
                                    mouseModel.setPrice(Constant.CATEGORYDETAIL.price);
                                    mouseModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                    mouseModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                                    // On sale, the simple and emboss prices from the detail
                                    // replace the values just set. String.valueOf on a null String
                                    // yields the text "null".
                                    if (onSale) {
                                        mouseModel.setOnSale(true);
                                        mouseModel.setPrice(String.valueOf(priceSIMPLE));
                                        mouseModel.setSale_price(String.valueOf(priceSIMPLESale));
                                        mouseModel.setEmbossed_price(String.valueOf(priceEMBOSS));
                                        mouseModel.setSale_price_emboss(String.valueOf(priceEMBOSSSale));
                                    } else {
                                        mouseModel.setOnSale(false);
                                    }
                                } else {
                                    String html = spanned2.toString();
                                    // If the en dash ends the text, split drops the empty trailing
                                    // part, no price is set, and the screen still opens. A number
                                    // that fails to parse throws and ends in the toast and return
                                    // below.
                                    String[] sampleArr = html.split("–");
                                    if (sampleArr.length > 1) {
                                        sampleArr[0] = sampleArr[0].substring(1);
                                        sampleArr[1] = sampleArr[1].substring(2);
                                        int price = Math.round(Float.parseFloat(sampleArr[0]));
                                        int embossed_price = Math.round(Float.parseFloat(sampleArr[1]));
                                        mouseModel.setPrice(String.valueOf(price));
                                        mouseModel.setSale_price(String.valueOf(price));
                                        mouseModel.setDummy_price(String.valueOf(price));
                                        mouseModel.setEmbossed_price(String.valueOf(embossed_price));
                                        if (onSale) {
                                            mouseModel.setOnSale(true);
                                            mouseModel.setPrice(String.valueOf(priceSIMPLE));
                                            mouseModel.setSale_price(String.valueOf(priceSIMPLESale));
                                            mouseModel.setEmbossed_price(String.valueOf(priceEMBOSS));
                                            mouseModel.setSale_price_emboss(String.valueOf(priceEMBOSSSale));
                                        } else {
                                            mouseModel.setOnSale(false);
                                        }
                                    }

                                }
                            } else {
                                // When Html.fromHtml gives null, the raw price fields are copied
                                // as they are.
                                mouseModel.setOnSale(onSale);
                                mouseModel.setPrice(Constant.CATEGORYDETAIL.price);
                                mouseModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                mouseModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                            }


                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Unable to read price !", Toast.LENGTH_SHORT).show();
                            // This return skips opening the next screen and the dismissProgress
                            // after the outer try. The progress was already dismissed before
                            // pricing began.
                            return;
                        }
                        // Reached only if price parsing succeeded; the try block returns on a
                        // pricing failure. The model id is replaced by the product id from
                        // the detail.
                        mouseModel.setVariationID(0);
                        mouseModel.setModel_id(Constant.CATEGORYDETAIL.id);
                        Intent intent = new Intent(this, CoverStyleActivityMouse.class);
                        // Passing Mouse through putExtra requires it to be Serializable or
                        // Parcelable, so the next screen gets the model with its prices set.
                        intent.putExtra("MouseModel", mouseModel);
                        intent.putExtra("title", title);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // Error replies are read as a JSON object, and their "message" is shown. If
                    // that parse also fails, nothing is shown.
                    try {
                        JSONObject jsonObject2 = new JSONObject(response);
                        Toast.makeText(getApplicationContext(), "" + jsonObject2.get("message"), Toast.LENGTH_SHORT).show();
                    } catch (Exception w) {
                    }
                }
                dismissProgress();
            }
        } else if (methodName.equals("getCategoryListData")) {
            isApiCalled = true;
            if (response != null && response.length() > 0) {
                try {

                    // Maps each non-empty name to its id. When a name repeats, the later id
                    // replaces the earlier one.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.clear();
                    JSONArray jsonArray = new JSONArray(response);
                    List<SearchLive> searchList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        String name = jsonObject2.getString("name");
                        String id = jsonObject2.getString("id");
                        if ((name == null) || (name.length() == 0)) {
                            continue;
                        }
                        searchList.add(new SearchLive(jsonObject2.getInt("id"), jsonObject2.getString("name")));
                        hashMap.put(name, id);
                    }
                    String productID = "";
                    if (hashMap.size() > 0) {
                        // An exact match on the model's name wins. Otherwise, a single entry is
                        // used whatever its name. Otherwise, the first key contained in the
                        // model's name is used.
                        if (hashMap.containsKey(mouseModel.getModalName())) {

                            productID = hashMap.get(mouseModel.getModalName());
                            if (productID != null) {
                                getProductDetail(productID, mouseModel);
                            } else {
                                dismissProgress();
                                Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (hashMap.size() > 0) {

                                if (hashMap.size() == 1) {
                                    ArrayList<String> stringArrayList = new ArrayList<>(hashMap.values());
                                    productID = stringArrayList.get(0);
                                    if (productID != null && !productID.isEmpty()) {

                                        getProductDetail(productID, mouseModel);
                                    } else {
                                        dismissProgress();
                                        Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // HashMap iteration order is unspecified, so when several keys
                                    // are contained in the name, the pick can vary. For a model
                                    // named "Pad XL Pro", both "Pad XL" and "Pad" match, and
                                    // either one may be chosen.
                                    for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                                        System.out.println(entry.getKey() + " = " + entry.getValue());
                                        if (mouseModel.getModalName().contains(entry.getKey().toString())) {
                                            productID = entry.getValue();
                                            break;
                                        }
                                    }

                                    // productID stays empty when no key matched, and that case
                                    // leads to the "Invalid product Id" toast.
                                    if (productID != null && !productID.isEmpty()) {

                                        getProductDetail(productID, mouseModel);
                                    } else {
                                        dismissProgress();
                                        Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            }


                        }
                    } else {
                        // An empty or all-unnamed array ends the flow with a "not found" toast.
                        dismissProgress();
                        Toast.makeText(this, "Product not found !", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception w) {
                    // A parse error in this branch only dismisses the progress, with no message
                    // shown.
                    dismissProgress();
                }

            }

        }
    }


    /**
     * Reports "success" or "failed" to onPostExecute, which chooses between the list and the empty
     * message.
     */
    public class progressLoadMouseModels extends AsyncTask<String, String, String> {
        public String modelGroupId;

        public progressLoadMouseModels(String modelGroupId) {
            this.modelGroupId = modelGroupId;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            String tag = "success";
            try {


                // The group id is appended straight to the base URL, so group "7" requests that
                // base followed by "7".
                String res = ServiceHelper.makeServiceCall(APIUrls.MAIN_URL_PRODUCT_CATEGORY + modelGroupId);
                // no response counts as a failure
                if (res == null) {
                    return "failed";
                } else {
                    JSONObject object = new JSONObject(res);
                    // Both keys must be present, with ResponseCode "1" and ResponseMessage
                    // "success". A missing key throws, and the outer catch marks the load failed.
                    String RespCode = object.getString("ResponseCode");
                    String RespMsg = object.getString("ResponseMessage");
                    if (RespCode.equals("1") && RespMsg.equals("success"))
                        tag = "success";
                    else {
                        return "failed";
                    }
                    try {
                        // A missing "data" array or a bad entry throws inside this try and sets
                        // "failed". Models added before the bad entry stay in the list, but the
                        // failed result shows only the empty message.
                        JSONArray mData = object.getJSONArray("data");
                        // looping through all models
                        if (mData != null && mData.length() > 0) {
                            // This loop runs on a background thread. The UI touches the list only
                            // after onPostExecute hands it to the adapter.
                            for (int i = 0; i < mData.length(); i++) {
                                JSONObject event = mData.getJSONObject(i);
                                // Every key read below must be present. getString and getInt throw
                                // JSONException on a missing key, which fails the whole load.
                                int model_id = event.getInt("model_id");
                                String modalName = event.getString("modalName");
                                String modal_code = event.getString("modal_code");
                                String n_modal_image = event.getString("n_modal_image");
                                String n_mask_image = event.getString("n_mask_image");
                                String n_new_modal_image = event.getString("n_new_modal_image");
                                String n_new_mask_image = event.getString("n_new_mask_image");
                                String n_mug_image = event.getString("n_mug_image");
                                String web_image = event.getString("web_image");
                                String description = event.getString("description");
                                String width = event.getString("width");
                                String height = event.getString("height");
                                String display_width = event.getString("display_width");
                                String display_height = event.getString("display_height");
                                String price = event.getString("price");
                                String dummy_price = event.getString("dummy_price");
                                int image_type = event.getInt("image_type");
                                int available_stock = event.getInt("available_stock");
                                String video_url = event.getString("video_url");

                                Mouse model = new Mouse();
                                model.setModel_id(model_id);
                                model.setModalName(modalName);
                                model.setModal_code(modal_code);
                                model.setN_modal_image(n_modal_image);
                                model.setN_mask_image(n_mask_image);
                                model.setN_new_modal_image(n_new_modal_image);
                                model.setN_new_mask_image(n_new_mask_image);
                                model.setDescription(description);
                                model.setWidth(width);
                                model.setHeight(height);
                                model.setDisplay_width(display_width);
                                model.setDisplay_height(display_height);
                                model.setPrice(price);
                                model.setDummy_price(dummy_price);
                                model.setImage_type(image_type);
                                model.setAvailable_stock(available_stock);
                                model.setVideo_url(video_url);
                                // Each model starts collapsed.
                                model.setExpand(false);

                                listMouseModel.add(model);
                            }
                        }

                    } catch (Exception ignored) {
                        tag = "failed";

                    }


                }
            } catch (Exception e) {

                tag = "failed";
            }
            return tag;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // This dismisses the progress shown in onCreate, on both outcomes.
            dismissProgress();
            if (result.equals("success")) {
                try {
                    recyclerView.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    adapter = new MouseModelAdapter(MouseModelActivity.this, listMouseModel, title, "MouseModelActivity");
                    // A span count of 1 lays the models out as a single column. Spacing is 4dp
                    // converted to pixels by dpToPx.
                    GridLayoutManager mLayoutManager = new GridLayoutManager(MouseModelActivity.this, 1);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(4), true));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    // Setup exceptions are swallowed, which can leave the list visible but without
                    // an adapter.
                    recyclerView.setAdapter(adapter);
                } catch (Exception ignored) {
                }


            } else {
                // A failed load, including a failed status code, shows only the empty message.
                recyclerView.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }


        }
    }


}
