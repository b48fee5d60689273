/*
 * Shows a one-column list of puzzle entries in one of two modes chosen by intent extras. In the
 * first mode a background task fetches the models of a category id and fills the list. In the
 * second mode a passed list of child categories is shown directly. getProductDetail and
 * fetchDataFromCIYA_SHOP post a product-detail request, and onResponse handles the reply: it
 * stores the parsed detail in Constant.CATEGORYDETAIL, copies prices and variation ids into the
 * selected Puzzles object and opens CoverStyleActivityPuzzles with it. The fields PuzzlesModel and
 * mainProductId carry the selected item from the request to its reply, so a request must set them
 * before its reply arrives.
 */
package com.galnotra.mobile.cover.photo.products.Puzzles;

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
 * Implements OnItemClickListner so it can act as the click target and as the PostApi callback;
 * PostApi replies arrive in onResponse, tagged by the string given to the PostApi constructor.
 */
@SuppressWarnings("deprecation")
public class CategoryActivityPuzzles extends BaseActivity implements OnItemClickListner {
    /**
     * Assigned by the generated CategoryActivityPuzzles_ViewBinding during ButterKnife.bind, and
     * later handed to setBottomBar.
     */
    @BindView(R.id.svHome)
    NestedScrollView svHome;
    /**
     * Dismissed in onItemClick without a null check, so it must be set before any item click
     * reaches this activity; nothing in this class assigns it.
     */
    public static AlertDialog alert;
    private SearchEditText search;
    private RecyclerView recyclerView;
    private PuzzlesAdapter adapter;
    private WebPagesAdapter webPageAdapter;
    private InfoPageAdapter infoPageAdapter;
    private Customer customer = new Customer();
    private String customerId;
    private boolean isApiCalled = false;

    /**
     * Public static handle to the live instance, set in onCreate; onDestroy clears it only while
     * it still points at the instance being destroyed.
     */
    public static CategoryActivityPuzzles referenceCategoryActivity;
    /**
     * Set by getProductDetail; the product-detail reply only opens the next screen while this is
     * non-null.
     */
    public String mainProductId;
    /**
     * The entry being opened; onResponse changes its prices, variations and id in place and then
     * passes it as an intent extra.
     */
    public Puzzles PuzzlesModel;
    ArrayList<Childs2> list_childs = new ArrayList<>();
    /**
     * The value "find_by_id" selects the fetch-by-category mode; any other value reads the
     * "child_list" extra instead.
     */
    String what_happen;
    /**
     * Filled on the background thread and only appended to; displayPuzzlesModels clears
     * list_childs, not this list, so each fetch adds to the models of earlier runs.
     */
    public ArrayList<Puzzles> listPuzzlesModel = new ArrayList<>();
    private PuzzlesModelAdapter adapterModel;

    /**
     * Sets up the layout, bindings and theme, starts one of the two list modes, then wires the
     * shared toolbar, bottom bar and search field.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        referenceCategoryActivity = this;
        setContentView(R.layout.activity_category_puzzles);
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        // The indicator shown here is dismissed by whichever path finishes loading: the task's
        // onPostExecute, displayCategoryPuzzles, or the empty-list branch.
        showProgress("");
        try {
            settvTitle(getIntent().getStringExtra("category_name"));
            what_happen = getIntent().getStringExtra("what_happen");
            // A missing "what_happen" extra makes equals throw; the catch below swallows it, so
            // neither list is set up.
            if (what_happen.equals("find_by_id")) {
                // Defaults to 0 when the extra is absent, and that 0 is still sent as the category
                // id.
                int catID = getIntent().getIntExtra("category_id", 0);
                displayPuzzlesModels(String.valueOf(catID));
            } else {
                // Unchecked cast of the serialized extra; a missing extra yields null, which goes
                // to the else branch.
                ArrayList<Childs2> list_cate = (ArrayList<Childs2>) getIntent().getSerializableExtra("child_list");
                if (list_cate != null && list_cate.size() > 0) {
                    for (int i = 0; i < list_cate.size(); i++) {
                    }
                    displayCategoryPuzzles(list_cate);
                } else {
                    // Nothing to show, so only the loading indicator is removed and the list stays
                    // empty.
                    dismissProgress();
                }
            }
        } catch (Exception e) {
        }
        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);
        infoPages();
        // An empty string when no customer id has been stored.
        customerId = getPreferences().getString("id", "");
        setToolBarTheme();
        setTheme();
        search = (SearchEditText) findViewById(R.id.query);
        search.clearFocus();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Runs on the UI thread and gives the child categories a one-column grid with 2 dp spacing,
     * ending the loading indicator first.
     */
    public void displayCategoryPuzzles(ArrayList<Childs2> list_cate) {

        try {
            dismissProgress();
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            adapter = new PuzzlesAdapter(CategoryActivityPuzzles.this, list_cate);
            GridLayoutManager mLayoutManager = new GridLayoutManager(CategoryActivityPuzzles.this, 1);
            recyclerView.setLayoutManager(mLayoutManager);
            // Each call adds another decoration to the same RecyclerView; onCreate calls this
            // once.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(2), true));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
        }
    }

