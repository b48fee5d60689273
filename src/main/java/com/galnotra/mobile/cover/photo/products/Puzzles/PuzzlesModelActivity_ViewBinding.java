/*
 * Binds and releases the single view field svHome of PuzzlesModelActivity. The constructors look
 * up R.id.svHome in the given root, which defaults to the window's decor view, and unbind clears
 * it.
 */
package com.galnotra.mobile.cover.photo.products.Puzzles;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class PuzzlesModelActivity_ViewBinding implements Unbinder {
  private PuzzlesModelActivity target;

  @UiThread
  public PuzzlesModelActivity_ViewBinding(PuzzlesModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PuzzlesModelActivity_ViewBinding(PuzzlesModelActivity target, View source) {
    this.target = target;

    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PuzzlesModelActivity target = this.target;
    // A second unbind call throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHome = null;
  }
}
