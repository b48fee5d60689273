/*
 * Connects WatchModelActivity's svHome field to the NestedScrollView with id svHome, using the
 * activity's decor view when no source view is given. findRequiredViewAsType fails if that view is
 * missing or has another type.
 */
package com.galnotra.mobile.cover.photo.products.WristWatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class WatchModelActivity_ViewBinding implements Unbinder {
    private WatchModelActivity target;

    @UiThread
    public WatchModelActivity_ViewBinding(WatchModelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WatchModelActivity_ViewBinding(WatchModelActivity target, View source) {
        this.target = target;
        target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WatchModelActivity target = this.target;
        // unbind clears the target, so a second call throws instead of silently nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svHome = null;
    }
}
