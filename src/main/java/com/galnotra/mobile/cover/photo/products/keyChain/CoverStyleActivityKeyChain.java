/*
 * Shows one keychain product passed in through the intent, lets the user pick an embossed or a
 * simple cover, and forwards that choice to EditActivityKeychain. onCreate reads the KeychainModel
 * extra and, depending on its sale flag, shows one of two spinners and either the plain price or
 * the struck-through sale layout. The spinner listener writes the shared `selected` field and
 * refreshes the notice text and prices. The selectCase button later reads `selected` to set the
 * model's cover type and variation ID before it opens the edit screen. The rest of onCreate loads
 * the product image, themes the header and bottom bar, and requests the info pages once.
 */
package com.galnotra.mobile.cover.photo.products.keyChain;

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

public class CoverStyleActivityKeyChain extends BaseActivity {
    /**
     * Copied from the model in onCreate and passed to the edit screen as the "onSale" extra. It
     * stays false if reading the model fails.
     */
    public boolean onSale = false;
    @BindView(R.id.svHome)
    NestedScrollView svHome;
    @BindView(R.id.backImage)
    ImageView backImage;
    String modelName;
    String companyName;
    KeychainModel keychainModel;
    public FancyButton selectCase;
    Animation animBlink;
    /**
     * Spinner position i indexes this array. Position 0 is "EMBOSS", which matches the default of
     * `selected` and the emboss prices shown before any selection.
     */
    String[] coverTypes = {"EMBOSS", "SIMPLE"};
    Spinner spin;
    Spinner spinRight;
    TextView tvModel, tvPrice,tvPriceNonSale,tvPriceSale, coverSelected, tvSize, tvNotice,saleTilt;
    LinearLayout saleLayout;
    View saleLayoutLine;
    /**
     * Holds the upper-case spinner label. The click handler maps "EMBOSS" to cover type "Emboss"
     * and any other value to "Simple".
     */
    String selected = "EMBOSS";

