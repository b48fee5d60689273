/*
 * Binds the activity's svHome field to the NestedScrollView with id svHome, found in the window's
 * decor view or in a given view. A missing view makes the lookup fail. unbind sets the field to
 * null, and a second unbind throws IllegalStateException.
 */
package com.galnotra.mobile.cover.photo.products.ShipperBottle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CategoryActivitySipperBottle_ViewBinding implements Unbinder {
  private CategoryActivitySipperBottle target;

  @UiThread
  public CategoryActivitySipperBottle_ViewBinding(CategoryActivitySipperBottle target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivitySipperBottle_ViewBinding(CategoryActivitySipperBottle target, View source) {
    this.target = target;

    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivitySipperBottle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
  }
}
