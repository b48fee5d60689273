/*
 * Shows sipper bottle choices and opens the design screen for the one picked. onCreate picks one
 * of two modes from the "what_happen" extra. In "find_by_id" mode, progressLoadBottlesModels
 * fetches the models for a category id on a worker thread and fills listSipperBottles. Otherwise
 * it shows the child categories passed in the intent. getProductDetail posts a detail request
 * through PostApi, and onResponse receives the reply by method name. onResponse then fills prices
 * and variations on the sipperBottle field and starts CoverStyleActivitySipperBottle, so that
 * field must be set before the reply arrives.
 */
package com.galnotra.mobile.cover.photo.products.ShipperBottle;

import android.annotation.TargetApi;
import android.content.Context;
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
 * Receives network replies through onResponse, keyed by the method name given to PostApi, and
 * language picks through onItemClick.
 */
public class CategoryActivitySipperBottle extends BaseActivity implements OnItemClickListner {
    private RecyclerView recyclerView;
    @BindView(R.id.svHome)
    NestedScrollView svHome;
    private Customer customer = new Customer();
    private boolean isApiCalled = false;
    /**
     * Appended to on a worker thread by progressLoadBottlesModels and handed to
     * SipperBottleModelAdapter on the UI thread once the task reports success.
     */
    public ArrayList<SipperBottle> listSipperBottles = new ArrayList<>();
    /**
     * Mode read from the intent; only the exact value "find_by_id" selects the model download, and
     * any other value shows the passed child categories.
     */
    String what_happen;

    private SearchEditText search;
    /**
     * onItemClick dismisses this dialog, so it has to be assigned before an item click reaches
     * this activity.
     */
    public static AlertDialog alert;
    private InfoPageAdapter infoPageAdapter;
    private WebPagesAdapter webPageAdapter;
    private String customerId;
    /**
     * Cleared before each model load; onCreate reads the intent's child list into a local variable
     * of the same name, not into this field.
     */
    ArrayList<Childs2> list_childs = new ArrayList<>();

    /**
     * The bottle currently being resolved; getProductDetail and fetchDataFromCIYA_SHOP set it, and
     * onResponse reads it, writes prices and ids onto it and passes it to the next screen.
     */
    public SipperBottle sipperBottle;
    private SipperBottleAdapter adapter;
    private SipperBottleModelAdapter adapterModel;
    /**
     * Set by getProductDetail; the detail reply is acted on only while this is non-null.
     */
    public String mainProductId;
    /**
     * Static handle to the live instance, assigned in onCreate and cleared in onDestroy.
     */
    public static CategoryActivitySipperBottle referenceCategoryActivity;


    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        referenceCategoryActivity = CategoryActivitySipperBottle.this;
        setContentView(R.layout.activity_category_sipper_bottle);
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        // Every branch below must dismiss this indicator: the model task does it in onPostExecute,
        // displayCategoryBottles does it first thing, and an empty child list does it directly.
        showProgress("");

        // Any exception in mode selection is swallowed so the toolbar, bottom bar and search setup
        // below still run.
        try {
            //For Categories
            settvTitle(getIntent().getStringExtra("category_name"));
            what_happen =getIntent().getStringExtra("what_happen");
            if (what_happen.equals("find_by_id")){
                // A missing "category_id" extra defaults to 0, which is turned into the string "0"
                // and appended to the request URL.
                displayBottlesModels(String.valueOf(getIntent().getIntExtra("category_id",0)));
            }
            else {
                // Unchecked cast of the serialized extra; a null or empty list leaves the recycler
                // without an adapter.
                ArrayList<Childs2> list_childs = (ArrayList<Childs2>) getIntent().getSerializableExtra("child_list");
                if (list_childs!=null&&list_childs.size()>0){
                    for (int i=0; i<list_childs.size();i++){
                    }
                    displayCategoryBottles(list_childs);
                } else {
                    dismissProgress();
                }
            }

        }catch (Exception e){}
        hideSearchNotification();
        showBackButton();
        setBottomBar("account",svHome);

        // Starts the info pages request before the rest of the screen setup, without waiting for
        // its reply.
        infoPages();

