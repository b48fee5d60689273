/*
 * Shows a one-column list of award items and, for a given item, fetches its product detail and
 * opens CoverStyleActivityAward with that item's prices filled in. onCreate picks the source from
 * intent extras: either a child list passed in directly, or a background task that downloads the
 * models for a category id into listAwardMomentos. fetchDataFromCIYA_SHOP and the
 * getCategoryListData reply both lead to getProductDetail, which stores the item in
 * awardMementosModel and posts the request. onResponse later reads that field and the shared
 * Constant.CATEGORYDETAIL, so the item must be set before the reply arrives.
 */
package com.galnotra.mobile.cover.photo.products.AwardMomentos;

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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Its item-click callback dismisses the static alert and reapplies the saved language. onResponse
 * receives the replies to requests this screen posts through PostApi.
 */
public class CategoryActivityAward extends BaseActivity implements OnItemClickListner {
    /**
     * Shared across instances. onItemClick dismisses it, so it must be assigned before any item
     * click reaches this activity, or that call fails on null.
     */
    public static AlertDialog alert;
    /**
     * Points at the live screen from onCreate until onDestroy. onDestroy clears it only if it
     * still refers to this instance, so a newer instance that has taken it over is not unset.
     */
    public static CategoryActivityAward referenceCategoryActivity;
    /**
     * Intent extra that picks the load path: "find_by_id" downloads models for the category id,
     * and any other value reads the serialized child list.
     */
    String what_happen;
    @BindView(R.id.svHome)
    NestedScrollView svHome;
    /**
     * Read from the "id" preference in onCreate, and empty when that preference is absent.
     */
    private String customerId;
    private Customer customer = new Customer();
    /**
     * Set to true once a getCategoryListData reply arrives, whatever its content.
     */
    private boolean isApiCalled = false;
    private SearchEditText search;
    private RecyclerView recyclerView;
    private AwardAdapter adapter;
    private AwardModelAdapter adapterModel;
    private InfoPageAdapter infoPageAdapter;
    private WebPagesAdapter webPageAdapter;
    /**
     * Filled by the background task in server order. Each load appends to it, because
     * displayAwardModels clears list_childs rather than this list.
     */
    public ArrayList<AwardMementos> listAwardMomentos = new ArrayList<>();
    /**
     * The item whose product detail is in flight. fetchDataFromCIYA_SHOP and getProductDetail
     * write it, then onResponse reads it and fills in prices and variation ids before passing it
     * to the next screen.
     */
    public AwardMementos awardMementosModel;
    /**
     * The last id passed to getProductDetail. onResponse opens the next screen only while this is
     * non-null.
     */
    public String mainProductId;
    ArrayList<Childs2> list_childs = new ArrayList<>();


    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        referenceCategoryActivity = this;
        setContentView(R.layout.activity_category_award);
        // Binding must come before setBottomBar, which receives the bound svHome.
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();

        // Only displayCategoryAward, the empty-list branch or the model task's onPostExecute
        // dismiss this; if none of them runs, the progress stays up.
        showProgress("");

        try {
            // The title comes from the "category_name" extra.
            settvTitle(getIntent().getStringExtra("category_name"));
            what_happen = getIntent().getStringExtra("what_happen");

            // A missing "what_happen" extra throws here. The empty catch swallows it, so neither
            // load starts and the rest of onCreate still runs.
            if (what_happen.equals("find_by_id")) {
                // Without the extra the id defaults to 0, so the request is made for "0".
                int category_id = getIntent().getIntExtra("category_id", 0);
                displayAwardModels(String.valueOf(category_id));
            } else {
                ArrayList<Childs2> child_list = (ArrayList<Childs2>) getIntent().getSerializableExtra("child_list");

                // A null or empty child list leaves the screen without an adapter; the progress
                // is dismissed.
                if (child_list != null && child_list.size() > 0) {
                    for (int j = 0; j < child_list.size(); j++) {

                    }
                    displayCategoryAward(child_list);
                } else {
                    dismissProgress();
                }

            }

        } catch (Exception e) {
        }


