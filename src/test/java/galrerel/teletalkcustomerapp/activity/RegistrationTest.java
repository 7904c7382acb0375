/*
 * Walks through registration from end to end and tests the checks on the PIN screen, against a new
 * local server for each test. The static helpers tap, type, next, submitPin and register are
 * package-visible so that other tests can reuse them. register chains them from the start screen
 * through the phone form and the PIN screen to the refer-code screen, reading the issued PIN with
 * server.lastPin. next asserts which activity was started and builds it from the captured intent,
 * so each step needs the previous tap to have started exactly that screen.
 */
package galrerel.teletalkcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import server.ReplacementServer;

/** Registration (phone, PIN, new password, refer code or skip, login) and the checks of the PIN screen. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /**
     * A number that is not registered on the server, so its registration succeeds; several tests
     * can use it because each test gets a new server.
     */
    static final String NEW_NUMBER = "01555000111";

    private ReplacementServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the view and returns the toast that follows. */
    static String tap(Activity activity, int id) {
        // Clearing the last toast means the wait below ends only on a toast raised by this tap,
        // not on one left from an earlier step.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        // The toast may come only after a server answer, so the test polls until one appears.
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be read
        // only once; if nothing was started, the null intent fails on getComponent before the
        // assert runs.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building from the captured intent hands its extras to the new screen, as a real launch
        // would.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Types the PIN and the new password twice, taps Submit and returns the toast. */
    static String submitPin(Activity pinScreen, String pin, String password, String confirm) {
        // On this screen third_input takes the PIN, second_input the new password and first_input
        // the confirmation, and cancel_button is the submit button.
        type(pinScreen, R.id.third_input, pin);
        type(pinScreen, R.id.second_input, password);
        type(pinScreen, R.id.first_input, confirm);
        return tap(pinScreen, R.id.cancel_button);
    }

    /** From the start screen to the refer-code screen of a new account on the number. */
    static ReferSubmitActivity register(ReplacementServer server, String number, String password) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A launch of MainActivity starts one activity for the language restart; consuming it here
        // leaves the registration screen as the next started activity after the button tap.
        shadowOf(main).getNextStartedActivity(); // the one language restart of a launch
        main.findViewById(R.id.registrationBtnId).performClick();
        RegistrationActivity registration = next(main, RegistrationActivity.class);
        type(registration, R.id.email_input, number);
        // The toast puts +88 before the typed local number: for example, 01555000111 gives
        // +8801555000111.
        assertEquals("A verification code has been sent to +88" + number, tap(registration, R.id.register_button));

        PasswordChangeSuccessActivity pinScreen = next(registration, PasswordChangeSuccessActivity.class);
        // server.lastPin supplies the PIN the server issued, and the same password goes in both
        // fields so that only the server's PIN check decides the outcome.
        assertEquals("Registration successful", submitPin(pinScreen, server.lastPin(number), password, password));
        return next(pinScreen, ReferSubmitActivity.class);
    }

    @Test
    public void newSubscriberRegistersSkipsTheReferCodeAndLogsIn() {
        ReferSubmitActivity refer = register(server, NEW_NUMBER, "secret77");
        // With no code typed, the refer screen's submit button reads Cancel, and tapping it skips
        // the refer code.
        assertEquals("Cancel", ((android.widget.Button) refer.findViewById(R.id.refer_submit_submit_button)).getText().toString());
        refer.findViewById(R.id.refer_submit_submit_button).performClick();
        LoginActivity login = next(refer, LoginActivity.class);
        // The first LoginActivity starts another activity straight away; its intent is used to
        // build the LoginActivity on which the test logs in.
        login = Robolectric.buildActivity(LoginActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals("Login successful", LoginTest.logIn(login, NEW_NUMBER, "secret77"));
        // Skipping the refer code leaves the new account with zero points.
        assertEquals(0, server.points(NEW_NUMBER));
    }

    @Test
    public void registeredNumberGetsTheServersMessageAndStays() {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        type(registration, R.id.email_input, "01512345678");
        // The message comes from the server; no screen starts, and the button is enabled again for
        // another try.
        assertEquals("This number is already registered, please log in", tap(registration, R.id.register_button));
        assertNull(shadowOf(registration).getNextStartedActivity());
        assertTrue(registration.findViewById(R.id.register_button).isEnabled());
    }

    @Test
    public void pinScreenChecksEachInputAndTheServerChecksThePin() {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        type(registration, R.id.email_input, NEW_NUMBER);
        tap(registration, R.id.register_button);
        PasswordChangeSuccessActivity pinScreen = next(registration, PasswordChangeSuccessActivity.class);
        String pin = server.lastPin(NEW_NUMBER);

        // Each line breaks one rule: all inputs empty, a five-digit PIN, an empty new password, an
        // empty confirmation, and passwords that differ. Otherwise each case keeps valid values,
        // so only the rule under test fails.
        assertEquals(pinScreen.getString(R.string.warning_inputs_empty), submitPin(pinScreen, "", "", ""));
        assertEquals(pinScreen.getString(R.string.warning_code_lenght), submitPin(pinScreen, "12345", "secret77", "secret77"));
        assertEquals(pinScreen.getString(R.string.warning_new_password), submitPin(pinScreen, pin, "", "secret77"));
        assertEquals(pinScreen.getString(R.string.warning_confirm_password), submitPin(pinScreen, pin, "secret77", ""));
        assertEquals(pinScreen.getString(R.string.warning_passwords_not_matching), submitPin(pinScreen, pin, "secret77", "secret78"));
        // Picks a six-digit PIN that is sure to differ from the issued one, so the server rejects
        // it.
        String wrongPin = pin.equals("000000") ? "111111" : "000000";
        assertEquals("Invalid or expired verification code", submitPin(pinScreen, wrongPin, "secret77", "secret77"));
        assertNull(shadowOf(pinScreen).getNextStartedActivity());
        // After the server refuses the PIN, the screen stays open and submit is enabled again.
        assertTrue(pinScreen.findViewById(R.id.cancel_button).isEnabled());
    }
}
