/*
 * Binds the activity's svHome field to the NestedScrollView with id svHome and clears it on
 * unbind; the one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType fails when the view is absent.
 */
package com.galnotra.mobile.cover.photo.products.PhotoFrames;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class PhotoFrameModelActivity_ViewBinding implements Unbinder {
  private PhotoFrameModelActivity target;

  @UiThread
  public PhotoFrameModelActivity_ViewBinding(PhotoFrameModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoFrameModelActivity_ViewBinding(PhotoFrameModelActivity target, View source) {
    this.target = target;

    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoFrameModelActivity target = this.target;
    // The first unbind nulls target, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
  }
}
