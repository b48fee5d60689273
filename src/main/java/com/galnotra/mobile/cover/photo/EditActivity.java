/*
 * Lets the user place a picture, image stickers and text stickers over a phone model, then renders
 * them into print files and a cart entry. onCreate reads the model, the cover style and the sale
 * flag from the intent, sets the price, loads the model image into ivFrm and downloads its mask
 * onto mMaskableFrameLayout1. The image picker, the gallery result and a finished background
 * download all lead to SetImageView, which sets imageSelected and so unlocks saving. Saving is a
 * timed chain that captures the masked cover without the model, then with the model 3.5 s later,
 * then the black embossed sticker layer 2.5 s after that, and finally writes a CartProduct row and
 * a Cart entry. Sticker views are tracked only through the ids in stickerviewId, which
 * removeBorder, the embossed capture and clearColorFilterOfStickers all walk.
 */
package com.galnotra.mobile.cover.photo;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import com.ciyashop.library.apicall.interfaces.OnResponseListner;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.galnotra.mobile.cover.photo.Sticker.StickerClickListner;
import com.galnotra.mobile.cover.photo.Sticker.StickerImageView;
import com.galnotra.mobile.cover.photo.Sticker.StickerTextView;
import com.galnotra.mobile.cover.photo.activity.BackgroundImageActivity;
import com.galnotra.mobile.cover.photo.activity.CartActivity;
import com.galnotra.mobile.cover.photo.activity.CartProduct;
import com.galnotra.mobile.cover.photo.activity.CaseCategoryActivity;
import com.galnotra.mobile.cover.photo.activity.DatabaseHandler2;
import com.galnotra.mobile.cover.photo.activity.LogInActivity;
import com.galnotra.mobile.cover.photo.activity.StickersActivity;
import com.galnotra.mobile.cover.photo.activity.TextActivity;
import com.galnotra.mobile.cover.photo.activity.WebviewActivity;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;
import com.galnotra.mobile.cover.photo.helper.DatabaseHelper;
import com.galnotra.mobile.cover.photo.model.Cart;
import com.galnotra.mobile.cover.photo.model.CategoryList;
import com.galnotra.mobile.cover.photo.model.PhoneModel;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Constant;
import com.galnotra.mobile.cover.photo.utils.CustomToast;
import com.galnotra.mobile.cover.photo.utils.Utils;
import com.service.bsimagepicker.BSImagePicker;
import com.sokolov.androidsizes.ISize;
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
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Editor for a phone cover: the chosen picture in immm, image and text stickers in UpperLay, the
 * phone model image in ivFrm and the model's downloaded mask on mMaskableFrameLayout1. Saving
 * writes three files (with model, without model, embossed layer) and adds the design to the cart;
 * its cart row also keeps the original picture and the stickers and fonts used, for the order.
 */
