/*
 * Connects AwardModelActivity's svHome field to the NestedScrollView with id svHome, found in the
 * given source view or, by default, in the activity's decor view. unbind sets that field to null,
 * drops the activity, and throws IllegalStateException if called a second time.
 */
package com.galnotra.mobile.cover.photo.products.AwardMomentos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class AwardModelActivity_ViewBinding implements Unbinder {
    private AwardModelActivity target;

    @UiThread
    public AwardModelActivity_ViewBinding(AwardModelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AwardModelActivity_ViewBinding(AwardModelActivity target, View source) {
        this.target = target;

        target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AwardModelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svHome = null;
    }
}
