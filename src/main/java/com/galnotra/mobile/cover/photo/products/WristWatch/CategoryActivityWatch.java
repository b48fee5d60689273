/*
 * Shows one watch category screen and opens the next product screen for a chosen model. Depending
 * on the "what_happen" extra, onCreate either starts a background task that fetches the watch
 * models of one category id and lists them, or lists the child categories passed in the intent.
 * getProductDetail and fetchDataFromCIYA_SHOP post a product-detail request through PostApi,
 * keeping the chosen model in WatchModel. onResponse then copies variation ids and prices from the
 * parsed detail onto that model and starts CoverStyleActivityWatch with it. A
 * "getCategoryListData" response instead resolves the model's name to a product id and requests
 * its detail.
 */
package com.galnotra.mobile.cover.photo.products.WristWatch;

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

public class CategoryActivityWatch extends BaseActivity implements OnItemClickListner {

    private SearchEditText search;
    private RecyclerView recyclerView;
    private WebPagesAdapter webPageAdapter;
    /**
     * Child-category adapter, created again on each displayCategoryWatch call.
     */
    private WatchAdapter adapter;
    /**
     * Model adapter built in onPostExecute over listWatchsModel.
     */
    private WatchModelAdapter adapterModel;
    private InfoPageAdapter infoPageAdapter;
    /**
     * Empty string when no "id" preference is stored.
     */
    private String customerId;
    private Customer customer = new Customer();
    /**
     * Set to true when any "getCategoryListData" response arrives, even an empty one.
     */
    private boolean isApiCalled = false;
    /**
     * Id most recently passed to getProductDetail; the detail response is handled only while it is
     * non-null.
     */
    public String mainProductId;
    /**
     * The model whose detail request is in flight. onResponse writes prices and ids into this
     * object and passes it on, so a second pick before the response arrives replaces it.
     */
    public Watch WatchModel;
    /**
     * Dismissed in onItemClick, so it must be assigned before an item click arrives.
     */
    public static AlertDialog alert;
    /**
     * Each model load appends its parsed models to this list; nothing in this class empties it.
     */
    public ArrayList<Watch> listWatchsModel = new ArrayList<>();
    /**
     * "find_by_id" selects loading models by category id; any other value uses the passed child
     * list.
     */
    String what_happen;
    /**
     * Emptied by displayWatchModels; onCreate uses its own local list of the same name instead.
     */
    ArrayList<Childs2> list_childs = new ArrayList<>();
    @BindView(R.id.svHome)
    NestedScrollView svHome;
    /**
     * Overwritten by every onCreate, so it refers to the newest instance until that instance is destroyed.
     */
    public static CategoryActivityWatch referenceCategoryActivity;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Published before anything else so other code can reach this instance as soon as it
        // exists.
        referenceCategoryActivity = CategoryActivityWatch.this;

        setContentView(R.layout.activity_category_watch);

        // Binds svHome, which setBottomBar needs further down.
        ButterKnife.bind(this);

        setToolbarTheme();

        setScreenLayoutDirection();

        // Each loading path dismisses this: displayCategoryWatch directly, the model task in
        // onPostExecute, and an empty child list right away.
        showProgress("");

        try {

            settvTitle(getIntent().getStringExtra("category_name"));

            what_happen = getIntent().getStringExtra("what_happen");

            // For "find_by_id" the int extra, default 0, becomes the request id; for example a
            // category_id of 12 fetches models for "12".
            if (what_happen.equals("find_by_id")){
                int cat_id = getIntent().getIntExtra("category_id",0);
                String find_by_cat_id = String.valueOf(cat_id);
                displayWatchModels(find_by_cat_id);
            }else {
                ArrayList<Childs2> list_childs = (ArrayList<Childs2>) getIntent().getSerializableExtra("child_list");

                // A missing or empty child list only dismisses the progress, leaving the list
                // empty.
                if (list_childs != null && list_childs.size() > 0) {

                    for (int i = 0; i < list_childs.size(); i++) {
                    }

                    displayCategoryWatch(list_childs);

                } else {
                    dismissProgress();
                }
            }


        } catch (Exception e) {
        }

