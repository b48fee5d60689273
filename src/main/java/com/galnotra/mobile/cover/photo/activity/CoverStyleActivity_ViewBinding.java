/*
 * Binds the two @BindView fields of CoverStyleActivity to views under a root view and clears them
 * again on unbind; ButterKnife.bind(this) in the activity creates it.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CoverStyleActivity_ViewBinding implements Unbinder {
  private CoverStyleActivity target;

  @UiThread
  public CoverStyleActivity_ViewBinding(CoverStyleActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoverStyleActivity_ViewBinding(CoverStyleActivity target, View source) {
    this.target = target;

    // The quoted field text is only used in the exception raised when the id is absent or the view
    // is of another type.
    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'backImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverStyleActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
    target.backImage = null;
  }
}
