/*
 * Binds the svHome view of a CategoryActivityMugs instance for ButterKnife.bind, and releases it
 * on unbind. The one-argument constructor searches the activity's decor view. unbind sets the
 * field to null and may run only once.
 */
package com.galnotra.mobile.cover.photo.products.Mugs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CategoryActivityMugs_ViewBinding implements Unbinder {
  private CategoryActivityMugs target;

  @UiThread
  public CategoryActivityMugs_ViewBinding(CategoryActivityMugs target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivityMugs_ViewBinding(CategoryActivityMugs target, View source) {
    this.target = target;

    // Throws if no view has this ID or the view is not a NestedScrollView; the quoted field name
    // appears in that error.
    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivityMugs target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
  }
}
