/*
 * Screen that lists pop socket choices in one of two modes, chosen by the intent's what_happen
 * extra: find_by_id downloads a category's models on a worker thread and lists them, while any
 * other value lists the child categories passed in the intent. Choosing a model goes through
 * fetchDataFromCIYA_SHOP and getProductDetail, which store the item and id in fields and post a
 * detail request. onResponse reads those fields back, stores the parsed detail in
 * Constant.CATEGORYDETAIL, copies variations and prices onto the item and opens
 * CoverStyleActivitySocket. onResponse also maps a category list reply to a product id and
 * re-enters getProductDetail.
 */
package com.galnotra.mobile.cover.photo.products.PopSocket;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.activity.SearchEditText;
import com.galnotra.mobile.cover.photo.adapter.InfoPageAdapter;
import com.galnotra.mobile.cover.photo.adapter.WebPagesAdapter;
import com.galnotra.mobile.cover.photo.customview.GridSpacingItemDecoration;
import com.galnotra.mobile.cover.photo.helper.APIUrls;
import com.galnotra.mobile.cover.photo.helper.ServiceHelper;
import com.galnotra.mobile.cover.photo.interfaces.OnItemClickListner;
import com.galnotra.mobile.cover.photo.model.CategoryList;
import com.galnotra.mobile.cover.photo.model.Childs2;
import com.galnotra.mobile.cover.photo.model.Customer;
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
 * Its onItemClick dismisses the static alert and then resets and reapplies the stored language.
 */
public class CategoryActivitySocket extends BaseActivity implements OnItemClickListner {

    private RecyclerView recyclerView;
    private SocketAdapter adapter;
    private SocketModelAdapter adapterModel;
    private InfoPageAdapter infoPageAdapter;
    private WebPagesAdapter webPageAdapter;

    /**
     * Product id of the pending detail request, set by getProductDetail; onResponse opens the next
     * screen only while it is non-null.
     */
    public String mainProductId;
    /**
     * Item whose detail is being fetched. It is set before each request, then filled in onResponse
     * with variations and prices and passed to CoverStyleActivitySocket.
     */
    public PopSocket popSocket;

    /**
     * onItemClick calls dismiss on this directly, so it has to be assigned before that callback
     * runs.
     */
    public static AlertDialog alert;
    /**
     * Set to the newest instance in onCreate and cleared when that instance is destroyed.
     */
    public static CategoryActivitySocket referenceCategoryActivity;

    private String customerId;
    private Customer customer = new Customer();

    @BindView(R.id.svHome)
    NestedScrollView svHome;

    private SearchEditText search;

    /**
     * Set to true whenever a getCategoryListData reply arrives, even an empty one.
     */
    private boolean isApiCalled = false;

    /**
     * Filled by the model task on a worker thread and read by SocketModelAdapter once
     * onPostExecute runs on the main thread; the task only appends to it.
     */
    public ArrayList<PopSocket> listPopSocket = new ArrayList<>();

    /**
     * Chooses the mode in onCreate. A missing extra makes equals throw, and the empty catch then
     * skips straight to the setup after the try block.
     */
    String what_happen;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        referenceCategoryActivity = this;
        setContentView(R.layout.activity_category_socket);
        // Must follow setContentView, because the generated binding looks up svHome in the decor
        // view and setBottomBar below uses it.
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        // Dismissed later by displayCategoryPopSockets or by the model task's onPostExecute.
        showProgress("");

