/*
 * ButterKnife binding for CategoryActivityPlates: the constructors look up svHome in the given
 * view, which defaults to the window's decor view, and store it on the activity. unbind clears
 * that field and the stored target.
 */
package com.galnotra.mobile.cover.photo.products.Plates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CategoryActivityPlates_ViewBinding implements Unbinder {
  private CategoryActivityPlates target;

  @UiThread
  public CategoryActivityPlates_ViewBinding(CategoryActivityPlates target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivityPlates_ViewBinding(CategoryActivityPlates target, View source) {
    this.target = target;

    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivityPlates target = this.target;
    // A second call to unbind throws because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
  }
}
