/*
 * Fills the two ButterKnife-bound fields of CoverStyleActivityAward from a source view, which by
 * default is the activity's decor view. unbind nulls them again.
 */
package com.galnotra.mobile.cover.photo.products.AwardMomentos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CoverStyleActivityAward_ViewBinding implements Unbinder {
  private CoverStyleActivityAward target;

  @UiThread
  public CoverStyleActivityAward_ViewBinding(CoverStyleActivityAward target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoverStyleActivityAward_ViewBinding(CoverStyleActivityAward target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type, naming the
    // field in the message.
    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'backImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverStyleActivityAward target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
    target.backImage = null;
  }
}
