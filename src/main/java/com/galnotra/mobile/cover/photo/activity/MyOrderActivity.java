/*
 * Lists the signed-in customer's orders, fetched from the shop's my_orders endpoint. onResume
 * gates on the stored customer id the same way the address screen does, then shows a shimmer
 * placeholder and posts the id. onResponse parses a JSON array into orderList, which the adapter
 * was given in onCreate, and switches between the list and the empty state.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewBold;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewLight;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;
import com.galnotra.mobile.cover.photo.model.Orders;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in customer's orders from the shop, newest first, or the empty state; a tap opens the
 * order's detail. The list is fetched again each time the screen shows.
 */
public class MyOrderActivity extends BaseActivity {

    RecyclerView rvMyOrders;
    LinearLayout llEmpty;
    TextViewBold tvEmptyTitle;
    TextViewLight tvEmptyDesc;
    TextViewRegular tvContinueShopping;
    ShimmerFrameLayout mShimmerViewContainer;

    /**
     * Passed to the adapter once and cleared and refilled in place, so notifyDataSetChanged is
     * enough for the adapter to show each refresh.
     */
    private final List<Orders> orderList = new ArrayList<>();
    private boolean askedToSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        setToolbarTheme();
        settvTitle(getString(R.string.my_orders));
        showBackButton();
        hideSearchNotification();
        setScreenLayoutDirection();
        rvMyOrders.setLayoutManager(new LinearLayoutManager(this));
        rvMyOrders.setAdapter(new MyOrderAdapter(this, orderList));
        tvEmptyTitle.setText(R.string.no_orders);
        tvEmptyDesc.setText(R.string.no_orders_desc);
        tvContinueShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyOrderActivity.this, HomeActivity.class);
                // CLEAR_TOP returns to a HomeActivity already in the back stack and closes the
                // screens above it, instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        String customerId = getPreferences().getString("id", "");
        if (customerId.isEmpty()) {
            // Coming back from sign-in still without an id closes the screen instead of opening
            // sign-in again.
            if (askedToSignIn) {
                finish();
            } else {
                askedToSignIn = true;
                startActivity(new Intent(this, LogInActivity.class));
            }
            return;
        }
        // When offline, the previous list stays on screen and no request is sent.
        if (!com.galnotra.mobile.cover.photo.utils.Utils.isInternetConnected(this)) {
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("user_id", customerId);
            // The shimmer stands in for the list until onResponse stops it.
            mShimmerViewContainer.setVisibility(View.VISIBLE);
            mShimmerViewContainer.startShimmer();
            new PostApi(this, "my_orders", this, getlanuage()).callPostApi(new URLS().MY_ORDERS, object.toString());
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, String methodName) {
        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);
        // Cleared before parsing, so any failure ends with an empty list and the empty state.
        orderList.clear();
        try {
            // A reply that starts with "[" is the order list; any other reply is read as an object
            // carrying a message.
            if (response.trim().startsWith("[")) {
                List<Orders> orders = new Gson().fromJson(response, new TypeToken<List<Orders>>() {
                }.getType());
                orderList.addAll(orders);
            } else {
                Toast.makeText(this, new JSONObject(response).getString("message"), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, R.string.account_error, Toast.LENGTH_SHORT).show();
        }
        // Runs after both success and failure, so the view always matches orderList.
        rvMyOrders.getAdapter().notifyDataSetChanged();
        // Example: the reply "[]" hides the list and shows the no_orders empty state.
        rvMyOrders.setVisibility(orderList.isEmpty() ? View.GONE : View.VISIBLE);
        llEmpty.setVisibility(orderList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
