/*
 * Shows a one-column list of mouse pad entries, built either from child categories passed in the
 * launching Intent or from models loaded in the background by group id, and opens the cover-style
 * screen for a chosen model after fetching its product detail. A detail request from
 * getProductDetail, reached directly, through fetchDataFromCIYA_SHOP or through a category-name
 * lookup, stores the target id and model in fields. onResponse later reads those fields, fills
 * prices and variations from the shared Constant.CATEGORYDETAIL and starts
 * CoverStyleActivityMouse. A progress indicator shown in onCreate and before lookups is dismissed
 * as loads finish or fail. A public static reference exposes the live instance, and touch dispatch
 * hides the keyboard when a tap lands outside a focused text field.
 */
package com.galnotra.mobile.cover.photo.products.MousePad;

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
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * PostApi is built with this activity as its callback, and the names passed to it
 * ("getProductDetail", "info_pages") are the apiName values onResponse switches on.
 */
public class CategoryActivityMouse extends BaseActivity implements OnItemClickListner {

    /**
     * Set in onCreate to the latest instance and cleared in onDestroy while it still points here.
     */
    public static CategoryActivityMouse referenceCategoryActivity;
    /**
     * Model being priced. It is set before each detail request, filled in by onResponse and passed
     * to CoverStyleActivityMouse. The category-name branch also reads its modal name, so it must
     * be set before that response arrives.
     */
    public Mouse MouseModel;
    private RecyclerView recyclerView;
    private MouseAdapter adapter;
    private MouseModelAdapter adapterModel;
    /**
     * Id of the last detail request; onResponse only prices the model and moves to the next screen
     * while this is non-null.
     */
    public String mainProductId;
    /**
     * onItemClick dismisses this dialog with no null check, so it must be assigned before any
     * click is delivered.
     */
    public static AlertDialog alert;
    private Customer customer = new Customer();
    private String customerId;
    private WebPagesAdapter webPageAdapter;
    private InfoPageAdapter infoPageAdapter;
    private SearchEditText search;
    /**
     * Set to true as soon as a getCategoryListData response arrives, whatever its content.
     */
    private boolean isApiCalled = false;

    /**
     * Filled by progressLoadMouseModels on a worker thread and handed to MouseModelAdapter; the
     * task appends to it and nothing in this class clears it.
     */
    public ArrayList<Mouse> listMousePad = new ArrayList<>();


    @BindView(R.id.svHome)
    NestedScrollView svHome;

    ArrayList<Childs2> list_childs = new ArrayList<>();
    /**
     * Intent extra that picks the source: "find_by_id" loads models by category_id, and any other
     * value uses the passed child_list.
     */
    String what_happen;

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        referenceCategoryActivity = this;
        setContentView(R.layout.activity_category_mouse);
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        // This progress is dismissed by displayCategoryMouse, by the empty-list branch below or by
        // the model task's onPostExecute.
        showProgress("");
        try {
            settvTitle(getIntent().getStringExtra("category_name"));

            // A missing what_happen extra makes equals throw; the empty catch swallows it and
            // neither list is built.
            what_happen = getIntent().getStringExtra("what_happen");
            if (what_happen.equals("find_by_id")) {
                // category_id defaults to 0 when absent, so the request then asks for group "0".
                int catid = getIntent().getIntExtra("category_id", 0);
                displaymouseModels(String.valueOf(catid));
            } else {
                // child_list is read back as a Serializable ArrayList; a missing or empty list
                // only clears the progress.
                ArrayList<Childs2> list_childs = (ArrayList<Childs2>) getIntent().getSerializableExtra("child_list");
                if (list_childs != null && list_childs.size() > 0) {
                    for (int i = 0; i < list_childs.size(); i++) {
                    }
                    displayCategoryMouse(list_childs);
                } else {
                    dismissProgress();
                }
            }

        } catch (Exception exception) {
        }
        // These calls sit outside the try, so they run even when the list setup above threw.
        hideSearchNotification();
        showBackButton();

        setBottomBar("account", svHome);

