/*
 * Lists the puzzle models of one category, then passes a chosen model on to
 * CoverStyleActivityPuzzles once its store prices are known. onCreate shows progress and starts
 * progressLoadPuzzlesModels. Its background step fills listPuzzlesModel, and its main-thread step
 * builds the adapter, which then receives the search text as a filter. A selection enters through
 * fetchDataFromCIYA_SHOP and goes on to getProductDetail, which stores the model and id in fields
 * and posts a request through PostApi. onResponse reads those same fields and the global
 * Constant.CATEGORYDETAIL; for a "getCategoryListData" reply it resolves a name to a product id
 * and re-enters getProductDetail.
 */
package com.galnotra.mobile.cover.photo.products.Puzzles;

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
 * onResponse branches on the same name strings that are passed to PostApi here, so a new request
 * name needs a matching branch there; "info_pages" currently matches neither branch.
 */
public class PuzzlesModelActivity extends BaseActivity implements OnItemClickListner {

    @BindView(R.id.svHome)
    NestedScrollView svHome;

    /**
     * Overwritten by every new instance in onCreate, so it points at the most recently created
     * screen until that screen is destroyed.
     */
    public static PuzzlesModelActivity referencePuzzlesModelActivity = null;
    private RecyclerView recyclerView;
    private PuzzlesModelAdapter adapter;
    /**
     * Filled from the background thread of progressLoadPuzzlesModels and passed to the adapter's
     * constructor only after that work ends, in onPostExecute.
     */
    public ArrayList<Puzzles> listPuzzlesModel = new ArrayList<>();
    private TextView tvNoData;
    private boolean isApiCalled = false;
    public static AlertDialog alert;
    private String customerId;
    private SearchEditText search;
    String title;
    String priceCiyaShop;
    String SalesPriceCiyaShop;
    /**
     * Set by getProductDetail before its request is sent; onResponse opens the next screen only
     * when it is non-null.
     */
    public String mainProductId;
    /**
     * The model being looked up, shared between the request methods and onResponse, which
     * overwrites its prices, variation map and model id in place before passing it on.
     */
    public Puzzles PuzzlesModel;

