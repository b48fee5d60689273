/*
 * ButterKnife view binding for CoverStyleActivityPuzzles: the constructor finds the two annotated
 * views under a root view and assigns them to the activity's fields, and unbind sets them back to
 * null.
 */
package com.galnotra.mobile.cover.photo.products.Puzzles;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CoverStyleActivityPuzzles_ViewBinding implements Unbinder {
    private CoverStyleActivityPuzzles target;

    @UiThread
    public CoverStyleActivityPuzzles_ViewBinding(CoverStyleActivityPuzzles target) {
        // With no root given, the window's decor view is used, so the views are searched across
        // the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoverStyleActivityPuzzles_ViewBinding(CoverStyleActivityPuzzles target, View source) {
        this.target = target;

        // Throws if the ID is missing or the view has another type; the quoted field name appears
        // in that error message.
        target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
        target.backImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'backImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoverStyleActivityPuzzles target = this.target;
        // Clearing target makes a second unbind call fail here instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svHome = null;
        target.backImage = null;
    }
}
