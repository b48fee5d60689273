/*
 * Photo-frame editor screen: the user places one photo in a masked frame, adds image and text
 * stickers on a top layer, and saves print files plus a cart entry. onCreate reads the
 * PhotoFrameModel and its price from the intent, loads the frame picture into ivFrm and the mask
 * into mMaskableFrameLayout1, and wires the toolbar buttons. Saving is a timed chain:
 * create_Save_Image exports the masked photo without the frame, then after 3500 ms the whole
 * trimmed frame; 2500 ms later saveImage_WITH_PHONE_MODEL exports the sticker layer in black,
 * records a CartProduct and calls processAfterSave. The three file paths, the timestamps and the
 * sticker id list are instance fields shared by these steps, so the steps depend on running in
 * that order.
 */
package com.galnotra.mobile.cover.photo.products.PhotoFrames;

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

public class EditActivityPhotoFrame extends BaseActivity implements View.OnClickListener, StickerClickListner,  BSImagePicker.OnSingleImageSelectedListener, BSImagePicker.OnMultiImageSelectedListener, BSImagePicker.ImageLoaderDelegate, OnResponseListner {
    private static final String TAG = "EditActivityPhotoFrame";
    /**
     * Static handle to the most recent instance, assigned at the start of onCreate, so code
     * holding no reference to this screen can still reach it.
     */
    public static EditActivityPhotoFrame referenceEditActivityPhotoFrame;
    /**
     * Absolute path of the last file written by any of the three save methods; each save
     * overwrites it, so after a full save it holds the embossed PNG path.
     */
    public static String _url;

    /**
     * Request code whose OK result carries a "ToHome" boolean extra; onActivityResult finishes
     * this screen when that extra is true instead of treating the result as a picked image.
     */
    private static final int FINAL_SAVE = 20;
    /**
     * Request code for the storage permission asked by the Save button; a grant arriving in
     * onRequestPermissionsResult under this code resumes create_Save_Image.
     */
    private static final int MY_REQUEST_CODE = 5;
    /**
     * Static copy of the trimmed full-frame capture made in the second save step; it is the bitmap
     * written as the "_W_M" JPEG.
     */
    public static Bitmap finalEditedBitmapImage;
    int SmallDeviceHeight = 700;
    int SmallDeviceWidth = 600;
    /**
     * These values match the literal request codes 1 and 2 that opencamera and openGallery pass
     * and that onActivityResult switches on.
     */
    private static final int RE_CAMERA = 1;
    private static final int RE_GALLERY = 2;
    AlertDialog.Builder builder;
    Bitmap bmp;
    RelativeLayout btnHelp;
    RelativeLayout btnSave;
    RelativeLayout btnShare;
    RelativeLayout addPhotoView;
    ImageView btnback;
    RelativeLayout mainFrm;
    RelativeLayout UpperLay;
    LinearLayout llSticker;
    LinearLayout llText;
    LinearLayout onlineShop;
    LinearLayout llGallery;
    LinearLayout bgImage;
    LinearLayout bgColor;
    String modelName;
    /**
     * Read from the "index" extra; only 0 and 1 load the "pic" extra into path, any other value
     * leaves path null.
     */
    int index;
    String path;
    public MaskableFrameLayout mMaskableFrameLayout11;
    /**
     * Set by SetImageView and SetImageViewFromOnlineShop. Save refuses to run while it is false,
     * and back press asks for confirmation only while it is true; confirmExit clears it before
     * leaving.
     */
    boolean imageSelected = false;
    /**
     * Zoomable view showing the chosen photo; SetImageView and SetImageViewFromOnlineShop load
     * into it and the save captures read it back through the drawing cache.
     */
    public SubsamplingScaleImageView immm;
    /**
     * File path of the full-frame JPEG (frame picture included). It doubles as the CartProduct
     * thumb, so the duplicate check in saveImage_WITH_PHONE_MODEL compares against it.
     */
    String path1;
    /**
     * File path of the photo-only JPEG written by saveImage_WITHOUT_PHONE_MODEL; it must be set
     * before the delayed step checks that all three paths are non-empty.
     */
    String path2;
    /**
     * File path of the embossed sticker-layer PNG written by
     * saveImage_WITHOUT_PHONE_MODEL_EMBOSSED.
     */
    String path3;
    /**
     * Local file path of the user's picked photo, stored on the CartProduct; photos set through
     * SetImageViewFromOnlineShop do not update it.
     */
    String originalImage;
    RelativeLayout modelLoaderView;
    RelativeLayout modelParentView;
    public TextViewRegular tvToolCart;
    public MaskableFrameLayout mMaskableFrameLayout;
    public MaskableFrameLayout mMaskableFrameLayout1;
    /**
     * Ids of every sticker view added to UpperLay, image or text. removeBorder, the embossed
     * export and clearColorFilterOfStickers look views up by these ids, so a sticker missing from
     * this list is skipped by all of them.
     */
    ArrayList<Integer> stickerviewId = new ArrayList<>();
    /**
     * Color each text sticker had when it was created, keyed by view id. The embossed export
     * paints text black and clearColorFilterOfStickers uses this map to put the colors back.
     */
    HashMap<Integer, Integer> textStickersColors = new HashMap<>();
    private boolean isAlreadySave;
    Activity activity;
    /**
     * Product taken from the intent. Its width and height strings set the print bitmap size, its
     * price fields decide the price shown, and its ids feed file names and cart rows.
     */
    PhotoFrameModel photoFrameModel;

    SharedPreferences preferences;

    SharedPreferences prefs;

    SharedPreferences.Editor edit;

    ImageView ivFrm;
    ImageView ivFrmBottom;
    TextView importanceText;
    LottieAnimationView animationView;
    /**
     * Login flag that checkLoggedin and onResponse set; the Save button instead reads the
     * KEY_USER_LOG_IN_REQUIRE preference.
     */
    boolean userLOggedIn = false;
    int i = 0;
    Animation zoomTextAnim;
    public String fromWhere = "CoverStyleActivityPhotoFrame";
    public boolean onSale;
    /**
     * Timestamp string used in the "_WI_M" and "_EM" file names and as the cart unique id; the
     * delayed step gives it a fresh value before the embossed export.
     */
    String timeInMilliSeconds;
    /**
     * Copy of the timestamp taken in saveImage_WITHOUT_PHONE_MODEL so the later "_W_M" file gets
     * the same time as the "_WI_M" file even after timeInMilliSeconds changes.
     */
    String timeInMilliSeconds_W_M;
    /**
     * Output size of the last overlay123 call; the embossed export resizes its result to exactly
     * these values.
     */
    int extraWIDTH = 0;
    int extraHEIGHT = 0;
    /**
     * Product record for the cart. processAfterSave builds it, getCartVariationProduct and the
     * price helpers read and temporarily change it.
     */
    private CategoryList categoryList;
    private int text_id;
    private DatabaseHelper databaseHelper;
    /**
     * Variation id that getDefaultVariationId picks from the current combination map.
     */
    private int defaultVariationId;
    /**
     * Image sticker currently selected; onStickerClick sets it for image stickers and clears it
     * for text stickers, and loadNewSticker points it at the newest one.
     */
    private StickerImageView sticker;
    private int stickerId;
    private int view_id;
    private Bundle bundle;
    /**
     * MediaStore row the camera writes into; onActivityResult reads the file path back from it for
     * request code 1.
     */
    private Uri mPhotoUri;
    private String mCurrentPhotoPath;
    private boolean isDialogOpen = false;
    /**
     * Shared static map from position 0, 1, 2 and so on to "attribute->value" strings;
     * getCartVariationProduct and getDefaultVariationId walk it in key order.
     */
    public static HashMap<Integer, String> combination = new HashMap<>();
    private String customerId;
    private CustomToast toast;
    /**
     * Variations passed to CheckIsVariationAvailable when checking availability and resolving a
     * variation id.
     */
    private List<Variation> variationList = new ArrayList<>();
    private Customer customer = new Customer();

