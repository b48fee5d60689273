package com.galnotra.mobile.cover.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galnotra.mobile.cover.photo.activity.LogInActivity;
import com.galnotra.mobile.cover.photo.helper.Utils.Utils;
import com.galnotra.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("galnotra.server", "http://127.0.0.1:" + StandInServer.start(0));
    }

    static void waitFor(Activity activity, java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static LogInActivity signIn(String email, String password) throws Exception {
        final LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        ((EditText) login.findViewById(R.id.etPass)).setText(password);
        login.findViewById(R.id.tvSignIn).performClick();
        final String before = String.valueOf(ShadowToast.getTextOfLatestToast());
        waitFor(login, () -> login.isFinishing() || !before.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        return login;
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void signInWithTheStandInsCustomerOpensTheGate() throws Exception {
        assertTrue(prefs().getBoolean(Utils.KEY_USER_LOG_IN_REQUIRE, true));
        LogInActivity login = signIn("asha@example.com", "asha-pass-1");
        assertTrue(login.isFinishing());
        assertFalse(prefs().getBoolean(Utils.KEY_USER_LOG_IN_REQUIRE, true));
        assertEquals("7", prefs().getString("id", ""));
        assertTrue(prefs().getString("customer", "").contains("\"first_name\":\"Asha\""));
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheStandInsMessage() throws Exception {
        LogInActivity login = signIn("asha@example.com", "wrong");
        assertFalse(login.isFinishing());
        assertEquals("Invalid e-mail address or password.", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getString("id", ""));
    }
}
