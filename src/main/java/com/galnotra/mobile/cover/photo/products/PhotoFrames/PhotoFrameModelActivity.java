/*
 * Lists the photo frame models of one category and builds a priced model for the cover style
 * screen. onCreate reads the category id, title and price extras, then starts a background task
 * that fetches the category's models, fills listFrameModel and, on success, attaches an adapter
 * that the search box filters. Pricing takes two steps: getProductDetail records the chosen model
 * in photoFrameModel and posts a request, and onResponse, keyed by tag, reads the reply into
 * Constant.CATEGORYDETAIL, writes prices and variations onto that same model and starts
 * CoverStyleActivityPhotoFrame. showProgress and dismissProgress bracket each network step, and a
 * static field exposes the live instance.
 */
package com.galnotra.mobile.cover.photo.products.PhotoFrames;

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
 * Passes itself to each PostApi it creates, and replies come back through onResponse with the tag
 * given there; it also serves as the OnItemClickListner for the dialog held in alert.
 */
public class PhotoFrameModelActivity extends BaseActivity implements OnItemClickListner {

    /**
     * Price strings read in onCreate from the intent extras of the same names; getStringExtra
     * gives null when an extra is absent.
     */
    String priceCiyaShop;
    String SalesPriceCiyaShop;
    /**
     * onItemClick dismisses this first, so it must be set before that callback fires.
     */
    public static AlertDialog alert;
    /**
     * Lets other classes reach the live activity; onDestroy clears it only when it still points at
     * the instance being destroyed.
     */
    public static PhotoFrameModelActivity referencePhotoFrameModelActivity;
    private SearchEditText search;
    private String customerId;
    /**
     * Set by getProductDetail; onResponse opens the next screen only when this is non-null.
     */
    public String mainProductId;
    /**
     * Set to true as soon as a getCategoryListData reply arrives, whatever that reply contains.
     */
    private boolean isApiCalled = false;
    /**
     * Null until the load task succeeds, so the search watcher skips filtering until then.
     */
    private PhotoFrameModelAdapter adapter;
    private RecyclerView recyclerView;
    private TextView tvNoData;
    /**
     * The model being priced: getProductDetail and fetchDataFromCIYA_SHOP store it, and onResponse
     * mutates it and sends it to the next screen as the frameObject extra.
     */
    public PhotoFrameModel photoFrameModel;

    /**
     * Filled on a background thread by progressLoadPhotoFrameModels and handed to the adapter only
     * once the task has finished.
     */
    public ArrayList<PhotoFrameModel> listFrameModel = new ArrayList<PhotoFrameModel>();
    /**
     * Model title from the "model" extra; used for the toolbar, the search hint, the adapter and
     * the "title" extra of the next screen.
     */
    String title;

    /**
     * Bound by ButterKnife.bind in onCreate and then passed to setBottomBar.
     */
    @BindView(R.id.svHome)
    NestedScrollView svHome;


