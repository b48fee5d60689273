/*
 * Runs the wall-decor editing screen. The user's photo sits in a zoomable view inside a mask
 * downloaded for the chosen product, with a frame image over it, and image or text stickers can be
 * placed on an upper layer. Saving captures three bitmaps in timed steps on the main thread: the
 * masked print area, mirrored and scaled to 300 times the product's width and height; the whole
 * frame, trimmed of transparent edges; and a blackened sticker layer merged with an overlay and
 * rotated. Each file path is kept in fields path1 to path3 and in shared preferences, and the
 * finished item goes into two local cart stores before the cart screen or a toast appears. Other
 * paths pick images from a picker, the camera, the gallery or a download and check a minimum
 * resolution; they also share a dynamic link and fetch the customer record.
 */
package com.galnotra.mobile.cover.photo.products.WallDecor;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.ciyashop.library.apicall.interfaces.OnResponseListner;
import com.facebook.AccessToken;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnotra.mobile.cover.photo.GlideApp;
import com.galnotra.mobile.cover.photo.MaskableFrameLayout;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.Sticker.StickerClickListner;
import com.galnotra.mobile.cover.photo.Sticker.StickerImageView;
import com.galnotra.mobile.cover.photo.Sticker.StickerTextView;
import com.galnotra.mobile.cover.photo.activity.BackgroundImageActivity;
import com.galnotra.mobile.cover.photo.activity.CartActivity;
import com.galnotra.mobile.cover.photo.activity.CartProduct;
import com.galnotra.mobile.cover.photo.activity.CaseCategoryActivity;
import com.galnotra.mobile.cover.photo.activity.DatabaseHandler2;
import com.galnotra.mobile.cover.photo.activity.LogInActivity;
import com.galnotra.mobile.cover.photo.activity.ProductDetailActivity;
import com.galnotra.mobile.cover.photo.activity.StickersActivity;
import com.galnotra.mobile.cover.photo.activity.TextActivity;
import com.galnotra.mobile.cover.photo.activity.UploadImageInterface;
import com.galnotra.mobile.cover.photo.activity.UploadObject;
import com.galnotra.mobile.cover.photo.activity.WebviewActivity;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;
import com.galnotra.mobile.cover.photo.helper.APIUrls;
import com.galnotra.mobile.cover.photo.helper.DatabaseHelper;
import com.galnotra.mobile.cover.photo.javaclasses.CheckIsVariationAvailable;
import com.galnotra.mobile.cover.photo.javaclasses.CheckSimpleSelector;
import com.galnotra.mobile.cover.photo.model.Cart;
import com.galnotra.mobile.cover.photo.model.CategoryList;
import com.galnotra.mobile.cover.photo.model.Customer;
import com.galnotra.mobile.cover.photo.model.Variation;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Constant;
import com.galnotra.mobile.cover.photo.utils.CustomToast;
import com.galnotra.mobile.cover.photo.utils.Utils;
import com.service.bsimagepicker.BSImagePicker;
import com.sokolov.androidsizes.ISize;
import com.sokolov.androidsizes.SizeFromDisplay;
import com.sokolov.androidsizes.SizeFromImage;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Acts as its own click, sticker-tap, image-picker and API-response listener, so every callback
 * below is wired by passing this. The picker delivers images through onSingleImageSelected and
 * asks for thumbnails through loadImage. PostApi answers through onResponse with the tag given
 * when the request was made.
 */
public class EditActivityWallDecor extends BaseActivity implements View.OnClickListener , StickerClickListner, BSImagePicker.OnSingleImageSelectedListener, BSImagePicker.OnMultiImageSelectedListener, BSImagePicker.ImageLoaderDelegate, OnResponseListner {
    private static final String TAG = "EditActivityWallDecor";
    /**
     * Static map of chosen attributes keyed by position from 0 upward, each value written as
     * name->value. getCartVariationProduct and getDefaultVariationId read keys 0 to size-1 in
     * order, so a gap in the keys yields a null entry for that slot. Because it is static, picks
     * outlive this screen and are shared with any other code that fills it.
     */
    public static HashMap<Integer, String> combination = new HashMap<>();
    /**
     * Frame capture made by the second save step. It is static, so it stays reachable after this
     * screen closes, until the next save replaces it.
     */
    public static Bitmap finalEditedBitmapImage;
    /**
     * Set to this instance in onCreate, so it always points at the most recently created editor
     * screen.
     */
    public static EditActivityWallDecor referenceEditActivityWallDecor;
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 4;

    ImageView btnback, ivFrm, ivFrmBottom;
    RelativeLayout btnSave, btnShare, btnHelp, mainFrm,modelParentView,modelLoaderView,addPhotoView;
    RelativeLayout UpperLay;
    TextView importanceText;
    LinearLayout llGallery, llSticker, llText, onlineShop;
    public MaskableFrameLayout mMaskableFrameLayout,mMaskableFrameLayout1,mMaskableFrameLayout11;
    public TextViewRegular tvToolCart;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    public SubsamplingScaleImageView immm;
    int SmallDeviceHeight = 700;
    int SmallDeviceWidth = 600;
    /**
     * The currently selected image sticker, or null after a text sticker is tapped.
     */
    private StickerImageView sticker;
    int index = 0;
    /**
     * Ids of every image and text sticker added to UpperLay, in the order they were added.
     * removeBorder, the emboss capture and clearColorFilterOfStickers look each view up by id
     * instead of holding references to the views.
     */
    ArrayList<Integer> stickerviewId = new ArrayList<>();
    /**
     * Original color of each text sticker by view id, so text turned black for the emboss capture
     * can be restored afterwards. Only the first color stored for an id is kept.
     */
    HashMap<Integer, Integer> textStickersColors = new HashMap<Integer, Integer>();
    private static final int MY_REQUEST_CODE = 5;
    /**
     * Login flag set by checkLoggedin and onResponse; the save button reads a preference flag
     * instead of this field.
     */
    boolean userLOggedIn = false;
    private Bundle bundle;
    /**
     * Request code whose result closes this screen when the returned extras carry ToHome set to
     * true.
     */
    private static final int FINAL_SAVE = 20;

    Activity activity;
    private String mCurrentPhotoPath;
    private static final int RE_CAMERA = 1;
    private static final int RE_GALLERY = 2;
    private Uri mPhotoUri;

    LinearLayout bgImage, bgColor;
    Bitmap bmp;

    LottieAnimationView animationView;
    WallDecor wallDecorModel;
    String modelName;
    AlertDialog.Builder builder;
    SharedPreferences preferences;
    DatabaseHandler2 databaseHandler2;
    String timeInMilliSeconds;
    /**
     * Set true by each of the three save steps once it starts writing.
     */
    private boolean isAlreadySave;
    /**
     * Launch source, read from the intent extra of the same name in onCreate; this initial value
     * is replaced there, with null when the extra is absent.
     */
    public String fromWhere = "CoverStyleActivityWallDecor";
    /**
     * path holds the picture path from the intent. path1, path2 and path3 hold the saved framed,
     * print and emboss files. timeInMilliSeconds_W_M keeps the print file's stamp so the framed
     * file, written 3500 ms later, can reuse it.
     */
    String path, path2, path1, path3,timeInMilliSeconds_W_M;
    /**
     * Path of the photo chosen through SetImageView, stored with the local cart product.
     */
    String originalImage;
    /**
     * Path of the last file written by any of the three saves. After a full save it names the
     * emboss PNG, because that step runs last.
     */
    public static String _url;
    Animation zoomTextAnim;
    private boolean isDialogOpen = false;
    private String customerId;
    private DatabaseHelper databaseHelper;
    private Customer customer = new Customer();
    private CustomToast toast;
    private CategoryList categoryList;
    private List<Variation> variationList = new ArrayList<>();
    private int defaultVariationId;
    /**
     * Whether the sale price applies. It is read from the onSale extra in onCreate and copied into
     * both cart records.
     */
    public boolean onSale;


