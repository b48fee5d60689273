/*
 * Binds the svHome field of CategoryActivityAward and later clears it. The one-argument
 * constructor uses the activity's decor view as the root, and the lookup fails when no matching
 * view exists.
 */
package com.galnotra.mobile.cover.photo.products.AwardMomentos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CategoryActivityAward_ViewBinding implements Unbinder {
  private CategoryActivityAward target;

  @UiThread
  public CategoryActivityAward_ViewBinding(CategoryActivityAward target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivityAward_ViewBinding(CategoryActivityAward target, View source) {
    this.target = target;

    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivityAward target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
  }
}
