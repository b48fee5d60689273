/*
 * Binds TshirtModelActivity's svHome scroll view from the layout. The single-argument constructor
 * uses the window's decor view as the source, and unbind clears the field.
 */
package com.galnotra.mobile.cover.photo.products.Tshirt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class TshirtModelActivity_ViewBinding implements Unbinder {
  private TshirtModelActivity target;

  @UiThread
  public TshirtModelActivity_ViewBinding(TshirtModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TshirtModelActivity_ViewBinding(TshirtModelActivity target, View source) {
    this.target = target;

    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TshirtModelActivity target = this.target;
    // unbind works once; a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
  }
}
