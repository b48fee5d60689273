/*
 * Shows the mug child categories from the launching intent as a one-column list, under a toolbar
 * titled with the category name. onCreate stores the instance in a static field, binds views and
 * shows progress. It then passes a non-empty child list to displayCategoryMugs, which dismisses
 * the progress and attaches a MugAdapter. The screen also requests info pages when needed,
 * overlays the saved app color on a toolbar drawable, and hides the soft keyboard when a touch
 * lands outside the focused text field.
 */
package com.galnotra.mobile.cover.photo.products.Mugs;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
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

public class CategoryActivityMugs extends BaseActivity implements OnItemClickListner {
    @BindView(R.id.svHome)
    NestedScrollView svHome;
    /**
     * onItemClick dismisses this dialog, so it must not be null when an item click arrives.
     */
    public static AlertDialog alert;
    /**
     * Static so other classes can reach the live screen; onCreate sets it and onDestroy clears it.
     */
    public static CategoryActivityMugs referenceCategoryActivity;
    private SearchEditText search;
    private Customer customer = new Customer();
    private WebPagesAdapter webPageAdapter;
    private InfoPageAdapter infoPageAdapter;
    private String customerId;
    private RecyclerView recyclerView;
    private MugAdapter adapter;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so the reference is available as soon as the screen starts
        // building.
        referenceCategoryActivity = this;
        setContentView(R.layout.activity_category_mugs);
        // Must come after setContentView, because binding looks up svHome in the inflated layout.
        ButterKnife.bind(this);
        setToolbarTheme();
        setScreenLayoutDirection();
        // The progress is dismissed in displayCategoryMugs, or below when the intent carries no
        // non-empty child list or reading it fails.
        showProgress("");
        try {
            String category = getIntent().getStringExtra("category_name");
            settvTitle(category);

            // The unchecked cast expects an ArrayList of Childs2 under "child_list"; any other
            // type throws ClassCastException, and the catch then dismisses the progress.
            ArrayList<Childs2> childsArrayList = (ArrayList<Childs2>) getIntent().getSerializableExtra("child_list");
            if(childsArrayList!=null && childsArrayList.size()>0){
                for (int i=0;i<childsArrayList.size();i++){
                }
                displayCategoryMugs(childsArrayList);
            } else {
                dismissProgress();
            }
        } catch (Exception e) {
            dismissProgress();
        }
        hideSearchNotification();
        showBackButton();
        setBottomBar("account", svHome);
        infoPages();
        // Falls back to an empty string when no id is saved.
        customerId = getPreferences().getString("id", "");
        setToolBarTheme();
        setTheme();
        search = findViewById(R.id.query);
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
     * The progress is dismissed first, so it goes away even if building the list fails; any
     * exception in this method is caught and ignored.
     */
    public void displayCategoryMugs(ArrayList<Childs2> childsArrayList) {
        try{
            dismissProgress();
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            adapter = new MugAdapter(this, childsArrayList);

            // A span count of 1 lays the grid out as a single column. The spacing decoration gets
            // the same count and a 2dp gap, which dpToPx converts to pixels.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(2), true));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        }catch (Exception ex){
        }
    }


    public void setToolBarTheme() {
        try {
            // Overlays the saved APP_COLOR, or the fallback when none is saved, on the account_bg
            // drawable. A color string that cannot be parsed throws IllegalArgumentException,
            // which the catch ignores.
            getResources().getDrawable(R.drawable.account_bg).setColorFilter(new PorterDuffColorFilter(Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef")), PorterDuff.Mode.OVERLAY));
            if (!Constant.IS_REWARD_POINT_ACTIVE) {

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

                Color.parseColor(getPreferences().getString(Constant.APP_COLOR, "#2772ef"))
        };
        int[] Transparent = new int[]{
                Color.GRAY,
                Color.parseColor(getPreferences().getString(Constant.APP_TRANSPARENT, "#2772ef"))
        };
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Calls the info_pages endpoint only when the device is online and the shared INFO_PAGE_DATA
     * is still empty, so the request is not repeated once data is stored. When offline, a long
     * toast is shown instead.
     */
    public void infoPages() {
        if (Utils.isInternetConnected(this)) {
            if (Constant.INFO_PAGE_DATA.equals("")) {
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

    @Override
    protected void onDestroy() {
        // The check keeps a newer instance, which onCreate may already have stored, from being
        // cleared when an older instance is destroyed.
        if (referenceCategoryActivity == this) {
            referenceCategoryActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position, String value, int path) {
        // Dismisses the dialog, resets the site-language flag and the default language with
        // synchronous commits, then applies the saved language.
        alert.dismiss();
        getPreferences().edit().putBoolean("is_site_launguage_called", false).commit();
        getPreferences().edit().putString("default_lungage", "").commit();
        setLocaleByLanguageChange(getPreferences().getString("langauge", ""));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a drag that starts inside the field keeps the keyboard
        // open; the event always goes on to the normal dispatch afterward.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null && isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Acts only when the focused view is an EditText. It compares the touch point with the field's
     * bounds in the window and clears focus when the touch is outside. Example: a field at left 16
     * and top 100 that is 300 wide and 48 high spans x 16 to 316 and y 100 to 148. A touch at
     * (200, 120) keeps focus, and one at (200, 400) clears it. Edges count as outside because the
     * checks are strict.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] coordinates = new int[]{0, 0};
            v.getLocationInWindow(coordinates);
            int left = coordinates[0];
            int top = coordinates[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left
                    && event.getX() < right
                    && event.getY() > top
                    && event.getY() < bottom) {
                return false;
            } else {
                v.clearFocus();
                return true;
            }
        } else {
            return false;
        }
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
            inputManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
