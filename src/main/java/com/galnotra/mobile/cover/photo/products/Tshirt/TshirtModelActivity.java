/*
 * Shows the T-shirt models of one category, loaded in the background from a product-category
 * endpoint and filtered as the user types in the search box. When a model is chosen, it looks up
 * that model's shop product, fills in prices and variations, and opens CoverStyleActivityTshirt.
 * onCreate reads the intent extras and starts progressLoadTShirtModels, whose onPostExecute builds
 * the adapter that the search watcher then filters. fetchDataFromCIYA_SHOP and getProductDetail
 * record the chosen model in fields, send a PostApi request, and read the reply in onResponse.
 * onResponse writes the product into the static Constant.CATEGORYDETAIL and updates the recorded
 * model before starting the next screen.
 */
package com.galnotra.mobile.cover.photo.products.Tshirt;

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
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives two kinds of callback: onItemClick, which handles a language choice made in the static
 * alert dialog, and onResponse, which gets PostApi replies because each PostApi here is built with
 * this activity as its listener.
 */
public class TshirtModelActivity extends BaseActivity implements OnItemClickListner {
    private TextView tvNoData;
    private RecyclerView recyclerView;
    private TshirtModelAdapter adapter;
    private SearchEditText search;
    /**
     * Set to the running instance in onCreate. onDestroy clears it only if it still points at that
     * same instance, so destroying an older instance cannot clear the reference held by a newer
     * one.
     */
    public static TshirtModelActivity referencePhoneModelActivity;
    /**
     * onItemClick calls dismiss on this without a null check, so it must be assigned before a
     * click reaches this activity.
     */
    public static AlertDialog alert;
    /**
     * Both values are read from intent extras in onCreate and are null when the extras are absent.
     */
    String priceCiyaShop, SalesPriceCiyaShop;
    /**
     * Comes from the "model" extra and is used for the toolbar title, the search hint, the adapter
     * and the "title" extra of the next screen.
     */
    String title;
    private String customerId;
    /**
     * Set to true whenever a "getCategoryListData" reply arrives, whatever its content.
     */
    private boolean isApiCalled=false;
    /**
     * Filled by doInBackground on a worker thread and handed to the adapter in onPostExecute.
     * Because onPostExecute runs after doInBackground finishes, the UI thread reads the list only
     * once it is complete.
     */
    public ArrayList<TshirtModel> listTshirtsModel = new ArrayList<>();
    @BindView(R.id.svHome)
    NestedScrollView svHome;

    @Override
    @TargetApi(16)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        referencePhoneModelActivity = this;
        setContentView(R.layout.tshirt_model_activity);
        // Must follow setContentView so that svHome exists to be bound, and must come before
        // setBottomBar, which receives svHome.
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        // The spinner shown here stays up until onPostExecute dismisses it.
        showProgress("");

        tvNoData = findViewById(R.id.tvNoData);
        recyclerView = findViewById(R.id.recycler_view);
        // The list and the no-data text both stay hidden until the load result decides which of
        // them appears.
        recyclerView.setVisibility(View.GONE);
        tvNoData.setVisibility(View.GONE);

        try{
            // getIntExtra returns the default 0 when "id" is missing, so the request URL then ends
            // in "0".
            String categoryId = String.valueOf(getIntent().getIntExtra("id", 0));
            title = getIntent().getStringExtra("model");
            settvTitle(title);
            priceCiyaShop=getIntent().getStringExtra("priceCiyaShop");
            SalesPriceCiyaShop=getIntent().getStringExtra("SalesPriceCiyaShop");

            listTshirtsModel.clear();
            // Only starts the asynchronous load and returns at once, so the rest of onCreate runs
            // before any data arrives.
            displayTShirtModels(categoryId);
        }catch (Exception e){

        }

        hideSearchNotification();
        showBackButton();
        setBottomBar("account",svHome);
        infoPages();
        // customerId is an empty string when no "id" preference is stored.
        customerId = getPreferences().getString("id", "");
        setToolBarTheme();
        setTheme();
        search = findViewById(R.id.query);
        search.clearFocus();
        search.setHint("Search for " + title);

