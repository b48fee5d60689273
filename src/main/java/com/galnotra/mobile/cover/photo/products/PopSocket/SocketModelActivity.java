/*
 * Lists the PopSocket models for one category named in the launching Intent, and prices a chosen
 * model before opening the cover style screen. onCreate reads the id and title and starts a
 * background fetch that fills listSocketModel. onPostExecute then hands that list to a
 * SocketModelAdapter, whose filter the search box drives. A call to fetchDataFromCIYA_SHOP, or a
 * category-list reply, passes a model to getProductDetail, which stores it in socketModel and
 * posts the request. onResponse reads the reply into Constant.CATEGORYDETAIL, sets the model's
 * prices and variations, and starts CoverStyleActivitySocket.
 */
package com.galnotra.mobile.cover.photo.products.PopSocket;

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
import org.json.JSONException;
import org.json.JSONObject;

public class SocketModelActivity extends BaseActivity implements OnItemClickListner {


    private RecyclerView recyclerView;
    private SocketModelAdapter adapter;
    private TextView tvNoData;
    private String customerId;
    private SearchEditText search;
    /**
     * title comes from the "model" extra and feeds the toolbar, the search hint, the adapter and
     * the next screen; the two price strings are read from extras and stay null if the launcher
     * did not set them.
     */
    String title, SalesPriceCiyaShop, priceCiyaShop;

    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy only while it
     * still points at that instance, so destroying an older screen does not wipe a newer screen's
     * handle.
     */
    public static SocketModelActivity referenceSocketModelActivity;
    /**
     * Filled by the background task and then given to the adapter as the same instance; it is
     * cleared before the load starts.
     */
    public ArrayList<PopSocket> listSocketModel = new ArrayList<>();

    @BindView(R.id.svHome)
    NestedScrollView svHome;


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        referenceSocketModelActivity = this;
        setContentView(R.layout.socket_model_activity);
        // Binds svHome through SocketModelActivity_ViewBinding, which needs the views that
        // setContentView created just above.
        ButterKnife.bind(this);

        setToolbarTheme();
        setScreenLayoutDirection();


        // The spinner stays up until onPostExecute dismisses it, whether the load succeeds or
        // fails.
        showProgress("");


        tvNoData = (TextView) findViewById(R.id.tvNoData);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Both the list and the empty message start hidden, and onPostExecute reveals exactly one
        // of them.
        recyclerView.setVisibility(View.GONE);
        tvNoData.setVisibility(View.GONE);

        // A failure while reading the extras or starting the load is swallowed, which leaves the
        // spinner showing and both views hidden.
        try {

            // Read as an int with default 0, so an absent extra, or one that is not an int, gives
            // category "0".
            String categoryId = String.valueOf(getIntent().getIntExtra("id", 0));
            title = getIntent().getStringExtra("model");

            settvTitle(title);

            priceCiyaShop = getIntent().getStringExtra("priceCiyaShop");
            SalesPriceCiyaShop = getIntent().getStringExtra("SalesPriceCiyaShop");

            listSocketModel.clear();

            // Runs asynchronously, so the rest of onCreate finishes before any models arrive.
            displayPopSocketModels(categoryId);
        } catch (Exception ex) {
        }


        hideSearchNotification();
        showBackButton();

        setBottomBar("account", svHome);

