/*
 * Shows one puzzle product passed in the Intent extra "PuzzlesModel" and lets the user choose an
 * EMBOSS or SIMPLE cover before moving to the edit screen. onCreate binds the views, reads the
 * model and uses its onSale flag to pick between two layouts: either a left spinner with a single
 * price, or a right spinner with a struck-through price next to a sale price. The spinner listener
 * writes the shared field `selected` and updates the notice and price texts. The button click
 * reads `selected`, stores the matching cover type and variation ID in the model and starts
 * EditActivityPuzzles. The screen also loads the product image with Glide and requests the info
 * pages when none are cached.
 */
package com.galnotra.mobile.cover.photo.products.Puzzles;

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

public class CoverStyleActivityPuzzles extends BaseActivity {

    /**
     * ButterKnife fills only svHome and backImage, through the generated binding in
     * ButterKnife.bind(this); every other view is looked up by hand in onCreate.
     */
    @BindView(R.id.svHome)
    NestedScrollView svHome;
    @BindView(R.id.backImage)
    ImageView backImage;
    TextView tvPrice;
    TextView tvSize, tvModel,tvPriceSale,tvPriceNonSale;
    FancyButton selectCase;
    /**
     * Spinner positions index this array, so position 0 is EMBOSS and position 1 is SIMPLE; the
     * listeners compare coverTypes[i] by value.
     */
    String[] coverTypes = {"EMBOSS", "SIMPLE"};
    Spinner spin, spinRight;
    /**
     * Defaults to EMBOSS, which matches spinner position 0, so a click before any selection
     * callback still takes the emboss path.
     */
    String selected = "EMBOSS";
    String companyName;
    String modelName;
    /**
     * Null when the "PuzzlesModel" extra is missing; the click handler checks for this and shows a
     * toast instead of navigating.
     */
    Puzzles PuzzlesModel;
    TextView tvNotice;
    public boolean onSale = false;
    LinearLayout saleLayout;
    View saleLayoutLine;
    TextView coverSelected, saleTilt;
    Animation animBlink;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_style_puzzles);
        // Must run after setContentView, because the binding looks up the views in the window's
        // content.
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        showProgress("");
        dismissProgress();
        selectCase = (FancyButton) findViewById(R.id.selectCase);
        try {
            // Color.parseColor throws IllegalArgumentException on a malformed stored color; the
            // empty catch leaves the button with its layout color.
            selectCase.setBackgroundColor(Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR)));
        } catch (Exception e) {
        }
        selectCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PuzzlesModel != null) {

                    // Maps the upper-case spinner value to the capitalized key used in the
                    // variations map; when the key is absent, the variation ID stays as it was.
                    if (selected.equals("EMBOSS")) {
                        PuzzlesModel.setCoverType("Emboss");
                        try {
                            if (PuzzlesModel.getVariationsMap().containsKey("Emboss")) {
                                // Auto-unboxing a null map value would throw NullPointerException
                                // here; that, or a null map, ends in the empty catch without
                                // setting an ID.
                                int v_id = PuzzlesModel.getVariationsMap().get("Emboss");
                                PuzzlesModel.setVariationID(v_id);
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        PuzzlesModel.setCoverType("Simple");
                        try {
                            if (PuzzlesModel.getVariationsMap().containsKey("Simple")) {
                                int v_id = PuzzlesModel.getVariationsMap().get("Simple");
                                PuzzlesModel.setVariationID(v_id);
                            }
                        } catch (Exception e) {
                        }
                    }
                    Intent intent = new Intent(CoverStyleActivityPuzzles.this, EditActivityPuzzles.class);
                    // The model travels as a Serializable extra, together with its model name and
                    // the sale flag, so the edit screen can price the chosen cover.
                    intent.putExtra("PuzzlesObject", PuzzlesModel);
                    intent.putExtra("fromWhere", "CoverStyleActivityPuzzles");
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
        animBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        // All the setup shares one try: if the model extra is missing, getModalName throws
        // NullPointerException and the spinners, prices and image are skipped silently, while the
        // calls after the catch still run.
        try {

            PuzzlesModel = (Puzzles) getIntent().getSerializableExtra("PuzzlesModel");
            settvTitle(PuzzlesModel.getModalName());
            onSale = PuzzlesModel.isOnSale();
            spin = (Spinner) findViewById(R.id.spinner1);
            spinRight = (Spinner) findViewById(R.id.spinnerRight);
            // In sale mode the right spinner replaces the left one and the single price is hidden;
            // the sale title blinks if the animation loaded.
            if (onSale) {
                spin.setVisibility(View.GONE);
                spinRight.setVisibility(View.VISIBLE);
                tvPrice.setVisibility(View.GONE);
                if (animBlink!=null)
                    saleTilt.startAnimation(animBlink);
            } else {
                spin.setVisibility(View.VISIBLE);
                spinRight.setVisibility(View.GONE);
                tvPrice.setVisibility(View.VISIBLE);
            }
            tvModel.setText(PuzzlesModel.getModalName());
            // For a TextView set to marquee ellipsizing, the selected state is what starts the
            // scrolling; here it is set 2000 ms after creation.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvModel.setSelected(true);
                }
            }, 2000);
            // Provisional text; in non-sale mode it is overwritten below with the embossed price,
            // because EMBOSS is the default selection.
            tvPrice.setText(getString(R.string.rs) + " " + PuzzlesModel.getPrice());
            tvSize.setText(PuzzlesModel.getWidth() + " X " + PuzzlesModel.getHeight() + " INCH");
            companyName = getIntent().getStringExtra("title");
            modelName = PuzzlesModel.getModalName();
            coverSelected.setText("Type");

            // The first prices shown match the EMBOSS default. In sale mode that means the
            // embossed regular price struck through, next to the emboss sale price.
            if (onSale) {
                saleLayout.setVisibility(View.VISIBLE);
                saleLayoutLine.setVisibility(View.VISIBLE);
                tvPriceNonSale.setText(getString(R.string.rs) + " " +PuzzlesModel.getEmbossed_price());
                tvPriceSale.setText(getString(R.string.rs) + " " +PuzzlesModel.getSale_price_emboss());
                // OR-ing the flag keeps the paint flags already set (such as anti-aliasing) and
                // adds strike-through.
                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                saleLayout.setVisibility(View.GONE);
                saleLayoutLine.setVisibility(View.GONE);
                tvPrice.setText(getString(R.string.rs) + " " +PuzzlesModel.getEmbossed_price());
            }

            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
            // A single adapter backs whichever spinner is visible, so both spinners show the same
            // two entries in the same order.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.spinner_item, coverTypes);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            if (onSale) {
                // Android calls onItemSelected for the initial position once the spinner is laid
                // out, so the EMBOSS texts are applied again even without user input.
                spinRight.setAdapter(adapter);
                spinRight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {

                        // For example, choosing position 1 (SIMPLE) sets `selected` to SIMPLE and
                        // shows getPrice struck through next to getSale_price; position 0 restores
                        // the embossed regular price and getSale_price_emboss.
                        if (coverTypes[i].equals("SIMPLE")) {
                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));
                            if (onSale){
                                tvPriceNonSale.setText(getString(R.string.rs) + " " +PuzzlesModel.getPrice());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " +PuzzlesModel.getSale_price());
                            }else{
                                tvPrice.setText(getString(R.string.rs) + " " +PuzzlesModel.getPrice());

                            }
                        } else {
                            selected = "EMBOSS";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
                            if (onSale){
                                tvPriceNonSale.setText(getString(R.string.rs) + " " +PuzzlesModel.getEmbossed_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " +PuzzlesModel.getSale_price_emboss());

                            }else{
                                tvPrice.setText(getString(R.string.rs) + " " +PuzzlesModel.getEmbossed_price());

                            }
                        }

                    }

                    // Keeps the previous value of `selected` and the current texts.
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else {
                // Non-sale spinner: choosing SIMPLE shows getPrice and choosing EMBOSS shows
                // getEmbossed_price in tvPrice, the only price visible in this mode.
                spin.setAdapter(adapter);
                spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {

                        if (coverTypes[i].equals("SIMPLE")) {
                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));
                            if (onSale){
                                tvPriceNonSale.setText(getString(R.string.rs) + " " +PuzzlesModel.getSale_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " +PuzzlesModel.getSale_price());
                            }else{
                                tvPrice.setText(getString(R.string.rs) + " " +PuzzlesModel.getPrice());
                            }
                        } else {
                            selected = "EMBOSS";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
                            if (onSale){
                                tvPriceNonSale.setText(getString(R.string.rs) + " " +PuzzlesModel.getSale_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " +PuzzlesModel.getSale_price_emboss());
                            }else{
                                tvPrice.setText(getString(R.string.rs) + " " +PuzzlesModel.getEmbossed_price());

                            }
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
            // DiskCacheStrategy.ALL caches both the original download and the decoded result;
            // returning false from both callbacks lets Glide place the image, or the error, into
            // backImage itself.
            GlideApp.with(this)
                    .load(PuzzlesModel.getN_mug_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    . listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).transition(DrawableTransitionOptions.withCrossFade()).into(backImage);
        }catch (Exception e){}

        // These calls sit outside the try, so the bottom bar, back button and info-page request
        // are set up even when the product setup failed.
        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);
        infoPages();
        setToolBarTheme();

        setTheme();
    }

    /**
     * Tints the account background drawable with the stored app color (default #2772ef) in OVERLAY
     * mode; a bad color or a missing resource is swallowed. It is separate from setToolbarTheme,
     * called earlier, whose name differs in casing.
     */
    public void setToolBarTheme() {
        try {
            Drawable mDrawable = getResources().getDrawable(R.drawable.account_bg);
            mDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));

            boolean isAct = Constant.IS_REWARD_POINT_ACTIVE;
        } catch (Exception E) {

        }
    }

    /**
     * Pairs two view states with colors: unchecked maps to gray, checked maps to the stored app
     * color, or the stored transparent color in the second array.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}

        };

        int[] colors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))

        };
        int[] colors_tx = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))

        };


    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Sends the info-pages request only when online and when Constant.INFO_PAGE_DATA is still
     * empty, so once that data is cached no further requests are made; when offline it shows a
     * long toast.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(CoverStyleActivityPuzzles.this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                PostApi postApi = new PostApi(CoverStyleActivityPuzzles.this, "info_pages", CoverStyleActivityPuzzles.this, getlanuage());
                postApi.callPostApi(new URLS().INFO_PAGES, "");
            }
        } else {
            Toast.makeText(CoverStyleActivityPuzzles.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }
}