    @Override
    @TargetApi(16)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        referencePuzzlesModelActivity = this;
        setContentView(R.layout.puzzles_model_activity);
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        showProgress("");
        tvNoData = (TextView) findViewById(R.id.tvNoData);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setVisibility(View.GONE);
        tvNoData.setVisibility(View.GONE);
        try {
            // A missing "id" extra gives 0, so the request URL then ends in "0".
            String id = String.valueOf(getIntent().getIntExtra("id", 0));
            title = getIntent().getStringExtra("model");
            settvTitle(title);

            priceCiyaShop = getIntent().getStringExtra("priceCiyaShop");
            SalesPriceCiyaShop = getIntent().getStringExtra("SalesPriceCiyaShop");

            // Emptied before the load so the list holds only the items from this request.
            listPuzzlesModel.clear();
            displayPuzzlesModels(id);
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
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter exists only after a successful load, so text typed before then
                // filters nothing.
                if (adapter != null)
                    adapter.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Fetches the model list for modelGroupId off the main thread and reports "success" or
     * "failed" as a string; onPostExecute switches between the list and the no-data text on that
     * value.
     */
    public class progressLoadPuzzlesModels extends AsyncTask<String, String, String> {
        public String modelGroupId = null;

        public progressLoadPuzzlesModels(String galleryId) {
            this.modelGroupId = galleryId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // The category id is appended directly to the base URL, e.g. id 7 requests
                // MAIN_URL_PRODUCT_CATEGORY followed by "7".
                String data = ServiceHelper.makeServiceCall(APIUrls.MAIN_URL_PRODUCT_CATEGORY
                        + modelGroupId);
                if (data != null) {
                    JSONObject jsonObject = new JSONObject(data);
                    String ResponseCode = jsonObject.getString("ResponseCode");
                    String ResponseMessage = jsonObject.getString("ResponseMessage");
                    // Both fields must match exactly; any other code or message, including
                    // "Success" with a capital letter, yields "failed".
                    if (ResponseCode.equals("1") && ResponseMessage.equals("success")) {
                        try {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // An empty array still reaches the success assignment, so the list is
                            // shown with no rows and the no-data text stays hidden.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each getString and getInt below throws on a missing key, and
                                    // getInt also throws on a non-numeric value. So one incomplete
                                    // item makes the whole load "failed", while the items added
                                    // before it stay in listPuzzlesModel.
                                    JSONObject tempJsonObject = jsonArray.getJSONObject(i);
                                    int model_id = tempJsonObject.getInt("model_id");
                                    String modalName = tempJsonObject.getString("modalName");
                                    String modal_code = tempJsonObject.getString("modal_code");
                                    String n_modal_image = tempJsonObject.getString("n_modal_image");
                                    String n_mask_image = tempJsonObject.getString("n_mask_image");
                                    String n_new_modal_image = tempJsonObject.getString("n_new_modal_image");
                                    String n_new_mask_image = tempJsonObject.getString("n_new_mask_image");
                                    // These two values are read and discarded, which still
                                    // requires both keys to exist.
                                    tempJsonObject.getString("n_mug_image");
                                    tempJsonObject.getString("web_image");
                                    String description = tempJsonObject.getString("description");
                                    String width = tempJsonObject.getString("width");
                                    String height = tempJsonObject.getString("height");
                                    String display_width = tempJsonObject.getString("display_width");
                                    String display_height = tempJsonObject.getString("display_height");
                                    String price = tempJsonObject.getString("price");
                                    String dummy_price = tempJsonObject.getString("dummy_price");
                                    int image_type = tempJsonObject.getInt("image_type");
                                    int available_stock = tempJsonObject.getInt("available_stock");
                                    String video_url = tempJsonObject.getString("video_url");

                                    Puzzles PuzzlesModel = new Puzzles();
                                    PuzzlesModel.setModel_id(model_id);
                                    PuzzlesModel.setModalName(modalName);
                                    PuzzlesModel.setModal_code(modal_code);
                                    PuzzlesModel.setN_modal_image(n_modal_image);
                                    PuzzlesModel.setN_mask_image(n_mask_image);
                                    PuzzlesModel.setN_new_modal_image(n_new_modal_image);
                                    PuzzlesModel.setN_new_mask_image(n_new_mask_image);
                                    PuzzlesModel.setDescription(description);
                                    PuzzlesModel.setWidth(width);
                                    PuzzlesModel.setHeight(height);
                                    PuzzlesModel.setDisplay_width(display_width);
                                    PuzzlesModel.setDisplay_height(display_height);
                                    PuzzlesModel.setPrice(price);
                                    PuzzlesModel.setDummy_price(dummy_price);
                                    PuzzlesModel.setImage_type(image_type);
                                    PuzzlesModel.setAvailable_stock(available_stock);
                                    PuzzlesModel.setVideo_url(video_url);
                                    // Every row starts collapsed.
                                    PuzzlesModel.setExpand(false);

                                    listPuzzlesModel.add(PuzzlesModel);
                                }
                            }
                            data = "success";
                        } catch (Exception ex) {
                            data = "failed";
                        }
                    } else
                        data = "failed";
                } else {
                    // A null response is reported as "failed", so the no-data text is shown.
                    data = "failed";
                }
                return data;
            } catch (Exception e) {
                try {
                    return "failed";
                } catch (Exception exe) {
                    return "failed";
                }
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            dismissProgress();
            // result is never null, since every path of doInBackground returns a string.
            if (result.equals("success")) {
                try {
                    recyclerView.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    adapter = new PuzzlesModelAdapter(PuzzlesModelActivity.this, listPuzzlesModel, title, "PuzzlesModelActivity");
                    // A span count of 1 makes this a single column; the spacing decoration is
                    // given the same count.
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(PuzzlesModelActivity.this, 1);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(4), true));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(adapter);
                } catch (Exception ex) {
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The thread-pool executor lets this task run alongside other AsyncTasks instead of queuing
     * behind them on the default serial executor.
     */
    public void displayPuzzlesModels(String galleryId) {
        new progressLoadPuzzlesModels(galleryId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Tints the account_bg drawable with the saved app colour, falling back to "#2772ef". An
     * unparsable saved colour makes Color.parseColor throw, and the exception is caught, leaving
     * the drawable untinted. This is separate from setToolbarTheme, and onCreate calls both.
     */
    public void setToolBarTheme() {
        try {
            //main toolbar color
            Drawable backgroundDrawable = (getResources()
                    .getDrawable(R.drawable.account_bg));
            backgroundDrawable.setColorFilter(new
                    PorterDuffColorFilter(Color.parseColor(
                    getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
        } catch (Exception ex) {
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        // A negative attribute id matches views where that state is off, so row 0 means unchecked
        // and row 1 checked, in the same order as the colour arrays.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked},  // checked
        };

        int[] colors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))
        };

        int[] colorsTransparent = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clearing only while the static still points here keeps a newer instance's reference
        // intact when this older screen is destroyed after it.
        if (referencePuzzlesModelActivity == this) {
            referencePuzzlesModelActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Requests info pages only while Constant.INFO_PAGE_DATA is still empty, so the call is
     * skipped once that value is filled; without a connection a toast is shown instead.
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

    /**
     * Ignores the clicked position and value. It closes alert, empties the cart, recent item,
     * wishlist and search tables, resets two language preferences and then applies the stored
     * "langauge" value. commit() writes synchronously, so both preference changes are saved before
     * setLocaleByLanguageChange runs.
     */
    @Override
    public void onItemClick(int position, String value, int newOrderId) {
        alert.dismiss();
        cleardatabasedata();
        getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
        // clear default language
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

    /**
     * Stores id and model in fields for onResponse, then posts a body such as {"include":"42"} for
     * id "42" to the product URL with the saved "Currency_text" appended. Progress is dismissed
     * here only on failure; otherwise it stays up until onResponse.
     */
    public void getProductDetail(String id, Puzzles PuzzlesModel) {
        mainProductId = id;
        this.PuzzlesModel = PuzzlesModel;
        if (Utils.isInternetConnected(PuzzlesModelActivity.this)) {
            PostApi postApi = new PostApi(PuzzlesModelActivity.this, "getProductDetail", this, getlanuage());
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("include", id);

                postApi.callPostApi(new URLS().PRODUCT_URL + getPreferences().getString("Currency_text",
                        ""), jsonObject.toString());
            } catch (Exception e) {
                dismissProgress();
            }
        } else {
            dismissProgress();
            Toast.makeText(PuzzlesModelActivity.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows progress and looks up the chosen model by its model_id, converted to a string; a null
     * model or no connection dismisses progress and shows a toast instead.
     */
    public void fetchDataFromCIYA_SHOP(final String Title, final Puzzles PuzzlesModel) {
        this.PuzzlesModel = PuzzlesModel;
        if (Utils.isInternetConnected(PuzzlesModelActivity.this)) {
            showProgress("");
            try {
                if (PuzzlesModel != null) {
                    getProductDetail(String.valueOf(this.PuzzlesModel.getModel_id()), this.PuzzlesModel);
                } else {
                    dismissProgress();
                    Toast.makeText(PuzzlesModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        } else {
            dismissProgress();
            Toast.makeText(PuzzlesModelActivity.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only "getProductDetail" and "getCategoryListData" are handled. Any other name returns with
     * no action, as does an empty or null reply to either one.
     */
    @Override
    public void onResponse(String resp, String methodName) {
        if (methodName.equals("getProductDetail")) {
            if (resp != null && resp.length() > 0) {
                try {
                    // The reply must be a JSON array, and only its first element is used; it is
                    // stored in the global Constant.CATEGORYDETAIL. An empty array throws here and
                    // falls to the catch below.
                    JSONArray jsonArray = new JSONArray(resp);
                    Constant.CATEGORYDETAIL = new Gson().fromJson(jsonArray.get(0).toString(),
                            new TypeToken<CategoryList>() {
                            }.getType());
                    if (mainProductId != null && Constant.CATEGORYDETAIL != null) {
                        dismissProgress();
                        try {
                            String priceSIMPLE = Constant.CATEGORYDETAIL.priceSIMPLE;
                            String priceSIMPLESale = Constant.CATEGORYDETAIL.priceSIMPLESale;
                            String priceEMBOSS = Constant.CATEGORYDETAIL.priceEMBOSS;
                            String priceEMBOSSSale = Constant.CATEGORYDETAIL.priceEMBOSSSale;

                            // With two or more variation ids, index 0 becomes "Emboss" and index 1
                            // "Simple"; with one id, it becomes "Simple". For example, [301, 302]
                            // gives {Emboss=301, Simple=302}, and [301] gives {Simple=301}.
                            if (Constant.CATEGORYDETAIL.variations != null && Constant.CATEGORYDETAIL.variations.size() > 0) {
                                if (Constant.CATEGORYDETAIL.variations.size() > 1) {
                                    int emboassed = Constant.CATEGORYDETAIL.variations.get(0);
                                    int simple = Constant.CATEGORYDETAIL.variations.get(1);

                                    HashMap<String, Integer> hashMap = new HashMap<>();
                                    hashMap.clear();
                                    hashMap.put("Emboss", emboassed);
                                    hashMap.put("Simple", simple);

                                    PuzzlesModel.setVariationsMap(hashMap);

                                } else {
                                    int simple = Constant.CATEGORYDETAIL.variations.get(0);

                                    HashMap<String, Integer> hashMap = new HashMap<>();
                                    hashMap.clear();
                                    hashMap.put("Simple", simple);

                                    PuzzlesModel.setVariationsMap(hashMap);
                                }
                            }

                            boolean onSale = Constant.CATEGORYDETAIL.onSale;
                            Spanned string = Html.fromHtml(Constant.CATEGORYDETAIL.priceHtml);

                            if (string != null) {
                                // A price range is recognised as rendered text longer than 10
                                // characters that contains an en dash; any other text takes the
                                // single-price branch below.
                                if (string.length() > 10 && string.toString().contains("\u2013")) {
                                    String range = string.toString();

                                    // price range: first part is the simple price, second the embossed one
                                    String split[] = range.split("–");
                                    // If the text does not split into at least two parts, nothing
                                    // is set here and the model keeps the prices from the list.
                                    if (split.length > 1) {
                                        // substring(1) drops one leading character and
                                        // substring(2) drops two, and parseFloat ignores the
                                        // surrounding spaces. Tracing "$12.40 – $19.60": the parts
                                        // are "$12.40 " and " $19.60", which give 12.40 and 19.60.
                                        String priceRawNotUpdate = split[0].substring(1);
                                        String displayPriceNotUpdate = split[1].substring(2);

                                        float fpriceRawNotUpdate = Float.parseFloat(priceRawNotUpdate);
                                        float fdisplayPriceNotUpdate = Float.parseFloat(displayPriceNotUpdate);

                                        // Math.round rounds to whole units, so 12.40 becomes 12
                                        // and 19.60 becomes 20.
                                        int priceRawNotUpdat = Math.round(fpriceRawNotUpdate);
                                        int displayPriceNotUpdat = Math.round(fdisplayPriceNotUpdate);

                                        // The lower figure fills price, sale_price and dummy_price
                                        // alike, and the upper figure fills the embossed price.
                                        // When onSale is set, the detail's separate SIMPLE and
                                        // EMBOSS fields then overwrite them.
                                        PuzzlesModel.setPrice(String.valueOf(priceRawNotUpdat));
                                        PuzzlesModel.setSale_price(String.valueOf(priceRawNotUpdat));
                                        PuzzlesModel.setDummy_price(String.valueOf(priceRawNotUpdat));
                                        PuzzlesModel.setEmbossed_price(String.valueOf(displayPriceNotUpdat));

                                        if (onSale) {
                                            PuzzlesModel.setOnSale(true);
                                            PuzzlesModel.setPrice(String.valueOf(priceSIMPLE));
                                            PuzzlesModel.setSale_price(String.valueOf(priceSIMPLESale));
                                            PuzzlesModel.setEmbossed_price(String.valueOf(priceEMBOSS));
                                            PuzzlesModel.setSale_price_emboss(String.valueOf(priceEMBOSSSale));
                                        } else {
                                            PuzzlesModel.setOnSale(false);
                                        }
                                    }
                                } else {
                                    // Any other price text is taken as a single price, and the
                                    // detail's price and salePrice fields are used as they stand.
                                    PuzzlesModel.setPrice(Constant.CATEGORYDETAIL.price);
                                    PuzzlesModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                    PuzzlesModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);

                                    if (onSale) {
                                        PuzzlesModel.setOnSale(true);
                                        PuzzlesModel.setPrice(String.valueOf(priceSIMPLE));
                                        PuzzlesModel.setSale_price(String.valueOf(priceSIMPLESale));
                                        PuzzlesModel.setEmbossed_price(String.valueOf(priceEMBOSS));
                                        PuzzlesModel.setSale_price_emboss(String.valueOf(priceEMBOSSSale));
                                    } else {
                                        PuzzlesModel.setOnSale(false);
                                    }
                                }
                            } else {
                                PuzzlesModel.setOnSale(onSale);
                                PuzzlesModel.setPrice(Constant.CATEGORYDETAIL.price);
                                PuzzlesModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                PuzzlesModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                            }
                        } catch (Exception ex) {
                            Toast.makeText(getApplicationContext(), "Unable to read price !", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Reached only after the pricing block above succeeded; it returns on a
                        // pricing failure. The model id is replaced by
                        // the store product id before the model is passed on.
                        PuzzlesModel.setVariationID(0);
                        PuzzlesModel.setModel_id(Constant.CATEGORYDETAIL.id);
                        Intent intent = new Intent(PuzzlesModelActivity.this, CoverStyleActivityPuzzles.class);
                        intent.putExtra("PuzzlesModel", PuzzlesModel);
                        intent.putExtra("title", title);
                        startActivity(intent);
                    }
                } catch (final Exception e) {
                    try {
                        JSONObject jsnobject = new JSONObject(resp);
                        Toast.makeText(getApplicationContext(), "" + jsnobject.get("message"), Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                    }
                }
                // Dismisses progress for every outcome of a non-empty reply, including the case
                // where mainProductId or the parsed detail was null.
                dismissProgress();
            }
        }else if (methodName.equals("getCategoryListData")){
            isApiCalled = true;
            if (resp != null && resp.length() > 0) {
                try {
                    // Maps each name to its id, skipping empty names; when a name repeats, the
                    // last id seen wins.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.clear();
                    JSONArray jsonArray = new JSONArray(resp);
                    List<SearchLive> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonobject = jsonArray.getJSONObject(i);
                        String name = jsonobject.getString("name");
                        String id = jsonobject.getString("id");
                        if (name != null && name.length() != 0) {
                            // getInt("id") requires a numeric id, so a single non-numeric id sends
                            // the whole reply to the catch, which only dismisses progress.
                            list.add(new SearchLive(jsonobject.getInt("id"),
                                    jsonobject.getString("name")));
                            hashMap.put(name, id);
                        }
                    }
                    if (hashMap.size() > 0) {
                        // PuzzlesModel must already be set when this reply arrives; an exact name
                        // match is tried first.
                        if (hashMap.containsKey(PuzzlesModel.getModalName())) {
                            String id = hashMap.get(PuzzlesModel.getModalName());
                            if (id != null) {
                                getProductDetail(id, PuzzlesModel);
                            } else {
                                dismissProgress();
                                Toast.makeText(PuzzlesModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                            }

                        } else if (hashMap.size() > 0) {
                            if (hashMap.size() != 1) {
                                String valueMax = "";
                                for (Map.Entry i : hashMap.entrySet()) {
                                    System.out.println(i.getKey() + " = " + i.getValue());
                                    if (PuzzlesModel.getModalName().contains(i.getKey().toString())) {
                                        valueMax = (String) i.getValue();
                                        break;
                                    }
                                }
                                if (valueMax == null || valueMax.isEmpty()) {
                                    dismissProgress();
                                    Toast.makeText(PuzzlesModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                } else {
                                    getProductDetail(valueMax, PuzzlesModel);
                                }
                            } else {
                                String valueMax = "";
                                List<String> idSet = new ArrayList<>(hashMap.values());
                                valueMax = idSet.get(0);
                                if (valueMax == null || valueMax.isEmpty()) {
                                    dismissProgress();
                                    Toast.makeText(PuzzlesModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                } else {
                                    getProductDetail(valueMax, PuzzlesModel);
                                }
                            }
                        }
                    } else {
                        // An empty map, whether from an empty array or from only empty names,
                        // means no product was found.
                        dismissProgress();
                        Toast.makeText(PuzzlesModelActivity.this, "Product not found !", Toast.LENGTH_SHORT).show();
                    }
                } catch (final Exception e) {
                    // Any parse error, including a null PuzzlesModel at the name lookup, only
                    // dismisses progress.
                    dismissProgress();
                }
            }
        }
    }
}
