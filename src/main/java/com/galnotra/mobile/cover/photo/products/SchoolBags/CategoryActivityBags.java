/*
 * Shows school bag entries in a single-column RecyclerView, chosen by the "what_happen" intent
 * extra. The "find_by_id" mode loads bag models for a group id on a background AsyncTask, and any
 * other mode lists the child categories passed in the intent. fetchDataFromCIYA_SHOP and
 * getProductDetail send a PostApi request whose reply comes back to onResponse under the tag
 * "getProductDetail". That handler parses the product into Constant.CATEGORYDETAIL, copies
 * variation ids and prices into bagModel and opens CoverStyleActivityBags. A "getCategoryListData"
 * reply maps category names to ids and picks one id to request details for. Touches outside a
 * focused EditText hide the soft keyboard.
 */
package com.galnotra.mobile.cover.photo.products.SchoolBags;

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

public class CategoryActivityBags extends BaseActivity implements OnItemClickListner {

    /**
     * Intent extra read in onCreate that picks the mode: "find_by_id" loads models by group id,
     * and any other value shows the passed child list.
     */
    String what_happen;
    @BindView(R.id.svHome)
    NestedScrollView svHome;

    /**
     * Shared by both display paths; whichever path runs last sets its adapter and layout on this
     * view.
     */
    private RecyclerView recyclerView;
    private SearchEditText search;
    /**
     * Adapter for the child-category list built in displayCategoryBags.
     */
    private BagsAdapter adapter;
    /**
     * Adapter for the bag models built in onPostExecute once a load succeeds.
     */
    private BagsModelAdapter adapterModel;
    private WebPagesAdapter webPageAdapter;
    private InfoPageAdapter infoPageAdapter;
    private Customer customer = new Customer();
    private String customerId;
    private boolean isApiCalled = false;
    /**
     * Filled from the background thread in doInBackground and handed to BagsModelAdapter on the UI
     * thread; this class only ever appends entries to it.
     */
    public ArrayList<Bags> listBagsModel = new ArrayList<>();
    /**
     * Points at the most recently created instance. It is replaced on every onCreate and cleared when that instance is destroyed.
     */
    public static CategoryActivityBags referenceCategoryActivity;
    /**
     * Product id most recently passed to getProductDetail; onResponse only continues to the next
     * screen while this is non-null.
     */
    public String mainProductId;
    /**
     * Static dialog that onItemClick dismisses without a null check, so it must be assigned before
     * any item click reaches this activity.
     */
    public static AlertDialog alert;
    /**
     * Model that onResponse fills with variation ids and prices and then sends to
     * CoverStyleActivityBags; getProductDetail and fetchDataFromCIYA_SHOP set it before the
     * request goes out.
     */
    public Bags bagModel;
    /**
     * Cleared by displayBagsModels; onCreate declares a local list with the same name that hides
     * this field.
     */
    ArrayList<Childs2> list_childs = new ArrayList<>();

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before anything else so the static reference points at this instance for its
        // whole lifetime.
        referenceCategoryActivity = this;
        setContentView(R.layout.activity_category_bags);
        // Has to run after setContentView, because binding looks up svHome in the view tree that
        // call inflates.
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        // Progress is dismissed by whichever branch runs: onPostExecute for "find_by_id",
        // displayCategoryBags for a non-empty list, and directly below for an empty or missing
        // list.
        showProgress("");
        try {
            settvTitle(getIntent().getStringExtra("category_name"));
            what_happen = getIntent().getStringExtra("what_happen");
            // The group id defaults to 0 when absent; for example an id of 12 becomes "12" and is
            // appended to the category URL by the background task.
            if (what_happen.equals("find_by_id")) {
                int modelGroup_id = getIntent().getIntExtra("category_id", 0);
                displayBagsModels(String.valueOf(modelGroup_id));
            }
            else {
                // Unchecked cast: the extra must be a serialized ArrayList of Childs2, otherwise
                // the cast throws and the empty catch below takes over.
                ArrayList<Childs2> list_childs = (ArrayList<Childs2>) getIntent().getSerializableExtra("child_list");
                if (list_childs != null && list_childs.size() > 0) {
                    for (int i = 0; i < list_childs.size(); i++) {
                    }
                    displayCategoryBags(list_childs);
                } else {
                    dismissProgress();
                }
            }
        } catch (Exception ex) {

        }
        hideSearchNotification();
        showBackButton();
        setBottomBar("account",svHome);
        // Sends the info-pages request only when Constant.INFO_PAGE_DATA is still empty, so the
        // request is skipped once that data is filled.
        infoPages();
        // Customer id from preferences; it is an empty string when no "id" is stored.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Single-column grid with 2dp spacing that includes the outer edges; progress is dismissed
     * first, so it is already closed even if view setup throws and the catch swallows the error.
     */
    public void displayCategoryBags(ArrayList<Childs2> list_childs) {

        try {
            dismissProgress();

            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

            adapter = new BagsAdapter(CategoryActivityBags.this, list_childs);
            int spanCount = 1;
            int spacing = dpToPx(2);
            boolean includeEdge = true;
            GridLayoutManager lLayout = new GridLayoutManager(CategoryActivityBags.this, spanCount);
            recyclerView.setLayoutManager(lLayout);
            // RecyclerView keeps every added decoration, so calling this method again on the same
            // view adds the spacing a second time.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        }catch (Exception ex){
        }
    }

