/*
 * Runs a mouse-pad design screen. The user picks a photo, which is shown in a zoomable view inside
 * a masked frame, adds image and text stickers on an overlay layout, and saves the design into the
 * cart. onCreate reads a Mouse model and its price from the intent and fetches the model's frame
 * and mask images. Saving is a timed chain of Handler posts: the print area is rendered and
 * written first, then the whole framed view, then a black sticker layer. After that a local
 * product row and a cart entry are created. The fields path1, path2 and path3 and two timestamp
 * strings carry results from one step to the next.
 */
package com.galnotra.mobile.cover.photo.products.MousePad;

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
import com.galnotra.mobile.cover.photo.activity.WebviewActivity;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;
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
import java.lang.reflect.Type;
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

import org.json.JSONException;
import org.json.JSONObject;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The activity is the listener for every interface it implements. onClick routes the toolbar
 * buttons and onStickerClick selects a sticker. The three picker callbacks receive the chosen
 * photos and draw the picker's thumbnails, and onResponse receives the customer API reply tagged
 * "customer".
 */
public class EditActivityMouse extends BaseActivity implements View.OnClickListener, StickerClickListner, BSImagePicker.OnSingleImageSelectedListener, BSImagePicker.OnMultiImageSelectedListener, BSImagePicker.ImageLoaderDelegate, OnResponseListner {
    private static final String TAG = "EditActivityTshirt";
    /**
     * Code 4 is the combined camera-and-storage request; when both are granted,
     * onRequestPermissionsResult calls opencamera. Code 5 (MY_REQUEST_CODE) is the storage request
     * made by the save button, and granting it starts create_Save_Image.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 4;
    /**
     * RE_CAMERA, RE_GALLERY and FINAL_SAVE pick the branches of onActivityResult. Only results
     * that come back with RESULT_OK reach them.
     */
    private static final int RE_CAMERA = 1;
    private static final int RE_GALLERY = 2;
    private static final int FINAL_SAVE = 20;
    private static final int MY_REQUEST_CODE = 5;
    int SmallDeviceHeight = 700;
    int SmallDeviceWidth = 600;
    /**
     * Set by SetImageView and SetImageViewFromOnlineShop. The save button refuses to run while it
     * is false, and onBackPressed asks for confirmation only while it is true.
     */
    boolean imageSelected = false;
    public SubsamplingScaleImageView immm;
    /**
     * Holds the ids of every image sticker and text sticker added so far. removeBorder,
     * clearColorFilterOfStickers and the emboss render look each sticker up again through
     * findViewById with these ids.
     */
    ArrayList<Integer> stickerviewId = new ArrayList<>();
    /**
     * Maps a text sticker id to the color it was created with, so the color can be restored after
     * the emboss render has painted the text black.
     */
    HashMap<Integer, Integer> textStickersColors = new HashMap<>();
    boolean userLOggedIn = false;
    /**
     * Each of the three save routines sets this to true as soon as it starts.
     */
    boolean isAlreadySave = false;
    int index = 0;
    /**
     * onCreate overwrites this with the "fromWhere" intent extra. If that extra is absent the
     * value becomes null, the equals call throws, and the catch skips all model and price setup.
     */
    public String fromWhere = "CoverStyleActivityMouse";
    private Bundle bundle;
    DatabaseHandler2 databaseHandler2;
    private String mCurrentPhotoPath;
    private Uri mPhotoUri;
    Activity activity;
    LinearLayout llGallery, llSticker, llText, bgImage, bgColor, onlineShop, viewCart;
    RelativeLayout mainFrm, UpperLay;
    Bitmap bmp;
    ImageView btnback;
    RelativeLayout btnSave, btnShare, btnHelp;
    AlertDialog.Builder builder;
    /**
     * path1 is the framed JPEG, path2 is the print JPEG without the frame, and path3 is the
     * embossed PNG. The cart steps read all three after the save chain finishes.
     */
    String path, path1, path2, path3;
    /**
     * The file path of the photo last passed to SetImageView. It is stored on the local
     * CartProduct row.
     */
    String originalImage;
    Animation zoomTextAnim;
    /**
     * saveImage_WITHOUT_PHONE_MODEL sets both fields to the same stamp, so the print file and the
     * framed file share a suffix. timeInMilliSeconds is replaced with a fresh stamp before the
     * emboss file is written, and that newer stamp also becomes the cart row's unique id.
     */
    String timeInMilliSeconds, timeInMilliSeconds_W_M;
    private boolean isDialogOpen = false;
    private List<Variation> variationList = new ArrayList<>();
    /**
     * setTextview builds a StickerTextView from the given text, color and font position and
     * centers it on UpperLay. It then gives the view a random id and records that id and the color
     * for later lookups.
     */
    public AddText _addtext = new AddText() {
        @Override
        public void setTextview(String text, int color, String path, int fontposition, String path1, int set) {
            if (addPhotoView != null) {
                addPhotoView.setVisibility(View.GONE);
            }
            StickerTextView stickerTextView = new StickerTextView(EditActivityMouse.this, EditActivityMouse.this);
            stickerTextView.setText(text);

            // addView gives a child default RelativeLayout params when it has none, so the params
            // are read after the add. The centering rule then applies; if anything here fails, the
            // sticker only stays at the parent's top-left default spot.
            UpperLay.addView(stickerTextView);
            try {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stickerTextView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } catch (Exception e) {

            }
            stickerTextView.setColor(color);
            stickerTextView.setFont_By_position(fontposition);
            // The random id is made non-negative by subtracting twice its value: for -7, -7 -
            // (-14) = 7. This id is the key used by findViewById and by textStickersColors.
            Random generator = new Random();
            text_id = generator.nextInt();
            if (text_id < 0) {
                text_id = text_id - text_id * 2;
            }
            stickerTextView.setId(text_id);
            stickerviewId.add(text_id);


            // Only the first color recorded for an id is kept. clearColorFilterOfStickers passes
            // it back to setColor after the emboss render.
            if (!textStickersColors.containsKey(text_id)) {
                textStickersColors.put(text_id, color);
            }
        }

        @Override
        public void selectcolor(String title, String subtitle) {

            // The color dialog opens preset to this opaque ARGB value.
            int color = 0xFF4488CC;
            AmbilWarnaDialog dialog = new AmbilWarnaDialog(EditActivityMouse.this, color, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                @Override
                public void onOk(AmbilWarnaDialog dialog, int color) {
                }

                @Override
                public void onCancel(AmbilWarnaDialog dialog) {
                }
            });
            dialog.show();
        }
    };
    int i;
    /**
     * DownloadFile writes this path before it downloads any bytes, and its onPostExecute reads it
     * back to show the downloaded picture.
     */
    String backgroundImagePath = null;
    public TextViewRegular tvToolCart;
    SharedPreferences prefs;
    LottieAnimationView animationView;
    TextView importanceText;
    RelativeLayout modelLoaderView, modelParentView, addPhotoView;
    SharedPreferences preferences;
    String modelName;
    private StickerImageView sticker;
    private int text_id;
    private CategoryList categoryList;
    private int view_id, defaultVariationId;
    private String customerId;
    private Customer customer = new Customer();
    private CustomToast toast;
    private DatabaseHelper databaseHelper;
    /**
     * Each save routine overwrites this static field with the absolute path of the file it has
     * just written. Afterwards it names the last file of the chain that reached it.
     */
    public static String _url;
    /**
     * overlay123 sets these to the width and height of its combined canvas.
     * getMainFrameBitmap_Without_Phone_model_EMBOSSED then reads them, so overlay123 must run
     * first.
     */
    int extraWIDTH = 0, extraHEIGHT = 0;
    ImageView ivFrm, ivFrmBottom;
    Mouse mouseModel;
    /**
     * onCreate stores the running instance here before anything else, so other classes can reach
     * this screen through a static field.
     */
    public static EditActivityMouse referenceEditActivityMouse;
    SharedPreferences.Editor edit;
    public boolean onSale;
    /**
     * Static holder for the framed render made in the second step of create_Save_Image. The first
     * step writes to a local variable of the same name instead.
     */
    public static Bitmap finalEditedBitmapImage;
    /**
     * A static map from index 0, 1, 2 … to entries such as "Color->Black". getCartVariationProduct
     * and getDefaultVariationId walk keys from 0 up to size-1, so entries stored under other keys
     * are never read.
     */
    public static HashMap<Integer, String> combination = new HashMap<>();
    /**
     * mMaskableFrameLayout1 receives the mask drawable downloaded in onCreate, and its drawing
     * cache is the source of the print render.
     */
    public MaskableFrameLayout mMaskableFrameLayout, mMaskableFrameLayout1;

    /**
     * Every sticker's controls are hidden first, so at most one sticker shows its handles. An
     * image sticker is kept in the sticker field, while a text sticker clears that field.
     */
    @Override
    public void onStickerClick(View view, int idd) {
        Log.d("Sticke Clicked", "Id : " + view.getId() + " : " + idd);
        removeBorder();
        if (view instanceof StickerImageView) {
            // yes, your view is ImageView
            StickerImageView sticker = (StickerImageView) view;
            sticker.setControlItemsHidden(false);
            this.sticker = sticker;
        }
        if (view instanceof StickerTextView) {
            // yes, your view is TextView
            StickerTextView sticker = (StickerTextView) view;
            sticker.setControlItemsHidden(false);
            this.sticker = null;
        }
    }

    /**
     * onCreate binds the views, reads the model and its pricing from the intent, and starts
     * loading the frame and mask images. The intent must carry "mouseModel": the frame URL is read
     * from it near the end of this method, outside any try block.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before any other setup, so the static reference is in place before any of the
        // screens started from here can run.
        referenceEditActivityMouse = this;
        databaseHandler2 = new DatabaseHandler2(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.activity_edit_mousepad);
        ButterKnife.bind(this);
        setToolbarTheme();
        builder = new AlertDialog.Builder(this);
        textStickersColors.clear();
        mMaskableFrameLayout = (MaskableFrameLayout) findViewById(R.id.frm_mask_animated);
        mMaskableFrameLayout1 = (MaskableFrameLayout) findViewById(R.id.frm_mask_animated1);
        // The header color comes from a stored string. Color.parseColor throws on a malformed
        // value, and the catch then leaves the layout's own background.
        try {
            LinearLayout headerColor = (LinearLayout) findViewById(R.id.footer1);
            headerColor.setBackgroundColor(Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR)));
        } catch (Exception e) {

        }
        try {
            RelativeLayout headerColor = (RelativeLayout) findViewById(R.id.al);
            headerColor.setBackgroundColor(Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR)));
        } catch (Exception e) {

        }
        tvToolCart = (TextViewRegular) findViewById(R.id.tvToolCart);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();
        // tvToolCart is bound just above; refreshCart writes the badge into that view, so the
        // binding has to come first.
        refreshCart();
        mainFrm = (RelativeLayout) findViewById(R.id.mainFrm);
        UpperLay = (RelativeLayout) findViewById(R.id.UpperLay);
        // Being offline only produces a warning; setup continues, and the image loads below will
        // fail on their own.
        if (!Utils.isInternetConnected(EditActivityMouse.this)) {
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
        btnShare = (RelativeLayout) findViewById(R.id.btnShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The progress indicator is shown before the link is built. The completion
                // listener in executeDeepLink is the one that dismisses it.
                try {
                    showProgress("");
                    executeDeepLink(Constant.CATEGORYDETAIL, mouseModel);
                } catch (Exception e) {

                }


            }
        });
        onlineShop = (LinearLayout) findViewById(R.id.onlineShop);
        onlineShop.setOnClickListener(this);
        viewCart = (LinearLayout) findViewById(R.id.viewCart);
        viewCart.setOnClickListener(this);

        zoomTextAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_text);
        playAnimation(false);

        dismissProgress();
        modelLoaderView = (RelativeLayout) findViewById(R.id.modelLoaderView);
        modelParentView = (RelativeLayout) findViewById(R.id.modelParentView);
        addPhotoView = (RelativeLayout) findViewById(R.id.addPhotoView);
        // The add-photo prompt starts hidden; tapping it opens the same picker as the gallery
        // button.
        addPhotoView.setVisibility(View.GONE);
        addPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePicker_Custom();
            }
        });
        importanceText = (TextView) findViewById(R.id.importanceText);
        try {
            fromWhere = getIntent().getStringExtra("fromWhere");

            // Both branches run the same steps: they read the model, choose the notice text and
            // set the price that is shown.
            if (fromWhere.equals("ProductDetailActivity")) {
                mouseModel = (Mouse) getIntent().getSerializableExtra("mouseModel");
                double phoneModelWidth, phoneModelHeight;
                if (mouseModel != null) {
                    // All of this setup is inside one try, so a width or height string that is not
                    // a number throws here and skips the notice text and price setup below.
                    phoneModelHeight = Double.parseDouble(mouseModel.getHeight());
                    phoneModelWidth = Double.parseDouble(mouseModel.getWidth());

                    ISize sizeFromDisplay = new SizeFromDisplay(getWindowManager().getDefaultDisplay());
                    int scrwidth = sizeFromDisplay.width();
                    int scrheight = sizeFromDisplay.height();

                    modelName = getIntent().getStringExtra("modelName");

                    // For "Emboss" covers, the price becomes the embossed price, or the embossed
                    // sale price when the intent's "onSale" flag is true. For every other cover
                    // type the base price stays, or the plain sale price replaces it.
                    if (mouseModel.getCoverType().equals("Emboss")) {
                        String text = "<a><font color='black'>" + this.getString(R.string.about_picture_clearity) + ".</font> <font color='#2772ef'>Stickers & Text will be printed as EMBOSS.</font> </a>";

                        try {
                            // Html.fromHtml with a flags argument exists only from API 24. Older
                            // devices get the same wording as plain text, without the blue
                            // emphasis.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                importanceText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));

                            } else {
                                String text2 = this.getString(R.string.about_picture_clearity) + ". Stickers & Text will be printed as EMBOSS.";

                                importanceText.setText(text2);

                            }
                        } catch (Exception e) {
                            String text2 = this.getString(R.string.about_picture_clearity) + ". Stickers & Text will be printed as EMBOSS.";

                            importanceText.setText(text2);

                        }

                        mouseModel.setPrice(mouseModel.getEmbossed_price());
                        onSale = getIntent().getBooleanExtra("onSale", false);
                        if (onSale) {
                            mouseModel.setPrice(mouseModel.getSale_price_emboss());
                        }
                    } else {
                        String text = "<a></font> <font color='black'>" + this.getString(R.string.about_picture_clearity_phone) + "</font> </a>";
                        try {

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                importanceText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                String text2 = this.getString(R.string.about_picture_clearity_phone);
                                importanceText.setText(text2);
                            }
                        } catch (Exception e) {
                            String text2 = this.getString(R.string.about_picture_clearity_phone);
                            importanceText.setText(text2);
                        }

                        // Setting the price to its own getter value leaves it unchanged; only the
                        // sale check below can replace it.
                        mouseModel.setPrice(mouseModel.getPrice());

                        onSale = getIntent().getBooleanExtra("onSale", false);
                        if (onSale) {
                            mouseModel.setPrice(mouseModel.getSale_price());
                        }
                    }
                }
            }else {
                mouseModel = (Mouse) getIntent().getSerializableExtra("mouseModel");
                double phoneModelWidth, phoneModelHeight;
                if (mouseModel != null) {
                    phoneModelHeight = Double.parseDouble(mouseModel.getHeight());
                    phoneModelWidth = Double.parseDouble(mouseModel.getWidth());

                    ISize sizeFromDisplay = new SizeFromDisplay(getWindowManager().getDefaultDisplay());
                    int scrwidth = sizeFromDisplay.width();
                    int scrheight = sizeFromDisplay.height();

                    modelName = getIntent().getStringExtra("modelName");

                    if (mouseModel.getCoverType().equals("Emboss")) {
                        String text = "<a><font color='black'>" + this.getString(R.string.about_picture_clearity) + ".</font> <font color='#2772ef'>Stickers & Text will be printed as EMBOSS.</font> </a>";

                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                importanceText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));

                            } else {
                                String text2 = this.getString(R.string.about_picture_clearity) + ". Stickers & Text will be printed as EMBOSS.";

                                importanceText.setText(text2);

                            }
                        } catch (Exception e) {
                            String text2 = this.getString(R.string.about_picture_clearity) + ". Stickers & Text will be printed as EMBOSS.";

                            importanceText.setText(text2);

                        }

                        mouseModel.setPrice(mouseModel.getEmbossed_price());
                        onSale = getIntent().getBooleanExtra("onSale", false);
                        if (onSale) {
                            mouseModel.setPrice(mouseModel.getSale_price_emboss());
                        }
                    } else {
                        String text = "<a></font> <font color='black'>" + this.getString(R.string.about_picture_clearity_phone) + "</font> </a>";
                        try {

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                importanceText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                String text2 = this.getString(R.string.about_picture_clearity_phone);
                                importanceText.setText(text2);
                            }
                        } catch (Exception e) {
                            String text2 = this.getString(R.string.about_picture_clearity_phone);
                            importanceText.setText(text2);
                        }

                        mouseModel.setPrice(mouseModel.getPrice());
                        onSale = getIntent().getBooleanExtra("onSale", false);
                        if (onSale) {
                            mouseModel.setPrice(mouseModel.getSale_price());
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        try {
            // Sizes are read in a global layout callback because a view's width and height are
            // known only after a layout pass.
            modelLoaderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the sizing runs once rather than on
                    // every later layout.
                    modelLoaderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    double phoneModelWidth, phoneModelHeight;
                    try {
                        if (mouseModel != null) {
                            phoneModelHeight = Double.parseDouble(mouseModel.getHeight());
                            phoneModelWidth = Double.parseDouble(mouseModel.getWidth());

                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) modelParentView.getLayoutParams();
                            // modelParentView is given exactly the measured size of
                            // modelLoaderView. It is resized only when a model is present and its
                            // size strings parse.
                            layoutParams.height = modelLoaderView.getHeight();
                            layoutParams.width = modelLoaderView.getWidth();
                            modelParentView.setLayoutParams(layoutParams);
                            modelParentView.setGravity(RelativeLayout.CENTER_IN_PARENT);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }
        try {
            Intent intent = getIntent();
            // Index 0 and index 1 both read the "pic" extra. If the intent has no extras,
            // getExtras() returns null, the catch swallows the error, and path stays null.
            index = intent.getExtras().getInt("index");
            if (index == 0) {
                path = intent.getExtras().getString("pic");
            } else if (index == 1) {
                path = intent.getExtras().getString("pic");
            }
        } catch (Exception e) {
        }
        activity = this;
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


        // The frame image is loaded only when the model names a URL. The mask is loaded under the
        // same condition.
        String finalUrl =mouseModel.getN_modal_image();
        if (finalUrl != null) {


            final String finalUrll = finalUrl;
            // Glide starts the frame load 100 ms later on the main thread and caches both the
            // original and the transformed image on disk. Both listener methods return false, so
            // Glide still applies the result and error handling itself.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {


                        GlideApp.with(EditActivityMouse.this).load(finalUrll).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        }).into(ivFrm);
                    } catch (Exception e) {
                    }


                }
            }, 100);

            // Load mask image.
            new Thread(new Runnable() {
                public void run() {
                    try {

                        // The mask is downloaded on a separate thread because Android throws
                        // NetworkOnMainThreadException for network work on the main thread.
                        Bitmap bItmap = getBitmapFromURL(mouseModel.getN_mask_image());
                        final Drawable drawable = new BitmapDrawable(getResources(), bItmap);
                        // Views may only be changed on the main thread, so the mask is handed back
                        // through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                mMaskableFrameLayout1.setMask(drawable);
                            }
                        });
                    }
                    catch (Exception e){
                        System.out.println(e);
                    }
                }
            }).start();
        }
    }


    /**
     * getBitmapFromURL returns the decoded image, or null when the connection fails or the data is
     * not a decodable image. A malformed URL is an IOException, so it also yields null.
     */
    public static Bitmap getBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            URL url = new URL(src);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each button id maps to one action. Ids without a case are ignored.
        switch (v.getId()) {
            case R.id.llGallery:
                openImagePicker_Custom();
                break;
            case R.id.llSticker:
                // Sticker borders are hidden before the sticker and text screens open, so no
                // selection handles remain on top of the design.
                removeBorder();
                Intent intent = new Intent(EditActivityMouse.this, StickersActivity.class);
                intent.putExtra("fromWhere", "EditActivityMouse");
                startActivity(intent);
                break;
            case R.id.llText:
                removeBorder();
                Intent intent1 = new Intent(EditActivityMouse.this, TextActivity.class);
                intent1.putExtra("fromWhere", "EditActivityMouse");
                startActivity(intent1);
                break;
            case R.id.bgColor:
                Intent intent2 = new Intent(getApplicationContext(), CaseCategoryActivity.class);
                intent2.putExtra("fromWhere", "EditActivityMouse");
                startActivity(intent2);
                break;
            case R.id.bgImage:
                Intent intent3 = new Intent(getApplicationContext(), BackgroundImageActivity.class);
                intent3.putExtra("fromWhere", "EditActivityMouse");
                startActivity(intent3);
                break;
            case R.id.btnback:
                finish();
                break;
            case R.id.btnSave:
                // Saving needs a picture; without one the user only gets a toast.
                if (imageSelected) {
                    try {
                        // The login flag defaults to true, so a user for whom it was never stored
                        // is sent to LogInActivity and nothing is saved.
                        if (prefs.getBoolean(com.galnotra.mobile.cover.photo.helper.Utils.Utils.KEY_USER_LOG_IN_REQUIRE, true)) {
                            startActivity(new Intent(this, LogInActivity.class));
                            return;
                        }
                        removeBorder();
                        // From Android 6 storage access is a runtime permission. If it is missing,
                        // the request goes out under MY_REQUEST_CODE, and
                        // onRequestPermissionsResult starts the save once it is granted. Older
                        // versions grant the permission at install time, so the save runs at once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                create_Save_Image();
                            } else {
                                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
                                }
                            }
                        } else {
                            create_Save_Image();
                        }
                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Select Picture first", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.viewCart:
                startActivity(new Intent(getApplicationContext(), CartActivity.class));
                break;

            case R.id.onlineShop:
                Intent onlineShop = new Intent(EditActivityMouse.this, CaseCategoryActivity.class);
                onlineShop.putExtra("fromWhere", "EditActivityMouse");
                startActivity(onlineShop);
                break;
            // Tapping the bare design area deselects every sticker.
            case R.id.mainFrm:
                removeBorder();
                break;
        }
    }

    /**
     * The picker is built with the app's FileProvider authority. The chosen images come back
     * through onSingleImageSelected and onMultiImageSelected, and loadImage draws the picker's
     * thumbnails.
     */
    public void openImagePicker_Custom() {
        BSImagePicker pickerDialog = new BSImagePicker.Builder("com.galnotra.mobile.cover.photo.fileprovider")
                .build();
        pickerDialog.show(getSupportFragmentManager(), "picker");
    }

    /**
     * create_Save_Image opens the save chain. The print without the frame is rendered and written
     * first. A framed render follows 3.5 s later, and the framed-save step schedules the emboss
     * render and the cart steps 2.5 s after that.
     */
    private void create_Save_Image() {


        showDialog();


        // A zero delay still waits for the next main-loop turn, so the progress dialog is shown
        // first. This step also sets timeInMilliSeconds_W_M, which the framed step needs for its
        // file name.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                removeBorder();
                // This writes to a local variable, not to the static finalEditedBitmapImage field.
                Bitmap finalEditedBitmapImage = null;
                finalEditedBitmapImage = getMainFrameBitmap_Without_Phone_model();


                saveImage_WITHOUT_PHONE_MODEL(finalEditedBitmapImage);
            }
        }, 0);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The frame view was hidden by the print render and is made visible again here, so
                // the framed snapshot includes it.
                ivFrm.setVisibility(View.VISIBLE);
                finalEditedBitmapImage = getMainFrameBitmap();

                saveImage_WITH_PHONE_MODEL(finalEditedBitmapImage);
            }
        }, 3500);


    }


    /**
     * getMainFrameBitmap copies the drawing cache of the whole design area and crops it to its
     * non-transparent pixels.
     */
    private Bitmap getMainFrameBitmap() {

        /*
         * Get bitmap of whole area.
         * */
        mainFrm.setDrawingCacheEnabled(true);
        // The cache is copied because it belongs to the view and is released when caching is
        // turned off just below.
        Bitmap bitmap = (Bitmap) Bitmap.createBitmap(mainFrm.getDrawingCache());
        if (Build.VERSION.SDK_INT >= 19) {
            bitmap.setConfig(Bitmap.Config.ARGB_8888);
        }
        mainFrm.setDrawingCacheEnabled(false);


        /*
         * Get trimed image.
         * */

        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        // left and top store the first opaque column and row. right and bottom store the smallest
        // width − i and height − j seen. The crop width is then width − left − right. For example,
        // with width 100 and content in columns 10 to 89, the crop starts at column 10 and is 79
        // pixels wide.
        int top = height;
        int bottom = height;
        int left = width;
        int right = width;

        // The scan goes column by column. If getPixel throws, the labelled break leaves both loops
        // with the bounds found so far.
        scan:
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                try {
                    if (bitmap.getPixel(i, j) != Color.TRANSPARENT) {
                        left = Math.min(left, i);
                        right = Math.min(right, width - i);

                        top = Math.min(top, j);
                        bottom = Math.min(bottom, height - j);
                    }
                } catch (Exception e) {
                    break scan;
                }
            }
        }
        Log.d("Trimed bitmap", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);
        // If no pixel is opaque, left and right both stay at width, the computed width is
        // negative, and createBitmap throws.
        final Bitmap trimedBitmap = (Bitmap) Bitmap.createBitmap(bitmap, left, top, width - left - right, height - top - bottom);

        return trimedBitmap;
    }


    /**
     * The print render hides the frame image, snapshots the masked photo layout and crops its
     * transparent margin. getBitmapPrint then turns the result into a mirrored print bitmap at the
     * model's size.
     */
    private Bitmap getMainFrameBitmap_Without_Phone_model() {

        ivFrm.setVisibility(View.GONE);
        /*
         * Get bitmap of whole area.
         * */
        mMaskableFrameLayout1.setDrawingCacheEnabled(true);
        // CropBitmapTransparency returns null when every pixel is fully transparent, and
        // getBitmapPrint needs a real bitmap.
        Bitmap bitmap = (Bitmap) CropBitmapTransparency(mMaskableFrameLayout1.getDrawingCache());


        Log.d("cover_bitmap", "cover_bitmap start ___________");

        // The width and height strings must parse as floats; they set the output size at 300
        // pixels per unit.
        bitmap = getBitmapPrint(bitmap, Float.parseFloat(mouseModel.getWidth()), Float.parseFloat(mouseModel.getHeight()));

        Log.d("cover_bitmap", "cover_bitmap___________"+bitmap);

        return bitmap;

    }


    /**
     * This undoes what the emboss render did. Image stickers have their color filter cleared, and
     * text stickers get back the color recorded in textStickersColors.
     */
    public void clearColorFilterOfStickers() {
        try {
            for (int i = 0; i < stickerviewId.size(); i++) {
                View view = UpperLay.findViewById(stickerviewId.get(i));
                if (view instanceof StickerImageView) {
                    StickerImageView ImageView = (StickerImageView) view;
                    ImageView.clearColorFilter();
                }
            }
        } catch (Exception e) {

        }

        // Text stickers that have no recorded color keep the black they were given.
        try {
            for (int i = 0; i < stickerviewId.size(); i++) {
                View view = UpperLay.findViewById(stickerviewId.get(i));
                if (view instanceof StickerTextView) {

                    StickerTextView textView = (StickerTextView) view;
                    if (textStickersColors != null && textStickersColors.size() > 0) {
                        if (textStickersColors.containsKey(stickerviewId.get(i))) {
                            textView.setColor(textStickersColors.get(stickerviewId.get(i)));
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * getResizedBitmap1 scales to exactly newWidth × newHeight, for example 1000×500 to 2000×500
     * with factors 2.0 and 1.0. It takes width before height, the reverse of
     * getResizedBitmap(Bitmap, int, int).
     */
    public Bitmap getResizedBitmap1(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);
        // recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        // The input is recycled, so a caller must not draw or read bm after this call.
        bm.recycle();
        return resizedBitmap;
    }


    /**
     * CropBitmapTransparency finds the bounding box of all pixels whose alpha is above zero and
     * returns that region. Opaque pixels at x 5–14 and y 2–7, for example, give a 10×6 bitmap cut
     * at (5, 2).
     */
    public Bitmap CropBitmapTransparency(Bitmap sourceBitmap)
    {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for(int y = 0; y < sourceBitmap.getHeight(); y++)
        {
            for(int x = 0; x < sourceBitmap.getWidth(); x++)
            {
                // The alpha is the top byte of the packed ARGB int: shift right by 24 and mask
                // with 255.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if(alpha > 0)   // pixel is not 100% transparent
                {
                    if(x < minX)
                        minX = x;
                    if(x > maxX)
                        maxX = x;
                    if(y < minY)
                        minY = y;
                    if(y > maxY)
                        maxY = y;
                }
            }
        }
        // If no pixel has alpha, maxX stays −1, which is below minX, and null is returned.
        // Otherwise the +1 terms make the box inclusive of both edge pixels.
        if((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent


        // crop bitmap to non-transparent area and return:

        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX)
                + 1, (maxY - minY) + 1);
    }

    /**
     * The emboss render first hides all sticker handles and paints every sticker and text black.
     * It then snapshots UpperLay, which holds only the stickers, and mirrors and scales the
     * snapshot to print size. Finally it lays a transparent overlay drawable over it with a
     * 400-pixel left strip. The colors stay black until saveImage_WITHOUT_PHONE_MODEL_EMBOSSED
     * calls clearColorFilterOfStickers.
     */
    private Bitmap getMainFrameBitmap_Without_Phone_model_EMBOSSED() {

        removeBorder();
        try {
            for (int i = 0; i < stickerviewId.size(); i++) {
                View view = UpperLay.findViewById(stickerviewId.get(i));
                if (view instanceof StickerImageView) {
                    StickerImageView ImageView = (StickerImageView) view;
                    ImageView.iv_main.setColorFilter(Color.BLACK);
                }
            }

            for (int i = 0; i < stickerviewId.size(); i++) {
                View view = UpperLay.findViewById(stickerviewId.get(i));
                if (view instanceof StickerTextView) {
                    StickerTextView textView = (StickerTextView) view;
                    textView.tv_main.setTextColor(Color.BLACK);
                }
            }
        } catch (Exception e) {

        }
        /*
         * Get bitmap of whole area.
         * */
        UpperLay.setDrawingCacheEnabled(true);
        // UpperLay's drawing cache must be enabled first, and the black coloring above has to be
        // applied before this snapshot is taken.
        Bitmap bitmap = (Bitmap) UpperLay.getDrawingCache();

              Log.d("UpperLay", "UpperLay start ___________");

        bitmap = getBitmapPrint(UpperLay.getDrawingCache(), Float.parseFloat(mouseModel.getWidth()), Float.parseFloat(mouseModel.getHeight()));

              Log.d("UpperLay", "UpperLay _________________"+bitmap);

        // Because the arguments are ints, this calls the int overload, which takes height before
        // width. The overlay drawable is therefore scaled to exactly the print bitmap's size.
        Bitmap bitmapImageBlack = getResizedBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.overlay_transparent), bitmap.getHeight(), bitmap.getWidth());
        // Afterwards extraWIDTH and extraHEIGHT hold the combined canvas size, for example
        // 3400×2400 for a 3000×2400 print.
        bitmap = overlay123(bitmap, bitmapImageBlack);
        // Here the target is the same size as the input, so the scale is 1.0. The input bitmap is
        // recycled.
        bitmap = getResizedBitmap1(bitmap, extraWIDTH, extraHEIGHT);

        return bitmap;
    }

    /**
     * overlay123 makes a canvas 400 pixels wider than bmp2. It draws bmp1, scaled to bmp2's
     * height, starting at x = 400, and then draws bmp2 at the origin on top of it.
     */
    public Bitmap overlay123(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp2.getWidth() + 400, bmp2.getHeight(), bmp1.getConfig());

        extraWIDTH = bmp2.getWidth() + 400;
        extraHEIGHT = bmp2.getHeight();

        int part = bmp2.getWidth();
        int part2 = bmp1.getWidth();

        int part3 = bmp2.getHeight();
        int part4 = bmp1.getHeight();

        // bmp1's width follows its aspect ratio at the new height. For example, 2000×1000 drawn at
        // height 1500 gives factor 1.5 and width 3000.
        float pro = ((float) part3 / (float) part4);
        float product = part2 * pro;

        bmp1 = getResizedBitmap(bmp1, part3, (int) product);

        Canvas canvas1 = new Canvas(bmOverlay);
        // The 400-pixel offset leaves a left strip where only bmp2 is drawn. With equal sizes,
        // bmp1's last 400 columns fall outside the canvas.
        canvas1.drawBitmap(bmp1, 400, 0, null);
        canvas1.drawBitmap(bmp2, new Matrix(), null);
        return bmOverlay;
    }

    /**
     * overlayer draws bmp2 over bmp1, both anchored at the top-left corner, in a new bitmap the
     * size of bmp1. Any part of bmp2 that lies outside bmp1's area is clipped.
     */
    private Bitmap overlayer(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, new Matrix(), null);
        return bmOverlay;
    }

    /**
     * This overload takes the new height before the new width, unlike getResizedBitmap1. Its input
     * is not recycled.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);
        // recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);

        return resizedBitmap;
    }


    /**
     * getBitmapPrint mirrors the image horizontally for printing. It then rescales the result to
     * 300 pixels per unit of the width and height it is given: 9 × 7.5 becomes 2700 × 2250.
     */
    public Bitmap getBitmapPrint(Bitmap image, Float widthFloat, Float heightFloat) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTargetDensity = 1;


            // Density 0 (DENSITY_NONE) stops Android from scaling the bitmap by screen density
            // when it is drawn on the canvas below, so pixel sizes stay as they are.
            image.setDensity(0);

        String hhh = "==>" + image.getWidth() + "==>" + image.getHeight();

        ImageView imageView = new ImageView(this);

        Bitmap bitmap = (Bitmap) Bitmap
                .createBitmap(image, 0, 0, image.getWidth(), image.getHeight());


         hhh = "==>" + bitmap.getWidth() + "==>" + bitmap.getHeight();

        // The mirrored copy is drawn into a new ARGB_8888 bitmap, so it keeps the source's
        // transparency.
        Bitmap dest = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas cs = new Canvas(dest);
        Paint tPaint = new Paint();

        // mirror horizontally for printing
        cs.scale(-1, 1, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        cs.drawBitmap(bitmap, 0f, 0f, tPaint);

        // With float arguments the float overload of getResizedBitmap is chosen, and it takes
        // width first.
        float px = (float) 300 * widthFloat;//CONVERT WIDTH IN PX
        float py = (float) 300 * heightFloat;//CONVERT HEIGHT IN PX
        bitmap = getResizedBitmap(dest, px, py);


        return bitmap;
    }

    /**
     * This float overload truncates the target sizes to ints for the output bitmap. It uses the
     * exact float ratios as scale factors, so 2700.9 / 1350 gives a 2700-pixel-wide output drawn
     * at scale ≈ 2.0007.
     */
    public Bitmap getResizedBitmap(Bitmap image, float widthFloat, float heightFloat) {

        Bitmap inputBmp = image;
        int scaleWidth = (int) widthFloat;
        int scaleHeight = (int) heightFloat;

        Bitmap outputBmp = Bitmap.createBitmap(scaleWidth, scaleHeight,
                Bitmap.Config.ARGB_8888);


        // init the scale (resize the image)
        float xScale = widthFloat / inputBmp.getWidth();
        // Both factors are relative to the input size. An input with a different aspect ratio is
        // stretched, not cropped.
        float yScale = heightFloat / inputBmp.getHeight();
        float xTrans = 0.0f;
        float yTrans = 0.0f;


        Matrix scaleMatrix = new Matrix();
        // Scaling is anchored at the origin, so the drawing fills the output from the top-left
        // corner.
        scaleMatrix.setScale(xScale, yScale, xTrans, yTrans);


        Canvas canvas = new Canvas(outputBmp);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(inputBmp, 0, 0, new Paint());
        return outputBmp;
    }

    /**
     * RotateBitmap rotates about the origin. createBitmap moves the result back into positive
     * space, so a 90° turn swaps width and height: 3400×2400 becomes 2400×3400.
     */
    public Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }


    /**
     * This saves the framed design as a JPEG and records it in path1 and in preferences. After 2.5
     * s it renders and saves the emboss layer, adds a local product row if none matches, and hands
     * all three paths to processAfterSave.
     */
    private void saveImage_WITH_PHONE_MODEL(Bitmap finalBitmap) {

        try {
            isAlreadySave = true;
            // When the string resource "path_of_store_data" is "application", files go to the
            // app's private files directory. Any other value puts them at the external storage
            // root.
            String storageLoc = this.getFilesDir().getAbsolutePath();
            if (this.getString(R.string.path_of_store_data).equals("application")) {
                storageLoc = this.getFilesDir().getAbsolutePath();
            } else {
                storageLoc = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
            File myDir = new File(storageLoc);

            String path;
            File file = new File(myDir.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name);
            file.mkdirs();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String strDate = simpleDateFormat.format(new Date());
            if (mouseModel != null) {
                final String productId = String.valueOf(mouseModel.getModel_id());
                // File name pattern: model name, model id, stored user id, day-month-year, the
                // shared stamp, then "_W_M". Spaces are stripped, so "Gaming Pad" with id 42 and
                // user 7 becomes "GamingPad-42-7-<d-M-y>_<millis>_W_M.jpeg".
                String mFileName = modelName + "-" + productId + "-" + getPreferences().getString("id", "") + "-" + new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "_" + timeInMilliSeconds_W_M + "_W_M";
                mFileName = mFileName.replaceAll(" ", "");

                String mImageName = mFileName + ".jpeg";
                File file1 = new File(file, mImageName);

                file1.renameTo(file1);


                String uri = "file://" + myDir.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + mImageName;
                _url = myDir.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + mImageName;
                path = file1.getPath();

                path1 = path;
                // commit writes the preference synchronously, so the path is on disk before the
                // next step reads it.
                edit.putString(WebviewActivity.path111, path1);
                edit.commit();

                try {
                    FileOutputStream out = new FileOutputStream(file1);
                    // JPEG at quality 100 loses any transparency; only the emboss layer is stored
                    // as PNG.
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    // The media-scanner broadcast makes the new file visible to gallery apps.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(uri)));

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A fresh stamp names the emboss file and becomes the cart unique id,
                            // so these differ from the stamp in the two JPEG names.
                            timeInMilliSeconds = String.valueOf(System.currentTimeMillis());
                            Bitmap finalBitmap11 = getMainFrameBitmap_Without_Phone_model_EMBOSSED();
                            // The emboss layer is turned 90° before it is saved, so its width and
                            // height are swapped.
                            Bitmap finalBitmap = RotateBitmap(finalBitmap11, 90f);
                            saveImage_WITHOUT_PHONE_MODEL_EMBOSSED(finalBitmap);

                            // The local products table is searched for a row whose thumbnail
                            // equals path1. A match means this framed file is already recorded, so
                            // no second row is added. A read error leaves the flag false.
                            boolean flag_add_to_list = false;
                            try {

                                List<CartProduct> lst = databaseHandler2.getAllProducts();
                                if (lst.size() > 0) {
                                    for (int i = 0; i < lst.size(); i++) {
                                        if (lst.get(i).get_thumb().equals(path1)) {
                                            flag_add_to_list = true;
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }

                            if (flag_add_to_list == false) {
                                CartProduct _cp = new CartProduct();
                                _cp.set_product_name(productId);
                                _cp.set_thumb(path1);

                                _cp.setUniqueId(timeInMilliSeconds);
                                _cp.set_thumb_without_model(path2);
                                _cp.set_thumb_without_model_embossed(path3);

                                _cp.setVariationID(mouseModel.getVariationID());
                                _cp.setOriginalImage(originalImage);
                                if (onSale) {
                                    _cp.setOnSale("true");
                                } else {
                                    _cp.setOnSale("false");
                                }


                                databaseHandler2.addProduct(_cp);
                            }
                            // processAfterSave runs only when all three save steps produced
                            // non-empty paths.
                            if (!path1.isEmpty() && !path2.isEmpty() && !path3.isEmpty()) {
                                processAfterSave(path1, timeInMilliSeconds, path2, path3, onSale);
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
     * This saves the print render as "_WI_M.jpeg" and records it in path2, and it sets the stamp
     * shared with the framed file. It then adds a cart entry according to categoryList.type. Any
     * exception inside the write-and-cart block is printed, and refreshCart is then skipped.
     */
    private void saveImage_WITHOUT_PHONE_MODEL(Bitmap finalBitmap) {
        try {
            // Both stamp fields get the same value, so the framed file written 3.5 s later carries
            // this stamp too.
            timeInMilliSeconds = String.valueOf(System.currentTimeMillis());
            timeInMilliSeconds_W_M= timeInMilliSeconds;
            isAlreadySave = true;


            String storageLoc = this.getFilesDir().getAbsolutePath();
            if (this.getString(R.string.path_of_store_data).equals("application")) {
                storageLoc = this.getFilesDir().getAbsolutePath();
            } else {
                storageLoc = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
            File myDir = new File(storageLoc);

            String path;
            File file = new File(myDir.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name);
            file.mkdirs();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String strDate = simpleDateFormat.format(new Date());
            if (mouseModel != null) {
                // The same naming pattern as the framed file, with the suffix "_WI_M".
                String mFileName = modelName + "-" + String.valueOf(mouseModel.getModel_id()) + "-" + getPreferences().getString("id", "") + "-" + new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "_" + timeInMilliSeconds + "_WI_M";
                mFileName = mFileName.replaceAll(" ", "");

                String mImageName = mFileName + ".jpeg";
                File file1 = new File(file, mImageName);
                file1.renameTo(file1);
                String uri = "file://" + myDir.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + mImageName;
                _url = myDir.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + mImageName;
                Log.d("cache uri=", uri);
                path = file1.getPath();

                path2 = path;
                // The print path is committed under its own preference key, next to path1 and
                // path3.
                edit.putString(WebviewActivity.path222, path2);
                edit.commit();

                try {
                    FileOutputStream out = new FileOutputStream(file1);
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(uri)));
                    // "variable" products must match one of the known variations. Otherwise the
                    // user gets a red "not available" toast, an existing identical cart entry
                    // opens the cart, and a new one is added with a confirmation.
                    if (categoryList.type.equals("variable")) {
                        isDialogOpen = true;
                        CheckIsVariationAvailable checkIsVariationAvailable = new CheckIsVariationAvailable();
                        // isVariationAvailbale compares the selection in
                        // ProductDetailActivity.combination with variationList and the product
                        // attributes.
                        if (!checkIsVariationAvailable.isVariationAvailbale(ProductDetailActivity.combination, variationList, categoryList.attributes)) {
                            toast = new CustomToast(this);
                            toast.showToast(getString(R.string.variation_not_available));
                            toast.showRedbg();
                        } else if (getCartVariationProduct() != null) {
                            Cart cart = getCartVariationProduct();
                            if (databaseHelper.getVariationProductFromCart(cart)) {
                                Intent intent = new Intent(this, CartActivity.class);
                                intent.putExtra("buynow", 0);
                                startActivity(intent);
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
                    } else if (categoryList.type.equals("simple")) {
                        // For "simple" products, each attribute name is mapped to the value chosen
                        // in CheckSimpleSelector.selectedList. The resulting JSON becomes the cart
                        // variation.
                        JSONObject jsonObject1 = new JSONObject();
                        try {
                            for (int i = 0; i < categoryList.attributes.size(); i++) {
                                jsonObject1.put(categoryList.attributes.get(i).name, CheckSimpleSelector.selectedList.get(categoryList.attributes.get(i).name));
                            }
                        } catch (JSONException jsonExceptions) {
                            jsonExceptions.printStackTrace();
                        }
                        Cart cart = new Cart();
                        cart.setQuantity(1);
                        cart.setVariation(jsonObject1.toString());
                        cart.setProduct(new Gson().toJson(categoryList));
                        cart.setVariationid(mouseModel.getVariationID());
                        cart.setProductid(categoryList.id + "");
                        cart.setBuyNow(0);
                        cart.setManageStock(categoryList.manageStock);
                        cart.setStockQuantity(categoryList.stockQuantity);
                        cart.setUniqueId(categoryList.uniqueId);
                        cart.setOptionCoverType(categoryList.getNewOptionInstance().variationName);

                        // If the product id is already in the cart, the entry is added and the
                        // cart opens. Otherwise it is added and a confirmation toast is shown.
                        if (databaseHelper.getProductFromCartById(categoryList.id + "") != null) {
                            databaseHelper.addToCart(cart);
                            Intent intent = new Intent(this, CartActivity.class);
                            intent.putExtra("buynow", 0);
                            startActivity(intent);
                        } else {
                            databaseHelper.addToCart(cart);
                            showCart();
                            toast.showToast(getString(R.string.item_added_to_your_cart));
                            toast.showBlackbg();

                        }

                        String value = mouseModel.getPrice();


                        // replaceAll treats the symbol as a regular expression, so a symbol such
                        // as "$" matches nothing; the literal replace below still removes it.
                        // Commas and whitespace are stripped afterwards, so "$ 1,299" becomes
                        // "1299" and then 1299.0.
                        if (value.contains(Constant.CURRENCYSYMBOL)) {
                            value = value.replaceAll(Constant.CURRENCYSYMBOL, "");
                        }

                        if (value.contains(Constant.CURRENCYSYMBOL)) {
                            value = value.replace(Constant.CURRENCYSYMBOL, "");
                        }
                        // A value that still fails to parse is skipped in silence, so no analytics
                        // event is logged.
                        value = value.replaceAll("\\s", "").replaceAll(",", "");
                        try {
                            logAddedToCartEvent(String.valueOf(categoryList.id), categoryList.name, Constant.CURRENCYSYMBOL, Double.parseDouble(value));
                        } catch (Exception e) {

                        }


                    }
                    // The badge is refreshed only when the write and cart steps finish without
                    // throwing.
                    refreshCart();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * This saves the emboss render as a PNG, which keeps transparency, and records it in path3. It
     * then restores the sticker colors.
     */
    private void saveImage_WITHOUT_PHONE_MODEL_EMBOSSED(Bitmap finalBitmap) {

        try {
            isAlreadySave = true;
            String storageLoc = this.getFilesDir().getAbsolutePath();
            if (this.getString(R.string.path_of_store_data).equals("application")) {
                storageLoc = this.getFilesDir().getAbsolutePath();
            } else {
                storageLoc = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
            File myDir = new File(storageLoc);

            String path;
            File file = new File(myDir.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name);
            file.mkdirs();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String strDate = simpleDateFormat.format(new Date());
            if (mouseModel != null) {
                // The name carries the newer stamp set just before the emboss render and ends in
                // "_EM".
                String mFileName = modelName + "-" + String.valueOf(mouseModel.getModel_id()) + "-" + getPreferences().getString("id", "") + "-" + new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "_" + timeInMilliSeconds + "_EM";
                mFileName = mFileName.replaceAll(" ", "");

                String mImageName = mFileName + ".png";
                File file1 = new File(file, mImageName);
                file1.renameTo(file1);
                String uri = "file://" + myDir.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + mImageName;
                _url = myDir.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + mImageName;
                Log.d("cache uri=", uri);
                path = file1.getPath();

                path3 = path;
                edit.putString(WebviewActivity.path333, path3);
                edit.commit();

                try {
                    FileOutputStream out = new FileOutputStream(file1);
                    finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(uri)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The colors are restored after the write, even when the write failed, so the
                // design on screen goes back to its real colors.
                clearColorFilterOfStickers();
            }

        } catch (Exception e) {

        }

    }


    /**
     * loadNewSticker loads an image from a URL as a bitmap and wraps it in a StickerImageView
     * centered on UpperLay. It then registers the view's id. The progress dialog is dismissed on
     * success, on a load failure and when the URL is null.
     */
    public void loadNewSticker(String url) {
        showDialog();
        if (url != null) {
            try {

                final String finalUrl1 = url;
                // SimpleTarget delivers the full decoded bitmap to the callback instead of showing
                // it in a view.
                GlideApp
                        .with(this)
                        .asBitmap()
                        .load(finalUrl1)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (resource != null) {

                                    try {
                                        sticker = new StickerImageView(EditActivityMouse.this, EditActivityMouse.this);
                                        sticker.setImageBitmap(resource);
                                        Random generator = new Random();
                                        // The same sign fix as for text ids: a negative draw like
                                        // −42 becomes 42 before it is used as the view id.
                                        view_id = generator.nextInt();
                                        if (view_id < 0) {
                                            view_id = view_id - view_id * 2;
                                        }

                                        sticker.setId(view_id);
                                        stickerviewId.add(view_id);

                                        // Tapping the sticker itself shows its handles again.
                                        // Hiding them is left to removeBorder.
                                        sticker.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                ((StickerImageView) view).setControlItemsHidden(false);
                                            }
                                        });


                                        if (addPhotoView != null) {
                                            addPhotoView.setVisibility(View.GONE);
                                        }
                                        UpperLay.addView(sticker);
                                        try {
                                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
                                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                                        } catch (Exception e) {

                                        }
                                        dismissDialog();
                                    } catch (Exception e) {
                                        Toast.makeText(getApplicationContext(), "Sticker load failed", Toast.LENGTH_SHORT).show();
                                        dismissDialog();
                                    }

                                }
                            }

                            // A failed load only dismisses the dialog; no sticker is added.
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                dismissDialog();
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
     * removeBorder hides the control handles of every recorded sticker. Ids that no longer resolve
     * return null, fail both instanceof checks and are skipped.
     */
    private void removeBorder() {
        try {
            for (int i = 0; i < stickerviewId.size(); i++) {
                View view = mainFrm.findViewById(stickerviewId.get(i));
                if (view instanceof StickerImageView) {
                    StickerImageView sticker = (StickerImageView) view;
                    sticker.setControlItemsHidden(true);
                }
                if (view instanceof StickerTextView) {
                    StickerTextView sticker = (StickerTextView) view;
                    sticker.setControlItemsHidden(true);
                }
            }
        } catch (Exception e) {

        }

        // A second pass searches UpperLay, where the stickers are added, so handles there are
        // hidden as well.
        try {
            for (int i = 0; i < stickerviewId.size(); i++) {
                View view = UpperLay.findViewById(stickerviewId.get(i));
                if (view instanceof StickerImageView) {
                    StickerImageView sticker = (StickerImageView) view;
                    sticker.setControlItemsHidden(true);

                }
                if (view instanceof StickerTextView) {
                    StickerTextView sticker = (StickerTextView) view;
                    sticker.setControlItemsHidden(true);

                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Starts the system picker for images in shared storage. The result comes back as RE_GALLERY.
     */
    private void openGallery() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto, RE_GALLERY);
    }

    private void opencamera() {
        ContentValues values = new ContentValues();
        // An empty MediaStore row gives the camera a content Uri to write to. The RE_CAMERA branch
        // later queries that same row to get its file path.
        mPhotoUri = getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
        startActivityForResult(takePictureIntent, RE_CAMERA);
    }

    /**
     * Only successful results are handled: a cancelled picker or camera changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RE_CAMERA:
                    try {
                        String[] filePathColumn = {MediaStore.Images.Media._ID, MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.DATA};
                        // The DATA column holds the file path that SetImageView loads. Any query
                        // failure is swallowed, so no image is set.
                        Cursor cursor = getContentResolver().query(mPhotoUri, filePathColumn, null, null, null);
                        try {
                            cursor.moveToFirst();
                            String imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                            SetImageView(imagePath);
                        } finally {
                            cursor.close();
                        }
                    } catch (Exception r) {
                    }
                    break;
                case RE_GALLERY:
                    // The picked Uri is turned into a file path. A null path skips the size check
                    // and sets no image.
                    mCurrentPhotoPath = com.galnotra.mobile.cover.photo.helper.Utils.Utils.getRealPathFromUri(this, data.getData());
                    try {

                        if (mCurrentPhotoPath != null) {
                            ISize sizeFromImage = new SizeFromImage(mCurrentPhotoPath);
                            int imgwidth = sizeFromImage.width();
                            int imgheight = sizeFromImage.height();

                            // The image must be larger than 550 in width and 650 in height. For
                            // example, 600×700 is accepted and 600×600 gets the resolution
                            // warning.
                            if (imgwidth > 550 && imgheight > 650) {

                                // A leading "file:/" is removed, so the picture loader receives a
                                // plain path.
                                SetImageView(mCurrentPhotoPath.replace("file:/", ""));
                            } else {
                                Toast.makeText(this, "Please select high resolution image", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception o) {

                    }
                    break;

                case FINAL_SAVE:
                    // Returning with a true "ToHome" extra closes this screen as well.
                    bundle = data.getExtras();

                    if (bundle.getBoolean("ToHome")) {

                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * SetImageView marks a picture as chosen, remembers its path as the original image, and loads
     * it from a file Uri. The path must be a local file.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    void SetImageView(String URL) {
        showDialog();
        imageSelected = true;
        originalImage = URL;
        dismissDialog();
        // The picture view tiles and subsamples large images, so even full-resolution photos can
        // be shown.
        immm.setImage(ImageSource.uri(Uri.fromFile(new File(URL))));
    }

    /**
     * Unlike SetImageView, this passes the URL string straight to ImageSource.uri and leaves
     * originalImage unchanged.
     */
    public void SetImageViewFromOnlineShop(String URL) {
        showDialog();
        imageSelected = true;
        immm.setImage(ImageSource.uri(URL));
        dismissDialog();
    }

    /**
     * Collects whichever of storage and camera are still missing and requests them under code 4.
     * It returns true only when both are already granted.
     */
    private boolean checkAndRequestPermissions() {
        int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (write != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (camera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Handles two request codes. Code 4 opens the camera once camera and storage are both granted.
     * MY_REQUEST_CODE starts the save once the first permission is granted.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                // Both entries start as granted, so a permission that was not part of the request
                // does not block the check. The actual results then overwrite them. An empty
                // result array, which means the request was cancelled, does nothing.
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with both permissions
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }

                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "sms & location services permission granted");
                        opencamera();
                    } else {
                        Log.d(TAG, "Some permissions are not granted ask again ");
                        // If the user can still be asked, a dialog explains why, and its OK button
                        // requests again. Otherwise the user is told to change the setting in
                        // system settings.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showDialogOK("Camera and Storage Permission required for this app", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            checkAndRequestPermissions();
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            break;
                                    }
                                }
                            });
                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
            break;
            case MY_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    create_Save_Image();
                } else {
                    // If storage write is refused and read storage is still missing, read is
                    // requested under the same code. Granting read then makes grantResults[0]
                    // granted, and the save starts.
                    if (grantResults.length > 0 && !Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[0])
                            && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
                    }
                }
            }
            break;
        }
    }

    /**
     * Both buttons share one listener, which tells them apart by the which argument.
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
     * Each call creates a new non-cancelable spinner and replaces the stored reference.
     * dismissDialog can then close only the most recent one.
     */
    public void showDialog() {
        ProgressDialogProcess = new ProgressDialog(this);
        ProgressDialogProcess.setCancelable(false);
        ProgressDialogProcess.setMessage("Processing image...");
        ProgressDialogProcess.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        ProgressDialogProcess.show();
    }

    /**
     * Does nothing when no dialog exists or the current one is already closed.
     */
    public void dismissDialog() {
        if (ProgressDialogProcess != null && ProgressDialogProcess.isShowing()) {
            ProgressDialogProcess.dismiss();
        }
    }

    /**
     * The download runs on the thread pool executor, so it does not wait behind other AsyncTasks
     * on the default serial executor.
     */
    public void processDownloadBackground(String URL, String WHICH_COMPART) {
        showDialog();
        new DownloadFile(URL, WHICH_COMPART).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * DownloadFile saves a remote image in a folder chosen by WHICH_COMPART, then passes the file
     * to setBackgroundPictureInPhoneModel. doInBackground returns "done" or "failed", and only
     * "done" shows the image.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {
        private String folder;
        private boolean isDownloaded;
        String urlValue, WHICH_COMPART;
        private String fileName;

        public DownloadFile(String URL, String WHICH_COMPART) {
            urlValue = URL;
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
                // The first connection only reads the content length. The bytes come from a
                // second, separate stream opened on the URL.
                URLConnection conexion = url.openConnection();
                conexion.connect();
                int lenghtOfFile = conexion.getContentLength();
                input = new BufferedInputStream(url.openStream(), 8192);
                // "Background" saves under Backgrounds/, and any other value under OnlineShop/,
                // both at the external storage root. The time in milliseconds makes each name
                // distinct.
                if (this.WHICH_COMPART.equals("Background")) {
                    this.fileName = "Background_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                    folder = Environment.getExternalStorageDirectory() + File.separator + "Backgrounds/";
                } else {
                    this.fileName = "OnlineShop_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                    folder = Environment.getExternalStorageDirectory() + File.separator + "OnlineShop/";
                }
                File directory = new File(folder);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                // The path is stored in the activity field before any byte is written. A failed
                // run returns "failed", so neither that path nor an earlier one is shown.
                backgroundImagePath = folder + fileName;
                output = new FileOutputStream(folder + fileName);
                byte data[] = new byte[1024];
                long total = 0;
                // Data is copied in 1 KB chunks through an 8 KB buffered stream.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // The logged progress is a percentage of the reported length. After 1024 of
                    // 2048 bytes it is 50. An unknown length of −1 gives negative values.
                    int progress = (int) (total * 100 / lenghtOfFile);
                    Log.d(TAG, "Progress: " + progress);
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                return "done";

            } catch (Exception e) {
                // Any error returns "failed", so onPostExecute only dismisses the dialog.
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
        }

        @Override
        protected void onProgressUpdate(String... progress) {

        }

        /**
         * Both branches do the same thing: show the file if it exists, or show a "Try again" toast
         * when no path was recorded.
         */
        @Override
        protected void onPostExecute(String value) {
            dismissDialog();
            if (value.equals("done")) {
                if (this.WHICH_COMPART.equals("Background")) {
                    if (backgroundImagePath != null) {
                        if (new File(backgroundImagePath).exists()) {
                            setBackgroundPictureInPhoneModel(backgroundImagePath);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (backgroundImagePath != null) {
                        if (new File(backgroundImagePath).exists()) {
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
     * Loads a downloaded picture as the design photo after the same resolution check as the
     * gallery result. Any error in reading the size shows "Could not load image".
     */
    public void setBackgroundPictureInPhoneModel(String url) {
        if (url != null) {
            try {

                if (addPhotoView != null) {
                    addPhotoView.setVisibility(View.GONE);
                }
                ISize sizeFromImage = new SizeFromImage(url);
                int imgwidth = sizeFromImage.width();
                int imgheight = sizeFromImage.height();

                // The bounds are the same as for the gallery result: more than 550 wide and more
                // than 650 high.
                if (imgwidth > 550 && imgheight > 650) {

                    SetImageView(url);
                } else {
                    Toast.makeText(this, "Please select high resolution image", Toast.LENGTH_SHORT).show();

                }
            } catch (Exception p) {
                Toast.makeText(this, "Could not load image", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * GALLERY results are resolved to a path and checked for size before use. Other sources, such
     * as the camera, use the Uri's path as it is, with no size check.
     */
    @Override
    public void onSingleImageSelected(Uri uri, String tag, String whichButton) {

        if (whichButton.equals("GALLERY")) {
            String imagePath = com.galnotra.mobile.cover.photo.helper.Utils.Utils.getRealPathFromUri(this, uri);
            if (imagePath != null) {

                // inJustDecodeBounds reads only the image header, so the size is known without
                // loading the pixels into memory.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);
                int imgwidth = options.outWidth;
                int imgheight = options.outHeight;
                String imageType = options.outMimeType;


                // This check allows widths above 450, while the other entry points require more
                // than 550. A 500×700 photo therefore passes here but would be refused by the
                // RE_GALLERY branch.
                if (imgwidth > 450 && imgheight > 650) {
                    SetImageView(imagePath);
                } else {
                    Toast.makeText(this, "Please select high resolution picture", Toast.LENGTH_SHORT).show();
                }


            } else {
                Toast.makeText(this, "Invalid file path", Toast.LENGTH_SHORT).show();
            }
        } else {
            try {
                if (uri != null) {
                    if (addPhotoView != null) {
                        addPhotoView.setVisibility(View.GONE);
                    }
                    // uri.getPath() returns only the path part of the Uri, which SetImageView then
                    // loads as a local file.
                    SetImageView(uri.getPath());

                } else {
                    Toast.makeText(getApplicationContext(), "Invalid uri", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception q) {

            }
        }
    }

    @Override
    public void onMultiImageSelected(List<Uri> uriList, String tag) {

    }

    /**
     * The picker calls this for each thumbnail. Glide loads the file into the given ImageView with
     * disk caching, and its default failure handling stays in place.
     */
    @Override
    public void loadImage(File imageFile, ImageView ivImage) {
        GlideApp.with(this).load(imageFile).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(ivImage);
    }

    /**
     * With no cached customer JSON, the profile is fetched from the API. Otherwise the cached JSON
     * is decoded with Gson.
     */
    public void checkLoggedin() {
        customerId = getPreferences().getString("id", "");
        String customer1 = getPreferences().getString("customer", "");
        if (customer1.equals("")) {
            customerAccount();
        } else {
            userLOggedIn = false;
            // This path also sets userLOggedIn to false and clears the Facebook SDK's current
            // access token.
            AccessToken.setCurrentAccessToken(null);
            Type type = new TypeToken<Customer>() {
            }.getType();
            customer = new Gson().fromJson(customer1, type);
        }
    }

    public void customerAccount() {
        if (Utils.isInternetConnected(this)) {
            // The tag "customer" passed here is the one onResponse matches on.
            PostApi postApi = new PostApi(EditActivityMouse.this, "customer", this, getPreferences().getString("langauge", ""));
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", customerId);
                postApi.callPostApi(new URLS().CUSTOMER, jsonObject.toString());
            } catch (JSONException e) {
            }
        } else {
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A response that parses with an integer "id" and a "status" sets userLOggedIn to true
     * whatever the id is, and a "status" of "error" shows the server message. If parsing throws,
     * for example because "id" is missing or not an integer, the catch decodes the body as a
     * Customer and caches it under "customer" for checkLoggedin.
     */
    @Override
    public void onResponse(String response, String tag) {

        if (tag.equals("customer")) {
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
                    if (status.equals("error")) {
                        Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    customer = new Gson().fromJson(response, new TypeToken<Customer>() {
                    }.getType());
                    SharedPreferences.Editor editor = getPreferences().edit();
                    editor.putString("customer", response);
                    editor.commit();
                }
            }
        }
    }

    /**
     * Refreshing here updates the badge after the user comes back from the cart or another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshCart();
    }

    /**
     * processAfterSave describes the saved design as a CategoryList, with its three image paths,
     * the model id, name, price and stock. It then builds a Cart entry from it and adds the entry
     * to the cart database.
     */
    public void processAfterSave(String appthumb, String uniqueId, String thumb_without_model, String thumb_without_model_embossed, boolean isOnSale) {
        dismissDialog();
        databaseHelper = new DatabaseHelper(this);
        toast = new CustomToast(this);

        prefs.getString(WebviewActivity.path111, "");
        // categoryList is replaced on every call, and the variation helpers below read and modify
        // this instance.
        categoryList = new CategoryList();
        categoryList.appthumbnail = appthumb;
        categoryList.thumb_without_model = thumb_without_model;
        categoryList.thumb_without_model_embossed = thumb_without_model_embossed;
        categoryList.uniqueId = uniqueId;
        categoryList.id = mouseModel.getModel_id();
        categoryList.averageRating = "";
        categoryList.name = "" + modelName;
        categoryList.images = new ArrayList<>();
        categoryList.priceHtml = mouseModel.getPrice();
        categoryList.price = mouseModel.getPrice();
        // The type "grouped" selects neither the "variable" nor the "simple" branch of
        // saveImage_WITHOUT_PHONE_MODEL.
        categoryList.type = "grouped";
        if (isOnSale) {
            categoryList.onSale = onSale;
        } else {
            categoryList.onSale = onSale;
        }


        categoryList.stockQuantity = mouseModel.getAvailable_stock();

        categoryList.manageStock = true;
        categoryList.inStock = true;
        categoryList.description = mouseModel.getDescription();
        categoryList.shortDescription = mouseModel.getDummy_price();

        categoryList.getNewOptionInstance().variationName = mouseModel.getCoverType();

        try {
            Cart cart = new Cart();
            cart.setQuantity(1);
            // This entry carries no attribute selections; the cover type is stored separately
            // through setOptionCoverType.
            cart.setVariation("{}");
            cart.setProduct(new Gson().toJson(categoryList));
            cart.setVariationid(mouseModel.getVariationID());
            cart.setProductid(categoryList.id + "");
            cart.setBuyNow(0);
            cart.setManageStock(categoryList.manageStock);
            cart.setStockQuantity(categoryList.stockQuantity);
            cart.setUniqueId(categoryList.uniqueId);

            cart.setOptionCoverType(mouseModel.getCoverType());


            if (categoryList.onSale) {
                cart.setOnSale("true");
            } else {
                cart.setOnSale("false");
            }

            databaseHelper.addToCart(cart);
            toast = new CustomToast(this);

            // If the model id is found in the cart, the cart opens with "buynow" set to 0.
            // Otherwise a confirmation toast is shown.
            if (databaseHelper.getProductFromCartById(String.valueOf(mouseModel.getModel_id())) != null) {
                databaseHelper.addToCart(cart);
                Intent intent = new Intent(this, CartActivity.class);
                intent.putExtra("buynow", 0);
                startActivity(intent);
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
     * getCartVariationProduct builds a cart entry from the selections in combination. It briefly
     * swaps the variation's price, image and stock flag into categoryList, serializes the product,
     * and then restores the price text, image and stock flag.
     */
    public Cart getCartVariationProduct() {
        String appThumbnail = categoryList.appthumbnail;
        boolean isManageStock = categoryList.manageStock;
        String pricehtml = categoryList.priceHtml;
        List<String> temporaryCombinationValueHolder = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            // Keys are read from 0 up to size-1, so each entry must sit at a consecutive index
            // starting at 0.
            for (int i = 0; i < combination.size(); i++) {
                String[] strings = new String[0];
                String key;
                if(combination.get(i)!=null) {
                    key = combination.get(i);
                    // "Color->Black" becomes the JSON pair "Color":"Black". Only the first two
                    // parts of a longer value such as "a->b->c" are used. Entries without "->",
                    // including null ones, add nothing to the JSON but are still added to the list
                    // used for the variation lookup.
                    if (key.contains("->")) {
                        strings = key.split("->");
                    }

                }
                if (strings.length > 0) {
                    jsonObject.put(strings[0], strings[1]);
                }
                temporaryCombinationValueHolder.add(combination.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Cart cart = new Cart();
        cart.setQuantity(1);
        cart.setVariation(jsonObject.toString());
        // Swaps the variation's price, image and stock flag into categoryList, so the product JSON
        // below carries them.
        setVariationPriceAndOtherDetailToList(isManageStock);
        CheckIsVariationAvailable checkIsVariationAvailable = new CheckIsVariationAvailable();
        // getVariationid matches the collected "name->value" list against variationList.
        int variationID = checkIsVariationAvailable.getVariationid(variationList, temporaryCombinationValueHolder);
        cart.setVariationid(variationID);
        cart.setProductid(categoryList.id + "");
        cart.setBuyNow(0);
        cart.setManageStock(categoryList.manageStock);
        cart.setStockQuantity(CheckIsVariationAvailable.stockQuantity);
        // The product is serialized between the swap and the restore; moving this line after
        // setOriginalPrice would store the base price text and thumbnail instead.
        cart.setProduct(new Gson().toJson(categoryList));
        // Only priceHtml, appthumbnail and manageStock are put back. price and taxPrice keep the
        // variation values.
        setOriginalPrice(pricehtml, appThumbnail, isManageStock);
        return cart;
    }

    /**
     * Copies the static results of the last variation check into categoryList, but only the fields
     * that check actually filled.
     */
    public void setVariationPriceAndOtherDetailToList(boolean isManageStock) {
        if (CheckIsVariationAvailable.pricehtml != null) {
            categoryList.priceHtml = CheckIsVariationAvailable.pricehtml;
            categoryList.price = "" + CheckIsVariationAvailable.price;
            categoryList.taxPrice = "" + CheckIsVariationAvailable.taxPrice;
        }
        if (CheckIsVariationAvailable.imageSrc != null) {
            // Image URLs that contain "placeholder" are ignored, so the product keeps its own
            // thumbnail.
            if (!CheckIsVariationAvailable.imageSrc.contains("placeholder")) {
                categoryList.appthumbnail = CheckIsVariationAvailable.imageSrc;
            }
        }
        // The variation's stock flag is used only when the product itself does not manage stock.
        if (!isManageStock) {
            categoryList.manageStock = CheckIsVariationAvailable.isManageStock;
        }
    }

    /**
     * Puts back the three values captured at the start of getCartVariationProduct.
     */
    public void setOriginalPrice(String pricehtml, String appThumbnail, boolean isManageStock) {
        categoryList.priceHtml = pricehtml;
        categoryList.appthumbnail = appThumbnail;
        categoryList.manageStock = isManageStock;
    }

    /**
     * Uses the same parsing as getCartVariationProduct and stores the matching variation id in
     * defaultVariationId. A null entry in combination throws a NullPointerException here, which
     * the JSONException catch does not handle.
     */
    public void getDefaultVariationId() {
        List<String> temporaryCombinationValueHolder = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < combination.size(); i++) {
                String[] stringList = new String[0];
                String key = combination.get(i);
                if (key.contains("->")) {
                    stringList = key.split("->");
                }
                if (stringList.length > 0) {
                    jsonObject.put(stringList[0], stringList[1]);
                }
                temporaryCombinationValueHolder.add(combination.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CheckIsVariationAvailable checkIsVariationAvailable = new CheckIsVariationAvailable();
        defaultVariationId = checkIsVariationAvailable.getVariationid(variationList, temporaryCombinationValueHolder);
    }

    /**
     * Shows the number of rows returned by getFromCart(0) on the badge. The badge stays visible
     * and shows "0" when the cart is empty, and any error leaves it as it was.
     */
    public void refreshCart() {
        try {
            databaseHelper = new DatabaseHelper(this);
            if (databaseHelper.getFromCart(0).size() > 0) {
                tvToolCart.setText(databaseHelper.getFromCart(0).size() + "");
                tvToolCart.setVisibility(View.VISIBLE);
            } else {
                tvToolCart.setVisibility(View.VISIBLE);
                tvToolCart.setText("0");
            }
        } catch (Exception e) {

        }
    }

    /**
     * executeDeepLink builds a Firebase dynamic link for the product and asks Firebase to shorten
     * it. It then opens a share chooser with the short link, or with the plain permalink when
     * shortening fails.
     */
    public void executeDeepLink(final CategoryList context, final Mouse product_context) {
        if (!"example.page.link".isEmpty()) {
            java.lang.String descritption = "";
            // The description is cut to its first 300 characters: 450 characters give 300, and 120
            // characters are kept whole.
            if (context.shortDescription != null && context.shortDescription.length() > 0) {
                if (context.shortDescription.length() >= 300) {
                    descritption = context.shortDescription.substring(0, 300);
                } else {
                    descritption = context.shortDescription.substring(0, context.shortDescription.length());
                }
            }
            final String finalDescritption = descritption;
            // The long link targets permalink#id on the dynamic-link domain. It sets Android and
            // iOS parameters and carries the product name and description as social preview tags.
            Uri dynamicLinkUri = FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(Uri.parse(context.permalink + "#" + context.id)).setDynamicLinkDomain("example.page.link").setAndroidParameters(new DynamicLink.AndroidParameters.Builder().setMinimumVersion(1).build()).setIosParameters(new DynamicLink.IosParameters.Builder("com.galnotra.mobile.cover.photo").setAppStoreId("1234567890").setMinimumVersion("1.0").build()).setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder().setTitle(context.name).setDescription(finalDescritption).build()).buildDynamicLink().getUri();

            // The long link is stored on the model before shortening, so it is available even if
            // shortening fails.
            product_context.setDynamicLinkUrl(dynamicLinkUri.toString());

            // This listener is bound to the activity and is removed when the activity stops, so a
            // late result does not start a chooser on a stopped screen.
            FirebaseDynamicLinks.getInstance().createDynamicLink().setLongLink(dynamicLinkUri).buildShortDynamicLink().addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                @Override
                public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                    dismissProgress();

                    try {

                        // Task.getResult throws if shortening failed, which sends control to the
                        // catch and its permalink fallback.
                        Uri shortLink = task.getResult().getShortLink();

                        Uri flowchartLink = task.getResult().getPreviewLink();
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, shortLink.toString() + "#" + context.id);

                        product_context.setShareableLinkUrl(shortLink.toString() + "#" + context.id);
                        startActivity(Intent.createChooser(sendIntent, "Share link using"));

                        product_context.getDynamicLinkUrl();
                        product_context.getShareableLinkUrl();
                    } catch (Exception w) {
                        // The fallback shares the plain permalink without the "#id" suffix, and it
                        // stores that permalink as the shareable link.
                        dismissProgress();
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, context.permalink);

                        product_context.setShareableLinkUrl(context.permalink);
                        startActivity(Intent.createChooser(sendIntent, "Share link using"));

                        product_context.getDynamicLinkUrl();
                        product_context.getShareableLinkUrl();


                    }
                }
            });
        } else {
            dismissProgress();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, context.permalink);

            startActivity(Intent.createChooser(sendIntent, "Share link using"));

            product_context.getDynamicLinkUrl();
            product_context.getShareableLinkUrl();
        }
    }

    /**
     * With no picture chosen there is nothing to lose, so the screen closes at once.
     */
    @Override
    public void onBackPressed() {
        if (imageSelected) {
            confirmExit();
        } else {
            finish();
        }
    }

    /**
     * Reuses the single builder made in onCreate and sets its message and buttons again on each
     * call.
     */
    public void confirmExit() {
        builder.setMessage("Do you want to close this screen ?").setCancelable(false).setPositiveButton("CLOSE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                imageSelected = false;
                // Clearing the flag first means this second onBackPressed call goes straight to
                // finish instead of showing the dialog again.
                onBackPressed();
            }
        }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * The callbacks for adding a text sticker and for opening a color choice. The activity's own
     * implementation is held in _addtext.
     */
    public interface AddText {
        void setTextview(String text, int color, String path, int fontposition, String path1, int set);

        void selectcolor(String selectedColor, String fontColor);

    }

    public void playAnimation(boolean isPlay) {
    }

}
