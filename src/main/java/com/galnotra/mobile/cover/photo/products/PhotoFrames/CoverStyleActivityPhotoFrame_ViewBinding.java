/*
 * Binds svHome and backImage on CoverStyleActivityPhotoFrame from a root view and clears them
 * again on unbind.
 */
package com.galnotra.mobile.cover.photo.products.PhotoFrames;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CoverStyleActivityPhotoFrame_ViewBinding implements Unbinder {
  private CoverStyleActivityPhotoFrame target;

  @UiThread
  public CoverStyleActivityPhotoFrame_ViewBinding(CoverStyleActivityPhotoFrame target) {
    // With only the activity given, the window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoverStyleActivityPhotoFrame_ViewBinding(CoverStyleActivityPhotoFrame target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'backImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverStyleActivityPhotoFrame target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
    target.backImage = null;
  }
}
