/*
 * Lists award memento models for one category and opens a cover-style screen once a chosen model
 * is resolved to a shop product. onCreate reads the category id and title from the launching
 * intent and starts progressLoadAwardModels, which fills listAwardMomentos off the UI thread and
 * then shows it through AwardModelAdapter or shows tvNoData. A model reaches getProductDetail
 * through fetchDataFromCIYA_SHOP or through name matching in the "getCategoryListData" response.
 * getProductDetail stores the model and posts a product request, and onResponse copies the
 * product's variations and prices onto that model before starting CoverStyleActivityAward.
 */
package com.galnotra.mobile.cover.photo.products.AwardMomentos;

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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives list clicks through OnItemClickListner and PostApi results through onResponse, which
 * tells requests apart by the name each PostApi was created with.
 */
public class AwardModelActivity extends BaseActivity implements OnItemClickListner {


    private SearchEditText search;
    private String customerId;

    /**
     * Model whose product lookup is in flight; set by fetchDataFromCIYA_SHOP and getProductDetail,
     * then changed in place by onResponse before it is passed to the next screen.
     */
    public AwardMementos awardMementos ;
    /**
     * Product id from the last getProductDetail call; onResponse opens the next screen only when
     * this is non-null.
     */
    public String mainProductId ;
    private boolean isApiCalled = false;
    private TextView tvNoData;
    private RecyclerView recyclerView;
    private AwardModelAdapter adapter;
    /**
     * Filled by the background thread of progressLoadAwardModels and handed to an adapter only
     * after that task finishes.
     */
    public ArrayList<AwardMementos> listAwardMomentos = new ArrayList<>();


    @BindView(R.id.svHome)
    NestedScrollView svHome;

    /**
     * Static handle to the running instance, set in onCreate and cleared in onDestroy.
     */
    public static AwardModelActivity referenceAwardModelActivity;

    public static AlertDialog alert;
    /**
     * Title from the "model" extra; used for the toolbar, the search hint, the adapter and the
     * "title" extra of the next screen.
     */
    String title ;
    String priceCiyaShop ;
    String SalesPriceCiyaShop;
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        referenceAwardModelActivity = this;
        setContentView(R.layout.award_model_activity);
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();

        // The progress stays up until progressLoadAwardModels.onPostExecute dismisses it.
        showProgress("");

        tvNoData = findViewById(R.id.tvNoData);
        recyclerView = findViewById(R.id.recycler_view);

        // Both views start hidden so neither shows before the load result picks one.
        recyclerView.setVisibility(View.GONE);
        tvNoData.setVisibility(View.GONE);

