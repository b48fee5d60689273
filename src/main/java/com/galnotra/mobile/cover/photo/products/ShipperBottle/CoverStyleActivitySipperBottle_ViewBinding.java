/*
 * Binds the two @BindView fields of CoverStyleActivitySipperBottle, svHome and backImage, to views
 * found under a root view, and clears them again in unbind; ButterKnife.bind in the activity's
 * onCreate creates this binding.
 */
package com.galnotra.mobile.cover.photo.products.ShipperBottle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CoverStyleActivitySipperBottle_ViewBinding implements Unbinder {
    private CoverStyleActivitySipperBottle target;

    @UiThread
    public CoverStyleActivitySipperBottle_ViewBinding(CoverStyleActivitySipperBottle target) {
        // Uses the window's decor view as the root, so the whole content set by setContentView is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoverStyleActivitySipperBottle_ViewBinding(CoverStyleActivitySipperBottle target, View source) {
        this.target = target;

        // Throws if the ID is missing or the view has another type, naming the field in the
        // message.
        target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
        target.backImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'backImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoverStyleActivitySipperBottle target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svHome = null;
        target.backImage = null;
    }
}
