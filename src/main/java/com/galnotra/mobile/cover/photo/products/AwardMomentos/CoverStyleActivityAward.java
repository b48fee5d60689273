/*
 * Shows one award memento product passed in through the intent, lets the user pick an EMBOSS or
 * SIMPLE cover, and hands the choice to EditActivityAward. onCreate reads the AwardMementos extra
 * and fills the name, size and price views. It also chooses one of two spinners by the model's
 * sale flag. The spinner listener rewrites the field selected and the shown prices. The selectCase
 * click later reads selected to set the model's cover type and variation ID before starting the
 * edit screen. onCreate also loads the product image with Glide, tints the toolbar drawable and
 * requests info pages over the network.
 */
package com.galnotra.mobile.cover.photo.products.AwardMomentos;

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

public class CoverStyleActivityAward extends BaseActivity {

    @BindView(R.id.svHome)
    NestedScrollView svHome;

    @BindView(R.id.backImage)
    ImageView backImage;
    /**
     * Looked up with findViewById in onCreate rather than bound by ButterKnife, so the binding
     * class fills only svHome and backImage.
     */
    FancyButton selectCase;

    TextView tvPrice, tvSize, tvModel, coverSelected, tvNotice,
            tvPriceNonSale, tvPriceSale, saleTilt;
    Spinner spin,  spinRight;
    LinearLayout saleLayout;
    View saleLayoutLine;
    Animation animBlink;

    /**
     * Deserialized from the intent in onCreate; it stays null when the extra is missing, which the
     * click handler checks before launching the edit screen.
     */
    AwardMementos awardMementosModel;
    String companyName, modelName;
    /**
     * Index order matters: spinner position 0 is EMBOSS, which matches the default of selected and
     * the embossed prices shown before any selection.
     */
    String[] coverTypes = {"EMBOSS", "SIMPLE"};
    /**
     * Holds EMBOSS or SIMPLE; the spinner listeners change it, and the selectCase click maps it to
     * the model's Emboss or Simple cover type.
     */
    String selected = "EMBOSS";
    /**
     * Copied from the model in onCreate and sent to the edit screen as the onSale extra; it
     * decides which spinner and which price views are shown.
     */
    public boolean onSale = false;

