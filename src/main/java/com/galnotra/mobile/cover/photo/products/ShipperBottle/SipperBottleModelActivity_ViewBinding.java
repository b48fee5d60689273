/*
 * Binds the NestedScrollView with id svHome into SipperBottleModelActivity's svHome field when
 * constructed, and clears that field again on unbind.
 */
package com.galnotra.mobile.cover.photo.products.ShipperBottle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class SipperBottleModelActivity_ViewBinding implements Unbinder {
    private SipperBottleModelActivity target;

    @UiThread
    public SipperBottleModelActivity_ViewBinding(SipperBottleModelActivity activity) {
        // The activity's window decor view is used as the root under which svHome is looked up.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SipperBottleModelActivity_ViewBinding(SipperBottleModelActivity target, View source) {
        this.target = target;

        // The Butter Knife helper throws if no view with this id exists or if it is not a
        // NestedScrollView.
        target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SipperBottleModelActivity target = this.target;
        // Because target is nulled before the field is cleared, a second unbind call fails here
        // instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svHome = null;
    }
}
