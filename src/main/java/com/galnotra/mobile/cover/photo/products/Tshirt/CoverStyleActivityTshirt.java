/*
 * Shows the detail screen for one model passed in under the "modelObject" extra, lets the user
 * choose between the EMBOSS and SIMPLE cover types, and forwards the chosen configuration to
 * EditActivityTshirt. onCreate reads the model and uses its onSale flag to pick a layout: the
 * right-hand spinner and the struck-through sale prices when on sale, otherwise the left spinner
 * and a single price. Both spinner listeners write the shared selected field and update the notice
 * and price labels. The selectCase click handler later reads selected to set the cover type and
 * variation ID on the same model before passing it on. Most setup sits in one try block with an
 * empty catch, so a failure part-way leaves the rest of the screen unfilled.
 */
package com.galnotra.mobile.cover.photo.products.Tshirt;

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

public class CoverStyleActivityTshirt extends BaseActivity {
    @BindView(R.id.svHome)
    NestedScrollView svHome;
    @BindView(R.id.backImage)
    ImageView backImage;
    TshirtModel tshirtModel;
    /**
     * Spinner positions index straight into this array, and position 0 (EMBOSS) is what a spinner
     * shows first, which is why the initial value of selected and the initial prices are the
     * emboss ones.
     */
    String[] coverTypes = {"EMBOSS", "SIMPLE"};
    /**
     * Holds the upper-case spinner label; the click handler maps "EMBOSS" to the "Emboss" key and
     * every other value to "Simple".
     */
    String selected = "EMBOSS";
    TextView tvPrice, tvModel, tvSize, tvNotice, coverSelected, tvPriceNonSale, tvPriceSale, saleTilt;

    LinearLayout saleLayout;
    View saleLayoutLine;
    String modelName;
    String companyName;
    /**
     * Copied from the model in onCreate; it decides which spinner and price layout is shown and is
     * forwarded to the edit screen.
     */
    public boolean onSale = false;
    Spinner spin, spinRight;
    FancyButton selectCase;
    Animation animBlink;

