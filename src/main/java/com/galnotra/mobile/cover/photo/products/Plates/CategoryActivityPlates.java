/*
 * Lists plate entries for a category and turns a chosen model into a product-detail request whose
 * prices are written into a Plates object, which is then handed to CoverStyleActivityPlates.
 * onCreate takes one of two paths from the what_happen extra. "find_by_id" loads models for a
 * group id through progressLoadPlatesModels on a thread pool, and any other value lists the
 * Childs2 entries passed in the intent. fetchDataFromCIYA_SHOP and getProductDetail store the
 * chosen model in PlatesModel and post a request through PostApi, and the reply is handled in
 * onResponse under the name given to PostApi. A name-lookup reply can resolve a product id and
 * feed it back into getProductDetail, while the parsed product is kept in the static
 * Constant.CATEGORYDETAIL.
 */
package com.galnotra.mobile.cover.photo.products.Plates;

import android.annotation.TargetApi;
import android.app.Activity;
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
 * Implements OnItemClickListner so that onItemClick can react to a choice made in the static alert
 * dialog, and overrides onResponse to receive PostApi replies by name.
 */
public class CategoryActivityPlates extends BaseActivity implements OnItemClickListner {
    private String customerId;
    private InfoPageAdapter infoPageAdapter;
    private WebPagesAdapter webPageAdapter;
   private RecyclerView recyclerView;
   private PlatesAdapter adapter;
    private PlatesModelAdapter adapterModel;
    private Customer customer = new Customer();
    /**
     * Set to true as soon as a getCategoryListData reply arrives, whether or not that reply is
     * usable.
     */
    private boolean isApiCalled =false;
    /**
     * The model being priced, set by getProductDetail and fetchDataFromCIYA_SHOP; onResponse
     * writes prices into whichever object is stored here when the reply is handled.
     */
    public   Plates PlatesModel;
    /**
     * Filled by progressLoadPlatesModels on a background thread and then given to
     * PlatesModelAdapter; entries are only ever appended, so a later load adds to what is already
     * here.
     */
    public ArrayList<Plates> listPlatessModel = new ArrayList<>();

    @BindView(R.id.svHome)
    NestedScrollView svHome;
    private SearchEditText search;
    /**
     * Static dialog that onItemClick dismisses, so it must already be assigned when a click
     * arrives.
     */
    public static AlertDialog alert;
    /**
     * Static handle on the latest instance, reassigned in every onCreate and cleared when that instance is destroyed.
     */
    public static CategoryActivityPlates referenceCategoryActivity;
    /**
     * Set by getProductDetail; onResponse only goes on to pricing when this is non-null.
     */
    public String mainProductId;
    /**
     * Intent extra that picks the load path: "find_by_id" loads by group id, and any other value
     * uses the child_list extra.
     */
    String what_happen;
    ArrayList<Childs2> list_childs = new ArrayList<>();
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        referenceCategoryActivity = this;
        setContentView(R.layout.activity_category_plates);
        // Binding fills svHome through CategoryActivityPlates_ViewBinding, and this has to happen
        // before setBottomBar below reads it.
        ButterKnife.bind((Activity) this);
        setToolbarTheme();
        setScreenLayoutDirection();


        // Dismissed by displayCategoryPlates, by the task's onPostExecute, or by the empty-list
        // branch below.
        showProgress("");

