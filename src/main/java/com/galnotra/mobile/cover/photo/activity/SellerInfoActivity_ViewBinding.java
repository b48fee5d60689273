/*
 * Binds the seller-info screen's views to fields on a SellerInfoActivity, connects two of those
 * views to its click handlers, and undoes both steps on unbind. The one-argument constructor
 * searches the activity window's decor view. The two-argument constructor does the work and fails
 * through Utils if any required id is missing or has the wrong type. The binding keeps the target
 * and the two clickable views, so unbind may be called only once: a second call throws, and after
 * the first the activity's view fields are null.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewBold;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewLight;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewMedium;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

public class SellerInfoActivity_ViewBinding implements Unbinder {
  private SellerInfoActivity target;

  /**
   * Kept so unbind can detach the click listener; the activity's own field is cleared separately.
   */
  private View tvContactSellerView;

  private View tvViewAllReviewView;

  @UiThread
  public SellerInfoActivity_ViewBinding(SellerInfoActivity target) {
    // Uses the activity window's decor view as the search root, so the activity's content view
    // must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerInfoActivity_ViewBinding(final SellerInfoActivity target, View source) {
    this.target = target;

    View view;
    target.rvCategoryGrid = Utils.findRequiredViewAsType(source, R.id.rvCategoryGrid, "field 'rvCategoryGrid'", RecyclerView.class);
    target.rvReview = Utils.findRequiredViewAsType(source, R.id.rvReview, "field 'rvReview'", RecyclerView.class);
    target.ivBannerImage = Utils.findRequiredViewAsType(source, R.id.ivBannerImage, "field 'ivBannerImage'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.civProfileImage = Utils.findRequiredViewAsType(source, R.id.civProfileImage, "field 'civProfileImage'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextViewBold.class);
    target.tvRating = Utils.findRequiredViewAsType(source, R.id.tvRating, "field 'tvRating'", TextViewMedium.class);
    target.tvStoreDescription = Utils.findRequiredViewAsType(source, R.id.tvStoreDescription, "field 'tvStoreDescription'", TextViewLight.class);
    target.tvSellerAddress = Utils.findRequiredViewAsType(source, R.id.tvSellerAddress, "field 'tvSellerAddress'", TextViewLight.class);
    target.llReview = Utils.findRequiredViewAsType(source, R.id.llReview, "field 'llReview'", LinearLayout.class);
    // Looked up untyped first so the same view can be cast into the field and also given the
    // listener; the description string names both the field and the handler in any missing-view
    // error.
    view = Utils.findRequiredView(source, R.id.tvContactSeller, "field 'tvContactSeller' and method 'tvContactSellerClick'");
    target.tvContactSeller = Utils.castView(view, R.id.tvContactSeller, "field 'tvContactSeller'", TextViewLight.class);
    tvContactSellerView = view;
    // The debouncing listener forwards accepted clicks to tvContactSellerClick; the library
    // filters rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvContactSellerClick();
      }
    });
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    target.nsvSellerData = Utils.findRequiredViewAsType(source, R.id.nsvSellerData, "field 'nsvSellerData'", NestedScrollView.class);
    // The view-all-reviews text is connected to tvNewUserClick, as the description string records.
    view = Utils.findRequiredView(source, R.id.tvViewAllReview, "field 'tvViewAllReview' and method 'tvNewUserClick'");
    target.tvViewAllReview = Utils.castView(view, R.id.tvViewAllReview, "field 'tvViewAllReview'", TextViewRegular.class);
    tvViewAllReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNewUserClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerInfoActivity target = this.target;
    // This guard makes unbind single-use: target is set to null right after, so any second call
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategoryGrid = null;
    target.rvReview = null;
    target.ivBannerImage = null;
    target.toolbar = null;
    target.civProfileImage = null;
    target.tvName = null;
    target.tvRating = null;
    target.tvStoreDescription = null;
    target.tvSellerAddress = null;
    target.llReview = null;
    target.tvContactSeller = null;
    target.collapsing_toolbar = null;
    target.nsvSellerData = null;
    target.tvViewAllReview = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // classes that capture the activity.
    tvContactSellerView.setOnClickListener(null);
    tvContactSellerView = null;
    tvViewAllReviewView.setOnClickListener(null);
    tvViewAllReviewView = null;
  }
}
