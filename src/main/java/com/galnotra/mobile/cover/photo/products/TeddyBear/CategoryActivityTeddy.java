/*
 * Shows a one-column list of teddy-bear categories or models and, when a model is chosen, looks up
 * its store product, works out its prices and opens CoverStyleActivityTeddy. In onCreate, the
 * "what_happen" extra chooses the path: "find_by_id" starts an AsyncTask that downloads models
 * into listTeddysModel, and any other value shows a serialized Childs2 list from the intent.
 * fetchDataFromCIYA_SHOP and getProductDetail send a PostApi request tagged "getProductDetail".
 * onResponse parses the reply into the static Constant.CATEGORYDETAIL, copies prices and variation
 * ids onto the held Teddy, and starts the next screen. Replies tagged "getCategoryListData" match
 * product names against that Teddy's name before asking for details, so the TeddyModel field must
 * be set before such a reply arrives.
 */
package com.galnotra.mobile.cover.photo.products.TeddyBear;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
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
 * The activity passes itself as the listener to each PostApi it creates, so replies come back
 * through onResponse with the tag given at construction. It also receives item clicks through
 * OnItemClickListner.
 */
public class CategoryActivityTeddy extends BaseActivity implements OnItemClickListner {


    /**
     * Filled by ButterKnife.bind in onCreate through the generated binding class, and handed to
     * setBottomBar.
     */
    @BindView(R.id.svHome)
    NestedScrollView svHome;
    /**
     * The Teddy currently being priced. getProductDetail and fetchDataFromCIYA_SHOP set it,
     * onResponse changes it in place, and it is then sent in the intent.
     */
    public Teddy TeddyModel;
    private TeddyAdapter adapter;
    /**
     * doInBackground appends to this list on a worker thread, and onPostExecute reads it on the UI
     * thread after the task ends. Nothing in this class clears it, so each load adds to the models
     * already there.
     */
    public ArrayList<Teddy> listTeddysModel = new ArrayList<>();
    private RecyclerView recyclerView;
    private Customer customer = new Customer();
    private WebPagesAdapter webPageAdapter;
    private InfoPageAdapter infoPageAdapter;
    private String customerId;
    /**
     * Set to true whenever a "getCategoryListData" reply arrives, whether or not it is empty.
     */
    private boolean isApiCalled = false;
    private SearchEditText search;
    private TeddyModelAdapter adapterModel;
    /**
     * onItemClick dismisses this dialog with no null check, so it must be assigned before that
     * callback fires.
     */
    public static AlertDialog alert;
    /**
     * The last product id passed to getProductDetail. onResponse opens the next screen only while
     * this is non-null.
     */
    public String mainProductId;
    /**
     * Static; points to the most recently created instance until that instance is destroyed.
     */
    public static CategoryActivityTeddy referenceCategoryActivity;
    /**
     * Holds the "what_happen" intent extra that picks which load path onCreate takes.
     */
    String what_happen;
    /**
     * Cleared by displayTeddyModels before each model download.
     */
    ArrayList<Childs2> list_childs = new ArrayList<>();

