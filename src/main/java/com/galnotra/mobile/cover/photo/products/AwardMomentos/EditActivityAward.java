/*
 * Lets the user build a custom award memento design. A chosen photo is shown in a zoomable view
 * inside a layout masked by an image downloaded from the model's mask URL, the model image is
 * shown in a separate view, and image or text stickers sit on their own layer. Saving is a chain
 * of delayed main-thread callbacks that render and write three files in order: the masked content
 * without the model image, the whole frame, then a black-on-overlay embossed print, with their
 * paths kept in path2, path1 and path3 and in shared preferences. Once all three paths are set,
 * the design is recorded in a local product table and added to the cart as a product built from
 * the awardMementos model passed in the launching intent. The screen also gets photos from a
 * picker, the camera, the gallery or a URL download, and shares a shortened link to the product.
 */
package com.galnotra.mobile.cover.photo.products.AwardMomentos;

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
 * Acts as its own click listener, sticker click listener, image picker callback and thumbnail
 * loader, and API response listener, so all these callbacks arrive on this one instance and share
 * its fields.
 */
public class EditActivityAward extends BaseActivity implements View.OnClickListener, StickerClickListner,BSImagePicker.OnSingleImageSelectedListener, BSImagePicker.OnMultiImageSelectedListener,BSImagePicker.ImageLoaderDelegate , OnResponseListner {

