/*
 * Deactivates the account of the customer in the "id" preference. The click handler checks the
 * e-mail and password fields and posts user_id, email and password. On a "success" status,
 * onResponse drops the stored id and customer, sets the login-required flag and opens HomeActivity
 * on a cleared stack; any other status only shows the shop's message.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.edittext.EditTextRegular;
import com.galnotra.mobile.cover.photo.helper.Utils.Utils;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deactivates the signed-in customer's account at the shop after the e-mail address and password
 * are confirmed; the session then ends and the home screen opens.
 */
public class DeactiveAccountActivity extends BaseActivity {

    EditTextRegular etEmail;
    EditTextRegular etPassword;
    TextInputLayout tilPassword;
    LinearLayout llButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deactive_account);
        ButterKnife.bind(this);
        setToolbarTheme();
        settvTitle(getString(R.string.deactivate_account));
        showBackButton();
        hideSearchNotification();
        setScreenLayoutDirection();
    }

    public void tvConfirmDeactivationClick() {
        // An error from an earlier attempt is cleared first, so it doesn't linger once the
        // password is filled.
        tilPassword.setError(null);
        // The e-mail is trimmed both for this check and in the request; the password is used as
        // typed.
        if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            etEmail.setError(getString(R.string.enter_email));
            return;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString())) {
            tilPassword.setError(getString(R.string.enter_password));
            return;
        }
        try {
            JSONObject object = new JSONObject();
            // User id from preferences, "" if absent.
            object.put("user_id", getPreferences().getString("id", ""));
            object.put("email", etEmail.getText().toString().trim());
            object.put("password", etPassword.getText().toString());
            showProgress("");
            new PostApi(this, "deactivate_account", this, getlanuage()).callPostApi(new URLS().DEACTIVATE_ACCOUNT, object.toString());
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, String methodName) {
        dismissProgress();
        try {
            JSONObject object = new JSONObject(response);
            Toast.makeText(this, object.getString("message"), Toast.LENGTH_LONG).show();
            if (object.getString("status").equals("success")) {
                // commit() writes synchronously, so the signed-out state is stored before
                // HomeActivity starts.
                getPreferences().edit().remove("id").remove("customer").putBoolean(Utils.KEY_USER_LOG_IN_REQUIRE, true).commit();
                Intent intent = new Intent(this, HomeActivity.class);
                // CLEAR_TOP drops the account screens above HomeActivity; finish() closes this one
                // as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            // A reply that isn't JSON or lacks a key ends here.
            Toast.makeText(this, R.string.account_error, Toast.LENGTH_SHORT).show();
        }
    }
}