        search.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Filtering needs an adapter, so text typed before onPostExecute creates one is
            // ignored and is not applied later.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }
        });
    }

    /**
     * Runs the category request and parsing on a worker thread and returns "success" or "failed".
     * onPostExecute, on the UI thread, uses that result to show either the list or the no-data
     * text.
     */
    public class progressLoadTShirtModels extends AsyncTask<String, String, String> {
        public String modelGroupId;

        public progressLoadTShirtModels(String modelGroupId) {
            this.modelGroupId = modelGroupId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... free) {
            try {

                // The group id is appended straight to the base URL: for id 7 the request goes to
                // MAIN_URL_PRODUCT_CATEGORY followed by "7".
                final String json = ServiceHelper.makeServiceCall(APIUrls.MAIN_URL_PRODUCT_CATEGORY + modelGroupId);
                // A null response counts as a failure, so the no-data text is shown.
                if (json == null) {
                    return "failed";
                }
                 JSONObject jsonObject = new JSONObject(json);
                // parse json result in String
                String responseCode = jsonObject.getString("ResponseCode");
                String responseMessage = jsonObject.getString("ResponseMessage");

                // Success needs both a ResponseCode of "1" and a ResponseMessage of "success". If
                // either differs, the method returns "failed" before reading any items.
                if (!responseCode.equals("1") || !responseMessage.equals("success")) {
                    return "failed";
                }

                // Get Array of modals from Json result
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                // Extract each json array in Modal class
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each item must carry every key read below. A missing key, or a
                        // non-integer model_id, image_type or available_stock, throws and makes
                        // the whole load "failed", even though items added before it stay in the
                        // list.
                        JSONObject object = jsonArray.getJSONObject(i);
                        int model_id = object.getInt("model_id");
                        String modalName = object.getString("modalName");
                        String modal_code = object.getString("modal_code");
                        String n_modal_image = object.getString("n_modal_image");
                        String n_mask_image = object.getString("n_mask_image");
                        String n_new_modal_image = object.getString("n_new_modal_image");
                        String n_new_mask_image = object.getString("n_new_mask_image");
                        // read only to require these keys; the values are not used
                        object.getString("n_mug_image");
                        object.getString("web_image");
                        String description = object.getString("description");
                        String width = object.getString("width");
                        String height = object.getString("height");
                        String display_width = object.getString("display_width");
                        String display_height = object.getString("display_height");
                        String price = object.getString("price");
                        String dummy_price = object.getString("dummy_price");
                        int image_type = object.getInt("image_type");
                        int available_stock = object.getInt("available_stock");
                        String video_url = object.getString("video_url");

                        // Prepare modal object
                        TshirtModel tshirtModal = new TshirtModel();
                        tshirtModal.setModel_id(model_id);
                        tshirtModal.setModalName(modalName);
                        tshirtModal.setModal_code(modal_code);
                        tshirtModal.setN_modal_image(n_modal_image);
                        tshirtModal.setN_mask_image(n_mask_image);
                        tshirtModal.setN_new_modal_image(n_new_modal_image);
                        tshirtModal.setN_new_mask_image(n_new_mask_image);
                        tshirtModal.setDescription(description);
                        tshirtModal.setWidth(width);
                        tshirtModal.setHeight(height);
                        tshirtModal.setDisplay_width(display_width);
                        tshirtModal.setDisplay_height(display_height);
                        tshirtModal.setPrice(price);
                        tshirtModal.setDummy_price(dummy_price);
                        tshirtModal.setImage_type(image_type);
                        tshirtModal.setAvailable_stock(available_stock);
                        tshirtModal.setVideo_url(video_url);

                        // Add each modal object in list
                        tshirtModal.setExpand(false);
                        listTshirtsModel.add(tshirtModal);
                    }
                }

                return "success";
            } catch (Exception e) {
                try {
                    return "failed";
                } catch (Exception ee) {
                }
            }
            return "failed";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismisses the spinner shown in onCreate, whatever the result.
            dismissProgress();
            if (result.equals("success")) {
                try {
                    recyclerView.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    // A new adapter is built over the shared list, so the search filter works on
                    // the models loaded here.
                    adapter = new TshirtModelAdapter(TshirtModelActivity.this, listTshirtsModel, title,"TshirtModelActivity");
                    // A span count of 1 lays the grid out as a single column.
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(TshirtModelActivity.this, 1);
                    recyclerView.setLayoutManager(mLayoutManager);
                    // Spacing of 4dp, converted to pixels by dpToPx, with edge spacing enabled.
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(4), true));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(adapter);
                } catch (Exception e) {
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    public void displayTShirtModels(String modelGroupId) {
        // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
        // waiting on the default serial executor.
        new progressLoadTShirtModels(modelGroupId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Tints the account_bg drawable with the stored app colour, or "#2772ef" when none is stored,
     * in OVERLAY mode. An unparseable colour string makes Color.parseColor throw
     * IllegalArgumentException, which is caught here.
     */
    public void setToolBarTheme() {
        try {
            Drawable drawable = getResources().getDrawable(R.drawable.account_bg);
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
            if (Constant.IS_REWARD_POINT_ACTIVE) {
            } else {
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds state and colour arrays that pair by index: index 0 is the unchecked state in gray,
     * index 1 is the checked state in the stored app colour or transparent colour.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        int[][] state = new int[][]{new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };
        int[] colorunchecked = new int[]{Color.GRAY, Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))};
        int[] colortransparent = new int[]{Color.GRAY, Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))};
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests the info pages only while Constant.INFO_PAGE_DATA is empty. The reply comes back
     * with type "info_pages", which this class's onResponse does not handle.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                PostApi postApi = new PostApi(this, "info_pages", this, getlanuage());
                postApi.callPostApi(new URLS().INFO_PAGES, "");
            }
        } else {
            Toast.makeText(TshirtModelActivity.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance's static reference in place when an older
        // instance is destroyed.
        if (referencePhoneModelActivity == this) {
            referencePhoneModelActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(int pos, String value, int position) {
        // Runs in a fixed order: dismiss the dialog, wipe local data, reset the language flags,
        // and only then apply the stored "langauge" value.
        alert.dismiss();
        cleardatabasedata();
        // commit writes synchronously, so these values are stored before the locale change runs.
        getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
        getPreferences().edit().putString("default_lungage", "").commit();
        setLocaleByLanguageChange(getPreferences().getString("langauge", ""));
    }

    /**
     * Empties the cart, recent items, wishlist and search tables through a fresh DatabaseHelper.
     */
    private void cleardatabasedata() {
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        databaseHelper.clearCart();
        databaseHelper.clearRecentItem();
        databaseHelper.clearWhishlist();
        databaseHelper.clearSearch();
    }

    /**
     * These fields are shared between a request and its reply: getProductDetail sets them and
     * onResponse reads them. A second request sent before the first reply arrives overwrites them.
     */
    public String mainProductId;
    public TshirtModel tshirtModel;

    /**
     * Posts {"include": id} to PRODUCT_URL with the "Currency_text" preference appended, and the
     * reply arrives in onResponse as "getProductDetail". The caller is expected to have shown the
     * progress spinner, which is dismissed here only when offline or when building the request
     * fails.
     */
    public void getProductDetail(String mainProductId, TshirtModel tshirtModel) {
        this.mainProductId = mainProductId;
        this.tshirtModel = tshirtModel;

        if (Utils.isInternetConnected(this)) {
            PostApi postApi = new PostApi(this, "getProductDetail", this, getlanuage());
            try {
                JSONObject obj = new JSONObject();
                obj.put("include", mainProductId);
                postApi.callPostApi(new URLS().PRODUCT_URL+ getPreferences().getString("Currency_text",""), obj.toString());
            } catch (Exception e) {
                dismissProgress();
            }
        } else {
            dismissProgress();
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Uses the model's own model_id as the shop product id. It shows the spinner before the
     * request, and a null model only shows the spinner then dismisses it with a toast.
     */
    public void fetchDataFromCIYA_SHOP(String name, TshirtModel tshirtModel) {
        this.tshirtModel = tshirtModel;
        if (Utils.isInternetConnected(this)) {
            showProgress("");
            try {
                if(tshirtModel!=null){
                    // model_id is turned into text for the request, so 42 becomes "42".
                    getProductDetail(String.valueOf(this.tshirtModel.getModel_id()), this.tshirtModel);
                }else {
                    dismissProgress();
                    Toast.makeText(TshirtModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {

            }
        } else {
            dismissProgress();
            Toast.makeText(TshirtModelActivity.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onResponse(String response, String type) {
        if (type.equals("getProductDetail")) {
            if (response != null && response.length() > 0) {
                try {
                    // The reply must be a JSON array whose first element maps to CategoryList. An
                    // empty array throws at get(0), and the catch below then tries to read
                    // "message" from the response as an object.
                    JSONArray jsonarray = new JSONArray(response);
                    Constant.CATEGORYDETAIL = new Gson().fromJson(jsonarray.get(0).toString(), new TypeToken<CategoryList>() {
                    }.getType());
                    // When mainProductId or the parsed detail is null, nothing opens, and the only
                    // effect is the dismissProgress further down.
                    if (mainProductId != null && Constant.CATEGORYDETAIL != null) {
                        dismissProgress();
                        try {
                            String priceSIMPLE = Constant.CATEGORYDETAIL.priceSIMPLE;
                            String priceSIMPLESale = Constant.CATEGORYDETAIL.priceSIMPLESale;
                            String priceEMBOSS = Constant.CATEGORYDETAIL.priceEMBOSS;
                            String priceEMBOSSSale = Constant.CATEGORYDETAIL.priceEMBOSSSale;

                            // With two or more variation ids, the first becomes "Emboss" and the
                            // second "Simple": [101, 102] gives Emboss=101 and Simple=102. A
                            // single id [101] gives only Simple=101.
                            if (Constant.CATEGORYDETAIL.variations != null && Constant.CATEGORYDETAIL.variations.size() > 0) {
                                if (Constant.CATEGORYDETAIL.variations.size() > 1) {
                                    int embussedId = Constant.CATEGORYDETAIL.variations.get(0);
                                    int simpleId = Constant.CATEGORYDETAIL.variations.get(1);
                                    HashMap<String, Integer> variationsHashMap = new HashMap<>();
                                    variationsHashMap.clear();
                                    variationsHashMap.put("Emboss", embussedId);
                                    variationsHashMap.put("Simple", simpleId);
                                    tshirtModel.setVariationsMap(variationsHashMap);
                                } else {
                                    int embussedId = Constant.CATEGORYDETAIL.variations.get(0);
                                    HashMap<String, Integer> variationsHashMap = new HashMap<>();
                                    variationsHashMap.clear();
                                    variationsHashMap.put("Simple", embussedId);
                                    tshirtModel.setVariationsMap(variationsHashMap);
                                }
                            }

                            boolean is_onsale = Constant.CATEGORYDETAIL.onSale;
                            // fromHtml strips the markup from priceHtml so the price text can be
                            // measured and split.
                            Spanned price_html = Html.fromHtml(Constant.CATEGORYDETAIL.priceHtml);
                            if (price_html != null) {
                                // Price text longer than 10 characters with an en dash is read as a range. For
                                // "$12.50 – $18.00", splitting on the en dash gives "$12.50 " and
                                // " $18.00", which parse to 12.5 and 18.0 and round to 13 and 18.
                                // This assumes a one-character currency symbol before each number.
                                if (price_html.length() > 10 && price_html.toString().contains("\u2013")) {
                                    String prices = price_html.toString();
                                    String[] separate = prices.split("\u2013");
                                    if (separate.length > 1) {
                                        // substring(1) drops the symbol before the first number,
                                        // and substring(2) drops the space and symbol before the
                                        // second. Any other layout makes parseFloat throw, which
                                        // leads to the "Unable to read price" toast.
                                        String PReg = separate[0].substring(1);
                                        String SReg = separate[1].substring(2);
                                        float price4reg = Float.parseFloat(PReg);
                                        float pricePReg = Float.parseFloat(SReg);
                                        int price1 = Math.round(price4reg);
                                        int priceReg = Math.round(pricePReg);
                                        // The rounded low end fills the price, sale price and
                                        // dummy price, and the high end fills the embossed price.
                                        tshirtModel.setPrice(String.valueOf(price1));
                                        tshirtModel.setSale_price(String.valueOf(price1));
                                        tshirtModel.setDummy_price(String.valueOf(price1));
                                        tshirtModel.setEmbossed_price(String.valueOf(priceReg));

                                        // When on sale, the per-variation SIMPLE and EMBOSS values
                                        // from the response replace the range values.
                                        // String.valueOf turns a null field into the text "null".
                                        if (is_onsale) {
                                            tshirtModel.setOnSale(true);
                                            tshirtModel.setPrice(String.valueOf(priceSIMPLE));
                                            tshirtModel.setSale_price(String.valueOf(priceSIMPLESale));
                                            tshirtModel.setEmbossed_price(String.valueOf(priceEMBOSS));
                                            tshirtModel.setSale_price_emboss(String.valueOf(priceEMBOSSSale));

                                        } else {
                                            tshirtModel.setOnSale(false);
                                        }
                                    }
                                } else {
                                    // Reached when the price text is 10 characters or shorter or
                                    // has no en dash. The plain price and salePrice are used, and
                                    // the dummy price takes the sale price.
                                    tshirtModel.setPrice(Constant.CATEGORYDETAIL.price);
                                    tshirtModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                    tshirtModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                                    if (is_onsale) {
                                        tshirtModel.setOnSale(true);
                                        tshirtModel.setPrice(String.valueOf(priceSIMPLE));
                                        tshirtModel.setSale_price(String.valueOf(priceSIMPLESale));
                                        tshirtModel.setEmbossed_price(String.valueOf(priceEMBOSS));
                                        tshirtModel.setSale_price_emboss(String.valueOf(priceEMBOSSSale));

                                    } else {
                                        tshirtModel.setOnSale(false);

                                    }
                                }
                            } else {
                                // Without price HTML, the on-sale flag is copied as is and no
                                // emboss prices are set.
                                tshirtModel.setOnSale(is_onsale);
                                tshirtModel.setPrice(Constant.CATEGORYDETAIL.price);
                                tshirtModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                tshirtModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                            }
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Unable to read price !", Toast.LENGTH_SHORT).show();
                            // Returning here skips the dismissProgress at the end, but the spinner
                            // was already dismissed above.
                            return;
                        }

                        // This is reached only after price parsing above succeeded; the try block
                        // returns on a pricing failure. model_id is replaced by the shop product id
                        // from the response.
                        tshirtModel.setVariationID(0);
                        tshirtModel.setModel_id(Constant.CATEGORYDETAIL.id);

                        Intent intent = new Intent(this, CoverStyleActivityTshirt.class);
                        // The model travels as the "modelObject" extra, so TshirtModel must be
                        // Serializable or Parcelable for putExtra to accept it.
                        intent.putExtra("modelObject", tshirtModel);
                        intent.putExtra("title", title);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    try {
                        // Fallback for replies that are not a product array: an error object whose
                        // "message" is shown as a toast, or nothing if that parse fails too.
                        JSONObject jsonObjectc = new JSONObject(response);
                        Toast.makeText(getApplicationContext(), "" + jsonObjectc.get("message"), Toast.LENGTH_SHORT).show();
                    } catch (Exception es) {
                    }
                }
            }
            // Runs after every "getProductDetail" reply, including empty ones.
            dismissProgress();
        } else if (type.equals("getCategoryListData")) {
            // Maps each category name in the reply to its id string, then picks one id for
            // getProductDetail.
            isApiCalled=true;
            if (response != null && response.length() > 0) {
                try {

                    HashMap<String, String> PhoneModelMap = new HashMap<>();
                    PhoneModelMap.clear();
                    JSONArray json = new JSONArray(response);
                    List<SearchLive> list = new ArrayList<>();
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject obj = json.getJSONObject(i);
                        String categoryName = obj.getString("name");
                        String categoryIdString = obj.getString("id");

                        // Empty names are skipped, and when a name repeats, HashMap.put keeps the
                        // id of its last occurrence.
                        if (categoryName != null && categoryName.length() != 0) {
                            SearchLive search = new SearchLive(obj.getInt("id"), obj.getString("name"));
                            list.add(search);
                            PhoneModelMap.put(categoryName, categoryIdString);
                        }
                    }
                    String productId = "";

                    if (PhoneModelMap.size() > 0) {

                        // Matching goes in three steps. First, an exact name match is used.
                        // Otherwise, if only one category came back, it is used whatever its name.
                        // Otherwise the first key contained in the model name wins: model "Round
                        // Neck Tee XL" matches key "Round Neck Tee". HashMap iteration order
                        // decides which key counts as first when several match.
                        if (PhoneModelMap.containsKey(tshirtModel.getModalName())) {
                            productId = PhoneModelMap.get(tshirtModel.getModalName());
                            if (productId != null) {
                                getProductDetail(productId, tshirtModel);
                            } else {
                                dismissProgress();
                                Toast.makeText(TshirtModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                            }
                        } else if (PhoneModelMap.size() > 0) {
                            if (PhoneModelMap.size() == 1) {
                                ArrayList<String> brandNameList = new ArrayList<>(PhoneModelMap.values());
                                productId = brandNameList.get(0);
                                if (productId != null && !productId.isEmpty()) {
                                    getProductDetail(productId, tshirtModel);
                                } else {
                                    dismissProgress();
                                    Toast.makeText(TshirtModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                for (Map.Entry<String, String> entry : PhoneModelMap.entrySet()) {
                                    // Prints each candidate to standard output while searching.
                                    System.out.println(entry.getKey() + " = " + entry.getValue());
                                    if (tshirtModel.getModalName().contains(entry.getKey().toString())) {
                                        productId = entry.getValue();
                                        break;
                                    }
                                }
                                if (productId != null && !productId.isEmpty()) {
                                    getProductDetail(productId, tshirtModel);
                                } else {
                                    dismissProgress();
                                    Toast.makeText(TshirtModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } else {
                        dismissProgress();
                        Toast.makeText(TshirtModelActivity.this, "Product not found !", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    // A parse error only dismisses the spinner, with no toast.
                    dismissProgress();
                }
            }
        }
    }
}
