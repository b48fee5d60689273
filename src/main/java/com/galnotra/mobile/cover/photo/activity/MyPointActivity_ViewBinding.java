/*
 * Binds MyPointActivity's view fields to views in its layout by id, and clears them on unbind. The
 * constructor fills the points list, the points text, its container and the empty-state views.
 * unbind nulls all seven fields so the activity no longer holds those views, and throws if called
 * again.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewBold;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewLight;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;

public class MyPointActivity_ViewBinding implements Unbinder {
  private MyPointActivity target;

  @UiThread
  public MyPointActivity_ViewBinding(MyPointActivity target) {
    // The lookup root is the window's decor view, which holds the layout set on the activity, so
    // that layout must be in place before this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPointActivity_ViewBinding(MyPointActivity target, View source) {
    this.target = target;

    // Binding stops at the first id that is missing or has the wrong view type, since the lookup
    // throws at that point.
    target.rvMyPoints = Utils.findRequiredViewAsType(source, R.id.rvMyPoints, "field 'rvMyPoints'", RecyclerView.class);
    target.tvMyPoint = Utils.findRequiredViewAsType(source, R.id.tvMyPoint, "field 'tvMyPoint'", TextViewRegular.class);
    target.llMyPoint = Utils.findRequiredViewAsType(source, R.id.llMyPoint, "field 'llMyPoint'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", TextViewBold.class);
    target.tvContinueShopping = Utils.findRequiredViewAsType(source, R.id.tvContinueShopping, "field 'tvContinueShopping'", TextViewRegular.class);
    target.tvEmptyDesc = Utils.findRequiredViewAsType(source, R.id.tvEmptyDesc, "field 'tvEmptyDesc'", TextViewLight.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPointActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so any later unbind call finds null and throws instead
    // of clearing twice.
    this.target = null;

    // Clears the same seven fields the constructor set, in the same order.
    target.rvMyPoints = null;
    target.tvMyPoint = null;
    target.llMyPoint = null;
    target.llEmpty = null;
    target.tvEmptyTitle = null;
    target.tvContinueShopping = null;
    target.tvEmptyDesc = null;
  }
}
