/*
 * Collects an email and password and posts them as JSON to the shop's login, signup or
 * forgot-password endpoint through PostApi, which calls onResponse back with the method name.
 * isValid guards each action and requires a password for every action except forgot password. A
 * reply with a status key is shown as an error message. Otherwise, for login and signup, the
 * customer id and the full reply are stored in preferences, the login requirement flag is cleared,
 * and the screen finishes. The Google and Facebook taps post nothing: Google only fills the email
 * field, and Facebook forwards the tap to the SDK button when a token exists.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.login.widget.LoginButton;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.edittext.EditTextRegular;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewLight;
import com.galnotra.mobile.cover.photo.helper.Utils.Utils;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.SignInButton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign in, sign up and forgot password against the shop. A signed-in customer is kept in the
 * preferences "id" and "customer", the login-before-save gate opens, and the screen closes, so the
 * user is back where the sign-in was asked for.
 */
public class LogInActivity extends BaseActivity {

    TextView tvNewUser;
    SignInButton google_login_button;
    LoginButton fb_login_button;
    EditTextRegular etEmail;
    ImageView ivLogo;
    EditTextRegular etPass;
    TextViewLight tvSignIn;
    TextViewLight tvForgetPass;
    ImageView ivBlackBackButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);
        ButterKnife.bind(this);
        setScreenLayoutDirection();
        // The back arrow only finishes the screen and leaves any stored sign-in untouched.
        ivBlackBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void tvSignInClick() {
        if (isValid(true)) {
            post("login", new URLS().LOGIN, true);
        }
    }

    public void tvNewUserClick() {
        if (isValid(true)) {
            post("signup", new URLS().SIGNUP, true);
        }
    }

    public void tvForgetPassClick() {
        if (isValid(false)) {
            post("forgot_password", new URLS().FORGOT_PASSWORD, false);
        }
    }

    public void tvSignInWithGoogleClick() {
        // Only an account already signed in on this device is used, and no Google sign-in flow is
        // started here.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account == null) {
            Toast.makeText(this, R.string.no_google_account, Toast.LENGTH_SHORT).show();
        } else {
            etEmail.setText(account.getEmail());
        }
    }

    public void tvSignInwithFBClick() {
        // The Facebook SDK is initialised only when the app is configured with a Facebook app id.
        if (!FacebookSdk.isInitialized() || AccessToken.getCurrentAccessToken() == null) {
            Toast.makeText(this, R.string.no_facebook_account, Toast.LENGTH_SHORT).show();
        } else {
            // Hands the tap to the Facebook SDK LoginButton, which runs its own login flow.
            fb_login_button.performClick();
        }
    }

    private boolean isValid(boolean withPassword) {
        // An email of only spaces counts as empty, so the error shows on the field and nothing is
        // sent.
        if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            etEmail.setError(getString(R.string.enter_email));
            return false;
        }
        // The password is not trimmed, so spaces count as input.
        if (withPassword && TextUtils.isEmpty(etPass.getText().toString())) {
            etPass.setError(getString(R.string.enter_password));
            return false;
        }
        return true;
    }

    private void post(String method, String url, boolean withPassword) {
        // Without a connection, no progress dialog appears and nothing is posted.
        if (!com.galnotra.mobile.cover.photo.utils.Utils.isInternetConnected(this)) {
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("email", etEmail.getText().toString().trim());
            if (withPassword) {
                object.put("password", etPass.getText().toString());
            }
            // The progress dialog appears only once the body is built, and onResponse dismisses
            // it.
            showProgress("");
            // PostApi passes method back as methodName, and that name decides how onResponse
            // handles the reply.
            new PostApi(this, method, this, getlanuage()).callPostApi(url, object.toString());
        } catch (JSONException e) {
            dismissProgress();
        }
    }

    @Override
    public void onResponse(String response, String methodName) {
        dismissProgress();
        // A null or empty reply counts as a failure and leaves the preferences unchanged.
        if (response == null || response.isEmpty()) {
            Toast.makeText(this, R.string.account_error, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject object = new JSONObject(response);
            // Any reply with a status key is shown as its message. For forgot_password this toast
            // is the only feedback, and a reply without status is ignored.
            if (object.has("status")) {
                Toast.makeText(this, object.getString("message"), Toast.LENGTH_LONG).show();
                return;
            }
            if (methodName.equals("login") || methodName.equals("signup")) {
                SharedPreferences.Editor editor = getPreferences().edit();
                // getInt throws when id is absent or not numeric, which leads to the account error
                // toast before anything is committed.
                editor.putString("id", String.valueOf(object.getInt("id")));
                // The raw reply is kept as the customer JSON that other screens parse, such as the
                // address screen.
                editor.putString("customer", response);
                // Clearing this flag opens the login-before-save gate.
                editor.putBoolean(Utils.KEY_USER_LOG_IN_REQUIRE, false);
                editor.commit();
                Toast.makeText(this, R.string.signed_in, Toast.LENGTH_SHORT).show();
                // Finishing returns the user to whatever screen opened sign-in.
                finish();
            }
        } catch (JSONException e) {
            Toast.makeText(this, R.string.account_error, Toast.LENGTH_SHORT).show();
        }
    }
}
