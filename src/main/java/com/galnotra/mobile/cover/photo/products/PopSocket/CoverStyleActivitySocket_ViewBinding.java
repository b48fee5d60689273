/*
 * Copies the two views marked with @BindView in CoverStyleActivitySocket into that activity's
 * fields and clears them again on unbind. The one-argument constructor searches the window's decor
 * view, while the two-argument one searches any given root. A missing or wrongly typed view fails
 * at lookup.
 */
package com.galnotra.mobile.cover.photo.products.PopSocket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CoverStyleActivitySocket_ViewBinding implements Unbinder {
    private CoverStyleActivitySocket target;

    @UiThread
    public CoverStyleActivitySocket_ViewBinding(CoverStyleActivitySocket target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoverStyleActivitySocket_ViewBinding(CoverStyleActivitySocket target, View source) {
        this.target = target;

        target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
        target.backImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'backImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoverStyleActivitySocket target = this.target;
        // A second unbind call finds target null and throws, so the bindings are cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svHome = null;
        target.backImage = null;
    }
}
