/*
 * Shows a pop socket product's cover-type choice (EMBOSS or SIMPLE) with its size, notice text and
 * prices, then forwards the product to EditActivitySocket. onCreate reads the serialized PopSocket
 * from the launching Intent. It then picks one of two spinners by the product's sale flag and
 * wires that spinner's listener to update the shared field selected along with the notice and
 * price labels. The selectCase click handler later reads selected and writes the cover type and
 * matching variation ID into the same PopSocket before starting the editor. The background image
 * loads through Glide, and info page data is requested when online and none is held yet.
 */
package com.galnotra.mobile.cover.photo.products.PopSocket;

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

public class CoverStyleActivitySocket extends BaseActivity {

    /**
     * Spinner entries in display order; position 0 ("EMBOSS") matches the initial value of
     * selected, so an untouched spinner and the click handler agree on emboss.
     */
    String[] coverTypes = {"EMBOSS", "SIMPLE"};
    /**
     * Current spinner choice, written by both selection listeners and read only at click time; it
     * is compared with the exact uppercase strings of coverTypes.
     */
    String selected = "EMBOSS";

    TextView tvPrice;
    TextView tvPriceNonSale;
    TextView tvPriceSale;
    LinearLayout saleLayout;
    TextView saleTilt;
    View saleLayoutLine;
    TextView tvSize;
    TextView tvModel;
    TextView tvNotice;
    TextView coverSelected;
    FancyButton selectCase;

    /**
     * Copied from the product in onCreate; decides which spinner and which price layout are shown,
     * and is passed on to the editor as the "onSale" extra.
     */
    public boolean onSale = false;

    String companyName;
    String modelName;
    Animation animBlink;

    /**
     * Product received from the launching Intent; it stays null if the extra is missing, and then
     * the click handler only shows a toast.
     */
    PopSocket popSocket;

    Spinner spin;
    Spinner spinRight;