    /**
     * setContentView must come before ButterKnife.bind so that svHome and backImage can be found,
     * and both must be bound before the Glide load into backImage and the setBottomBar call use
     * them.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_style_tshirt);
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        showProgress("");
        dismissProgress();
        selectCase = findViewById(R.id.selectCase);
        // Color.parseColor throws IllegalArgumentException on a malformed color string, and the
        // empty catch then leaves the button with its default background.
        try {
            FancyButton select_Case = findViewById(R.id.selectCase);
            select_Case.setBackgroundColor(Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR)));
        } catch (Exception e) {

        }


        // Only proceeds when a model was read in onCreate; otherwise it shows a toast and starts
        // nothing.
        selectCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (tshirtModel != null) {
                    if (selected.equals("EMBOSS")) {
                        tshirtModel.setCoverType("Emboss");
                        try {
                            // The containsKey check comes before get because unboxing a missing
                            // (null) Integer into int would throw; if the key is absent the model
                            // keeps its existing variation ID, and the try also absorbs a null
                            // map.
                            if (tshirtModel.getVariationsMap().containsKey("Emboss")) {
                                int id = tshirtModel.getVariationsMap().get("Emboss");
                                tshirtModel.setVariationID(id);
                            }
                        } catch (Exception e) {

                        }
                    } else {
                        tshirtModel.setCoverType("Simple");
                        try {
                            if (tshirtModel.getVariationsMap().containsKey("Simple")) {
                                int id = tshirtModel.getVariationsMap().get("Simple");
                                tshirtModel.setVariationID(id);
                            }
                        } catch (Exception e) {

                        }
                    }

                    // The model travels as a Serializable extra under "tshirtModel", together with
                    // the display name, the sale flag and a "fromWhere" tag naming this screen.
                    Intent intent = new Intent(CoverStyleActivityTshirt.this, EditActivityTshirt.class);
                    intent.putExtra("tshirtModel", tshirtModel);
                    intent.putExtra("fromWhere", "CoverStyleActivityTshirt");
                    intent.putExtra("modelName",modelName);
                    intent.putExtra("onSale",onSale);
                    startActivity(intent);
                }else {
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
        // Everything from reading the extra to starting the image load is in this one try; for
        // example, a missing "modelObject" extra makes getModalName throw, the remaining views
        // stay unset, and tshirtModel stays null so the button only shows its toast.
        try {
            Intent intent = getIntent();
            tshirtModel = (TshirtModel) intent.getSerializableExtra("modelObject");
            String title = tshirtModel.getModalName();
            settvTitle(title);
            onSale = tshirtModel.isOnSale();
            spin = (Spinner) findViewById(R.id.spinner1);
            spinRight = (Spinner) findViewById(R.id.spinnerRight);
            // On sale, the plain price is hidden in favour of the sale layout, and the "saleTilt"
            // label blinks when the animation resource loaded.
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
            tvModel.setText(tshirtModel.getModalName());
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    // Start the marquee on the model name
                    tvModel.setSelected(true);
                }
            }, 2000);
            // Shown briefly; the non-sale branch below replaces it with the embossed price so the
            // label agrees with the default EMBOSS selection.
            tvPrice.setText(getString(R.string.rs) + " " + tshirtModel.getPrice());
            // With a width of 10 and a height of 12 this shows "10 X 12 INCH".
            tvSize.setText(tshirtModel.getWidth() + " X " + tshirtModel.getHeight() + " INCH");
            companyName = getIntent().getStringExtra("title");
            modelName = tshirtModel.getModalName();
            coverSelected.setText("Type");
            // Initial sale prices also assume EMBOSS: the embossed price struck through beside the
            // emboss sale price.
            if (onSale) {
                saleLayout.setVisibility(View.VISIBLE);
                saleLayoutLine.setVisibility(View.VISIBLE);
                tvPriceNonSale.setText(getString(R.string.rs) + " " + tshirtModel.getEmbossed_price());
                tvPriceSale.setText(getString(R.string.rs) + " " + tshirtModel.getSale_price_emboss());
                // OR-ing the flag keeps the view's existing paint flags and only adds
                // strike-through.
                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                saleLayout.setVisibility(View.GONE);
                saleLayoutLine.setVisibility(View.GONE);
                tvPrice.setText(getString(R.string.rs) + " " + tshirtModel.getEmbossed_price());
            }
            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));


            // One adapter over coverTypes serves whichever spinner is visible, and only that
            // spinner gets a listener.
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                    CoverStyleActivityTshirt.this, R.layout.spinner_item, coverTypes);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            if (onSale) {
                spinRight.setAdapter(spinnerArrayAdapter);
                // Spinner used in the sale layout: SIMPLE shows getPrice struck through beside
                // getSale_price, EMBOSS shows getEmbossed_price struck through beside
                // getSale_price_emboss, and either choice also swaps the description text.
                spinRight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (coverTypes[position].equals("SIMPLE")) {
                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + tshirtModel.getPrice());
                                //Strike through
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + tshirtModel.getSale_price());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + tshirtModel.getPrice());
                            }
                        } else {

                            selected = "EMBOSS";

                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + tshirtModel.getEmbossed_price());
                                //Strike through
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + tshirtModel.getSale_price_emboss());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + tshirtModel.getEmbossed_price());
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else {
                spin.setAdapter(spinnerArrayAdapter);
                // Spinner used in the regular layout; in its non-sale branches tvPrice shows
                // getPrice for SIMPLE and getEmbossed_price for EMBOSS.
                spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (coverTypes[position].equals("SIMPLE")) {
                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + tshirtModel.getSale_price());
                                //Strike through
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + tshirtModel.getSale_price());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + tshirtModel.getPrice());
                            }
                        } else {
                            selected = "EMBOSS";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + tshirtModel.getSale_price());
                                //Strike through
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + tshirtModel.getSale_price_emboss());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + tshirtModel.getEmbossed_price());
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }



            // Loads the model's image with full disk caching and a cross-fade; both listener
            // callbacks return false, so Glide still places the result or error into backImage
            // itself.
            GlideApp.with(this)
                    .load(tshirtModel.getN_mug_image())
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
        // These calls run after the try, whether or not the model setup above succeeded.
        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);
        infoPages();
        setToolBarTheme();
        setTheme();
    }

    /**
     * Tints the account_bg drawable with the stored app color in OVERLAY mode, falling back to
     * "#2772ef"; a malformed stored color is swallowed by the catch.
     */
    public void setToolBarTheme() {
        try {
            Drawable drawable = getResources().getDrawable(R.drawable.account_bg);
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));

            boolean isRewardActive = Constant.IS_REWARD_POINT_ACTIVE;
        } catch (Exception e) {

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        // The state and color arrays are index-aligned: index 0 is the unchecked state in gray,
        // index 1 the checked state in the stored app color or transparent-color setting.
        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_checked}, // unchecked
                new int[] {  android.R.attr.state_checked}  // checked
        };
        int[] thumbColor = new int[] {
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))
        };
        int[] trackColor = new int[] {
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))
        };

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests the info pages only when online and only while Constant.INFO_PAGE_DATA still equals
     * the empty string, so the request is not repeated once that value has been filled.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(this)) {
            String info_data = Constant.INFO_PAGE_DATA;
            if (info_data.equals("")) {
                String info_page_url = new URLS().INFO_PAGES;
                PostApi info_apill = new PostApi(this, "info_pages", this, getlanuage());
                info_apill.callPostApi(info_page_url, "");
            }
        } else {
            // When offline no request is sent; the user only gets a long toast.
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }
}
