/*
 * Binds the required svHome view into BagsModelActivity from the given root (the window's decor
 * view by default) and fails if it is missing or has the wrong type; unbind clears the field and
 * the target, and a second unbind throws.
 */
package com.galnotra.mobile.cover.photo.products.SchoolBags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class BagsModelActivity_ViewBinding implements Unbinder {
    private BagsModelActivity target;

    @UiThread
    public BagsModelActivity_ViewBinding(BagsModelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BagsModelActivity_ViewBinding(BagsModelActivity target, View source) {
        this.target = target;

        target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BagsModelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svHome = null;
    }
}
