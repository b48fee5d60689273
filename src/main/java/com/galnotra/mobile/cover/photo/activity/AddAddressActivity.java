/*
 * Edits one address of the signed-in customer. The form starts from the customer JSON cached in
 * preferences under "customer". Saving sends just that address to the shop under the key "billing"
 * or "shipping". The reply, which is the whole customer, replaces the cache before the screen
 * closes, so AccountSettingActivity and later opens of this form see the change.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.edittext.EditTextRegular;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewMedium;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;
import com.galnotra.mobile.cover.photo.model.Customer;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds or edits the signed-in customer's billing or shipping address (extra "type"); the phone
 * number belongs to the billing address only. Saving stores it at the shop and closes the form.
 */
public class AddAddressActivity extends BaseActivity {

    TextViewMedium tvActivityTitle;
    TextInputLayout tilPhone;
    EditTextRegular etFirstName;
    EditTextRegular etLastName;
    EditTextRegular etAddress1;
    EditTextRegular etAddress2;
    EditTextRegular etPincode;
    EditTextRegular etCity;
    EditTextRegular etCompany;
    EditTextRegular etPhoneNumber;
    TextViewRegular tvCancel;
    TextViewRegular tvSave;
    LinearLayout llButton;

    private String type;
    private Customer.Address address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        setScreenLayoutDirection();
        // Any other value of the extra, including a missing one, is treated as "billing".
        type = "shipping".equals(getIntent().getStringExtra("type")) ? "shipping" : "billing";
        boolean billing = type.equals("billing");
        tilPhone.setVisibility(billing ? View.VISIBLE : View.GONE);

        Customer customer = new Gson().fromJson(getPreferences().getString("customer", ""), Customer.class);
        // The address object is reused on save, so fields the form does not show, such as a
        // shipping address's phone, keep their cached values.
        address = customer == null ? null : billing ? customer.billing : customer.shipping;
        // Decides both the title (add or edit) and whether the fields are prefilled.
        boolean editing = address != null && !address.isEmpty();
        tvActivityTitle.setText(billing ? (editing ? R.string.edit_billing_address : R.string.add_billing_address)
                : (editing ? R.string.edit_shipping_address : R.string.add_shipping_address));
        // With no cached customer or address, an empty Address is created so that tvSaveClick
        // always has an object to fill.
        if (address == null) {
            address = new Customer.Address();
        }
        if (editing) {
            etFirstName.setText(address.firstName);
            etLastName.setText(address.lastName);
            etAddress1.setText(address.address1);
            etAddress2.setText(address.address2);
            etPincode.setText(address.postcode);
            etCity.setText(address.city);
            etCompany.setText(address.company);
            etPhoneNumber.setText(address.phone);
        }
    }

    public void tvCancelClick() {
        finish();
    }

    public void tvSaveClick() {
        // Required fields are trimmed before the check, so an entry of only spaces counts as
        // empty. Second address line and company are optional.
        if (isEmpty(etFirstName) || isEmpty(etLastName) || isEmpty(etAddress1) || isEmpty(etCity) || isEmpty(etPincode)) {
            Toast.makeText(this, R.string.fill_required_fields, Toast.LENGTH_SHORT).show();
            return;
        }
        if (type.equals("billing") && isEmpty(etPhoneNumber)) {
            etPhoneNumber.setError(getString(R.string.enter_phone));
            return;
        }
        address.firstName = text(etFirstName);
        address.lastName = text(etLastName);
        address.address1 = text(etAddress1);
        address.address2 = text(etAddress2);
        address.postcode = text(etPincode);
        address.city = text(etCity);
        address.company = text(etCompany);
        // Phone is copied only for billing, because the phone field is hidden for shipping.
        if (type.equals("billing")) {
            address.phone = text(etPhoneNumber);
        }
        try {
            JSONObject object = new JSONObject();
            object.put("user_id", getPreferences().getString("id", ""));
            // The address is serialised by Gson and parsed back into a JSONObject, so it is sent
            // as a nested object and not as a quoted string. For example:
            // {"user_id":"7","billing":{...}}.
            object.put(type, new JSONObject(new Gson().toJson(address)));
            showProgress("");
            new PostApi(this, "update_customer", this, getlanuage()).callPostApi(new URLS().UPDATE_CUSTOMER, object.toString());
        } catch (JSONException e) {
        }
    }

    private static String text(EditTextRegular field) {
        // Trimmed text, used both for the empty checks and for the saved values.
        return field.getText().toString().trim();
    }

    private static boolean isEmpty(EditTextRegular field) {
        return TextUtils.isEmpty(text(field));
    }

    @Override
    public void onResponse(String response, String methodName) {
        dismissProgress();
        try {
            // Any failure here, such as a body that is not a JSON object or an error reply without
            // a "message", falls into the catch and shows the generic error.
            JSONObject object = new JSONObject(response);
            if (object.has("status")) {
                Toast.makeText(this, object.getString("message"), Toast.LENGTH_LONG).show();
                return;
            }
            // The reply is stored as the new customer JSON before finishing, because the other
            // screens read their data from this cache.
            getPreferences().edit().putString("customer", response).commit();
            Toast.makeText(this, R.string.address_saved, Toast.LENGTH_SHORT).show();
            finish();
        } catch (Exception e) {
            Toast.makeText(this, R.string.account_error, Toast.LENGTH_SHORT).show();
        }
    }
}
