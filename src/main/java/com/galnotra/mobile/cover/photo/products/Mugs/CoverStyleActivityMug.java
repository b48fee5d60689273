/*
 * Shows one mug product passed in by intent, lets the user pick an EMBOSS or SIMPLE cover type,
 * and forwards that choice to the editing screen. onCreate reads the MugModel and fills the title,
 * size, notice and price views. It then attaches the type list to one of two spinners, depending
 * on whether the mug is on sale. The spinner listener keeps the shared field selected and the
 * price texts in step. The button handler later reads selected to set the model's cover type and
 * variation ID before starting EditActivityMug.
 */
package com.galnotra.mobile.cover.photo.products.Mugs;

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

public class CoverStyleActivityMug extends BaseActivity {

    String modelName, companyName;
    /**
     * Spinner entries: position 0 is EMBOSS, which matches the default of selected and the emboss
     * prices shown before any choice is made.
     */
    String coverTypes[] = {"EMBOSS", "SIMPLE"};
    /**
     * Current cover type, written by the spinner listener and read when the button is pressed; it
     * stays upper case, unlike the mixed-case keys used in the variations map.
     */
    String selected = "EMBOSS";
    MugModel mugModel;
    FancyButton selectCase;
    TextView tvSize, tvPrice;
    Spinner spin, spinRight;
    TextView tvModel, tvNotice;
    LinearLayout saleLayout;
    View saleLayoutLine;
    TextView coverSelected, tvPriceNonSale, tvPriceSale, saleTilt;
    Animation animBlink;
    /**
     * Copied from the model in onCreate; it decides which spinner and which price layout are
     * shown, and it is passed on to the edit screen.
     */
    public boolean onSale = false;
    /**
     * Bound by ButterKnife.bind in onCreate; svHome is later handed to the bottom bar setup.
     */
    @BindView(R.id.svHome)
    NestedScrollView svHome;
    @BindView(R.id.backImage)
    ImageView backImage;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_style_mug);
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();

        showProgress("");
        dismissProgress();

        selectCase = (FancyButton) findViewById(R.id.selectCase);

        // The button colour comes from the saved header colour. A malformed colour string makes
        // parseColor throw, which is swallowed, so the button keeps its layout colour.
        try {
            ((FancyButton) findViewById(R.id.selectCase)).setBackgroundColor(Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR)));
        } catch (Exception e) {

        }

        selectCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mugModel is null when the mugObject extra was missing or its cast failed, and in
                // that case only a toast is shown.
                if (mugModel != null) {
                    int variationId = 0;
                    // Maps the upper-case spinner value to the mixed-case map key, e.g. EMBOSS
                    // looks up Emboss. If the key is absent, or the lookup throws because the map
                    // or its value is null, the model keeps its previous variation ID.
                    if (selected.equals("EMBOSS")) {
                        mugModel.setCoverType("Emboss");
                        try {
                            if (mugModel.getVariationsMap().containsKey("Emboss")) {
                                variationId = mugModel.getVariationsMap().get("Emboss");
                                mugModel.setVariationID(variationId);
                            }
                        } catch (Exception e) {

                        }
                    } else {
                        mugModel.setCoverType("Simple");
                        try {
                            if (mugModel.getVariationsMap().containsKey("Simple")) {
                                variationId = mugModel.getVariationsMap().get("Simple");
                                mugModel.setVariationID(variationId);
                            }
                        } catch (Exception e) {

                        }
                    }

                    // The model itself travels as a Serializable extra, together with the
                    // selection, the sale flag and the model name, so the edit screen works on a
                    // copy carrying the updated cover type.
                    Intent intent = new Intent(CoverStyleActivityMug.this, EditActivityMug.class);
                    intent.putExtra("mugModel", mugModel);
                    intent.putExtra("fromWhere", "CoverStyleActivityMug");
                    intent.putExtra("selected", selected);
                    intent.putExtra("onSale", onSale);
                    intent.putExtra("modelName", modelName);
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

        // Everything up to the image load sits in one try. If the mugObject extra is missing,
        // getModalName throws, and the remaining texts, spinners and image stay unset, while the
        // calls after the block still run.
        try {
            mugModel = (MugModel) getIntent().getSerializableExtra("mugObject");
            settvTitle(mugModel.getModalName());
            onSale = mugModel.isOnSale();
            spin = (Spinner) findViewById(R.id.spinner1);
            spinRight = (Spinner) findViewById(R.id.spinnerRight);
            // When on sale, the right-hand spinner replaces the left one, and the single price
            // gives way to the struck-through and sale price pair; the blink animation runs on the
            // sale label.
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
            tvModel.setText(mugModel.getModalName());
            // Marks the title selected two seconds after creation; a TextView ellipsized as a
            // marquee only scrolls while it is selected.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvModel.setSelected(true);
                }
            }, 2000);
            tvPrice.setText(getString(R.string.rs) + " " + mugModel.getPrice());
            tvSize.setText(mugModel.getWidth() + " X " + mugModel.getHeight() + " INCH");
            tvNotice = (TextView) findViewById(R.id.tvNotice);
            companyName = getIntent().getStringExtra("title");
            modelName = mugModel.getModalName();
            coverSelected.setText("Type");
            // The initial prices are the emboss ones because EMBOSS is the default. For example,
            // an embossed price of 499 and an emboss sale price of 399 show as the rs prefix with
            // 499 struck through, next to 399.
            if (onSale) {
                saleLayout.setVisibility(View.VISIBLE);
                saleLayoutLine.setVisibility(View.VISIBLE);
                tvPriceNonSale.setText(getString(R.string.rs) + " " + mugModel.getEmbossed_price());
                tvPriceSale.setText(getString(R.string.rs) + " " + mugModel.getSale_price_emboss());
                // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the view's other paint flags intact.
                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                saleLayout.setVisibility(View.GONE);
                saleLayoutLine.setVisibility(View.GONE);
                tvPrice.setText(getString(R.string.rs) + " " + mugModel.getEmbossed_price());
            }

            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    R.layout.spinner_item, coverTypes);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Only the spinner made visible above gets the adapter and the listener.
            if (onSale) {
                spinRight.setAdapter(adapter);
                spinRight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View v,
                                               int position, long id) {
                        // Compares the array entry rather than the raw position, so reordering
                        // coverTypes keeps the mapping. SIMPLE switches to getPrice and
                        // getSale_price, and anything else switches back to the emboss pair.
                        if (coverTypes[position].equals("SIMPLE")) {
                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + mugModel.getPrice());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + mugModel.getSale_price());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + mugModel.getPrice());
                            }
                        } else {
                            selected = "EMBOSS";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + mugModel.getEmbossed_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + mugModel.getSale_price_emboss());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + mugModel.getEmbossed_price());
                            }
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

            } else {
                // The off-sale listener: tvPrice shows getPrice for SIMPLE and getEmbossed_price
                // for EMBOSS.
                spin.setAdapter(adapter);
                spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View v,
                                               int position, long id) {
                        if (coverTypes[position].equals("SIMPLE")) {
                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + mugModel.getSale_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + mugModel.getSale_price());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + mugModel.getPrice());
                            }
                        } else {
                            selected = "EMBOSS";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + mugModel.getSale_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + mugModel.getSale_price_emboss());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + mugModel.getEmbossed_price());
                            }
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
            }

            // Loads the mug image into the backdrop and caches both source and transformed data on
            // disk. Both listener callbacks return false, so Glide still sets the image or the
            // error result itself, and the cross-fade animates the swap.
            GlideApp
                    .with(CoverStyleActivityMug.this)
                    .load(mugModel.getN_mug_image())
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

        // Toolbar, bottom bar and info page setup run even when the model setup above failed.
        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);
        infoPages();
        setToolBarTheme();
        setTheme();
    }

    /**
     * Builds a colour filter from the saved app colour, defaulting to #2772ef, and sets it on the
     * account_bg drawable; a malformed colour string is ignored by the catch.
     */
    public void setToolBarTheme() {
        try {

            Drawable drawable = getResources().getDrawable(R.drawable.account_bg);
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(
                    getPreferences().getString(Constant.APP_COLOR, "#2772ef")),
                    PorterDuff.Mode.OVERLAY));
        } catch (Exception e) {

        }
    }

    /**
     * Pairs an unchecked/checked state list with grey and the saved app or transparent colour.
     * parseColor throws on a malformed saved value, and unlike in setToolBarTheme nothing here
     * catches it.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked

        };
        int[] colorsPrimary = new int[]{

                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))
        };

        int[] colorsSecondary = new int[]{

                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))
        };
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * Requests the info pages only when the device is online and Constant.INFO_PAGE_DATA is still
     * empty, so once that field holds data the call is skipped; when offline, a long toast is
     * shown instead.
     */
    public void infoPages() {


        if (Utils.isInternetConnected(CoverStyleActivityMug.this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {


                PostApi postApi = new PostApi(CoverStyleActivityMug.this, "info_pages", CoverStyleActivityMug.this, getlanuage());
                postApi.callPostApi(new URLS().INFO_PAGES, "");
            }
        } else {
            Toast.makeText(CoverStyleActivityMug.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }


    }


}
