/*
 * Changes the password for the customer in preferences. The stored customer JSON fills the
 * read-only e-mail field. The click handler checks the fields in order and posts user_id,
 * old_password and new_password. onResponse closes the progress, shows the shop's message and
 * closes the screen only when status is "success".
 */
package com.galnotra.mobile.cover.photo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.edittext.EditTextRegular;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;
import com.galnotra.mobile.cover.photo.model.Customer;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the signed-in customer's password at the shop: the current one, and the new one twice.
 */
public class ChangePasswordActivity extends BaseActivity {

    EditTextRegular etEmail;
    EditTextRegular etOldPassword;
    EditTextRegular etNewPassword;
    EditTextRegular etConfirrmNewPassword;
    TextViewRegular tvSave;
    TextViewRegular tvCancel;
    LinearLayout llButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        setToolbarTheme();
        settvTitle(getString(R.string.change_password));
        showBackButton();
        hideSearchNotification();
        setScreenLayoutDirection();
        // Gson returns null for an empty string, which is what a missing "customer" preference
        // gives; hence the null check.
        Customer customer = new Gson().fromJson(getPreferences().getString("customer", ""), Customer.class);
        if (customer != null) {
            etEmail.setText(customer.email);
        }
        // Shown for reference only; the e-mail isn't part of the request.
        etEmail.setEnabled(false);
    }

    public void tvSaveClick() {
        String oldPassword = etOldPassword.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        // Checks stop at the first failure, which marks only that field; e.g. an empty current
        // password skips the other two checks.
        if (TextUtils.isEmpty(oldPassword)) {
            etOldPassword.setError(getString(R.string.enter_password));
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            etNewPassword.setError(getString(R.string.enter_password));
            return;
        }
        // An exact match, with no trimming: "abc " and "abc" fail.
        if (!newPassword.equals(etConfirrmNewPassword.getText().toString())) {
            etConfirrmNewPassword.setError(getString(R.string.passwords_do_not_match));
            return;
        }
        try {
            JSONObject object = new JSONObject();
            // User id from the "id" preference, or "" when signed out.
            object.put("user_id", getPreferences().getString("id", ""));
            object.put("old_password", oldPassword);
            object.put("new_password", newPassword);
            // The progress stays up until onResponse dismisses it.
            showProgress("");
            new PostApi(this, "change_password", this, getlanuage()).callPostApi(new URLS().CHANGE_PASSWORD, object.toString());
        } catch (JSONException e) {
        }
    }

    /**
     * Leaves without sending anything.
     */
    public void tvCancelClick() {
        finish();
    }

    @Override
    public void onResponse(String response, String methodName) {
        // Runs for every reply. A reply that isn't JSON, or lacks "message" or "status", ends in
        // the generic account error toast.
        dismissProgress();
        try {
            JSONObject object = new JSONObject(response);
            Toast.makeText(this, object.getString("message"), Toast.LENGTH_LONG).show();
            if (object.getString("status").equals("success")) {
                finish();
            }
        } catch (Exception e) {
            Toast.makeText(this, R.string.account_error, Toast.LENGTH_SHORT).show();
        }
    }
}