        infoPages();
        // An empty string means no customer id is saved.
        customerId = getPreferences().getString("id", "");
        setToolBarTheme();
        setTheme();
        search = (SearchEditText) findViewById(R.id.query);
        search.clearFocus();
        // If the "model" extra was absent, title is null and string concatenation yields the hint
        // "Search for null".
        search.setHint("Search for " + title);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The adapter exists only after a successful load, so text typed earlier filters
                // nothing.
                if (adapter != null) {
                    adapter.getFilter().filter(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Runs on the shared thread pool instead of AsyncTask's default serial executor, so it does
     * not queue behind other serial tasks.
     */
    public void displayPopSocketModels(String modelGroupId) {
        new progressLoadPopSocketModels(modelGroupId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Fetches the category's models off the main thread and parses them into listSocketModel; the
     * returned "success" or "failed" tells onPostExecute which view to show.
     */
    public class progressLoadPopSocketModels extends AsyncTask<String, String, String> {

        public String modelGroupId;

        public progressLoadPopSocketModels(String modelGroupId) {
            this.modelGroupId = modelGroupId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(String... args) {


            try {

                // The id is appended as is: id "12" requests MAIN_URL_PRODUCT_CATEGORY followed by
                // "12".
                String url = APIUrls.MAIN_URL_PRODUCT_CATEGORY + modelGroupId;

                String jsonStr = ServiceHelper.makeServiceCall(url);

                if (jsonStr != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        // A reply needs both ResponseCode "1" and ResponseMessage "success"; any
                        // other value, a missing key or unparsable text returns "failed".
                        String ResponseCode = jsonObj.getString("ResponseCode");
                        String ResponseMessage = jsonObj.getString("ResponseMessage");

                        if (ResponseCode.equals("1")) {
                            if (ResponseMessage.equals("success")) {
                                try {

                                    JSONArray jsonArray = jsonObj.getJSONArray("data");

                                    // An empty data array still returns "success", which shows an
                                    // empty list instead of the no-data text.
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {

                                            JSONObject obj = jsonArray.getJSONObject(i);


                                            // Every key read here must be present, because
                                            // getString and getInt throw on a missing key and the
                                            // whole load then returns "failed", even though items
                                            // parsed earlier stay in the list; getInt also accepts
                                            // numeric strings.
                                            int model_id = obj.getInt("model_id");
                                            String modalName = obj.getString("modalName");
                                            String modal_code = obj.getString("modal_code");

                                            String n_modal_image = obj.getString("n_modal_image");
                                            String n_mask_image = obj.getString("n_mask_image");
                                            String n_new_modal_image = obj.getString("n_new_modal_image");
                                            String n_new_mask_image = obj.getString("n_new_mask_image");
                                            String n_mug_image = obj.getString("n_mug_image");
                                            String web_image = obj.getString("web_image");
                                            String description = obj.getString("description");

                                            String width = obj.getString("width");
                                            String height = obj.getString("height");
                                            String display_width = obj.getString("display_width");
                                            String display_height = obj.getString("display_height");

                                            String price = obj.getString("price");
                                            String dummy_price = obj.getString("dummy_price");
                                            int image_type = obj.getInt("image_type");
                                            int available_stock = obj.getInt("available_stock");
                                            String video_url = obj.getString("video_url");


                                            PopSocket popSocket = new PopSocket();
                                            popSocket.setModel_id(model_id);
                                            popSocket.setModalName(modalName);
                                            popSocket.setModal_code(modal_code);
                                            popSocket.setN_modal_image(n_modal_image);
                                            popSocket.setN_mask_image(n_mask_image);
                                            popSocket.setN_new_modal_image(n_new_modal_image);
                                            popSocket.setN_new_mask_image(n_new_mask_image);
                                            popSocket.setDescription(description);
                                            popSocket.setWidth(width);
                                            popSocket.setHeight(height);
                                            popSocket.setDisplay_width(display_width);
                                            popSocket.setDisplay_height(display_height);
                                            popSocket.setPrice(price);
                                            popSocket.setDummy_price(dummy_price);
                                            popSocket.setImage_type(image_type);
                                            popSocket.setAvailable_stock(available_stock);
                                            popSocket.setVideo_url(video_url);

                                            // Each model starts with its expand flag false.
                                            popSocket.setExpand(false);

                                            // Items are added on the worker thread, and nothing
                                            // reads the list until onPostExecute, which runs after
                                            // doInBackground returns.
                                            listSocketModel.add(popSocket);
                                        }
                                    }

                                    return "success";

                                } catch (final Exception e) {
                                    return "failed";
                                }
                            } else {
                                return "failed";
                            }
                        } else {
                            return "failed";
                        }
                    } catch (final JSONException e) {
                        return "failed";
                    }
                } else {
                    return "failed";
                }

            } catch (Exception ex) {
                return "failed";
            }
        }

        /**
         * Runs on the main thread after doInBackground, so it can touch views and build the
         * adapter.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            dismissProgress();
            // Any result other than "success" shows the no-data text instead of the list.
            if (result.equals("success")) {
                try {
                    recyclerView.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);

                    // The adapter receives the same list instance, so the search filter works over
                    // every parsed model; the last argument names this screen as the caller.
                    adapter = new SocketModelAdapter(SocketModelActivity.this, listSocketModel, title, "SocketModelActivity");
                    // A one-column grid behaves as a vertical list; the spacing decoration gets
                    // the same span count of 1 and 4dp gaps, with the outer edges included.
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(SocketModelActivity.this, 1);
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
     * Tints account_bg with the saved app colour, or "#2772ef" if none is saved; a saved colour
     * that parseColor cannot read throws, and the catch leaves the drawable untinted.
     */
    public void setToolBarTheme() {

        try {
            Drawable navDrawable = getResources().getDrawable(R.drawable.account_bg);
            navDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
            boolean isRewardEnable = Constant.IS_REWARD_POINT_ACTIVE;

        } catch (Exception e) {
        }
    }

    /**
     * Pairs the unchecked and checked states with grey and with the saved app or transparent
     * colour, each defaulting to "#2772ef"; with no catch here, both saved values must be colours
     * parseColor accepts.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };

        int[] colors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))

        };
        int[] trans = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))
        };

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Calls the info pages api
     */
    public void infoPages() {
        // The request is skipped while Constant.INFO_PAGE_DATA is non-empty; the reply comes back
        // through onResponse tagged "info_pages", a tag that onResponse here does not act on.
        if (Utils.isInternetConnected(SocketModelActivity.this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                new PostApi(SocketModelActivity.this, "info_pages", this, getlanuage()).callPostApi(new URLS().INFO_PAGES, "");
            }
        } else {
            Toast.makeText(SocketModelActivity.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Set to true when a category-list reply arrives in onResponse.
     */
    private boolean isApiCalled = false;

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        if (referenceSocketModelActivity == this) {
            referenceSocketModelActivity = null;
        }
        super.onDestroy();
    }

    public static AlertDialog alert;

    /**
     * @param position Selected Position
     * @param string   Selected Text
     */
    @Override
    public void onItemClick(int position, String string, int id) {
        // alert is static and dismissed unconditionally, so a dialog must already be assigned to
        // it before this callback runs.
        alert.dismiss();
        cleardatabasedata();

        // commit writes synchronously, so both language flags are reset before
        // setLocaleByLanguageChange runs with the saved "langauge" value.
        getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
        getPreferences().edit().putString("default_lungage", "").commit();
        setLocaleByLanguageChange(getPreferences().getString("langauge", ""));
    }

    /**
     * Clear cart, recent items, wishlist and search data
     */
    private void cleardatabasedata() {
        // A new helper is made for each call, and the four clears run in sequence on it.
        DatabaseHelper helper = new DatabaseHelper(SocketModelActivity.this);
        helper.clearCart();
        helper.clearRecentItem();
        helper.clearWhishlist();
        helper.clearSearch();
    }


    /**
     * Set by getProductDetail; onResponse navigates only when it is non-null, so a product reply
     * is acted on only after this instance has made a request.
     */
    public String mainProductId;

    /**
     * Remembers the product id and the model for onResponse, then posts the request tagged
     * "getProductDetail"; callers show the progress dialog, and this method dismisses it when
     * offline or when building the request fails.
     */
    public void getProductDetail(String productId, PopSocket socketModel) {
        this.mainProductId = productId;
        this.socketModel = socketModel;

        if (Utils.isInternetConnected(this)) {


            PostApi postApi = new PostApi(this,
                    "getProductDetail", this, getlanuage());
            try {

                JSONObject obj = new JSONObject();
                // Product id "57" gives the body {"include":"57"}, with the id sent as a string.
                obj.put("include", productId);

                URLS urls = new URLS();
                // The saved currency text is appended to the product URL as is; when none is
                // saved, the default "" leaves the bare URL.
                postApi.callPostApi(urls.PRODUCT_URL +  getPreferences().getString("Currency_text",""), obj.toString());
            } catch (Exception ex) {
                dismissProgress();
            }


        } else {
            dismissProgress();
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The model being priced, shared by the request methods and onResponse; a second selection
     * before the reply arrives replaces it, and the reply is then applied to the newer model.
     */
    public PopSocket socketModel;

    /**
     * @param keywords    unused
     * @param socketModel POP Socket model
     */
    public void fetchDataFromCIYA_SHOP(String keywords, PopSocket socketModel) {
        this.socketModel = socketModel;
        if (Utils.isInternetConnected(SocketModelActivity.this)) {

            // The spinner shown here is dismissed by getProductDetail on failure, or by onResponse
            // once the reply is handled.
            showProgress("");

            try {

                // A null model stops here with a toast; otherwise its model_id is sent as the
                // product id, so model_id 305 becomes "305".
                if (socketModel != null) {
                    getProductDetail(String.valueOf(this.socketModel.getModel_id()), this.socketModel);
                } else {
                    dismissProgress();
                    Toast.makeText(SocketModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                }


            } catch (Exception ex) {

            }
        } else {
            dismissProgress();
            Toast.makeText(SocketModelActivity.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onResponse(String resultResponse, String methodName) {

        // methodName is the tag given to PostApi, so each reply is routed to the branch for the
        // request that produced it.
        if (methodName.equals("getProductDetail")) {

            if (resultResponse != null && resultResponse.length() > 0) {
                try {
                    // The reply must be a JSON array, and only its first element is read into the
                    // static Constant.CATEGORYDETAIL, replacing any earlier value; an empty array
                    // throws here and falls to the catch below.
                    JSONArray jsonArray1 = new JSONArray(resultResponse);
                    Gson gson = new Gson();


                    Constant.CATEGORYDETAIL = gson.fromJson(jsonArray1.get(0).toString(), new TypeToken<CategoryList>() {
                    }.getType());

                    if (mainProductId != null) {
                        if (Constant.CATEGORYDETAIL != null) {

                            dismissProgress();

                            try {
                                String priceSIMPLE = Constant.CATEGORYDETAIL.priceSIMPLE;
                                String priceSIMPLESale = Constant.CATEGORYDETAIL.priceSIMPLESale;
                                String priceEMBOSS = Constant.CATEGORYDETAIL.priceEMBOSS;
                                String priceEMBOSSSale = Constant.CATEGORYDETAIL.priceEMBOSSSale;
                                int variationID_EMBOSS = 0;
                                int variationID_SIMPLE = 0;
                                // With two or more variation ids, the first becomes Emboss and the
                                // second Simple, so [811, 812] gives {Emboss=811, Simple=812};
                                // with exactly one id it is Simple only; with none or null, no map
                                // is set.
                                if (Constant.CATEGORYDETAIL.variations != null) {
                                    if (Constant.CATEGORYDETAIL.variations.size() > 0) {
                                        if (Constant.CATEGORYDETAIL.variations.size() > 1) {
                                            variationID_EMBOSS = Constant.CATEGORYDETAIL.variations.get(0);
                                            variationID_SIMPLE = Constant.CATEGORYDETAIL.variations.get(1);

                                            HashMap<String, Integer> variationsMap = new HashMap<>();
                                            variationsMap.clear();
                                            variationsMap.put("Emboss", variationID_EMBOSS);
                                            variationsMap.put("Simple", variationID_SIMPLE);

                                            socketModel.setVariationsMap(variationsMap);
                                        } else {
                                            variationID_SIMPLE = Constant.CATEGORYDETAIL.variations.get(0);

                                            HashMap<String, Integer> variationsMap = new HashMap<>();
                                            variationsMap.clear();
                                            variationsMap.put("Simple", variationID_SIMPLE);
                                            socketModel.setVariationsMap(variationsMap);
                                        }
                                    }
                                }

                                boolean SIMPLE_SALE = Constant.CATEGORYDETAIL.onSale;

                                Spanned TEXTHEML_PROD = Html.fromHtml(Constant.CATEGORYDETAIL.priceHtml);

                                if (TEXTHEML_PROD != null) {
                                    if (TEXTHEML_PROD.length() > 10 && TEXTHEML_PROD.toString().contains("\u2013")) {
                                        String string = TEXTHEML_PROD.toString();

                                        String[] strTemp = string.split("\u2013");

                                        if (strTemp.length > 1) {
                                            // For "$12.50 – $15.00", the split gives "$12.50 " and
                                            // " $15.00"; substring(1) drops the first character
                                            // and substring(2) drops the space and the symbol,
                                            // leaving "12.50 " and "15.00".
                                            String emboss_price = strTemp[0].substring(1);
                                            String simple_price = strTemp[1].substring(2);

                                            // parseFloat trims the trailing space and Math.round
                                            // rounds half up, so the example gives 13 and 15; a
                                            // part that is still not a number throws into the
                                            // catch below.
                                            int emboss_price_round = Math.round(Float.parseFloat(emboss_price));
                                            int simple_price_round = Math.round(Float.parseFloat(simple_price));

                                            // The first range value fills price, sale price and
                                            // dummy price, and the second becomes the embossed
                                            // price, so the example sets price "13" and embossed
                                            // price "15".
                                            socketModel.setPrice(String.valueOf(emboss_price_round));
                                            socketModel.setSale_price(String.valueOf(emboss_price_round));
                                            socketModel.setDummy_price(String.valueOf(emboss_price_round));
                                            socketModel.setEmbossed_price(String.valueOf(simple_price_round));

                                            // When the product is on sale, the values from the
                                            // range are overwritten by the detail's separate
                                            // simple and emboss regular and sale prices.
                                            if (SIMPLE_SALE) {
                                                socketModel.setOnSale(true);
                                                socketModel.setPrice(String.valueOf(priceSIMPLE));
                                                socketModel.setSale_price(String.valueOf(priceSIMPLESale));
                                                socketModel.setEmbossed_price(String.valueOf(priceEMBOSS));
                                                socketModel.setSale_price_emboss(String.valueOf(priceEMBOSSSale));
                                            } else {
                                                socketModel.setOnSale(false);
                                            }
                                        }
                                    } else {
                                        /* Main Prod & SubProd SIMPLE PRROFF*/
                                        socketModel.setPrice(Constant.CATEGORYDETAIL.price);
                                        // With no range, the detail's single price is used, and
                                        // its sale price also fills the dummy price.
                                        socketModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                        socketModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);

                                        if (SIMPLE_SALE) {
                                            socketModel.setOnSale(true);
                                            socketModel.setPrice(String.valueOf(priceSIMPLE));
                                            socketModel.setSale_price(String.valueOf(priceSIMPLESale));
                                            socketModel.setEmbossed_price(String.valueOf(priceEMBOSS));
                                            socketModel.setSale_price_emboss(String.valueOf(priceEMBOSSSale));
                                        } else {
                                            socketModel.setOnSale(false);
                                        }
                                    }
                                } else {
                                    /* Main Prod & SubProd only SIMPLE*/
                                    socketModel.setOnSale(SIMPLE_SALE);
                                    // This path copies the sale flag directly and sets no embossed
                                    // price.
                                    socketModel.setPrice(Constant.CATEGORYDETAIL.price);
                                    socketModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                    socketModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                                }


                            } catch (Exception ex) {
                                // A price error stops here, before navigation; the progress dialog
                                // was already dismissed above.
                                Toast.makeText(getApplicationContext(), "Unable to read price !", Toast.LENGTH_SHORT).show();
                                return;
                            }


                            // The variation id is reset to 0 and model_id is replaced by the
                            // catalog product id, so the next screen sees the product's id instead
                            // of the list's model id.
                            socketModel.setVariationID(0);
                            socketModel.setModel_id(Constant.CATEGORYDETAIL.id);

                            Intent coverStyleActivity = new Intent(this, CoverStyleActivitySocket.class);
                            coverStyleActivity.putExtra("popSocket", socketModel);
                            coverStyleActivity.putExtra("title", title);
                            startActivity(coverStyleActivity);
                        }
                    }
                } catch (Exception e) {
                    // An error reply that is a JSON object shows its "message" as a toast; any
                    // reply that is neither shape is ignored.
                    try {
                        JSONObject objJson = new JSONObject(resultResponse);
                        Toast.makeText(getApplicationContext(), "" + objJson.get("message"), Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                    }
                }
                // Runs on every path that reaches it, including an empty array or an error reply.
                dismissProgress();
            }


        } else if (methodName.equals("getCategoryListData")) {
            // Maps each non-empty category name to its id and picks the product that matches the
            // selected model's name, then fetches that product through getProductDetail.
            isApiCalled = true;

            if (resultResponse != null && resultResponse.length() > 0) {
                try {

                    String candidate = "";
                    HashMap<String, String> nameProdIDArray = new HashMap<>();
                    nameProdIDArray.clear();


                    JSONArray jsonArray = new JSONArray(resultResponse);
                    List<SearchLive> searchLiveArrayList = new ArrayList<SearchLive>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String catName = jsonObject.getString("name");
                        String prod_ID = jsonObject.getString("id");


                        // Empty names are skipped; when two entries share a name, put keeps the
                        // later id.
                        if (catName == null || catName.length() == 0) {
                            continue;
                        }
                        searchLiveArrayList.add(new SearchLive(jsonObject.getInt("id"), jsonObject.getString("name")));
                        nameProdIDArray.put(catName, prod_ID);
                    }


                    if (nameProdIDArray.size() > 0) {

                        // An exact match on modalName is used first; a null socketModel throws
                        // here and ends in the catch below.
                        if (nameProdIDArray.containsKey(socketModel.getModalName())) {
                            String productId = nameProdIDArray.get(socketModel.getModalName());
                            if (productId != null) {
                                getProductDetail(productId, socketModel);
                            } else {
                                dismissProgress();
                                Toast.makeText(SocketModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (nameProdIDArray != null && nameProdIDArray.size() > 0) {
                                // If only one category came back, it is used whatever its name.
                                if (nameProdIDArray.size() == 1) {
                                    List<String> valuesList = new ArrayList<String>(nameProdIDArray.values());
                                    String productId = valuesList.get(0);
                                    if (productId != null && !productId.isEmpty()) {
                                        getProductDetail(productId, socketModel);
                                    } else {
                                        dismissProgress();
                                        Toast.makeText(SocketModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // Otherwise the first name found inside modalName is used, so
                                    // "Model X2 Plus" with keys "X2" and "Y5" picks "X2"; HashMap
                                    // iteration order is unspecified, so when several names match,
                                    // response order does not decide which one wins.
                                    for (Map.Entry e : nameProdIDArray.entrySet()) {
                                        System.out.println(e.getKey() + " = " + e.getValue());
                                        if (socketModel.getModalName().contains(e.getKey().toString())) {
                                            candidate = (String) e.getValue();
                                            break;
                                        }
                                    }

                                    if (candidate != null && !candidate.isEmpty()) {
                                        getProductDetail(candidate, socketModel);
                                    } else {
                                        dismissProgress();
                                        Toast.makeText(SocketModelActivity.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    } else {
                        // An empty or all-unnamed list ends here with a toast.
                        dismissProgress();
                        Toast.makeText(SocketModelActivity.this, "Product not found !", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception ex) {
                    // Any parsing error dismisses the spinner without a message.
                    dismissProgress();
                }
            }
        }

    }


}
