/*
 * Lets the user build a pop socket design by placing a photo, image stickers and text stickers
 * inside a masked product shape, then renders it to files and adds it to the cart. onCreate reads
 * the PopSocket extra, sets its price, loads the frame picture with Glide and downloads the mask
 * image on a background thread. A photo can arrive from the picker callbacks, the gallery result
 * or a DownloadFile task, and each valid one ends in SetImageView, which sets imageSelected. The
 * save path (btnSave, then create_Save_Image) uses timed handler steps to write a print JPEG, a
 * with-model JPEG and an embossed PNG. The path fields, the shared file-name timestamp and the
 * sticker id list carry state between those steps. When all three paths are set, the design is
 * written to two cart stores and CartActivity opens.
 */
package com.galnotra.mobile.cover.photo.products.PopSocket;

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
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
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
import com.galnotra.mobile.cover.photo.activity.StickersActivity;
import com.galnotra.mobile.cover.photo.activity.TextActivity;
import com.galnotra.mobile.cover.photo.activity.WebviewActivity;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;
import com.galnotra.mobile.cover.photo.helper.DatabaseHelper;
import com.galnotra.mobile.cover.photo.model.Cart;
import com.galnotra.mobile.cover.photo.model.CategoryList;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Constant;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import yuku.ambilwarna.AmbilWarnaDialog;

public class EditActivitySocket extends BaseActivity implements View.OnClickListener, StickerClickListner, BSImagePicker.OnSingleImageSelectedListener, BSImagePicker.OnMultiImageSelectedListener, BSImagePicker.ImageLoaderDelegate {

    /**
     * Static handle to the instance that last ran onCreate, so other screens can call back into
     * it, for example to add text or stickers.
     */
    public static EditActivitySocket referenceEditActivitySocket;
    private static final String TAG = "EditActivitySocket";
    PopSocket popSocket;
    RelativeLayout UpperLay;
    RelativeLayout btnSave, btnShare;
    ImageView btnback;
    AlertDialog.Builder builder;
    LinearLayout bgColor, bgImage;
    String modelName;
    /**
     * path1 holds the with-model JPEG, path2 the print JPEG without the frame and path3 the
     * embossed PNG. path2 and path3 are set to null when their write throws, and cart entries are
     * made only when all three are non-null.
     */
    String path1, path2, path3;
    String originalImage;
    RelativeLayout mainFrm;
    public SubsamplingScaleImageView immm;
    ImageView ivFrm;
    LinearLayout llGallery, llSticker, llText;
    /**
     * Set to true only by SetImageView. It gates saving and decides whether the back key asks for
     * confirmation; confirmExit sets it back to false.
     */
    boolean imageSelected = false;
    /**
     * Ids of every image and text sticker added to UpperLay. removeBorder and the two color-filter
     * passes look each one up by id, so a sticker missing from this list is skipped by them.
     */
    ArrayList<Integer> stickerviewId = new ArrayList<>();
    /**
     * Original color of each text sticker, keyed by view id. clearColorFilterOfStickers uses it to
     * restore text after the embossed render has turned it black.
     */
    HashMap<Integer, Integer> textStickersColors = new HashMap<>();
    public String fromWhere = "CoverStyleActivitySocket";
    LinearLayout onlineShop;
    private DatabaseHelper databaseHelper;
    RelativeLayout modelLoaderView;
    RelativeLayout modelParentView;
    RelativeLayout addPhotoView;
    /**
     * Written by overlay123 and read right after by getResizedBitmap1 in the embossed render. They
     * stay zero until the first embossed render.
     */
    int extraWIDTH = 0;
    int extraHEIGHT = 0;
    public MaskableFrameLayout mMaskableFrameLayout1;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    /**
     * timeInMilliSeconds_W_M is fixed once at the start of a save, so all three files share one
     * name stem. timeInMilliSeconds is assigned again later and used as the cart unique id.
     */
    String timeInMilliSeconds, timeInMilliSeconds_W_M;
    private StickerImageView sticker;
    private int view_id, text_id;
    DatabaseHandler2 databaseHandler2;
    public boolean onSale;
    public TextViewRegular tvToolCart;

