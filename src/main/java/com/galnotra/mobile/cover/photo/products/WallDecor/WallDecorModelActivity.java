/*
 * Shows the wall decor models of one category and turns a chosen model into a priced product
 * before the style screen opens. onCreate reads the category id and title from the intent, clears
 * listWallDecorsModel and starts progressLoadDecorsModels. That task fills the list off the main
 * thread, and its onPostExecute builds the adapter and a one-column grid that the search box then
 * filters. A product lookup through fetchDataFromCIYA_SHOP or getProductDetail stores the model
 * and product id in fields that onResponse reads back when the PostApi reply arrives, so a second
 * lookup started before the first reply replaces them. Parsed product details go into the static
 * Constant.CATEGORYDETAIL before prices and variations are copied onto the model.
 */
package com.galnotra.mobile.cover.photo.products.WallDecor;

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

/**
 * As OnItemClickListner it receives a pick from the shared alert dialog; onItemClick then resets
 * stored data and the language settings.
 */
public class WallDecorModelActivity extends BaseActivity implements OnItemClickListner{


    private WallDecorModelAdapter adapter;
    private RecyclerView recyclerView;

    private TextView tvNoData;
    /**
     * onCreate sets this and onDestroy clears it only while it still points to the destroyed
     * instance, so a newer instance's reference survives an older instance's destroy.
     */
    public static WallDecorModelActivity referenceWallDecorModelActivity;

    /**
     * The background task appends to this list, and the adapter is given the same object, so the
     * activity and the adapter share one list.
     */
    public ArrayList<WallDecor> listWallDecorsModel = new ArrayList<>();


    public static AlertDialog alert;
    private SearchEditText search;

    private String customerId;
    /**
     * Set to true when any getCategoryListData reply arrives, whatever its content.
     */
    private boolean isApiCalled = false;

    /**
     * Taken from the "model" extra and used for the toolbar, the search hint and the adapter; it
     * is also forwarded to CoverStyleActivityWallDecor.
     */
    String title;

    @BindView(R.id.svHome)
    NestedScrollView svHome;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        referenceWallDecorModelActivity=this;
        setContentView(R.layout.wall_decor_model_activity);

        // ButterKnife finds svHome in the content view, so binding must follow setContentView and
        // precede setBottomBar, which receives svHome.
        ButterKnife.bind(this);

        this.setToolbarTheme();
        setScreenLayoutDirection();
        // The loading task's onPostExecute dismisses this spinner on both success and failure.
        showProgress("");

        tvNoData = (TextView) findViewById(R.id.tvNoData);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The list and the no-data text both stay hidden until the task decides which one to show.
        recyclerView.setVisibility(View.GONE);
        tvNoData.setVisibility(View.GONE);


