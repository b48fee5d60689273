/*
 * An editing screen that shows the user's photo inside a masked product shape, lets the user add
 * image and text stickers, and turns the finished design into a cart entry. onCreate reads a
 * Plates object and its price from the intent, loads the model frame image with Glide and
 * downloads the mask on a background thread. Saving runs as a timed chain. create_Save_Image first
 * writes an unframed, mirrored and scaled JPEG. After 3.5 s it writes the framed JPEG, and 2.5 s
 * later a rotated emboss PNG, and processAfterSave then builds the cart item from the three paths.
 * Sticker ids in stickerviewId and the text colours in textStickersColors are shared state that
 * removeBorder, the emboss capture and clearColorFilterOfStickers all walk.
 */
package com.galnotra.mobile.cover.photo.products.Plates;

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
 * The activity is itself the listener for each callback it needs. The sticker views are built with
 * this as their StickerClickListner, PostApi reports back to it through onResponse, and the image
 * picker delivers selections to onSingleImageSelected and thumbnails to loadImage.
 */
public class EditActivityPlates extends BaseActivity implements View.OnClickListener, StickerClickListner, BSImagePicker.OnSingleImageSelectedListener, BSImagePicker.OnMultiImageSelectedListener, BSImagePicker.ImageLoaderDelegate, OnResponseListner {

    /**
     * Maps a position to an "attribute->value" string. getCartVariationProduct and
     * getDefaultVariationId read it with keys 0 to size-1. Keys {0, 2}, for example, are read as 0
     * and 1, so key 1 yields null and key 2 is never reached. Being static, it is shared by every
     * instance of this screen.
     */
    public static HashMap<Integer, String> combination = new HashMap<>();
    /**
     * Set to the newest instance at the start of onCreate. Nothing in this class clears it, so it
     * keeps pointing at the last created screen after that screen finishes.
     */
    public static EditActivityPlates referenceEditActivityPlates;
    /**
     * RE_CAMERA and RE_GALLERY hold the same values as the literal request codes 1 and 2 used by
     * opencamera, openGallery and onActivityResult. Change the constants and the literals
     * together.
     */
    private static final int RE_CAMERA = 1;
    private static final int RE_GALLERY = 2;
    /**
     * Used by the save button's storage permission request and by the follow-up read-permission
     * request. onRequestPermissionsResult resumes create_Save_Image when either is granted.
     */
    private static final int MY_REQUEST_CODE = 5;
    /**
     * Matches the literal 4 that checkAndRequestPermissions passes to
     * ActivityCompat.requestPermissions. Its result is the one that opens the camera.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 4;
    private static final String TAG = "EditActivityPlates";
    /**
     * Equals the literal case 20 in onActivityResult, where a "ToHome" extra closes the screen.
     */
    private static final int FINAL_SAVE = 20;
    /**
     * Overwritten by each of the three save methods. After the full save chain it holds the path
     * of the emboss PNG, which is written last.
     */
    public static String _url;
    /**
     * Assigned in the 3500 ms step of create_Save_Image to the trimmed capture of the whole frame,
     * including the model image.
     */
    public static Bitmap finalEditedBitmapImage;
    Plates PlatesModel;
    RelativeLayout UpperLay;
    Bitmap bmp;
    RelativeLayout btnHelp;
    RelativeLayout btnSave, btnShare;
    ImageView btnback;
    AlertDialog.Builder builder;
    LinearLayout bgColor, bgImage;
    Activity activity;
    int counter;
    LottieAnimationView animationView;
    TextView importanceText;
    String modelName;
    /**
     * path comes from the "pic" extra. path1 is the framed JPEG, path2 the unframed JPEG and path3
     * the emboss PNG. The last save step passes the three to processAfterSave only when none is
     * empty.
     */
    String path, path1, path2, path3;
    /**
     * Recorded by SetImageView and copied into the DatabaseHandler2 cart row.
     * SetImageViewFromOnlineShop does not update it, so a photo taken from the online shop keeps
     * the previous value.
     */
    String originalImage;
    RelativeLayout mainFrm;
    public SubsamplingScaleImageView immm;
    ImageView ivFrm, ivFrmBottom;
    int SmallDeviceHeight = 700;
    int SmallDeviceWidth = 600;
    LinearLayout llGallery, llSticker, llText;
    /**
     * Gates the save button and decides whether back asks for confirmation. SetImageView and
     * SetImageViewFromOnlineShop set it, and confirmExit clears it.
     */
    boolean imageSelected = false;
    /**
     * Holds the id of every sticker added through setTextview or loadNewSticker. removeBorder, the
     * emboss capture and clearColorFilterOfStickers find the views again through findViewById with
     * these ids.
     */
    ArrayList<Integer> stickerviewId = new ArrayList<>();
    /**
     * Holds the colour each text sticker had when it was created. clearColorFilterOfStickers uses
     * it to put the colours back after the emboss capture has overwritten them.
     */
    HashMap<Integer, Integer> textStickersColors = new HashMap<>();
    int index = 0;
    public String fromWhere = "CoverStyleActivityPlates";
    LinearLayout onlineShop;
    private DatabaseHelper databaseHelper;
    Animation zoomTextAnim;
    RelativeLayout modelLoaderView;
    RelativeLayout modelParentView;
    RelativeLayout addPhotoView;
    /**
     * Written by overlay123 and read immediately afterwards by
     * getMainFrameBitmap_Without_Phone_model_EMBOSSED as the final size of the emboss bitmap.
     */
    int extraWIDTH = 0;
    int extraHEIGHT = 0;
    public MaskableFrameLayout mMaskableFrameLayout, mMaskableFrameLayout1,
            mMaskableFrameLayout11;
    SharedPreferences preferences;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    /**
     * saveImage_WITHOUT_PHONE_MODEL sets both to the same millisecond value, so the unframed and
     * framed files share a timestamp. The 2500 ms step then sets timeInMilliSeconds to a new value
     * for the emboss file and the cart unique id.
     */
    String timeInMilliSeconds, timeInMilliSeconds_W_M;
    private StickerImageView sticker;
    private int view_id, text_id, stickerId;
    private Bundle bundle;
    private Uri mPhotoUri;
    private String mCurrentPhotoPath;
    DatabaseHandler2 databaseHandler2;
    public boolean onSale;
    private boolean isAlreadySave;
    /**
     * Built in processAfterSave. saveImage_WITHOUT_PHONE_MODEL, getCartVariationProduct and the
     * two price helpers read it, and it stays null until processAfterSave has run once.
     */
    private CategoryList categoryList;
    private List<Variation> variationList = new ArrayList<>();
    private int defaultVariationId;
    private String customerId;
    public TextViewRegular tvToolCart;
    private CustomToast toast;
    private boolean isDialogOpen = false;
    /**
     * Set by DownloadFile before the download writes any bytes and reset to null if the download
     * throws. onPostExecute uses the null to decide whether to show "Try again".
     */
    String backgroundImagePath = null;

    boolean userLOggedIn = false;

    /**
     * Callbacks that add a text sticker. setTextview places a new StickerTextView in the centre of
     * UpperLay and registers its id and colour.
     */
    public AddText _addtext = new AddText() {

        public void setTextview(String text, int color, String fontName, int fontPosition, String extraText, int extraValue) {
            if (EditActivityPlates.this.addPhotoView != null) {
                EditActivityPlates.this.addPhotoView.setVisibility(View.GONE);
            }
            // The text sticker goes into UpperLay, the same layer that the emboss capture draws,
            // so text appears in the emboss image.
            StickerTextView textSticker = new StickerTextView(EditActivityPlates.this, EditActivityPlates.this);
            textSticker.setText(text);
            EditActivityPlates.this.UpperLay.addView(textSticker);
            // The RelativeLayout.LayoutParams cast works only after addView has given the child
            // its params, which is why the centring rule is added after the view is attached. Any
            // failure here leaves the sticker at its default position.
            try {
                ((RelativeLayout.LayoutParams) textSticker.getLayoutParams()).addRule(13);
            } catch (Exception e) {
            }
            textSticker.setColor(color);
            textSticker.setFont_By_position(fontPosition);
            // Ids are random and folded to non-negative values. A negative draw of -7 becomes -7 -
            // (-14) = 7.
            Random localRandom = new Random();
            EditActivityPlates.this.text_id = localRandom.nextInt();
            if (EditActivityPlates.this.text_id < 0) {
                EditActivityPlates.this.text_id = EditActivityPlates.this.text_id - (EditActivityPlates.this.text_id * 2);
            }
            textSticker.setId(EditActivityPlates.this.text_id);
            // The colour is stored only the first time an id is seen. A later colour change
            // therefore does not replace the value that clearColorFilterOfStickers restores.
            EditActivityPlates.this.stickerviewId.add(Integer.valueOf(EditActivityPlates.this.text_id));
            if (!EditActivityPlates.this.textStickersColors.containsKey(EditActivityPlates.this.text_id)) {
                EditActivityPlates.this.textStickersColors.put(EditActivityPlates.this.text_id, color);
            }
        }

        public void selectcolor(String title, String value) {
            new AmbilWarnaDialog(EditActivityPlates.this, -12285748, new AmbilWarnaDialog.OnAmbilWarnaListener() {

                public void onCancel(AmbilWarnaDialog dialog) {
                }

                public void onOk(AmbilWarnaDialog dialog, int color) {
                }
            }).show();
        }
    };
    private Customer customer = new Customer();

    public interface AddText {
        void selectcolor(String title, String value);

        void setTextview(String text, int color, String fontName, int fontPosition, String extraText, int extraValue);
    }

    /**
     * Scales bm to exactly newWidth by newHeight, with the width argument first. 100x50 to 200x200
     * uses factors 2 and 4. The source bitmap is recycled, so callers must not use bm afterwards.
     */
    public Bitmap getResizedBitmap1(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / ((float) width);
        float scaleHeight = ((float) newHeight) / ((float) height);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        bm.recycle();
        return resizedBitmap;
    }

    /**
     * Undoes the recolouring done by getMainFrameBitmap_Without_Phone_model_EMBOSSED. The first
     * pass clears the image stickers' colour filters. The second pass resets each text sticker to
     * its colour in textStickersColors, and a text sticker with no stored colour keeps its current
     * one.
     */
    public void clearColorFilterOfStickers() {
        int j;
        try {
            for (int i = 0; i < this.stickerviewId.size(); i++) {
                View view = this.UpperLay.findViewById(this.stickerviewId.get(i));
                if (view instanceof StickerImageView) {
                    ((StickerImageView) view).clearColorFilter();
                }
            }
        } catch (Exception e) {
        }
        try {
            for (j = 0; j < this.stickerviewId.size(); j++) {
                View view2 = this.UpperLay.findViewById(this.stickerviewId.get(j));
                if (view2 instanceof StickerTextView) {
                    StickerTextView v = (StickerTextView) view2;
                    // The colour is looked up by the sticker's id. Each of the two loops has its
                    // own catch, so a failure in image stickers does not stop text colours from
                    // being restored.
                    if (this.textStickersColors != null && this.textStickersColors.size() > 0 && this.textStickersColors.containsKey(this.stickerviewId.get(j))) {
                        v.setColor(this.textStickersColors.get(this.stickerviewId.get(j)).intValue());
                    }
                }
            }
        } catch (Exception e2) {
        }
    }

