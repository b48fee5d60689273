/*
 * Connects the order-detail screen's views to fields of OrderDetailActivity and routes clicks on
 * two of them to methods of that activity, then undoes all of it on request. The constructor looks
 * up each view by id under a root view, casts it to the expected text view or RecyclerView type
 * and writes it into the matching target field. The two clickable views are also kept here so
 * their listeners can be removed later. Construction must come first; unbind then clears the
 * fields and listeners, and calling unbind again fails.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewBold;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewLight;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it is non-null from construction until unbind clears it.
   */
  private OrderDetailActivity target;

  /**
   * Held only so unbind can detach the click listener; the activity's own field is cleared
   * separately.
   */
  private View tvTrackIdView;
  private View tvCancelOrderView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so any id inside the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception when the id is missing or the view has another
    // type, and the quoted description ends up in that error message.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextViewRegular.class);
    target.tvOrderDateAndStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderDateAndStatus, "field 'tvOrderDateAndStatus'", TextViewRegular.class);
    target.tvTrackMessage1 = Utils.findRequiredViewAsType(source, R.id.tvTrackMessage1, "field 'tvTrackMessage1'", TextViewRegular.class);
    target.tvTrackMessage2 = Utils.findRequiredViewAsType(source, R.id.tvTrackMessage2, "field 'tvTrackMessage2'", TextViewRegular.class);
    // This view needs both a field and a click handler, so it is fetched untyped once, cast for
    // the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tvTrackID, "field 'tvTrackID' and method 'tvTrackIdClick'");
    target.tvTrackID = Utils.castView(view, R.id.tvTrackID, "field 'tvTrackID'", TextViewRegular.class);
    tvTrackIdView = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so a fast
    // double tap on the tracking id triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter captured by this listener, which is why unbind
        // must remove the listener to drop that reference.
        target.tvTrackIdClick();
      }
    });
    target.tvSubTotal = Utils.findRequiredViewAsType(source, R.id.tvSubTotal, "field 'tvSubTotal'", TextViewBold.class);
    target.tvShippingCharges = Utils.findRequiredViewAsType(source, R.id.tvShippingCharges, "field 'tvShippingCharges'", TextViewBold.class);
    target.tvPaymentMethodTitle = Utils.findRequiredViewAsType(source, R.id.tvPaymentMethodTitle, "field 'tvPaymentMethodTitle'", TextViewBold.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextViewBold.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextViewLight.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextViewLight.class);
    target.tvBillingCompanyName = Utils.findRequiredViewAsType(source, R.id.tvBillingCompanyName, "field 'tvBillingCompanyName'", TextViewLight.class);
    target.tvBillingName = Utils.findRequiredViewAsType(source, R.id.tvBillingName, "field 'tvBillingName'", TextViewLight.class);
    target.tvBillingAddress1 = Utils.findRequiredViewAsType(source, R.id.tvBillingAddress1, "field 'tvBillingAddress1'", TextViewLight.class);
    target.tvBillingAddress2 = Utils.findRequiredViewAsType(source, R.id.tvBillingAddress2, "field 'tvBillingAddress2'", TextViewLight.class);
    target.tvBillingCityPin = Utils.findRequiredViewAsType(source, R.id.tvBillingCityPin, "field 'tvBillingCityPin'", TextViewLight.class);
    target.tvBillingCountryState = Utils.findRequiredViewAsType(source, R.id.tvBillingCountryState, "field 'tvBillingCountryState'", TextViewLight.class);
    target.tvShippingCompanyName = Utils.findRequiredViewAsType(source, R.id.tvShippingCompanyName, "field 'tvShippingCompanyName'", TextViewLight.class);
    target.tvShippingName = Utils.findRequiredViewAsType(source, R.id.tvShippingName, "field 'tvShippingName'", TextViewLight.class);
    target.tvShippingAddress1 = Utils.findRequiredViewAsType(source, R.id.tvShippingAddress1, "field 'tvShippingAddress1'", TextViewLight.class);
    target.tvShippingAddress2 = Utils.findRequiredViewAsType(source, R.id.tvShippingAddress2, "field 'tvShippingAddress2'", TextViewLight.class);
    target.tvShippingCityPin = Utils.findRequiredViewAsType(source, R.id.tvShippingCityPin, "field 'tvShippingCityPin'", TextViewLight.class);
    target.tvShippingCountryState = Utils.findRequiredViewAsType(source, R.id.tvShippingCountryState, "field 'tvShippingCountryState'", TextViewLight.class);
    // Same fetch-once pattern as the tracking id: one lookup serves both the tvCancelOrder field
    // and the setTvCancelOrderClick handler.
    view = Utils.findRequiredView(source, R.id.tvCancelOrder, "field 'tvCancelOrder' and method 'setTvCancelOrderClick'");
    target.tvCancelOrder = Utils.castView(view, R.id.tvCancelOrder, "field 'tvCancelOrder'", TextViewBold.class);
    tvCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTvCancelOrderClick();
      }
    });
    target.rvOrderedContent = Utils.findRequiredViewAsType(source, R.id.rvOrderedContent, "field 'rvOrderedContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Reading into a local and nulling the field before clearing means a second unbind call fails
    // here instead of touching already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field in the activity is null, so activity code running after unbind
    // must not use these views.
    target.tvOrderId = null;
    target.tvOrderDateAndStatus = null;
    target.tvTrackMessage1 = null;
    target.tvTrackMessage2 = null;
    target.tvTrackID = null;
    target.tvSubTotal = null;
    target.tvShippingCharges = null;
    target.tvPaymentMethodTitle = null;
    target.tvTotal = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.tvBillingCompanyName = null;
    target.tvBillingName = null;
    target.tvBillingAddress1 = null;
    target.tvBillingAddress2 = null;
    target.tvBillingCityPin = null;
    target.tvBillingCountryState = null;
    target.tvShippingCompanyName = null;
    target.tvShippingName = null;
    target.tvShippingAddress1 = null;
    target.tvShippingAddress2 = null;
    target.tvShippingCityPin = null;
    target.tvShippingCountryState = null;
    target.tvCancelOrder = null;
    target.rvOrderedContent = null;

    // Listeners are removed before the stored views are dropped; the views themselves may outlive
    // this object, and without this they would keep pointing at the activity.
    tvTrackIdView.setOnClickListener(null);
    tvTrackIdView = null;
    tvCancelOrderView.setOnClickListener(null);
    tvCancelOrderView = null;
  }
}