        try {
            settvTitle(getIntent().getStringExtra("category_name"));
            what_happen = getIntent().getStringExtra("what_happen");

            if (what_happen.equals("find_by_id")) {
                // The category id is an int extra defaulting to 0, turned into the string that the
                // task appends to its URL.
                displayPopSocketModels(String.valueOf(getIntent().getIntExtra("category_id", 0)));
            } else {
                // Unchecked cast of a Serializable extra; a null or empty list only dismisses the
                // progress indicator and leaves the list empty.
                ArrayList<Childs2> catListPopSockets = (ArrayList<Childs2>) getIntent().getSerializableExtra("child_list");
                if (catListPopSockets != null && catListPopSockets.size() > 0) {
                    for (int k = 0; k < catListPopSockets.size(); k++) {
                    }
                    displayCategoryPopSockets(catListPopSockets);
                } else {
                    dismissProgress();
                }
            }

        } catch (Exception ex) {

        }

        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);
        infoPages();
        // Empty string when no customer id is stored in preferences.
        customerId = getPreferences().getString("id", "");

        // setToolBarTheme and setTheme are this class's own methods, separate from setToolbarTheme
        // above, whose name differs in case.
        setToolBarTheme();
        setTheme();


        search = (SearchEditText) findViewById(R.id.query);
        search.clearFocus();
        search.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        });

    }

    /**
     * Shows the child categories in a single-column grid. It dismisses the progress shown in
     * onCreate first, so the indicator goes away even if building the list throws.
     */
    public void displayCategoryPopSockets(ArrayList<Childs2> catListPopSockets) {
        try {
            dismissProgress();
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            adapter = new SocketAdapter(this, catListPopSockets);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(2), true));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        } catch (Exception ex) {

        }
    }

    /**
     * Cleared at the start of each model load.
     */
    ArrayList<Childs2> list_childs = new ArrayList<>();

    /**
     * Runs the task on the shared thread pool rather than AsyncTask's default serial executor, so
     * it does not wait behind other tasks. The empty argument array is ignored because the id
     * travels in the constructor.
     */
    public void displayPopSocketModels(String category_id) {
        list_childs.clear();
        progressLoadPopSocketModels progressLoadPopSocketModels = new progressLoadPopSocketModels(
                category_id);
        progressLoadPopSocketModels.executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    /**
     * doInBackground fetches and parses models into listPopSocket and returns the string success
     * or failed. onPostExecute uses that string to choose between showing the list and a toast.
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
        protected String doInBackground(String... arg0) {
            // The id is appended as is, so category 12 yields MAIN_URL_PRODUCT_CATEGORY followed
            // by 12.
            String url = APIUrls.MAIN_URL_PRODUCT_CATEGORY + modelGroupId;

            JSONObject jsonObj = null;
            try {
                String result = ServiceHelper.makeServiceCall(url);
                // A null body counts as "failed".
                if (result == null) {
                    return "failed";
                }
                jsonObj = new JSONObject(result);
                // getString throws when a key is missing, and the catch turns that into failed.
                // Both checks must pass: a ResponseCode of 1 and a ResponseMessage of success.
                String responseCode = jsonObj.getString("ResponseCode");
                String ResponseMessage = jsonObj.getString("ResponseMessage");
                if (!responseCode.equals("1") || !ResponseMessage.equals("success")) {
                    return "failed";
                }
            } catch (Exception e1) {
                return "failed";
            }
            try {

                // getJSONArray throws rather than returning null when data is absent, which gives
                // failed; an empty array gives success with nothing added.
                JSONArray data_list = jsonObj.getJSONArray("data");
                if (data_list != null && data_list.length() > 0) {
                    // Every listed key must be present and the three int fields numeric. A bad
                    // entry throws and ends the loop with failed, though entries added before it
                    // stay in listPopSocket.
                    for (int i = 0; i < data_list.length(); i++) {
                        JSONObject object = data_list.getJSONObject(i);
                        int model_id = object.getInt("model_id");
                        String modalName = object.getString("modalName");
                        String modal_code = object.getString("modal_code");
                        String n_modal_image = object.getString("n_modal_image");
                        String n_mask_image = object.getString("n_mask_image");
                        String n_new_modal_image = object.getString("n_new_modal_image");
                        String n_new_mask_image = object.getString("n_new_mask_image");
                        String n_mug_image = object.getString("n_mug_image");
                        String web_image = object.getString("web_image");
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

                        PopSocket popSocket = new PopSocket();
                        popSocket.setModel_id(model_id);
                        popSocket.setModalName(modalName);
                        popSocket.setModal_code(modal_code);
                        popSocket.setN_modal_image(n_modal_image);
                        popSocket.setN_mask_image(n_mask_image);
                        popSocket.setN_new_modal_image(n_new_modal_image);
                        popSocket.setN_new_mask_image(n_new_mask_image);
                        popSocket.setN_mug_image(n_mug_image);
                        popSocket.setWeb_image(web_image);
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
                        popSocket.setExpand(false);

                        // Written on the worker thread; AsyncTask makes these writes visible to
                        // onPostExecute on the main thread.
                        listPopSocket.add(popSocket);
                    }
                }
            } catch (Exception e) {
                try {
                    return "failed";
                } catch (Exception e1) {
                    return "failed";
                }
            }
            return "success";
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the main thread and closes the progress shown in onCreate, whatever the
            // result.
            dismissProgress();
            // On "failed", no list is shown; a message is shown unless the device is offline,
            // where the "internet not working" message has already been shown.
            if (result.equals("success")) {
                try {
                    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Built from listPopSocket, with 4dp item spacing instead of the 2dp used for
                    // categories.
                    adapterModel = new SocketModelAdapter(CategoryActivitySocket.this, listPopSocket,
                            "Pop Socket", "CategoryActivitySocket");
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(CategoryActivitySocket.this, 1);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(4), true));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(adapterModel);
                } catch (Exception ex) {

                }
            } else if (Utils.isInternetConnected(CategoryActivitySocket.this)) {
                Toast.makeText(CategoryActivitySocket.this, "Unable to load models !", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Records the id and item for onResponse, then posts a JSON object whose include field holds
     * the id to PRODUCT_URL plus the stored Currency_text preference. PostApi gets the tag
     * getProductDetail, the same tag onResponse checks. When offline or on a JSON error, the
     * progress is dismissed and no request is sent.
     */
    public void getProductDetail(String id, PopSocket popSocket) {
        mainProductId = id;
        this.popSocket = popSocket;
        if (Utils.isInternetConnected(this)) {
            PostApi api = new PostApi(this, "getProductDetail", this, getlanuage());
            try {
                JSONObject object = new JSONObject();
                object.put("include", id);
                api.callPostApi(
                        new URLS().PRODUCT_URL + getPreferences().getString("Currency_text", ""),
                        object.toString());
            } catch (Exception exception) {
                dismissProgress();
            }
        } else {
            dismissProgress();
            Toast.makeText(this,
                    R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The passed object and this.popSocket are the same instance; its own model id is sent as the
     * product id of the detail request.
     */
    public void fetchDataFromCIYA_SHOP(String productName, PopSocket popSocket) {
        this.popSocket = popSocket;

        if (Utils.isInternetConnected(this)) {
            // Progress shown here is dismissed by getProductDetail on failure, or later by
            // onResponse.
            showProgress("");
            try {
                if (popSocket != null) {
                    // Sends the item's own model id, so a model with id 7 requests product 7.
                    getProductDetail(String.valueOf(this.popSocket.getModel_id()), this.popSocket);
                } else {
                    dismissProgress();
                    Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        } else {
            dismissProgress();
            Toast.makeText(this,
                    R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(String response, String methodName) {
        // Dispatches on the tag given to PostApi. Replies tagged info_pages, as requested by
        // infoPages, match neither branch and are dropped here.
        if (methodName.equals("getProductDetail")) {
            if (response != null && response.length() > 0) {
                try {
                    // The reply is a JSON array of products, and only the first is parsed into the
                    // static Constant.CATEGORYDETAIL, so it outlives this screen. A reply that is
                    // not an array throws into the outer catch.
                    final JSONArray jsonArray = new JSONArray(response);
                    Gson gson = new Gson();
                    Constant.CATEGORYDETAIL = gson.fromJson(jsonArray.get(0).toString(),
                            new TypeToken<CategoryList>() {
                            }.getType());

                    if (mainProductId != null && Constant.CATEGORYDETAIL != null) {
                        dismissProgress();

                        try {
                            // Raw simple and emboss prices, used only when the product is on sale.
                            String regular_price = Constant.CATEGORYDETAIL.priceSIMPLE;
                            String sale_price_simple = Constant.CATEGORYDETAIL.priceSIMPLESale;
                            String price_emboss = Constant.CATEGORYDETAIL.priceEMBOSS;
                            String sale_price_emboss = Constant.CATEGORYDETAIL.priceEMBOSSSale;
                            // With two or more variations, the first id becomes Emboss and the
                            // second Simple, and any later ones are ignored; with one, it becomes
                            // Simple. For ids 501 and 502 the map is Emboss to 501 and Simple to
                            // 502.
                            if (Constant.CATEGORYDETAIL.variations != null && Constant.CATEGORYDETAIL.variations.size() > 0) {
                                if (Constant.CATEGORYDETAIL.variations.size() > 1) {
                                    int emboss_variation_id = Constant.CATEGORYDETAIL.variations.get(0);
                                    int simple_variation_id = Constant.CATEGORYDETAIL.variations.get(1);

                                    HashMap<String, Integer> variationsMap = new HashMap<>();
                                    variationsMap.clear();
                                    variationsMap.put("Emboss", emboss_variation_id);
                                    variationsMap.put("Simple", simple_variation_id);
                                    this.popSocket.setVariationsMap(variationsMap);
                                } else {
                                    int simple_variation_id = Constant.CATEGORYDETAIL.variations.get(0);

                                    HashMap<String, Integer> variationsMap = new HashMap<>();
                                    variationsMap.clear();
                                    variationsMap.put("Simple", simple_variation_id);
                                    this.popSocket.setVariationsMap(variationsMap);
                                }
                            }

                            boolean onSale = Constant.CATEGORYDETAIL.onSale;

                            // Strips the markup from priceHtml so the displayed price text can be
                            // split.
                            Spanned result = Html.fromHtml(Constant.CATEGORYDETAIL.priceHtml);

                            if (result != null) {
                                // A price range is detected as text longer than 10 characters that
                                // contains an en dash. For "$10.00 – $15.00" the split gives
                                // "$10.00 " and " $15.00". Dropping one and two leading characters
                                // leaves "10.00 " and "15.00", which parseFloat accepts because it
                                // trims whitespace.
                                if (result.length() > 10 && result.toString().contains("\u2013")) {
                                    String[] chk_price = result.toString().split("\u2013");
                                    if (chk_price.length > 1) {
                                        String regular_price_new = chk_price[0];
                                        regular_price_new = regular_price_new.substring(1);
                                        String sale_price_new = chk_price[1];
                                        sale_price_new = sale_price_new.substring(2);

                                        // A currency symbol longer than one character makes
                                        // parseFloat throw. The inner catch then shows a message
                                        // and returns, so the next screen is not opened.
                                        float regular = Float.parseFloat(regular_price_new);
                                        // Rounded to whole units, so 10.49 becomes 10 and 10.50
                                        // becomes 11.
                                        int regular_price_ = Math.round(regular);

                                        float sale = Float.parseFloat(sale_price_new);
                                        int sale_price_ = Math.round(sale);

                                        // Off sale, the price, sale and dummy prices all take the
                                        // lower end of the range and the embossed price takes the
                                        // upper end, for example 10 and 15.
                                        this.popSocket.setPrice(String.valueOf(regular_price_));
                                        this.popSocket.setSale_price(String.valueOf(regular_price_));
                                        this.popSocket.setDummy_price(String.valueOf(regular_price_));
                                        this.popSocket.setEmbossed_price(String.valueOf(sale_price_));
                                        // On sale, the raw CATEGORYDETAIL fields replace those
                                        // values; String.valueOf turns a null field into the text
                                        // null.
                                        if (onSale) {
                                            this.popSocket.setOnSale(true);
                                            this.popSocket.setPrice(String.valueOf(regular_price));
                                            this.popSocket.setSale_price(String.valueOf(sale_price_simple));
                                            this.popSocket.setEmbossed_price(String.valueOf(price_emboss));
                                            this.popSocket.setSale_price_emboss(String.valueOf(sale_price_emboss));
                                        } else {
                                            this.popSocket.setOnSale(false);
                                        }
                                    }
                                } else {
                                    // With no range, the price and the sale and dummy prices come
                                    // straight from the detail's price and salePrice.
                                    this.popSocket.setPrice(Constant.CATEGORYDETAIL.price);
                                    this.popSocket.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                    this.popSocket.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                                    if (onSale) {
                                        this.popSocket.setOnSale(true);
                                        this.popSocket.setPrice(String.valueOf(regular_price));
                                        this.popSocket.setSale_price(String.valueOf(sale_price_simple));
                                        this.popSocket.setEmbossed_price(String.valueOf(price_emboss));
                                        this.popSocket.setSale_price_emboss(String.valueOf(sale_price_emboss));
                                    } else {
                                        this.popSocket.setOnSale(false);
                                    }
                                }
                            } else {
                                this.popSocket.setOnSale(onSale);
                                this.popSocket.setPrice(Constant.CATEGORYDETAIL.price);
                                this.popSocket.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                this.popSocket.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                            }
                        } catch (Exception ex) {
                            Toast.makeText(getApplicationContext(), "Unable to read price !", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The variation id is reset to 0, and the model id is replaced by the
                        // product id from the detail before the item is handed on.
                        this.popSocket.setVariationID(0);
                        this.popSocket.setModel_id(Constant.CATEGORYDETAIL.id);

                        Intent in = new Intent(this, CoverStyleActivitySocket.class);
                        in.putExtra("popSocket", popSocket);
                        in.putExtra("title", popSocket.getModalName());
                        startActivity(in);

                    }
                } catch (Exception ex) {
                    try {
                        JSONObject object = new JSONObject(response);
                        Toast.makeText(getApplicationContext(), "" + object.get("message"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }
                // Runs after both the success path and the error path, unless the price catch
                // returned earlier.
                dismissProgress();
            }
        } else if (methodName.equals("getCategoryListData")) {
            isApiCalled = true;
            if (response != null && response.length() > 0) {
                try {
                    final HashMap<String, String> searchResult = new HashMap<>();
                    searchResult.clear();
                    final JSONArray jsonArray = new JSONArray(response);
                    List<SearchLive> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String catName = jsonObject.getString("name");
                        String catId = jsonObject.getString("id");
                        // Entries with an empty name are skipped, and a repeated name keeps the id
                        // of its last entry. getInt throws on a non-numeric id, which ends in the
                        // catch.
                        if (catName != null && catName.length() != 0) {
                            list.add(new SearchLive(jsonObject.getInt("id"), jsonObject.getString("name")));
                            searchResult.put(catName, catId);
                        }
                    }

                    if (searchResult.size() > 0) {
                        // Match order is the exact name first, then the only entry if there is
                        // just one, then the first key contained in the model name.
                        if (searchResult.containsKey(popSocket.getModalName())) {
                            String string = searchResult.get(popSocket.getModalName());
                            if (string != null) {
                                getProductDetail(string, popSocket);
                            } else {
                                dismissProgress();
                                Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (searchResult.size() > 0) {
                                if (searchResult.size() == 1) {
                                    List<String> values = new ArrayList<>(searchResult.values());
                                    String string = values.get(0);
                                    if (string != null && !string.isEmpty()) {
                                        getProductDetail(string, popSocket);
                                    } else {
                                        dismissProgress();
                                        Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    String string = "";
                                    // HashMap order is unspecified, so when several keys are
                                    // contained in the name, for example S10 and S10 Plus in
                                    // Galaxy S10 Plus, either may be chosen.
                                    for (Map.Entry<String, String> entry : searchResult.entrySet()) {
                                        System.out.println(entry.getKey() + " = " + entry.getValue());
                                        if (popSocket.getModalName().contains(entry.getKey().toString())) {
                                            string = entry.getValue();
                                            break;
                                        }
                                    }

                                    // string starts empty, so when no key is contained in the name
                                    // the invalid id toast is shown.
                                    if (string != null && !string.isEmpty()) {
                                        getProductDetail(string, popSocket);
                                    } else {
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
                } catch (Exception e) {
                    dismissProgress();
                }
            }
        }
    }

    /**
     * Tints the account_bg drawable with the stored app colour in OVERLAY mode; a malformed colour
     * string throws and is swallowed by the catch.
     */
    public void setToolBarTheme() {
        try {
            getResources().getDrawable(R.drawable.account_bg).
                    setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR,
                            "#2772ef")), PorterDuff.Mode.OVERLAY));
            if (Constant.IS_REWARD_POINT_ACTIVE) {
            }
        } catch (Exception ex) {
        }
    }

    /**
     * A no-argument overload, separate from Activity.setTheme(int). It has no catch, so a
     * malformed stored colour makes parseColor throw out of onCreate, where this is called outside
     * the try.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        // The first row matches unchecked and the second checked; the colour arrays pair grey with
        // unchecked and the stored colour with checked.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked},
        };
        int[] colorList = new int[]{
                Color.GRAY, Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))
        };

        int[] transparentList = new int[]{
                Color.GRAY, Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))
        };

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fetches the info pages only while Constant.INFO_PAGE_DATA is empty, tagging the request
     * info_pages; when offline it shows the no-internet toast instead.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                PostApi api = new PostApi(this, "info_pages", this, getlanuage());
                api.callPostApi(new URLS().INFO_PAGES, "");
            }
        } else {
            Toast.makeText(this,
                    R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Clears the static only if it still points here, so destroying an older instance does not
        // wipe a newer one set in onCreate.
        if (referenceCategoryActivity == this) {
            referenceCategoryActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position, String mode, int id) {
        // commit writes each preference synchronously before the locale is reapplied from the
        // stored langauge value; position, mode and id are not used.
        alert.dismiss();
        getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
        getPreferences().edit().putString("default_lungage", "").commit();
        setLocaleByLanguageChange(getPreferences().getString("langauge", ""));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a new touch is checked, and the event is always passed on to super, so views still
        // receive it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true, after clearing focus, when v is an EditText and the touch falls outside its
     * window bounds. Edges count as outside: for a 200 by 50 field at left 0 and top 100, a touch
     * at x 100, y 120 keeps the keyboard and one at y 160 hides it.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * Needs the window token of the view that had focus; a null token does nothing.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
