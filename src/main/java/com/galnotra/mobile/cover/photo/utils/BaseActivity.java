/*
 * Every screen applies the stored "langauge" preference before it builds its views. When the
 * stored value no longer matches the one it was built in, the screen recreates itself. A language
 * pick goes from showLanguages, which stores it and hands it to the screen, to
 * setLocaleByLanguageChange, which empties the local cart, wishlist, recent items and searches
 * before recreating. Toolbar, cart badge and bottom bar helpers read the same default preferences
 * and DatabaseHelper, so all screens show one theme colour and one cart count.
 */
package com.galnotra.mobile.cover.photo.utils;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ciyashop.library.apicall.interfaces.OnResponseListner;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.activity.AccountSettingActivity;
import com.galnotra.mobile.cover.photo.activity.CartActivity;
import com.galnotra.mobile.cover.photo.activity.HomeActivity;
import com.galnotra.mobile.cover.photo.activity.SearchCategoryListActivity;
import com.galnotra.mobile.cover.photo.activity.WishListActivity;
import com.galnotra.mobile.cover.photo.helper.DatabaseHelper;
import com.galnotra.mobile.cover.photo.interfaces.OnItemClickListner;

import java.util.Locale;

/**
 * The base of every screen: the toolbar and bottom bar, the progress dialog, the preferences and
 * the language. Replies of the shop's PostApi calls land in onResponse; the base keeps the
 * "info_pages" reply in Constant.INFO_PAGE_DATA.
 */
public class BaseActivity extends AppCompatActivity implements OnResponseListner {

