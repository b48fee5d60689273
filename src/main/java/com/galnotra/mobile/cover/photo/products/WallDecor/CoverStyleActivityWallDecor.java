/*
 * Shows one wall decor product so the user can pick a cover type (EMBOSS or SIMPLE), then hands
 * the product on to EditActivityWallDecor. onCreate reads the WallDecor from the intent extra
 * "wallDecorModel" and fills the size, model name and price views. The onSale flag decides which
 * spinner and price layout are visible. The spinner listener writes the `selected` field and
 * rewrites the price texts. The selectCase click handler later reads `selected` to set the cover
 * type and variation ID on the same model before starting the next screen.
 */
package com.galnotra.mobile.cover.photo.products.WallDecor;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.galnotra.mobile.cover.photo.GlideApp;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Constant;
import com.galnotra.mobile.cover.photo.utils.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

public class CoverStyleActivityWallDecor extends BaseActivity {
    /**
     * Order matters: position 0 is EMBOSS and position 1 is SIMPLE, and the spinner listeners
     * index this array by the position they receive.
     */
    String[] coverTypes = new String[]{"EMBOSS", "SIMPLE"};
    /**
     * Starts at EMBOSS to match the spinner's first item, so a click with no spinner change still
     * sends the emboss cover type.
     */
    String selected = "EMBOSS";
    @BindView(R.id.svHome)
    NestedScrollView svHome;
    Spinner spin, spinRight;
    TextView tvModel;
    TextView tvPrice;
    /**
     * Stays null if the intent extra is missing, because the assignment in onCreate then stores
     * null; the click handler checks for that case.
     */
    WallDecor wallDecorModel;
    TextView tvNotice, coverSelected, tvPriceNonSale, tvPriceSale;
    FancyButton selectCase;
    Animation animBlink;
    String modelName;
    /**
     * Copied from the model in onCreate; it picks the spinner and price layout and is forwarded to
     * the edit screen as the "onSale" extra.
     */
    public boolean onSale = false;
    TextView tvSize;
    TextView saleTilt;
    LinearLayout saleLayout;
    View saleLayoutLine;
    String companyName;
    @BindView(R.id.backImage)
    ImageView backImage;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView, because it looks up svHome and backImage in
        // the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_style_plates);
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        showProgress("");
        dismissProgress();

