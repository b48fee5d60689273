/*
 * Looks up the activity's scroll container under a root view, stores it in svHome, and clears it
 * again on unbind, which may run only once per binding.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class PhoneModelsActivity_ViewBinding implements Unbinder {
  private PhoneModelsActivity target;

  @UiThread
  public PhoneModelsActivity_ViewBinding(PhoneModelsActivity target) {
    // The window's decor view is the search root, so the content view must already be set or the
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneModelsActivity_ViewBinding(PhoneModelsActivity target, View source) {
    this.target = target;

    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneModelsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
  }
}
