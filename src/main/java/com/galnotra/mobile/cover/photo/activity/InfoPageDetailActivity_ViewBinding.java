/*
 * Binds the single description view of InfoPageDetailActivity into its tvDescription field and
 * clears it on unbind. The constructor throws if the id is missing or the view is not a
 * TextViewLight. unbind may run once; a second call throws IllegalStateException because target is
 * already null.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewLight;

public class InfoPageDetailActivity_ViewBinding implements Unbinder {
  private InfoPageDetailActivity target;

  @UiThread
  public InfoPageDetailActivity_ViewBinding(InfoPageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoPageDetailActivity_ViewBinding(InfoPageDetailActivity target, View source) {
    this.target = target;

    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextViewLight.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoPageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
  }
}
