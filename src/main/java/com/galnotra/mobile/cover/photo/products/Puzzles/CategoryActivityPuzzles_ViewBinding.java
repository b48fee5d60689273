/*
 * ButterKnife view binding for CategoryActivityPuzzles. The constructor finds svHome under the
 * given root, which is the window's decor view by default, and assigns it to the activity. unbind
 * clears the field and drops the target, so a second unbind throws.
 */
package com.galnotra.mobile.cover.photo.products.Puzzles;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CategoryActivityPuzzles_ViewBinding implements Unbinder {
  private CategoryActivityPuzzles target;

  @UiThread
  public CategoryActivityPuzzles_ViewBinding(CategoryActivityPuzzles target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivityPuzzles_ViewBinding(CategoryActivityPuzzles target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no svHome view, or if that view is not a
    // NestedScrollView.
    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivityPuzzles target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
  }
}
