/*
 * Butter Knife binding for CategoryActivitySocket: the constructor finds svHome in the given view,
 * by default the window's decor view, and assigns it to the activity; unbind clears that field and
 * the target.
 */
package com.galnotra.mobile.cover.photo.products.PopSocket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CategoryActivitySocket_ViewBinding implements Unbinder {
  private CategoryActivitySocket target;

  @UiThread
  public CategoryActivitySocket_ViewBinding(CategoryActivitySocket target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivitySocket_ViewBinding(CategoryActivitySocket target, View source) {
    this.target = target;

    // Throws if svHome is missing from the layout or is not a NestedScrollView.
    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivitySocket target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
  }
}
