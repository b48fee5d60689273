/*
 * Binds the two ButterKnife-annotated fields of CoverStyleActivityTeddy. The constructor finds
 * svHome and backImage in the given view, or in the window's decor view by default, and fails if a
 * view is missing or of the wrong type. unbind nulls both fields.
 */
package com.galnotra.mobile.cover.photo.products.TeddyBear;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CoverStyleActivityTeddy_ViewBinding implements Unbinder {
  private CoverStyleActivityTeddy target;

  @UiThread
  public CoverStyleActivityTeddy_ViewBinding(CoverStyleActivityTeddy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoverStyleActivityTeddy_ViewBinding(CoverStyleActivityTeddy target, View source) {
    this.target = target;

    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'backImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverStyleActivityTeddy target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
    target.backImage = null;
  }
}