    @TargetApi(16)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_style_keychain);
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        showProgress("");
        dismissProgress();
        selectCase = (FancyButton) findViewById(R.id.selectCase);
        // parseColor throws IllegalArgumentException on a malformed stored colour. The empty catch
        // then leaves the layout's own button background in place.
        try {
            ((FancyButton) findViewById(R.id.selectCase)).setBackgroundColor(Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR)));
        } catch (Exception e) {
        }
        selectCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // keychainModel is null when the intent carried no "keychainModel" extra. In that
                // case only a toast is shown and nothing is started.
                if (keychainModel != null) {
                    if (selected.equals("EMBOSS")) {
                        keychainModel.setCoverType("Emboss");
                        try {
                            // The variation ID is replaced only if the variations map has the
                            // matching key. Otherwise the model keeps whatever ID it already had.
                            // A failure in the lookup or cast is caught, so the edit screen still
                            // opens.
                            if (keychainModel.getVariationsMap().containsKey("Emboss")) {
                                int id = (int) keychainModel.getVariationsMap().get("Emboss");
                                keychainModel.setVariationID(id);

                            }
                        } catch (Exception e) {

                        }
                    } else {
                        keychainModel.setCoverType("Simple");
                        try {
                            if (keychainModel.getVariationsMap().containsKey("Simple")) {
                                int id = (int) keychainModel.getVariationsMap().get("Simple");
                                keychainModel.setVariationID(id);

                            }
                        } catch (Exception e) {

                        }
                    }
                    // The edit screen gets the mutated model, with its cover type and variation
                    // set just above, together with the model name and the sale flag.
                    Intent intent = new Intent(CoverStyleActivityKeyChain.this, EditActivityKeychain.class);
                    intent.putExtra("keychainModel", keychainModel);
                    intent.putExtra("fromWhere", "CoverStyleActivityKeyChain");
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

        // All model-dependent setup shares this try block. If the model is null, the first
        // getModalName call throws and every later step here is skipped. The toolbar and bottom
        // bar calls after the catch still run.
        try {
            keychainModel = (KeychainModel) getIntent().getSerializableExtra("keychainModel");


            settvTitle(keychainModel.getModalName());

            onSale = keychainModel.isOnSale();
            spin = (Spinner) findViewById(R.id.spinner1);
            spinRight = (Spinner) findViewById(R.id.spinnerRight);
            // A sale shows the right-hand spinner, hides the plain price and starts the blink
            // animation on the sale tilt label. A non-sale model shows the left spinner and the
            // plain price.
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
            tvModel.setText(keychainModel.getModalName());
            // The TextView is marked selected after two seconds, which is what lets a
            // marquee-ellipsized title start scrolling if the layout uses one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvModel.setSelected(true);
                }
            }, 2000);

            // For a non-sale model this text is overwritten below with the embossed price, so the
            // first price shown matches the default EMBOSS choice.
            tvPrice.setText(getString(R.string.rs) + " " + keychainModel.getPrice());

            tvSize.setText(keychainModel.getWidth() + " X " + keychainModel.getHeight() + " INCH");
            companyName = getIntent().getStringExtra("title");
            modelName = keychainModel.getModalName();
            coverSelected.setText("Type");

            if (onSale) {
                saleLayout.setVisibility(View.VISIBLE);
                saleLayoutLine.setVisibility(View.VISIBLE);


                // The initial sale prices are the emboss pair. For example, an embossed price of
                // 499 and an emboss sale price of 399 show "499" struck through next to "399",
                // both prefixed by the rs string.
                tvPriceNonSale.setText(getString(R.string.rs) + " " + keychainModel.getEmbossed_price());
                tvPriceSale.setText(getString(R.string.rs) + " " + keychainModel.getSale_price_emboss());
                // OR-ing the flag keeps the existing paint flags. Repeating it on every selection
                // changes nothing further.
                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                saleLayout.setVisibility(View.GONE);
                saleLayoutLine.setVisibility(View.GONE);
                tvPrice.setText(getString(R.string.rs) + " " + keychainModel.getEmbossed_price());
            }
            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));


            // One adapter over coverTypes is built, and only the spinner that is visible receives
            // it.
            ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_item, coverTypes);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // After an adapter is attached, a Spinner reports its initial position once it is laid
            // out. So this listener also runs for position 0 (EMBOSS) without any user action.
            if (onSale) {
                spinRight.setAdapter(adapter);
                spinRight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Example: picking position 1 gives coverTypes[1] = "SIMPLE". That sets
                        // selected to "SIMPLE", shows the simple description, strikes through
                        // getPrice and shows getSale_price as the sale price.
                        if (coverTypes[i].equals("SIMPLE")) {
                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + keychainModel.getPrice());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + keychainModel.getSale_price());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + keychainModel.getPrice());
                            }
                        } else {
                            selected = "EMBOSS";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + keychainModel.getEmbossed_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                tvPriceSale.setText(getString(R.string.rs) + " " + keychainModel.getSale_price_emboss());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + keychainModel.getEmbossed_price());
                            }

                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            } else {
                // In the non-sale layout the sale rows are hidden, so what the user sees here is
                // tvPrice: getPrice for SIMPLE and getEmbossed_price for EMBOSS.
                spin.setAdapter(adapter);
                spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if (coverTypes[i].equals("SIMPLE")) {
                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + keychainModel.getSale_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + keychainModel.getSale_price());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + keychainModel.getPrice());
                            }
                        } else {
                            selected = "EMBOSS";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + keychainModel.getSale_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                tvPriceSale.setText(getString(R.string.rs) + " " + keychainModel.getSale_price_emboss());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + keychainModel.getEmbossed_price());
                            }

                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }


            // Loads the product image into backImage with every disk cache level enabled and a
            // cross-fade. Both listener callbacks return false, so Glide still applies the result
            // or error drawable itself.
            GlideApp.with(this)
                    .load(keychainModel.getN_mug_image())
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

        // These calls sit outside the try block, so the screen chrome is set up even when the
        // model could not be read.
        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);
        infoPages();
        setToolBarTheme();
        setTheme();

    }

    /**
     * Tints the account_bg drawable with the stored app colour using OVERLAY mode, falling back to
     * "#2772ef". A malformed stored colour is caught and leaves the drawable untinted.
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
     * Builds parallel arrays in which index 0 pairs the unchecked state with gray and index 1
     * pairs the checked state with the stored colour. parseColor can throw here because there is
     * no surrounding catch.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {

        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}, // checked

        };

        int[] colors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")),
        };

        int[] colorsPost = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef")),
        };


    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Fetches info pages only while online and only if Constant.INFO_PAGE_DATA is still empty, so
     * data already held stops a repeat request. Without a connection, a long toast is shown
     * instead.
     */
    public void infoPages() {

        if (Utils.isInternetConnected(this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                // The activity is passed in along with the "info_pages" tag and the current
                // language for the POST to the INFO_PAGES URL.
                PostApi postApi = new PostApi(this, "info_pages", this, getlanuage());
                postApi.callPostApi(new URLS().INFO_PAGES, "");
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
