/*
 * Connects the activity's svHome and backImage fields to their views by ID and clears them on
 * unbind. The single-argument constructor searches from the window's decor view.
 */
package com.galnotra.mobile.cover.photo.products.WallDecor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CoverStyleActivityWallDecor_ViewBinding implements Unbinder {
  private CoverStyleActivityWallDecor target;

  @UiThread
  public CoverStyleActivityWallDecor_ViewBinding(CoverStyleActivityWallDecor target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoverStyleActivityWallDecor_ViewBinding(CoverStyleActivityWallDecor target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent from the layout or the view is of another
    // type.
    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'backImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverStyleActivityWallDecor target = this.target;
    // Clearing the target first makes a second unbind fail with IllegalStateException instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
    target.backImage = null;
  }
}
