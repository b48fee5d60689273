/*
 * Finds five views of the quick product detail screen and stores them into the activity's fields,
 * then clears those fields again on unbind. The one-argument constructor searches the activity's
 * window decor view and hands off to the two-argument one, which accepts any root view. Each
 * lookup throws if the id is absent or the view has a different type, so a layout lacking any of
 * these ids fails at construction.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewBold;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewMedium;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ProductQuickDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the binding as cleared.
   */
  private ProductQuickDetailActivity target;

  @UiThread
  public ProductQuickDetailActivity_ViewBinding(ProductQuickDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductQuickDetailActivity_ViewBinding(ProductQuickDetailActivity target, View source) {
    this.target = target;

    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextViewMedium.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.ivProduct, "field 'ivProduct'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextViewBold.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", HtmlTextView.class);
    target.wvDetail = Utils.findRequiredViewAsType(source, R.id.wvDetail, "field 'wvDetail'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductQuickDetailActivity target = this.target;
    // A second unbind throws here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubTitle = null;
    target.ivProduct = null;
    target.tvProductName = null;
    target.tvDescription = null;
    target.wvDetail = null;
  }
}
