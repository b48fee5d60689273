/*
 * Binds the activity's svHome field to the view with id svHome, searched from the given root,
 * which defaults to the window's decor view. unbind clears the field and the target, and a second
 * call throws IllegalStateException.
 */
package com.galnotra.mobile.cover.photo.products.SchoolBags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CategoryActivityBags_ViewBinding implements Unbinder {
  private CategoryActivityBags target;

  @UiThread
  public CategoryActivityBags_ViewBinding(CategoryActivityBags target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivityBags_ViewBinding(CategoryActivityBags target, View source) {
    this.target = target;

    // Throws when the view is missing or is not a NestedScrollView.
    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivityBags target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
  }
}
