/*
 * Shows the bag models of one model group and, when a model is chosen, fetches its shop product
 * record to fill in prices and variations before opening CoverStyleActivityBags. onCreate reads
 * the group id and title from the launching Intent and starts progressLoadBagsModels, whose
 * doInBackground fills listBagsModel and whose onPostExecute builds BagsModelAdapter or shows the
 * no-data text. fetchDataFromCIYA_SHOP and getProductDetail post to the shop through PostApi, and
 * the replies come back to onResponse keyed by service type. bagModel and mainProductId carry the
 * chosen model from request to reply, and the search box filters the adapter once it exists.
 */
package com.galnotra.mobile.cover.photo.products.SchoolBags;

import android.annotation.TargetApi;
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

public class BagsModelActivity extends BaseActivity implements OnItemClickListner {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance, so an
     * older instance being destroyed does not wipe a newer one's reference.
     */
    public static BagsModelActivity referenceBagsModelActivity;
    /**
     * Dismissed in onItemClick without a null check, so it must be assigned before a language item
     * can be clicked.
     */
    public static AlertDialog alert;
    /**
     * Id last passed to getProductDetail; the getProductDetail branch of onResponse prices and
     * navigates only when it is non-null.
     */
    public String mainProductId;
    /**
     * Model being priced: set by fetchDataFromCIYA_SHOP and getProductDetail, changed in place by
     * onResponse and then sent whole as the "bagModel" extra.
     */
    public Bags bagModel;
    /**
     * Appended to on the background thread by doInBackground, then handed to the adapter on the UI
     * thread in onPostExecute.
     */
    public ArrayList<Bags> listBagsModel = new ArrayList<>();
    /**
     * title comes from the "model" extra and is reused as the toolbar title, the search hint and
     * the "title" extra for the next screen.
     */
    String title, priceCiyaShop, SalesPriceCiyaShop;
    private RecyclerView recyclerView;
    private BagsModelAdapter adapter;
    private TextView tvNoData;
    @BindView(R.id.svHome)
    NestedScrollView svHome;
    private String customerId;
    private SearchEditText search;
    /**
     * Set to true as soon as a getCategoryListData reply arrives, whether or not it parses.
     */
    private boolean isApiCalled=false;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so svHome exists before setBottomBar uses
        // it; the progress shown here is dismissed by onPostExecute.
        super.onCreate(savedInstanceState);
        referenceBagsModelActivity = this;
        setContentView(R.layout.bags_model_activity);
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        showProgress("");
        this.tvNoData = (TextView) findViewById(R.id.tvNoData);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.recyclerView.setVisibility(View.GONE);
        this.tvNoData.setVisibility(View.GONE);
        try {
            // A missing "id" extra gives 0, so the request is made for group "0".
            String id = String.valueOf(getIntent().getIntExtra("id", 0));
            this.title = getIntent().getStringExtra("model");
            settvTitle(title);
            this.priceCiyaShop = getIntent().getStringExtra("priceCiyaShop");
            this.SalesPriceCiyaShop = getIntent().getStringExtra("SalesPriceCiyaShop");
            // Emptied before the load so the background task appends to an empty list.
            this.listBagsModel.clear();
            displayBagsModels(id);
        } catch (Exception e) {
        }