        selectCase = (FancyButton) findViewById(R.id.selectCase);
        // The button colour comes from the stored HEADER_COLOR, falling back to HEAD_COLOR; if
        // Color.parseColor rejects the string, the exception is swallowed and the layout's colour
        // stays.
        try {
            ((FancyButton) findViewById(R.id.selectCase)).setBackgroundColor(Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR)));
        } catch (Exception e) {
        }
        selectCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is read when the click happens, not when the listener is made, so it
                // sees whatever onCreate later stored. If loading failed, only the toast is shown.
                if (wallDecorModel != null) {
                    // The upper-case spinner label is mapped to the mixed-case key used in
                    // variationsMap, so "EMBOSS" looks up "Emboss".
                    if (selected.equals("EMBOSS")) {
                        wallDecorModel.setCoverType("Emboss");
                        // A null map or a null map value throws during the lookup or unboxing and
                        // is caught. The cover type is still set, and variationID keeps its
                        // previous value, which is 0 if it was never set.
                        try {
                            if (wallDecorModel.getVariationsMap().containsKey("Emboss")) {
                                int varation_id = wallDecorModel.getVariationsMap().get("Emboss");
                                wallDecorModel.setVariationID(varation_id);
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        wallDecorModel.setCoverType("Simple");
                        try {
                            if (wallDecorModel.getVariationsMap().containsKey("Simple")) {
                                int varation_id = wallDecorModel.getVariationsMap().get("Simple");
                                wallDecorModel.setVariationID(varation_id);
                            }
                        } catch (Exception e) {
                        }
                    }
                    // The model is Serializable, so it travels inside the Intent. The receiver
                    // must read it under "wallDecorObject", which is a different key from the
                    // "wallDecorModel" this screen reads.
                    Intent intent = new Intent(CoverStyleActivityWallDecor.this, EditActivityWallDecor.class);
                    intent.putExtra("wallDecorObject", wallDecorModel);
                    intent.putExtra("fromWhere", "CoverStyleActivityWallDecor");
                    intent.putExtra("modelName", modelName);
                    intent.putExtra("onSale", onSale);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "something goes wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvSize = (TextView) findViewById(R.id.tvSize);

        tvModel = (TextView) findViewById(R.id.tvModel);
        saleLayout = (LinearLayout) findViewById(R.id.saleLayout);
        saleLayoutLine = (View) findViewById(R.id.saleLayoutLine);
        tvNotice = (TextView) findViewById(R.id.tvNotice);
        coverSelected = (TextView) findViewById(R.id.coverSelected);
        tvPriceNonSale = (TextView) findViewById(R.id.tvPriceNonSale);
        tvPriceSale = (TextView) findViewById(R.id.tvPriceSale);
        saleTilt = (TextView) findViewById(R.id.saleTilt);
        animBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        try {
            // If getSerializableExtra returns null, the next line throws a NullPointerException.
            // The catch block then skips the rest of the setup, but the calls after the try block
            // still run.
            wallDecorModel = (WallDecor) getIntent().getSerializableExtra("wallDecorModel");
            settvTitle(wallDecorModel.getModalName());
            onSale = wallDecorModel.isOnSale();
            spin = (Spinner) findViewById(R.id.spinner1);
            spinRight = (Spinner) findViewById(R.id.spinnerRight);
            // On sale, the right-hand spinner replaces the left one, and the single price view is
            // hidden in favour of the sale layout. The sale tilt label blinks when the animation
            // resource loaded.
            if (onSale) {
                spin.setVisibility(View.GONE);
                spinRight.setVisibility(View.VISIBLE);
                tvPrice.setVisibility(View.GONE);
                if (animBlink != null)
                    saleTilt.startAnimation(animBlink);
            } else {
                spin.setVisibility(View.VISIBLE);
                spinRight.setVisibility(View.GONE);
                tvPrice.setVisibility(View.VISIBLE);

            }
            tvModel.setText(wallDecorModel.getModalName());
            // The Handler is created on the main thread during onCreate, so the delayed
            // setSelected(true) runs on the UI thread about 2000 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvModel.setSelected(true);
                }
            }, 2000);


            // This shows the base price first. When the product is not on sale, the embossed price
            // overwrites it a few lines below, because EMBOSS is the default choice.
            tvPrice.setText(getString(R.string.rs) + " " + wallDecorModel.getPrice());
            tvSize.setText(wallDecorModel.getWidth() + " X " + wallDecorModel.getHeight() + " INCH");

            companyName = getIntent().getStringExtra("title");
            modelName = wallDecorModel.getModalName();
            coverSelected.setText("Type");

            if (onSale) {
                saleLayout.setVisibility(View.VISIBLE);
                saleLayoutLine.setVisibility(View.VISIBLE);
                tvPriceNonSale.setText(getString(R.string.rs) + " " + wallDecorModel.getEmbossed_price());
                tvPriceSale.setText(getString(R.string.rs) + " " + wallDecorModel.getSale_price_emboss());
                // OR-ing the flag adds strike-through and keeps any paint flags already set.
                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                saleLayout.setVisibility(View.GONE);
                saleLayoutLine.setVisibility(View.GONE);
                tvPrice.setText(getString(R.string.rs) + " " + wallDecorModel.getEmbossed_price());
            }
            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
            // One adapter serves whichever spinner is visible. Only that spinner gets a listener,
            // so a spinner that stays hidden never changes `selected`.
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, coverTypes); //selected item will look like a spinner set from XML
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            if (onSale) {
                spinRight.setAdapter(spinnerArrayAdapter);
                spinRight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int position, long id) {

                        // Sale case, for example with SIMPLE chosen: the base price is shown
                        // struck through and sale_price beside it. For EMBOSS, embossed_price is
                        // struck through and sale_price_emboss is shown.
                        if (coverTypes[position].equals("SIMPLE")) {
                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + wallDecorModel.getPrice());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + wallDecorModel.getSale_price());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + wallDecorModel.getPrice());
                            }
                        } else {
                            selected = "EMBOSS";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + wallDecorModel.getEmbossed_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + wallDecorModel.getSale_price_emboss());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + wallDecorModel.getEmbossed_price());
                            }
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {


                    }
                });
            } else {
                spin.setAdapter(spinnerArrayAdapter);
                spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int position, long id) {
                        // Not-on-sale case: SIMPLE shows the base price in tvPrice, and EMBOSS
                        // shows embossed_price.
                        if (coverTypes[position].equals("SIMPLE")) {
                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + wallDecorModel.getSale_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + wallDecorModel.getSale_price());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + wallDecorModel.getPrice());
                            }
                        } else {
                            selected = "EMBOSS";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + wallDecorModel.getSale_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + wallDecorModel.getSale_price_emboss());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + wallDecorModel.getEmbossed_price());
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {


                    }
                });
            }
            // Loads the image path stored in n_mug_image into backImage. DiskCacheStrategy.ALL
            // caches both the fetched data and the decoded image. The cross-fade animates the
            // swap.
            GlideApp
                    .with(this)
                    .load(wallDecorModel.getN_mug_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide carry on with its default handling of the
                            // target, both on failure and on success.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(backImage);

        } catch (Exception e) {
        }
        // These calls sit outside the try block, so they run even when reading the model failed.
        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);
        infoPages();
        setToolBarTheme();
        setTheme();
    }

    /**
     * Parses the stored APP_COLOR (default "#2772ef") into an OVERLAY colour filter on the
     * account_bg drawable. A colour string that cannot be parsed throws, and the exception is
     * swallowed.
     */
    public void setToolBarTheme() {

        try {
            Drawable drawable = getResources().getDrawable(R.drawable.account_bg);
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
            boolean isEnable = Constant.IS_REWARD_POINT_ACTIVE;
        } catch (Exception e) {
        }

    }


    /**
     * Builds unchecked and checked state arrays with gray for unchecked and the stored colours for
     * checked. These parseColor calls are not in a try block, so the stored APP_COLOR and
     * APP_TRANSPARENT must be strings that Color.parseColor accepts.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {

        int[][] state = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked},  // checked
        };

        int[] colorKeyImage = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))
        };

        int[] colorTransparent = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))
        };

    }






    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Sends the "info_pages" request only when the device is online and no info page data is held
     * in Constant yet, so repeat visits skip it. Results are delivered back to this activity
     * through PostApi. When offline, a long toast is shown instead.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(this)) {
            if (Constant.INFO_PAGE_DATA.equals(""))
                new PostApi(this,
                        "info_pages", CoverStyleActivityWallDecor.this, getlanuage()).callPostApi(new URLS().INFO_PAGES, "");
        } else {
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }


    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

}