    @TargetApi(16)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_style_award);

        // Binding must follow setContentView so the lookups can find svHome and backImage in the
        // inflated layout.
        ButterKnife.bind(this);

        setToolbarTheme();
        setScreenLayoutDirection();

        showProgress("");
        dismissProgress();

        selectCase = findViewById(R.id.selectCase);
        // Tints the button with the stored header color; a malformed color string makes
        // Color.parseColor throw, which is swallowed and leaves the layout's own color.
        try {
            FancyButton btn = findViewById(R.id.selectCase);
            btn.setBackgroundColor(Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR)));
        } catch (Exception e) {

        }

        selectCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is null when the intent extra was absent, because the setup block
                // below throws at its first use of it and the field is never assigned.
                if (awardMementosModel != null) {
                    if (selected.equals("EMBOSS")) {
                        awardMementosModel.setCoverType("Emboss");
                        try {
                            // The variations map is keyed by the capitalized cover type; if the
                            // key is absent the model keeps its previous variation ID, and a null
                            // map or null entry throws and is ignored.
                            if (awardMementosModel.getVariationsMap().containsKey("Emboss")) {
                                int variationId = awardMementosModel.getVariationsMap().get("Emboss");
                                awardMementosModel.setVariationID(variationId);
                            }
                        } catch (Exception ex) {
                        }
                    } else {
                        awardMementosModel.setCoverType("Simple");
                        try {
                            if (awardMementosModel.getVariationsMap().containsKey("Simple")) {
                                int variationId = awardMementosModel.getVariationsMap().get("Simple");
                                awardMementosModel.setVariationID(variationId);
                            }
                        } catch (Exception ex) {
                        }
                    }
                    // The edit screen receives the updated model plus modelName and onSale, and
                    // fromWhere names this activity as the caller.
                    Intent intent = new Intent(CoverStyleActivityAward.this, EditActivityAward.class);
                    intent.putExtra("awardMementosModel", awardMementosModel);
                    intent.putExtra("fromWhere", "CoverStyleActivityAward");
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

        animBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);

        try {
            // A missing extra yields null here and the next line throws, so everything up to the
            // catch is skipped and the views keep their layout defaults.
            awardMementosModel = (AwardMementos) getIntent().getSerializableExtra("awardMementosModel");
            settvTitle(awardMementosModel.getModalName());
            onSale = awardMementosModel.isOnSale();
            spin = findViewById(R.id.spinner1);
            spinRight = findViewById(R.id.spinnerRight);

            // On sale, spinnerRight replaces spinner1 and tvPrice is hidden because the sale
            // layout shows both prices; the sale label blinks.
            if (onSale) {
                spin.setVisibility(View.GONE);
                spinRight.setVisibility(View.VISIBLE);
                tvPrice.setVisibility(View.GONE);

                if(animBlink != null){
                    saleTilt.startAnimation(animBlink);
                }
            } else {
                spin.setVisibility(View.VISIBLE);
                spinRight.setVisibility(View.GONE);
                tvPrice.setVisibility(View.VISIBLE);
            }

            tvModel.setText(awardMementosModel.getModalName());
            // Sets the selected state two seconds later; a TextView needs that state to scroll a
            // marquee if its layout uses marquee ellipsizing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvModel.setSelected(true);
                }
            }, 2000);
            // Overwritten below in the non-sale branch by the embossed price, since EMBOSS is the
            // initial choice.
            tvPrice.setText(getString(R.string.rs) + " " + awardMementosModel.getPrice());
            // For width 8 and height 10 this reads 8 X 10 INCH.
            tvSize.setText(awardMementosModel.getWidth() + " X " + awardMementosModel.getHeight() + " INCH");
            companyName = getIntent().getStringExtra("title");
            modelName = awardMementosModel.getModalName();
            coverSelected.setText("Type");

            if (onSale) {
                saleLayout.setVisibility(View.VISIBLE);
                saleLayoutLine.setVisibility(View.VISIBLE);

                tvPriceNonSale.setText(getString(R.string.rs) + " " + awardMementosModel.getEmbossed_price());
                tvPriceSale.setText(getString(R.string.rs) + " " + awardMementosModel.getSale_price_emboss());

                // OR-ing the strike-through flag keeps the other paint flags and makes the
                // repeated calls from the listener harmless.
                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                saleLayout.setVisibility(View.GONE);
                saleLayoutLine.setVisibility(View.GONE);

                tvPrice.setText(getString(R.string.rs) + " " + awardMementosModel.getEmbossed_price());
            }

            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));

            // One adapter over coverTypes serves whichever spinner is shown; the hidden spinner
            // never gets an adapter.
            ArrayAdapter adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, coverTypes);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            if (onSale) {
                spinRight.setAdapter(adapter);
                // A Spinner reports its initial position 0 once it is laid out, so this runs once
                // for EMBOSS without user input and repeats the prices set above.
                spinRight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        // SIMPLE shows the regular price struck through beside the plain sale
                        // price; EMBOSS shows the embossed price struck through beside the emboss
                        // sale price.
                        if (coverTypes[pos].equals("SIMPLE")) {
                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + awardMementosModel.getPrice());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + awardMementosModel.getSale_price());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + awardMementosModel.getPrice());
                            }
                        } else { // EMBOSS
                            selected = "EMBOSS";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + awardMementosModel.getEmbossed_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + awardMementosModel.getSale_price_emboss());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + awardMementosModel.getEmbossed_price());
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });
            } else {
                spin.setAdapter(adapter);
                // Attached only when onSale was false at setup, so with onSale unchanged the
                // tvPrice branches run; choosing SIMPLE shows getPrice and EMBOSS shows
                // getEmbossed_price.
                spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        if (coverTypes[pos].equals("SIMPLE")) {
                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + awardMementosModel.getSale_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + awardMementosModel.getSale_price());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + awardMementosModel.getPrice());
                            }
                        } else { // EMBOSS
                            selected = "EMBOSS";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + awardMementosModel.getSale_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + awardMementosModel.getSale_price_emboss());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + awardMementosModel.getEmbossed_price());
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });
            }

            // Loads the product image into backImage, keeping every cached form on disk and fading
            // it in. Both listener callbacks return false, so Glide still handles the failure or
            // the display itself.
            GlideApp.with(this).load(awardMementosModel.getN_mug_image())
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
                    }).transition(DrawableTransitionOptions.withCrossFade()).into(backImage);
        } catch (Exception ex) {
        }

        // These run after the try block, so the back button, bottom bar and info-page request are
        // set up even when the model failed to load.
        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);
        infoPages();
        // This is the method defined below, distinct from the inherited setToolbarTheme called
        // near the start of onCreate.
        setToolBarTheme();
        setTheme();

    }

    /**
     * Tints the account_bg drawable with the stored app color in OVERLAY mode, using #2772ef when
     * none is stored; a malformed stored value throws and is ignored.
     */
    public void setToolBarTheme() {
        try {
            getResources().getDrawable(R.drawable.account_bg).setColorFilter(new
                    PorterDuffColorFilter(Color.parseColor(getPreferences().
                    getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
            if (Constant.IS_REWARD_POINT_ACTIVE) {
            }
        } catch (Exception e) {

        }
    }

    /**
     * A no-argument overload, separate from Activity.setTheme(int). Color.parseColor here sits
     * outside any try, so a malformed stored color propagates up to onCreate.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        // A negative attribute ID in a state set means the state must be absent, so the first row
        // matches unchecked views and pairs with Color.GRAY in both color arrays.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };
        int[] color = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))
        };
        int[] color1 = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))
        };
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests info pages only when the device is connected and Constant.INFO_PAGE_DATA is still
     * empty, so a filled value skips the call; offline, a long toast is shown instead.
     */
    public void infoPages() {
        boolean network = Utils.isInternetConnected(this);
        if (network) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                // The request is tagged info_pages and carries the language from getlanuage, with
                // this activity passed as both the first and the third argument.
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
