/*
 * Binds the single search-category list view of the inner list activity by resource id and nulls
 * it again on unbind. The constructor must run first, and unbind may be called only once.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;

public class SearchCategoryInnerListActivity_ViewBinding implements Unbinder {
  private SearchCategoryInnerListActivity target;

  @UiThread
  public SearchCategoryInnerListActivity_ViewBinding(SearchCategoryInnerListActivity target) {
    // Defaults the search root to the window's decor view, which holds the activity's content once
    // its layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCategoryInnerListActivity_ViewBinding(SearchCategoryInnerListActivity target,
      View source) {
    this.target = target;

    target.rvSearchCategory = Utils.findRequiredViewAsType(source, R.id.rvSearchCategory, "field 'rvSearchCategory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCategoryInnerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity here makes any repeated unbind fail at the null check above.
    this.target = null;

    target.rvSearchCategory = null;
  }
}
