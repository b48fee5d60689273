/*
 * Binds and releases the four header text views of OrderTrackingActivity. The constructor looks up
 * each view by id in the given root and assigns it to the activity's field, and unbind sets those
 * fields back to null. The one-argument constructor uses the window's decor view as the root, so
 * it must run after setContentView.
 */
package com.galnotra.mobile.cover.photo.orderTracking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;

public class OrderTrackingActivity_ViewBinding implements Unbinder {
    private OrderTrackingActivity target;

    @UiThread
    public OrderTrackingActivity_ViewBinding(OrderTrackingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderTrackingActivity_ViewBinding(OrderTrackingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with a message naming the field if the id is missing or
        // the view is not a TextViewRegular.
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextViewRegular.class);
        target.tvCurrentStatus = Utils.findRequiredViewAsType(source, R.id.tvCurrentStatus, "field 'tvCurrentStatus'", TextViewRegular.class);
        target.tvCurrentStatusShipment = Utils.findRequiredViewAsType(source, R.id.tvCurrentStatusShipment, "field 'tvCurrentStatusShipment'", TextViewRegular.class);
        target.tvCurrentStatusLocation = Utils.findRequiredViewAsType(source, R.id.tvCurrentStatusLocation, "field 'tvCurrentStatusLocation'", TextViewRegular.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderTrackingActivity target = this.target;
        // Calling unbind a second time throws, because the first call sets target to null before
        // it clears the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrderId = null;
        target.tvCurrentStatus = null;
        target.tvCurrentStatusShipment = null;
        target.tvCurrentStatusLocation = null;
    }
}
