/*
 * Shows one cushion product taken from the launching Intent, lets the user choose an EMBOSS or
 * SIMPLE cover, and opens EditActivityCushion with that choice. onCreate reads the CushionModel
 * from the "cushionModel" extra and fills in the title, size, prices and image. It wires exactly
 * one of two spinners: spinRight when the product is on sale, spin otherwise. The spinner listener
 * writes the `selected` field and swaps the price and notice texts. The select button later reads
 * `selected` to set the model's cover type and variation ID before starting the edit screen.
 * onCreate also requests the info pages once per process when they are not cached yet.
 */
package com.galnotra.mobile.cover.photo.products.Cushions;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class CoverStyleActivityCushions extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate together with backImage; every other view field is
     * looked up by hand with findViewById.
     */
    @BindView(R.id.svHome)
    NestedScrollView svHome;
    TextView tvPrice, tvSize,coverSelected, tvModel;
    FancyButton selectCase;
    String modelName;
    CushionModel cushionModel;
    @BindView(R.id.backImage)
    ImageView backImage;
    Spinner spin, spinRight;
    /**
     * Spinner positions index into this array, so position 0 is EMBOSS and 1 is SIMPLE; the
     * listeners compare these exact strings.
     */
    String[] coverTypes = {"EMBOSS", "SIMPLE"};
    /**
     * Starts as EMBOSS to match the emboss prices and notice onCreate shows first; it changes only
     * in the spinner listeners and is read when the select button is clicked.
     */
    String selected = "EMBOSS";
    Animation animBlink;
    LinearLayout saleLayout;
    TextView tvPriceNonSale, tvPriceSale, saleTilt, tvNotice;
    String companyName;
    /**
     * Copied from the model in onCreate; it decides which spinner and price layout are shown and
     * is forwarded to the edit screen.
     */
    public boolean onSale = false;
    View saleLayoutLine;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_style_cushion);
        // Must run after setContentView so the bound views exist in the inflated layout.
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        showProgress("");
        dismissProgress();
        selectCase = findViewById(R.id.selectCase);

        // A stored header color that Color.parseColor cannot read throws; the empty catch then
        // leaves the button with its layout color.
        try {
            FancyButton selectedCase = findViewById(R.id.selectCase);
            SharedPreferences sp = getPreferences();
            String Price = sp.getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR);
            selectedCase.setBackgroundColor(Color.parseColor(Price));

        } catch (Exception e) {

        }

        selectCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cushionModel stays null when the "cushionModel" extra was missing, because the
                // cast yields null and the setup try block fails at once; in that case only the
                // toast is shown.
                if (cushionModel != null) {                    //check which cover type is selected finally


                    // Turns the spinner token into the capitalised form that is also used as the
                    // key in the variations map.
                    if (selected.equals("EMBOSS")) {

                        cushionModel.setCoverType("Emboss");
                        //check cover type is exist variation map
                        try{
                            // When the key is absent the variation ID keeps its earlier value. Any
                            // exception from the lookup, such as a null map, is swallowed and has
                            // the same effect.
                            if(cushionModel.getVariationsMap().containsKey("Emboss")){
                                int variationId = cushionModel.getVariationsMap().get("Emboss");
                                cushionModel.setVariationID(variationId);
                            }
                        }catch(Exception e){

                        }

                    } else {
                        cushionModel.setCoverType("Simple");
                        //check cover type is exist variation map
                        try{
                            if(cushionModel.getVariationsMap().containsKey("Simple")){
                                int variationId = cushionModel.getVariationsMap().get("Simple");
                                cushionModel.setVariationID(variationId);
                            }
                        }catch(Exception e){

                        }
                    }

                    // modelName is set later in onCreate from the model, so it is filled by the
                    // time a click can happen.
                    Intent intent = new Intent(CoverStyleActivityCushions.this, EditActivityCushion.class);
                    intent.putExtra("cushionModel", cushionModel);
                    intent.putExtra("fromWhere", "CoverStyleActivityCushions");
                    intent.putExtra("modelName", modelName);
                    intent.putExtra("onSale", onSale);
                    startActivity(intent);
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
        coverSelected = findViewById(R.id.coverSelected);
        tvPriceNonSale = findViewById(R.id.tvPriceNonSale);
        tvPriceSale = findViewById(R.id.tvPriceSale);
        saleTilt = findViewById(R.id.saleTilt);
        animBlink = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.blink);
        // Everything that depends on the model sits in this try. If reading the model fails, the
        // rest is skipped silently, including the spinners and the image, while the toolbar and
        // bottom bar setup after the block still runs.
        try {
            Intent extras = getIntent();
            cushionModel = (CushionModel) extras.getSerializableExtra("cushionModel");
            settvTitle(cushionModel.getModalName());
            onSale = cushionModel.isOnSale();
            spin = (Spinner) findViewById(R.id.spinner1);
            spinRight = findViewById(R.id.spinnerRight);
            // In sale mode the right-hand spinner is used, the single price line is hidden and the
            // sale badge blinks.
            if (onSale) {
                spin.setVisibility(View.GONE);
                spinRight.setVisibility(View.VISIBLE);
                tvPrice.setVisibility(View.GONE);
                if (animBlink != null) {
                    saleTilt.startAnimation(animBlink);
                }
            } else {
                spin.setVisibility(View.VISIBLE);
                spinRight.setVisibility(View.GONE);
                tvPrice.setVisibility(View.VISIBLE);
            }
            tvModel.setText(cushionModel.getModalName());
            // After 2000 ms the title view is marked selected. On a TextView set to marquee, this
            // is what starts the long name scrolling.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvModel.setSelected(true);
                }
            }, 2000);
            // Builds text such as the rs string plus " " plus the price, for example "<rs> 499".
            // It is overwritten below with the emboss price when the product is not on sale.
            tvPrice.setText(getString(R.string.rs) + " " + cushionModel.getPrice());

            // A width of 16 and a height of 18 give "16 X 18 INCH".
            tvSize.setText(cushionModel.getWidth() + " X " + cushionModel.getHeight() + " INCH");
            companyName = getIntent().getStringExtra("title");
            modelName = cushionModel.getModalName();

            coverSelected.setText("Type");
            // These first prices belong to EMBOSS, matching the default `selected`.
            // STRIKE_THRU_TEXT_FLAG is ORed into the existing paint flags so the other flags are
            // kept.
            if (onSale) {
                saleLayout.setVisibility(View.VISIBLE);
                saleLayoutLine.setVisibility(View.VISIBLE);
                tvPriceNonSale.setText(getString(R.string.rs) + " " + cushionModel.getEmbossed_price());
                tvPriceSale.setText(getString(R.string.rs) + " " + cushionModel.getSale_price_emboss());
                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                saleLayout.setVisibility(View.GONE);
                saleLayoutLine.setVisibility(View.GONE);
                tvPrice.setText(getString(R.string.rs) + " " + cushionModel.getEmbossed_price());
            }
            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));

            // spinner_item styles the closed spinner and the platform dropdown layout styles the
            // open list; both spinners share this adapter.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    this, R.layout.spinner_item, coverTypes);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            if (onSale) {
                // Once it is laid out, a Spinner reports its initial position 0 to the listener,
                // which re-applies the EMBOSS texts already shown.
                spinRight.setAdapter(adapter);
                spinRight.setOnItemSelectedListener(
                        new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(
                                    AdapterView<?> parent, View view, int position, long id) {
                                // SIMPLE on sale shows getPrice struck through and getSale_price
                                // as the offer. EMBOSS shows getEmbossed_price struck through and
                                // getSale_price_emboss.
                                if (coverTypes[position].equals("SIMPLE")) {
                                    selected = "SIMPLE";

                                    tvNotice.setText(getString(R.string.phone_case_descriptions_simple));
                                    // This listener is only attached when onSale is true, so the
                                    // sale branch is the one that runs here.
                                    if (onSale) {
                                        tvPriceNonSale.setText(getString(R.string.rs) + " " + cushionModel.getPrice());
                                        tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                        tvPriceSale.setText(getString(R.string.rs) + " " + cushionModel.getSale_price());
                                    } else {
                                        tvPrice.setText(getString(R.string.rs) + " " + cushionModel.getPrice());
                                    }
                                } else {
                                    selected = "EMBOSS";

                                    tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
                                    if (onSale) {
                                        tvPriceNonSale.setText(getString(R.string.rs) + " " + cushionModel.getEmbossed_price());
                                        tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                        tvPriceSale.setText(getString(R.string.rs) + " " + cushionModel.getSale_price_emboss());
                                    } else {
                                        tvPrice.setText(getString(R.string.rs) + " " + cushionModel.getEmbossed_price());
                                    }
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
            } else {
                // This spinner is only wired when the product is not on sale, so onSale is false
                // here and tvPrice carries the price: getPrice for SIMPLE and getEmbossed_price
                // for EMBOSS.
                spin.setAdapter(adapter);
                spin.setOnItemSelectedListener(
                        new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(
                                    AdapterView<?> parent, View view, int position, long id) {
                                if (coverTypes[position].equals("SIMPLE")) {
                                    selected = "SIMPLE";

                                    tvNotice.setText(getString(R.string.phone_case_descriptions_simple));
                                    if (onSale) {
                                        tvPriceNonSale.setText(getString(R.string.rs) + " " + cushionModel.getSale_price());
                                        tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                        tvPriceSale.setText(getString(R.string.rs) + " " + cushionModel.getSale_price());
                                    } else {
                                        tvPrice.setText(getString(R.string.rs) + " " + cushionModel.getPrice());
                                    }
                                } else {
                                    selected = "EMBOSS";

                                    tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
                                    if (onSale) {
                                        tvPriceNonSale.setText(getString(R.string.rs) + " " + cushionModel.getSale_price());
                                        tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                        tvPriceSale.setText(getString(R.string.rs) + " " + cushionModel.getSale_price_emboss());
                                    } else {
                                        tvPrice.setText(getString(R.string.rs) + " " + cushionModel.getEmbossed_price());
                                    }
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
            }

            // Loads the product image into backImage with a cross-fade and caches both source and
            // result on disk. Both callbacks return false, so Glide still sets the image or the
            // error state itself.
            GlideApp.with(this).load(cushionModel.getN_mug_image()).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).transition(DrawableTransitionOptions.withCrossFade()).into(backImage);

        } catch (Exception e) {

        }
        // These calls sit outside the try, so they run even when the model could not be read.
        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);
        infoPages();

        setToolBarTheme();
        setTheme();
    }

    /**
     * Tints the account_bg drawable with the stored app color, or "#2772ef" by default, in OVERLAY
     * mode. A color string that cannot be parsed is swallowed by the empty catch.
     */
    public void setToolBarTheme() {
        try {
            getResources().getDrawable(R.drawable.account_bg).setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
            if (Constant.IS_REWARD_POINT_ACTIVE) {
            }
        } catch (Exception e) {
        }
    }

    /**
     * Pairs the unchecked state with gray and the checked state with the app color; a second
     * pairing uses the stored transparent color. There is no catch here, so a color string that
     * cannot be parsed throws from onCreate.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        int[][] states = new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}};
        int[] colors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))
        };
        int[] colorsTransparent = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Calls the info_pages endpoint only while Constant.INFO_PAGE_DATA is still empty and the
     * device is online, with this activity as the listener. When offline, a long toast is shown
     * each time the screen is created.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                new PostApi(this, "info_pages", this, getlanuage()).callPostApi(new URLS().INFO_PAGES, "");
            }
        } else {
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
