/*
 * Runs a web checkout in a WebView and, once the order page is reached, sends each non-simple cart
 * item's customised images and design keys to the server as an order note. onCreate posts the cart
 * as JSON to the checkout URL; page script then calls Android.showToast, which loads a same-host
 * link and sets isfirstLoad. When a started page matches a Constant.CheckoutURL entry,
 * onPageStarted logs purchases and calls UploadPictures for each non-simple item; the upload reply
 * goes to getLastResponseFromServer, and the note reply reaches onResponse. Across these
 * callbacks, uploadCounter, TotalTemporaryItems and thankYouOnce ensure ThankYouActivity opens
 * once, after every item is counted.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ciyashop.library.apicall.Ciyashop;
import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.ciyashop.library.apicall.interfaces.OnResponseListner;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.helper.APIUrls;
import com.galnotra.mobile.cover.photo.helper.DatabaseHelper;
import com.galnotra.mobile.cover.photo.model.Cart;
import com.galnotra.mobile.cover.photo.model.CategoryList;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Constant;
import com.galnotra.mobile.cover.photo.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements OnResponseListner so that both the logout request and the order-note request report
 * back to onResponse, which tells them apart by the type string given to PostApi.
 */
public class WebviewActivity extends BaseActivity implements OnResponseListner {

