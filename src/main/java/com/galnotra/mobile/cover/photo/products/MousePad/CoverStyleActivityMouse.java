/*
 * Shows one mouse pad product passed in through the launching intent, lets the user pick an emboss
 * or simple cover, and hands the product on to EditActivityMouse. onCreate reads the Mouse extra
 * and fills the price, size, model and description views. It uses the product's sale flag to
 * choose between two spinners and two price layouts. The spinner listeners keep the shared field
 * selected and the price text in step with the chosen type. The button listener then reads
 * selected to write the cover type and variation id into that same Mouse before starting the next
 * screen.
 */
package com.galnotra.mobile.cover.photo.products.MousePad;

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

public class CoverStyleActivityMouse extends BaseActivity {
    @BindView(R.id.svHome)
    NestedScrollView svHome;
    Spinner spin,spinRight;
    FancyButton selectCase;
    TextView tvPrice, tvSize, tvModel,tvNotice, coverSelected;
    LinearLayout saleLayout;
    View saleLayoutLine;
    TextView tvPriceNonSale, tvPriceSale,saleTilt;
    String modelName;
    /**
     * Spinner entries. Index 0 is EMBOSS, so the spinner's starting position agrees with the
     * default value of selected and with the emboss prices filled in at setup.
     */
    String[] coverTypes = {"EMBOSS", "SIMPLE"};
    @BindView(R.id.backImage)
    ImageView backImage;
    /**
     * Written only by the spinner listeners and read only by the button listener. It holds the
     * upper-case EMBOSS or SIMPLE, while the Mouse receives the mixed-case Emboss or Simple.
     */
    String selected = "EMBOSS";
    Animation animBlink;
    String companyName;
    /**
     * Copied from the Mouse in onCreate. It picks the layout here and is forwarded to the edit
     * screen.
     */
    public boolean onSale = false;
    /**
     * Stays null when the intent carries no MouseModel extra, which is the case the button's null
     * check catches.
     */
    Mouse mouseModel;

