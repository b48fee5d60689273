/*
 * Binds SocketModelActivity's svHome field to the NestedScrollView with id svHome, and clears that
 * field again on unbind.
 */
package com.galnotra.mobile.cover.photo.products.PopSocket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class SocketModelActivity_ViewBinding implements Unbinder {
    private SocketModelActivity target;

    @UiThread
    public SocketModelActivity_ViewBinding(SocketModelActivity target) {
        // Uses the window's decor view as the lookup root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SocketModelActivity_ViewBinding(SocketModelActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is absent or is not a NestedScrollView, so the
        // layout must contain svHome.
        target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SocketModelActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svHome = null;
    }
}
