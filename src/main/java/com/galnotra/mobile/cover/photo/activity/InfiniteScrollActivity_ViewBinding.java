/*
 * Wires the views of the InfiniteScrollActivity layout into that activity's fields, and later
 * clears them again. The constructor looks up each view by resource id under a source view and
 * fails if any id is absent or has the wrong type. It also attaches a click handler to the search
 * field that forwards to the activity's etSearchClick method. unbind may run only once after
 * construction; it drops the activity reference, nulls each bound field and detaches the search
 * click handler.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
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
import com.pnikosis.materialishprogress.ProgressWheel;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.edittext.EditTextRegular;

public class InfiniteScrollActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private InfiniteScrollActivity target;

  /**
   * Kept so unbind can remove the click listener from the search view even though the activity's
   * etSearch field is nulled first.
   */
  private View boundEtSearchView;

  @UiThread
  public InfiniteScrollActivity_ViewBinding(InfiniteScrollActivity target) {
    // Uses the window's decor view as the root, so every id must resolve somewhere in the
    // activity's whole view tree; this only works after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfiniteScrollActivity_ViewBinding(final InfiniteScrollActivity target, View source) {
    this.target = target;

    View view;
    target.drawerListView = Utils.findRequiredViewAsType(source, R.id.drawerListView, "field 'drawerListView'", ListView.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    // The ivDrawer field is bound to the view with id ivBack, not to an id named after the field.
    target.ivDrawer = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivDrawer'", ImageView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.ivNotification = Utils.findRequiredViewAsType(source, R.id.ivNotification, "field 'ivNotification'", ImageView.class);
    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
    target.crMain = Utils.findRequiredViewAsType(source, R.id.crMain, "field 'crMain'", CoordinatorLayout.class);
    target.rvViewAllProductList = Utils.findRequiredViewAsType(source, R.id.rvViewAllProductList, "field 'rvViewAllProductList'", RecyclerView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.llProgress, "field 'llProgress'", LinearLayout.class);
    target.progress_wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progress_wheel'", ProgressWheel.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.llTopCategory = Utils.findRequiredViewAsType(source, R.id.llTopCategory, "field 'llTopCategory'", LinearLayout.class);
    target.rvTopCategory = Utils.findRequiredViewAsType(source, R.id.rvTopCategory, "field 'rvTopCategory'", RecyclerView.class);
    target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
    // Looked up untyped first so the same view can be cast into etSearch and also given the click
    // listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'etSearchClick'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditTextRegular.class);
    boundEtSearchView = view;
    // The DebouncingOnClickListener base class calls doClick and filters repeated clicks before
    // the activity's handler runs.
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
    InfiniteScrollActivity target = this.target;
    // A second call finds target already null and throws instead of touching the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerListView = null;
    target.drawer_layout = null;
    target.ivDrawer = null;
    target.llMain = null;
    target.ivNotification = null;
    target.svHome = null;
    target.crMain = null;
    target.rvViewAllProductList = null;
    target.llProgress = null;
    target.progress_wheel = null;
    target.swipeContainer = null;
    target.llTopCategory = null;
    target.rvTopCategory = null;
    target.mShimmerViewContainer = null;
    target.etSearch = null;

    // Detaching the listener stops the view from keeping the anonymous listener, and through it
    // the activity, reachable.
    boundEtSearchView.setOnClickListener(null);
    boundEtSearchView = null;
  }
}