    @BindView(R.id.svHome)
    NestedScrollView svHome;
    @BindView(R.id.backImage)
    ImageView backImage;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_style_socket);
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        showProgress("");

        dismissProgress();



        selectCase = (FancyButton) findViewById(R.id.selectCase);
        try {
            // The header color comes from saved preferences with Constant.HEAD_COLOR as default;
            // if the string can't be parsed, parseColor throws and the button keeps its layout
            // color.
            int phoneHeaderColor = Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR));
            ((FancyButton) findViewById(R.id.selectCase)).setBackgroundColor(phoneHeaderColor);

        } catch (Exception e) {
        }

        selectCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (popSocket != null) {


                    // The uppercase spinner value maps to the mixed-case key used both for the
                    // cover type and for the variations map, e.g. "EMBOSS" becomes "Emboss".
                    if (selected.equals("EMBOSS")) {
                        popSocket.setCoverType("Emboss");
                        try {
                            // containsKey guards the lookup; if the map itself is null or holds a
                            // null value, the exception is caught and variationID keeps its prior
                            // value (0 unless set before).
                            if (popSocket.getVariationsMap().containsKey("Emboss")) {

                                int val = popSocket.getVariationsMap().get("Emboss");
                                popSocket.setVariationID(val);
                            }
                        } catch (Exception e) {

                        }
                    } else {
                        popSocket.setCoverType("Simple");
                        try {
                            if (popSocket.getVariationsMap().containsKey("Simple")) {

                                int val = popSocket.getVariationsMap().get("Simple");
                                popSocket.setVariationID(val);
                            }
                        } catch (Exception e) {

                        }
                    }


                    // The extras carry the updated product plus the model name and sale flag to
                    // the editor; "fromWhere" names this screen as the caller.
                    Intent i = new Intent(CoverStyleActivitySocket.this, EditActivitySocket.class);
                    i.putExtra("popSocket", popSocket);
                    i.putExtra("fromWhere", "CoverStyleActivitySocket");

                    i.putExtra("modelName", modelName);
                    i.putExtra("onSale", onSale);
                    startActivity(i);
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

        // The blink animation is used only on the sale tilt label, started below when the product
        // is on sale.
        animBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);


        // Everything up to the image load depends on popSocket; if the extra is absent,
        // getModalName throws, the rest of this block is skipped, and the bottom-bar and theme
        // setup after it still runs.
        try {
            popSocket = (PopSocket) getIntent().getSerializableExtra("popSocket");
            settvTitle(popSocket.getModalName());

            onSale = popSocket.isOnSale();
            spin = (Spinner) findViewById(R.id.spinner1);
            spinRight = (Spinner) findViewById(R.id.spinnerRight);

            // Sale products use the right-hand spinner and hide the single price line, since the
            // sale layout shows a struck-through price next to the sale price instead.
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
            tvModel.setText(popSocket.getModalName());
            // A Handler created here posts to the main thread's looper, so the view is marked
            // selected 2000 ms after onCreate, once the layout is on screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvModel.setSelected(true);
                }
            }, 2000);
            // This plain price is replaced a few lines down by the embossed price when the product
            // is not on sale.
            tvPrice.setText(getString(R.string.rs) + " " + popSocket.getPrice());
            // Width and height are strings joined as-is, e.g. "2.3" and "2.3" give "2.3 X 2.3
            // INCH".
            tvSize.setText(popSocket.getWidth() + " X " + popSocket.getHeight() + " INCH");

            companyName = getIntent().getStringExtra("title");
            modelName = popSocket.getModalName();
            coverSelected.setText("Type");

            if (onSale) {
                saleLayout.setVisibility(View.VISIBLE);
                saleLayoutLine.setVisibility(View.VISIBLE);

                // The initial labels assume the emboss option, matching position 0 of the spinner.
                tvPriceNonSale.setText(getString(R.string.rs) + " " + popSocket.getEmbossed_price());
                tvPriceSale.setText(getString(R.string.rs) + " " + popSocket.getSale_price_emboss());

                // OR-ing keeps the existing paint flags and adds only the strike-through line.
                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                saleLayout.setVisibility(View.GONE);
                saleLayoutLine.setVisibility(View.GONE);
                tvPrice.setText(getString(R.string.rs) + " " + popSocket.getEmbossed_price());
            }

            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));


            // One adapter over coverTypes serves whichever spinner is visible; the hidden spinner
            // gets no adapter.
            ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(CoverStyleActivitySocket.this,
                    R.layout.spinner_item, coverTypes);
            myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attach the adapter to the spinner
            if (onSale) {
                spinRight.setAdapter(myAdapter);
                spinRight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // In the sale spinner, SIMPLE shows the regular price struck through next
                        // to the simple sale price, and EMBOSS shows the embossed price struck
                        // through next to the emboss sale price.
                        if (coverTypes[position].equals("SIMPLE")) {
                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));

                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + popSocket.getPrice());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + popSocket.getSale_price());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + popSocket.getPrice());
                            }
                        } else {
                            selected = "EMBOSS";

                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));

                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + popSocket.getEmbossed_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + popSocket.getSale_price_emboss());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + popSocket.getEmbossed_price());
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else {
                spin.setAdapter(myAdapter);
                spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // With onSale false, as it is when this spinner is attached, tvPrice shows
                        // getPrice for SIMPLE and getEmbossed_price for EMBOSS.
                        if (coverTypes[position].equals("SIMPLE")) {
                            selected = "SIMPLE";
                            tvNotice.setText(getString(R.string.phone_case_descriptions_simple));

                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + popSocket.getSale_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + popSocket.getSale_price());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + popSocket.getPrice());
                            }
                        } else {
                            selected = "EMBOSS";

                            tvNotice.setText(getString(R.string.phone_case_descriptions_embosses));

                            if (onSale) {
                                tvPriceNonSale.setText(getString(R.string.rs) + " " + popSocket.getSale_price());
                                tvPriceNonSale.setPaintFlags(tvPriceNonSale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPriceSale.setText(getString(R.string.rs) + " " + popSocket.getSale_price_emboss());
                            } else {
                                tvPrice.setText(getString(R.string.rs) + " " + popSocket.getEmbossed_price());
                            }
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

            // Glide caches both the source and the transformed image on disk and cross-fades the
            // result into backImage.
            GlideApp
                    .with(this)
                    .load(popSocket.getN_mug_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        // Both callbacks return false, so Glide still handles the result itself:
                        // it sets the image on success and runs its own error handling on failure.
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

        hideSearchNotification();
        showBackButton();

        setBottomBar("account", svHome);

        infoPages();
        setToolBarTheme();
        setTheme();

    }


    /**
     * Tints the account_bg drawable with the saved app color using OVERLAY blending, defaulting to
     * "#2772ef"; a parse failure is caught and leaves the drawable as it was.
     */
    public void setToolBarTheme() {
        try {
            Drawable myDrawable = getResources().getDrawable(R.drawable.account_bg);
            myDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString
                    (Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));

            boolean isRewardPointActive = Constant.IS_REWARD_POINT_ACTIVE;
        } catch (Exception e) {

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        // Color state pairs for the unchecked and checked states: gray for unchecked, and for
        // checked the saved app color or its transparent variant, each defaulting to "#2772ef".
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked},  // checked
        };

        int[] colors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")),
        };

        int[] transparent = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef")),
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Calls the info pages API only when the device is online and Constant.INFO_PAGE_DATA is still
     * empty, passing the tag "info_pages" and the current language; offline it shows a long toast
     * instead.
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
