/*
 * Wires a HomeActivity to its layout. The constructor looks up each required view by id under a
 * root view, casts it to the field's type and stores it on the activity. It also gives the search
 * box a debounced click listener that calls etSearchClick. unbind reverses this by nulling every
 * field it set and removing that listener, and it may run only once per binding. The one-argument
 * constructor uses the window's decor view as the root, so the activity's content view must
 * already be set when it is built.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.edittext.EditTextRegular;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewBold;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
     * is detected.
     */
    private HomeActivity target;

    /**
     * Kept separately so unbind can still detach the click listener after the activity's etSearch
     * field has been cleared.
     */
    private View etSearchView;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // Searches the whole window, so every id bound below must be present somewhere in the
        // activity's current layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the stated class. The
        // quoted text names the field in that error message.
        target.drawerListView = Utils.findRequiredViewAsType(source, R.id.drawerListView, "field 'drawerListView'", ListView.class);
        target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
        target.rvTopCategory = Utils.findRequiredViewAsType(source, R.id.rvTopCategory, "field 'rvTopCategory'", RecyclerView.class);
        target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
        target.rvVerticalBanner = Utils.findRequiredViewAsType(source, R.id.rvVerticalBanner, "field 'rvVerticalBanner'", RecyclerView.class);
        target.rvSixReason = Utils.findRequiredViewAsType(source, R.id.rvSixReason, "field 'rvSixReason'", RecyclerView.class);
        target.rvRecentOffer = Utils.findRequiredViewAsType(source, R.id.rvRecentOffer, "field 'rvRecentOffer'", RecyclerView.class);
        target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vpBanner, "field 'vpBanner'", ViewPager.class);
        target.layoutDots = Utils.findRequiredViewAsType(source, R.id.layoutDots, "field 'layoutDots'", LinearLayout.class);
        // The drawer icon field is bound to the R.id.ivBack view, not to an id matching the
        // field's name.
        target.ivDrawer = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivDrawer'", ImageView.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
        target.llTopCategory = Utils.findRequiredViewAsType(source, R.id.llTopCategory, "field 'llTopCategory'", LinearLayout.class);
        target.llBanner = Utils.findRequiredViewAsType(source, R.id.llBanner, "field 'llBanner'", LinearLayout.class);
        target.llCategory = Utils.findRequiredViewAsType(source, R.id.llCategory, "field 'llCategory'", LinearLayout.class);
        target.llVerticalBanner = Utils.findRequiredViewAsType(source, R.id.llVerticalBanner, "field 'llVerticalBanner'", LinearLayout.class);
        target.llMainContent = Utils.findRequiredViewAsType(source, R.id.llMainContent, "field 'llMainContent'", LinearLayout.class);
        target.llSixReason = Utils.findRequiredViewAsType(source, R.id.llSixReason, "field 'llSixReason'", LinearLayout.class);
        target.llRecentView = Utils.findRequiredViewAsType(source, R.id.llRecentView, "field 'llRecentView'", LinearLayout.class);
        target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
        target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
        target.ablHome = Utils.findRequiredViewAsType(source, R.id.ablHome, "field 'ablHome'", AppBarLayout.class);
        target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
        target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.llBottomBar, "field 'llBottomBar'", LinearLayout.class);
        target.tvSixResonTitle = Utils.findRequiredViewAsType(source, R.id.tvSixResonTitle, "field 'tvSixResonTitle'", TextViewBold.class);
        target.llMenus = Utils.findRequiredViewAsType(source, R.id.llMenus, "field 'llMenus'", LinearLayout.class);
        // The search view is looked up once and used twice: it is cast into the field and given
        // the click listener. That is why the message names both the field and the method.
        view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'etSearchClick'");
        target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditTextRegular.class);
        etSearchView = view;
        // A debounced listener drops a click that arrives while an earlier one is still pending,
        // so a quick double tap runs etSearchClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.etSearchClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before this.target is cleared, so the activity's fields below can
        // still be reached.
        HomeActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawerListView = null;
        target.drawer_layout = null;
        target.rvTopCategory = null;
        target.rvCategory = null;
        target.rvVerticalBanner = null;
        target.rvSixReason = null;
        target.rvRecentOffer = null;
        target.vpBanner = null;
        target.layoutDots = null;
        target.ivDrawer = null;
        target.llMain = null;
        target.llTopCategory = null;
        target.llBanner = null;
        target.llCategory = null;
        target.llVerticalBanner = null;
        target.llMainContent = null;
        target.llSixReason = null;
        target.llRecentView = null;
        target.swipeContainer = null;
        target.mShimmerViewContainer = null;
        target.ablHome = null;
        target.svHome = null;
        target.llBottomBar = null;
        target.tvSixResonTitle = null;
        target.llMenus = null;
        target.etSearch = null;

        // Removing the listener drops the anonymous class's hold on the activity, so the view no
        // longer keeps it reachable.
        etSearchView.setOnClickListener(null);
        etSearchView = null;
    }
}