    /**
     * Runs the task on THREAD_POOL_EXECUTOR so it starts at once instead of queuing behind other
     * AsyncTasks on the default serial executor.
     */
    public void displayBagsModels(String modelGroupId) {
        list_childs.clear();
        new progressLoadBagsModels(modelGroupId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Stores the id and model for onResponse, then posts {"include": id} to the product URL with
     * the saved "Currency_text" appended; the reply arrives in onResponse tagged
     * "getProductDetail". This method does not show progress itself but dismisses it on failure or
     * when offline.
     */
    public void getProductDetail(String mainProductId,Bags bagModel) {
        this.mainProductId = mainProductId;
        this.bagModel=bagModel;
        if (Utils.isInternetConnected(CategoryActivityBags.this)) {
            PostApi postApi = new PostApi(CategoryActivityBags.this, "getProductDetail", CategoryActivityBags.this, getlanuage());
            try {
                JSONObject json = new JSONObject();
                json.put("include", mainProductId);
                postApi.callPostApi(new URLS().PRODUCT_URL + getPreferences().getString("Currency_text", ""), json.toString());
            } catch (Exception e) {
                dismissProgress();
            }
        } else {
            dismissProgress();
            Toast.makeText(CategoryActivityBags.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Shows progress and requests details using bagModel.getModel_id(); for example a model_id of
     * 57 is sent as "57". A null model dismisses progress and shows "Invalid product Id !"
     * instead.
     */
    public void fetchDataFromCIYA_SHOP(String productId, Bags bagModel) {
        this.bagModel=bagModel;
        if (Utils.isInternetConnected(this)) {
            showProgress("");
            try {
                if (bagModel!= null) {
                    this.getProductDetail(String.valueOf(bagModel.getModel_id()),this.bagModel);
                }
                else {
                    dismissProgress();
                    Toast.makeText(this,"Invalid product Id !", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {

            }
        } else {
            dismissProgress();
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Tints the account_bg drawable with the stored APP_COLOR in OVERLAY mode, falling back to
     * "#2772ef"; a color string that cannot be parsed throws and is swallowed.
     */
    public void setToolBarTheme() {
        try {
            Drawable account_bg = getResources().getDrawable(R.drawable.account_bg);
            account_bg.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
            if (Constant.IS_REWARD_POINT_ACTIVE) {
            }
        } catch (Exception ex) {

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked},  // checked
        };

        // Entries pair with the states array by index: gray for unchecked and the stored app color
        // for checked.
        int[] color = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))
        };

        int[] colorTrans = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))
        };

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The request tag is "info_pages"; when there is no connection only a toast is shown and
     * nothing is retried.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(CategoryActivityBags.this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                new PostApi(this, "info_pages", this, getlanuage()).callPostApi(new URLS().INFO_PAGES, "");
            }
        } else {
            Toast.makeText(CategoryActivityBags.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches the bag models for one group id off the UI thread and reports "success" or "failed"
     * to onPostExecute, which runs on the UI thread.
     */
    public class progressLoadBagsModels extends AsyncTask<String, String, String> {
        public String modelGroupId;

        public progressLoadBagsModels(String modelGroupId) {
            this.modelGroupId = modelGroupId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                // Making a request to url and getting response
                String jsonStr = ServiceHelper.makeServiceCall(APIUrls.MAIN_URL_PRODUCT_CATEGORY + modelGroupId);
                // A null response counts as failed.
                if (jsonStr == null) {
                    return "failed";
                } else {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(jsonStr);
                        String ResponseCode = jsonObject.getString("ResponseCode");
                        String ResponseMessage = jsonObject.getString("ResponseMessage");

                        // Only ResponseCode "1" together with ResponseMessage "success" goes on; a
                        // missing key makes getString throw, which also yields "failed".
                        if (ResponseCode.equals("1") && ResponseMessage.equals("success")) {

                        } else {
                            return "failed";
                        }
                    } catch (Exception ex) {
                        return "failed";
                    }
                    try {
                        // A missing "data" key throws and gives "failed", while an empty array
                        // still gives "success" with nothing added.
                        JSONArray bagsModelsJsonArray = jsonObject.getJSONArray("data");
                        if (bagsModelsJsonArray != null && bagsModelsJsonArray.length() > 0) {
                            for (int i = 0; i < bagsModelsJsonArray.length(); i++) {
                                // Every listed key must be present in each item; a missing key
                                // throws and turns the whole load into "failed", but the items
                                // before it stay appended to listBagsModel.
                                JSONObject catObj = bagsModelsJsonArray.getJSONObject(i);
                                int model_id = catObj.getInt("model_id");
                                String modalName = catObj.getString("modalName");
                                String modal_code = catObj.getString("modal_code");
                                String n_modal_image = catObj.getString("n_modal_image");
                                String n_mask_image = catObj.getString("n_mask_image");
                                String n_new_modal_image = catObj.getString("n_new_modal_image");
                                String n_new_mask_image = catObj.getString("n_new_mask_image");
                                String n_mug_image = catObj.getString("n_mug_image");
                                String web_image = catObj.getString("web_image");
                                String description = catObj.getString("description");
                                String width = catObj.getString("width");
                                String height = catObj.getString("height");
                                String display_width = catObj.getString("display_width");
                                String display_height = catObj.getString("display_height");
                                String price = catObj.getString("price");
                                String dummy_price = catObj.getString("dummy_price");
                                int image_type = catObj.getInt("image_type");
                                int available_stock = catObj.getInt("available_stock");
                                String video_url = catObj.getString("video_url");

                                Bags modelBags = new Bags();
                                modelBags.setModel_id(model_id);
                                modelBags.setModalName(modalName);
                                modelBags.setModal_code(modal_code);
                                modelBags.setN_modal_image(n_modal_image);
                                modelBags.setN_mask_image(n_mask_image);
                                modelBags.setN_new_modal_image(n_new_modal_image);
                                modelBags.setN_new_mask_image(n_new_mask_image);
                                modelBags.setN_mug_image(n_mug_image);
                                modelBags.setWeb_image(web_image);
                                modelBags.setDescription(description);
                                modelBags.setWidth(width);
                                modelBags.setHeight(height);
                                modelBags.setDisplay_width(display_width);
                                modelBags.setDisplay_height(display_height);
                                modelBags.setPrice(price);
                                modelBags.setDummy_price(dummy_price);
                                modelBags.setImage_type(image_type);
                                modelBags.setAvailable_stock(available_stock);
                                modelBags.setVideo_url(video_url);
                                // Every model starts collapsed.
                                modelBags.setExpand(false);

                                // Written from the worker thread; AsyncTask runs onPostExecute
                                // after doInBackground returns, so the UI reads the list only
                                // after this loop has finished.
                                listBagsModel.add(modelBags);
                            }
                        }


                        return "success";
                    } catch (Exception ex) {
                        try {
                            return "failed";
                        } catch (Exception e) {
                            return "failed";
                        }
                    }

                }
            } catch (Exception ex) {
                return "failed";
            }
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            // Progress is dismissed for both results. On "failed" a message is shown.
            dismissProgress();

            // onPostExecute receives only the two strings returned above, so this check decides
            // between showing the list and the toast.
            if (result.equals("success")) {
                try {
                    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
                    recyclerView.setVisibility(View.VISIBLE);
                    // The two string arguments are passed to the adapter exactly as written.
                    adapterModel = new BagsModelAdapter(CategoryActivityBags.this, listBagsModel, "School Bags",  "CategoryActivityBags");
                    GridLayoutManager lLayout = new GridLayoutManager(CategoryActivityBags.this, 1);
                    recyclerView.setLayoutManager(lLayout);
                    // Uses 4dp spacing in a single column, unlike the 2dp spacing of the
                    // child-category list.
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(4), true));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(adapterModel);
                }catch (Exception ex){
                }
            } else {
                Toast.makeText(CategoryActivityBags.this, "Unable to load models !", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only when it still points here, so destroying an older
        // instance does not drop the reference to a newer one.
        if (referenceCategoryActivity == this) {
            referenceCategoryActivity = null;
        }
        super.onDestroy();
    }


    @Override
    public void onResponse(String result, String tag_json_obj) {
        // Replies are told apart by the tag passed to PostApi; this branch answers
        // getProductDetail.
        if (tag_json_obj.equals("getProductDetail")) {
            if (result != null && result.length() > 0) {
                try {
                    // The reply must be a JSON array whose first element is the product. An empty
                    // array makes get(0) throw, and an object reply fails the array parse; both
                    // cases go to the catch, which shows that object's "message".
                    JSONArray jsonArray=new JSONArray(result);
                    Constant.CATEGORYDETAIL = new Gson().fromJson(jsonArray.get(0).toString(), new TypeToken<CategoryList>() {
                    }.getType());
                    // If either value is null nothing opens, and progress is still dismissed after
                    // this block.
                    if (mainProductId != null && Constant.CATEGORYDETAIL != null) {
                        dismissProgress();
                        try {
                            String priceSIMPLE = Constant.CATEGORYDETAIL.priceSIMPLE;
                            String priceSIMPLESale = Constant.CATEGORYDETAIL.priceSIMPLESale;
                            String priceEMBOSS = Constant.CATEGORYDETAIL.priceEMBOSS;
                            String priceEMBOSSSale = Constant.CATEGORYDETAIL.priceEMBOSSSale;
                            // With two or more variations the first id is stored as "Emboss" and
                            // the second as "Simple", and any further ids are ignored; with
                            // exactly one, it is stored as "Simple".
                            if (Constant.CATEGORYDETAIL.variations != null && Constant.CATEGORYDETAIL.variations.size() > 0) {
                                if (Constant.CATEGORYDETAIL.variations.size() > 1) {
                                    int idEmboss = Constant.CATEGORYDETAIL.variations.get(0);
                                    int idSimple = Constant.CATEGORYDETAIL.variations.get(1);
                                    HashMap<String, Integer> variations = new HashMap<String, Integer>();
                                    variations.clear();
                                    variations.put("Emboss", idEmboss);
                                    variations.put("Simple", idSimple);
                                    bagModel.setVariationsMap(variations);
                                }
                                else {
                                    int idSimple = Constant.CATEGORYDETAIL.variations.get(0);

                                    HashMap<String, Integer> variations = new HashMap<String, Integer>();
                                    variations.clear();
                                    variations.put("Simple", idSimple);
                                    bagModel.setVariationsMap(variations);
                                }
                            }
                            boolean onSale = Constant.CATEGORYDETAIL.onSale;
                            Spanned beautifyFormatTxt = Html.fromHtml(Constant.CATEGORYDETAIL.priceHtml);
                            if (beautifyFormatTxt != null) {
                                // A rendered price longer than 10 characters that contains an en
                                // dash is read as a range. For example "$299.00 – $399.00" splits
                                // into "$299.00 " and " $399.00"; substring(1) gives "299.00 ",
                                // which parses to 299, and substring(2) gives "399.00", which
                                // parses to 399.
                                if (beautifyFormatTxt.length() > 10 && beautifyFormatTxt.toString().contains("\u2013")) {
                                    String inputText = beautifyFormatTxt.toString();
                                    String[] array_priceHtml = inputText.split("–");
                                    if (array_priceHtml.length > 1) {
                                        String regularPriceString = array_priceHtml[0].substring(1);
                                        String embossedPriceString = array_priceHtml[1].substring(2);
                                        // Values are rounded to whole numbers, so 299.5 becomes
                                        // 300.
                                        int regularPrice = Math.round(Float.parseFloat(regularPriceString));
                                        int embossedPrice = Math.round(Float.parseFloat(embossedPriceString));
                                        bagModel.setPrice(String.valueOf(regularPrice));
                                        bagModel.setSale_price(String.valueOf(regularPrice));
                                        bagModel.setDummy_price(String.valueOf(regularPrice));
                                        bagModel.setEmbossed_price(String.valueOf(embossedPrice));
                                        // On sale, the range values set just above are replaced by
                                        // the four CATEGORYDETAIL price fields; the dummy price
                                        // keeps the regular value.
                                        if (onSale) {
                                            bagModel.setOnSale(true);
                                            bagModel.setPrice(String.valueOf(priceSIMPLE));
                                            bagModel.setSale_price(String.valueOf(priceSIMPLESale));
                                            bagModel.setEmbossed_price(String.valueOf(priceEMBOSS));
                                            bagModel.setSale_price_emboss(String.valueOf(priceEMBOSSSale));
                                        }
                                        else {
                                            bagModel.setOnSale(false);
                                        }
                                    }

                                }
                                else {
                                    bagModel.setPrice(Constant.CATEGORYDETAIL.price);
                                    bagModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                    bagModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                                    if (onSale) {
                                        bagModel.setOnSale(true);
                                        bagModel.setPrice(String.valueOf(priceSIMPLE));
                                        bagModel.setSale_price(String.valueOf(priceSIMPLESale));
                                        bagModel.setEmbossed_price(String.valueOf(priceEMBOSS));
                                        bagModel.setSale_price_emboss(String.valueOf(priceEMBOSSSale));
                                    }
                                    else {
                                        bagModel.setOnSale(false);
                                    }
                                }
                            }
                            else {
                                // Used only when the rendered text is null: the sale flag and
                                // prices are copied as they are, without the emboss fields.
                                bagModel.setOnSale(onSale);
                                bagModel.setPrice(Constant.CATEGORYDETAIL.price);
                                bagModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                bagModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                            }
                        }catch (Exception ex){
                            // Progress was already dismissed before price handling, so returning
                            // here leaves the screen idle with the toast.
                            Toast.makeText(getApplicationContext(), "Unable to read price !", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Runs only after price handling succeeded, since that catch shows a
                        // message and returns. The model id is replaced by the id from the response before the
                        // next screen opens.
                        bagModel.setVariationID(0);
                        bagModel.setModel_id(Constant.CATEGORYDETAIL.id);
                        // Opens the cover style screen with the updated model and its name as the
                        // title.
                        Intent intent = new Intent(this, CoverStyleActivityBags.class);
                        intent.putExtra("bagModel", bagModel);
                        intent.putExtra("title", bagModel.getModalName());
                        startActivity(intent);
                    }
                }
                catch (Exception ex) {
                    try {
                        // Reached when the reply is not a usable product array; if it is an
                        // object, its "message" value is shown, and any other failure is ignored.
                        JSONObject jsonObject = new JSONObject(result);
                        Toast.makeText(getApplicationContext(), "" + jsonObject.get("message"), Toast.LENGTH_SHORT).show();
                    }catch (Exception ex1){
                    }
                }
                // Runs after every non-empty getProductDetail reply, whatever path was taken
                // above.
                dismissProgress();
            }

        }
        else if (tag_json_obj.equals("getCategoryListData")) {
            // Set as soon as a category list reply arrives, before the result is checked.
            isApiCalled = true;
                if (result != null && result.length() > 0) {
                    try {
                        // Maps category name to id, skipping empty names; when two entries share a
                        // name, the later id wins.
                        HashMap<String, String> hashmap_categories = new HashMap<>();
                        hashmap_categories.clear();
                        JSONArray categorylistArray = new JSONArray(result);
                        List<SearchLive> list = new ArrayList<>();
                        for (int i = 0; i < categorylistArray.length(); i++) {
                            JSONObject catObj = categorylistArray.getJSONObject(i);
                            String title = catObj.getString("name");
                            String id = catObj.getString("id");
                            if (title != null && title.length() != 0) {
                                list.add(new SearchLive(catObj.getInt("id"), catObj.getString("name")));
                                hashmap_categories.put(title,id);
                            }
                        }
                        String productFoundID = "";

                        // An id is chosen in this order: an exact match with the model name, else
                        // the only entry when there is one, else the first name contained in the
                        // model name. bagModel must be set, since a null model throws into the
                        // catch, which dismisses progress.
                        if (hashmap_categories.size() > 0) {
                            boolean hasProductId = hashmap_categories.containsKey(bagModel.getModalName());
                            if (hasProductId) {
                                productFoundID = hashmap_categories.get(bagModel.getModalName());
                                if (productFoundID != null) {
                                    getProductDetail(productFoundID, bagModel);

                                }
                                else {
                                    dismissProgress();
                                    Toast.makeText(CategoryActivityBags.this,"Invalid product Id !", Toast.LENGTH_SHORT).show();
                                }
                            }
                            else {
                                if (hashmap_categories.size() > 0) {
                                    if (hashmap_categories.size() == 1) {
                                        List<String> mapKeysAsList = new ArrayList<>(hashmap_categories.values());
                                        productFoundID = mapKeysAsList.get(0);
                                        if (productFoundID != null  && !productFoundID.isEmpty()) {
                                            getProductDetail(productFoundID, bagModel);
                                        }
                                        else {
                                            dismissProgress();
                                            Toast.makeText(CategoryActivityBags.this,"Invalid product Id !", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    else { // Iterating through HashMap entries (Key-Value pairs)

                                            // HashMap iteration order is unspecified, so when
                                            // several names are contained in the model name, which
                                            // one wins is not defined. For example, the model
                                            // "Blue Bag Large" matches the key "Bag".
                                            for (Map.Entry mapElement : hashmap_categories.entrySet()) {
                                                System.out.println(mapElement.getKey() + " = " + mapElement.getValue());
                                                if (bagModel.getModalName().contains(mapElement.getKey().toString())) {
                                                    productFoundID = (String) mapElement.getValue();
                                                    break;
                                                }
                                            }

                                            if (productFoundID != null && !productFoundID.isEmpty()) {
                                                getProductDetail(productFoundID, bagModel);
                                            }
                                            else {
                                                dismissProgress();
                                                Toast.makeText(CategoryActivityBags.this,"Invalid product Id !", Toast.LENGTH_SHORT).show();
                                            }
                                    }
                                }
                            }
                        }
                        else {
                            // No category with a non-empty name came back.
                            dismissProgress();
                            Toast.makeText(CategoryActivityBags.this,"Product not found !", Toast.LENGTH_SHORT).show();
                        }

                    }
                    catch (Exception ex) {
                        dismissProgress();
                    }
                }
        }
    }

    /**
     * Closes the language dialog, resets the stored language flags and applies the saved
     * "langauge" value; the preference keys are used exactly as spelled.
     */
    @Override
    public void onItemClick(int position, String currency, int caseval) {
        alert.dismiss();
        getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
        getPreferences().edit().putString("default_lungage", "").commit();
        setLocaleByLanguageChange(getPreferences().getString("langauge", ""));
    }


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
     * Compares the touch with the view's window location using strict bounds, so a touch on the
     * edge counts as outside. For example, a view at left 20 and top 100 that is 200 wide and 40
     * high keeps focus for 20<x<220 and 100<y<140, so a tap at (230,120) hides the keyboard.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * A null token is skipped; HIDE_NOT_ALWAYS leaves the keyboard open when the user forced it to
     * show.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
