/*
 * Sets and clears the two annotated views of CoverStyleActivityPlates. The constructors look up
 * each id in the given root, which is the window's decor view by default, and throw if a view is
 * missing or has the wrong type. unbind nulls both fields.
 */
package com.galnotra.mobile.cover.photo.products.Plates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CoverStyleActivityPlates_ViewBinding implements Unbinder {
  private CoverStyleActivityPlates target;

  @UiThread
  public CoverStyleActivityPlates_ViewBinding(CoverStyleActivityPlates target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoverStyleActivityPlates_ViewBinding(CoverStyleActivityPlates target, View source) {
    this.target = target;

    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'backImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverStyleActivityPlates target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
    target.backImage = null;
  }
}
