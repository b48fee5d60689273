/*
 * Binds the svHome NestedScrollView of a MugModelActivity through ButterKnife and releases it
 * again on unbind. The one-argument constructor searches the activity window's decor view. unbind
 * drops the target reference before clearing the field, so a second unbind throws
 * IllegalStateException.
 */
package com.galnotra.mobile.cover.photo.products.Mugs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class MugModelActivity_ViewBinding implements Unbinder {
  private MugModelActivity target;

  @UiThread
  public MugModelActivity_ViewBinding(MugModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MugModelActivity_ViewBinding(MugModelActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time when no view with R.id.svHome exists in the
    // searched hierarchy.
    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MugModelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
  }
}
