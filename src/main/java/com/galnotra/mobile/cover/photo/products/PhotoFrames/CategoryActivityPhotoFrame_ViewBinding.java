/*
 * Binds the svHome NestedScrollView of a CategoryActivityPhotoFrame through ButterKnife and
 * releases it on unbind. The one-argument constructor searches the window's decor view. unbind
 * nulls the target before clearing the field, so calling it twice throws IllegalStateException.
 */
package com.galnotra.mobile.cover.photo.products.PhotoFrames;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CategoryActivityPhotoFrame_ViewBinding implements Unbinder {
  private CategoryActivityPhotoFrame target;

  @UiThread
  public CategoryActivityPhotoFrame_ViewBinding(CategoryActivityPhotoFrame target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivityPhotoFrame_ViewBinding(CategoryActivityPhotoFrame target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time when the hierarchy has no view with R.id.svHome.
    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivityPhotoFrame target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
  }
}