        // An exception while reading extras skips the load, leaving both views hidden.
        try {
            // A missing "id" extra defaults to 0, so the request is then sent for category "0".
            int categoryID = getIntent().getIntExtra("id", 0);
            String categoryIDD = String.valueOf(categoryID);
            title = getIntent().getStringExtra("model");
            settvTitle(title);
            priceCiyaShop = getIntent().getStringExtra("priceCiyaShop");
            SalesPriceCiyaShop = getIntent().getStringExtra("SalesPriceCiyaShop");
            // Cleared before loading so results are not appended to earlier rows.
            listAwardMomentos.clear();
            displayAwardModels(categoryIDD);


        } catch (Exception ex) {
        }

        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);
        infoPages();
        customerId = getPreferences().getString("id", "");

        setToolBarTheme();
        setTheme();

        search = findViewById(R.id.query);
        search.clearFocus();
        // If the "model" extra was absent, title is null and the hint reads "Search for null".
        search.setHint("Search for "+title);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Until the load finishes adapter is null, so text typed before then filters
                // nothing until it changes again.
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void displayAwardModels(String categoryID) {
        // Runs on the shared thread pool rather than the default serial executor, so the load does
        // not queue behind other AsyncTasks.
        new progressLoadAwardModels(categoryID).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    public void setToolBarTheme() {
        try {
            Drawable wrappedDrawable = getResources().getDrawable(R.drawable.account_bg);
            wrappedDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
            boolean blnIsRewardActive = Constant.IS_REWARD_POINT_ACTIVE;
        } catch (Exception e) {
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {

        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked},
        };

        int[] Colors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))
        };

        int[] TransparentColors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))
        };

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests info pages only when online and only while Constant.INFO_PAGE_DATA equals "";
     * onResponse here has no branch for the "info_pages" name.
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
        // The identity check keeps a newer instance's reference if an older instance is destroyed
        // after it.
        if (referenceAwardModelActivity == this) {
            referenceAwardModelActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(int pos, String tag, int value) {
        alert.dismiss();

        cleardatabasedata();
        // commit writes synchronously, so both reset values are stored before
        // setLocaleByLanguageChange runs.
        getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
        getPreferences().edit().putString("default_lungage", "").commit();
        setLocaleByLanguageChange(getPreferences().getString("langauge", ""));

    }

    private void cleardatabasedata() {
        DatabaseHelper helper;
        helper = new DatabaseHelper(this);
        helper.clearCart();
        helper.clearRecentItem();
        helper.clearWhishlist();
        helper.clearSearch();
    }

    /**
     * Stores the id and model for onResponse, then posts {"include": id} to the product URL with
     * the saved Currency_text appended. Example: id "57" sends the body {"include":"57"}. After a
     * successful send the progress stays up until onResponse.
     */
    public void getProductDetail(String mainProductID  , AwardMementos awardMementos) {
        mainProductId = mainProductID;
        this.awardMementos = awardMementos;
        if (Utils.isInternetConnected(AwardModelActivity.this)) {
            PostApi api = new PostApi(AwardModelActivity.this, "getProductDetail", AwardModelActivity.this, getlanuage());
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("include", mainProductID);
                api.callPostApi(new URLS().PRODUCT_URL + getPreferences().getString("Currency_text", ""), jsonObject.toString());
            } catch (Exception ex) {
                // Progress is dismissed on each path that sends no request.
                dismissProgress();
            }
        } else {
            dismissProgress();
            Toast.makeText(AwardModelActivity.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Looks the product up by the model's own model_id; model_name is not read. A null model ends
     * with a toast and no request.
     */
    public void fetchDataFromCIYA_SHOP(String model_name , AwardMementos awardMementos){
        this.awardMementos = awardMementos;
        if (Utils.isInternetConnected(this)) {
            // Dismissed either by a failure path in getProductDetail or by onResponse.
            showProgress("");

            try {
                if (awardMementos != null){
                    getProductDetail(String.valueOf(this.awardMementos.getModel_id()), this.awardMementos);
                }else {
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
     * Loads one category's models: doInBackground fetches and parses on a worker thread and
     * returns "success" or "failed", then onPostExecute on the UI thread chooses which view to
     * show.
     */
    public class progressLoadAwardModels extends AsyncTask<String, String, String> {

        public String modelGroupId;
        public progressLoadAwardModels(String categoryId) {
            this.modelGroupId = categoryId;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String strResponce = null;

            JSONObject jsonObject;
            JSONArray jsonArray;

            try {
                // The category id is appended directly to the base URL, so id 12 requests
                // MAIN_URL_PRODUCT_CATEGORY followed by "12".
                String url = APIUrls.MAIN_URL_PRODUCT_CATEGORY+modelGroupId;
                strResponce = ServiceHelper.makeServiceCall(url);
                // A null response counts as a failure, and tvNoData is shown.
                if (strResponce == null) {
                    return "failed";
                } else {
                    jsonObject = new JSONObject(strResponce);

                    // getString throws if either key is missing, and the outer catch turns that
                    // into "failed".
                    String strResponseCode = jsonObject.getString("ResponseCode");
                    String strResponseMessage = jsonObject.getString("ResponseMessage");

                    // Only ResponseCode "1" together with message "success" is accepted; anything
                    // else fails the whole load.
                    if (strResponseCode.equals("1") && strResponseMessage.equals("success")) {
                        try {
                            jsonArray = jsonObject.getJSONArray("data");
                            // An empty data array still returns "success", so the list is shown
                            // with no rows instead of tvNoData.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    jsonObject = jsonArray.getJSONObject(i);
                                    // Every field is required: getString or getInt throws on a
                                    // missing key, which ends the loop with "failed", while rows
                                    // parsed before it stay in listAwardMomentos.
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

                                    AwardMementos model = new AwardMementos();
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
                                    // Every row starts collapsed.
                                    model.setExpand(false);
                                    // The list grows on the worker thread; no adapter holds it
                                    // yet, because the adapter is built only in onPostExecute.
                                    listAwardMomentos.add(model);
                                }
                            }
                        } catch (Exception ex) {
                            return "failed";
                        }
                    } else {
                        return "failed";
                    }
                }
            } catch (Exception ex) {
                return "failed";
            }

            return "success";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismisses the progress shown in onCreate on both outcomes.
            dismissProgress();
            if (result.equals("success")) {
                try {

                    recyclerView.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);

                    // The search filter set up in onCreate acts through this adapter instance.
                    adapter = new AwardModelAdapter(AwardModelActivity.this, listAwardMomentos, title, "AwardModelActivity");
                    // A one-column grid, so each row takes the full width, with 4dp spacing from
                    // the decoration.
                    GridLayoutManager mLayoutManager = new GridLayoutManager(AwardModelActivity.this, 1);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(4), true));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(adapter);

                } catch (Exception ex) {

                }
            } else {
                // "failed" covers a null response, a rejected code or message, and any parse
                // error.
                recyclerView.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResponse(String response, String url) {
        if (url.equals("getProductDetail")) {
            if (response!=null && response.length()>0){
                try {
                    // The product endpoint returns an array and only its first element is parsed,
                    // into the static Constant.CATEGORYDETAIL; an empty array throws and falls to
                    // the catch below.
                    JSONArray jsonArrayData = new JSONArray(response);
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    Type type = new TypeToken<CategoryList>() {
                    }.getType();

                    Constant.CATEGORYDETAIL =gson.fromJson(jsonArrayData.get(0).toString(), type);

                    // Without an earlier getProductDetail call or a parsed product nothing opens,
                    // and only the final dismissProgress runs.
                    if (mainProductId != null){
                        if (Constant.CATEGORYDETAIL != null){

                            dismissProgress();

                            try {
                                String salePrice =Constant.CATEGORYDETAIL.priceSIMPLE;
                                String salePrice_Simple =Constant.CATEGORYDETAIL.priceSIMPLESale;

                                String salePriceEMBOSS =Constant.CATEGORYDETAIL.priceEMBOSS;
                                String salePrice_EMBOSS =Constant.CATEGORYDETAIL.priceEMBOSSSale;

                                // With two or more variation ids, index 0 is stored as "Emboss"
                                // and index 1 as "Simple"; with exactly one it is stored as
                                // "Simple"; with none the model's map is left as it was.
                                if (Constant.CATEGORYDETAIL.variations != null && Constant.CATEGORYDETAIL.variations.size()>0){
                                    if (Constant.CATEGORYDETAIL.variations.size()>1){

                                        int varID_EMBOSS =   Constant.CATEGORYDETAIL.variations.get(0);
                                        int varID_Simple =   Constant.CATEGORYDETAIL.variations.get(1);
                                        HashMap<String,Integer> variationsList = new HashMap<>();
                                        variationsList.clear();
                                        variationsList.put("Emboss",varID_EMBOSS);
                                        variationsList.put("Simple",varID_Simple);
                                        awardMementos.setVariationsMap(variationsList);

                                    }else {
                                        int varID_Simple =   Constant.CATEGORYDETAIL.variations.get(0);
                                        HashMap<String,Integer> variationsList = new HashMap<>();
                                        variationsList.clear();
                                        variationsList.put("Simple",varID_Simple);
                                        awardMementos.setVariationsMap(variationsList);
                                    }
                                }

                                boolean isOnSale = Constant.CATEGORYDETAIL.onSale;

                                // priceHtml is turned into plain text with its tags and entities
                                // resolved, so the range check below sees the characters as
                                // displayed.
                                Spanned s = Html.fromHtml(Constant.CATEGORYDETAIL.priceHtml);

                                if (s != null){
                                    // Rendered text longer than 10 characters that contains an en
                                    // dash is taken as a price range. Other text is read as a single
                                    // price from the price and salePrice fields.
                                    if (s.length() > 10 && s.toString().contains("\u2013")){
                                        // price range text: "<currency>simple – <currency>emboss"
                                        String priceList =    s.toString();
                                        // Example: "$250 – $400" splits into "$250 " and " $400";
                                        // substring(1) drops one currency character giving "250 ",
                                        // substring(2) drops the space and currency giving "400",
                                        // and parseFloat with Math.round yields 250 and 400.
                                        String price[] = priceList.split("\u2013");
                                        if (price.length >1){
                                            String strSalePrice = price[0].substring(1);
                                            String dummyPriceStr = price[1].substring(2);
                                            int dummyPrice = Math.round(Float.parseFloat(strSalePrice));
                                            int embossPrice = Math.round(Float.parseFloat(dummyPriceStr));

                                            // The lower bound becomes price, sale price and dummy
                                            // price; the upper bound becomes the embossed price.
                                            awardMementos.setPrice(String.valueOf(dummyPrice));
                                            awardMementos.setSale_price(String.valueOf(dummyPrice));
                                            awardMementos.setDummy_price(String.valueOf(dummyPrice));
                                            awardMementos.setEmbossed_price(String.valueOf(embossPrice));

                                            // When on sale, the range values are overwritten by
                                            // the product's separate simple and emboss price
                                            // fields.
                                            if (isOnSale){
                                                awardMementos.setOnSale(true);
                                                awardMementos.setPrice(String.valueOf(salePrice));
                                                awardMementos.setSale_price(String.valueOf(salePrice_Simple));
                                                awardMementos.setEmbossed_price(String.valueOf(salePriceEMBOSS));
                                                awardMementos.setSale_price_emboss(String.valueOf(salePrice_EMBOSS));
                                            }else {
                                                awardMementos.setOnSale(false);
                                            }
                                        }
                                    }else {
                                        // Single price: price and salePrice come straight from the
                                        // product, and salePrice also fills the dummy price.
                                        awardMementos.setPrice(Constant.CATEGORYDETAIL.price);
                                        awardMementos.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                        awardMementos.setDummy_price(Constant.CATEGORYDETAIL.salePrice);

                                        if (isOnSale) {
                                            awardMementos.setOnSale(true);
                                            String priceSimple = Constant.CATEGORYDETAIL.priceSIMPLE;
                                            String salePriceSimple = Constant.CATEGORYDETAIL.priceSIMPLESale;

                                            String priceEmboss = Constant.CATEGORYDETAIL.priceEMBOSS;
                                            String salePriceEmboss = Constant.CATEGORYDETAIL.priceEMBOSSSale;

                                            awardMementos.setPrice(String.valueOf(priceSimple));
                                            awardMementos.setSale_price(String.valueOf(salePriceSimple));

                                            awardMementos.setEmbossed_price(String.valueOf(priceEmboss));
                                            awardMementos.setSale_price_emboss(String.valueOf(salePriceEmboss));
                                        }else {
                                            awardMementos.setOnSale(false);
                                        }
                                    }
                                }else {

                                    // If Html.fromHtml returned null, the sale flag and plain
                                    // prices are copied without any emboss prices.
                                    awardMementos.setOnSale(isOnSale);
                                    awardMementos.setPrice(Constant.CATEGORYDETAIL.price);
                                    awardMementos.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                    awardMementos.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                                }

                            } catch (Exception e) {
                                // Returns before navigation; the progress was already dismissed
                                // above.
                                Toast.makeText(getApplicationContext(), "Unable to read price !", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // The variation id is reset to 0 and model_id is replaced by the shop
                            // product id before the model is passed on.
                            awardMementos.setVariationID(0);
                            awardMementos.setModel_id(Constant.CATEGORYDETAIL.id);

                            Intent intent = new Intent(this, CoverStyleActivityAward.class);
                            // The updated model and the title travel as extras under these keys.
                            intent.putExtra("awardMementosModel", awardMementos);
                            intent.putExtra("title", title);
                            startActivity(intent);
                        }

                    }
                } catch (Exception ex) {
                    // A response that is not a product array is tried as a JSON object, and its
                    // "message" is shown.
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Toast.makeText(getApplicationContext(), "" + jsonObject.get("message"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                }

                // Runs after both the success and the error path of this branch.
                dismissProgress();
            }
        }
        else if (url.equals("getCategoryListData")) {

            // Set once the category list response arrives, whatever it contains.
            isApiCalled = true;

            if (response!=null && response.length()>0){
                try {
                    Map<String, String> listAutoCompleteTitles = new HashMap<String, String>();
                    listAutoCompleteTitles.clear();

                    JSONArray jsonArrayData = new JSONArray(response);
                    List<SearchLive> list = new ArrayList<SearchLive>();

                    for (int i = 0; i < jsonArrayData.length(); i++) {

                        JSONObject jsonObject = jsonArrayData.getJSONObject(i);

                        String name = jsonObject.getString("name");
                        String id = jsonObject.getString("id");

                        // Entries with an empty name are skipped; a repeated name keeps the last
                        // id, since put replaces it.
                        if (name != null && name.length() != 0) {
                            SearchLive live = new SearchLive(jsonObject.getInt("id"), jsonObject.getString("name"));
                            list.add(live);
                            listAutoCompleteTitles.put(name, id);
                        }
                    }

                    if (listAutoCompleteTitles.size() > 0){

                        // Matching order: a key equal to the model name wins; otherwise a single
                        // entry is used as is; otherwise the first key that is contained in the
                        // model name.
                        if (listAutoCompleteTitles.containsKey(awardMementos.getModalName())){

                            String productID = listAutoCompleteTitles.get(awardMementos.getModalName());
                            if (productID != null){
                                getProductDetail(productID, awardMementos);
                            }else {
                                dismissProgress();
                                Toast.makeText(AwardModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                            }

                            return;
                        }

                        if (listAutoCompleteTitles.size() > 0){

                            if (listAutoCompleteTitles.size() == 1){
                                // With only one entry, its id is used even when its name does not
                                // match the model.
                                List<String> values = new ArrayList<String>(listAutoCompleteTitles.values());
                                String productID = values.get(0);
                                if (productID != null && !productID.isEmpty()){
                                    getProductDetail(productID, awardMementos);
                                }else {
                                    dismissProgress();
                                    Toast.makeText(AwardModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                }

                            }else {
                                String productID = "";

                                // first category whose name is part of the model name
                                for (Map.Entry<String,String> entry : listAutoCompleteTitles.entrySet())
                                {
                                    System.out.println(entry.getKey() + " = " + entry.getValue());

                                    if (awardMementos.getModalName().contains(entry.getKey().toString())){
                                        productID = entry.getValue();
                                        break;
                                    }
                                }

                                if (productID != null && !productID.isEmpty()){
                                    getProductDetail(productID, awardMementos);
                                    return;
                                }else {
                                    dismissProgress();
                                    Toast.makeText(AwardModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                    }else {
                        // No named entries at all gives "Product not found !".
                        dismissProgress();
                        Toast.makeText(AwardModelActivity.this, "Product not found !", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception ex) {
                    // Parse errors only dismiss the progress, with no message.
                    dismissProgress();

                }
            }
        }

    }
}
