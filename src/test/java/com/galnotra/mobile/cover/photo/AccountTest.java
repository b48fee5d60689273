/*
 * Robolectric tests drive the sign-in, address and password screens through their views against a
 * server on the loopback address, then check toasts, finishing screens and stored preferences. The
 * helpers sign in, let the main looper settle and follow each screen to the one it started, so
 * each test walks the path a user would. A finished sign-in screen counts as success; a new toast
 * with the screen still open counts as refusal.
 */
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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galnotra.mobile.cover.photo.activity.AccountSettingActivity;
import com.galnotra.mobile.cover.photo.activity.AddAddressActivity;
import com.galnotra.mobile.cover.photo.activity.ChangePasswordActivity;
import com.galnotra.mobile.cover.photo.activity.HomeActivity;
import com.galnotra.mobile.cover.photo.activity.LogInActivity;
import com.galnotra.mobile.cover.photo.activity.MyAddressActivity;
import com.galnotra.mobile.cover.photo.helper.Utils.Utils;
import com.galnotra.standin.StandInServer;

import java.util.concurrent.Callable;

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
        // Runs once before the class's tests and points the system property galnotra.server at the
        // loopback address with the port StandInServer.start(0) returns.
        System.setProperty("galnotra.server", "http://127.0.0.1:" + StandInServer.start(0));
    }

    static void waitFor(Activity activity, Callable<Boolean> done) throws Exception {
        // Polls at most 100 times with 50 ms sleeps, about five seconds, idling the main looper
        // each round so posted replies reach the screen; on timeout it just returns and the
        // asserts after it report the failure.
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
        // String.valueOf turns "no toast yet" into "null", so the comparison works before any
        // toast; a refusal repeating the previous toast's text is not noticed and runs the full
        // wait.
        final String before = String.valueOf(ShadowToast.getTextOfLatestToast());
        waitFor(login, () -> login.isFinishing() || !before.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        return login;
    }

    static SharedPreferences prefs() {
        // The same default store BaseActivity.getPreferences uses, so tests read what the screens
        // wrote.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails unless the last started intent targets screen, then builds that screen from the
        // very intent so its extras arrive; each call takes the next intent off the queue.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void signInWithTheStandInsCustomerOpensTheGate() throws Exception {
        // With nothing stored, getBoolean's default true counts as "sign-in required", so each
        // test starts signed out.
        assertTrue(prefs().getBoolean(Utils.KEY_USER_LOG_IN_REQUIRE, true));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView drawer = home.findViewById(R.id.drawerListView);
        // The drawer row is found by its label through the adapter rather than a fixed position.
        drawer.performItemClick(null, ((ArrayAdapter<String>) drawer.getAdapter()).getPosition("Sign in"), 0);
        final LogInActivity login = next(home, LogInActivity.class);
        ((EditText) login.findViewById(R.id.etEmail)).setText("asha@example.com");
        ((EditText) login.findViewById(R.id.etPass)).setText("asha-pass-1");
        login.findViewById(R.id.tvSignIn).performClick();
        waitFor(login, login::isFinishing);
        assertTrue(login.isFinishing());
        // A successful sign-in turns the flag off and stores the customer id and the customer's
        // JSON, whose first_name is checked.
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

    @Test
    public void anAddressAddedShowsOnTheAddressesScreen() throws Exception {
        signIn("asha@example.com", "asha-pass-1");
        MyAddressActivity addresses = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        // Before saving, the no-address panel shows, and its add button opens the form with the
        // shipping title.
        assertEquals(View.VISIBLE, addresses.findViewById(R.id.llNoShippingAddress).getVisibility());
        addresses.findViewById(R.id.tvNoShippingAddressAdd).performClick();
        final AddAddressActivity form = next(addresses, AddAddressActivity.class);
        assertEquals("Add shipping address", ((TextView) form.findViewById(R.id.tvActivityTitle)).getText().toString());
        ((EditText) form.findViewById(R.id.etFirstName)).setText("Asha");
        ((EditText) form.findViewById(R.id.etLastName)).setText("Rao");
        ((EditText) form.findViewById(R.id.etAddress1)).setText("4 Lake View");
        ((EditText) form.findViewById(R.id.etCity)).setText("Nashik");
        ((EditText) form.findViewById(R.id.etPincode)).setText("422001");
        form.findViewById(R.id.tvSave).performClick();
        waitFor(form, form::isFinishing);
        assertTrue(form.isFinishing());

        // A new address screen is built so it loads the saved address afresh; its summary is the
        // address line, a line break, then "city - pincode".
        addresses = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        assertEquals(View.VISIBLE, addresses.findViewById(R.id.llShippingAddress).getVisibility());
        assertEquals("4 Lake View\nNashik - 422001", ((TextView) addresses.findViewById(R.id.tvShippingAddress)).getText().toString());
    }

    @Test
    public void aChangedPasswordSignsIn() throws Exception {
        signIn("vikram@example.com", "vikram-pass-1");
        AccountSettingActivity account = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        account.findViewById(R.id.tvChangePassword).performClick();
        final ChangePasswordActivity change = next(account, ChangePasswordActivity.class);
        assertEquals("vikram@example.com", ((EditText) change.findViewById(R.id.etEmail)).getText().toString());
        ((EditText) change.findViewById(R.id.etOldPassword)).setText("vikram-pass-1");
        ((EditText) change.findViewById(R.id.etNewPassword)).setText("vikram-pass-2");
        ((EditText) change.findViewById(R.id.etConfirrmNewPassword)).setText("vikram-pass-2");
        change.findViewById(R.id.tvSave).performClick();
        waitFor(change, change::isFinishing);
        assertEquals("Your password has been changed.", ShadowToast.getTextOfLatestToast());

        // Clearing the preferences signs out, so both sign-ins start fresh: the old password must
        // be refused, the new one accepted, storing id "8".
        prefs().edit().clear().commit();
        assertFalse(signIn("vikram@example.com", "vikram-pass-1").isFinishing());
        assertTrue(signIn("vikram@example.com", "vikram-pass-2").isFinishing());
        assertFalse(prefs().getBoolean(Utils.KEY_USER_LOG_IN_REQUIRE, true));
        assertEquals("8", prefs().getString("id", ""));
    }
}