        hideSearchNotification();
        showBackButton();
        setBottomBar("account", this.svHome);
        infoPages();
        // Empty string when no customer id has been stored.
        customerId = getPreferences().getString("id", "");
        setToolBarTheme();
        setTheme();
        search = (SearchEditText) findViewById(R.id.query);
        search.clearFocus();
        search.setHint("Search for " + title);
        // Filters on every keystroke; text typed while the list is still loading is dropped,
        // because the adapter is still null and the filter is not reapplied once it appears.
        search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }

            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * The thread pool executor lets this load run alongside other AsyncTasks instead of queuing
     * behind them; the argument array is empty because the group id travels in the constructor.
     */
    public void displayBagsModels(String id) {
        new progressLoadBagsModels(id).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    /**
     * Tints the account_bg drawable with the stored app color in OVERLAY mode, defaulting to
     * #2772ef; an unparsable color string is swallowed by the catch.
     */
    public void setToolBarTheme() {
        try {
            getResources().getDrawable(R.drawable.account_bg).setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
            boolean z = Constant.IS_REWARD_POINT_ACTIVE;
        } catch (Exception e) {
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        int[][] states = new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}};
        int[] thumbColors = new int[]{-7829368, Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))};
        int[] trackColors = new int[]{-7829368, Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))};
    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests info pages only when online and Constant.INFO_PAGE_DATA is still empty, so data
     * already loaded is not fetched again; the reply arrives as "info_pages", which onResponse
     * here does not handle.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                new PostApi(this, "info_pages", this, getlanuage()).callPostApi(new URLS().INFO_PAGES, "");
                return;
            }
            return;
        }
        Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
    }


    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        if (referenceBagsModelActivity == this) {
            referenceBagsModelActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Applies a language change: wipes the local cart, recent items, wishlist and search history,
     * resets the stored language flags so the site language is fetched again, then sets the locale
     * saved under "langauge".
     */
    public void onItemClick(int viewId, String launguage, int pos) {
        alert.dismiss();
        cleardatabasedata();
        // commit() writes synchronously, so both values are stored before
        // setLocaleByLanguageChange runs.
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

    /**
     * Records the id and model for onResponse, then posts {"include": ids} to PRODUCT_URL with the
     * stored currency text appended; the reply arrives as "getProductDetail". Offline, it
     * dismisses progress and shows a toast instead.
     */
    public void getProductDetail(String variationeIds, Bags bags) {
        mainProductId = variationeIds;
        bagModel = bags;
        if (Utils.isInternetConnected(this)) {
            PostApi postApi = new PostApi(this, "getProductDetail", this, getlanuage());
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("include", variationeIds);
                postApi.callPostApi(new URLS().PRODUCT_URL + getPreferences().getString("Currency_text", ""), jsonObject.toString());
            } catch (Exception e) {
                dismissProgress();
            }
        } else {
            dismissProgress();
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Uses the model's own model_id as the shop product id. Progress shown here is dismissed by
     * onResponse or by the null and offline paths.
     */
    public void fetchDataFromCIYA_SHOP(String name, Bags bags) {
        bagModel = bags;
        if (Utils.isInternetConnected(this)) {
            showProgress("");

            try {
                if (bagModel != null) {
                    getProductDetail(String.valueOf(bagModel.getModel_id()), bagModel);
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
     * Routes replies by service type; types other than the two below are ignored.
     */
    public void onResponse(String response, String serviceType) {
        if (serviceType.equals("getProductDetail")) {
            if (response != null && response.length() > 0) {
                try {
                    // Only the first array element is parsed, into the static
                    // Constant.CATEGORYDETAIL. A reply that is a JSON object rather than an array
                    // throws here and falls to the outer catch, which shows its "message".
                    JSONArray jsonArray = new JSONArray(response);
                    Constant.CATEGORYDETAIL = (CategoryList) new Gson().fromJson(jsonArray.get(0).toString(), new TypeToken<CategoryList>() {
                    }.getType());
                    if (mainProductId != null && Constant.CATEGORYDETAIL != null) {
                        // Progress is dismissed before pricing, so every later return in this
                        // block leaves no spinner showing.
                        dismissProgress();
                        try {
                            String simplePrice = Constant.CATEGORYDETAIL.priceSIMPLE;
                            String SalePriceSIMPLE = Constant.CATEGORYDETAIL.priceSIMPLESale;
                            String embossPrice = Constant.CATEGORYDETAIL.priceEMBOSS;
                            String SalePriceEMBOSS = Constant.CATEGORYDETAIL.priceEMBOSSSale;
                            // With two or more ids the first is mapped to Emboss and the second to
                            // Simple, and any further ids are ignored; a single id is mapped to
                            // Simple only. Example: [101, 102] gives {Emboss=101, Simple=102}, and
                            // [55] gives {Simple=55}.
                            if (Constant.CATEGORYDETAIL.variations != null && Constant.CATEGORYDETAIL.variations.size() > 0) {
                                if (Constant.CATEGORYDETAIL.variations.size() > 1) {
                                    int embossId = Constant.CATEGORYDETAIL.variations.get(0);
                                    int simpleId = Constant.CATEGORYDETAIL.variations.get(1);
                                    HashMap<String, Integer> map = new HashMap();
                                    map.clear();
                                    map.put("Emboss", embossId);
                                    map.put("Simple", simpleId);
                                    bagModel.setVariationsMap(map);
                                } else {
                                    int simpleId2 = Constant.CATEGORYDETAIL.variations.get(0);
                                    HashMap<String, Integer> map2 = new HashMap();
                                    map2.clear();
                                    map2.put("Simple", simpleId2);
                                    bagModel.setVariationsMap(map2);
                                }
                            }
                            boolean onSale = Constant.CATEGORYDETAIL.onSale;
                            // The price HTML is rendered to text to decide between a price range
                            // and a single price.
                            Spanned html = Html.fromHtml(Constant.CATEGORYDETAIL.priceHtml);
                            if (html == null) {
                                bagModel.setOnSale(onSale);
                                bagModel.setPrice(Constant.CATEGORYDETAIL.price);
                                bagModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                bagModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                            } else if (html.length() > 10 && html.toString().contains("\u2013")) {
                                // Price range shown as "<min> – <max>"
                                String[] split = html.toString().split("\u2013");
                                // Worked example: "₹199.00 – ₹349.00" splits into "₹199.00 " and "
                                // ₹349.00". substring(1) drops the symbol and substring(2) drops
                                // the space and symbol, and parseFloat ignores the remaining
                                // surrounding spaces, giving 199 and 349. A grouped value such as
                                // "1,299" or a longer currency prefix makes parseFloat throw and
                                // ends in the "Unable to read price" toast.
                                if (split.length > 1) {
                                    String minPrice = split[0].substring(1);
                                    String maxPrice = split[1].substring(2);
                                    // Math.round rounds halves up, so 199.5 becomes 200.
                                    int miniProductCost = Math.round(Float.parseFloat(minPrice));
                                    int embossProductCost = Math.round(Float.parseFloat(maxPrice));
                                    bagModel.setPrice(String.valueOf(miniProductCost));
                                    bagModel.setSale_price(String.valueOf(miniProductCost));
                                    bagModel.setDummy_price(String.valueOf(miniProductCost));
                                    bagModel.setEmbossed_price(String.valueOf(embossProductCost));
                                    // When on sale, the range-derived price, sale price and
                                    // embossed price are overwritten by the product's SIMPLE and
                                    // EMBOSS fields, while the dummy price keeps the range
                                    // minimum.
                                    if (onSale) {
                                        bagModel.setOnSale(true);
                                        bagModel.setPrice(String.valueOf(simplePrice));
                                        bagModel.setSale_price(String.valueOf(SalePriceSIMPLE));
                                        bagModel.setEmbossed_price(String.valueOf(embossPrice));
                                        bagModel.setSale_price_emboss(String.valueOf(SalePriceEMBOSS));
                                    } else {
                                        bagModel.setOnSale(false);
                                    }
                                }
                            } else {
                                // Single-price branch: the same sale override applies, but without
                                // a range the embossed price is set only when the product is on
                                // sale.
                                bagModel.setPrice(Constant.CATEGORYDETAIL.price);
                                bagModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                bagModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                                if (onSale) {
                                    bagModel.setOnSale(true);
                                    bagModel.setPrice(String.valueOf(simplePrice));
                                    bagModel.setSale_price(String.valueOf(SalePriceSIMPLE));
                                    bagModel.setEmbossed_price(String.valueOf(embossPrice));
                                    bagModel.setSale_price_emboss(String.valueOf(SalePriceEMBOSS));
                                } else {
                                    bagModel.setOnSale(false);
                                }
                            }
                        } catch (Exception e2) {
                            Toast.makeText(getApplicationContext(), "Unable to read price !", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // This runs only after every price step above succeeded; the try block
                        // returns on a pricing failure. The variation id is reset to 0 and the
                        // model id is replaced by the server product id.
                        bagModel.setVariationID(0);
                        bagModel.setModel_id(Constant.CATEGORYDETAIL.id);
                        Intent intent = new Intent(this, CoverStyleActivityBags.class);
                        intent.putExtra("bagModel", bagModel);
                        intent.putExtra("title", this.title);
                        startActivity(intent);
                    }
                } catch (Exception e3) {
                    // The reply is read again as a JSON object to show its "message"; if that also
                    // fails, nothing is shown.
                    try {
                        Toast.makeText(getApplicationContext(), "" + new JSONObject(response).get("message"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e4) {
                    }
                }
            }
            // Reached after an empty reply, a null mainProductId or CATEGORYDETAIL, or a parse
            // failure, so progress is cleared on each of these.
            dismissProgress();
        } else if (serviceType.equals("getCategoryListData")) {
            // Builds a map from category name to id, then resolves the model in three steps: an
            // exact name match, otherwise the only category, otherwise the first category whose
            // name is contained in the model name.
            isApiCalled = true;
            if (response != null && response.length() > 0) {
                try {
                    HashMap<String, String> hashMapTempList = new HashMap();
                    hashMapTempList.clear();
                    JSONArray jsonArray2 = new JSONArray(response);
                    List<SearchLive> searchLiveList = new ArrayList<>();
                    for (int j = 0; j < jsonArray2.length(); j++) {
                        JSONObject jsonObject2 = jsonArray2.getJSONObject(j);
                        String name = jsonObject2.getString("name");
                        String id = jsonObject2.getString("id");
                        // getString throws rather than returning null for a missing key, so in
                        // practice this skips only empty names; with duplicate names the later id
                        // replaces the earlier one.
                        if (!(name == null || name.length() == 0)) {
                            searchLiveList.add(new SearchLive(jsonObject2.getInt("id"), jsonObject2.getString("name")));
                            hashMapTempList.put(name, id);
                        }
                    }
                    String variationeId = "";
                    if (hashMapTempList.size() > 0) {
                        if (hashMapTempList.containsKey(bagModel.getModalName())) {
                            String id2 = (String) hashMapTempList.get(bagModel.getModalName());
                            if (id2 != null) {
                                getProductDetail(id2, bagModel);
                                return;
                            }
                            dismissProgress();
                            Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (hashMapTempList.size() > 0) {
                            // With exactly one category, its id is used whatever its name.
                            if (hashMapTempList.size() == 1) {
                                String id3 = (String) new ArrayList(hashMapTempList.values()).get(0);
                                if (id3 == null || id3.isEmpty()) {
                                    dismissProgress();
                                    Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                getProductDetail(id3, bagModel);
                                return;
                            }
                            // No exact match: take the first category whose name is part of the model name
                            for (Map.Entry<String, String> entry : hashMapTempList.entrySet()) {
                                System.out.println(entry.getKey() + " = " + entry.getValue());
                                if (bagModel.getModalName().contains(entry.getKey().toString())) {
                                    variationeId = (String) entry.getValue();
                                    break;
                                }
                            }
                            if (variationeId == null || variationeId.isEmpty()) {
                                dismissProgress();
                                Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            getProductDetail(variationeId, bagModel);
                            return;
                        }
                    } else {
                        dismissProgress();
                        Toast.makeText(this, "Product not found !", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e5) {
                    // Parse errors end the request silently, with only the progress dismissed.
                    dismissProgress();
                }
            }
        }

    }

    /**
     * Loads one model group off the UI thread; the result string is "success" or "failed", and
     * onPostExecute reacts to it.
     */
    public class progressLoadBagsModels extends AsyncTask<String, String, String> {
        public String modelGroupId;

        public progressLoadBagsModels(String modelGroupId) {
            this.modelGroupId = modelGroupId;
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... strings) {
            JSONObject jsonObject;
            try {
                // For example, group id 7 requests MAIN_URL_PRODUCT_CATEGORY followed by "7".
                String jsonStr = ServiceHelper.makeServiceCall(APIUrls.MAIN_URL_PRODUCT_CATEGORY + modelGroupId);
                if (jsonStr != null) {
                    jsonObject = new JSONObject(jsonStr);
                    String str = jsonObject.getString("ResponseCode");
                    String ResponseMessage = jsonObject.getString("ResponseMessage");
                    // Both the ResponseCode "1" and the ResponseMessage "success" are needed;
                    // anything else counts as failure.
                    if (!str.equals("1") || !ResponseMessage.equals("success")) {
                        return "failed";
                    }
                } else {
                    return "failed";
                }
            } catch (Exception e) {
                return "failed";
            }
            // Every key read below is required: a missing key throws and returns "failed", but the
            // models added before it stay in listBagsModel.
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // An empty or missing-content data array still returns "success", which shows an
                // empty list rather than the no-data text.
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject emp = jsonArray.getJSONObject(i);
                        int model_id = emp.getInt("model_id");
                        String modalName = emp.getString("modalName");
                        String modal_code = emp.getString("modal_code");
                        String n_modal_image = emp.getString("n_modal_image");
                        String n_mask_image = emp.getString("n_mask_image");
                        String n_new_modal_image = emp.getString("n_new_modal_image");
                        String n_new_mask_image = emp.getString("n_new_mask_image");
                        String n_mug_image = emp.getString("n_mug_image");
                        String web_image = emp.getString("web_image");
                        String description = emp.getString("description");
                        String width = emp.getString("width");
                        String height = emp.getString("height");
                        String display_width = emp.getString("display_width");
                        String display_height = emp.getString("display_height");
                        String price = emp.getString("price");
                        String dummy_price = emp.getString("dummy_price");
                        int image_type = emp.getInt("image_type");
                        int available_stock = emp.getInt("available_stock");
                        String video_url = emp.getString("video_url");

                        Bags bags = new Bags();
                        bags.setModel_id(model_id);
                        bags.setModalName(modalName);
                        bags.setModal_code(modal_code);
                        bags.setN_modal_image(n_modal_image);
                        bags.setN_mask_image(n_mask_image);
                        bags.setN_new_modal_image(n_new_modal_image);
                        bags.setN_new_mask_image(n_new_mask_image);
                        bags.setDescription(description);
                        bags.setWidth(width);
                        bags.setHeight(height);
                        bags.setDisplay_width(display_width);
                        bags.setDisplay_height(display_height);
                        bags.setPrice(price);
                        bags.setDummy_price(dummy_price);
                        bags.setImage_type(image_type);
                        bags.setAvailable_stock(available_stock);
                        bags.setVideo_url(video_url);
                        // New models start collapsed.
                        bags.setExpand(false);
                        listBagsModel.add(bags);
                    }
                }
            } catch (Exception e2) {
                try {
                    return "failed";
                } catch (Exception e3) {
                }
            }
            return "success";
        }

        /**
         * Runs on the UI thread, so the RecyclerView can be set up here with a one-column grid and
         * 4dp spacing.
         */
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dismissProgress();
            if (s.equals("success")) {
                try {
                    recyclerView.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    adapter = new BagsModelAdapter(BagsModelActivity.this, listBagsModel, title, "BagsModelActivity");
                    GridLayoutManager layoutManager = new GridLayoutManager(BagsModelActivity.this, 1);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(4), true));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(adapter);
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            // Reached only on "failed"; the list is hidden in favor of the no-data text.
            recyclerView.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }
    }
}