    /**
     * Implements AddText. setTextview turns the given text, color and font position into a
     * centered StickerTextView on UpperLay; its other three arguments are not used.
     */
    public AddText _addtext = new AddText() {
        @Override
        public void setTextview(String text, int color, String str2, int fontPosition, String str3, int i3) {
            // Once any content is placed, the add-photo placeholder is hidden so it cannot cover
            // the sticker.
            if (addPhotoView != null) {
                addPhotoView.setVisibility(View.GONE);
            }
            StickerTextView textView = new StickerTextView(EditActivityPhotoFrame.this, EditActivityPhotoFrame.this);
            textView.setText(text);
            UpperLay.addView(textView);
            // The layout params exist only after addView into UpperLay, so centering comes after
            // adding; any failure in the cast just leaves the sticker at its default position.
            try {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
            } catch (Exception e) {
            }
            textView.setColor(color);
            textView.setFont_By_position(fontPosition);
            // A random int is drawn as the view id; a negative draw is turned positive by
            // subtracting twice itself, e.g. -42 - 2 * (-42) = 42.
            Random rand = new Random();
            text_id = rand.nextInt();
            if (text_id < 0) {
                text_id -= 2 * text_id;
            }
            textView.setId(text_id);
            // Registering the id is what lets removeBorder and the emboss export find this text
            // sticker later.
            stickerviewId.add(Integer.valueOf(text_id));
            // remember the original color so it can be restored after the emboss export
            if (!textStickersColors.containsKey(text_id)) {
                textStickersColors.put(text_id, color);
            }
        }

        @Override
        public void selectcolor(String color1, String color2) {
            // Opens the color picker dialog; the chosen value is not applied anywhere by these
            // callbacks.
            new AmbilWarnaDialog(EditActivityPhotoFrame.this, 0xFF4488CC, new AmbilWarnaDialog.OnAmbilWarnaListener() {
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
     * Downloads one image into external storage on a worker thread. WHICH_COMPART "Background"
     * selects the Backgrounds folder and prefix, any other value the OnlineShop ones; the saved
     * path is passed back through the outer backgroundImagePath field.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {

        String WHICH_COMPART;
        String urlValue;

        private String fileName;
        private String folder;
        private boolean isDownloaded;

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
                // A malformed urlValue or a failed connection throws into the catch below, which
                // clears backgroundImagePath so onPostExecute reports "Try again".
                URL url = new URL(urlValue);
                URLConnection conection = url.openConnection();
                conection.connect();

                // getting file length
                int lenghtOfFile = conection.getContentLength();

                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(url.openStream(), 8192);

                // The file name is the prefix plus the current milliseconds, e.g.
                // "Background_<millis>.jpg", so each download gets its own name.
                if (WHICH_COMPART.equals("Background")) {
                    fileName = "Background" + "_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                    folder = Environment.getExternalStorageDirectory() + File.separator + "Backgrounds/";
                } else {
                    fileName = "OnlineShop" + "_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                    folder = Environment.getExternalStorageDirectory() + File.separator + "OnlineShop/";
                }

                //create folder if it does not exist
                File directory = new File(folder);

                // mkdirs also creates missing parents; if it cannot, the FileOutputStream below
                // throws and the catch handles it like any other failure.
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                // Set before the bytes are written, so the field points at the file even while it
                // is partial; the catch resets it to null when anything fails.
                backgroundImagePath = folder + fileName;
                // Output stream to write file
                output = new FileOutputStream(folder + fileName);

                byte data[] = new byte[1024];

                long total = 0;
                int count;

                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percent only for the log: after 512 of 1024 bytes it is 512 * 100 / 1024 =
                    // 50. A content length of 0 makes this division throw, which deletes the file
                    // and nulls the path; an unknown length of -1 only gives negative numbers in
                    // the log.
                    int progressValue = (int) ((total * 100) / lenghtOfFile);
                    Log.d(TAG, "Progress: " + progressValue);

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
            } catch (Exception e) {
                // Only delete when the output stream was opened, since only then can a partial
                // file exist at folder + fileName.
                if (output != null) {
                    new File(folder + fileName).delete();
                }
                backgroundImagePath = null;
            } finally {
                // Closing again here covers the exception path; a second close after the normal
                // close in the try is harmless for these streams.
                try {
                    if (output != null) {
                        output.close();
                    }
                } catch (IOException ignored) {
                }
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException ignored) {
                }
            }
            // Returned whether or not the download worked; success is signalled only by
            // backgroundImagePath being non-null.
            return "done";
        }

        @Override
        protected void onProgressUpdate(String... progress) {
        }

        @Override
        protected void onPostExecute(String result) {
            // dismiss the dialog after the file was downloaded
            dismissDialog();
            // Both branches act the same. A non-null path whose file exists goes through
            // setBackgroundPictureInPhoneModel, which also checks resolution; a null path shows
            // "Try again"; a non-null path with no file does nothing.
            if (result.equals("done")) {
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
     * Blocking HTTP fetch decoded with BitmapFactory. It does network I/O, so it has to run off
     * the main thread, as onCreate does with a plain Thread. It returns null on IOException, and
     * decodeStream also returns null for data it cannot decode.
     */
    public static Bitmap getBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            java.net.URL url = new java.net.URL(src);
            connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Stream and connection are released in finally so they are closed on both the return
            // and the exception paths.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any view work so the static handle is ready as soon as the screen exists.
        referenceEditActivityPhotoFrame = this;
        databaseHandler2 = new DatabaseHandler2(this);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.activity_edit_photo_frame);
        ButterKnife.bind(this);
        setToolbarTheme();
        builder = new AlertDialog.Builder(this);
        textStickersColors.clear();
        refreshCart();
        this.mMaskableFrameLayout = (MaskableFrameLayout) findViewById(R.id.frm_mask_animated);
        this.mMaskableFrameLayout1 = (MaskableFrameLayout) findViewById(R.id.frm_mask_animated1);
        // Header color comes from preferences; a bad color string makes parseColor throw, the
        // catch swallows it and the layout keeps its default background.
        try {
            ((LinearLayout) findViewById(R.id.footer1))
                    .setBackgroundColor(Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR)));
        } catch (Exception ignored) {
        }
        try {
            ((RelativeLayout) findViewById(R.id.al))
                    .setBackgroundColor(Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR)));
        } catch (Exception ignored) {
        }

        tvToolCart = (TextViewRegular) findViewById(R.id.tvToolCart);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();
        // This refresh runs after tvToolCart is bound, so it is the one that actually sets the
        // cart badge.
        refreshCart();

        mainFrm = (RelativeLayout) findViewById(R.id.mainFrm);
        UpperLay = (RelativeLayout) findViewById(R.id.UpperLay);

        // Only a warning; editing continues offline, though the frame picture and mask downloads
        // below need the network.
        if (!Utils.isInternetConnected(this)) {
            try {
                Snackbar.make(mainFrm, "Please check internet connection!", Snackbar.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        }


        //buttons
        btnHelp = (RelativeLayout) findViewById(R.id.btnHelp);
        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btnShare = (RelativeLayout) findViewById(R.id.btnShare);
        // Shows a progress indicator and builds a share link; the progress is dismissed in
        // executeDeepLink's completion callback or in its empty-domain branch.
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    showProgress("");
                        executeDeepLink(Constant.CATEGORYDETAIL, photoFrameModel);


                } catch (Exception ignored) {
                }
            }
        });

        onlineShop = (LinearLayout) findViewById(R.id.onlineShop);
        onlineShop.setOnClickListener(this);
        this.zoomTextAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_text);
        playAnimation(false);
        dismissProgress();

        modelLoaderView = findViewById(R.id.modelLoaderView);
        modelParentView = findViewById(R.id.modelParentView);

        addPhotoView = findViewById(R.id.addPhotoView);

        // The placeholder starts hidden and, when shown, its tap opens the same picker as the
        // gallery button.
        addPhotoView.setVisibility(View.GONE);

        addPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openImagePicker_Custom();
            }
        });

        importanceText = findViewById(R.id.importanceText);
        try {
            // If the "fromWhere" extra is absent, equals throws on null and the outer catch skips
            // the whole block, leaving photoFrameModel unset.
            fromWhere = getIntent().getStringExtra("fromWhere");

            // Both branches read the same extras and set the price the same way; only the value of
            // fromWhere differs.
            if (fromWhere.equals("ProductDetailActivity")) {
                // model name and model idc
                photoFrameModel = (PhotoFrameModel) getIntent().getSerializableExtra("photoFrameModel");
                if (photoFrameModel != null) {
                    // A height or width string that is not a number throws here; the outer catch
                    // then skips the rest, so photoFrameModel is set but its price is left as it
                    // came.
                    double phoneModelHeight = Double.parseDouble(photoFrameModel.getHeight());
                    double phoneModelWidth = Double.parseDouble(photoFrameModel.getWidth());
                    ISize sizeParent;
                    sizeParent = new SizeFromDisplay(getWindowManager().getDefaultDisplay());
                    int width = sizeParent.width();
                    int height = sizeParent.height();

                    modelName = getIntent().getStringExtra("modelName");
                    // For an "Emboss" cover the price becomes getEmbossed_price, or
                    // getSale_price_emboss when the "onSale" extra is true (default false); other
                    // cover types use getPrice or getSale_price in the same way.
                    if (photoFrameModel.getCoverType().equals("Emboss")) {
                        String aboutText = "<a><font color='black'>" + getString(R.string.about_picture_clearity) + ".</font> "
                                + "<font color='#2772ef'>"
                                + "Stickers & Text will be printed as EMBOSS.</font>" + " "
                                + "</a>";
                        try {
                            // Html.fromHtml with a mode flag exists only from API 24 (N); older
                            // devices get the same message as plain text without the colored part.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                importanceText.setText(Html.fromHtml(aboutText, Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                aboutText = getString(R.string.about_picture_clearity) + ". " + "Stickers & Text will be printed as EMBOSS.";
                                importanceText.setText(aboutText);
                            }
                        } catch (Exception ex) {
                            aboutText = getString(R.string.about_picture_clearity) + ". " + "Stickers & Text will be printed as EMBOSS.";
                            importanceText.setText(aboutText);
                        }
                        photoFrameModel.setPrice(photoFrameModel.getEmbossed_price());
                        onSale = getIntent().getBooleanExtra("onSale", false);
                        if (onSale) {
                            photoFrameModel.setPrice(photoFrameModel.getSale_price_emboss());
                        }
                    } else {
                        String aboutText = "<a></font> " + "<font color='black'>" + getString(R.string.about_picture_clearity_phone) + "</font>" + " " + "</a>";
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                importanceText.setText(Html.fromHtml(aboutText, Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                aboutText = getString(R.string.about_picture_clearity_phone);
                                importanceText.setText(aboutText);
                            }
                        } catch (Exception ex) {
                            aboutText = getString(R.string.about_picture_clearity_phone);
                            importanceText.setText(aboutText);
                        }

                        // Keeps the regular price for non-emboss covers unless the onSale extra
                        // replaces it just below.
                        photoFrameModel.setPrice(photoFrameModel.getPrice());
                        onSale = getIntent().getBooleanExtra("onSale", false);
                        if (onSale) {
                            photoFrameModel.setPrice(photoFrameModel.getSale_price());
                        }
                    }
                }
            } else {
                // model name and model idc
                photoFrameModel = (PhotoFrameModel) getIntent().getSerializableExtra("photoFrameModel");
                if (photoFrameModel != null) {
                    double phoneModelHeight = Double.parseDouble(photoFrameModel.getHeight());
                    double phoneModelWidth = Double.parseDouble(photoFrameModel.getWidth());
                    ISize sizeParent;
                    sizeParent = new SizeFromDisplay(getWindowManager().getDefaultDisplay());
                    int width = sizeParent.width();
                    int height = sizeParent.height();

                    modelName = getIntent().getStringExtra("modelName");
                    if (photoFrameModel.getCoverType().equals("Emboss")) {
                        String aboutText = "<a><font color='black'>" + getString(R.string.about_picture_clearity) + ".</font> "
                                + "<font color='#2772ef'>"
                                + "Stickers & Text will be printed as EMBOSS.</font>" + " "
                                + "</a>";
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                importanceText.setText(Html.fromHtml(aboutText, Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                aboutText = getString(R.string.about_picture_clearity) + ". " + "Stickers & Text will be printed as EMBOSS.";
                                importanceText.setText(aboutText);
                            }
                        } catch (Exception ex) {
                            aboutText = getString(R.string.about_picture_clearity) + ". " + "Stickers & Text will be printed as EMBOSS.";
                            importanceText.setText(aboutText);
                        }
                        photoFrameModel.setPrice(photoFrameModel.getEmbossed_price());
                        onSale = getIntent().getBooleanExtra("onSale", false);
                        if (onSale) {
                            photoFrameModel.setPrice(photoFrameModel.getSale_price_emboss());
                        }
                    } else {
                        String aboutText = "<a></font> " + "<font color='black'>" + getString(R.string.about_picture_clearity_phone) + "</font>" + " " + "</a>";
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                importanceText.setText(Html.fromHtml(aboutText, Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                aboutText = getString(R.string.about_picture_clearity_phone);
                                importanceText.setText(aboutText);
                            }
                        } catch (Exception ex) {
                            aboutText = getString(R.string.about_picture_clearity_phone);
                            importanceText.setText(aboutText);
                        }

                        photoFrameModel.setPrice(photoFrameModel.getPrice());
                        onSale = getIntent().getBooleanExtra("onSale", false);
                        if (onSale) {
                            photoFrameModel.setPrice(photoFrameModel.getSale_price());
                        }
                    }
                }
            }
        } catch (Exception ex) {

        }
        try {
            // The listener removes itself on its first call, so modelParentView is resized once,
            // after modelLoaderView has its measured size.
            modelLoaderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    modelLoaderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    try {
                        if (photoFrameModel != null) {
                            double modelHeight = Double.parseDouble(photoFrameModel.getHeight());
                            double modelWidth = Double.parseDouble(photoFrameModel.getWidth());
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) modelParentView.getLayoutParams();
                            // Changes the height and width to the specified *pixels*
                            layoutParams.height = modelLoaderView.getHeight();
                            layoutParams.width = modelLoaderView.getWidth();
                            modelParentView.setLayoutParams(layoutParams);
                            modelParentView.setGravity(RelativeLayout.CENTER_IN_PARENT);
                        }
                    } catch (Exception ex) {

                    }

                }
            });
        } catch (Exception ex) {

        }

        try {
            Intent intent = getIntent();
            // getExtras returns null when the intent has no extras; the resulting exception is
            // caught and path stays null.
            index = intent.getExtras().getInt("index");
            if (index == 0) {
                path = intent.getExtras().getString("pic");
            } else if (index == 1) {
                path = intent.getExtras().getString("pic");
            }
        } catch (Exception ex) {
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

        // The frame picture URL decides whether the frame and mask are loaded at all; with a null
        // URL neither ivFrm nor the mask is set.
        String finalUrl = photoFrameModel.getN_modal_image();
        if (finalUrl != null) {
            final String finalUrll = finalUrl;
            // The Glide load is posted 100 ms later on the main thread; a failure inside it is
            // swallowed and ivFrm stays empty.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Both listener methods return false, so Glide still applies the loaded
                        // image or error state to ivFrm itself.
                        GlideApp.with(EditActivityPhotoFrame.this).load(finalUrll).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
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

            // The mask is fetched with the blocking getBitmapFromURL, so it runs on its own
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bitmap = getBitmapFromURL(photoFrameModel.getN_mask_image());

                        BitmapDrawable ob = new BitmapDrawable(getResources(), bitmap);
                        // setMask touches views, so it is posted back to the UI thread; a null
                        // download still produces a BitmapDrawable with no bitmap.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                mMaskableFrameLayout1.setMask(ob);
                            }
                        });

                    } catch (Exception e) {
                        System.out.println(e);
                    }
                }
            }).start();
        }
    }

    @Override
    public void onStickerClick(View view, int cat_finalPosition) {
        removeBorder();
        if (view instanceof StickerImageView) {
            StickerImageView imageView = (StickerImageView) view;
            imageView.setControlItemsHidden(false);
            sticker = imageView;
        }

        if (view instanceof StickerTextView) {
            ((StickerTextView) view).setControlItemsHidden(false);
            sticker = null;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The background-color button opens CaseCategoryActivity, the same screen as
            // onlineShop, tagged with this screen's name.
            case R.id.bgColor:
                Intent _intent = new Intent(getApplicationContext(), CaseCategoryActivity.class);
                _intent.putExtra("fromWhere", "EditActivityPhotoFrame");
                startActivity(_intent);
                break;
            case R.id.bgImage:
                Intent intentForBgImg = new Intent(getApplicationContext(), BackgroundImageActivity.class);
                intentForBgImg.putExtra("fromWhere", "EditActivityPhotoFrame");
                startActivity(intentForBgImg);
                break;

            case R.id.onlineShop:

                Intent intent = new Intent(EditActivityPhotoFrame.this, CaseCategoryActivity.class);
                intent.putExtra("fromWhere", "EditActivityPhotoFrame");
                startActivity(intent);
                break;

            // Closes at once, without the confirmation that the system back press shows when a
            // photo is chosen.
            case R.id.btnback:
                finish();
                break;

            // Tapping empty frame space deselects all stickers by hiding their handles.
            case R.id.mainFrm:
                removeBorder();
                break;
            case R.id.llSticker:

                removeBorder();
                intent = new Intent(EditActivityPhotoFrame.this, StickersActivity.class);
                intent.putExtra("fromWhere", "EditActivityPhotoFrame");
                startActivity(intent);

                break;
            case R.id.llText:

                removeBorder();
                intent = new Intent(EditActivityPhotoFrame.this, TextActivity.class);
                intent.putExtra("fromWhere", "EditActivityPhotoFrame");
                startActivity(intent);

                break;

            case R.id.llGallery:
                openImagePicker_Custom();
                break;
            case R.id.btnSave:
                // Save needs a photo. When the KEY_USER_LOG_IN_REQUIRE preference is missing it
                // counts as true, so the login screen opens and no save happens.
                if(imageSelected) {
                    try {
                        if (prefs.getBoolean(com.galnotra.mobile.cover.photo.helper.Utils.Utils.KEY_USER_LOG_IN_REQUIRE, true)) {
                            startActivity(new Intent(this, LogInActivity.class));
                        } else {
                            removeBorder();
                            // From API 23 storage access is a runtime permission; if it is missing
                            // the request result comes back under MY_REQUEST_CODE and continues
                            // the save there. Older versions save directly.
                            if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)) {
                                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    create_Save_Image();
                                } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
                                }
                            } else {

                                create_Save_Image();

                            }
                        }
                    } catch (Exception ex) {
                    }
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Select Picture first",Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Holds the CartProduct table used by the delayed save step; created in onCreate.
     */
    DatabaseHandler2 databaseHandler2;

    /**
     * Opens the image picker bottom sheet; the string is the FileProvider authority it uses for
     * camera files. Picks arrive in onSingleImageSelected and thumbnails are drawn through
     * loadImage.
     */
    public void openImagePicker_Custom() {
        new  BSImagePicker.Builder("com.galnotra.mobile.cover.photo.fileprovider")
                .build()
                .show(getSupportFragmentManager(), "picker");
    }
    /**
     * The progress dialog shown here stays up until processAfterSave dismisses it at the end of
     * the chain.
     */
    private void create_Save_Image() {
        showDialog();

        // The photo-only export goes first because it sets timeInMilliSeconds_W_M and hides ivFrm,
        // and the second step relies on both.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                removeBorder();
                Bitmap b_first = getMainFrameBitmap_Without_Phone_model();
                saveImage_WITHOUT_PHONE_MODEL(b_first);
            }
        }, 0);

        // After 3500 ms the frame picture is shown again and the whole frame is captured, so this
        // file includes the frame while the first one does not.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivFrm.setVisibility(View.VISIBLE);
                finalEditedBitmapImage = getMainFrameBitmap();
                saveImage_WITH_PHONE_MODEL(finalEditedBitmapImage);
            }
        },3500);

    }

    /**
     * Captures the whole mainFrm and trims the transparent border. smallX and smallY are the first
     * columns and rows with any non-transparent pixel. largeX and largeY are WIDTH or HEIGHT minus
     * one more than the last such column or row index.
     */
    private Bitmap getMainFrameBitmap() {
        // The drawing cache renders mainFrm as it looks now; createBitmap copies it so the cache
        // can be released on the next line.
        mainFrm.setDrawingCacheEnabled(true);
        Bitmap mainFrame_b = Bitmap.createBitmap(mainFrm.getDrawingCache());
        if (Build.VERSION.SDK_INT >= 19) {
            mainFrame_b.setConfig(Bitmap.Config.ARGB_8888);
        }
        mainFrm.setDrawingCacheEnabled(false);

        int HEIGHT = mainFrame_b.getHeight();
        int WIDTH = mainFrame_b.getWidth();
        // Every bound starts at the full size and only shrinks when an opaque pixel is found.
        // Example: WIDTH 100 with visible columns 10 to 89 gives smallX 10 and largeX 100 - 89 - 1
        // = 10, so the crop width is 100 - 10 - 10 = 80.
        int smallX = WIDTH, largeX = WIDTH, smallY = HEIGHT,  largeY = HEIGHT;
        outerloop:
        for (int x = 0; x < WIDTH; x++) {
            for (int y = 0; y < HEIGHT; y++) {
                try {
                    if (mainFrame_b.getPixel(x,y) != Color.TRANSPARENT) {
                        // We have an image. Check to see if this pixel is the smallest
                        if (x + 0 < smallX) {
                            smallX = x + 0;
                        }
                        if (WIDTH - x - 1 < largeX) {
                            largeX = WIDTH - x - 1;
                        }
                        if (y + 0 < smallY) {
                            smallY = y + 0;
                        }
                        if (HEIGHT - y - 1 < largeY) {
                            largeY = HEIGHT - y - 1;
                        }
                    }
                } catch (Exception e) {
                    // An exception while reading pixels ends both loops; the bounds found so far
                    // are still used for the crop.
                    break outerloop;
                }
            }
        }
        Log.d("Trimed bitmap", "left:" + smallX + " right:" + largeX + " top:" + smallY + " bottom:" + largeY);
        Bitmap finalBitmap = Bitmap.createBitmap(mainFrame_b, smallX, smallY, WIDTH - smallX - largeX, HEIGHT - smallY - largeY);
        return finalBitmap;
    }

    private Bitmap getMainFrameBitmap_Without_Phone_model() {
        // Hiding the frame picture is what makes this capture "without phone model"; the second
        // save step makes it visible again.
        ivFrm.setVisibility(View.GONE);
        mMaskableFrameLayout1.setDrawingCacheEnabled(true);
        // Only mMaskableFrameLayout1 is captured, and fully transparent rows and columns around it
        // are trimmed before print scaling.
        Bitmap b = CropBitmapTransparency(mMaskableFrameLayout1.getDrawingCache());// get bitmap of frame
        Log.d("cover_bitmap",  "cover_bitmap start ___________");
        // The trimmed capture is mirrored and scaled to 300 pixels per unit of the model's width
        // and height strings.
        Bitmap coverBit = getBitmapPrint(b, Float.parseFloat(photoFrameModel.getWidth()), Float.parseFloat(photoFrameModel.getHeight()));//convert into print quality
        Log.d("cover_bitmap",  "cover_bitmap___________" + coverBit);
        return coverBit;
    }

    /**
     * Undoes the emboss export: removes the black filter from image stickers and gives each text
     * sticker back the color stored in textStickersColors. Text stickers missing from the map keep
     * black.
     */
    public void clearColorFilterOfStickers() {
        try {
            for (int i = 0; i < stickerviewId.size(); i++) {
                View imageView = UpperLay.findViewById(this.stickerviewId.get(i));
                if (imageView instanceof StickerImageView) {
                    ((StickerImageView) imageView).clearColorFilter();
                }
            }
        } catch (Exception e) {
        }
        try {
            for (int i = 0; i < stickerviewId.size(); i++) {
                View textView = UpperLay.findViewById(this.stickerviewId.get(i));
                if (textView instanceof StickerTextView) {
                    StickerTextView text = (StickerTextView) textView;
                    if (textStickersColors != null && textStickersColors.size() > 0 && textStickersColors.containsKey(stickerviewId.get(i))) {
                        text.setColor(textStickersColors.get(stickerviewId.get(i)));
                    }
                }
            }
        } catch (Exception e) {
        }
    }
    /**
     * Stretches bm to exactly setWidth by setHeight without keeping the aspect ratio, then
     * recycles bm, so callers must not use the input bitmap afterwards.
     */
    public Bitmap getResizedBitmap1(Bitmap bm, int setWidth, int setHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) setWidth) / ((float) width);
        float scaleHeight = ((float) setHeight) / ((float) height);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        bm.recycle();
        return resizedBitmap;
    }

    /**
     * Finds the smallest box that holds every pixel with non-zero alpha and returns that crop.
     * Example: opaque pixels only in columns 5 to 14 and rows 2 to 3 give a 10 by 2 bitmap. It
     * returns null when every pixel is fully transparent.
     */
    public Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // Shifting the ARGB int right by 24 and masking with 255 leaves the alpha byte, so
                // any alpha above 0 counts as content.
                if (((sourceBitmap.getPixel(x, y) >> 24) & 255) > 0) {
                    if (x < minX) {
                        minX = x;
                    }
                    if (x > maxX) {
                        maxX = x;
                    }
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }
            }
        }
        // maxX and maxY stay at -1 only when no visible pixel was found, which is the one case
        // that returns null.
        if (maxX >= minX && maxY >= minY) {
            return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
        }
        return null;
    }

    /**
     * Builds the emboss file: every sticker is painted black, only the UpperLay layer is captured,
     * and the result is mirrored, print-scaled and padded with a 400 px transparent strip on the
     * left.
     */
    private Bitmap getMainFrameBitmap_Without_Phone_model_EMBOSSED() {
        // Must stay first: the drawing cache captures whatever is visible, so sticker handles left
        // on screen would be printed.
        removeBorder();
        // dont remove above statement of remove border

        // this code is to set text and images color to black being printed black
        try {
            // Image stickers get a black color filter and text stickers black text;
            // clearColorFilterOfStickers reverses both once the file is saved.
            for (int i = 0; i < stickerviewId.size(); i++) {
                View view = UpperLay.findViewById(this.stickerviewId.get(i));
                if (view instanceof StickerImageView) {
                    StickerImageView imgview = (StickerImageView) view;
                    imgview.iv_main.setColorFilter(Color.BLACK);
                }
            }
            for (int i = 0; i < stickerviewId.size(); i++) {
                View view = UpperLay.findViewById(this.stickerviewId.get(i));
                if (view instanceof StickerTextView) {
                    StickerTextView imgview = (StickerTextView) view;
                    imgview.tv_main.setTextColor(Color.BLACK);
                }
            }
        } catch (Exception ex) {
        }
        UpperLay.setDrawingCacheEnabled(true);

        Bitmap drawingCache = UpperLay.getDrawingCache();
        Log.d("UpperLay", "UpperLay start ___________");
        // UpperLay holds only stickers and text, so the photo and frame are left out of this
        // print.
        Bitmap b = getBitmapPrint(UpperLay.getDrawingCache(), Float.parseFloat(photoFrameModel.getWidth()), Float.parseFloat(photoFrameModel.getHeight()));
        Log.d("UpperLay", "UpperLay _________________" + b);
        // place the print next to a transparent layer of the same size plus a 400px margin
        Bitmap overlayLayerForCanvasSize = getResizedBitmap(BitmapFactory.decodeResource(EditActivityPhotoFrame.this.getResources(), R.drawable.overlay_transparent), b.getHeight(), b.getWidth());

        // Puts the print to the right of a 400 px margin on a canvas as tall as the transparent
        // layer and records that size in extraWIDTH and extraHEIGHT.
        b = overlay123(b, overlayLayerForCanvasSize);
        // Resizes to the size overlay123 just produced, so the scale is 1 in both directions.
        b = getResizedBitmap1(b, extraWIDTH, extraHEIGHT);
        return b;
    }

    /**
     * Output is bmp2's width plus 400 by bmp2's height. bmp1 is scaled to bmp2's height, keeping
     * its aspect ratio, and drawn at x = 400; bmp2 is then drawn at the origin on top.
     */
    public Bitmap overlay123(Bitmap bmp1, Bitmap bmp2) {
        Bitmap output = Bitmap.createBitmap(bmp2.getWidth() + 400, bmp2.getHeight(), bmp1.getConfig());

        extraWIDTH = bmp2.getWidth() + 400;
        extraHEIGHT = bmp2.getHeight();

        // Width that keeps bmp1's aspect at the new height: for bmp1 800 by 1200 and bmp2 1000 by
        // 1500 it is 800 * (1500 / 1200) = 1000, giving a 1400 by 1500 output.
        float py5 = bmp1.getWidth() * (bmp2.getHeight() / (float) bmp1.getHeight());

        // The int overload takes height first and width second, so this scales bmp1 to bmp2's
        // height and width py5.
        bmp1 = getResizedBitmap(bmp1, bmp2.getHeight(), (int) py5);
        Bitmap targetBitmap = bmp1;

        Canvas canvas = new Canvas(output);
//to draw the first image
        canvas.drawBitmap(targetBitmap, 400f, 0f, null);
//to draw the 2nd image
        canvas.drawBitmap(bmp2, new Matrix(), null);
        return output;
    }

    /**
     * Draws bmp2 over bmp1, both from the top-left corner, on a canvas the size of bmp1; any part
     * of bmp2 beyond that is cut off.
     */
    private Bitmap overlayer(Bitmap bmp1, Bitmap bmp2) {
        Bitmap output = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(output);
//to draw the first image
        canvas.drawBitmap(bmp1, new Matrix(), null);
//to draw the 2nd image
        canvas.drawBitmap(bmp2, new Matrix(), null);
        return output;
    }

    /**
     * Note the argument order: height first, then width, the reverse of the float overload below.
     * Java picks this one when both size arguments are ints.
     */
    public Bitmap getResizedBitmap(Bitmap bitmap, int originalSizeHeight, int originalSizeWidth) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth1 = ((float) originalSizeWidth) / ((float) width);
        float scaleHeight1 = ((float) originalSizeHeight) / ((float) height);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth1, scaleHeight1);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                width, height, matrix, false);
        return bitmap;
    }

    /**
     * Makes the print bitmap: copies bb, mirrors the copy left to right, then scales it to 300 *
     * width by 300 * height pixels. For a width of 2.5 and height of 5 that is 750 by 1500.
     */
    public Bitmap getBitmapPrint(Bitmap bb, Float widthphotoframe, Float heightphotoframe) {
        BitmapFactory.Options image_options = new BitmapFactory.Options();
        image_options.inTargetDensity = 1;  // 1 means set ZERO Scaling
        // Density 0 marks the bitmap as having no density, so later drawing does not rescale it
        // for the screen.
        bb.setDensity(0);

        int yy = bb.getHeight();

        ImageView hhhh = new ImageView(EditActivityPhotoFrame.this);
        Bitmap bb1 = Bitmap.createBitmap(bb, 0, 0, bb.getWidth(), bb.getHeight());

        // mirror horizontally for printing
        bb = Bitmap.createBitmap(bb1.getWidth(), bb1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bb);
        // Scaling x by -1 around the horizontal center flips the image left to right while keeping
        // it on the canvas.
        canvas.scale(-1, 1, bb1.getWidth() / 2, bb1.getHeight() / 2);
        canvas.drawBitmap(bb1, 0, 0, new Paint());
        // 300 * a Float gives a float, so this calls the width-first float overload below, not the
        // height-first int one.
        return getResizedBitmap(bb, 300 * widthphotoframe, 300 * heightphotoframe);
    }

    /**
     * Draws bm scaled into a new ARGB_8888 bitmap of newWidth by newHeight, truncated to ints. The
     * aspect ratio is not kept, so a square source becomes a 750 by 1500 output if asked.
     */
    public Bitmap getResizedBitmap(Bitmap bm, float newWidth, float newHeight) {

        Bitmap dstBmp = Bitmap.createBitmap(
                (int) newWidth, (int) newHeight,
                Bitmap.Config.ARGB_8888
        );

        float ratioX = newWidth / (float) bm.getWidth();
        float ratioY = newHeight / (float) bm.getHeight();

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, 0, 0);

        Canvas canvas = new Canvas(dstBmp);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bm, 0, 0, new Paint());
        return dstBmp;
    }

    /**
     * Rotation with filtering turned on; a 90 degree turn swaps the sides, e.g. 1400 by 1500
     * becomes 1500 by 1400.
     */
    public Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    private void saveImage_WITH_PHONE_MODEL(Bitmap finalBitmap) {
        try {
            this.isAlreadySave = true;
            String dest_Folder = getFilesDir().getAbsolutePath();
            // Files go to the app's private files folder when the path_of_store_data string is
            // "application", and to the root of external storage otherwise, in both cases under
            // Edit_Folder_name.
            if (!getString(R.string.path_of_store_data).equals("application")) {
                dest_Folder = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
            File file = new File(dest_Folder);
            File f_mamage = new File(file.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name);
            boolean created = f_mamage.mkdirs();
            String currentDateandTime = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            if (photoFrameModel != null) {
                String productName = modelName;
                String id = String.valueOf(photoFrameModel.getModel_id());
                String UserID = getPreferences().getString("id", "");
                // Uses timeInMilliSeconds_W_M from the first save step, so this "_W_M" file
                // carries the same time as the "_WI_M" file.
                String _timeinMilli = new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "_" + timeInMilliSeconds_W_M;
                // The name is modelName-modelId-userId-date_millis_W_M.jpeg with all spaces
                // removed; a model named "Frame A" becomes "FrameA" in the name.
                String pageName = (productName + "-" + id + "-" + UserID + "-" + _timeinMilli + "_" + "W_M").replaceAll(" ", "") + ".jpeg";
                File file2 = new File(f_mamage, pageName);
                file2.renameTo(file2);
                String dest_uri = "file://" + file.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + pageName;
                _url = file.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + pageName;
                path1 = file2.getPath();
                // Stores the path in preferences under WebviewActivity.path111; the other two
                // exports store theirs under path222 and path333.
                edit.putString(WebviewActivity.path111, path1);
                edit.commit();
                try {
                    OutputStream outStream = new FileOutputStream(file2);
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    outStream.flush();
                    outStream.close();
                    // Asks the media scanner to index the new file so it shows up in gallery apps.
                    sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse(dest_uri)));
                    // 2500 ms later the sticker layer is exported, the CartProduct row is written
                    // and processAfterSave runs; all of it is on the main thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {


                            // A new timestamp gives the emboss file name and the cart unique id a
                            // later time than the two JPEGs.
                            timeInMilliSeconds = String.valueOf(System.currentTimeMillis());
                            Bitmap b_second = getMainFrameBitmap_Without_Phone_model_EMBOSSED();
                            // The emboss bitmap is turned 90 degrees before it is saved.
                            Bitmap b_r = RotateBitmap(b_second, 90);
                            saveImage_WITHOUT_PHONE_MODEL_EMBOSSED(b_r);
                            boolean isexist = false;
                            try {
                                // A row whose thumb equals path1 means this full-frame file is
                                // already in the cart, so no second CartProduct is added.
                                List<CartProduct> cartProducts = databaseHandler2.getAllProducts();
                                if (cartProducts.size() > 0) {
                                    for (int i = 0; i < cartProducts.size(); i++) {
                                        if (cartProducts.get(i).get_thumb().equals(path1)) {
                                            isexist = true;
                                            break;
                                        }
                                    }
                                }


                            } catch (Exception ex) {
                            }
                            if (!isexist) {
                                CartProduct cartProduct = new CartProduct();
                                cartProduct.set_product_name(id);
                                cartProduct.set_thumb(path1);
                                cartProduct.setUniqueId(timeInMilliSeconds);
                                cartProduct.set_thumb_without_model(path2);
                                cartProduct.set_thumb_without_model_embossed(path3);
                                cartProduct.setVariationID(photoFrameModel.getVariationID());
                                cartProduct.setOriginalImage(originalImage);
                                if (onSale) {
                                    cartProduct.setOnSale("true");
                                } else {
                                    cartProduct.setOnSale("false");
                                }
                                databaseHandler2.addProduct(cartProduct);
                            }
                            // processAfterSave runs only once all three file paths are non-empty.
                            if (!path1.isEmpty() && !path2.isEmpty() && !path3.isEmpty()) {
                                processAfterSave(path1, timeInMilliSeconds, path2, path3, onSale);
                            }

                        }
                    }, (2500));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Writes the photo-only JPEG and starts a new save timestamp that the later steps reuse. It
     * then tries to add categoryList to the cart according to its type.
     */
    private void saveImage_WITHOUT_PHONE_MODEL(Bitmap finalBitmap) {
        try {
            // Both timestamps are set here, so this method has to run before
            // saveImage_WITH_PHONE_MODEL for the "_W_M" name to match.
            timeInMilliSeconds = String.valueOf(System.currentTimeMillis());
            timeInMilliSeconds_W_M = timeInMilliSeconds;
            isAlreadySave = true;
            String dest_Folder = getFilesDir().getAbsolutePath();
            if (!getString(R.string.path_of_store_data).equals("application")) {
                dest_Folder = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
            File file = new File(dest_Folder);
            File f_mamage = new File(file.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name);
            boolean created = f_mamage.mkdirs();
            String currentDateandTime = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            if (photoFrameModel != null) {
                String productName = modelName;
                String id = String.valueOf(photoFrameModel.getModel_id());
                String UserID = getPreferences().getString("id", "");
                String _timeinMilli = new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "_" + timeInMilliSeconds;
                // Same naming as the full-frame file but ending in "_WI_M".
                String pageName = (productName + "-" + id + "-" + UserID + "-" + _timeinMilli + "_" + "WI_M").replaceAll(" ", "") + ".jpeg";
                File file2 = new File(f_mamage, pageName);
                file2.renameTo(file2);
                String dest_uri = "file://" + file.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + pageName;
                Log.d("cache uri=", dest_uri);
                _url = file.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + pageName;
                path2 = file2.getPath();
                edit.putString(WebviewActivity.path222, path2);
                edit.commit();
                try {
                    OutputStream outStream = new FileOutputStream(file2);
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    outStream.flush();
                    outStream.close();
                    sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse(dest_uri)));

                    // categoryList holds whatever processAfterSave last built, and
                    // processAfterSave sets its type to "grouped", which neither branch here
                    // matches; a null categoryList throws into the inner catch and skips
                    // refreshCart.
                    if (categoryList.type.equals("variable")) {
                        isDialogOpen = true;
                        // For variable products the selected combination must exist in
                        // variationList; otherwise a red toast is shown and nothing is added.
                        if (!new CheckIsVariationAvailable().isVariationAvailbale(ProductDetailActivity.combination, variationList, categoryList.attributes)) {
                            toast = new CustomToast(EditActivityPhotoFrame.this);
                            toast.showToast(getString(R.string.variation_not_available));
                            toast.showRedbg();
                        } else {
                            // A cart row already holding this variation opens the cart; otherwise
                            // the variation is added and a confirmation toast is shown.
                            if (getCartVariationProduct() != null) {
                                Cart cart = getCartVariationProduct();
                                if (databaseHelper.getVariationProductFromCart(cart)) {
                                    Intent intentCart = new Intent(EditActivityPhotoFrame.this, CartActivity.class);
                                    intentCart.putExtra("buynow", 0);
                                    startActivity(intentCart);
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

                        // For simple products each attribute name is mapped to the value chosen in
                        // CheckSimpleSelector and the map is stored on the cart row as JSON.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            for (int i = 0; i < categoryList.attributes.size(); i++) {
                                jsonObject.put(categoryList.attributes.get(i).name, CheckSimpleSelector.selectedList.get(categoryList.attributes.get(i).name));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Cart cart = new Cart();
                        cart.setQuantity(1);
                        cart.setVariation(jsonObject.toString());
                        cart.setProduct(new Gson().toJson(categoryList));
                        cart.setVariationid(photoFrameModel.getVariationID());
                        cart.setProductid("" + categoryList.id);
                        cart.setBuyNow(0);
                        cart.setManageStock(categoryList.manageStock);
                        cart.setStockQuantity(categoryList.stockQuantity);
                        cart.setUniqueId(categoryList.uniqueId);
                        cart.setOptionCoverType(categoryList.getNewOptionInstance().variationName);

                        if (databaseHelper.getProductFromCartById("" + categoryList.id) != null) {
                            databaseHelper.addToCart(cart);
                            Intent intentCart = new Intent(EditActivityPhotoFrame.this, CartActivity.class);
                            intentCart.putExtra("buynow", 0);
                            startActivity(intentCart);
                        } else {
                            databaseHelper.addToCart(cart);
                            showCart();
                            toast.showToast(getString(R.string.item_added_to_your_cart));
                            toast.showBlackbg();
                        }
                        // Turns the price string into a number for the add-to-cart event.
                        // replaceAll reads the symbol as a regex, so the plain replace after it
                        // also runs; if the symbol were "$", "$ 1,299.00" keeps its "$" after
                        // replaceAll, loses it in replace, then whitespace and commas go, leaving
                        // 1299.0.
                        String price = photoFrameModel.getPrice();
                        if (price.contains(Constant.CURRENCYSYMBOL)) {
                            price = price.replaceAll(Constant.CURRENCYSYMBOL, "");
                        }
                        if (price.contains(Constant.CURRENCYSYMBOL)) {
                            price = price.replace(Constant.CURRENCYSYMBOL, "");
                        }
                        price = price.replaceAll("\\s", "");
                        price = price.replaceAll(",", "");
                        try {
                            logAddedToCartEvent(String.valueOf(categoryList.id), categoryList.name, Constant.CURRENCYSYMBOL, Double.parseDouble(price));
                        } catch (Exception ex) {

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
     * Writes the emboss bitmap as a PNG and then restores sticker colors; if photoFrameModel is
     * null nothing is written and the stickers stay black.
     */
    private void saveImage_WITHOUT_PHONE_MODEL_EMBOSSED(Bitmap finalBitmap) {
        try {
            this.isAlreadySave = true;
            String dest_Folder = getFilesDir().getAbsolutePath();
            if (!getString(R.string.path_of_store_data).equals("application")) {
                dest_Folder = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
            File file = new File(dest_Folder);
            File f_mamage = new File(file.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name);
            boolean created = f_mamage.mkdirs();
            String currentDateandTime = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            if (photoFrameModel != null) {
                String productName = modelName;
                String id = String.valueOf(photoFrameModel.getModel_id());
                String UserID = getPreferences().getString("id", "");
                String _timeinMilli = new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "_" + timeInMilliSeconds;
                // The emboss file ends in "_EM" and is a PNG, unlike the two JPEG files.
                String pageName = (productName + "-" + id + "-" + UserID + "-" + _timeinMilli + "_" + "EM").replaceAll(" ", "") + ".png";
                File file2 = new File(f_mamage, pageName);
                file2.renameTo(file2);
                String dest_uri = "file://" + file.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + pageName;
                Log.d("cache uri=", dest_uri);
                _url = file.getAbsolutePath() + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name + "/" + pageName;
                path3 = file2.getPath();
                edit.putString(WebviewActivity.path333, path3);
                edit.commit();
                try {
                    OutputStream outStream = new FileOutputStream(file2);
                    // PNG keeps the alpha channel, so the 400 px margin and empty areas stay
                    // transparent; JPEG would fill them.
                    finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                    outStream.flush();
                    outStream.close();
                    sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse(dest_uri)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even if writing the file failed, since the inner catch does not leave this
                // block.
                clearColorFilterOfStickers();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the progress dialog and loads the sticker image from s with Glide. When it is ready it
     * becomes a centered StickerImageView with a random positive id; the dialog is closed on load,
     * on failure and when s is null.
     */
    public void loadNewSticker(String s) {
        showDialog();
        if (s != null) {
            try {
                String url222 = s;
                GlideApp.with(EditActivityPhotoFrame.this).
                        asBitmap()
                        .load(url222)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                                // A null resource skips the whole block, which also skips
                                // dismissDialog.
                                if (resource != null) {
                                    try {
                                        sticker = new StickerImageView(EditActivityPhotoFrame.this, EditActivityPhotoFrame.this);
                                        sticker.setImageBitmap(resource);
                                        Random rand = new Random();
                                        // Same positive-id trick as text stickers: a negative draw
                                        // such as -7 becomes -7 - 2 * (-7) = 7.
                                        view_id = rand.nextInt();
                                        if (view_id < 0) {
                                            view_id -= 2 * view_id;
                                        }
                                        sticker.setId(view_id);

                                        stickerviewId.add(Integer.valueOf(view_id));
                                        // A tap on the sticker shows its own handles without
                                        // hiding the others.
                                        sticker.setOnClickListener(new View.OnClickListener() {
                                            public void onClick(View v) {
                                                ((StickerImageView) v).setControlItemsHidden(false);
                                            }
                                        });

                                        if (addPhotoView != null) {
                                            addPhotoView.setVisibility(View.GONE);
                                        }
                                        UpperLay.addView(sticker);
                                        try {
                                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
                                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                        } catch (Exception e) {
                                        }
                                        dismissDialog();
                                    } catch (Exception ex) {
                                        Toast.makeText(getApplicationContext(), "Sticker load failed", Toast.LENGTH_SHORT).show();
                                        dismissDialog();
                                    }
                                }
                            }

                            // On a failed load the progress dialog is closed and no sticker is
                            // added.
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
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
     * Hides the handles of every sticker listed in stickerviewId, looking each id up under mainFrm
     * and again under UpperLay. An id that is not found gives null, which passes neither
     * instanceof check.
     */
    private void removeBorder() {
        try {
            for (int i = 0; i < stickerviewId.size(); i++) {
                View imageView = this.mainFrm.findViewById(this.stickerviewId.get(i));
                if (imageView instanceof StickerImageView) {
                    ((StickerImageView) imageView).setControlItemsHidden(true);
                }
                if (imageView instanceof StickerTextView) {
                    ((StickerTextView) imageView).setControlItemsHidden(true);
                }
            }
        } catch (Exception ignored) {
        }

        try {
            for (int i = 0; i < stickerviewId.size(); i++) {
                View imageView = this.UpperLay.findViewById(this.stickerviewId.get(i));
                if (imageView instanceof StickerImageView) {
                    ((StickerImageView) imageView).setControlItemsHidden(true);
                }
                if (imageView instanceof StickerTextView) {
                    ((StickerTextView) imageView).setControlItemsHidden(true);
                }
            }
        } catch (Exception ignored) {
        }


    }

    private void openGallery() {
        // Request code 2 is the gallery branch in onActivityResult, which checks the picture's
        // resolution.
        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
    }

    private void opencamera() {
        // An empty MediaStore row is created first and its uri passed as the camera output, so
        // after capture the file path can be read back from that row.
        mPhotoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        takePictureIntent.putExtra("output", mPhotoUri);
        startActivityForResult(takePictureIntent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String[] filePathColumn;
        if (resultCode == RESULT_OK) {
            if (requestCode != FINAL_SAVE) {
                switch (requestCode) {
                    case 1:
                        try {
                            // "_data" holds the file path of the photo the camera wrote into the
                            // MediaStore row created in opencamera.
                            filePathColumn = new String[]{"_id", "orientation", "_data"};
                            Cursor cursor = getContentResolver().query(this.mPhotoUri, filePathColumn, null, null, null);
                            try {
                                cursor.moveToFirst();
                                String path = cursor.getString(cursor.getColumnIndexOrThrow(filePathColumn[2]));
                                SetImageView(path);
                            } finally {
                                cursor.close();
                            }
                        }
                        catch (Exception ex)
                        {

                        }
                        break;
                    case 2:
                        mCurrentPhotoPath = com.galnotra.mobile.cover.photo.helper.Utils.Utils.getRealPathFromUri(this, data.getData());
                        try {
                            if (mCurrentPhotoPath != null) {
                                ISize ssimage = new SizeFromImage(mCurrentPhotoPath);
                                int widthimage = ssimage.width();
                                int heightmage = ssimage.height();
                                // Both sides must be strictly above the limits: 551 by 651 is
                                // accepted, 550 by 1000 is rejected with a toast.
                                if (widthimage > 550 && heightmage > 650) {
                                    SetImageView(mCurrentPhotoPath.replace("file:/", ""));
                                } else {
                                    Toast.makeText(this, "Please select high resolution image", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception ex) {
                        }
                        break;
                }
            } else {
                // For FINAL_SAVE, a true "ToHome" extra closes this screen; a result with no
                // extras makes getExtras return null and the read throws.
                this.bundle = data.getExtras();
                if (this.bundle.getBoolean("ToHome")) {
                    finish();
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    void SetImageView(String filePath) {
        showDialog();
        imageSelected = true;
        originalImage = filePath;
        dismissDialog();
        immm.setImage(ImageSource.uri(Uri.fromFile(new File(filePath))));
    }
    /**
     * Takes a uri string instead of a file path and leaves originalImage as it was.
     */
    public void SetImageViewFromOnlineShop(String filePath) {
        showDialog();
        imageSelected = true;
        dismissDialog();
        immm.setImage(ImageSource.uri(filePath));
    }

    /**
     * Returns true only when camera and storage access are both granted. Otherwise it requests the
     * missing ones, returns false, and the answer arrives in onRequestPermissionsResult under
     * REQUEST_ID_MULTIPLE_PERMISSIONS.
     */
    private boolean checkAndRequestPermissions() {
        int camerapermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int writepermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (writepermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (camerapermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int i, @NonNull String[] strings, @NonNull int[] grantResults) {
        switch (i) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS:
                // Both permissions start as granted in the map and are then overwritten by the
                // actual results, so a permission that was not asked for this time counts as
                // granted.
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with both permissions
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user
                if (grantResults.length > 0) {
                    for (int j = 0; j < strings.length; j++)
                        perms.put(strings[j], grantResults[j]);
                    // Check for both permissions
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "sms & location services permissions granted");
                        opencamera();
                    } else {
                        Log.d(TAG, "Some permissions are not granted ask again ");
                        // If the system still allows a rationale, a dialog explains why; its OK
                        // button asks again. Otherwise the user is sent to the settings screen
                        // with a toast.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showDialogOK("Camera and Storage Permissions required for this app",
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
                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                    .show();

                        }
                    }
                }
                break;

            // An empty result, from an interrupted request, does nothing.
            case MY_REQUEST_CODE:
                // check if granted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A grant continues the save that the Save button started.
                    create_Save_Image();
                } else {

                    // When the denied request was not for read access and read access is also
                    // missing, read access is asked for under the same code, and a grant then also
                    // starts the save.
                    if (grantResults.length > 0 && !Manifest.permission.READ_EXTERNAL_STORAGE.equals(strings[0])
                            && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_REQUEST_CODE);

                }
                break;
        }
    }

    /**
     * The same listener handles OK and Cancel; its which argument tells them apart.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 4;

    /**
     * Each call makes a new ProgressDialog and replaces the field, so dismissDialog only closes
     * the most recent one.
     */
    public void showDialog() {

        ProgressDialogProcess = new ProgressDialog(EditActivityPhotoFrame.this);
        ProgressDialogProcess.setCancelable(false);
        ProgressDialogProcess.setMessage("Processing image...");
        ProgressDialogProcess.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        ProgressDialogProcess.show();
    }

    /**
     * Does nothing when no dialog exists or it is already closed, so calling it more than once
     * does no harm.
     */
    public void dismissDialog() {
        if (ProgressDialogProcess != null) {
            if (ProgressDialogProcess.isShowing()) {
                ProgressDialogProcess.dismiss();
            }
        }
    }

    public void playAnimation(boolean isPlay) {
    }

    /**
     * THREAD_POOL_EXECUTOR lets this download run in parallel with other AsyncTasks instead of
     * waiting on the default serial executor.
     */
    public void processDownloadBackground(String _urll, String downloadType) {
        showDialog();
        new DownloadFile(_urll, downloadType).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Uses a downloaded file as the photo when it is larger than 550 by 650 pixels; smaller images
     * only show a toast and unreadable ones show "Could not load image".
     */
    public void setBackgroundPictureInPhoneModel(String _url) {
        if (_url != null) {
            try {
                if (addPhotoView != null) {
                    addPhotoView.setVisibility(View.GONE);
                }
                ISize ssimage = new SizeFromImage(_url);
                int widthimage = ssimage.width();
                int heightmage = ssimage.height();
                if (widthimage > 550 && heightmage > 650) {
                    SetImageView(_url);
                } else {
                    Toast.makeText(this, "Please select high resolution image", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                Toast.makeText(this, "Could not load image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Written by DownloadFile in the background and read in its onPostExecute; null marks a failed
     * download.
     */
    String backgroundImagePath = null;

    @Override
    public void onSingleImageSelected(Uri uri, String tag, String from) {
        if (from.equals("GALLERY")) {
            String imgPath = com.galnotra.mobile.cover.photo.helper.Utils.Utils.getRealPathFromUri(this, uri);
            if (imgPath != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds only the size and type are read; no pixels are loaded
                // for the size check.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imgPath, options);
                int imageHeight = options.outHeight;
                int imageWidth = options.outWidth;
                String imageType = options.outMimeType;
                if (imageWidth > 450 && imageHeight > 650) {
                    SetImageView(imgPath);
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
            } catch (Exception ignored) {
            }
        }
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
    public void onMultiImageSelected(List<Uri> uriList, String tag) {

    }

    /**
     * Callback used to add a text sticker or open the color picker; this screen's implementation
     * is the _addtext field.
     */
    public interface AddText {
        void setTextview(String str, int i, String str2, int i2, String str3, int i3);
        void selectcolor(String color1, String color2);
    }

    /**
     * Uploads two image files in one multipart request, both under the "image[]" field, along with
     * a page-name part set to the first file's name and a fixed text part. The Retrofit client is
     * built for each call, and both callbacks ignore the result.
     */
    public void UploadPictures(String path1ww, String path3ww) {
        try {
            File file1 = new File(path1ww);
            File file2 = new File(path3ww);
            RequestBody requestFile1 = RequestBody.create(MediaType.parse("image/*"), file1);
            RequestBody requestFile2 = RequestBody.create(MediaType.parse("image/*"), file2);
            MultipartBody.Part body1 = MultipartBody.Part.createFormData("image[]", file1.getName(), requestFile1);
            MultipartBody.Part body2 = MultipartBody.Part.createFormData("image[]", file2.getName(), requestFile2);
            RequestBody book_id = RequestBody.create(MediaType.parse("text/plain"), "33");
            MultipartBody.Part[] surveyImagesParts = new MultipartBody.Part[2];
            surveyImagesParts[0] = body1;
            surveyImagesParts[1] = body2;
            RequestBody pageName = RequestBody.create(MediaType.parse("text/plain"), file1.getName());
            UploadImageInterface uploadImage = new Retrofit.Builder()
                    .baseUrl(APIUrls.SERVER_PATH)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(UploadImageInterface.class);
            Call<UploadObject> fileUpload = uploadImage.uploadFileMultiple(surveyImagesParts, pageName, book_id);
            fileUpload.enqueue(new retrofit2.Callback<UploadObject>() {
                @Override
                public void onResponse(Call<UploadObject> call, Response<UploadObject> response) {
                }

                @Override
                public void onFailure(Call<UploadObject> call, Throwable t) {
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * A customer JSON in preferences is parsed into customer and the current access token is
     * cleared; with none stored, customerAccount asks the server instead.
     */
    public void checkLoggedin() {
        //for login checking api
        customerId = getPreferences().getString("id", "");
        String customer_str = getPreferences().getString("customer", "");
        if (customer_str.equals("")) {
            customerAccount();
        } else {
            userLOggedIn = false;
            AccessToken.setCurrentAccessToken(null);
            customer = new Gson().fromJson(customer_str, new TypeToken<Customer>() {
            }.getType());
        }
    }

    /**
     * Posts the stored user id to the customer endpoint under the request name "customer"; the
     * answer arrives in onResponse.
     */
    public void customerAccount() {
        if (Utils.isInternetConnected(EditActivityPhotoFrame.this)) {
            PostApi postApi = new PostApi(EditActivityPhotoFrame.this, "customer", EditActivityPhotoFrame.this, getPreferences().getString("langauge", ""));
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", customerId);
                postApi.callPostApi(new URLS().CUSTOMER, jsonObject.toString());
            } catch (JSONException e) {

            }
        } else {
            Toast.makeText(EditActivityPhotoFrame.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(String result, String request_name) {
        if (request_name.equals("customer")) {
            if (result != null && result.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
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
                    customer = new Gson().fromJson(result, new TypeToken<Customer>() {
                    }.getType());
                    SharedPreferences.Editor editor = getPreferences().edit();
                    editor.putString("customer", result);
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
     * Closes the save dialog, wraps the three files and the model in a "grouped" CategoryList, and
     * adds one cart row for it. The branch below either opens the cart when a row for this model
     * id exists, or shows an added-to-cart toast.
     */
    public void processAfterSave(String path1ww, String _timeInMilli, String path2ww, String path3ww, boolean onSale_) {

        dismissDialog();

        databaseHelper = new DatabaseHelper(EditActivityPhotoFrame.this);
        toast = new CustomToast(EditActivityPhotoFrame.this);
        String filePath = prefs.getString(WebviewActivity.path111, "");
        categoryList = new CategoryList();
        categoryList.appthumbnail = path1ww;
        categoryList.thumb_without_model = path2ww;
        categoryList.thumb_without_model_embossed = path3ww;
        // The save timestamp becomes the cart row's unique id, so each save makes its own entry
        // even for the same model.
        categoryList.uniqueId = _timeInMilli;
        categoryList.id = photoFrameModel.getModel_id();
        categoryList.averageRating = "";
        categoryList.name = ""+modelName;
        categoryList.images = new ArrayList<>();
        categoryList.priceHtml = photoFrameModel.getPrice();
        categoryList.price = photoFrameModel.getPrice();
        categoryList.type = "grouped";
        if (onSale_){
            categoryList.onSale = onSale;
        } else {
            categoryList.onSale = onSale;
        }
        //available quantity
        categoryList.stockQuantity = photoFrameModel.getAvailable_stock();
        categoryList.manageStock = true;
        categoryList.inStock = true;
        categoryList.description = photoFrameModel.getDescription();
        categoryList.shortDescription = photoFrameModel.getDummy_price();
        // The cover type, such as "Emboss", is recorded as the selected option name.
        categoryList.getNewOptionInstance().variationName = photoFrameModel.getCoverType(); // option name selected
        try {
            Cart cart = new Cart();
            cart.setQuantity(1);
            cart.setVariation("{}");
            cart.setProduct(new Gson().toJson(categoryList));
            cart.setVariationid(photoFrameModel.getVariationID());
            cart.setProductid("" + categoryList.id);
            cart.setBuyNow(0);
            cart.setManageStock(categoryList.manageStock);
            cart.setStockQuantity(categoryList.stockQuantity);
            cart.setUniqueId(categoryList.uniqueId);
            cart.setOptionCoverType(photoFrameModel.getCoverType());
            if (categoryList.onSale) {
                cart.setOnSale("true");
            } else {
                cart.setOnSale("false");
            }
            databaseHelper.addToCart(cart);
            toast = new CustomToast(EditActivityPhotoFrame.this);
            if (databaseHelper.getProductFromCartById(String.valueOf(photoFrameModel.getModel_id())) != null) {
                databaseHelper.addToCart(cart);
                Intent intentCart = new Intent(EditActivityPhotoFrame.this, CartActivity.class);
                intentCart.putExtra("buynow", 0);
                startActivity(intentCart);
            } else {
                databaseHelper.addToCart(cart);
                showCart();
                toast.showToast(getString(R.string.item_added_to_your_cart));
                toast.showBlackbg();
            }
        }
        catch (Exception ex)
        {
            Log.d(TAG, "Add to cart failed: " + ex);
            Toast.makeText(getApplicationContext(), "Add to cart failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a cart row for the selected variation. The combination entries {0:"Color->Red",
     * 1:"Size->L"} become the variation JSON {"Color":"Red","Size":"L"} and the list used to find
     * the variation id. categoryList picks up the variation's price, image and stock while being
     * serialized, then setOriginalPrice puts back the saved price HTML, image and stock flag.
     */
    public Cart getCartVariationProduct() {

        String imageSrc = categoryList.appthumbnail;
        boolean isManageStock = categoryList.manageStock;
        String price = categoryList.priceHtml;

        List<String> listDraft = new ArrayList<>();

        JSONObject jsonObject = new JSONObject();

        try {
            for (int i = 0; i < combination.size(); i++) {
                String combinationObjects = combination.get(Integer.valueOf(i));
                String[] temp = new String[0];
                // Entries without "->" are left out of the JSON but still added to listDraft.
                if (combinationObjects != null && combinationObjects.contains("->")) {
                    temp = combinationObjects.split("->");
                }
                if (temp.length > 0) {
                    jsonObject.put(temp[0], temp[1]);
                }
                listDraft.add(combination.get(Integer.valueOf(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Cart cart = new Cart();

        cart.setQuantity(1);
        cart.setVariation(jsonObject.toString());

        setVariationPriceAndOtherDetailToList(isManageStock);
        cart.setVariationid(new CheckIsVariationAvailable().getVariationid(variationList, listDraft));
        cart.setProductid("" + categoryList.id);
        cart.setBuyNow(0);
        cart.setManageStock(categoryList.manageStock);
        cart.setStockQuantity(CheckIsVariationAvailable.stockQuantity);
        cart.setProduct(new Gson().toJson(categoryList));
        // Only priceHtml, appthumbnail and manageStock are put back; price and taxPrice keep the
        // variation values.
        setOriginalPrice(price, imageSrc, isManageStock);

        return cart;
    }

    /**
     * Copies the last variation lookup's static values into categoryList. A variation image
     * containing "placeholder" is ignored, and the stock flag is taken from the variation only
     * when the product itself does not manage stock.
     */
    public void setVariationPriceAndOtherDetailToList(boolean isManageStock) {
        if (CheckIsVariationAvailable.pricehtml != null) {
            categoryList.priceHtml = CheckIsVariationAvailable.pricehtml;
            categoryList.price = "" + CheckIsVariationAvailable.price;
            categoryList.taxPrice = "" + CheckIsVariationAvailable.taxPrice;
        }
        if (CheckIsVariationAvailable.imageSrc != null && !CheckIsVariationAvailable.imageSrc.contains("placeholder")) {
            categoryList.appthumbnail = CheckIsVariationAvailable.imageSrc;
        }
        if (!isManageStock) {
            categoryList.manageStock = CheckIsVariationAvailable.isManageStock;
        }
    }

    /**
     * Restores the three values saved before the variation values were copied in.
     */
    public void setOriginalPrice(String price, String imageSrc, boolean isManageStock) {
        categoryList.priceHtml = price;
        categoryList.appthumbnail = imageSrc;
        categoryList.manageStock = isManageStock;
    }

    /**
     * Same combination walk as getCartVariationProduct but only stores the matching variation id;
     * a null entry in the map throws here.
     */
    public void getDefaultVariationId() {
        List<String> listDraft = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < combination.size(); i++) {
                String combinationObjects = combination.get(i);
                String[] temp = new String[0];
                if (combinationObjects.contains("->")) {
                    temp = combinationObjects.split("->");
                }
                if (temp.length > 0) {
                    jsonObject.put(temp[0], temp[1]);
                }
                listDraft.add(combination.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        defaultVariationId = new CheckIsVariationAvailable().getVariationid(variationList, listDraft);
    }

    /**
     * Sets the toolbar badge to the number of rows from databaseHelper.getFromCart(0), showing "0"
     * when there are none; errors, including a missing tvToolCart, are swallowed.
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
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds a long Firebase dynamic link for the product permalink, asks Firebase to shorten it
     * and shares the short link through the system chooser. If the short link cannot be read, the
     * plain permalink is shared instead.
     */
    public void executeDeepLink(CategoryList categoryList, PhotoFrameModel photoFrameModel) {
        String deepLinkDomain = "example.page.link";
        if (!deepLinkDomain.isEmpty()) {
            String description_deeplink = "";
            // The preview description is cut to 300 characters: a 450-character text keeps its
            // first 300, and shorter text is used as it is.
            if (categoryList.shortDescription != null && categoryList.shortDescription.length() > 0) {
                if (categoryList.shortDescription.length() >= 300) {
                    description_deeplink = categoryList.shortDescription.substring(0, 300);
                } else {
                    description_deeplink = categoryList.shortDescription;
                }
            }
            // The product id is added after "#" to the permalink, and the same suffix is added
            // again to the short link that is shared.
            String query = categoryList.permalink + "#" + categoryList.id;
            Uri link = Uri.parse(query);
            DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(link).setDynamicLinkDomain(deepLinkDomain)
                    // Open links with this app on Android
                    .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().setMinimumVersion(1).build())
                    // Open links with the app on iOS
                    .setIosParameters(new DynamicLink.IosParameters.Builder("com.galnotra.mobile.cover.photo").setAppStoreId("1234567890").setMinimumVersion("1.0").build())
                    .setSocialMetaTagParameters(
                            new DynamicLink.SocialMetaTagParameters.Builder()
                                    .setTitle(categoryList.name)
                                    .setDescription(description_deeplink)
                                    .build())
                    .buildDynamicLink();

            Uri dynamicLinkUri = dynamicLink.getUri();
            // The long link is stored on the model before shortening, so it is there even if
            // shortening fails.
            photoFrameModel.setDynamicLinkUrl(dynamicLinkUri.toString());
            FirebaseDynamicLinks.getInstance()
                    .createDynamicLink()
                    .setLongLink(dynamicLinkUri)
                    .buildShortDynamicLink()
                    .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                        @Override
                        public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                            // The progress from the share button is closed as soon as Firebase
                            // answers, whether it succeeded or not.
                            dismissProgress();
                            try {
                                Uri shortLink = task.getResult().getShortLink();
                                Uri flowchartLink = task.getResult().getPreviewLink();
                                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shortLink.toString() + "#" + categoryList.id);
                                photoFrameModel.setShareableLinkUrl(shortLink.toString() + "#" + categoryList.id);
                                startActivity(Intent.createChooser(sharingIntent, "Share link using"));

                                String _dynamic_link_ = photoFrameModel.getDynamicLinkUrl();
                                String _deep_link_ = photoFrameModel.getShareableLinkUrl();


                            } catch (Exception ex) {
                                // task.getResult throws when shortening failed, so this fallback
                                // shares the permalink and records it as the shareable link.
                                dismissProgress();
                                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, categoryList.permalink);
                                photoFrameModel.setShareableLinkUrl(categoryList.permalink);
                                startActivity(Intent.createChooser(sharingIntent, "Share link using"));

                                String _dynamic_link_ = photoFrameModel.getDynamicLinkUrl();
                                String _deep_link_ = photoFrameModel.getShareableLinkUrl();


                            }
                        }
                    });

        } else {
            // With an empty domain no dynamic link is built and the permalink is shared directly.
            dismissProgress();
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, categoryList.permalink);
            startActivity(Intent.createChooser(sharingIntent, "Share link using"));

            String _dynamic_link_ = photoFrameModel.getDynamicLinkUrl();
            String _deep_link_ = photoFrameModel.getShareableLinkUrl();
        }
    }

    @Override
    public void onBackPressed() {
        if(imageSelected) {
            confirmExit();
        }
        else
        {
            finish();
        }
    }

    /**
     * Reuses the builder made in onCreate. CLOSE clears imageSelected and calls onBackPressed
     * again, which now finishes; NO only closes the dialog.
     */
    public void confirmExit() {
        builder.setMessage("Do you want to close this screen ?").setCancelable(false).setPositiveButton("CLOSE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Clearing the flag first is what stops the second onBackPressed from opening this
                // dialog again.
                imageSelected = false;
                EditActivityPhotoFrame.this.onBackPressed();
            }
        }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }


}
