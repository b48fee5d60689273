/*
 * Binds the single description text view of SellerMoreInfoActivity and clears it on unbind.
 * Construction with only the activity searches its window's decor view, and a missing or mistyped
 * view fails through Utils at bind time.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewLight;

public class SellerMoreInfoActivity_ViewBinding implements Unbinder {
  private SellerMoreInfoActivity target;

  @UiThread
  public SellerMoreInfoActivity_ViewBinding(SellerMoreInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerMoreInfoActivity_ViewBinding(SellerMoreInfoActivity target, View source) {
    this.target = target;

    target.tvContentDesc = Utils.findRequiredViewAsType(source, R.id.tvContentDesc, "field 'tvContentDesc'", TextViewLight.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerMoreInfoActivity target = this.target;
    // unbind is single-use: target is cleared right after this check, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContentDesc = null;
  }
}
