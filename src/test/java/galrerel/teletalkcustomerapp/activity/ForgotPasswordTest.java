/*
 * Runs the password reset against a fresh server per test. It borrows RegistrationTest's helpers
 * for typing, tapping and following screens, and LoginTest's helpers for opening the login screen
 * and logging in. The main test goes from the login link through number entry, then pin and new
 * password, back to login, and then tries both passwords. Each screen is reached with next from
 * the one before, so the steps must stay in this order. The pin is read from the server after the
 * code request, so it exists only once the first submit has run.
 */
package galrerel.teletalkcustomerapp.activity;

import static galrerel.teletalkcustomerapp.activity.RegistrationTest.next;
import static galrerel.teletalkcustomerapp.activity.RegistrationTest.submitPin;
import static galrerel.teletalkcustomerapp.activity.RegistrationTest.tap;
import static galrerel.teletalkcustomerapp.activity.RegistrationTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import server.ReplacementServer;

/** Forgot password: from the login link to a new password that logs in while the old one no longer does. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    private ReplacementServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newPasswordReplacesTheOldOne() {
        LoginActivity login = LoginTest.openLogin();
        login.findViewById(R.id.label).performClick();
        PasswordActivity forgot = next(login, PasswordActivity.class);
        type(forgot, R.id.email_input, "01598765432");
        assertEquals("A verification code has been sent to +8801598765432", tap(forgot, R.id.password_submit_button));

        PasswordChangeSuccessActivity pinScreen = next(forgot, PasswordChangeSuccessActivity.class);
        // The new password goes into both fields, matching; lastPin is read only now, after the
        // submit above made the server send a code.
        assertEquals("Password changed successfully", submitPin(pinScreen, server.lastPin("01598765432"), "karima789", "karima789"));
        login = next(pinScreen, LoginActivity.class);
        // The login screen reached from the pin screen starts another activity, and that intent is
        // used to build the LoginActivity the two attempts run on.
        login = Robolectric.buildActivity(LoginActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();

        // The old password is tried first and must fail before the new one succeeds on the same
        // screen.
        assertEquals("Invalid phone number or password", LoginTest.logIn(login, "01598765432", "karima456"));
        assertEquals("Login successful", LoginTest.logIn(login, "01598765432", "karima789"));
    }

    @Test
    public void numberWithoutAnAccountGetsTheServersMessage() {
        // Built directly, without the login link, since only the server's answer for an unknown
        // number matters here; no next screen may start.
        PasswordActivity forgot = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        type(forgot, R.id.email_input, RegistrationTest.NEW_NUMBER);
        assertEquals("No account for this number, please register", tap(forgot, R.id.password_submit_button));
        assertNull(shadowOf(forgot).getNextStartedActivity());
    }
}
