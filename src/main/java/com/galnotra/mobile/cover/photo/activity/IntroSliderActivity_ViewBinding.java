/*
 * Connects IntroSliderActivity to its pager, its dots container and its next and skip views, and
 * removes those links on unbind. The pager, the dots container and the next view are stored in
 * activity fields. The next and skip views each get a click listener that calls tvNextClick or
 * tvSkipClick on the activity. unbind clears the fields, detaches both listeners and throws if
 * called a second time.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;

public class IntroSliderActivity_ViewBinding implements Unbinder {
  private IntroSliderActivity target;

  /**
   * Held here so unbind can detach listeners without depending on the activity's fields.
   */
  private View boundTvNextView;
  private View boundTvSkipView;

  @UiThread
  public IntroSliderActivity_ViewBinding(IntroSliderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroSliderActivity_ViewBinding(final IntroSliderActivity target, View source) {
    this.target = target;

    View view;
    target.vpIntro = Utils.findRequiredViewAsType(source, R.id.vpIntro, "field 'vpIntro'", ViewPager.class);
    target.layoutDots = Utils.findRequiredViewAsType(source, R.id.layoutDots, "field 'layoutDots'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'tvNextClick'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextViewRegular.class);
    boundTvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNextClick();
      }
    });
    // The skip view only receives a listener and is never stored on the activity, so
    // boundTvSkipView is the sole reference used to detach it later.
    view = Utils.findRequiredView(source, R.id.tvSkip, "method 'tvSkipClick'");
    boundTvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSkipClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroSliderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpIntro = null;
    target.layoutDots = null;
    target.tvNext = null;

    boundTvNextView.setOnClickListener(null);
    boundTvNextView = null;
    boundTvSkipView.setOnClickListener(null);
    boundTvSkipView = null;
  }
}
