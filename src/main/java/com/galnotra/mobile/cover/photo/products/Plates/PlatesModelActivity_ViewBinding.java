/*
 * Binds PlatesModelActivity's svHome NestedScrollView by id from a given view, or by default from
 * the window's decor view, and unbind clears it. A missing view throws at bind time, and a second
 * unbind throws IllegalStateException.
 */
package com.galnotra.mobile.cover.photo.products.Plates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class PlatesModelActivity_ViewBinding implements Unbinder {
  private PlatesModelActivity target;

  @UiThread
  public PlatesModelActivity_ViewBinding(PlatesModelActivity target) {
    // Looks up views in the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatesModelActivity_ViewBinding(PlatesModelActivity target, View source) {
    this.target = target;

    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatesModelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
  }
}
