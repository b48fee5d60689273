/*
 * Connects the activity's two @BindView fields, svHome and backImage, to views found by id, and
 * clears them again on unbind. The one-argument constructor searches the activity window's decor
 * view. A binding can be cleared once; a second unbind throws.
 */
package com.galnotra.mobile.cover.photo.products.WristWatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CoverStyleActivityWatch_ViewBinding implements Unbinder {
    private CoverStyleActivityWatch target;

    @UiThread
    public CoverStyleActivityWatch_ViewBinding(CoverStyleActivityWatch target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoverStyleActivityWatch_ViewBinding(CoverStyleActivityWatch target, View source) {
        this.target = target;

        // Throws if the id is missing from the source view or the view is not of the expected
        // type. The quoted field name is used in that error message.
        target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
        target.backImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'backImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoverStyleActivityWatch target = this.target;
        // The target is nulled before the fields, so a repeated call fails fast instead of
        // touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svHome = null;
        target.backImage = null;
    }
}
