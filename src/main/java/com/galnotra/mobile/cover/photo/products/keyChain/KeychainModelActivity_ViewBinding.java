/*
 * Binds svHome on a KeychainModelActivity to the R.id.svHome view inside the given root, which
 * defaults to the window's decor view, and throws if that view is missing or of another type.
 * unbind nulls the field and drops the target, so a second call throws IllegalStateException.
 */
package com.galnotra.mobile.cover.photo.products.keyChain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class KeychainModelActivity_ViewBinding implements Unbinder {
  private KeychainModelActivity target;

  @UiThread
  public KeychainModelActivity_ViewBinding(KeychainModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeychainModelActivity_ViewBinding(KeychainModelActivity target, View source) {
    this.target = target;

    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeychainModelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
  }
}
