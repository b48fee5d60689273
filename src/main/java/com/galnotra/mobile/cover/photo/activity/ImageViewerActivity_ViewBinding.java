/*
 * Connects ImageViewerActivity's done control. The constructor finds R.id.tvImageDone, a different
 * id from the cart and orders viewers, and attaches a debounced listener that calls
 * tvImageDoneClick. unbind detaches the listener and clears the references, and it throws on a
 * repeated call. The one-argument constructor searches the window's decor view.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class ImageViewerActivity_ViewBinding implements Unbinder {
    private ImageViewerActivity target;

    private View tvImageDoneView;

    @UiThread
    public ImageViewerActivity_ViewBinding(ImageViewerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageViewerActivity_ViewBinding(final ImageViewerActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvImageDone, "method 'tvImageDoneClick'");
        tvImageDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvImageDoneClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Dropping the listener stops the view from keeping the activity reachable.
        tvImageDoneView.setOnClickListener(null);
        tvImageDoneView = null;
    }
}
