/*
 * Shows one order taken from the static Constant.ORDERDETAIL, which the caller sets before
 * starting this activity; if it is not set, the activity finishes at once. showOrder fills the
 * header, totals, billing and shipping blocks and the item list. It runs again after a cancel
 * reply, so both the screen and Constant.ORDERDETAIL match the order the server returns. Status
 * text and money come from MyOrderAdapter's helpers, so this screen matches the list. Cancelling
 * posts the user and order ids, and tracking opens OrderTrackingActivity with no extras.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewBold;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewLight;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;
import com.galnotra.mobile.cover.photo.model.Customer;
import com.galnotra.mobile.cover.photo.model.Orders;
import com.galnotra.mobile.cover.photo.orderTracking.OrderTrackingActivity;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Constant;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * The order in Constant.ORDERDETAIL: its items (their images open ImageViewerActivityOfOrders),
 * totals, payment method and addresses. A pending, processing or on-hold order can be cancelled at
 * the shop; an order that is not cancelled can be tracked.
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * These are the statuses that show the cancel button. Matching is exact and case-sensitive, so
     * "Pending" or a null status hides it.
     */
    private static final List<String> CANCELLABLE = Arrays.asList("pending", "processing", "on-hold");

    TextViewRegular tvOrderId;
    TextViewRegular tvOrderDateAndStatus;
    TextViewRegular tvTrackMessage1;
    TextViewRegular tvTrackMessage2;
    TextViewRegular tvTrackID;
    TextViewBold tvSubTotal;
    TextViewBold tvShippingCharges;
    TextViewBold tvPaymentMethodTitle;
    TextViewBold tvTotal;
    TextViewLight tvEmail;
    TextViewLight tvPhone;
    TextViewLight tvBillingCompanyName;
    TextViewLight tvBillingName;
    TextViewLight tvBillingAddress1;
    TextViewLight tvBillingAddress2;
    TextViewLight tvBillingCityPin;
    TextViewLight tvBillingCountryState;
    TextViewLight tvShippingCompanyName;
    TextViewLight tvShippingName;
    TextViewLight tvShippingAddress1;
    TextViewLight tvShippingAddress2;
    TextViewLight tvShippingCityPin;
    TextViewLight tvShippingCountryState;
    TextViewBold tvCancelOrder;
    RecyclerView rvOrderedContent;

    private Orders orderData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        setToolbarTheme();
        settvTitle(getString(R.string.order_detail));
        showBackButton();
        hideSearchNotification();
        setScreenLayoutDirection();
        rvOrderedContent.setLayoutManager(new LinearLayoutManager(this));
        rvOrderedContent.setNestedScrollingEnabled(false);
        // finish followed by return stops showOrder from reading a null order.
        orderData = Constant.ORDERDETAIL;
        if (orderData == null) {
            finish();
            return;
        }
        showOrder();
    }

    private void showOrder() {
        tvOrderId.setText(getString(R.string.order) + " #" + orderData.id);
        tvOrderDateAndStatus.setText(Constant.setDate(orderData.dateCreated) + " | " + MyOrderAdapter.statusLabel(orderData.status));
        // Only the exact status "cancelled" hides the second tracking message and the tracking id.
        boolean cancelled = "cancelled".equals(orderData.status);
        tvTrackMessage1.setText(getString(R.string.order) + " " + MyOrderAdapter.statusLabel(orderData.status));
        tvTrackMessage2.setVisibility(cancelled ? View.GONE : View.VISIBLE);
        tvTrackID.setVisibility(cancelled ? View.GONE : View.VISIBLE);
        // After a successful cancel, the redraw hides this button once the returned status has
        // left the cancellable set.
        tvCancelOrder.setVisibility(CANCELLABLE.contains(orderData.status) ? View.VISIBLE : View.GONE);

        tvSubTotal.setText(MyOrderAdapter.money(orderData, orderData.subtotal));
        tvShippingCharges.setText(MyOrderAdapter.money(orderData, orderData.shippingTotal));
        tvPaymentMethodTitle.setText(orderData.paymentMethodTitle);
        tvTotal.setText(MyOrderAdapter.money(orderData, orderData.total));

        // A missing billing address becomes a fresh Address, so the field reads below do not
        // dereference null.
        Customer.Address billing = orderData.billing != null ? orderData.billing : new Customer.Address();
        // Shipping falls back to billing when it is null or when isEmpty reports it has no
        // content, so both blocks then show the same address.
        Customer.Address shipping = orderData.shipping != null && !orderData.shipping.isEmpty() ? orderData.shipping : billing;
        // Email and phone always come from the billing address.
        setText(tvEmail, billing.email);
        setText(tvPhone, billing.phone);
        showAddress(billing, tvBillingCompanyName, tvBillingName, tvBillingAddress1, tvBillingAddress2, tvBillingCityPin, tvBillingCountryState);
        showAddress(shipping, tvShippingCompanyName, tvShippingName, tvShippingAddress1, tvShippingAddress2, tvShippingCityPin, tvShippingCountryState);

        rvOrderedContent.setAdapter(new OrderedItemAdapter(this, orderData));
    }

    /**
     * Fills one address block, and each line hides itself when its text is empty.
     */
    private void showAddress(Customer.Address address, TextView company, TextView name, TextView line1, TextView line2, TextView cityPin, TextView countryState) {
        setText(company, address.company);
        // Trimming drops the extra space when one of the name parts is empty, so a first name
        // alone shows without a trailing blank.
        setText(name, (address.firstName + " " + address.lastName).trim());
        setText(line1, address.address1);
        setText(line2, address.address2);
        // The postcode is appended only when present, so city "Pune" with postcode "411001" shows
        // "Pune - 411001", and without a postcode only "Pune".
        setText(cityPin, TextUtils.isEmpty(address.postcode) ? address.city : address.city + " - " + address.postcode);
        // The state comes first when present, as in "Kerala, India"; otherwise only the country is
        // shown.
        setText(countryState, TextUtils.isEmpty(address.state) ? address.country : address.state + ", " + address.country);
    }

    /**
     * Hides the view when the text is null or empty, so blank lines take no space in the block.
     */
    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Starts the tracking screen without passing any extras.
     */
    public void tvTrackIdClick() {
        startActivity(new Intent(this, OrderTrackingActivity.class));
    }

    /**
     * Posts the stored user id and this order's id under the tag "cancel_order", shows progress,
     * and waits for the reply in onResponse.
     */
    public void setTvCancelOrderClick() {
        try {
            JSONObject object = new JSONObject();
            object.put("user_id", getPreferences().getString("id", ""));
            object.put("order_id", orderData.id);
            showProgress("");
            new PostApi(this, "cancel_order", this, getlanuage()).callPostApi(new URLS().CANCEL_ORDER, object.toString());
        } catch (JSONException e) {
        }
    }

    /**
     * Handles the cancel reply. A "status" of "error" toasts the server's message and keeps the
     * current order. Any other reply is parsed as the updated Orders, written back to
     * Constant.ORDERDETAIL and redrawn, followed by a cancelled toast. A parse failure shows the
     * account error toast instead.
     */
    @Override
    public void onResponse(String response, String methodName) {
        dismissProgress();
        try {
            JSONObject object = new JSONObject(response);
            if ("error".equals(object.optString("status"))) {
                Toast.makeText(this, object.getString("message"), Toast.LENGTH_LONG).show();
                return;
            }
            // The whole reply is taken as the new order, so the redraw shows the server's status
            // and totals rather than local edits.
            orderData = new Gson().fromJson(response, Orders.class);
            Constant.ORDERDETAIL = orderData;
            showOrder();
            Toast.makeText(this, R.string.order_cancelled, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, R.string.account_error, Toast.LENGTH_SHORT).show();
        }
    }
}
