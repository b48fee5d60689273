/*
 * Shows one plate product passed in through the launching Intent, lets the user pick an EMBOSS or
 * SIMPLE cover, and forwards the configured Plates object to EditActivityPlates. onCreate binds
 * the views and reads the serialized Plates. Its onSale flag then decides which spinner and which
 * price layout are shown. The spinner listener keeps the shared field selected, the notice text
 * and the prices in step with the choice. The selectCase button reads selected only when tapped,
 * maps it to the model's cover type and variation id, then starts the next screen. Info page data
 * is requested only while Constant.INFO_PAGE_DATA is empty.
 */
package com.galnotra.mobile.cover.photo.products.Plates;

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

public class CoverStyleActivityPlates extends BaseActivity {

    /**
     * Spinner entries in display order; position 0 is EMBOSS, which matches the starting value of
     * selected, so the button has a valid choice before any selection callback runs.
     */
    String[] coverTypes = {"EMBOSS", "SIMPLE"};
    /**
     * Upper-case label of the current choice; the click handler maps it to the model's mixed-case
     * cover type, and any value other than EMBOSS is treated as Simple.
     */
    String selected = "EMBOSS";
    Spinner spin, spinRight;
    FancyButton selectCase;
    TextView tvModel, tvSize, tvNotice, tvPrice, coverSelected;
    TextView tvPriceNonSale, tvPriceSale,saleTilt;
    LinearLayout saleLayout;
    View saleLayoutLine;
    String companyName;
    Animation animBlink;

    @BindView(R.id.svHome)
    NestedScrollView svHome;


    @BindView(R.id.backImage)
    ImageView backImage;


    /**
     * Product read from the Intent; it stays null if the extra is missing or is not a Plates, and
     * then the button shows an error toast instead of navigating.
     */
    Plates PlatesModel;
    String modelName;
    /**
     * Copied from the model in onCreate; it picks the visible spinner and price layout and is
     * passed on to the edit screen.
     */
    public boolean onSale = false;

