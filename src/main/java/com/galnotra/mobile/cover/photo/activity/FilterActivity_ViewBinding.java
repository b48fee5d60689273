/*
 * Connects a FilterActivity to its layout. The constructor finds the price range seekbar with its
 * min and max labels, the colour and price sections and two lists. It also binds two views that
 * are both fields and click targets: ivNotification calls filterApplyClick and tvClearFilter calls
 * tvClearFilterClick. The binding keeps its own reference to each clickable view, so unbind can
 * remove their listeners after it has nulled the activity's fields. unbind may run only once.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.rangeseekbar.interfaces.widgets.CrystalRangeSeekbar;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  private View ivNotificationClickView;

  private View tvClearFilterClickView;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    // The activity's decor view is used as the search root, so its content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    target.priceseekbar = Utils.findRequiredViewAsType(source, R.id.priceseekbar, "field 'priceseekbar'", CrystalRangeSeekbar.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tvMin, "field 'tvMin'", TextViewRegular.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tvMax, "field 'tvMax'", TextViewRegular.class);
    target.llColor = Utils.findRequiredViewAsType(source, R.id.llColor, "field 'llColor'", LinearLayout.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    target.rvColor = Utils.findRequiredViewAsType(source, R.id.rvColor, "field 'rvColor'", RecyclerView.class);
    target.rvFilterType = Utils.findRequiredViewAsType(source, R.id.rvFilterType, "field 'rvFilterType'", RecyclerView.class);
    // The view is found once and reused: castView types it as an ImageView for the field, and the
    // same object becomes the click source. castView throws if the view under this id is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.ivNotification, "field 'ivNotification' and method 'filterApplyClick'");
    target.ivNotification = Utils.castView(view, R.id.ivNotification, "field 'ivNotification'", ImageView.class);
    ivNotificationClickView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps does not apply the
    // filter several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterApplyClick();
      }
    });
    // This follows the ivNotification pattern: one lookup serves as the TextViewRegular field and
    // as the clear-filter click source.
    view = Utils.findRequiredView(source, R.id.tvClearFilter, "field 'tvClearFilter' and method 'tvClearFilterClick'");
    target.tvClearFilter = Utils.castView(view, R.id.tvClearFilter, "field 'tvClearFilter'", TextViewRegular.class);
    tvClearFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvClearFilterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceseekbar = null;
    target.tvMin = null;
    target.tvMax = null;
    target.llColor = null;
    target.llPrice = null;
    target.rvColor = null;
    target.rvFilterType = null;
    target.ivNotification = null;
    target.tvClearFilter = null;

    // The fields above are already null, but the binding's own references still reach the views.
    // Clearing the listeners here means the views no longer point back to the activity.
    ivNotificationClickView.setOnClickListener(null);
    ivNotificationClickView = null;
    tvClearFilterClickView.setOnClickListener(null);
    tvClearFilterClickView = null;
  }
}
