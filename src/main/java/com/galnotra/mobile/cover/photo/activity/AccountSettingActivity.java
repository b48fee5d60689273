/*
 * Shows and edits the signed-in customer's profile. On every resume it first fills the form from
 * the customer JSON cached in preferences, then asks the shop for a fresh copy. Both the refresh
 * and the save answer through onResponse, which caches the returned JSON under "customer" and
 * redraws the form. That same preference key is read by AddAddressActivity. The chosen gender is
 * kept in a field rather than read from the views, because it is set only by the two gender
 * buttons.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.edittext.EditTextRegular;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewBold;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;
import com.galnotra.mobile.cover.photo.model.Customer;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Locale;

/**
 * The signed-in customer's name, birth date, mobile number and gender, loaded from the shop and
 * saved back to it; leads on to change password and deactivate account. Without a signed-in
 * customer it asks for sign-in first.
 */
public class AccountSettingActivity extends BaseActivity {

    EditTextRegular etFirstName;
    EditTextRegular etLastName;
    EditTextRegular etDOB;
    EditTextRegular etMobileNumber;
    TextViewRegular tvEmail;
    TextViewRegular tvSave;
    FrameLayout flMale;
    FrameLayout flFemale;
    ImageView ivRightMale;
    ImageView ivRightFemale;
    TextViewBold tvChangePassword;
    LinearLayout llPassword;

    /**
     * Holds "male", "female" or "" and is sent unchanged on save, so a customer who never picks a
     * gender sends "".
     */
    private String gender = "";
    /**
     * Set just before launching sign-in, so that coming back still signed out closes this screen
     * instead of reopening the sign-in screen in a loop.
     */
    private boolean askedToSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        ButterKnife.bind(this);
        setToolbarTheme();
        settvTitle(getString(R.string.account_setting));
        showBackButton();
        hideSearchNotification();
        setScreenLayoutDirection();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String customerId = getPreferences().getString("id", "");
        // With no stored id, the first resume opens LogInActivity. The next resume, still with no
        // id, finishes this activity.
        if (customerId.isEmpty()) {
            if (askedToSignIn) {
                finish();
            } else {
                askedToSignIn = true;
                startActivity(new Intent(this, LogInActivity.class));
            }
            return;
        }
        // Shows the cached copy at once so the form is not blank while the refresh is in flight.
        // An empty cache makes Gson return null, and showCustomer then does nothing.
        showCustomer(getPreferences().getString("customer", ""));
        try {
            JSONObject object = new JSONObject();
            object.put("user_id", customerId);
            // The name "customer" passed here comes back as methodName in onResponse. Only
            // "update_customer" adds the saved toast there.
            new PostApi(this, "customer", this, getlanuage()).callPostApi(new URLS().CUSTOMER, object.toString());
        } catch (JSONException e) {
        }
    }

    private void showCustomer(String json) {
        Customer customer = new Gson().fromJson(json, Customer.class);
        if (customer == null) {
            return;
        }
        etFirstName.setText(customer.firstName);
        etLastName.setText(customer.lastName);
        etDOB.setText(customer.dob);
        etMobileNumber.setText(customer.mobile);
        tvEmail.setText(customer.email);
        // A null gender is mapped to "" so that setGender's equals calls cannot throw.
        setGender(customer.gender == null ? "" : customer.gender);
    }

    private void setGender(String gender) {
        this.gender = gender;
        // Any value other than "male" or "female", including "", hides both check marks.
        ivRightMale.setVisibility(gender.equals("male") ? View.VISIBLE : View.INVISIBLE);
        ivRightFemale.setVisibility(gender.equals("female") ? View.VISIBLE : View.INVISIBLE);
    }

    public void etDOBClick() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months start at 0, hence month + 1. For example, year 2004, month 2,
                // day 5 gives "05/03/2004". Locale.ROOT keeps the digits ASCII on any device
                // language.
                etDOB.setText(String.format(Locale.ROOT, "%02d/%02d/%04d", day, month + 1, year));
            }
        }, calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void flMaleClick() {
        setGender("male");
    }

    public void flFemaleClick() {
        setGender("female");
    }

    public void tvSaveClick() {
        try {
            JSONObject object = new JSONObject();
            object.put("user_id", getPreferences().getString("id", ""));
            object.put("first_name", etFirstName.getText().toString().trim());
            object.put("last_name", etLastName.getText().toString().trim());
            object.put("dob", etDOB.getText().toString().trim());
            object.put("mobile", etMobileNumber.getText().toString().trim());
            object.put("gender", gender);
            // Started here and stopped at the top of onResponse, which both the save and the
            // refresh pass through.
            showProgress("");
            new PostApi(this, "update_customer", this, getlanuage()).callPostApi(new URLS().UPDATE_CUSTOMER, object.toString());
        } catch (JSONException e) {
        }
    }

    public void tvChangePasswordClick() {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    public void tvDeactivateAccountClick() {
        startActivity(new Intent(this, DeactiveAccountActivity.class));
    }

    @Override
    public void onResponse(String response, String methodName) {
        dismissProgress();
        // A null or empty body is treated as a failed call and leaves the form as it is.
        if (response == null || response.isEmpty()) {
            Toast.makeText(this, R.string.account_error, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject object = new JSONObject(response);
            // Any reply with a "status" key is taken as an error carrying a "message". If
            // "message" is missing, getString throws and the generic error toast shows instead.
            if (object.has("status")) {
                Toast.makeText(this, object.getString("message"), Toast.LENGTH_LONG).show();
                return;
            }
            // The whole reply is cached as the customer JSON. commit writes synchronously, so
            // AddAddressActivity reads the new copy even if it opens at once.
            getPreferences().edit().putString("customer", response).commit();
            showCustomer(response);
            if (methodName.equals("update_customer")) {
                Toast.makeText(this, R.string.account_saved, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(this, R.string.account_error, Toast.LENGTH_SHORT).show();
        }
    }
}
