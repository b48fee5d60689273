/*
 * Lists the in-stock phone models of one model group and, once a model is chosen, loads its
 * product detail and prices before opening CoverStyleActivity. onCreate reads the group id and
 * title from the intent and starts an AsyncTask whose Retrofit callback fills listPhonesModels and
 * attaches a two-column PhoneModelAdapter, which the search box then filters. A choice, from an
 * adapter click via the static referencePhoneModelActivity or from a "modelObject" extra, runs
 * fetchDataFromCIYA_SHOP and then getProductDetail, whose PostApi reply reaches onResponse tagged
 * "getProductDetail". There the detail is stored in Constant.CATEGORYDETAIL and its variations and
 * prices are written into the chosen PhoneModel, which is then passed on.
 */
package com.galnotra.mobile.cover.photo.activity;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.GridSpacingItemDecoration;
import com.galnotra.mobile.cover.photo.helper.APIUrls;
import com.galnotra.mobile.cover.photo.helper.DatabaseHelper;
import com.galnotra.mobile.cover.photo.interfaces.OnItemClickListner;
import com.galnotra.mobile.cover.photo.model.CategoryList;
import com.galnotra.mobile.cover.photo.model.PhoneModel;
import com.galnotra.mobile.cover.photo.model.SearchLive;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Constant;
import com.galnotra.mobile.cover.photo.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PhoneModelsActivity extends BaseActivity implements OnItemClickListner {
    /**
     * Filled by the model list callback and handed to PhoneModelAdapter by reference, so the
     * adapter shows and indexes this same list object.
     */
    public ArrayList<PhoneModel> listPhonesModels = new ArrayList<>();
    private RecyclerView recyclerView;
    private PhoneModelAdapter adapter;
    /**
     * Search box whose text changes drive the adapter's filter.
     */
    private SearchEditText search;

    String title;
    String priceCiyaShop;
    String SalesPriceCiyaShop;

    @BindView(R.id.svHome)
    NestedScrollView svHome;

    private String customerId;
    /**
     * Set to true once a "getCategoryListData" reply arrives in onResponse.
     */
    private boolean isApiCalled = false;
    /**
     * Static handle to the most recently created instance, read by PhoneModelAdapter click
     * handlers; set in onCreate and cleared in onDestroy only while it still points to that
     * instance.
     */
    public static PhoneModelsActivity referencePhoneModelActivity;

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request starts, so adapter clicks made after the list loads can
        // reach this instance.
        referencePhoneModelActivity = this;

        setContentView(R.layout.phone_model_activity);
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        // Dismissed in the load callback once the model list request completes.
        showProgress("");

        try {
            // A missing "id" extra yields the group id "0", which is still sent to the server.
            String modelGroupId = String.valueOf(getIntent().getIntExtra("id", 0));
            title = getIntent().getStringExtra("model");
            settvTitle(title);

            priceCiyaShop = getIntent().getStringExtra("priceCiyaShop");
            SalesPriceCiyaShop = getIntent().getStringExtra("SalesPriceCiyaShop");

            // Cleared before loading so the callback appends to an empty list.
            listPhonesModels.clear();
            displayPhoneModels(modelGroupId);
            // When a model is passed in, its detail request starts right away, alongside the list
            // request.
            if (getIntent().hasExtra("modelObject")) {
                fetchDataFromCIYA_SHOP(title, (PhoneModel) getIntent().getSerializableExtra("modelObject"));
            }

        }catch (Exception ignore){}

        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);

        infoPages();

        // Empty string when no customer id is stored.
        customerId = getPreferences().getString("id", "");

        setToolBarTheme();
        setTheme();
        search = findViewById(R.id.query);
        search.clearFocus();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter exists only after the list loads, so text typed before then filters
                // nothing.
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void displayPhoneModels(String id) {
        // The thread pool executor lets this task run alongside other AsyncTasks instead of
        // queueing behind them on the default serial executor.
        progressLoadPhonesModels progressLoadPhonesModels = new progressLoadPhonesModels(id);
        progressLoadPhonesModels.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Background task that only builds and enqueues the model list request; the data arrives later
     * in the Retrofit callback, not in onPostExecute.
     */
    public class progressLoadPhonesModels extends AsyncTask<String, String, String> {

        public String modelGroupId = "";

        public progressLoadPhonesModels(String modelGroupId) {
            this.modelGroupId = modelGroupId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(final String... strings) {
            try {
                // The group id is sent as a plain-text request body.
                RequestBody request_modalName = RequestBody.create(MediaType.parse("text/plain"), modelGroupId);
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(APIUrls.MAIN_URL_PHONE_CATEGORY_NEW)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                CiyaShopProductsInterface ciyaShopProductsInterface = retrofit.create(CiyaShopProductsInterface.class);

                // enqueue returns at once and Retrofit runs the callback on the main thread later,
                // so doInBackground finishes before any data arrives, and the callback may touch
                // views.
                retrofit2.Call<ProductByCategoryResponse> call = ciyaShopProductsInterface.getProductsByCategory(request_modalName);
                call.enqueue(new retrofit2.Callback<ProductByCategoryResponse>() {
                    @Override
                    public void onResponse(retrofit2.Call<ProductByCategoryResponse> call, retrofit2.Response<ProductByCategoryResponse> response) {
                        // The progress closes as soon as any reply arrives, whatever its status.
                        dismissProgress();
                        try {

                            ProductByCategoryResponse categoriesBase = response.body();
                            // A null body throws here, and a null message on the next line; the
                            // catch below then drops the reply silently, leaving the list empty.
                            String status = categoriesBase.ResponseMessage;

                            if (status.equals("success")) {
                                ArrayList<ProductByCategoryResponse.Data> categories = categoriesBase.dataList;

                                // Models are added in server order; for example three entries with
                                // stock 5, 0 and 2 give a list holding the first and the third.
                                if (categories != null && categories.size() > 0) {
                                    for (int i = 0; i < categories.size(); i++) {
                                        ProductByCategoryResponse.Data phoneModel = categories.get(i);

                                        int available_stock = phoneModel.getAvailable_stock();
                                        // only models in stock are listed
                                        if(available_stock > 0) {
                                            int model_id = phoneModel.getModel_id();
                                            String model_code = phoneModel.getModel_code();
                                            String modalName = phoneModel.getModalName();
                                            String modal_code = phoneModel.getModal_code();
                                            String n_modal_image = phoneModel.getN_new_modal_image();
                                            String n_mask_image = phoneModel.getN_mask_image();
                                            String n_new_modal_image = phoneModel.getN_new_modal_image();
                                            String n_new_mask_image = phoneModel.getN_new_mask_image();
                                            String n_mug_image = phoneModel.getN_mug_image();
                                            String web_image = phoneModel.getWeb_image();
                                            String description = phoneModel.getDescription();
                                            String width = phoneModel.getWidth();
                                            String height = phoneModel.getHeight();
                                            String display_width = phoneModel.getDisplay_width();

                                            PhoneModel syncPhoneModel;
                                            // If reading any of these fields throws, the return
                                            // leaves the whole callback, so no later model is
                                            // added and no adapter is built.
                                            try {
                                                String display_height = phoneModel.getDisplay_height();
                                                String price = phoneModel.getPrice();
                                                String dummy_price = phoneModel.getDummy_price();
                                                int image_type = phoneModel.getImage_type();
                                                String video_url = phoneModel.getVideo_url();

                                                syncPhoneModel = new PhoneModel();
                                                syncPhoneModel.setModel_code(model_code);
                                                syncPhoneModel.setModalName(modalName);
                                                syncPhoneModel.setModal_code(modal_code);
                                                syncPhoneModel.setN_modal_image(n_modal_image);
                                                syncPhoneModel.setN_mask_image(n_mask_image);
                                                syncPhoneModel.setN_new_modal_image(n_new_modal_image);
                                                syncPhoneModel.setN_new_mask_image(n_new_mask_image);
                                                syncPhoneModel.setN_mug_image(n_mug_image);
                                                syncPhoneModel.setWeb_image(web_image);
                                                syncPhoneModel.setDescription(description);
                                                syncPhoneModel.setWidth(width);
                                                syncPhoneModel.setHeight(height);
                                                syncPhoneModel.setDisplay_width(display_width);
                                                syncPhoneModel.setDisplay_height(display_height);
                                                syncPhoneModel.setPrice(price);
                                                syncPhoneModel.setDummy_price(dummy_price);
                                                syncPhoneModel.setImage_type(image_type);
                                                syncPhoneModel.setAvailable_stock(available_stock);
                                                syncPhoneModel.setVideo_url(video_url);
                                            }catch (Exception ignored) {
                                                return;
                                            }
                                            listPhonesModels.add(syncPhoneModel);
                                        }else {
                                            String modalName = phoneModel.getModalName();
                                        }
                                    }

                                    dismissProgress();

                                    // With no in-stock model the grid gets no adapter, so the
                                    // screen shows no items and the search box stays inert.
                                    if (listPhonesModels.size() > 0) {
                                        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
                                        adapter = new PhoneModelAdapter(PhoneModelsActivity.this, listPhonesModels, title);

                                        GridLayoutManager gridLayoutManager;
                                        // Two columns, matched by the span count of 2 given to the
                                        // spacing decoration together with a 2 dp gap.
                                        gridLayoutManager = new GridLayoutManager(PhoneModelsActivity.this, 2);
                                        recyclerView.setLayoutManager(gridLayoutManager);

                                        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(2), true));
                                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                                        recyclerView.setAdapter(adapter);
                                    }
                                }
                            }
                        }catch (Exception ignore){}
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ProductByCategoryResponse> call, Throwable t) {
                        // A network failure closes the progress and shows the no-internet message;
                        // HTTP error statuses reach onResponse instead, where the null body is
                        // caught.
                        dismissProgress();
                        Toast.makeText(PhoneModelsActivity.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
                    }
                });

            } catch (Exception ignore) {}

            return "success";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Tints the account background drawable with the stored app color, falling back to "#2772ef";
     * a color string that Color.parseColor rejects throws and is swallowed.
     */
    public void setToolBarTheme() {
        try {
            Drawable drawable = getResources().getDrawable(R.drawable.account_bg);
            PorterDuffColorFilter filter = new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY);
            drawable.setColorFilter(filter);
            if (Constant.IS_REWARD_POINT_ACTIVE) {
            }
        } catch (Exception e) {}
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        // Each state row pairs with the color at the same index: unchecked gets gray, while
        // checked gets the stored app color in colors and the stored transparent color in
        // trackColors.
        int[][] states = new int[][]{

                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked},  // checked

        };
        int[] colors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")),

        };
        int[] trackColors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef")),

        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // showCart is called on every resume, including when returning from the cover style
        // screen.
        showCart();
    }

    public void infoPages() {
        if (Utils.isInternetConnected(this)) {
            // The info pages request is made only while Constant.INFO_PAGE_DATA equals the empty
            // string.
            if (Constant.INFO_PAGE_DATA.equals("")) {

                PostApi postApi = new PostApi(this, "info_pages", this, getlanuage());
                String url = new URLS().INFO_PAGES;
                postApi.callPostApi(url, "");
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
        // Clears the static handle only if no newer instance has replaced it, so destroying an old
        // screen does not cut off the live one.
        if (referencePhoneModelActivity == this) {
            referencePhoneModelActivity = null;
        }
        super.onDestroy();
    }

    private void cleardatabasedata() {
        // Empties the cart, recent items, wishlist and search tables before a language change.
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        databaseHelper.clearCart();
        databaseHelper.clearRecentItem();
        databaseHelper.clearWhishlist();
        databaseHelper.clearSearch();


    }

    @Override
    public void onItemClick(int index, String value, int apiPos) {

        // Uses the static alert, so it must already be assigned when this callback fires.
        alert.dismiss();
        cleardatabasedata();

        // commit writes synchronously, so both reset values are stored before
        // setLocaleByLanguageChange runs.
        getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
        getPreferences().edit().putString("default_lungage", "").commit();
        // Applies the language saved under "langauge" after the site language flag and default
        // language have been reset.
        setLocaleByLanguageChange(getPreferences().getString("langauge", ""));

    }





    public static AlertDialog alert;


    //MARK:- Fetch Product detail from ciya-shop
    public String mainProductId;
    /**
     * Model currently being priced; set by fetchDataFromCIYA_SHOP and getProductDetail and updated
     * in place by onResponse.
     */
    public PhoneModel phoneModel;

    public boolean isEmbossedPurchase;

    public boolean isEmbossedPurchase() {
        return isEmbossedPurchase;
    }

    public void setEmbossedPurchase(boolean embossedPurchase) {
        isEmbossedPurchase = embossedPurchase;
    }

    /**
     * The request is keyed by the model's modal code rather than by id; a null model shows an
     * error toast instead of calling the server.
     */
    public void fetchDataFromCIYA_SHOP(String id, PhoneModel phoneModel) {
        this.phoneModel = phoneModel;
        if (Utils.isInternetConnected(this)) {
            // The progress stays up until onResponse or an error branch dismisses it.
            showProgress("");
            try {
                    if (phoneModel != null) {
                        getProductDetail(this.phoneModel.getModal_code(), this.phoneModel);
                    } else {
                        dismissProgress();
                        Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                    }
            } catch (Exception ignored) {
            }

        } else {
            dismissProgress();
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    //MARK:- get product details
    public void getProductDetail(String id, final PhoneModel phoneModel) {
        // mainProductId must be non-null for onResponse to move on to pricing.
        mainProductId = id;
        this.phoneModel = phoneModel;
        if (Utils.isInternetConnected(this)) {

            final PostApi postApi = new PostApi(this, "getProductDetail", this, getlanuage());
            try {
                JSONObject jsonObject = new JSONObject();
                // The body holds one field, "include", set to the modal code, for example
                // {"include":"X1"}.
                jsonObject.put("include", phoneModel.getModal_code());
                // The stored currency text is appended straight to the product URL; when none is
                // stored, the base URL is used unchanged.
                String url = new URLS().PRODUCT_URL + getPreferences().getString("Currency_text", "");
                // The reply comes back through onResponse with apiCode "getProductDetail", which
                // triggers the pricing branch.
                postApi.callPostApi(url, jsonObject.toString());
            } catch (Exception ignored) { dismissProgress(); }
        } else {
            dismissProgress();
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(String resultResult, String apiCode) {
        if (apiCode.equals("getProductDetail")) {

            if(resultResult != null && resultResult.length()>0){
                try {
                    String data = resultResult;
                    // The reply must be a JSON array and only its first element is read; a
                    // non-array or empty reply falls into the catch below.
                    JSONArray jsonArray = new JSONArray(data);
                    Gson gson = new Gson();
                    Type listType = new TypeToken<CategoryList>() {}.getType();
                    // The detail is kept in the shared Constant.CATEGORYDETAIL, replacing any
                    // earlier one, and every step below reads it from there.
                    Constant.CATEGORYDETAIL = gson.fromJson(jsonArray.get(0).toString(), listType);

                    if (mainProductId != null) {
                        if (Constant.CATEGORYDETAIL != null) {
                            dismissProgress();
                            try {
                                String priceSIMPLE = Constant.CATEGORYDETAIL.priceSIMPLE;
                                String priceSIMPLESale = Constant.CATEGORYDETAIL.priceSIMPLESale;
                                String priceEMBOSS = Constant.CATEGORYDETAIL.priceEMBOSS;
                                String priceEMBOSSSale = Constant.CATEGORYDETAIL.priceEMBOSSSale;

                                // With two or more ids, index 0 becomes "Emboss" and index 1
                                // "Simple", so [301, 302] gives Emboss=301 and Simple=302; a
                                // single id becomes "Simple". Without variations the model's map
                                // is left as it was.
                                if (Constant.CATEGORYDETAIL.variations != null && Constant.CATEGORYDETAIL.variations.size() > 0) {
                                    if (Constant.CATEGORYDETAIL.variations.size() > 1) {
                                        int varientEmbossed = Constant.CATEGORYDETAIL.variations.get(0);
                                        int varientSimple = Constant.CATEGORYDETAIL.variations.get(1);
                                        HashMap<String, Integer> variationsMap = new HashMap<String, Integer>();
                                        variationsMap.clear();
                                        variationsMap.put("Emboss", varientEmbossed);
                                        variationsMap.put("Simple", varientSimple);
                                        phoneModel.setVariationsMap(variationsMap);
                                    } else {
                                        int varientSimple = Constant.CATEGORYDETAIL.variations.get(0);
                                        HashMap<String, Integer> variationsMap = new HashMap<String, Integer>();
                                        variationsMap.clear();
                                        variationsMap.put("Simple", varientSimple);
                                        phoneModel.setVariationsMap(variationsMap);
                                    }
                                }

                                boolean onSale = Constant.CATEGORYDETAIL.onSale;
                                Spanned priceHtml = Html.fromHtml(Constant.CATEGORYDETAIL.priceHtml);
                                String text = "";
                                if(priceHtml != null) {
                                    // Text longer than 10 characters with an en dash is treated as a
                                    // "<simple> – <embossed>" range split on the en dash.
                                    if(priceHtml.length() > 10 && priceHtml.toString().contains("\u2013")) {
                                        // price range "<simple> – <embossed>"
                                        text = priceHtml.toString();

                                        // Splits on the en dash, so "$12.50 – $18.00" gives
                                        // "$12.50 " and " $18.00". substring(1) drops the first
                                        // character and substring(2) the first two, leaving "12.50
                                        // " and "18.00". These parse, since surrounding spaces are
                                        // allowed, and round to 13 and 18.
                                        String[] split = text.split("–");
                                        String priceSimple = "";
                                        String priceEmboss = "";
                                        // Without a second part nothing is set here, and the model
                                        // keeps its earlier prices.
                                        if (split.length > 1) {
                                            priceSimple = split[0].substring(1);
                                            priceEmboss = split[1].substring(2);

                                            float simple = Float.parseFloat(priceSimple);
                                            int roundSimple = Math.round(simple);

                                            float embossed = Float.parseFloat(priceEmboss);
                                            int roundEmbossed = Math.round(embossed);

                                            // The rounded simple price fills the price, sale price
                                            // and dummy price; the rounded embossed price fills
                                            // the embossed price.
                                            phoneModel.setPrice(String.valueOf(roundSimple));
                                            phoneModel.setSale_price(String.valueOf(roundSimple));
                                            phoneModel.setDummy_price(String.valueOf(roundSimple));
                                            phoneModel.setEmbossed_price(String.valueOf(roundEmbossed));

                                            // On sale, the raw detail fields replace the price,
                                            // sale price and embossed price and also set the
                                            // embossed sale price, while the dummy price keeps the
                                            // rounded simple value.
                                            if (onSale) {
                                                phoneModel.setOnSale(true);
                                                phoneModel.setPrice(String.valueOf(priceSIMPLE));
                                                phoneModel.setSale_price(String.valueOf(priceSIMPLESale));
                                                phoneModel.setEmbossed_price(String.valueOf(priceEMBOSS));
                                                phoneModel.setSale_price_emboss(String.valueOf(priceEMBOSSSale));
                                            } else {
                                                phoneModel.setOnSale(false);
                                            }
                                        }
                                    }else {
                                        // Short or dash-free price text uses the detail's plain
                                        // price and sale price, with the sale price also serving
                                        // as the dummy price.
                                        phoneModel.setPrice(Constant.CATEGORYDETAIL.price);
                                        phoneModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                        phoneModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);

                                        if (onSale) {
                                            phoneModel.setOnSale(true);
                                            phoneModel.setPrice(String.valueOf(priceSIMPLE));
                                            phoneModel.setSale_price(String.valueOf(priceSIMPLESale));
                                            phoneModel.setEmbossed_price(String.valueOf(priceEMBOSS));
                                            phoneModel.setSale_price_emboss(String.valueOf(priceEMBOSSSale));
                                        } else {
                                            phoneModel.setOnSale(false);
                                        }
                                    }
                                } else {
                                    // Without HTML price text, the plain price fields are used and
                                    // onSale is copied as is.
                                    phoneModel.setOnSale(onSale);
                                    phoneModel.setPrice(Constant.CATEGORYDETAIL.price);
                                    phoneModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                    phoneModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                                }

                            } catch (Exception ignore){
                                // The progress was already dismissed above, so returning here
                                // leaves the user on this screen with only the toast.
                                Toast.makeText(getApplicationContext(), "Unable to read price !", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Runs only after the pricing block above succeeded. A pricing failure
                            // shows a message and returns, so the next screen does not
                            // open.
                            phoneModel.setVariationID(0);
                            // The model code becomes the detail's id, replacing the code that the
                            // adapter's search map was keyed by.
                            phoneModel.setModel_code(String.valueOf(Constant.CATEGORYDETAIL.id));

                            Intent intent = new Intent(this, CoverStyleActivity.class);
                            // The model is put as an extra directly, which needs PhoneModel to be
                            // Serializable, matching the cast in onCreate.
                            intent.putExtra("modelObject", phoneModel);
                            intent.putExtra("title", title);

                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    // A non-array reply is read as an object and its "message" is shown; if that
                    // also fails, nothing is shown.
                    try {
                        JSONObject jsonObject = new JSONObject(resultResult);
                        Toast.makeText(getApplicationContext(), "" + jsonObject.get("message"), Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) { }
                }
                // Reached after both the success path and the error path; on success the next
                // screen has already been started.
                dismissProgress();
            }

        } else if (apiCode.equals("getCategoryListData")) {

            // Set whenever this reply arrives, even if it is empty or cannot be parsed.
            isApiCalled = true;

            if (resultResult != null && resultResult.length() > 0) {
                try {
                    String data = resultResult;

                    HashMap<String, String> categoryHashMap = new HashMap<String, String>();
                    categoryHashMap.clear();

                    JSONArray jsonArray = new JSONArray(data);
                    ArrayList<SearchLive> listCategory = new ArrayList<SearchLive>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // getString throws if either key is missing, which aborts the whole loop
                        // through the catch below.
                        String CNAME = jsonObject.getString("name");
                        String CID = jsonObject.getString("id");

                        if (CNAME == null || CNAME.length() == 0) {
                            continue;
                        }
                        SearchLive listModel = new SearchLive(jsonObject.getInt("id"), jsonObject.getString("name"));
                        listCategory.add(listModel);

                        // Duplicate category names keep the last id seen.
                        categoryHashMap.put(CNAME, CID);
                    }

                    if (categoryHashMap.size() > 0) {
                        // phoneModel must have been set by an earlier fetch; a null model throws,
                        // and the catch only dismisses the progress.
                        String modalName = phoneModel.getModalName();

                        // An exact name match wins; for example, the model name "Galaxy S10" maps
                        // straight to the id stored under that name.
                        if (categoryHashMap.containsKey(modalName)) {
                            String VALUE_KEY = categoryHashMap.get(modalName);

                            if (VALUE_KEY != null) {
                                getProductDetail(VALUE_KEY, phoneModel);
                            } else {
                                dismissProgress();
                                Toast.makeText(PhoneModelsActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            String value = "";

                            int size = categoryHashMap.size();
                            if (size > 0) {
                                if (size != 1) {
                                    // fall back to the first category whose name is part of the model name
                                    for(Map.Entry m : categoryHashMap.entrySet()){
                                        System.out.println(m.getKey()+" = "+m.getValue());
                                        String KEY_KEY = String.valueOf(m.getKey());

                                        if (modalName.contains(KEY_KEY)) {
                                            String VALUE_KEY = (String) m.getValue();
                                            value = VALUE_KEY;
                                            break;
                                        }
                                    }

                                    if (value != null && !value.isEmpty()) {
                                        getProductDetail(value, phoneModel);
                                    }else {
                                        dismissProgress();
                                        Toast.makeText(PhoneModelsActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    // A lone category is used even when its name is not part of
                                    // the model name.
                                    ArrayList<String> listValue = new ArrayList<String>(categoryHashMap.values());
                                    String VALUE_KEY = listValue.get(0);

                                    if (VALUE_KEY != null && !VALUE_KEY.isEmpty()) {
                                        getProductDetail(VALUE_KEY, phoneModel);
                                    }else {
                                        dismissProgress();
                                        Toast.makeText(PhoneModelsActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }else {
                                dismissProgress();
                                Toast.makeText(PhoneModelsActivity.this, "Product not found !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        dismissProgress();
                        Toast.makeText(PhoneModelsActivity.this, "Product not found !", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ignored) { dismissProgress();}
            }
        }
    }
}