        // These steps run after the try block on every path, including when loading failed.
        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);
        // Requests the info pages only when the shared cache is empty and the device is online.
        infoPages();
        customerId = getPreferences().getString("id", "");
        setToolBarTheme();
        // Runs outside the try block, so an exception from parsing a saved colour in setTheme is
        // not caught in onCreate.
        setTheme();
        search = findViewById(R.id.query);
        // Focus is cleared so the search field does not start active.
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
     * Dismisses the progress, then shows the child items through AwardAdapter in one column with
     * 2dp spacing. Any exception here, such as a missing recycler view, is swallowed and the list
     * stays empty.
     */
    public void displayCategoryAward(ArrayList<Childs2> child_list) {
        try {
            dismissProgress();
            recyclerView = findViewById(R.id.recycler_view);

            adapter = new AwardAdapter(this, child_list);

            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(2), true));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);

        } catch (Exception e) {

        }
    }

    /**
     * Clears list_childs and starts the model download on AsyncTask's thread pool, so it is not
     * queued behind other tasks on the default serial executor. The call returns at once, and the
     * list appears in onPostExecute.
     */
    public void displayAwardModels(String model_group_id) {
        list_childs.clear();

        new progressLoadAwardModels(model_group_id).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Downloads the models of one category on a worker thread and reports "success" or "failed" as
     * a string. onPostExecute runs back on the UI thread, dismisses the progress, and either
     * builds the model list or shows a toast.
     */
    public class progressLoadAwardModels extends AsyncTask<String, String, String> {
        public String modelGroupId;

        public progressLoadAwardModels(String model_group_id) {
            this.modelGroupId = model_group_id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Takes the category id from the constructor field, not from its arguments. Every exit
         * returns one of the two literals, so onPostExecute never receives null.
         */
        @Override
        protected String doInBackground(String... aurl) {
            JSONObject object;

            try {
                // The id is appended to the base URL unchanged; for id 12 the request goes to
                // MAIN_URL_PRODUCT_CATEGORY followed by "12".
                String response = ServiceHelper.makeServiceCall(APIUrls.MAIN_URL_PRODUCT_CATEGORY + modelGroupId);
                JSONArray dataArray = null;

                // A null response reports "failed".
                if (response == null) {
                    return "failed";
                } else {

                    object = new JSONObject(response);
                    String statusCode = object.getString("ResponseCode");
                    String message = object.getString("ResponseMessage");

                    // Only ResponseCode "1" together with ResponseMessage exactly "success" is
                    // accepted. getString throws if either key is missing, and the outer catch
                    // turns that into "failed".
                    if (statusCode.equals("1") && message.equals("success")) {

                        try {
                            dataArray = object.getJSONArray("data");

                            // An empty array still returns "success" and gives an empty list. A
                            // missing "data" key throws instead and ends in "failed".
                            if (dataArray != null && dataArray.length() > 0) {

                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject dataObject = dataArray.getJSONObject(i);

                                    // Every key is required, because getInt and getString throw on
                                    // a missing one. A single malformed entry therefore makes the
                                    // whole load fail, although entries parsed before it stay in
                                    // listAwardMomentos.
                                    int model_id = dataObject.getInt("model_id");
                                    String modalName = dataObject.getString("modalName");
                                    String modal_code = dataObject.getString("modal_code");
                                    String n_modal_image = dataObject.getString("n_modal_image");
                                    String n_mask_image = dataObject.getString("n_mask_image");
                                    String n_new_modal_image = dataObject.getString("n_new_modal_image");
                                    String n_new_mask_image = dataObject.getString("n_new_mask_image");
                                    String n_mug_image = dataObject.getString("n_mug_image");
                                    String web_image = dataObject.getString("web_image");
                                    String description = dataObject.getString("description");
                                    String width = dataObject.getString("width");
                                    String height = dataObject.getString("height");
                                    String display_width = dataObject.getString("display_width");
                                    String display_height = dataObject.getString("display_height");
                                    String price = dataObject.getString("price");
                                    String dummy_price = dataObject.getString("dummy_price");
                                    int image_type = dataObject.getInt("image_type");
                                    int available_stock = dataObject.getInt("available_stock");
                                    String video_url = dataObject.getString("video_url");

                                    AwardMementos tempAwardMomentosModel = new AwardMementos();
                                    tempAwardMomentosModel.setModel_id(model_id);
                                    tempAwardMomentosModel.setModalName(modalName);
                                    tempAwardMomentosModel.setModal_code(modal_code);
                                    tempAwardMomentosModel.setN_modal_image(n_modal_image);
                                    tempAwardMomentosModel.setN_mask_image(n_mask_image);
                                    tempAwardMomentosModel.setN_new_modal_image(n_new_modal_image);
                                    tempAwardMomentosModel.setN_new_mask_image(n_new_mask_image);
                                    tempAwardMomentosModel.setN_mug_image(n_mug_image);
                                    tempAwardMomentosModel.setWeb_image(web_image);
                                    tempAwardMomentosModel.setDescription(description);
                                    tempAwardMomentosModel.setWidth(width);
                                    tempAwardMomentosModel.setHeight(height);
                                    tempAwardMomentosModel.setDisplay_width(display_width);
                                    tempAwardMomentosModel.setDisplay_height(display_height);
                                    tempAwardMomentosModel.setPrice(price);
                                    tempAwardMomentosModel.setDummy_price(dummy_price);
                                    tempAwardMomentosModel.setImage_type(image_type);
                                    tempAwardMomentosModel.setAvailable_stock(available_stock);
                                    tempAwardMomentosModel.setVideo_url(video_url);
                                    // Every new row starts with the expand flag off.
                                    tempAwardMomentosModel.setExpand(false);

                                    // The shared list is written from the worker thread. The
                                    // adapter that reads it is created only in onPostExecute,
                                    // after the loop ends.
                                    listAwardMomentos.add(tempAwardMomentosModel);
                                }
                            }

                            return "success";

                        } catch (Exception e) {
                            try {
                                return "failed";

                            } catch (Exception e1) {
                            }
                        }

                    } else {
                        return "failed";
                    }

                }

                return "failed";

            } catch (Exception e) {
                return "failed";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dismissProgress();

            // On "failed" a message is shown; the progress is dismissed either way.
            if (result.equals("success")) {
                // The progress is already gone at this point. A failure while building the list is
                // swallowed and leaves the view as it was.
                try {
                    recyclerView = findViewById(R.id.recycler_view);

                    recyclerView.setVisibility(View.VISIBLE);
                    // Shows the downloaded models, one per row with 4dp spacing, using the fixed
                    // labels "Award Mementos" and the screen name.
                    adapterModel = new AwardModelAdapter(CategoryActivityAward.this, listAwardMomentos, "Award Mementos", "CategoryActivityAward");
                    GridLayoutManager mLayoutManager = new GridLayoutManager(CategoryActivityAward.this, 1);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(4), true));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(adapterModel);

                } catch (Exception e) {
                }
            } else {
                Toast.makeText(CategoryActivityAward.this, "Unable to load models !", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Stores the id and item for onResponse, then posts {"include": id} to the product URL; the
     * reply comes back through onResponse under the tag "getProductDetail". It does not show a
     * progress itself. When offline, or when building the request fails, it dismisses the progress
     * its caller opened.
     */
    public void getProductDetail(String product_id, AwardMementos awardMementosModel) {
        this.mainProductId = product_id;
        this.awardMementosModel = awardMementosModel;
        if (Utils.isInternetConnected(this)) {
            PostApi postApi = new PostApi(this, "getProductDetail", this, getlanuage());
            try {
                JSONObject object = new JSONObject();
                object.put("include", product_id);
                // The saved "Currency_text" preference is appended to the URL, or nothing is
                // appended if it is unset.
                postApi.callPostApi(new URLS().PRODUCT_URL + getPreferences().getString("Currency_text", ""), object.toString());
            } catch (Exception e) {
                dismissProgress();
            }
        }
        else {
            dismissProgress();
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Shows the progress and requests the product detail for the item's model id; for example,
     * model_id 57 is sent as "57". A null item or a missing connection dismisses the progress and
     * shows a toast.
     */
    public void fetchDataFromCIYA_SHOP(String search_query, AwardMementos awardMementosModel) {

        this.awardMementosModel = awardMementosModel;


        if (Utils.isInternetConnected(this)) {

            showProgress("");

            try {
                if (awardMementosModel != null) {
                    getProductDetail(String.valueOf(this.awardMementosModel.getModel_id()),this.awardMementosModel);
                } else {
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

    /**
     * Handles PostApi replies by tag. Only "getProductDetail" and "getCategoryListData" have
     * branches, so the "info_pages" reply from infoPages gets no handling here.
     */
    @Override
    public void onResponse(String data, String tag) {
        if (tag.equals("getProductDetail")) {
            if (data != null && data.length() > 0) {
                try {
                    // The reply must be a JSON array, and only its first element is read. Gson
                    // parses it into CategoryList and stores it in the shared
                    // Constant.CATEGORYDETAIL, replacing any earlier detail.
                    JSONArray responseArray = new JSONArray(data);
                    Constant.CATEGORYDETAIL = new Gson().fromJson(responseArray.get(0).toString(), new TypeToken<CategoryList>() {
                    }.getType());


                    // If either value is null, nothing opens; the progress is still dismissed
                    // after the try.
                    if(this.mainProductId != null && Constant.CATEGORYDETAIL != null){
                        dismissProgress();

                        try {
                            String simple_price = Constant.CATEGORYDETAIL.priceSIMPLE;
                            String simple_sale_price = Constant.CATEGORYDETAIL.priceSIMPLESale;
                            String embossed_price = Constant.CATEGORYDETAIL.priceEMBOSS;
                            String embossed_sale_price = Constant.CATEGORYDETAIL.priceEMBOSSSale;

                            HashMap<String, Integer> variations_id_map = new HashMap<>();

                            // Variation ids are mapped by position. With two or more, index 0
                            // becomes "Emboss", index 1 becomes "Simple", and any further ids are
                            // ignored; with one, that id is "Simple". For [101, 102] the map is
                            // Emboss=101, Simple=102. With none, the item's variation map is left
                            // unchanged.
                            if(Constant.CATEGORYDETAIL.variations != null && Constant.CATEGORYDETAIL.variations.size() > 0){

                                if(Constant.CATEGORYDETAIL.variations.size() > 1){
                                    int embossed_variation_id = Constant.CATEGORYDETAIL.variations.get(0);
                                    int simple_variation_id = Constant.CATEGORYDETAIL.variations.get(1);

                                    variations_id_map.clear();
                                    variations_id_map.put("Emboss", embossed_variation_id);
                                    variations_id_map.put("Simple", simple_variation_id);

                                    awardMementosModel.setVariationsMap(variations_id_map);
                                }else{
                                    int simple_variation_id = Constant.CATEGORYDETAIL.variations.get(0);
                                    variations_id_map.clear();
                                    variations_id_map.put("Simple", simple_variation_id);
                                    awardMementosModel.setVariationsMap(variations_id_map);
                                }
                            }

                            boolean is_onsale = Constant.CATEGORYDETAIL.onSale;

                            // Renders the HTML price so that entities become plain characters
                            // before the length and dash check below.
                            Spanned priceHtml = Html.fromHtml(Constant.CATEGORYDETAIL.priceHtml);

                            if(priceHtml != null) {

                                // Longer than 10 characters with an en dash is read as a two-price
                                // range, anything else as a single price.
                                if (priceHtml.length() > 10 && priceHtml.toString().contains("\u2013")) {
                                    String strPrice = priceHtml.toString();

                                    // price range looks like "<symbol>simple – <symbol>emboss"
                                    String[] parts = strPrice.split("–");
                                    if (parts != null && parts.length > 1) {

                                        // Each part still carries its currency sign and spacing.
                                        // For "$10.00 – $25.50" the split gives "$10.00 " and "
                                        // $25.50". substring(1) drops the sign from the first,
                                        // substring(2) drops the space and the sign from the
                                        // second, and parseFloat ignores the trailing space,
                                        // giving 10.0 and 25.5.
                                        String cover_md_minus = parts[0];
                                        cover_md_minus = cover_md_minus.substring(1);

                                        String emboss_md_minus = parts[1];
                                        emboss_md_minus = emboss_md_minus.substring(2);

                                        float cover_price = Float.parseFloat(cover_md_minus);
                                        float emboss_price = Float.parseFloat(emboss_md_minus);

                                        // Math.round on a float returns an int, so 10.0 becomes 10
                                        // and 25.5 becomes 26; the item stores these whole numbers
                                        // as strings.
                                        Number cover_price_value = Math.round(cover_price);
                                        Number emboss_price_value = Math.round(emboss_price);

                                        // The first, lower price fills the price, sale price and
                                        // dummy price; the second becomes the embossed price.
                                        awardMementosModel.setPrice(String.valueOf(cover_price_value));
                                        awardMementosModel.setSale_price(String.valueOf(cover_price_value));
                                        awardMementosModel.setDummy_price(String.valueOf(cover_price_value));
                                        awardMementosModel.setEmbossed_price(String.valueOf(emboss_price_value));
                                        // When the product is on sale, the detail's own simple and
                                        // emboss price fields replace the rounded values, while
                                        // the dummy price keeps the rounded first price.
                                        if (is_onsale) {
                                            awardMementosModel.setOnSale(true);
                                            awardMementosModel.setPrice(String.valueOf(simple_price));
                                            awardMementosModel.setSale_price(String.valueOf(simple_sale_price));
                                            awardMementosModel.setEmbossed_price(String.valueOf(embossed_price));
                                            awardMementosModel.setSale_price_emboss(String.valueOf(embossed_sale_price));
                                        } else {
                                            awardMementosModel.setOnSale(false);
                                        }
                                    }
                                }
                                else {
                                    // Single price: price comes from the detail's price, and sale
                                    // and dummy price from its sale price. The embossed price is
                                    // set only when on sale.
                                    awardMementosModel.setPrice(Constant.CATEGORYDETAIL.price);
                                    awardMementosModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                    awardMementosModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);

                                    if (is_onsale) {
                                        awardMementosModel.setOnSale(true);

                                        awardMementosModel.setPrice(String.valueOf(simple_price));
                                        awardMementosModel.setSale_price(String.valueOf(simple_sale_price));
                                        awardMementosModel.setEmbossed_price(String.valueOf(embossed_price));
                                        awardMementosModel.setSale_price_emboss(String.valueOf(embossed_sale_price));

                                    } else {
                                        awardMementosModel.setOnSale(false);
                                    }
                                }
                            }else{
                                // Without rendered HTML, the sale flag and the plain price fields
                                // are copied unchanged.
                                awardMementosModel.setOnSale(is_onsale);

                                awardMementosModel.setPrice(Constant.CATEGORYDETAIL.price);
                                awardMementosModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                awardMementosModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                            }
                        } catch (Exception e) {
                            // Any pricing failure, such as a fragment that is not a number, stops
                            // here. The toast shows and the next screen does not open; the
                            // progress was already dismissed above.
                            Toast.makeText(getApplicationContext(), "Unable to read price !", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // These run only after price parsing succeeded (the try block returns on a
                        // pricing failure); the model id is replaced by the
                        // server's product id before the handoff.
                        awardMementosModel.setVariationID(0);
                        awardMementosModel.setModel_id(Constant.CATEGORYDETAIL.id);

                        // The next screen receives the item under "awardMementosModel", with its
                        // name as the title.
                        Intent intent = new Intent(CategoryActivityAward.this, CoverStyleActivityAward.class);
                        intent.putExtra("awardMementosModel", awardMementosModel);
                        intent.putExtra("title", awardMementosModel.getModalName());
                        startActivity(intent);
                    }


                } catch (Exception e) {
                    // When the reply is not a JSON array or has no usable first element, it is
                    // read as a JSON object and its "message" is shown. If that fails too, nothing
                    // is shown.
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        Toast.makeText(getApplicationContext(), "" + jsonObject.get("message"), Toast.LENGTH_SHORT).show();

                    } catch (Exception e1) {

                    }
                }
                // Runs after both outcomes, so a reply that opens nothing still clears the
                // progress.
                dismissProgress();

            }
        } else if (tag.equals("getCategoryListData")) {
            // Builds a name-to-id map from the list, skipping entries with empty names. When two
            // entries share a name, the later id wins.
            isApiCalled = true;

            if (data != null && data.length() > 0) {

                try {
                    HashMap<String, String> id_name_hashmap = new HashMap<>();
                    id_name_hashmap.clear();

                    JSONArray jsonArray = new JSONArray(data);
                    ArrayList<SearchLive> searchLives = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject mJSONObject = jsonArray.getJSONObject(i);

                        String name = mJSONObject.getString("name");
                        // The id is read both as text and, for SearchLive, as an int. A
                        // non-numeric id throws, and the catch below dismisses the progress.
                        String id = mJSONObject.getString("id");

                        if (name != null && name.length() != 0) {
                            SearchLive search = new SearchLive(mJSONObject.getInt("id"), mJSONObject.getString("name"));
                            searchLives.add(search);

                            id_name_hashmap.put(name, id);
                        }
                    }


                    String final_productId = "";

                    // Matching order: an exact name match comes first. Otherwise, with several
                    // entries, it takes the first key contained in the item's name, in HashMap
                    // iteration order rather than list order; with exactly one entry, it takes
                    // that id whatever the name. For the name "Crystal Trophy Large" and keys
                    // "Crystal Trophy" and "Plaque", the exact lookup misses and the contains
                    // check picks "Crystal Trophy".
                    if (id_name_hashmap.size() > 0) {

                        // awardMementosModel must already be set; a null item throws and the catch
                        // dismisses the progress.
                        if (id_name_hashmap.containsKey(awardMementosModel.getModalName())) {
                            String idd = id_name_hashmap.get(awardMementosModel.getModalName());

                            if (idd != null) {
                                getProductDetail(idd,awardMementosModel);
                            } else {
                                dismissProgress();
                                Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                            }


                        } else if (id_name_hashmap.size() > 0) {

                            if (id_name_hashmap.size() != 1) {

                                for (Map.Entry<String, String> entry : id_name_hashmap.entrySet()) {
                                    System.out.println(entry.getKey() + " = " + entry.getValue());

                                    if (awardMementosModel.getModalName().contains(entry.getKey().toString())) {
                                        final_productId = entry.getValue();
                                        break;
                                    }
                                }

                                if (final_productId != null && !final_productId.isEmpty()) {
                                    getProductDetail(final_productId,awardMementosModel);
                                } else {
                                    dismissProgress();
                                    Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                ArrayList<String> listValues = new ArrayList<>(id_name_hashmap.values());
                                final_productId = listValues.get(0);

                                if (final_productId != null && !final_productId.isEmpty()) {
                                    getProductDetail(final_productId,awardMementosModel);
                                } else {
                                    dismissProgress();
                                    Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                }

                            }

                        }


                    } else {

                        // When no entry has a name, the flow ends with a toast.
                        dismissProgress();
                        Toast.makeText(this, "Product not found !", Toast.LENGTH_SHORT).show();

                    }


                } catch (Exception e) {

                    dismissProgress();//To stop progress bar in if exception occurs
                }

            }
        }
    }

    /**
     * Applies an overlay tint of the saved app colour, default "#2772ef", to the account
     * background drawable. An unparsable colour or a missing resource is swallowed.
     */
    public void setToolBarTheme() {
        try {

            Drawable account_bg = getResources().getDrawable(R.drawable.account_bg);
            int colorShadow = Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"));
            account_bg.setColorFilter(new PorterDuffColorFilter(colorShadow, PorterDuff.Mode.OVERLAY));
        } catch (Exception e) {
        }
    }


    /**
     * Pairs the unchecked and checked states with gray and, in turn, the saved app colour and the
     * saved transparent colour. An unparsable saved colour throws IllegalArgumentException out of
     * this method.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {

        int[][] states = new int[][]{new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };

        int[] colors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))
        };
        int[] transparentTint = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))
        };
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests the info pages only while Constant.INFO_PAGE_DATA is empty, so a filled cache skips
     * the request. When offline it only shows a toast.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(CategoryActivityAward.this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                new PostApi(this, "info_pages", this, getlanuage()).callPostApi(new URLS().INFO_PAGES, "");
            }
        } else
            Toast.makeText(CategoryActivityAward.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        if (referenceCategoryActivity == this) {
            referenceCategoryActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Dismisses the shared alert and resets the language flag and the default language preference
     * with synchronous commits. It then applies the stored language.
     */
    @Override
    public void onItemClick(int postion, String name, int qty) {
        alert.dismiss();
        getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
        getPreferences().edit().putString("default_lungage", "").commit();
        setLocaleByLanguageChange(getPreferences().getString("langauge", ""));
    }

    /**
     * On each ACTION_DOWN, hides the keyboard when the focused EditText is touched outside its
     * bounds. The event is always passed on, so the touched view still receives it.
     */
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
     * Compares the touch point with the view's rectangle in window coordinates. The bounds are
     * strict, so a touch exactly on an edge counts as outside; for an EditText at (0, 100) sized
     * 300 by 50, y = 150 hides the keyboard. Clearing focus on an outside touch is a side effect
     * of the check.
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
                // If touch point is inside view bounds, don't hide keyboard
                return false;
            } else {
                // If touch point is outside view bounds, it's safe to hide keyboard
                if (v != null) {
                    v.clearFocus();
                }
                return true;
            }
        }
        // If focused view is not an EditText, we don't need to hide the keyboard
        return false;
    }

    /**
     * A null token does nothing. HIDE_NOT_ALWAYS leaves in place a keyboard the user opened
     * explicitly.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
