/*
 * Wires the search-category list and its enclosing nested scroll view into the category list
 * activity by resource id, and unbind later nulls both fields. Each view is required, and
 * unbinding twice throws because the first call clears the stored activity.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class SearchCategoryListActivity_ViewBinding implements Unbinder {
  private SearchCategoryListActivity target;

  @UiThread
  public SearchCategoryListActivity_ViewBinding(SearchCategoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCategoryListActivity_ViewBinding(SearchCategoryListActivity target, View source) {
    this.target = target;

    target.rvSearchCategory = Utils.findRequiredViewAsType(source, R.id.rvSearchCategory, "field 'rvSearchCategory'", RecyclerView.class);
    // Both views are looked up in the same source view, so the layout must contain each id with
    // the matching widget type.
    target.svHome = Utils.findRequiredViewAsType(source, R.id.svHome, "field 'svHome'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCategoryListActivity target = this.target;
    // A null target means bindings were cleared before, so this call is rejected instead of
    // repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchCategory = null;
    target.svHome = null;
  }
}