    /**
     * Returns the smallest sub-bitmap that holds every pixel with non-zero alpha. On a 10x10
     * bitmap with opaque pixels only at column 2 row 3 and column 6 row 7, the crop starts at (2,
     * 3) and is 5 by 5. A bitmap with no opaque pixel returns null.
     */
    public Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minAlphaX = sourceBitmap.getWidth();
        int minAlphaY = sourceBitmap.getHeight();
        int maxAlphaX = -1;
        int maxAlphaY = -1;

        // The outer variable alphaX walks rows (y) and the inner alphaY walks columns (x). The min
        // and max comparisons pair them accordingly: alphaY feeds the X bounds and alphaX feeds
        // the Y bounds.
        for (int alphaX = 0; alphaX < sourceBitmap.getHeight(); alphaX++) {
            for (int alphaY = 0; alphaY < sourceBitmap.getWidth(); alphaY++) {
                int alpha = (sourceBitmap.getPixel(alphaY, alphaX) >> 24) & 255;
                if (alpha > 0) {
                    if (alphaY < minAlphaX) {
                        minAlphaX = alphaY;
                    }
                    if (alphaY > maxAlphaX) {
                        maxAlphaX = alphaY;
                    }
                    if (alphaX < minAlphaY) {
                        minAlphaY = alphaX;
                    }
                    if (alphaX > maxAlphaY) {
                        maxAlphaY = alphaX;
                    }
                }
            }
        }
        // The max values start at -1 and the min values at the full size. They cross only when at
        // least one opaque pixel was seen, which is what this test checks.
        if (maxAlphaX >= minAlphaX && maxAlphaY >= minAlphaY) {
            return Bitmap.createBitmap(sourceBitmap, minAlphaX, minAlphaY, (maxAlphaX - minAlphaX) + 1, (maxAlphaY - minAlphaY) + 1);
        }
        return null;
    }

    /**
     * removeBorder first hides the controls of every sticker. Only the tapped sticker then shows
     * its controls, so at most one sticker shows its frame. sticker keeps the last tapped image
     * sticker and is cleared when a text sticker is tapped.
     */
    public void onStickerClick(View stickerView, int touchx) {
        removeBorder();
        if (stickerView instanceof StickerImageView) {
            StickerImageView paramVStickerImageView = (StickerImageView) stickerView;
            paramVStickerImageView.setControlItemsHidden(false);
            this.sticker = paramVStickerImageView;
        }
        if (stickerView instanceof StickerTextView) {
            StickerTextView picText = (StickerTextView) stickerView;
            picText.setControlItemsHidden(false);
            this.sticker = null;
        }
    }

    /**
     * Setup runs in order: bind views and theme, read the Plates object and price from the intent,
     * size the model container after layout, read the photo path, wire the buttons, then load the
     * frame image and the mask. The calls to PlatesModel.getN_modal_image at the end expect the
     * intent to have supplied a Plates object.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        referenceEditActivityPlates = this;
        databaseHandler2 = new DatabaseHandler2(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.activity_edit_plates);
        ButterKnife.bind(this);
        setToolbarTheme();
        this.builder = new AlertDialog.Builder(this);
        this.textStickersColors.clear();
        refreshCart();
        this.mMaskableFrameLayout = (MaskableFrameLayout) findViewById(R.id.frm_mask_animated);
        this.mMaskableFrameLayout1 = (MaskableFrameLayout) findViewById(R.id.frm_mask_animated1);
        // The header colour comes from preferences with Constant.HEAD_COLOR as the default. A
        // string that Color.parseColor rejects leaves the layout's own background.
        try {
            ((LinearLayout) findViewById(R.id.footer1)).setBackgroundColor(Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR)));
        } catch (Exception e) {
        }
        try {
            ((RelativeLayout) findViewById(R.id.al)).setBackgroundColor(Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR)));
        } catch (Exception e2) {
        }
        // tvToolCart is bound only at this point, so the refreshCart call after it is the one that
        // can update the cart badge.
        this.tvToolCart = (TextViewRegular) findViewById(R.id.tvToolCart);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.edit = this.prefs.edit();
        refreshCart();
        this.mainFrm = (RelativeLayout) findViewById(R.id.mainFrm);
        this.UpperLay = (RelativeLayout) findViewById(R.id.UpperLay);
        // A missing connection only shows a Snackbar. Setup continues, and the frame and mask
        // loads that follow may then fail.
        if (!Utils.isInternetConnected(this)) {
            try {
                Snackbar.make(this.mainFrm, "Please check internet connection!", Snackbar.LENGTH_SHORT).show();
            } catch (Exception e3) {
            }
        }
        this.btnHelp = (RelativeLayout) findViewById(R.id.btnHelp);
        this.btnHelp.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            }
        });
        this.btnShare = (RelativeLayout) findViewById(R.id.btnShare);
        // Shows the progress indicator before the asynchronous link build. executeDeepLink's
        // completion callback dismisses it. Constant.CATEGORYDETAIL is passed as the product whose
        // permalink, id and name form the shared link.
        this.btnShare.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    EditActivityPlates.this.showProgress("");
                    EditActivityPlates.this.executeDeepLink(Constant.CATEGORYDETAIL, EditActivityPlates.this.PlatesModel);
                } catch (Exception e) {
                }
            }
        });
        this.onlineShop = (LinearLayout) findViewById(R.id.onlineShop);
        this.onlineShop.setOnClickListener(this);
        this.zoomTextAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_text);
        playAnimation(false);
        dismissProgress();
        this.modelLoaderView = (RelativeLayout) findViewById(R.id.modelLoaderView);
        this.modelParentView = (RelativeLayout) findViewById(R.id.modelParentView);
        this.addPhotoView = (RelativeLayout) findViewById(R.id.addPhotoView);
        // The add-photo prompt starts hidden but stays clickable. Adding a text sticker, an image
        // sticker or a background hides it again.
        this.addPhotoView.setVisibility(View.GONE);
        this.addPhotoView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                EditActivityPlates.this.openImagePicker_Custom();
            }
        });
        this.importanceText = (TextView) findViewById(R.id.importanceText);
        // Both branches below read the same extras and set the same prices. They differ only in
        // how the SDK level and the HTML flag are written. A missing "fromWhere" extra throws on
        // equals, and the catch skips all of this parsing.
        try {
            this.fromWhere = getIntent().getStringExtra("fromWhere");
            if (this.fromWhere.equals("ProductDetailActivity")) {
                PlatesModel = (Plates) getIntent().getSerializableExtra("PlatesObject");
                if (PlatesModel != null) {
                    // The parsed heights and widths are discarded. A non-numeric value still
                    // throws, and the outer catch then skips the model name and price setup below.
                    Double.parseDouble(PlatesModel.getHeight());
                    Double.parseDouble(PlatesModel.getWidth());
                    ISize size1 = new SizeFromDisplay(getWindowManager().getDefaultDisplay());
                    size1.width();
                    size1.height();
                    this.modelName = getIntent().getStringExtra("modelName");
                    // Only the cover type "Emboss" gets the emboss text and price. The price
                    // becomes the emboss price, or the emboss sale price when the intent's onSale
                    // flag is true.
                    if (PlatesModel.getCoverType().equals("Emboss")) {
                        final String htmlText = "<a><font color='black'>" + getString(R.string.about_picture_clearity) + "." + "</font> <font color='#2772ef'>Stickers & Text will be printed as EMBOSS.</font> </a>";
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                importanceText.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                importanceText.setText(getString(R.string.about_picture_clearity) + "." + " Stickers & Text will be printed as EMBOSS.");
                            }
                        } catch (Exception e4) {
                            importanceText.setText(getString(R.string.about_picture_clearity) + "." + " Stickers & Text will be printed as EMBOSS.");
                        }
                        PlatesModel.setPrice(PlatesModel.getEmbossed_price());
                        this.onSale = getIntent().getBooleanExtra("onSale", false);
                        if (this.onSale) {
                            PlatesModel.setPrice(PlatesModel.getSale_price_emboss());
                        }
                    } else {
                        final String htmlText2 = "<a></font> <font color='black'>" + getString(R.string.about_picture_clearity_phone) + "</font> </a>";
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                importanceText.setText(Html.fromHtml(htmlText2, Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                importanceText.setText(getString(R.string.about_picture_clearity_phone));
                            }
                        } catch (Exception e5) {
                            importanceText.setText(getString(R.string.about_picture_clearity_phone));
                        }
                        // Other cover types keep their listed price. When the intent's onSale flag
                        // is true, the simple sale price replaces it.
                        PlatesModel.setPrice(PlatesModel.getPrice());
                        this.onSale = getIntent().getBooleanExtra("onSale", false);
                        if (this.onSale) {
                            PlatesModel.setPrice(PlatesModel.getSale_price());
                        }
                    }
                }
            } else {
                PlatesModel = (Plates) getIntent().getSerializableExtra("PlatesObject");
                if (PlatesModel != null) {
                    Double.parseDouble(PlatesModel.getHeight());
                    Double.parseDouble(PlatesModel.getWidth());
                    ISize size2 = new SizeFromDisplay(getWindowManager().getDefaultDisplay());
                    size2.width();
                    size2.height();
                    this.modelName = getIntent().getStringExtra("modelName");
                    if (PlatesModel.getCoverType().equals("Emboss")) {
                        final String htmlText3 = "<a><font color='black'>" + getString(R.string.about_picture_clearity) + "." + "</font> <font color='#2772ef'>Stickers & Text will be printed as EMBOSS.</font> </a>";
                        try {
                            if (Build.VERSION.SDK_INT >= 24) {
                                importanceText.setText(Html.fromHtml(htmlText3, 63));
                            } else {
                                importanceText.setText(getString(R.string.about_picture_clearity) + "." + " Stickers & Text will be printed as EMBOSS.");
                            }
                        } catch (Exception e6) {
                            importanceText.setText(getString(R.string.about_picture_clearity) + "." + " Stickers & Text will be printed as EMBOSS.");
                        }
                        PlatesModel.setPrice(PlatesModel.getEmbossed_price());
                        this.onSale = getIntent().getBooleanExtra("onSale", false);
                        if (this.onSale) {
                            PlatesModel.setPrice(PlatesModel.getSale_price_emboss());
                        }
                    } else {
                        final String htmlText4 = "<a></font> <font color='black'>" + getString(R.string.about_picture_clearity_phone) + "</font> </a>";
                        try {
                            if (Build.VERSION.SDK_INT >= 24) {
                                importanceText.setText(Html.fromHtml(htmlText4, 63));
                            } else {
                                importanceText.setText(getString(R.string.about_picture_clearity_phone));
                            }
                        } catch (Exception e7) {
                            importanceText.setText(getString(R.string.about_picture_clearity_phone));
                        }
                        PlatesModel.setPrice(PlatesModel.getPrice());
                        this.onSale = getIntent().getBooleanExtra("onSale", false);
                        if (this.onSale) {
                            PlatesModel.setPrice(PlatesModel.getSale_price());
                        }
                    }
                }
            }
        } catch (Exception e8) {
        }
        try {
            // The listener waits for the first layout pass so the loader view has real dimensions.
            // It then gives modelParentView exactly the same width and height as modelLoaderView.
            this.modelLoaderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                public void onGlobalLayout() {
                    // Removing the listener first makes the resize run once. Without it,
                    // setLayoutParams would trigger another layout and call this again.
                    EditActivityPlates.this.modelLoaderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    try {
                        if (EditActivityPlates.this.PlatesModel != null) {
                            Double.parseDouble(EditActivityPlates.this.PlatesModel.getHeight());
                            Double.parseDouble(EditActivityPlates.this.PlatesModel.getWidth());
                            RelativeLayout.LayoutParams parentViewLayoutReference = (RelativeLayout.LayoutParams) EditActivityPlates.this.modelParentView.getLayoutParams();
                            parentViewLayoutReference.height = EditActivityPlates.this.modelLoaderView.getHeight();
                            parentViewLayoutReference.width = EditActivityPlates.this.modelLoaderView.getWidth();
                            EditActivityPlates.this.modelParentView.setLayoutParams(parentViewLayoutReference);
                            EditActivityPlates.this.modelParentView.setGravity(13);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e9) {
        }
        // Index 0 and index 1 both take the photo path from the "pic" extra. Any other index, or
        // missing extras, leaves path null.
        try {
            Intent intent1 = getIntent();
            this.index = intent1.getExtras().getInt("index");
            if (this.index == 0) {
                this.path = intent1.getExtras().getString("pic");
            } else if (this.index == 1) {
                this.path = intent1.getExtras().getString("pic");
            }
        } catch (Exception e10) {
        }
        this.activity = this;
        this.bmp = BitmapFactory.decodeFile(this.path);
        this.immm = (SubsamplingScaleImageView) findViewById(R.id.immm);
        this.ivFrm = (ImageView) findViewById(R.id.ivFrm);
        this.btnback = (ImageView) findViewById(R.id.btnback);
        this.btnback.setOnClickListener(this);
        this.btnSave = (RelativeLayout) findViewById(R.id.btnSave);
        this.btnSave.setOnClickListener(this);
        this.llGallery = (LinearLayout) findViewById(R.id.llGallery);
        this.llGallery.setOnClickListener(this);
        this.llSticker = (LinearLayout) findViewById(R.id.llSticker);
        this.llSticker.setOnClickListener(this);
        this.llText = (LinearLayout) findViewById(R.id.llText);
        this.llText.setOnClickListener(this);
        this.bgImage = (LinearLayout) findViewById(R.id.bgImage);
        this.bgImage.setOnClickListener(this);
        this.bgColor = (LinearLayout) findViewById(R.id.bgColor);
        this.bgColor.setOnClickListener(this);
        this.mainFrm.setOnClickListener(this);
        // PlatesModel is read here without a null check. The frame image and the mask are fetched
        // only when a modal image URL is present.
        String idString = PlatesModel.getN_modal_image();
        if (idString != null) {
            final String finalUrl = idString;
            // The frame image is loaded 100 ms after onCreate posts it, into ivFrm with every
            // decoded and source result kept in Glide's disk cache.
            new Handler().postDelayed(new Runnable() {

                public void run() {
                    try {
                        GlideApp.with(EditActivityPlates.this).load(finalUrl).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {

                            // Returning false from both listener methods lets Glide carry on with
                            // its normal handling: the error placeholder on failure and setting
                            // the drawable on success.
                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                                return false;
                            }

                            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                return false;
                            }
                        }).into(EditActivityPlates.this.ivFrm);
                    } catch (Exception e) {
                    }
                }
            }, 100);
            // The mask is fetched with a blocking HTTP call, so it runs on its own thread. Only
            // the setMask call is posted back to the UI thread. Errors on either side are printed
            // and otherwise ignored.
            new Thread(new Runnable() {

                public void run() {
                    try {
                        final Drawable d = new BitmapDrawable(EditActivityPlates.this.getResources(), EditActivityPlates.getBitmapFromURL(EditActivityPlates.this.PlatesModel.getN_mask_image()));
                        EditActivityPlates.this.runOnUiThread(new Runnable() {

                            public void run() {
                                try {
                                    EditActivityPlates.this.mMaskableFrameLayout1.setMask(d);
                                } catch (Exception x) {
                                    System.out.println(x);
                                }
                            }
                        });
                    } catch (Exception x) {
                        System.out.println(x);
                    }
                }
            }).start();
        }
    }

    /**
     * Blocking download that decodes the response body into a bitmap, so it must not run on the
     * main thread. An IOException is printed and gives null, and decodeStream can also return null
     * for data it cannot decode. The stream is closed before the connection is disconnected in the
     * outer finally.
     */
    public static Bitmap getBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(src).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. Sticker and text buttons first call removeBorder so no
     * control frame is left visible. Background, sticker, text and shop buttons open their screens
     * with fromWhere set to "EditActivityPlates".
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bgColor:
                Intent intent = new Intent(getApplicationContext(), CaseCategoryActivity.class);
                intent.putExtra("fromWhere", "EditActivityPlates");
                startActivity(intent);
                return;
            case R.id.bgImage:
                Intent intent2 = new Intent(getApplicationContext(), BackgroundImageActivity.class);
                intent2.putExtra("fromWhere", "EditActivityPlates");
                startActivity(intent2);
                return;
            case R.id.btnSave:
                // Saving needs a photo first. When the login-required preference is true, or was
                // never written, the login screen opens instead and nothing is saved.
                if (this.imageSelected) {
                    try {
                        if (this.prefs.getBoolean(com.galnotra.mobile.cover.photo.helper.Utils.Utils.KEY_USER_LOG_IN_REQUIRE, true)) {
                            startActivity(new Intent(this, LogInActivity.class));
                            return;
                        }
                        removeBorder();
                        // From Android M onward, storage write permission is checked at run time.
                        // When it is missing it is requested with MY_REQUEST_CODE, and the grant
                        // result resumes create_Save_Image. Older versions save directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                                create_Save_Image();
                            } else if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, MY_REQUEST_CODE);
                            }
                        } else {
                            create_Save_Image();
                        }
                        return;
                    } catch (Exception e) {
                        return;
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Select Picture first", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.btnback:
                finish();
                return;
            case R.id.llGallery:
                openImagePicker_Custom();
                return;
            case R.id.llSticker:
                removeBorder();
                Intent intent3 = new Intent(this, StickersActivity.class);
                intent3.putExtra("fromWhere", "EditActivityPlates");
                startActivity(intent3);
                return;
            case R.id.llText:
                removeBorder();
                Intent intent4 = new Intent(this, TextActivity.class);
                intent4.putExtra("fromWhere", "EditActivityPlates");
                startActivity(intent4);
                return;
            case R.id.mainFrm:
                removeBorder();
                return;
            case R.id.onlineShop:
                Intent intent5 = new Intent(this, CaseCategoryActivity.class);
                intent5.putExtra("fromWhere", "EditActivityPlates");
                startActivity(intent5);
                return;
            default:
                return;
        }
    }

    /**
     * Shows the image picker bottom sheet with the app's file provider authority. A selection
     * comes back through onSingleImageSelected.
     */
    public void openImagePicker_Custom() {
        new BSImagePicker.Builder("com.galnotra.mobile.cover.photo.fileprovider").build().show(getSupportFragmentManager(), "picker");
    }

    /**
     * Starts the save chain behind a progress dialog. The first step runs once the current message
     * is done, removes sticker borders and writes the unframed file. At 3500 ms the frame is made
     * visible again and the framed capture is saved, and that save schedules the emboss step. Each
     * step reads state left by the one before it.
     */
    private void create_Save_Image() {
        showDialog();
        // A zero delay still posts the work to the end of the message queue, so the progress
        // dialog is shown before the capture blocks the UI thread.
        new Handler().postDelayed(new Runnable() {

            public void run() {
                EditActivityPlates.this.removeBorder();
                Bitmap bitmap1 = EditActivityPlates.this.getMainFrameBitmap_Without_Phone_model();
                EditActivityPlates.this.saveImage_WITHOUT_PHONE_MODEL(bitmap1);
            }
        }, 0);
        // This step relies on the first step having hidden ivFrm and set timeInMilliSeconds_W_M.
        // Making ivFrm visible here puts the model frame into the captured bitmap.
        new Handler().postDelayed(new Runnable() {

            public void run() {
                EditActivityPlates.this.ivFrm.setVisibility(View.VISIBLE);
                EditActivityPlates.finalEditedBitmapImage = EditActivityPlates.this.getMainFrameBitmap();
                EditActivityPlates.this.saveImage_WITH_PHONE_MODEL(EditActivityPlates.finalEditedBitmapImage);
            }
        }, 3500);
    }

    // Captures the main frame and trims the fully transparent margins around it.
    private Bitmap getMainFrameBitmap() {
        // The drawing cache gives a bitmap of mainFrm as it is drawn on screen. createBitmap
        // copies it so that disabling the cache right after does not release the pixels being
        // scanned.
        this.mainFrm.setDrawingCacheEnabled(true);
        Bitmap b = Bitmap.createBitmap(this.mainFrm.getDrawingCache());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            b.setConfig(Bitmap.Config.ARGB_8888);
        }
        this.mainFrm.setDrawingCacheEnabled(false);
        int imgHeight = b.getHeight();
        int imgWidth = b.getWidth();
        // smallX and smallY stay 0, so smallX2 and smallY2 end up as the first column and row with
        // a non-zero pixel. largeX2 and largeY2 end up as the distance from the last such column
        // or row to the far edge.
        int smallX = 0;
        int smallY = 0;
        int smallX2 = imgWidth;
        int largeX2 = imgWidth;
        int smallY2 = imgHeight;
        int largeY2 = imgHeight;
        int i = 0;
        // The label lets an exception from getPixel end both loops at once. The bounds found so
        // far are then used for the crop. If every pixel is 0 the bounds keep their starting
        // values, the computed width is negative and createBitmap throws.
        scan:
        while (i < imgWidth) {
            int j = 0;
            while (j < imgHeight) {
                try {
                    if (b.getPixel(i, j) != 0) {
                        if (i + smallX < smallX2) {
                            smallX2 = i + smallX;
                        }
                        if (imgWidth - i < largeX2) {
                            largeX2 = imgWidth - i;
                        }
                        if (j + smallY < smallY2) {
                            smallY2 = j + smallY;
                        }
                        if (imgHeight - j < largeY2) {
                            largeY2 = imgHeight - j;
                        }
                    }
                    j++;
                } catch (Exception e) {
                    break scan;
                }
            }
            i++;
        }
        Log.d("Trimed bitmap", "left:" + smallX2 + " right:" + largeX2 + " top:" + smallY2 + " bottom:" + largeY2);
        // Example: width 100 with content from column 10 to 89 gives left 10, right 100 - 89 = 11
        // and crop width 100 - 10 - 11 + 1 = 80.
        Bitmap bt1 = Bitmap.createBitmap(b, smallX2, smallY2, (imgWidth - smallX2) - largeX2 + 1, (imgHeight - smallY2) - largeY2 + 1);
        return bt1;
    }

    /**
     * Captures only the masked photo layer, with ivFrm hidden so the model frame is left out.
     * CropBitmapTransparency trims the transparent margin, and getBitmapPrint mirrors and scales
     * the result. ivFrm stays hidden until the 3500 ms step of create_Save_Image shows it again.
     */
    private Bitmap getMainFrameBitmap_Without_Phone_model() {
        this.ivFrm.setVisibility(View.GONE);
        this.mMaskableFrameLayout1.setDrawingCacheEnabled(true);
        Bitmap cover_Bitmap1 = CropBitmapTransparency(this.mMaskableFrameLayout1.getDrawingCache());
        Log.d("cover_bitmap", "cover_bitmap start ___________");
        // The product's width and height strings are parsed as floats. For a width of 8 and a
        // height of 10 the output bitmap is 2400 by 3000 pixels.
        Bitmap cover_Bitmap = getBitmapPrint(cover_Bitmap1, Float.parseFloat(this.PlatesModel.getWidth()), Float.parseFloat(this.PlatesModel.getHeight()));
        Log.d("cover_bitmap", "cover_bitmap___________" + cover_Bitmap);
        return cover_Bitmap;
    }

    /**
     * Builds the emboss image from UpperLay, the sticker and text layer only. Every image sticker
     * gets one fixed colour filter and every text sticker one fixed text colour before the
     * capture. The caller's save method restores the colours through clearColorFilterOfStickers
     * afterwards.
     */
    private Bitmap getMainFrameBitmap_Without_Phone_model_EMBOSSED() {
        removeBorder();
        try {
            for (int i = 0; i < this.stickerviewId.size(); i++) {
                View view = this.UpperLay.findViewById(this.stickerviewId.get(i));
                if (view instanceof StickerImageView) {
                    ((StickerImageView) view).iv_main.setColorFilter(-16777216);
                }
            }
            for (int j = 0; j < this.stickerviewId.size(); j++) {
                View view2 = this.UpperLay.findViewById(this.stickerviewId.get(j));
                if (view2 instanceof StickerTextView) {
                    StickerTextView v = (StickerTextView) view2;
                    v.tv_main.setTextColor(-16777216);
                }
            }
        } catch (Exception e) {
        }
        // The drawing cache is taken without copying. getBitmapPrint draws it into a new bitmap
        // before anything else can change the cache.
        this.UpperLay.setDrawingCacheEnabled(true);
        Bitmap cover_Bitmap1 = this.UpperLay.getDrawingCache();
        Log.d("UpperLay", "UpperLay start ___________");
        Bitmap cover_Bitmap = getBitmapPrint(cover_Bitmap1, Float.parseFloat(this.PlatesModel.getWidth()), Float.parseFloat(this.PlatesModel.getHeight()));
        Log.d("UpperLay", "UpperLay _________________" + cover_Bitmap);
        // The overlay resource is resized to the cover's exact size. The int overload of
        // getResizedBitmap takes the height first, which is why getHeight is passed before
        // getWidth.
        Bitmap ORG = BitmapFactory.decodeResource(getResources(), R.drawable.overlay_transparent);
        // With a cover of 2400x2400, the overlay is 2400x2400 and overlay123 returns a 2800x2400
        // bitmap. extraWIDTH and extraHEIGHT are also 2800 and 2400, so the final
        // getResizedBitmap1 keeps that size. It does recycle the overlay123 bitmap it receives.
        return getResizedBitmap1(overlay123(cover_Bitmap, getResizedBitmap(ORG, cover_Bitmap.getHeight(), cover_Bitmap.getWidth())), this.extraWIDTH, this.extraHEIGHT);
    }

    /**
     * Makes a canvas 400 px wider than the background. It scales the foreground to the
     * background's height with its aspect ratio kept, draws it starting at x = 400, then draws the
     * background at the origin on top. A 600x900 background and a 1200x1800 foreground give temp =
     * 1200 * 900 / 1800 = 600 and a 1000x900 result. The result size is also stored in extraWIDTH
     * and extraHEIGHT.
     */
    public Bitmap overlay123(Bitmap bitmapFG, Bitmap bitmapBG) {
        Bitmap bitmapOverlay = Bitmap.createBitmap(bitmapBG.getWidth() + 400, bitmapBG.getHeight(), bitmapFG.getConfig());
        this.extraWIDTH = bitmapBG.getWidth() + 400;
        this.extraHEIGHT = bitmapBG.getHeight();
        int h = bitmapBG.getHeight();
        float temp = bitmapFG.getWidth() * (((float) bitmapBG.getHeight()) / ((float) bitmapFG.getHeight()));
        Bitmap resizeramkatarget = getResizedBitmap(bitmapFG, h, (int) temp);
        Canvas canvas = new Canvas(bitmapOverlay);
        canvas.drawBitmap(resizeramkatarget, 400.0f, (float) 0, null);
        canvas.drawBitmap(bitmapBG, new Matrix(), null);
        return bitmapOverlay;
    }

    /**
     * The output takes bitmapFG's size and config. bitmapBG is drawn second at the origin, so it
     * covers the foreground wherever it is opaque, and any part beyond the foreground's size is
     * cut off.
     */
    private Bitmap overlayer(Bitmap bitmapFG, Bitmap bitmapBG) {
        Bitmap bitmapOverlay = Bitmap.createBitmap(bitmapFG.getWidth(), bitmapFG.getHeight(), bitmapFG.getConfig());
        Canvas canvas = new Canvas(bitmapOverlay);
        canvas.drawBitmap(bitmapFG, new Matrix(), null);
        canvas.drawBitmap(bitmapBG, new Matrix(), null);
        return bitmapOverlay;
    }

    /**
     * Unlike the float overload below and getResizedBitmap1, this int overload takes the height
     * first. The source bitmap is left as it is and a new scaled bitmap is returned.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / ((float) width);
        float scaleHeight = ((float) newHeight) / ((float) height);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    }

    // Mirrors the bitmap horizontally and scales it to (width * 300) x (height * 300) pixels.
    public Bitmap getBitmapPrint(Bitmap bmp1, Float width, Float height) {
        float targetWidth = width.floatValue() * 300.0f;
        float targetHeight = height.floatValue() * 300.0f;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTargetDensity = 1;
        bmp1.setDensity(0);
        StringBuilder sb = new StringBuilder();
        sb.append("==>");
        sb.append(bmp1.getWidth());
        sb.append("==>");
        sb.append(bmp1.getHeight());
        new ImageView(this);
        Bitmap bitmapOrg = Bitmap.createBitmap(bmp1, 0, 0, bmp1.getWidth(), bmp1.getHeight());
        StringBuilder sb2 = new StringBuilder();
        sb2.append("==>");
        sb2.append(bitmapOrg.getWidth());
        sb2.append("==>");
        sb2.append(bitmapOrg.getHeight());
        Bitmap bit = Bitmap.createBitmap(bitmapOrg.getWidth(), bitmapOrg.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bit);
        // Scaling by -1 about the vertical centre line flips the image left to right inside a
        // canvas of the same size. The flipped copy is what gets scaled.
        canvas.scale(-1.0f, 1.0f, (float) (bitmapOrg.getWidth() / 2), (float) (bitmapOrg.getHeight() / 2));
        canvas.drawBitmap(bitmapOrg, 0.0f, 0.0f, new Paint());
        return getResizedBitmap(bit, targetWidth, targetHeight);
    }

    /**
     * Takes the width first, and Java picks this overload whenever float sizes are passed, as
     * getBitmapPrint does. The target size is truncated to int, so 2550.9 becomes 2550. The input
     * bitmap is not recycled.
     */
    public Bitmap getResizedBitmap(Bitmap bm, float newWidth, float newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = newWidth / ((float) width);
        float scaleHeight = newHeight / ((float) height);
        Bitmap out = Bitmap.createBitmap((int) newWidth, (int) newHeight, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        matrix.setScale(scaleWidth, scaleHeight, 0, 0);
        Canvas canvas = new Canvas(out);
        canvas.setMatrix(matrix);
        canvas.drawBitmap(bm, 0, 0, new Paint());
        return out;
    }

    /**
     * Rotates about the origin with filtering on. Bitmap.createBitmap then sizes the result to the
     * rotated bounds, so a 90° turn swaps width and height, for example 2800x2400 to 2400x2800.
     */
    public Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Writes the framed capture as a JPEG. It reuses timeInMilliSeconds_W_M, set by
     * saveImage_WITHOUT_PHONE_MODEL, so the framed and unframed files share a timestamp. After
     * 2500 ms it saves the emboss image and records the design in the DatabaseHandler2 cart, then
     * hands the three paths to processAfterSave.
     */
    private void saveImage_WITH_PHONE_MODEL(Bitmap bitmap) {
        try {
            this.isAlreadySave = true;
            getFilesDir().getAbsolutePath();
            // When the path_of_store_data string resource is "application" the files go under the
            // app's private files directory. Any other value selects the root of external storage.
            // Both cases use the Edit_Folder_name subfolder, which mkdirs creates if needed.
            String filePath = getString(R.string.path_of_store_data).equals("application") ? getFilesDir().getAbsolutePath() : Environment.getExternalStorageDirectory().getAbsolutePath();
            File file = new File(filePath);
            File subFolder = new File(file.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name);
            subFolder.mkdirs();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            sdf.format(new Date());
            if (this.PlatesModel != null) {
                String modalName = this.modelName;
                final String modalID = String.valueOf(this.PlatesModel.getModel_id());
                String userID = getPreferences().getString("id", "");
                // The name is model name, model id, the stored user id, the date as dd-MM-yyyy, an
                // underscore, the shared millisecond stamp and "_W_M", with every space removed. A
                // model "Round Plate" with id 12 and user 5 gives a name starting
                // "RoundPlate-12-5-".
                String str = new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "_" + this.timeInMilliSeconds_W_M;
                String filename = (modalName + "-" + modalID + "-" + userID + "-" + str + "_W_M").replaceAll(" ", "") + ".jpeg";
                File pictureFile = new File(subFolder, filename);
                pictureFile.renameTo(pictureFile);
                Uri parse = Uri.parse("file://" + file.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + filename);
                _url = file.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + filename;
                this.path1 = pictureFile.getPath();
                // commit writes the preference synchronously, so the path is stored before the
                // delayed step below reads path1.
                this.edit.putString(WebviewActivity.path111, this.path1);
                this.edit.commit();
                try {
                    FileOutputStream fos = new FileOutputStream(pictureFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    // The media scanner broadcast makes the new file visible to gallery apps when
                    // it lies in shared storage.
                    sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(parse.getPath()))));
                    new Handler().postDelayed(new Runnable() {

                        public void run() {
                            // A fresh stamp is taken here. The emboss file and the cart's unique
                            // id therefore use a value different from the two JPEG names.
                            EditActivityPlates.this.timeInMilliSeconds = String.valueOf(System.currentTimeMillis());
                            // The emboss bitmap is rotated 90 degrees before being written, so its
                            // width and height are swapped compared to the capture.
                            Bitmap rotateCase = EditActivityPlates.this.RotateBitmap(EditActivityPlates.this.getMainFrameBitmap_Without_Phone_model_EMBOSSED(), 90.0f);
                            EditActivityPlates.this.saveImage_WITHOUT_PHONE_MODEL_EMBOSSED(rotateCase);
                            boolean already = false;
                            // A design whose framed-image path already appears as a thumbnail in
                            // the DatabaseHandler2 cart is not added again. A failure while
                            // reading the cart counts as "not present".
                            try {
                                List<CartProduct> cartProducts = EditActivityPlates.this.databaseHandler2.getAllProducts();
                                if (cartProducts.size() > 0) {
                                    for (int i = 0; i < cartProducts.size(); i++) {
                                        if (cartProducts.get(i).get_thumb().equals(EditActivityPlates.this.path1)) {
                                            already = true;
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                            // The row links all three files: the framed thumbnail, the unframed
                            // print file and the emboss file. It also stores the variation id, the
                            // original photo path and the sale flag written as the text "true" or
                            // "false".
                            if (!already) {
                                CartProduct cartProduct = new CartProduct();
                                cartProduct.set_product_name(modalID);
                                cartProduct.set_thumb(EditActivityPlates.this.path1);
                                cartProduct.setUniqueId(EditActivityPlates.this.timeInMilliSeconds);
                                cartProduct.set_thumb_without_model(EditActivityPlates.this.path2);
                                cartProduct.set_thumb_without_model_embossed(EditActivityPlates.this.path3);
                                cartProduct.setVariationID(EditActivityPlates.this.PlatesModel.getVariationID());
                                cartProduct.setOriginalImage(EditActivityPlates.this.originalImage);
                                if (EditActivityPlates.this.onSale) {
                                    cartProduct.setOnSale("true");
                                } else {
                                    cartProduct.setOnSale("false");
                                }
                                EditActivityPlates.this.databaseHandler2.addProduct(cartProduct);
                            }
                            // processAfterSave runs only when all three paths are non-empty, which
                            // also ends the progress dialog opened by create_Save_Image.
                            if (!EditActivityPlates.this.path1.isEmpty() && !EditActivityPlates.this.path2.isEmpty() && !EditActivityPlates.this.path3.isEmpty()) {
                                EditActivityPlates.this.processAfterSave(EditActivityPlates.this.path1, EditActivityPlates.this.timeInMilliSeconds, EditActivityPlates.this.path2, EditActivityPlates.this.path3, EditActivityPlates.this.onSale);
                            }
                        }
                    }, 2500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
        }
    }

    /**
     * Writes the unframed capture as a JPEG and sets the shared timestamps used by the framed
     * file. The file is written and announced to the media scanner before any cart step, so an
     * exception in the cart steps leaves the image on disk and only prints the error.
     */
    private void saveImage_WITHOUT_PHONE_MODEL(Bitmap bitmap) {
        try {
            this.timeInMilliSeconds = String.valueOf(System.currentTimeMillis());
            this.timeInMilliSeconds_W_M = this.timeInMilliSeconds;
            this.isAlreadySave = true;
            getFilesDir().getAbsolutePath();
            String filePath = getString(R.string.path_of_store_data).equals("application") ? getFilesDir().getAbsolutePath() : Environment.getExternalStorageDirectory().getAbsolutePath();
            File file = new File(filePath);
            File subFolder = new File(filePath + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name);
            subFolder.mkdirs();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            sdf.format(new Date());
            if (this.PlatesModel != null) {
                String modalName = this.modelName;
                String modalID = String.valueOf(this.PlatesModel.getModel_id());
                String userID = getPreferences().getString("id", "");
                String str = new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "_" + this.timeInMilliSeconds;
                // Uses the same naming pattern as the framed file, ending in "_WI_M" instead of
                // "_W_M". The two differ only in that suffix.
                String filename = (modalName + "-" + modalID + "-" + userID + "-" + str + "_WI_M").replaceAll(" ", "") + ".jpeg";
                File pictureFile = new File(subFolder, filename);
                pictureFile.renameTo(pictureFile);
                Uri parse = Uri.parse("file://" + file.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + filename);
                _url = file.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + filename;
                Log.d("cache uri=", parse.toString());
                this.path2 = pictureFile.getPath();
                this.edit.putString(WebviewActivity.path222, this.path2);
                this.edit.commit();
                try {
                    FileOutputStream fos = new FileOutputStream(pictureFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(parse.getPath()))));
                    // These branches read categoryList as left by an earlier processAfterSave.
                    // processAfterSave sets its type to "grouped", which matches neither branch,
                    // so after it only refreshCart runs below.
                    if (this.categoryList.type.equals("variable")) {
                        this.isDialogOpen = true;
                        CheckIsVariationAvailable checkIsVariationAvailable = new CheckIsVariationAvailable();
                        // Availability is checked against ProductDetailActivity's static
                        // combination map. getCartVariationProduct builds the cart line from this
                        // class's own combination map.
                        HashMap<Integer, String> hashMap = ProductDetailActivity.combination;
                        List<Variation> list = this.variationList;
                        if (!checkIsVariationAvailable.isVariationAvailbale(hashMap, list, this.categoryList.attributes)) {
                            this.toast = new CustomToast(this);
                            this.toast.showToast(getString(R.string.variation_not_available));
                            this.toast.showRedbg();
                        } else if (getCartVariationProduct() != null) {
                            Cart cart = getCartVariationProduct();
                            if (this.databaseHelper.getVariationProductFromCart(cart)) {
                                Intent i = new Intent(this, CartActivity.class);
                                i.putExtra("buynow", 0);
                                startActivity(i);
                            } else {
                                this.databaseHelper.addVariationProductToCart(getCartVariationProduct());
                                showCart();
                                this.toast.showToast(getString(R.string.item_added_to_your_cart));
                                this.toast.showBlackbg();
                            }
                        } else {
                            this.toast.showToast(getString(R.string.variation_not_available));
                            this.toast.showRedbg();
                        }
                    } else if (this.categoryList.type.equals("simple")) {
                        // Each product attribute name is mapped to the value stored under that
                        // name in CheckSimpleSelector.selectedList. The resulting JSON text
                        // becomes the cart line's variation.
                        JSONObject jsonObjRequest = new JSONObject();
                        try {
                            int i2 = 0;
                            while (i2 < this.categoryList.attributes.size()) {
                                jsonObjRequest.put(this.categoryList.attributes.get(i2).name, CheckSimpleSelector.selectedList.get(this.categoryList.attributes.get(i2).name));
                                i2++;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Cart cart2 = new Cart();
                        cart2.setQuantity(1);
                        cart2.setVariation(jsonObjRequest.toString());
                        cart2.setProduct(new Gson().toJson(this.categoryList));
                        cart2.setVariationid(this.PlatesModel.getVariationID());
                        cart2.setProductid("" + this.categoryList.id);
                        cart2.setBuyNow(0);
                        cart2.setManageStock(this.categoryList.manageStock);
                        cart2.setStockQuantity(this.categoryList.stockQuantity);
                        cart2.setUniqueId(this.categoryList.uniqueId);
                        cart2.setOptionCoverType(this.categoryList.getNewOptionInstance().variationName);
                        // When the product id already has a cart row the cart screen opens after
                        // the add. Otherwise the badge is refreshed and a confirmation toast is
                        // shown.
                        if (this.databaseHelper.getProductFromCartById("" + this.categoryList.id) != null) {
                            this.databaseHelper.addToCart(cart2);
                            Intent intent = new Intent(this, CartActivity.class);
                            intent.putExtra("buynow", 0);
                            startActivity(intent);
                        } else {
                            this.databaseHelper.addToCart(cart2);
                            showCart();
                            this.toast.showToast(getString(R.string.item_added_to_your_cart));
                            this.toast.showBlackbg();
                        }
                        // The price is cleaned to plain digits before parsing. The currency symbol
                        // is removed, then all whitespace and commas, so "<symbol> 1,299" becomes
                        // "1299" and 1299.0 is logged. A price that still fails to parse skips the
                        // event.
                        String priceNew = this.PlatesModel.getPrice();
                        if (priceNew.contains(Constant.CURRENCYSYMBOL)) {
                            priceNew = priceNew.replaceAll(Constant.CURRENCYSYMBOL, "");
                        }
                        String priceNew2 = priceNew.contains(Constant.CURRENCYSYMBOL) ? priceNew.replace(Constant.CURRENCYSYMBOL, "") : priceNew;
                        String priceNew3 = priceNew2.replaceAll("\\s", "").replaceAll(",", "");
                        try {
                            logAddedToCartEvent(String.valueOf(this.categoryList.id), this.categoryList.name, Constant.CURRENCYSYMBOL, Double.parseDouble(priceNew3));
                        } catch (Exception e2) {
                        }
                    }
                    refreshCart();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Exception e4) {
        }
    }

    /**
     * Writes the emboss bitmap as a PNG, which keeps its transparency, under the newer timestamp
     * with the suffix "_EM". It then calls clearColorFilterOfStickers to give the on-screen
     * stickers their colours back.
     */
    private void saveImage_WITHOUT_PHONE_MODEL_EMBOSSED(Bitmap bitmap) {
        try {
            this.isAlreadySave = true;
            getFilesDir().getAbsolutePath();
            String filePath = getString(R.string.path_of_store_data).equals("application") ? getFilesDir().getAbsolutePath() : Environment.getExternalStorageDirectory().getAbsolutePath();
            File file = new File(filePath);
            File subFolder = new File(file.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name);
            subFolder.mkdirs();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            sdf.format(new Date());
            if (this.PlatesModel != null) {
                String modalName = this.modelName;
                String modalID = String.valueOf(this.PlatesModel.getModel_id());
                String userID = getPreferences().getString("id", "");
                String str = new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "_" + this.timeInMilliSeconds;
                String filename = (modalName + "-" + modalID + "-" + userID + "-" + str + "_EM").replaceAll(" ", "") + ".png";
                File pictureFile = new File(subFolder, filename);
                pictureFile.renameTo(pictureFile);
                Uri parse = Uri.parse("file://" + file.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + filename);
                _url = file.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + filename;
                Log.d("cache uri=", parse.toString());
                this.path3 = pictureFile.getPath();
                this.edit.putString(WebviewActivity.path333, this.path3);
                this.edit.commit();
                try {
                    FileOutputStream fos = new FileOutputStream(pictureFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                    sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(parse.getPath()))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs only when PlatesModel is set and nothing before it threw. In any other case
                // the stickers keep the colouring from the emboss capture.
                clearColorFilterOfStickers();
            }
        } catch (Exception e2) {
        }
    }

    /**
     * Loads a sticker image from a URL or path string and adds it to UpperLay behind a progress
     * dialog. A null string or a failure to start the load only closes the dialog.
     */
    public void loadNewSticker(String str) {
        showDialog();
        if (str != null) {
            try {
                // Glide decodes off the main thread and delivers onResourceReady on the main
                // thread, so views can be added directly in the callback.
                GlideApp.with(this).asBitmap().load(str).into(new SimpleTarget<Bitmap>() {

                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        if (bitmap != null) {
                            try {
                                EditActivityPlates.this.sticker = new StickerImageView(EditActivityPlates.this, EditActivityPlates.this);
                                EditActivityPlates.this.sticker.setImageBitmap(bitmap);
                                // The same non-negative random id scheme as text stickers. The id
                                // goes into stickerviewId so the border, emboss and restore passes
                                // can find this view.
                                Random localRandom = new Random();
                                EditActivityPlates.this.view_id = localRandom.nextInt();
                                if (EditActivityPlates.this.view_id < 0) {
                                    EditActivityPlates.this.view_id = EditActivityPlates.this.view_id - (EditActivityPlates.this.view_id * 2);
                                }
                                EditActivityPlates.this.sticker.setId(EditActivityPlates.this.view_id);
                                EditActivityPlates.this.stickerviewId.add(Integer.valueOf(EditActivityPlates.this.view_id));
                                // Tapping the sticker shows its controls. onStickerClick, called
                                // through the StickerClickListner passed to the constructor, is
                                // what hides the other stickers' controls.
                                EditActivityPlates.this.sticker.setOnClickListener(new View.OnClickListener() {

                                    public void onClick(View clickedView) {
                                        ((StickerImageView) clickedView).setControlItemsHidden(false);
                                    }
                                });
                                if (EditActivityPlates.this.addPhotoView != null) {
                                    EditActivityPlates.this.addPhotoView.setVisibility(View.GONE);
                                }
                                EditActivityPlates.this.UpperLay.addView(EditActivityPlates.this.sticker);
                                try {
                                    ((RelativeLayout.LayoutParams) EditActivityPlates.this.sticker.getLayoutParams()).addRule(13);
                                } catch (Exception e) {
                                }
                                // The progress dialog opened at the start of loadNewSticker is
                                // closed here, in the catch below and in onLoadFailed.
                                EditActivityPlates.this.dismissDialog();
                            } catch (Exception e2) {
                                Toast.makeText(EditActivityPlates.this.getApplicationContext(), "Sticker load failed", Toast.LENGTH_SHORT).show();
                                EditActivityPlates.this.dismissDialog();
                            }
                        }
                    }

                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        EditActivityPlates.this.dismissDialog();
                    }
                });
            } catch (Exception e2) {
                dismissDialog();
            }
        } else {
            dismissDialog();
        }
    }

    /**
     * Hides the controls of every registered sticker. The first pass searches under mainFrm and
     * stops at the first exception. The second searches UpperLay, so stickers are reached there
     * even if the first pass stopped early.
     */
    private void removeBorder() {
        int i = 0;
        while (true) {
            try {
                if (i >= this.stickerviewId.size()) {
                    break;
                }
                View view_temp = this.mainFrm.findViewById(this.stickerviewId.get(i));
                if (view_temp instanceof StickerImageView) {
                    ((StickerImageView) view_temp).setControlItemsHidden(true);
                }
                if (view_temp instanceof StickerTextView) {
                    ((StickerTextView) view_temp).setControlItemsHidden(true);
                }
                i++;
            } catch (Exception e) {
                break;
            }
        }
        try {
            for (int i2 = 0; i2 < this.stickerviewId.size(); i2++) {
                View view = this.UpperLay.findViewById(this.stickerviewId.get(i2));
                if (view instanceof StickerImageView) {
                    ((StickerImageView) view).setControlItemsHidden(true);
                }
                if (view instanceof StickerTextView) {
                    ((StickerTextView) view).setControlItemsHidden(true);
                }
            }
        } catch (Exception e2) {
        }
    }

    /**
     * Opens the system gallery picker with request code 2. onActivityResult resolves the returned
     * URI to a file path and checks its size.
     */
    private void openGallery() {
        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
    }

    /**
     * Inserts an empty MediaStore image row and asks the camera to write there. onActivityResult
     * then reads the file path of that same row through mPhotoUri.
     */
    private void opencamera() {
        this.mPhotoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", this.mPhotoUri);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            switch (requestCode) {
                case 1:
                    try {
                        // The "_data" column holds the file path the camera wrote. The cursor is
                        // closed in finally even when SetImageView throws.
                        String[] projection = {"_id", "orientation", "_data"};
                        Cursor imagecursor = getContentResolver().query(this.mPhotoUri, projection, null, null, null);
                        try {
                            imagecursor.moveToFirst();
                            SetImageView(imagecursor.getString(imagecursor.getColumnIndexOrThrow("_data")));
                        } finally {
                            imagecursor.close();
                        }
                        return;
                    } catch (Exception e) {
                        return;
                    }
                case 2:
                    // Gallery images must be wider than 550 and taller than 650 pixels. A 600x700
                    // image is accepted, and a 600x650 image gets the "high resolution" toast.
                    this.mCurrentPhotoPath = com.galnotra.mobile.cover.photo.helper.Utils.Utils.getRealPathFromUri(this, data.getData());
                    try {
                        if (this.mCurrentPhotoPath != null) {
                            ISize iSize = new SizeFromImage(this.mCurrentPhotoPath);
                            iSize.width();
                            iSize.height();
                            if (iSize.width() > 550 && iSize.height() > 650) {
                                // Removes a leading "file:/" that the path helper may return, so
                                // SetImageView receives a plain file path.
                                SetImageView(this.mCurrentPhotoPath.replace("file:/", ""));
                                return;
                            }
                            Toast.makeText(this, "Please select high resolution image", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        return;
                    } catch (Exception e2) {
                        return;
                    }
                case 20:
                    this.bundle = data.getExtras();
                    if (this.bundle.getBoolean("ToHome")) {
                        finish();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @TargetApi(19)
    void SetImageView(String selectedImagePath) {
        showDialog();
        this.imageSelected = true;
        this.originalImage = selectedImagePath;
        dismissDialog();
        this.immm.setImage(ImageSource.uri(Uri.fromFile(new File(selectedImagePath))));
    }

    /**
     * The string goes to ImageSource.uri as it is, so it may be a content or file URI.
     * originalImage is left unchanged.
     */
    public void SetImageViewFromOnlineShop(String imagePath) {
        showDialog();
        this.imageSelected = true;
        this.immm.setImage(ImageSource.uri(imagePath));
        dismissDialog();
    }

    /**
     * Asks only for the permissions still missing, under request code 4. It returns true when both
     * storage write and camera are already granted, and false when a request was started.
     */
    private boolean checkAndRequestPermissions() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
        int storagePermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.CAMERA");
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, (String[]) listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 4);
            return false;
        }
        return true;
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS:
                // Both entries start at 0, the value of PERMISSION_GRANTED. A permission missing
                // from the result arrays therefore counts as granted in the check below.
                Map<String, Integer> perms = new HashMap<>();
                perms.put("android.permission.CAMERA", 0);
                perms.put("android.permission.WRITE_EXTERNAL_STORAGE", 0);
                if (grantResults.length > 0) {
                    for (int i2 = 0; i2 < permissions.length; i2++) {
                        perms.put(permissions[i2], Integer.valueOf(grantResults[i2]));
                    }
                    if (perms.get("android.permission.CAMERA").intValue() == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.WRITE_EXTERNAL_STORAGE").intValue() == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "sms & location services permissions granted");
                        opencamera();
                        return;
                    }
                    Log.d(TAG, "Some permissions are not granted ask again ");
                    // The explanation dialog appears only while the system still allows asking.
                    // After a permanent denial only the settings toast is shown.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA") || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        showDialogOK("Camera and Storage Permissions required for this app", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                if (which == -1) {
                                    EditActivityPlates.this.checkAndRequestPermissions();
                                }
                            }
                        });
                        return;
                    } else {
                        Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    return;
                }
            case MY_REQUEST_CODE:
                // Code 5 is also what the save button requests. A grant here resumes the save.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    create_Save_Image();
                    return;
                } else if (grantResults.length > 0 && !"android.permission.READ_EXTERNAL_STORAGE".equals(permissions[0])
                        && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    // A read-storage request follows only when the first permission in the result
                    // was not already the read permission. A refused read request therefore does
                    // not start another one, and a granted one resumes create_Save_Image through
                    // the branch above.
                    requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, MY_REQUEST_CODE);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    /**
     * The same listener handles both buttons, so it must tell them apart by the which value it
     * receives.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", okListener).setNegativeButton("Cancel", okListener).create().show();
    }

    /**
     * Each call creates and shows a new non-cancelable dialog and replaces the stored reference.
     * dismissDialog can only close the most recent one, so an earlier dialog still showing stays
     * open.
     */
    public void showDialog() {
        this.ProgressDialogProcess = new ProgressDialog(this);
        this.ProgressDialogProcess.setCancelable(false);
        this.ProgressDialogProcess.setMessage("Processing image...");
        this.ProgressDialogProcess.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.ProgressDialogProcess.show();
    }

    /**
     * Safe to call when no dialog was created or it is already closed.
     */
    public void dismissDialog() {
        if (this.ProgressDialogProcess != null && this.ProgressDialogProcess.isShowing()) {
            this.ProgressDialogProcess.dismiss();
        }
    }

    /**
     * Runs the download on the shared thread pool, so it does not wait behind other AsyncTasks.
     * The progress dialog shown here is closed in onPostExecute.
     */
    public void processDownloadBackground(String urlValue, String whichCompart) {
        showDialog();
        DownloadFile downloadFile = new DownloadFile(urlValue, whichCompart);
        downloadFile.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    /**
     * Downloads an image into a "Backgrounds" or "OnlineShop" folder at the root of external
     * storage. The folder depends on whether WHICH_COMPART is "Background". onPostExecute then
     * applies the file to the photo view.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {
        String WHICH_COMPART;
        private String fileName;
        private String folder;
        private boolean isDownloaded;
        String urlValue;

        public DownloadFile(String urlValue, String whichCompart) {
            this.urlValue = urlValue;
            this.WHICH_COMPART = whichCompart;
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
                URL url = new URL(this.urlValue);
                URLConnection conection = url.openConnection();
                conection.connect();
                // getContentLength is -1 when the server sends no length, which makes the logged
                // progress meaningless. A length of 0 makes the progress division throw, and the
                // download is then treated as failed.
                int fileLength = conection.getContentLength();
                input = new BufferedInputStream(url.openStream(), 8192);
                if (this.WHICH_COMPART.equals("Background")) {
                    this.fileName = "Background_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                    this.folder = Environment.getExternalStorageDirectory() + File.separator + "Backgrounds/";
                } else {
                    this.fileName = "OnlineShop_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                    this.folder = Environment.getExternalStorageDirectory() + File.separator + "OnlineShop/";
                }
                File v = new File(this.folder);
                if (!v.exists()) {
                    v.mkdirs();
                }
                // The path is published before any bytes are written. On failure the catch sets it
                // back to null, and onPostExecute then shows "Try again".
                EditActivityPlates.this.backgroundImagePath = this.folder + this.fileName;
                output = new FileOutputStream(this.folder + this.fileName);
                byte[] data = new byte[1024];
                long total = 0;
                while (true) {
                    int count = input.read(data);
                    if (count == -1) {
                        break;
                    }
                    total += (long) count;
                    // Logs progress in percent: after 1024 of 4096 bytes it logs 25.
                    Log.d(EditActivityPlates.TAG, "Progress: " + ((int) ((100 * total) / ((long) fileLength))));
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                return "done";
            } catch (Exception e) {
                // Failures also return "done" with the path cleared, so onPostExecute shows
                // "Try again".
                EditActivityPlates.this.backgroundImagePath = null;
                return "done";
            } finally {
                try {
                    if (output != null) {
                        output.close();
                    }
                } catch (IOException e) {
                }
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException e) {
                }
            }
        }

        @Override
        protected void onProgressUpdate(String... strings) {
        }

        /**
         * Runs on the main thread. It closes the dialog and, when the file exists, sends it
         * through the size check in setBackgroundPictureInPhoneModel. In the Background case a
         * missing file ends here without a message.
         */
        @Override
        protected void onPostExecute(String result) {
            EditActivityPlates.this.dismissDialog();
            if (result.equals("done")) {
                if (this.WHICH_COMPART.equals("Background")) {
                    if (EditActivityPlates.this.backgroundImagePath != null) {
                        if (new File(EditActivityPlates.this.backgroundImagePath).exists()) {
                            EditActivityPlates.this.setBackgroundPictureInPhoneModel(EditActivityPlates.this.backgroundImagePath);
                            return;
                        }
                        return;
                    }
                    Toast.makeText(EditActivityPlates.this.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                } else if (EditActivityPlates.this.backgroundImagePath != null) {
                    if (new File(EditActivityPlates.this.backgroundImagePath).exists()) {
                        EditActivityPlates.this.setBackgroundPictureInPhoneModel(EditActivityPlates.this.backgroundImagePath);
                    }
                } else {
                    Toast.makeText(EditActivityPlates.this.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Hides the add-photo prompt and applies the image only when it is wider than 550 and taller
     * than 650 px. An error reading the size shows a message.
     */
    public void setBackgroundPictureInPhoneModel(String _path) {
        if (_path != null) {
            try {
                if (this.addPhotoView != null) {
                    this.addPhotoView.setVisibility(View.GONE);
                }
                ISize size = new SizeFromImage(_path);
                size.width();
                size.height();
                if (size.width() > 550 && size.height() > 650) {
                    SetImageView(_path);
                } else {
                    Toast.makeText(this, "Please select high resolution image", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(this, "Could not load image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Gallery picks are resolved to a file path and measured without decoding pixels, since
     * inJustDecodeBounds fills only the size fields. Camera picks skip the size check and use the
     * URI's path directly.
     */
    public void onSingleImageSelected(Uri uri, String tag, String source) {
        if (source.equals("GALLERY")) {
            String selectedImagePath = com.galnotra.mobile.cover.photo.helper.Utils.Utils.getRealPathFromUri(this, uri);
            if (selectedImagePath != null) {
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                bmOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(selectedImagePath, bmOptions);
                int photoW = bmOptions.outWidth;
                int photoH = bmOptions.outHeight;
                String mimeType = bmOptions.outMimeType;
                // This check rejects widths up to 450 and heights up to 650. A 500x700 photo is
                // accepted here but rejected by the 550-pixel width check in onActivityResult and
                // setBackgroundPictureInPhoneModel.
                if (photoW <= 450 || photoH <= 650) {
                    Toast.makeText(this, "Please select high resolution picture", Toast.LENGTH_SHORT).show();
                } else {
                    SetImageView(selectedImagePath);
                }
            } else {
                Toast.makeText(this, "Invalid file path", Toast.LENGTH_SHORT).show();
            }
        } else {
            try {
                if (uri != null) {
                    if (this.addPhotoView != null) {
                        this.addPhotoView.setVisibility(View.GONE);
                    }
                    SetImageView(uri.getPath());
                } else {
                    Toast.makeText(getApplicationContext(), "Invalid uri", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }
    }

    public void onMultiImageSelected(List<Uri> list, String tag) {
    }

    /**
     * Thumbnail loader the image picker calls for each file it lists. Both listener methods return
     * false, so Glide's normal success and error handling applies.
     */
    public void loadImage(File imageFile, ImageView ivImage) {
        GlideApp.with(this).load(imageFile).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {

            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                return false;
            }

            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                return false;
            }
        }).into(ivImage);
    }

    /**
     * Sends both files as two multipart parts named "image[]", plus the first file's name as the
     * description and the fixed text "33". Retrofit enqueues the call off the main thread, and its
     * success and failure callbacks do nothing.
     */
    public void UploadPictures(String path11, String path22) {
        try {
            File file1 = new File(path11);
            File file2 = new File(path22);
            RequestBody requestFile1 = RequestBody.create(MediaType.parse("image/*"), file1);
            RequestBody requestFile2 = RequestBody.create(MediaType.parse("image/*"), file2);
            MultipartBody.Part body11 = MultipartBody.Part.createFormData("image[]", file1.getName(), requestFile1);
            MultipartBody.Part part = MultipartBody.Part.createFormData("image[]", file2.getName(), requestFile2);
            RequestBody body22 = RequestBody.create(MediaType.parse("text/plain"), "33");
            MultipartBody.Part[] bodies = {body11, part};
            RequestBody description = RequestBody.create(MediaType.parse("text/plain"), file1.getName());
            Call<UploadObject> call = new Retrofit.Builder().baseUrl(APIUrls.SERVER_PATH).addConverterFactory(GsonConverterFactory.create()).build().create(UploadImageInterface.class).uploadFileMultiple(bodies, description, body22);
            call.enqueue(new retrofit2.Callback<UploadObject>() {

                public void onResponse(Call<UploadObject> call, Response<UploadObject> response) {
                }

                public void onFailure(Call<UploadObject> call, Throwable t) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * With no cached "customer" JSON, the account is fetched from the server for the stored id.
     * Otherwise the cached JSON is parsed into customer, userLOggedIn is set to false and the
     * current AccessToken is cleared.
     */
    public void checkLoggedin() {
        this.customerId = getPreferences().getString("id", "");
        String userString = getPreferences().getString("customer", "");
        if (userString.equals("")) {
            customerAccount();
            return;
        }
        this.userLOggedIn = false;
        AccessToken.setCurrentAccessToken(null);
        this.customer = (Customer) new Gson().fromJson(userString, new TypeToken<Customer>() {
        }.getType());
    }

    /**
     * Posts the stored user id to the customer endpoint, tagged "customer". onResponse uses that
     * tag to pick up the reply. Without a connection only a toast is shown.
     */
    public void customerAccount() {
        if (Utils.isInternetConnected(this)) {
            PostApi postData = new PostApi(this, "customer", this, getPreferences().getString("langauge", ""));
            try {
                JSONObject jobj = new JSONObject();
                jobj.put("user_id", this.customerId);
                postData.callPostApi(new URLS().CUSTOMER, jobj.toString());
            } catch (JSONException e) {
            }
        } else {
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only replies tagged "customer" with a body are handled. A reply with a non-zero "id" and
     * no "error" status sets userLOggedIn and is parsed and cached as the customer.
     */
    @Override
    public void onResponse(String response, String url) {
        if (url.equals("customer") && response != null && response.length() > 0) {
            try {
                JSONObject jobj = new JSONObject(response);
                String status = jobj.optString("status");
                if (status.equals("error")) {
                    this.userLOggedIn = false;
                    Toast.makeText(this, jobj.getString("message"), Toast.LENGTH_SHORT).show();
                } else if (jobj.optInt("id") != 0) {
                    this.userLOggedIn = true;
                    this.customer = (Customer) new Gson().fromJson(response, new TypeToken<Customer>() {
                    }.getType());
                    SharedPreferences.Editor ed = getPreferences().edit();
                    ed.putString("customer", response);
                    ed.commit();
                } else {
                    this.userLOggedIn = false;
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds a CategoryList product from PlatesModel and the three saved file paths, wraps it in a
     * quantity-1 Cart with an empty variation, and adds it to the DatabaseHelper cart. It also
     * closes the progress dialog started by create_Save_Image.
     */
    public void processAfterSave(String _path, String _timeInMilliSeconds, String thumbwithoutmodel, String thumbwithoutmodelmbossed, boolean _onSale) {
        dismissDialog();
        this.databaseHelper = new DatabaseHelper(this);
        this.toast = new CustomToast(this);
        this.prefs.getString(WebviewActivity.path111, "");
        this.categoryList = new CategoryList();
        this.categoryList.appthumbnail = _path;
        this.categoryList.thumb_without_model = thumbwithoutmodel;
        this.categoryList.thumb_without_model_embossed = thumbwithoutmodelmbossed;
        this.categoryList.uniqueId = _timeInMilliSeconds;
        this.categoryList.id = this.PlatesModel.getModel_id();
        this.categoryList.averageRating = "";
        this.categoryList.name = "" + this.modelName;
        this.categoryList.images = new ArrayList<>();
        this.categoryList.priceHtml = this.PlatesModel.getPrice();
        this.categoryList.price = this.PlatesModel.getPrice();
        // The type is set to "grouped". saveImage_WITHOUT_PHONE_MODEL runs its cart code only for
        // "variable" or "simple".
        this.categoryList.type = "grouped";
        if (_onSale) {
            this.categoryList.onSale = this.onSale;
        } else {
            this.categoryList.onSale = this.onSale;
        }
        this.categoryList.stockQuantity = this.PlatesModel.getAvailable_stock();
        this.categoryList.manageStock = true;
        this.categoryList.inStock = true;
        this.categoryList.description = this.PlatesModel.getDescription();
        this.categoryList.shortDescription = this.PlatesModel.getDummy_price();
        this.categoryList.getNewOptionInstance().variationName = this.PlatesModel.getCoverType();
        try {
            Cart cart = new Cart();
            cart.setQuantity(1);
            cart.setVariation("{}");
            cart.setProduct(new Gson().toJson(this.categoryList));
            cart.setVariationid(this.PlatesModel.getVariationID());
            cart.setProductid("" + this.categoryList.id);
            cart.setBuyNow(0);
            cart.setManageStock(this.categoryList.manageStock);
            cart.setStockQuantity(this.categoryList.stockQuantity);
            cart.setUniqueId(this.categoryList.uniqueId);
            cart.setOptionCoverType(this.PlatesModel.getCoverType());
            if (this.categoryList.onSale) {
                cart.setOnSale("true");
            } else {
                cart.setOnSale("false");
            }
            // addToCart is called here and again in whichever branch follows, so each call of
            // processAfterSave passes the same cart to addToCart twice.
            this.databaseHelper.addToCart(cart);
            this.toast = new CustomToast(this);
            if (this.databaseHelper.getProductFromCartById(String.valueOf(this.PlatesModel.getModel_id())) != null) {
                this.databaseHelper.addToCart(cart);
                Intent i = new Intent(this, CartActivity.class);
                i.putExtra("buynow", 0);
                startActivity(i);
            } else {
                this.databaseHelper.addToCart(cart);
                showCart();
                this.toast.showToast(getString(R.string.item_added_to_your_cart));
                this.toast.showBlackbg();
            }
        } catch (Exception e) {
            Log.d(TAG, "Add to cart failed: " + e);
            Toast.makeText(getApplicationContext(), "Add to cart failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns the combination map into a JSON variation and an option list, then looks up the
     * variation id and stock through CheckIsVariationAvailable. The variation's price fields are
     * applied before the product is serialized and restored after. The cart's product JSON
     * therefore carries the variation price, while categoryList returns to its default price text,
     * thumbnail and stock flag.
     */
    public Cart getCartVariationProduct() {
        String imageId = this.categoryList.appthumbnail;
        boolean manage_stock = this.categoryList.manageStock;
        String defaultPriceHtml = this.categoryList.priceHtml;
        List<String> options = new ArrayList<>();
        JSONObject jsonObjRequest = new JSONObject();
        try {
            // An entry "Color->Red" adds {"Color":"Red"} to the JSON and "Color->Red" to the
            // options. An entry without "->", or a null one, adds nothing to the JSON but is still
            // added to the options.
            for (int i = 0; i < combination.size(); i++) {
                String sub = combination.get(Integer.valueOf(i));
                String[] tempAttr = new String[0];
                if (sub != null && sub.contains("->")) {
                    tempAttr = sub.split("->");
                }
                if (tempAttr.length > 0) {
                    jsonObjRequest.put(tempAttr[0], tempAttr[1]);
                }
                options.add(combination.get(Integer.valueOf(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Cart cart = new Cart();
        cart.setQuantity(1);
        cart.setVariation(jsonObjRequest.toString());
        setVariationPriceAndOtherDetailToList(manage_stock);
        CheckIsVariationAvailable checkIsVariationAvailable = new CheckIsVariationAvailable();
        List<Variation> list = this.variationList;
        cart.setVariationid(checkIsVariationAvailable.getVariationid(list, options));
        cart.setProductid("" + this.categoryList.id);
        cart.setBuyNow(0);
        cart.setManageStock(this.categoryList.manageStock);
        cart.setStockQuantity(CheckIsVariationAvailable.stockQuantity);
        cart.setProduct(new Gson().toJson(this.categoryList));
        setOriginalPrice(defaultPriceHtml, imageId, manage_stock);
        return cart;
    }

    /**
     * Copies the price values found by CheckIsVariationAvailable into categoryList when a price
     * text is present. The image is replaced unless it is null or a placeholder. The stock flag
     * comes from the variation only when the product itself does not manage stock. price and
     * taxPrice are not restored by setOriginalPrice.
     */
    public void setVariationPriceAndOtherDetailToList(boolean manage_stock) {
        if (CheckIsVariationAvailable.pricehtml != null) {
            this.categoryList.priceHtml = CheckIsVariationAvailable.pricehtml;
            this.categoryList.price = "" + CheckIsVariationAvailable.price;
            this.categoryList.taxPrice = "" + CheckIsVariationAvailable.taxPrice;
        }
        if (!(CheckIsVariationAvailable.imageSrc == null || CheckIsVariationAvailable.imageSrc.contains("placeholder"))) {
            this.categoryList.appthumbnail = CheckIsVariationAvailable.imageSrc;
        }
        if (!manage_stock) {
            this.categoryList.manageStock = CheckIsVariationAvailable.isManageStock;
        }
    }

    public void setOriginalPrice(String defaultPriceHtml, String defaultImageSrc, boolean defaultManageStock) {
        this.categoryList.priceHtml = defaultPriceHtml;
        this.categoryList.appthumbnail = defaultImageSrc;
        this.categoryList.manageStock = defaultManageStock;
    }

    /**
     * Same parsing as getCartVariationProduct, keeping only the variation id. Here a null entry in
     * combination throws, and only JSONException is caught.
     */
    public void getDefaultVariationId() {
        List<String> options = new ArrayList<>();
        JSONObject jsonObjRequest = new JSONObject();
        try {
            for (int i = 0; i < combination.size(); i++) {
                String sub = combination.get(Integer.valueOf(i));
                String[] tempAttr = new String[0];
                if (sub.contains("->")) {
                    tempAttr = sub.split("->");
                }
                if (tempAttr.length > 0) {
                    jsonObjRequest.put(tempAttr[0], tempAttr[1]);
                }
                options.add(combination.get(Integer.valueOf(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CheckIsVariationAvailable checkIsVariationAvailable = new CheckIsVariationAvailable();
        List<Variation> list = this.variationList;
        this.defaultVariationId = checkIsVariationAvailable.getVariationid(list, options);
    }

    /**
     * The badge shows the number of cart rows returned by getFromCart(0), or "0" when there are
     * none, and is visible in both cases. Any exception, such as the badge not being bound yet,
     * leaves the badge unchanged.
     */
    public void refreshCart() {
        try {
            this.databaseHelper = new DatabaseHelper(this);
            if (this.databaseHelper.getFromCart(0).size() > 0) {
                this.tvToolCart.setText("" + this.databaseHelper.getFromCart(0).size());
                this.tvToolCart.setVisibility(View.VISIBLE);
                return;
            }
            this.tvToolCart.setVisibility(View.VISIBLE);
            this.tvToolCart.setText("0");
        } catch (Exception e) {
        }
    }

    /**
     * Builds a long dynamic link from the product's permalink and id, stores it on the Plates
     * object, then asks Firebase for a short link asynchronously. The completion callback shares
     * the short link plus "#id", or the plain permalink if getting the result throws.
     */
    public void executeDeepLink(final CategoryList product, final Plates plates) {
        String dynamicDomain = "example.page.link";
        if (!dynamicDomain.isEmpty()) {
            String shortDescription = "";
            if (product.shortDescription != null && product.shortDescription.length() > 0) {
                // Descriptions of 300 characters or more are cut to their first 300 characters for
                // the social preview. Shorter ones are used as they are.
                if (product.shortDescription.length() >= 300) {
                    shortDescription = product.shortDescription.substring(0, 300);
                } else {
                    shortDescription = product.shortDescription;
                }
            }
            Uri shortShareLink = FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(Uri.parse(product.permalink + "#" + product.id)).setDynamicLinkDomain("example.page.link").setAndroidParameters(new DynamicLink.AndroidParameters.Builder().setMinimumVersion(1).build()).setIosParameters(new DynamicLink.IosParameters.Builder("com.galnotra.mobile.cover.photo").setAppStoreId("1234567890").setMinimumVersion("1.0").build()).setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder().setTitle(product.name).setDescription(shortDescription).build()).buildDynamicLink().getUri();
            plates.setDynamicLinkUrl(shortShareLink.toString());
            // Passing the activity ties the listener to its lifecycle, so the callback does not
            // arrive after the activity has stopped.
            FirebaseDynamicLinks.getInstance().createDynamicLink().setLongLink(shortShareLink).buildShortDynamicLink().addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {

                public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                    EditActivityPlates.this.dismissProgress();
                    try {
                        Uri shortLink = task.getResult().getShortLink();
                        task.getResult().getPreviewLink();
                        Intent sendIntent = new Intent();
                        sendIntent.setAction("android.intent.action.SEND");
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra("android.intent.extra.TEXT", shortLink.toString() + "#" + product.id);
                        plates.setShareableLinkUrl(shortLink.toString() + "#" + product.id);
                        EditActivityPlates.this.startActivity(Intent.createChooser(sendIntent, "Share link using"));
                        plates.getDynamicLinkUrl();
                        plates.getShareableLinkUrl();
                    } catch (Exception e) {
                        // A failed or incomplete task makes getResult throw. The share sheet then
                        // offers the product permalink instead, and that is also stored as the
                        // shareable link.
                        EditActivityPlates.this.dismissProgress();
                        Intent sendIntent2 = new Intent();
                        sendIntent2.setAction("android.intent.action.SEND");
                        sendIntent2.setType("text/plain");
                        sendIntent2.putExtra("android.intent.extra.TEXT", product.permalink);
                        plates.setShareableLinkUrl(product.permalink);
                        EditActivityPlates.this.startActivity(Intent.createChooser(sendIntent2, "Share link using"));
                        plates.getDynamicLinkUrl();
                        plates.getShareableLinkUrl();
                    }
                }
            });
            return;
        }
        dismissProgress();
        Intent sendIntent = new Intent();
        sendIntent.setAction("android.intent.action.SEND");
        sendIntent.setType("text/plain");
        sendIntent.putExtra("android.intent.extra.TEXT", product.permalink);
        startActivity(Intent.createChooser(sendIntent, "Share link using"));
        plates.getDynamicLinkUrl();
        plates.getShareableLinkUrl();
    }

    public void playAnimation(boolean isEnable) {
    }

    /**
     * With a photo selected, back asks for confirmation first. Otherwise the screen closes at
     * once.
     */
    @Override
    public void onBackPressed() {
        if (this.imageSelected) {
            confirmExit();
        } else {
            finish();
        }
    }

    /**
     * The builder created in onCreate is reused, and each call sets the same message and buttons
     * again. CLOSE clears imageSelected and calls onBackPressed, which then finishes. NO only
     * cancels the dialog.
     */
    public void confirmExit() {
        this.builder.setMessage("Do you want to close this screen ?").setCancelable(false).setPositiveButton("CLOSE", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                EditActivityPlates.this.imageSelected = false;
                EditActivityPlates.this.onBackPressed();
            }
        }).setNegativeButton("NO", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        this.builder.create().show();
    }
}
