/*
 * ButterKnife view binding for CategoryActivityWallDecor. The constructor finds svHome in the
 * given view and assigns it to the activity's field, failing if the view is absent. unbind clears
 * that field and the stored target, so calling unbind a second time throws IllegalStateException.
 */
package com.galnotra.mobile.cover.photo.products.WallDecor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CategoryActivityWallDecor_ViewBinding implements Unbinder {
  private CategoryActivityWallDecor target;

  @UiThread
  public CategoryActivityWallDecor_ViewBinding(CategoryActivityWallDecor target) {
    // Without an explicit view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivityWallDecor_ViewBinding(CategoryActivityWallDecor target, View source) {
    this.target = target;

    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivityWallDecor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
  }
}
