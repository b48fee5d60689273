/*
 * Shows one bottle product, received as a serialized SipperBottle in the "sipperBottle" intent
 * extra, and lets the user choose an EMBOSS or SIMPLE cover before moving on to
 * EditActivitySipperBottle. onCreate fills the labels, uses the bottle's sale flag to pick which
 * of two spinners to show, and loads the product image with Glide. The spinner listener writes the
 * chosen label into the shared field selected and swaps the notice text and prices. The selectCase
 * click handler later reads selected, stores the matching cover type and variation ID on the same
 * bottle object, and forwards that object. Info pages are also requested whenever
 * Constant.INFO_PAGE_DATA is still empty.
 */
package com.galnotra.mobile.cover.photo.products.ShipperBottle;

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

public class CoverStyleActivitySipperBottle extends BaseActivity {

    @BindView(R.id.svHome)
    NestedScrollView svHome;
    Spinner spin;
    Spinner spinRight;
    /**
     * Order matters: spinner positions index this array, so position 0 is EMBOSS and position 1 is
     * SIMPLE, and the first entry must agree with the initial value of selected.
     */
    String[] coverTypes = {"EMBOSS", "SIMPLE"};
    /**
     * Uppercase spinner label of the current choice; it starts as EMBOSS, so a click before any
     * spinner callback still sends the embossed cover type.
     */
    String selected = "EMBOSS";
    String companyName;
    TextView tvNotice, coverSelected;
    SipperBottle sipperBottle;
    Animation animBlink;
    String modelName;
    TextView tvPrice, tvSize, tvModel;
    LinearLayout saleLayout;
    TextView tvPriceSale, tvPriceNonSale;
    View saleLayoutLine;
    TextView saleTilt;
    public FancyButton selectCase;
    /**
     * Copied from the bottle in onCreate and forwarded to the edit screen as the "onSale" extra.
     */
    public boolean onSale = false;
    @BindView(R.id.backImage)
    ImageView backImage;

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_style_sipper_bottle);
        ButterKnife.bind(this);

        setToolbarTheme();
        setScreenLayoutDirection();
        showProgress("");
        dismissProgress();
        selectCase = (FancyButton) findViewById(R.id.selectCase);
        selectCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sipperBottle stays null when the extra is missing or is not a SipperBottle,
                // because the cast in onCreate then fails inside its try block; in that case the
                // user only gets a toast.
                if (sipperBottle != null) {

                    // The uppercase label is mapped to a mixed-case key, for example EMBOSS
                    // becomes "Emboss", and that key is used both as the cover type and as the
                    // variationsMap key.
                    if (selected.equals("EMBOSS")) {
                        sipperBottle.setCoverType("Emboss");
                        // If variationsMap is null or the key maps to a null Integer, the lookup
                        // or unboxing throws and the exception is swallowed, so variationID keeps
                        // whatever value the bottle already had (0 by default).
                        try {
                            if (sipperBottle.getVariationsMap().containsKey("Emboss")) {
                                int getVariationId = sipperBottle.getVariationsMap().get("Emboss");
                                sipperBottle.setVariationID(getVariationId);
                            }
                        } catch (Exception ex) {

                        }
                    } else {
                        sipperBottle.setCoverType("Simple");
                        try {
                            if (sipperBottle.getVariationsMap().containsKey("Simple")) {
                                int getVariationId = sipperBottle.getVariationsMap().get("Simple");
                                sipperBottle.setVariationID(getVariationId);
                            }

                        } catch (Exception ex) {

                        }
                    }
                    Intent i = new Intent(CoverStyleActivitySipperBottle.this, EditActivitySipperBottle.class);
                    i.putExtra("sipperBottle", sipperBottle);
                    i.putExtra("fromWhere", "CoverStyleActivitySipperBottle");
                    i.putExtra("modelName", modelName);
                    i.putExtra("onSale", onSale);
                    startActivity(i);
                } else {
                    Toast.makeText(getApplicationContext(), "something goes wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        tvPrice = findViewById(R.id.tvPrice);
        tvSize = findViewById(R.id.tvSize);
        tvModel = findViewById(R.id.tvModel);
        saleLayout = (LinearLayout) findViewById(R.id.saleLayout);
        saleLayoutLine = findViewById(R.id.saleLayoutLine);
        tvNotice = (TextView) findViewById(R.id.tvNotice);
        coverSelected = (TextView) findViewById(R.id.coverSelected);
        tvPriceNonSale = (TextView) findViewById(R.id.tvPriceNonSale);
        tvPriceSale = (TextView) findViewById(R.id.tvPriceSale);
        saleTilt = (TextView) findViewById(R.id.saleTilt);
        // The blink animation is loaded here but is only started on saleTilt when the bottle is on
        // sale.
        animBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);

        // Any exception below, such as a null bottle at getModalName, abandons the rest of this
        // setup, including the spinner wiring and the image load. The bottom bar, info page and
        // theme calls after the catch still run.
        try {
            sipperBottle = (SipperBottle) getIntent().getSerializableExtra("sipperBottle");
            settvTitle(sipperBottle.getModalName());
            onSale = sipperBottle.isOnSale();
            spin = (Spinner) findViewById(R.id.spinner1);
            spinRight = (Spinner) findViewById(R.id.spinnerRight);

            // Exactly one spinner is visible: spinRight for sale items and spin otherwise. The
            // plain price label is hidden on sale because saleLayout shows the struck-through and
            // sale prices instead.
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

            tvModel.setText(sipperBottle.getModalName());
            // A Handler created here posts to the main looper, so tvModel is selected 2000 ms
            // after onCreate.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvModel.setSelected(true);
                }
            }, 2000);
            // The base price is written first, then replaced below by the embossed price when the
            // item is not on sale, since EMBOSS is the default choice.
            tvPrice.setText(getString(R.string.rs) + " " + sipperBottle.getPrice());
            tvSize.setText(sipperBottle.getWidth() + " X " + sipperBottle.getHeight() + " INCH");
            companyName = getIntent().getStringExtra("title");
            modelName = sipperBottle.getModalName();
            coverSelected.setText("Type");
            // On sale, the embossed regular price is shown struck through beside the embossed sale
            // price. OR-ing STRIKE_THRU_TEXT_FLAG into the existing paint flags keeps any flags
            // already set.
            if (onSale) {
                saleLayout.setVisibility(View.VISIBLE);
                saleLayoutLine.setVisibility(View.VISIBLE);
                tvPriceNonSale.setText(getString(R.string.rs) + " " + sipperBottle.getEmbossed_price());
                tvPriceSale.setText(getString(R.string.rs) + " " + sipperBottle.getSale_price_emboss());
                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                saleLayout.setVisibility(View.GONE);
                saleLayoutLine.setVisibility(View.GONE);
                tvPrice.setText(getString(R.string.rs) + " " + sipperBottle.getEmbossed_price());
            }
            // The notice text starts with the embossed description to match the default selection.
            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));

            // One adapter over coverTypes serves whichever spinner is shown; spinner_item styles
            // the closed view and the platform dropdown layout styles the open list.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    R.layout.spinner_item, coverTypes);

            adapter.setDropDownViewResource(

                    android.R.layout.simple_spinner_dropdown_item);

            // Only the visible spinner gets the adapter and listener, so the hidden one never
            // changes selected.
            if (onSale) {
                spinRight.setAdapter(adapter);
                spinRight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Position i indexes coverTypes. For example, i = 1 gives SIMPLE, which
                        // shows the simple description, the regular price struck through, and
                        // sale_price. Any other position is treated as EMBOSS and uses
                        // embossed_price and sale_price_emboss.
                        if (coverTypes[i].equals("SIMPLE")) {
                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + sipperBottle.getPrice());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + sipperBottle.getSale_price());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + sipperBottle.getPrice());
                            }
                        } else {
                            selected = "EMBOSS";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + sipperBottle.getEmbossed_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + sipperBottle.getSale_price_emboss());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + sipperBottle.getEmbossed_price());
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            } else {
                // Listener for items not on sale; when onSale is false it writes price into
                // tvPrice for SIMPLE and embossed_price for EMBOSS.
                spin.setAdapter(adapter);
                spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if (coverTypes[i].equals("SIMPLE")) {
                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + sipperBottle.getSale_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + sipperBottle.getSale_price());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + sipperBottle.getPrice());
                            }
                        } else {
                            selected = "EMBOSS";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + sipperBottle.getSale_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + sipperBottle.getSale_price_emboss());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + sipperBottle.getEmbossed_price());
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }

            // n_mug_image is loaded into backImage with both original and transformed data cached
            // on disk. Both listener callbacks return false, so Glide still sets the image or
            // error state on the target itself, and the result cross-fades in.
            GlideApp.with(this).load(sipperBottle.getN_mug_image()).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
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

        // These calls run whether or not the setup above threw.
        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);

        infoPages();

        setToolBarTheme();
        setTheme();
    }

    /**
     * Tints the account_bg drawable with the saved APP_COLOR, falling back to a fixed hex colour;
     * if the stored colour string cannot be parsed, Color.parseColor throws and the catch absorbs
     * it. This is not the setToolbarTheme called at the start of onCreate, whose name differs only
     * in letter case.
     */
    public void setToolBarTheme() {
        try {
            Drawable backArrowDrawable = getResources().getDrawable(R.drawable.account_bg);
            backArrowDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
            if (Constant.IS_REWARD_POINT_ACTIVE)
                return;

        } catch (Exception e) {

        }
    }

    /**
     * A no-argument overload, separate from Activity.setTheme(int). It builds paired state and
     * colour arrays in which index 0 goes with the unchecked state and index 1 with the checked
     * state: gray, then the saved APP_COLOR, or APP_TRANSPARENT for colorDisable. Colour parsing
     * here has no try block, so a malformed saved colour throws out of onCreate.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {

        // A negative attribute ID matches when that state is absent.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked},  // checked
        };

        int[] colors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))
        };
        int[] colorDisable = new int[]{
                Color.GRAY, Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))
        };

    }

    /**
     * Only delegates to the superclass; prices and spinner are not refreshed when the user returns
     * from the edit screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Calls PostApi under the "info_pages" tag with the current language, but only when online and
     * when Constant.INFO_PAGE_DATA is still empty, so a filled cache skips the network call. When
     * offline, a long toast is shown instead.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                new PostApi(CoverStyleActivitySipperBottle.this, "info_pages", this, getlanuage()).callPostApi(new URLS().INFO_PAGES, "");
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
