/*
 * Connects WallDecorModelActivity's svHome field to its view and clears it again. The one-argument
 * constructor searches the window's decor view. unbind nulls both the stored target and the field.
 */
package com.galnotra.mobile.cover.photo.products.WallDecor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class WallDecorModelActivity_ViewBinding implements Unbinder {
  private WallDecorModelActivity target;

  @UiThread
  public WallDecorModelActivity_ViewBinding(WallDecorModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WallDecorModelActivity_ViewBinding(WallDecorModelActivity target, View source) {
    this.target = target;

    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallDecorModelActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
  }
}