    /**
     * Order matters here: the layout must be set before ButterKnife.bind and findViewById, and
     * both the list and the no-data text start hidden until the task's onPostExecute picks one of
     * them.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every onCreate overwrites this static field, so it points at the most recently created
        // instance until that instance is destroyed.
        referencePhotoFrameModelActivity = this;
        setContentView(R.layout.photoframe_model_activity);
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        // The progressLoadPhotoFrameModels task dismisses this in onPostExecute, whatever its
        // result.
        showProgress("");

        tvNoData = findViewById(R.id.tvNoData);
        recyclerView = findViewById(R.id.recycler_view);

        recyclerView.setVisibility(View.GONE);
        tvNoData.setVisibility(View.GONE);

        // Any exception in this block is swallowed and the rest of onCreate still runs; a missing
        // "id" extra yields 0, so category "0" is requested.
        try {
            // Getting the latest frames from web server
            String categoryId = String.valueOf(getIntent().getIntExtra("id", 0));

            //Getting frame model title

            title = getIntent().getStringExtra("model");
            settvTitle(title);

            priceCiyaShop = getIntent().getStringExtra("priceCiyaShop");
            SalesPriceCiyaShop = getIntent().getStringExtra("SalesPriceCiyaShop");
            listFrameModel.clear();

            this.displayPhotoFrameModels(categoryId);

        }catch (Exception ex)
        {

        }

        hideSearchNotification();
        showBackButton();
        setBottomBar("account",svHome);
        infoPages();
        customerId = getPreferences().getString("id", "");
        setToolBarTheme();
        setTheme();

        search = findViewById(R.id.query);
        search.clearFocus();
        search.setHint("Search for " + title );

        // Filters the adapter on every text change; typing before the list has loaded does
        // nothing, because adapter is still null.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                if (adapter != null) {
                    adapter.getFilter().filter(cs);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {


            }
        });

    }


    /**
     * Loads a category's frame models off the UI thread. doInBackground parses the reply into
     * listFrameModel and returns "success" or "failed", and onPostExecute, back on the UI thread,
     * shows either the list or the no-data text.
     */
    public class progressLoadPhotoFrameModels extends AsyncTask<String, String, String>{

        /**
         * Category id appended to the request URL; for id 7 the URL is MAIN_URL_PRODUCT_CATEGORY
         * followed by "7".
         */
        public String modelGroupId;
        public  progressLoadPhotoFrameModels(String categoryId) {
            this.modelGroupId = categoryId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            JSONObject jsonObject1= null;
            JSONArray jsonArray = null;

            try {

                // Making a request to url and getting response
                String url = APIUrls.MAIN_URL_PRODUCT_CATEGORY + modelGroupId;
                String jsonStr = ServiceHelper.makeServiceCall(url);
                // A null response counts as failed, so the no-data message is shown.
                if (jsonStr == null) {
                    return  "failed";
                }

                jsonObject1 = new JSONObject(jsonStr);

                String ResposeCode = jsonObject1.getString("ResponseCode");
                String Status =jsonObject1.getString("ResponseMessage");

                // Both fields must match exactly, and any other code or message returns "failed";
                // getString throws JSONException when either key is missing, and the outer catch
                // also turns that into "failed".
                if(ResposeCode.equals("1") && Status.equals("success"))
                {

                    jsonArray  = jsonObject1.getJSONArray("data");
                    // An empty data array still returns "success", so an empty list is shown
                    // instead of the no-data text.
                    if(jsonArray!= null && jsonArray.length()>0 )
                    {


                        for(int i=0; i<jsonArray.length(); i++)
                        {
                            // Every listed key is required: getInt or getString throws on a
                            // missing one, which ends the loop with "failed", while the models
                            // already added stay in listFrameModel.
                            JSONObject jsonObject  = jsonArray.getJSONObject(i);
                            int model_id = jsonObject.getInt("model_id");
                            String modal_name = jsonObject.getString("modalName");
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



                            PhotoFrameModel photo = new PhotoFrameModel();
                            photo.setModel_id(model_id);
                            photo.setModalName(modal_name);
                            photo.setModal_code(modal_code);
                            photo.setN_modal_image(n_modal_image);
                            photo.setN_mask_image(n_mask_image);
                            photo.setN_new_modal_image(n_new_modal_image);
                            photo.setN_new_mask_image(n_new_mask_image);
                            photo.setN_mug_image(n_mug_image);
                            photo.setWeb_image(web_image);
                            photo.setDescription(description);
                            photo.setWidth(width);
                            photo.setHeight(height);
                            photo.setDisplay_width(display_width);
                            photo.setDisplay_height(display_height);
                            photo.setPrice(price);
                            photo.setDummy_price(dummy_price);
                            photo.setImage_type(image_type);
                            photo.setAvailable_stock(available_stock);
                            photo.setVideo_url(video_url);
                            photo.setExpand(false);
                            listFrameModel.add(photo);

                        }

                    }

                } else {
                    return  "failed";
                }
                return  "success";
            }catch (Exception e){
                return  "failed";

            }


        }

