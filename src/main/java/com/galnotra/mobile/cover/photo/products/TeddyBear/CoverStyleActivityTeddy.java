/*
 * Shows the detail screen for one Teddy product that arrives as the "TeddyModel" intent extra. It
 * lets the user choose an EMBOSS or SIMPLE cover type, then hands the product on to
 * EditActivityTeddy. onCreate fills in the name, size, prices and image, and uses the product's
 * sale flag to pick which spinner and which price views are visible. The spinner listener writes
 * the choice into the shared field selected. The button's click handler later reads selected to
 * set the product's cover type and variation id before starting the editor. ButterKnife.bind must
 * run before the image load, because it assigns backImage.
 */
package com.galnotra.mobile.cover.photo.products.TeddyBear;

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

public class CoverStyleActivityTeddy extends BaseActivity {
    @BindView(R.id.svHome)
    NestedScrollView svHome;

    @BindView(R.id.backImage)
    ImageView backImage;
    /**
     * Looked up with findViewById in onCreate rather than bound by ButterKnife, so it is null
     * until that lookup runs.
     */
    FancyButton selectCase;
    Spinner spin;
    Spinner spinRight;
    TextView tvPrice;
    TextView coverSelected, tvNotice, tvSize, tvModel, tvPriceNonSale, tvPriceSale, saleTilt;
    LinearLayout saleLayout;
    /**
     * Null when the "TeddyModel" extra is missing; the click handler then shows a toast instead of
     * opening the editor.
     */
    Teddy TeddyModel;
    String modelName;
    String companyName;
    View saleLayoutLine;
    Animation animBlink;
    /**
     * Spinner entries by position: index 0 is EMBOSS, which matches the initial value of selected
     * and the emboss prices and notice set in onCreate.
     */
    String coverTypes[] = {"EMBOSS", "SIMPLE"};
    /**
     * Written only by the spinner listeners and read by the click handler; any value other than
     * "EMBOSS" takes the Simple branch on click.
     */
    String selected = "EMBOSS";
    /**
     * Copied from the product in onCreate. It chooses between the left spinner with a single price
     * and the right spinner with struck-through and sale prices, and is forwarded to the editor.
     */
    public boolean onSale = false;
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_style_teddy);
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        showProgress("");
        dismissProgress();
        selectCase = (FancyButton) findViewById(R.id.selectCase);

        // Color.parseColor throws on a malformed stored header color; the catch leaves the button
        // with its layout background.
        try {
            FancyButton pickButton = (FancyButton) findViewById(R.id.selectCase);
            pickButton.setBackgroundColor(Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR)));
        } catch (Exception p) {

        }

        selectCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner's upper-case value is mapped to a mixed-case key that serves both as
                // the cover type and as the variations map key. For example, with map
                // {"Emboss"=101, "Simple"=102} and EMBOSS selected, variationID becomes 101. If
                // the key is absent, variationID keeps its earlier value. A null map or a null
                // mapped value throws inside the try and is swallowed.
                if (TeddyModel != null) {
                    if (selected.equals("EMBOSS")) {
                        TeddyModel.setCoverType("Emboss");
                        try {
                            if (TeddyModel.getVariationsMap().containsKey("Emboss")) {
                                int variationId = TeddyModel.getVariationsMap().get("Emboss");
                                TeddyModel.setVariationID(variationId);
                            }
                        } catch (Exception e) {

                        }
                    } else {
                        TeddyModel.setCoverType("Simple");
                        try {
                            if (TeddyModel.getVariationsMap().containsKey("Simple")) {
                                int variationId = TeddyModel.getVariationsMap().get("Simple");
                                TeddyModel.setVariationID(variationId);
                            }
                        } catch (Exception e) {

                        }
                    }
                    // The Teddy travels as a Serializable extra under "TeddyObject", so the editor
                    // receives the cover type and variation id set just above.
                    Intent signin = new Intent(CoverStyleActivityTeddy.this, EditActivityTeddy.class);
                    signin.putExtra("TeddyObject", TeddyModel);
                    signin.putExtra("fromWhere", "CoverStyleActivityTeddy");
                    signin.putExtra("modelName", modelName);
                    signin.putExtra("onSale", onSale);
                    startActivity(signin);
                } else {
                    Toast.makeText(CoverStyleActivityTeddy.this.getApplicationContext(), "something goes wrong!", Toast.LENGTH_SHORT).show();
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

        // Loaded once; only started on saleTilt when the product is on sale.
        animBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);

        // If the extra is missing or is not a Teddy, the first model access throws. Everything up
        // to the catch is then skipped, including the spinners and the image load, but the setup
        // calls after the catch still run.
        try {
            TeddyModel = (Teddy) getIntent().getSerializableExtra("TeddyModel");
            settvTitle(TeddyModel.getModalName());
            onSale = TeddyModel.isOnSale();

            spin = (Spinner) findViewById(R.id.spinner1);
            spinRight = (Spinner) findViewById(R.id.spinnerRight);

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

            tvModel.setText(TeddyModel.getModalName());
            // After 2000 ms the model name view is marked selected; a TextView needs the selected
            // state for marquee ellipsizing to scroll.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvModel.setSelected(true);
                }
            }, 2000);
            // In non-sale mode this base price is replaced below by the embossed price, because
            // EMBOSS is the starting choice.
            tvPrice.setText(getString(R.string.rs) + " " + TeddyModel.getPrice());
            // A width of "6" and a height of "8" render as "6 X 8 INCH".
            tvSize.setText(TeddyModel.getWidth() + " X " + TeddyModel.getHeight() + " INCH");
            companyName = getIntent().getStringExtra("title");
            modelName = TeddyModel.getModalName();
            coverSelected.setText("Type");

            // Sale mode shows the regular embossed price struck through next to the emboss sale
            // price. OR-ing the strike-through flag keeps the paint flags already set.
            if (onSale) {
                saleLayout.setVisibility(View.VISIBLE);
                saleLayoutLine.setVisibility(View.VISIBLE);
                tvPriceNonSale.setText(getString(R.string.rs) + " " + TeddyModel.getEmbossed_price());
                tvPriceSale.setText(getString(R.string.rs) + " " + TeddyModel.getSale_price_emboss());
                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                saleLayout.setVisibility(View.GONE);
                saleLayoutLine.setVisibility(View.GONE);
                tvPrice.setText(getString(R.string.rs) + " " + TeddyModel.getEmbossed_price());
            }

            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));

            // One adapter is attached to whichever spinner is visible, so only that spinner
            // reports selections.
            ArrayAdapter aa = new ArrayAdapter(this, R.layout.spinner_item, coverTypes);
            aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // Sale-mode listener: SIMPLE shows price struck through beside sale_price, and EMBOSS
            // shows embossed_price struck through beside sale_price_emboss, swapping the notice
            // text as well.
            if (onSale) {
                spinRight.setAdapter(aa);
                spinRight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (coverTypes[position].equals("SIMPLE")) {
                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + TeddyModel.getPrice());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + TeddyModel.getSale_price());
                            } else
                                tvPrice.setText(getString(R.string.rs) + " " + TeddyModel.getPrice());
                        } else {
                            selected = "EMBOSS";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + TeddyModel.getEmbossed_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + TeddyModel.getSale_price_emboss());
                            } else
                                tvPrice.setText(getString(R.string.rs) + " " + TeddyModel.getEmbossed_price());
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

            } else {
                // Non-sale listener: with onSale false, only tvPrice changes. For example, price
                // "499" and embossed_price "599" show "499" for SIMPLE and "599" for EMBOSS, after
                // the rs string.
                spin.setAdapter(aa);
                spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (coverTypes[position].equals("SIMPLE")) {
                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + TeddyModel.getSale_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + TeddyModel.getSale_price());
                            } else
                                tvPrice.setText(getString(R.string.rs) + " " + TeddyModel.getPrice());
                        } else {
                            selected = "EMBOSS";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + TeddyModel.getSale_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + TeddyModel.getSale_price_emboss());
                            } else
                                tvPrice.setText(getString(R.string.rs) + " " + TeddyModel.getEmbossed_price());
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

            // Loads n_mug_image into backImage, caching on disk with DiskCacheStrategy.ALL and
            // cross-fading in. Both listener callbacks return false, so Glide still applies the
            // result or error to the target itself.
            GlideApp.with(this)
                    .load(TeddyModel.getN_mug_image())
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
        } catch (Exception j) {

        }

        // These run whether or not the product setup above succeeded.
        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);
        infoPages();
        setToolBarTheme();
        setTheme();
    }

    /**
     * Applies the stored app color, or the default color string when none is stored, as an OVERLAY
     * filter on the account_bg drawable; a malformed color throws and is swallowed here.
     */
    public void setToolBarTheme() {
        try {
            Drawable appTheme = getResources().getDrawable(R.drawable.account_bg);
            appTheme.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));

            boolean isRewardEnable = Constant.IS_REWARD_POINT_ACTIVE;
        } catch (Exception y) {

        }
    }

    /**
     * Builds two-state color tables pairing unchecked with gray and checked with the stored app or
     * transparent color. Unlike setToolBarTheme, a malformed stored color is not caught here and
     * propagates to onCreate.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };

        int[] color = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))
        };

        int[] trncolor = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef")),
        };
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Posts the info_pages request only while Constant.INFO_PAGE_DATA equals the empty string,
     * passing this activity twice and the language from getlanuage. When offline, it only shows a
     * long toast.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                PostApi infopages = new PostApi(CoverStyleActivityTeddy.this, "info_pages", CoverStyleActivityTeddy.this, getlanuage());
                URLS urls = new URLS();
                infopages.callPostApi(urls.INFO_PAGES, "");
            }
        } else {
            Toast.makeText(CoverStyleActivityTeddy.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
