/*
 * Wires WebviewActivity's views after setContentView. The constructor finds the back arrow and
 * both WebViews under the given root, stores them in the activity's fields and attaches the back
 * click. unbind() clears those fields and the listener again, and it may run only once.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

/**
 * Binds the two checkout WebViews and the toolbar's back arrow, whose click runs ivBackClick.
 */
public class WebviewActivity_ViewBinding implements Unbinder {
    private WebviewActivity target;

    private View ivBackView;

    @UiThread
    public WebviewActivity_ViewBinding(WebviewActivity target) {
        // Without an explicit root, the views are searched in the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebviewActivity_ViewBinding(final WebviewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks ivBack, so a missing id fails at bind time
        // rather than later as a null field.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'ivBackClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        // Kept so unbind can still detach the click listener after the activity's field has been
        // cleared.
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivBackClick();
            }
        });
        target.wvCheckOut = Utils.findRequiredViewAsType(source, R.id.wvCheckOut, "field 'wvCheckOut'", WebView.class);
        target.wvCheckOut1 = Utils.findRequiredViewAsType(source, R.id.wvCheckOut1, "field 'wvCheckOut1'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.wvCheckOut = null;
        target.wvCheckOut1 = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
