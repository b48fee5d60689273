/*
 * Links CategoryActivityKeychain's svHome field to the view with id svHome and releases that link
 * on unbind.
 */
package com.galnotra.mobile.cover.photo.products.keyChain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CategoryActivityKeychain_ViewBinding implements Unbinder {
    private CategoryActivityKeychain target;

    @UiThread
    public CategoryActivityKeychain_ViewBinding(CategoryActivityKeychain target) {
        // Searches from the window's decor view, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CategoryActivityKeychain_ViewBinding(CategoryActivityKeychain target, View source) {
        this.target = target;

        // Throws if no view with that id exists or if the view is not a NestedScrollView.
        target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryActivityKeychain target = this.target;
        // A second unbind call throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svHome = null;
    }
}