    /**
     * Setup order: layout, view binding, theming, then every model-dependent view inside one try
     * block, and finally the bottom bar and the info page request.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_style_plates);
        // Binding must follow setContentView so ButterKnife can find svHome and backImage in the
        // inflated layout.
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();

        showProgress("");

        dismissProgress();


        selectCase = (FancyButton) findViewById(R.id.selectCase);

        // Tints the button with the stored header colour; a missing or malformed colour string
        // makes Color.parseColor throw, and the button keeps its default colour.
        try {
            FancyButton forgotPassword = (FancyButton) findViewById(R.id.selectCase);
            forgotPassword.setBackgroundColor(Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR)));

        } catch (Exception e) {
        }


        selectCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Guards the case where reading the extra failed in onCreate.
                if (PlatesModel != null) {

                    try {
                        // Example: selected EMBOSS with a variations map of {Emboss=12} sets cover
                        // type Emboss and variation id 12. If the key is absent, the variation id
                        // keeps whatever value it had. A null map throws inside the inner try, so
                        // only the cover type is set.
                        if (selected.equals("EMBOSS")) {
                            PlatesModel.setCoverType("Emboss");
                            try{
                                if(PlatesModel.getVariationsMap().containsKey("Emboss")){
                                    // Unboxing the Integer throws if the key maps to null; the
                                    // surrounding catch absorbs it and the variation id is left
                                    // unchanged.
                                    int variationId = PlatesModel.getVariationsMap().get("Emboss");
                                    PlatesModel.setVariationID(variationId);
                                }

                            }catch (Exception e){ }
                        } else {
                            PlatesModel.setCoverType("Simple");
                            try{
                                if(PlatesModel.getVariationsMap().containsKey("Simple")){
                                    int variationId = PlatesModel.getVariationsMap().get("Simple");
                                    PlatesModel.setVariationID(variationId);
                                }

                            }catch (Exception e){ }
                        }
                    } catch (Exception e) {

                    }
                    // The model is sent under the key PlatesObject together with the source screen
                    // name, the model name and the sale flag, while this screen reads its own
                    // model from the key PlatesModel.
                    Intent intent = new Intent(CoverStyleActivityPlates.this, EditActivityPlates.class);
                    intent.putExtra("PlatesObject", PlatesModel);
                    intent.putExtra("fromWhere", "CoverStyleActivityPlates");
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

        // Loaded before the model is read because the sale branch below starts it on saleTilt.
        animBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);



        try {
            // If the extra is missing, PlatesModel is null and the next call throws. The outer
            // catch then skips all the remaining setup, including the image load, and leaves the
            // views empty.
            PlatesModel = (Plates) getIntent().getSerializableExtra("PlatesModel");

            settvTitle(PlatesModel.getModalName());

            onSale = PlatesModel.isOnSale();

            spin = (Spinner) findViewById(R.id.spinner1);
            spinRight = (Spinner) findViewById(R.id.spinnerRight);


            // On sale, the right-hand spinner replaces the left one, and the single price view
            // gives way to the struck-through price and the sale price.
            if(onSale){
                spin.setVisibility(View.GONE);
                spinRight.setVisibility(View.VISIBLE);
                tvPrice.setVisibility(View.GONE);

                if(animBlink!=null){
                    saleTilt.startAnimation(animBlink);
                }


            }else{
                spin.setVisibility(View.VISIBLE);
                spinRight.setVisibility(View.GONE);
                tvPrice.setVisibility(View.VISIBLE);

            }

            tvModel.setText(PlatesModel.getModalName());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvModel.setSelected(true);
                }
            }, 2000);

            // The plain price written here is overwritten below with the embossed price when the
            // product is not on sale, because EMBOSS is the initial selection.
            tvPrice.setText(getString(R.string.rs) + " " + PlatesModel.getPrice());
            // Example: width 8 and height 10 display as "8 X 10 INCH".
            tvSize.setText(PlatesModel.getWidth() + " X " + PlatesModel.getHeight() + " INCH");
            companyName = getIntent().getStringExtra("title");
            modelName = PlatesModel.getModalName();

            coverSelected.setText("Type");

            // Initial prices match the EMBOSS default: the embossed price struck through, next to
            // the embossed sale price. The strike flag is OR-ed in so the view's other paint flags
            // survive.
            if (onSale) {
                saleLayout.setVisibility(View.VISIBLE);
                saleLayoutLine.setVisibility(View.VISIBLE);
                tvPriceNonSale.setText(getString(R.string.rs) + " " + PlatesModel.getEmbossed_price());
                tvPriceSale.setText(getString(R.string.rs) + " " + PlatesModel.getSale_price_emboss());
                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            } else {
                saleLayout.setVisibility(View.GONE);
                saleLayoutLine.setVisibility(View.GONE);
                tvPrice.setText(getString(R.string.rs) + " " + PlatesModel.getEmbossed_price());

            }

            // The notice starts with the embossed description to match the default selection.
            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));

            // One adapter over coverTypes; only the visible spinner gets it and a listener.
            ArrayAdapter adapter1 = new ArrayAdapter(this, R.layout.spinner_item, coverTypes);
            adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            if (onSale) {
                spinRight.setAdapter(adapter1);

                spinRight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Each selection updates selected, the notice and the prices. Example on
                        // sale: SIMPLE shows price struck through beside sale_price, and EMBOSS
                        // shows embossed_price struck through beside sale_price_emboss.
                        if (coverTypes[position].equals("SIMPLE")) {
                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + PlatesModel.getPrice());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + PlatesModel.getSale_price());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + PlatesModel.getPrice());
                            }
                        } else {
                            selected = "EMBOSS";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + PlatesModel.getEmbossed_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + PlatesModel.getSale_price_emboss());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + PlatesModel.getEmbossed_price());
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });

            } else {
                // Off sale, only tvPrice is visible: SIMPLE shows the plain price and EMBOSS the
                // embossed price.
                spin.setAdapter(adapter1);

                spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (coverTypes[position].equals("SIMPLE")) {
                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + PlatesModel.getSale_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + PlatesModel.getSale_price());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + PlatesModel.getPrice());
                            }
                        } else {
                            selected = "EMBOSS";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + PlatesModel.getSale_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + PlatesModel.getSale_price_emboss());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + PlatesModel.getEmbossed_price());
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            }


            // Loads the product image into the header with full disk caching and a cross-fade.
            // Both listener methods return false, so Glide still delivers the drawable or the
            // failure to the target itself.
            GlideApp.with(this)
                    .load(PlatesModel.getN_mug_image())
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
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(backImage);



        } catch (Exception e) {

        }





        // These run outside the try, so the toolbar, back button and bottom bar are set up even
        // when the model could not be read.
        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);

        infoPages();
        setToolBarTheme();
        setTheme();
    }


    /**
     * Applies an overlay tint from the stored app colour, defaulting to #2772ef, to the account
     * background drawable; a lookup or parse failure is swallowed.
     */
    public void setToolBarTheme() {
        try {
            Drawable leftDrawable = getResources().getDrawable(R.drawable.account_bg);

            leftDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
            boolean isCategoryIconEnable = Constant.IS_REWARD_POINT_ACTIVE;
        } catch (Exception e) {
        }

    }

    /**
     * Pairs states with colours by index: the unchecked state with grey 0xFF888888, the checked
     * state with the stored app colour or transparent colour.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };

        int[] thumbColors = new int[]{
                0xFF888888,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))
        };

        int[] trackColors = new int[]{
                0xFF888888,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))


        };
    }


    @Override
    protected void onResume() {
        super.onResume();


    }

    /*Get info page data*/
    public void infoPages() {
        if (Utils.isInternetConnected(this)) {
            // The request is made only while no info page data is held; this activity is passed to
            // PostApi together with the tag info_pages and the current language.
            if (Constant.INFO_PAGE_DATA.equals("")) {
                new PostApi(CoverStyleActivityPlates.this, "info_pages", this, getlanuage()).callPostApi(new URLS().INFO_PAGES, "");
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
