/*
 * Shows a category's child entries, taken from the "child_list" intent extra, in a two-column
 * grid, with the title from "category_name". Typing in the search box filters the adapter.
 * onCreate also sets up the toolbar, the bottom bar and the info-page request, and reads the saved
 * customer id. onItemClick dismisses the shared static dialog, clears the local cart, recent
 * items, wishlist and search tables, resets the language preferences and then applies the saved
 * language.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.GridSpacingItemDecoration;
import com.galnotra.mobile.cover.photo.helper.DatabaseHelper;
import com.galnotra.mobile.cover.photo.interfaces.OnItemClickListner;
import com.galnotra.mobile.cover.photo.model.Childs1;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Constant;
import com.galnotra.mobile.cover.photo.utils.Utils;

import java.util.ArrayList;

public class SubCategoryActivity extends BaseActivity implements OnItemClickListner {


    private RecyclerView recyclerView;
    private SubCategoryAdapter adapter;
    private SearchEditText search;

    private String customerId;

    /**
     * onItemClick calls dismiss on this without a null check, so it has to be assigned before an
     * item click reaches this activity.
     */
    public static AlertDialog alert;
    /**
     * Filled by ButterKnife.bind in onCreate and passed to setBottomBar.
     */
    @BindView(R.id.svHome)
    NestedScrollView svHome;

    @Override
    @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.sub_category_activity);
        // Has to come after setContentView, because binding looks up svHome in the inflated
        // layout.
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        showProgress("");
        dismissProgress();


        // Any exception here leaves the grid unbuilt and is swallowed without a message. The cast
        // is unchecked, so a list holding other element types only fails later, when an element is
        // used.
        try {
            settvTitle(getIntent().getStringExtra("category_name"));
            ArrayList<Childs1> childs = (ArrayList<Childs1>) getIntent().getSerializableExtra("child_list");
            // With a null or empty list no adapter is created. The null check in onTextChanged
            // keeps typing from failing in that case.
            if (childs != null && childs.size() > 0) {
                displayCategoryPhoneCases(childs);
            }
        } catch (Exception ex) {

        }


        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);
        infoPages();

        // Empty string when no "id" preference is saved.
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
                // Filter.filter runs the filtering off the main thread and publishes the result
                // back on it, so each keystroke starts a new asynchronous pass.
                if (adapter != null)
                    adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Hands the list to SubCategoryAdapter as-is and sets up a two-column grid. Any failure during
     * setup is swallowed and leaves no grid.
     */
    public void displayCategoryPhoneCases(ArrayList<Childs1> catDataList) {
        try {
        dismissProgress();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new SubCategoryAdapter(this, catDataList);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        // The spacing decoration's span of 2 matches the GridLayoutManager span. Both need to
        // change together.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(2), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }catch (Exception ex){

        }}

    /**
     * Same tinting as in StickersActivity: an OVERLAY filter with the saved app colour, falling
     * back to "#2772ef". A parse error is swallowed.
     */
    public void setToolBarTheme() {
        try {
            Drawable background = getResources().getDrawable(R.drawable.account_bg);
            ColorFilter filter = new PorterDuffColorFilter(
                    Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY);
            background.setColorFilter(filter);
            if (Constant.IS_REWARD_POINT_ACTIVE) {
            } else {
            }

        } catch (Exception ex) {

        }

    }

    /**
     * parseColor is not inside a try, so an unparsable stored colour throws out of onCreate.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {

        int[][] states = new int[][]{new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked} // checked
        };
        int[] colors = new int[]{Color.GRAY, Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))};

        int[] transColors = new int[]{Color.GRAY, Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))};
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Skips the request once Constant.INFO_PAGE_DATA holds data. When offline it shows a long
     * toast instead.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(SubCategoryActivity.this)) {

            if (Constant.INFO_PAGE_DATA.equals("")) {
                PostApi mPostApi = new PostApi(SubCategoryActivity.this, "info_pages", this, getlanuage());
                mPostApi.callPostApi(new URLS().INFO_PAGES, "");
            }


        } else {
            Toast.makeText(SubCategoryActivity.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();


    }

    @Override
    public void onItemClick(int position, String s,int flag) {
        alert.dismiss();
        // Clears the cart, recent items, wishlist and search tables before the language is reset
        // and reapplied.
        cleardatabasedata();
        // commit() writes synchronously, so both values are stored before
        // setLocaleByLanguageChange runs.
        getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
        getPreferences().edit().putString("default_lungage", "").commit();
        // Reads the key "langauge" exactly as spelled; an unset key yields "".
        setLocaleByLanguageChange(getPreferences().getString("langauge", ""));
    }

    /**
     * Opens a new DatabaseHelper for each call and runs the four clear methods in order.
     */
    private void cleardatabasedata() {
        DatabaseHelper databaseHelper1 = new DatabaseHelper(SubCategoryActivity.this);
        databaseHelper1.clearCart();
        databaseHelper1.clearRecentItem();
        databaseHelper1.clearWhishlist();
        databaseHelper1.clearSearch();
    }

}