    /**
     * Callback that turns chosen text into a sticker on UpperLay. Of the parameters, setTextview
     * uses only the message, the color and the font position.
     */
    public AddText _addtext = new AddText() {
        @Override
        public void setTextview(String msg, int textcolor, String fontname1, int font, String fontname2, int effect) {
            // The add-photo prompt is hidden as soon as any content is placed, the same as for
            // photos and image stickers.
            if (addPhotoView!=null){
                addPhotoView.setVisibility(View.GONE);
            }
            final StickerTextView textView = new StickerTextView(EditActivityWallDecor.this,EditActivityWallDecor.this);
            textView.setText(msg);
            UpperLay.addView(textView);
            // The cast is guarded because the params come from whatever UpperLay assigned during
            // addView. If they are not RelativeLayout params, the exception is dropped and the
            // text stays where the layout puts it.
            try {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            }catch (Exception e){

            }

            textView.setColor(textcolor);
            textView.setFont_By_position(font);

            // A random int becomes the view id. A negative value v is replaced by v - 2v, its
            // absolute value, so -5 becomes -5 - (-10) = 5. The id is then recorded so later
            // passes can find the view.
            Random rnd = new Random();
            text_id = rnd.nextInt();
            if (text_id < 0) {
                text_id = text_id - text_id * 2;
            }
            textView.setId(text_id);
            stickerviewId.add(text_id);

            // Only the first color recorded for an id is stored. clearColorFilterOfStickers uses
            // it to undo the black applied for the emboss capture.
            if (!textStickersColors.containsKey(text_id)) {
                textStickersColors.put(text_id, textcolor);
            }
        }

        @Override
        public void selectcolor(String getTextFont1, String textFont) {

            // Opens the AmbilWarna color picker, starting from the opaque ARGB value 0xff4488cc.
            new AmbilWarnaDialog(EditActivityWallDecor.this, 0xff4488cc, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                @Override
                public void onCancel(AmbilWarnaDialog dialog) {

                }

                @Override
                public void onOk(AmbilWarnaDialog dialog, int color) {

                }
            }).show();

        }

    };

    /**
     * Handles a tap on a sticker. Every sticker's handles are hidden first, so only the tapped one
     * shows them. this.sticker tracks the selected image sticker and is cleared when text is
     * tapped.
     */
    @Override
    public void onStickerClick(View view, int i) {
        removeBorder();

        if (view instanceof StickerImageView) {
            StickerImageView sticker = (StickerImageView) view;
            sticker.setControlItemsHidden(false);
            this.sticker = (StickerImageView) view;

        }

        if (view instanceof StickerTextView) {
            StickerTextView sticker = (StickerTextView) view;
            sticker.setControlItemsHidden(false);
            this.sticker = null;
        }
    }

    /**
     * Builds the screen in a fixed order. It binds and colors the views, reads the product model
     * and its price from the intent, and matches the layout size once measured. It then reads the
     * photo path, attaches click listeners, and finally loads the frame image and the mask from
     * the model's URLs. Several steps sit in empty catches, so a failing step is skipped and the
     * next one still runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        referenceEditActivityWallDecor = this;
        databaseHandler2 = new DatabaseHandler2(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.activity_edit_wall_decor);
        ButterKnife.bind(this);
        setToolbarTheme();
        builder = new AlertDialog.Builder(this);
        textStickersColors.clear();
        refreshCart();

        mMaskableFrameLayout = (MaskableFrameLayout) this.findViewById(R.id.frm_mask_animated);
        mMaskableFrameLayout1 = (MaskableFrameLayout) this.findViewById(R.id.frm_mask_animated1);
        // The header color comes from preferences, with a constant as fallback. Color.parseColor
        // throws on a malformed value, which the catch absorbs, so the layout keeps its own
        // background.
        try {
            LinearLayout al = findViewById(R.id.footer1);
            al.setBackgroundColor(Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR)));
        } catch (Exception e) {

        }

        try {
            RelativeLayout sdf = findViewById(R.id.al);
            sdf.setBackgroundColor(Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR)));
        } catch (Exception e) {

        }
        tvToolCart = (TextViewRegular) findViewById(R.id.tvToolCart);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();
        refreshCart();
        mainFrm = (RelativeLayout) findViewById(R.id.mainFrm);
        UpperLay = (RelativeLayout) findViewById(R.id.UpperLay);

        // Only the offline case acts here: a short snackbar appears on mainFrm, and the screen
        // still goes on loading.
        if (Utils.isInternetConnected(this)) {


        } else {
            try {
                Snackbar.make(mainFrm, "Please check internet connection!", Snackbar.LENGTH_SHORT).show();
            } catch (Exception e) {

            }
        }

        btnHelp = (RelativeLayout) findViewById(R.id.btnHelp);
        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Shows a progress indicator and shares the product through executeDeepLink, which
        // dismisses the progress once the short-link task completes.
        btnShare = (RelativeLayout) findViewById(R.id.btnShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showProgress("");
                    executeDeepLink(Constant.CATEGORYDETAIL,wallDecorModel);
                } catch (Exception e) {
                }
            }
        });

        onlineShop = (LinearLayout) findViewById(R.id.onlineShop);
        onlineShop.setOnClickListener(this);


        zoomTextAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_text);
        playAnimation(false);
        dismissProgress();


        // addPhotoView starts hidden. It is hidden again whenever a photo, sticker or text is
        // placed, and tapping it opens the same picker as llGallery.
        modelLoaderView=(RelativeLayout)findViewById(R.id.modelLoaderView);
        modelParentView=(RelativeLayout)findViewById(R.id.modelParentView);
        addPhotoView= (RelativeLayout) findViewById(R.id.addPhotoView);
        addPhotoView.setVisibility(View.GONE);
        addPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePicker_Custom();
            }
        });

        importanceText = (TextView) findViewById(R.id.importanceText);
        try {
            // getStringExtra returns null when the extra is absent. Calling equals on null then
            // throws into the outer catch, so the model and price setup below are skipped.
            fromWhere = getIntent().getStringExtra("fromWhere");

            // Both branches run the same steps: load the product model, parse its size, read the
            // model name, then set the notice text and the price for its cover type.
            if (fromWhere.equals("ProductDetailActivity")) {
                wallDecorModel = (WallDecor) getIntent().getSerializableExtra("wallDecorObject");
                if (wallDecorModel != null) {
                    // Height and Width must parse as doubles. A non-numeric value throws
                    // NumberFormatException into the outer catch, which skips the notice and price
                    // setup below.
                    double Height = Double.parseDouble(wallDecorModel.getHeight());
                    double Width = Double.parseDouble(wallDecorModel.getWidth());

                    ISize iSize = new SizeFromDisplay(getWindowManager().getDefaultDisplay());

                    int screenWidth = iSize.width();
                    int screenHeight = iSize.height();

                    modelName = getIntent().getStringExtra("modelName");

                    // For the Emboss cover type, the notice gets a second, colored sentence saying
                    // stickers and text print as emboss, and the price switches to the embossed
                    // price.
                    if (wallDecorModel.getCoverType().equals("Emboss")){

                        String about_picture_clearity = "<a><font color='black'>"+getString(R.string.about_picture_clearity)+".</font> <font color='#2772ef'>Stickers & Text will be printed as EMBOSS.</font> </a>";
                        try {
                            // Html.fromHtml with a mode flag exists from API 24. Older devices get
                            // the same wording as plain text, and any exception falls back to that
                            // plain text too.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                importanceText.setText(Html.fromHtml(about_picture_clearity, Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                String pic_clearity = getString(R.string.about_picture_clearity)+". Stickers & Text will be printed as EMBOSS.";
                                importanceText.setText(pic_clearity);
                            }
                        }catch (Exception e){
                            String pic_clearity = getString(R.string.about_picture_clearity)+". Stickers & Text will be printed as EMBOSS.";
                            importanceText.setText(pic_clearity);
                        }


                        // The embossed price is set first and is replaced by the embossed sale
                        // price when onSale is true. A sale item therefore ends with
                        // getSale_price_emboss as its price.
                        wallDecorModel.setPrice(wallDecorModel.getEmbossed_price());
                        onSale    = getIntent().getBooleanExtra("onSale", false);
                        if (onSale){
                            wallDecorModel.setPrice(wallDecorModel.getSale_price_emboss());
                        }

                    }else {
                        String about_picture_clearity = "<a></font> <font color='black'>"+getString(R.string.about_picture_clearity_phone)+"</font> </a>";
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                importanceText.setText(Html.fromHtml(about_picture_clearity, Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                String pic_clearity = getString(R.string.about_picture_clearity_phone);
                                importanceText.setText(pic_clearity);
                            }
                        }catch (Exception e){
                            String pic_clearity = getString(R.string.about_picture_clearity_phone);
                            importanceText.setText(pic_clearity);
                        }

                        // Other cover types keep their regular price, which setPrice(getPrice())
                        // leaves as it was, and take the plain sale price when onSale is true.
                        wallDecorModel.setPrice(wallDecorModel.getPrice());
                        onSale    = getIntent().getBooleanExtra("onSale", false);
                        if (onSale){
                            wallDecorModel.setPrice(wallDecorModel.getSale_price());
                        }
                    }
                }
            } else {
                // Same steps as the branch above, for any other launch source.
                wallDecorModel = (WallDecor) getIntent().getSerializableExtra("wallDecorObject");
                if (wallDecorModel != null) {
                    double Height = Double.parseDouble(wallDecorModel.getHeight());
                    double Width = Double.parseDouble(wallDecorModel.getWidth());

                    ISize iSize = new SizeFromDisplay(getWindowManager().getDefaultDisplay());

                    int screenWidth = iSize.width();
                    int screenHeight = iSize.height();

                    modelName = getIntent().getStringExtra("modelName");

                    if (wallDecorModel.getCoverType().equals("Emboss")){

                        String about_picture_clearity = "<a><font color='black'>"+getString(R.string.about_picture_clearity)+".</font> <font color='#2772ef'>Stickers & Text will be printed as EMBOSS.</font> </a>";
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                importanceText.setText(Html.fromHtml(about_picture_clearity, Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                String pic_clearity = getString(R.string.about_picture_clearity)+". Stickers & Text will be printed as EMBOSS.";
                                importanceText.setText(pic_clearity);
                            }
                        }catch (Exception e){
                            String pic_clearity = getString(R.string.about_picture_clearity)+". Stickers & Text will be printed as EMBOSS.";
                            importanceText.setText(pic_clearity);
                        }


                        wallDecorModel.setPrice(wallDecorModel.getEmbossed_price());
                        onSale    = getIntent().getBooleanExtra("onSale", false);
                        if (onSale){
                            wallDecorModel.setPrice(wallDecorModel.getSale_price_emboss());
                        }

                    }else {
                        String about_picture_clearity = "<a></font> <font color='black'>"+getString(R.string.about_picture_clearity_phone)+"</font> </a>";
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                importanceText.setText(Html.fromHtml(about_picture_clearity, Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                String pic_clearity = getString(R.string.about_picture_clearity_phone);
                                importanceText.setText(pic_clearity);
                            }
                        }catch (Exception e){
                            String pic_clearity = getString(R.string.about_picture_clearity_phone);
                            importanceText.setText(pic_clearity);
                        }

                        wallDecorModel.setPrice(wallDecorModel.getPrice());
                        onSale    = getIntent().getBooleanExtra("onSale", false);
                        if (onSale){
                            wallDecorModel.setPrice(wallDecorModel.getSale_price());
                        }
                    }
                }
            }
        }catch (Exception e){

        }



        // Runs once, after the first layout pass, because modelLoaderView has no measured size
        // before then. The listener removes itself first, so later layouts do not resize again.
        try {
            modelLoaderView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            modelLoaderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            try {
                                if (wallDecorModel!=null){
                                    double Height = Double.parseDouble(wallDecorModel.getHeight());
                                    double Width = Double.parseDouble(wallDecorModel.getWidth());
                                    // modelParentView is sized to exactly the loader's measured
                                    // width and height and then centered. Parsing the model size
                                    // first means a non-numeric size skips this resize through the
                                    // catch.
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) modelParentView.getLayoutParams();
                                    layoutParams.height = modelLoaderView.getHeight();
                                    layoutParams.width = modelLoaderView.getWidth();
                                    modelParentView.setLayoutParams(layoutParams);
                                    modelParentView.setGravity(RelativeLayout.CENTER_IN_PARENT);
                                }
                            }catch (Exception e){

                            }

                        }
                    });

        }catch (Exception e){

        }

        // Index 0 and index 1 both read the same pic extra. A missing extras bundle throws into
        // the catch and leaves path null.
        try {
            Intent intent = getIntent();
            index = intent.getExtras().getInt("index");
            if (index == 0) {
                path = intent.getExtras().getString("pic");

            } else if (index == 1) {
                path = intent.getExtras().getString("pic");
            }
        }catch (Exception e){

        }

        activity = this;


        // BitmapFactory returns null when the file cannot be decoded, so bmp may be null.
        bmp = BitmapFactory.decodeFile(path);


        immm = (SubsamplingScaleImageView) findViewById(R.id.immm);


        ivFrm = (ImageView) findViewById(R.id.ivFrm);
        btnback = (ImageView) findViewById(R.id.btnback);
        btnback.setOnClickListener(this);

        btnSave = (RelativeLayout) findViewById(R.id.btnSave);
        btnSave.setOnClickListener(this);

        llGallery = (LinearLayout) findViewById(R.id.llGallery);
        llGallery.setOnClickListener(this);

        llSticker = (LinearLayout) findViewById(R.id.llSticker);
        llSticker.setOnClickListener(this);

        llText = (LinearLayout) findViewById(R.id.llText);
        llText.setOnClickListener(this);

        bgImage = (LinearLayout) findViewById(R.id.bgImage);
        bgImage.setOnClickListener(this);

        bgColor = (LinearLayout) findViewById(R.id.bgColor);
        bgColor.setOnClickListener(this);

        mainFrm.setOnClickListener(this);

        // Requires wallDecorModel from the intent. The frame and the mask load only when the
        // model's frame image URL is not null.
        String imageLink = wallDecorModel.getN_modal_image();
        String finalUrll = imageLink;
        if (imageLink != null) {
            final String finalUrll1 = finalUrll;
            // The frame load is posted 100 ms later on the main looper, so it runs after onCreate
            // has returned and the views are attached.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    try {
                        GlideApp.with(EditActivityWallDecor.this)
                                .load(finalUrll1)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .listener(new RequestListener<Drawable>() {
                                    // Both listener methods return false, so Glide goes on to
                                    // update ivFrm itself whether the load succeeds or fails.
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                })

                                .into(ivFrm);
                    } catch (Exception e){

                    }

                }
            }, 100);

            // The mask is fetched on a plain background thread because getBitmapFromURL does
            // blocking network I/O, which Android does not allow on the main thread. Only setMask
            // is sent back to the UI thread. A failure is printed, and the mask stays unset.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bitmap = getBitmapFromURL(wallDecorModel.getN_mask_image());
                        Drawable d = new BitmapDrawable(getResources(),bitmap);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                mMaskableFrameLayout1.setMask(d);
                            }
                        });
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                }
            });

            thread.start();

        }

    }

    /**
     * Downloads and decodes an image synchronously. The input stream is closed and the connection
     * dropped in finally blocks even when decoding fails. Any IOException, including a malformed
     * URL, is printed and turned into a null result. Callers must run it off the main thread.
     */
    public static Bitmap getBitmapFromURL(String src)
    {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                try {
                    Bitmap myBitmap = BitmapFactory.decodeStream(input);
                    return myBitmap;
                } finally {
                    input.close();
                }
            } finally {
                connection.disconnect();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Dispatches clicks by view id for the views registered with this listener in onCreate.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnback:
                finish();
                break;

            // Saving needs a selected photo. If the login-required preference is true, which is
            // also its default when unset, the login screen opens instead of saving.
            case R.id.btnSave:

                if (imageSelected) {

                    try {
                        boolean USER_LOGIN_REQUIRE = prefs.getBoolean(com.galnotra.mobile.cover.photo.helper.Utils.Utils.KEY_USER_LOG_IN_REQUIRE, true);

                        if (USER_LOGIN_REQUIRE) {
                            Intent loginIntent = new Intent(this, LogInActivity.class);
                            startActivity(loginIntent);
                        } else {
                            removeBorder();

                            // From API 23, storage write access is a runtime permission. With it,
                            // the save starts at once. Otherwise, the answer arrives in
                            // onRequestPermissionsResult under MY_REQUEST_CODE, which starts the
                            // save when the permission is granted.
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        == PackageManager.PERMISSION_GRANTED) {
                                    create_Save_Image();
                                } else {
                                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
                                    }
                                }
                            } else {
                                create_Save_Image();
                            }
                        }
                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Select Picture first", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.llGallery:
                openImagePicker_Custom();
                break;
            case R.id.bgImage:
                Intent intent1 = new Intent(getApplicationContext(), BackgroundImageActivity.class);
                intent1.putExtra("fromWhere", "EditActivityWallDecor");
                startActivity(intent1);
                break;
            // The background color option and the onlineShop option open the same category screen
            // with the same fromWhere extra.
            case R.id.bgColor:
                Intent intent2 = new Intent(getApplicationContext(), CaseCategoryActivity.class);
                intent2.putExtra("fromWhere", "EditActivityWallDecor");
                startActivity(intent2);
                break;

            case R.id.llSticker:
                removeBorder();
                Intent intent = new Intent(this, StickersActivity.class);
                intent.putExtra("fromWhere", "EditActivityWallDecor");
                startActivity(intent);
                break;
            case R.id.llText:
                removeBorder();
                Intent intent3 = new Intent(this, TextActivity.class);
                intent3.putExtra("fromWhere", "EditActivityWallDecor");
                startActivity(intent3);
                break;

            // Tapping the empty frame deselects every sticker.
            case R.id.mainFrm:
                removeBorder();
                break;
            case R.id.onlineShop:
                Intent intent4 = new Intent(this, CaseCategoryActivity.class);
                intent4.putExtra("fromWhere", "EditActivityWallDecor");
                startActivity(intent4);
                break;

        }
    }

    /**
     * Shows the BSImagePicker bottom sheet, built with a file provider authority string. The
     * picked image comes back through onSingleImageSelected.
     */
    public void openImagePicker_Custom(){
        new BSImagePicker.Builder("com.galnotra.mobile.cover.photo.fileprovider")
                .build()
                .show(getSupportFragmentManager(), "picker");
    }

    /**
     * Runs the save as a chain of main-thread steps timed by delays, not callbacks. At 0 ms the
     * print image is captured and saved. At 3500 ms the framed image is captured and saved, and
     * saveImage_WITH_PHONE_MODEL schedules the emboss image 2500 ms after that. Later steps read
     * fields the earlier ones set, such as timeInMilliSeconds_W_M and path2, so the order and the
     * gaps must be kept.
     */
    private void create_Save_Image() {
        showDialog();

        Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Handles are hidden again inside the posted step, right before the capture reads
                // the view, so no sticker controls end up in the print image.
                removeBorder();
                Bitmap bitmap = getMainFrameBitmap_Without_Phone_model();
                saveImage_WITHOUT_PHONE_MODEL(bitmap);

            }
        }, 0);

        Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                // ivFrm, hidden by the first step, is shown again so the frame appears in this
                // capture. The result is also kept in the static finalEditedBitmapImage.
                ivFrm.setVisibility(View.VISIBLE);
                finalEditedBitmapImage = getMainFrameBitmap();
                saveImage_WITH_PHONE_MODEL(finalEditedBitmapImage);

            }
        }, 3500);



    }

    /**
     * Captures mainFrm as drawn and trims fully transparent columns and rows from each edge. left
     * and top keep the smallest opaque x and y. right and bottom keep the smallest distance from
     * the far edge. For a 100 px wide capture opaque in columns 10 to 89, left is 10 and right is
     * 100 - 89 = 11, so the crop is 100 - 10 - 11 = 79 px wide.
     */
    private Bitmap getMainFrameBitmap() {

        // The drawing cache is copied with createBitmap before caching is turned off, because
        // turning it off releases the cache bitmap.
        mainFrm.setDrawingCacheEnabled(true);
        Bitmap image = Bitmap.createBitmap(mainFrm.getDrawingCache());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            image.setConfig(Bitmap.Config.ARGB_8888);

        }

        mainFrm.setDrawingCacheEnabled(false);

        int imageHeight = image.getHeight();
        int imageWidth = image.getWidth();

        // If no pixel is opaque, all four bounds stay at the full size. The computed crop width
        // and height are then negative, and createBitmap throws.
        int left = imageWidth, right = imageWidth, top = imageHeight, bottom = imageHeight;
        int currentX = 0, currentY = 0;
        boolean finished = false;

        // Scan column by column for non-transparent pixels
        for (int j = 0; j < imageWidth; j++) {
            for (int i = 0; i < imageHeight; i++) {

                try {
                    if (image.getPixel(j, i) != Color.TRANSPARENT) {
                        currentX = (j + 0);
                        if (currentX < left)
                            left = currentX;

                        currentX = (imageWidth - j);
                        if (currentX < right)
                            right = currentX;

                        currentY = (i + 0);
                        if (currentY < top)
                            top = currentY;

                        currentY = (imageHeight - i);
                        if (currentY < bottom)
                            bottom = currentY;
                    }
                } catch (Exception e) {

                    // A getPixel failure ends the whole scan, keeping the bounds found so far.
                    finished = true;
                    break;
                }
            }

            if (finished)
                break;
        }

        Log.d("Trimed bitmap", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);
        return Bitmap.createBitmap(image, left, top, imageWidth - left - right, imageHeight - top - bottom);
    }

    /**
     * Builds the print image. The frame is hidden, and the masked area of mMaskableFrameLayout1 is
     * captured and cropped to its non-transparent bounds. getBitmapPrint then mirrors and scales
     * it to the model's size. The model's width and height strings must parse as floats. An
     * all-transparent capture makes CropBitmapTransparency return null.
     */
    private Bitmap getMainFrameBitmap_Without_Phone_model() {
        ivFrm.setVisibility(View.GONE);
        mMaskableFrameLayout1.setDrawingCacheEnabled(true);

        Bitmap b = mMaskableFrameLayout1.getDrawingCache();
        Bitmap cover_bitmap = CropBitmapTransparency(b);

        Log.d("cover_bitmap", "cover_bitmap start ___________");

        Bitmap resize_bitmap = getBitmapPrint(cover_bitmap, Float.parseFloat(wallDecorModel.getWidth()), Float.parseFloat(wallDecorModel.getHeight()));

        Log.d("cover_bitmap", "cover_bitmap___________" + resize_bitmap);
        return resize_bitmap;
    }

    /**
     * Undoes the black rendering from the emboss capture. Image stickers lose their color filter,
     * and each text sticker gets back the color stored in textStickersColors; a text id with no
     * stored color keeps its current color. Each loop has its own catch, so a failure with one
     * kind of sticker does not stop the other.
     */
    public void clearColorFilterOfStickers(){
        try {
            for (int i = 0; i < stickerviewId.size(); i++) {
                View view = UpperLay.findViewById(stickerviewId.get(i));
                if (view instanceof StickerImageView) {
                    StickerImageView stickerImageView = (StickerImageView) view;
                    stickerImageView.clearColorFilter();

                }
            }
        } catch (Exception e){
        }
        
        
        try {
            for (int i = 0; i < stickerviewId.size(); i++) {
                View view = UpperLay.findViewById(stickerviewId.get(i));
                if (view instanceof StickerTextView) {
                    StickerTextView stickerTextView = (StickerTextView) view;
                    if (textStickersColors != null && textStickersColors.size() > 0 && textStickersColors.containsKey(stickerviewId.get(i))) {
                        stickerTextView.setColor(textStickersColors.get(stickerviewId.get(i)));
                    }
                }
            }
        } catch (Exception e){
        }
    }

    /**
     * Scales bm to newWidth by newHeight in one matrix copy, then recycles bm, so the caller must
     * not use the source again. The arguments take width first, unlike getResizedBitmap(Bitmap,
     * int, int). Passing the bitmap's own size gives a scale of 1.0, so the call becomes a copy.
     */
    public Bitmap getResizedBitmap1(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        bm.recycle();
        return resizedBitmap;
    }

    /**
     * Finds the bounding box of pixels whose alpha, the top byte of each ARGB value, is above
     * zero, and returns a copy cropped to it. The +1 makes the bounds inclusive, so opaque pixels
     * from x = 3 to x = 7 give a width of 5. With no such pixel, max stays below min.
     */
    public Bitmap CropBitmapTransparency(Bitmap bitmap) {
        int minX = bitmap.getWidth();
        int minY = bitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int alpha = (bitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(bitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Builds the emboss image. After the handles are hidden, each image sticker's main view gets a
     * black color filter and each text sticker gets black text. UpperLay is then captured,
     * mirrored and scaled like the print image. An overlay drawable is stretched to that same
     * size, and overlay123 merges the two. The caller rotates the result by 90 degrees, and
     * saveImage_WITHOUT_PHONE_MODEL_EMBOSSED restores the colors afterwards.
     */
    private Bitmap getMainFrameBitmap_Without_Phone_model_EMBOSSED() {
        removeBorder();

        try {
            for (int i = 0; i < stickerviewId.size(); i++) {
                View view = UpperLay.findViewById(stickerviewId.get(i));
                if (view instanceof StickerImageView) {
                    StickerImageView stickerImageView = (StickerImageView) view;
                    stickerImageView.iv_main.setColorFilter(Color.BLACK);
                }
            }

            for (int i = 0; i < stickerviewId.size(); i++) {
                View view = UpperLay.findViewById(stickerviewId.get(i));
                if (view instanceof StickerTextView) {
                    StickerTextView stickerTextView = (StickerTextView) view;
                    stickerTextView.tv_main.setTextColor(Color.BLACK);
                }
            }
        } catch (Exception e){

        }

        UpperLay.setDrawingCacheEnabled(true);
        Bitmap b = UpperLay.getDrawingCache();

        Log.d("UpperLay", "UpperLay start ___________");

        Bitmap resize_bitmap = getBitmapPrint(UpperLay.getDrawingCache(), Float.parseFloat(wallDecorModel.getWidth()), Float.parseFloat(wallDecorModel.getHeight()));

        Log.d("UpperLay", "UpperLay _________________" + resize_bitmap);

        // overlay_transparent is stretched to the scaled layer's exact size, passing height first,
        // as getResizedBitmap(Bitmap, int, int) expects.
        Bitmap resize_phone_modal = BitmapFactory.decodeResource(getResources(), R.drawable.overlay_transparent);
        Bitmap resize_phone_modal_pixel = getResizedBitmap(resize_phone_modal, resize_bitmap.getHeight(), resize_bitmap.getWidth());

        Bitmap overlay = overlay123(resize_bitmap, resize_phone_modal_pixel);
        // overlay123 has just set extraWIDTH and extraHEIGHT to the overlay's own size, so this
        // call scales by 1.0 and recycles the overlay after copying it.
        Bitmap resize_overlay = getResizedBitmap1(overlay, extraWIDTH, extraHEIGHT);

        return resize_overlay;

    }

    /**
     * Size of the last canvas built by overlay123, read right after it by the emboss capture.
     */
    int extraWIDTH = 0;
    int extraHEIGHT = 0;

    /**
     * Draws bmp1 at x = 400 on a canvas 400 px wider than bmp2, after scaling bmp1 to bmp2's
     * height with its aspect ratio kept. It then draws bmp2 at the origin on top, using bmp1's
     * config for the canvas. For a 2400 x 3000 layer and an overlay of the same size, the canvas
     * is 2800 x 3000. The layer keeps its 2400 px width because 3000/3000 = 1 and covers x 400 to
     * 2800, while the overlay covers x 0 to 2400.
     */
    public Bitmap overlay123(Bitmap bmp1, Bitmap bmp2) {

        Bitmap bmOverlay = Bitmap.createBitmap(bmp2.getWidth() + 400, bmp2.getHeight(), bmp1.getConfig());

        extraWIDTH = bmp2.getWidth() + 400;
        extraHEIGHT = bmp2.getHeight();

        float Cover_Height = bmp2.getHeight();
        float Private_Case_Width = bmp1.getWidth();
        float Private_Case_Height = bmp1.getHeight();

        // Scale the case image to the cover height, keeping its aspect ratio
        float Need_To_Print_Width = Private_Case_Width * (Cover_Height / Private_Case_Height);

        // Height comes first in getResizedBitmap(Bitmap, int, int), and the computed width is
        // truncated to an int.
        Bitmap mainBitmap = getResizedBitmap(bmp1, bmp2.getHeight(), (int) Need_To_Print_Width);

        Canvas canvas = new Canvas(bmOverlay);
        Matrix matrix = new Matrix();
        canvas.drawBitmap(mainBitmap, 400, 0, null);
        canvas.drawBitmap(bmp2, matrix, null);

        return bmOverlay;

    }


    /**
     * Draws bmp2 over bmp1 at the origin on a canvas with bmp1's size and config. Any part of bmp2
     * outside that size is cut off.
     */
    private Bitmap overlayer(Bitmap bmp1, Bitmap bmp2) {

        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());

        Canvas canvas = new Canvas(bmOverlay);
        Matrix matrix = new Matrix();
        canvas.drawBitmap(bmp1, matrix, null);
        canvas.drawBitmap(bmp2, matrix, null);

        return bmOverlay;

    }

    /**
     * Scales bm to the given size with a matrix copy, taking height before width. Unlike
     * getResizedBitmap1, it leaves the source bitmap untouched.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {

        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        // Create a Matrix for manipulation
        Matrix matrix = new Matrix();

        // Resize the bitmap
        matrix.postScale(scaleWidth, scaleHeight);

        // Recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);

        return resizedBitmap;
    }

    /**
     * Turns a capture into print pixels. The bitmap is first mirrored left to right. It is then
     * drawn into a new bitmap of 300 times the given width by 300 times the given height, so a
     * size of 8 by 10 yields 2400 x 3000 pixels. The float multiplication selects the
     * getResizedBitmap(Bitmap, float, float) overload, whose order is width then height.
     */
    public Bitmap getBitmapPrint(Bitmap ori_bitmap, Float width, Float Height) {

        BitmapFactory.Options lol = new BitmapFactory.Options();
        lol.inTargetDensity = 1;
        // Density 0 clears the bitmap's density, so later draws do not rescale it for the screen
        // density.
        ori_bitmap.setDensity(0);
        int Hh = ori_bitmap.getHeight();
        String i = "==>" + ori_bitmap.getWidth() + "==>" + ori_bitmap.getHeight();
        ImageView imageView = new ImageView(this);
        Bitmap bitmap1 = Bitmap.createBitmap(ori_bitmap, 0, 0, ori_bitmap.getWidth(), ori_bitmap.getHeight());

        i = "==>" + bitmap1.getWidth() + "==>" + bitmap1.getHeight();

        Bitmap bmpMirror = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpMirror);
        // Scaling x by -1 about the horizontal center maps column c to width - c, which mirrors
        // the copy before it is drawn.
        canvas.scale(-1, 1, bitmap1.getWidth() / 2, bitmap1.getHeight() / 2);
        canvas.drawBitmap(bitmap1, 0, 0, new Paint());

        Bitmap resize_bitmap = getResizedBitmap(bmpMirror, (300 * width), (300 * Height));// 300 ppi

        return resize_bitmap;

    }

    /**
     * Draws bmp into a new ARGB bitmap of exactly width by height, both truncated to int, through
     * a canvas matrix of width / source width and height / source height. A 600 x 750 source drawn
     * into 2400 x 3000 uses a scale of 4.0 on both axes.
     */
    public Bitmap getResizedBitmap(Bitmap bmp, float width, float height) {
        Bitmap bmpWithBorder = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        float scaleX = width / bmp.getWidth();
        float scaleY = height / bmp.getHeight();
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, 0, 0);
        Canvas canvas = new Canvas(bmpWithBorder);
        canvas.setMatrix(matrix);
        canvas.drawBitmap(bmp, 0, 0, new Paint());
        return bmpWithBorder;
    }

    /**
     * Rotates about the origin with filtering on, and createBitmap shifts the result back into
     * view. A 90 degree turn swaps the sides, so 2800 x 3000 becomes 3000 x 2800.
     */
    public Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

    }

    /**
     * Saves the framed image as a full-quality JPEG named with the print step's stamp, so the two
     * files pair up, and records its path in path1 and in preferences. 2500 ms later it builds and
     * saves the emboss image and records the local product, then hands the three paths to
     * processAfterSave.
     */
    private void saveImage_WITH_PHONE_MODEL(Bitmap finalBitmap) {

        try {

            isAlreadySave = true;
            String absolutePath = getFilesDir().getAbsolutePath();
            // The path_of_store_data string resource chooses the storage root: the app's private
            // files directory when it reads application, otherwise the shared external storage
            // root.
            if (getString(R.string.path_of_store_data).equals("application")) {
                absolutePath = getFilesDir().getAbsolutePath();
            } else {
                absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            }


            String pathOfFile = absolutePath;

            File file_ = new File(pathOfFile);
            File myDir = new File(absolutePath + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name);

            myDir.mkdirs();

            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            if (wallDecorModel != null) {
                String MODEL_NAME = modelName;
                String model_id = String.valueOf(wallDecorModel.getModel_id());
                String user_id = getPreferences().getString("id", "");
                String imageName = new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "_" + timeInMilliSeconds_W_M;
                // The name joins model name, model id, user id, date and stamp, with a suffix per
                // kind: _W_M for framed, _WI_M for print, _EM for emboss. Spaces are removed, so a
                // model named Wall Art contributes WallArt. The user id comes from the id
                // preference and is empty when none is stored.
                String fname = MODEL_NAME + "-" + model_id + "-" + user_id + "-" + imageName + "_W_M";
                fname = fname.replaceAll(" ", "");
                fname = fname + ".jpeg";

                File file = new File(myDir, fname);
                if (file.exists())
                    file.renameTo(file);
                String fileUri = "file://" + file_.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + fname;
                _url = file_.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + fname;
                path1 = file.getPath();
                // The path is also committed synchronously under the key named by
                // WebviewActivity.path111, and processAfterSave reads that key back.
                edit.putString(WebviewActivity.path111, path1);
                edit.commit();
                try {

                    FileOutputStream out = new FileOutputStream(file);
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    // The media scanner broadcast makes the new file visible to gallery apps. It
                    // uses a file URI built from the same root and folder as the saved file.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(fileUri)));
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // A fresh stamp here gives the emboss file and the cart rows an id
                            // different from the print and framed files.
                            timeInMilliSeconds = String.valueOf(System.currentTimeMillis());

                            // The blackened sticker layer is rotated by 90 degrees before saving,
                            // which swaps its width and height.
                            Bitmap bitmap = RotateBitmap(getMainFrameBitmap_Without_Phone_model_EMBOSSED(), 90);
                            saveImage_WITHOUT_PHONE_MODEL_EMBOSSED(bitmap);

                            // The duplicate check compares each stored thumb with path1. A
                            // database failure is swallowed and counts as no match, so the product
                            // is still added.
                            boolean isExist = false;
                            try {
                                List<CartProduct> listProduct = databaseHandler2.getAllProducts();
                                if (listProduct.size() > 0) {
                                    for (int z = 0; z < listProduct.size(); z++) {
                                        if (listProduct.get(z).get_thumb().equals(path1)) {
                                            isExist = true;
                                            break;
                                        }
                                    }

                                }
                            } catch (Exception e) {
                            }

                            if (!isExist) {
                                // The local product row links the three files, the new stamp, the
                                // variation id, the original photo path, and the sale flag as the
                                // text true or false.
                                CartProduct product = new CartProduct();
                                product.set_product_name(model_id);
                                product.set_thumb(path1);
                                product.setUniqueId(timeInMilliSeconds);
                                product.set_thumb_without_model(path2);
                                product.set_thumb_without_model_embossed(path3);
                                product.setVariationID(wallDecorModel.getVariationID());
                                product.setOriginalImage(originalImage);
                                if (onSale){
                                    product.setOnSale("true");
                                }else {
                                    product.setOnSale("false");
                                }

                                // Adding product to database
                                databaseHandler2.addProduct(product);

                            }

                            // processAfterSave runs only when all three paths are non-empty, so a
                            // cart entry is made only for a complete set of files.
                            if (!path1.isEmpty() && !path2.isEmpty() && !path3.isEmpty()) {
                                processAfterSave(path1, timeInMilliSeconds, path2, path3,onSale);
                            }

                        }
                    }, 2500);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        } catch (Exception e) {

        }
    }

    /**
     * First step of the save chain. It writes the print image as a full-quality JPEG, stores its
     * path in path2 and in preferences, and then tries to add the product to the DatabaseHelper
     * cart according to categoryList.type.
     */
    private void saveImage_WITHOUT_PHONE_MODEL(Bitmap finalBitmap) {

        try {
            // The stamp set here is copied to timeInMilliSeconds_W_M, so the framed file saved
            // 3500 ms later carries the same stamp even though timeInMilliSeconds is replaced
            // before the emboss step.
            timeInMilliSeconds = String.valueOf(System.currentTimeMillis());
            timeInMilliSeconds_W_M = String.valueOf(timeInMilliSeconds);

            isAlreadySave = true;
            String absolutePath = getFilesDir().getAbsolutePath();
            if (getString(R.string.path_of_store_data).equals("application")) {
                absolutePath = getFilesDir().getAbsolutePath();
            } else {
                absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
            String pathOfFile = absolutePath;

            File file_ = new File(pathOfFile);
            File myDir = new File(absolutePath + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name);

            myDir.mkdirs();
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            if (wallDecorModel != null) {
                String MODEL_NAME = modelName;
                String model_id = String.valueOf(wallDecorModel.getModel_id());
                String user_id = getPreferences().getString("id", "");
                String imageName = new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "_" + timeInMilliSeconds;
                String fname = MODEL_NAME + "-" + model_id + "-" + user_id + "-" + imageName + "_WI_M";

                fname = fname.replaceAll(" ", "");
                fname = fname + ".jpeg";

                File file = new File(myDir, fname);
                if (file.exists())
                    file.renameTo(file);
                String fileUri = "file://" + file_.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + fname;
                _url = file_.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + fname;
                Log.d("cache uri=", fileUri);
                path2 = file.getPath();
                edit.putString(WebviewActivity.path222, path2);
                edit.commit();
                try {

                    FileOutputStream out = new FileOutputStream(file);
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(fileUri)));


                    // categoryList is assigned only in processAfterSave, which sets its type to
                    // grouped, so after a completed save neither branch below matches. Before the
                    // first completed save it is null, and the dereference throws into the catch
                    // below, which also skips refreshCart.
                    if (categoryList.type.equals("variable")) {
                        isDialogOpen = true;
                        // For variable products, the static attribute picks are checked against
                        // variationList. Picks that are not available show a red toast instead of
                        // adding anything.
                        boolean isAvail = new CheckIsVariationAvailable().isVariationAvailbale(ProductDetailActivity.combination, variationList, categoryList.attributes);
                        if (!isAvail) {
                            toast = new CustomToast(this);
                            toast.showToast(getString(R.string.variation_not_available));
                            toast.showRedbg();
                        } else {
                            if (getCartVariationProduct() != null) {
                                Cart cart = getCartVariationProduct();
                                // A matching variation row already in the cart sends the user to
                                // the cart screen. Otherwise the row is added, the cart is shown
                                // and a black confirmation toast appears.
                                if (databaseHelper.getVariationProductFromCart(cart)) {
                                    Intent in = new Intent(EditActivityWallDecor.this, CartActivity.class);
                                    in.putExtra("buynow", 0);
                                    startActivity(in);
                                } else {
                                    databaseHelper.addVariationProductToCart(getCartVariationProduct());
                                    showCart();
                                    toast.showToast(getString(R.string.item_added_to_your_cart));
                                    toast.showBlackbg();
                                }
                            } else {
                                toast.showToast(getString(R.string.variation_not_available));
                                toast.showRedbg();
                            }
                        }
                    } else if (categoryList.type.equals("simple")) {
                        // Your product would be a simple product
                        JSONObject attributejsoObject = new JSONObject();
                        try {
                            // Each attribute's selected value from
                            // CheckSimpleSelector.selectedList goes into a JSON object under the
                            // attribute name. A null value removes that key, because
                            // JSONObject.put with null removes the mapping.
                            for (int i = 0; i < categoryList.attributes.size(); i++) {
                                String key = categoryList.attributes.get(i).name;
                                String keyvalue = CheckSimpleSelector.selectedList.get(categoryList.attributes.get(i).name);
                                attributejsoObject.put(key, keyvalue);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Cart cart_simple_product = new Cart();
                        cart_simple_product.setQuantity(1);
                        cart_simple_product.setVariation(attributejsoObject.toString());
                        cart_simple_product.setProduct(new Gson().toJson(categoryList));
                        cart_simple_product.setVariationid(wallDecorModel.getVariationID());
                        cart_simple_product.setProductid("" + categoryList.id);
                        cart_simple_product.setBuyNow(0);
                        cart_simple_product.setManageStock(categoryList.manageStock);
                        cart_simple_product.setStockQuantity(categoryList.stockQuantity);
                        cart_simple_product.setUniqueId(categoryList.uniqueId);
                        cart_simple_product.setOptionCoverType(categoryList.getNewOptionInstance().variationName);

                        if (databaseHelper.getProductFromCartById("" + categoryList.id) != null) {
                            databaseHelper.addToCart(cart_simple_product);
                            Intent in = new Intent(EditActivityWallDecor.this, CartActivity.class);
                            in.putExtra("buynow", 0);
                            startActivity(in);
                        } else {
                            databaseHelper.addToCart(cart_simple_product);
                            showCart();
                            toast.showToast(getString(R.string.item_added_to_your_cart));
                            toast.showBlackbg();
                        }

                        // The price is cleaned for the analytics event by removing the currency
                        // symbol, whitespace and thousands commas. A price text of symbol, space,
                        // 1,299 becomes 1299 and parses as 1299.0. A parse failure skips only the
                        // event.
                        String pricce = wallDecorModel.getPrice();
                        if (pricce.contains(Constant.CURRENCYSYMBOL)) {
                            pricce = pricce.replaceAll(Constant.CURRENCYSYMBOL, "");
                        }

                        String orderPrice = pricce.contains(Constant.CURRENCYSYMBOL) ? pricce.replace(Constant.CURRENCYSYMBOL, "") : pricce;
                        orderPrice = orderPrice.replaceAll("\\s", "");
                        orderPrice = orderPrice.replaceAll(",", "");
                        try {
                            logAddedToCartEvent(String.valueOf(categoryList.id), categoryList.name, Constant.CURRENCYSYMBOL, Double.parseDouble(orderPrice));
                        } catch (Exception e) {
                        }

                    }
                    refreshCart();


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        } catch (Exception e) {

        }
    }

    /**
     * Saves the emboss image as PNG, which keeps its transparency, and records its path in path3
     * and in preferences. The name uses the stamp set just before this call, so it differs from
     * the print and framed files.
     */
    private void saveImage_WITHOUT_PHONE_MODEL_EMBOSSED(Bitmap finalBitmap) {

        try {

            isAlreadySave = true;
            String absolutePath = getFilesDir().getAbsolutePath();
            if (getString(R.string.path_of_store_data).equals("application")) {
                absolutePath = getFilesDir().getAbsolutePath();
            } else {
                absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
            String pathOfFile = absolutePath;

            File file_ = new File(pathOfFile);
            File myDir = new File(absolutePath + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name);

            myDir.mkdirs();
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            if (wallDecorModel != null) {
                String MODEL_NAME = modelName;
                String model_id = String.valueOf(wallDecorModel.getModel_id());
                String user_id = getPreferences().getString("id", "");
                String imageName = new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "_" + timeInMilliSeconds;
                String fname = MODEL_NAME + "-" + model_id + "-" + user_id + "-" + imageName + "_EM";

                fname = fname.replaceAll(" ", "");
                fname = fname + ".png";

                File file = new File(myDir, fname);
                if (file.exists())
                    file.renameTo(file);
                String fileUri = "file://" + file_.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + fname;
                _url = file_.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + fname;
                Log.d("cache uri=", fileUri);
                path3 = file.getPath();
                edit.putString(WebviewActivity.path333, path3);
                edit.commit();
                try {

                    FileOutputStream out = new FileOutputStream(file);
                    finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(fileUri)));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Colors are restored even when writing the file failed, so the stickers on screen
                // return to their own look after the emboss capture.
                clearColorFilterOfStickers();
            }


        } catch (Exception e) {

        }
    }



    /**
     * Loads a sticker image by URL through Glide as a bitmap. On success it adds the image
     * centered on UpperLay with a random positive id recorded in stickerviewId. The progress
     * dialog is dismissed on each ending: a null URL, a failed load, a failure while adding, and a
     * successful add.
     */
    public void loadNewSticker(String url){
        showDialog();
        if (url != null) {
            try {
                String url1 = url;

                 GlideApp
                        .with(this)
                        .asBitmap()
                        .load(url1)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                dismissDialog();
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {


                                if (resource!=null){

                                    try {
                                        sticker = new StickerImageView(EditActivityWallDecor.this, EditActivityWallDecor.this);
                                        sticker.setImageBitmap(resource);

                                        Random rnd = new Random();
                                        // Uses the same id scheme as text stickers: a negative
                                        // random value v is replaced by v - 2v, its absolute
                                        // value.
                                        view_id = rnd.nextInt();
                                        if (view_id < 0) {
                                            view_id = view_id - view_id * 2;
                                        }

                                        sticker.setId(view_id);
                                        stickerviewId.add(view_id);
                                        // This click listener only reveals the clicked sticker's
                                        // own handles.
                                        sticker.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                ((StickerImageView) view).setControlItemsHidden(false);
                                            }
                                        });
                                        if (addPhotoView!=null){
                                            addPhotoView.setVisibility(View.GONE);
                                        }
                                        UpperLay.addView(sticker);
                                        try {
                                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
                                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                                        }catch (Exception e){

                                        }
                                        dismissDialog();
                                    }catch (Exception e){
                                        Toast.makeText(getApplicationContext(), "Sticker load failed", Toast.LENGTH_SHORT).show();
                                        dismissDialog();
                                    }
                                }
                            }
                        });
            } catch (Exception e) {
                dismissDialog();
            }
        } else {
            dismissDialog();
        }
    }

    /**
     * True once a photo is loaded. It gates the save button and the exit prompt, and confirming
     * exit clears it.
     */
    boolean imageSelected = false;
    /**
     * Last random ids given to a text sticker and an image sticker.
     */
    private int text_id, stickerId, view_id;

    /**
     * Hides the handles of every tracked sticker, so they are not drawn into captures. It is
     * called before each capture and whenever stickers are deselected. Each id is looked up under
     * mainFrm and again under UpperLay, each pass with its own catch.
     */
    private void removeBorder() {
        try {
            for (int i = 0; i < stickerviewId.size(); i++) {
                View view = mainFrm.findViewById(stickerviewId.get(i));
                if (view instanceof StickerImageView) {
                    StickerImageView stickerImageView = (StickerImageView) view;
                    stickerImageView.setControlItemsHidden(true);

                }

                if (view instanceof StickerTextView) {
                    StickerTextView stickerImageView = (StickerTextView) view;
                    stickerImageView.setControlItemsHidden(true);

                }
            }
        } catch (Exception e){
        }

        try {
            for (int i = 0; i < stickerviewId.size(); i++) {
                View view = UpperLay.findViewById(stickerviewId.get(i));
                if (view instanceof StickerImageView) {
                    StickerImageView stickerImageView = (StickerImageView) view;
                    stickerImageView.setControlItemsHidden(true);

                }

                if (view instanceof StickerTextView) {
                    StickerTextView stickerImageView = (StickerTextView) view;
                    stickerImageView.setControlItemsHidden(true);

                }
            }
        } catch (Exception e){
        }

    }

    /**
     * Starts the system picker for external images. The chosen item comes back in onActivityResult
     * under RE_GALLERY.
     */
    private void openGallery() {
        Intent galleryIntent;
        galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, RE_GALLERY);
    }

    /**
     * Inserts an empty MediaStore image row first and hands its URI to the camera as the output
     * target. The URI is kept in mPhotoUri so the RE_CAMERA result can look up the file path.
     */
    private void opencamera() {

        mPhotoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
        startActivityForResult(intent, RE_CAMERA);
    }

    /**
     * Only results with RESULT_OK are handled; cancelled or failed results change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RE_CAMERA: {
                    try {
                        // The file path is read from the DATA column of the row created in
                        // opencamera, and the cursor is closed in finally. Any failure, such as an
                        // empty cursor, leaves the current photo as it is.
                        String[] projection = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.Media.DATA};

                        Cursor myCursor = getContentResolver().query(this.mPhotoUri, projection, null, null, null);
                        try {
                            myCursor.moveToFirst();

                            String imageFilePath = myCursor.getString(myCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

                            SetImageView(imageFilePath);
                        } finally {
                            myCursor.close();
                        }
                    } catch (Exception e) {

                    }

                    break;
                }

                case FINAL_SAVE: {
                    // A FINAL_SAVE result whose extras carry ToHome set to true closes this
                    // screen.
                    bundle = data.getExtras();
                    if (bundle.getBoolean("ToHome")) {
                        finish();
                    }
                    break;
                }
                case RE_GALLERY: {
                    mCurrentPhotoPath = com.galnotra.mobile.cover.photo.helper.Utils.Utils.getRealPathFromUri(EditActivityWallDecor.this, data.getData());
                    try {

                        if (mCurrentPhotoPath != null) {

                            // Gallery photos must be wider than 550 px and taller than 650 px: 600
                            // x 700 passes, while 1080 x 600 fails on height. The file:/ prefix is
                            // stripped before the path is used.
                            ISize iSize = new SizeFromImage(mCurrentPhotoPath);
                            int currentWidth = iSize.width();
                            int currentHeight = iSize.height();

                            if (currentWidth > 550 && currentHeight > 650) {
                                SetImageView(mCurrentPhotoPath.replace("file:/", ""));
                            } else {
                                Toast.makeText(this, "Please select high resolution image", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {

                    }
                    break;
                }
            }

        }


    }

    /**
     * Loads a local file into the zoomable view and marks a photo as selected, which enables
     * saving and the exit prompt. originalImage keeps the path for the local product record. The
     * progress dialog is shown and dismissed before setImage is even called.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    void SetImageView(String path) {
        showDialog();
        imageSelected = true;
        originalImage = path;
        dismissDialog();
        immm.setImage(ImageSource.uri(Uri.fromFile(new File(path))));
    }

    /**
     * Like SetImageView, but takes a URI string directly and leaves originalImage unchanged.
     */
    public void  SetImageViewFromOnlineShop(String path){
        showDialog();
        imageSelected = true;
        immm.setImage(ImageSource.uri(path));
        dismissDialog();
    }

    /**
     * Asks only for whichever of camera and storage write access is not yet granted. Returns true
     * when both are already held. Otherwise returns false, and the answer arrives in
     * onRequestPermissionsResult under REQUEST_ID_MULTIPLE_PERMISSIONS.
     */
    private boolean checkAndRequestPermissions() {
        int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int wtite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (wtite != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (camera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray
                    (new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Continues the two flows that asked for permissions: MY_REQUEST_CODE resumes saving, and
     * REQUEST_ID_MULTIPLE_PERMISSIONS opens the camera once both camera and write access are held.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_REQUEST_CODE:

                // A grant of the first permission asked on MY_REQUEST_CODE starts the save. If
                // write access is denied, the code asks for read access under the same code, so
                // granting that also reaches create_Save_Image.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    create_Save_Image();
                } else {
                    if (grantResults.length > 0 && !Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[0])
                            && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
                    }
                }

                break;

            case REQUEST_ID_MULTIPLE_PERMISSIONS:
                // Both permissions default to granted because checkAndRequestPermissions asks only
                // for the missing ones. The actual results then overwrite those defaults, so a
                // request for the camera alone still counts write access as held.
                Map<String, Integer> perms = new HashMap<>();

                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);

                    }
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && perms.get
                            (Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "sms & location services permissions granted");
                        opencamera();

                    } else {
                        // If the system would show a rationale for either permission, a dialog
                        // explains and OK asks again. Otherwise the denial is treated as
                        // permanent, and a toast points the user to settings.
                        Log.d(TAG, "Some permissions are not granted ask again ");
                        // Rationale can be shown: explain and ask again
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showDialogOK("Camera and Storage Permissions required for this app",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    checkAndRequestPermissions();
                                                    break;
                                            }
                                        }
                                    });
                        }
                        // Permission denied permanently: point the user to the settings
                        else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
                break;
        }
    }

    /**
     * One listener handles both buttons. Callers act only on BUTTON_POSITIVE, so Cancel just
     * closes the dialog.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    /**
     * Creates a new, non-cancelable spinner dialog on each call and keeps it in
     * ProgressDialogProcess, so dismissDialog closes only the most recent one.
     */
    public void showDialog() {
        ProgressDialogProcess = new ProgressDialog(this);
        ProgressDialogProcess.setCancelable(false);
        ProgressDialogProcess.setMessage("Processing image...");

        ProgressDialogProcess.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        ProgressDialogProcess.show();
    }
    /**
     * Does nothing when no dialog was created or the current one is already closed.
     */
    public void dismissDialog() {
        if (ProgressDialogProcess != null && ProgressDialogProcess.isShowing())
            ProgressDialogProcess.dismiss();
    }


    /**
     * Downloads an image on the shared thread-pool executor, so it runs in parallel with other
     * AsyncTasks instead of queueing behind them. A WHICH_COMPART value of Background stores the
     * file under Backgrounds, and any other value stores it under OnlineShop. Either way the
     * finished file is applied as the photo.
     */
    public void processDownloadBackground(String imagePath,String WHICH_COMPART) {
        showDialog();
        DownloadFile downloadFile = new DownloadFile(imagePath, WHICH_COMPART);
        downloadFile.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Path of the file being downloaded. It is set on the worker thread and read in onPostExecute
     * on the main thread.
     */
    String backgroundImagePath = null;


    /**
     * Streams a URL to external storage in 1 KB chunks and reports done or failed to
     * onPostExecute. onPostExecute closes the progress dialog and, on success, hands the file to
     * setBackgroundPictureInPhoneModel.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {
        String urlValue;String WHICH_COMPART;
        private String folder;
        private boolean isDownloaded;
        private String fileName;

        public DownloadFile(String url,String WHICH_COMPART) {
            this.urlValue = url;
            this.WHICH_COMPART = WHICH_COMPART;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(urlValue);
                URLConnection connection = url.openConnection();
                connection.connect();
                int lenghtOfFile = connection.getContentLength();
                input = new BufferedInputStream(url.openStream(), 8192);
                if (WHICH_COMPART.equals("Background")){
                    // File names carry the current time in milliseconds, giving each download its
                    // own file name.
                    fileName = "Background_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                    folder = Environment.getExternalStorageDirectory() + File.separator + "Backgrounds/";
                }else {
                    fileName = "OnlineShop_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                    folder = Environment.getExternalStorageDirectory() + File.separator + "OnlineShop/";
                }

                File directory = new File(folder);

                if (!directory.exists()) {
                    directory.mkdirs();
                }

                backgroundImagePath = folder + fileName;
                output = new FileOutputStream(folder + fileName);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percent done is computed from the reported content length and only logged:
                    // 512 of 2048 bytes gives 25.
                    int i = (int) ((total * 100) / lenghtOfFile);
                    Log.d(TAG, "Progress: " + i);
                    output.write(data, 0, count);
                }

                output.flush();

                output.close();
                input.close();
            } catch (Exception e) {
                // Any failure returns failed. The finally block closes whichever streams were
                // opened and ignores close errors.
                return "failed";
            } finally {
                try {
                    if (output != null) output.close();
                } catch (IOException e) {
                }
                try {
                    if (input != null) input.close();
                } catch (IOException e) {
                }
            }

            return "done";
        }

        @Override
        protected void onProgressUpdate(String... progress) {
        }

        @Override
        protected void onPostExecute(String message) {
            dismissDialog();
            if (message.equals("done")) {
                // Both kinds are handled the same way: an existing downloaded file goes through
                // setBackgroundPictureInPhoneModel, and a null path shows Try again.
                if (WHICH_COMPART.equals("Background")){
                    if (backgroundImagePath != null) {
                        File file = new File(backgroundImagePath);

                        if (file.exists()){
                            setBackgroundPictureInPhoneModel(backgroundImagePath);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                    }

                }else {
                    if (backgroundImagePath != null) {
                        File file = new File(backgroundImagePath);

                        if (file.exists()){
                            setBackgroundPictureInPhoneModel(backgroundImagePath);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }
    }

    /**
     * Sets a downloaded file as the photo if it passes the same 550 by 650 minimum as gallery
     * picks. If reading its size fails, a Could not load image toast shows.
     */
    public void setBackgroundPictureInPhoneModel(String path){
        if (path != null ) {
            try {
                if (addPhotoView!=null){
                    addPhotoView.setVisibility(View.GONE);
                }
                ISize iSize = new SizeFromImage(path);
                int currentWidth = iSize.width();
                int currentHeight = iSize.height();

                if (currentWidth > 550 && currentHeight > 650) {
                    SetImageView(path);
                } else {
                    Toast.makeText(this, "Please select high resolution image", Toast.LENGTH_SHORT).show();
                }

            }catch (Exception e){
                Toast.makeText(this, "Could not load image", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Any source other than GALLERY uses the URI's path directly, with no size check. Gallery
     * picks are resolved to a file path and must be wider than 450 px and taller than 650 px. That
     * width bar is lower than the 550 used in onActivityResult, so 500 x 700 passes here but not
     * there.
     */
    @Override
    public void onSingleImageSelected(Uri uri, String tag,String sideName) {
        if (!sideName.equals("GALLERY")){
            try {
                if (uri!=null){
                    if (addPhotoView!=null){
                        addPhotoView.setVisibility(View.GONE);
                    }
                    SetImageView(uri.getPath());
                }else {
                    Toast.makeText(getApplicationContext(), "Invalid uri", Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){
            }


        }else {

            String picturePath = com.galnotra.mobile.cover.photo.helper.Utils.Utils.getRealPathFromUri(this, uri);
            if (picturePath != null) {

                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds reads only the header, filling outWidth and outHeight without
                // allocating pixels. A file that cannot be read leaves them at -1, which fails the
                // size check.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(picturePath, options);
                int currentWidth = options.outWidth;
                int currentHeight = options.outHeight;
                String imageType = options.outMimeType;

                if (currentWidth > 450 && currentHeight > 650) {

                    SetImageView(picturePath);

                } else {
                    Toast.makeText(this, "Please select high resolution picture", Toast.LENGTH_SHORT).show();
                }
            } else
                Toast.makeText(this, "Invalid file path", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onMultiImageSelected(List<Uri> list, String s) {


    }
    /**
     * Image loading hook for the picker's thumbnail grid, done through Glide with a full disk
     * cache. Both listener methods return false, so Glide fills the view itself.
     */
    @Override
    public void loadImage(File file, ImageView o) {
        GlideApp.with(this).load(file).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into((ImageView) o);
    }

    /**
     * Posts two image files as one multipart request, both under the repeated field image[] with
     * their own file names. Text parts carry the first file's name and a fixed description value.
     * A Retrofit client with a Gson converter is built against APIUrls.SERVER_PATH on every call,
     * and enqueue runs the call asynchronously. Any exception while building the request is
     * swallowed.
     */
    public void UploadPictures(String imagePath1,String imagePath2) {

        try {
            File file1 = new File(imagePath1);
            File file2 = new File(imagePath2);
            // create RequestBody instance from file

            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/*"), file1);

            RequestBody traces =
                    RequestBody.create(MediaType.parse("image/*"), file2);
            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part body1 =
                    MultipartBody.Part.createFormData("image[]", file1.getName(), requestFile);

            MultipartBody.Part body2 =
                    MultipartBody.Part.createFormData("image[]", file2.getName(), traces);



            // add another part within the multipart request
            RequestBody description =
                    RequestBody.create(
                            MediaType.parse("text/plain"),
                            "33");

            MultipartBody.Part[] surveyImagesParts;

            surveyImagesParts = new MultipartBody.Part[]{body1, body2};

            RequestBody fullName =
                    RequestBody.create(
                            MediaType.parse("text/plain"),
                            file1.getName());


            // create upload service client
            UploadImageInterface service =
                    new Retrofit.Builder()

                            .baseUrl(APIUrls.SERVER_PATH)
                            .addConverterFactory( GsonConverterFactory.create() )
                            .build()
                            .create(UploadImageInterface.class);

            Call<UploadObject> call = service.uploadFileMultiple(surveyImagesParts, fullName, description);
            call.enqueue(new retrofit2.Callback<UploadObject>() {
                @Override
                public void onResponse(Call<UploadObject>call, Response<UploadObject> response) {
                }

                @Override
                public void onFailure(Call<UploadObject> call, Throwable t) {
                }


            });
        } catch (Exception e) {
        }

    }
    /**
     * With no stored customer JSON, the customer record is fetched from the server. Otherwise the
     * stored JSON is parsed into customer, userLOggedIn is set to false and the Facebook SDK's
     * current access token is cleared.
     */
    public void checkLoggedin(){
        customerId = getPreferences().getString("id", "");
        String customer = getPreferences().getString("customer", "");
        if (customer.equals("")){
            customerAccount();
        }else {
            userLOggedIn = false;
            AccessToken.setCurrentAccessToken(null);
            this.customer = new Gson().fromJson(customer, new TypeToken<Customer>() {
            }.getType());
        }
    }

    /**
     * Posts the stored user id as user_id to the customer endpoint through PostApi, with the tag
     * customer and the saved language setting; the answer arrives in onResponse. When offline, a
     * toast shows instead.
     */
    public void customerAccount() {


        if (Utils.isInternetConnected(EditActivityWallDecor.this)){
            PostApi postApi = new PostApi(EditActivityWallDecor.this, "customer", EditActivityWallDecor.this, getPreferences().getString("langauge", ""));

            try {

                JSONObject parameter = new JSONObject();
                parameter.put("user_id", customerId);
                postApi.callPostApi(new URLS().CUSTOMER, parameter.toString());

            } catch (JSONException e) {
                // json exception
            }

        }else {

            Toast.makeText(EditActivityWallDecor.this,R.string.internet_not_working,Toast.LENGTH_LONG).show();
        }

    }
    /**
     * When both the id and status fields can be read, userLOggedIn ends true whatever the id was,
     * and the message is shown if status is error. If either field cannot be read, the catch
     * parses the whole response with Gson as a Customer. It then commits the response under the
     * customer preference key, which checkLoggedin reads on a later call.
     */
    @Override
    public void onResponse(String response, String tag_json_obj) {
        if (tag_json_obj.equals("customer")) {
            if (response != null && response.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getInt("id") != 0) {

                        userLOggedIn = true;

                    } else {
                        userLOggedIn = false;
                    }

                    String status = jsonObject.getString("status");
                    userLOggedIn = true;
                    if (status.equals("error") ) {
                        Toast.makeText(EditActivityWallDecor.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    customer = new Gson().fromJson(response, new TypeToken<Customer>() {
                    }.getType());
                    SharedPreferences.Editor editor = getPreferences().edit();
                    editor.putString("customer", (String) response);
                    editor.commit();

                }
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }




    public void playAnimation(boolean flag) {
    }

    /**
     * Final step of the save chain. It builds a CategoryList for the edited item holding the
     * framed, print and emboss paths, the stamp as unique id, the model id, name, price, stock,
     * sale flag and cover type. That list is wrapped as JSON in a Cart row with quantity 1 and an
     * empty variation object and written to the DatabaseHelper cart. Any failure is logged and
     * reported with a toast.
     */
    public void processAfterSave(String path,String uniqueId,String path2,String path3,boolean onSale) {

        dismissDialog();
        databaseHelper = new DatabaseHelper(EditActivityWallDecor.this);
        toast = new CustomToast(EditActivityWallDecor.this);

        String pathnow = prefs.getString(WebviewActivity.path111, "");
        categoryList = new CategoryList();
        categoryList.appthumbnail = path;
        categoryList.thumb_without_model = path2;
        categoryList.thumb_without_model_embossed = path3;
        categoryList.uniqueId = uniqueId;
        categoryList.id = wallDecorModel.getModel_id();
        categoryList.averageRating = "";
        categoryList.name = "" + modelName;
        categoryList.images = new ArrayList<>();
        categoryList.priceHtml = wallDecorModel.getPrice();
        categoryList.price = wallDecorModel.getPrice();
        categoryList.type = "grouped";
        if (onSale){
            categoryList.onSale = this.onSale;
        }else {
            categoryList.onSale = this.onSale;
        }

        categoryList.stockQuantity = wallDecorModel.getAvailable_stock();
        categoryList.manageStock = true;
        categoryList.inStock = true;
        categoryList.description = wallDecorModel.getDescription();
        categoryList.shortDescription = wallDecorModel.getDummy_price();
        categoryList.getNewOptionInstance().variationName = wallDecorModel.getCoverType();


        try {
            Cart cart = new Cart();
            cart.setQuantity(1);
            cart.setVariation("{}");
            cart.setProduct(new Gson().toJson(categoryList));
            cart.setVariationid(wallDecorModel.getVariationID());
            cart.setProductid("" + categoryList.id);
            cart.setBuyNow(0);
            cart.setManageStock(categoryList.manageStock);
            cart.setStockQuantity(categoryList.stockQuantity);
            cart.setUniqueId(categoryList.uniqueId);
            cart.setOptionCoverType(wallDecorModel.getCoverType());
            if (categoryList.onSale){
                cart.setOnSale("true");
            }else {
                cart.setOnSale("false");
            }
            databaseHelper.addToCart(cart);


            // set toast
            toast = new CustomToast(this);

            // When the cart holds a row for this model id, the cart screen opens with buynow 0.
            // Otherwise the cart is shown and a black toast confirms the add.
            if (databaseHelper.getProductFromCartById(String.valueOf(wallDecorModel.getModel_id())) != null) {
                databaseHelper.addToCart(cart);
                Intent in = new Intent(this, CartActivity.class);
                in.putExtra("buynow", 0);
                startActivity(in);
            } else {

                databaseHelper.addToCart(cart);
                showCart();
                toast.showToast(getString(R.string.item_added_to_your_cart));
                toast.showBlackbg();

            }
        } catch (Exception e) {
            Log.d(TAG, "Add to cart failed: " + e);
            Toast.makeText(getApplicationContext(), "Add to cart failed", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Builds a cart row for a variable product from the static combination picks. Each name->value
     * entry becomes a JSON attribute, so size->large adds size: large, and the full list selects
     * the variation id. categoryList briefly takes the variation's price, image and stock flag so
     * the serialized product carries them. Afterwards priceHtml, the thumbnail and manageStock are
     * put back, while price and taxPrice keep the variation values.
     */
    public Cart getCartVariationProduct() {
        String urlImage = categoryList.appthumbnail;
        boolean manageStock = categoryList.manageStock;
        String priceHtml = categoryList.priceHtml;

        List<String> listcombination = new ArrayList<>();
        JSONObject attributejsoObject = new JSONObject();
        try {
            for (int i = 0; i < combination.size(); i++) {
                String attr = combination.get(i);
                String res[] = {};
                if (attr != null) {
                    if (attr.contains("->")) {
                        res = attr.split("->");
                    }
                }
                // res stays empty when an entry has no -> separator. Such picks are left out of
                // the JSON but are still passed on for the variation lookup.
                if (res.length > 0) {
                    attributejsoObject.put(res[0], res[1]);
                }
                listcombination.add(combination.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Cart cart = new Cart();
        cart.setQuantity(1);
        cart.setVariation(attributejsoObject.toString());
        setVariationPriceAndOtherDetailToList((manageStock));
        CheckIsVariationAvailable checkIsVariationAvailable = new CheckIsVariationAvailable();
        int variationID = checkIsVariationAvailable.getVariationid(variationList, listcombination);
        cart.setVariationid(variationID);
        cart.setProductid("" + categoryList.id);
        cart.setBuyNow(0);
        cart.setManageStock(categoryList.manageStock);
        // The stock quantity comes from the static result of the last availability check, not from
        // categoryList.
        cart.setStockQuantity(CheckIsVariationAvailable.stockQuantity);
        cart.setProduct(new Gson().toJson(categoryList));


        setOriginalPrice(priceHtml, urlImage, (manageStock));
        return cart;
    }


    /**
     * Copies the variation details last stored in CheckIsVariationAvailable's static fields. The
     * price fields are copied only when a price HTML exists, and the image only when it is set and
     * is not a placeholder. The stock flag is copied only when the product itself does not manage
     * stock.
     */
    public void setVariationPriceAndOtherDetailToList(boolean manageStock) {
        if (CheckIsVariationAvailable.pricehtml != null) {
            categoryList.priceHtml = CheckIsVariationAvailable.pricehtml;
            categoryList.price = "" + CheckIsVariationAvailable.price;
            categoryList.taxPrice = "" + CheckIsVariationAvailable.taxPrice;
        }
        if (CheckIsVariationAvailable.imageSrc != null) {
            if (!CheckIsVariationAvailable.imageSrc.contains("placeholder")) {
                categoryList.appthumbnail = CheckIsVariationAvailable.imageSrc;
            }
        }
        if (!manageStock) {
            categoryList.manageStock = CheckIsVariationAvailable.isManageStock;
        }
    }

    /**
     * Restores the three values that getCartVariationProduct saved before applying the variation
     * details.
     */
    public void setOriginalPrice(String priceHtml, String urlIamge, boolean manageStock) {

        categoryList.priceHtml = priceHtml;
        categoryList.appthumbnail = urlIamge;
        categoryList.manageStock = manageStock;
    }

    /**
     * Resolves defaultVariationId from the current combination picks and variationList, splitting
     * entries on -> the same way as getCartVariationProduct.
     */
    public void getDefaultVariationId() {
        List<String> listcombination = new ArrayList<>();
        JSONObject attributejsoObject = new JSONObject();
        try {
            for (int i = 0; i < combination.size(); i++) {
                String attr = combination.get(i);
                String res[] = {};
                if (attr.contains("->")) {
                    res = attr.split("->");
                }
                if (res.length > 0) {
                    attributejsoObject.put(res[0], res[1]);
                }
                listcombination.add(combination.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CheckIsVariationAvailable checkIsVariationAvailable = new CheckIsVariationAvailable();
        defaultVariationId = checkIsVariationAvailable.getVariationid(variationList, listcombination);
    }

    /**
     * Shows the number of rows from getFromCart(0) on the toolbar badge, or 0 for an empty cart;
     * the badge stays visible in both cases. Failures, such as tvToolCart not yet being bound, are
     * swallowed.
     */
    public void refreshCart() {
        try {
            databaseHelper = new DatabaseHelper(this);
            if (databaseHelper.getFromCart(0).size() > 0) {

                tvToolCart.setText(String.valueOf("" + databaseHelper.getFromCart(0).size()));
                tvToolCart.setVisibility(View.VISIBLE);
            } else {
                tvToolCart.setVisibility(View.VISIBLE);
                tvToolCart.setText(String.valueOf("0"));
            }

        } catch (Exception e) {
        }
    }

    /**
     * Shares the product. A long Firebase Dynamic Link wrapping the product permalink plus #id is
     * built and stored on wallDecor, then a short link is requested asynchronously. When the task
     * completes, the progress is dismissed and a share chooser offers the short link plus #id. If
     * the task failed, getResult throws, and the chooser offers the plain permalink instead.
     */
    public void executeDeepLink(CategoryList categoryList, WallDecor wallDecor) {
        if (!"example.page.link".isEmpty()) {

            String descritipn = "";
            // The social description is the short description capped at 300 characters. A 450
            // character text is cut to its first 300, and a missing or empty one leaves the
            // description empty.
            if (categoryList.shortDescription != null && categoryList.shortDescription.length() > 0) {
                descritipn = categoryList.shortDescription;
                if (categoryList.shortDescription.length() >= 300) {
                    descritipn = categoryList.shortDescription.substring(0, 300);
                }
            }
            // The deep link is the permalink with the product id as its fragment, so an id of 42
            // gives permalink#42.
            Uri deepLink = Uri.parse(categoryList.permalink + "#" + categoryList.id);

            Uri link = FirebaseDynamicLinks.getInstance()
                    .createDynamicLink()
                    .setLink(deepLink)
                    .setDynamicLinkDomain("example.page.link")
                    .setAndroidParameters(
                            new DynamicLink.AndroidParameters.Builder()
                                    .setMinimumVersion(1)
                                    .build())
                    .setIosParameters(
                            new DynamicLink.IosParameters.Builder("com.galnotra.mobile.cover.photo")
                                    .setAppStoreId("1234567890")
                                    .setMinimumVersion("1.0")
                                    .build())
                    .setSocialMetaTagParameters(
                            new DynamicLink.SocialMetaTagParameters.Builder()
                                    .setTitle(categoryList.name)
                                    .setDescription(descritipn)
                                    .build())
                    .buildDynamicLink().getUri();

            wallDecor.setDynamicLinkUrl(link.toString());
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLongLink(link)
                    .buildShortDynamicLink().addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                @Override
                public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                    dismissProgress();
                    try {
                        // Short link created
                        Uri shortLink = task.getResult().getShortLink();
                        Uri flowchartLink = task.getResult().getPreviewLink();

                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");

                        // The id is appended to the short link as well, so the shared text and the
                        // stored shareable link both end in #id.
                        sendIntent.putExtra(Intent.EXTRA_TEXT, shortLink.toString() + "#" + categoryList.id);
                        wallDecor.setShareableLinkUrl(shortLink.toString() + "#" + categoryList.id);
                        startActivity(Intent.createChooser(sendIntent, "Share link using"));
                        wallDecor.getDynamicLinkUrl();
                        wallDecor.getShareableLinkUrl();

                    } catch (Exception e) {
                        dismissProgress();

                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");

                        sendIntent.putExtra(Intent.EXTRA_TEXT, categoryList.permalink);
                        wallDecor.setShareableLinkUrl(categoryList.permalink);
                        startActivity(Intent.createChooser(sendIntent, "Share link using"));
                        wallDecor.getDynamicLinkUrl();
                        wallDecor.getShareableLinkUrl();

                    }

                }
            });

        } else {
            dismissProgress();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");

            sendIntent.putExtra(Intent.EXTRA_TEXT, categoryList.permalink);
            startActivity(Intent.createChooser(sendIntent, "Share link using"));
            wallDecor.getDynamicLinkUrl();
            wallDecor.getShareableLinkUrl();

        }
    }

    /**
     * With a photo selected, back asks for confirmation first. CLOSE clears imageSelected and
     * calls back again, which then finishes the screen.
     */
    @Override
    public void onBackPressed() {

        if (imageSelected){

            confirmExit();

        }else {
            finish();
        }

    }

    /**
     * Reuses the builder created in onCreate, setting its message and buttons again on each call.
     * The dialog is non-cancelable, so only the two buttons close it.
     */
    public void confirmExit(){

        builder.setMessage("Do you want to close this screen ?")
                .setCancelable(false)
                .setPositiveButton("CLOSE", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        imageSelected = false;
                        onBackPressed();
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Contract for placing text stickers. The screen's own implementation is _addtext, which adds
     * the sticker to UpperLay and records its id and color.
     */
    public interface AddText {

        void setTextview(String msg, int textcolor, String fontname, int font, String shape, int effect);

        void selectcolor(String getTextFont1, String textFont);
    }

}
