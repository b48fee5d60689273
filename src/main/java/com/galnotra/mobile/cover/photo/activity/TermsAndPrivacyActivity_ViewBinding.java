/*
 * Binds the tvContentDesc view of a TermsAndPrivacyActivity and releases it again through unbind.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewLight;

public class TermsAndPrivacyActivity_ViewBinding implements Unbinder {
  private TermsAndPrivacyActivity target;

  @UiThread
  public TermsAndPrivacyActivity_ViewBinding(TermsAndPrivacyActivity target) {
    // Uses the window's decor view as the root in which the view is searched for.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsAndPrivacyActivity_ViewBinding(TermsAndPrivacyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.tvContentDesc is missing or is not a TextViewLight.
    target.tvContentDesc = Utils.findRequiredViewAsType(source, R.id.tvContentDesc, "field 'tvContentDesc'", TextViewLight.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsAndPrivacyActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContentDesc = null;
  }
}
