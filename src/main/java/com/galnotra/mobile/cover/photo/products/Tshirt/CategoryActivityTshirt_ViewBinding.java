/*
 * ButterKnife view binding for CategoryActivityTshirt: the constructor finds the required
 * NestedScrollView R.id.svHome in the given source view, or else the window's decor view, and
 * assigns it to svHome. unbind nulls that field and the target, and a second call throws
 * IllegalStateException.
 */
package com.galnotra.mobile.cover.photo.products.Tshirt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CategoryActivityTshirt_ViewBinding implements Unbinder {
  private CategoryActivityTshirt target;

  @UiThread
  public CategoryActivityTshirt_ViewBinding(CategoryActivityTshirt target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivityTshirt_ViewBinding(CategoryActivityTshirt target, View source) {
    this.target = target;

    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivityTshirt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
  }
}
