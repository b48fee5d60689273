/*
 * Shows one photo frame product passed in under the "frameObject" extra, lets the user pick an
 * EMBOSS or SIMPLE cover, shows the matching prices, and hands the updated model on to
 * EditActivityPhotoFrame. onCreate reads the model and uses its sale flag to choose which of two
 * spinners and which price layout appear, then wires a selection listener that rewrites the
 * description and prices. The field selected is shared: the spinner listener writes it and the
 * selectCase click handler reads it to set the cover type and variation ID before starting the
 * next screen. Most setup sits in one try block, so a missing or unreadable model silently stops
 * the rest of that setup, while the calls after the block still run.
 */
package com.galnotra.mobile.cover.photo.products.PhotoFrames;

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

public class CoverStyleActivityPhotoFrame extends BaseActivity {

    TextView tvPrice;
    TextView tvSize;
    TextView tvModel;
    TextView tvNotice;
    TextView coverSelected;
    TextView tvPriceNonSale;
    TextView tvPriceSale;
    TextView saleTilt;

    LinearLayout saleLayout;
    View saleLayoutLine;
    PhotoFrameModel photoFrameModel;
    String modelName;
    String companyName;

    @BindView(R.id.svHome)
    NestedScrollView svHome;
    @BindView(R.id.backImage)
    ImageView backImage;

    /**
     * Copied from the model in onCreate; it decides which spinner and price views are shown and is
     * forwarded to the next screen as the "onSale" extra.
     */
    public boolean onSale;

    Spinner spin;
    Spinner spinRight;
    /**
     * Spinner entries in display order, so index 0, "EMBOSS", is the default. The listeners
     * compare coverTypes[position] with "SIMPLE" and treat anything else as emboss, so renaming an
     * entry changes which branch runs.
     */
    String[] coverTypes = {"EMBOSS", "SIMPLE"};
    /**
     * Holds "EMBOSS" or "SIMPLE"; written in onCreate and by the spinner listener, read when
     * selectCase is clicked.
     */
    String selected;
    Animation animBlink;

