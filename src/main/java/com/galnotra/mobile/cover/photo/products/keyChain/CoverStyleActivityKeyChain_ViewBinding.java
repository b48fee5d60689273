/*
 * Binds the activity's svHome and backImage fields to the views with the matching ids, and nulls
 * them again in unbind. The one-argument constructor searches from the window's decor view. A
 * missing or wrongly typed view fails at bind time through findRequiredViewAsType.
 */
package com.galnotra.mobile.cover.photo.products.keyChain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CoverStyleActivityKeyChain_ViewBinding implements Unbinder {
    private CoverStyleActivityKeyChain target;

    @UiThread
    public CoverStyleActivityKeyChain_ViewBinding(CoverStyleActivityKeyChain target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoverStyleActivityKeyChain_ViewBinding(CoverStyleActivityKeyChain target, View source) {
        this.target = target;

        target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
        target.backImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'backImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoverStyleActivityKeyChain target = this.target;
        // The target is cleared before the fields, so a second unbind call throws instead of
        // silently running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svHome = null;
        target.backImage = null;
    }
}
