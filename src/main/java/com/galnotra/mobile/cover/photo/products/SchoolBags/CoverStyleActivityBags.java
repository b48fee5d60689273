/*
 * Shows the cover-style choice screen for a bag passed in the intent: it fills in the name, size
 * and prices, lets the user pick an emboss or simple cover, and passes the chosen bag on to the
 * editor. onCreate reads the Bags object and uses its sale flag to pick one of two spinners. That
 * spinner's listener keeps the selected field and the price labels in step with the pick. The
 * select button later reads selected to set the cover type and variation ID on the same Bags
 * object, then starts EditActivityBags with it. Setup errors are swallowed, so a missing bag
 * leaves the screen partly filled.
 */
package com.galnotra.mobile.cover.photo.products.SchoolBags;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Resources;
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

public class CoverStyleActivityBags extends BaseActivity {

    TextView tvPrice, tvSize, tvModel, tvNotice;
    @BindView(R.id.svHome)
    NestedScrollView svHome;
    String modelName, companyName;
    Spinner spin, spinRight;
    /**
     * Spinner entries. A position indexes this array, so position 0 is EMBOSS and 1 is SIMPLE, and
     * these strings must match the checks in the listeners and the click handler.
     */
    String[] coverTypes = {"EMBOSS", "SIMPLE"};
    TextView saleTilt, tvPriceNonSale, tvPriceSale;
    TextView coverSelected;
    Animation animBlink;
    /**
     * The current cover pick. It starts as EMBOSS to match the spinner's first entry, and the
     * select button maps it to "Emboss" or "Simple" on the model.
     */
    String selected = "EMBOSS";
    /**
     * The bag read from the launching intent. This same object is changed on click and handed to
     * the editor, and it stays null if the extra is absent.
     */
    Bags bagModel;
    @BindView(R.id.backImage)
    ImageView backImage;
    LinearLayout saleLayout;
    View saleLayoutLine;
    FancyButton selectCase;
    /**
     * Copied from the bag in onCreate. It decides which spinner and which price labels are shown,
     * and it is forwarded to the editor.
     */
    public boolean onSale = false;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_style_bags);
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        showProgress("");
        dismissProgress();
        selectCase = findViewById(R.id.selectCase);
        try {
            FancyButton btn = findViewById(R.id.selectCase);
            // Tints the button with the saved header color, or with Constant.HEAD_COLOR when none
            // is saved. An unparsable color string throws and is ignored, so the button keeps its
            // layout color.
            btn.setBackgroundColor(Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR)));
        } catch (Exception e) {
        }
        selectCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bagModel is null when the intent carried no bag, and then only a toast is shown.
                if (bagModel != null) {
                    // Example: with SIMPLE picked in the spinner, selected is "SIMPLE", so the
                    // cover type becomes "Simple" and the variation ID becomes the map's value for
                    // "Simple" if that key exists.
                    if (selected.equals("EMBOSS")) {
                        bagModel.setCoverType("Emboss");
                        // If the key is absent, the earlier variation ID is kept. Any exception
                        // while reading the map is swallowed with the same result.
                        try {
                            if (bagModel.getVariationsMap().containsKey("Emboss")) {
                                int variId = bagModel.getVariationsMap().get("Emboss");
                                bagModel.setVariationID(variId);
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        bagModel.setCoverType("Simple");
                        try {
                            if (bagModel.getVariationsMap().containsKey("Simple")) {
                                int variId = bagModel.getVariationsMap().get("Simple");
                                bagModel.setVariationID(variId);
                            }
                        } catch (Exception e) {
                        }
                    }
                    // The bag is sent under the key "bagsModel", together with the model name, the
                    // source screen and the sale flag, for the editor to read.
                    Intent i = new Intent(CoverStyleActivityBags.this, EditActivityBags.class);
                    i.putExtra("bagsModel", bagModel);
                    i.putExtra("fromWhere", "CoverStyleActivityBags");
                    i.putExtra("modelName", modelName);
                    i.putExtra("onSale", CoverStyleActivityBags.this.onSale);
                    startActivity(i);
                } else {
                    Toast.makeText(getApplicationContext(), "something goes wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        tvPrice = findViewById(R.id.tvPrice);
        tvSize = findViewById(R.id.tvSize);
        tvModel = findViewById(R.id.tvModel);
        saleLayout = findViewById(R.id.saleLayout);
        saleLayoutLine = findViewById(R.id.saleLayoutLine);
        tvNotice = findViewById(R.id.tvNotice);
        coverSelected = (TextView) findViewById(R.id.coverSelected);
        tvPriceNonSale = (TextView) findViewById(R.id.tvPriceNonSale);
        tvPriceSale = (TextView) findViewById(R.id.tvPriceSale);
        saleTilt = (TextView) findViewById(R.id.saleTilt);
        animBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        try {
            // getSerializableExtra returns null when the extra is absent, and the next call then
            // throws. The catch below ends setup there, leaving the later labels, spinners and
            // image unset, while the rest of onCreate still runs.
            bagModel = (Bags) getIntent().getSerializableExtra("bagModel");
            settvTitle(bagModel.getModalName());
            onSale = bagModel.isOnSale();
            spin = (Spinner) findViewById(R.id.spinner1);
            spinRight = (Spinner) findViewById(R.id.spinnerRight);

            // When on sale, the right-hand spinner replaces the left one and the plain price is
            // hidden, because the sale layout shows a struck-through price and a sale price
            // instead.
            if (onSale) {
                spin.setVisibility(View.GONE);
                spinRight.setVisibility(View.VISIBLE);
                tvPrice.setVisibility(View.GONE);
                if (null != animBlink)
                    saleTilt.startAnimation(animBlink);
            } else {
                spin.setVisibility(View.VISIBLE);
                spinRight.setVisibility(View.GONE);
                tvPrice.setVisibility(View.VISIBLE);
            }
            tvModel.setText(bagModel.getModalName());
            // Marks the title selected after two seconds. A TextView only scrolls a marquee while
            // it is selected.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvModel.setSelected(true);
                }
            }, 2000);
            // When not on sale, this is overwritten below with the emboss price, because EMBOSS is
            // the default pick.
            tvPrice.setText(getString(R.string.rs) + " " + bagModel.getPrice());
            tvSize.setText(bagModel.getWidth() + " X " + bagModel.getHeight() + " INCH");
            companyName = getIntent().getStringExtra("title");
            modelName = bagModel.getModalName();

            coverSelected.setText("Type");
            if (onSale) {
                saleLayout.setVisibility(View.VISIBLE);
                saleLayoutLine.setVisibility(View.VISIBLE);
                // Starts with the emboss prices because the spinner's first entry, EMBOSS, is
                // selected by default.
                tvPriceNonSale.setText(getString(R.string.rs) + " " + bagModel.getEmbossed_price());
                tvPriceSale.setText(getString(R.string.rs) + " " + bagModel.getSale_price_emboss());
                // ORs the strike-through flag into the existing paint flags so that other flags
                // stay set.
                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                saleLayout.setVisibility(View.GONE);
                saleLayoutLine.setVisibility(View.GONE);
                tvPrice.setText(getString(R.string.rs) + " " + bagModel.getEmbossed_price());
            }

            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
            // One adapter serves whichever spinner is visible, and only that spinner gets it and a
            // listener.
            ArrayAdapter aa = new ArrayAdapter(this, R.layout.spinner_item, coverTypes);
            //set the view for the Drop down list
            aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            //set the ArrayAdapter to the spinner

            if (onSale) {
                spinRight.setAdapter(aa);
                spinRight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View v, int position, long id) {
                        // The Spinner also calls this for its initial selection, so the labels are
                        // set on first show. Example on sale: picking position 1 (SIMPLE) shows
                        // getPrice struck through with getSale_price as the sale price, and
                        // position 0 brings back the emboss pair.
                        if (coverTypes[position].equals("SIMPLE")) {

                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + bagModel.getPrice());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + bagModel.getSale_price());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + bagModel.getPrice());
                            }

                        } else {
                            selected = "EMBOSS";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + bagModel.getEmbossed_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + bagModel.getSale_price_emboss());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + bagModel.getEmbossed_price());
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
            } else {
                spin.setAdapter(aa);
                spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View v, int position, long id) {
                        // Used when not on sale. SIMPLE shows getPrice in tvPrice and EMBOSS shows
                        // getEmbossed_price, and selected records the pick for the select button.
                        if (coverTypes[position].equals("SIMPLE")) {

                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + bagModel.getSale_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + bagModel.getSale_price());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + bagModel.getPrice());
                            }

                        } else {
                            selected = "EMBOSS";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + bagModel.getSale_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + bagModel.getSale_price_emboss());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + bagModel.getEmbossed_price());
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
            }
            // Loads the bag's image into backImage with a cross-fade. DiskCacheStrategy.ALL caches
            // both the fetched data and the decoded result.
            GlideApp.with(this)
                    .load(bagModel.getN_mug_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        // Returning false from both callbacks lets Glide handle the failure or set
                        // the drawable itself.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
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
        // These calls sit outside the try, so the back button, bottom bar and info-page fetch are
        // set up even when reading the bag failed.
        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);
        infoPages();
        setToolBarTheme();
        setTheme();
    }

    /**
     * Builds an overlay color filter from the saved app color, defaulting to #2772ef, and applies
     * it to the account_bg drawable. A bad color string is caught and ignored.
     */
    public void setToolBarTheme() {
        try {
            Resources res = getResources();
            Drawable drawable = res.getDrawable(R.drawable.account_bg);
            PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY);
            drawable.setColorFilter(porterDuffColorFilter);
            if (Constant.IS_REWARD_POINT_ACTIVE) {

            }
        } catch (Exception e) {
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };
        int[] thumbColors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))
        };
        int[] trackColors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void infoPages() {
        // Requests the info pages only when a connection exists and Constant.INFO_PAGE_DATA is
        // still empty, so data already held is not fetched again. When offline, a long toast is
        // shown instead.
        if (Utils.isInternetConnected(this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                // Passes this activity, the "info_pages" tag and the current language to PostApi,
                // which posts to the INFO_PAGES URL with an empty body.
                new PostApi(CoverStyleActivityBags.this, "info_pages", CoverStyleActivityBags.this, getlanuage()).callPostApi(new URLS().INFO_PAGES, "");
            }
        } else {
            Toast.makeText(CoverStyleActivityBags.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }




    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