    @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The progress shown below is dismissed only by whichever load path finishes. An exception
        // in the try block is swallowed, so the progress stays on screen. For example, a missing
        // "what_happen" extra makes equals throw a NullPointerException.
        super.onCreate(savedInstanceState);
        referenceCategoryActivity = CategoryActivityTeddy.this;
        setContentView(R.layout.activity_category_teddy);
        // Binding must come before any use of svHome, such as setBottomBar below.
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        showProgress("");
        try {
            settvTitle(getIntent().getStringExtra("category_name"));
            what_happen = getIntent().getStringExtra("what_happen");
            if (what_happen.equals("find_by_id")) {
                // If "category_id" is absent it defaults to 0, which becomes the string "0"
                // appended to the model URL.
                displayTeddyModels(String.valueOf(getIntent().getIntExtra("category_id", 0)));
            } else {
                // A null child list shows nothing and leaves the progress shown; an empty one
                // dismisses it.
                ArrayList<Childs2> getTeddyList = (ArrayList<Childs2>) getIntent().getSerializableExtra("child_list");
                if (getTeddyList != null) {
                    if (getTeddyList.size() > 0) {
                        for (int i = 0; i < getTeddyList.size(); i++) {
                        }
                        displayCategoryTeddy(getTeddyList);
                    } else {
                        dismissProgress();
                    }
                }
            }
        } catch (Exception e) {
        }
        // The setup steps from here on run whether or not the load above threw.
        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);
        infoPages();
        // Defaults to an empty string when no customer id is stored.
        customerId = getPreferences().getString("id", "");
        setToolBarTheme();
        setTheme();
        search = (SearchEditText) findViewById(R.id.query);
        search.clearFocus();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Shows the given Childs2 list in a one-column grid with 2dp spacing and dismisses the
     * progress first. Each call builds a new adapter and adds another spacing decoration on top of
     * any already on the RecyclerView. Any exception is swallowed, leaving the view as it was.
     */
    public void displayCategoryTeddy(ArrayList<Childs2> chids) {
        try {
            dismissProgress();
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            adapter = new TeddyAdapter(this, chids);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(2), true));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        } catch (Exception ignored) {
        }
    }

    /**
     * Downloads the models of one model group off the UI thread. doInBackground returns "success"
     * or "failed", and onPostExecute acts on that string on the UI thread.
     */
    public class progressLoadTeddyModels extends AsyncTask<String, String, String> {
        public String modelGroupId;

        public progressLoadTeddyModels(String modelGroupId) {
            this.modelGroupId = modelGroupId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The URL is the base plus the group id. For example, group "7" gives
                // MAIN_URL_PRODUCT_CATEGORY + "7".
                String url = APIUrls.MAIN_URL_PRODUCT_CATEGORY + modelGroupId;
                String jsonStr = ServiceHelper.makeServiceCall(url);
                // A null response counts as a failure.
                if (jsonStr == null) {
                    return "failed";
                }
                JSONObject jObj = new JSONObject(jsonStr);
                final String ResponseCode = jObj.getString("ResponseCode");
                String ResponseMessage = jObj.getString("ResponseMessage");
                // Both conditions are required: ResponseCode "1" and ResponseMessage exactly
                // "success". Any other pair returns "failed".
                if (ResponseCode.equals("1") && ResponseMessage.equals("success")) {
                    try {
                        JSONArray selected_category_data = jObj.getJSONArray("data");
                        // An empty or absent "data" array still returns "success", so the list
                        // shows whatever listTeddysModel already holds.
                        if (selected_category_data != null && selected_category_data.length() > 0) {
                            for (int i = 0; i < selected_category_data.length(); i++) {
                                // Every key read below is required. A missing key or a non-numeric
                                // int field throws, and the inner catch returns "failed", but
                                // models added from earlier rows stay in listTeddysModel.
                                JSONObject c = selected_category_data.getJSONObject(i);
                                int model_id = c.getInt("model_id");
                                String modalName = c.getString("modalName");
                                String modal_code = c.getString("modal_code");
                                String n_modal_image = c.getString("n_modal_image");
                                String n_mask_image = c.getString("n_mask_image");
                                String n_new_modal_image = c.getString("n_new_modal_image");
                                String n_new_mask_image = c.getString("n_new_mask_image");
                                String n_mug_image = c.getString("n_mug_image");
                                String web_image = c.getString("web_image");
                                String description = c.getString("description");
                                String width = c.getString("width");
                                String height = c.getString("height");
                                String display_width = c.getString("display_width");
                                String display_height = c.getString("display_height");
                                String price = c.getString("price");
                                String dummy_price = c.getString("dummy_price");
                                int image_type = c.getInt("image_type");
                                int available_stock = c.getInt("available_stock");
                                String video_url = c.getString("video_url");
                                Teddy tModel = new Teddy();
                                tModel.setModel_id(model_id);
                                tModel.setModalName(modalName);
                                tModel.setModal_code(modal_code);
                                tModel.setN_modal_image(n_modal_image);
                                tModel.setN_mask_image(n_mask_image);
                                tModel.setN_new_modal_image(n_new_modal_image);
                                tModel.setN_new_mask_image(n_new_mask_image);
                                tModel.setN_mug_image(n_mug_image);
                                tModel.setWeb_image(web_image);
                                tModel.setDescription(description);
                                tModel.setWidth(width);
                                tModel.setHeight(height);
                                tModel.setDisplay_width(display_width);
                                tModel.setDisplay_height(display_height);
                                tModel.setPrice(price);
                                tModel.setDummy_price(dummy_price);
                                tModel.setImage_type(image_type);
                                tModel.setAvailable_stock(available_stock);
                                tModel.setVideo_url(video_url);
                                // Each downloaded model starts with expand set to false.
                                tModel.setExpand(false);

                                listTeddysModel.add(tModel);
                            }
                        }
                        return "success";
                    } catch (Exception e) {
                        try {
                            return "failed";
                        } catch (Exception ignored) {
                            return "failed";
                        }
                    }
                }
                return "failed";
            } catch (Exception ignored) {
            }
            return "failed";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Progress is dismissed on both outcomes before the result is checked.
            dismissProgress();
            // On "failed" the progress is dismissed, a message shown and the recycler view left as it was.
            if (result.equals("success")) {
                try {
                    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
                    recyclerView.setVisibility(View.VISIBLE);
                    // A new TeddyModelAdapter wraps the whole shared list each time, with fixed
                    // labels for the product type and the calling screen.
                    adapterModel = new TeddyModelAdapter(CategoryActivityTeddy.this, listTeddysModel, "Teddy Bear", "CategoryActivityTeddy");
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(CategoryActivityTeddy.this, 1);
                    recyclerView.setLayoutManager(mLayoutManager);
                    // Uses 4dp spacing, twice the 2dp used for the category list, and adds another
                    // decoration each time a load succeeds.
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(4), true));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(adapterModel);
                } catch (Exception ignored) {
                }
            } else {
                Toast.makeText(CategoryActivityTeddy.this, "Unable to load models !", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Runs on the shared thread pool, so several downloads can run at once and all append to the
     * same listTeddysModel.
     */
    public void displayTeddyModels(String modelGroupId) {
        list_childs.clear();
        new progressLoadTeddyModels(modelGroupId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Stores the id and Teddy for onResponse, then posts {"include": id} to PRODUCT_URL followed
     * by the saved currency text. For example, id "42" sends {"include":"42"}. This method does
     * not show progress itself. It only dismisses progress when it is offline or building the
     * request throws.
     */
    public void getProductDetail(String product_id, Teddy TeddyModel) {
        mainProductId = product_id;
        this.TeddyModel = TeddyModel;
        if (Utils.isInternetConnected(CategoryActivityTeddy.this)) {
            PostApi getlist = new PostApi(CategoryActivityTeddy.this,
                    "getProductDetail",
                    CategoryActivityTeddy.this, getlanuage()
            );
            JSONObject jobject = new JSONObject();
            try {
                jobject.put("include", product_id);
                // With no "Currency_text" preference, the URL is PRODUCT_URL alone.
                getlist.callPostApi(
                        new URLS().PRODUCT_URL + getPreferences().getString("Currency_text", ""),
                        jobject.toString());
            } catch (Exception ignored) {
                dismissProgress();
            }
        } else {
            dismissProgress();
            Toast.makeText(CategoryActivityTeddy.this,
                    R.string.internet_not_working,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows progress and then asks for details using the Teddy's own model_id. For example,
     * model_id 15 sends "15". A null Teddy shows "Invalid product Id !" instead.
     */
    public void fetchDataFromCIYA_SHOP(String product_id, Teddy TeddyModel) {
        this.TeddyModel = TeddyModel;
        if (Utils.isInternetConnected(CategoryActivityTeddy.this)) {
            showProgress("");
            try {
                if (TeddyModel != null) {
                    getProductDetail(String.valueOf(this.TeddyModel.getModel_id()),this.TeddyModel);
                } else {
                    dismissProgress();
                    Toast.makeText(CategoryActivityTeddy.this,
                            "Invalid product Id !",
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ignored) {
            }
        } else {
            dismissProgress();
            Toast.makeText(CategoryActivityTeddy.this,
                    R.string.internet_not_working,
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(String resonse, String apicall) {

        if (apicall.equals("getProductDetail")) {
            // A null or empty detail reply does nothing at all, so the progress stays shown.
            if (resonse != null && resonse.length() > 0) {
                try {
                    // The reply must be a JSON array. Only its first element is mapped by Gson
                    // into a CategoryList and stored in the static Constant.CATEGORYDETAIL, which
                    // outlives this activity.
                    JSONArray jsonMainObject = new JSONArray(resonse);
                    Constant.CATEGORYDETAIL = new Gson().fromJson(
                            jsonMainObject.get(0).toString(),
                            new TypeToken<CategoryList>() {
                            }.getType()
                    );
                    // With mainProductId or the parsed detail null, nothing opens, and only the
                    // dismissProgress after the try block runs.
                    if (mainProductId != null) {
                        if (Constant.CATEGORYDETAIL != null) {
                            dismissProgress();
                            //+++++++++++ Checked Variation Pricing Started ++++++++++//
                            try {
                                String price_simple = Constant.CATEGORYDETAIL.priceSIMPLE;
                                String salePriceSIMPLE = Constant.CATEGORYDETAIL.priceSIMPLESale;
                                String priceEmboss = Constant.CATEGORYDETAIL.priceEMBOSS;
                                String salePriceEMBOSS = Constant.CATEGORYDETAIL.priceEMBOSSSale;
                                if (Constant.CATEGORYDETAIL.variations != null) {
                                    if (Constant.CATEGORYDETAIL.variations.size() > 0) {
                                        // With two or more variation ids, the first maps to
                                        // "Emboss" and the second to "Simple", and any others are
                                        // dropped. For example, [101, 102] gives Emboss=101 and
                                        // Simple=102. With exactly one id, it maps only to
                                        // "Simple".
                                        if (Constant.CATEGORYDETAIL.variations.size() > 1) {
                                            int embossVariation = Constant.CATEGORYDETAIL.variations.get(0);//Emboss
                                            int simpleVariation = Constant.CATEGORYDETAIL.variations.get(1);//Simple
                                            HashMap<String, Integer> variations = new HashMap<>();
                                            variations.clear();
                                            variations.put("Emboss", embossVariation);
                                            variations.put("Simple", simpleVariation);
                                            TeddyModel.setVariationsMap(variations);
                                        } else {
                                            int simpleVariation = Constant.CATEGORYDETAIL.variations.get(0);//Simple
                                            HashMap<String, Integer> variations = new HashMap<>();
                                            variations.clear();
                                            variations.put("Simple", simpleVariation);
                                            TeddyModel.setVariationsMap(variations);
                                        }
                                    }
                                }
                                // onSale decides whether the raw SIMPLE and EMBOSS price fields
                                // override the prices worked out from the HTML.
                                boolean is_on_sale = Constant.CATEGORYDETAIL.onSale;
                                Spanned html_price = Html.fromHtml(Constant.CATEGORYDETAIL.priceHtml);
                                if (html_price != null) {
                                    // Rendered strings of 10 characters or fewer, or without an
                                    // en dash, use the plain price fields. For example "$10 – $12"
                                    // is 9 characters, so it never reaches the range split.
                                    if (html_price.length() > 10 && html_price.toString().contains("\u2013")) {
                                        // Example: "$199.50 – $249.00" splits into "$199.50 " and
                                        // " $249.00". Dropping one character leaves "199.50 ", and
                                        // dropping two leaves "249.00". Math.round gives 200 and
                                        // 249. This assumes a one-character currency symbol on
                                        // each side. Any other shape makes parseFloat throw, which
                                        // leads to the "Unable to read price !" message.
                                        String subString = html_price.toString();
                                        // Splits on the en dash (U+2013), not a hyphen.
                                        String[] split = subString.split("–");
                                        if (split.length > 1) {
                                            String startPrice = split[0];
                                            String endPriceFirst = split[1];
                                            startPrice = startPrice.substring(1);
                                            endPriceFirst = endPriceFirst.substring(2);
                                            int startPriceI = Math.round(Float.parseFloat(startPrice));
                                            int endPriceI = Math.round(Float.parseFloat(endPriceFirst));
                                            // Off sale, the price, sale price and dummy price all
                                            // take the rounded low end, and the embossed price
                                            // takes the high end.
                                            TeddyModel.setPrice(String.valueOf(startPriceI));
                                            TeddyModel.setSale_price(String.valueOf(startPriceI));
                                            TeddyModel.setDummy_price(String.valueOf(startPriceI));
                                            TeddyModel.setEmbossed_price(String.valueOf(endPriceI));
                                            if (is_on_sale) {
                                                TeddyModel.setOnSale(true);
                                                // String.valueOf on a null field stores the text
                                                // "null" rather than null.
                                                TeddyModel.setPrice(String.valueOf(price_simple));
                                                TeddyModel.setSale_price(String.valueOf(salePriceSIMPLE));
                                                TeddyModel.setEmbossed_price(String.valueOf(priceEmboss));
                                                TeddyModel.setSale_price_emboss(String.valueOf(salePriceEMBOSS));
                                            } else {
                                                TeddyModel.setOnSale(false);
                                            }
                                        }
                                    } else {
                                        // A single price takes price from the price field and both
                                        // the sale price and dummy price from salePrice.
                                        TeddyModel.setPrice(Constant.CATEGORYDETAIL.price);
                                        TeddyModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                        TeddyModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                                        if (is_on_sale) {
                                            TeddyModel.setOnSale(true);
                                            TeddyModel.setPrice(String.valueOf(price_simple));
                                            TeddyModel.setSale_price(String.valueOf(salePriceSIMPLE));
                                            TeddyModel.setEmbossed_price(String.valueOf(priceEmboss));
                                            TeddyModel.setSale_price_emboss(String.valueOf(salePriceEMBOSS));
                                        } else {
                                            TeddyModel.setOnSale(false);
                                        }
                                    }
                                } else {
                                    // When the rendered HTML is null, onSale is copied directly
                                    // and the plain price fields are used.
                                    TeddyModel.setOnSale(is_on_sale);
                                    TeddyModel.setPrice(Constant.CATEGORYDETAIL.price);
                                    TeddyModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                    TeddyModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                                }
                            } catch (Exception ignored) {
                                // Progress was already dismissed above, so returning here leaves
                                // the list screen with only the message.
                                Toast.makeText(getApplicationContext(), "Unable to read price !", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            //--------------------- Checked Variation Pricing Ended ---------//
                            TeddyModel.setVariationID(0);//set zero
                            // Replaces the downloaded model_id with the store product id from the
                            // detail reply, after the variation id is reset to 0. A later
                            // fetchDataFromCIYA_SHOP on the same Teddy therefore sends this store
                            // id.
                            TeddyModel.setModel_id(Constant.CATEGORYDETAIL.id);
                            Intent intent = new Intent(CategoryActivityTeddy.this, CoverStyleActivityTeddy.class);
                            // Reached only after the pricing above succeeded; a pricing failure
                            // shows a message and returns before the screen opens.
                            intent.putExtra("TeddyModel", TeddyModel);
                            // The model name becomes the next screen's title extra.
                            intent.putExtra("title", TeddyModel.getModalName());
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    try {
                        // If the reply was not a detail array, it is read as an object and its
                        // "message" is shown. If that read fails too, nothing is shown.
                        JSONObject jsonObject = new JSONObject(resonse);
                        Toast.makeText(getApplicationContext(), "" + jsonObject.get("message"),
                                Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                }
                // Runs after success, after failure and when nothing matched. The only exception
                // is the pricing-failure return, where progress was already dismissed.
                dismissProgress();
            }
        }
        else if (apicall.equals("getCategoryListData")) {
            isApiCalled = true;
            if (resonse != null && resonse.length() > 0) {
                try {
                    // Maps product name to id. With duplicate names, the later entry's id wins.
                    HashMap<String, String> map = new HashMap<>();
                    map.clear();
                    JSONArray jsonArray = new JSONArray(resonse);
                    List<SearchLive> productList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject subjsonObject = jsonArray.getJSONObject(i);
                        // A missing "name" or "id" key, or a non-numeric id in getInt, throws and
                        // aborts the whole list. The catch then only dismisses progress.
                        String name = subjsonObject.getString("name");

                        String id = subjsonObject.getString("id");
                        if (!(name == null)) {
                            // Entries with empty names are skipped.
                            if (!(name.length() == 0)) {
                                SearchLive searchLive = new SearchLive(subjsonObject.getInt("id"),
                                        subjsonObject.getString("name"));
                                productList.add(searchLive);
                                map.put(name, id);
                            }
                        }
                    }
                    if (map.size() > 0) {
                        // An exact name match is tried first. A null TeddyModel throws here, and
                        // the catch only dismisses progress.
                        if (map.containsKey(TeddyModel.getModalName())) {
                            String product_id = map.get(TeddyModel.getModalName());
                            if (product_id != null) {
                                getProductDetail(product_id, TeddyModel);
                            } else {
                                dismissProgress();
                                Toast.makeText(CategoryActivityTeddy.this,
                                        "Invalid product Id !",
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (map.size() > 0) {
                                // With one product left, its id is used even when its name does
                                // not match the model name.
                                if (map.size() == 1) {
                                    List<String> list = new ArrayList<>(map.values());
                                    String findKey = list.get(0);
                                    if (findKey == null || findKey.isEmpty()) {
                                        dismissProgress();
                                        Toast.makeText(CategoryActivityTeddy.this,
                                                "Invalid product Id !",
                                                Toast.LENGTH_SHORT).show();
                                    } else {
                                        getProductDetail(findKey, TeddyModel);
                                    }
                                } else {
                                    String findKey = "";
                                    // pick the first product whose name is contained in the model name
                                    for (Map.Entry mapElement : map.entrySet()) {
                                        // Writes each name and id pair to standard output.
                                        System.out.println(mapElement.getKey() + " = " + mapElement.getValue());
                                        if (TeddyModel.getModalName().contains(mapElement.getKey().toString())) {
                                            findKey = (String) mapElement.getValue();
                                            break;
                                        }
                                    }
                                    // No contained name leaves findKey empty and shows "Invalid
                                    // product Id !".
                                    if (findKey == null || findKey.isEmpty()) {
                                        dismissProgress();
                                        Toast.makeText(CategoryActivityTeddy.this,
                                                "Invalid product Id !",
                                                Toast.LENGTH_SHORT).show();
                                    } else {
                                        getProductDetail(findKey, TeddyModel);
                                    }
                                }
                            }
                        }
                    } else {
                        dismissProgress();
                        Toast.makeText(CategoryActivityTeddy.this,
                                "Product not found !",
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ignored) {
                    dismissProgress();
                }
            }
        }
    }

    /**
     * Loads the account_bg drawable and tints it with an overlay of the saved app color, which
     * defaults to "#2772ef". A malformed color string is swallowed.
     */
    public void setToolBarTheme() {
        try {
            Drawable drawableSetting = this.getResources().getDrawable(R.drawable.account_bg);

            drawableSetting.setColorFilter(new
                    PorterDuffColorFilter(Color.parseColor(getPreferences()
                    .getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
        } catch (Exception ignored) {

        }
    }

    /**
     * Builds unchecked and checked state pairs, gray for unchecked and the app or transparent
     * color for checked. Color.parseColor throws on a malformed preference, and nothing here
     * catches it, so onCreate would fail.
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

        int[] colorsTrans = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))
        };


    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Requests info pages only while Constant.INFO_PAGE_DATA equals the empty string. Offline, it
     * shows the no-internet message instead.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(CategoryActivityTeddy.this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                PostApi updatemodel = new PostApi(CategoryActivityTeddy.this,
                        "info_pages",
                        CategoryActivityTeddy.this,
                        getlanuage());
                updatemodel.callPostApi(new URLS().INFO_PAGES,
                        "");
            }
        } else {
            Toast.makeText(CategoryActivityTeddy.this,
                    R.string.internet_not_working,
                    Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared only if it still points here. A newer instance created
        // before this one is destroyed keeps its own reference.
        if (referenceCategoryActivity == this) {
            referenceCategoryActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position, String Type, int model_id) {
        alert.dismiss();
        getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
        getPreferences().edit().putString("default_lungage", "").commit();
        setLocaleByLanguageChange(getPreferences().getString("langauge", ""));
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * method to hide keyboard when click on another views
     *
     * @param v     current focused view
     * @param event current event
     * @return true if the touch is outside the focused EditText, else false
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {

        // A null focus or a non-EditText focus never hides the keyboard.
        if (v != null && (v instanceof EditText)) {

            // Both the view's location and the event position are in window coordinates. Example:
            // a field at left 20, top 100, 300 wide and 50 high keeps the keyboard for a touch at
            // (30, 120). A touch at (30, 160) hides it, and so does one exactly on an edge such as
            // x = 20, because the bounds are strict.
            int[] leftTop = {0, 0};

            // get current focused view location
            v.getLocationInWindow(leftTop);

            // get left , top , right , bottom of current focused view
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();

            // touch inside the focused view keeps the keyboard
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom)
                return false;
            else {
                // Focus is cleared before returning true, so the field stops holding input once
                // the keyboard hides.
                v.clearFocus();
                return true;
            }
        }
        // return false if is not  instance of edit text
        return false;
    }

    private void hideKeyboard(IBinder windowToken) {
        // A null token, such as from a view no longer attached, skips hiding.
        if (windowToken != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