        // Runs right after the model task is started, so these steps come before its results
        // arrive.
        hideSearchNotification();

        showBackButton();

        setBottomBar("account", svHome);

        // Info pages are requested only when none are cached yet.
        infoPages();

        customerId = getPreferences().getString("id", "");

        setToolBarTheme();

        setTheme();

        search = (SearchEditText) findViewById(R.id.query);
        // Cleared so the search field does not take focus when the screen opens.
        search.clearFocus();

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Shows the given child categories in a single-column grid.
     */
    public void displayCategoryWatch(ArrayList<Childs2> list_childs) {
        try {
            // Progress is dismissed first, before the list is set up.
            dismissProgress();

            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            adapter = new WatchAdapter(this, list_childs);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
            recyclerView.setLayoutManager(mLayoutManager);
            // Every call adds another 2dp spacing decoration to the same RecyclerView.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(2), true));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);

        } catch (Exception e) {
        }
    }

    /**
     * Loads the watch models of the given category in the background.
     */
    public void displayWatchModels(String id_model) {

        list_childs.clear();

        progressLoadWatchModels loadWatchModels = new progressLoadWatchModels(id_model);
        // THREAD_POOL_EXECUTOR runs the task in parallel instead of queuing it behind other
        // AsyncTasks on the default serial executor.
        loadWatchModels.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Fetches one category's models off the UI thread, appends them to listWatchsModel and hands
     * "success" or "failed" to onPostExecute, which builds the list or shows a message.
     */
    public class progressLoadWatchModels extends AsyncTask<String, String, String> {

        public String modelGroupId;
        public progressLoadWatchModels(String id_model){
            modelGroupId = id_model;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strings) {

            JSONObject jsonObj = null;
            try {
                // The id is appended as is, so id "12" requests MAIN_URL_PRODUCT_CATEGORY followed
                // by "12".
                String baseurl = APIUrls.MAIN_URL_PRODUCT_CATEGORY + modelGroupId;
                String response = ServiceHelper.makeServiceCall(baseurl);


                // A null response reports "failed".
                if (response == null) {

                    return "failed";

                } else {
                    jsonObj = new JSONObject(response);

                    // getString throws when either key is missing, and the catch below turns that
                    // into "failed".
                    String ResponseCode = jsonObj.getString("ResponseCode");
                    String ResponseMessage = jsonObj.getString("ResponseMessage");

                    // Only the pair "1" and "success" passes; execution then falls through to the
                    // parsing block below.
                    if (ResponseCode.equals("1") && ResponseMessage.equals("success")) {


                    } else {

                        return "failed";
                    }
                }
            } catch (Exception e) {
                return "failed";
            }

            try {
                // A missing "data" key throws and gives "failed"; an empty array gives "success"
                // with nothing added.
                JSONArray jsonArray = jsonObj.getJSONArray("data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Every key below is required. A missing one throws and fails the task,
                        // but models parsed before it stay in listWatchsModel.
                        JSONObject itemObj = jsonArray.getJSONObject(i);
                        int model_id = itemObj.getInt("model_id");
                        String modalName = itemObj.getString("modalName");
                        String modal_code = itemObj.getString("modal_code");
                        String n_modal_image = itemObj.getString("n_modal_image");
                        String n_mask_image = itemObj.getString("n_mask_image");
                        String n_new_modal_image = itemObj.getString("n_new_modal_image");
                        String n_new_mask_image = itemObj.getString("n_new_mask_image");
                        String n_mug_image = itemObj.getString("n_mug_image");
                        String web_image = itemObj.getString("web_image");
                        String description = itemObj.getString("description");
                        String width = itemObj.getString("width");
                        String height = itemObj.getString("height");
                        String display_width = itemObj.getString("display_width");
                        String display_height = itemObj.getString("display_height");
                        String price = itemObj.getString("price");
                        String dummy_price = itemObj.getString("dummy_price");

                        int image_type = itemObj.getInt("image_type");
                        int available_stock = itemObj.getInt("available_stock");
                        String video_url = itemObj.getString("video_url");


                        Watch list = new Watch();

                        list.setModel_id(model_id);
                        list.setModalName(modalName);
                        list.setModal_code(modal_code);
                        list.setN_modal_image(n_modal_image);
                        list.setN_mask_image(n_mask_image);
                        list.setN_new_modal_image(n_new_modal_image);
                        list.setN_new_mask_image(n_new_mask_image);
                        list.setN_mug_image(n_mug_image);
                        list.setWeb_image(web_image);
                        list.setDescription(description);
                        list.setWidth(width);
                        list.setHeight(height);
                        list.setDisplay_width(display_width);
                        list.setDisplay_height(display_height);
                        list.setPrice(price);
                        list.setDummy_price(dummy_price);

                        list.setImage_type(image_type);
                        list.setAvailable_stock(available_stock);
                        list.setVideo_url(video_url);

                        // Each model starts collapsed in the list.
                        list.setExpand(false);

                        // Filled on the background thread and read on the UI thread only after
                        // doInBackground returns, in onPostExecute.
                        listWatchsModel.add(list);


                    }
                }

                return "success";

            } catch (Exception e) {

                try {
                    return "failed";
                } catch (Exception e2) {
                }

                return "failed";
            }


        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);

            // Runs on the UI thread and dismisses the progress for both outcomes.
            dismissProgress();

            // On "failed" the progress is dismissed and a message is shown.
            if(response.equals("success")){
                try {

                    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
                    recyclerView.setVisibility(View.VISIBLE);
                    adapterModel = new WatchModelAdapter(CategoryActivityWatch.this, listWatchsModel,"Wrist Watch","CategoryActivityWatch");
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(CategoryActivityWatch.this, 1);
                    recyclerView.setLayoutManager(mLayoutManager);
                    // Uses 4dp spacing, against 2dp for the child-category list.
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(4), true));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(adapterModel);

                } catch (Exception e) {
                }
            } else {
                Toast.makeText(CategoryActivityWatch.this, "Unable to load models !", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Saves the id and model for onResponse, then posts the detail request, whose reply arrives in
     * onResponse with urlType "getProductDetail". It does not show progress itself: on failure or
     * when offline it only dismisses the caller's progress.
     */
    public void getProductDetail(String productId, final Watch phoneModel) {
        mainProductId = productId;
        WatchModel = phoneModel;

        if (Utils.isInternetConnected(this)) {

            PostApi postApi = new PostApi(this, "getProductDetail", this, getlanuage());
            try {

                JSONObject params = new JSONObject();
                // Product id "57", for example, sends the body {"include":"57"}.
                params.put("include", productId);
                String savedCurrencyKey = getPreferences().getString("Currency_text", "");
                // The saved currency key is appended unchanged; it is empty when no
                // "Currency_text" preference exists.
                String url = new URLS().PRODUCT_URL + savedCurrencyKey;

                postApi.callPostApi(url, params.toString());

            } catch (Exception e) {
                dismissProgress();
            }

        } else {
            dismissProgress();
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * modalName is not read. The detail request uses the model's own id. WatchModel and
     * phoneModel are the same object here.
     */
    public void fetchDataFromCIYA_SHOP(String modalName,final Watch phoneModel) {
        WatchModel = phoneModel;
        if (Utils.isInternetConnected(this)) {

            // This progress is dismissed by getProductDetail on failure or by onResponse when the
            // detail arrives.
            showProgress("");

            try {
                if(phoneModel!=null){
                    getProductDetail(String.valueOf(WatchModel.getModel_id()),WatchModel);
                }else{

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

    @Override
    public void onResponse(String response, String urlType) {

        // Responses of any other urlType, such as "info_pages", are ignored here.
        if (urlType.equals("getProductDetail")) {

            if (response != null && response.length() > 0) {

                try {
                    // The body must be a JSON array. Only its first element is parsed, and it
                    // replaces the shared Constant.CATEGORYDETAIL. An object body, such as an
                    // error, throws, and the catch shows its "message".
                    JSONArray arr = new JSONArray(response);
                    Gson gson = new Gson();
                    Constant.CATEGORYDETAIL = gson.fromJson(arr.get(0).toString(), new TypeToken<CategoryList>() {
                    }.getType());

                    // When mainProductId is null nothing opens, and only the dismissal after the
                    // try block runs.
                    if (mainProductId != null && Constant.CATEGORYDETAIL != null) {
                        dismissProgress();

                        try {

                            // The SIMPLE and EMBOSS prices are read up front for the on-sale
                            // branches below.
                            String priceSIMPLE = Constant.CATEGORYDETAIL.priceSIMPLE;
                            String priceSIMPLESale = Constant.CATEGORYDETAIL.priceSIMPLESale;

                            String priceEMBOSS = Constant.CATEGORYDETAIL.priceEMBOSS;
                            String priceEMBOSSSale = Constant.CATEGORYDETAIL.priceEMBOSSSale;

                            if (Constant.CATEGORYDETAIL.variations != null && Constant.CATEGORYDETAIL.variations.size() > 0) {

                                HashMap<String, Integer> varientMap = new HashMap<>();

                                // With two or more variations the first id is Emboss and the
                                // second Simple, and any later ones are ignored. For example [101,
                                // 102] maps Emboss to 101 and Simple to 102. A single variation
                                // maps only Simple.
                                if (Constant.CATEGORYDETAIL.variations.size() > 1) {
                                    int embossed_id = Constant.CATEGORYDETAIL.variations.get(0);
                                    int simple_id = Constant.CATEGORYDETAIL.variations.get(1);
                                    varientMap.clear();
                                    varientMap.put("Emboss", embossed_id);
                                    varientMap.put("Simple", simple_id);
                                    WatchModel.setVariationsMap(varientMap);
                                } else {
                                    int simple_id = Constant.CATEGORYDETAIL.variations.get(0);
                                    varientMap.clear();
                                    varientMap.put("Simple", simple_id);
                                    WatchModel.setVariationsMap(varientMap);
                                }


                            }

                            boolean onSale = Constant.CATEGORYDETAIL.onSale;
                            Spanned html = Html.fromHtml(Constant.CATEGORYDETAIL.priceHtml);

                            if (html != null) {

                                // A range price such as "$199.50 – $249.49" is longer than 10
                                // characters and is split on the en dash. A shorter single price
                                // like "$199.00" takes the branch below, and so does a long text
                                // without an en dash.
                                if (html.length() > 10 && html.toString().contains("\u2013")) {
                                    String formattedText = html.toString();
                                    String[] parts = formattedText.split("–");
                                    if(parts.length>1){
                                        // The slicing assumes a one-character prefix before each
                                        // number. With "$199.50 – $249.49" the parts are "$199.50
                                        // " and " $249.49". substring(1) and substring(2) leave
                                        // "199.50 " and "249.49", which parseFloat trims, and
                                        // these round to 200 and 249.
                                        String text1 = parts[0].substring(1);
                                        String text2 = parts[1].substring(2);
                                        // A non-numeric part throws NumberFormatException. The
                                        // enclosing catch then skips the remaining price setup,
                                        // shows a message and does not open the next screen.
                                        int price_regular = Math.round(Float.parseFloat(text1));
                                        int price_emboss = Math.round(Float.parseFloat(text2));

                                        // The lower end of the range fills price, sale and dummy
                                        // price; the upper end becomes the embossed price.
                                        WatchModel.setPrice(String.valueOf(price_regular));
                                        WatchModel.setSale_price(String.valueOf(price_regular));
                                        WatchModel.setDummy_price(String.valueOf(price_regular));
                                        WatchModel.setEmbossed_price(String.valueOf(price_emboss));

                                        // On sale, the plain and embossed prices come from the
                                        // detail's SIMPLE and EMBOSS fields, overriding the range
                                        // values just set. The dummy price keeps the rounded lower
                                        // end.
                                        if (onSale) {
                                            WatchModel.setOnSale(true);
                                            WatchModel.setPrice(String.valueOf(priceSIMPLE));
                                            WatchModel.setSale_price(String.valueOf(priceSIMPLESale));
                                            WatchModel.setEmbossed_price(String.valueOf(priceEMBOSS));
                                            WatchModel.setSale_price_emboss(String.valueOf(priceEMBOSSSale));

                                        } else {
                                            WatchModel.setOnSale(false);
                                        }

                                    }

                                } else {
                                    // A single price uses the detail's price, and its salePrice
                                    // fills both sale and dummy price.
                                    WatchModel.setPrice(Constant.CATEGORYDETAIL.price);
                                    WatchModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                    WatchModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);


                                    if (onSale) {
                                        WatchModel.setOnSale(true);
                                        WatchModel.setPrice(String.valueOf(priceSIMPLE));
                                        WatchModel.setSale_price(String.valueOf(priceSIMPLESale));
                                        WatchModel.setEmbossed_price(String.valueOf(priceEMBOSS));
                                        WatchModel.setSale_price_emboss(String.valueOf(priceEMBOSSSale));

                                    } else {
                                        WatchModel.setOnSale(false);
                                    }

                                }
                            } else {

                                // Without parsed HTML the sale flag is copied as is, and no
                                // embossed prices are set.
                                WatchModel.setOnSale(onSale);
                                WatchModel.setPrice(Constant.CATEGORYDETAIL.price);
                                WatchModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                WatchModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                            }
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Unable to read price !", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // These run after the price try block, which returns on a pricing
                        // failure. The model id becomes the store product id from the
                        // detail, replacing the list's model_id.
                        WatchModel.setVariationID(0);
                        WatchModel.setModel_id(Constant.CATEGORYDETAIL.id);

                        // Passing the model as an extra requires Watch to be Serializable or
                        // Parcelable.
                        Intent intent = new Intent(CategoryActivityWatch.this, CoverStyleActivityWatch.class);
                        intent.putExtra("WatchModel", WatchModel);
                        intent.putExtra("title", WatchModel.getModalName());
                        startActivity(intent);
                    }

                } catch (Exception e) {

                    try {
                        // The error body is read as a JSON object. If that parse fails too, no
                        // message is shown.
                        JSONObject object = new JSONObject(response);
                        Toast.makeText(getApplicationContext(), "" + object.get("message"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e1) {
                    }

                }
                // Runs for every non-empty detail response, whether it succeeded or failed.
                dismissProgress();
            }

        } else if (urlType.equals("getCategoryListData")) {

            // Set before the response is checked.
            isApiCalled = true;

            if (response != null && response.length() > 0) {

                try {

                    String name, id;
                    // Maps category name to id as strings; a repeated name keeps the last id.
                    Map<String, String> hashMap = new HashMap<String, String>();
                    hashMap.clear();

                    JSONArray arr = new JSONArray(response);

                    List<SearchLive> listData = new ArrayList<>();

                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);
                        name = obj.getString("name");
                        id = obj.getString("id");

                        // Entries with an empty name are skipped.
                        if (name != null && name.length() != 0) {

                            // The id is read again as an int. A non-numeric id throws, and the
                            // catch only dismisses the progress.
                            int categoryId = obj.getInt("id");
                            String categoryName = obj.getString("name");
                            SearchLive searchLive = new SearchLive(categoryId, categoryName);

                            listData.add(searchLive);

                            hashMap.put(name, id);

                        }
                    }

                    if (hashMap.size() > 0) {

                        // WatchModel must already be set. A null model throws here, and the catch
                        // only dismisses the progress. An exact name match is tried first.
                        if (hashMap.containsKey(WatchModel.getModalName())) {

                            String resultId = hashMap.get(WatchModel.getModalName());

                            if (resultId != null) {
                                getProductDetail(resultId, WatchModel);
                            } else {

                                dismissProgress();
                                Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();

                            }

                        } else {

                            if (hashMap.size() > 0) {
                                // With only one category, its id is used whatever its name.
                                if (hashMap.size() == 1) {
                                    ArrayList<String> listValue = new ArrayList<>(hashMap.values());
                                    String resultId = listValue.get(0);
                                    if (resultId != null && !resultId.isEmpty()) {
                                        getProductDetail(resultId, WatchModel);
                                    } else {
                                        dismissProgress();
                                        Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // With several categories, the first key contained in the
                                    // model name wins, in HashMap order, which is unspecified. For
                                    // "Classic Steel 42mm" with keys "Steel" and "Classic", either
                                    // may be chosen.
                                    String foundId = "";
                                    for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                                        System.out.println(entry.getKey() + " = " + entry.getValue());

                                        if (WatchModel.getModalName().contains(entry.getKey().toString())) {
                                            foundId = entry.getValue();
                                            break;
                                        }
                                    }
                                    if (foundId != null && !foundId.isEmpty()) {
                                        getProductDetail(foundId, WatchModel);
                                    } else {
                                        dismissProgress();
                                        Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }

                        }


                    } else {

                        // Reached when every entry had an empty name or the array was empty.
                        dismissProgress();
                        Toast.makeText(this, "Product not found !", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    dismissProgress();
                }
            }

        }
    }

    public void setToolBarTheme() {

        try {

            // The stored APP_COLOR, or the default, tints the account_bg drawable with OVERLAY. An
            // unparsable colour throws IllegalArgumentException, which the catch ignores.
            int myColor = Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"));
            Drawable masking = getResources().getDrawable(R.drawable.account_bg);
            masking.setColorFilter(new PorterDuffColorFilter(myColor, PorterDuff.Mode.OVERLAY));
        } catch (Exception e){
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {

        // Pairs the unchecked and checked states with grey and the stored APP_COLOR or
        // APP_TRANSPARENT colours. Color.parseColor is not guarded here, so an unparsable stored
        // value throws inside onCreate.
        int[][] states = new int[][]{
                new int[]{ -android.R.attr.state_checked}, // unchecked
                new int[]{ android.R.attr.state_checked}  // checked
        };
        int[] colors = new int[]{
                Color.GRAY, Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))
        };

        int[] colors1 = new int[]{
                Color.GRAY, Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void infoPages() {
        if (Utils.isInternetConnected(this)) {
            // Requests info pages with an empty body only while Constant.INFO_PAGE_DATA is still
            // empty; the reply comes back as urlType "info_pages".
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
        // Cleared only when it still points to this instance, so destroying an older instance
        // leaves a newer one's reference in place.
        if (referenceCategoryActivity == this) {
            referenceCategoryActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position, String keyId, int dataPos) {

        // alert must be non-null here, or this throws before the language is reset.
        alert.dismiss();

        // commit writes synchronously, so both values are stored before setLocaleByLanguageChange
        // reads the preferences.
        getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
        getPreferences().edit().putString("default_lungage", "").commit();

        setLocaleByLanguageChange(getPreferences().getString("langauge", ""));

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Only ACTION_DOWN is checked, and the event is still dispatched afterwards, so the
        // touched view receives it as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Touch coordinates are compared with the field's window position using strict bounds. For
        // a field at (100, 200) sized 300x50, a touch stays inside only when 100<x<400 and
        // 200<y<250; a touch on the edge counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] contentViewLocation = new int[2];
            v.getLocationInWindow(contentViewLocation);
            int leftBorder = contentViewLocation[0];
            int topBorder = contentViewLocation[1];
            int rightBorder = contentViewLocation[0] + v.getWidth();
            int bottomBorder = contentViewLocation[1] + v.getHeight();

            if (event.getX() > leftBorder && event.getX() < rightBorder
                    && event.getY() > topBorder && event.getY() < bottomBorder) {
                // Touch inside the focused field keeps the keyboard open.
                return false;
            } else {
                // Focus is cleared before the keyboard is hidden, so the field stops being the
                // current focus.
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token skips hiding. HIDE_NOT_ALWAYS leaves a keyboard open if the user forced it
        // open.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