        infoPages();
        // customerId is an empty string when no id is stored.
        customerId = getPreferences().getString("id", "");
        setToolBarTheme();
        // setTheme parses the stored colors without a catch, so a malformed stored color would
        // throw out of onCreate.
        setTheme();
        search = (SearchEditText) findViewById(R.id.query);
        search.clearFocus();
        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable text) {

            }

            @Override
            public void beforeTextChanged(CharSequence text, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before,
                                      int count) {

            }
        });
    }

    /**
     * Dismisses the progress first, so it clears even when the view setup below throws into the
     * ignored catch; items go into a one-column grid with 2dp spacing.
     */
    public void displayCategoryMouse(ArrayList<Childs2> list_childs) {
        try {
            dismissProgress();
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

            adapter = new MouseAdapter(this, list_childs);
            GridLayoutManager listLayoutManager = new GridLayoutManager(this, 1);
            recyclerView.setLayoutManager(listLayoutManager);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(2), true));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        } catch (Exception ignored) {


        }

    }

    /**
     * Clears list_childs (not listMousePad) and starts the model download on the shared thread
     * pool, so it can run alongside other AsyncTasks instead of queuing behind them.
     */
    public void displaymouseModels(String modelGroupId) {
        list_childs.clear();
        new progressLoadMouseModels(modelGroupId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Records the id and model for onResponse, then posts {"include": id} to the product URL with
     * the stored Currency_text preference appended; the reply comes back with apiName
     * "getProductDetail". This method shows no progress itself. Offline, it clears the progress
     * and shows a toast instead.
     */
    public void getProductDetail(String id, Mouse model) {
        mainProductId = id;
        MouseModel = model;
        if (Utils.isInternetConnected(this)) {
            PostApi mPostCommentResponse = new PostApi(this, "getProductDetail", this, getlanuage());
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("include", id);
                mPostCommentResponse.callPostApi(new URLS().PRODUCT_URL + getPreferences().getString("Currency_text", ""), jsonObject.toString());
            } catch (Exception e) {
                dismissProgress();
            }

        } else {
            dismissProgress();
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    public void fetchDataFromCIYA_SHOP(String productId, Mouse model) {
        MouseModel = model;
        // The detail request uses the model's own id; productId is never read.
        if (Utils.isInternetConnected(this)) {
            showProgress("");
            try {

                // A null model stops here with a toast, since the request needs its model_id.
                if (model != null) {
                    getProductDetail(String.valueOf(MouseModel.getModel_id()), MouseModel);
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
     * Dispatches on apiName. A null or empty resultJson is ignored in both branches and leaves the
     * progress as it was.
     */
    @Override
    public void onResponse(String resultJson, String apiName) {

        if (apiName.equals("getProductDetail")) {
            if (resultJson != null && resultJson.length() > 0) {
                try {
                    // The detail reply is a JSON array. Only its first element is used, and it is
                    // stored globally in Constant.CATEGORYDETAIL rather than in a field.
                    JSONArray jsonArray = new JSONArray(resultJson);
                    Constant.CATEGORYDETAIL = new Gson().fromJson(jsonArray.get(0).toString(), new TypeToken<CategoryList>() {
                    }.getType());
                    // A null mainProductId or null detail skips pricing and navigation, and only
                    // the final dismissProgress runs.
                    if (mainProductId != null && Constant.CATEGORYDETAIL != null) {
                        dismissProgress();

                        try {
                            String price = Constant.CATEGORYDETAIL.priceSIMPLE;
                            String sale_price = Constant.CATEGORYDETAIL.priceSIMPLESale;
                            String emboss_price = Constant.CATEGORYDETAIL.priceEMBOSS;
                            String emboss_sale_price = Constant.CATEGORYDETAIL.priceEMBOSSSale;

                            // Variation ids map by position. With two or more, index 0 becomes
                            // "Emboss" and index 1 "Simple", and later entries are ignored. With
                            // one, it becomes "Simple". A null or empty list leaves the model's
                            // map unchanged.
                            if (Constant.CATEGORYDETAIL.variations != null && Constant.CATEGORYDETAIL.variations.size() > 0) {
                                if (Constant.CATEGORYDETAIL.variations.size() > 1) {
                                    int Emboss = Constant.CATEGORYDETAIL.variations.get(0);
                                    int Simple = Constant.CATEGORYDETAIL.variations.get(1);
                                    HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
                                    stringIntegerHashMap.clear();
                                    stringIntegerHashMap.put("Emboss", Emboss);
                                    stringIntegerHashMap.put("Simple", Simple);
                                    MouseModel.setVariationsMap(stringIntegerHashMap);
                                } else {
                                    int simple = Constant.CATEGORYDETAIL.variations.get(0);
                                    HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
                                    stringIntegerHashMap.clear();
                                    stringIntegerHashMap.put("Simple", simple);
                                    MouseModel.setVariationsMap(stringIntegerHashMap);
                                }
                            }

                            boolean is_on_sale = Constant.CATEGORYDETAIL.onSale;
                            String price_html = Constant.CATEGORYDETAIL.priceHtml;
                            // Html.fromHtml turns the price markup into displayed text, which the
                            // range check below inspects.
                            Spanned html = Html.fromHtml(price_html);
                            if (html != null) {
                                // Text longer than 10 characters with an en dash is read as a price
                                // range; other text is read as one price.
                                if (html.length() > 10 && html.toString().contains("\u2013")) {
                                    String text = html.toString();
                                    // a price range reads "<first> – <last>"
                                    String[] arrOfStr = text.split("–");
                                    // Text that ends right after the dash splits into one part,
                                    // because split drops trailing empty strings, and leaves the
                                    // model's prices unchanged.
                                    if (arrOfStr.length > 1) {
                                        // Drops one leading character of the first part and two of
                                        // the second (the space after the dash and one more).
                                        // Float.parseFloat trims the trailing space left on the
                                        // first part. For "#10.50 – #20.00": "10.50 " rounds to 11
                                        // and "20.00" to 20, giving price, sale and dummy 11 and
                                        // embossed 20.
                                        String first_val = arrOfStr[0].substring(1);
                                        String last_val = arrOfStr[1].substring(2);
                                        int first_val_int = Math.round(Float.parseFloat(first_val));
                                        int last_val_int = Math.round(Float.parseFloat(last_val));

                                        MouseModel.setPrice(String.valueOf(first_val_int));
                                        MouseModel.setSale_price(String.valueOf(first_val_int));
                                        MouseModel.setDummy_price(String.valueOf(first_val_int));
                                        MouseModel.setEmbossed_price(String.valueOf(last_val_int));

                                        // On sale, the range values are overwritten by the simple
                                        // and emboss list and sale prices, and the dummy price
                                        // keeps the range's first value. String.valueOf turns a
                                        // null field into the text "null".
                                        if (is_on_sale) {
                                            MouseModel.setOnSale(true);

                                            MouseModel.setPrice(String.valueOf(price));
                                            MouseModel.setSale_price(String.valueOf(sale_price));
                                            MouseModel.setEmbossed_price(String.valueOf(emboss_price));
                                            MouseModel.setSale_price_emboss(String.valueOf(emboss_sale_price));
                                        } else {
                                            MouseModel.setOnSale(false);
                                        }
                                    }
                                } else {
                                    // Single price: price comes from the detail's price, and sale
                                    // and dummy from salePrice. The on-sale override below matches
                                    // the range branch.
                                    MouseModel.setPrice(Constant.CATEGORYDETAIL.price);
                                    MouseModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                    MouseModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);

                                    if (is_on_sale) {
                                        MouseModel.setOnSale(true);

                                        MouseModel.setPrice(String.valueOf(price));
                                        MouseModel.setSale_price(String.valueOf(sale_price));
                                        MouseModel.setEmbossed_price(String.valueOf(emboss_price));
                                        MouseModel.setSale_price_emboss(String.valueOf(emboss_sale_price));
                                    } else {
                                        MouseModel.setOnSale(false);
                                    }
                                }
                            } else {
                                // With null markup, only the flat price fields and the on-sale
                                // flag are copied, and the simple and emboss prices are not
                                // applied.
                                MouseModel.setOnSale(is_on_sale);
                                MouseModel.setPrice(Constant.CATEGORYDETAIL.price);
                                MouseModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                MouseModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                            }

                        } catch (Exception ignored) {
                            // A parse error here, such as non-numeric range text, shows this toast
                            // and returns, which skips navigation. The progress was already
                            // dismissed above.
                            Toast.makeText(getApplicationContext(), "Unable to read price !", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Runs only after the price block above succeeded; it returns on a
                        // pricing failure, so the next screen gets fully updated prices.
                        MouseModel.setVariationID(0);
                        // The model id is replaced with the id from the detail reply before the
                        // model is passed on.
                        MouseModel.setModel_id(Constant.CATEGORYDETAIL.id);

                        // The updated model travels as the "MouseModel" extra and its name as the
                        // "title" extra.
                        Intent intent = new Intent(CategoryActivityMouse.this, CoverStyleActivityMouse.class);
                        intent.putExtra("MouseModel", MouseModel);
                        intent.putExtra("title", MouseModel.getModalName());
                        startActivity(intent);

                    }
                } catch (Exception e) {
                    // If the reply is not the expected array, it is reread as an object and its
                    // message field is toasted; if that also fails, nothing is shown.
                    try {
                        JSONObject obj = new JSONObject(resultJson);
                        Toast.makeText(getApplicationContext(), "" + obj.get("message"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e1) {

                    }
                }
                // Runs after both success and failure once a non-empty reply has arrived.
                dismissProgress();
            }
        } else if (apiName.equals("getCategoryListData")) {
            isApiCalled = true;
            if (resultJson != null && resultJson.length() > 0) {
                try {

                    // Maps each non-empty category name to its id, and a repeated name keeps the
                    // last id seen.
                    HashMap<String, String> categories = new HashMap<String, String>();
                    categories.clear();
                    JSONArray categories_jsonarray = new JSONArray(resultJson);
                    List<SearchLive> list = new ArrayList<>();
                    for (int i = 0; i < categories_jsonarray.length(); i++) {
                        JSONObject secObj = categories_jsonarray.getJSONObject(i);
                        String name = secObj.getString("name");
                        String id = secObj.getString("id");
                        if (name != null && name.length() != 0) {

                            list.add(new SearchLive(secObj.getInt("id"), secObj.getString("name")));

                            categories.put(name, id);
                        }
                    }

                    if (categories.size() > 0) {
                        // Lookup order: exact name match, then the single entry when there is only
                        // one, then the first entry whose name occurs inside the model name. For a
                        // model "Pad XL" with categories "Pad" and "Cup", "Pad" is picked. HashMap
                        // iteration order is unspecified, so when several names match, which one
                        // wins is not fixed.
                        if (categories.containsKey(MouseModel.getModalName())) {
                            String productId = categories.get(MouseModel.getModalName());
                            if (productId != null) {
                                // This starts a detail request whose reply returns to this same
                                // method under "getProductDetail".
                                getProductDetail(productId, MouseModel);
                            } else {
                                dismissProgress();
                                Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            //search for similar product
                            if (categories.size() > 0) {

                                if (categories.size() == 1) {
                                    Collection<String> values = new ArrayList<>(categories.values());
                                    List<String> myList = new ArrayList<String>(values);
                                    String productId = myList.get(0);
                                    if (productId != null && !productId.isEmpty()) {
                                        getProductDetail(productId, MouseModel);
                                    } else {
                                        dismissProgress();
                                        Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    String productId = "";
                                    for (Map.Entry<String, String> entry : categories.entrySet()) {
                                        System.out.println(entry.getKey() + " = " + entry.getValue());
                                        if (MouseModel.getModalName().contains(entry.getKey().toString())) {
                                            productId = entry.getValue();
                                            break;
                                        }
                                    }

                                    if (productId != null && !productId.isEmpty()) {
                                        getProductDetail(productId, MouseModel);
                                    } else {
                                        dismissProgress();
                                        Toast.makeText(this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                        }
                    } else {
                        // Reached when the array is empty or every entry has an empty name.
                        dismissProgress();
                        Toast.makeText(this, "Product not found !", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Malformed JSON, a missing key or a null MouseModel lands here, and the
                    // progress is cleared without a message.
                    dismissProgress();
                }
            }
        }
    }

    /**
     * Tints the account_bg drawable with the stored app color (default #2772ef) in OVERLAY mode; a
     * bad color string is swallowed by the catch.
     */
    public void setToolBarTheme() {

        try {

            Drawable drawable = getResources().getDrawable(R.drawable.account_bg);
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
        } catch (Exception e) {

        }
    }

    /**
     * Builds unchecked and checked state arrays paired with gray and the stored app color, plus a
     * gray and transparent-color pair; these arrays stay local to this method.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        int checkedColor = Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"));
        int uncheckedColor = Color.GRAY;

        int[][] states = {{-android.R.attr.state_checked},  // uncheck
                {android.R.attr.state_checked}    // checked
        };

        int[] colors = {
                uncheckedColor,
                checkedColor
        };

        int transparent = Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"));
        int[] transparentColor = {
                Color.GRAY,
                transparent,
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads the model list for one group id off the main thread, then binds it on the main thread
     * in onPostExecute. The result string is only ever "success" or "failed".
     */
    public class progressLoadMouseModels extends AsyncTask<String, String, String> {
        public String modelGroupId;

        public progressLoadMouseModels(String modelGroupId) {
            this.modelGroupId = modelGroupId;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... key) {
            try {
                // The group id is appended to MAIN_URL_PRODUCT_CATEGORY, and ServiceHelper returns
                // the body synchronously, which is why this runs in doInBackground.
                String jsonStr = ServiceHelper.makeServiceCall(APIUrls.MAIN_URL_PRODUCT_CATEGORY + modelGroupId);

                // A null response counts as a failure.
                if (jsonStr == null) {
                    return "failed";
                }
                JSONObject jsonObj = new JSONObject(jsonStr);
                String ResponseCode = jsonObj.getString("ResponseCode");
                String ResponseMessage = jsonObj.getString("ResponseMessage");
                // Both ResponseCode "1" and ResponseMessage "success" are required, and anything
                // else returns "failed". A success with an empty data array still returns
                // "success" and shows an empty list.
                if (ResponseCode.equals("1") && ResponseMessage.equals("success")) {
                    try {
                        JSONArray DataJSONArray = jsonObj.getJSONArray("data");
                        if (DataJSONArray != null && DataJSONArray.length() > 0) {
                            // Every listed key is required. A missing key or wrong type throws and
                            // the task returns "failed", but models already appended stay in
                            // listMousePad. The list is changed here on the worker thread before
                            // onPostExecute hands it to the adapter.
                            for (int i = 0; i < DataJSONArray.length(); i++) {
                                JSONObject jsonObject = DataJSONArray.getJSONObject(i);
                                int model_id = jsonObject.getInt("model_id");
                                String modalName = jsonObject.getString("modalName");
                                String modal_code = jsonObject.getString("modal_code");
                                String n_modal_image = jsonObject.getString("n_modal_image");
                                String n_mask_image = jsonObject.getString("n_mask_image");
                                String n_new_modal_image = jsonObject.getString("n_new_modal_image");
                                String n_new_mask_image = jsonObject.getString("n_new_mask_image");
                                String n_mug_image = jsonObject.getString("n_mug_image");
                                String web_image = jsonObject.getString("web_image");
                                String description = jsonObject.getString("description");
                                String width = jsonObject.getString("width");
                                String height = jsonObject.getString("height");
                                String display_width = jsonObject.getString("display_width");
                                String display_height = jsonObject.getString("display_height");
                                String price = jsonObject.getString("price");
                                String dummy_price = jsonObject.getString("dummy_price");
                                int image_type = jsonObject.getInt("image_type");
                                int available_stock = jsonObject.getInt("available_stock");
                                String video_url = jsonObject.getString("video_url");

                                Mouse model = new Mouse();
                                model.setModel_id(model_id);
                                model.setModalName(modalName);
                                model.setModal_code(modal_code);
                                model.setN_modal_image(n_modal_image);
                                model.setN_mask_image(n_mask_image);
                                model.setN_new_modal_image(n_new_modal_image);
                                model.setN_new_mask_image(n_new_mask_image);
                                model.setN_mug_image(n_mug_image);
                                model.setWeb_image(web_image);
                                model.setDescription(description);
                                model.setWidth(width);
                                model.setHeight(height);
                                model.setDisplay_width(display_width);
                                model.setDisplay_height(display_height);
                                model.setPrice(price);
                                model.setDummy_price(dummy_price);
                                model.setImage_type(image_type);
                                model.setAvailable_stock(available_stock);
                                model.setVideo_url(video_url);
                                // Each new entry starts collapsed.
                                model.setExpand(false);
                                listMousePad.add(model);
                            }
                        }
                        return "success";
                    } catch (Exception e) {
                        try {
                            return "failed";
                        } catch (Exception e2) {
                        }
                    }
                } else {
                    return "failed";
                }
            } catch (Exception e) {
                return "failed";
            }

            return "failed";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            // The progress is dismissed for both outcomes.
            dismissProgress();
            if (result.equals("success")) {
                try {
                    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Same one-column grid as displayCategoryMouse, but with 4dp spacing; the
                    // "Mouse Pad" and "CategoryActivityMouse" strings are passed to the adapter as
                    // given.
                    adapterModel = new MouseModelAdapter(CategoryActivityMouse.this, listMousePad, "Mouse Pad", "CategoryActivityMouse");
                    GridLayoutManager listLayoutManager = new GridLayoutManager(CategoryActivityMouse.this, 1);
                    recyclerView.setLayoutManager(listLayoutManager);
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(4), true));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(adapterModel);
                } catch (Exception ignored) {
                }

            } else {
                Toast.makeText(CategoryActivityMouse.this, "Unable to load models !", Toast.LENGTH_SHORT).show();
            }


        }
    }


    /**
     * Requests info pages only while Constant.INFO_PAGE_DATA equals "", so a stored value skips
     * the call; the reply comes back under "info_pages". Offline, it only shows a toast.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(CategoryActivityMouse.this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                PostApi mPostCommentResponse = new PostApi(CategoryActivityMouse.this, "info_pages", this, getlanuage());
                mPostCommentResponse.callPostApi(new URLS().INFO_PAGES, "");
            }
        } else {
            Toast.makeText(CategoryActivityMouse.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // The check keeps a newer instance's reference in place when an older instance is
        // destroyed afterwards.
        if (referenceCategoryActivity == this) {
            referenceCategoryActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position, String type, int isCustom) {
        // Dismisses the shared dialog and resets the language flags. commit writes synchronously,
        // so both values are stored before setLocaleByLanguageChange applies the saved "langauge"
        // value. The click arguments are not read.
        alert.dismiss();
        getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
        getPreferences().edit().putString("default_lungage", "").commit();
        setLocaleByLanguageChange(getPreferences().getString("langauge", ""));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event always continues to super, so the tap still
        // reaches its target after the keyboard hides.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // Returns true when the touch lands outside the focused EditText.
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] coordinates = {0, 0};
            // Compares the field's window position with the touch point, using exclusive bounds.
            // For a field at left 20, top 100, 200 wide and 50 tall, a touch counts as inside only
            // for x strictly between 20 and 220 and y strictly between 100 and 150, so (220, 120)
            // is outside.
            v.getLocationInWindow(coordinates);
            int left = coordinates[0];
            int top = coordinates[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            }

            // Touch landed outside the EditText, so drop its focus
            v.clearFocus();
            return true;
        }
        return false;
    }

    private void hideKeyboard(IBinder windowToken) {
        // A null token, as from a view not attached to a window, skips hiding. HIDE_NOT_ALWAYS
        // leaves the keyboard up if it was shown with SHOW_FORCED.
        if (windowToken != null) {
            final InputMethodManager imm =
                    (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
