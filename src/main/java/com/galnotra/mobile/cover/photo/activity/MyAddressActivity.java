/*
 * Shows the billing and shipping addresses held in the "customer" preference JSON, switching each
 * between a filled card and an add prompt. onResume gates the screen on a stored customer id: it
 * sends the user to sign in once, and closes the screen if they come back still signed out. Add
 * and edit both open AddAddressActivity with a type extra. Remove posts an empty object for that
 * address type to update_customer, and the reply replaces the cached customer JSON before the
 * cards are redrawn.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewBold;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewLight;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;
import com.galnotra.mobile.cover.photo.model.Customer;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in customer's billing and shipping addresses: each is shown, or an add link when
 * there is none; edit opens AddAddressActivity and remove clears it at the shop.
 */
public class MyAddressActivity extends BaseActivity {

    LinearLayout llBillingAddress;
    LinearLayout llShippingAddress;
    LinearLayout llNoBillingAddress;
    LinearLayout llNoShippingAddress;
    TextViewRegular tvNoBillingAddressAdd;
    TextViewRegular tvNoShippingAddressAdd;
    TextViewBold tvBillingName;
    TextViewBold tvShippingName;
    TextViewLight tvBillingAddress;
    TextViewLight tvShippingAddress;
    TextViewLight tvBillingPhoneNumber;
    TextViewBold tvShippingRemove;
    TextViewBold tvBillingRemove;
    TextViewBold tvShippingEdit;
    TextViewBold tvBillingEdit;

    /**
     * Records that sign-in was already offered, so coming back still signed out closes the screen
     * instead of opening sign-in again.
     */
    private boolean askedToSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        ButterKnife.bind(this);
        setToolbarTheme();
        settvTitle(getString(R.string.my_address));
        showBackButton();
        hideSearchNotification();
        setScreenLayoutDirection();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs again after LogInActivity or AddAddressActivity closes, so the cards show
        // any newly stored customer.
        if (getPreferences().getString("id", "").isEmpty()) {
            if (askedToSignIn) {
                finish();
            } else {
                askedToSignIn = true;
                startActivity(new Intent(this, LogInActivity.class));
            }
            return;
        }
        showAddresses();
    }

    private void showAddresses() {
        // With no stored customer, Gson returns null for the empty string, so both addresses count
        // as missing.
        Customer customer = new Gson().fromJson(getPreferences().getString("customer", ""), Customer.class);
        Customer.Address billing = customer == null ? null : customer.billing;
        Customer.Address shipping = customer == null ? null : customer.shipping;
        // An address whose isEmpty() is true is treated as missing, the same as null.
        boolean hasBilling = billing != null && !billing.isEmpty();
        boolean hasShipping = shipping != null && !shipping.isEmpty();
        // In each pair exactly one of the card and the add prompt is visible.
        llBillingAddress.setVisibility(hasBilling ? View.VISIBLE : View.GONE);
        llNoBillingAddress.setVisibility(hasBilling ? View.GONE : View.VISIBLE);
        llShippingAddress.setVisibility(hasShipping ? View.VISIBLE : View.GONE);
        llNoShippingAddress.setVisibility(hasShipping ? View.GONE : View.VISIBLE);
        if (hasBilling) {
            tvBillingName.setText(billing.firstName + " " + billing.lastName);
            tvBillingAddress.setText(addressText(billing));
            // Only the billing card has a phone line.
            tvBillingPhoneNumber.setText(billing.phone);
        }
        if (hasShipping) {
            tvShippingName.setText(shipping.firstName + " " + shipping.lastName);
            tvShippingAddress.setText(addressText(shipping));
        }
    }

    private String addressText(Customer.Address address) {
        // Empty parts are dropped, so no blank lines appear.
        List<String> lines = new ArrayList<>();
        // The city line gets " - postcode" only when a postcode exists. Example: company empty,
        // address1 "12 Main St", city "Pune" and postcode "411001" give the two lines "12 Main St"
        // and "Pune - 411001".
        for (String line : new String[]{address.company, address.address1, address.address2,
                address.city + (TextUtils.isEmpty(address.postcode) ? "" : " - " + address.postcode)}) {
            if (!TextUtils.isEmpty(line)) {
                lines.add(line);
            }
        }
        return TextUtils.join("\n", lines);
    }

    private void openAddress(String type) {
        Intent intent = new Intent(this, AddAddressActivity.class);
        // type tells AddAddressActivity which address to edit, billing or shipping.
        intent.putExtra("type", type);
        startActivity(intent);
    }

    public void tvNoBillingAddressAddClick() {
        openAddress("billing");
    }

    public void tvNoShippingAddressAddClick() {
        openAddress("shipping");
    }

    public void tvBillingEditClick() {
        openAddress("billing");
    }

    public void tvShippingEditClick() {
        openAddress("shipping");
    }

    public void tvBillingRemoveClick() {
        remove("billing");
    }

    public void tvShippingRemoveClick() {
        remove("shipping");
    }

    private void remove(String type) {
        try {
            JSONObject object = new JSONObject();
            // The shop identifies the customer by the stored id.
            object.put("user_id", getPreferences().getString("id", ""));
            // An empty object under the type's key is how this request asks for that address to be
            // removed.
            object.put(type, new JSONObject());
            showProgress("");
            // The reply arrives in onResponse, which stores it and redraws the cards.
            new PostApi(this, "update_customer", this, getlanuage()).callPostApi(new URLS().UPDATE_CUSTOMER, object.toString());
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, String methodName) {
        dismissProgress();
        try {
            JSONObject object = new JSONObject(response);
            if (object.has("status")) {
                Toast.makeText(this, object.getString("message"), Toast.LENGTH_LONG).show();
                return;
            }
            // The reply is stored as the updated customer JSON, so showAddresses reads the cleared
            // address from it.
            getPreferences().edit().putString("customer", response).commit();
            Toast.makeText(this, R.string.address_removed, Toast.LENGTH_SHORT).show();
            showAddresses();
        } catch (Exception e) {
            // A null or non-JSON reply ends here and leaves the cached customer untouched.
            Toast.makeText(this, R.string.account_error, Toast.LENGTH_SHORT).show();
        }
    }
}
