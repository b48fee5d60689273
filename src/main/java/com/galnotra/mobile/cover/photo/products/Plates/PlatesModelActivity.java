/*
 * Shows the plate models of one group and turns a chosen model into a priced product before
 * opening CoverStyleActivityPlates. onCreate reads the group id and title from the intent and
 * starts progressLoadPlatesModels, which loads the models on a background thread into
 * listPlatessModel and, on success, attaches a PlatesModelAdapter whose filter the search box
 * drives. Pricing goes through PostApi: fetchDataFromCIYA_SHOP and getProductDetail store the
 * chosen Plates in PlatesModel, and onResponse fills that object's prices and variations from the
 * reply, which it keeps in Constant.CATEGORYDETAIL. A getCategoryListData reply is resolved to a
 * product id by name and fed back into getProductDetail.
 */
package com.galnotra.mobile.cover.photo.products.Plates;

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

public class PlatesModelActivity extends BaseActivity implements OnItemClickListner {
    private RecyclerView recyclerView;
    private TextView tvNoData;
    private SearchEditText search;
    private PlatesModelAdapter adapter;
    private String customerId;
    /**
     * Filled by progressLoadPlatesModels on a background thread, and handed to the adapter only in
     * onPostExecute, after the loop has finished; onCreate clears it before the task starts.
     */
    public ArrayList<Plates> listPlatessModel = new ArrayList<>();
    /**
     * Set by getProductDetail; onResponse applies a product detail reply only while this is
     * non-null.
     */
    public String mainProductId;
    private boolean isApiCalled = false;
    /**
     * The Plates being priced. onResponse writes prices, variations and a new model id into this
     * same object, then passes it on to CoverStyleActivityPlates.
     */
    public Plates PlatesModel;
    String title;
    /**
     * Read from the intent in onCreate under these same names.
     */
    String priceCiyaShop, SalesPriceCiyaShop;
    /**
     * Set in onCreate to the most recently created instance, and cleared when that instance is
     * destroyed.
     */
    public static PlatesModelActivity referencePlatesModelActivity;

    /**
     * Filled by ButterKnife.bind in onCreate through PlatesModelActivity_ViewBinding, then handed
     * to setBottomBar.
     */
    @BindView(R.id.svHome)
    NestedScrollView svHome;
    /**
     * onItemClick dismisses this dialog, so it has to be assigned before that callback runs.
     */
    public static AlertDialog alert;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        referencePlatesModelActivity = this;
        setContentView(R.layout.plates_model_activity);
        // Must come after setContentView, because the binding looks up svHome in the window's
        // decor view.
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();

        // This progress indicator is dismissed in progressLoadPlatesModels.onPostExecute, whether
        // the load succeeds or fails.
        showProgress("");
        tvNoData = (TextView) findViewById(R.id.tvNoData);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The list and the no-data text both start hidden; onPostExecute makes exactly one of them
        // visible.
        recyclerView.setVisibility(View.GONE);
        tvNoData.setVisibility(View.GONE);

