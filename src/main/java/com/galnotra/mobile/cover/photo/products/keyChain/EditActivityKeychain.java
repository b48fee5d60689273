/*
 * Lets a user build a keychain print from a photo, image stickers and text stickers placed over a
 * downloaded model frame and mask, then renders and saves print images and adds the design to the
 * cart. onCreate reads the model and its price from the Intent, loads the frame into ivFrm and the
 * mask into mMaskableFrameLayout1, and picker callbacks pass the chosen photo to SetImageView.
 * loadNewSticker and _addtext add views to UpperLay and record their ids in stickerviewId, which
 * later loops use to find them. Saving runs as timed posts on the main thread: the unframed print
 * first, the framed capture 3500 ms later, and 2500 ms after that the rotated embossed print, a
 * local cart row and processAfterSave. Each step leaves its file path in path2, path1 or path3 and
 * in shared preferences, and later steps read the timestamps and paths that earlier steps set.
 */
package com.galnotra.mobile.cover.photo.products.keyChain;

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
import com.galnotra.mobile.cover.photo.helper.Utils.StickerAdapter;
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

import org.json.JSONException;
import org.json.JSONObject;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * One activity owns the editing canvas and the whole save and cart flow. It implements the image
 * picker's selection and thumbnail callbacks, the sticker tap callback and the API response
 * callback, so all of these act on the same instance fields.
 */
public class EditActivityKeychain extends BaseActivity implements View.OnClickListener, StickerClickListner, BSImagePicker.OnSingleImageSelectedListener, BSImagePicker.OnMultiImageSelectedListener, BSImagePicker.ImageLoaderDelegate, OnResponseListner {
    private static final String TAG = "EditActivityKeychain";
    /**
     * Request codes for startActivityForResult and requestPermissions. onActivityResult and
     * onRequestPermissionsResult switch on them, so each code must stay distinct within its own
     * channel.
     */
    private static final int RE_CAMERA = 1;
    private static final int RE_GALLERY = 2;
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 4;
    private static final int FINAL_SAVE = 20;
    private static final int MY_REQUEST_CODE = 5;
    /**
     * Absolute path of the file most recently written by any save method. Each save overwrites it,
     * so after a full save sequence it holds the embossed PNG's path.
     */
    public static String _url;
    /**
     * Set in onCreate to the newest instance. Being static, it keeps that instance reachable until
     * another instance replaces it.
     */
    public static EditActivityKeychain referenceEditActivityKeychain;
    /**
     * Holds the framed capture from the 3500 ms step of create_Save_Image, kept in a static so it
     * stays reachable after that step returns.
     */
    public static Bitmap finalEditedBitmapImage;
    /**
     * Selected attribute values, each written as "name->value" and keyed from 0 upward.
     * getCartVariationProduct and getDefaultVariationId read keys 0 to size-1 only, so an entry
     * under a key outside that range is never read.
     */
    public static HashMap<Integer, String> combination = new HashMap<>();
    Activity activity;
    Bitmap bmp;
    ImageView ivFrm, ivFrmBottom, btnback;
    LinearLayout llGallery, llSticker, llText, bgImage, bgColor;
    RelativeLayout mainFrm, btnSave, modelParentView, modelLoaderView;
    RelativeLayout btnHelp, btnShare, addPhotoView;
    TextView importanceText;
    SharedPreferences.Editor edit;
    RelativeLayout UpperLay;
    LinearLayout onlineShop, viewCart;
    Animation zoomTextAnim;
    int counter, SmallDeviceHeight = 700, SmallDeviceWidth = 600;
    DatabaseHandler2 databaseHandler2;
    boolean imageSelected = false;
    /**
     * Ids of every image and text sticker added to UpperLay, in the order they were added.
     * removeBorder, the emboss recolouring and clearColorFilterOfStickers all find their views
     * through this list.
     */
    ArrayList<Integer> stickerviewId = new ArrayList<>();
    /**
     * Original colour of each text sticker, keyed by view id and recorded when the text is added.
     * clearColorFilterOfStickers uses it to undo the black fill applied for the embossed print.
     */
    HashMap<Integer, Integer> textStickersColors = new HashMap<>();
    ArrayList<Integer> stickerList = new ArrayList<>();
    boolean userLOggedIn = false;
    AlertDialog.Builder builder;
    int index = 0;
    /**
     * Model taken from the Intent. onCreate replaces its price with the emboss or sale price, and
     * every save and cart step reads it.
     */
    KeychainModel keychainModel;
    /**
     * timeInMilliSeconds is the millisecond stamp in the unframed and embossed file names and the
     * cart entry's unique id. timeInMilliSeconds_W_M copies the unframed stamp so the framed file
     * saved 3500 ms later carries the same stamp.
     */
    String timeInMilliSeconds, timeInMilliSeconds_W_M;
    SharedPreferences preferences;
    public String fromWhere = "CoverStyleActivity";
    public boolean onSale;
    public CategoryList tempCategoryList;
    /**
     * path is the picture path from the Intent. path1, path2 and path3 are the framed JPEG, the
     * unframed JPEG and the embossed PNG written by the three save steps.
     */
    String path, path1, path2, path3;
    /**
     * Path last passed to SetImageView, stored on the local cart entry as the source photo.
     */
    String originalImage;
    private Bundle bundle;
    private CategoryList categoryList;
    private String mCurrentPhotoPath;
    private Uri mPhotoUri;
    private StickerImageView sticker;
    private StickerAdapter stickerAdapter;
    private int view_id;
    private int stickerId;
    private int text_id;
    private boolean isAlreadySave;
    private boolean isDialogOpen = false;
    private int defaultVariationId;
    private List<Variation> variationList = new ArrayList<>();
    String modelName;
    public SubsamplingScaleImageView immm;
    /**
     * Output size of overlay123. It is written there and read right after by
     * getMainFrameBitmap_Without_Phone_model_EMBOSSED; both values stay 0 until overlay123 has run
     * once.
     */
    int extraWIDTH = 0, extraHEIGHT = 0;
    /**
     * mMaskableFrameLayout1 receives the downloaded mask in onCreate and is the view captured for
     * the unframed print.
     */
    public MaskableFrameLayout mMaskableFrameLayout1,mMaskableFrameLayout11,mMaskableFrameLayout;

    public TextViewRegular tvToolCart;
    private CustomToast toast;

    private DatabaseHelper databaseHelper;
    SharedPreferences prefs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reference is published before any other setup step, so it is already set even if a
        // later step throws.
        referenceEditActivityKeychain = this;
        databaseHandler2 = new DatabaseHandler2(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.activity_edit_keychain);
        builder = new AlertDialog.Builder(this);
        ButterKnife.bind(this);
        setToolbarTheme();


        mMaskableFrameLayout = findViewById(R.id.frm_mask_animated);
        mMaskableFrameLayout1 = findViewById(R.id.frm_mask_animated1);