        @Override
        protected void onPostExecute(String  result) {
            super.onPostExecute(result);

            dismissProgress();
            // result is never null, since every path of doInBackground returns one of the two
            // strings.
            if(result.equals("success"))
            {
                try {

                    recyclerView.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    // The adapter gets this activity, the shared list and the title, and it is
                    // built once for each successful load.
                    adapter = new PhotoFrameModelAdapter(PhotoFrameModelActivity.this, listFrameModel, title);
                    // Span count 1 lays the items out in a single column; the decoration gets the
                    // same span of 1 and 4 dp of spacing, converted to pixels by dpToPx.
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(PhotoFrameModelActivity.this, 1);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(4), true));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(adapter);
                }catch (Exception e) {

                }
            }
            else
            {
                recyclerView.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }


    public void displayPhotoFrameModels(String categoryId)
    {
        // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
        // queueing behind them on the default serial executor.
        new progressLoadPhotoFrameModels(categoryId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void setToolBarTheme() {
        try {
            Drawable bckImg = getResources().getDrawable(R.drawable.account_bg);
            // Color.parseColor throws IllegalArgumentException on a malformed stored color, and
            // the surrounding catch absorbs it.
            bckImg.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
            boolean showSearchIcon = Constant.IS_REWARD_POINT_ACTIVE;
        } catch (Exception e) {
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        final int[][] colors = new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}};
        final int[] checkedColors = new int[]{Color.GRAY, Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))};
        final int[] backgroundcolor = new int[]{Color.GRAY, Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))};
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts the request tagged "info_pages" only when the device is online and
     * Constant.INFO_PAGE_DATA is still the empty string; when offline it shows a toast instead.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(PhotoFrameModelActivity.this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                PostApi postApi = new PostApi(PhotoFrameModelActivity.this, "info_pages", this, getlanuage());
                URLS uRLS = new URLS();
                postApi.callPostApi(uRLS.INFO_PAGES, "");
            }
        } else {
            Toast.makeText(PhotoFrameModelActivity.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Comparing against this keeps the reference held by a newer instance that was created
        // before this one was destroyed.
        if (referencePhotoFrameModelActivity == this) {
            referencePhotoFrameModelActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position, String key, int response) {
        // Clears the cart, recent item, wishlist and search tables, resets the site language
        // preferences, then applies the stored "langauge" preference.
        alert.dismiss();
        {
            cleardatabasedata();
            // commit() writes synchronously, so both values are stored before
            // setLocaleByLanguageChange runs.
            getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
            getPreferences().edit().putString("default_lungage", "").commit();
            setLocaleByLanguageChange(getPreferences().getString("langauge", ""));
        }
    }

    private void cleardatabasedata() {
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        databaseHelper.clearCart();
        databaseHelper.clearRecentItem();
        databaseHelper.clearWhishlist();
        databaseHelper.clearSearch();
    }

    /**
     * Stores the key and model for onResponse, then posts a JSON body such as {"include":"57"} for
     * key "57" to PRODUCT_URL with the stored Currency_text appended; the reply arrives in
     * onResponse with tag "getProductDetail". On a JSON error or when offline it dismisses the
     * progress that the caller showed.
     */
    public void getProductDetail(String productKey, PhotoFrameModel modelObject) {

        mainProductId = productKey;
        photoFrameModel = modelObject;

        if (Utils.isInternetConnected(PhotoFrameModelActivity.this)) {

            PostApi postApi = new PostApi(PhotoFrameModelActivity.this, "getProductDetail", PhotoFrameModelActivity.this, getlanuage());
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("include", productKey);

                postApi.callPostApi((new URLS()).PRODUCT_URL + getPreferences().getString("Currency_text", ""), jsonObject.toString());
            } catch (Exception e) {
                dismissProgress();
                return;
            }
        } else {

            dismissProgress();
            Toast.makeText(PhotoFrameModelActivity.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows progress, then requests details using the model's own model_id as the product key, so
     * model_id 57 sends "57"; a null model gets a toast instead.
     */
    public void fetchDataFromCIYA_SHOP(String modelName, PhotoFrameModel photoFrameModelObject) {

        photoFrameModel = photoFrameModelObject;

        if (Utils.isInternetConnected(PhotoFrameModelActivity.this)) {

            // Paired with dismissProgress either in getProductDetail's failure paths or later in
            // onResponse.
            showProgress("");
            try {
                if( photoFrameModelObject != null){

                    getProductDetail(String.valueOf(photoFrameModelObject.getModel_id()), photoFrameModelObject);

                } else {
                    dismissProgress();
                    Toast.makeText(PhotoFrameModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }

        } else {
            dismissProgress();
            Toast.makeText(PhotoFrameModelActivity.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Dispatches on the tag passed to PostApi; replies with any other tag are ignored here.
     */
    @Override
    public void onResponse(String theString, String theTag) {


        if (theTag.equals("getProductDetail")) {

            if (theString != null && theString.length() > 0) {

                try {
                    // The reply must be a JSON array, and only its first element is read into the
                    // shared Constant.CATEGORYDETAIL; a reply that is not an array throws, and the
                    // catch below shows its "message" field instead.
                    JSONArray jsarray = new JSONArray(theString);
                    Gson gson = new Gson();
                    Constant.CATEGORYDETAIL = gson.fromJson(jsarray.get(0).toString(), new TypeToken<CategoryList>() {
                    }.getType());

                    // If either is null no screen opens, and the progress is still dismissed after
                    // this block.
                    if (mainProductId != null && Constant.CATEGORYDETAIL != null) {

                        dismissProgress();
                        try {
                            // Read up front, but used only in the on-sale branches below.
                            String simplePrice = Constant.CATEGORYDETAIL.priceSIMPLE;
                            String simpleSalePrice = Constant.CATEGORYDETAIL.priceSIMPLESale;
                            String embossPrice = Constant.CATEGORYDETAIL.priceEMBOSS;
                            String embossSalePrice = Constant.CATEGORYDETAIL.priceEMBOSSSale;

                            // Variations from the web api: with two entries the 1st is the "Emboss" id and the 2nd the "Simple" id; a single entry is the "Simple" id.

                            if (Constant.CATEGORYDETAIL.variations != null && Constant.CATEGORYDETAIL.variations.size() > 0 ) {

                                // For variations [101, 102] the map becomes Emboss=101,
                                // Simple=102; for [205] it is Simple=205; an empty or null list
                                // leaves the model's map as it was.
                                if(Constant.CATEGORYDETAIL.variations.size() > 1)
                                {
                                    int idEmboss = Constant.CATEGORYDETAIL.variations.get(0);
                                    int idSimple = Constant.CATEGORYDETAIL.variations.get(1);

                                    HashMap<String, Integer> variationsMap = new HashMap<>();
                                    variationsMap.clear();
                                    variationsMap.put("Emboss", idEmboss);
                                    variationsMap.put("Simple",idSimple);
                                    photoFrameModel.setVariationsMap(variationsMap);

                                } else {

                                    int idSimple = Constant.CATEGORYDETAIL.variations.get(0);
                                    HashMap<String, Integer> variationsMap = new HashMap<>();
                                    variationsMap.clear();
                                    variationsMap.put("Simple",idSimple);
                                    photoFrameModel.setVariationsMap(variationsMap);

                                }
                            }

                            boolean isOnSale = Constant.CATEGORYDETAIL.onSale;

                            // fromHtml turns the markup into plain text, so the length and dash
                            // checks look only at the visible characters.
                            Spanned priceHTML = Html.fromHtml(Constant.CATEGORYDETAIL.priceHtml);

                            if (priceHTML != null){

                                // A priceHtml text longer than 10 characters that contains an en
                                // dash is treated as a range
                                // "min – max" split on the en dash U+2013. For example "$12.50 –
                                // $20.00" splits into "$12.50 " and " $20.00". substring(1) and
                                // substring(2) strip the symbol, leaving 12.50 and 20.00, which
                                // round to 13 and 20.
                                if (priceHTML.length() > 10 && priceHTML.toString().contains("\u2013")){

                                    String[] splitArray = priceHTML.toString().split("\u2013");

                                    // A text with nothing after the en dash leaves every price
                                    // field unchanged.
                                    if (splitArray.length > 1) {
                                        String firstValue = splitArray[0].substring(1);
                                        String secondValue = splitArray[1].substring(2);

                                        // A value that is not a number throws
                                        // NumberFormatException, and the catch below stops price
                                        // setup there, shows a message and does not open the
                                        // next screen.
                                        int price_a = Math.round(Float.parseFloat(firstValue));
                                        int price_b = Math.round(Float.parseFloat(secondValue));
                                        photoFrameModel.setPrice(String.valueOf(price_a));
                                        photoFrameModel.setSale_price(String.valueOf(price_a));
                                        photoFrameModel.setDummy_price(String.valueOf(price_a));
                                        photoFrameModel.setEmbossed_price(String.valueOf(price_b));

                                        // When the item is on sale, the rounded range values give
                                        // way to the detail's SIMPLE and EMBOSS prices and their
                                        // sale prices, while dummy_price keeps the rounded
                                        // minimum.
                                        if(isOnSale) {
                                            photoFrameModel.setOnSale(true);
                                            photoFrameModel.setPrice( String.valueOf(simplePrice) );
                                            photoFrameModel.setSale_price(String.valueOf(simpleSalePrice) );
                                            photoFrameModel.setEmbossed_price(String.valueOf(embossPrice));
                                            photoFrameModel.setSale_price_emboss(String.valueOf(embossSalePrice));

                                        }else {
                                            photoFrameModel.setOnSale(false);
                                        }
                                    }
                                }  else {

                                    // Not a range: the price and sale price come straight from the
                                    // detail, and dummy_price also takes the sale price.
                                    photoFrameModel.setPrice(Constant.CATEGORYDETAIL.price);
                                    photoFrameModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                    photoFrameModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);

                                    // Same on-sale override as in the range case; here the
                                    // embossed prices are set only when the item is on sale.
                                    if(isOnSale) {
                                        photoFrameModel.setOnSale(true);
                                        photoFrameModel.setPrice( String.valueOf(simplePrice) );
                                        photoFrameModel.setSale_price(String.valueOf(simpleSalePrice) );
                                        photoFrameModel.setEmbossed_price(String.valueOf(embossPrice));
                                        photoFrameModel.setSale_price_emboss(String.valueOf(embossSalePrice));

                                    }else {
                                        photoFrameModel.setOnSale(false);
                                    }

                                }
                            } else {

                                // Reached only if fromHtml returns null; the prices and the sale
                                // flag are then copied from the detail as they are.
                                photoFrameModel.setOnSale(isOnSale);
                                photoFrameModel.setPrice( Constant.CATEGORYDETAIL.price);
                                photoFrameModel.setSale_price( Constant.CATEGORYDETAIL.salePrice);
                                photoFrameModel.setDummy_price( Constant.CATEGORYDETAIL.salePrice);


                            }

                        }

                        catch (Exception  e){
                            // Returning here means no screen opens; the progress was already
                            // dismissed above.
                            Toast.makeText(getApplicationContext(), "Unable to read price !", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Use the product id returned by the web api
                        photoFrameModel.setVariationID(0);
                        // Replaces the list's model_id with the detail's id before the model is
                        // sent, right after the variation id is reset to 0.
                        photoFrameModel.setModel_id(Constant.CATEGORYDETAIL.id);

                        Intent intent = new Intent(PhotoFrameModelActivity.this, CoverStyleActivityPhotoFrame.class);
                        // Passing the model as an extra requires PhotoFrameModel to be Parcelable
                        // or Serializable, since those are the object types putExtra accepts.
                        intent.putExtra("frameObject", photoFrameModel);
                        intent.putExtra("title", title);
                        startActivity(intent);

                    }

                } catch (Exception e) {

                    try {
                        // Error replies are expected to be a JSON object with a "message" field;
                        // if that parse also fails, nothing is shown.
                        JSONObject jsonObject = new JSONObject(theString);
                        Toast.makeText(PhotoFrameModelActivity.this.getApplicationContext(), "" + jsonObject.get("message"), Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                    }
                }

            }
            // Runs for every getProductDetail reply, empty ones included, except when price
            // reading returned early.
            dismissProgress();


        } else if (theTag.equals("getCategoryListData")) {

            isApiCalled = true;

            if (theString != null && theString.length() > 0) {

                try {
                    Map<String, String> categoriesMap = new HashMap<>();
                    categoriesMap.clear();

                    JSONArray jsonArray = new JSONArray(theString);
                    List<SearchLive> searchLiveList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject category = jsonArray.getJSONObject(i);
                        String categoryName = category.getString("name");
                        String categoryId = category.getString("id");

                        // Categories with an empty name are skipped; a repeated name keeps the
                        // last id, because put overwrites it; a non-numeric "id" makes getInt
                        // throw and ends in the catch below.
                        if (categoryName != null && categoryName.length() != 0) {
                            searchLiveList.add(new SearchLive(category.getInt("id"), category.getString("name")));
                            categoriesMap.put(categoryName, categoryId);
                        }
                    }

                    // An empty map means the reply held no named categories, which ends the lookup
                    // with the "Product not found" toast.
                    if (categoriesMap.size() > 0) {

                        // Matching order: an exact name match wins; otherwise a lone category is
                        // used whatever its name; otherwise the first category whose name appears
                        // inside the model name.
                        if (categoriesMap.containsKey(photoFrameModel.getModalName())) {
                            String productId = categoriesMap.get(photoFrameModel.getModalName());
                            if (productId != null) {
                                getProductDetail(productId, photoFrameModel);
                            } else {

                                dismissProgress();
                                Toast.makeText(PhotoFrameModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                            }
                        } else {

                            if (categoriesMap.size() > 0) {

                                String productId = "";
                                if (categoriesMap.size() == 1 ){

                                    // With one category, its id is taken without comparing names
                                    // at all.
                                    String valuesWithoutBrace =  new ArrayList<>(categoriesMap.values()).get(0);
                                    productId = valuesWithoutBrace;

                                } else {

                                    // First category whose name is part of the model name
                                    for (Map.Entry<String, String> entry : categoriesMap.entrySet()) {
                                        System.out.println(entry.getKey() + " = " + entry.getValue());

                                        // HashMap iteration order is unspecified, so when several
                                        // names match, which one wins is not fixed; for model
                                        // "Classic Oak Frame" with Oak=12 and Walnut=15, the id
                                        // "12" is picked.
                                        if (photoFrameModel.getModalName().contains(entry.getKey().toString())) {

                                            productId = categoriesMap.get(entry.getKey());
                                            break;
                                        }

                                    }
                                }

                                // productId stays empty when no category name appears in the model
                                // name, which leads to the toast.
                                if (productId != null && !productId.isEmpty()) {

                                    getProductDetail(productId, photoFrameModel);
                                } else {
                                    dismissProgress();
                                    Toast.makeText(PhotoFrameModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } else {
                        dismissProgress();
                        Toast.makeText(PhotoFrameModelActivity.this, "Product not found !", Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    // Any parse error ends the lookup with the progress dismissed and no message
                    // shown.
                    dismissProgress();
                }



            }
        }
    }
}
