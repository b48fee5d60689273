/*
 * Links TeddyModelActivity's svHome field to the view with id svHome and clears it again on
 * unbind. The two constructors differ only in the root view searched, and unbind may run once.
 */
package com.galnotra.mobile.cover.photo.products.TeddyBear;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class TeddyModelActivity_ViewBinding implements Unbinder {
  private TeddyModelActivity target;

  @UiThread
  public TeddyModelActivity_ViewBinding(TeddyModelActivity target) {
    // With no source given, the window's decor view is the root searched for the view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeddyModelActivity_ViewBinding(TeddyModelActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes ButterKnife throw here instead of leaving the
    // field null.
    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeddyModelActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
  }
}
