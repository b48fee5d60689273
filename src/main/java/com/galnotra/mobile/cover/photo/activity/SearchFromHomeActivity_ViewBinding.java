/*
 * Binds six views from the SearchFromHomeActivity layout to that activity's fields by id, and sets
 * those fields back to null on unbind. The one-argument constructor searches the activity window's
 * decor view, while the two-argument one searches any given root. Each lookup goes through
 * ButterKnife's findRequiredViewAsType, which fails if an id is absent or has another view type,
 * so binding needs the layout already inflated.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.edittext.EditTextRegular;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewBold;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;

public class SearchFromHomeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, where null marks the bindings as cleared.
     */
    private SearchFromHomeActivity target;

    @UiThread
    public SearchFromHomeActivity_ViewBinding(SearchFromHomeActivity target) {
        // The decor view is the window's root, so ids anywhere in the activity's content are
        // reachable.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchFromHomeActivity_ViewBinding(SearchFromHomeActivity target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditTextRegular.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rvSearch, "field 'rvSearch'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
        target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", TextViewBold.class);
        target.tvContinueShopping = Utils.findRequiredViewAsType(source, R.id.tvContinueShopping, "field 'tvContinueShopping'", TextViewRegular.class);
        target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFromHomeActivity target = this.target;
        // A second unbind throws here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the bound views.
        target.etSearch = null;
        target.rvSearch = null;
        target.llEmpty = null;
        target.tvEmptyTitle = null;
        target.tvContinueShopping = null;
        target.svHome = null;
    }
}
