/*
 * ButterKnife binding that fills the two @BindView fields of CoverStyleActivityBags, svHome and
 * backImage, from the view tree and clears them on unbind.
 */
package com.galnotra.mobile.cover.photo.products.SchoolBags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CoverStyleActivityBags_ViewBinding implements Unbinder {
  private CoverStyleActivityBags target;

  @UiThread
  public CoverStyleActivityBags_ViewBinding(CoverStyleActivityBags target) {
    // Uses the window's decor view as the root to search, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoverStyleActivityBags_ViewBinding(CoverStyleActivityBags target, View source) {
    this.target = target;

    // Throws if no view has this ID or it has another type. The string names the field in that
    // error.
    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'backImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverStyleActivityBags target = this.target;
    // A second unbind call fails because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
    target.backImage = null;
  }
}