    private ProgressDialog progressDialog;
    /**
     * Language this instance was built in; onResume compares it with the stored preference to
     * notice a pick made on another screen.
     */
    private String createdLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so that every resource loaded from here on, including the
        // subclass's layout and strings, comes in that language.
        createdLanguage = getlanuage();
        applyLanguage(createdLanguage);
        super.onCreate(savedInstanceState);
    }

    /** A screen left behind while the language changed shows itself again in the new one. */
    @Override
    protected void onResume() {
        super.onResume();
        // Example: built in "en", another screen stored "hi" and finished; on return the codes
        // differ, the screen is rebuilt, and the new instance's onCreate applies "hi".
        if (!createdLanguage.equals(getlanuage())) {
            recreate();
        }
    }

    // The editors' "Processing image..." dialog (showDialog/dismissDialog in each EditActivity).
    public ProgressDialog ProgressDialogProcess;

    @Override
    public void onResponse(String response, String apiName) {
        // Only a reply that looks like a JSON array is kept, so an empty or error body leaves
        // earlier info page data in place; other API names are ignored here.
        if (apiName.equals("info_pages") && response != null && response.trim().startsWith("[")) {
            Constant.INFO_PAGE_DATA = response;
        }
    }

    /**
     * App-wide default preferences, not the per-activity file of Activity.getPreferences(int), so
     * every screen reads and writes the same keys.
     */
    public SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * The key is spelled "langauge" and must stay so, since showLanguages writes under the same
     * spelling; with nothing stored the app runs in "en".
     */
    public String getlanuage() {
        return getPreferences().getString("langauge", "en");
    }

    public void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(TextUtils.isEmpty(message) ? "Loading..." : message);
        // Never shown on a finishing screen; an already showing dialog just takes the new text,
        // and a null or empty message falls back to "Loading...".
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void setToolbarTheme() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            // The stored header colour must be a string Color.parseColor accepts, such as
            // "#2772ef", or this throws IllegalArgumentException; with nothing stored
            // Constant.HEAD_COLOR is used.
            toolbar.setBackgroundColor(Color.parseColor(getPreferences().getString(Constant.HEADER_COLOR, Constant.HEAD_COLOR)));
        }
        TextView tvLanguage = findViewById(R.id.tvLanguage);
        // The language button shows only on screens that implement OnItemClickListner, because the
        // pick is handed to that listener; Locale.ROOT keeps "en" turning into "EN" whatever the
        // current locale.
        if (tvLanguage != null && this instanceof OnItemClickListner) {
            tvLanguage.setVisibility(View.VISIBLE);
            tvLanguage.setText(getlanuage().toUpperCase(Locale.ROOT));
            tvLanguage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLanguages((OnItemClickListner) BaseActivity.this);
                }
            });
        }
    }

    /**
     * Lists the languages. The chosen one is stored as "langauge" and handed to the screen's
     * onItemClick, which dismisses the dialog (kept in the screen's static field alert) and applies it.
     */
    public void showLanguages(final OnItemClickListner screen) {
        // Names and codes are matched by position, so both arrays must list the languages in the
        // same order and length.
        final String[] codes = getResources().getStringArray(R.array.language_codes);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.language)
                .setItems(R.array.language_names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // commit writes synchronously, so the code is stored before onItemClick
                        // runs and before a recreated screen reads it in onCreate.
                        getPreferences().edit().putString("langauge", codes[which]).commit();
                        screen.onItemClick(which, codes[which], 0);
                    }
                })
                .show();
        try {
            // The screen class needs a public static field named alert holding this dialog type;
            // set(null, …) only works on a static field, and a missing field ends as
            // IllegalStateException.
            screen.getClass().getField("alert").set(null, dialog);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void settvTitle(String title) {
        TextView tvTitle = findViewById(R.id.tvToolbarTitle);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void settvImage() {
        settvTitle(getString(R.string.app_name));
    }

    public void settvImageWebView() {
        settvTitle(getString(R.string.app_name));
    }

    public void showBackButton() {
        View ivBack = findViewById(R.id.ivBack);
        if (ivBack != null) {
            ivBack.setVisibility(View.VISIBLE);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    public void hideSearchNotification() {
        View ivSearch = findViewById(R.id.ivSearch);
        if (ivSearch != null) {
            ivSearch.setVisibility(View.GONE);
        }
    }

    /** Shows the cart in the toolbar with the number of items in it. */
    public void showCart() {
        View flCart = findViewById(R.id.flCart);
        TextView tvCartCount = findViewById(R.id.tvCartCount);
        if (flCart != null && tvCartCount != null) {
            flCart.setVisibility(View.VISIBLE);
            flCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(BaseActivity.this, CartActivity.class));
                }
            });
            // The count is read once per call, so after the cart changes a screen must call
            // showCart again for the badge to follow.
            tvCartCount.setText(String.valueOf(new DatabaseHelper(this).getFromCart(0).size()));
        }
    }

    public void setScreenLayoutDirection() {
        // Direction follows the stored language: "ar" gives right-to-left, "en" left-to-right.
        boolean rtl = TextUtils.getLayoutDirectionFromLocale(new Locale(getlanuage())) == View.LAYOUT_DIRECTION_RTL;
        getWindow().getDecorView().setLayoutDirection(rtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }

    /**
     * Applies the chosen language to the app's resources and shows this screen again in it. The
     * cart, recent items, wishlist and searches of the old language are dropped.
     */
    public void setLocaleByLanguageChange(String language) {
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        databaseHelper.clearCart();
        databaseHelper.clearRecentItem();
        databaseHelper.clearWhishlist();
        databaseHelper.clearSearch();
        applyLanguage(language);
        // The recreated screen applies whatever the preference holds in its own onCreate, so the
        // language passed in only lasts if it equals the stored "langauge" value, as it does when
        // showLanguages stored it first.
        createdLanguage = getlanuage();
        recreate();
    }

    private void applyLanguage(String language) {
        // Null or empty falls back to "en"; Locale.setDefault changes the whole process, so date
        // and number formatting elsewhere follows the pick too.
        Locale locale = new Locale(TextUtils.isEmpty(language) ? "en" : language);
        Locale.setDefault(locale);
        Configuration configuration = getResources().getConfiguration();
        configuration.setLocale(locale);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }

    /**
     * Lays out the bottom bar of this screen, marking the tab named by selected, and hides it while
     * the page scrolls down.
     */
    public void setBottomBar(String selected, NestedScrollView scrollView) {
        final LinearLayout llBottomBar = findViewById(R.id.llBottomBar);
        if (llBottomBar == null) {
            return;
        }
        // Each of the five ids must exist wherever llBottomBar does, since bottomTab uses the view
        // unchecked; selected must equal one of these names, otherwise no tab is highlighted.
        bottomTab(R.id.tvBottomHome, "home", selected, HomeActivity.class);
        bottomTab(R.id.tvBottomCategory, "category", selected, SearchCategoryListActivity.class);
        bottomTab(R.id.tvBottomWishList, "wishlist", selected, WishListActivity.class);
        bottomTab(R.id.tvBottomCart, "cart", selected, CartActivity.class);
        bottomTab(R.id.tvBottomAccount, "account", selected, AccountSettingActivity.class);
        if (scrollView != null) {
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Hides on any downward step and shows on an upward or zero one: from 120 to
                    // 180 the bar goes, from 180 to 150 it returns.
                    llBottomBar.setVisibility(scrollY > oldScrollY ? View.GONE : View.VISIBLE);
                }
            });
        }
    }

    private void bottomTab(int id, String name, String selected, final Class<?> screen) {
        TextView tab = findViewById(id);
        tab.setTextColor(Color.parseColor(name.equals(selected) ? getPreferences().getString(Constant.APP_COLOR, "#2772ef") : "#212121"));
        if (screen == null) {
            tab.setVisibility(View.GONE);
            return;
        }
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the tab of the current screen does nothing; otherwise, if the target is
                // already in the task, FLAG_ACTIVITY_CLEAR_TOP closes the screens above it instead
                // of stacking another copy.
                if (!screen.isInstance(BaseActivity.this)) {
                    Intent intent = new Intent(BaseActivity.this, screen);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
    }

    /** A tap on view goes back to the home screen. */
    public void setContinueShopping(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(BaseActivity.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
    }

    public int dpToPx(int dp) {
        // Scales by display density and rounds: at density 2.0, 16 dp gives 32 px; at 1.5, 5 dp
        // gives 7.5 and rounds to 8.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    public void logAddedToCartEvent(String contentId, String name, String currency, double price) {
        // These three only write one log line under the tag "Analytics"; nothing else is done with
        // the event here.
        Log.i("Analytics", "added to cart " + contentId + " " + name + " " + price + " " + currency);
    }

    public void logInitiatedCheckoutEvent(String contentId, String name, int quantity, boolean paymentInfoAvailable, String currency, double price) {
        Log.i("Analytics", "checkout " + contentId + " " + name + " x" + quantity + " " + price + " " + currency);
    }

    public void logPurchasedEvent(int quantity, String name, String contentId, String currency, double price) {
        Log.i("Analytics", "purchased " + contentId + " " + name + " x" + quantity + " " + price + " " + currency);
    }
}
