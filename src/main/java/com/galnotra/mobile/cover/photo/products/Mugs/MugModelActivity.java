/*
 * Shows the mug models of one group and, once one is chosen, loads its shop product detail and
 * opens CoverStyleActivityMug with it. onCreate starts a background AsyncTask that fetches the
 * group's list by id, parses each JSON entry into a MugModel, and on success binds a filterable
 * MugModelAdapter driven by the search field. fetchDataFromCIYA_SHOP and getProductDetail store
 * the chosen model and product id in fields, then post a detail request. onResponse reads those
 * fields back to fill prices and variations before launching the next screen. A
 * "getCategoryListData" response instead maps product names to ids and picks one to request detail
 * for.
 */
package com.galnotra.mobile.cover.photo.products.Mugs;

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

public class MugModelActivity extends BaseActivity implements OnItemClickListner {

    private MugModelAdapter adapter;
    String title;
    private TextView tvNoData;
    private RecyclerView recyclerView;
    /**
     * Cleared in onCreate, filled by doInBackground on a worker thread, and handed to the adapter
     * only afterwards in onPostExecute.
     */
    public ArrayList<MugModel> listMugsModel = new ArrayList<>();

    private SearchEditText search;
    @BindView(R.id.svHome)
    NestedScrollView svHome;
    /**
     * Static, so it is shared by all instances; onItemClick dismisses it before resetting language
     * and stored data.
     */
    public static AlertDialog alert;
    private String customerId;
    /**
     * A newer instance overwrites this in onCreate; onDestroy clears it only while it still points
     * to the instance being destroyed, so an older instance closing late leaves a newer one in
     * place.
     */
    public static MugModelActivity referenceMugModelActivity;
    String priceCiyaShop, SalesPriceCiyaShop;
    /**
     * The model currently being opened, written before each detail request and read in onResponse;
     * the callback updates whatever model is stored at the time the response arrives.
     */
    public MugModel mugModel;
    /**
     * onResponse stops without launching anything while this is null.
     */
    public String mainProductId;
    /**
     * Set to true as soon as a "getCategoryListData" response arrives, whatever its content.
     */
    private boolean isApiCalled = false;
    @Override
    @TargetApi(16)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the most recently created instance until that instance is destroyed.
        referenceMugModelActivity = this;
        setContentView(R.layout.mug_model_activity);

        ButterKnife.bind(this);

        setToolbarTheme();
        setScreenLayoutDirection();

        // The progress indicator stays up until onPostExecute of the load task dismisses it.
        showProgress("");

        tvNoData = findViewById(R.id.tvNoData);
        recyclerView = findViewById(R.id.recycler_view);
        // Both views stay hidden until the load task finishes and shows exactly one of them.
        recyclerView.setVisibility(View.GONE);
        tvNoData.setVisibility(View.GONE);

