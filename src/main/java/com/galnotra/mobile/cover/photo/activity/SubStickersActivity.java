/*
 * Displays the sub stickers of one sticker category in a four-column grid, taking the category
 * from the launching Intent. onCreate stores this instance in a static field so SubStickerAdapter
 * can finish the screen after a pick. It reads the caller's name from the "fromWhere" extra and,
 * only when there is an internet connection, loads the "StickerModel" extra into the grid.
 * onDestroy clears the static field again.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.GridSpacingItemDecoration;
import com.galnotra.mobile.cover.photo.model.StickerModel;
import com.galnotra.mobile.cover.photo.model.SubStickerModel;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Constant;
import com.galnotra.mobile.cover.photo.utils.Utils;

import java.util.ArrayList;

public class SubStickersActivity extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy, but only while it still points to this instance.
     */
    public static SubStickersActivity referenceSubStickerActivity;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    ArrayList<StickerModel> stickersList = new ArrayList<>();
    RecyclerView recyclerView;
    SubStickerAdapter adapter;
    /**
     * Overwritten in onCreate by the intent extra. getStringExtra returns null when the extra is
     * absent, so this default does not survive in that case.
     */
    String fromWhere = "EditActivity";

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_stickers);
        referenceSubStickerActivity = this;

        fromWhere = getIntent().getStringExtra("fromWhere");

        setToolbarTheme();
        setScreenLayoutDirection();
        showProgress("");
        dismissProgress();
        hideSearchNotification();
        showBackButton();
        infoPages();
        setToolBarTheme();
        setTheme();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();
        // Without a connection the grid is never built and only a toast is shown, since the
        // thumbnails are fetched from URLs.
        if (Utils.isInternetConnected(this)) {

            StickerModel model = (StickerModel) getIntent().getSerializableExtra("StickerModel");
            if (model != null) {
                settvTitle(model.getName());
                setStickers(model);
            }

        } else {
            Toast.makeText(getApplicationContext(), R.string.internet_not_working, Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Shows the sub stickers of the given sticker model in a grid
     *
     * @param response sticker model holding the sub stickers
     */
    public void setStickers(StickerModel response) {

        ArrayList<SubStickerModel> backgroundList;

        backgroundList = response.getSubStickers();

        // A null or empty sub sticker list leaves the RecyclerView without an adapter, so the grid
        // stays empty.
        if (backgroundList != null && backgroundList.size() > 0) {

            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            adapter = new SubStickerAdapter(this, backgroundList, fromWhere, response);
            // Four columns here and in the spacing decoration below, which also gets 4 as its
            // first argument.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, dpToPx(2), true));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        }

    }

    public void setToolBarTheme() {
        try {

            Drawable image = getResources().getDrawable(R.drawable.account_bg);
            // Tints with the saved app colour, falling back to #2772ef. Color.parseColor throws
            // IllegalArgumentException on a malformed value, and the catch absorbs it.
            image.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
            if (Constant.IS_REWARD_POINT_ACTIVE) {
            }
        } catch (Exception e) {
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        // A negative attribute id matches views where that state is absent, so the first row
        // covers unchecked and the second covers checked.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked},
        };
        int[] colors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))

        };
        int[] colors1 = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))
        };


    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    public void infoPages() {
        if (Utils.isInternetConnected(this)) {
            // The request is sent only while Constant.INFO_PAGE_DATA equals the empty string and
            // is skipped once it holds any content.
            if (Constant.INFO_PAGE_DATA.equals("")) {
                new PostApi(this, "info_pages", this, getlanuage()).callPostApi(new URLS().INFO_PAGES, "");
            }
        } else {
            Toast.makeText(SubStickersActivity.this, R.string.internet_not_working, Toast.LENGTH_LONG).show();

        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // This guard stops an older instance's destroy from clearing a newer instance that has
        // already replaced the reference.
        if (referenceSubStickerActivity == this) {
            referenceSubStickerActivity = null;
        }
        super.onDestroy();
    }
}
