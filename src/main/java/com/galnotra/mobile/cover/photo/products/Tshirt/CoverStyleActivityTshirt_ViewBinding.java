/*
 * Binds the two annotated views of CoverStyleActivityTshirt by id, using findRequiredViewAsType so
 * that a view missing from the layout or of the wrong type fails at bind time. unbind nulls both
 * fields and the stored target, so calling it a second time throws IllegalStateException.
 */
package com.galnotra.mobile.cover.photo.products.Tshirt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CoverStyleActivityTshirt_ViewBinding implements Unbinder {
    private CoverStyleActivityTshirt target;

    @UiThread
    public CoverStyleActivityTshirt_ViewBinding(CoverStyleActivityTshirt target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoverStyleActivityTshirt_ViewBinding(CoverStyleActivityTshirt target, View source) {
        this.target = target;

        target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
        target.backImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'backImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoverStyleActivityTshirt target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svHome = null;
        target.backImage = null;
    }
}
