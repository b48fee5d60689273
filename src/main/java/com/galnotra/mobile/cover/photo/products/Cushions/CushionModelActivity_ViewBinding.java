/*
 * Binds the cushion model activity's required NestedScrollView field svHome to its layout view and
 * clears it on unbind, following Butter Knife's Unbinder contract.
 */
package com.galnotra.mobile.cover.photo.products.Cushions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CushionModelActivity_ViewBinding implements Unbinder {
  private CushionModelActivity target;

  @UiThread
  public CushionModelActivity_ViewBinding(CushionModelActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CushionModelActivity_ViewBinding(CushionModelActivity target, View source) {
    this.target = target;

    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CushionModelActivity target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
  }
}