    private static final String TAG = "WebviewActivity";
    public static String path111 = "path111", path222 = "path222", path333 = "path333";
    public ProgressDialog ProgressDialogProcess;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    /**
     * Overwritten by getCartDataForAPI for each cart row, so after it runs this holds the product
     * id of the last row; being static, the value is shared by every instance of this activity.
     */
    public static String OneProductID = "";
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.wvCheckOut)
    WebView wvCheckOut;
    @BindView(R.id.wvCheckOut1)
    WebView wvCheckOut1;
    /**
     * Guards the thank-you navigation: each of the four places that open ThankYouActivity checks
     * that it is false and sets it true first, so the screen opens at most once per instance.
     */
    public boolean thankYouOnce = false;
    /**
     * Holds the checkout URL from the extras; it is both the POST target in onCreate and the host
     * that isCheckoutHost compares against.
     */
    String url;
    String home_url, thank_you_url, thank_you_again, track_url;
    /**
     * Selects which cart rows DatabaseHelper.getFromCart returns; every read of the cart in this
     * activity passes it.
     */
    private int buyNow;
    private DatabaseHelper databaseHelper;
    /**
     * Filled by getCartDataForAPI while onCreate builds the post body, and read in onPageStarted
     * to decide which items need image uploads.
     */
    ArrayList<TemporaryCartItem> temporaryCartItemArrayList = new ArrayList<>();
    /**
     * TotalTemporaryItems is set to the item count when the order page is reached; uploadCounter
     * rises by one per simple item and per upload response, and completion is declared when the
     * two are equal. Example: one simple and two grouped items give a total of 3; the loop sets
     * the counter to 1 and the two upload responses take it to 3.
     */
    public int TotalTemporaryItems = 0;
    public int uploadCounter = 0;
    /**
     * These fields are copied from the arguments of the latest getLastResponseFromServer call and
     * read back in onResponse when the note reply arrives, so they describe whichever note request
     * was sent last. The NOTE and DATE fields are reset to empty there and filled from the reply.
     */
    public String CHECKOUT_URL = "";
    public String IMAGE_URL_SERVER_1 = "";
    public String IMAGE_URL_SERVER_2 = "";
    public String IMAGE_URL_SERVER_3 = "";
    public String IMAGE_URL_ORIGINAL_IMAGE = "";
    public String ORDER_ID = "";
    public String PRODUCT_ID = "";
    public String NOTE_ID = "";
    public String NOTE_DATA = "";
    public String DATE_CREATED = "";
    public String DATE_CREATED_GMT = "";
    public String DATE_CUSTOMER_NOTE_DATA = "";
    public String path111_ = "path111";
    public String path222_ = "path222";
    /**
     * Set true only when the page script hands a link through WebAppInterface.showToast;
     * onPageStarted runs the purchase and upload branch only while it is true, and it returns to
     * false when the thank-you screen is opened.
     */
    private boolean isfirstLoad = false;
    TestingModel testingModel;

    /**
     * Receives the downloaded file in DownloadingTask.onPostExecute once the download succeeds.
     */
    public File outputTemp = null;

    /**
     * Reads the checkout, thank-you and home URLs and the buy-now flag from the intent extras, so
     * the launching intent must carry extras, since a null getExtras() would throw here. The
     * WebView gets JavaScript, DOM storage and the Android bridge before the cart is posted, so
     * the first page can already call Android.showToast.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();
        databaseHelper = new DatabaseHelper(this);

        ButterKnife.bind(this);
        settvImageWebView();
        hideSearchNotification();
        setToolbarTheme();
        showBackButton();
        setScreenLayoutDirection();

        url = getIntent().getExtras().getString("checkout_url");
        thank_you_again = getIntent().getExtras().getString("thankyouextra");
        thank_you_url = getIntent().getExtras().getString("thankyou");
        home_url = getIntent().getExtras().getString("home_url");
        buyNow = getIntent().getExtras().getInt("buynow");

        // webview code
        wvCheckOut.getSettings().setLoadsImagesAutomatically(true);
        wvCheckOut.getSettings().setJavaScriptEnabled(true);
        wvCheckOut.getSettings().setDomStorageEnabled(true);
        // Exposes WebAppInterface to page script under the name Android, so that script calls
        // Android.showToast(link).
        wvCheckOut.addJavascriptInterface(new WebAppInterface(this), "Android");
        wvCheckOut.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookies can only be allowed per WebView from API 21; setAcceptCookie
            // below applies to the shared CookieManager on every version.
            CookieManager.getInstance().setAcceptThirdPartyCookies(wvCheckOut, true);
        }
        wvCheckOut.setWebViewClient(new myWebClient());
        wvCheckOut.setVisibility(View.VISIBLE);
        CookieManager.getInstance().setAcceptCookie(true);

        try {
            // Cleared because getCartDataForAPI appends to this list on every call, and a leftover
            // row would be counted twice later.
            temporaryCartItemArrayList.clear();
            JSONObject jsonParam = new JSONObject();
            // The body is a JSON object holding user_id from the stored login id (empty if none),
            // cart_items from getCartDataForAPI, os, and optionally lang_is. When
            // getCartDataForAPI returns null, org.json's put removes the key, so cart_items is
            // simply absent.
            jsonParam.put("user_id", getPreferences().getString("id", ""));
            jsonParam.put("cart_items", getCartDataForAPI());
            jsonParam.put("os", "android");

            Constant.IS_WPML_ACTIVE = true;
            if (Constant.IS_WPML_ACTIVE) {
                // The language prefers the "langauge" preference and falls back to
                // "default_lungage"; when both are empty, lang_is is left out.
                if (!getPreferences().getString("langauge", "").isEmpty()) {
                    jsonParam.put("lang_is", getPreferences().getString("langauge", ""));
                } else {
                    if (!getPreferences().getString("default_lungage", "").isEmpty()) {
                        jsonParam.put("lang_is", getPreferences().getString("default_lungage", ""));
                    }
                }
            }

            String jsonObject = jsonParam.toString();

            // postUrl sends the JSON bytes as the POST body of the first request. If any exception
            // is thrown while the body is built, it is swallowed before this line, so nothing is
            // loaded and no progress is shown.
            wvCheckOut.postUrl(url, jsonObject.getBytes());
            showProgress("");
            setToolbarTheme();
            wvCheckOut.setVisibility(View.VISIBLE);


        } catch (Exception ex) {
        }


        // Logs one initiated-checkout event per cart row. Each row's product column is parsed from
        // JSON into CategoryList, and its price must be a numeric string, because this loop is
        // outside the try above and Double.parseDouble would throw.
        List<Cart> carts = databaseHelper.getFromCart(buyNow);
        String title = "";
        for (int i = 0; i < carts.size(); i++) {
            title = carts.get(i).getProduct();
            CategoryList categoryList = new Gson().fromJson(title, new TypeToken<CategoryList>() {
            }.getType());

            logInitiatedCheckoutEvent(carts.get(i).getProductid(), categoryList.name, carts.get(i).getQuantity(), false, Constant.CURRENCYSYMBOL, Double.parseDouble(categoryList.price));
        }

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String strDate = sdf.format(calendar.getTime());


        // Saves the cart as JSON under abandoned and a yyyy/MM/dd HH:mm:ss timestamp under
        // abandoned_time, using commit so the snapshot is written before returning; onPageStarted
        // blanks both keys once the order page is reached.
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("abandoned", new Gson().toJson(carts));
        editor.putString("abandoned_time", strDate);
        editor.commit();


        String cartItems = getPreferences().getString("abandoned", "");

        Type type = new TypeToken<List<Cart>>() {
        }.getType();
        List<Cart> cartsNEW = new Gson().fromJson(cartItems, type);
    }


    /**
     * Converts the cart rows for the current buy-now flag into a JSON array whose entries hold
     * product_id, quantity, an optional variation object, variation_id and on_sale. As a side
     * effect it appends a TemporaryCartItem (product id, unique id, type) per row to
     * temporaryCartItemArrayList. It returns null for an empty cart or on any exception; in the
     * latter case, rows already appended stay in the list.
     */
    public JSONArray getCartDataForAPI() {
        List<Cart> cartArrayList = databaseHelper.getFromCart(buyNow);
        if (cartArrayList.size() > 0) {
            try {
                JSONArray array = new JSONArray();
                for (int i = 0; i < cartArrayList.size(); i++) {
                    JSONObject json = new JSONObject();


                    WebviewActivity.OneProductID = cartArrayList.get(i).getProductid();
                    TemporaryCartItem temporaryCartItem = new TemporaryCartItem();
                    temporaryCartItem.setProductId(WebviewActivity.OneProductID);
                    temporaryCartItem.setUniqueId(cartArrayList.get(i).getUniqueId());
                    temporaryCartItem.setProductType(cartArrayList.get(i).getProductType());
                    temporaryCartItemArrayList.add(temporaryCartItem);


                    json.put("product_id", "" + cartArrayList.get(i).getProductid());

                    // Quantity from the Ciyashop preferences takes precedence over the stored one
                    if (new Ciyashop(this).getPreferences()) {
                        // When the library flag is set, every row gets that same single quantity
                        // value, whatever quantity it has stored.
                        json.put("quantity", "" + new Ciyashop(this).getQuantity());
                    } else {
                        json.put("quantity", "" + cartArrayList.get(i).getQuantity());
                    }

                    // getVariation holds a JSON object string; an unparsable one throws into the
                    // catch, and the whole array is dropped as null.
                    if (cartArrayList.get(i).getVariation() != null) {
                        JSONObject variation = new JSONObject(cartArrayList.get(i).getVariation());
                        json.put("variation", variation);
                    }
                    json.put("variation_id", "" + cartArrayList.get(i).getVariationid());

                    // on_sale is true only for the exact string "true"; null, "false" or "TRUE"
                    // all give false.
                    if (cartArrayList.get(i).getOnSale() == null) {
                        json.put("on_sale", false);
                    } else {
                        if (cartArrayList.get(i).getOnSale().equals("true")) {
                            json.put("on_sale", true);
                        } else {
                            json.put("on_sale", false);
                        }
                    }

                    array.put(json);
                }
                return array;

            } catch (Exception e) {

                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Leaving through the back icon clears cookies, cache and history, then requests logout; the
     * activity closes only when the logout reply has status success, in onResponse.
     */
    @OnClick(R.id.ivBack)
    public void ivBackClick() {
        CookieManager.getInstance().removeAllCookie();
        wvCheckOut.clearCache(true);
        wvCheckOut.clearHistory();
        clearCookies(WebviewActivity.this);
        logout();
    }

    /**
     * Keeps every navigation inside wvCheckOut and watches page starts for the order-completion
     * URL.
     */
    public class myWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link in the same view and returning true stops the system from handing
            // it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
            // Only the part before the first ? is compared, so query strings never affect the
            // match.
            String qu = url.split("\\?")[0];
            String selectedUrl = "";
            // Each Constant.CheckoutURL entry loses one leading and one trailing slash and is
            // skipped when empty; the first entry contained in qu wins. Example: the entry
            // /checkout/order-received/ becomes checkout/order-received, which matches a page path
            // ending checkout/order-received/123.
            for (int i = 0; i < Constant.CheckoutURL.size(); i++) {
                String temp = Constant.CheckoutURL.get(i);
                if (temp == null || temp.isEmpty()) {
                    continue;
                }
                String ke = "" + temp.charAt(0);
                if (ke.contains("/")) {
                    StringBuilder s = new StringBuilder(temp);
                    s.deleteCharAt(0);
                    temp = s.toString();
                }
                if (temp.isEmpty()) {
                    continue;
                }
                String ke2 = "" + temp.charAt(temp.length() - 1);
                if (ke2.contains("/")) {
                    StringBuilder s = new StringBuilder(temp);
                    s.deleteCharAt(temp.length() - 1);
                    temp = s.toString();
                }

                if (!temp.equals("") && temp != null) {
                    if (qu.contains(temp)) {
                        selectedUrl = temp;
                        break;
                    }
                }
            }


            // On a match, the WebView is hidden behind a non-cancelable dialog. The purchase
            // branch runs only when isfirstLoad is set, so a matching page reached without a
            // showToast link only shows the dialog.
            if (!selectedUrl.isEmpty() && qu.contains(selectedUrl)) {
                showDialog();
                wvCheckOut.setVisibility(View.GONE);
                if (isfirstLoad) {
                    String title = "";
                    // Logs one purchase event per cart row with Constant.CURRENCYCODE; as in
                    // onCreate, the price must be a numeric string.
                    List<Cart> carts = databaseHelper.getFromCart(buyNow);
                    for (int i = 0; i < carts.size(); i++) {
                        title = carts.get(i).getProduct();
                        CategoryList categoryList = new Gson().fromJson(title, new TypeToken<CategoryList>() {
                        }.getType());
                        logPurchasedEvent(carts.get(i).getQuantity(), categoryList.name, carts.get(i).getProductid(), Constant.CURRENCYCODE, Double.parseDouble(categoryList.price));
                    }

                    // Blanking both keys marks the cart snapshot saved in onCreate as no longer
                    // abandoned.
                    SharedPreferences.Editor editor = getPreferences().edit();
                    editor.putString("abandoned", "");
                    editor.putString("abandoned_time", "");
                    editor.commit();

                    // Upload the customised images of every cart item
                    if (temporaryCartItemArrayList.size() > 0) {
                        // The total is fixed here before any upload starts, so responses that
                        // count up later compare against the full item count.
                        TotalTemporaryItems = temporaryCartItemArrayList.size();
                        DatabaseHandler2 db2 = new DatabaseHandler2(WebviewActivity.this);
                        for (TemporaryCartItem temp : temporaryCartItemArrayList) {
                            String uniqueID = temp.getUniqueId();
                            String productType = temp.getProductType();
                            // Simple items have no images to send and are counted immediately; if
                            // counting one brings the counter to the total, the thank-you screen
                            // opens from here without any note request.
                            if (productType.equals("simple")) {
                                uploadCounter = uploadCounter + 1;
                                if (uploadCounter == TotalTemporaryItems && (!thankYouOnce)) {
                                    thankYouOnce = true;
                                    // Open the thank-you page once every item is handled
                                    Intent intentDetailScreen = new Intent(WebviewActivity.this, ThankYouActivity.class);
                                    startActivity(intentDetailScreen);
                                    wvCheckOut.clearCache(true);
                                    wvCheckOut.clearHistory();
                                    clearCookies(WebviewActivity.this);
                                    isfirstLoad = false;
                                }
                            } else {
                                // Grouped and all other types follow the same steps: the stored
                                // CartProduct found by unique id supplies three thumbnail paths,
                                // the original image path and the sticker and font JSON, which go
                                // to UploadPictures with qu as the order URL. A missing product or
                                // any exception skips the item silently, and it is not counted
                                // here.
                                if (productType.equals("grouped")) {
                                    try {
                                        CartProduct cartProduct2 = db2.getProductByUniqueId(uniqueID);
                                        String path111 = cartProduct2.get_thumb();
                                        String path222 = cartProduct2.get_thumb_without_model();
                                        String path333 = cartProduct2.get_thumb_without_model_embossed();
                                        String productID = temp.getProductId();


                                        String originalImage = cartProduct2.getOriginalImage();

                                        JSONObject sticker_data = cartProduct2.getStickerJSON();
                                        JSONObject font_data = cartProduct2.getFontJSON();

                                        UploadPictures(path111, path222, path333, productID, qu, originalImage, sticker_data, font_data);

                                    } catch (Exception ex) {
                                    }
                                } else {
                                    try {
                                        CartProduct cartProduct2 = db2.getProductByUniqueId(uniqueID);
                                        String path111 = cartProduct2.get_thumb();
                                        String path222 = cartProduct2.get_thumb_without_model();
                                        String path333 = cartProduct2.get_thumb_without_model_embossed();
                                        String productID = temp.getProductId();

                                        String originalImage = cartProduct2.getOriginalImage();

                                        JSONObject sticker_data = cartProduct2.getStickerJSON();
                                        JSONObject font_data = cartProduct2.getFontJSON();

                                        UploadPictures(path111, path222, path333, productID, qu, originalImage, sticker_data, font_data);

                                    } catch (Exception ex) {
                                    }
                                }

                            }
                        }
                    }
                }


            } else {
                if (!qu.contains("order-received") && home_url != null) {
                    url.contains(home_url);
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }
    }

    /**
     * Bridge object registered as Android; mContext is stored, but showToast works through the
     * outer activity.
     */
    public class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        public WebAppInterface(Context c) {
            mContext = c;
        }

        /**
         * Load the URL passed from the web page
         */
        @JavascriptInterface
        public void showToast(final String toast) {
            // Bridge methods are called on a background thread, so the work is posted to the UI
            // thread, where wvCheckOut.getUrl and loadUrl may be used. The link is loaded only
            // when the current page's host equals the checkout URL's host and the link is http or
            // https; loading it sets isfirstLoad, enabling the order branch in onPageStarted. The
            // progress spinner from onCreate is dismissed either way.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgress();
                    if (toast != null && isCheckoutHost(wvCheckOut.getUrl()) && isWebUrl(toast)) {
                        CookieManager.getInstance().setAcceptCookie(true);
                        wvCheckOut.loadUrl(toast);
                        wvCheckOut.setVisibility(View.VISIBLE);
                        isfirstLoad = true;
                        dismissProgress();
                    }
                }
            });
        }
    }


    /**
     * Compares hosts case-insensitively, so hosts differing only in letter case, such as ABC and
     * abc, match. A null page URL, a null checkout URL or a page URL with no host gives false.
     */
    private boolean isCheckoutHost(String pageUrl) {
        if (pageUrl == null || url == null) {
            return false;
        }
        String pageHost = Uri.parse(pageUrl).getHost();
        String checkoutHost = Uri.parse(url).getHost();
        return pageHost != null && pageHost.equalsIgnoreCase(checkoutHost);
    }

    /**
     * Accepts only the http or https scheme, in any letter case; a relative link such as /path has
     * a null scheme and a javascript: link has another scheme, so both are refused.
     */
    private boolean isWebUrl(String target) {
        String scheme = Uri.parse(target).getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }


    /**
     * From API 22, the asynchronous removeAllCookies is followed by flush to persist the cleared
     * store; earlier versions wrap the synchronous removal calls in CookieSyncManager. context is
     * used only on the older path.
     */
    public void clearCookies(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }


    /**
     * Sends the three thumbnails and the original image as four multipart parts, all named
     * image[], plus a text description (the first file's name) and the product id, to the upload
     * endpoint under APIUrls.SERVER_PATH. The call runs asynchronously, and its reply is passed to
     * getLastResponseFromServer together with finalURL and the design JSON. Exceptions while
     * building the request are swallowed, and the item is then neither uploaded nor counted.
     */
    public void UploadPictures(String path_1, String path_2, String path_3, String productID_value, final String finalURL, String originalImage, JSONObject sticker_data, JSONObject font_data) {
        try {


            File file1 = new File(path_1);
            File file2 = new File(path_2);
            File file3 = new File(path_3);
            File file4 = new File(originalImage);

            // Create a request body with file and image media type
            RequestBody fileReqBody1 = RequestBody.create(MediaType.parse("image/*"), file1);
            RequestBody fileReqBody2 = RequestBody.create(MediaType.parse("image/*"), file2);
            RequestBody fileReqBody3 = RequestBody.create(MediaType.parse("image/*"), file3);
            RequestBody fileReqBody4 = RequestBody.create(MediaType.parse("image/*"), file4);
            // Create MultipartBody.Part using file request-body,file name and part name

            MultipartBody.Part part1 = MultipartBody.Part.createFormData("image[]", file1.getName(), fileReqBody1);
            MultipartBody.Part part2 = MultipartBody.Part.createFormData("image[]", file2.getName(), fileReqBody2);
            MultipartBody.Part part3 = MultipartBody.Part.createFormData("image[]", file3.getName(), fileReqBody3);
            MultipartBody.Part part4 = MultipartBody.Part.createFormData("image[]", file4.getName(), fileReqBody4);


            //Create request body with text description and text media type
            RequestBody product_id = RequestBody.create(MediaType.parse("text/plain"), productID_value);

            // Part order is thumb, thumb without model, embossed thumb, original image.
            MultipartBody.Part[] parts = new MultipartBody.Part[4];
            parts[0] = part1;
            parts[1] = part2;
            parts[2] = part3;
            parts[3] = part4;
            RequestBody description = RequestBody.create(MediaType.parse("text/plain"), file1.getName());
            //creating our api
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(APIUrls.SERVER_PATH).addConverterFactory(GsonConverterFactory.create())
                    .build();

            //creating our api
            UploadImageInterface uploadAPIs = retrofit.create(UploadImageInterface.class);

            //creating a call and calling the upload image method
            Call<UploadObject> call = uploadAPIs.uploadFileMultiple(parts, description, product_id);


            //finally performing the call with callback
            call.enqueue(new Callback<UploadObject>() {
                @Override
                public void onResponse(@NonNull Call<UploadObject> call, @NonNull Response<UploadObject> response) {
                    try {

                        // The counter rises as soon as any response arrives, even one with an
                        // error body, so a later parse failure still counts the item; failures
                        // reaching onFailure are not counted.
                        uploadCounter = uploadCounter + 1;
                        String response_img = response.body().getImg();
                        // The server's img string is split on commas, and the last four entries
                        // are read from the end. Example: "a,b,c,d" gives img_1 d, img_2 c, img_3
                        // b and original_image a; fewer than four entries throw, the exception is
                        // swallowed, and no note is sent.
                        String[] parts = response_img.split(",");

                        String img_1 = parts[parts.length - 1];
                        String img_2 = parts[parts.length - 2];
                        String img_3 = parts[parts.length - 3];
                        String original_image = parts[parts.length - 4];

                        getLastResponseFromServer(finalURL, img_1, img_2, img_3, productID_value, original_image, sticker_data, font_data);
                    } catch (Exception ex) {
                    }

                }

                @Override
                public void onFailure(@NonNull Call<UploadObject> call, @NonNull Throwable t) {

                    // not uploaded ...

                    Toast.makeText(getApplicationContext(), "" + t.getMessage(), Toast.LENGTH_LONG).show();
                }

            });

        } catch (Exception ex) {
        }
    }

    /**
     * Starts a DownloadingTask on the shared thread pool, so it runs in parallel with other tasks
     * instead of on the serial executor.
     */
    public void saveURL_File(Activity activity, String fileURL, String productID_value, String finalURL) {

        // Download the file at the given URL and upload it
        new DownloadingTask(activity, fileURL, productID_value, finalURL).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Downloads a file by plain GET into the edit folder under a generated name, then in
     * onPostExecute uploads that file three times as image[] parts with the product id.
     */
    public class DownloadingTask extends AsyncTask<String, String, String> {
        private static final String TAG = "Download Task";
        File outputFile = null;
        private Activity activity;
        private String downloadUrl = "", downloadFileName = "";
        public String productID_value;
        public String finalURL;


        public DownloadingTask(Activity activity, String downloadUrl, String productID_value, String finalURL) {
            this.activity = activity;
            this.downloadUrl = downloadUrl;
            this.productID_value = productID_value;
            this.finalURL = finalURL;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                URL url = new URL(downloadUrl);//Create Download URl
                HttpURLConnection c = (HttpURLConnection) url.openConnection();//Open Url Connection
                c.setRequestMethod("GET");//Set Request Method to "GET" since we are getting data
                c.connect();//connect the URL Connection

                c.getResponseCode();
                String folder_main = "";
                String path1 = activity.getFilesDir().getAbsolutePath(); // Original

                // The string resource path_of_store_data chooses the base folder: "application"
                // means the app's private files dir, and any other value means the external
                // storage root.
                String path11 = activity.getString(R.string.path_of_store_data);
                String whereLocationSaved = path11;

                if (whereLocationSaved.equals("application")) {
                    folder_main = path1;
                } else {
                    folder_main = Environment.getExternalStorageDirectory().getAbsolutePath();
                }


                File path = new File(folder_main);
                File folder = new File(path.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name);
                folder.mkdirs();

                // The name starts with the last path segment of the URL, followed by the product
                // id, the user id, a dd-MM-yyyy date, the millisecond time and _W_M; spaces are
                // removed and .jpeg is appended. Example: cover.png, product 42 and user 7 give
                // cover.png-42-7-<dd-MM-yyyy>_<millis>_W_M.jpeg.
                String name = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);

                String prod_id = this.productID_value;
                String userID = PreferenceManager.getDefaultSharedPreferences(activity).getString("id", "");
                DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

                Date date = new Date();
                String currentDate = dateFormat.format(date);
                long unixTime = System.currentTimeMillis();

                String uniqueTimeStamp = currentDate + "_" + String.valueOf(unixTime);

                String newCreateName = name + "-" + prod_id + "-" + userID + "-" + uniqueTimeStamp + "_W_M";

                newCreateName = newCreateName.replaceAll(" ", "");

                newCreateName = newCreateName + ".jpeg";

                File newFile = new File(folder, newCreateName);
                newFile.renameTo(newFile);

                name = newCreateName;
                String newLocation = "file://" + path.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + name;
                downloadFileName = path.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + name;
                outputFile = new File(downloadFileName);

                //Create New File if not present
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                }

                // The body is copied in 1024-byte chunks until read returns -1; the media scanner
                // is then told about the file so galleries can list it.
                FileOutputStream fos = new FileOutputStream(outputFile);//Get OutputStream for NewFile Location

                InputStream is = c.getInputStream();//Get InputStream for connection
                byte[] buffer = new byte[1024];//Set buffer type
                int len1 = 0;//init length
                while ((len1 = is.read(buffer)) != -1)
                    fos.write(buffer, 0, len1);//Write new file

                //Close all connection after doing task
                fos.close();
                is.close();
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(outputFile.getAbsolutePath()))));
            } catch (Exception e) {

                //Read exception if something went wrong
                e.printStackTrace();
                // Any error clears outputFile and reports failed, which onPostExecute turns into a
                // toast.
                outputFile = null;
                return "failed";
            }

            return "success";
        }

        /**
         * Runs on the UI thread after doInBackground: on success the downloaded file is kept in
         * outputTemp and uploaded, and on failure the order dialog is closed.
         */
        @Override
        protected void onPostExecute(String status) {

            try {
                if (status.equals("success")) {
                    outputTemp = outputFile;

                    // Uploading ...

                    File file1 = new File(outputTemp.getAbsolutePath());
                    File file2 = new File(outputTemp.getAbsolutePath());
                    File file3 = new File(outputTemp.getAbsolutePath());

                    // Create a request body with file and image media type
                    RequestBody fileReqBody1 = RequestBody.create(MediaType.parse("image/*"), file1);
                    RequestBody fileReqBody2 = RequestBody.create(MediaType.parse("image/*"), file2);
                    RequestBody fileReqBody3 = RequestBody.create(MediaType.parse("image/*"), file3);
                    // Create MultipartBody.Part using file request-body,file name and part name

                    MultipartBody.Part part1 = MultipartBody.Part.createFormData("image[]", file1.getName(), fileReqBody1);
                    MultipartBody.Part part2 = MultipartBody.Part.createFormData("image[]", file2.getName(), fileReqBody2);
                    MultipartBody.Part part3 = MultipartBody.Part.createFormData("image[]", file3.getName(), fileReqBody3);


                    //Create request body with text description and text media type
                    RequestBody product_id = RequestBody.create(MediaType.parse("text/plain"), productID_value);

                    MultipartBody.Part[] parts = new MultipartBody.Part[3];
                    parts[0] = part1;
                    parts[1] = part2;
                    parts[2] = part3;
                    RequestBody description = RequestBody.create(MediaType.parse("text/plain"), file1.getName());
                    //creating our api
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(APIUrls.SERVER_PATH).addConverterFactory(GsonConverterFactory.create())
                            .build();

                    //creating our api
                    UploadImageInterface uploadAPIs = retrofit.create(UploadImageInterface.class);

                    //creating a call and calling the upload image method
                    Call<UploadObject> call = uploadAPIs.uploadFileMultiple(parts, description, product_id);


                    //finally performing the call with callback
                    call.enqueue(new Callback<UploadObject>() {
                        @Override
                        public void onResponse(@NonNull Call<UploadObject> call, @NonNull Response<UploadObject> response) {
                            try {

                                // As in UploadPictures, any response counts the upload; the reply
                                // needs at least four comma-separated entries, or the read throws
                                // and the exception is swallowed.
                                uploadCounter = uploadCounter + 1;
                                String response_img = response.body().getImg();
                                String[] parts = response_img.split(",");

                                String img_1 = parts[parts.length - 1];
                                String img_2 = parts[parts.length - 2];
                                String img_3 = parts[parts.length - 3];
                                String original_image = parts[parts.length - 4];

                            } catch (Exception ex) {
                            }

                        }

                        @Override
                        public void onFailure(@NonNull Call<UploadObject> call, @NonNull Throwable t) {

                            // not uploaded ...

                            Toast.makeText(getApplicationContext(), "" + t.getMessage(), Toast.LENGTH_LONG).show();
                        }


                    });
                } else {
                    dismissDialog();
                    Toast.makeText(getApplicationContext(), "Image process failed!", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(status);
        }
    }

    /**
     * Turns one upload reply into an order note: param_1 is the order page URL, param_2 to param_4
     * are the three server image URLs, param_5 is the product id and param_6 is the original image
     * URL. The order id is the last /-separated segment of param_1; split drops trailing empty
     * strings, so .../order-received/123 and .../order-received/123/ both give 123. An empty
     * param_1 yields an empty id, and nothing is sent.
     */
    public void getLastResponseFromServer(String param_1, String param_2, String param_3, String param_4, String param_5, String param_6, JSONObject sticker_data, JSONObject font_data) {
        try {
            String url = param_1;

            String[] parts_url = url.split("/");
            String extractedID = parts_url[parts_url.length - 1];


            if (extractedID.length() > 0) {
                // Send the uploaded image URLs as an order note

                CHECKOUT_URL = url;
                IMAGE_URL_SERVER_1 = param_2;
                IMAGE_URL_SERVER_2 = param_3;
                IMAGE_URL_SERVER_3 = param_4;
                IMAGE_URL_ORIGINAL_IMAGE = param_6;
                ORDER_ID = extractedID;
                PRODUCT_ID = param_5;
                NOTE_ID = "";
                NOTE_DATA = "";
                DATE_CREATED = "";
                DATE_CREATED_GMT = "";

                PostApi postApi = new PostApi(this, "newCustomRequest", this, getlanuage());
                JSONObject jsonParam = new JSONObject();

                // The note text is the four image URLs joined by commas, followed by a comma and
                // key for each sticker key and then each font key, in the objects' iteration
                // order. Example: stickers {s1} and fonts {f1, f2} give
                // img1,img2,img3,orig,s1,f1,f2. A null sticker or font object throws, and the note
                // is skipped.
                String images_separated_by_commas = param_2 + "," + param_3 + "," + param_4 + "," + param_6;
                String stickers_separeted = "";
                String fonts_separated = "";

                JSONObject stickers = new JSONObject(sticker_data.toString());
                JSONObject fonts = new JSONObject(font_data.toString());

                Iterator<String> iter = stickers.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    try {
                        stickers_separeted = stickers_separeted + "," + key;
                    } catch (Exception e) {
                    }
                }


                Iterator<String> iter_2 = font_data.keys();
                while (iter_2.hasNext()) {
                    String key = iter_2.next();
                    try {
                        fonts_separated = fonts_separated + "," + key;
                    } catch (Exception e) {
                    }
                }


                jsonParam.put("note", images_separated_by_commas + stickers_separeted + fonts_separated);
                // Posted to the order's notes endpoint under type newCustomRequest, so its reply
                // reaches onResponse.
                postApi.callPostApi("https://www.shop.example/wp-json/wc/v2/orders/" + extractedID + "/notes", jsonParam.toString());

            }
        } catch (Exception ex) {
        }
    }

    /**
     * super.onBackPressed runs first; then cookies, cache and history are cleared and logout is
     * requested, the same cleanup as the back icon.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CookieManager.getInstance().removeAllCookie();
        wvCheckOut.clearCache(true);
        wvCheckOut.clearHistory();
        clearCookies(WebviewActivity.this);
        logout();
    }


    /**
     * Posts the library's logout URL with an empty body under type logout and shows progress until
     * onResponse dismisses it; without a connection it only shows a toast, and the screen stays
     * open.
     */
    public void logout() {
        if (Utils.isInternetConnected(WebviewActivity.this)) {
            showProgress("");
            PostApi postApi;
            postApi = new PostApi(WebviewActivity.this, "logout", WebviewActivity.this, getlanuage());
            URLS urls = new URLS();
            postApi.callPostApi(urls.LOGOUT, "");
        } else {
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Receives the replies to both PostApi calls, and the progress indicator is dismissed for any
     * type. A logout reply closes the screen only when it parses as JSON with status success;
     * malformed replies are ignored.
     */
    @Override
    public void onResponse(String response, String type) {
        dismissProgress();
        if (type.equals("logout")) {
            if (response != null && response.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("status");
                    if (code.equals("success")) {
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        } else if (type.equals("newCustomRequest")) {
            // Each note reply closes the order dialog; a null or empty reply skips storage and
            // only runs the completion check.
            dismissDialog();
            if (response != null) {
                if (response.isEmpty()) {
                    if ((uploadCounter == TotalTemporaryItems) && (thankYouOnce == false)) {
                        thankYouOnce = true;
                        // Open the thank-you page once every upload is done
                        Intent intentDetailScreen = new Intent(WebviewActivity.this, ThankYouActivity.class);
                        startActivity(intentDetailScreen);
                        wvCheckOut.clearCache(true);
                        wvCheckOut.clearHistory();
                        clearCookies(WebviewActivity.this);
                        isfirstLoad = false;
                    }
                    return;
                } else {
                    try {
                        // The reply is mapped to TestingModel with nulls kept; its noteId becomes
                        // the key used to avoid duplicate rows in the local orders table.
                        JSONObject jsonParam = new JSONObject(response);
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        testingModel = gson.fromJson(jsonParam.toString(), new TypeToken<TestingModel>() {
                        }.getType());
                        if (testingModel != null) {
                            String receivedNoteID = String.valueOf(testingModel.noteId);


                            // Ready to put into DATABASE ...
                            try {

                                // A row is added only when no stored order has the same note id,
                                // or when the table is empty. PRODUCT_ID must parse as an int;
                                // otherwise the exception skips storage, but the completion check
                                // below still runs.
                                databaseHelper = new DatabaseHelper(this);

                                ArrayList<UniversalOrder> orderArrayList = (ArrayList<UniversalOrder>) databaseHelper.getAllUniversalOrdersAsList();
                                if (orderArrayList.size() > 0) {

                                    boolean foundMatchedOne = false;

                                    for (UniversalOrder order : orderArrayList) {
                                        if (order.noteId.equals(receivedNoteID)) {
                                            foundMatchedOne = true;
                                            break;
                                        }
                                    }

                                    if (foundMatchedOne == false) {
                                        NOTE_ID = receivedNoteID;
                                        NOTE_DATA = testingModel.noteData;
                                        DATE_CREATED = testingModel.date_created;
                                        DATE_CREATED_GMT = testingModel.date_created_gmt;
                                        DATE_CUSTOMER_NOTE_DATA = testingModel.customer_note;

                                        UniversalOrder universalOrder = new UniversalOrder();
                                        universalOrder.setNoteId(NOTE_ID);
                                        universalOrder.setProductId(Integer.parseInt(PRODUCT_ID));
                                        universalOrder.setDateCreated(DATE_CREATED);
                                        universalOrder.setDateCreatedGmt(DATE_CREATED_GMT);
                                        universalOrder.setWebImageUrl_1(IMAGE_URL_SERVER_1);
                                        universalOrder.setWebImageUrl_2(IMAGE_URL_SERVER_2);
                                        universalOrder.setWebImageUrl_3(IMAGE_URL_SERVER_3);
                                        universalOrder.setOrderId(ORDER_ID);
                                        universalOrder.setCustomerNoteData(DATE_CUSTOMER_NOTE_DATA);

                                        databaseHelper.addUniversalData_ORDERS(universalOrder);
                                    }

                                } else {
                                    NOTE_ID = receivedNoteID;
                                    NOTE_DATA = testingModel.noteData;
                                    DATE_CREATED = testingModel.date_created;
                                    DATE_CREATED_GMT = testingModel.date_created_gmt;
                                    DATE_CUSTOMER_NOTE_DATA = testingModel.customer_note;

                                    UniversalOrder universalOrder = new UniversalOrder();
                                    universalOrder.setNoteId(NOTE_ID);
                                    universalOrder.setProductId(Integer.parseInt(PRODUCT_ID));
                                    universalOrder.setDateCreated(DATE_CREATED);
                                    universalOrder.setDateCreatedGmt(DATE_CREATED_GMT);
                                    universalOrder.setWebImageUrl_1(IMAGE_URL_SERVER_1);
                                    universalOrder.setWebImageUrl_2(IMAGE_URL_SERVER_2);
                                    universalOrder.setWebImageUrl_3(IMAGE_URL_SERVER_3);
                                    universalOrder.setOrderId(ORDER_ID);
                                    universalOrder.setCustomerNoteData(DATE_CUSTOMER_NOTE_DATA);

                                    databaseHelper.addUniversalData_ORDERS(universalOrder);
                                }
                            } catch (Exception ex) {
                            }

                            // Completion requires every item to be counted and no earlier
                            // thank-you; opening ThankYouActivity also clears WebView cache,
                            // history and cookies and resets isfirstLoad. Example: with a total of
                            // 3, a note reply arriving while the counter is 2 does nothing here,
                            // while a reply arriving after the third upload was counted opens the
                            // screen.
                            if ((uploadCounter == TotalTemporaryItems) && (thankYouOnce == false)) {
                                thankYouOnce = true;
                                // Open the thank-you page once every upload is done
                                Intent intentDetailScreen = new Intent(WebviewActivity.this, ThankYouActivity.class);
                                startActivity(intentDetailScreen);
                                wvCheckOut.clearCache(true);
                                wvCheckOut.clearHistory();
                                clearCookies(WebviewActivity.this);
                                isfirstLoad = false;
                            }
                        } else {
                            // A null model shows an error toast and skips the completion check.
                            Toast.makeText(getApplicationContext(), "Process Error !", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException j) {
                    }
                }
            } else {
                if ((uploadCounter == TotalTemporaryItems) && (thankYouOnce == false)) {
                    thankYouOnce = true;
                    // Open the thank-you page once every upload is done
                    Intent intentDetailScreen = new Intent(WebviewActivity.this, ThankYouActivity.class);
                    startActivity(intentDetailScreen);
                    wvCheckOut.clearCache(true);
                    wvCheckOut.clearHistory();
                    clearCookies(WebviewActivity.this);
                    isfirstLoad = false;
                }
            }

        }
    }

    /**
     * Creates a new non-cancelable spinner on each call and keeps it in ProgressDialogProcess,
     * which dismissDialog closes.
     */
    public void showDialog() {

        ProgressDialogProcess = new ProgressDialog(WebviewActivity.this);
        ProgressDialogProcess.setCancelable(false);
        ProgressDialogProcess.setMessage("Placing your order...");
        ProgressDialogProcess.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        ProgressDialogProcess.show();
    }

    /**
     * Does nothing when no dialog was created or it is already hidden.
     */
    public void dismissDialog() {
        if (ProgressDialogProcess != null) {
            if (ProgressDialogProcess.isShowing()) {
                ProgressDialogProcess.dismiss();
            }
        }
    }

}
