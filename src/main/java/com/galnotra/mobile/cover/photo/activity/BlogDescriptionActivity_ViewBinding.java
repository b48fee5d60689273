/*
 * Connects a BlogDescriptionActivity's view fields and its share-click handler to views found
 * under a root view, and undoes those links on unbind. The constructor looks up each view by id,
 * stores six on the activity, and attaches a click listener to the share view. It keeps that view
 * in a field so unbind can detach the listener. unbind must run at most once, after binding.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.pulltozoom.PullToZoomScrollViewEx;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewLight;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;

public class BlogDescriptionActivity_ViewBinding implements Unbinder {
  private BlogDescriptionActivity target;

  /**
   * Kept only so unbind can remove the click listener, because ivShare is not stored on the
   * activity.
   */
  private View view2131296670;

  @UiThread
  public BlogDescriptionActivity_ViewBinding(BlogDescriptionActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlogDescriptionActivity_ViewBinding(final BlogDescriptionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if no view with the id exists under source or if it is not of the given
    // class; the quoted text names the field in that error.
    target.tvBlogDate = Utils.findRequiredViewAsType(source, R.id.tvBlogDate, "field 'tvBlogDate'", TextViewRegular.class);
    target.ivBlog = Utils.findRequiredViewAsType(source, R.id.iv_zoom, "field 'ivBlog'", ImageView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextViewRegular.class);
    target.tvBlogContent = Utils.findRequiredViewAsType(source, R.id.tvBlogContent, "field 'tvBlogContent'", TextViewLight.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", PullToZoomScrollViewEx.class);
    target.tvBlogTitle = Utils.findRequiredViewAsType(source, R.id.tvBlogTitle, "field 'tvBlogTitle'", TextViewLight.class);
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'ivShareClick'");
    view2131296670 = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivShareClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogDescriptionActivity target = this.target;
    // A second unbind call finds target already null and throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBlogDate = null;
    target.ivBlog = null;
    target.tvCategory = null;
    target.tvBlogContent = null;
    target.scrollView = null;
    target.tvBlogTitle = null;

    view2131296670.setOnClickListener(null);
    view2131296670 = null;
  }
}
