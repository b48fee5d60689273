/*
 * Binds the activity's svHome and backImage fields to the views with those ids, searching the
 * activity's decor view or a given root view, and fails when either view is missing or of the
 * wrong type. unbind clears both fields and the stored activity.
 */
package com.galnotra.mobile.cover.photo.products.Cushions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CoverStyleActivityCushions_ViewBinding implements Unbinder {
  private CoverStyleActivityCushions target;

  @UiThread
  public CoverStyleActivityCushions_ViewBinding(CoverStyleActivityCushions target) {
    // Uses the window's decor view as the root, so the search covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoverStyleActivityCushions_ViewBinding(CoverStyleActivityCushions target, View source) {
    this.target = target;

    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'backImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverStyleActivityCushions target = this.target;
    // A second unbind call throws instead of silently doing nothing, because the first call has
    // already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
    target.backImage = null;
  }
}