        try {
            // A missing "id" extra becomes 0; the number is turned into text because it is
            // appended to the list URL, so 12 gives the base URL followed by "12".
            String id = String.valueOf(getIntent().getIntExtra("id", 0));
            title = getIntent().getStringExtra("model");

            settvTitle(title);

            priceCiyaShop = getIntent().getStringExtra("priceCiyaShop");
            SalesPriceCiyaShop = getIntent().getStringExtra("SalesPriceCiyaShop");

            // Emptying the list first keeps rows from an earlier load from being added twice.
            listMugsModel.clear();
            // Returns at once while the task runs; until it succeeds the adapter stays null, which
            // is why the search watcher checks for null.
            displayMugModels(id);
        }catch (Exception ex){}


        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);

        infoPages();

        // An empty string when no customer id has been saved.
        customerId = getPreferences().getString("id", "");

        setToolBarTheme();
        setTheme();

        search = findViewById(R.id.query);

        search.clearFocus();
        search.setHint("Search for "+title);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null) {
                    // Each keystroke re-filters the adapter with the full current text; typing
                    // before the list has loaded does nothing.
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }


    public void displayMugModels(String model_groupId) {
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting in
        // the default serial queue.
        new progressLoadMugModels(model_groupId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Tints account_bg with the saved app color in OVERLAY mode, falling back to "#2772ef"; if the
     * stored color text cannot be parsed, parseColor throws and the catch ends the method quietly.
     */
    public void setToolBarTheme() {
        try {
            Drawable drawable = getResources().getDrawable(R.drawable.account_bg);
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));

            boolean isRewardPointActive = Constant.IS_REWARD_POINT_ACTIVE;

        } catch (Exception ex) {

        }
    }

    /**
     * Pairs the unchecked state with gray and the checked state with the saved app color, or with
     * the transparent variant in the second array, both falling back to "#2772ef".
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };

        int[] colors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")),
        };

        int[] colorssec = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef")),
        };

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    public void infoPages() {
        if (Utils.isInternetConnected(this)) {
            // The info pages are requested only while Constant.INFO_PAGE_DATA is still empty, so
            // once it holds data this does nothing; when offline only a toast is shown.
            if (Constant.INFO_PAGE_DATA.equals("")) {

                PostApi postApi = new PostApi(this, "info_pages", this, getlanuage());
                postApi.callPostApi(new URLS().INFO_PAGES, "");
            }
        }
        else {
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        if (referenceMugModelActivity == this) {
            referenceMugModelActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position, String url, int from) {
        // Clears the cart, recent items, wishlist and search history, resets the language flags
        // with commit so they are written synchronously, and then applies the locale saved under
        // "langauge".
        alert.dismiss();
        cleardatabasedata();
        getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
        getPreferences().edit().putString("default_lungage", "").commit();
        setLocaleByLanguageChange(getPreferences().getString("langauge", ""));
    }

    private void cleardatabasedata() {
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        databaseHelper.clearCart();
        databaseHelper.clearRecentItem();
        databaseHelper.clearWhishlist();
        databaseHelper.clearSearch();
    }

    /**
     * Loads the group's mug models on a worker thread, returning "success" or "failed" for
     * onPostExecute to pick which view to show.
     */
    public class progressLoadMugModels extends AsyncTask<String, String, String> {

        public String model_groupId = "";

        public progressLoadMugModels(String model_group_id) {
            this.model_groupId = model_group_id;
        }

        JSONObject jsonResponse = null;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                // The group id is appended directly to the category URL with no separator.
                String url = APIUrls.MAIN_URL_PRODUCT_CATEGORY + model_groupId;
                String response = ServiceHelper.makeServiceCall(url);

                if (response != null) {
                    jsonResponse = new JSONObject(response);

                    String ResponseCode = jsonResponse.getString("ResponseCode");
                    String ResponseMessage = jsonResponse.getString("ResponseMessage");

                    // Both ResponseCode "1" and ResponseMessage "success" are required; anything
                    // else falls through to "failed".
                    if (ResponseCode.equals("1") && ResponseMessage.equals("success")) {
                        try {
                            JSONArray jsonArray = jsonResponse.getJSONArray("data");

                            if (jsonArray != null) {
                                if (jsonArray.length() > 0) {

                                    // Each entry must contain every key read below, because
                                    // getString and getInt throw on a missing key. The throw skips
                                    // "success" and the task returns "failed", so the entries
                                    // added before it stay in the list but no adapter is built.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);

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

                                        MugModel mugModel = new MugModel();

                                        mugModel.setModel_id(model_id);
                                        mugModel.setModalName(modalName);
                                        mugModel.setModal_code(modal_code);
                                        mugModel.setN_modal_image(n_modal_image);
                                        mugModel.setN_mask_image(n_mask_image);
                                        mugModel.setN_new_modal_image(n_new_modal_image);
                                        mugModel.setN_new_mask_image(n_new_mask_image);
                                        mugModel.setN_mug_image(n_mug_image);
                                        mugModel.setWeb_image(web_image);
                                        mugModel.setDescription(description);
                                        mugModel.setWidth(width);
                                        mugModel.setHeight(height);
                                        mugModel.setDisplay_width(display_width);
                                        mugModel.setDisplay_height(display_height);
                                        mugModel.setPrice(price);
                                        mugModel.setDummy_price(dummy_price);
                                        mugModel.setImage_type(image_type);
                                        mugModel.setAvailable_stock(available_stock);
                                        mugModel.setVideo_url(video_url);
                                        // Every row starts collapsed.
                                        mugModel.setExpand(false);

                                        listMugsModel.add(mugModel);
                                    }
                                }
                            }
                            // Reached even when "data" is empty, so the list view is shown with no
                            // rows and tvNoData stays hidden.
                            return "success";
                        } catch (Exception ex) {
                        }
                    }
                } else {
                    // A null response from ServiceHelper, such as when no body was read, is
                    // reported as "failed".
                    String response_fail = "failed";
                    return response_fail;
                }
            } catch (Exception ex) {
            }

            try {
                return "failed";
            } catch (Exception ex) {
            }

            return "failed";
        }

        @Override
        protected void onPostExecute(String status) {
            super.onPostExecute(status);
            dismissProgress();

            // Runs on the main thread, so the views can be changed here.
            if (status.equals("success")) {
                try {
                    recyclerView.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);

                    adapter = new MugModelAdapter(MugModelActivity.this, listMugsModel, title);
                    // A span count of 1 lays the grid out as a single column; the decoration adds
                    // 4dp of spacing, edges included.
                    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(MugModelActivity.this, 1);
                    recyclerView.setLayoutManager(layoutManager);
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
     * Stores the id and model before posting so onResponse can read them. The request body is a
     * JSON object whose "include" holds the id, so "57" becomes {"include":"57"}, and the saved
     * currency text is appended to PRODUCT_URL. If building or sending the request throws, only
     * the progress indicator is dismissed.
     */
    public void getProductDetail(String productID, MugModel mug) {
        this.mainProductId = productID;
        this.mugModel = mug;
        if (Utils.isInternetConnected(this)) {

            PostApi postApi = new PostApi(this, "getProductDetail", this, getlanuage());
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("include", productID);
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
     * Shows progress and requests detail using the model's own model_id as the product id, so
     * model_id 57 is sent as "57"; a null model gets an "Invalid product Id !" toast instead.
     */
    public void fetchDataFromCIYA_SHOP(String  title,MugModel mugModel1) {
        this.mugModel=mugModel1;
        if (Utils.isInternetConnected(this)) {
            showProgress("");
            try {
                if (mugModel1 != null) {
                    getProductDetail(String.valueOf(mugModel.getModel_id()), mugModel);
                }else {
                    dismissProgress();
                    Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                }
            }catch (Exception ex){
            }
        }else {
            dismissProgress();
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onResponse(String response, String callType) {
        if (callType.equals("getProductDetail")) {
            if (response != null) {
                if (response.length() > 0) {
                    try {
                        // The detail response must be a JSON array; only its first element is
                        // parsed, into the static Constant.CATEGORYDETAIL, which other screens can
                        // read.
                        JSONArray jsonArray = new JSONArray(response);
                        Constant.CATEGORYDETAIL = new Gson().fromJson(jsonArray.get(0).toString(), new TypeToken<CategoryList>() {
                        }.getType());
                        // Progress is dismissed on both paths; without a stored product id or
                        // parsed detail, nothing else happens.
                        if (mainProductId != null && Constant.CATEGORYDETAIL != null) {
                            dismissProgress();
                        }else {
                            dismissProgress();
                            return;
                        }
                        try {
                            String priceSIMPLE = Constant.CATEGORYDETAIL.priceSIMPLE;
                            String priceSIMPLESale = Constant.CATEGORYDETAIL.priceSIMPLESale;

                            String priceEMBOSS = Constant.CATEGORYDETAIL.priceEMBOSS;
                            String priceEMBOSSSale = Constant.CATEGORYDETAIL.priceEMBOSSSale;
                            // A null or empty variations list leaves the model's earlier map
                            // unchanged.
                            if (Constant.CATEGORYDETAIL.variations != null) {
                                int Variations = 0;
                                int Variations1 = 0;
                                if (Constant.CATEGORYDETAIL.variations.size() > 0) {
                                    if (Constant.CATEGORYDETAIL.variations.size() > 1) {

                                        Variations = Constant.CATEGORYDETAIL.variations.get(0);
                                        Variations1 = Constant.CATEGORYDETAIL.variations.get(1);

                                        HashMap<String, Integer> variationsMap = new HashMap<>();
                                        variationsMap.clear();
                                        variationsMap.put("Emboss", Variations);
                                        variationsMap.put("Simple", Variations1);

                                        this.mugModel.setVariationsMap(variationsMap);
                                    } else {
                                        Variations = Constant.CATEGORYDETAIL.variations.get(0);

                                        HashMap<String, Integer> variationsMap = new HashMap<>();
                                        variationsMap.clear();
                                        variationsMap.put("Simple", Variations);

                                        this.mugModel.setVariationsMap(variationsMap);
                                    }
                                }
                            }
                            boolean detailOnSale = Constant.CATEGORYDETAIL.onSale;
                            // Html.fromHtml turns the detail's price HTML into plain text so its
                            // dash and digits can be split below.
                            Spanned priceHtml = Html.fromHtml(Constant.CATEGORYDETAIL.priceHtml);

                            if (priceHtml == null) {
                                mugModel.setOnSale(detailOnSale);
                                mugModel.setPrice(Constant.CATEGORYDETAIL.price);
                                mugModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                mugModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                            } else {
                                // Only formatted text longer than ten characters that contains an
                                // en dash is treated as a "low – high" range. Other text uses the
                                // plain price and sale price from the detail.
                                if (priceHtml.length() > 10 && priceHtml.toString().contains("\u2013")) {
                                    String[] separatedArray = priceHtml.toString().split("\u2013");
                                    if (separatedArray.length > 1) {
                                        String lowRangePrice = separatedArray[0];
                                        String highRangePrice = separatedArray[1];
                                        // The low part loses its first character and the high part
                                        // its first two. For "$10.00 – $15.50", splitting on the
                                        // en dash gives "$10.00 " and " $15.50", which become
                                        // "10.00 " and "15.50"; Float.parseFloat ignores the
                                        // surrounding spaces.
                                        lowRangePrice = lowRangePrice.substring(1);
                                        highRangePrice = highRangePrice.substring(2);

                                        float floatLow = Float.parseFloat(lowRangePrice);
                                        float floatHigh = Float.parseFloat(highRangePrice);

                                        // Math.round rounds half up, so 10.00 gives 10 and 15.50
                                        // gives 16; the low value goes into price, sale price and
                                        // dummy price, and the high value into the embossed price.
                                        int intLow = Math.round(floatLow);
                                        int intHigh = Math.round(floatHigh);
                                        mugModel.setPrice(String.valueOf(intLow));
                                        mugModel.setSale_price(String.valueOf(intLow));
                                        mugModel.setDummy_price(String.valueOf(intLow));
                                        mugModel.setEmbossed_price(String.valueOf(intHigh));

                                        // When the detail reports a sale, the rounded range values
                                        // are replaced by the detail's SIMPLE and EMBOSS prices
                                        // and their sale prices.
                                        if (detailOnSale) {
                                            mugModel.setOnSale(true);
                                            mugModel.setPrice(String.valueOf(priceSIMPLE));
                                            mugModel.setSale_price(String.valueOf(priceSIMPLESale));
                                            mugModel.setEmbossed_price(String.valueOf(priceEMBOSS));
                                            mugModel.setSale_price_emboss(String.valueOf(priceEMBOSSSale));
                                        } else {
                                            mugModel.setOnSale(false);
                                        }
                                    }
                                } else {
                                    mugModel.setPrice(Constant.CATEGORYDETAIL.price);
                                    mugModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                    mugModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);

                                    if (detailOnSale) {
                                        mugModel.setOnSale(true);
                                        mugModel.setPrice(String.valueOf(priceSIMPLE));
                                        mugModel.setSale_price(String.valueOf(priceSIMPLESale));
                                        mugModel.setEmbossed_price(String.valueOf(priceEMBOSS));
                                        mugModel.setSale_price_emboss(String.valueOf(priceEMBOSSSale));
                                    } else {
                                        mugModel.setOnSale(false);
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            // Any parse failure above, such as a currency text that leaves
                            // non-digits after trimming, ends here without opening the next
                            // screen.
                            Toast.makeText(getApplicationContext(), "Unable to read price !", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Reset just before the hand-off, so the next screen receives variation 0
                        // and the detail id in place of the list's model_id.
                        mugModel.setVariationID(0);
                        mugModel.setModel_id(Constant.CATEGORYDETAIL.id);
                        Intent intent = new Intent(MugModelActivity.this, CoverStyleActivityMug.class);

                        // The model goes in as a Serializable extra, so the next screen receives
                        // its own deserialized object rather than this instance.
                        intent.putExtra("mugObject", mugModel);
                        intent.putExtra("title", title);
                        startActivity(intent);
                    } catch (Exception e) {
                        try {
                            // When the response is not a detail array, it may be an error object
                            // whose "message" is shown as a toast; if that parse fails too,
                            // nothing is shown.
                            JSONObject jObj = new JSONObject(response);
                            Toast.makeText(getApplicationContext(), "" + jObj.get("message"), Toast.LENGTH_SHORT).show();
                        } catch (Exception ex) {
                        }
                    }
                    dismissProgress();
                }
            }
        } else if (callType.equals("getCategoryListData")) {
            isApiCalled=true;
            if (response != null) {
                if (response.length() > 0) {
                    try {
                        // Maps each product name to its id text; entries with an empty name are
                        // skipped, and when a name repeats the later id replaces the earlier one.
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.clear();


                        JSONArray jsonArray = new JSONArray(response);
                        List<SearchLive> productSearchModels = new ArrayList<>();
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject jsonObj = jsonArray.getJSONObject(k);

                            String name = jsonObj.getString("name");
                            String id = jsonObj.getString("id");
                            if (name != null && name.length() != 0) {
                                SearchLive searchLive = new SearchLive(jsonObj.getInt("id"), jsonObj.getString("name"));
                                productSearchModels.add(searchLive);
                                map.put(name, id);
                            }
                        }

                        if (map.size() > 0) {

                            // The product is chosen in order: an exact match on the model's name,
                            // else the only entry when there is one, else the first name contained
                            // in the model's name.
                            if (map.containsKey(mugModel.getModalName()))
                            {
                                String productId = map.get(mugModel.getModalName());
                                if (productId!=null) {
                                    getProductDetail(productId, mugModel);
                                }else {
                                    dismissProgress();
                                    Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                if (map.size() > 0 ) {
                                    if (map.size() == 1 ) {
                                        List<String> IdsList = new ArrayList<String>(map.values());
                                        String productId = IdsList.get(0);
                                        if(productId!=null && !productId.isEmpty()){
                                            getProductDetail(productId, mugModel);
                                        }else {
                                            dismissProgress();
                                            Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        String valuesKey = "";
                                        for (Map.Entry<String, String> entry : map.entrySet()) {
                                            System.out.println(entry.getKey() + " = " + entry.getValue());

                                            // HashMap iteration order is not fixed, so when
                                            // several names are contained in the model's name,
                                            // which of them wins is not predictable; a name of
                                            // "Magic Mug 11oz" matches an entry "Magic Mug".
                                            if (mugModel.getModalName().contains(entry.getKey().toString())) {
                                                valuesKey = entry.getValue();
                                                break;
                                            }
                                        }
                                        if (valuesKey!=null && !valuesKey.isEmpty()) {
                                            getProductDetail(valuesKey,mugModel);
                                        }else {
                                            dismissProgress();
                                            Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }


                        } else {
                            dismissProgress();
                            Toast.makeText(this, "Product not found !", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        // A failure anywhere in this branch, including a null selected model, only
                        // dismisses the progress indicator.
                        dismissProgress();
                    }
                }
            }
        }
    }

}
