/*
 * Binds the check-all screen's single review list from a root view into the activity. unbind nulls
 * that field again, and a second unbind call throws.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CheckAllActivity_ViewBinding implements Unbinder {
  private CheckAllActivity target;

  @UiThread
  public CheckAllActivity_ViewBinding(CheckAllActivity target) {
    // The window's decor view is the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckAllActivity_ViewBinding(CheckAllActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView.
    target.rvAllReview = Utils.findRequiredViewAsType(source, R.id.rvAllReview, "field 'rvAllReview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAllReview = null;
  }
}
