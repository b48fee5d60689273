/*
 * Binds the svHome and backImage fields of CoverStyleActivityMouse to views by id, searching the
 * window's decor view when no source view is given. unbind clears both fields again.
 */
package com.galnotra.mobile.cover.photo.products.MousePad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CoverStyleActivityMouse_ViewBinding implements Unbinder {
  private CoverStyleActivityMouse target;

  @UiThread
  public CoverStyleActivityMouse_ViewBinding(CoverStyleActivityMouse target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoverStyleActivityMouse_ViewBinding(CoverStyleActivityMouse target, View source) {
    this.target = target;

    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'backImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverStyleActivityMouse target = this.target;
    // A second unbind throws IllegalStateException, because the first call has already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
    target.backImage = null;
  }
}