        try {
            settvTitle(getIntent().getStringExtra("category_name"));
            what_happen = getIntent().getStringExtra("what_happen");
            // If the extra is absent, this call throws and the catch below swallows it, so no list
            // is loaded and the progress indicator is not dismissed on this path.
            if(what_happen.equals("find_by_id")){
                // A missing category_id falls back to 0, which is sent as the group id "0".
                displayPlatesModels(String.valueOf(getIntent().getIntExtra("category_id",0)));
            }
            else {
                @SuppressWarnings("unchecked")
                ArrayList<Childs2> child_list = (ArrayList<Childs2>) getIntent().getSerializableExtra("child_list");
                // A missing or empty list shows nothing and only clears the progress indicator.
                if (child_list != null && child_list.size() > 0) {
                    for (int i = 0; i < child_list.size(); i++) {
                    }
                    displayCategoryPlates((ArrayList<Childs2>) child_list);
                } else {
                    dismissProgress();
                }
            }
        } catch (Exception e) {
        }
        // These setup calls run even when the loading step above threw.
        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);
        infoPages();
        // Empty when no id has been saved in the preferences.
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
     * Dismisses progress first, then shows the given child entries in a one-column grid with 2dp
     * spacing through PlatesAdapter.
     */
    public   void displayCategoryPlates( ArrayList<Childs2> child_list) {
        try {
            dismissProgress();
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            adapter = new PlatesAdapter(this, child_list);
            // A span of 1 makes the grid a single vertical column.
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(2), true));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
        }
    }
    /**
     * list_childs is cleared here, but listPlatessModel is not. The thread-pool executor lets the
     * load run without queuing behind other AsyncTasks on the default serial executor, and the
     * empty argument array is ignored by doInBackground.
     */
    public void displayPlatesModels(String model_group_id) {
        list_childs.clear();
        new progressLoadPlatesModels(model_group_id).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    /**
     * Records the id and model for onResponse, then posts a body such as {"include":"57"} to the
     * product URL with the saved Currency_text preference appended. Offline, it only clears
     * progress and shows a toast, and the reply arrives in onResponse as "getProductDetail".
     */
    public void getProductDetail(String poduct_id,  Plates PlatesModel){
        mainProductId = poduct_id;
        this.PlatesModel = PlatesModel;
        if (Utils.isInternetConnected(CategoryActivityPlates.this)) {
            PostApi postApi = new PostApi(this, "getProductDetail", this,getlanuage());
            try {
                JSONObject detail = new JSONObject();
                detail.put("include", poduct_id);
                postApi.callPostApi(new URLS().PRODUCT_URL + getPreferences().getString("Currency_text", ""), detail.toString());
            } catch (Exception e) {
                // A failure while building the JSON or posting clears progress so the screen is
                // not left waiting.
                dismissProgress();
            }
        } else {
            dismissProgress();
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The id that gets requested is the model's getModel_id() as text. A null model clears
     * progress and shows an invalid-id toast instead.
     */
    public void fetchDataFromCIYA_SHOP(String ProductID, final Plates PlatesModel){

        this.PlatesModel = PlatesModel;

        if (Utils.isInternetConnected(CategoryActivityPlates.this)) {
            // Shown here, and cleared by the getProductDetail path or by the null-model branch.
            showProgress("");
            try{
                if(PlatesModel!=null){

                    getProductDetail(String.valueOf(PlatesModel.getModel_id()),PlatesModel);

                }
                else {
                    dismissProgress();
                    Toast.makeText(CategoryActivityPlates.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                }
            }
            catch(Exception ex){
            }
        } else {
            dismissProgress();
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Handles two reply names; a reply under any other name, such as info_pages, passes through
     * without any action.
     */
    @Override
    public void onResponse(String resp, String api_name) {

        if (api_name.equals("getProductDetail")) {
            // A null or empty reply skips all handling, including the dismissProgress at the end
            // of this branch.
            if (resp != null && resp.length() > 0) {

                try {
                    // The reply must be a JSON array whose first element parses as CategoryList.
                    // The result is stored in a static field, so it replaces any earlier value and
                    // outlives this activity.
                    JSONArray jarray = new JSONArray(resp);
                    Constant.CATEGORYDETAIL  = new Gson().fromJson(jarray.get(0).toString(), new TypeToken<CategoryList>() {
                    }.getType());
                    // If the parse yields null or no product id was recorded, nothing is priced
                    // and only the final dismissProgress runs.
                    if (mainProductId != null && Constant.CATEGORYDETAIL != null) {
                        dismissProgress();
                        try {
                            // The plain and embossed regular and sale prices are read up front and
                            // are applied only when the product is on sale.
                            String d_pricePlates = Constant.CATEGORYDETAIL.priceSIMPLE;
                            String d_saleplates = Constant.CATEGORYDETAIL.priceSIMPLESale;
                            String d_priceEmboss = Constant.CATEGORYDETAIL.priceEMBOSS;
                            String d_saleEMBOSS = Constant.CATEGORYDETAIL.priceEMBOSSSale;

                            // With two or more ids, the first maps to "Emboss" and the second to
                            // "Simple", and any further ids are ignored; for example, [301, 302]
                            // gives {Emboss=301, Simple=302}. A single id maps to "Simple", and a
                            // null or empty list leaves the map unset.
                            if(Constant.CATEGORYDETAIL.variations != null && Constant.CATEGORYDETAIL.variations.size() > 0) {
                                if (Constant.CATEGORYDETAIL.variations.size() > 1) {
                                    int emboss_id = Constant.CATEGORYDETAIL.variations.get(0);
                                    int plates_id = Constant.CATEGORYDETAIL.variations.get(1);
                                    HashMap<String, Integer> variationsMap = new HashMap<>();
                                    variationsMap.clear();
                                    variationsMap.put("Emboss", emboss_id);
                                    variationsMap.put("Simple", plates_id);
                                    PlatesModel.setVariationsMap(variationsMap);
                                } else {
                                    int plates_id = Constant.CATEGORYDETAIL.variations.get(0);
                                    HashMap<String, Integer> variationsMap = new HashMap<>();
                                    variationsMap.clear();
                                    variationsMap.put("Simple", plates_id);
                                    PlatesModel.setVariationsMap(variationsMap);
                                }
                            }
                            boolean isOnSalePlate = Constant.CATEGORYDETAIL.onSale;
                            // Html.fromHtml turns the price markup into plain text, so tags are
                            // removed before the length and dash checks.
                            Spanned text_price = Html.fromHtml(Constant.CATEGORYDETAIL.priceHtml);
                            if (text_price != null) {
                                // A text longer than 10 characters is read as a range split on the
                                // en dash. For example, "$120.50 – $180" gives "$120.50 " and "
                                // $180". substring(1) and substring(2) drop the leading symbol and
                                // space, and parseFloat ignores the trailing space. Rounding then
                                // gives 121 as the plain price and 180 as the embossed price. A
                                // long text with no en dash falls to the single price below.
                                if (text_price.length() > 10 && text_price.toString().contains("\u2013")) {
                                    String product_price = text_price.toString();
                                    String str[] = product_price.split("\u2013");
                                    // When the dash ends the text, split drops the empty tail and
                                    // leaves one part, so the model keeps whatever prices it
                                    // already had.
                                    if (str.length > 1) {
                                        String str_price = str[0].substring(1);
                                        String str_price1 = str[1].substring(2);
                                        int price2 = Math.round(Float.parseFloat(str_price));
                                        int priceEmboss2 = Math.round(Float.parseFloat(str_price1));
                                        // The rounded low end becomes the price, the sale price
                                        // and the dummy price.
                                        PlatesModel.setPrice(String.valueOf(price2));
                                        PlatesModel.setSale_price(String.valueOf(price2));
                                        PlatesModel.setDummy_price(String.valueOf(price2));
                                        PlatesModel.setEmbossed_price(String.valueOf(priceEmboss2));
                                        // On sale, the price and sale price are replaced by the
                                        // plain-price fields and both embossed fields are set,
                                        // while the dummy price keeps the rounded figure.
                                        // String.valueOf turns a null field into the text "null".
                                        if(isOnSalePlate){
                                            isOnSalePlate = true;
                                            PlatesModel.setOnSale(isOnSalePlate);
                                            PlatesModel.setPrice(String.valueOf(d_pricePlates));
                                            PlatesModel.setSale_price(String.valueOf(d_saleplates));
                                            PlatesModel.setEmbossed_price(String.valueOf(d_priceEmboss));
                                            PlatesModel.setSale_price_emboss(String.valueOf(d_saleEMBOSS));
                                        }else{
                                            isOnSalePlate = false;
                                            PlatesModel.setOnSale(isOnSalePlate);
                                        }
                                    }
                                } else {
                                    // Any other text, such as "$9.99", is a
                                    // single price: price and salePrice are copied as they are,
                                    // and the dummy price takes the sale price.
                                    PlatesModel.setPrice(Constant.CATEGORYDETAIL.price);
                                    PlatesModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                    PlatesModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                                    // Same sale override as in the range branch; when not on sale,
                                    // the embossed prices are left as they were on the model.
                                    if(isOnSalePlate){
                                        isOnSalePlate = true;
                                        PlatesModel.setOnSale(isOnSalePlate);
                                        PlatesModel.setPrice(String.valueOf(d_pricePlates));
                                        PlatesModel.setSale_price(String.valueOf(d_saleplates));
                                        PlatesModel.setEmbossed_price(String.valueOf(d_priceEmboss));
                                        PlatesModel.setSale_price_emboss(String.valueOf(d_saleEMBOSS));
                                    }else{
                                        isOnSalePlate = false;
                                        PlatesModel.setOnSale(isOnSalePlate);
                                    }
                                }
                            } else {
                                // Without a price text, the reply's price fields are copied
                                // directly and the sale flag is applied as-is.
                                PlatesModel.setOnSale(isOnSalePlate);
                                PlatesModel.setPrice(Constant.CATEGORYDETAIL.price);
                                PlatesModel.setSale_price(Constant.CATEGORYDETAIL.salePrice);
                                PlatesModel.setDummy_price(Constant.CATEGORYDETAIL.salePrice);
                            }
                        }catch (Exception ex){
                            // Any failure in pricing, such as parseFloat on text that is not a
                            // number, shows this toast and returns before navigating; progress was
                            // already cleared above.
                            Toast.makeText(getApplicationContext(), "Unable to read price !", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // This runs only after price parsing succeeded, because the catch above
                        // returns on a pricing failure. The model id is replaced by the product id from the
                        // reply before the model is passed on.
                        PlatesModel.setVariationID(0);
                        PlatesModel.setModel_id(Constant.CATEGORYDETAIL.id);
                        // The model travels as an intent extra, so Plates must be Serializable or
                        // Parcelable, and its model name becomes the next screen's title.
                        Intent intent = new Intent(this, CoverStyleActivityPlates.class);
                        intent.putExtra("PlatesModel", PlatesModel);
                        intent.putExtra("title", PlatesModel.getModalName());
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    try {
                        JSONObject detail = new JSONObject(resp);
                        Toast.makeText(getApplicationContext(), "" + detail.get("message"), Toast.LENGTH_SHORT).show();
                    }catch(Exception ex){

                    }
                }
                // Runs after navigating and after the error toast, but not after the
                // pricing-failure return.
                dismissProgress();
            }

        }
        else if (api_name.equals("getCategoryListData")) {
            isApiCalled = true;
            if (resp != null && resp.length() > 0) {
                try {
                    HashMap<String, String> stringStringHashMap = new HashMap<String, String>();
                    stringStringHashMap.clear();
                    JSONArray jarray = new JSONArray(resp);
                    List<SearchLive> searchList = new ArrayList<>();
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject json = jarray.getJSONObject(i);
                        // A missing name or id key throws, and the outer catch then only clears
                        // progress.
                        String product_name = json.getString("name");
                        String product_id = json.getString("id");
                        if (product_name != null && product_name.length() != 0) {
                            searchList.add(new SearchLive(json.getInt("id"), json.getString("name")));
                            // Entries with empty names are skipped, and a repeated name keeps the
                            // id of the last entry that has it.
                            stringStringHashMap.put(product_name, product_id);
                        }
                    }
                    String product_id = "";
                    if(stringStringHashMap.size() > 0) {
                        // An exact name match is tried first.
                        if (stringStringHashMap.containsKey(PlatesModel.getModalName())) {
                            product_id = stringStringHashMap.get(PlatesModel.getModalName());
                            if(product_id != null) {
                                getProductDetail(product_id,PlatesModel);
                            }else{
                                dismissProgress();
                                Toast.makeText(CategoryActivityPlates.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (stringStringHashMap.size() > 0) {
                                if (stringStringHashMap.size() != 1) {
                                    // With several entries and no exact match, the first key that
                                    // the model name contains wins. Because HashMap order is not
                                    // fixed, when both "Round Plate" and "Plate" fit "Round Plate
                                    // 10in", either one may be chosen.
                                    for (Map.Entry<String, String> entry : stringStringHashMap.entrySet()) {
                                        System.out.println(entry.getKey() + " = " + entry.getValue());
                                        if (PlatesModel.getModalName().contains(entry.getKey().toString())) {
                                            product_id = entry.getValue();
                                            break;
                                        }
                                    }

                                    // When no key fits, product_id stays empty and the invalid-id
                                    // toast is shown.
                                    if(product_id != null && !product_id.isEmpty()) {
                                        getProductDetail(product_id, PlatesModel);
                                    }else{
                                        dismissProgress();
                                        Toast.makeText(CategoryActivityPlates.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // A single entry is used even when its name does not match the
                                    // model name.
                                    ArrayList listOfValues = new ArrayList<String>(stringStringHashMap.values());
                                    product_id = (String) listOfValues.get(0);
                                    if(product_id != null && !product_id.isEmpty()) {
                                        getProductDetail(product_id,PlatesModel);
                                    }else{
                                        dismissProgress();
                                        Toast.makeText(CategoryActivityPlates.this, "Invalid product Id !", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    }else{
                        dismissProgress();
                        Toast.makeText(CategoryActivityPlates.this, "Product not found !", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    dismissProgress();
                }
            }
        }
    }

    /**
     * Tints the account_bg drawable with the stored app color, falling back to a default, in
     * OVERLAY mode. A stored color that Color.parseColor rejects throws here, and the catch
     * swallows it.
     */
    public void setToolBarTheme() {

        try {


            Drawable user = getResources().getDrawable(R.drawable.account_bg);
            user.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));


            boolean show_wallet_on_bottom_navigation = Constant.IS_REWARD_POINT_ACTIVE;
        } catch (Exception e) {
        }
    }

    /**
     * Builds unchecked and checked state lists, with gray for unchecked and the app color or app
     * transparent color for checked. Unlike setToolBarTheme, nothing here catches a
     * Color.parseColor failure, and onCreate calls this outside its try block.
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

        int[] colors2 = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))
        };
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Requests info pages only while Constant.INFO_PAGE_DATA is empty. Offline, the toast is shown
     * even when that data is already present.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(CategoryActivityPlates.this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                PostApi postApi = new PostApi(CategoryActivityPlates.this, "info_pages", this, getlanuage());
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

    @Override
    protected void onDestroy() {
        // Only clears the static handle if it still points to this instance, so a newer instance
        // that was created before this one is destroyed keeps its handle.
        if (referenceCategoryActivity == this) {
            referenceCategoryActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(int pos, String data, int type) {
        alert.dismiss();
        getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
        getPreferences().edit().putString("default_lungage", "").commit();
        setLocaleByLanguageChange(getPreferences().getString("langauge", ""));
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on touch-down and always passes the event on to super, so the touch is still
        // delivered normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null && isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    private boolean isShouldHideKeyboard(View v, MotionEvent ev) {
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //get editText location in the window (x,y)
            v.getLocationInWindow(leftTop);

            // For example, a field at (40, 200) that is 300 by 60 gives a right edge of 340 and a
            // bottom edge of 260, so a touch at (100, 230) keeps the keyboard open. Because the
            // comparisons are strict, a touch exactly on an edge counts as outside.
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();

            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                // if touch was inside editText do not hide keyboard
                return false;
            } else {
                //remove focus from edit text
                v.clearFocus();
                return true;  // user touched outside the edittext
            }
        }
        // Focus on anything other than an EditText never hides the keyboard.
        return false;
    }

    private void hideKeyboard(IBinder windowToken) {
        // A view that is not attached has no window token, so nothing is hidden for it.
        if (windowToken != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Loads plate models for one model group off the UI thread and shows them in a one-column
     * list. The result is "success" or "failed"; on "failed" the list is not rebuilt and a
     * message is shown.
     */
    public class progressLoadPlatesModels extends AsyncTask<String, String, String> {
        /**
         * Appended directly to the category URL; for example, an id of 12 gives
         * MAIN_URL_PRODUCT_CATEGORY followed by "12".
         */
        public String modelGroupId;

        public progressLoadPlatesModels(String modelGroupId) {
            this.modelGroupId = modelGroupId;
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... arg) {
            try {
                String response = ServiceHelper.makeServiceCall(APIUrls.MAIN_URL_PRODUCT_CATEGORY+ this.modelGroupId);
                // A null response counts as failed.
                if (response == null) {
                    return "failed";
                }
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("ResponseCode");
                String msg = jsonObject.getString("ResponseMessage");
                // Both ResponseCode "1" and ResponseMessage "success" are required, and anything
                // else is treated as failed.
                if (status.equals("1") && msg.equals("success")) {
                    try {

                        JSONArray jarray = jsonObject.getJSONArray("data");
                        // A missing or empty data array still ends as "success", which shows an
                        // empty list or the entries kept from an earlier load.
                        if (jarray != null && jarray.length() > 0) {
                            for (int i = 0; i < jarray.length(); i++) {
                                JSONObject jsonObj = jarray.getJSONObject(i);
                                // Every key read here is required: getInt or getString throws on a
                                // missing key and the whole load fails. Entries added before the
                                // bad one stay in listPlatessModel.
                                int model_id = jsonObj.getInt("model_id");
                                String modalName = jsonObj.getString("modalName");
                                String modal_code = jsonObj.getString("modal_code");
                                String n_modal_image = jsonObj.getString("n_modal_image");
                                String n_mask_image = jsonObj.getString("n_mask_image");
                                String n_new_modal_image = jsonObj.getString("n_new_modal_image");
                                String n_new_mask_image = jsonObj.getString("n_new_mask_image");
                                String n_mug_image = jsonObj.getString("n_mug_image");
                                String web_image = jsonObj.getString("web_image");
                                String description = jsonObj.getString("description");
                                String width = jsonObj.getString("width");
                                String height = jsonObj.getString("height");
                                String display_width = jsonObj.getString("display_width");
                                String display_height = jsonObj.getString("display_height");
                                String price = jsonObj.getString("price");
                                String dummy_price = jsonObj.getString("dummy_price");
                                int image_type = jsonObj.getInt("image_type");
                                int available_stock  = jsonObj.getInt("available_stock");
                                String video_Url = jsonObj.getString("video_url");
                                Plates plateModels = new Plates();
                                plateModels.setModel_id(model_id);
                                plateModels.setModalName(modalName);
                                plateModels.setModal_code(modal_code);
                                plateModels.setN_modal_image(n_modal_image);
                                plateModels.setN_mask_image(n_mask_image);
                                plateModels.setN_new_modal_image(n_new_modal_image);
                                plateModels.setN_new_mask_image(n_new_mask_image);
                                plateModels.setN_mug_image(n_mug_image);
                                plateModels.setWeb_image(web_image);
                                plateModels.setDescription(description);
                                plateModels.setWidth(width);
                                plateModels.setHeight(height);
                                plateModels.setDisplay_width(display_width);
                                plateModels.setDisplay_height(display_height);
                                plateModels.setPrice(price);
                                plateModels.setDummy_price(dummy_price);
                                plateModels.setImage_type(image_type);
                                plateModels.setAvailable_stock(available_stock);
                                plateModels.setVideo_url(video_Url);
                                plateModels.setExpand(false);
                                listPlatessModel.add(plateModels);
                            }
                        }
                    } catch (Exception e) {
                        return "failed";
                    }
                } else {
                    return "failed";
                }
            } catch (Exception e) {
                return "failed";
            }
            return "success";
        }

        /**
         * Runs on the UI thread after the background work and clears progress before either
         * outcome is handled.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dismissProgress();
            if (result.equals("success")) {
                try {
                    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
                    recyclerView.setVisibility(View.VISIBLE);
                    String name = "Personalize Plates";
                    // The adapter gets a fixed heading along with a tag naming this screen.
                    adapterModel = new PlatesModelAdapter(CategoryActivityPlates.this, listPlatessModel, name,"CategoryActivityPlates");
                    GridLayoutManager mLayoutManager = new GridLayoutManager(CategoryActivityPlates.this, 1);
                    recyclerView.setLayoutManager(mLayoutManager);
                    // This list uses 4dp spacing, while the child-entry list uses 2dp.
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(4), true));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(adapterModel);
                } catch (Exception e) {
                }
            } else {
                Toast.makeText(CategoryActivityPlates.this, "Unable to load models !", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
