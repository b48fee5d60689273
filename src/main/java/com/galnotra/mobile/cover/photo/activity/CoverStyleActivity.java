/*
 * Shows one phone model passed in the "modelObject" extra, with its name, size in centimetres and
 * prices, and lets the user pick a SIMPLE or EMBOSS cover before moving on to EditActivity.
 * onCreate reads the model and sets onSale from it. When the model is on sale it shows the
 * right-hand spinner with struck-through and sale prices; otherwise it shows the left spinner and
 * tvPrice. The visible spinner's listener keeps the field selected and the price texts in step
 * with the chosen type. The selectCase click handler then reads selected, onSale, modelName and
 * phoneModel to set the model's cover type and variation id and to fill the EditActivity extras.
 */
package com.galnotra.mobile.cover.photo.activity;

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

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.galnotra.mobile.cover.photo.EditActivity;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.model.PhoneModel;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Constant;
import com.galnotra.mobile.cover.photo.utils.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

public class CoverStyleActivity extends BaseActivity {

    /**
     * Looked up with findViewById in onCreate rather than bound by ButterKnife, like the other
     * view fields except svHome and backImage.
     */
    FancyButton selectCase;
    @BindView(R.id.svHome)
    NestedScrollView svHome;
    @BindView(R.id.backImage)
    ImageView backImage;
    /**
     * Only one of the two is shown: spinRight when the model is on sale, spin otherwise, and only
     * that one gets the adapter and listener.
     */
    Spinner spin , spinRight;
    PhoneModel phoneModel;
    LinearLayout saleLayout;
    View saleLayoutLine;
    TextView saleTilt;
    /**
     * selected always holds one of the coverTypes strings; it starts as "SIMPLE" and the visible
     * spinner's listener overwrites it. companyName comes from the "title" extra and modelName
     * from the model's getModalName.
     */
    String companyName, modelName, selected;
    TextView tvPrice, tvSize, tvModel, tvNotice, coverSelected, tvPriceNonSale, tvPriceSale;
    /**
     * Spinner positions index this array, so position 0 is SIMPLE and position 1 is EMBOSS; the
     * listeners compare the chosen entry with these exact upper-case strings.
     */
    String[] coverTypes = {"SIMPLE", "EMBOSS"};
    Animation animBlink;
    /**
     * Copied from phoneModel.isOnSale() in onCreate and then read by the click handler and the
     * spinner listeners; it stays false when the model cannot be read.
     */
    public boolean onSale = false;