        try {
            // A missing "id" extra turns into the group id "0" rather than failing.
            String PlatesGroupId = String.valueOf(getIntent().getIntExtra("id", 0));
            title = getIntent().getStringExtra("model");
            settvTitle(title);
            priceCiyaShop = getIntent().getStringExtra("priceCiyaShop");
            SalesPriceCiyaShop = getIntent().getStringExtra("SalesPriceCiyaShop");

            // Cleared before the load, so the background task appends its items to an empty list.
            listPlatessModel.clear();
            displayPlatesModels(PlatesGroupId);
        } catch (Exception e) {
        }
        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);
        infoPages();
        customerId = getPreferences().getString("id", "");
        setToolBarTheme();
        setTheme();
        search = (SearchEditText) findViewById(R.id.query);

        search.clearFocus();
        // String concatenation turns a missing "model" extra into the hint "Search for null".
        search.setHint("Search for " + title);

        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The adapter exists only after a successful load, so text typed before that, or
                // after a failed load, filters nothing.
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

    }


    /**
     * Runs on THREAD_POOL_EXECUTOR instead of the default serial executor, so this load does not
     * queue behind other AsyncTasks.
     */
    public void displayPlatesModels(String PlatesGroupId) {
        new progressLoadPlatesModels(PlatesGroupId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void setToolBarTheme() {
        try {
            Drawable imgIcon = getResources().getDrawable(R.drawable.account_bg);
            // A malformed stored APP_COLOR makes Color.parseColor throw, and the surrounding catch
            // swallows that.
            imgIcon.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
            boolean is_reward_point_active = Constant.IS_REWARD_POINT_ACTIVE;
        } catch (Exception e) {
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };
        int[] colors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))
        };
        int[] states_transparent = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))
        };
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance, created after this one, from being cleared
        // when this older one is destroyed.
        if (referencePlatesModelActivity == this) {
            referencePlatesModelActivity = null;
        }
        super.onDestroy();
    }


    /**
     * Sends the info_pages request only while Constant.INFO_PAGE_DATA is still empty, so once that
     * value is filled the call is skipped. The reply comes back through onResponse, which acts
     * only on getProductDetail and getCategoryListData.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(this)) {

            if (Constant.INFO_PAGE_DATA.equals("")) {
                PostApi postApi = new PostApi(this, "info_pages", this, getlanuage());
                postApi.callPostApi(new URLS().INFO_PAGES, "");
            }

        } else {

            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }


    /**
     * Handles a language choice. It wipes the local cart, recent items, wishlist and search
     * history, resets the stored site language flags, and then applies the language saved under
     * "langauge".
     */
    @Override
    public void onItemClick(int dialog, String menuitem, int pos) {

        alert.dismiss();
        cleardatabasedata();

        // commit writes synchronously, so both reset values are stored before
        // setLocaleByLanguageChange runs.
        getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
        getPreferences().edit().putString("default_lungage", "").commit();
        String key = getPreferences().getString("langauge", "");
        setLocaleByLanguageChange(key);

    }

    private void cleardatabasedata() {
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        databaseHelper.clearCart();
        databaseHelper.clearRecentItem();
        databaseHelper.clearWhishlist();
        databaseHelper.clearSearch();
    }


    /**
     * Records the id and the Plates object first, because onResponse reads both when the
     * "getProductDetail" reply arrives. The stored "Currency_text" is appended to the product URL.
     */
    public void getProductDetail(String id, Plates comeFrom) {
        mainProductId = id;
        PlatesModel = comeFrom;

        if (Utils.isInternetConnected(this)) {
            PostApi postApi = new PostApi(this, "getProductDetail", this, getlanuage());

            try {
                // The body is a JSON object holding only the id, so id "15" is sent as
                // {"include":"15"}.
                JSONObject jsonparams = new JSONObject();
                jsonparams.put("include", id);
                postApi.callPostApi(new URLS().PRODUCT_URL + getPreferences().getString("Currency_text", ""), jsonparams.toString());
            } catch (Exception e) {

                dismissProgress();
            }
        } else {
            // With no connection, the progress indicator the caller showed is dismissed here,
            // since no reply will come to dismiss it.
            dismissProgress();
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starting point for pricing a chosen model: it shows progress and requests the detail for the
     * model's model_id. A null model is reported as an invalid product id, and no request is sent.
     */
    public void fetchDataFromCIYA_SHOP(String compareTitle, Plates previousComeFrom) {
        PlatesModel = previousComeFrom;
        if (Utils.isInternetConnected(this)) {
            showProgress("");
            try {
                if (PlatesModel != null) {
                    // The progress shown above stays up until onResponse dismisses it or
                    // getProductDetail does so on failure.
                    getProductDetail(String.valueOf(PlatesModel.getModel_id()), PlatesModel);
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
     * Dispatches PostApi replies by methodName; any name other than the two handled here is
     * ignored.
     */
    @Override
    public void onResponse(String resp, String methodName) {
        if (methodName.equals("getProductDetail")) {
            // A null or empty reply skips the whole branch, including the dismissProgress at its
            // end.
            if (resp != null && resp.length() > 0) {
                try {
                    // The reply is an array. Its first element is parsed into CategoryList and
                    // kept in the shared static Constant.CATEGORYDETAIL, so each reply replaces
                    // whatever detail was stored before.
                    JSONArray jsonArray = new JSONArray(resp);
                    Gson gson = new Gson();
                    Constant.CATEGORYDETAIL = gson.fromJson(jsonArray.get(0).toString(), new TypeToken<CategoryList>() {
                    }.getType());
                    // The detail is copied into PlatesModel only after a request made through
                    // getProductDetail, which sets mainProductId; otherwise only the progress is
                    // dismissed at the end.
                    if (mainProductId != null) {
                        if (Constant.CATEGORYDETAIL != null) {
                            dismissProgress();
                            try {
                                // The sale figures are read up front but applied only when the
                                // detail is on sale.
                                String price = Constant.CATEGORYDETAIL.priceSIMPLE;
                                String salePrice = Constant.CATEGORYDETAIL.priceSIMPLESale;
                                String priceEMBOSS = Constant.CATEGORYDETAIL.priceEMBOSS;
                                String salePriceEMBOSS = Constant.CATEGORYDETAIL.priceEMBOSSSale;

                                {//start setting variation
                                    // Variation ids map to styles by position. With two or more,
                                    // index 0 is "Emboss" and index 1 is "Simple"; with one, it is
                                    // "Simple". For example, [501, 502] gives {Emboss=501,
                                    // Simple=502}. A null or empty list leaves the model's map
                                    // unchanged.
                                    if (Constant.CATEGORYDETAIL.variations != null && Constant.CATEGORYDETAIL.variations.size() > 0) {
                                        if (Constant.CATEGORYDETAIL.variations.size() > 1) {
                                            int embosVariationId = Constant.CATEGORYDETAIL.variations.get(0);
                                            int simpleVariationId = Constant.CATEGORYDETAIL.variations.get(1);
                                            HashMap<String, Integer> map = new HashMap<>();
                                            map.clear();
                                            map.put("Emboss", embosVariationId);
                                            map.put("Simple", simpleVariationId);
                                            PlatesModel.setVariationsMap(map);
                                        } else {
                                            int simpleVariationId = Constant.CATEGORYDETAIL.variations.get(0);
                                            HashMap<String, Integer> map = new HashMap<>();
                                            map.clear();
                                            map.put("Simple", simpleVariationId);
                                            PlatesModel.setVariationsMap(map);
                                        }
                                    }
                                }//end setting variation

                                boolean isOnSale = Constant.CATEGORYDETAIL.onSale;

                                // fromHtml strips the markup from priceHtml, so only the visible
                                // price text is examined below.
                                Spanned spannedText = Html.fromHtml(Constant.CATEGORYDETAIL.priceHtml);
                                if (spannedText != null) {
                                    String data = spannedText.toString();
                                    // Text longer than 10 characters that contains an en dash is
                                    // treated as a range split on it. The first part drops one leading character,
                                    // the second drops two. Example: "$299.50 – $349.00" splits
                                    // into "$299.50 " and " $349.00". These become "299.50 " and
                                    // "349.00", which Float.parseFloat trims and Math.round turns
                                    // into 300 and 349.
                                    if (data.length() > 10 && data.contains("–")) {
                                        String[] splitData = data.split("–");
                                        // Text with nothing after the en dash sets no prices here.
                                        if (splitData.length > 1) {
                                            String simplePrice = splitData[0].substring(1);
                                            String embosPrice = splitData[1].substring(2);

                                            // Leftover symbols or separators, as in "1,299.00",
                                            // make parseFloat throw. The catch below then shows a
                                            // toast and returns, leaving PlatesModel partly
                                            // updated and no screen opened.
                                            int simplePriceInt = Math.round(Float.parseFloat(simplePrice));
                                            int embosPriceInt = Math.round(Float.parseFloat(embosPrice));
                                            // The rounded first figure fills the price, the sale
                                            // price and the dummy price alike, and the second
                                            // figure becomes the embossed price. A sale then
                                            // overwrites all of these except the dummy price with
                                            // the detail's own figures.
                                            PlatesModel.setPrice(String.valueOf(simplePriceInt));
                                            PlatesModel.setSale_price(String.valueOf(simplePriceInt));
                                            PlatesModel.setDummy_price(String.valueOf(simplePriceInt));
                                            PlatesModel.setEmbossed_price(String.valueOf(embosPriceInt));

                                            if (isOnSale) {
                                                PlatesModel.setOnSale(true);
                                                PlatesModel.setPrice(String.valueOf(price));
                                                PlatesModel.setSale_price(String.valueOf(salePrice));
                                                PlatesModel.setEmbossed_price(String.valueOf(priceEMBOSS));
                                                PlatesModel.setSale_price_emboss(String.valueOf(salePriceEMBOSS));
                                            } else {
                                                PlatesModel.setOnSale(false);
                                            }

                                        }

                                    } else {
                                        // Short price text, or text without an en dash, means a
                                        // single price, so the detail's price and sale price are
                                        // taken as they are.
                                        PlatesModel.setPrice(Constant.CATEGORYDETAIL.price);
                                        PlatesModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                        PlatesModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);

                                        if (isOnSale) {
                                            PlatesModel.setOnSale(true);
                                            PlatesModel.setPrice(String.valueOf(price));
                                            PlatesModel.setSale_price(String.valueOf(salePrice));
                                            PlatesModel.setEmbossed_price(String.valueOf(priceEMBOSS));
                                            PlatesModel.setSale_price_emboss(String.valueOf(salePriceEMBOSS));
                                        } else {
                                            PlatesModel.setOnSale(false);
                                        }
                                    }
                                } else {
                                    // Without price text, the on-sale flag is copied as it is and
                                    // the plain price and sale price are used; no embossed price
                                    // is set.
                                    PlatesModel.setOnSale(isOnSale);
                                    PlatesModel.setPrice(Constant.CATEGORYDETAIL.price);
                                    PlatesModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                    PlatesModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                                }
                            } catch (Exception e) {
                                // The progress indicator was already dismissed before pricing, so
                                // returning here only skips opening the next screen.
                                Toast.makeText(getApplicationContext(), "Unable to read price !", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Reached only if price parsing succeeded; the try block above returns
                            // on a pricing failure. The model id is replaced by the
                            // detail's product id.
                            PlatesModel.setVariationID(0);
                            PlatesModel.setModel_id(Constant.CATEGORYDETAIL.id);

                            // The updated PlatesModel and the group title go in the intent, so the
                            // next screen receives the priced object.
                            Intent favourite = new Intent(this, CoverStyleActivityPlates.class);
                            favourite.putExtra("PlatesModel", PlatesModel);
                            favourite.putExtra("title", title);
                            startActivity(favourite);
                        }
                    }
                } catch (Exception e) {
                    // A reply that is not a JSON array is tried as an object, and its "message" is
                    // shown; if that also fails, nothing is shown.
                    try {
                        JSONObject jsonObject = new JSONObject(resp);
                        Toast.makeText(getApplicationContext(), jsonObject.get("message") + "", Toast.LENGTH_SHORT).show();
                    } catch (Exception ee) {
                    }
                }
                // Runs for every non-empty product detail reply, whether or not it parsed.
                dismissProgress();
            }
        } else if (methodName.equals("getCategoryListData")) {
            isApiCalled = true;
            if (resp != null && resp.length() > 0) {
                try {
                    // Builds a name-to-id map and skips entries with empty names; when a name
                    // repeats, the last id wins.
                    Map<String, String> map = new HashMap<>();
                    map.clear();
                    JSONArray jsonArray = new JSONArray(resp);
                    List<SearchLive> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String name = jsonObject.getString("name");
                        String catId = jsonObject.getString("id");
                        if (name != null && name.length() != 0) {
                            list.add(new SearchLive(jsonObject.getInt("id"), jsonObject.getString("name")));
                            map.put(name, catId);
                        }
                    }
                    if (map.size() > 0) {
                        // Ids are resolved in this order: an exact name match first, then the only
                        // entry when there is just one, then the first name contained in the model
                        // name, in HashMap iteration order, which is not fixed. For example, the
                        // model "Round Plate 10" with names {"Round Plate", "Square"} takes the id
                        // of "Round Plate".
                        if (map.containsKey(PlatesModel.getModalName())) {
                            String id = map.get(PlatesModel.getModalName());
                            if (id != null) {
                                getProductDetail(id, PlatesModel);
                            } else {
                                dismissProgress();
                                Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            if (map.size() > 0) {
                                if (map.size() == 1) {
                                    List<String> list1 = new ArrayList<>(map.values());
                                    String id = list1.get(0);
                                    if (id != null && !id.isEmpty()) {
                                        getProductDetail(id, PlatesModel);
                                    } else {
                                        dismissProgress();
                                        Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    String idTookOn = "";
                                    for (Map.Entry<String, String> entry : map.entrySet()) {
                                        System.out.println(entry.getKey() + " = " + entry.getValue());
                                        if (PlatesModel.getModalName().contains(entry.getKey().toString())) {
                                            idTookOn = entry.getValue();
                                            break;
                                        }
                                    }
                                    if (idTookOn != null && !idTookOn.isEmpty()) {
                                        getProductDetail(idTookOn, PlatesModel);
                                    } else {
                                        dismissProgress();
                                        Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    } else {
                        // A reply with no named entries gives a not-found message.
                        dismissProgress();
                        Toast.makeText(this, "Product not found !", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Malformed JSON, or an entry with no name or id, ends here with only the
                    // progress dismissed.
                    dismissProgress();
                }
            }
        }
    }


    /**
     * Loads one group's models off the main thread and reports "success" or "failed" to
     * onPostExecute, which runs on the main thread and shows either the list or the no-data text.
     */
    public class progressLoadPlatesModels extends AsyncTask<String, String, String> {

        public String modelGroupId;

        public progressLoadPlatesModels(String modelGroupId) {
            this.modelGroupId = modelGroupId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... args) {

            String jsonStr = null;
            try {
                // The group id is appended to the category URL as it is, so group "7" requests
                // MAIN_URL_PRODUCT_CATEGORY followed by "7".
                String url = APIUrls.MAIN_URL_PRODUCT_CATEGORY + modelGroupId;

                jsonStr = ServiceHelper.makeServiceCall(url);

                // A null body counts as failed, so the no-data text is shown.
                if (jsonStr == null) {
                    return "failed";
                }
            } catch (Exception e) {
                return "failed";
            }
            JSONObject jsonObj = null;
            try {
                jsonObj = new JSONObject(jsonStr);
                String response = jsonObj.getString("ResponseCode");
                String message = jsonObj.getString("ResponseMessage");
                // Only ResponseCode "1" together with ResponseMessage exactly "success" passes;
                // any other pair, or a missing key, counts as a failure.
                if (response.equals("1") && message.equals("success")) {
                } else {
                    return "failed";
                }
            } catch (Exception e) {
                return "failed";
            }
            try {
                JSONArray jsonArray = jsonObj.getJSONArray("data");
                // An empty data array skips the loop and still returns "success", so an empty list
                // is shown instead of the no-data text; an absent array throws and counts as a
                // failure.
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonData = jsonArray.getJSONObject(i);

                        // Every key read here must be present, because getInt and getString throw
                        // on a missing one. That makes the whole load fail, even though earlier
                        // items were already added to the list.
                        int model_id = jsonData.getInt("model_id");
                        String modalName = jsonData.getString("modalName");
                        String modal_code = jsonData.getString("modal_code");
                        String n_modal_image = jsonData.getString("n_modal_image");
                        String n_mask_image = jsonData.getString("n_mask_image");
                        String n_new_modal_image = jsonData.getString("n_new_modal_image");
                        String n_new_mask_image = jsonData.getString("n_new_mask_image");
                        // These two values are not stored, but reading them still makes a missing
                        // key fail the load.
                        jsonData.getString("n_mug_image");
                        jsonData.getString("web_image");
                        String description = jsonData.getString("description");
                        String width = jsonData.getString("width");
                        String height = jsonData.getString("height");
                        String display_width = jsonData.getString("display_width");
                        String display_height = jsonData.getString("display_height");
                        String price = jsonData.getString("price");
                        String dummy_price = jsonData.getString("dummy_price");
                        int image_type = jsonData.getInt("image_type");
                        int available_stock = jsonData.getInt("available_stock");
                        String video_url = jsonData.getString("video_url");

                        Plates objPlates = new Plates();

                        objPlates.setModel_id(model_id);
                        objPlates.setModalName(modalName);
                        objPlates.setModal_code(modal_code);
                        objPlates.setN_modal_image(n_modal_image);
                        objPlates.setN_mask_image(n_mask_image);
                        objPlates.setN_new_modal_image(n_new_modal_image);
                        objPlates.setN_new_mask_image(n_new_mask_image);
                        objPlates.setDescription(description);
                        objPlates.setWidth(width);
                        objPlates.setHeight(height);
                        objPlates.setDisplay_width(display_width);
                        objPlates.setDisplay_height(display_height);
                        objPlates.setPrice(price);
                        objPlates.setDummy_price(dummy_price);
                        objPlates.setImage_type(image_type);
                        objPlates.setAvailable_stock(available_stock);
                        objPlates.setVideo_url(video_url);
                        // Each new item starts collapsed.
                        objPlates.setExpand(false);

                        // Appended on the background thread; the adapter receives this list only
                        // in onPostExecute, after the loop ends.
                        listPlatessModel.add(objPlates);

                    }//for loop end here
                }
            } catch (Exception e) {
                try {
                    return "failed";

                } catch (Exception ee) {
                }
                return "failed";
            }

            return "success";
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            dismissProgress();
            // On success, the list gets a one-column grid with 4dp spacing, a default animator and
            // the new adapter.
            if (response.equals("success")) {
                try {
                    recyclerView.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    // The adapter gets this same list object, so its filter works over the loaded
                    // items; it also gets the title and the source name "PlatesModelActivity".
                    adapter = new PlatesModelAdapter(PlatesModelActivity.this, listPlatessModel, title, "PlatesModelActivity");
                    GridLayoutManager layoutManager = new GridLayoutManager(PlatesModelActivity.this, 1);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(4), true));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(adapter);
                } catch (Exception e) {
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

}
