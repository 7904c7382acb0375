/*
 * Exercises the login screen against a replacement server that is started before each test and
 * stopped after it. openLogin follows the restart the screen makes on its first launch and returns
 * the second instance. logIn fills both fields, taps Log in and waits for the toast that reports
 * the outcome. The tests then read the started intent and the shared preferences files the screen
 * writes, to see where it went and what it stored. Other test classes reuse the package-visible
 * helpers.
 */
package galrerel.teletalkcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import server.ReplacementServer;

/** Login: the input checks, a good and a wrong password, the links and the language switch. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * A fresh server per test, so a session or state the server keeps from one test does not reach
     * the next.
     */
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Runs in @After, so the server is stopped even when an assertion failed.
        server.stop();
    }

    /** Opens the login screen as the start screen does (it restarts once with the stored language). */
    static LoginActivity openLogin() {
        // The first instance does not stay: it starts a new LoginActivity, and only the instance
        // built from that started intent is the one the tests use.
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
    }

    /** Types the pair, taps Log in and returns the toast that follows (the server's answer for a sent pair). */
    static String logIn(LoginActivity login, String phone, String password) {
        // Resetting first makes the wait below see only a toast from this tap; without it, a
        // second logIn in the same test would return the previous message at once.
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.email_input)).setText(phone);
        ((EditText) login.findViewById(R.id.name_input)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        // Input errors toast at once, but the server's answer comes back asynchronously, so the
        // helper blocks until some toast exists.
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static SharedPreferences prefs(String name) {
        // Mode 0 is MODE_PRIVATE; the test opens the same named files the app writes.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    @Test
    public void goodPairLogsInStoresTheSessionAndOpensTheDashboard() {
        LoginActivity login = openLogin();
        // The keep-me-logged-in box starts checked, which is why keepMeLoggedIn is expected to be
        // true after the login.
        assertTrue(((CheckBox) login.findViewById(R.id.check_box)).isChecked());

        assertEquals("Login successful", logIn(login, "01512345678", "rahim123"));

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UserDashboardActivity.class.getName(), next.getComponent().getClassName());
        // The typed local number 01512345678 is stored with an 88 prefix, as 8801512345678.
        assertEquals("8801512345678", prefs("userInfo").getString("phoneNumber", ""));
        assertFalse(prefs("authToken").getString("token", "").isEmpty());
        assertTrue(prefs("keepMeLoggedIn").getBoolean("keepMeLoggedIn", false));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = openLogin();
        // The toast text is the server's own message. A refused login leaves the button enabled
        // for another try and stores no token.
        assertEquals("Invalid phone number or password", logIn(login, "01512345678", "wrong"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(login.findViewById(R.id.login_button).isEnabled());
        assertEquals("", prefs("authToken").getString("token", ""));
    }

    @Test
    public void eachInputCheckShowsItsMessage() {
        LoginActivity login = openLogin();
        // The checks traced in order: both fields empty gives the combined message, an empty phone
        // alone gives provide_phone_number, ten digits fails the eleven-digit rule, and a password
        // of only spaces counts as empty.
        assertEquals(login.getString(R.string.provide_phone_and_password), logIn(login, "", ""));
        assertEquals(login.getString(R.string.provide_phone_number), logIn(login, "", "rahim123"));
        assertEquals(login.getString(R.string.provide_valid_phone_number), logIn(login, "0151234567", "rahim123"));
        assertEquals(login.getString(R.string.provide_password), logIn(login, "01512345678", "  "));
        // None of the four failing inputs may start another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordAndRegisterLinksOpenTheirScreens() {
        LoginActivity login = openLogin();
        // The label view serves as the forgot-password link, and login_cancel_button as the
        // register link.
        login.findViewById(R.id.label).performClick();
        assertEquals(PasswordActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        login.findViewById(R.id.login_cancel_button).performClick();
        assertEquals(RegistrationActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void languageSwitchIsSavedAndAppliedByRestarting() {
        LoginActivity login = openLogin();
        ((SwitchCompat) login.findViewById(R.id.switch_button)).setChecked(true);
        // Checking the switch alone saves the choice, stored as 1 under languageState, and
        // restarts the screen; no further tap is needed.
        assertEquals(1, prefs("languageState").getInt("value", 0));
        Intent restart = shadowOf(login).getNextStartedActivity();
        // The restart intent carries the language code as an extra, and the old instance finishes.
        assertEquals("bn", restart.getStringExtra("currentLanguage"));
        assertTrue(login.isFinishing());

        // Building from the restart intent reproduces what the device would launch: the switch
        // stays checked and the texts are in Bengali.
        LoginActivity bengali = Robolectric.buildActivity(LoginActivity.class, restart).setup().get();
        assertNotNull(bengali);
        assertTrue(((SwitchCompat) bengali.findViewById(R.id.switch_button)).isChecked());
        assertEquals("লগ ইন", ((Button) bengali.findViewById(R.id.login_button)).getText().toString());
        assertEquals("আমাকে মনে রাখুন", ((CheckBox) bengali.findViewById(R.id.check_box)).getText().toString());
        // The ten-digit number fails the same validation as in English, and the message now comes
        // in Bengali.
        assertEquals("সঠিক ১১ সংখ্যার ফোন নম্বর দিন", logIn(bengali, "0151234567", "rahim123"));
        // The restarted instance must not restart again, or the screen would keep relaunching
        // itself.
        assertFalse(bengali.isFinishing());
    }
}