        // Both bars parse the stored header colour. A malformed value makes Color.parseColor
        // throw, and that bar keeps the colour from the layout.
        try {
            LinearLayout Foo = findViewById(R.id.footer1);
            Foo.setBackgroundColor(Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR)));
        } catch (Exception e) {
        }
        try {
            RelativeLayout r = findViewById(R.id.al);
            r.setBackgroundColor(Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR)));
        } catch (Exception e) {
        }

        tvToolCart = findViewById(R.id.tvToolCart);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // edit is shared by the three save methods, and each of them commits one path key through
        // it.
        edit = prefs.edit();
        // refreshCart writes into tvToolCart, which must be looked up before this call.
        refreshCart();

        mainFrm = findViewById(R.id.mainFrm);
        UpperLay = findViewById(R.id.UpperLay);
        // This is only a warning; nothing below is skipped when the device is offline.
        if (!Utils.isInternetConnected(this)) {
            try {
                Snackbar.make(mainFrm, "Please check internet connection!", Snackbar.LENGTH_SHORT).show();
            } catch (Exception e) {

            }
        }

        btnHelp = findViewById(R.id.btnHelp);
        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btnShare = findViewById(R.id.btnShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // showProgress and dismissProgress are inherited. executeDeepLink dismisses
                    // the progress when the link-shortening task completes, on success and on
                    // failure.
                    showProgress("");
                    executeDeepLink(Constant.CATEGORYDETAIL, keychainModel);
                } catch (Exception e) {
                }
            }
        });


        onlineShop = findViewById(R.id.onlineShop);
        onlineShop.setOnClickListener(this);

        viewCart = findViewById(R.id.viewCart);
        viewCart.setOnClickListener(this);



        zoomTextAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_text);
        dismissProgress();

        modelLoaderView = findViewById(R.id.modelLoaderView);
        modelParentView = findViewById(R.id.modelParentView);

        addPhotoView = findViewById(R.id.addPhotoView);
        addPhotoView.setVisibility(View.GONE);
        addPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openImagePicker_Custom();
            }
        });

        importanceText = findViewById(R.id.importanceText);
        try {
            // The "fromWhere" extra must be present. A null value makes equals throw, the catch
            // below swallows the exception, and keychainModel stays null.
            fromWhere = getIntent().getStringExtra("fromWhere");

            if (fromWhere.equals("ProductDetailActivity")) {

                // Only this branch points tempCategoryList at the shared product detail. Apart
                // from that, the two branches differ only in the notice text shown for non-emboss
                // models.
                tempCategoryList = Constant.CATEGORYDETAIL;
                keychainModel = (KeychainModel) getIntent().getSerializableExtra("keychainModel");

                if (keychainModel != null) {
                    // Height and width arrive as decimal strings. A non-numeric value throws
                    // NumberFormatException, which skips the price selection that follows.
                    double modelHeight = Double.parseDouble(keychainModel.getHeight());
                    double modelWidth = Double.parseDouble(keychainModel.getWidth());

                    ISize screenSize = new SizeFromDisplay(getWindowManager().getDefaultDisplay());

                    int screenWidth = screenSize.width();
                    int screenHeight = screenSize.height();

                    modelName = getIntent().getStringExtra("modelName");

                    // Emboss models show the emboss notice and use the emboss price, switched to
                    // the emboss sale price when the onSale extra is true. Example: an Emboss
                    // model with onSale true ends with getSale_price_emboss(); with onSale false
                    // it ends with getEmbossed_price().
                    if (keychainModel.getCoverType().equals("Emboss")) {
                        String htmll = "<a>" + "<font color='black'>" + getString(R.string.about_picture_clearity) + ".</font> " + "<font color='#2772ef'>Stickers & Text will be printed as EMBOSS.</font> </a>";

                        // Html.fromHtml with a flags argument needs API 24. Older devices get the
                        // same words as plain text.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                            importanceText.setText(Html.fromHtml(htmll, Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            String _text = getString(R.string.about_picture_clearity) + ". Stickers & Text will be printed as EMBOSS.";
                            importanceText.setText(_text);
                        }

                        keychainModel.setPrice(keychainModel.getEmbossed_price());

                        onSale = getIntent().getBooleanExtra("onSale", false);
                        if (onSale)
                            keychainModel.setPrice(keychainModel.getSale_price_emboss());
                    } else {

                        String htmlString = "<a>" + "</font> " + "<font color='black'>" + getString(R.string.about_picture_clearity_phone) + "</font> </a>";
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                            importanceText.setText(Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            String _text = getString(R.string.about_picture_clearity_phone);
                            importanceText.setText(_text);
                        }

                        // Non-emboss models keep their list price unless onSale swaps in
                        // getSale_price().
                        keychainModel.setPrice(keychainModel.getPrice());
                        onSale = getIntent().getBooleanExtra("onSale", false);
                        if (onSale)
                            keychainModel.setPrice(keychainModel.getSale_price());
                    }
                }

            } else {
                // Any other origin goes through the same price logic, but tempCategoryList is left
                // unset.
                keychainModel = (KeychainModel) getIntent().getSerializableExtra("keychainModel");

                if (keychainModel != null) {
                    double modelHeight = Double.parseDouble(keychainModel.getHeight());
                    double modelWidth = Double.parseDouble(keychainModel.getWidth());

                    ISize screenSize = new SizeFromDisplay(getWindowManager().getDefaultDisplay());

                    int screenWidth = screenSize.width();
                    int screenHeight = screenSize.height();


                    modelName = getIntent().getStringExtra("modelName");

                    if (keychainModel.getCoverType().equals("Emboss")) {
                        String htmll = "<a>" + "<font color='black'>" + getString(R.string.about_picture_clearity) + ".</font> " + "<font color='#2772ef'>Stickers & Text will be printed as EMBOSS.</font> </a>";

                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                            importanceText.setText(Html.fromHtml(htmll, Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            String _text = getString(R.string.about_picture_clearity) + ". Stickers & Text will be printed as EMBOSS.";
                            importanceText.setText(_text);
                        }

                        keychainModel.setPrice(keychainModel.getEmbossed_price());
                        onSale = getIntent().getBooleanExtra("onSale", false);
                        if (onSale)
                            keychainModel.setPrice(keychainModel.getSale_price_emboss());
                    } else {
                        String htmlString = "<a>" + "</font> " + "<font color='black'>" + getString(R.string.about_picture_clearity_keychain) + "</font></a>";
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                            importanceText.setText(Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT));
                        } else {

                            importanceText.setText(htmlString);
                        }

                        keychainModel.setPrice(keychainModel.getPrice());

                        onSale = getIntent().getBooleanExtra("onSale", false);
                        if (onSale)
                            keychainModel.setPrice(keychainModel.getSale_price());
                    }
                }
            }
        } catch (Exception e) {

        }

        try {
            // The listener removes itself first so it runs once, on the first layout pass, when
            // modelLoaderView has a real measured size. Calling getHeight() before layout would
            // return 0.
            modelLoaderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    modelLoaderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    try {
                        if (keychainModel == null) return;
                        double modelHeight = Double.parseDouble(keychainModel.getHeight());
                        double modelWidth = Double.parseDouble(keychainModel.getWidth());

                        // modelParentView is stretched to exactly the loader's size and centred,
                        // so the frame and mask children lay out inside that box.
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) modelParentView.getLayoutParams();
                        lp.height = modelLoaderView.getHeight();
                        lp.width = modelLoaderView.getWidth();
                        modelParentView.setLayoutParams(lp);
                        modelParentView.setGravity(RelativeLayout.CENTER_IN_PARENT);

                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }


        try {
            Intent i = getIntent();
            // Index 0 and index 1 read the same "pic" extra. Any other index, or missing extras,
            // leaves path null.
            index = i.getExtras().getInt("index");
            if (index == 0) {
                path = i.getExtras().getString("pic");
            } else if (index == 1) {
                path = i.getExtras().getString("pic");
            }
        } catch (Exception e) {

        }


        activity = EditActivityKeychain.this;
        // bmp holds the decoded Intent picture, or null when the path is missing or the file
        // cannot be decoded.
        bmp = BitmapFactory.decodeFile(path);

        immm = findViewById(R.id.immm);
        ivFrm = findViewById(R.id.ivFrm);
        btnback = findViewById(R.id.btnback);
        btnback.setOnClickListener(this);
        btnSave = findViewById(R.id.btnSave);
        btnSave.setOnClickListener(this);
        llGallery = findViewById(R.id.llGallery);
        llGallery.setOnClickListener(this);
        llSticker = findViewById(R.id.llSticker);
        llSticker.setOnClickListener(this);
        llText = findViewById(R.id.llText);
        llText.setOnClickListener(this);
        bgImage = findViewById(R.id.bgImage);
        bgImage.setOnClickListener(this);
        bgColor = findViewById(R.id.bgColor);
        bgColor.setOnClickListener(this);

        mainFrm.setOnClickListener(this);
        // keychainModel is dereferenced here outside any try block, so this screen requires the
        // "keychainModel" extra.
        String modelImage = keychainModel.getN_modal_image();

        if (modelImage != null) {

            final String finalUrll = modelImage;
            // The frame is loaded with Glide into ivFrm, posted 100 ms later. Both listener
            // methods return false, so Glide applies its default success and error handling.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        GlideApp.with(EditActivityKeychain.this)
                                .load(finalUrll)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .listener(new RequestListener<Drawable>() {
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
                    } catch (Exception e) {

                    }
                }
            }, 100);




            // The mask is fetched on a plain thread because getBitmapFromURL blocks on the
            // network. setMask is posted back with runOnUiThread because views may only be changed
            // on the main thread.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap myBitmap = getBitmapFromURL(keychainModel.getN_mask_image());
                        Drawable d = new BitmapDrawable(getResources(), myBitmap);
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
     * Opens an HTTP connection to src, decodes the whole response body as a bitmap, and closes the
     * stream and connection in finally on both success and failure. It returns null on an
     * IOException, which includes a malformed URL, and also when BitmapFactory cannot decode the
     * bytes. It blocks, so it has to be called off the main thread.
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



    /**
     * Routes taps by view id. Every screen opened from here gets a "fromWhere" extra set to this
     * class name, and bgColor and onlineShop open the same category screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnback:
                finish();
                break;

            case R.id.onlineShop:
                Intent intent1 = new Intent(this, CaseCategoryActivity.class);
                intent1.putExtra("fromWhere", "EditActivityKeychain");
                startActivity(intent1);
                break;
            case R.id.bgColor:
                Intent intent11 = new Intent(getApplicationContext(), CaseCategoryActivity.class);
                intent11.putExtra("fromWhere", "EditActivityKeychain");
                startActivity(intent11);
                break;
            case R.id.bgImage:
                Intent intent2 = new Intent(getApplicationContext(), BackgroundImageActivity.class);
                intent2.putExtra("fromWhere", "EditActivityKeychain");
                startActivity(intent2);
                break;
            case R.id.llSticker:
                // Selection handles are hidden before leaving for the sticker screen, so no
                // sticker stays selected when the user returns.
                removeBorder();
                Intent intent = new Intent(this, StickersActivity.class);
                intent.putExtra("fromWhere", "EditActivityKeychain");
                startActivity(intent);
                break;

            case R.id.llGallery:
                openImagePicker_Custom();
                break;

            case R.id.llText:
                removeBorder();
                Intent in = new Intent(this, TextActivity.class);
                in.putExtra("fromWhere", "EditActivityKeychain");
                startActivity(in);
                break;

            case R.id.mainFrm:
                removeBorder();
                break;

            case R.id.btnSave:
                // Saving needs a picture. imageSelected is set only by SetImageView and
                // SetImageViewFromOnlineShop, and is cleared by the exit confirmation.
                if (imageSelected) {

                    try {


                        // The login flag defaults to true, so while no value is stored, every save
                        // attempt opens the login screen instead.
                        if (prefs.getBoolean(com.galnotra.mobile.cover.photo.helper.Utils.Utils.KEY_USER_LOG_IN_REQUIRE, true)) {
                            startActivity(new Intent(EditActivityKeychain.this, LogInActivity.class));
                        } else {
                            removeBorder();
                            // From API 23 the storage permission is checked at runtime. When it is
                            // missing, the request goes out under MY_REQUEST_CODE and
                            // onRequestPermissionsResult starts the save once it is granted. Below
                            // API 23 the permission is granted at install, so the save starts
                            // directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                int result = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                                if (result == PackageManager.PERMISSION_GRANTED) {
                                    create_Save_Image();
                                }
                                // If permission is not granted
                                else {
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

            case R.id.viewCart:
                startActivity(new Intent(getApplicationContext(), CartActivity.class));
                break;

        }
    }


    /**
     * Shows the picker as a fragment. The chosen image comes back through onSingleImageSelected,
     * and the picker's thumbnails are drawn through loadImage.
     */
    public void openImagePicker_Custom() {

        BSImagePicker multiSelectionPicker = new BSImagePicker.Builder("com.galnotra.mobile.cover.photo.fileprovider")
                .build();
        multiSelectionPicker.show(getSupportFragmentManager(), "picker");
    }


    /**
     * Runs the save as two posts on the main thread. The 0 ms post hides the handles, captures the
     * masked photo without the frame and saves it, which also sets timeInMilliSeconds and
     * timeInMilliSeconds_W_M. The 3500 ms post shows ivFrm again, captures all of mainFrm and
     * saves it under the same stamp; that save then schedules the embossed step. The delays keep
     * the steps in this order, and the dialog shown here is dismissed later in processAfterSave.
     */
    private void create_Save_Image() {
        showDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                removeBorder();
                Bitmap resultBitmaptttt = getMainFrameBitmap_Without_Phone_model();
                saveImage_WITHOUT_PHONE_MODEL(resultBitmaptttt);
            }
        }, 0);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The earlier capture hid ivFrm. It must be visible again before mainFrm is
                // captured, or the frame would be missing from the framed image.
                ivFrm.setVisibility(View.VISIBLE);
                Bitmap resultBitmap = getMainFrameBitmap();
                finalEditedBitmapImage = resultBitmap;
                saveImage_WITH_PHONE_MODEL(finalEditedBitmapImage);

            }
        }, 3500);
    }

    /**
     * Captures mainFrm through its drawing cache and trims the result to the box of non-zero
     * pixels. left and top end as the first non-zero column and row; right and bottom end as the
     * width or height minus the last non-zero column or row. Example: width 100 with non-zero
     * columns 10 to 89 gives left 10, right 11, and a crop 79 pixels wide starting at x 10.
     */
    private Bitmap getMainFrameBitmap() {

        mainFrm.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(mainFrm.getDrawingCache());
        // Bitmap.setConfig exists only from API 19, so the config is set only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bitmap.setConfig(Bitmap.Config.ARGB_8888);
        }
        mainFrm.setDrawingCacheEnabled(false);
        int color;
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        int left = width, right = width, top = height, bottom = height;
        outer:
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                try {
                    color = bitmap.getPixel(x, y);
                    if (color != 0) {
                        if (x + 0 < left) left = x + 0;
                        if (width - x < right) right = width - x;
                        if (y + 0 < top) top = y + 0;
                        if (height - y < bottom) bottom = height - y;
                    }
                } catch (Exception e) {
                    // If getPixel throws, both loops end at once and the bounds found so far are
                    // kept.
                    break outer;
                }
            }
        }
        Log.d("Trimed bitmap", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);
        bitmap = Bitmap.createBitmap(bitmap, left, top, width - left - right, height - top - bottom);
        return bitmap;
    }

    /**
     * Hides the frame, captures only the masked photo area cut to its non-transparent bounds, then
     * mirrors it and scales it to the model's print size at 300 pixels per inch. ivFrm stays
     * hidden until the 3500 ms step of create_Save_Image shows it again.
     */
    private Bitmap getMainFrameBitmap_Without_Phone_model() {
        ivFrm.setVisibility(View.GONE);

        mMaskableFrameLayout1.setDrawingCacheEnabled(true);
        Bitmap bitmap1 = CropBitmapTransparency(mMaskableFrameLayout1.getDrawingCache());
        return getBitmapPrint(bitmap1, Float.parseFloat(keychainModel.getWidth()), Float.parseFloat(keychainModel.getHeight()));
    }
    /**
     * Scans every pixel and keeps the bounding box of those with alpha above 0. The minimums start
     * past the far edge and the maximums at -1, so the first visible pixel sets all four bounds.
     * Example: visible pixels only at x 3 to 7 and y 2 to 4 give a 5 by 3 crop starting at (3, 2).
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
        if((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);

    }

    /**
     * Re-lays the view out at its current bounds and draws it into a new ARGB_8888 bitmap of its
     * current size. The view must already be measured, because a width or height of 0 makes
     * createBitmap throw IllegalArgumentException.
     */
    public static Bitmap loadBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return returnedBitmap;
    }



    /**
     * Mirrors the capture left to right, then scales it to the physical print size at 300 pixels
     * per inch, with width and height given in inches. Example: a 2.5 by 3 inch model gives a 750
     * by 900 output, whatever size the capture had.
     */
    public Bitmap getBitmapPrint(Bitmap bitmap, Float width, Float height) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTargetDensity = 1;
        bitmap.setDensity(0);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        StringBuilder tmpLog = new StringBuilder();
        tmpLog.append("==>").append(bitmapWidth).append("==>").append(bitmapHeight);

        ImageView imageView = new ImageView(this);
        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());

        StringBuilder croppedLog = new StringBuilder();
        croppedLog.append("==>").append(croppedBitmap.getWidth()).append("==>").append(croppedBitmap.getHeight());

        // mirror horizontally
        Bitmap flip = Bitmap.createBitmap(croppedBitmap.getWidth(), croppedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(flip);
        // Scaling x by -1 around the centre maps pixel x to width minus x for even widths, so the
        // image flips in place instead of moving off the canvas. Example: at width 750, column 0
        // lands at 750 and column 749 at 1.
        canvas.scale(-1, 1, croppedBitmap.getWidth() / 2, croppedBitmap.getHeight() / 2);
        canvas.drawBitmap(croppedBitmap, 0, 0, new Paint());

        // size in inches at 300 dpi
        float widthh = width * 300;
        float heightt = height * 300;

        return getResizedBitmap(flip, widthh, heightt);
    }

    /**
     * Applies the same mirror as the sized overload but keeps the original size, and draws with
     * bitmap filtering for smoother edges.
     */
    public Bitmap getBitmapPrint(Bitmap bitmap) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTargetDensity = 1;
        bitmap.setDensity(0);
        int height = bitmap.getHeight();
        ImageView imageView = new ImageView(this);
        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Bitmap flip = Bitmap.createBitmap(croppedBitmap.getWidth(), croppedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(flip);
        canvas.scale(-1, 1, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(croppedBitmap, 0, 0, paint);
        return flip;
    }

    /**
     * Stretches bm onto a new canvas of newWidth by newHeight through a scale matrix, scaling each
     * axis on its own, so the aspect ratio changes when the two ratios differ. Example: 1000x600
     * to 750x900 scales x by 0.75 and y by 1.5. Fractional target sizes are truncated by the int
     * casts.
     */
    public Bitmap getResizedBitmap(Bitmap bm, float newWidth, float newHeight) {
        Bitmap outputBitmap = Bitmap.createBitmap((int) newWidth, (int) newHeight, Bitmap.Config.ARGB_8888);

        float scaleWidth = newWidth / bm.getWidth();
        float scaleHeight = newHeight / bm.getHeight();

        Matrix matrix = new Matrix();
        matrix.setScale(scaleWidth, scaleHeight, 0, 0);

        final Canvas canvas = new Canvas(outputBitmap);
        canvas.setMatrix(matrix);
        canvas.drawBitmap(bm, 0, 0, new Paint());

        return outputBitmap;
    }

    /**
     * Rotates through createBitmap with filtering. createBitmap shifts the result so it starts at
     * 0,0, and a 90 degree turn swaps width and height.
     */
    public Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Second save step. It writes the framed capture as JPEG at quality 100, records its path in
     * path1 and under WebviewActivity.path111, and asks the media scanner to index it. 2500 ms
     * later it builds and saves the embossed print and records the design locally. The file name
     * reuses timeInMilliSeconds_W_M, so it matches the unframed file saved earlier.
     */
    private void saveImage_WITH_PHONE_MODEL(Bitmap resultBitmap) {
        try {
            isAlreadySave = true;

            File dirr = getFilesDir();
            String rootPAthhhh = dirr.getAbsolutePath();


            String rootPAthh = "";

            // The storage root comes from the path_of_store_data string resource: the value
            // "application" means the app's private files directory, and any other value means the
            // external storage root.
            if (getString(R.string.path_of_store_data).equals("application")) {
                rootPAthh = getFilesDir().getAbsolutePath();
            } else {
                rootPAthh = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
            File dir = new File(rootPAthh);
            File rootDir = new File(dir.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name);
            rootDir.mkdirs();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            Date now = new Date();
            String fileName = sdf.format(now);

            if (keychainModel != null) {


                String name = modelName;
                String  modelIddd = String.valueOf(keychainModel.getModel_id());

                String useriddd  = getPreferences().getString("id","");

                SimpleDateFormat sdff = new SimpleDateFormat("dd-MM-yyyy");
                Date now1 = new Date();
                String fileName1 = sdff.format(now1) + "_" + timeInMilliSeconds_W_M;

                // The name joins the model name, model id, stored user id, date and stamp, adds
                // _W_M, and removes spaces. Example: name "Heart Tag", model id 12 and user 7 give
                // HeartTag-12-7-<dd-MM-yyyy>_<stamp>_W_M.jpeg.
                String imageName = (name + "-" + modelIddd + "-" + useriddd + "-" + fileName1 + "_W_M").replaceAll(" ", "") + ".jpeg";
                File file = new File(rootDir, imageName);
                file.renameTo(file);
                String uri = "file://" + dir.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + imageName;

                _url = dir.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + imageName;

                path1 = file.getPath();
                // commit writes synchronously, so the path is already in preferences before the
                // image bytes are written.
                edit.putString(WebviewActivity.path111, path1);
                edit.commit();


                try {

                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();

                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(uri)));

                    Toast.makeText(getApplicationContext(), "Please wait", Toast.LENGTH_SHORT).show();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A fresh stamp is taken here for the embossed file name and the cart
                            // entry's unique id, so it differs from the stamp shared by the framed
                            // and unframed files.
                            timeInMilliSeconds = String.valueOf(System.currentTimeMillis());

                            // The 90 degree turn swaps the sides: a 1150x900 embossed image is
                            // saved as 900x1150.
                            Bitmap resultBitmapp = RotateBitmap(getMainFrameBitmap_Without_Phone_model_EMBOSSED(), 90);
                            saveImage_WITHOUT_PHONE_MODEL_EMBOSSED(resultBitmapp);


                            // The local product list is searched for a row whose thumb equals
                            // path1. A new row is added only when none matches, so running this
                            // again for the same path adds nothing.
                            boolean isAlreadyAvailable = false;
                            try {
                                List<CartProduct> products = databaseHandler2.getAllProducts();
                                if (products.size() > 0) {
                                    for (int i = 0; i < products.size(); i++) {
                                        if (products.get(i).get_thumb().equals(path1)) {
                                            isAlreadyAvailable = true;
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }

                            if (!isAlreadyAvailable) {
                                CartProduct product = new CartProduct();
                                product.set_product_name(modelIddd);
                                product.set_thumb(path1);
                                product.setUniqueId(timeInMilliSeconds);
                                product.set_thumb_without_model(path2);
                                product.set_thumb_without_model_embossed(path3);
                                product.setVariationID(keychainModel.getVariationID());
                                product.setOriginalImage(originalImage);

                                // The sale flag is stored as the text "true" or "false".
                                if (onSale) {
                                    product.setOnSale("true");
                                } else {
                                    product.setOnSale("false");
                                }
                                databaseHandler2.addProduct(product);
                            }

                            // processAfterSave runs only when all three paths are non-empty. If
                            // any of them is empty, no cart entry is made through DatabaseHelper.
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
     * First save step. It sets both stamps, writes the unframed JPEG as ..._WI_M.jpeg, records its
     * path in path2 and under WebviewActivity.path222, and asks the media scanner to index it. It
     * then branches on categoryList.type, the field that processAfterSave assigns, and finally
     * refreshes the cart badge. Exceptions inside are caught and printed.
     */
    private void saveImage_WITHOUT_PHONE_MODEL(Bitmap resultBitmap) {
        try {
            // Both stamps are set at the very start of the sequence; the framed and embossed saves
            // read them later.
            timeInMilliSeconds = String.valueOf(System.currentTimeMillis());
            timeInMilliSeconds_W_M = timeInMilliSeconds;

            isAlreadySave = true;

            File dirr = getFilesDir();
            String rootPAthhhh = dirr.getAbsolutePath();


            String rootPAthh = "";

            if (getString(R.string.path_of_store_data).equals("application")) {
                rootPAthh = getFilesDir().getAbsolutePath();
            } else {
                rootPAthh = Environment.getExternalStorageDirectory().getAbsolutePath();
            }

            File dir = new File(rootPAthh);
            File rootDir = new File(rootPAthh + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name);
            rootDir.mkdirs();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            Date now = new Date();
            String fileName = sdf.format(now);


            if (keychainModel != null) {
                String name = modelName;
                String modelIddd = String.valueOf(keychainModel.getModel_id());

                String useriddd  = getPreferences().getString("id","");

                SimpleDateFormat sdff = new SimpleDateFormat("dd-MM-yyyy");
                Date nowW = new Date();
                String fileName1W = sdff.format(nowW) + "_" + timeInMilliSeconds;

                // The name pattern matches the framed file except for the _WI_M suffix, and the
                // stamp is the same shared one.
                String imageName = (name + "-" + modelIddd + "-" + useriddd + "-" + fileName1W + "_WI_M").replaceAll(" ", "") + ".jpeg";
                File file = new File(rootDir, imageName);
                file.renameTo(file);
                String uri = "file://" + dir.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + imageName;

                _url = dir.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + imageName;

                Log.d("cache uri=", uri);

                path2 = file.getPath();
                edit.putString(WebviewActivity.path222, path2);
                edit.commit();

                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();

                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(uri)));


                    // A variable product is added only when the chosen combination matches one of
                    // its variations. If a matching cart row already exists, the user is sent to
                    // the cart instead of a second row being added.
                    if (categoryList.type.equals("variable")) {

                        isDialogOpen = true;

                        CheckIsVariationAvailable isVariationAvailable = new CheckIsVariationAvailable();


                        boolean returnValue = isVariationAvailable.isVariationAvailbale(ProductDetailActivity.combination, variationList, categoryList.attributes);
                        if (returnValue) {
                            if (getCartVariationProduct() != null) {
                                Cart cart1 = getCartVariationProduct();
                                boolean countt = databaseHelper.getVariationProductFromCart(cart1);
                                if (countt) {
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
                        } else {
                            toast = new CustomToast(this);
                            toast.showToast(getString(R.string.variation_not_available));
                            toast.showRedbg();
                        }
                    } else if (categoryList.type.equals("simple")) {


                        // For a simple product, the selected value of each attribute is gathered
                        // by attribute name into the variation JSON.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            for (int j = 0; j < categoryList.attributes.size(); j++) {
                                jsonObject.put(categoryList.attributes.get(j).name, CheckSimpleSelector.selectedList.get(categoryList.attributes.get(j).name));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        final Cart cart = new Cart();
                        cart.setQuantity(1);
                        cart.setVariation(jsonObject.toString());
                        cart.setProduct(new Gson().toJson(categoryList));

                        cart.setVariationid(keychainModel.getVariationID());
                        cart.setProductid(categoryList.id + "");
                        cart.setBuyNow(0);

                        cart.setManageStock(categoryList.manageStock);
                        cart.setStockQuantity(categoryList.stockQuantity);
                        cart.setUniqueId(categoryList.uniqueId);
                        cart.setOptionCoverType(categoryList.getNewOptionInstance().variationName);

                        // The lookup by product id decides the follow-up: a found row opens the
                        // cart screen, otherwise the badge and a confirmation toast are shown.
                        Cart cartt = databaseHelper.getProductFromCartById(categoryList.id + "");

                        if (cartt != null) {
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

                        // The price is reduced to a bare number for the add-to-cart event by
                        // removing the currency symbol, whitespace and thousands commas. Example:
                        // the symbol followed by " 1,299.00" becomes 1299.00.
                        String string1 = keychainModel.getPrice();
                        if (string1.contains(Constant.CURRENCYSYMBOL)) {
                            string1 = string1.replaceAll(Constant.CURRENCYSYMBOL, "");
                        }
                        String removedDollarSign = string1.contains(Constant.CURRENCYSYMBOL) ? string1.replace(Constant.CURRENCYSYMBOL, "") : string1;
                        String trimmedString = removedDollarSign.replaceAll("\\s", "");
                        String trimmedString2 = trimmedString.replaceAll(",", "");
                        try {
                            logAddedToCartEvent(String.valueOf(categoryList.id), categoryList.name, Constant.CURRENCYSYMBOL, Double.parseDouble(trimmedString2));
                        } catch (Exception e) {

                        }

                    }
                    // Refreshes the badge so it shows any row added above.
                    refreshCart();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Scales image to exactly maxWidth by maxHeight without filtering, then recycles the input, so
     * the caller must not use image afterwards. Example: 1150x900 to 575x450 scales both axes by
     * 0.5.
     */
    public Bitmap getResizedBitmap1(Bitmap image, int maxWidth, int maxHeight) {
        int width = image.getWidth();
        int height = image.getHeight();

        Matrix ma = new Matrix();
        ma.postScale((float) maxWidth / width, (float) maxHeight / height);
        Bitmap b = Bitmap.createBitmap(image, 0, 0, width, height,
                ma, false);

        image.recycle();

        return b;
    }

    /**
     * Builds the embossed print from UpperLay, the layer that stickers and text are added to.
     * Every image sticker is tinted black and every text sticker turned black; the layer is then
     * mirrored and sized to the print, combined with the transparent overlay by overlay123, and
     * scaled to overlay123's output size. The black stays on the views until
     * saveImage_WITHOUT_PHONE_MODEL_EMBOSSED calls clearColorFilterOfStickers.
     */
    private Bitmap getMainFrameBitmap_Without_Phone_model_EMBOSSED() {
        // Handles are hidden first so they do not appear in the print.
        removeBorder();


        try {
            for (int i = 0; i < stickerviewId.size(); i++) {
                View v = UpperLay.findViewById(stickerviewId.get(i));
                if (v instanceof StickerImageView) {
                    final StickerImageView imageView = (StickerImageView) v;
                    // A single-colour setColorFilter uses SRC_ATOP, so every visible pixel becomes
                    // black while transparent pixels stay transparent.
                    imageView.iv_main.setColorFilter(Color.BLACK);
                }
            }

            for (int i = 0; i < stickerviewId.size(); i++) {
                View v = UpperLay.findViewById(stickerviewId.get(i));
                if (v instanceof StickerTextView) {
                    final StickerTextView imageView = (StickerTextView) v;
                    // Text is turned black with a plain colour change; textStickersColors holds
                    // the colour to restore afterwards.
                    imageView.tv_main.setTextColor(Color.BLACK);


                }

            }
        } catch (Exception e) {

        }


        UpperLay.setDrawingCacheEnabled(true);
        Bitmap bitmap11 = UpperLay.getDrawingCache();
        Log.d("UpperLay", "UpperLay start ___________");
        Bitmap bitmap = getBitmapPrint(UpperLay.getDrawingCache(),
                Float.parseFloat(keychainModel.getWidth()), Float.parseFloat(keychainModel.getHeight()));
        Log.d("UpperLay", "UpperLay _________________" + bitmap);
        Bitmap bitmapTransparent = BitmapFactory.decodeResource(getResources(), R.drawable.overlay_transparent);
        // The overlay is resized to the print's own size. getResizedBitmap takes width first.
        Bitmap overlay_resized = getResizedBitmap(bitmapTransparent, bitmap.getWidth(), bitmap.getHeight());
        Bitmap overlayy = overlay123(bitmap, overlay_resized);
        // overlay123 must run before this call, because it sets extraWIDTH and extraHEIGHT, which
        // are 0 until it has run.
        return getResizedBitmap1(overlayy, extraWIDTH, extraHEIGHT);
    }

    public Bitmap overlay123(Bitmap bmp1, Bitmap bmp2) {

        // The output is the overlay's size plus a 400 px strip on the left, in bmp1's config. The
        // caller resizes the overlay to the print's size, so a 750x900 print meets a 750x900
        // overlay and the result is 1150x900.
        Bitmap bmOverlay = Bitmap.createBitmap(bmp2.getWidth() + 400, bmp2.getHeight(), bmp1.getConfig());
        // These fields hand the output size back to the caller, which resizes to it.
        extraWIDTH = bmp2.getWidth() + 400;
        extraHEIGHT = bmp2.getHeight();
        int dstHeight = bmp2.getWidth();
        int srcWidth = bmp1.getWidth();
        int dstWidth = bmp2.getHeight();
        int srcHeight = bmp1.getHeight();


        // dstWidth holds bmp2's height and dstHeight its width, so the print is scaled to fit the
        // overlay's height. In the example, 900 / 900 is 1 and destWidth stays 750.
        float scaleFactorY = (float) dstWidth / srcHeight;

        float destWidth = scaleFactorY * srcWidth;


        // getResizedBitmap takes width first, so the print becomes destWidth wide and as tall as
        // the overlay, with its aspect ratio kept.
        Bitmap bitmapp = getResizedBitmap(bmp1, (int) (destWidth), dstWidth);

        // draw the scaled bitmap 400px from the left, then the overlay on top
        Canvas canvas = new Canvas(bmOverlay);
        // In the example the print covers x 400 to 1150 and y 0 to 900. The left strip shows
        // only the overlay.
        canvas.drawBitmap(bitmapp, 400, 0, null);
        canvas.drawBitmap(bmp2, new Matrix(), null);
        return bmOverlay;
    }

    /**
     * Third save step. It writes the embossed print as ..._EM.png using the fresh stamp, records
     * its path in path3 and under WebviewActivity.path333, and asks the media scanner to index it.
     * clearColorFilterOfStickers runs after the inner catch, so the sticker colours are restored
     * even when the write fails.
     */
    private void saveImage_WITHOUT_PHONE_MODEL_EMBOSSED(Bitmap resultBitmap) {
        try {
            isAlreadySave = true;
            File dirr = getFilesDir();
            String rootPAthhhh = dirr.getAbsolutePath();


            String rootPAthh = "";
            if (getString(R.string.path_of_store_data).equals("application")) {
                rootPAthh = getFilesDir().getAbsolutePath();
            } else {
                rootPAthh = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
            File dir = new File(rootPAthh);
            File rootDir = new File(dir.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name);
            rootDir.mkdirs();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            Date now = new Date();
            String fileName = sdf.format(now);

            if (keychainModel != null) {
                String name = modelName;
                String modelId = String.valueOf(keychainModel.getModel_id());
                String useriddd  = getPreferences().getString("id","");

                SimpleDateFormat sdff = new SimpleDateFormat("dd-MM-yyyy");
                Date nowW = new Date();
                String fileName1F = sdff.format(nowW) + "_" + timeInMilliSeconds;

                String imageName = (name + "-" + modelId + "-" + useriddd + "-" + fileName1F + "_EM").replaceAll(" ", "") + ".png";
                File file = new File(rootDir, imageName);
                file.renameTo(file);
                String uri = "file://" + dir.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + imageName;

                _url = dir.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + imageName;

                Log.d("cache uri=", uri);

                path3 = file.getPath();
                edit.putString(WebviewActivity.path333, path3);
                edit.commit();

                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // PNG keeps the transparent areas of the print, which the JPEG saves would
                    // lose.
                    resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();

                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(uri)));


                } catch (Exception e) {
                    e.printStackTrace();
                }

                clearColorFilterOfStickers();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Undoes the emboss recolouring. Image stickers drop their colour filter, and each text
     * sticker that has a recorded colour gets it back through setColor. A text sticker with no
     * entry in textStickersColors stays black.
     */
    public void clearColorFilterOfStickers() {
        try {
            for (int i = 0; i < stickerviewId.size(); i++) {
                View v = UpperLay.findViewById(stickerviewId.get(i));
                if (v instanceof StickerImageView) {
                    final StickerImageView imageView = (StickerImageView) v;
                    imageView.clearColorFilter();
                }
            }
        } catch (Exception e) {

        }


        try {
            for (int i = 0; i < stickerviewId.size(); i++) {
                View v = UpperLay.findViewById(stickerviewId.get(i));
                if (v instanceof StickerTextView) {
                    final StickerTextView stickerTextView = (StickerTextView) v;
                    if (textStickersColors != null && textStickersColors.size() > 0 && textStickersColors.containsKey(stickerviewId.get(i))) {
                        int colorr = textStickersColors.get(stickerviewId.get(i));
                        stickerTextView.setColor(colorr);
                    }
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * Downloads stickerUrl as a bitmap with Glide and adds it to UpperLay as a new
     * StickerImageView, centred, with this activity as its click listener. The progress dialog
     * opened here is closed on success, on load failure, when an exception is thrown, and when the
     * URL is null.
     */
    public void loadNewSticker(String stickerUrl) {
        showDialog();
        if (stickerUrl != null) {
            try {

                GlideApp.with(this)
                        .asBitmap()
                        .load(stickerUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (resource != null) {
                                    try {
                                        sticker = new StickerImageView(EditActivityKeychain.this, EditActivityKeychain.this);
                                        sticker.setImageBitmap(resource);
                                        Random random = new Random();
                                        // A random non-negative id lets findViewById locate the
                                        // sticker later. Integer.MIN_VALUE stays negative after
                                        // negation, because the negation overflows back to the
                                        // same value.
                                        view_id = random.nextInt();
                                        if (view_id < 0) {
                                            view_id *= -1;
                                        }
                                        sticker.setId(view_id);
                                        stickerviewId.add(view_id);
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
                                            // addView has already given the sticker RelativeLayout
                                            // params. The centre rule is added to that same object
                                            // and takes effect at the next layout pass, and the
                                            // catch guards the cast.
                                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
                                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                        } catch (Exception e) {
                                        }

                                        dismissDialog();
                                    } catch (Exception e) {
                                        Toast.makeText(getApplicationContext(), "Sticker load failed", Toast.LENGTH_SHORT).show();
                                        dismissDialog();
                                    }
                                }
                            }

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
     * Hides the selection controls of every sticker and text sticker before a capture or a screen
     * change. Each recorded id is looked up in both mainFrm and UpperLay; an id found in neither
     * is skipped, because instanceof is false for null.
     */
    private void removeBorder() {
        try {
            for (int i = 0; i < stickerviewId.size(); i++) {
                View v = mainFrm.findViewById(stickerviewId.get(i));
                if (v instanceof StickerImageView) {
                    final StickerImageView imageView = (StickerImageView) v;
                    imageView.setControlItemsHidden(true);
                }
                if (v instanceof StickerTextView) {
                    final StickerTextView imageView = (StickerTextView) v;
                    imageView.setControlItemsHidden(true);
                }
            }
        } catch (Exception e) {

        }

        try {
            for (int i = 0; i < stickerviewId.size(); i++) {
                View v = UpperLay.findViewById(stickerviewId.get(i));
                if (v instanceof StickerImageView) {
                    final StickerImageView imageView = (StickerImageView) v;
                    imageView.setControlItemsHidden(true);
                }
                if (v instanceof StickerTextView) {
                    final StickerTextView imageView = (StickerTextView) v;
                    imageView.setControlItemsHidden(true);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Keeps at most one sticker selected: all controls are hidden, then shown again on the tapped
     * view. The sticker field tracks the selected image sticker and is cleared when a text sticker
     * is chosen.
     */
    @Override
    public void onStickerClick(View view, int position) {
        Log.d("Sticke Clicked", "Id : " + view.getId() + " : " + position);
        removeBorder();
        if (view instanceof StickerImageView) {
            final StickerImageView imageView = (StickerImageView) view;
            imageView.setControlItemsHidden(false);
            sticker = imageView;
        }
        if (view instanceof StickerTextView) {
            final StickerTextView imageView = (StickerTextView) view;
            imageView.setControlItemsHidden(false);
            sticker = null;
        }

    }

    /**
     * The result of this gallery pick arrives in onActivityResult under RE_GALLERY.
     */
    private void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RE_GALLERY);
    }

    /**
     * Inserts an empty MediaStore image row so the camera has an output Uri, kept in mPhotoUri.
     * onActivityResult later reads the file path back from that row.
     */
    private void opencamera() {
        mPhotoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
        startActivityForResult(intent, RE_CAMERA);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled picks change nothing.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case RE_CAMERA:
                    try {
                        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.DATA};
                        // The DATA column gives the file path the camera wrote. The cursor is
                        // closed in finally, even when the column lookup throws.
                        Cursor cursor = getContentResolver().query(mPhotoUri, projection, null, null, null);
                        try {
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                            String filepath = cursor.getString(columnIndex);
                            SetImageView(filepath);
                        } finally {
                            cursor.close();
                        }
                    } catch (Exception e) {
                    }
                    break;

                case RE_GALLERY:
                    // getRealPathFromUri turns the returned content Uri into a file path for the
                    // size check.
                    mCurrentPhotoPath = com.galnotra.mobile.cover.photo.helper.Utils.Utils.getRealPathFromUri(this, data.getData());

                    try {
                        if (mCurrentPhotoPath != null) {
                            ISize size = new SizeFromImage(mCurrentPhotoPath);

                            int width = size.width();
                            int height = size.height();

                            // Both sides must exceed the limits. Example: 600x700 passes, while
                            // 600x600 is rejected with a toast.
                            if (width > 550 && height > 650) {
                                SetImageView(mCurrentPhotoPath.replace("file:/", ""));
                            } else {
                                Toast.makeText(this, "Please select high resolution image", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {

                    }

                    break;

                case FINAL_SAVE:
                    bundle = data.getExtras();
                    // A result with ToHome set to true closes this screen as well.
                    if (bundle.getBoolean("ToHome")) {
                        finish();
                    }
                    break;
            }
        }

    }

    /**
     * Marks a picture as chosen, keeps its path for the cart entry, and shows it in the zoomable
     * view immm, given as a file path or Uri string. The dialog is shown and dismissed within the
     * same call, so it only flashes.
     */
    @TargetApi(19)
    void SetImageView(String path) {
        showDialog();

        imageSelected = true;
        originalImage = path;

        dismissDialog();

        if (addPhotoView != null) {
            addPhotoView.setVisibility(View.GONE);
        }

        immm.setImage(ImageSource.uri(path));
    }

    /**
     * Only marks a picture as chosen; nothing is displayed by this method.
     */
    public void SetImageViewFromOnlineShop(String path) {

        showDialog();

        imageSelected = true;
        dismissDialog();
    }

    // Requests the camera and storage permissions that are not granted yet
    private boolean checkAndRequestPermissions() {
        // writexternal holds the camera check and readstorage the write-storage check. Each
        // missing permission goes into one request under REQUEST_ID_MULTIPLE_PERMISSIONS; a false
        // return means the answer will arrive later in onRequestPermissionsResult, and true means
        // both are already granted.
        int writexternal = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int readstorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List permissions = new ArrayList<>();

        if (readstorage != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (writexternal != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, (String[]) permissions.toArray(new String[permissions.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {

            // MY_REQUEST_CODE carries both the save button's storage request and the
            // READ_EXTERNAL_STORAGE retry below, which a denial of the retry itself does not
            // repeat. A grant under it starts the save.
            case MY_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    create_Save_Image();
                } else {
                    int result = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

                    // If permission is not granted
                    if (grantResults.length > 0 && !Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[0])
                            && result != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
                    }
                }
                break;


            case REQUEST_ID_MULTIPLE_PERMISSIONS: {

                // Both permissions default to granted, so one left out of the request because it
                // was already granted still counts as granted; the real results then overwrite the
                // defaults. An empty grantResults, as from a cancelled request, does nothing.
                Map<String, Integer> perms = new HashMap<>();
                // Initial
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);


                    // With both permissions granted, the camera opens straight away.
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "sms & location services permission granted");
                        opencamera();
                    } else {
                        Log.d(TAG, "Some permissions are not granted ask again ");

                        // shouldShowRequestPermissionRationale is true after a plain denial, so
                        // the dialog's OK asks again. When it is false for both permissions, only
                        // the settings hint is shown.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showDialogOK("Camera and Storage Permission required for this app",
                                    new DialogInterface.OnClickListener() {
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
                        }
                        //permission is denied (and never ask again is  checked)
                        //shouldShowRequestPermissionRationale will return false
                        else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }

            }
        }

    }

    /**
     * One listener serves both buttons and tells them apart by its which argument.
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
     * Creates a new non-cancelable spinner dialog on each call and stores it in
     * ProgressDialogProcess, replacing any earlier reference, so dismissDialog can close only the
     * most recent one.
     */
    public void showDialog() {
        ProgressDialogProcess = new ProgressDialog(this);
        ProgressDialogProcess.setCancelable(false);
        ProgressDialogProcess.setMessage("Processing image...");
        ProgressDialogProcess.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        ProgressDialogProcess.show();
    }

    /**
     * Does nothing when no dialog was created or the latest one is already closed.
     */
    public void dismissDialog() {
        if (ProgressDialogProcess != null) {
            if (ProgressDialogProcess.isShowing()) {
                ProgressDialogProcess.dismiss();
            }
        }
    }

    /**
     * Written by DownloadFile on a worker thread and read in its onPostExecute. When downloads
     * overlap, the last one to set it wins.
     */
    String backgroundImagePath = null;

    /**
     * Starts a download on the shared thread pool, so several downloads can run at the same time.
     * WHICH_COMPART "Background" selects the Backgrounds folder and file prefix; any other value
     * selects OnlineShop.
     */
    public void processDownloadBackground(String url, String WHICH_COMPART) {
        showDialog();

        new DownloadFile(url, WHICH_COMPART).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Downloads one URL to external storage and hands the file to
     * setBackgroundPictureInPhoneModel. doInBackground returns "done" or "failed", and
     * onPostExecute acts only on "done".
     */
    private class DownloadFile extends AsyncTask<String, String, String> {

        private String fileName;
        private String folder;
        private boolean isDownloaded;

        String urlValue = "";
        String WHICH_COMPART = "";

        public DownloadFile(String urlValue, String WHICH_COMPART) {
            this.urlValue = urlValue;
            this.WHICH_COMPART = WHICH_COMPART;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url1 = new URL(urlValue);
                // The first connection supplies the content length; the bytes are read through a
                // second request opened by openStream.
                URLConnection connection = url1.openConnection();
                connection.connect();
                // used to log the download progress
                int fileLength = connection.getContentLength();

                // download the file
                input = new BufferedInputStream(url1.openStream(),
                        8192);

                if (WHICH_COMPART.equals("Background")) {
                    // File names carry the current millisecond time, so each download writes a new
                    // file.
                    fileName = "Background_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                    folder = Environment.getExternalStorageDirectory() + File.separator + "Backgrounds/";
                } else {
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

                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;

                    // The percentage divides by the reported length. A length of -1, meaning
                    // unknown, logs negative values, and a length of 0 throws ArithmeticException,
                    // which ends the download as "failed".
                    Log.d(TAG, "Progress: " + (int) ((total * 100) / fileLength));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                // On failure, the finally block still closes whichever streams were opened.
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
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);


        }


        @Override
        protected void onPostExecute(String s) {
            // The dialog from processDownloadBackground is closed whatever the outcome; "failed"
            // shows nothing else.
            dismissDialog();

            if (s.equals("done")) {
                // Both branches do the same thing: the downloaded file goes through the size check
                // in setBackgroundPictureInPhoneModel.
                if (WHICH_COMPART.equals("Background")) {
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
     * Uses a local image file as the photo when it is larger than 550x650 on both sides. A null
     * path does nothing, and a size read that throws shows "Could not load image".
     */
    public void setBackgroundPictureInPhoneModel(String path) {
        if (path != null) {
            try {
                if (addPhotoView != null) {
                    addPhotoView.setVisibility(View.GONE);
                }

                ISize size = new SizeFromImage(path);

                int width = size.width();
                int height = size.height();

                if (width > 550 && height > 650) {
                    SetImageView(path);
                } else {
                    Toast.makeText(this, "Please select high resolution image", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                Toast.makeText(this, "Could not load image", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Picker result. For "GALLERY", the file path is resolved and only the image bounds are
     * decoded, since inJustDecodeBounds fills outWidth and outHeight without loading pixels. The
     * width must exceed 450 and the height 650, a lower width limit than the 550 used elsewhere.
     * Other sources pass the Uri's path straight to SetImageView without a size check.
     */
    @Override
    public void onSingleImageSelected(Uri uri, String tag, String fromWhereType) {
        if (fromWhereType.equals("GALLERY")) {
            String pathMedia = "";
            pathMedia = com.galnotra.mobile.cover.photo.helper.Utils.Utils.getRealPathFromUri(this, uri);
            if (pathMedia != null) {
                BitmapFactory.Options dimensions = new BitmapFactory.Options();
                dimensions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(pathMedia, dimensions);
                int photoWidth = dimensions.outWidth;
                int photoHeight = dimensions.outHeight;
                String mimeType = dimensions.outMimeType;


                if (photoWidth > 450 && photoHeight > 650) {
                    SetImageView(pathMedia);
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
                    SetImageView(uri.getPath());
                } else {
                    Toast.makeText(getApplicationContext(), "Invalid uri", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {

            }
        }

    }

    @Override
    public void onMultiImageSelected(List<Uri> uriList, String tag) {

    }

    /**
     * Callback interface for adding a text sticker and choosing a colour; this activity's
     * implementation is _addtext.
     */
    public interface AddText {
        void setTextview(String string, int textId1, String fontName1, int id, String value, int Position);

        void selectcolor(String color1, String value);
    }


    /**
     * Thumbnail loader for the picker: Glide draws the file into ivImage and caches it on disk.
     * The listeners return false, so Glide keeps its default handling.
     */
    @Override
    public void loadImage(File file, ImageView ivImage) {
        GlideApp.with(this)
                .load(file)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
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
     * Public, so code holding referenceEditActivityKeychain can add text to this canvas.
     */
    public AddText _addtext = new AddText() {

        @Override
        public void setTextview(String title1, int textId1, String fontName1, int id, String colorName, int Position) {
            // Adds a StickerTextView showing title1, centred in UpperLay. textId1 is passed to
            // setColor and recorded as the text's colour, and id is passed to setFont_By_position.
            if (addPhotoView != null) {
                addPhotoView.setVisibility(View.GONE);
            }

            final StickerTextView textView = new StickerTextView(EditActivityKeychain.this, EditActivityKeychain.this);
            textView.setText(title1);
            UpperLay.addView(textView);
            try {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
            } catch (Exception e) {
            }

            textView.setColor(textId1);
            textView.setFont_By_position(id);

            // Uses the same random non-negative id scheme as image stickers. The id joins
            // stickerviewId so removeBorder and the emboss steps can find the text.
            Random random = new Random();
            text_id = random.nextInt();
            if (text_id < 0) {
                text_id *= -1;
            }
            textView.setId(text_id);
            stickerviewId.add(text_id);

            // Only the first colour recorded for an id is kept.
            if (!textStickersColors.containsKey(text_id)) {
                textStickersColors.put(text_id, textId1);
            }
        }

        @Override
        public void selectcolor(String title1, String colorName) {
            // Opens the colour picker with #4488CC as the starting colour.
            AmbilWarnaDialog dialog = new AmbilWarnaDialog(EditActivityKeychain.this, Color.parseColor("#4488CC"), new AmbilWarnaDialog.OnAmbilWarnaListener() {
                @Override
                public void onCancel(AmbilWarnaDialog dialog) {

                }

                @Override
                public void onOk(AmbilWarnaDialog dialog, int color) {

                }
            });
            dialog.show();
        }
    };


    /**
     * When customer JSON is stored, it is parsed into customer with Gson, the Facebook access
     * token is cleared and userLOggedIn is set to false. With nothing stored, the customer record
     * is requested from the server and the reply arrives in onResponse.
     */
    public void checkLoggedin() {
        customerId = getPreferences().getString("id", "");
        String customer_json = getPreferences().getString("customer", "");
        if (customer_json.equals("")) {
            customerAccount();
        } else {
            userLOggedIn = false;
            AccessToken.setCurrentAccessToken(null);
            customer = new Gson().fromJson(customer_json, new TypeToken<Customer>() {
            }.getType());
        }
    }

    public void customerAccount() {
        // Posts {"user_id": customerId} tagged "customer", the type that onResponse matches on;
        // customerId must already be set by checkLoggedin. When offline, only a toast is shown.
        if (Utils.isInternetConnected(this)) {
            PostApi postApi = new PostApi(this, "customer", this, getPreferences().getString("langauge", ""));
            try {
                JSONObject credentialsjsonObject = new JSONObject();
                credentialsjsonObject.put("user_id", customerId);

                postApi.callPostApi(new URLS().CUSTOMER, credentialsjsonObject.toString());
            } catch (JSONException e) {
            }
        } else {
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }


    private Customer customer = new Customer();

    /**
     * Handles the customer reply. A reply with both "id" and "status" only sets userLOggedIn, and
     * shows the message when status is "error". A reply missing either key throws JSONException
     * first, and the catch then treats the text as a customer record: it is parsed into customer
     * and stored under "customer" for checkLoggedin.
     */
    @Override
    public void onResponse(String resultt, String type) {

        if (type.equals("customer")) {
            if (resultt != null && resultt.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(resultt);

                    if (jsonObject.getInt("id") != 0) {
                        userLOggedIn = true;
                    } else {
                        userLOggedIn = false;
                    }
                    String status = jsonObject.getString("status");
                    userLOggedIn = true;
                    if (status.equals("error")) {
                        Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    customer = new Gson().fromJson(resultt, new TypeToken<Customer>() {
                    }.getType());
                    SharedPreferences.Editor editor = getPreferences().edit();
                    editor.putString("customer", resultt);
                    editor.commit();
                }
            }
        }
    }

    private String customerId;


    @Override
    protected void onResume() {
        super.onResume();
        refreshCart();
    }

    /**
     * Final save step. It closes the progress dialog, builds a CategoryList describing the saved
     * design (three image paths, unique id, model id, name, current price, stock and cover type),
     * and adds it to the cart through DatabaseHelper with the empty variation "{}". It also
     * replaces categoryList, databaseHelper and toast, which later saves and refreshCart use.
     */
    public void processAfterSave(String path, String timeInMilliSeconds, String path2, String path3, boolean onSale) {

        dismissDialog();

        databaseHelper = new DatabaseHelper(this);
        toast = new CustomToast(this);

        prefs.getString(WebviewActivity.path111, "");
        categoryList = new CategoryList();
        categoryList.appthumbnail = path;
        categoryList.thumb_without_model = path2;
        categoryList.thumb_without_model_embossed = path3;
        categoryList.uniqueId = timeInMilliSeconds;


        categoryList.id = keychainModel.getModel_id();
        categoryList.averageRating = "";
        categoryList.name = "" + modelName;
        categoryList.images = new ArrayList();


        categoryList.priceHtml = keychainModel.getPrice();
        categoryList.price = keychainModel.getPrice();

        categoryList.type = "grouped";

        if (onSale) {
            categoryList.onSale = this.onSale;
        } else categoryList.onSale = this.onSale;

        categoryList.stockQuantity = keychainModel.getAvailable_stock();
        categoryList.manageStock = true;
        categoryList.inStock = true;
        categoryList.description = keychainModel.getDescription();
        categoryList.shortDescription = keychainModel.getDummy_price();

        categoryList.getNewOptionInstance().variationName = keychainModel.getCoverType();

        try {

            final Cart cart = new Cart();
            cart.setQuantity(1);
            cart.setVariation("{}");
            cart.setProduct(new Gson().toJson(categoryList));
            cart.setVariationid(keychainModel.getVariationID());
            cart.setProductid(categoryList.id + "");
            cart.setBuyNow(0);
            cart.setManageStock(categoryList.manageStock);
            cart.setStockQuantity(categoryList.stockQuantity);
            cart.setUniqueId(categoryList.uniqueId);
            cart.setOptionCoverType(keychainModel.getCoverType());

            if (categoryList.onSale) {
                cart.setOnSale("true");
            } else {
                cart.setOnSale("false");
            }


            databaseHelper.addToCart(cart);
            toast = new CustomToast(this);

            // The lookup by model id decides the follow-up: a found row opens the cart screen,
            // otherwise the badge is shown with a confirmation toast.
            Cart cartt = databaseHelper.getProductFromCartById(String.valueOf(keychainModel.getModel_id()));
            if (cartt != null) {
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
     * Builds a cart entry for the chosen variation. Each "name->value" entry in combination
     * becomes a JSON pair; for example, {0:"Color->Red", 1:"Size->L"} gives
     * {"Color":"Red","Size":"L"}. Entries without "->" go only into combinationValues, which
     * selects the variation id. categoryList temporarily takes the variation's price, image and
     * stock flag so the serialized product carries them.
     */
    public Cart getCartVariationProduct() {
        String imageSrc = categoryList.appthumbnail;
        boolean isManageStock = categoryList.manageStock;
        String price = categoryList.priceHtml;

        List<String> combinationValues = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {

            for (int j = 0; j < combination.size(); j++) {
                String[] x_Price = new String[0];
                if (combination.get(j) != null) {
                    if (combination.get(j).contains(("->"))) {
                        x_Price = combination.get(j).split("->");
                    }
                }

                if (x_Price.length > 0) {
                    jsonObject.put(x_Price[0], x_Price[1]);
                }
                combinationValues.add(combination.get(j));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final Cart cart = new Cart();
        cart.setQuantity(1);
        cart.setVariation(jsonObject.toString());
        setVariationPriceAndOtherDetailToList(isManageStock);
        CheckIsVariationAvailable isVariationAvailable = new CheckIsVariationAvailable();
        cart.setVariationid(isVariationAvailable.getVariationid(variationList, combinationValues));
        cart.setProductid(categoryList.id + "");
        cart.setBuyNow(0);

        cart.setManageStock(categoryList.manageStock);
        cart.setStockQuantity(CheckIsVariationAvailable.stockQuantity);

        cart.setProduct(new Gson().toJson(categoryList));
        // restore the values replaced for the variation
        setOriginalPrice(price, imageSrc, isManageStock);
        return cart;
    }

    /**
     * Copies the static results left on CheckIsVariationAvailable onto categoryList. The price
     * fields are copied only when pricehtml is set, the image only when it is not a placeholder
     * URL, and the stock flag only when the product itself does not manage stock.
     */
    public void setVariationPriceAndOtherDetailToList(boolean isManageStock) {

        if (CheckIsVariationAvailable.pricehtml != null) {
            categoryList.priceHtml = CheckIsVariationAvailable.pricehtml;
            categoryList.price = CheckIsVariationAvailable.price + "";
            categoryList.taxPrice = CheckIsVariationAvailable.taxPrice + "";
        }
        if (CheckIsVariationAvailable.imageSrc != null) {
            if (!CheckIsVariationAvailable.imageSrc.contains("placeholder"))
                categoryList.appthumbnail = CheckIsVariationAvailable.imageSrc;
        }
        // manage stock
        if (!isManageStock) {
            categoryList.manageStock = CheckIsVariationAvailable.isManageStock;
        }
    }

    public void setOriginalPrice(String price, String imageSrc, boolean isManageStock) {
        categoryList.priceHtml = price;
        categoryList.appthumbnail = imageSrc;
        categoryList.manageStock = isManageStock;
    }

    /**
     * Parses combination the same way as getCartVariationProduct and stores the matched variation
     * id in defaultVariationId.
     */
    public void getDefaultVariationId() {
        List<String> combinationValues = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            for (int j = 0; j < combination.size(); j++) {
                String[] x_Price = new String[0];
                if (combination.get(j).contains(("->"))) {
                    x_Price = combination.get(j).split("->");
                }

                if (x_Price.length > 0) {
                    jsonObject.put(x_Price[0], x_Price[1]);
                }
                combinationValues.add(combination.get(j));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CheckIsVariationAvailable isVariationAvailable = new CheckIsVariationAvailable();
        defaultVariationId = isVariationAvailable.getVariationid(variationList, combinationValues);
    }

    /**
     * Shows the number of cart rows from getFromCart(0) on the toolbar badge, or "0" when the cart
     * is empty, and makes the badge visible in both cases. Any exception, such as a missing badge
     * view, leaves the badge as it was.
     */
    public void refreshCart() {
        try {
            databaseHelper = new DatabaseHelper(this);
            List<Cart> data = databaseHelper.getFromCart(0);
            if (data.size() > 0) {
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
     * Writes resultBitmap as fileName11.png into the edit folder, using the same storage-root rule
     * as the other saves. It then sets _url and asks the media scanner to index the file.
     */
    private void saveImage_EXTRA(Bitmap resultBitmap, String fileName11) {
        try {
            File dirr = getFilesDir();
            String rootPAthhhh = dirr.getAbsolutePath();


            String rootPAthh = "";
            if (getString(R.string.path_of_store_data).equals("application")) {
                rootPAthh = getFilesDir().getAbsolutePath();
            } else {
                rootPAthh = Environment.getExternalStorageDirectory().getAbsolutePath();
            }

            File dir = new File(rootPAthh);
            File rootDir = new File(dir.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name);
            rootDir.mkdirs();


            File file = new File(rootDir, "" + fileName11 + ".png");
            file.renameTo(file);
            String uri = "file://" + dir.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + fileName11 + ".png";

            _url = dir.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + fileName11 + ".png";

            Log.d("cache uri=", uri);

            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();

                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(uri)));


            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {

        }

    }

    ////////////////////// FIREBASE DEEPLINK ///////////////////////////////////
    public void executeDeepLink(final CategoryList categoryList, final KeychainModel keychainModel) {
        // Builds a dynamic link to the product's permalink followed by "#" and the product id,
        // with Android, iOS and social preview parameters, then asks the service to shorten it.
        // Sharing starts when that shortening task completes.
        String dynamic_uri_domain = "example.page.link";

        if (!dynamic_uri_domain.isEmpty()) {
            String shortDesc = "";

            // The preview description is capped at 300 characters. Example: a 450-character short
            // description is cut to its first 300, and a null or empty one gives an empty
            // description.
            if (categoryList.shortDescription != null && categoryList.shortDescription.length() > 0) {
                if (categoryList.shortDescription.length() >= 300) {
                    shortDesc = categoryList.shortDescription.substring(0, 300);
                } else {
                    shortDesc = categoryList.shortDescription;
                }
            }

            Uri dynamicLink = null;

            dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(Uri.parse(categoryList.permalink + "#" + categoryList.id))
                    .setDynamicLinkDomain(dynamic_uri_domain)
                    // Open links with this app on Android
                    .setAndroidParameters(
                            new DynamicLink.AndroidParameters.Builder()
                                    .setMinimumVersion(1)
                                    .build())
                    // Open links with the app on iOS
                    .setIosParameters(
                            new DynamicLink.IosParameters.Builder("com.galnotra.mobile.cover.photo")
                                    .setAppStoreId("1234567890")
                                    .setMinimumVersion("1.0")
                                    .build())
                    .setSocialMetaTagParameters(
                            new DynamicLink.SocialMetaTagParameters.Builder()
                                    .setTitle(categoryList.name)
                                    .setDescription(shortDesc)
                                    .build())
                    .buildDynamicLink()
                    .getUri();

            // The long link is stored on the model before shortening, so it is present even if
            // shortening fails.
            keychainModel.setDynamicLinkUrl(dynamicLink.toString());

            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLongLink(dynamicLink)
                    .buildShortDynamicLink()
                    .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                        @Override
                        public void onComplete(@NonNull Task<ShortDynamicLink> task) {


                            dismissProgress();
                            try {
                                // getResult throws when the task failed. Control then moves to the
                                // catch, which shares the plain permalink instead of a short link.
                                Uri shortLink = task.getResult().getShortLink();
                                Uri flowchartLink = task.getResult().getPreviewLink();
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                // Both the shared text and the model's shareable link append "#"
                                // and the product id to the short link.
                                sendIntent.putExtra(Intent.EXTRA_TEXT, shortLink.toString() + "#" + categoryList.id);

                                keychainModel.setShareableLinkUrl(shortLink.toString() + "#" + categoryList.id);

                                startActivity(Intent.createChooser(sendIntent, "Share link using"));

                                String dynamicLinkUrll = keychainModel.getDynamicLinkUrl();
                                String shareableLinkUrll = keychainModel.getShareableLinkUrl();
                            } catch (Exception e) {
                                dismissProgress();
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, categoryList.permalink);

                                keychainModel.setShareableLinkUrl(categoryList.permalink);

                                startActivity(Intent.createChooser(sendIntent, "Share link using"));

                                String dynamicLinkUrll = keychainModel.getDynamicLinkUrl();
                                String shareableLinkUrll = keychainModel.getShareableLinkUrl();
                            }
                        }
                    });
        } else {
            // Without a link domain, the permalink is shared directly.
            dismissProgress();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, categoryList.permalink);
            startActivity(Intent.createChooser(sendIntent, "Share link using"));

            String dynamicLinkUrll = keychainModel.getDynamicLinkUrl();
            String shareableLinkUrll = keychainModel.getShareableLinkUrl();
        }
    }

    @Override
    public void onBackPressed() {
        if (imageSelected) {
            confirmExit();
        } else {
            finish();
        }
    }

    /**
     * CLOSE clears imageSelected and calls onBackPressed again, which then finishes the screen.
     * The shared builder is reconfigured on every call, so repeated prompts get the same message
     * and buttons.
     */
    public void confirmExit() {
        builder.setMessage("Do you want to close this screen ?").setCancelable(false).setPositiveButton("CLOSE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                imageSelected = false;
                onBackPressed();
            }
        }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
