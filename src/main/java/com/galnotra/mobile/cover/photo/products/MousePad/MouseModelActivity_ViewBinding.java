/*
 * Binds MouseModelActivity's svHome field to the view with id svHome, found under the window's
 * decor view or a given root view. findRequiredViewAsType throws if that view is missing or of
 * another type. unbind clears the field, and calling it a second time throws IllegalStateException
 * because the target has already been set to null.
 */
package com.galnotra.mobile.cover.photo.products.MousePad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class MouseModelActivity_ViewBinding implements Unbinder {
  private MouseModelActivity target;

  @UiThread
  public MouseModelActivity_ViewBinding(MouseModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MouseModelActivity_ViewBinding(MouseModelActivity target, View source) {
    this.target = target;

    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MouseModelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
  }
}
