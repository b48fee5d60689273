/*
 * Connects fourteen CartActivity view fields and two click handlers to views under a root view,
 * and reverses this on unbind. The constructor looks up each view by id and checks its type, so a
 * missing or mistyped view fails binding at once. tvContinue and tvContinueShopping each serve as
 * both a field and a click source. Their views are also kept here so unbind can detach the
 * listeners. unbind nulls the fields, then the listeners, and a repeat call throws.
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

import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewBold;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewLight;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  /**
   * Holds the tvContinue view so unbind can detach its listener even after the activity field is
   * nulled.
   */
  private View view2131297116;

  /**
   * Holds the tvContinueShopping view for the same reason as the field above.
   */
  private View view2131297117;

  @UiThread
  public CartActivity_ViewBinding(CartActivity target) {
    // Searches from the window's decor view, which assumes setContentView has already run for this
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    View view;
    target.rvCart = Utils.findRequiredViewAsType(source, R.id.rvCart, "field 'rvCart'", RecyclerView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", TextViewBold.class);
    target.tvTotalItem = Utils.findRequiredViewAsType(source, R.id.tvTotalItem, "field 'tvTotalItem'", TextViewLight.class);
    target.tvEmptyDesc = Utils.findRequiredViewAsType(source, R.id.tvEmptyDesc, "field 'tvEmptyDesc'", TextViewLight.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextViewRegular.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextViewRegular.class);
    target.tvViewAmount = Utils.findRequiredViewAsType(source, R.id.tvViewAmount, "field 'tvViewAmount'", TextViewRegular.class);
    // One lookup feeds both the field and the handler; the message names both so a missing view
    // reports what depended on it.
    view = Utils.findRequiredView(source, R.id.tvContinue, "field 'tvContinue' and method 'tvContinueClick'");
    // castView checks that the found view is a TextViewRegular and throws, naming the field, if it
    // is not.
    target.tvContinue = Utils.castView(view, R.id.tvContinue, "field 'tvContinue'", TextViewRegular.class);
    view2131297116 = view;
    // The listener captures the final target and calls tvContinueClick with no arguments, so the
    // clicked view itself is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvContinueClick();
      }
    });
    target.llViewDetail = Utils.findRequiredViewAsType(source, R.id.llViewDetail, "field 'llViewDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvContinueShopping, "field 'tvContinueShopping' and method 'tvContinueShoppingClick'");
    target.tvContinueShopping = Utils.castView(view, R.id.tvContinueShopping, "field 'tvContinueShopping'", TextViewRegular.class);
    view2131297117 = view;
    // Same pattern as tvContinue: the shared view gets a listener that forwards to
    // tvContinueShoppingClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvContinueShoppingClick();
      }
    });
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.ivGo, "field 'ivGo'", ImageView.class);
    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the body keep using it after the field is cleared, so a
    // second unbind call fails fast.
    CartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCart = null;
    target.llMain = null;
    target.llEmpty = null;
    target.tvEmptyTitle = null;
    target.tvTotalItem = null;
    target.tvEmptyDesc = null;
    target.tvAmount = null;
    target.tvTotalAmount = null;
    target.tvViewAmount = null;
    target.tvContinue = null;
    target.llViewDetail = null;
    target.tvContinueShopping = null;
    target.ivGo = null;
    target.svHome = null;

    // Listeners are detached after the fields are nulled; the anonymous listeners hold the
    // activity, so skipping this would keep it reachable through the views.
    view2131297116.setOnClickListener(null);
    view2131297116 = null;
    view2131297117.setOnClickListener(null);
    view2131297117 = null;
  }
}