        // Empty string when no customer id has been stored.
        customerId = getPreferences().getString("id", "");

        setToolBarTheme();
        setTheme();

        search = (SearchEditText) findViewById(R.id.query);
        // Clears focus so the search box does not take the keyboard as the screen opens.
        search.clearFocus();
        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
        });
    }
    /**
     * Shows the child categories in a one-column grid with 2 dp spacing, dismissing the progress
     * indicator before building the list.
     */
    public void displayCategoryBottles(ArrayList<Childs2> list) {
        try {
            dismissProgress();
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            adapter = new SipperBottleAdapter(this, list);

            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
            recyclerView.setLayoutManager(mLayoutManager);
            int space_count = 2;
            // dpToPx turns the 2 dp spacing into pixels for the current screen density before the
            // decoration uses it.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(space_count), true));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);

        }catch (Exception e){
        }
    }
    /**
     * Clears list_childs and starts the model download for the given id; the result arrives in
     * onPostExecute on the UI thread.
     */
    public void displayBottlesModels(String category_id) {
        list_childs.clear();
        // Running on THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
        // waiting in the default serial queue.
        new progressLoadBottlesModels(category_id).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    /**
     * Inner class, so it writes straight into the activity's listSipperBottles and can call its
     * view and progress methods.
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
        protected String doInBackground(String... params) {

            JSONObject JObject;
            try {
                // The id is appended directly to the base URL; for id 12 the request goes to
                // MAIN_URL_PRODUCT_CATEGORY followed by "12".
                String response =ServiceHelper.makeServiceCall(APIUrls.MAIN_URL_PRODUCT_CATEGORY+modelGroupId);

                // A null response counts as a failure before any JSON parsing.
                if (response == null)
                    return "failed";
                JObject = new JSONObject(response);

                String ResponseCode = JObject.getString("ResponseCode");
                String ResponseMessage = JObject.getString("ResponseMessage");

                // Both ResponseCode "1" and ResponseMessage "success" are required; any other pair
                // is a failure.
                if (!(ResponseCode.equals("1") && ResponseMessage.equals("success")))
                    return "failed";


            } catch (Exception e) {
                return "failed";
            }
            // A missing or mistyped key in any item throws and returns "failed", but items added
            // before that one stay in listSipperBottles.
            try {
                JSONArray Jarray = JObject.getJSONArray("data");
                // An empty data array still returns "success", which installs an adapter with
                // whatever the list already holds.
                if (Jarray != null && Jarray.length() > 0) {
                    for (int i = 0; i < Jarray.length(); i++) {
                        JSONObject json = Jarray.getJSONObject(i);
                        int model_id = json.getInt("model_id");
                        String name = json.getString("modalName");
                        String modal_code = json.getString("modal_code");
                        String n_modal_image = json.getString("n_modal_image");
                        String n_mask_image = json.getString("n_mask_image");
                        String n_new_modal_image = json.getString("n_new_modal_image");
                        String n_new_mask_image = json.getString("n_new_mask_image");
                        String n_mug_image = json.getString("n_mug_image");
                        String web_image = json.getString("web_image");
                        String description = json.getString("description");
                        String width = json.getString("width");
                        String height = json.getString("height");
                        String display_width = json.getString("display_width");
                        String display_height = json.getString("display_height");
                        String price = json.getString("price");
                        String dummy_price = json.getString("dummy_price");
                        int image_type = json.getInt("image_type");
                        int available_stock = json.getInt("available_stock");
                        String video_url = json.getString("video_url");

                        // Local variable that shadows the sipperBottle field; each parsed item
                        // gets its own instance.
                        SipperBottle sipperBottle = new SipperBottle();
                        sipperBottle.setModel_id(model_id);
                        sipperBottle.setModalName(name);
                        sipperBottle.setModal_code(modal_code);
                        sipperBottle.setN_modal_image(n_modal_image);
                        sipperBottle.setN_mask_image(n_mask_image);
                        sipperBottle.setN_new_modal_image(n_new_modal_image);
                        sipperBottle.setN_new_mask_image(n_new_mask_image);
                        sipperBottle.setN_mug_image(n_mug_image);
                        sipperBottle.setWeb_image(web_image);
                        sipperBottle.setDescription(description);
                        sipperBottle.setWidth(width);
                        sipperBottle.setHeight(height);
                        sipperBottle.setDisplay_width(display_width);
                        sipperBottle.setDisplay_height(display_height);
                        sipperBottle.setPrice(price);
                        sipperBottle.setDummy_price(dummy_price);
                        sipperBottle.setImage_type(image_type);
                        sipperBottle.setAvailable_stock(available_stock);
                        sipperBottle.setVideo_url(video_url);
                        // Each model starts collapsed in the list.
                        sipperBottle.setExpand(false);
                        listSipperBottles.add(sipperBottle);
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
            // Runs for both results, so the indicator shown in onCreate is always cleared here.
            dismissProgress();
            // On "failed" the progress indicator is cleared, a message shown, and the recycler keeps
            // whatever it showed before.
            if (result.equals("success")) {
                    try {
                        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
                        recyclerView.setVisibility(View.VISIBLE);
                        // The adapter gets the full accumulated list, a display label and this
                        // activity's class name as strings.
                        adapterModel = new SipperBottleModelAdapter(CategoryActivitySipperBottle.this, listSipperBottles, "Sipper Bottles","CategoryActivitySipperBottle");
                        GridLayoutManager mLayoutManager = new GridLayoutManager(CategoryActivitySipperBottle.this, 1);
                        recyclerView.setLayoutManager(mLayoutManager);
                        // Models use 4 dp spacing, while the category list uses 2 dp.
                        int space_count = 4;
                        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(space_count), true));
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(adapterModel);
                    }catch (Exception e){}
            } else {
                Toast.makeText(CategoryActivitySipperBottle.this, "Unable to load models !", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Stores the id and bottle for onResponse, then posts {"include": product_id} to PRODUCT_URL
     * with the stored currency text appended. For id "57" the body is {"include":"57"}, and the
     * reply comes back under "getProductDetail".
     */
    public void getProductDetail(String product_id,SipperBottle mSipperBottle) {
        mainProductId =product_id;
         this.sipperBottle = mSipperBottle;
        if (Utils.isInternetConnected(CategoryActivitySipperBottle.this)) {
            PostApi postApi = new PostApi(CategoryActivitySipperBottle.this, "getProductDetail", CategoryActivitySipperBottle.this,getlanuage());
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("include",product_id);
                postApi.callPostApi(new URLS().PRODUCT_URL + getPreferences().getString("Currency_text", ""), jsonObject.toString());
            } catch (Exception e) {
                // A failure while building or sending the request only clears the progress
                // indicator; no message is shown.
                dismissProgress();
            }
        } else {
            dismissProgress();
            Toast.makeText(CategoryActivitySipperBottle.this, R.string.internet_not_working,
                    Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Shows progress and resolves the bottle, using its model_id as the product id for the detail
     * request.
     */
    public void fetchDataFromCIYA_SHOP(String name,SipperBottle mSipperBottle) {

        this.sipperBottle = mSipperBottle;
        if (Utils.isInternetConnected(CategoryActivitySipperBottle.this)) {
            showProgress("");
            try {
// Without a bottle there is no id to request, so the user gets a message instead.
if (sipperBottle!=null){
    getProductDetail(String.valueOf(sipperBottle.getModel_id()),sipperBottle);
}
else {
    dismissProgress();
    Toast.makeText(CategoryActivitySipperBottle.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
}
            } catch (Exception e) {

            }
        } else {
            dismissProgress();
            Toast.makeText(CategoryActivitySipperBottle.this, R.string.internet_not_working,
                    Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Dispatches on methodName: only "getProductDetail" and "getCategoryListData" are handled
     * here, so replies such as "info_pages" pass through with no effect.
     */
    @Override
    public void onResponse(String resp, String methodName) {
        if (methodName.equals("getProductDetail")) {
            if (resp != null && resp.length() > 0) {
                try {
                    // The reply is a JSON array; its first element becomes the static
                    // Constant.CATEGORYDETAIL, replacing any earlier detail. An empty array throws
                    // and goes to the message fallback below.
                    JSONArray JObject = new JSONArray(resp);

                        Constant.CATEGORYDETAIL = new Gson().fromJson(JObject.get(0).toString(), new TypeToken<CategoryList>() {}.getType());
                        // Proceeds only if getProductDetail ran first and the detail parsed;
                        // otherwise the reply is dropped and only the final dismissProgress runs.
                        if(mainProductId!=null&&Constant.CATEGORYDETAIL!=null){
                                dismissProgress();
                                try{
                                    String priceSIMPLE=Constant.CATEGORYDETAIL.priceSIMPLE;
                                    String priceSIMPLESale=Constant.CATEGORYDETAIL.priceSIMPLESale;
                                    String priceEMBOSS=Constant.CATEGORYDETAIL.priceEMBOSS;
                                    String priceEMBOSSSale=Constant.CATEGORYDETAIL.priceEMBOSSSale;
                                    // With two or more variation ids, the first maps to "Emboss"
                                    // and the second to "Simple"; with one it maps to "Simple";
                                    // with none the bottle's map is left unchanged. For [101, 102]
                                    // the map becomes {Emboss=101, Simple=102}.
                                    if (Constant.CATEGORYDETAIL.variations!=null&&Constant.CATEGORYDETAIL.variations.size()>0){
                                        if (Constant.CATEGORYDETAIL.variations.size()>1){
                                            int emboss = Constant.CATEGORYDETAIL.variations.get(0);
                                            int simple = Constant.CATEGORYDETAIL.variations.get(1);
                                            HashMap<String, Integer> mappery = new HashMap<String, Integer>();
                                            mappery.clear();
                                            mappery.put("Emboss",emboss);
                                            mappery.put("Simple",simple);
                                            sipperBottle.setVariationsMap(mappery);
                                        }
                                      else {
                                            int simple = Constant.CATEGORYDETAIL.variations.get(0);
                                            HashMap<String, Integer> mappery = new HashMap<String, Integer>();
                                            mappery.clear();
                                            mappery.put("Simple",simple);
                                            sipperBottle.setVariationsMap(mappery);
                                        }

                                    }

                                    boolean is_on_sale = Constant.CATEGORYDETAIL.onSale;
                                    // Html.fromHtml removes the markup from priceHtml so the
                                    // remaining text can be split into prices.
                                    Spanned spanned = Html.fromHtml(Constant.CATEGORYDETAIL.priceHtml);
                                    if (spanned != null) {
                                        //if there is simple and embossed both prices
                                        if (spanned.length() > 10 && spanned.toString().contains("\u2013")) {
                                            String splitPrice_and_emboss_price = spanned.toString();
                                                // A currency symbol longer than one character makes
                                                // parseFloat throw. The catch below skips the
                                                // remaining price setup, shows a message and does
                                                // not open the next screen.
                                                String priceSplit[] = splitPrice_and_emboss_price.split("–");
                                                // Tracing "$199.00 – $249.00": the split gives
                                                // "$199.00 " and " $249.00"; the substrings give
                                                // "199.00 " and "249.00"; parseFloat ignores the
                                                // trailing space, so the two prices round to 199 and
                                                // 249.
                                                int size = priceSplit.length;
                                                if (size > 1) {
                                                    String priceSimple = priceSplit[0];
                                                    priceSimple = priceSimple.substring(1);// drop the leading currency character
                                                    String priceEmboss = priceSplit[1];
                                                    priceEmboss = priceEmboss.substring(2);// drop the leading space and currency character
                                                    // Math.round rounds halves up, so 199.50 becomes
                                                    // 200.
                                                    int simpleprice = Math.round(Float.parseFloat(priceSimple));
                                                    int embosprice = Math.round(Float.parseFloat(priceEmboss));
                                                    // The rounded simple price fills price, sale price
                                                    // and dummy price alike, and the emboss price goes
                                                    // to its own field.
                                                    sipperBottle.setPrice(String.valueOf(simpleprice));
                                                    sipperBottle.setSale_price(String.valueOf(simpleprice));
                                                    sipperBottle.setDummy_price(String.valueOf(simpleprice));
                                                    sipperBottle.setEmbossed_price(String.valueOf(embosprice));
                                                    // When on sale, the range values are overwritten
                                                    // with the unrounded priceSIMPLE, priceSIMPLESale,
                                                    // priceEMBOSS and priceEMBOSSSale strings from the
                                                    // detail.
                                                    if (is_on_sale) {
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
                                            // Short price text, or text without an en dash, is treated
                                            // as a single price, taken from the price and salePrice fields.
                                            sipperBottle.setPrice(Constant.CATEGORYDETAIL.price);
                                            // Both the sale price and the dummy price take
                                            // salePrice.
                                            sipperBottle.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                            sipperBottle.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                                            // The sale branch also sets the emboss prices here,
                                            // even though the price text held only one price.
                                            if (is_on_sale) {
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
                                        // Without price text, the sale flag is copied as is and
                                        // only the plain price fields are set.
                                        sipperBottle.setOnSale(is_on_sale);
                                        sipperBottle.setPrice(Constant.CATEGORYDETAIL.price);
                                        sipperBottle.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                        sipperBottle.setDummy_price(Constant.CATEGORYDETAIL.salePrice);

                                    }

                                }catch (Exception e){
                                    // Progress was already dismissed above, so returning here
                                    // leaves the user on this screen with only this message.
                                    Toast.makeText(getApplicationContext(), "Unable to read price !", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                        // Runs only after price parsing succeeded; the catch above
                                        // returns on a pricing failure. The variation is
                                        // reset to 0 and model_id is replaced with the product id
                                        // from the details.
                                        sipperBottle.setVariationID(0);
                                        sipperBottle.setModel_id(Constant.CATEGORYDETAIL.id);
                                        // The bottle travels as an intent extra, and its model
                                        // name becomes the next screen's title.
                                        Intent intent = new Intent(CategoryActivitySipperBottle.this, CoverStyleActivitySipperBottle.class);
                                        intent.putExtra("sipperBottle", sipperBottle);
                                        intent.putExtra("title", sipperBottle.getModalName());
                                        startActivity(intent);
                        }
                } catch (Exception e) {
                    // Fallback for an error reply: if the body is a JSON object, its "message"
                    // value is shown; otherwise nothing is shown.
                    try {
                        JSONObject jsonObject = new JSONObject(resp);

                        Toast.makeText(getApplicationContext(),
                                "" + jsonObject.get("message"), Toast.LENGTH_SHORT)
                                .show();
                    } catch (Exception e1) {

                    }
                }
                // Runs after success, after the price-failure message has not returned early, and
                // after parse errors alike.
                dismissProgress();
            }
        } else   if (methodName.equals("getCategoryListData")) {
            // Marks that a category list reply has arrived, whether or not it holds usable data.
            isApiCalled = true;
            if (resp != null && resp.length() > 0) {
                try {
                    HashMap<String, String> allProductsList = new HashMap<>();
                    allProductsList.clear();
                    JSONArray model = new JSONArray(resp);
                    List<SearchLive> listJsonDatas = new ArrayList<>();
                    for (int i = 0; i < model.length(); i++) {
                        JSONObject circle = model.getJSONObject(i);
                        String productname = circle.getString("name");
                        String productId = circle.getString("id");
                        if (productname != null && productname.length() != 0) {
                            SearchLive searchLive = new SearchLive(circle.getInt("id"), circle.getString("name"));
                            listJsonDatas.add(searchLive);
                            allProductsList.put(productname,productId);
                        }
                    }
                    String Product_id ="";
                    // Ids are chosen in this order: an exact match on the bottle's model name,
                    // then the only entry if there is just one, then the first key found inside
                    // the model name.
                    if (allProductsList!=null&&allProductsList.size()>0){

                        // Reads the sipperBottle field; if it was never set, the exception goes to
                        // the catch below, which only dismisses progress.
                        if (allProductsList.containsKey(sipperBottle.getModalName())){
                            Product_id = allProductsList.get(sipperBottle.getModalName());
                            if (Product_id!=null){
                                getProductDetail(Product_id,sipperBottle);
                            }
                            else {
                                dismissProgress();
                                Toast.makeText(CategoryActivitySipperBottle.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else if (allProductsList.size()>0) {
                            if (allProductsList.size()==1){
                                List<String> valueList = new ArrayList<>(allProductsList.values());
                                Product_id = valueList.get(0);
                                if (Product_id!=null&&!Product_id.isEmpty()){
                                    getProductDetail(Product_id,sipperBottle);
                                }else {
                                    dismissProgress();
                                    Toast.makeText(CategoryActivitySipperBottle.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                // HashMap iteration order is unspecified, so when several keys
                                // appear inside the model name, the one chosen does not follow the
                                // reply's order. For "Sipper Bottle Blue 750ml" with keys "Blue
                                // 750ml" and "Red", "Blue 750ml" is picked.
                                for (Map.Entry<String, String> product :allProductsList.entrySet()) {
                                    System.out.println(product.getKey() + " = " + product.getValue());
                                    if (sipperBottle.getModalName().contains(product.getKey().toString())) {
                                        Product_id = product.getValue();
                                        break;
                                    }
                                }
                                // Product_id is still "" when no key matched, which leads to the
                                // invalid id message.
                                if (Product_id!=null&&!Product_id.isEmpty()){
                                    getProductDetail(Product_id,sipperBottle);
                                }else {
                                    dismissProgress();
                                    Toast.makeText(CategoryActivitySipperBottle.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                    }
                    else {
                        dismissProgress();
                        Toast.makeText(CategoryActivitySipperBottle.this, "Product not found !", Toast.LENGTH_SHORT).show();

                    }

                } catch (Exception e) {
                    // A malformed reply clears progress without telling the user.
                    dismissProgress();
                }
            }
        }
    }

    /**
     * Tints the account_bg drawable with the stored app color, using "#2772ef" when none is
     * stored, in OVERLAY mode; a bad color string makes parseColor throw, which the catch
     * swallows.
     */
    public void setToolBarTheme() {
        try {
            getResources().getDrawable(R.drawable.account_bg).setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
            boolean is_greater_then_kitkat = Constant.IS_REWARD_POINT_ACTIVE;

        } catch (Exception e) {
        }
    }

    /**
     * Pairs the unchecked and checked states with colors: gray when unchecked, and the stored app
     * or transparent color when checked.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {

        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };

        int[] thumbColors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))

        };
        int[] trackColor = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))

        };
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests the info pages only while Constant.INFO_PAGE_DATA is still empty, and only when
     * online; offline it shows a message instead.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(CategoryActivitySipperBottle.this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                PostApi postApi = new PostApi(CategoryActivitySipperBottle.this, "info_pages", CategoryActivitySipperBottle.this,getlanuage());
                postApi.callPostApi(new URLS().INFO_PAGES, "");
            }
        } else {
            Toast.makeText(CategoryActivitySipperBottle.this, R.string.internet_not_working,
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Clears the static handle only if it still points to this instance, so a newer instance
        // that registered itself keeps its reference.
        if (referenceCategoryActivity == this) {
            referenceCategoryActivity = null;
        }
        super.onDestroy();
    }


    /**
     * Closes the language dialog, resets the stored site-language flag and default language, then
     * applies the language saved under "langauge". commit writes synchronously, so the reset is
     * stored before the locale changes.
     */
    @Override
    public void onItemClick(int position, String mCategory, int ID) {
        alert.dismiss();
        getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
        getPreferences().edit().putString("default_lungage", "").commit();
        setLocaleByLanguageChange(getPreferences().getString("langauge", ""));
    }

    /**
     * On each touch-down outside the focused text field, the keyboard is hidden; the event is
     * always passed on to normal dispatch.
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
     * Returns true, after clearing focus, only for a touch outside a focused EditText. With left
     * 20, top 300, width 200 and height 50, a touch at (100, 320) keeps focus and one at (100,
     * 400) hides the keyboard. The strict comparisons treat a touch exactly on an edge as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //get top/bottom/left/right screen location of the focused view.
            v.getLocationInWindow(leftTop);

            int left = leftTop[0], top = leftTop[1],
                    bottom = top + v.getHeight(), right = left + v.getWidth();
            //get coordinate value of the motion event.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;  // touched within the EditText region, do not hide.
            } else {
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * HIDE_NOT_ALWAYS hides the keyboard unless the user explicitly forced it open; a null token
     * does nothing.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