    /**
     * Runs setup in a fixed order: content view and bindings, the select button, the other view
     * lookups, model-dependent content inside a try block, and finally the toolbar, bottom bar,
     * info pages and theme calls, which run even when the try block fails.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_style);
        // Must follow setContentView, because ButterKnife finds svHome and backImage in the
        // inflated layout; setBottomBar below uses svHome.
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        // Matches spinner position 0, so a click that comes before any spinner callback still
        // sends a valid cover type.
        selected = "SIMPLE";

        showProgress("");
        dismissProgress();

        selectCase = (FancyButton) findViewById(R.id.selectCase);
        try {
            FancyButton fnbtCreateAccount = (FancyButton) findViewById(R.id.selectCase);
            // Color.parseColor throws on a malformed stored header colour; the catch then leaves
            // the button with its layout colour.
            fnbtCreateAccount.setBackgroundColor(Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR)));
        } catch (Exception e) {
        }
        selectCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // phoneModel is null when the "modelObject" extra was absent, because the
                // model-reading block then fails; the user gets a toast instead of a crash.
                if (phoneModel != null) {
                    if (onSale == true) {

                    }

                    // Maps the upper-case spinner value to the title-case key used in the
                    // variations map. When the key is absent, the variation id keeps its previous
                    // value. Any exception from the lookup, such as one from a null map or a null
                    // entry, is ignored.
                    if (selected.equals("EMBOSS")){
                        phoneModel.setCoverType("Emboss");
                        try {
                            if (phoneModel.getVariationsMap().containsKey("Emboss")){
                                int varId = phoneModel.getVariationsMap().get("Emboss");
                                phoneModel.setVariationID(varId);
                            }
                        } catch (Exception e) {

                        }
                    }else {
                        phoneModel.setCoverType("Simple");
                        try {
                            if (phoneModel.getVariationsMap().containsKey("Simple")){
                                int varId = phoneModel.getVariationsMap().get("Simple");
                                phoneModel.setVariationID(varId);
                            }
                        } catch (Exception e) {

                        }
                    }

                    // The model goes to EditActivity as a Serializable extra carrying the updated
                    // cover type and variation id, alongside the raw selection, the sale flag and
                    // the model name.
                    Intent i = new Intent(CoverStyleActivity.this, EditActivity.class);
                    i.putExtra("phoneModel", phoneModel);
                    i.putExtra("fromWhere", "CoverStyleActivity");
                    i.putExtra("selected", selected);
                    i.putExtra("onSale", onSale);
                    i.putExtra("modelName", modelName);
                    startActivity(i);
                } else {
                    Toast.makeText(getApplicationContext(), "something goes wrong!", Toast.LENGTH_SHORT).show();
                }

            }
        });

        saleLayout = (LinearLayout) findViewById(R.id.saleLayout);
        saleLayoutLine = (View) findViewById(R.id.saleLayoutLine);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvSize = (TextView) findViewById(R.id.tvSize);
        tvModel = (TextView) findViewById(R.id.tvModel);
        tvNotice = (TextView) findViewById(R.id.tvNotice);
        coverSelected = (TextView) findViewById(R.id.coverSelected);
        tvPriceNonSale = (TextView) findViewById(R.id.tvPriceNonSale);
        tvPriceSale = (TextView) findViewById(R.id.tvPriceSale);
        saleTilt = (TextView) findViewById(R.id.saleTilt);
        animBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);

        // Any exception in this block, such as from an absent extra, silently stops the rest of
        // the model setup; views not yet filled keep their layout defaults.
        try {
            phoneModel = (PhoneModel) getIntent().getSerializableExtra("modelObject");

            settvTitle(phoneModel.getModalName());

            onSale = phoneModel.isOnSale();
            spin = findViewById(R.id.spinner1);
            spinRight = findViewById(R.id.spinnerRight);
            // On sale, the plain tvPrice is hidden and the sale title blinks; otherwise the left
            // spinner and tvPrice are shown.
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

            tvModel.setText(phoneModel.getModalName());

            // Marks tvModel selected 2000 ms after setup; the Handler is built on the UI thread,
            // so the runnable runs there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvModel.setSelected(true);
                }
            }, 2000);

            // For example, width 7 and height 14 give "7 X 14 CM".
            tvSize.setText(phoneModel.getWidth() + " X " + phoneModel.getHeight() + " CM");
            companyName = getIntent().getStringExtra("title");
            modelName = phoneModel.getModalName();
            coverSelected.setText("Type");
            // The first prices shown are the embossed ones even though selected starts as SIMPLE;
            // the spinner listener rewrites them when it reports a selection. With an embossed
            // price of 499 and an emboss sale price of 399, the struck text reads the rs string
            // plus 499 and the sale text reads the rs string plus 399.
            if (onSale== true){
                saleLayout.setVisibility(View.VISIBLE);
                saleLayoutLine.setVisibility(View.VISIBLE);
                tvPriceNonSale.setText(getString(R.string.rs) + " " + phoneModel.getEmbossed_price());
                tvPriceSale.setText(getString(R.string.rs) + " " + phoneModel.getSale_price_emboss());
                // OR-ing the flag keeps any paint flags already set while adding strike-through;
                // the listeners repeat this each time they rewrite the text.
                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            }else {
                saleLayout.setVisibility(View.GONE);
                saleLayoutLine.setVisibility(View.GONE);
                tvPrice.setText(getString(R.string.rs) + " " + phoneModel.getEmbossed_price());
            }

            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
            // One adapter over coverTypes is built and attached only to the visible spinner.
            ArrayAdapter aa = new ArrayAdapter(this, R.layout.spinner_item, coverTypes);
            aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            if (onSale){
                spinRight.setAdapter(aa);
                spin.setSelection(0);
                spinRight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {

                        // In the sale listener, SIMPLE shows the regular price struck through next
                        // to sale_price, and EMBOSS shows the embossed price struck through next
                        // to the emboss sale price. Both branches also swap the notice text.
                        if (coverTypes[position].equals("SIMPLE")) {
                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));

                            if (onSale == true) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + phoneModel.getPrice());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + phoneModel.getSale_price());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + phoneModel.getPrice());
                            }

                        } else {
                            selected = "EMBOSS";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
                            if (onSale == true) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + phoneModel.getEmbossed_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + phoneModel.getSale_price_emboss());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + phoneModel.getEmbossed_price());
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }

                });

            }else {
                spin.setAdapter(aa);
                spin.setSelection(0);
                spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {

                        // In the regular listener the visible text is tvPrice, set to getPrice for
                        // SIMPLE and to getEmbossed_price for EMBOSS, with the notice text
                        // switched to match.
                        if (coverTypes[position].equals("SIMPLE")) {
                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));

                            if (onSale == true) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + phoneModel.getSale_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + phoneModel.getSale_price());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + phoneModel.getPrice());
                            }

                        } else {
                            selected = "EMBOSS";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));
                            if (onSale == true) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + phoneModel.getSale_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + phoneModel.getSale_price_emboss());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + phoneModel.getEmbossed_price());
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }

                });
            }


        } catch (Exception e) {

        }
        // These calls sit outside the try block, so the bars, the info-page request and the themes
        // are set up even when the model could not be read.
        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);


        infoPages();
        setToolBarTheme();
        setTheme();
    }

    /**
     * Tints the account_bg drawable with the stored app colour, falling back to "#2772ef", using
     * OVERLAY blending; the catch swallows a malformed colour or a failed resource load.
     */
    public void setToolBarTheme() {
        try {
            Drawable drawableTabMenu = getResources().getDrawable(R.drawable.account_bg);
            drawableTabMenu.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
            if (Constant.IS_REWARD_POINT_ACTIVE == true) {
            }

        } catch (Exception e) {

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        // Each state set lines up with the colour at the same index in the arrays below. Unchecked
        // maps to gray, and checked maps to the stored app colour, or to the stored transparent
        // colour in colorsTransparent; both default to "#2772ef".
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}, // checked
        };
        int[] colors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))
        };

        int[] colorsTransparent = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including coming back from EditActivity, so
        // showCart is called again each time.
        showCart();


    }




    /**
     * Requests the info pages only while connected and only while Constant.INFO_PAGE_DATA is still
     * empty. PostApi gets this activity twice, along with the "info_pages" name and the getlanuage
     * value. When offline, the user gets a long toast instead.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(CoverStyleActivity.this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                new PostApi(CoverStyleActivity.this, "info_pages", this, getlanuage()).callPostApi(new URLS().INFO_PAGES, "");
            }
        } else
            Toast.makeText(CoverStyleActivity.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }
   }
