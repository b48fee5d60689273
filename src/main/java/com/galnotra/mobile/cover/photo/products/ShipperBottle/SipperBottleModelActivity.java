/*
 * Loads the models of one bottle group from a product-category service on a background task and
 * lists them in a single-column RecyclerView with a search filter. It then fetches the shop
 * product detail for a chosen model before opening the cover-style screen. onCreate reads the
 * group id and title from the intent and starts progressLoadBottlesModels, whose onPostExecute
 * either builds the adapter or shows tvNoData. getProductDetail and fetchDataFromCIYA_SHOP store
 * the chosen SipperBottle and product id in fields, then post a request whose reply arrives in
 * onResponse under the "getProductDetail" tag. There, prices and variations are copied onto that
 * stored bottle before CoverStyleActivitySipperBottle is started.
 */
package com.galnotra.mobile.cover.photo.products.ShipperBottle;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class SipperBottleModelActivity extends BaseActivity implements OnItemClickListner {

    /**
     * onItemClick dismisses this dialog, so it must be assigned and shown before that callback
     * runs.
     */
    public static AlertDialog alert;
    /**
     * Assigned in every onCreate, so it points to the most recently created instance, and cleared
     * when that instance is destroyed.
     */
    public static SipperBottleModelActivity referenceSipperBottleModelActivity;

    @BindView(R.id.svHome)
    NestedScrollView svHome;

    private String customerId;
    private SearchEditText search;
    /**
     * Set to true as soon as a "getCategoryListData" reply arrives, whether or not that reply
     * parses.
     */
    private boolean isApiCalled = false;


    /**
     * The background task fills this list and onPostExecute then hands it to the adapter. onCreate
     * clears it just before the load starts.
     */
    public ArrayList<SipperBottle> listSipperBottle = new ArrayList<>();

    private TextView tvNoData;
    private RecyclerView recyclerView;
    private SipperBottleModelAdapter adapter;
    /**
     * Taken from the "model" extra. It is used as the toolbar title and the search hint, and is
     * passed to the adapter and to the next screen.
     */
    String title;
    String priceCiyaShop;
    String SalesPriceCiyaShop;
    /**
     * Set by getProductDetail. The detail reply is priced and acted on only when this is non-null.
     */
    public String mainProductId;
    /**
     * The model being priced. getProductDetail and fetchDataFromCIYA_SHOP set it, and onResponse
     * both reads its modal name and writes prices and variations onto it before passing it to the
     * next screen.
     */
    public SipperBottle sipperBottle;

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        referenceSipperBottleModelActivity = this;

        setContentView(R.layout.sipper_bottle_model_activity);
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        // The spinner stays up until the background load finishes; onPostExecute dismisses it on
        // both success and failure.
        showProgress("");
        tvNoData = findViewById(R.id.tvNoData);

        recyclerView = findViewById(R.id.recycler_view);
        // The list and the empty message both stay hidden until onPostExecute shows one of them
        // based on the load result.
        recyclerView.setVisibility(View.GONE);
        tvNoData.setVisibility(View.GONE);

        try {
            // A missing "id" extra gives 0, so the load then asks for group "0".
            String modelGroupId = String.valueOf(getIntent().getIntExtra("id", 0));
            title = getIntent().getStringExtra("model");
            settvTitle(title);

            priceCiyaShop = getIntent().getStringExtra("priceCiyaShop");
            SalesPriceCiyaShop = getIntent().getStringExtra("SalesPriceCiyaShop");


            listSipperBottle.clear();
            // The try block only guards reading the intent and starting the task. The load itself
            // runs on AsyncTask.THREAD_POOL_EXECUTOR and reports through onPostExecute.
            displayBottlesModels(modelGroupId);
        } catch (Exception e) {
        }

        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);
        infoPages();

        SharedPreferences pref = getPreferences();
        // Holds an empty string when no customer id has been stored.
        customerId = pref.getString("id", "");


        setToolBarTheme();
        setTheme();

        search = findViewById(R.id.query);
        search.clearFocus();
        search.setHint("Search for " + title);
        // Each text change re-filters the adapter's items. The adapter is null until a successful
        // load, so text typed before the list appears is not applied to it.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }


    public void displayBottlesModels(String modelGroupId) {
        // Runs on the thread pool executor rather than AsyncTask's default serial executor, so
        // this load does not wait behind other serially queued tasks.
        new SipperBottleModelActivity.progressLoadBottlesModels(modelGroupId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void setToolBarTheme() {
        // When no colour is stored, "#2772ef" is used. A stored string that Color.parseColor
        // cannot read makes it throw, and the catch swallows that.
        try {
            Drawable yourdrawable = getResources().getDrawable(R.drawable.account_bg);
            yourdrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
            boolean enableWallet = Constant.IS_REWARD_POINT_ACTIVE;

        } catch (Exception e) {
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {

        // Each row of states pairs with the entry at the same index in colors and
        // transparent_colors: unchecked maps to gray and checked maps to the stored colour.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked

        };

        int[] colors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))
        };

        int[] transparent_colors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))
        };

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void infoPages() {
        boolean networkAvailable = Utils.isInternetConnected(this);
        if (networkAvailable) {
            // The request is sent only while Constant.INFO_PAGE_DATA is empty. Its reply comes
            // back through onResponse with the tag "info_pages", which matches neither branch
            // there.
            if (Constant.INFO_PAGE_DATA.equals("")) {
                PostApi postApi = new PostApi(this, "info_pages", this, getlanuage());
                postApi.callPostApi(new URLS().INFO_PAGES, "");
            }
        } else {
            Toast.makeText(this, R.string.internet_not_working,
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points to this instance, so destroying an older instance after
        // a newer one was created leaves the newer reference in place.
        if (referenceSipperBottleModelActivity == this) {
            referenceSipperBottleModelActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(int pos, String name, int id) {

        // dialog dismiss
        alert.dismiss();

        // The cart, recent items, wishlist and search history are all wiped before the language
        // switch.
        cleardatabasedata();
        // commit writes synchronously, so both reset values are stored before
        // setLocaleByLanguageChange runs.
        getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
        getPreferences().edit().putString("default_lungage", "").commit();

        // The language is read from the "langauge" key as spelled; an empty string is passed when
        // none is stored.
        setLocaleByLanguageChange(getPreferences().getString("langauge", ""));
    }

    private void cleardatabasedata() {
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        databaseHelper.clearCart();
        databaseHelper.clearRecentItem();
        databaseHelper.clearWhishlist();
        databaseHelper.clearSearch();
    }

    @Override
    public void onResponse(String response, String tag_json_obj) {
        // Only two reply tags are handled; any other tag falls through with nothing done.
        if (tag_json_obj.equals("getProductDetail")) {
            // A null or empty reply skips all handling, including the dismissProgress call at the
            // end of this branch.
            if (response != null && response.length() > 0) {

                try {
                    JSONArray mainArray = new JSONArray(response);
                    //Parse it into whatever class you fancy
                    Object modelClass = mainArray.get(0);

                    Type type = new TypeToken<CategoryList>() {
                    }.getType();
                    // The parsed detail is stored in the shared static Constant.CATEGORYDETAIL, so
                    // any later reader sees the most recent reply.
                    Constant.CATEGORYDETAIL = new Gson().fromJson((modelClass).toString(), type);

                    // Without a stored product id or a parsed detail, nothing is priced or opened,
                    // but the progress is still dismissed after this block.
                    if (mainProductId != null && Constant.CATEGORYDETAIL != null) {

                        dismissProgress();

                        try {

                            // These four fields supply the plain and embossed prices that override
                            // the others when the product is on sale.
                            String priceSIMPLE = Constant.CATEGORYDETAIL.priceSIMPLE;
                            String priceSIMPLESale = Constant.CATEGORYDETAIL.priceSIMPLESale;
                            String priceEMBOSS = Constant.CATEGORYDETAIL.priceEMBOSS;
                            String priceEMBOSSSale = Constant.CATEGORYDETAIL.priceEMBOSSSale;

                            if (Constant.CATEGORYDETAIL.variations != null && Constant.CATEGORYDETAIL.variations.size() > 0) {

                                // With two or more entries, index 0 is taken as the Emboss
                                // variation id and index 1 as Simple, and any further entries are
                                // ignored. With exactly one entry, it is taken as Simple.
                                if (Constant.CATEGORYDETAIL.variations != null && Constant.CATEGORYDETAIL.variations.size() > 1) {
                                    int emboss = Constant.CATEGORYDETAIL.variations.get(0);
                                    int normal = Constant.CATEGORYDETAIL.variations.get(1);

                                    HashMap<String, Integer> map = new HashMap<>();
                                    map.clear();
                                    map.put("Emboss", emboss);
                                    map.put("Simple", normal);
                                    sipperBottle.setVariationsMap(map);
                                } else {
                                    int normal = Constant.CATEGORYDETAIL.variations.get(0);

                                    HashMap<String, Integer> map = new HashMap<>();
                                    map.clear();
                                    map.put("Simple", normal);
                                    sipperBottle.setVariationsMap(map);
                                }
                            }


                            boolean onSale = Constant.CATEGORYDETAIL.onSale;
                            String priceHtml = Constant.CATEGORYDETAIL.priceHtml;

                            // Html.fromHtml strips tags and decodes entities, so the length test
                            // and en dash check below run on the visible text.
                            Spanned pricee = Html.fromHtml(priceHtml);

                            if (pricee != null) {

                                int length = pricee.length();

                                // Long price text with an en dash is read as a range "low – high"
                                // and split on the en dash. For example, "$10.50 – $12.00" splits
                                // into "$10.50 " and " $12.00".
                                if (length > 10 && pricee.toString().contains("\u2013")) {

                                    String priceeValue = pricee.toString();
                                    String[] separated = priceeValue.split("–");

                                    // If nothing follows the en dash there is only one part and
                                    // no price is set here.
                                    if (separated.length > 1) {
                                        String firstPrice = separated[0];
                                        String secondPrice = separated[1];

                                        // Removes one leading character from the first part and
                                        // two from the second. For "$10.50 " and " $12.00", this
                                        // gives "10.50 " and "12.00".
                                        firstPrice = firstPrice.substring(1);
                                        secondPrice = secondPrice.substring(2);

                                        // Float.parseFloat ignores leading and trailing
                                        // whitespace. A part that still holds other characters
                                        // throws NumberFormatException, which the catch below
                                        // reports as "Unable to read price !".
                                        float fPrice = Float.parseFloat(firstPrice);
                                        // Math.round rounds halves up, so 10.50 becomes 11 and
                                        // 12.00 becomes 12.
                                        int normalPrice = Math.round(fPrice);

                                        float scPrice = Float.parseFloat(secondPrice);
                                        int localPrice = Math.round(scPrice);

                                        // The low end fills the price, sale price and dummy price,
                                        // and the high end becomes the embossed price. In the
                                        // example, these are "11" and "12".
                                        sipperBottle.setPrice(String.valueOf(normalPrice));
                                        sipperBottle.setSale_price(String.valueOf(normalPrice));
                                        sipperBottle.setDummy_price(String.valueOf(normalPrice));
                                        sipperBottle.setEmbossed_price(String.valueOf(localPrice));
                                        // On sale, the four detail price fields replace the range
                                        // values while the dummy price keeps the rounded low end.
                                        // String.valueOf turns a null field into the text "null".
                                        if (onSale) {
                                            sipperBottle.setOnSale(true);

                                            sipperBottle.setPrice(String.valueOf(priceSIMPLE));
                                            sipperBottle.setSale_price(String.valueOf(priceSIMPLESale));
                                            sipperBottle.setEmbossed_price(String.valueOf(priceEMBOSS));
                                            sipperBottle.setSale_price_emboss(String.valueOf(priceEMBOSSSale));
                                        } else {
                                            sipperBottle.setOnSale(false);
                                        }
                                    }
                                } else {
                                    // Text of ten characters or fewer, or without an en dash, is
                                    // taken as a single price, so the plain price and salePrice
                                    // fields are used.
                                    sipperBottle.setPrice(Constant.CATEGORYDETAIL.price);
                                    sipperBottle.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                    sipperBottle.setDummy_price(Constant.CATEGORYDETAIL.salePrice);


                                    // On sale, the same four detail fields override the plain and
                                    // embossed prices, while the dummy price keeps salePrice.
                                    if (onSale) {
                                        sipperBottle.setOnSale(true);

                                        sipperBottle.setPrice(String.valueOf(priceSIMPLE));
                                        sipperBottle.setSale_price(String.valueOf(priceSIMPLESale));
                                        sipperBottle.setEmbossed_price(String.valueOf(priceEMBOSS));
                                        sipperBottle.setSale_price_emboss(String.valueOf(priceEMBOSSSale));
                                    } else {
                                        sipperBottle.setOnSale(false);
                                    }
                                }
                            } else {
                                // When fromHtml gives null, the plain price fields and the sale
                                // flag are copied unchanged.
                                sipperBottle.setOnSale(onSale);
                                sipperBottle.setPrice(Constant.CATEGORYDETAIL.price);
                                sipperBottle.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                sipperBottle.setDummy_price(Constant.CATEGORYDETAIL.salePrice);

                            }


                        } catch (Exception e) {
                            // The progress was already dismissed above, so returning here leaves
                            // the screen idle without opening the next one.
                            Toast.makeText(getApplicationContext(), "Unable to read price !", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // This runs only after the pricing block succeeded, because that catch
                        // shows a message and returns on a pricing failure.
                        sipperBottle.setVariationID(0);
                        sipperBottle.setModel_id(Constant.CATEGORYDETAIL.id);


                        // The updated bottle and the title go to CoverStyleActivitySipperBottle.
                        // This screen is not finished, so it stays on the back stack.
                        Intent intent = new Intent(this, CoverStyleActivitySipperBottle.class);
                        intent.putExtra("sipperBottle", (sipperBottle));
                        intent.putExtra("title", title);

                        startActivity(intent);


                    }
                } catch (Exception e) {
                    // A reply that is not an array, or any failure above outside the pricing
                    // block, is parsed again as a JSON object so its "message" field can be shown.
                    // If that also fails, nothing is shown.
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Toast.makeText(getApplicationContext(), "" + jsonObject.get("message"),
                                Toast.LENGTH_SHORT).show();
                    } catch (Exception e1) {
                    }
                }
                // Runs after every non-empty reply, whatever happened above.
                dismissProgress();
            }

        } else if (tag_json_obj.equals("getCategoryListData")) {
            // Set before the empty check, so even an empty reply counts as received.
            isApiCalled = true;
            if (response != null && response.length() > 0) {
                try {

                    HashMap<String, String> map = new HashMap<>();
                    map.clear();

                    JSONArray jsonarray = new JSONArray(response);

                    List<SearchLive> listoriginalSearchLive = new ArrayList<>();

                    // Each element needs "name" and "id". A missing key throws, and the outer
                    // catch then only hides the progress.
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);

                        String name = jsonobject.getString("name");
                        String category_id = jsonobject.getString("id");

                        // Entries with an empty name are skipped. A repeated name keeps the id of
                        // its last occurrence in the map, while listoriginalSearchLive keeps each
                        // occurrence.
                        if (name != null && name.length() != 0) {
                            listoriginalSearchLive.add(new SearchLive(jsonobject.getInt("id"), jsonobject.getString("name")));
                            map.put(name, category_id);
                        }
                    }

                    // This local hides the field of the same name; getProductDetail copies the
                    // chosen value into the field.
                    String mainProductId = "";
                    if (map.size() > 0) {

                        // An exact name match wins. sipperBottle must already be set, otherwise
                        // getModalName throws and the outer catch only hides the progress.
                        if (map.containsKey(sipperBottle.getModalName())) {

                            mainProductId = map.get(sipperBottle.getModalName());

                            if (mainProductId != null) {
                                getProductDetail(mainProductId,sipperBottle);
                            } else {
                                dismissProgress();
                                Toast.makeText(SipperBottleModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            if (map.size() > 0) {
                                // With a single category, its id is used whatever its name.
                                if (map.size() == 1) {

                                    ArrayList<String> listValue = new ArrayList<>(map.values());
                                    mainProductId = listValue.get(0);

                                    if (mainProductId != null && !mainProductId.isEmpty()) {
                                        getProductDetail(mainProductId, sipperBottle);
                                    } else {
                                        dismissProgress();
                                        Toast.makeText(SipperBottleModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    // Otherwise the first category whose name appears inside the
                                    // model name is chosen, for example "Bottle" inside "Steel
                                    // Bottle 750ml". HashMap iteration order is unspecified, so
                                    // when several names match, which one is picked is not fixed.
                                    for (Map.Entry<String, String> entry : map.entrySet()) {
                                        System.out.println(entry.getKey() + " = " + entry.getValue());

                                        String modelName = entry.getKey().toString();
                                        if (sipperBottle.getModalName().contains(modelName)) {
                                            mainProductId = entry.getValue();
                                            break;
                                        }
                                    }
                                    if (mainProductId != null && !mainProductId.isEmpty()) {
                                        getProductDetail(mainProductId, sipperBottle);
                                    } else {
                                        dismissProgress();
                                        Toast.makeText(SipperBottleModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    }else {
                        // Reached when the reply array is empty or every name in it is empty.
                        dismissProgress();
                        Toast.makeText(SipperBottleModelActivity.this, "Product not found !", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    dismissProgress();



                }

            }
        }
    }

    /**
     * Stores the id and the model in fields for onResponse to use, then posts {"include": id} to
     * the product URL with the stored "Currency_text" preference appended, or nothing appended
     * when none is stored. When offline, or when building the request fails, it hides the progress
     * instead.
     */
    public void getProductDetail(String mainProductId, SipperBottle sipperBottle){
        this.mainProductId = mainProductId;
        this.sipperBottle = sipperBottle;

        boolean networkAvailable = Utils.isInternetConnected(this);
        if (networkAvailable) {
            PostApi postApi = new PostApi(this, "getProductDetail", this, getlanuage());
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("include", mainProductId);

                postApi.callPostApi(new URLS().PRODUCT_URL + getPreferences().getString("Currency_text", ""), jsonObject.toString());
            } catch (Exception e) {
                dismissProgress();
            }
        } else {
            dismissProgress();
            Toast.makeText(this, R.string.internet_not_working,
                    Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Shows the progress and requests the product detail by the model's own model_id through
     * getProductDetail. A null model hides the progress and shows "Invalid product Id !".
     */
    public void fetchDataFromCIYA_SHOP(String category_id, SipperBottle sipperBottle) {
        this.sipperBottle = sipperBottle;
        boolean networkAvailable = Utils.isInternetConnected(this);
        if (networkAvailable) {
            showProgress("");

            try {

                if (sipperBottle !=null){


                    getProductDetail(String.valueOf(this.sipperBottle.getModel_id()), this.sipperBottle);



                }else{
                    dismissProgress();

                    Toast.makeText(SipperBottleModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }

        } else {
            dismissProgress();
            Toast.makeText(this, R.string.internet_not_working,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Downloads one group's model list off the main thread and returns "success" or "failed" to
     * onPostExecute, which runs on the UI thread. Models are appended to listSipperBottle from the
     * background thread, and the adapter is built from that list after completion.
     */
    public class progressLoadBottlesModels extends AsyncTask<String, String, String> {

        public String modelGroupId;

        public progressLoadBottlesModels(String modelGroupId) {
            this.modelGroupId = modelGroupId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg0) {

            try {
                JSONObject jsonObject;
                // A reply counts only when ResponseCode is "1" and ResponseMessage is "success". A
                // null reply returns "failed", so tvNoData is shown.
                String response = ServiceHelper.makeServiceCall(APIUrls.MAIN_URL_PRODUCT_CATEGORY + modelGroupId);

                if (response != null) {
                    jsonObject = new JSONObject(response);
                    String ResponseCode = jsonObject.getString("ResponseCode");
                    String ResponseMessage = jsonObject.getString("ResponseMessage");
                    if (!ResponseCode.equals("1") || !ResponseMessage.equals("success")) {
                        return "failed";
                    } else {
                        try {
                            JSONArray dataArray = jsonObject.getJSONArray("data");
                            // An empty data array skips the loop but still ends in "success", so
                            // an empty list is shown and tvNoData stays hidden.
                            if (dataArray != null && dataArray.length() > 0) {
                                for (int i = 0; i < dataArray.length(); i++) {

                                    JSONObject ar = dataArray.getJSONObject(i);

                                    // Every key below is required. A missing key, or a non-numeric
                                    // value for an int field, throws and makes the whole result
                                    // "failed", while models added earlier in the loop stay in
                                    // listSipperBottle.
                                    int model_id = ar.getInt("model_id");
                                    String modalName = ar.getString("modalName");
                                    String modal_code = ar.getString("modal_code");

                                    String n_modal_image = ar.getString("n_modal_image");
                                    String n_mask_image = ar.getString("n_mask_image");
                                    String n_new_modal_image = ar.getString("n_new_modal_image");
                                    String n_new_mask_image = ar.getString("n_new_mask_image");
                                    String n_mug_image = ar.getString("n_mug_image");
                                    String web_image = ar.getString("web_image");

                                    String description = ar.getString("description");

                                    String width = ar.getString("width");
                                    String height = ar.getString("height");
                                    String display_width = ar.getString("display_width");
                                    String display_height = ar.getString("display_height");

                                    String price = ar.getString("price");
                                    String dummy_price = ar.getString("dummy_price");
                                    int image_type = ar.getInt("image_type");
                                    int available_stock = ar.getInt("available_stock");
                                    String video_url = ar.getString("video_url");


                                    SipperBottle modelBottle = new SipperBottle();

                                    modelBottle.setModel_id(model_id);
                                    modelBottle.setModalName(modalName);
                                    modelBottle.setModal_code(modal_code);

                                    modelBottle.setN_modal_image(n_modal_image);
                                    modelBottle.setN_mask_image(n_mask_image);
                                    modelBottle.setN_new_modal_image(n_new_modal_image);
                                    modelBottle.setN_new_mask_image(n_new_mask_image);
                                    modelBottle.setDescription(description);

                                    modelBottle.setWidth(width);
                                    modelBottle.setHeight(height);
                                    modelBottle.setDisplay_width(display_width);
                                    modelBottle.setDisplay_height(display_height);

                                    modelBottle.setPrice(price);
                                    modelBottle.setDummy_price(dummy_price);

                                    modelBottle.setImage_type(image_type);
                                    modelBottle.setAvailable_stock(available_stock);
                                    modelBottle.setVideo_url(video_url);
                                    // Each model starts collapsed.
                                    modelBottle.setExpand(false);

                                    listSipperBottle.add(modelBottle);
                                }
                            }
                        } catch (Exception e) {
                            return "failed";
                        }
                    }
                } else {
                    return "failed";
                }
            } catch (Exception e) {
                return "failed";
            }

            return "success";
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            dismissProgress();

            if (aVoid.equals("success")) {

                try {

                    recyclerView.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    // The adapter receives the same list object, the title and the string
                    // "SipperBottleModelActivity".
                    adapter = new SipperBottleModelAdapter(SipperBottleModelActivity.this, listSipperBottle, title, "SipperBottleModelActivity");
                    // A grid of one column, so the items form a single vertical list, spaced 4 dp
                    // apart by the decoration.
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(SipperBottleModelActivity.this, 1);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(4), true));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(adapter);

                } catch (Exception e) {
                }

            } else {

                // On "failed", only the empty message is visible.
                recyclerView.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);

            }
        }
    }

}
