/*
 * Shows one watch model, lets the user pick an embossed or simple cover, and passes the model on
 * to the edit screen. onCreate reads a serialized Watch from the intent extra "WatchModel" and
 * fills the price, size and name views. Depending on the model's sale flag it wires one of two
 * spinners and loads the model image into backImage. The spinner listener stores the chosen type
 * in the shared `selected` field. The select button's click handler later reads that field to set
 * the cover type and variation id, then starts EditActivityWatch with the model under the key
 * "WatchObject".
 */
package com.galnotra.mobile.cover.photo.products.WristWatch;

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

public class CoverStyleActivityWatch extends BaseActivity {

    @BindView(R.id.svHome)
    NestedScrollView svHome;


    /**
     * Plain fields looked up with findViewById in onCreate, so they stay null if onCreate has not
     * run that far.
     */
    TextView coverSelected, tvPriceNonSale, tvPriceSale, saleTilt, tvPrice, tvSize, tvModel, tvNotice;
    String companyName;
    LinearLayout saleLayout;
    View saleLayoutLine;
    Spinner spin, spinRight;
    /**
     * Spinner item order: position 0 is EMBOSS, which matches the initial value of `selected` and
     * the emboss prices shown before any selection.
     */
    String coverTypes[] = {"EMBOSS", "SIMPLE"};
    @BindView(R.id.backImage)
    ImageView backImage;
    FancyButton selectCase;
    Watch WatchModel;
    Animation animBlink;
    String modelName;
    /**
     * Written only by the spinner listeners and read by the select button. Any value other than
     * "EMBOSS" is treated as a simple cover.
     */
    String selected = "EMBOSS";
    /**
     * Copied from the model in onCreate. It picks the spinner, decides whether the sale layout is
     * shown, and is forwarded to the edit screen as an extra.
     */
    public boolean onSale = false;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_style_watch);
        // Has to follow setContentView, because binding looks up svHome and backImage in the
        // inflated layout.
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();

        showProgress("");
        dismissProgress();

        selectCase = (FancyButton) findViewById(R.id.selectCase);

        // Color.parseColor throws on a malformed preference value. The catch then leaves the
        // button with its layout background.
        try {
            FancyButton fancyButton = (FancyButton) findViewById(R.id.selectCase);
            fancyButton.setBackgroundColor(Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR)));
        } catch (Exception e) {

        }
        selectCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // WatchModel stays null when the intent extra is missing, because the assignment
                // in the try block below fails silently. The button then only shows a toast.
                if (CoverStyleActivityWatch.this.WatchModel != null) {
                    // Maps the upper-case spinner label to the capitalised key used in the model's
                    // variationsMap, for example "EMBOSS" to "Emboss".
                    if (selected.equals("EMBOSS")) {
                        CoverStyleActivityWatch.this.WatchModel.setCoverType("Emboss");
                        try {
                            // variationID is changed only when the key exists. Otherwise it keeps
                            // its earlier value, which is 0 on a fresh model. If variationsMap is
                            // null, the catch swallows the NullPointerException and the cover type
                            // is still set.
                            if (CoverStyleActivityWatch.this.WatchModel.getVariationsMap().containsKey("Emboss")) {
                                int variationID = CoverStyleActivityWatch.this.WatchModel.getVariationsMap().get("Emboss");
                                CoverStyleActivityWatch.this.WatchModel.setVariationID(variationID);
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        CoverStyleActivityWatch.this.WatchModel.setCoverType("Simple");
                        try {
                            if (CoverStyleActivityWatch.this.WatchModel.getVariationsMap().containsKey("Simple")) {
                                int variationID = CoverStyleActivityWatch.this.WatchModel.getVariationsMap().get("Simple");
                                CoverStyleActivityWatch.this.WatchModel.setVariationID(variationID);
                            }
                        } catch (Exception e) {
                        }
                    }
                    // The model travels under "WatchObject", together with the model name, the
                    // sale flag and "fromWhere", which tells the receiver which screen sent it.
                    Intent intent = new Intent(CoverStyleActivityWatch.this, EditActivityWatch.class);
                    intent.putExtra("WatchObject", CoverStyleActivityWatch.this.WatchModel);
                    intent.putExtra("fromWhere", "CoverStyleActivityWatch");
                    intent.putExtra("modelName", CoverStyleActivityWatch.this.modelName);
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


        animBlink = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.blink);


        // All setup that depends on the model runs in one try block. Any failure, such as a
        // missing extra, skips the rest of this block silently, but the toolbar and bottom-bar
        // calls after the catch still run.
        try {
            WatchModel = (Watch) getIntent().getSerializableExtra("WatchModel");
            settvTitle(WatchModel.getModalName());

            onSale = WatchModel.isOnSale();

            spin = (Spinner) findViewById(R.id.spinner1);
            spinRight = (Spinner) findViewById(R.id.spinnerRight);

            // In sale mode the right-hand spinner is used and the single price line is hidden,
            // because the strike-through sale layout shows the prices instead.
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

            tvModel.setText(WatchModel.getModalName());

            // The Handler is created on the UI thread, so the Runnable runs there, 2000 ms after
            // onCreate, and marks tvModel as selected.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvModel.setSelected(true);
                }
            }, 2000);
            // In the non-sale case this simple price is replaced a few lines below by the embossed
            // price, to match the default EMBOSS selection.
            tvPrice.setText(getString(R.string.rs) + " " + WatchModel.getPrice());
            // Width and height are strings, so a model with width "1.5" and height "1.8" shows
            // "1.5 X 1.8 INCH".
            tvSize.setText(WatchModel.getWidth() + " X " + WatchModel.getHeight() + " INCH");

            companyName = getIntent().getStringExtra("title");
            modelName = WatchModel.getModalName();
            coverSelected.setText("Type");

            if (onSale) {
                saleLayout.setVisibility(View.VISIBLE);
                saleLayoutLine.setVisibility(View.VISIBLE);
                // The original embossed price is shown with a strike-through flag next to the
                // embossed sale price. OR-ing the flag keeps any paint flags already set.
                tvPriceNonSale.setText(getString(R.string.rs) + " " + WatchModel.getEmbossed_price());
                tvPriceSale.setText(getString(R.string.rs) + " " + WatchModel.getSale_price_emboss());
                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            } else {
                saleLayout.setVisibility(View.GONE);
                saleLayoutLine.setVisibility(View.GONE);
                tvPrice.setText(getString(R.string.rs) + " " + WatchModel.getEmbossed_price());
            }


            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
            // One adapter over coverTypes serves whichever spinner is active, using spinner_item
            // for the closed view and the platform dropdown layout for the list.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, coverTypes);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            if (onSale) {
                spinRight.setAdapter(adapter);
                // Sale listener: SIMPLE shows the struck-through price next to sale_price, and
                // EMBOSS shows embossed_price next to sale_price_emboss. A Spinner also reports
                // its initial position 0 once laid out, so the emboss texts are written again at
                // startup.
                spinRight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                        if (coverTypes[position].equals("SIMPLE")) {
                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + WatchModel.getPrice());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + WatchModel.getSale_price());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + WatchModel.getPrice());
                            }

                        } else {
                            selected = "EMBOSS";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + WatchModel.getEmbossed_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + WatchModel.getSale_price_emboss());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + WatchModel.getEmbossed_price());
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else {
                spin.setAdapter(adapter);
                // Non-sale listener: since this branch is taken only when onSale is false, only
                // the tvPrice lines normally run, showing price for SIMPLE and embossed_price for
                // EMBOSS.
                spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                        if (coverTypes[position].equals("SIMPLE")) {
                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + WatchModel.getSale_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + WatchModel.getSale_price());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + WatchModel.getPrice());
                            }

                        } else {
                            selected = "EMBOSS";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + WatchModel.getSale_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + WatchModel.getSale_price_emboss());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + WatchModel.getEmbossed_price());
                            }

                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }


            // Loads the model's n_mug_image into backImage with a cross-fade.
            // DiskCacheStrategy.ALL caches both the source data and the decoded result.
            GlideApp.with(this).load(WatchModel.getN_mug_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false in both callbacks lets Glide carry on with its
                            // normal handling, such as setting the result or error drawable on the
                            // target.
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


        // These run whether or not the model setup above succeeded.
        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);
        infoPages();
        setToolBarTheme();
        setTheme();
    }

    /**
     * Tints the account_bg drawable with the app colour preference in OVERLAY mode, falling back
     * to #2772ef when the preference is unset. A bad colour string is swallowed by the catch.
     */
    public void setToolBarTheme() {
        try {
            getResources().getDrawable(R.drawable.account_bg)
                    .setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
            if (Constant.IS_REWARD_POINT_ACTIVE) {
            }

        } catch (Exception e) {

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        // A negative attribute id matches views where that state is absent. A ColorStateList uses
        // the first state set that matches, so the unchecked entry comes first.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked},  // checked
        };
        int[] colors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))
        };
        int[] colors1 = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))

        };
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Fetches the info pages only while Constant.INFO_PAGE_DATA is still empty. Once it is filled,
     * later screens skip the request, and without a connection a long toast is shown instead.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                // The request is tagged "info_pages", sends an empty body, and carries the current
                // language from getlanuage().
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
