/*
 * Binds CategoryActivityWatch's svHome scroll view by id when ButterKnife binds it, and nulls it
 * on unbind; the one-argument constructor searches the window's decor view.
 */
package com.galnotra.mobile.cover.photo.products.WristWatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CategoryActivityWatch_ViewBinding implements Unbinder {
  private CategoryActivityWatch target;

  @UiThread
  public CategoryActivityWatch_ViewBinding(CategoryActivityWatch target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivityWatch_ViewBinding(CategoryActivityWatch target, View source) {
    this.target = target;

    // Throws when R.id.svHome is missing or is not a NestedScrollView, and the message names the
    // field.
    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivityWatch target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
  }
}