        final String modelId;
        try {
            // An int extra of 12 becomes "12"; a missing extra gives "0", and the task then
            // requests category "0".
            modelId = String.valueOf(getIntent().getIntExtra("id", 0));

             title =  getIntent().getStringExtra("model");
            settvTitle(title);

           priceCiyaShop = getIntent().getStringExtra("priceCiyaShop");

            SalesPriceCiyaShop = getIntent().getStringExtra("SalesPriceCiyaShop");

            // Cleared before the task starts, so the task appends to an empty list.
            listWallDecorsModel.clear();

            // This call sits inside the try, so an exception from the extra reads above skips the
            // load.
            displayDecorsModels(modelId);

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
        // The hint uses the title read from the intent above, for example "Search for " followed
        // by that title.
        search.setHint("Search for "+title);

        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //after the change calling the method and passing the search input
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    /**
     * THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of waiting
     * on the default serial executor.
     */
    public void displayDecorsModels(String modelId) {

        progressLoadDecorsModels asynced = new progressLoadDecorsModels(modelId);
        asynced.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }
        /**
         * Tints the account_bg drawable with the stored APP_COLOR, or the default color string
         * when none is stored, in OVERLAY mode. If the stored string is malformed,
         * Color.parseColor throws, the catch takes it, and the drawable keeps no filter.
         */
        public void setToolBarTheme() {
        try {
            PorterDuffColorFilter filter = new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY);
            getResources().getDrawable(R.drawable.account_bg).setColorFilter(filter);

            if (Constant.IS_REWARD_POINT_ACTIVE) {

            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds unchecked and checked color pairs from the stored APP_COLOR and APP_TRANSPARENT
     * strings. There is no catch here, so a malformed stored color makes Color.parseColor throw
     * into onCreate.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},   // unchecked
                new int[]{android.R.attr.state_checked},    // checked
        };
        int[] colors_layer_list = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")),  // enabled
        };
        int[] colorsListBackground = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef")),  // enabled
        };

    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    /**
     * The request is sent only when the device is online and Constant.INFO_PAGE_DATA equals the
     * empty string; offline, only a toast is shown.
     */
    public void infoPages() {

        if (Utils.isInternetConnected(this)) {
            if(Constant.INFO_PAGE_DATA.equals("")) {
                String lang = getlanuage();
                PostApi postApi = new PostApi(WallDecorModelActivity.this, "info_pages", WallDecorModelActivity.this, lang);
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
        if (referenceWallDecorModelActivity == this) {
            referenceWallDecorModelActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Handles a pick from the shared dialog. It dismisses the dialog, clears the local tables,
     * resets the stored language flags and then applies the language saved under "langauge".
     */
    @Override
    public void onItemClick(int position, String title, int type) {
        alert.dismiss();

        cleardatabasedata();

        // commit writes synchronously, so both preference changes are stored before
        // setLocaleByLanguageChange runs.
        getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();

        getPreferences().edit().putString("default_lungage", "").commit();

        setLocaleByLanguageChange(getPreferences().getString("langauge", ""));
    }

    /**
     * A new DatabaseHelper clears the cart, recent items, wishlist and search tables in turn.
     */
    private void cleardatabasedata() {
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        databaseHelper.clearCart();
        databaseHelper.clearRecentItem();
        databaseHelper.clearWhishlist();
        databaseHelper.clearSearch();
    }

    /**
     * wallDecorModel and mainProductId carry the pending lookup from getProductDetail to
     * onResponse, which fills and forwards this model.
     */
    public WallDecor wallDecorModel;
    public String mainProductId;
     String priceCiyaShop;
     String SalesPriceCiyaShop;

    /**
     * Records the product id and model for onResponse, then posts the lookup tagged
     * "getProductDetail", the same from value onResponse checks. When offline or when building the
     * request throws, it dismisses the spinner instead.
     */
    public void getProductDetail(final String productId,
                                                       WallDecor wallDecorModel){

        this.mainProductId = productId;

        this.wallDecorModel = wallDecorModel;

        if (Utils.isInternetConnected(this))
        {
            PostApi postApi = new PostApi(this, "getProductDetail", this,getlanuage());
            try {
                JSONObject paramObject = new JSONObject();
                // For productId "305" the body is {"include":"305"}.
                paramObject.put("include", productId);

                // The stored Currency_text is appended directly to PRODUCT_URL; it adds nothing
                // when unset.
                postApi.callPostApi(new URLS().PRODUCT_URL+getPreferences().getString("Currency_text",""), paramObject.toString());
            } catch (Exception e) {
                dismissProgress();
            }

        } else {
            dismissProgress();
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();

        }

    }

    /**
     * Takes the product id from the model itself, so a model_id of 305 is sent as "305". It shows
     * the spinner first, and the getProductDetail reply handling or the null-model branch
     * dismisses it.
     */
    public void fetchDataFromCIYA_SHOP(String modelId,
                                                         WallDecor wallDecorModel){

        this.wallDecorModel = wallDecorModel;

        if (Utils.isInternetConnected(this)) {

            showProgress("");

            try {

                if(wallDecorModel != null)

                getProductDetail(String.valueOf(this.wallDecorModel.getModel_id()), this.wallDecorModel);

                else {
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
     * Dispatches on the tag given to PostApi. Only "getProductDetail" and "getCategoryListData"
     * are handled, and any other tag is ignored.
     */
    @Override
    public void onResponse(String resultData, String from) {

        if (from.equals("getProductDetail")) {


                if (resultData != null && resultData.length() > 0) {

                    try {

                        // An error reply that is a JSON object rather than an array makes this
                        // constructor throw, and the catch below shows its "message".
                        JSONArray jsonArray = new JSONArray(resultData);

                                // Only the first array element is used, and it is stored in the
                                // static Constant.CATEGORYDETAIL for other code to read.
                                Constant.CATEGORYDETAIL = new Gson().fromJson(jsonArray.get(0).toString(), new TypeToken<CategoryList>() {}.getType());

                                // If mainProductId is null, nothing is launched and the spinner is
                                // dismissed after the try.
                                if(mainProductId != null && Constant.CATEGORYDETAIL != null) {
                                    dismissProgress();

                                    try {
                                        String priceSIMPLE = Constant.CATEGORYDETAIL.priceSIMPLE;
                                        String priceSIMPLESale = Constant.CATEGORYDETAIL.priceSIMPLESale;

                                        String priceEMBOSS = Constant.CATEGORYDETAIL.priceEMBOSS;
                                        String priceEMBOSSSale = Constant.CATEGORYDETAIL.priceEMBOSSSale;


                                        // With variations [501, 502] the map becomes Emboss=501
                                        // and Simple=502; with [501] it is Simple=501 alone. A
                                        // null or empty list leaves the model's map as it was.
                                        if (Constant.CATEGORYDETAIL.variations != null && Constant.CATEGORYDETAIL.variations.size() > 0) {

                                            if(Constant.CATEGORYDETAIL.variations.size() > 1) {
                                                int variationIdSimple = Constant.CATEGORYDETAIL.variations.get(0);
                                                int variationIdOther = Constant.CATEGORYDETAIL.variations.get(1);
                                                HashMap<String, Integer> itemsVariations = new HashMap<>();
                                                itemsVariations.clear();
                                                itemsVariations.put("Emboss",variationIdSimple);
                                                itemsVariations.put("Simple",variationIdOther);


                                                wallDecorModel.setVariationsMap(itemsVariations);
                                            } else {
                                                int variationIdSimple = Constant.CATEGORYDETAIL.variations.get(0);
                                                HashMap<String, Integer> itemsVariations = new HashMap<>();
                                                itemsVariations.clear();


                                                itemsVariations.put("Simple",variationIdSimple);
                                                wallDecorModel.setVariationsMap(itemsVariations);
                                            }

                                        }

                                        boolean onSale = Constant.CATEGORYDETAIL.onSale;
                                        Spanned spanned = Html.fromHtml(Constant.CATEGORYDETAIL.priceHtml);

                                        if(spanned != null) {
                                            // Text longer than 10 characters with an en dash is
                                            // read as a range "min – max" and split on the en dash.
                                            if (spanned.length() > 10 && spanned.toString().contains("\u2013")) {
                                                // price range such as "min – max"
                                                String compareStage = spanned.toString();
                                                // Example: "$10.00 – $25.50" splits into "$10.00 "
                                                // and " $25.50". substring(1) drops the first
                                                // character and substring(2) the leading space and
                                                // symbol, and parseFloat ignores the trailing space.
                                                // Rounding gives 10 and 26 (25.5 rounds up), so
                                                // price, sale and dummy prices become "10" and the
                                                // embossed price "26". If fewer than two parts
                                                // result, this branch leaves the prices unchanged.
                                                String[] prices = compareStage.split("\u2013");
                                                if (prices.length > 1) {
                                                    String minprice = prices[0].substring(1);
                                                    String maxprice = prices[1].substring(2);
                                                    int min_price = Math.round(Float.parseFloat(minprice));
                                                    int max_price = Math.round(Float.parseFloat(maxprice));

                                                    wallDecorModel.setPrice(String.valueOf(min_price));
                                                    wallDecorModel.setSale_price(String.valueOf(min_price));

                                                    wallDecorModel.setDummy_price(String.valueOf(min_price));

                                                    wallDecorModel.setEmbossed_price(String.valueOf(max_price));

                                                    // On sale, the four SIMPLE and EMBOSS fields replace
                                                    // the range values. String.valueOf of a null field
                                                    // yields the text "null".
                                                    if (onSale) {

                                                        wallDecorModel.setOnSale(true);

                                                        wallDecorModel.setPrice(String.valueOf(priceSIMPLE));
                                                        wallDecorModel.setSale_price(String.valueOf(priceSIMPLESale));

                                                        wallDecorModel.setEmbossed_price(String.valueOf(priceEMBOSS));
                                                        wallDecorModel.setSale_price_emboss(String.valueOf(priceEMBOSSSale));
                                                    } else {

                                                        wallDecorModel.setOnSale(false);
                                                    }

                                                }

                                            } else {

                                                // Price text of 10 characters or fewer, or without an
                                                // en dash, uses the plain price and salePrice fields.
                                                wallDecorModel.setPrice( Constant.CATEGORYDETAIL.price);
                                                // Here the plain price goes to price, and salePrice
                                                // fills both the sale and dummy prices.
                                                wallDecorModel.setSale_price(  Constant.CATEGORYDETAIL.salePrice);

                                                wallDecorModel.setDummy_price(  Constant.CATEGORYDETAIL.salePrice);

                                                if (onSale) {

                                                    wallDecorModel.setOnSale(true);

                                                    wallDecorModel.setPrice(String.valueOf(priceSIMPLE));
                                                    wallDecorModel.setSale_price(String.valueOf(priceSIMPLESale));
                                                    wallDecorModel.setEmbossed_price(String.valueOf(priceEMBOSS));
                                                    wallDecorModel.setSale_price_emboss(String.valueOf(priceEMBOSSSale));

                                                } else {

                                                    wallDecorModel.setOnSale(false);
                                                }



                                            }
                                        }else{

                                            // Reached only when fromHtml gives null: onSale is
                                            // copied as is, and only the plain price fields are
                                            // used.
                                            wallDecorModel.setOnSale(onSale);
                                            wallDecorModel.setPrice(Constant.CATEGORYDETAIL.price );
                                            wallDecorModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);

                                            wallDecorModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);

                                        }




                                    }catch (Exception e){
                                        // Any failure above, such as parseFloat on non-numeric
                                        // text, ends the method here. The spinner was already
                                        // dismissed, and nothing is launched.
                                        Toast.makeText(getApplicationContext(), "Unable to read price !", Toast.LENGTH_SHORT).show();
                                        return;
                                    }



                                    // This runs only if the price setup above did not throw. The model id
                                    // is replaced by the product id from the reply. Passing the
                                    // model as an extra requires WallDecor to be Serializable or
                                    // Parcelable.
                                    wallDecorModel.setVariationID(0);
                                    wallDecorModel.setModel_id(Constant.CATEGORYDETAIL.id);

                                    // The title read in onCreate is forwarded with the model.
                                    Intent intent = new Intent(this,CoverStyleActivityWallDecor.class);
                                    intent.putExtra("wallDecorModel",wallDecorModel);
                                    intent.putExtra("title",title);
                                    startActivity(intent);

                                }




                    }catch (Exception e){
                        // Also reached when parsing the reply as an array fails. A second parse as
                        // an object shows its "message", and if that fails too nothing is shown.
                        try {
                            JSONObject jsonObject = new JSONObject(resultData);

                            Toast.makeText(getApplicationContext(),""+jsonObject.get("message"),Toast.LENGTH_SHORT).show();
                        } catch (Exception e1) {
                        }

                    }

                    // This runs after both the success and error paths, except the early return
                    // above; an empty or null reply skips it.
                    dismissProgress();


                }


        }else if(from.equals("getCategoryListData")) {
            isApiCalled = true;
            if (resultData != null && resultData.length() > 0) { // Load Page category data

                try {

                    // Maps category name to id; a duplicate name keeps the last id seen.
                    HashMap<String, String> listCategories = new HashMap<>();
                    listCategories.clear();

                    JSONArray jsonArray = new JSONArray(resultData);
                    List<SearchLive> listProductCategory = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);



                        // A missing "name" or "id" throws JSONException, and the catch only
                        // dismisses the spinner, with no toast.
                        String name = jsonObject.getString("name");
                        String id = jsonObject.getString("id");

                        if (name != null && name.length() != 0) {
                            listProductCategory.add(new SearchLive(jsonObject.getInt("id"),jsonObject.getString("name")));

                            listCategories.put(name, id);

                        }


                    }

                    if (listCategories.size() > 0) {
                        // An exact match on the model's modalName wins first.
                        if (listCategories.containsKey(wallDecorModel.getModalName())) {

                            String modalId = listCategories.get(wallDecorModel.getModalName());
                            if(modalId != null)
                            getProductDetail(modalId, wallDecorModel);
                            else {
                                dismissProgress();
                                Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (listCategories.size() > 0) {
                                // With a single category, its id is used whatever its name.
                                if (listCategories.size() == 1) {
                                     String modalId = new ArrayList<String>(listCategories.values()).get(0);
                                     if(modalId != null && !modalId.isEmpty())
                                    getProductDetail(modalId, wallDecorModel);
                                     else {
                                         dismissProgress();
                                         Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                     }

                                } else { // mixed products
                                    // With several categories, the id of the first name contained
                                    // in modalName is taken. For "Oak Frame Large" and keys "Oak
                                    // Frame" and "Pine" that is the "Oak Frame" id. HashMap order
                                    // is unspecified, so when several names match, which one wins
                                    // is not fixed.
                                    String modalId = "";
                                    for (Map.Entry<String, String> entry : listCategories.entrySet()) {
                                        System.out.println(entry.getKey() + " = "
                                                + entry.getValue());
                                        if (wallDecorModel.getModalName().contains(entry.getKey().toString())) {
                                             modalId = entry.getValue();
                                             break;
                                        }

                                    }
                                    if(modalId != null && !modalId.isEmpty())
                                        getProductDetail(modalId, wallDecorModel);
                                    else {
                                        dismissProgress();
                                        Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            }

                        }

                    } else {
                        // Reached when the reply holds no entry with a non-empty name.
                        dismissProgress();
                        Toast.makeText(this, "Product not found !", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    dismissProgress();
                }

            }
        }

    }

    //#################################### Load Decor models json parsing task #######################################
    public class progressLoadDecorsModels extends AsyncTask<String, String, String> {

        /**
         * Appended to MAIN_URL_PRODUCT_CATEGORY, so "12" requests that URL followed by 12.
         */
        public String modelGroupId;

        public progressLoadDecorsModels(String modelGroupId) {

            this.modelGroupId = modelGroupId;

        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        /**
         * Runs off the main thread and appends straight to listWallDecorsModel. It returns
         * "failed" for a non-success reply or any parse error, and models added before the error
         * stay in the list. A null reply also returns "failed".
         */
        @Override
        protected String doInBackground(String... params) {
            try {


                String url = APIUrls.MAIN_URL_PRODUCT_CATEGORY+this.modelGroupId;

                String jsonStr = ServiceHelper.makeServiceCall(url);

                if (jsonStr != null) {
                    JSONObject rootObj = new JSONObject(jsonStr);
                    String ResponseCode = rootObj.getString("ResponseCode");
                    String ResponseMessage = rootObj.getString("ResponseMessage");

                    // Both values must match exactly; "Success" or a ResponseCode of "01" counts
                    // as failed.
                    if (ResponseCode.equals("1") && ResponseMessage.equals("success")) {
                        JSONArray jsonArray = rootObj.getJSONArray("data");
                        // An empty or absent data array still returns "success", so the grid shows
                        // no rows and tvNoData stays hidden.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject decorModelObj = jsonArray.getJSONObject(i);
                                // org.json's getInt also accepts numeric strings, so "5" reads as
                                // 5; a non-numeric value throws and the task returns "failed".
                                int model_id = decorModelObj.getInt("model_id");
                                String modalName = decorModelObj.getString("modalName");
                                String modal_code = decorModelObj.getString("modal_code");
                                String n_modal_image = decorModelObj.getString("n_modal_image");
                                String n_mask_image = decorModelObj.getString("n_mask_image");

                                String n_new_modal_image = decorModelObj.getString("n_new_modal_image");
                                String n_new_mask_image = decorModelObj.getString("n_new_mask_image");
                                // required keys, their values are not used
                                decorModelObj.getString("n_mug_image");

                                decorModelObj.getString("web_image");
                                String description = decorModelObj.getString("description");



                                String width = decorModelObj.getString("width");
                                String height = decorModelObj.getString("height");
                                String display_width = decorModelObj.getString("display_width");

                                String display_height = decorModelObj.getString("display_height");

                                String price = decorModelObj.getString("price");

                                 String dummy_price = decorModelObj.getString("dummy_price");
                                int image_type = decorModelObj.getInt("image_type");
                                int available_stock = decorModelObj.getInt("available_stock");

                                String video_url = decorModelObj.getString("video_url");

                                // Each model starts with expand set to false, and the same setters
                                // are applied to every row.
                                WallDecor decorsModelObj = new WallDecor();
                                decorsModelObj.setModel_id(model_id);
                                decorsModelObj.setModalName(modalName);
                                decorsModelObj.setModal_code(modal_code);

                                decorsModelObj.setN_modal_image(n_modal_image);
                                decorsModelObj.setN_mask_image(n_mask_image);
                                decorsModelObj.setN_new_modal_image(n_new_modal_image);

                                decorsModelObj.setN_new_mask_image(n_new_mask_image);
                                decorsModelObj.setDescription(description);
                                decorsModelObj.setWidth(width);

                                decorsModelObj.setHeight(height);
                                decorsModelObj.setDisplay_width(display_width);
                                decorsModelObj.setDisplay_height(display_height);

                                decorsModelObj.setPrice(price);

                                decorsModelObj.setDummy_price(dummy_price);

                                decorsModelObj.setImage_type(image_type);
                                decorsModelObj.setAvailable_stock(available_stock);
                                decorsModelObj.setVideo_url(video_url);
                                decorsModelObj.setExpand(false);

                                // No adapter observes this list until onPostExecute creates it,
                                // after this loop has finished on the background thread.
                                listWallDecorsModel.add(decorsModelObj);

                            }
                        }
                    } else {
                        return "failed";
                    }

                } else {
                    return "failed";
                }

            } catch (final Exception e) {
                return "failed";

            }

            return "success";

        }

        /**
         * Runs on the main thread after doInBackground and decides between the grid and the
         * no-data text.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The spinner shown in onCreate is dismissed on both outcomes.
            dismissProgress();

            if (result.equals("success")) {

                try {
                    recyclerView.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);

                    // The adapter receives the same list object, the title and the source name
                    // "WallDecorModelActivity".
                    adapter = new WallDecorModelAdapter(WallDecorModelActivity.this, listWallDecorsModel, title, "WallDecorModelActivity");
                    // A span count of 1 gives a single column; the decoration pairs that span
                    // count with 4dp spacing converted to pixels.
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(WallDecorModelActivity.this, 1);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(4), true));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(adapter);
                } catch (Exception e) {

                }

            } else {

                // Any "failed" result hides the list and shows the no-data text.
                recyclerView.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }

        }
    }

}
