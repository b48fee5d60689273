/*
 * Shows the child entries of one keychain category as a single-column list, taking them and the
 * category name from the launching intent. While alive the activity publishes itself in a static
 * field so code elsewhere can reach it. On creation it also sets up the toolbar, bottom bar and
 * search box. It requests the info pages when none are cached and the device is online. A tap
 * outside a focused text field clears that field's focus and hides the soft keyboard before the
 * touch is handed on.
 */
package com.galnotra.mobile.cover.photo.products.keyChain;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.activity.SearchEditText;
import com.galnotra.mobile.cover.photo.adapter.InfoPageAdapter;
import com.galnotra.mobile.cover.photo.adapter.WebPagesAdapter;
import com.galnotra.mobile.cover.photo.customview.GridSpacingItemDecoration;
import com.galnotra.mobile.cover.photo.interfaces.OnItemClickListner;
import com.galnotra.mobile.cover.photo.model.Childs2;
import com.galnotra.mobile.cover.photo.model.Customer;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Constant;
import com.galnotra.mobile.cover.photo.utils.Utils;

import java.util.ArrayList;

public class CategoryActivityKeychain extends BaseActivity implements OnItemClickListner {

    public static AlertDialog alert;
    /**
     * Set in onCreate and cleared in onDestroy only if it still points here, so a newer instance
     * that has already replaced it is not wiped.
     */
    public static CategoryActivityKeychain referenceCategoryActivity = null;
    @BindView(R.id.svHome)
    NestedScrollView svHome;
    private RecyclerView recyclerView;
    private KeychainAdapter adapter;
    private SearchEditText search;
    private InfoPageAdapter infoPageAdapter;
    private Customer customer = new Customer();
    private String customerId;
    private boolean isApiCalled = false;
    private WebPagesAdapter webPageAdapter;

    @TargetApi(16)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        referenceCategoryActivity = this;
        setContentView(R.layout.activity_category_keychain);
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        // This progress indicator is dismissed inside displayCategoryKeychains, or below when the list is empty.
        showProgress("");
        try {
            String category_name = getIntent().getStringExtra("category_name");
            settvTitle(category_name);
            // The list arrives as a Serializable extra under "child_list". Any exception here,
            // including a failed cast, is swallowed, and no list is shown.
            ArrayList<Childs2> arrayList = (ArrayList<Childs2>) getIntent().getSerializableExtra("child_list");
            if (arrayList != null && arrayList.size() > 0) {
                for (int i = 0; i < arrayList.size(); i++) {

                }
                displayCategoryKeychains(arrayList);
            } else {
                dismissProgress();
            }
        } catch (Exception e) {

        }
        hideSearchNotification();
        // show the back button in toolbar
        showBackButton();
        // The bottom bar is given the scroll view bound by ButterKnife, so this call must come
        // after ButterKnife.bind.
        setBottomBar("account", svHome);     // set the bottom bar
        infoPages();
        // Falls back to an empty string when no customer id is stored.
        customerId = getPreferences().getString("id", "");
        setToolBarTheme();

        setTheme();

        search = (SearchEditText) findViewById(R.id.query);
        search.clearFocus();

        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Dismisses the progress indicator first, so it is hidden even if building the list throws.
     */
    public void displayCategoryKeychains(ArrayList<Childs2> arrayList) {
        try {
            dismissProgress();
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            adapter = new KeychainAdapter(this, arrayList);
            // A span count of 1 gives one keychain per row, and the spacing decoration below uses
            // the same count with 2dp gaps.
            GridLayoutManager mLayoutManager = new GridLayoutManager(CategoryActivityKeychain.this, 1);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(2), true));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        } catch (Exception r) {

        }
    }

    /**
     * Parses the stored app colour, defaulting to "#2772ef". A malformed stored value makes
     * parseColor throw, and the catch absorbs it.
     */
    public void setToolBarTheme() {
        try {
            Drawable drawable = getResources().getDrawable(R.drawable.account_bg);
            // OVERLAY mode blends the colour with the account background's existing pixels rather
            // than replacing them.
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
            if (Constant.IS_REWARD_POINT_ACTIVE) {

            } else {

            }
        } catch (Exception e) {

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        // Each state row pairs with the colour at the same index: unchecked maps to gray and
        // checked maps to the stored colour.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked},
        };

        int[] colors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")),
        };
        int[] colors1 = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef")),
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void infoPages() {
        if (Utils.isInternetConnected(this)) {
            // An empty cached value means the pages are not loaded yet; once the value is filled,
            // the request is skipped.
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

    @Override
    protected void onDestroy() {
        if (referenceCategoryActivity == this) {
            referenceCategoryActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position, String value, int type) {

        // Dismisses the shared dialog, then clears the stored flag and default language before
        // reapplying the locale from the "langauge" preference. Because commit writes each change
        // synchronously, both are stored before setLocaleByLanguageChange runs.
        alert.dismiss();
        getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
        getPreferences().edit().putString("default_lungage", "").commit();

        setLocaleByLanguageChange(getPreferences().getString("langauge", ""));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a gesture hides the keyboard at most once, at its start.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when a text field has focus and the touch falls outside its on-screen
     * rectangle, and it clears that focus as a side effect.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();

            // Bounds are strict, so a touch exactly on an edge counts as outside. For example, a
            // field at (100, 200) sized 300 by 50 spans x 100 to 400 and y 200 to 250. A touch at
            // (150, 220) keeps focus, and one at (150, 260) clears it.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // Touch event occurred within View bounds
                return false;
            } else {
                // Touch occurred outside view
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A view not attached to a window has no token, and then nothing is hidden.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
