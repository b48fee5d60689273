/*
 * Binds the activity's svHome field to the required NestedScrollView with id svHome. It looks in
 * the window's decor view by default, or in a given root view, and ButterKnife throws if that view
 * is missing or of another type.
 */
package com.galnotra.mobile.cover.photo.products.TeddyBear;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CategoryActivityTeddy_ViewBinding implements Unbinder {
    private CategoryActivityTeddy target;

    @UiThread
    public CategoryActivityTeddy_ViewBinding(CategoryActivityTeddy target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CategoryActivityTeddy_ViewBinding(CategoryActivityTeddy target, View source) {
        this.target = target;

        target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryActivityTeddy target = this.target;
        // unbind nulls both the field and the target, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svHome = null;
    }
}