    @TargetApi(16)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_style_mouse);
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        showProgress("");
        dismissProgress();
        selectCase = (FancyButton) findViewById(R.id.selectCase);
        // If the stored header color can't be parsed, the exception is swallowed and the button
        // keeps the color from its layout.
        try {
            ((FancyButton) findViewById(R.id.selectCase)). setBackgroundColor(Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR)));
        } catch (Exception ignored) {
        }
        selectCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mouseModel is null when onCreate could not read the extra. The user then gets a
                // toast instead of a new screen.
                if (mouseModel != null) {
                    if (selected.equals("EMBOSS")) {
                        mouseModel.setCoverType("Emboss");
                        try {
                            // The variation id changes only when the map has the matching key. A
                            // null map or a null Integer value fails inside the try and leaves the
                            // previous id in place.
                            if (mouseModel.getVariationsMap().containsKey("Emboss")) {
                                int id = mouseModel.getVariationsMap().get("Emboss");
                                mouseModel.setVariationID(id);
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        mouseModel.setCoverType("Simple");
                        try {
                            if (mouseModel.getVariationsMap().containsKey("Simple")) {
                                int id = mouseModel.getVariationsMap().get("Simple");
                                mouseModel.setVariationID(id);
                            }
                        } catch (Exception e) {
                        }
                    }
                    // The product travels under the key mouseModel, in lower case, unlike the
                    // MouseModel key this screen reads at start. The receiving screen also gets
                    // the model name, the sale flag and the caller's name.
                    Intent myIntent = new Intent(CoverStyleActivityMouse.this, EditActivityMouse.class);
                    myIntent.putExtra("mouseModel", mouseModel);
                    myIntent.putExtra("fromWhere", "CoverStyleActivityMouse");
                    myIntent.putExtra("modelName", modelName);
                    myIntent.putExtra("onSale", onSale);
                    startActivity(myIntent);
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
        // Started on saleTilt only when the product is on sale.
        animBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        // Any exception from here to the Glide call silently skips the rest of this setup. For
        // example, a missing extra makes mouseModel null and the next line throws. The calls after
        // the catch still run either way.
        try {
            mouseModel = (Mouse) getIntent().getSerializableExtra("MouseModel");

            settvTitle(mouseModel.getModalName());

            onSale = mouseModel.isOnSale();
            spin = (Spinner) findViewById(R.id.spinner1);
            spinRight = (Spinner) findViewById(R.id.spinnerRight);
            // On sale, the right spinner and the strike-through sale layout replace the left
            // spinner and the plain price line.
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

            tvModel.setText(mouseModel.getModalName());
            // Marks the model text as selected 2000 ms later on the main thread rather than during
            // setup.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    tvModel.setSelected(true);
                }
            }, 2000);
            // When not on sale, this base price is overwritten below by the emboss price, because
            // EMBOSS is the starting selection.
            tvPrice.setText(getString(R.string.rs) + " " + mouseModel.getPrice());
            // Width and height strings go in as given. For example, 9 and 7 give "9 X 7 INCH".
            tvSize.setText(mouseModel.getWidth() + " X " + mouseModel.getHeight() + " INCH");
            companyName = getIntent().getStringExtra("title");
            modelName = mouseModel.getModalName();

            coverSelected.setText("Type");
            if (onSale) {
                saleLayout.setVisibility(View.VISIBLE);
                saleLayoutLine.setVisibility(View.VISIBLE);
                tvPriceNonSale.setText(getString(R.string.rs) + " " + mouseModel.getEmbossed_price());
                tvPriceSale.setText(getString(R.string.rs) + " " + mouseModel.getSale_price_emboss());
                // ORing in the flag adds strike-through and keeps the text's other paint flags.
                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                saleLayout.setVisibility(View.GONE);
                saleLayoutLine.setVisibility(View.GONE);
                tvPrice.setText(getString(R.string.rs) + " " + mouseModel.getEmbossed_price());
            }
            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));

            // spinner_item styles the closed spinner, and the platform's simple dropdown layout
            // styles the open list.
            ArrayAdapter aa = new ArrayAdapter(this, R.layout.spinner_item, coverTypes);

            aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            if (onSale) {
                spinRight.setAdapter(aa);
                // Sale listener: SIMPLE shows price struck through beside sale_price, and EMBOSS
                // shows embossed_price struck through beside sale_price_emboss.
                spinRight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                        if (coverTypes[position].equals("SIMPLE")) {
                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + mouseModel.getPrice());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + mouseModel.getSale_price());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + mouseModel.getPrice());
                            }
                        }  else {
                            selected = "EMBOSS";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + mouseModel.getEmbossed_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + mouseModel.getSale_price_emboss());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + mouseModel.getEmbossed_price());
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {
                    }
                });
            } else {
                spin.setAdapter(aa);
                // Installed when not on sale. It switches the description text and the tvPrice
                // line between price for SIMPLE and embossed_price for EMBOSS.
                spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                        if (coverTypes[position].equals("SIMPLE")) {
                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + mouseModel.getSale_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + mouseModel.getSale_price());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + mouseModel.getPrice());
                            }

                        } else {
                            selected = "EMBOSS";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + mouseModel.getSale_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + mouseModel.getSale_price_emboss());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + mouseModel.getEmbossed_price());
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {
                    }
                });
            }
            // Loads the product image into backImage with a cross-fade, caching on disk under
            // Glide's ALL strategy.
            GlideApp.with(this).load(mouseModel.getN_mug_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false from both callbacks leaves Glide's default handling
                            // in charge, so the loaded image or the error result goes into
                            // backImage as usual.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(backImage);
        } catch (Exception ignored) {
        }
        // These run even when the setup above threw, so the toolbar, bottom bar and info page
        // request are prepared in every case.
        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);
        infoPages();
        setToolBarTheme();
        setTheme();
    }

    /**
     * Tints the account_bg drawable with the stored app color in OVERLAY mode, falling back to
     * #2772ef. A malformed color string is caught and ignored.
     */
    public void setToolBarTheme() {
        try {
            Drawable icon = getResources().getDrawable(R.drawable.account_bg);
            icon.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
            if (Constant.IS_REWARD_POINT_ACTIVE) {
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds state and color arrays that pair by index: unchecked goes with gray, and checked goes
     * with the app color or, in the second array, the stored transparent color. Color.parseColor
     * is not guarded here, so a malformed stored color throws out of onCreate.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };

        int[] colorUnchecked = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))
        };
        int[] colorTransparent = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Calls PostApi under the tag info_pages with the current language, but only when the device
     * is online and Constant.INFO_PAGE_DATA is still empty. Offline, it shows a long toast instead
     * and makes no request.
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
