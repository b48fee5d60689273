/*
 * Looks up the category screen's views under a root view, stores them in the activity's fields,
 * and routes taps on five views to the activity's click handlers. The constructor does all the
 * lookups and wiring. unbind reverses it: it nulls the activity's fields and detaches every
 * listener the constructor attached. The private view fields exist so unbind can reach the
 * clickable views again, since the sort, done, cancel and filter views are never stored on the
 * activity. Construct once per inflated layout and call unbind at most once afterwards.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewBold;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewLight;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;

public class CategoryListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CategoryListActivity target;

  /**
   * Each of these clickable views is kept only so unbind can remove its listener. They stay
   * non-null from construction until unbind.
   */
  private View view7f0a00b3;

  private View view7f0a00c9;

  private View view7f0a00d0;

  private View view7f0a00ca;

  private View view7f0a03cc;

  @UiThread
  public CategoryListActivity_ViewBinding(CategoryListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryListActivity_ViewBinding(final CategoryListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.rvCategoryList = Utils.findRequiredViewAsType(source, R.id.rvCategoryList, "field 'rvCategoryList'", RecyclerView.class);
    target.rvCategoryGrid = Utils.findRequiredViewAsType(source, R.id.rvCategoryGrid, "field 'rvCategoryGrid'", RecyclerView.class);
    target.llCategory = Utils.findRequiredViewAsType(source, R.id.llCategory, "field 'llCategory'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", TextViewBold.class);
    target.tvEmptyDesc = Utils.findRequiredViewAsType(source, R.id.tvEmptyDesc, "field 'tvEmptyDesc'", TextViewLight.class);
    target.progress_wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progress_wheel'", ProgressWheel.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.llProgress, "field 'llProgress'", LinearLayout.class);
    target.tvContinueShopping = Utils.findRequiredViewAsType(source, R.id.tvContinueShopping, "field 'tvContinueShopping'", TextViewRegular.class);
    target.rvSort = Utils.findRequiredViewAsType(source, R.id.rvSort, "field 'rvSort'", RecyclerView.class);
    // Fetched as a plain View first, so one reference can be cast into the activity field and also
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.ivListOrGrid, "field 'ivListOrGrid' and method 'ivListOrGridClick'");
    target.ivListOrGrid = Utils.castView(view, R.id.ivListOrGrid, "field 'ivListOrGrid'", ImageView.class);
    view7f0a03cc = view;
    // The debouncing listener ignores further taps until the main thread has processed the current
    // one, so a quick double tap runs the handler once. The anonymous class captures the final
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivListOrGridClick();
      }
    });
    target.bottom_sheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottom_sheet'", NestedScrollView.class);
    target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
    // Sort, done, cancel and filter are bound only to methods, so the private field is the sole
    // reference to each of these views.
    view = Utils.findRequiredView(source, R.id.tvSort, "method 'tvSortClick'");
    view7f0a00d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSortClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDone, "method 'tvDoneClick'");
    view7f0a00c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvDoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'tvCancelClick'");
    view7f0a00ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llFilter, "method 'llFilterClick'");
    view7f0a00b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llFilterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryListActivity target = this.target;
    // Guards against a second unbind: target is cleared right after this check, so a repeat call
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, and any later use of a
    // field fails immediately instead of touching a detached view.
    target.rvCategoryList = null;
    target.rvCategoryGrid = null;
    target.llCategory = null;
    target.llEmpty = null;
    target.tvEmptyTitle = null;
    target.tvEmptyDesc = null;
    target.progress_wheel = null;
    target.llProgress = null;
    target.tvContinueShopping = null;
    target.rvSort = null;
    target.ivListOrGrid = null;
    target.bottom_sheet = null;
    target.mShimmerViewContainer = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity.
    view7f0a03cc.setOnClickListener(null);
    view7f0a03cc = null;
    view7f0a00d0.setOnClickListener(null);
    view7f0a00d0 = null;
    view7f0a00c9.setOnClickListener(null);
    view7f0a00c9 = null;
    view7f0a00ca.setOnClickListener(null);
    view7f0a00ca = null;
    view7f0a00b3.setOnClickListener(null);
    view7f0a00b3 = null;
  }
}