    /**
     * Runs the fetch on the shared thread pool, so it does not queue behind other AsyncTasks on
     * the default serial executor.
     */
    public void displayPuzzlesModels(String categoryId) {
        list_childs.clear();
        new progressLoadPuzzlesModels(categoryId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Fetches the models of one category on a worker thread and reports "success" or "failed" to
     * onPostExecute, which builds the list on the UI thread.
     */
    public class progressLoadPuzzlesModels extends AsyncTask<String, String, String> {
        public String modelGroupId;

        /**
         * The id is appended unchanged to APIUrls.MAIN_URL_PRODUCT_CATEGORY to form the request
         * URL.
         */
        public progressLoadPuzzlesModels(String id) {
            this.modelGroupId = id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                int model_id;
                String modal_name, modal_code, n_modal_image, n_mask_image, n_new_modal_image, n_new_mask_image, n_mug_image,
                        web_image, description, width, height, display_width, display_height, price, dummy_price, video_url;
                int image_type, available_stock;

                // A blocking network call, which is why it sits in doInBackground; a null reply
                // counts as failure.
                String jsonStr = ServiceHelper.makeServiceCall(APIUrls.MAIN_URL_PRODUCT_CATEGORY + modelGroupId);
                if (jsonStr == null) {
                    return "failed";
                }
                JSONObject dataObject = new JSONObject(jsonStr);
                // getString throws if either key is missing; the catch below turns that into
                // "failed".
                String ResponseCode = dataObject.getString("ResponseCode");
                String ResponseMessage = dataObject.getString("ResponseMessage");
                // Both values must match exactly: ResponseCode "1" and ResponseMessage "success";
                // any other pair is a failure.
                if (!(ResponseCode.equals("1") && ResponseMessage.equals("success"))) {
                    return "failed";
                }
                JSONArray jsondata = dataObject.getJSONArray("data");
                // An empty data array still returns "success", so the list is built with whatever
                // the shared list already holds.
                if (jsondata != null && jsondata.length() > 0) {
                    for (int i = 0; i < jsondata.length(); i++) {
                        JSONObject jsonObject = jsondata.getJSONObject(i);
                        // A missing key or a non-integer value throws here and ends the whole loop
                        // with "failed", but the models added before that record stay in
                        // listPuzzlesModel.
                        model_id = jsonObject.getInt("model_id");
                        modal_name = jsonObject.getString("modalName");
                        modal_code = jsonObject.getString("modal_code");
                        n_modal_image = jsonObject.getString("n_modal_image");
                        n_mask_image = jsonObject.getString("n_mask_image");
                        n_new_modal_image = jsonObject.getString("n_new_modal_image");
                        n_new_mask_image = jsonObject.getString("n_new_mask_image");
                        n_mug_image = jsonObject.getString("n_mug_image");
                        web_image = jsonObject.getString("web_image");
                        description = jsonObject.getString("description");
                        width = jsonObject.getString("width");
                        height = jsonObject.getString("height");
                        display_width = jsonObject.getString("display_width");
                        display_height = jsonObject.getString("display_height");
                        price = jsonObject.getString("price");
                        dummy_price = jsonObject.getString("dummy_price");
                        image_type = jsonObject.getInt("image_type");
                        available_stock = jsonObject.getInt("available_stock");
                        video_url = jsonObject.getString("video_url");
                        // Each record becomes one Puzzles object and starts collapsed.
                        Puzzles Puzzles = new Puzzles();
                        Puzzles.setModel_id(model_id);
                        Puzzles.setModalName(modal_name);
                        Puzzles.setModal_code(modal_code);
                        Puzzles.setN_modal_image(n_modal_image);
                        Puzzles.setN_mask_image(n_mask_image);
                        Puzzles.setN_new_modal_image(n_new_modal_image);
                        Puzzles.setN_new_mask_image(n_new_mask_image);
                        Puzzles.setN_mug_image(n_mug_image);
                        Puzzles.setWeb_image(web_image);
                        Puzzles.setDescription(description);
                        Puzzles.setWidth(width);
                        Puzzles.setHeight(height);
                        Puzzles.setDisplay_width(display_width);
                        Puzzles.setDisplay_height(display_height);
                        Puzzles.setPrice(price);
                        Puzzles.setDummy_price(dummy_price);
                        Puzzles.setImage_type(image_type);
                        Puzzles.setAvailable_stock(available_stock);
                        Puzzles.setVideo_url(video_url);
                        Puzzles.setExpand(false);
                        // Written from the worker thread; the UI thread reads the list only in
                        // onPostExecute, which runs after doInBackground returns.
                        listPuzzlesModel.add(Puzzles);
                    }
                }
                return "success";
            } catch (Exception e) {
                try {
                    return "failed";
                } catch (Exception e1) {
                }
            }
            return "failed";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The indicator is dismissed on every result, but only "success" builds the list;
            // anything else shows a message.
            dismissProgress();
            if (result.equals("success")) {
                try {
                    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
                    recyclerView.setVisibility(View.VISIBLE);
                    // The adapter reads the shared list directly, together with two fixed label
                    // strings.
                    adapterModel = new PuzzlesModelAdapter(CategoryActivityPuzzles.this, listPuzzlesModel, "Puzzles & Lunch Box", "CategoryActivityPuzzles");
                    GridLayoutManager mLayoutManager = new GridLayoutManager(CategoryActivityPuzzles.this, 1);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(4), true));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(adapterModel);
                } catch (Exception e) {
                }
            } else {
                Toast.makeText(CategoryActivityPuzzles.this, "Unable to load models !", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Stores the chosen id and model, then posts {"include": id} to the product URL; for id "42"
     * the body is {"include":"42"}. The reply comes back in onResponse under the tag
     * "getProductDetail".
     */
    public void getProductDetail(String general_id, Puzzles categoryModel) {
        mainProductId = general_id;
        PuzzlesModel = categoryModel;
        // Offline: the request is skipped, the loading indicator is removed and a long toast is
        // shown.
        if (Utils.isInternetConnected(CategoryActivityPuzzles.this)) {
            PostApi postApi = new PostApi(CategoryActivityPuzzles.this, "getProductDetail", this, getlanuage());
            try {
                JSONObject mainObject = new JSONObject();
                mainObject.put("include", general_id);
                // The stored "Currency_text" value is appended to the URL, with nothing appended
                // when it is unset.
                postApi.callPostApi(new URLS().PRODUCT_URL + getPreferences().getString("Currency_text", ""), mainObject.toString());
            } catch (Exception e) {
                dismissProgress();
            }
        } else {
            dismissProgress();
            Toast.makeText(CategoryActivityPuzzles.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the product detail for a list entry, using the entry's model id as the product id.
     */
    public void fetchDataFromCIYA_SHOP(String page_id, Puzzles puzzlesModel) {
        PuzzlesModel = puzzlesModel;

        if (Utils.isInternetConnected(CategoryActivityPuzzles.this)) {
            // Shown before the request; dismissed in onResponse or in the failure branches of
            // getProductDetail.
            showProgress("");
            try {
                if (puzzlesModel != null) {
                    getProductDetail(String.valueOf(PuzzlesModel.getModel_id()), PuzzlesModel);
                } else {
                    dismissProgress();
                    Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        } else {
            dismissProgress();
            Toast.makeText(CategoryActivityPuzzles.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Dispatches each PostApi reply by its tag: "getProductDetail" fills the selected model and
     * opens the next screen, and "getCategoryListData" resolves a product id by name and requests
     * its detail.
     */
    @Override
    public void onResponse(String response, String from) {
        if (from.equals("getProductDetail")) {
            if (response != null && response.length() > 0) {
                try {
                    try {
                        // The detail must be a JSON array whose first element is the product. A
                        // reply that is a JSON object makes this throw, and the catch below then
                        // reads its "message" field.
                        JSONArray jsonArray = new JSONArray(response);
                        CategoryList categoryList = new Gson().fromJson(jsonArray.get(0).toString(), new TypeToken<CategoryList>() {
                        }.getType());
                        // Overwrites the shared global detail, which the rest of this method then
                        // reads.
                        Constant.CATEGORYDETAIL = categoryList;
                        if (mainProductId != null && Constant.CATEGORYDETAIL != null) {
                            try {
                                dismissProgress();
                                String simple = "";
                                String simple_sale = "";
                                String emboss = "";
                                String emboss_sale = "";
                                simple = Constant.CATEGORYDETAIL.priceSIMPLE;
                                simple_sale = Constant.CATEGORYDETAIL.priceSIMPLESale;
                                emboss = Constant.CATEGORYDETAIL.priceEMBOSS;
                                emboss_sale = Constant.CATEGORYDETAIL.priceEMBOSSSale;
                                // With two or more variation ids, the first is stored as "Emboss"
                                // and the second as "Simple"; with exactly one, it is stored as
                                // "Simple"; with none, the model's map is left unchanged.
                                if (Constant.CATEGORYDETAIL.variations != null && Constant.CATEGORYDETAIL.variations.size() > 0) {
                                    if (Constant.CATEGORYDETAIL.variations.size() > 1) {
                                        // For variations [501, 502] the map becomes {"Emboss":
                                        // 501, "Simple": 502}.
                                        int variationsEmBoss = Constant.CATEGORYDETAIL.variations.get(0);
                                        int variationsSimple = Constant.CATEGORYDETAIL.variations.get(1);
                                        HashMap<String, Integer> map = new HashMap<>();
                                        map.clear();
                                        map.put("Emboss", variationsEmBoss);
                                        map.put("Simple", variationsSimple);
                                        PuzzlesModel.setVariationsMap(map);
                                    } else {
                                        int variationsSimple = Constant.CATEGORYDETAIL.variations.get(0);
                                        HashMap<String, Integer> map = new HashMap<>();
                                        map.clear();
                                        map.put("Simple", variationsSimple);
                                        PuzzlesModel.setVariationsMap(map);
                                    }
                                }
                                boolean onsaleRangePrice = Constant.CATEGORYDETAIL.onSale;
                                // Turns the price markup into displayed text, so tags are dropped
                                // before the length and dash checks below.
                                Spanned priceHtml = Html.fromHtml(Constant.CATEGORYDETAIL.priceHtml);

                                if (priceHtml != null) {
                                    // Rendered text longer than 10 characters with an en dash is
                                    // treated as a price range. Other text is a single price.
                                    if (priceHtml.length() > 10 && priceHtml.toString().contains("\u2013")) {
                                        // A price range is shown as "low – high"
                                        String rangePrice = priceHtml.toString();
                                        // Example "$99.6 – $250.4": split gives "$99.6 " and "
                                        // $250.4"; dropping one leading character and two leading
                                        // characters leaves "99.6 " and "250.4". parseFloat
                                        // ignores the trailing space, and rounding yields 100 and
                                        // 250.
                                        String[] split = rangePrice.split("\u2013");
                                        if (split.length > 1) {
                                            String rangeLowPrice = split[0].substring(1);
                                            String rangeHighPrice = split[1].substring(2);
                                            float rangeLowPriceFloat = Float.parseFloat(rangeLowPrice);
                                            int rangeLowPriceInt = Math.round(rangeLowPriceFloat);

                                            float rangeHighPriceFloat = Float.parseFloat(rangeHighPrice);
                                            int rangeHighPriceInt = Math.round(rangeHighPriceFloat);
                                            // The low end becomes the price, sale price and dummy
                                            // price, and the high end becomes the embossed price.
                                            PuzzlesModel.setPrice(String.valueOf(rangeLowPriceInt));
                                            PuzzlesModel.setSale_price(String.valueOf(rangeLowPriceInt));
                                            PuzzlesModel.setDummy_price(String.valueOf(rangeLowPriceInt));
                                            PuzzlesModel.setEmbossed_price(String.valueOf(rangeHighPriceInt));
                                            // When on sale, the per-variant prices from the detail
                                            // replace the range values just set, except for the
                                            // dummy price.
                                            if (onsaleRangePrice) {
                                                PuzzlesModel.setOnSale(true);
                                                PuzzlesModel.setPrice(String.valueOf(simple));
                                                PuzzlesModel.setSale_price(String.valueOf(simple_sale));
                                                PuzzlesModel.setEmbossed_price(String.valueOf(emboss));
                                                PuzzlesModel.setSale_price_emboss(String.valueOf(emboss_sale));
                                            } else {
                                                PuzzlesModel.setOnSale(false);
                                            }
                                        }
                                    } else {
                                        // A single price: the detail's price and sale price are
                                        // used, and the dummy price takes the sale price.
                                        PuzzlesModel.setPrice(Constant.CATEGORYDETAIL.price);
                                        PuzzlesModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                        PuzzlesModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                                        if (onsaleRangePrice) {
                                            PuzzlesModel.setOnSale(true);
                                            PuzzlesModel.setPrice(String.valueOf(simple));
                                            PuzzlesModel.setSale_price(String.valueOf(simple_sale));
                                            PuzzlesModel.setEmbossed_price(String.valueOf(emboss));
                                            PuzzlesModel.setSale_price_emboss(String.valueOf(emboss_sale));
                                        } else {
                                            PuzzlesModel.setOnSale(false);
                                        }
                                    }
                                } else {
                                    // Without rendered price text, the sale flag and plain prices
                                    // are copied directly.
                                    PuzzlesModel.setOnSale(onsaleRangePrice);
                                    PuzzlesModel.setPrice(Constant.CATEGORYDETAIL.price);
                                    PuzzlesModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                    PuzzlesModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                                }
                            } catch (Exception e) {
                                // Text that does not parse as a number after stripping lands here;
                                // the method returns, so the next screen is not opened. The
                                // loading indicator was already dismissed above.
                                Toast.makeText(getApplicationContext(), "Unable to read price !", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // These lines sit outside the price try block and run only after it
                            // succeeded; a parse failure above shows a message and returns.
                            // The model id becomes the server product id.
                            PuzzlesModel.setVariationID(0);
                            PuzzlesModel.setModel_id(Constant.CATEGORYDETAIL.id);
                            // putExtra accepts the model, so Puzzles is Serializable or
                            // Parcelable, and the next screen gets its own copy of the updated
                            // fields.
                            Intent intent = new Intent(CategoryActivityPuzzles.this, CoverStyleActivityPuzzles.class);
                            intent.putExtra("PuzzlesModel", PuzzlesModel);
                            intent.putExtra("title", PuzzlesModel.getModalName());
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        // Fallback for an error reply sent as an object; if that parse fails too,
                        // the outer catch swallows it.
                        JSONObject jsonObject = new JSONObject(response);
                        Toast.makeText(getApplicationContext(), "" + jsonObject.get("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
                // Runs for any non-empty reply, whatever the outcome above; an empty reply leaves
                // the indicator showing.
                dismissProgress();
            }
        } else if (from.equals("getCategoryListData")) {
            // Builds a name-to-id map from the category list, skipping empty names, then chooses
            // an id in this order: an exact match on the model name, the only entry if there is
            // just one, or the first entry whose name occurs in the model name.
            isApiCalled = true;
            if (response != null && response.length() > 0) {
                try {
                    HashMap<String, String> mapName_id = new HashMap<>();
                    mapName_id.clear();
                    JSONArray jsonArray = new JSONArray(response);
                    List<SearchLive> liveList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String name = jsonObject.getString("name");
                        String id = jsonObject.getString("id");
                        if (name == null || name.length() == 0) {
                            continue;
                        }
                        // The id must also parse as an int here; if it does not, the catch below
                        // dismisses the indicator.
                        SearchLive searchLive = new SearchLive(jsonObject.getInt("id"), jsonObject.getString("name"));
                        liveList.add(searchLive);
                        // When two entries share a name, the later id replaces the earlier one.
                        mapName_id.put(name, id);
                    }

                    String keyValue = "";
                    if (mapName_id.size() > 0) {
                        // Example: model "Heart Puzzle" with {"Heart Puzzle": "7"} requests
                        // product "7".
                        if (mapName_id.containsKey(PuzzlesModel.getModalName())) {
                            String id = mapName_id.get(PuzzlesModel.getModalName());
                            if (id != null) {
                                getProductDetail(id, PuzzlesModel);
                            } else {
                                dismissProgress();
                                Toast.makeText(CategoryActivityPuzzles.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (mapName_id.size() > 0) {
                                // A single entry is used whatever its name.
                                if (mapName_id.size() == 1) {
                                    ArrayList<String> dataList = new ArrayList<>(mapName_id.values());
                                    keyValue = dataList.get(0);
                                    if (keyValue != null && !keyValue.isEmpty()) {
                                        getProductDetail(keyValue, PuzzlesModel);
                                    } else {
                                        dismissProgress();
                                        Toast.makeText(CategoryActivityPuzzles.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // HashMap order is unspecified, so when several names occur in
                                    // the model name (say "Heart" and "Puzzle" in "Heart Puzzle
                                    // Large"), which one wins is not fixed.
                                    for (Map.Entry<String, String> entry : mapName_id.entrySet()) {
                                        System.out.println(entry.getKey() + " = " + entry.getValue());
                                        String key = entry.getKey();
                                        key = entry.getKey().toString();
                                        if (PuzzlesModel.getModalName().contains(key)) {
                                            String value = entry.getValue();
                                            keyValue = value;
                                            break;
                                        }
                                    }
                                    // keyValue is still "" when nothing matched, which leads to
                                    // the invalid-id message.
                                    if (keyValue != null && !keyValue.isEmpty()) {
                                        getProductDetail(keyValue, PuzzlesModel);
                                    } else {
                                        dismissProgress();
                                        Toast.makeText(CategoryActivityPuzzles.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }
                        }
                    } else {
                        // Every entry had an empty name, or the array was empty.
                        dismissProgress();
                        Toast.makeText(CategoryActivityPuzzles.this, "Product not found !", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    dismissProgress();
                }
            }
        }
    }

    /**
     * Tints the account background drawable with the stored app colour in OVERLAY mode; an
     * unparsable colour string throws, and the catch swallows it.
     */
    public void setToolBarTheme() {
        try {
            Drawable d = getResources().getDrawable(R.drawable.account_bg);
            d.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
            if (Constant.IS_REWARD_POINT_ACTIVE) {
            }
        } catch (Exception e) {
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked},
        };
        int[] colors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")),

        };
        int[] color1 = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef")),

        };
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests the info pages only while Constant.INFO_PAGE_DATA is empty, tagging the request
     * "info_pages"; offline, it shows a toast instead.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(CategoryActivityPuzzles.this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                PostApi postApi = new PostApi(CategoryActivityPuzzles.this, "info_pages", this, getlanuage());
                postApi.callPostApi(new URLS().INFO_PAGES, "");
            }
        } else {
            Toast.makeText(CategoryActivityPuzzles.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Guards against clearing a newer instance's reference when an old instance is destroyed
        // after the new one was created.
        if (referenceCategoryActivity == this) {
            referenceCategoryActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(int Position, String viewName, int itemId) {
        alert.dismiss();
        // commit writes synchronously, so both values are saved before the locale is applied.
        getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
        getPreferences().edit().putString("default_lungage", "").commit();
        setLocaleByLanguageChange(getPreferences().getString("langauge", ""));
    }

    /**
     * On each ACTION_DOWN, a focused EditText loses focus and the keyboard closes if the touch
     * falls outside that field; the event is always passed on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Compares the touch point with the field's bounds in window coordinates, using strict
     * inequalities, so a touch exactly on an edge counts as outside. For a field at left 10 and
     * width 100, x = 110 hides the keyboard. Clearing focus is a side effect of a true result.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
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
     * A null token does nothing; HIDE_NOT_ALWAYS leaves a keyboard open if the user forced it
     * open.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
