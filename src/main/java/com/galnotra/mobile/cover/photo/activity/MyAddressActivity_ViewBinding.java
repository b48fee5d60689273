/*
 * Connects the address screen's layout to a MyAddressActivity: it looks up billing and shipping
 * containers, text fields and action buttons by id and stores them in the activity's fields. For
 * the six action views (add billing, add shipping, remove and edit for each address) the
 * constructor attaches a debouncing click listener that calls the matching activity method, and
 * keeps the view privately for later cleanup. The bindings only hand the views over; showing or
 * hiding the address and no-address containers is left to the activity. unbind() reverses the work
 * once, clearing the activity's fields first and then detaching the six listeners. A second
 * unbind() call throws.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewBold;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewLight;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;

public class MyAddressActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses the null to reject a repeat call.
   */
  private MyAddressActivity target;

  /**
   * One field per clickable view, each paired with a handler below; unbind() reads them to set the
   * listeners to null.
   */
  private View tvNoBillingAddressAddView;
  private View tvNoShippingAddressAddView;
  private View tvShippingRemoveView;
  private View tvBillingRemoveView;
  private View tvShippingEditView;
  private View tvBillingEditView;

  @UiThread
  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    // Delegates with the window's decor view as the root, so lookups cover the whole activity
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    // Reused as a scratch holder for each clickable view, because those need both the field cast
    // and the listener from the same lookup.
    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view is not a LinearLayout. A layout change that drops any of these ids breaks construction
    // here, not later in the activity.
    target.llBillingAddress = Utils.findRequiredViewAsType(source, R.id.llBillingAddress, "field 'llBillingAddress'", LinearLayout.class);
    target.llShippingAddress = Utils.findRequiredViewAsType(source, R.id.llShippingAddress, "field 'llShippingAddress'", LinearLayout.class);
    target.llNoBillingAddress = Utils.findRequiredViewAsType(source, R.id.llNoBillingAddress, "field 'llNoBillingAddress'", LinearLayout.class);
    target.llNoShippingAddress = Utils.findRequiredViewAsType(source, R.id.llNoShippingAddress, "field 'llNoShippingAddress'", LinearLayout.class);
    // The lookup is split from the cast so the same view object can also get the click listener
    // and be saved in tvNoBillingAddressAddView.
    view = Utils.findRequiredView(source, R.id.tvNoBillingAddressAdd, "field 'tvNoBillingAddressAdd' and method 'tvNoBillingAddressAddClick'");
    target.tvNoBillingAddressAdd = Utils.castView(view, R.id.tvNoBillingAddressAdd, "field 'tvNoBillingAddressAdd'", TextViewRegular.class);
    tvNoBillingAddressAddView = view;
    // The listener holds the final target, so the activity stays reachable from this view until
    // unbind() clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNoBillingAddressAddClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNoShippingAddressAdd, "field 'tvNoShippingAddressAdd' and method 'tvNoShippingAddressAddClick'");
    target.tvNoShippingAddressAdd = Utils.castView(view, R.id.tvNoShippingAddressAdd, "field 'tvNoShippingAddressAdd'", TextViewRegular.class);
    tvNoShippingAddressAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNoShippingAddressAddClick();
      }
    });
    // These name, address and phone views are display-only: they are bound as fields with no click
    // handling, so they need no private copy.
    target.tvBillingName = Utils.findRequiredViewAsType(source, R.id.tvBillingName, "field 'tvBillingName'", TextViewBold.class);
    target.tvShippingName = Utils.findRequiredViewAsType(source, R.id.tvShippingName, "field 'tvShippingName'", TextViewBold.class);
    target.tvBillingAddress = Utils.findRequiredViewAsType(source, R.id.tvBillingAddress, "field 'tvBillingAddress'", TextViewLight.class);
    target.tvShippingAddress = Utils.findRequiredViewAsType(source, R.id.tvShippingAddress, "field 'tvShippingAddress'", TextViewLight.class);
    target.tvBillingPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvBillingPhoneNumber, "field 'tvBillingPhoneNumber'", TextViewLight.class);
    // Remove and edit actions for both addresses follow the same three steps: cast into the
    // activity field, record the view, attach a listener calling the named handler.
    view = Utils.findRequiredView(source, R.id.tvShippingRemove, "field 'tvShippingRemove' and method 'tvShippingRemoveClick'");
    target.tvShippingRemove = Utils.castView(view, R.id.tvShippingRemove, "field 'tvShippingRemove'", TextViewBold.class);
    tvShippingRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvShippingRemoveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBillingRemove, "field 'tvBillingRemove' and method 'tvBillingRemoveClick'");
    target.tvBillingRemove = Utils.castView(view, R.id.tvBillingRemove, "field 'tvBillingRemove'", TextViewBold.class);
    tvBillingRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBillingRemoveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShippingEdit, "field 'tvShippingEdit' and method 'tvShippingEditClick'");
    target.tvShippingEdit = Utils.castView(view, R.id.tvShippingEdit, "field 'tvShippingEdit'", TextViewBold.class);
    tvShippingEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvShippingEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBillingEdit, "field 'tvBillingEdit' and method 'tvBillingEditClick'");
    target.tvBillingEdit = Utils.castView(view, R.id.tvBillingEdit, "field 'tvBillingEdit'", TextViewBold.class);
    tvBillingEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBillingEditClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the field resets means a repeated unbind() throws at the
    // check above rather than hitting nulled view fields.
    this.target = null;

    // All fifteen view fields the constructor assigned on the activity are reset here, so the
    // activity no longer holds the views after unbinding.
    target.llBillingAddress = null;
    target.llShippingAddress = null;
    target.llNoBillingAddress = null;
    target.llNoShippingAddress = null;
    target.tvNoBillingAddressAdd = null;
    target.tvNoShippingAddressAdd = null;
    target.tvBillingName = null;
    target.tvShippingName = null;
    target.tvBillingAddress = null;
    target.tvShippingAddress = null;
    target.tvBillingPhoneNumber = null;
    target.tvShippingRemove = null;
    target.tvBillingRemove = null;
    target.tvShippingEdit = null;
    target.tvBillingEdit = null;

    // Each listener removal comes before its field is nulled, because the field is the only handle
    // to the view in this class.
    tvNoBillingAddressAddView.setOnClickListener(null);
    tvNoBillingAddressAddView = null;
    tvNoShippingAddressAddView.setOnClickListener(null);
    tvNoShippingAddressAddView = null;
    tvShippingRemoveView.setOnClickListener(null);
    tvShippingRemoveView = null;
    tvBillingRemoveView.setOnClickListener(null);
    tvBillingRemoveView = null;
    tvShippingEditView.setOnClickListener(null);
    tvShippingEditView = null;
    tvBillingEditView.setOnClickListener(null);
    tvBillingEditView = null;
  }
}