    FancyButton selectCase;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_style_frame);
        // Must follow setContentView, because binding looks up svHome and backImage in the content
        // view just set.
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();

        showProgress("");
        dismissProgress();
        // Defaults to the first cover type, so a click before any spinner callback still finds a
        // value.
        selected = coverTypes[0];
        selectCase = findViewById(R.id.selectCase);

        // Color.parseColor throws on a malformed stored color; the catch keeps the button's layout
        // color in that case.
        try {
            ((FancyButton) findViewById(R.id.selectCase)).setBackgroundColor(Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR)));
        } catch (Exception e) {

        }

        selectCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The model stays null when the "frameObject" extra is missing, because the
                // NullPointerException at settvTitle is caught in onCreate, so this guard shows a
                // toast instead of crashing.
                if (photoFrameModel != null) {

                    // store the chosen cover type and its variation
                    if (selected.equals("EMBOSS")) {
                        // The stored cover type is capitalised ("Emboss"), and the same string is
                        // the key looked up in the variations map.
                        photoFrameModel.setCoverType("Emboss");
                        try {
                            // containsKey is checked first, so a cover type with no variation
                            // keeps the model's previous variation ID; the catch also covers a
                            // null map.
                            if (photoFrameModel.getVariationsMap().containsKey("Emboss")) {
                                int i = photoFrameModel.getVariationsMap().get("Emboss");
                                photoFrameModel.setVariationID(i);
                            }
                        } catch (Exception e) {

                        }
                    } else {
                        photoFrameModel.setCoverType("Simple");
                        try {
                            if (photoFrameModel.getVariationsMap().containsKey("Simple")) {
                                int i = photoFrameModel.getVariationsMap().get("Simple");
                                photoFrameModel.setVariationID(i);
                            }
                        } catch (Exception e) {

                        }
                    }


                    // The model travels under "photoFrameModel", and "fromWhere" tells the edit
                    // screen which activity opened it.
                    Intent intent = new Intent(CoverStyleActivityPhotoFrame.this, EditActivityPhotoFrame.class);
                    intent.putExtra("photoFrameModel", photoFrameModel);
                    intent.putExtra("fromWhere", "CoverStyleActivityPhotoFrame");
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
        saleLayoutLine = findViewById(R.id.saleLayoutLine);
        tvNotice = (TextView) findViewById(R.id.tvNotice);
        coverSelected = (TextView) findViewById(R.id.coverSelected);
        tvPriceNonSale = (TextView) findViewById(R.id.tvPriceNonSale);
        tvPriceSale = (TextView) findViewById(R.id.tvPriceSale);
        saleTilt = (TextView) findViewById(R.id.saleTilt);

        animBlink = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.blink);
        try {
            // The caller must put the model under "frameObject"; a null result throws on the next
            // line and skips the rest of the try block.
            photoFrameModel = (PhotoFrameModel) getIntent().getSerializableExtra("frameObject");

            settvTitle(photoFrameModel.getModalName());

            onSale = photoFrameModel.isOnSale();

            spin = (Spinner) findViewById(R.id.spinner1);
            spinRight = (Spinner) findViewById(R.id.spinnerRight);

            // On sale, the right-hand spinner and the sale layout replace the plain price, and the
            // saleTilt label blinks; otherwise the left spinner and tvPrice are used.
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

            tvModel.setText(photoFrameModel.getModalName());
            (new Handler()).postDelayed(new Runnable() {
                public void run() {
                    tvModel.setSelected(true);
                }
            }, 2000);

            tvPrice.setText(getString(R.string.rs) + " " + photoFrameModel.getPrice());
            // For example, width 8 and height 10 give "8 X 10 INCH".
            tvSize.setText(photoFrameModel.getWidth() + " X " + photoFrameModel.getHeight() + " INCH");

            companyName = getIntent().getStringExtra("title");
            modelName = photoFrameModel.getModalName();

            coverSelected.setText("Type");

            // Initial prices match the default EMBOSS choice: the struck-through embossed price
            // next to the emboss sale price.
            if (onSale) {

                saleLayout.setVisibility(View.VISIBLE);
                saleLayoutLine.setVisibility(View.VISIBLE);

                tvPriceNonSale.setText(getString(R.string.rs) + " " + photoFrameModel.getEmbossed_price());
                tvPriceSale.setText(getString(R.string.rs) + " " + photoFrameModel.getSale_price_emboss());
                // The strike-through flag is OR'd into the existing paint flags, so flags already
                // set stay on.
                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                saleLayout.setVisibility(View.GONE);
                saleLayoutLine.setVisibility(View.GONE);

                // Overwrites the plain price set above with the embossed price, because EMBOSS is
                // selected by default.
                tvPrice.setText(getString(R.string.rs) + " " + photoFrameModel.getEmbossed_price());
            }
            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
            // One adapter built from coverTypes, given to whichever spinner is visible.
            ArrayAdapter aa = new ArrayAdapter(this, R.layout.spinner_item, coverTypes);
            aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            if (onSale) {
                //Setting the ArrayAdapter data on the Spinner
                spinRight.setAdapter(aa);
                spinRight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                        // Example: picking position 1 gives coverTypes[1] = "SIMPLE", so selected
                        // becomes "SIMPLE" and, on sale, getPrice is shown struck through next to
                        // getSale_price.
                        if (coverTypes[position].equals("SIMPLE")) {
                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));

                            if (onSale) {

                                tvPriceNonSale.setText(getString(R.string.rs) + " " + photoFrameModel.getPrice());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + photoFrameModel.getSale_price());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + photoFrameModel.getPrice());
                            }

                        } else {
                            selected = "EMBOSS";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));

                            if (onSale) {

                                tvPriceNonSale.setText(getString(R.string.rs) + " " + photoFrameModel.getEmbossed_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + photoFrameModel.getSale_price_emboss());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + photoFrameModel.getEmbossed_price());
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
            }else {
                //Setting the ArrayAdapter data on the Spinner
                spin.setAdapter(aa);
                // With onSale false only the tvPrice branches change prices: SIMPLE shows getPrice
                // and EMBOSS shows getEmbossed_price.
                spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                        if (coverTypes[position].equals("SIMPLE")) {
                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));

                            if (onSale) {

                                tvPriceNonSale.setText(getString(R.string.rs) + " " + photoFrameModel.getSale_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + photoFrameModel.getSale_price());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + photoFrameModel.getPrice());
                            }

                        } else {
                            selected = "EMBOSS";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));

                            if (onSale) {

                                tvPriceNonSale.setText(getString(R.string.rs) + " " + photoFrameModel.getSale_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + photoFrameModel.getSale_price_emboss());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + photoFrameModel.getEmbossed_price());
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
            }

            // Loads the product image into backImage with all disk caching and a cross-fade; both
            // listener callbacks return false, so Glide still applies the result or its failure
            // handling itself.
            GlideApp.with(CoverStyleActivityPhotoFrame.this)
                    .load(photoFrameModel.getN_mug_image())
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


        // These calls run even when the setup above threw, since they sit outside the try block.
        hideSearchNotification();
        showBackButton();
        // Relies on svHome having been bound by ButterKnife earlier in onCreate.
        setBottomBar("account", svHome);
        infoPages();
        // setToolBarTheme, with a capital B, is the method declared below; it is distinct from
        // setToolbarTheme called near the top of onCreate.
        setToolBarTheme();
        setTheme();
    }

    /**
     * Tints the account_bg drawable with the stored app color in OVERLAY mode, falling back to
     * "#2772ef"; a malformed color string is swallowed by the catch.
     */
    public void setToolBarTheme() {
        try {
            Drawable drawable = getResources().getDrawable(R.drawable.account_bg);
            drawable.setColorFilter(new
                    PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));

            if (Constant.IS_REWARD_POINT_ACTIVE) {

            }

        } catch (Exception e) {

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        // A minus sign before an attribute matches views without that state, so row 0 is the
        // unchecked state and row 1 the checked state.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };
        // Each color pairs by index with the states array: gray when unchecked and the app color
        // when checked.
        int[] colors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))
        };
        int[] trans = new int[]{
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
     * Requests the info pages only when online and while Constant.INFO_PAGE_DATA is still empty;
     * offline it only shows a long toast.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(CoverStyleActivityPhotoFrame.this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                new PostApi(this, "info_pages", this, getlanuage()).callPostApi(new URLS().INFO_PAGES, "");
            }
        } else {
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

}
