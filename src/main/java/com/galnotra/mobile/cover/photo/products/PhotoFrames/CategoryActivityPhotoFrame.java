/*
 * Screen that lists the photo-frame children of a category passed in its intent, shown through
 * FrameAdapter in a one-column grid. onCreate sets the title from category_name and shows a
 * progress indicator. It then hands a non-empty child_list to displayCategoryPhotoFrames, which
 * dismisses the progress and sets up the RecyclerView. The activity keeps itself in the static
 * referenceCategoryActivity until destroyed. It requests info pages when none are cached and the
 * device is online, and hides the soft keyboard when a touch lands outside the focused EditText.
 */
package com.galnotra.mobile.cover.photo.products.PhotoFrames;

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

public class CategoryActivityPhotoFrame extends BaseActivity implements OnItemClickListner {
    private RecyclerView recyclerView;
    private FrameAdapter adapter;

    private boolean isApiCalled = false;

    private SearchEditText search;
    /**
     * Set in onCreate, and cleared in onDestroy only while it still points at this instance, so a
     * newer instance is not cleared when an older one is destroyed.
     */
    public static CategoryActivityPhotoFrame referenceCategoryActivity;

    private String customerId;
    private Customer customer = new Customer();

    private InfoPageAdapter infoPageAdapter;
    private WebPagesAdapter webPageAdapter;
    /**
     * onItemClick calls dismiss on this without a null check, so it must hold a dialog before any
     * item click arrives.
     */
    public static AlertDialog alert;
    @BindView(R.id.svHome)
    NestedScrollView svHome;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        referenceCategoryActivity = CategoryActivityPhotoFrame.this;
        setContentView(R.layout.activity_category_photo_frames);
        // Must run after setContentView, so that svHome can be found in the inflated layout.
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        // The progress is dismissed in displayCategoryPhotoFrames, or directly when child_list is
        // null, empty or unreadable.
        showProgress("");
        try {
            settvTitle(getIntent().getStringExtra("category_name"));
            // child_list must be a serializable ArrayList of Childs2. A failure here is caught, and
            // no list is shown.
            ArrayList<Childs2> arrayList = (ArrayList<Childs2>) getIntent().getSerializableExtra("child_list");
            if (arrayList != null && arrayList.size() > 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                }
                displayCategoryPhotoFrames(arrayList);
            } else {
                dismissProgress();
            }
        } catch (Exception e) {
            dismissProgress();
        }
        hideSearchNotification();
        showBackButton();
        // svHome is non-null here only because ButterKnife.bind ran earlier in onCreate.
        setBottomBar("account", svHome);
        infoPages();
        // Falls back to an empty string when no customer id is stored.
        customerId = getPreferences().getString("id", "");
        setToolBarTheme();
        setTheme();
        search = findViewById(R.id.query);
        search.clearFocus();
        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Dismisses the progress first, then sets up FrameAdapter over the given list in a one-column
     * GridLayoutManager with 2dp spacing. Any exception is swallowed, which leaves the list unset.
     */
    public void displayCategoryPhotoFrames(ArrayList<Childs2> arrayList) {
        try {
            dismissProgress();
           recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
           adapter=new FrameAdapter(CategoryActivityPhotoFrame.this, arrayList);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(CategoryActivityPhotoFrame.this, 1);
           recyclerView.setLayoutManager(mLayoutManager);
           recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(2), true));
           recyclerView.setItemAnimator(new DefaultItemAnimator());
           recyclerView.setAdapter(adapter);
        } catch (Exception e) {
        }

    }

    /**
     * Tints the account_bg drawable with the stored app color in OVERLAY mode, defaulting to
     * #2772ef. A malformed stored color makes parseColor throw, which is caught, so the drawable
     * keeps its previous filter.
     */
    public void setToolBarTheme() {
        try {
            Drawable unwrappedDrawable = getResources().getDrawable(R.drawable.account_bg);
            unwrappedDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
            if (Constant.IS_REWARD_POINT_ACTIVE) {
            }
        } catch (Exception e) {
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setTheme() {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };
        int[] colors = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")),
        };
        int[] colors2 = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef")),
        };

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Calls the info_pages API only when online and Constant.INFO_PAGE_DATA is still empty, so
     * data already held is not fetched again. Offline, a long toast is shown instead. This
     * activity is passed to PostApi along with the "info_pages" tag.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(CategoryActivityPhotoFrame.this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
                new PostApi(CategoryActivityPhotoFrame.this, "info_pages", CategoryActivityPhotoFrame.this, getlanuage()).callPostApi(new URLS().INFO_PAGES, "");
            }
        } else {
            Toast.makeText(CategoryActivityPhotoFrame.this, getResources().getString(R.string.internet_not_working), Toast.LENGTH_LONG).show();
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

    /**
     * Dismisses the shared alert, resets the site-language flag and the stored default language,
     * then applies the language stored under "langauge". commit() writes synchronously, so both
     * values are saved before setLocaleByLanguageChange runs.
     */
    @Override
    public void onItemClick(int postion, String strType, int id) {
        alert.dismiss();
        getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
        getPreferences().edit().putString("default_lungage", "").commit();
        setLocaleByLanguageChange(getPreferences().getString("langauge", ""));
    }

    /**
     * On ACTION_DOWN, the keyboard is hidden when the focused EditText was touched outside its
     * bounds. The event is always passed on to super, so the touch is still handled normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with the view's rectangle taken from getLocationInWindow, using
     * exclusive bounds. For example, an EditText at (10,20) sized 100x40 keeps the keyboard for a
     * touch at (50,30) but not for one at (10,30). It clears focus whenever it returns true.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent ev) {
        if (v != null && v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top
                    && ev.getY() < bottom) {
                // keyboard should be displayed
                return false;
            } else {
                // hide keyboard
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * A null token is ignored. HIDE_NOT_ALWAYS hides the keyboard only if the user did not open it
     * explicitly.
     */
    private void hideKeyboard(IBinder windowToken) {
        if (windowToken != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