    /**
     * Callback used by the text screen. setTextview adds a centered text sticker, registers its id
     * and remembers its color for later restoring.
     */
    public AddText _addtext = new AddText() {

        public void setTextview(String text, int color, String fontName, int fontPosition, String extraText, int extraValue) {
            if (EditActivitySocket.this.addPhotoView != null) {
                EditActivitySocket.this.addPhotoView.setVisibility(View.GONE);
            }
            StickerTextView textSticker = new StickerTextView(EditActivitySocket.this, EditActivitySocket.this);
            textSticker.setText(text);
            EditActivitySocket.this.UpperLay.addView(textSticker);
            try {
                ((RelativeLayout.LayoutParams) textSticker.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
            } catch (Exception e) {
            }
            textSticker.setColor(color);
            textSticker.setFont_By_position(fontPosition);
            // The remainder of nextInt() by Integer.MAX_VALUE lies strictly between -MAX_VALUE and
            // MAX_VALUE, so Math.abs never sees Integer.MIN_VALUE and the id is never negative.
            // For example, nextInt() equal to Integer.MIN_VALUE gives -1, so the id is 1.
            EditActivitySocket.this.text_id = Math.abs(new Random().nextInt() % Integer.MAX_VALUE);
            textSticker.setId(EditActivitySocket.this.text_id);
            EditActivitySocket.this.stickerviewId.add(EditActivitySocket.this.text_id);
            // The id was just generated, so the color is normally stored. An id already in the map
            // keeps its first color.
            if (!EditActivitySocket.this.textStickersColors.containsKey(EditActivitySocket.this.text_id)) {
                EditActivitySocket.this.textStickersColors.put(EditActivitySocket.this.text_id, color);
            }
        }

        public void selectcolor(String title, String value) {
            // Opens an AmbilWarna color picker seeded with a fixed initial color. The title and
            // value arguments are not passed to the dialog.
            new AmbilWarnaDialog(EditActivitySocket.this, -12285748, new AmbilWarnaDialog.OnAmbilWarnaListener() {

                public void onCancel(AmbilWarnaDialog dialog) {
                }

                public void onOk(AmbilWarnaDialog dialog, int color) {
                }
            }).show();
        }
    };

    public interface AddText {
        void selectcolor(String title, String value);

        void setTextview(String text, int color, String fontName, int fontPosition, String extraText, int extraValue);
    }

    /**
     * Scales bm to exactly newWidth by newHeight through a scale matrix, without filtering. For
     * example, 1000x500 to 500x500 scales x by 0.5 and y by 1. The input is recycled, so callers
     * must not use bm afterwards.
     */
    public Bitmap getResizedBitmap1(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(((float) newWidth) / ((float) width), ((float) newHeight) / ((float) height));
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        bm.recycle();
        return resizedBitmap;
    }

    /**
     * Undoes the black tint from the embossed render. Image stickers lose their color filter, and
     * text stickers get back the color saved in textStickersColors; text stickers with no saved
     * color keep their current color.
     */
    public void clearColorFilterOfStickers() {
        try {
            for (int i = 0; i < this.stickerviewId.size(); i++) {
                View view = this.UpperLay.findViewById(this.stickerviewId.get(i));
                if (view instanceof StickerImageView) {
                    ((StickerImageView) view).iv_main.clearColorFilter();
                }
                if (view instanceof StickerTextView && this.textStickersColors.containsKey(this.stickerviewId.get(i))) {
                    ((StickerTextView) view).setColor(this.textStickersColors.get(this.stickerviewId.get(i)));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Finds the smallest rectangle that holds every pixel whose alpha (the top byte of the ARGB
     * int) is above zero, and copies that region. For example, if only (10,20) and (30,25) are
     * visible, the crop starts at x 10, y 20 and is 21 wide by 6 high. Each pixel is read with
     * getPixel, so the cost grows with width times height.
     */
    public Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minAlphaX = sourceBitmap.getWidth();
        int minAlphaY = sourceBitmap.getHeight();
        int maxAlphaX = -1;
        int maxAlphaY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                if (((sourceBitmap.getPixel(x, y) >> 24) & 255) > 0) {
                    minAlphaX = Math.min(minAlphaX, x);
                    maxAlphaX = Math.max(maxAlphaX, x);
                    minAlphaY = Math.min(minAlphaY, y);
                    maxAlphaY = Math.max(maxAlphaY, y);
                }
            }
        }
        // The max values stay at -1 only when no pixel had any alpha, so a fully transparent
        // bitmap returns null. Callers then either fall back to the source bitmap or fail later.
        if (maxAlphaX >= minAlphaX && maxAlphaY >= minAlphaY) {
            return Bitmap.createBitmap(sourceBitmap, minAlphaX, minAlphaY, (maxAlphaX - minAlphaX) + 1, (maxAlphaY - minAlphaY) + 1);
        }
        return null;
    }

    /**
     * Hides the controls on every sticker, then shows them on the tapped one. this.sticker keeps
     * only image stickers and is cleared for text ones.
     */
    public void onStickerClick(View stickerView, int touchx) {
        removeBorder();
        if (stickerView instanceof StickerImageView) {
            ((StickerImageView) stickerView).setControlItemsHidden(false);
            this.sticker = (StickerImageView) stickerView;
        }
        if (stickerView instanceof StickerTextView) {
            ((StickerTextView) stickerView).setControlItemsHidden(false);
            this.sticker = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        referenceEditActivitySocket = this;
        databaseHandler2 = new DatabaseHandler2(this);
        setContentView(R.layout.activity_edit_plates);
        setToolbarTheme();
        this.builder = new AlertDialog.Builder(this);
        // The color map is cleared on each onCreate, so only text stickers made in this instance
        // have colors to restore.
        this.textStickersColors.clear();
        this.mMaskableFrameLayout1 = (MaskableFrameLayout) findViewById(R.id.frm_mask_animated1);
        // A header color string that Color.parseColor cannot read throws; the catch leaves the
        // footer and toolbar with their layout colors.
        try {
            int headerColor = Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR));
            findViewById(R.id.footer1).setBackgroundColor(headerColor);
            findViewById(R.id.al).setBackgroundColor(headerColor);
        } catch (Exception e) {
        }
        this.tvToolCart = (TextViewRegular) findViewById(R.id.tvToolCart);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.edit = this.prefs.edit();
        // refreshCart writes into tvToolCart, so the view must be looked up before this call.
        refreshCart();
        this.mainFrm = (RelativeLayout) findViewById(R.id.mainFrm);
        this.UpperLay = (RelativeLayout) findViewById(R.id.UpperLay);
        if (!Utils.isInternetConnected(this)) {
            try {
                Snackbar.make(this.mainFrm, "Please check internet connection!", Snackbar.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        }
        this.btnShare = (RelativeLayout) findViewById(R.id.btnShare);
        this.btnShare.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    EditActivitySocket.this.showProgress("");
                    // Shares a link for Constant.CATEGORYDETAIL, not for the design being edited.
                    // The progress indicator is dismissed in the link callback, or here if
                    // building the link throws.
                    EditActivitySocket.this.executeDeepLink(Constant.CATEGORYDETAIL, EditActivitySocket.this.popSocket);
                } catch (Exception e) {
                    EditActivitySocket.this.dismissProgress();
                }
            }
        });
        this.onlineShop = (LinearLayout) findViewById(R.id.onlineShop);
        this.onlineShop.setOnClickListener(this);
        this.modelLoaderView = (RelativeLayout) findViewById(R.id.modelLoaderView);
        this.modelParentView = (RelativeLayout) findViewById(R.id.modelParentView);
        this.addPhotoView = (RelativeLayout) findViewById(R.id.addPhotoView);
        // The add-photo placeholder starts hidden and is hidden again by each path that adds
        // content.
        this.addPhotoView.setVisibility(View.GONE);
        this.addPhotoView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                EditActivitySocket.this.openImagePicker_Custom();
            }
        });
        this.fromWhere = getIntent().getStringExtra("fromWhere");
        this.popSocket = (PopSocket) getIntent().getSerializableExtra("popSocket");
        this.modelName = getIntent().getStringExtra("modelName");
        this.onSale = getIntent().getBooleanExtra("onSale", false);
        if (this.popSocket != null) {
            // Emboss covers always take an emboss price, the sale one when onSale is set. Other
            // covers switch to the sale price only when on sale, otherwise keeping the price sent
            // in the extra.
            if ("Emboss".equals(this.popSocket.getCoverType())) {
                this.popSocket.setPrice(this.onSale ? this.popSocket.getSale_price_emboss() : this.popSocket.getEmbossed_price());
            } else if (this.onSale) {
                this.popSocket.setPrice(this.popSocket.getSale_price());
            }
        }
        // Waits for the first layout pass so modelLoaderView has real pixel sizes, then gives
        // modelParentView the same size. The listener is removed first, so that resizing does not
        // trigger it again.
        this.modelLoaderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                EditActivitySocket.this.modelLoaderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RelativeLayout.LayoutParams parentViewLayoutReference = (RelativeLayout.LayoutParams) EditActivitySocket.this.modelParentView.getLayoutParams();
                parentViewLayoutReference.height = EditActivitySocket.this.modelLoaderView.getHeight();
                parentViewLayoutReference.width = EditActivitySocket.this.modelLoaderView.getWidth();
                EditActivitySocket.this.modelParentView.setLayoutParams(parentViewLayoutReference);
                EditActivitySocket.this.modelParentView.setGravity(13);
            }
        });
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
        // Both images load only when the product has a model image URL. The frame image goes into
        // ivFrm through Glide 100 ms later. The mask is fetched on a plain thread because
        // getBitmapFromURL blocks on the network, and it is applied back on the UI thread.
        if (this.popSocket != null && this.popSocket.getN_modal_image() != null) {
            final String finalUrl = this.popSocket.getN_modal_image();
            new Handler().postDelayed(new Runnable() {

                public void run() {
                    try {
                        GlideApp.with(EditActivitySocket.this).load(finalUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(EditActivitySocket.this.ivFrm);
                    } catch (Exception e) {
                    }
                }
            }, 100);
            new Thread(new Runnable() {

                public void run() {
                    try {
                        final Drawable d = new BitmapDrawable(EditActivitySocket.this.getResources(), EditActivitySocket.getBitmapFromURL(EditActivitySocket.this.popSocket.getN_mask_image()));
                        EditActivitySocket.this.runOnUiThread(new Runnable() {

                            public void run() {
                                EditActivitySocket.this.mMaskableFrameLayout1.setMask(d);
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
     * Opens the URL, decodes the whole response body into a bitmap and always disconnects. It
     * returns null on IOException, and BitmapFactory also returns null for data it cannot decode.
     * It blocks, so it must run off the main thread.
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
     * Routes toolbar and panel clicks. bgColor and onlineShop both open CaseCategoryActivity, and
     * sticker and text screens are opened only after borders are hidden.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bgColor:
            case R.id.onlineShop:
                Intent intent = new Intent(getApplicationContext(), CaseCategoryActivity.class);
                intent.putExtra("fromWhere", "EditActivitySocket");
                startActivity(intent);
                return;
            case R.id.bgImage:
                Intent intent2 = new Intent(getApplicationContext(), BackgroundImageActivity.class);
                intent2.putExtra("fromWhere", "EditActivitySocket");
                startActivity(intent2);
                return;
            case R.id.btnSave:
                // The save checks run in this order: a picture must be chosen, the user must be
                // logged in, and storage permission must be granted where needed.
                if (!this.imageSelected) {
                    Toast.makeText(getApplicationContext(), "Select Picture first", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The login-required flag defaults to true, so a missing preference sends the user
                // to LogInActivity.
                if (this.prefs.getBoolean(com.galnotra.mobile.cover.photo.helper.Utils.Utils.KEY_USER_LOG_IN_REQUIRE, true)) {
                    startActivity(new Intent(this, LogInActivity.class));
                    return;
                }
                removeBorder();
                // Permission is asked only on API 23 and later when files go to external storage,
                // which is when the storage string resource is not "application". Request code 5
                // is handled in onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !getString(R.string.path_of_store_data).equals("application")
                        && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 5);
                } else {
                    create_Save_Image();
                }
                return;
            case R.id.btnback:
                finish();
                return;
            case R.id.llGallery:
                openImagePicker_Custom();
                return;
            case R.id.llSticker:
                removeBorder();
                Intent intent3 = new Intent(this, StickersActivity.class);
                intent3.putExtra("fromWhere", "EditActivitySocket");
                startActivity(intent3);
                return;
            case R.id.llText:
                removeBorder();
                Intent intent4 = new Intent(this, TextActivity.class);
                intent4.putExtra("fromWhere", "EditActivitySocket");
                startActivity(intent4);
                return;
            case R.id.mainFrm:
                removeBorder();
                return;
            default:
                return;
        }
    }

    public void openImagePicker_Custom() {
        // Shows the picker as a fragment dialog. Its choices come back through
        // onSingleImageSelected and loadImage, because this activity implements the picker
        // interfaces.
        new BSImagePicker.Builder("com.galnotra.mobile.cover.photo.fileprovider").build().show(getSupportFragmentManager(), "picker");
    }

    /**
     * Renders three files in a fixed sequence while a progress dialog stays up. At 0 ms it writes
     * the print image with the frame hidden and sets the shared file-name timestamp. At 3500 ms it
     * shows the frame again and writes the with-model image. That step then schedules the embossed
     * image 2500 ms later. The with-model step depends on the first step having set
     * timeInMilliSeconds_W_M.
     */
    private void create_Save_Image() {
        showDialog();
        new Handler().postDelayed(new Runnable() {

            public void run() {
                EditActivitySocket.this.removeBorder();
                try {
                    EditActivitySocket.this.saveImage_WITHOUT_PHONE_MODEL(EditActivitySocket.this.getMainFrameBitmap_Without_Phone_model());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0);
        new Handler().postDelayed(new Runnable() {

            public void run() {
                EditActivitySocket.this.ivFrm.setVisibility(View.VISIBLE);
                try {
                    EditActivitySocket.this.saveImage_WITH_PHONE_MODEL(EditActivitySocket.this.getMainFrameBitmap());
                } catch (Exception e) {
                    EditActivitySocket.this.dismissDialog();
                    Toast.makeText(EditActivitySocket.this.getApplicationContext(), "Save failed", Toast.LENGTH_SHORT).show();
                }
            }
        }, 3500);
    }

    /**
     * Copies the drawing cache before turning caching off, since the cache bitmap belongs to the
     * view. When the capture is fully transparent and the crop returns null, it falls back to the
     * uncropped copy.
     */
    private Bitmap getMainFrameBitmap() {
        this.mainFrm.setDrawingCacheEnabled(true);
        Bitmap b = Bitmap.createBitmap(this.mainFrm.getDrawingCache());
        this.mainFrm.setDrawingCacheEnabled(false);
        Bitmap trimmed = CropBitmapTransparency(b);
        return trimmed != null ? trimmed : b;
    }

    /**
     * Hides the frame image and captures only the masked layout. It trims transparent edges, then
     * mirrors and scales the result to print size.
     */
    private Bitmap getMainFrameBitmap_Without_Phone_model() {
        this.ivFrm.setVisibility(View.GONE);
        this.mMaskableFrameLayout1.setDrawingCacheEnabled(true);
        Bitmap cover_Bitmap1 = CropBitmapTransparency(this.mMaskableFrameLayout1.getDrawingCache());
        // Width and height come from the PopSocket as strings. A non-numeric value throws
        // NumberFormatException, which the caller's catch absorbs, so path2 keeps its earlier
        // value.
        return getBitmapPrint(cover_Bitmap1, Float.parseFloat(this.popSocket.getWidth()), Float.parseFloat(this.popSocket.getHeight()));
    }

    /**
     * Produces the embossed layer: every sticker and text is painted black, only UpperLay is
     * captured, and that capture is mirrored and scaled to print size. An overlay drawable of the
     * same size is then placed beside it. Colors are restored later, by clearColorFilterOfStickers
     * at the end of saveImage_WITHOUT_PHONE_MODEL_EMBOSSED.
     */
    private Bitmap getMainFrameBitmap_Without_Phone_model_EMBOSSED() {
        removeBorder();
        try {
            for (int i = 0; i < this.stickerviewId.size(); i++) {
                View view = this.UpperLay.findViewById(this.stickerviewId.get(i));
                if (view instanceof StickerImageView) {
                    ((StickerImageView) view).iv_main.setColorFilter(Color.BLACK);
                }
                if (view instanceof StickerTextView) {
                    ((StickerTextView) view).tv_main.setTextColor(Color.BLACK);
                }
            }
        } catch (Exception e) {
        }
        this.UpperLay.setDrawingCacheEnabled(true);
        Bitmap cover_Bitmap = getBitmapPrint(this.UpperLay.getDrawingCache(), Float.parseFloat(this.popSocket.getWidth()), Float.parseFloat(this.popSocket.getHeight()));
        this.UpperLay.setDrawingCacheEnabled(false);
        Bitmap ORG = Bitmap.createBitmap(cover_Bitmap.getWidth(), cover_Bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Drawable overlay = ContextCompat.getDrawable(this, R.drawable.overlay_transparent);
        overlay.setBounds(0, 0, ORG.getWidth(), ORG.getHeight());
        overlay.draw(new Canvas(ORG));
        // Java evaluates arguments left to right, so overlay123 sets extraWIDTH and extraHEIGHT
        // before they are read here. The resize is therefore to the same size as the combined
        // bitmap.
        return getResizedBitmap1(overlay123(cover_Bitmap, ORG), this.extraWIDTH, this.extraHEIGHT);
    }

    /**
     * Makes a canvas 400 px wider than the background and draws the foreground, scaled to the
     * background height with its aspect kept, starting at x 400. The background is then drawn at
     * the origin on top. For example, a 600x900 background and a 300x450 foreground give temp 600
     * and a 1000x900 result.
     */
    public Bitmap overlay123(Bitmap bitmapFG, Bitmap bitmapBG) {
        Bitmap bitmapOverlay = Bitmap.createBitmap(bitmapBG.getWidth() + 400, bitmapBG.getHeight(), bitmapFG.getConfig());
        this.extraWIDTH = bitmapBG.getWidth() + 400;
        this.extraHEIGHT = bitmapBG.getHeight();
        float temp = bitmapFG.getWidth() * (((float) bitmapBG.getHeight()) / ((float) bitmapFG.getHeight()));
        Canvas canvas = new Canvas(bitmapOverlay);
        canvas.drawBitmap(getResizedBitmap(bitmapFG, temp, (float) bitmapBG.getHeight()), 400.0f, 0.0f, null);
        canvas.drawBitmap(bitmapBG, new Matrix(), null);
        return bitmapOverlay;
    }

    /**
     * Mirrors bmp1 horizontally about its center, then scales it to width times 300 by height
     * times 300 pixels. For example, a width of 2.5 gives 750 px.
     */
    public Bitmap getBitmapPrint(Bitmap bmp1, Float width, Float height) {
        Bitmap bit = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bit);
        canvas.scale(-1.0f, 1.0f, (float) (bmp1.getWidth() / 2), (float) (bmp1.getHeight() / 2));
        canvas.drawBitmap(bmp1, 0.0f, 0.0f, new Paint());
        return getResizedBitmap(bit, width * 300.0f, height * 300.0f);
    }

    /**
     * The float sizes are cut to ints for the output bitmap, while the scale uses the exact
     * floats. For example, 750.9 gives a 750 px wide bitmap. A size below 1 makes createBitmap
     * throw IllegalArgumentException.
     */
    public Bitmap getResizedBitmap(Bitmap bm, float newWidth, float newHeight) {
        Bitmap out = Bitmap.createBitmap((int) newWidth, (int) newHeight, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        matrix.setScale(newWidth / ((float) bm.getWidth()), newHeight / ((float) bm.getHeight()), 0, 0);
        Canvas canvas = new Canvas(out);
        canvas.setMatrix(matrix);
        canvas.drawBitmap(bm, 0, 0, new Paint());
        return out;
    }

    /**
     * Rotates with filtering. A 90 degree turn swaps width and height in the result.
     */
    public Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Picks app-internal storage or external storage from a string resource and creates the edit
     * folder. It builds the name from model name, model id, user id, date and the save timestamp
     * plus the suffix, with spaces removed. All three files of one save differ only in their
     * suffix.
     */
    private File editFile(String suffix) {
        String filePath = getString(R.string.path_of_store_data).equals("application") ? getFilesDir().getAbsolutePath() : Environment.getExternalStorageDirectory().getAbsolutePath();
        File subFolder = new File(filePath + "/" + com.galnotra.mobile.cover.photo.helper.Utils.Utils.Edit_Folder_name);
        subFolder.mkdirs();
        String str = new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "_" + this.timeInMilliSeconds_W_M;
        String filename = (this.modelName + "-" + this.popSocket.getModel_id() + "-" + getPreferences().getString("id", "") + "-" + str + suffix).replaceAll(" ", "");
        return new File(subFolder, filename);
    }

    /**
     * Writes at quality 100 (PNG ignores quality) and asks the media scanner to index the file. On
     * any failure it deletes the file and rethrows as RuntimeException, so callers' catch blocks
     * see the error and clear their path.
     */
    private void writeBitmap(Bitmap bitmap, File pictureFile, Bitmap.CompressFormat format) {
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            try {
                bitmap.compress(format, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(pictureFile)));
        } catch (Exception e) {
            e.printStackTrace();
            pictureFile.delete();
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes the with-model JPEG, then 2500 ms later renders and writes the embossed PNG, rotated
     * by 90 degrees. After that it adds the design to the cart stores. Any exception before the
     * delayed step is scheduled only dismisses the dialog.
     */
    private void saveImage_WITH_PHONE_MODEL(Bitmap bitmap) {
        try {
            if (this.popSocket == null) {
                return;
            }
            File pictureFile = editFile("_W_M.jpeg");
            writeBitmap(bitmap, pictureFile, Bitmap.CompressFormat.JPEG);
            this.path1 = pictureFile.getPath();
            this.edit.putString(WebviewActivity.path111, this.path1);
            this.edit.commit();
            new Handler().postDelayed(new Runnable() {

                public void run() {
                    try {
                        EditActivitySocket.this.saveImage_WITHOUT_PHONE_MODEL_EMBOSSED(EditActivitySocket.this.RotateBitmap(EditActivitySocket.this.getMainFrameBitmap_Without_Phone_model_EMBOSSED(), 90.0f));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A fresh timestamp serves as the cart unique id, so it differs from the
                    // file-name stem.
                    EditActivitySocket.this.timeInMilliSeconds = String.valueOf(System.currentTimeMillis());
                    boolean already = false;
                    try {
                        // A design already stored under the same with-model path is not added to
                        // DatabaseHandler2 again. A failed lookup counts as not present.
                        for (CartProduct cartProduct : EditActivitySocket.this.databaseHandler2.getAllProducts()) {
                            if (cartProduct.get_thumb().equals(EditActivitySocket.this.path1)) {
                                already = true;
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }
                    // The DatabaseHandler2 row needs both other paths, because it stores all three
                    // images and the original photo.
                    if (!already && EditActivitySocket.this.path2 != null && EditActivitySocket.this.path3 != null) {
                        CartProduct cartProduct = new CartProduct();
                        cartProduct.set_product_name(String.valueOf(EditActivitySocket.this.popSocket.getModel_id()));
                        cartProduct.set_thumb(EditActivitySocket.this.path1);
                        cartProduct.setUniqueId(EditActivitySocket.this.timeInMilliSeconds);
                        cartProduct.set_thumb_without_model(EditActivitySocket.this.path2);
                        cartProduct.set_thumb_without_model_embossed(EditActivitySocket.this.path3);
                        cartProduct.setVariationID(EditActivitySocket.this.popSocket.getVariationID());
                        cartProduct.setOriginalImage(EditActivitySocket.this.originalImage);
                        cartProduct.setOnSale(EditActivitySocket.this.onSale ? "true" : "false");
                        EditActivitySocket.this.databaseHandler2.addProduct(cartProduct);
                    }
                    // processAfterSave runs whenever all three paths are set, even when the
                    // DatabaseHandler2 row already existed. Otherwise the dialog is dismissed and
                    // nothing further happens.
                    if (EditActivitySocket.this.path1 != null && EditActivitySocket.this.path2 != null && EditActivitySocket.this.path3 != null) {
                        EditActivitySocket.this.processAfterSave(EditActivitySocket.this.path1, EditActivitySocket.this.timeInMilliSeconds, EditActivitySocket.this.path2, EditActivitySocket.this.path3, EditActivitySocket.this.onSale);
                    } else {
                        EditActivitySocket.this.dismissDialog();
                    }
                }
            }, 2500);
        } catch (Exception e) {
            dismissDialog();
        }
    }

    /**
     * Sets both timestamps before writing, because editFile and the later steps read
     * timeInMilliSeconds_W_M. When popSocket is null no file is written and path2 keeps its value.
     */
    private void saveImage_WITHOUT_PHONE_MODEL(Bitmap bitmap) {
        try {
            this.timeInMilliSeconds = String.valueOf(System.currentTimeMillis());
            this.timeInMilliSeconds_W_M = this.timeInMilliSeconds;
            if (this.popSocket != null) {
                File pictureFile = editFile("_WI_M.jpeg");
                writeBitmap(bitmap, pictureFile, Bitmap.CompressFormat.JPEG);
                this.path2 = pictureFile.getPath();
                this.edit.putString(WebviewActivity.path222, this.path2);
                this.edit.commit();
            }
        } catch (Exception e) {
            this.path2 = null;
        }
    }

    /**
     * PNG keeps the transparency of the embossed layer. clearColorFilterOfStickers runs whether or
     * not the write succeeded, so sticker colors are restored in both cases.
     */
    private void saveImage_WITHOUT_PHONE_MODEL_EMBOSSED(Bitmap bitmap) {
        try {
            if (this.popSocket != null) {
                File pictureFile = editFile("_EM.png");
                writeBitmap(bitmap, pictureFile, Bitmap.CompressFormat.PNG);
                this.path3 = pictureFile.getPath();
                this.edit.putString(WebviewActivity.path333, this.path3);
                this.edit.commit();
            }
        } catch (Exception e) {
            this.path3 = null;
        }
        clearColorFilterOfStickers();
    }

    /**
     * Hides the controls on every registered sticker so they do not appear in captured bitmaps.
     * Every capture path calls it first.
     */
    private void removeBorder() {
        try {
            for (int i = 0; i < this.stickerviewId.size(); i++) {
                View view = this.UpperLay.findViewById(this.stickerviewId.get(i));
                if (view instanceof StickerImageView) {
                    ((StickerImageView) view).setControlItemsHidden(true);
                }
                if (view instanceof StickerTextView) {
                    ((StickerTextView) view).setControlItemsHidden(true);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Request code 2 is matched in onActivityResult.
     */
    private void openGallery() {
        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 2) {
            // The resolved path may carry a file URI prefix, so "file:/" is stripped before the
            // size check in setBackgroundPictureInPhoneModel.
            String mCurrentPhotoPath = com.galnotra.mobile.cover.photo.helper.Utils.Utils.getRealPathFromUri(this, data.getData());
            if (mCurrentPhotoPath != null) {
                setBackgroundPictureInPhoneModel(mCurrentPhotoPath.replace("file:/", ""));
            }
        }
    }

    /**
     * The only place that marks a picture as chosen. originalImage is later stored with the cart
     * product.
     */
    void SetImageView(String selectedImagePath) {
        this.imageSelected = true;
        this.originalImage = selectedImagePath;
        this.immm.setImage(ImageSource.uri(Uri.fromFile(new File(selectedImagePath))));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues the save only when the first result is granted. A denial or an empty result
        // array does nothing.
        if (requestCode == 5 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            create_Save_Image();
        }
    }

    /**
     * Creates a new dialog each time and replaces the reference, so dismissDialog only reaches the
     * most recent one.
     */
    public void showDialog() {
        this.ProgressDialogProcess = new ProgressDialog(this);
        this.ProgressDialogProcess.setCancelable(false);
        this.ProgressDialogProcess.setMessage("Processing image...");
        this.ProgressDialogProcess.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.ProgressDialogProcess.show();
    }

    public void dismissDialog() {
        if (this.ProgressDialogProcess != null && this.ProgressDialogProcess.isShowing()) {
            this.ProgressDialogProcess.dismiss();
        }
    }

    /**
     * Loads the sticker image with Glide. On success it makes an image sticker with a random
     * non-negative id, registers the id and centers the sticker in UpperLay. The dialog is
     * dismissed on success, on a thrown error and on load failure; a null URL does nothing.
     */
    public void loadNewSticker(String str) {
        if (str != null) {
            showDialog();
            GlideApp.with(this).asBitmap().load(str).into(new SimpleTarget<Bitmap>() {

                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    try {
                        EditActivitySocket.this.sticker = new StickerImageView(EditActivitySocket.this, EditActivitySocket.this);
                        EditActivitySocket.this.sticker.setImageBitmap(bitmap);
                        EditActivitySocket.this.view_id = Math.abs(new Random().nextInt() % Integer.MAX_VALUE);
                        EditActivitySocket.this.sticker.setId(EditActivitySocket.this.view_id);
                        EditActivitySocket.this.stickerviewId.add(EditActivitySocket.this.view_id);
                        if (EditActivitySocket.this.addPhotoView != null) {
                            EditActivitySocket.this.addPhotoView.setVisibility(View.GONE);
                        }
                        EditActivitySocket.this.UpperLay.addView(EditActivitySocket.this.sticker);
                        ((RelativeLayout.LayoutParams) EditActivitySocket.this.sticker.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
                    } catch (Exception e) {
                        Toast.makeText(EditActivitySocket.this.getApplicationContext(), "Sticker load failed", Toast.LENGTH_SHORT).show();
                    }
                    EditActivitySocket.this.dismissDialog();
                }

                public void onLoadFailed(Drawable errorDrawable) {
                    EditActivitySocket.this.dismissDialog();
                    Toast.makeText(EditActivitySocket.this.getApplicationContext(), "Sticker load failed", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void processDownloadBackground(String urlValue, String whichCompart) {
        showDialog();
        // Runs on the thread pool executor, so it does not wait behind other AsyncTasks on the
        // serial executor.
        new DownloadFile(urlValue, whichCompart).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class DownloadFile extends AsyncTask<String, String, String> {
        String WHICH_COMPART;
        String urlValue;

        public DownloadFile(String urlValue, String whichCompart) {
            this.urlValue = urlValue;
            this.WHICH_COMPART = whichCompart;
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Only "Background" uses the Backgrounds folder and prefix; any other value goes
                // to OnlineShop. The current millis keeps names distinct.
                String fileName = (this.WHICH_COMPART.equals("Background") ? "Background_" : "OnlineShop_") + System.currentTimeMillis() + ".jpg";
                File folder = new File(EditActivitySocket.this.getFilesDir(), this.WHICH_COMPART.equals("Background") ? "Backgrounds" : "OnlineShop");
                folder.mkdirs();
                // Streams through an 8 KB buffered input in 1 KB chunks, closing output then input
                // in nested finally blocks.
                InputStream input = new BufferedInputStream(new URL(this.urlValue).openStream(), 8192);
                File file = new File(folder, fileName);
                try {
                    OutputStream output = new FileOutputStream(file);
                    try {
                        byte[] data = new byte[1024];
                        int count;
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                        }
                        output.flush();
                    } finally {
                        output.close();
                    }
                } finally {
                    input.close();
                }
                return file.getAbsolutePath();
            } catch (Exception e) {
                Log.d(EditActivitySocket.TAG, "Download failed: " + e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            EditActivitySocket.this.dismissDialog();
            if (result != null) {
                EditActivitySocket.this.setBackgroundPictureInPhoneModel(result);
            } else {
                Toast.makeText(EditActivitySocket.this.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Accepts an image only when it is wider than 550 and taller than 650 pixels. For example,
     * 600x700 passes and 551x650 is rejected. A null path is ignored, and an unreadable file shows
     * a load error.
     */
    public void setBackgroundPictureInPhoneModel(String _path) {
        if (_path != null) {
            try {
                if (this.addPhotoView != null) {
                    this.addPhotoView.setVisibility(View.GONE);
                }
                ISize size = new SizeFromImage(_path);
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
     * Gallery picks are resolved to a file path and size-checked. Other sources pass uri.getPath()
     * straight to SetImageView with no size check.
     */
    public void onSingleImageSelected(Uri uri, String tag, String source) {
        if (source.equals("GALLERY")) {
            String selectedImagePath = com.galnotra.mobile.cover.photo.helper.Utils.Utils.getRealPathFromUri(this, uri);
            if (selectedImagePath != null) {
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                bmOptions.inJustDecodeBounds = true;
                // inJustDecodeBounds reads only the size, without allocating pixels. A file that
                // cannot be decoded leaves outWidth at -1 and so fails the check.
                BitmapFactory.decodeFile(selectedImagePath, bmOptions);
                // The picture must be wider than 450 and taller than 650 pixels. For example,
                // 460x700 passes and 1000x650 is rejected.
                if (bmOptions.outWidth <= 450 || bmOptions.outHeight <= 650) {
                    Toast.makeText(this, "Please select high resolution picture", Toast.LENGTH_SHORT).show();
                } else {
                    SetImageView(selectedImagePath);
                }
            } else {
                Toast.makeText(this, "Invalid file path", Toast.LENGTH_SHORT).show();
            }
        } else if (uri != null) {
            if (this.addPhotoView != null) {
                this.addPhotoView.setVisibility(View.GONE);
            }
            SetImageView(uri.getPath());
        } else {
            Toast.makeText(getApplicationContext(), "Invalid uri", Toast.LENGTH_SHORT).show();
        }
    }

    public void onMultiImageSelected(List<Uri> list, String tag) {
    }

    /**
     * Picker hook for drawing its thumbnails, loaded through Glide with full disk caching.
     */
    public void loadImage(File imageFile, ImageView ivImage) {
        GlideApp.with(this).load(imageFile).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivImage);
    }

    /**
     * Describes the saved design as a CategoryList, serializes it with Gson into a one-item Cart
     * row and opens CartActivity with buynow 0. shortDescription takes the dummy price and the
     * option's variation name takes the cover type. A failure while adding shows a toast and stays
     * on this screen.
     */
    public void processAfterSave(String _path, String _timeInMilliSeconds, String thumbwithoutmodel, String thumbwithoutmodelmbossed, boolean _onSale) {
        dismissDialog();
        this.databaseHelper = new DatabaseHelper(this);
        CategoryList categoryList = new CategoryList();
        categoryList.appthumbnail = _path;
        categoryList.thumb_without_model = thumbwithoutmodel;
        categoryList.thumb_without_model_embossed = thumbwithoutmodelmbossed;
        categoryList.uniqueId = _timeInMilliSeconds;
        categoryList.id = this.popSocket.getModel_id();
        categoryList.averageRating = "";
        categoryList.name = "" + this.modelName;
        categoryList.images = new ArrayList<>();
        categoryList.priceHtml = this.popSocket.getPrice();
        categoryList.price = this.popSocket.getPrice();
        categoryList.type = "grouped";
        categoryList.onSale = _onSale;
        categoryList.stockQuantity = this.popSocket.getAvailable_stock();
        categoryList.manageStock = true;
        categoryList.inStock = true;
        categoryList.description = this.popSocket.getDescription();
        categoryList.shortDescription = this.popSocket.getDummy_price();
        categoryList.getNewOptionInstance().variationName = this.popSocket.getCoverType();
        try {
            Cart cart = new Cart();
            cart.setQuantity(1);
            cart.setVariation("{}");
            cart.setProduct(new Gson().toJson(categoryList));
            cart.setVariationid(this.popSocket.getVariationID());
            cart.setProductid("" + categoryList.id);
            cart.setBuyNow(0);
            cart.setManageStock(categoryList.manageStock);
            cart.setStockQuantity(categoryList.stockQuantity);
            cart.setUniqueId(categoryList.uniqueId);
            cart.setOptionCoverType(this.popSocket.getCoverType());
            cart.setOnSale(_onSale ? "true" : "false");
            this.databaseHelper.addToCart(cart);
            Intent i = new Intent(this, CartActivity.class);
            i.putExtra("buynow", 0);
            startActivity(i);
        } catch (Exception e) {
            Log.d(TAG, "Add to cart failed: " + e);
            Toast.makeText(getApplicationContext(), "Add to cart failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the count returned by getFromCart(0) on the toolbar badge. Any failure leaves the
     * badge as it was.
     */
    public void refreshCart() {
        try {
            this.databaseHelper = new DatabaseHelper(this);
            this.tvToolCart.setText("" + this.databaseHelper.getFromCart(0).size());
            this.tvToolCart.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * Builds a long dynamic link to the product permalink with "#" and the id, and stores it on
     * the model. It then asks for a short link asynchronously. When that completes, the short link
     * plus "#" and the id is shared, or the permalink if the task failed.
     */
    public void executeDeepLink(final CategoryList product, final PopSocket model) {
        String shortDescription = "";
        if (product.shortDescription != null) {
            // Limits the social description to 300 characters; for a 400 character text only the
            // first 300 are kept.
            shortDescription = product.shortDescription.length() >= 300 ? product.shortDescription.substring(0, 300) : product.shortDescription;
        }
        Uri shortShareLink = FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(Uri.parse(product.permalink + "#" + product.id)).setDynamicLinkDomain("example.page.link").setAndroidParameters(new DynamicLink.AndroidParameters.Builder().setMinimumVersion(1).build()).setIosParameters(new DynamicLink.IosParameters.Builder("com.galnotra.mobile.cover.photo").setAppStoreId("1234567890").setMinimumVersion("1.0").build()).setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder().setTitle(product.name).setDescription(shortDescription).build()).buildDynamicLink().getUri();
        model.setDynamicLinkUrl(shortShareLink.toString());
        FirebaseDynamicLinks.getInstance().createDynamicLink().setLongLink(shortShareLink).buildShortDynamicLink().addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {

            public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                EditActivitySocket.this.dismissProgress();
                String link;
                try {
                    // getResult throws when the task failed, and the catch falls back to the plain
                    // permalink.
                    link = task.getResult().getShortLink().toString() + "#" + product.id;
                } catch (Exception e) {
                    link = product.permalink;
                }
                model.setShareableLinkUrl(link);
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                sendIntent.putExtra("android.intent.extra.TEXT", link);
                EditActivitySocket.this.startActivity(Intent.createChooser(sendIntent, "Share link using"));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With a chosen picture the user must confirm before leaving; otherwise the screen closes
        // at once.
        if (this.imageSelected) {
            confirmExit();
        } else {
            finish();
        }
    }

    /**
     * The same builder is reused, so each call sets its message and buttons again. CLOSE clears
     * imageSelected and calls onBackPressed again, which then finishes the activity.
     */
    public void confirmExit() {
        this.builder.setMessage("Do you want to close this screen ?").setCancelable(false).setPositiveButton("CLOSE", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                EditActivitySocket.this.imageSelected = false;
                EditActivitySocket.this.onBackPressed();
            }
        }).setNegativeButton("NO", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        this.builder.create().show();
    }
}