public class EditActivity extends BaseActivity implements View.OnClickListener, StickerClickListner, BSImagePicker.OnSingleImageSelectedListener, BSImagePicker.OnMultiImageSelectedListener, BSImagePicker.ImageLoaderDelegate, OnResponseListner {
    private static final String TAG = "EditActivity";
    /**
     * Request code for openGallery's ACTION_PICK; onActivityResult only handles a result carrying
     * this code.
     */
    private static final int RE_GALLERY = 2;
    /**
     * Used for both the write-storage and the read-storage permission requests, so
     * onRequestPermissionsResult treats either grant the same way and continues the save.
     */
    private static final int MY_REQUEST_CODE = 5;
    int SmallDeviceHeight = 700;
    int SmallDeviceWidth = 600;
    /**
     * Set only in SetImageView and cleared only by the CLOSE button of confirmExit. While false,
     * Save shows "Select Picture first" and Back finishes the screen without asking.
     */
    boolean imageSelected = false;
    /**
     * Shows the chosen picture, loaded from a file URI by SetImageView.
     */
    public SubsamplingScaleImageView immm;
    /**
     * Ids of every image and text sticker added to UpperLay, in creation order. A lookup for a
     * view that is no longer in the layout returns null, which fails every instanceof check and is
     * skipped.
     */
    ArrayList<Integer> stickerviewId = new ArrayList<>();
    /**
     * Color each text sticker had when created, keyed by view id. The embossed capture paints all
     * text black, and clearColorFilterOfStickers reads this map to restore the colors.
     */
    HashMap<Integer, Integer> textStickersColors = new HashMap<>();
    boolean isAlreadySave = false;
    /**
     * Read from the "index" extra. Both 0 and 1 take the picture path from the same "pic" extra.
     */
    int index = 0;
    /**
     * Overwritten in onCreate by the intent extra, which leaves it null when the extra is absent.
     */
    public String fromWhere = "CoverStyleActivity";
    DatabaseHandler2 databaseHandler2;
    private String mCurrentPhotoPath;
    Activity activity;
    LinearLayout llGallery, llSticker, llText, bgImage, bgColor, onlineShop, viewCart;
    RelativeLayout mainFrm, UpperLay;
    Bitmap bmp;
    ImageView btnback;
    RelativeLayout btnSave, btnShare, btnHelp;
    AlertDialog.Builder builder;
    /**
     * path is the picture passed in the intent. path2 (JPEG without model) is written first, then
     * path1 (JPEG with model), then path3 (embossed PNG). The cart step reads all three, so it has
     * to run after the last of them is set.
     */
    String path, path1, path2, path3;
    Animation zoomTextAnim;
    /**
     * timeInMilliSeconds_W_M keeps the stamp taken by the first save step, so the with-model file
     * carries the same stamp as the without-model file. timeInMilliSeconds is retaken before the
     * embossed step and becomes the cart unique id.
     */
    String timeInMilliSeconds, timeInMilliSeconds_W_M;
    /**
     * Callback object that adds a text sticker. It records the text under its font in fontJSON and
     * records the starting color for later restoring.
     */
    public AddText _addtext = new AddText() {
        @Override
        public void setTextview(String text, int color, String path, int fontposition, String path1, int set) {
            // The add-photo placeholder is hidden as soon as any sticker exists, so it never
            // covers the design.
            if (addPhotoView != null) {
                addPhotoView.setVisibility(View.GONE);
            }
            StickerTextView stickerTextView = new StickerTextView(EditActivity.this, EditActivity.this);
            stickerTextView.setText(text);

            // The view is added before its layout params are read: addView with no params creates
            // RelativeLayout params, so getLayoutParams is null before this call. A failed cast is
            // caught, and the sticker then keeps the default top-left position.
            UpperLay.addView(stickerTextView);
            try {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stickerTextView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } catch (Exception e) {

            }
            stickerTextView.setColor(color);
            stickerTextView.setFont_By_position(fontposition);
            try {
                // The key is the font path and the value is the text. A second text in the same
                // font replaces the first entry, because JSONObject.put overwrites an existing
                // key.
                fontJSON.put(path, text);
            } catch (JSONException e) {
            }
            // A fresh Random gives the view id. A negative draw is flipped to its positive
            // counterpart, e.g. -42 becomes -42 - (-84) = 42.
            Random generator = new Random();
            text_id = generator.nextInt();
            if (text_id < 0) {
                text_id = text_id - text_id * 2;
            }
            stickerTextView.setId(text_id);
            // Registering the id is what lets removeBorder, the embossed capture and the color
            // restore find this sticker later.
            stickerviewId.add(text_id);


            // Only the first color stored under an id is kept, so a repeated id does not overwrite
            // the color recorded earlier.
            if (!textStickersColors.containsKey(text_id)) {
                textStickersColors.put(text_id, color);
            }
        }

        @Override
        public void selectcolor(String title, String subtitle) {

            // The color dialog always opens at this fixed opaque starting color (alpha FF).
            int color = 0xFF4488CC;
            AmbilWarnaDialog dialog = new AmbilWarnaDialog(EditActivity.this, color, new AmbilWarnaDialog.OnAmbilWarnaListener() {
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
     * Written by DownloadFile before the download starts, and read by its onPostExecute to decide
     * what to show.
     */
    String backgroundImagePath = null;
    public TextViewRegular tvToolCart;
    SharedPreferences prefs;
    LottieAnimationView animationView;
    TextView importanceText;
    /**
     * addPhotoView is the add-photo placeholder. It starts hidden in onCreate, but a tap on it
     * still opens the image picker.
     */
    RelativeLayout modelLoaderView, modelParentView, addPhotoView;
    SharedPreferences preferences;
    String modelName;
    String selected;
    /**
     * The picture as chosen, before any editing. Stickers are keyed by their URL, fonts by their
     * name (the value is the text written in it).
     */
    String originalImage;
    /**
     * Maps each loaded sticker URL to the view id of its sticker. Loading the same URL twice keeps
     * only the later id.
     */
    JSONObject stickerJSON = new JSONObject();
    JSONObject fontJSON = new JSONObject();
    private StickerImageView sticker;
    /**
     * Last id given to a text sticker; overwritten by each new one.
     */
    private int text_id;
    private CategoryList categoryList;
    /**
     * Last id given to an image sticker; overwritten by each new one.
     */
    private int view_id;
    private CustomToast toast;
    private DatabaseHelper databaseHelper;
    /**
     * Absolute path of the latest file written by any save method. After a full save it points to
     * the embossed PNG, the last file written.
     */
    public static String _url;
    /**
     * Size of the canvas made by overlay123. It is set there and read right after by the embossed
     * capture, so both must run in that order.
     */
    int extraWIDTH = 0, extraHEIGHT = 0;
    /**
     * ivFrm shows the phone model image. It is hidden for the without-model capture and shown
     * again before the with-model capture.
     */
    ImageView ivFrm, ivFrmBottom;
    PhoneModel phoneModel;
    /**
     * Static handle to the most recently created instance, assigned at the start of onCreate.
     */
    public static EditActivity referenceEditActivity;
    SharedPreferences.Editor edit;
    /**
     * Taken from the "onSale" extra. It selects the sale price in onCreate and the "true" or
     * "false" strings stored on both cart rows.
     */
    public boolean onSale;
    /**
     * Holds the with-model capture from the second save step. The first step uses a local variable
     * of the same name, so this field is not touched there.
     */
    public static Bitmap finalEditedBitmapImage;
    public static HashMap<Integer, String> combination = new HashMap<>();
    /**
     * mMaskableFrameLayout1 receives the downloaded mask, and its drawing cache is the source of
     * the without-model file.
     */
    public MaskableFrameLayout mMaskableFrameLayout, mMaskableFrameLayout1;

    /**
     * Runs when a sticker is tapped. All controls are hidden first, so at most one sticker shows
     * its handles at a time. this.sticker points to the tapped sticker only when it is an image; a
     * text sticker resets it to null.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static reference taken before any view setup, so it is set even if later steps fail.
        referenceEditActivity = this;
        databaseHandler2 = new DatabaseHandler2(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);
        setToolbarTheme();
        builder = new AlertDialog.Builder(this);
        // Starts every new screen with an empty color map, so no colors from a previous design are
        // restored.
        textStickersColors.clear();
        mMaskableFrameLayout = (MaskableFrameLayout) findViewById(R.id.frm_mask_animated);
        mMaskableFrameLayout1 = (MaskableFrameLayout) findViewById(R.id.frm_mask_animated1);
        try {
            LinearLayout headerColor = (LinearLayout) findViewById(R.id.footer1);
            // The stored header color is parsed as a color string. A string that cannot be parsed
            // throws, the catch leaves the layout's own color, and the same is done for the second
            // header below.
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
        // Needs tvToolCart, which is looked up just above; refreshCart writes the badge count into
        // it.
        refreshCart();
        mainFrm = (RelativeLayout) findViewById(R.id.mainFrm);
        UpperLay = (RelativeLayout) findViewById(R.id.UpperLay);
        // A missing connection only warns with a snackbar. The model image and mask downloads are
        // still attempted.
        if (!Utils.isInternetConnected(EditActivity.this)) {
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

                // The progress indicator shown here is dismissed in executeDeepLink's completion
                // callback or its fallback branch.
                try {
                    showProgress("");
                    executeDeepLink(Constant.CATEGORYDETAIL, phoneModel);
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

        // Closes any progress indicator that is still open when the screen is created.
        dismissProgress();
        modelLoaderView = (RelativeLayout) findViewById(R.id.modelLoaderView);
        modelParentView = (RelativeLayout) findViewById(R.id.modelParentView);
        addPhotoView = (RelativeLayout) findViewById(R.id.addPhotoView);
        // The placeholder starts hidden, but it stays clickable and opens the same picker as the
        // gallery button.
        addPhotoView.setVisibility(View.GONE);
        addPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePicker_Custom();
            }
        });
        importanceText = (TextView) findViewById(R.id.importanceText);
        try {
            // CoverStyleActivity sends the model with its cover type and variation already set,
            // the spinner choice ("SIMPLE" or "EMBOSS") as "selected", "onSale" and "modelName".
            fromWhere = getIntent().getStringExtra("fromWhere");
            selected = getIntent().getStringExtra("selected");
            phoneModel = (PhoneModel) getIntent().getSerializableExtra("phoneModel");
            modelName = getIntent().getStringExtra("modelName");
            onSale = getIntent().getBooleanExtra("onSale", false);
            if (phoneModel != null) {
                // If "selected" is missing, equals throws and the outer catch skips both the hint
                // text and the price setup. The model then keeps the price it arrived with.
                if (selected.equals("EMBOSS")) {
                    String text = "<a><font color='black'>" + this.getString(R.string.about_picture_clearity) + ".</font> <font color='#2772ef'>Stickers & Text will be printed as EMBOSS.</font> </a>";
                    try {
                        // Html.fromHtml with flags exists from Android N on. Older versions get
                        // the same message as plain text, without the blue EMBOSS part.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            importanceText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            importanceText.setText(this.getString(R.string.about_picture_clearity) + ". Stickers & Text will be printed as EMBOSS.");
                        }
                    } catch (Exception e) {
                    }
                    // For EMBOSS the price becomes the embossed price, and on sale the emboss sale
                    // price replaces it. For example, with an embossed price of 500 and an emboss
                    // sale price of 400, an item on sale ends at 400.
                    phoneModel.setPrice(phoneModel.getEmbossed_price());
                    if (onSale) {
                        phoneModel.setPrice(phoneModel.getSale_price_emboss());
                    }
                } else {
                    String text = "<a><font color='black'>" + this.getString(R.string.about_picture_clearity_phone) + "</font> </a>";
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            importanceText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            importanceText.setText(this.getString(R.string.about_picture_clearity_phone));
                        }
                    } catch (Exception e) {
                    }
                    // A simple cover keeps its normal price unless it is on sale, in which case
                    // the sale price is used.
                    if (onSale) {
                        phoneModel.setPrice(phoneModel.getSale_price());
                    }
                }
            }
        } catch (Exception e) {
        }
        try {
            // The container sizes are only known after the first layout pass, so the resize waits
            // for this callback.
            modelLoaderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the resize runs once and not on every
                    // later layout pass.
                    modelLoaderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    double phoneModelWidth, phoneModelHeight;
                    try {
                        if (phoneModel != null) {
                            // The parsed numbers are not used further, but a non-numeric width or
                            // height makes parseDouble throw, and modelParentView then keeps its
                            // layout size.
                            phoneModelHeight = Double.parseDouble(phoneModel.getHeight());
                            phoneModelWidth = Double.parseDouble(phoneModel.getWidth());

                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) modelParentView.getLayoutParams();
                            // modelParentView takes the exact pixel size of modelLoaderView and is
                            // centered in it.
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
            // If the intent has no extras, getExtras returns null, the NullPointerException is
            // caught, and path stays null.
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


        // phoneModel must be non-null here, and unlike the steps above, this call is not inside a
        // try.
        String finalUrl =phoneModel.getN_modal_image();
        if (finalUrl != null) {


            final String finalUrll = finalUrl;
            // The model image load is posted 100 ms later on the main thread, after the layout
            // work above has been queued.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {


                        // Both listener methods return false, so Glide still puts the drawable
                        // into ivFrm and handles failures itself. The image is cached on disk for
                        // later screens.
                        GlideApp.with(EditActivity.this).load(finalUrll).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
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
                // The mask is fetched over HTTP, which Android does not allow on the main thread,
                // so it runs on its own thread.
                public void run() {
                    try {

                        // A failed download gives a null bitmap. The BitmapDrawable is then empty,
                        // and the mask is set with no image.
                        Bitmap bItmap = getBitmapFromURL(phoneModel.getN_mask_image());
                        final Drawable drawable = new BitmapDrawable(getResources(), bItmap);
                        // Views may only be changed on the main thread, so setMask is posted back
                        // to it.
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
     * Downloads and decodes a bitmap in the calling thread. It returns null on any IOException,
     * and also when BitmapFactory cannot decode the bytes. The stream is closed and the connection
     * released in every case.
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
        switch (v.getId()) {
            case R.id.llGallery:
                openImagePicker_Custom();
                break;
            case R.id.llSticker:
                removeBorder();
                Intent intent = new Intent(EditActivity.this, StickersActivity.class);
                intent.putExtra("fromWhere", "EditActivity");
                startActivity(intent);
                break;
            case R.id.llText:
                removeBorder();
                Intent intent1 = new Intent(EditActivity.this, TextActivity.class);
                intent1.putExtra("fromWhere", "EditActivity");
                startActivity(intent1);
                break;
            case R.id.bgColor:
                Intent intent2 = new Intent(getApplicationContext(), CaseCategoryActivity.class);
                intent2.putExtra("fromWhere", "EditActivity");
                startActivity(intent2);
                break;
            case R.id.bgImage:
                Intent intent3 = new Intent(getApplicationContext(), BackgroundImageActivity.class);
                intent3.putExtra("fromWhere", "EditActivity");
                startActivity(intent3);
                break;
            case R.id.btnback:
                finish();
                break;
            case R.id.btnSave:
                if (imageSelected) {
                    try {
                        // The login flag defaults to true, so a device that never stored it is
                        // sent to the login screen and nothing is saved.
                        if (prefs.getBoolean(com.galnotra.mobile.cover.photo.helper.Utils.Utils.KEY_USER_LOG_IN_REQUIRE, true)) {
                            startActivity(new Intent(this, LogInActivity.class));
                            return;
                        }
                        removeBorder();
                        // From Android M on, writing storage needs a runtime grant. Without it the
                        // save is deferred to onRequestPermissionsResult, which calls
                        // create_Save_Image once the grant arrives.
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
                Intent onlineShop = new Intent(EditActivity.this, CaseCategoryActivity.class);
                onlineShop.putExtra("fromWhere", "EditActivity");
                startActivity(onlineShop);
                break;
            case R.id.mainFrm:
                removeBorder();
                break;
        }
    }

    public void openImagePicker_Custom() {
        // The picker reports back through this activity's BSImagePicker listeners:
        // onSingleImageSelected, onMultiImageSelected and loadImage for thumbnails.
        BSImagePicker pickerDialog = new BSImagePicker.Builder("com.galnotra.mobile.cover.photo.fileprovider")
                .build();
        pickerDialog.show(getSupportFragmentManager(), "picker");
    }

    /**
     * Starts the save chain on the main thread. First the without-model capture and save run; 3.5
     * s later the with-model capture and save run, and that step schedules the embossed file and
     * the cart rows 2.5 s after it. The progress dialog opened here stays up until
     * processAfterSave dismisses it.
     */
    private void create_Save_Image() {


        showDialog();


        // A zero delay still runs after the current click handling ends. The step hides ivFrm and
        // writes the without-model JPEG, setting path2 and both time stamps.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                removeBorder();
                Bitmap finalEditedBitmapImage = null;
                finalEditedBitmapImage = getMainFrameBitmap_Without_Phone_model();


                saveImage_WITHOUT_PHONE_MODEL(finalEditedBitmapImage);
            }
        }, 0);

        // The 3.5 s gap separates this step from the first. ivFrm is made visible again so the
        // model frame is part of this capture.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ivFrm.setVisibility(View.VISIBLE);
                finalEditedBitmapImage = getMainFrameBitmap();

                saveImage_WITH_PHONE_MODEL(finalEditedBitmapImage);
            }
        }, 3500);


    }


    /**
     * Captures all of mainFrm (picture, stickers and model frame) through its drawing cache, then
     * crops away the transparent margin around the drawn content.
     */
    private Bitmap getMainFrameBitmap() {

        /*
         * Get bitmap of whole area.
         * */
        mainFrm.setDrawingCacheEnabled(true);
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

        // All four margins start at the full dimension and shrink to the smallest distance found
        // for any opaque pixel.
        int top = height;
        int bottom = height;
        int left = width;
        int right = width;

        // left and top take the smallest column and row of an opaque pixel; right and bottom take
        // the smallest width - i and height - j. For example, with width 100 and opaque columns 10
        // to 89, left is 10, right is 100 - 89 = 11, and the crop width is 100 - 10 - 11 = 79.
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
                    // If getPixel throws, the whole scan stops, and the crop uses the margins
                    // found up to that point.
                    break scan;
                }
            }
        }
        Log.d("Trimed bitmap", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);
        final Bitmap trimedBitmap = (Bitmap) Bitmap.createBitmap(bitmap, left, top, width - left - right, height - top - bottom);

        return trimedBitmap;
    }


    /**
     * Makes the print file without the phone model. ivFrm is hidden, the masked layer is captured
     * and trimmed to its opaque area, and the result is mirrored and scaled to the model's print
     * size.
     */
    private Bitmap getMainFrameBitmap_Without_Phone_model() {

        ivFrm.setVisibility(View.GONE);
        /*
         * Get bitmap of whole area.
         * */
        mMaskableFrameLayout1.setDrawingCacheEnabled(true);
        // CropBitmapTransparency returns null when the capture has no opaque pixel.
        Bitmap bitmap = (Bitmap) CropBitmapTransparency(mMaskableFrameLayout1.getDrawingCache());


        Log.d("cover_bitmap", "cover_bitmap start ___________");

        // The model's width and height strings are parsed as floats. getBitmapPrint turns them
        // into pixel sizes at 300 per unit.
        bitmap = getBitmapPrint(bitmap, Float.parseFloat(phoneModel.getWidth()), Float.parseFloat(phoneModel.getHeight()));

        Log.d("cover_bitmap", "cover_bitmap___________"+bitmap);

        return bitmap;

    }


    /**
     * Undoes the embossed coloring: image stickers lose their color filter, and each text sticker
     * gets back the color recorded in textStickersColors. A text sticker without a recorded color
     * stays black.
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
     * Scales bm to exactly newWidth x newHeight and then recycles bm. Callers must not use the
     * passed bitmap after this returns.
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
        bm.recycle();
        return resizedBitmap;
    }


    /**
     * Finds the bounding box of every pixel with non-zero alpha and returns that part. For
     * example, opaque pixels from x 5 to 20 and y 3 to 9 give a 16 x 7 bitmap starting at (5, 3).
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
                // Shifting the ARGB int right by 24 and masking with 255 leaves the alpha byte.
                // For example, 0x80FF0000 gives 128, and a fully transparent pixel gives 0.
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
        // If no pixel was opaque, max stays -1 and min stays at the full size, so this test
        // catches the empty case.
        if((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent


        // crop bitmap to non-transparent area and return:

        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX)
                + 1, (maxY - minY) + 1);
    }

    /**
     * Builds the embossed layer. All stickers and texts are turned black, UpperLay (stickers only,
     * without the picture) is captured and mirrored to print size, then it is placed 400 px from
     * the left on a wider canvas. The caller rotates the result and restores the colors after
     * saving.
     */
    private Bitmap getMainFrameBitmap_Without_Phone_model_EMBOSSED() {

        removeBorder();
        try {
            for (int i = 0; i < stickerviewId.size(); i++) {
                View view = UpperLay.findViewById(stickerviewId.get(i));
                if (view instanceof StickerImageView) {
                    StickerImageView ImageView = (StickerImageView) view;
                    // The filter goes on the sticker's inner image view, which is separate from
                    // the filter clearColorFilterOfStickers removes on the sticker view itself.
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
        Bitmap bitmap = (Bitmap) UpperLay.getDrawingCache();

              Log.d("UpperLay", "UpperLay start ___________");

        // The capture is read from the drawing cache a second time here, and the print size comes
        // from the model's width and height, exactly as for the without-model file.
        bitmap = getBitmapPrint(UpperLay.getDrawingCache(), Float.parseFloat(phoneModel.getWidth()), Float.parseFloat(phoneModel.getHeight()));

              Log.d("UpperLay", "UpperLay _________________"+bitmap);

        // The overlay drawable is resized to exactly the print bitmap's size. Arguments go height
        // first, then width, matching this overload's parameter order.
        Bitmap bitmapImageBlack = getResizedBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.overlay_transparent), bitmap.getHeight(), bitmap.getWidth());
        bitmap = overlay123(bitmap, bitmapImageBlack);
        // Scales to extraWIDTH x extraHEIGHT, which overlay123 has just set to this bitmap's own
        // size, so the size is kept while the input bitmap is recycled.
        bitmap = getResizedBitmap1(bitmap, extraWIDTH, extraHEIGHT);

        return bitmap;
    }

    /**
     * Creates a canvas 400 px wider than bmp2. bmp1 is scaled to bmp2's height with its aspect
     * ratio kept and drawn at x = 400, then bmp2 is drawn at the origin on top. For example, an
     * 840 x 1770 print gives a 1240 x 1770 canvas.
     */
    public Bitmap overlay123(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp2.getWidth() + 400, bmp2.getHeight(), bmp1.getConfig());

        extraWIDTH = bmp2.getWidth() + 400;
        extraHEIGHT = bmp2.getHeight();

        int part = bmp2.getWidth();
        int part2 = bmp1.getWidth();

        int part3 = bmp2.getHeight();
        int part4 = bmp1.getHeight();

        // pro is the height ratio. For example, bmp1 420 x 885 with bmp2 height 1770 gives pro 2,
        // so bmp1 becomes 840 x 1770.
        float pro = ((float) part3 / (float) part4);
        float product = part2 * pro;

        bmp1 = getResizedBitmap(bmp1, part3, (int) product);

        Canvas canvas1 = new Canvas(bmOverlay);
        // bmp1 is drawn first, so bmp2 (drawn at the origin) ends up on top wherever the two
        // overlap.
        canvas1.drawBitmap(bmp1, 400, 0, null);
        canvas1.drawBitmap(bmp2, new Matrix(), null);
        return bmOverlay;
    }

    /**
     * The parameters are height first, then width. Passing them the other way swaps the scale
     * factors.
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
     * Turns a capture into a print bitmap. The image is copied, mirrored horizontally around its
     * center, and then scaled to 300 pixels per unit of the given width and height, ignoring the
     * capture's aspect ratio.
     */
    public Bitmap getBitmapPrint(Bitmap image, Float widthFloat, Float heightFloat) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTargetDensity = 1;


            // Density 0 equals Bitmap.DENSITY_NONE, so the bitmap is not rescaled for screen
            // density when it is drawn.
            image.setDensity(0);

        String hhh = "==>" + image.getWidth() + "==>" + image.getHeight();

        ImageView imageView = new ImageView(this);

        Bitmap bitmap = (Bitmap) Bitmap
                .createBitmap(image, 0, 0, image.getWidth(), image.getHeight());


         hhh = "==>" + bitmap.getWidth() + "==>" + bitmap.getHeight();

        Bitmap dest = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas cs = new Canvas(dest);
        Paint tPaint = new Paint();

        // mirror horizontally for printing
        cs.scale(-1, 1, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        cs.drawBitmap(bitmap, 0f, 0f, tPaint);

        // For example, a width of 2.8 and a height of 5.9 give a print size of 840 x 1770 pixels.
        float px = (float) 300 * widthFloat;//CONVERT WIDTH IN PX
        float py = (float) 300 * heightFloat;//CONVERT HEIGHT IN PX
        // The float arguments select the float overload, which draws into a new canvas, not the
        // int overload that uses Bitmap.createBitmap with a matrix.
        bitmap = getResizedBitmap(dest, px, py);


        return bitmap;
    }

    /**
     * Makes an ARGB_8888 bitmap of the truncated target size and draws the input through a scale
     * matrix. For example, 420 x 885 to 840.7 x 1770 gives scales of about 2.0017 and 2.0 and an
     * 840 x 1770 output.
     */
    public Bitmap getResizedBitmap(Bitmap image, float widthFloat, float heightFloat) {

        Bitmap inputBmp = image;
        int scaleWidth = (int) widthFloat;
        int scaleHeight = (int) heightFloat;

        Bitmap outputBmp = Bitmap.createBitmap(scaleWidth, scaleHeight,
                Bitmap.Config.ARGB_8888);


        // init the scale (resize the image)
        float xScale = widthFloat / inputBmp.getWidth();
        float yScale = heightFloat / inputBmp.getHeight();
        float xTrans = 0.0f;
        float yTrans = 0.0f;


        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(xScale, yScale, xTrans, yTrans);


        Canvas canvas = new Canvas(outputBmp);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(inputBmp, 0, 0, new Paint());
        return outputBmp;
    }

    /**
     * Returns a copy rotated by angle degrees, with filtering on. A 90 degree turn swaps the
     * sides, so 1240 x 1770 becomes 1770 x 1240.
     */
    public Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }


    /**
     * Second save step. It writes the with-model JPEG, named with the first step's stamp plus
     * "_W_M", then schedules the embossed file and the cart rows. Nothing is written when
     * phoneModel is null.
     */
    private void saveImage_WITH_PHONE_MODEL(Bitmap finalBitmap) {

        try {
            isAlreadySave = true;
            // The string resource decides where files go: "application" means the app's private
            // files directory, and any other value means the external storage root.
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
            if (phoneModel != null) {
                final String productId = String.valueOf(phoneModel.getModel_code());
                // The name is modelName-modelCode-userId-<dd-MM-yyyy>_stamp_W_M with all spaces
                // removed. For example, model "Note 8" with code 12 and user "7" gives
                // "Note8-12-7-<date>_<stamp>_W_M.jpeg".
                String mFileName = modelName + "-" + productId + "-" + getPreferences().getString("id", "") + "-" + new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "_" + timeInMilliSeconds_W_M + "_W_M";
                mFileName = mFileName.replaceAll(" ", "");

                String mImageName = mFileName + ".jpeg";
                File file1 = new File(file, mImageName);

                file1.renameTo(file1);


                String uri = "file://" + myDir.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + mImageName;
                _url = myDir.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + mImageName;
                path = file1.getPath();

                path1 = path;
                // The path is also stored in preferences under the key WebviewActivity defines,
                // committed synchronously.
                edit.putString(WebviewActivity.path111, path1);
                edit.commit();

                try {
                    FileOutputStream out = new FileOutputStream(file1);
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    // The broadcast asks the media scanner to index the new file so it shows in
                    // gallery apps.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(uri)));

                    Handler handler = new Handler();
                    // Runs 2.5 s later on the main thread. It captures, rotates and saves the
                    // embossed PNG, which sets path3, then adds the cart rows.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A new stamp is taken, so the embossed file name and the cart unique
                            // id differ from the stamp in the two JPEG names.
                            timeInMilliSeconds = String.valueOf(System.currentTimeMillis());
                            Bitmap finalBitmap11 = getMainFrameBitmap_Without_Phone_model_EMBOSSED();
                            Bitmap finalBitmap = RotateBitmap(finalBitmap11, 90f);
                            saveImage_WITHOUT_PHONE_MODEL_EMBOSSED(finalBitmap);

                            boolean flag_add_to_list = false;
                            try {

                                // Skips the CartProduct row when a stored product already has this
                                // with-model path as its thumbnail.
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
                                // The row keeps all three file paths, the variation, the original
                                // picture path and the sticker and font JSON for the order.
                                CartProduct _cp = new CartProduct();
                                _cp.set_product_name(productId);
                                _cp.set_thumb(path1);

                                _cp.setUniqueId(timeInMilliSeconds);
                                _cp.set_thumb_without_model(path2);
                                _cp.set_thumb_without_model_embossed(path3);

                                _cp.setVariationID(phoneModel.getVariationID());
                                _cp.setOriginalImage(originalImage);
                                _cp.setStickerJSON(stickerJSON);
                                _cp.setFontJSON(fontJSON);
                                if (onSale) {
                                    _cp.setOnSale("true");
                                } else {
                                    _cp.setOnSale("false");
                                }


                                databaseHandler2.addProduct(_cp);
                            }
                            // processAfterSave runs only when all three paths are non-empty.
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
     * First save step. It takes the shared time stamp, writes the without-model JPEG with the
     * suffix "_WI_M", stores path2 and refreshes the cart badge.
     */
    private void saveImage_WITHOUT_PHONE_MODEL(Bitmap finalBitmap) {
        try {
            timeInMilliSeconds = String.valueOf(System.currentTimeMillis());
            // Copied so that the with-model step, 3.5 s later, names its file with this same stamp
            // even though timeInMilliSeconds is retaken afterwards.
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
            if (phoneModel != null) {
                String mFileName = modelName + "-" + String.valueOf(phoneModel.getModel_code()) + "-" + getPreferences().getString("id", "") + "-" + new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "_" + timeInMilliSeconds + "_WI_M";
                mFileName = mFileName.replaceAll(" ", "");

                String mImageName = mFileName + ".jpeg";
                File file1 = new File(file, mImageName);
                file1.renameTo(file1);
                String uri = "file://" + myDir.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + mImageName;
                _url = myDir.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + mImageName;
                Log.d("cache uri=", uri);
                path = file1.getPath();

                path2 = path;
                edit.putString(WebviewActivity.path222, path2);
                edit.commit();

                try {
                    FileOutputStream out = new FileOutputStream(file1);
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(uri)));
                    // Updates the cart badge right after the first file is written, before any
                    // cart row is added.
                    refreshCart();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * Writes the embossed layer with the suffix "_EM". PNG is used because, unlike JPEG, it keeps
     * the transparent areas around the black shapes.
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
            if (phoneModel != null) {
                String mFileName = modelName + "-" + String.valueOf(phoneModel.getModel_code()) + "-" + getPreferences().getString("id", "") + "-" + new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "_" + timeInMilliSeconds + "_EM";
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

                // The black coloring is removed only after the PNG is written; until then the
                // on-screen stickers stay black.
                clearColorFilterOfStickers();
            }

        } catch (Exception e) {

        }

    }


    /**
     * Loads a sticker image with Glide and adds it centered on UpperLay with a random positive id,
     * recorded in both stickerviewId and stickerJSON. The progress dialog opened first is closed
     * on success, on failure and when url is null.
     */
    public void loadNewSticker(String url) {
        showDialog();
        if (url != null) {
            try {

                final String finalUrl1 = url;
                GlideApp
                        .with(this)
                        .asBitmap()
                        .load(finalUrl1)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (resource != null) {

                                    try {
                                        // The field sticker now points to the new sticker, the
                                        // same as after tapping an image sticker in
                                        // onStickerClick.
                                        sticker = new StickerImageView(EditActivity.this, EditActivity.this);
                                        sticker.setImageBitmap(resource);
                                        Random generator = new Random();
                                        view_id = generator.nextInt();
                                        if (view_id < 0) {
                                            view_id = view_id - view_id * 2;
                                        }

                                        sticker.setId(view_id);
                                        stickerviewId.add(view_id);
                                        // The URL is the key, so a sticker loaded twice from the
                                        // same URL keeps only the newer view id.
                                        stickerJSON.put(finalUrl1, view_id);

                                        sticker.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                ((StickerImageView) view).setControlItemsHidden(false);
                                            }
                                        });


                                        if (addPhotoView != null) {
                                            addPhotoView.setVisibility(View.GONE);
                                        }
                                        // The view has to be in the layout before the cast below,
                                        // because addView creates its RelativeLayout params.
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
     * Hides the handles of every tracked sticker. It looks each id up in mainFrm and in UpperLay,
     * and ids whose view is gone are skipped.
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
     * System picker for an image from external media. The result comes back to onActivityResult
     * under RE_GALLERY.
     */
    private void openGallery() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto, RE_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RE_GALLERY:
                    mCurrentPhotoPath = com.galnotra.mobile.cover.photo.helper.Utils.Utils.getRealPathFromUri(this, data.getData());
                    try {

                        if (mCurrentPhotoPath != null) {
                            ISize sizeFromImage = new SizeFromImage(mCurrentPhotoPath);
                            int imgwidth = sizeFromImage.width();
                            int imgheight = sizeFromImage.height();

                            if (imgwidth > 550 && imgheight > 650) {

                                // A leading "file:/" is removed, so a path given as a file URI
                                // string can be opened as a plain path.
                                SetImageView(mCurrentPhotoPath.replace("file:/", ""));
                            } else {
                                Toast.makeText(this, "Please select high resolution image", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception o) {

                    }
                    break;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    void SetImageView(String URL) {
        showDialog();
        imageSelected = true;
        originalImage = URL;
        dismissDialog();
        immm.setImage(ImageSource.uri(Uri.fromFile(new File(URL))));
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    create_Save_Image();
                } else {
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
     * Each call creates a new ProgressDialog in the same field, so dismissDialog can only close
     * the most recent one.
     */
    public void showDialog() {
        ProgressDialogProcess = new ProgressDialog(this);
        ProgressDialogProcess.setCancelable(false);
        ProgressDialogProcess.setMessage("Processing image...");
        ProgressDialogProcess.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        ProgressDialogProcess.show();
    }

    /**
     * Closes the latest progress dialog only when it exists and is still showing.
     */
    public void dismissDialog() {
        if (ProgressDialogProcess != null && ProgressDialogProcess.isShowing()) {
            ProgressDialogProcess.dismiss();
        }
    }

    /**
     * Starts a download on the shared thread pool, so several downloads can run at once. The
     * dialog opened here is closed in onPostExecute.
     */
    public void processDownloadBackground(String URL, String WHICH_COMPART) {
        showDialog();
        new DownloadFile(URL, WHICH_COMPART).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Downloads a picture into "Backgrounds/" or "OnlineShop/" on external storage, choosing by
     * WHICH_COMPART, and applies it as the cover picture when done. Its result is "done" or
     * "failed".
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
                URLConnection conexion = url.openConnection();
                conexion.connect();
                // The content length is used only for the logged percentage.
                int lenghtOfFile = conexion.getContentLength();
                // url.openStream opens a second connection for the bytes; the first connection
                // only supplied the length.
                input = new BufferedInputStream(url.openStream(), 8192);
                // Only the exact value "Background" goes to the Backgrounds folder; any other
                // value goes to OnlineShop. Both names carry the current time in milliseconds.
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
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // For example, 512 bytes read of 2048 gives (512 * 100) / 2048 = 25.
                    int progress = (int) (total * 100 / lenghtOfFile);
                    Log.d(TAG, "Progress: " + progress);
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                return "done";

            } catch (Exception e) {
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
     * Shows a downloaded picture when it is wider than 550 and taller than 650 pixels. Smaller
     * images, or files whose size cannot be read, get a toast instead.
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


    @Override
    public void onSingleImageSelected(Uri uri, String tag, String whichButton) {

        if (whichButton.equals("GALLERY")) {
            String imagePath = com.galnotra.mobile.cover.photo.helper.Utils.Utils.getRealPathFromUri(this, uri);
            if (imagePath != null) {

                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds reads only the header, so the size check does not load the
                // whole image into memory.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);
                int imgwidth = options.outWidth;
                int imgheight = options.outHeight;
                String imageType = options.outMimeType;


                // This path accepts widths above 450, lower than the 550 used for the gallery
                // result and downloads. For example, 500 x 700 passes here but fails there.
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
                    // uri.getPath is used as a file path without resolving it first, so only
                    // file-type URIs point to a real file here.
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

    @Override
    protected void onResume() {
        super.onResume();
        refreshCart();
    }

    /**
     * Last step of the save chain. It closes the save dialog, builds a CategoryList from the model
     * and the saved files, stores it as Gson JSON inside a Cart row, and then either opens the
     * cart screen or shows the cart with a toast.
     */
    public void processAfterSave(String appthumb, String uniqueId, String thumb_without_model, String thumb_without_model_embossed, boolean isOnSale) {
        dismissDialog();
        databaseHelper = new DatabaseHelper(this);
        toast = new CustomToast(this);

        prefs.getString(WebviewActivity.path111, "");
        categoryList = new CategoryList();
        categoryList.appthumbnail = appthumb;
        categoryList.thumb_without_model = thumb_without_model;
        categoryList.thumb_without_model_embossed = thumb_without_model_embossed;
        categoryList.uniqueId = uniqueId;
        // The product id is the model code parsed as an int; the same id is stored on the cart row
        // as text.
        categoryList.id = Integer.parseInt(phoneModel.getModel_code());
        categoryList.averageRating = "";
        categoryList.name = "" + modelName;
        categoryList.images = new ArrayList<>();
        categoryList.priceHtml = phoneModel.getPrice();
        categoryList.price = phoneModel.getPrice();
        categoryList.type = "grouped";
        if (isOnSale) {
            categoryList.onSale = onSale;
        } else {
            categoryList.onSale = onSale;
        }


        categoryList.stockQuantity = phoneModel.getAvailable_stock();

        categoryList.manageStock = true;
        categoryList.inStock = true;
        categoryList.description = phoneModel.getDescription();
        categoryList.shortDescription = phoneModel.getDummy_price();

        // The cover type becomes the variation name of the product's option, and is also stored
        // separately on the cart row.
        categoryList.getNewOptionInstance().variationName = phoneModel.getCoverType();

        try {
            Cart cart = new Cart();
            cart.setQuantity(1);
            // No variation attributes are stored; the variation is identified only by the model's
            // variation id.
            cart.setVariation("{}");
            cart.setProduct(new Gson().toJson(categoryList));
            cart.setVariationid(phoneModel.getVariationID());
            cart.setProductid(categoryList.id + "");
            cart.setBuyNow(0);
            cart.setManageStock(categoryList.manageStock);
            cart.setStockQuantity(categoryList.stockQuantity);
            cart.setUniqueId(categoryList.uniqueId);

            cart.setOptionCoverType(phoneModel.getCoverType());


            if (categoryList.onSale) {
                cart.setOnSale("true");
            } else {
                cart.setOnSale("false");
            }

            databaseHelper.addToCart(cart);
            toast = new CustomToast(this);

            // When a cart row for this model code is found, the cart screen opens with buynow 0;
            // otherwise the cart is shown with a toast.
            if (databaseHelper.getProductFromCartById(String.valueOf(phoneModel.getModel_code())) != null) {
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
     * Sets the badge to the number of rows getFromCart(0) returns, or to "0". The badge is made
     * visible in both cases, and any failure leaves it unchanged.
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
     * Builds a dynamic link for the product's permalink, shortens it, and opens a share chooser
     * with the short link. If shortening fails, the plain permalink is shared instead. The
     * progress indicator is dismissed in every branch.
     */
    public void executeDeepLink(final CategoryList context, final PhoneModel product_context) {
        if (!"example.page.link".isEmpty()) {
            java.lang.String descritption = "";
            // The social description uses at most the first 300 characters. For example, a
            // 450-character description is cut to 300, and an empty or null one gives "".
            if (context.shortDescription != null && context.shortDescription.length() > 0) {
                if (context.shortDescription.length() >= 300) {
                    descritption = context.shortDescription.substring(0, 300);
                } else {
                    descritption = context.shortDescription.substring(0, context.shortDescription.length());
                }
            }
            final String finalDescritption = descritption;
            // The long link is the permalink with "#" and the product id appended, and it is also
            // stored on the model as its dynamic link URL.
            Uri dynamicLinkUri = FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(Uri.parse(context.permalink + "#" + context.id)).setDynamicLinkDomain("example.page.link").setAndroidParameters(new DynamicLink.AndroidParameters.Builder().setMinimumVersion(1).build()).setIosParameters(new DynamicLink.IosParameters.Builder("com.galnotra.mobile.cover.photo").setAppStoreId("1234567890").setMinimumVersion("1.0").build()).setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder().setTitle(context.name).setDescription(finalDescritption).build()).buildDynamicLink().getUri();

            product_context.setDynamicLinkUrl(dynamicLinkUri.toString());

            // Passing this activity makes the completion callback arrive on the main thread and
            // only while the activity is started.
            FirebaseDynamicLinks.getInstance().createDynamicLink().setLongLink(dynamicLinkUri).buildShortDynamicLink().addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                @Override
                public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                    dismissProgress();

                    try {

                        // getResult throws when the shortening task failed, which sends control to
                        // the catch and its permalink fallback.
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

    @Override
    public void onBackPressed() {
        if (imageSelected) {
            confirmExit();
        } else {
            finish();
        }
    }

    /**
     * CLOSE clears imageSelected and calls onBackPressed again, which now finishes the screen. NO
     * only closes the dialog. The shared builder is reconfigured on every call.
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
        builder.create().show();
    }

    /**
     * Callback contract implemented by _addtext: one method adds a text sticker with its color and
     * font position, the other opens the color dialog.
     */
    public interface AddText {
        void setTextview(String text, int color, String path, int fontposition, String path1, int set);

        void selectcolor(String selectedColor, String fontColor);

    }

    public void playAnimation(boolean isPlay) {
    }

}
