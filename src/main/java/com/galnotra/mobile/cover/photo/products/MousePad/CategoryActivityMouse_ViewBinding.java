/*
 * Binds the NestedScrollView with id svHome into CategoryActivityMouse's svHome field, using the
 * window's decor view when no source view is given, and unbind sets that field back to null.
 */
package com.galnotra.mobile.cover.photo.products.MousePad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class CategoryActivityMouse_ViewBinding implements Unbinder {
	private CategoryActivityMouse target;

	@UiThread
	public CategoryActivityMouse_ViewBinding(CategoryActivityMouse target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CategoryActivityMouse_ViewBinding(CategoryActivityMouse target, View source) {
		this.target = target;

		// Throws if the layout has no svHome view or it is not a NestedScrollView.
		target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CategoryActivityMouse target = this.target;
		// A second unbind call throws, because target is cleared after the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.svHome = null;
	}
}