    private static final String TAG = "EditActivityAward";
    /**
     * Request code for the storage permission asked for before saving; onRequestPermissionsResult
     * starts the save when it is granted. RE_CAMERA and RE_GALLERY tag the results handled in
     * onActivityResult.
     */
    private static final int MY_REQUEST_CODE = 5;
    private static final int RE_CAMERA = 1;
    private static final int RE_GALLERY = 2;
    public SubsamplingScaleImageView immm;
    ImageView ivFrm;
    ImageView btnback;
    LinearLayout llGallery;
    LinearLayout llSticker;
    LinearLayout llText;
    LinearLayout bgImage,bgColor;
    RelativeLayout addPhotoView;
    Bitmap bmp;
    int SmallDeviceHeight = 700;
    int SmallDeviceWidth = 600;
    boolean imageSelected = false;
    /**
     * Ids of every image and text sticker added to UpperLay, in the order added; removeBorder,
     * clearColorFilterOfStickers and the embossed render find the stickers again through these
     * ids.
     */
    ArrayList<Integer> stickerviewId = new ArrayList<>();
    /**
     * Color each text sticker was created with, keyed by its view id, so
     * clearColorFilterOfStickers can restore text that the embossed render turned black.
     */
    HashMap<Integer, Integer> textStickersColors = new HashMap<>();
    RelativeLayout btnHelp, btnShare, btnSave;
    RelativeLayout mainFrm;
    RelativeLayout UpperLay;
    Activity activity;
    Animation zoomTextAnim;
    boolean userLOggedIn = false;
    LottieAnimationView animationView;
    LinearLayout onlineShop;
    /**
     * path holds the picture passed in by the launching intent; path1, path2 and path3 get the
     * saved full-frame, frame-less and embossed files, and the final save step continues only when
     * all three are non-empty.
     */
    String path, path1, path2, path3;
    public TextViewRegular tvToolCart;
    /**
     * Callback for adding a text sticker: it creates a StickerTextView on UpperLay with the given
     * text, color and font position, and records its id and color.
     */
    public AddText _addtext = new AddText() {
        @Override
        public void setTextview(String text, int color, String font, int font_P, String style, int s) {
            // The add-photo prompt is hidden as soon as any sticker exists.
            if (addPhotoView != null) {
                addPhotoView.setVisibility(View.GONE);
            }
            StickerTextView iv_sticker = new StickerTextView(EditActivityAward.this, EditActivityAward.this);
            iv_sticker.setText(text);
            UpperLay.addView(iv_sticker);
            try {
                // When the parameters addView gave the sticker are RelativeLayout ones it is
                // centered; otherwise the cast throws, the catch ignores it and the sticker keeps
                // its default placement.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_sticker.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            } catch (Exception e) {
            }
            iv_sticker.setColor(color);
            iv_sticker.setFont_By_position(font_P);
            Random rand = new Random();
            // A random int becomes the view id; x - 2x equals -x, so a negative value turns
            // positive, e.g. -37 - (-74) = 37. Integer.MIN_VALUE has no positive counterpart, so
            // the negation overflows and it stays negative.
            text_id = rand.nextInt();
            if (text_id < 0) {
                text_id = text_id - (text_id * 2);
            }
            iv_sticker.setId(text_id);
            stickerviewId.add(text_id);
            // Ids are random and may repeat; only the first color stored for an id is kept.
            if (!textStickersColors.containsKey(text_id)) {
                textStickersColors.put(text_id, color);
            }
        }

        @Override
        public void selectcolor(String a, String b) {
            AmbilWarnaDialog ambilWarnaDialog = new AmbilWarnaDialog(EditActivityAward.this, 0xff4488cc, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                @Override
                public void onOk(AmbilWarnaDialog dialog, int color) {

                }

                @Override
                public void onCancel(AmbilWarnaDialog dialog) {
                }
            });
            ambilWarnaDialog.show();
        }
    };
    /**
     * The image sticker last tapped, or null after a text sticker is tapped.
     */
    private StickerImageView sticker;
    private int view_id;
    private int text_id;
    private boolean isAlreadySave;
    private CustomToast toast;
    private Customer customer = new Customer();
    SharedPreferences.Editor edit;
    SharedPreferences prefs;
    SharedPreferences preferences;
    private Bundle bundle;
    public String fromWhere = "CoverStyleActivityAward";
    DatabaseHandler2 databaseHandler2;
    private boolean isDialogOpen = false;
    private DatabaseHelper databaseHelper;
    private String customerId;
    private CategoryList categoryList;

    String modelName, backgroundImagePath;
    String originalImage;
    RelativeLayout modelParentView, modelLoaderView;
    TextView importanceText;
    private Uri mPhotoUri;
    private int defaultVariationId;
    private String mCurrentPhotoPath;
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 4;
    private static final int FINAL_SAVE = 20;
    /**
     * Absolute path of the most recent file written by any of the three save methods; it is
     * static, so every instance sees the same value.
     */
    public static String _url;
    String timeInMilliSeconds, timeInMilliSeconds_W_M;
    /**
     * Selected variation options keyed by position 0, 1, 2 and so on, each written as name->value;
     * getCartVariationProduct and getDefaultVariationId read keys 0 to size-1 in order.
     */
    public static HashMap<Integer, String> combination = new HashMap<>();
    /**
     * Full-frame render from the last save, kept in a static field so it outlives this screen.
     */
    public static Bitmap finalEditedBitmapImage;
    AwardMementos awardMementos;
    private List<Variation> variationList = new ArrayList<>();
    /**
     * Size of the canvas built by overlay123, read right afterwards by the embossed render to size
     * its final resize.
     */
    int extraWIDTH = 0;
    int extraHEIGHT = 0;
    /**
     * Set in onCreate to the most recently created instance of this screen.
     */
    public static EditActivityAward referenceEditActivityAward;
    public boolean onSale;
    public MaskableFrameLayout mMaskableFrameLayout1,mMaskableFrameLayout,mMaskableFrameLayout11;
    AlertDialog.Builder builder;

    @Override
    public void onStickerClick(View view, int position) {
        // Every sticker's controls are hidden first, so only the tapped sticker shows its border
        // and handles.
        removeBorder();
        if (view instanceof StickerImageView) {
            StickerImageView sticker_view = (StickerImageView) view;
            sticker_view.setControlItemsHidden(false);
            sticker = sticker_view;
        }
        if (view instanceof StickerTextView) {
            StickerTextView sticker_view = (StickerTextView) view;
            sticker_view.setControlItemsHidden(false);
            sticker = null;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        referenceEditActivityAward = EditActivityAward.this;
        databaseHandler2 = new DatabaseHandler2(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.activity_edit_award);

        ButterKnife.bind(this);
        setToolbarTheme();

        builder = new AlertDialog.Builder(this);

        textStickersColors.clear();
        refreshCart();

        mMaskableFrameLayout=(MaskableFrameLayout) findViewById(R.id.frm_mask_animated);
        mMaskableFrameLayout1=(MaskableFrameLayout) findViewById(R.id.frm_mask_animated1);

        // Color.parseColor throws for a malformed stored color; the catch leaves the layout's
        // default background.
        try{
            LinearLayout footer=(LinearLayout)findViewById(R.id.footer1);
            footer.setBackgroundColor(Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR)));
        }catch (Exception e){ }
        try{
            RelativeLayout bodyTop=findViewById(R.id.al);
            bodyTop.setBackgroundColor(Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR)));
        }catch (Exception e){ }

        tvToolCart = (TextViewRegular) this.findViewById(R.id.tvToolCart);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();
        refreshCart();

        mainFrm = findViewById(R.id.mainFrm);
        UpperLay = findViewById(R.id.UpperLay);
        // A missing connection only shows a notice; the screen still opens, although the model
        // image, mask and stickers load from URLs.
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
        btnShare = (RelativeLayout) findViewById(R.id.btnShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Shows a progress indicator before the share link is built; executeDeepLink
                    // dismisses it when the short link is ready or sharing falls back to the
                    // permalink.
                    showProgress("");
                    executeDeepLink(Constant.CATEGORYDETAIL, awardMementos);
                } catch (Exception e) {
                }
            }
        });
        onlineShop = findViewById(R.id.onlineShop);
        onlineShop.setOnClickListener(this);
        zoomTextAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_text);
        playAnimation(false);
        dismissProgress();
        modelLoaderView = findViewById(R.id.modelLoaderView);
        modelParentView = findViewById(R.id.modelParentView);
        addPhotoView = findViewById(R.id.addPhotoView);
        // Hidden at start; a tap on it opens the image picker.
        addPhotoView.setVisibility(View.GONE);
        addPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openImagePicker_Custom();
            }
        });
        importanceText = findViewById(R.id.importanceText);
        try {
            // Both branches read the same model extra and apply the same price rules. Any
            // exception here, including a missing fromWhere extra, is swallowed, which leaves
            // awardMementos null when it happens before the model is read.
            fromWhere = getIntent().getStringExtra("fromWhere");
            if (fromWhere.equals("ProductDetailActivity")) {
                awardMementos = (AwardMementos) getIntent().getSerializableExtra("awardMementosModel");
                if (awardMementos != null) {
                    Double modle_height = Double.parseDouble(awardMementos.getHeight());
                    Double modle_width = Double.parseDouble(awardMementos.getWidth());
                    ISize size = new SizeFromDisplay(getWindowManager().getDefaultDisplay());
                    int width = size.width();
                    int height = size.height();
                    modelName = getIntent().getStringExtra("modelName");
                    // Price chosen: an Emboss cover uses the embossed price, replaced by the
                    // emboss sale price when the onSale extra is true; any other cover keeps its
                    // price, or the sale price when on sale. E.g. Emboss with onSale false gives
                    // getEmbossed_price().
                    if (awardMementos.getCoverType().equals("Emboss")) {
                        String text = "<a><font color='black'>" + getString(R.string.about_picture_clearity) + ".</font> <font color='#2772ef'>Stickers & Text will be printed as EMBOSS.</font> </a>";
                        try {
                            // The Html.fromHtml overload with flags exists from API 24; older
                            // devices, and any failure, get the same notice as plain text without
                            // the colored part.
                            if (Build.VERSION.SDK_INT >= 24) {
                                importanceText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                importanceText.setText(getString(R.string.about_picture_clearity) + ". Stickers & Text will be printed as EMBOSS.");
                            }
                        } catch (Exception e) {
                            importanceText.setText(getString(R.string.about_picture_clearity) + ". Stickers & Text will be printed as EMBOSS.");
                        }
                        awardMementos.setPrice(awardMementos.getEmbossed_price());
                        onSale = getIntent().getBooleanExtra("onSale", false);
                        if (onSale)
                            awardMementos.setPrice(awardMementos.getSale_price_emboss());
                    } else {
                        String text = "<a></font> <font color='black'>" + getString(R.string.about_picture_clearity_phone) + "</font> </a>";
                        try {
                            if (Build.VERSION.SDK_INT >= 24) {
                                importanceText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                importanceText.setText(getString(R.string.about_picture_clearity_phone));
                            }
                        } catch (Exception e) {
                            importanceText.setText(getString(R.string.about_picture_clearity_phone));
                        }
                        awardMementos.setPrice(awardMementos.getPrice());
                        onSale = getIntent().getBooleanExtra("onSale", false);
                        if (onSale)
                            awardMementos.setPrice(awardMementos.getSale_price());
                    }
                }
            } else {
                awardMementos = (AwardMementos) getIntent().getSerializableExtra("awardMementosModel");
                if (awardMementos != null) {
                    Double modle_height = Double.parseDouble(awardMementos.getHeight());
                    Double modle_width = Double.parseDouble(awardMementos.getWidth());
                    ISize size = new SizeFromDisplay(getWindowManager().getDefaultDisplay());
                    int width = size.width();
                    int height = size.height();
                    modelName = getIntent().getStringExtra("modelName");
                    if (awardMementos.getCoverType().equals("Emboss")) {
                        String text = "<a><font color='black'>" + getString(R.string.about_picture_clearity) + ".</font> <font color='#2772ef'>Stickers & Text will be printed as EMBOSS.</font> </a>";
                        try {
                            if (Build.VERSION.SDK_INT >= 24) {
                                importanceText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                importanceText.setText(getString(R.string.about_picture_clearity) + ". Stickers & Text will be printed as EMBOSS.");
                            }
                        } catch (Exception e) {
                            importanceText.setText(getString(R.string.about_picture_clearity) + ". Stickers & Text will be printed as EMBOSS.");
                        }
                        awardMementos.setPrice(awardMementos.getEmbossed_price());
                        onSale = getIntent().getBooleanExtra("onSale", false);
                        if (onSale)
                            awardMementos.setPrice(awardMementos.getSale_price_emboss());
                    } else {
                        String text = "<a></font> <font color='black'>" + getString(R.string.about_picture_clearity_phone) + "</font> </a>";
                        try {
                            if (Build.VERSION.SDK_INT >= 24) {
                                importanceText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                importanceText.setText(getString(R.string.about_picture_clearity_phone));
                            }
                        } catch (Exception e) {
                            importanceText.setText(getString(R.string.about_picture_clearity_phone));
                        }
                        awardMementos.setPrice(awardMementos.getPrice());
                        onSale = getIntent().getBooleanExtra("onSale", false);
                        if (onSale)
                            awardMementos.setPrice(awardMementos.getSale_price());
                    }
                }
            }
        } catch (Exception e) {
        }

        try {
            // Runs after the first layout pass, when modelLoaderView has a measured size, and
            // gives modelParentView that same width and height, centered.
            modelLoaderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed at once so later layout passes do not resize it again.
                    modelLoaderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    try {

                        if (awardMementos == null)
                            return;

                        final float model_height1 = Float.parseFloat(awardMementos.getHeight());
                        final float model_width1 = Float.parseFloat(awardMementos.getWidth());

                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) modelParentView.getLayoutParams();
                        layoutParams1.height = modelLoaderView.getHeight();
                        layoutParams1.width = modelLoaderView.getWidth();
                        modelParentView.setLayoutParams(layoutParams1);
                        modelParentView.setGravity(RelativeLayout.CENTER_IN_PARENT);

                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }


        try {
            Intent in = getIntent();
            // index 0 and 1 both take the picture path from the pic extra; any other value leaves
            // path null.
            index = in.getExtras().getInt("index");
            if (index == 0) {
                path = in.getExtras().getString("pic");
            } else if (index == 1) {
                path = in.getExtras().getString("pic");
            }
        } catch (Exception e) {
        }

        activity = this;

        // Null when the file is missing or is not a decodable image.
        bmp = BitmapFactory.decodeFile(path);
        immm = (SubsamplingScaleImageView) findViewById(R.id.immm);
        ivFrm = findViewById(R.id.ivFrm);

        btnback = (ImageView) findViewById(R.id.btnback);
        btnback.setOnClickListener(this);

        btnSave = findViewById(R.id.btnSave);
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

        // awardMementos is dereferenced here outside any try; the model image and mask downloads
        // start only when the model image URL is set.
        String url = awardMementos.getN_modal_image();
        if (url != null) {
            String finalUrll = url;
            // The model image loads into ivFrm after a 100 ms delay on the main thread; both
            // listener methods return false, so Glide handles success and failure as usual.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {

                        GlideApp.with(EditActivityAward.this).load(finalUrll)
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
            // The mask is downloaded on a plain background thread because getBitmapFromURL does
            // blocking network I/O, which Android does not allow on the main thread.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        final Bitmap bmp = getBitmapFromURL(awardMementos.getN_mask_image());
                        BitmapDrawable maskDrawable = new BitmapDrawable(getResources(), bmp);
                        // setMask changes a view, so it runs back on the UI thread. A failed
                        // download gives a null bitmap, which is still wrapped in a
                        // BitmapDrawable.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                mMaskableFrameLayout1.setMask(maskDrawable);
                            }
                        });
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                }
            }).start();
        }
    }

    // Method to download Image from url
    public static Bitmap getBitmapFromURL(String src) {
        // Opens an HTTP connection, decodes the body into a Bitmap and returns it; it returns null
        // on an IOException, and BitmapFactory also returns null for data it cannot decode. It
        // blocks, so callers run it off the main thread.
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
     * Routes taps on the toolbar and tool buttons; the sticker and text tools clear the current
     * selection border first, then open their screens marked as coming from this one.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnback:
                finish();
                break;
            case R.id.llGallery:
                openImagePicker_Custom();
                break;
            case R.id.llSticker:
                removeBorder();
                Intent intent = new Intent(EditActivityAward.this, StickersActivity.class);
                intent.putExtra("fromWhere", "EditActivityAward");
                startActivity(intent);
                break;
            case R.id.llText:
                removeBorder();
                Intent intent1 = new Intent(EditActivityAward.this, TextActivity.class);
                intent1.putExtra("fromWhere", "EditActivityAward");
                startActivity(intent1);
                break;
            case R.id.bgImage:
                Intent intent11 = new Intent(EditActivityAward.this, BackgroundImageActivity.class);
                intent11.putExtra("fromWhere", "EditActivityAward");
                startActivity(intent11);
                break;
            case R.id.bgColor:
                Intent intent12 = new Intent(EditActivityAward.this, CaseCategoryActivity.class);
                intent12.putExtra("fromWhere", "EditActivityAward");
                startActivity(intent12);
                break;
            case R.id.mainFrm:
                removeBorder();
                break;

            case R.id.btnSave:
                // Saving needs a picture first. The login flag defaults to true, so with no stored
                // value the login screen opens instead of saving.
                if (imageSelected) {
                    try {
                        if (prefs.getBoolean(com.galnotra.mobile.cover.photo.helper.Utils.Utils.KEY_USER_LOG_IN_REQUIRE, true)) {
                            startActivity(new Intent(EditActivityAward.this, LogInActivity.class));
                        } else {
                            removeBorder();
                            // From API 23 storage write access is a runtime permission; without it
                            // a request goes out and onRequestPermissionsResult starts the save on
                            // a grant. Older versions save at once.
                            if (Build.VERSION.SDK_INT >= 23) {

                                if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    create_Save_Image();
                                } else {

                                    if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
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

            case R.id.onlineShop:
                Intent shop = new Intent(EditActivityAward.this, CaseCategoryActivity.class);
                shop.putExtra("fromWhere", "EditActivityAward");
                startActivity(shop);
                break;

        }
    }

    /**
     * The builder argument is the FileProvider authority the picker uses for camera captures;
     * chosen images arrive through onSingleImageSelected.
     */
    public void openImagePicker_Custom() {
        BSImagePicker pickerDialog = new BSImagePicker.Builder("com.galnotra.mobile.cover.photo.fileprovider")
                .build();
        pickerDialog.show(getSupportFragmentManager(), "picker");

    }

    /**
     * Starts the save chain: shows the progress dialog, then posts two steps on the main thread.
     * The 0 ms step renders and saves the frame-less image, which also sets the shared timestamp;
     * the 3500 ms step shows the model image again, renders the full frame, and its save posts the
     * embossed step 2500 ms later. Because both run on the main thread, the 0 ms step always
     * finishes before the 3500 ms step starts.
     */
    private void create_Save_Image() {
        showDialog();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Sticker borders are hidden again so their handles are not drawn into the saved
                // image.
                removeBorder();
                Bitmap bitmap = getMainFrameBitmap_Without_Phone_model();
                saveImage_WITHOUT_PHONE_MODEL(bitmap);
            }
        }, 0);

        // ivFrm was hidden by the frame-less capture and is shown again so it appears in this
        // render.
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
     * Captures mainFrm as drawn on screen through its drawing cache, then crops away the edges
     * whose pixels are 0, that is fully transparent black.
     */
    private Bitmap getMainFrameBitmap() {

        mainFrm.setDrawingCacheEnabled(true);
        Bitmap cover_bitmap = Bitmap.createBitmap(mainFrm.getDrawingCache());
        if (Build.VERSION.SDK_INT >= 19) {
            cover_bitmap.setConfig(Bitmap.Config.ARGB_8888);
        }
        mainFrm.setDrawingCacheEnabled(false);

        int width = cover_bitmap.getWidth();
        int height = cover_bitmap.getHeight();
        int top = height;
        int bottom = height;
        int left = width;
        int right = width;
        final int BLANK = 0;// transparent pixels are trimmed
        // Scans every pixel column by column. left and top become the smallest x and y of a
        // non-zero pixel; right and bottom become the smallest distances width - x and height - y
        // of one, so they are measured from the far edges.
        scan:
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                try {
                    if (cover_bitmap.getPixel(i, j) != BLANK) {
                        if (i < left) {
                            left = i;
                        }
                        if ((width - i) < right) {
                            right = width - i;
                        }
                        if (j < top) {
                            top = j;
                        }
                        if ((height - j) < bottom) {
                            bottom = height - j;
                        }
                    }
                } catch (Exception e) {
                    // getPixel throws for out-of-range coordinates or a recycled bitmap; the
                    // labeled break ends both loops and the crop uses the bounds found so far.
                    break scan;
                }
            }
        }
        Log.d("Trimed bitmap", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);
        // E.g. width 100 with non-zero pixels only in columns 10 to 89: left is 10 and right is
        // 100 - 89 = 11, so the crop starts at x 10 and is 100 - 10 - 11 = 79 wide.
        cover_bitmap = Bitmap.createBitmap(cover_bitmap, left, top, width - left - right, height - top - bottom);//crop

        return cover_bitmap;
    }

    /**
     * Renders the frame-less print image: hides ivFrm, captures mMaskableFrameLayout1 through its
     * drawing cache, crops fully transparent edges, then mirrors and scales the result with
     * getBitmapPrint to the model's width and height.
     */
    private Bitmap getMainFrameBitmap_Without_Phone_model() {
        // Hidden so the model image in ivFrm is left out of this capture; the later step in
        // create_Save_Image shows it again.
        ivFrm.setVisibility(View.GONE);
        mMaskableFrameLayout1.setDrawingCacheEnabled(true);
        // CropBitmapTransparency returns null when the capture has no visible pixel.
        Bitmap cover_bitmap = CropBitmapTransparency(mMaskableFrameLayout1.getDrawingCache());

        Log.d("cover_bitmap", "cover_bitmap start ___________");

        Bitmap bitmap = getBitmapPrint(cover_bitmap, Float.parseFloat(awardMementos.getWidth()), Float.parseFloat(awardMementos.getHeight()));

        Log.d("cover_bitmap", "cover_bitmap___________" + bitmap);

        return bitmap;
    }

    /**
     * Restores stickers after the embossed render: image stickers lose their color filter, and
     * each text sticker gets back the color recorded for its id. Each loop has its own try, so a
     * failure in the image pass still lets text colors be restored.
     */
    public void clearColorFilterOfStickers() {
        int j;
        try {
            for (j = 0; j < stickerviewId.size(); j++) {
                View tv = UpperLay.findViewById(stickerviewId.get(j));
                if (tv instanceof StickerImageView) {
                    StickerImageView iv_sticker = (StickerImageView) tv;
                    iv_sticker.clearColorFilter();
                }
            }
        } catch (Exception e) {
        }
        try {
            for (j = 0; j < stickerviewId.size(); j++) {
                View tv = UpperLay.findViewById(stickerviewId.get(j));
                if (tv instanceof StickerTextView) {
                    StickerTextView iv_sticker = (StickerTextView) tv;
                    // Text stickers with no recorded color keep the black set by the embossed
                    // render.
                    if (textStickersColors != null && textStickersColors.size() > 0 && textStickersColors.containsKey(stickerviewId.get(j))) {
                        iv_sticker.setColor(textStickersColors.get(stickerviewId.get(j)));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Scales bm to exactly newWidth by newHeight, width first, the opposite order to
     * getResizedBitmap, then recycles bm, so callers must not use the input afterwards. E.g.
     * 800x600 to 400x300 scales by 0.5 each way.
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
     * Finds the bounding box of pixels whose alpha is above 0 and returns that region, or null if
     * every pixel is fully transparent. E.g. visible pixels spanning x 20 to 79 and y 5 to 94 give
     * a 60x90 crop at (20, 5). Every pixel is read with getPixel, so the cost grows with the
     * bitmap's area.
     */
    public Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                //Get Alpha
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                // Alpha is the top byte of the ARGB int, shifted down and masked to the range 0 to
                // 255.
                if (alpha > 0)   // alpha is "on"
                {
                    if (x < minX) minX = x;
                    if (x > maxX) maxX = x;
                    if (y < minY) minY = y;
                    if (y > maxY) maxY = y;
                }
            }
        }
        // maxX stays -1 when no pixel was visible, which is below minX.
        if ((maxX < minX) || (maxY < minY))
            return null; //Bitmap is entirely transparent
        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Renders the embossed print: stickers are turned solid black, UpperLay is captured, mirrored
     * and scaled to print size, combined with an overlay picture on a canvas 400 pixels wider, and
     * resized to that combined size. The stickers stay black until clearColorFilterOfStickers runs
     * after the file is saved.
     */
    private Bitmap getMainFrameBitmap_Without_Phone_model_EMBOSSED() {

        removeBorder();
        int j;
        try {
            for (j = 0; j < stickerviewId.size(); j++) {
                final View tv = UpperLay.findViewById(stickerviewId.get(j));
                if (tv instanceof StickerImageView) {
                    StickerImageView iv_sticker = (StickerImageView) tv;
                    // The color filter on image stickers and the black text color make every
                    // sticker a solid black shape in the capture.
                    iv_sticker.iv_main.setColorFilter(Color.BLACK);
                }
            }
            for (j = 0; j < stickerviewId.size(); j++) {
                View tv = UpperLay.findViewById(stickerviewId.get(j));
                if (tv instanceof StickerTextView) {
                    StickerTextView iv_sticker = (StickerTextView) tv;
                    iv_sticker.tv_main.setTextColor(Color.BLACK);
                }
            }

        } catch (Exception e) {
        }

        // UpperLay is captured through its drawing cache, which the first getDrawingCache call
        // builds.
        UpperLay.setDrawingCacheEnabled(true);
        UpperLay.getDrawingCache();

        Log.d("UpperLay", "UpperLay start ___________");
        Bitmap bitmap = getBitmapPrint(UpperLay.getDrawingCache(), Float.parseFloat(awardMementos.getWidth()), Float.parseFloat(awardMementos.getHeight()));
        Log.d("UpperLay", "UpperLay _________________" + bitmap);

        // The overlay picture is stretched to the print's exact size; the int getResizedBitmap
        // takes height first, then width.
        Bitmap over = getResizedBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.overlay_transparent), bitmap.getHeight(), bitmap.getWidth());

        // overlay123 also stores the combined size in extraWIDTH and extraHEIGHT, which the next
        // line reads, so these two calls must stay in this order.
        Bitmap overlayedBimap = overlay123(bitmap, over);
        Bitmap resize = getResizedBitmap1(overlayedBimap, extraWIDTH, extraHEIGHT);
        return resize;
    }

    /**
     * Draws bmp1, scaled to bmp2's height with its aspect ratio kept, at x 400 on a canvas 400
     * pixels wider than bmp2, then draws bmp2 at the origin on top. E.g. bmp1 and bmp2 both
     * 750x900: the canvas is 1150x900, the scale is 1, bmp1 covers x 400 to 1149 and bmp2 covers x
     * 0 to 749.
     */
    public Bitmap overlay123(Bitmap bmp1, Bitmap bmp2) {

        int overlayXtraSize = 400;
        Bitmap bmOverlay = Bitmap.createBitmap(bmp2.getWidth() + overlayXtraSize, bmp2.getHeight(), bmp1.getConfig());

        extraWIDTH = bmp2.getWidth() + overlayXtraSize;
        extraHEIGHT = bmp2.getHeight();

        // scale bmp1 to the height of bmp2, keeping its aspect ratio
        float m = (float) bmp2.getHeight() / bmp1.getHeight();
        // The scale factor is the height ratio, so the width follows it; e.g. 500x1000 against a
        // height of 900 gives m 0.9 and width 450.
        float w = bmp1.getWidth() * m;
        Bitmap finalBMP = getResizedBitmap(bmp1, bmp2.getHeight(), (int) w);

        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(finalBMP, overlayXtraSize, 0, null);
        canvas.drawBitmap(bmp2, new Matrix(), null);
        return bmOverlay;
    }

    private Bitmap overlayer(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, new Matrix(), null);
        return bmOverlay;
    }

    /**
     * Scales bm to newWidth by newHeight with a scale matrix; the parameters come height first.
     * E.g. 200x100 to height 300 and width 400 scales by 2 horizontally and by 3 vertically.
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
     * Makes the print version of a capture: drops its density, copies it, mirrors it left to right
     * around its center onto a new ARGB_8888 bitmap, and scales it to 300 pixels per unit of the
     * model's width and height. E.g. width 2.5 and height 3 give a 750x900 result.
     */
    public Bitmap getBitmapPrint(Bitmap bitmap, Float modle_width, Float modle_height) {

        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inTargetDensity = 1;
        // Density 0 means none, so the canvas draws the bitmap pixel for pixel without density
        // scaling.
        bitmap.setDensity(0);
        int h = bitmap.getHeight();

        ImageView imgPhoto = new ImageView(this);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Bitmap mutableBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);
        // mirror horizontally for printing
        canvas.scale(-1, 1, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
        // The float overload of getResizedBitmap is chosen here because the products are floats;
        // it treats its first argument as the width.
        return getResizedBitmap(mutableBitmap, (modle_width * 300), (modle_height * 300));

    }

    /**
     * Draws bm onto a new ARGB_8888 bitmap through a scale matrix. Despite the names, newHeight is
     * the result's width and newWidth its height: the bitmap is created newHeight wide and the x
     * ratio divides newHeight by bm's width. The int casts drop fractions, e.g. 750.6 gives 750.
     */
    public Bitmap getResizedBitmap(Bitmap bm, float newHeight, float newWidth) {
        Bitmap dest = Bitmap.createBitmap((int) newHeight, (int) newWidth,
                Bitmap.Config.ARGB_8888);
        float ratioX = newHeight / bm.getWidth();
        float ratioY = newWidth / bm.getHeight();
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, 0, 0);
        Canvas canvas = new Canvas(dest);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bm, 0, 0, new Paint());
        return dest;
    }

    /**
     * Rotates around the origin with filtering; createBitmap shifts the result back into view, so
     * a 90-degree turn swaps width and height, e.g. 1150x900 becomes 900x1150.
     */
    public Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Writes the full-frame render as a JPEG, records its path as path1 in preferences, then posts
     * the embossed step 2500 ms later. That step saves the embossed PNG, adds a CartProduct unless
     * one with the same thumb path is stored, and calls processAfterSave once all three paths are
     * set. It has to follow saveImage_WITHOUT_PHONE_MODEL, which sets path2 and the timestamp used
     * in this file name.
     */
    private void saveImage_WITH_PHONE_MODEL(Bitmap bitmap) {
        try {

            isAlreadySave = true;

            File file1;
            String store_file_path = getFilesDir().getAbsolutePath();
            // A string resource picks the root: the app's private files directory when it equals
            // application, otherwise the external storage root. mkdirs leaves an existing folder
            // as it is.
            if (getString(R.string.path_of_store_data).equals("application")) {
                file1 = new File(getFilesDir().getAbsolutePath());
            } else {
                file1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            }
            String write_folder_path = file1.getAbsolutePath() + File.separator + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name;
            File folder = new File(write_folder_path);
            folder.mkdirs();
            String tStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

            if (awardMementos != null) {
                final String m_name = modelName;
                final String m_id = String.valueOf(awardMementos.getModel_id());
                final String u_id = getPreferences().getString("id", "");
                final String str = new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "_" + timeInMilliSeconds_W_M;
                // The name joins model name, model id, user id, the date and the timestamp from
                // the frame-less save, tagged _W_M, with all spaces removed; e.g. model Gold Cup,
                // id 12, user 7 gives GoldCup-12-7-<date>_<ms>_W_M.jpeg. Reusing that timestamp
                // ties this file to the frame-less one.
                String model_user_date = (m_name + "-" + m_id + "-" + u_id + "-" + str + "_W_M").replaceAll(" ", "") + ".jpeg";

                File file = new File(folder, model_user_date);
                file.renameTo(file);


                String file_path = "file://" + file1.getAbsolutePath() + File.separator + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + File.separator + model_user_date;

                _url = file1.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + model_user_date;
                path1 = file.getPath();
                // commit writes synchronously, so the path is stored before the work that follows.
                edit.putString(WebviewActivity.path111, path1);
                edit.commit();
                OutputStream fout = null;
                try {
                    fout = new FileOutputStream(file);
                    // JPEG has no alpha channel, so transparent areas are not kept; quality 100 is
                    // the highest setting.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                    fout.flush();
                    fout.close();
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(file_path)));

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A fresh timestamp for the embossed file name and the cart's unique
                            // id; it differs from the one in path1's name.
                            timeInMilliSeconds = String.valueOf(System.currentTimeMillis());

                            // Turned 90 degrees after rendering, so its width and height are
                            // swapped in the saved PNG.
                            Bitmap bitmapEmbossed = RotateBitmap(getMainFrameBitmap_Without_Phone_model_EMBOSSED(), 90);

                            saveImage_WITHOUT_PHONE_MODEL_EMBOSSED(bitmapEmbossed);

                            boolean isAvailableInDB = false;
                            try {
                                // An exception while reading the table is treated as no match, so
                                // a row is added.
                                List<CartProduct> products = databaseHandler2.getAllProducts();
                                if (products.size() > 0) {
                                    for (int i = 0; i < products.size(); i++) {
                                        if (products.get(i).get_thumb().equals(path1)) {
                                            isAvailableInDB = true;
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }

                            // Records all three file paths, the variation id, the picked photo's
                            // path and the sale flag as the text true or false.
                            if (!isAvailableInDB) {
                                CartProduct cartp = new CartProduct();
                                cartp.set_product_name(m_id);
                                cartp.set_thumb(path1);
                                cartp.setUniqueId(timeInMilliSeconds);
                                cartp.set_thumb_without_model(path2);
                                cartp.set_thumb_without_model_embossed(path3);
                                cartp.setVariationID(awardMementos.getVariationID());
                                cartp.setOriginalImage(originalImage);
                                if (onSale) {
                                    cartp.setOnSale("true");
                                } else {
                                    cartp.setOnSale("false");
                                }
                                databaseHandler2.addProduct(cartp);
                            }

                            // continue only when all three images were saved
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
     * Writes the frame-less render as a JPEG and records its path as path2. It sets
     * timeInMilliSeconds and copies it to timeInMilliSeconds_W_M so the full-frame file saved
     * later carries the same stamp. Then, depending on categoryList.type, it may add the product
     * to the cart as a variable or a simple product.
     */
    private void saveImage_WITHOUT_PHONE_MODEL(Bitmap bitmap) {
        try {


            // Set at the start so this file name and the full-frame one saved 3500 ms later share
            // the value.
            timeInMilliSeconds = String.valueOf(System.currentTimeMillis());
            timeInMilliSeconds_W_M = timeInMilliSeconds;

            isAlreadySave = true;

            File file1;
            String store_file_path = getFilesDir().getAbsolutePath();
            if (getString(R.string.path_of_store_data).equals("application")) {
                file1 = new File(getFilesDir().getAbsolutePath());
            } else {
                file1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            }

            String write_folder_path=file1+"/"+com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name ;
            File folder = new File(write_folder_path);
            folder.mkdirs();
            String tStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

            if (awardMementos != null) {
                final String m_name = modelName;
                final String m_id = String.valueOf(awardMementos.getModel_id());
                final String u_id = getPreferences().getString("id", "");
                final String str = new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "_" + timeInMilliSeconds;
                // Same naming scheme as the full-frame file, tagged _WI_M.
                String model_user_date = (m_name + "-" + m_id + "-" + u_id + "-" + str + "_WI_M").replaceAll(" ", "") + ".jpeg";

                File file = new File(folder, model_user_date);
                file.renameTo(file);


                String file_path = "file://" + file1.getAbsolutePath() + File.separator + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + File.separator + model_user_date;

                _url = file1.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + model_user_date;
                Log.d("cache uri=", file_path);
                // path2 is set before the write, so it names the file even when writing fails.
                path2 = file.getPath();
                edit.putString(WebviewActivity.path222, path2);
                edit.commit();
                OutputStream fout = null;
                try {
                    fout = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                    fout.flush();
                    fout.close();
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(file_path)));

                    // These branches run only for a categoryList whose type is variable or simple;
                    // processAfterSave assigns one with the type grouped.
                    if (categoryList.type.equals("variable")) // checking if variable product available or not
                    {
                        isDialogOpen = true;
                        CheckIsVariationAvailable checkVariable = new CheckIsVariationAvailable();

                        // The product is added only when the options in
                        // ProductDetailActivity.combination match an entry of variationList under
                        // the category's attributes; a variation already in the cart opens the
                        // cart screen instead.
                        if (!checkVariable.isVariationAvailbale(ProductDetailActivity.combination, variationList, categoryList.attributes)) {
                            toast = new CustomToast(this);
                            toast.showToast(getString(R.string.variation_not_available));
                            toast.showRedbg();
                        } else {

                            if (getCartVariationProduct() != null) {
                                Cart cart = getCartVariationProduct();
                                boolean alreadyIn = databaseHelper.getVariationProductFromCart(cart);

                                if (alreadyIn) {
                                    Intent intent = new Intent(EditActivityAward.this, CartActivity.class);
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
                        }

                    } else if (categoryList.type.equals("simple")) {
                        JSONObject cartObj = new JSONObject();

                        try {

                            // Each attribute name maps to its selection in
                            // CheckSimpleSelector.selectedList, and the JSON string becomes the
                            // cart item's variation.
                            for (int i = 0; i < categoryList.attributes.size(); i++) {
                                cartObj.put(categoryList.attributes.get(i).name, CheckSimpleSelector.selectedList.get(categoryList.attributes.get(i).name));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Cart cart = new Cart();
                        cart.setQuantity(1);
                        cart.setVariation(cartObj.toString());
                        cart.setProduct(new Gson().toJson(categoryList));
                        cart.setVariationid(awardMementos.getVariationID());
                        cart.setProductid(categoryList.id + "");
                        cart.setBuyNow(0);
                        cart.setManageStock(categoryList.manageStock);
                        cart.setStockQuantity(categoryList.stockQuantity);
                        cart.setUniqueId(categoryList.uniqueId);
                        cart.setOptionCoverType(categoryList.getNewOptionInstance().variationName);

                        // The cart gets the item either way; a product already in the cart opens
                        // the cart screen, otherwise the badge refreshes and a toast confirms.
                        if (databaseHelper.getProductFromCartById(categoryList.id + "") != null) {
                            databaseHelper.addToCart(cart);
                            Intent intent = new Intent(EditActivityAward.this, CartActivity.class);
                            intent.putExtra("buynow", 0);
                            startActivity(intent);
                        } else {
                            databaseHelper.addToCart(cart);
                            showCart();
                            toast.showToast(getString(R.string.item_added_to_your_cart));
                            toast.showBlackbg();
                        }

                        // The price becomes a number for the analytics event. replaceAll reads the
                        // currency symbol as a regular expression, so a symbol such as $ is not
                        // removed by it; the literal replace after it covers that case. E.g. $
                        // 1,299.00 ends as 1299.00 once the symbol, whitespace and commas are
                        // gone.
                        String price = awardMementos.getPrice();

                        if (price.contains(Constant.CURRENCYSYMBOL))
                            price = price.replaceAll(Constant.CURRENCYSYMBOL, "");

                        if (price.contains(Constant.CURRENCYSYMBOL)) {
                            price = price.replace(Constant.CURRENCYSYMBOL, "");
                        }
                        price = price.replaceAll("\\s", "");
                        price = price.replaceAll(",", "");

                        try {
                            logAddedToCartEvent(String.valueOf(categoryList.id), categoryList.name, Constant.CURRENCYSYMBOL, Double.parseDouble(price));
                        } catch (Exception e) {
                        }
                    }
                    // Updates the toolbar badge after either branch.
                    refreshCart();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Writes the embossed render as a PNG, records its path as path3, and then restores the
     * stickers' colors. The name uses the timestamp set just before this call in the delayed step,
     * tagged _EM.
     */
    private void saveImage_WITHOUT_PHONE_MODEL_EMBOSSED(Bitmap bitmap) {
        try {
            isAlreadySave = true;

            File file1;
            String store_file_path = getFilesDir().getAbsolutePath();
            if (getString(R.string.path_of_store_data).equals("application")) {
                file1 = new File(getFilesDir().getAbsolutePath());
            } else {
                file1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            }
            String write_folder_path = file1.getAbsolutePath() + File.separator + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name;
            File folder = new File(write_folder_path);
            folder.mkdirs();
            String tStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            if (awardMementos != null) {
                final String m_name = modelName;
                final String m_id = String.valueOf(awardMementos.getModel_id());
                final String u_id = getPreferences().getString("id", "");
                final String str = new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "_" + timeInMilliSeconds;
                String model_user_date = (m_name + "-" + m_id + "-" + u_id + "-" + str + "_EM").replaceAll(" ", "") + ".png";

                File file = new File(folder, model_user_date);
                file.renameTo(file);

                String file_path = "file://" + file1.getAbsolutePath() + File.separator + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + File.separator + model_user_date;

                _url = file1.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + model_user_date;
                Log.d("cache uri=", file_path);

                // path3 is set before the write, so it names the file even when writing fails.
                path3 = file.getPath();
                edit.putString(WebviewActivity.path333, path3);
                edit.commit();
                OutputStream fout = null;
                try {
                    fout = new FileOutputStream(file);
                    // PNG keeps the alpha channel, unlike the two JPEG files.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                    fout.flush();
                    fout.close();
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(file_path)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after the write whether it succeeded or failed, because the inner catch
                // ends first.
                clearColorFilterOfStickers();

            }
        } catch (Exception e) {
        }
    }

    private int stickerId;
    int index = 0;

    /**
     * Shows the progress dialog, loads the sticker image as a bitmap through Glide, and on success
     * adds it centered to UpperLay under a random non-negative id recorded in stickerviewId. The
     * dialog is dismissed on success, on a failed load, on an exception and for a null URL.
     */
    public void loadNewSticker(String sticker_url_) {
        showDialog();
        String sticker_url = sticker_url_;

        if (sticker_url != null) {
            try {
                String url = sticker_url;
                GlideApp.with(this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            try {
                                sticker = new StickerImageView(EditActivityAward.this, EditActivityAward.this);
                                sticker.setImageBitmap(resource);
                                Random rand = new Random();
                                // Same id rule as text stickers: a negative random value is
                                // negated.
                                view_id = rand.nextInt();
                                if (view_id < 0) {
                                    view_id = view_id - (view_id * 2);
                                }
                                sticker.setId(view_id);
                                stickerviewId.add(view_id);
                                // This listener only shows the tapped sticker's controls.
                                sticker.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        //make border of clicked view
                                        ((StickerImageView) v).setControlItemsHidden(false);
                                    }
                                });
                                if (addPhotoView != null) {
                                    addPhotoView.setVisibility(View.GONE);
                                }
                                UpperLay.addView(sticker);
                                try {
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
                                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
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
     * Hides the border and control handles of every recorded sticker, looking each id up first
     * under mainFrm and then under UpperLay. An id that is not found gives null, which matches
     * neither instanceof test, so removed stickers are skipped.
     */
    private void removeBorder() {
        int j;
        try {
            for (j = 0; j < stickerviewId.size(); j++) {
                final View tv = mainFrm.findViewById(stickerviewId.get(j));
                if (tv instanceof StickerImageView) {
                    StickerImageView iv_sticker = (StickerImageView) tv;
                    iv_sticker.setControlItemsHidden(true);
                }
                if (tv instanceof StickerTextView) {
                    StickerTextView iv_sticker = (StickerTextView) tv;
                    iv_sticker.setControlItemsHidden(true);
                }
            }
        } catch (Exception e) {
        }
        try {
            for (j = 0; j < stickerviewId.size(); j++) {
                final View tv = UpperLay.findViewById(stickerviewId.get(j));
                if (tv instanceof StickerImageView) {
                    StickerImageView iv_sticker = (StickerImageView) tv;
                    iv_sticker.setControlItemsHidden(true);
                }
                if (tv instanceof StickerTextView) {
                    StickerTextView iv_sticker = (StickerTextView) tv;
                    iv_sticker.setControlItemsHidden(true);
                }
            }
        } catch (Exception e) {
        }
    }


    private void openGallery() {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pick, RE_GALLERY);
    }

    /**
     * Inserts an empty MediaStore image row to get a content Uri, then asks the camera app to
     * write its photo there. mPhotoUri must last until onActivityResult reads the file path back
     * from that row.
     */
    private void opencamera() {
        ContentValues values = new ContentValues();
        mPhotoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
        startActivityForResult(capture, RE_CAMERA);
    }

    /**
     * Handles the save, camera and gallery results; anything other than RESULT_OK is ignored.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FINAL_SAVE:
                    bundle = data.getExtras();
                    // The result's ToHome flag closes this screen as well.
                    if (bundle.getBoolean("ToHome"))
                        finish();
                    break;
                case RE_CAMERA:
                    try {
                        // _data holds the file path of the row the camera wrote; the cursor is
                        // closed in every case.
                        String[] split = new String[]{"_id", "orientation", "_data"};
                        Cursor cursor = getContentResolver().query(mPhotoUri, split, null, null, null);  // You have the image path here
                        try {
                            cursor.moveToFirst();
                            SetImageView(cursor.getString(cursor.getColumnIndexOrThrow(split[2])));
                        } finally {
                            cursor.close();
                        }
                    } catch (Exception e) {
                    }
                    break;
                case RE_GALLERY:
                    mCurrentPhotoPath = com.galnotra.mobile.cover.photo.helper.Utils.Utils.getRealPathFromUri(EditActivityAward.this, data.getData());
                    try {
                        if (mCurrentPhotoPath != null) {
                            ISize size = new SizeFromImage(mCurrentPhotoPath);
                            int width = size.width();
                            int height = size.height();

                            // Accepts only images wider than 550 and taller than 650 pixels; e.g.
                            // 600x700 passes, while 500x1000 and 600x650 do not.
                            if (width > 550 && height > 650) {
                                // Strips a file:/ prefix from the path returned by
                                // getRealPathFromUri before it is used as a file path.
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


    /**
     * Marks a picture as chosen, keeps its path as originalImage for the cart record, and loads
     * the file into the zoomable view. The progress dialog is shown and closed before setImage,
     * which loads the image in the background.
     */
    @TargetApi(19)
    void SetImageView(String s) {
        showDialog();

        imageSelected = true;
        originalImage = s;

        dismissDialog();

        immm.setImage(ImageSource.uri(Uri.fromFile(new File(s))));
    }

    /**
     * Like SetImageView but for a URI string; originalImage keeps its previous value.
     */
    public void SetImageViewFromOnlineShop(String s) {
        showDialog();

        imageSelected = true;

        immm.setImage(ImageSource.uri(s));
        dismissDialog();
    }

    /**
     * Returns true only when camera and storage access are both granted; otherwise it requests
     * just the missing ones under REQUEST_ID_MULTIPLE_PERMISSIONS and returns false.
     */
    private boolean checkAndRequestPermissions() {
        int camera = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
        int storage = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (storage != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (camera != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(android.Manifest.permission.CAMERA);

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * For MY_REQUEST_CODE, a grant of the first permission starts the save. After a denial it asks
     * for read access under the same code, unless read access was what was just denied or is
     * already granted, so a grant then also starts the save. For REQUEST_ID_MULTIPLE_PERMISSIONS,
     * camera and storage default to granted and are overwritten by the results; with both granted
     * the camera opens.
     */
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] Permission, @NonNull int[] PermissionResults) {
        switch (requestCode) {
            case MY_REQUEST_CODE: {
                if (PermissionResults.length > 0 && PermissionResults[0] == PackageManager.PERMISSION_GRANTED)
                    create_Save_Image();
                else if (PermissionResults.length > 0 && !android.Manifest.permission.READ_EXTERNAL_STORAGE.equals(Permission[0])
                        && checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
                }
            }
            break;
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                Map<String, Integer> perms = new HashMap<>();
                perms.put(android.Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                if (PermissionResults.length > 0) {
                    for (int i = 0; i < Permission.length; i++)
                        perms.put(Permission[i], PermissionResults[i]);
                    if (perms.get(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "sms & location services permissions granted");
                        opencamera();
                    } else {
                        Log.d(TAG, "Some permissions are not granted ask again ");
                        // When the system says an explanation should be shown, a dialog offers to
                        // ask again; otherwise the user is told to use the settings screen.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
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
                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
    }

    /**
     * The same listener serves both buttons, so it must check which button was pressed, as the one
     * in onRequestPermissionsResult does.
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
     * Implemented by _addtext; setTextview adds a text sticker and selectcolor opens a color
     * picker.
     */
    public interface AddText {
        public void setTextview(String qutoeses, int color, String font, int font_P, String style, int s);
        public void selectcolor(String a, String b);
    }

    /**
     * Each call creates a new dialog and replaces the ProgressDialogProcess reference, so a dialog
     * from an earlier call that is still showing can no longer be reached by dismissDialog.
     */
    public void showDialog() {
        ProgressDialogProcess = new ProgressDialog(this);
        ProgressDialogProcess.setCancelable(false);
        ProgressDialogProcess.setMessage("Processing image...");
        ProgressDialogProcess.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        ProgressDialogProcess.show();
    }

    public void dismissDialog() {

        // Does nothing when no dialog was created or it is already closed.
        if (ProgressDialogProcess != null && ProgressDialogProcess.isShowing()) {
            ProgressDialogProcess.dismiss();
        }

    }

    /**
     * Shows the progress dialog and runs the download on the thread pool executor, so it can run
     * alongside other AsyncTasks instead of waiting behind them.
     */
    public void processDownloadBackground(String url, String WHICH_COMPART) {
        showDialog();
        new DownloadFile(url, WHICH_COMPART).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Downloads urlValue to external storage, under Backgrounds/ or, for any other WHICH_COMPART,
     * OnlineShop/. The file is named with the current time in ms and then applied as the picture.
     * doInBackground returns "failed" after a failure, and then nothing is applied.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {

        private String fileName;
        private String folder;
        private boolean isDownloaded;
        String urlValue, WHICH_COMPART;

        public DownloadFile(String urlValue, String value) {
            this.urlValue = urlValue;
            this.WHICH_COMPART = value;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * The f_url arguments are not read; the URL comes from the constructor. Bytes are copied
         * in 1024-byte chunks from an 8192-byte buffered stream.
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {

                URL url = new URL(urlValue);
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = connection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream(), 8192);

                // Any value other than Background writes to the OnlineShop folder; the millisecond
                // timestamp keeps file names apart.
                if (WHICH_COMPART.equals("Background")) {
                    fileName = "Background_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                    folder = Environment.getExternalStorageDirectory() + File.separator + "Backgrounds/";
                } else {
                    fileName = "OnlineShop_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                    folder = Environment.getExternalStorageDirectory() + File.separator + "OnlineShop/";
                }

                //create folder if not exists
                File directory = new File(folder);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                // The path is set before writing; a failed download returns "failed", so the path is
                // then not applied.
                backgroundImagePath = folder + fileName;

                output = new FileOutputStream(folder + fileName);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Progress is only logged. getContentLength returns -1 when the size is
                    // unknown, which gives negative percentages, and a length of 0 makes the long
                    // division throw ArithmeticException once bytes arrive, which the catch turns
                    // into failed.
                    Log.d(TAG, "Progress: " + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                // Any exception, such as a network error or a folder that could not be created,
                // reports failed.
                return "failed";
            } finally {
                // Closes the streams again here; a second close after the normal path has no
                // further effect on them.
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

        /**
         * After completing background task Dismiss the progress dialog
         *
         * @param file_url
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            dismissDialog();

            // Only a done result applies the file, and only when it exists on disk; both folders
            // are handled the same way.
            if (file_url.equals("done")) {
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
     * Applies a downloaded picture when it is larger than 550x650 pixels; a smaller one shows a
     * toast, and an error reading the size shows a different one.
     */
    public void setBackgroundPictureInPhoneModel(String backgroundImagePath_) {

        if (backgroundImagePath_ != null) {
            try {
                if (addPhotoView != null) {
                    addPhotoView.setVisibility(View.GONE);
                }

                ISize size = new SizeFromImage(backgroundImagePath_);
                int width = size.width();
                int height = size.height();

                if (width > 550 && height > 650) {
                    SetImageView(backgroundImagePath_);
                } else {
                    Toast.makeText(this, "Please select high resolution image", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                Toast.makeText(this, "Could not load image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // single Image Selected
    @Override
    public void onSingleImageSelected(Uri uri, String source, String tag) {
        // Images tagged GALLERY are checked for size through their real path; others are loaded
        // from uri.getPath() without a size check. Gallery images here must be wider than 450 and
        // taller than 650 pixels, a lower width limit than the 550 used for gallery results and
        // downloads.
        if (tag.equals("GALLERY")) {
            String mCurrentPhotoPath = com.galnotra.mobile.cover.photo.helper.Utils.Utils.getRealPathFromUri(EditActivityAward.this, uri);
            if (mCurrentPhotoPath != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds reads only the image header, so the size is known without
                // decoding pixels; a file it cannot read leaves -1, which fails the check.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(mCurrentPhotoPath, options);
                int imageHeight = options.outHeight;
                int imageWidth = options.outWidth;
                String imageType = options.outMimeType;
                if (imageWidth > 450 && imageHeight > 650) {
                    SetImageView(mCurrentPhotoPath);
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

    /**
     * Picker callback that loads thumbnails; both listener methods return false, so Glide shows
     * results and errors as usual.
     */
    @Override
    public void loadImage(File imageFile, final ImageView ivImage) {
        GlideApp.with(this).load(imageFile)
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
                .into(ivImage);
    }

    // multiSelected state
    @Override
    public void onMultiImageSelected(List<Uri> list, String tag) {

    }

    /**
     * Uploads two image files in one multipart request through Retrofit, both under the field name
     * image[], plus a title from the first file's name and a fixed id value. The call is queued
     * asynchronously, and any error while building the request is swallowed.
     */
    public void UploadPictures(String path1, String path2) {
        try {
            File file1 = new File(path1);
            RequestBody requestFile1 =
                    RequestBody.create(MediaType.parse("image/*"), file1);

            File file2 = new File(path2);
            RequestBody requestFile2 =
                    RequestBody.create(MediaType.parse("image/*"), file2);

            MultipartBody.Part body1 = MultipartBody.Part.createFormData("image[]", file1.getName(), requestFile1);
            MultipartBody.Part body2 = MultipartBody.Part.createFormData("image[]", file2.getName(), requestFile2);
            RequestBody id = RequestBody.create(MediaType.parse("text/plain"), "33");

            MultipartBody.Part[] arr = new MultipartBody.Part[2];
            arr[0] = body1;
            arr[1] = body2;
            RequestBody title = RequestBody.create(MediaType.parse("text/plain"), file1.getName());

            // A new Retrofit client is built for each call against APIUrls.SERVER_PATH, with Gson
            // converting the reply.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(APIUrls.SERVER_PATH)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            UploadImageInterface getResponse = retrofit.create(UploadImageInterface.class);

            Call<UploadObject> call = getResponse.uploadFileMultiple(arr, title, id);

            call.enqueue(new retrofit2.Callback<UploadObject>() {
                @Override
                public void onResponse(Call<UploadObject> call, Response<UploadObject> response) {
                }

                @Override
                public void onFailure(Call<UploadObject> call, Throwable t) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * With no cached customer JSON under the customer key, it requests the account from the
     * server; otherwise it parses the cached JSON into customer, sets userLOggedIn to false and
     * clears the current AccessToken.
     */
    public void checkLoggedin() {

        customerId = getPreferences().getString("id", "");
        String customer_ = getPreferences().getString("customer", "");
        if (customer_.equals("")) {
            customerAccount();
        } else {
            userLOggedIn = false;
            AccessToken.setCurrentAccessToken(null);
            Gson gson = new Gson();
            Type type = new TypeToken<Customer>() {
            }.getType();
            customer = gson.fromJson(customer_, type);
        }
    }

    /**
     * Posts the stored user id to the customer endpoint; the answer arrives in onResponse under
     * the method name customer. Without internet only a toast is shown.
     */
    public void customerAccount() {
        if (Utils.isInternetConnected(EditActivityAward.this)) {
            PostApi postApi = new PostApi(EditActivityAward.this, "customer", EditActivityAward.this, getPreferences().getString("langauge", ""));

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", customerId);
                postApi.callPostApi(new URLS().CUSTOMER, jsonObject.toString());

            } catch (JSONException e) {
            }
        } else {
            Toast.makeText(EditActivityAward.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A JSON reply with both id and status sets userLOggedIn to true whatever the id is, and shows
     * the message when the status is error. If parsing fails, e.g. because id or status is
     * missing, the catch reads the reply as a Customer and caches it under customer for
     * checkLoggedin.
     */
    @Override
    public void onResponse(String response, String methodName) {

        if (methodName.equals("customer")) {
            if (response != null && response.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("id") != 0) {
                        userLOggedIn = true;
                    } else {
                        userLOggedIn = false;
                    }
                    String customerStasus = jsonObject.getString("status");
                    userLOggedIn = true;
                    if (customerStasus.equals("error")) {
                        String message = jsonObject.getString("message");
                        Toast.makeText(EditActivityAward.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<Customer>() {
                    }.getType();
                    customer = gson.fromJson(response, type);
                    SharedPreferences.Editor editor = getPreferences().edit();
                    editor.putString("customer", response);
                    editor.commit();
                }

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Final save step: builds a CategoryList for the custom product from the three image paths,
     * the unique id and the model's price, stock and cover type, then adds it to the cart as one
     * item with an empty variation. It also assigns databaseHelper, toast and categoryList, which
     * later cart code reads.
     */
    public void processAfterSave(final String path1, final String uniqueId, final String path2, final String path3, boolean is_on_sale) {
        dismissDialog();

        databaseHelper = new DatabaseHelper(this);
        toast = new CustomToast(this);

        String path11 = prefs.getString(WebviewActivity.path111, "");

        categoryList = new CategoryList();
        categoryList.appthumbnail = path1;
        categoryList.thumb_without_model = path2;
        categoryList.thumb_without_model_embossed = path3;
        categoryList.uniqueId = uniqueId;
        // The model id becomes the product id, which the cart lookup below uses.
        categoryList.id = awardMementos.getModel_id();
        categoryList.averageRating = "";
        categoryList.name = modelName + "";
        categoryList.images = new ArrayList<>();

        categoryList.priceHtml = awardMementos.getPrice();
        categoryList.price = awardMementos.getPrice();

        // Type grouped keeps the variable and simple branches of saveImage_WITHOUT_PHONE_MODEL
        // from running for this product.
        categoryList.type = "grouped";

        if (is_on_sale)
            categoryList.onSale = onSale;
        else
            categoryList.onSale = onSale;

        categoryList.stockQuantity = awardMementos.getAvailable_stock();
        categoryList.manageStock = true;
        categoryList.inStock = true;
        categoryList.description = awardMementos.getDescription();
        categoryList.shortDescription = awardMementos.getDummy_price();

        // The cover type is stored as the option's variation name, and again on the cart item
        // below.
        categoryList.getNewOptionInstance().variationName = awardMementos.getCoverType();


        try {
            Cart cart = new Cart();
            cart.setQuantity(1);
            cart.setVariation("{}");
            cart.setProduct(new Gson().toJson(categoryList));
            cart.setVariationid(awardMementos.getVariationID());
            cart.setProductid(categoryList.id + "");
            cart.setBuyNow(0);
            cart.setManageStock(categoryList.manageStock);
            cart.setStockQuantity(categoryList.stockQuantity);
            cart.setUniqueId(categoryList.uniqueId);
            cart.setOptionCoverType(awardMementos.getCoverType());
            if (categoryList.onSale) {
                cart.setOnSale("true");
            } else {
                cart.setOnSale("false");
            }
            // addToCart runs here and then once more in whichever branch below runs.
            databaseHelper.addToCart(cart);
            toast = new CustomToast(this);
            // If the cart holds this model id the cart screen opens; otherwise the badge refreshes
            // and a toast confirms.
            if (databaseHelper.getProductFromCartById(awardMementos.getModel_id()+"") != null) {
                databaseHelper.addToCart(cart);
                Intent intent = new Intent(EditActivityAward.this, CartActivity.class);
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
     * Builds a Cart for the chosen variation: converts the combination entries into a JSON object,
     * briefly swaps the variation's price, thumbnail and stock setting into categoryList so they
     * are serialized with the product, then restores them. The variation id comes from matching
     * the chosen option strings against variationList.
     */
    public Cart getCartVariationProduct() {

        String appthumbnailOri = categoryList.appthumbnail;
        boolean manageStockOri = categoryList.manageStock;
        String priceHtmlOri = categoryList.priceHtml;

        List<String> option_choosed_list = new ArrayList<>();

        JSONObject cartObj = new JSONObject();
        try {
            // Keys are read as 0 to size-1; e.g. {0: Size->Large, 1: Color->Red} gives
            // {"Size":"Large","Color":"Red"} and the option list [Size->Large, Color->Red]. An
            // entry without -> still goes into the option list but not into the JSON.
            for (int i = 0; i < combination.size(); i++) {
                String combinationString_ = combination.get(i);
                String[] combinationString = new String[0];
                if (combinationString_ != null && combinationString_.contains("->")) {
                    combinationString = combinationString_.split("->");
                }
                if (combinationString.length > 0) {
                    cartObj.put(combinationString[0], combinationString[1]);
                }
                option_choosed_list.add(combination.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Cart cart = new Cart();
        cart.setQuantity(1);
        cart.setVariation(cartObj.toString());

        // Must run before the product is serialized below, and setOriginalPrice undoes it
        // afterwards.
        setVariationPriceAndOtherDetailToList(manageStockOri);

        CheckIsVariationAvailable checkIsVariationAvailable = new CheckIsVariationAvailable();
        int id_variation = checkIsVariationAvailable.getVariationid(variationList, option_choosed_list);
        cart.setVariationid(id_variation);


        cart.setProductid(categoryList.id + "");
        cart.setBuyNow(0);
        cart.setManageStock(categoryList.manageStock);
        cart.setStockQuantity(CheckIsVariationAvailable.stockQuantity);

        cart.setProduct(new Gson().toJson(categoryList));


        setOriginalPrice(priceHtmlOri, appthumbnailOri, manageStockOri);

        return cart;
    }

    /**
     * Copies variation data from the static fields of CheckIsVariationAvailable into categoryList:
     * price, price HTML and tax price when the price HTML is set, the image unless it is missing
     * or a placeholder, and the stock flag only when the product itself does not manage stock.
     */
    public void setVariationPriceAndOtherDetailToList(boolean manageStockOri) {

        if (CheckIsVariationAvailable.pricehtml != null) {
            categoryList.priceHtml = CheckIsVariationAvailable.pricehtml;
            categoryList.price = CheckIsVariationAvailable.price + "";
            categoryList.taxPrice = CheckIsVariationAvailable.taxPrice + "";

        }

        if (CheckIsVariationAvailable.imageSrc != null && !CheckIsVariationAvailable.imageSrc.contains("placeholder")) {
            categoryList.appthumbnail = CheckIsVariationAvailable.imageSrc;
        }


        if (!manageStockOri)
            categoryList.manageStock = CheckIsVariationAvailable.isManageStock;
    }

    /**
     * Restores only the price HTML, the thumbnail and the stock flag; price and taxPrice keep the
     * variation values.
     */
    public void setOriginalPrice(String priceHtmlOri, String appthumbnailOri, boolean manageStockOri) {

        categoryList.priceHtml = priceHtmlOri;
        categoryList.appthumbnail = appthumbnailOri;
        categoryList.manageStock = manageStockOri;

    }

    /**
     * Parses combination the same way as getCartVariationProduct, only to set defaultVariationId
     * from the matching variation.
     */
    public void getDefaultVariationId() {
        List<String> option_choosed_list = new ArrayList<>();
        JSONObject cartObj = new JSONObject();
        try {
            for (int i = 0; i < combination.size(); i++) {
                String combinationString_ = combination.get(i);
                String[] combinationString = new String[0];
                if (combinationString_.contains("->")) {
                    combinationString = combinationString_.split("->");
                }
                if (combinationString.length > 0) {
                    cartObj.put(combinationString[0], combinationString[1]);
                }

                option_choosed_list.add(combination.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CheckIsVariationAvailable checkIsVariationAvailable = new CheckIsVariationAvailable();
        defaultVariationId = checkIsVariationAvailable.getVariationid(variationList, option_choosed_list);
    }


    /**
     * Shows the number of cart rows from getFromCart(0) on the toolbar badge, or 0 when it is
     * empty; the badge is always made visible. An exception, e.g. before tvToolCart is found,
     * leaves the badge as it was.
     */
    public void refreshCart() {
        try {
            databaseHelper = new DatabaseHelper(this);
            if (databaseHelper.getFromCart(0).size() > 0) {
                tvToolCart.setText("" + databaseHelper.getFromCart(0).size());
                tvToolCart.setVisibility(View.VISIBLE);
            } else {
                tvToolCart.setVisibility(View.VISIBLE);
                tvToolCart.setText("0");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shares the product. It builds a long dynamic link to permalink#id with a social preview
     * title and description, stores it on awardMementos, then asks Firebase Dynamic Links to
     * shorten it; the short link plus #id is shared through a chooser, or the plain permalink when
     * shortening fails.
     */
    public void executeDeepLink(final CategoryList categoryList, final AwardMementos awardMementos) {

        // The direct permalink share runs only when the domain literal is empty.
        if ("example.page.link".isEmpty()) {
            dismissProgress();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, categoryList.permalink);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share link using"));
            awardMementos.getDynamicLinkUrl();
            awardMementos.getShareableLinkUrl();
        } else {
            String description = "";
            if (categoryList.shortDescription != null && categoryList.shortDescription.length() > 0) {

                // The preview description is capped at 300 characters, e.g. a 450-character text
                // keeps its first 300.
                if (categoryList.shortDescription.length() >= 300)
                    description = (categoryList.shortDescription).substring(0, 300);
                else
                    description = categoryList.shortDescription;
            }

            // The product id follows a # on the permalink.
            Uri deepLink = Uri.parse(categoryList.permalink + "#" + categoryList.id);

            Uri dynamicLinkUri = FirebaseDynamicLinks.getInstance()
                    .createDynamicLink()

                    .setLink(deepLink)
                    .setDynamicLinkDomain("example.page.link")
                            // Open links with this app on Android
                    .setAndroidParameters(
                            new DynamicLink.AndroidParameters.Builder()
                                    .setMinimumVersion(1)
                                    .build())
                            // Open links with this app on iOS
                    .setIosParameters(
                            new DynamicLink.IosParameters.Builder("com.galnotra.mobile.cover.photo")
                                    .setAppStoreId("1234567890")
                                    .setMinimumVersion("1.0")
                                    .build())
                    .setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder()
                            .setTitle(categoryList.name)
                            .setDescription(description)
                            .build())
                    .buildDynamicLink()
                    .getUri();

            awardMementos.setDynamicLinkUrl(dynamicLinkUri.toString());

            // Shortening is asynchronous; because the listener is tied to this activity, it is
            // removed when the activity stops.
            FirebaseDynamicLinks.getInstance()
                    .createDynamicLink()
                    .setLongLink(dynamicLinkUri)
                    .buildShortDynamicLink()
                    .addOnCompleteListener(EditActivityAward.this, new OnCompleteListener<ShortDynamicLink>() {
                        @Override
                        public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                            dismissProgress();

                            try {
                                // getResult throws when the task failed, which sends control to
                                // the permalink fallback below.
                                Uri shortLink = task.getResult().getShortLink();
                                Uri flowchartLink = task.getResult().getPreviewLink();
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_TEXT, shortLink.toString() + "#" + categoryList.id);

                                awardMementos.setShareableLinkUrl(shortLink.toString() + "#" + categoryList.id);

                                startActivity(Intent.createChooser(intent, "Share link using"));

                                String dynamicLinkUrl = awardMementos.getDynamicLinkUrl();
                                String shareableLinkUrl = awardMementos.getShareableLinkUrl();

                            } catch (Exception e) {

                                dismissProgress();

                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.putExtra(Intent.EXTRA_TEXT, categoryList.permalink);
                                sendIntent.setType("text/plain");

                                awardMementos.setShareableLinkUrl(categoryList.permalink);

                                startActivity(Intent.createChooser(sendIntent, "Share link using"));

                                String dynamicLinkUrl = awardMementos.getDynamicLinkUrl();
                                String shareableLinkUrl = awardMementos.getShareableLinkUrl();
                            }
                        }
                    });
        }
    }

    public void playAnimation(boolean loop) {
    }

    /**
     * With a picture chosen, back asks for confirmation; otherwise the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (imageSelected) {
            confirmExit();
        } else {
            finish();
        }
    }

    public void confirmExit() {
        // The shared builder gets its message and buttons again on each call. CLOSE clears
        // imageSelected and calls onBackPressed, which then finishes without asking.
        builder.setMessage("Do you want to close this screen ?").setCancelable(false).setPositiveButton("CLOSE", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                imageSelected = false;
                onBackPressed();
            }
        }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

}
