/*
 * Binds the activity's svHome and backImage fields to views found by id, either in a given view or
 * in the activity's decor view, and sets them back to null on unbind.
 */
package com.galnotra.mobile.cover.photo.products.Mugs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CoverStyleActivityMug_ViewBinding implements Unbinder {
  private CoverStyleActivityMug target;

  @UiThread
  public CoverStyleActivityMug_ViewBinding(CoverStyleActivityMug target) {
    // Uses the window's decor view as the root, so the ids resolve anywhere in the activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoverStyleActivityMug_ViewBinding(CoverStyleActivityMug target, View source) {
    this.target = target;

    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'backImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverStyleActivityMug target = this.target;
    // unbind works only once: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
    target.backImage = null;
  }
}
