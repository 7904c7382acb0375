/*
 * Runs Robolectric tests against a ReplacementServer that is started fresh before each test and
 * stopped after it, so no test sees another's server state. Each test either seeds
 * SharedPreferences directly or logs in through the LoginTest helpers, then builds a screen and
 * checks which activity it starts next. The tests cover the splash choosing between the dashboard
 * and the start screen, a rejected token clearing the stored token and sending the user to login
 * with the task cleared, a refused connection's message, and ErrorHandler turning Volley error
 * types into toasts or a login redirect.
 */
package galrerel.teletalkcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ServerError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.network.ErrorHandler;
import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import server.ReplacementServer;

/** Session expiry, the error messages of ErrorHandler, and a kept session at the next launch. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private ReplacementServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Gives the class name of the activity this screen started, or null when it started none.
     * getNextStartedActivity takes the intent off Robolectric's queue, so a second call for the
     * same start does not see it again.
     */
    private static String nextScreen(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void keptSessionGoesFromTheSplashToTheDashboardAndAnUnkeptOneToTheStartScreen() {
        LoginActivity login = LoginTest.openLogin();
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(false);
        LoginTest.logIn(login, "01512345678", "rahim123");
        assertEquals(MainActivity.class.getName(), nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get()));

        // The second login leaves the box as the login screen sets it, and the test expects that
        // default to keep the session, so the splash goes to the dashboard.
        login = LoginTest.openLogin();
        LoginTest.logIn(login, "01512345678", "rahim123");
        assertEquals(UserDashboardActivity.class.getName(), nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get()));
    }

    @Test
    public void status403ClearsTheTokenAndOpensLogin() {
        // The preferences are seeded by hand: a phone number, a token the server will reject, and
        // the keep flag set to true. Without the rejection, the splash would go to the dashboard;
        // the last assertion shows that clearing the token outweighs the keep flag.
        LoginTest.prefs("userInfo").edit().putString("phoneNumber", "8801512345678").apply();
        LoginTest.prefs("authToken").edit().putString("token", "expired").apply();
        LoginTest.prefs("keepMeLoggedIn").edit().putBoolean("keepMeLoggedIn", true).apply();

        ReferralHistoryActivity history = Robolectric.buildActivity(ReferralHistoryActivity.class).setup().get();
        // The rejection comes back asynchronously, so the test waits until the token key is gone
        // before reading the started intent; asserting earlier would race the response.
        TestSupport.waitUntil(() -> !LoginTest.prefs("authToken").contains("token"));
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // assertEquals on the whole flag word also proves that no flag other than NEW_TASK and
        // CLEAR_TASK is set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertEquals(MainActivity.class.getName(), nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get()));
    }

    @Test
    public void status401ClearsTheTokenWhereTheCodeChecks401() {
        // No keep flag is stored here; only the token removal and the redirect to login are
        // checked for the 401 path.
        LoginTest.prefs("userInfo").edit().putString("phoneNumber", "8801512345678").apply();
        LoginTest.prefs("authToken").edit().putString("token", "expired").apply();

        UsagesHistoryActivity usage = Robolectric.buildActivity(UsagesHistoryActivity.class).setup().get();
        TestSupport.waitUntil(() -> !LoginTest.prefs("authToken").contains("token"));
        assertEquals(LoginActivity.class.getName(), nextScreen(usage));
    }

    @Test
    public void noConnectionShowsItsMessage() {
        LoginActivity login = LoginTest.openLogin();
        // Stopping the server after the login screen is built makes the login request fail to
        // connect, and LoginTest.logIn returns the toast text that this compares.
        server.stop();
        assertEquals(login.getString(R.string.could_not_connect_to_server), LoginTest.logIn(login, "01512345678", "rahim123"));
    }

    @Test
    public void errorHandlerMapsServerNetworkAndAuthFailures() {
        // ErrorHandler is built on the application context, so its redirect is read from the
        // application's shadow rather than from an activity's.
        ErrorHandler handler = new ErrorHandler(RuntimeEnvironment.getApplication());
        handler.handleError(new ServerError());
        // This pins the current pairing as it stands: ServerError shows the parsing_error text and
        // NetworkError shows the server_error text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.parsing_error), ShadowToast.getTextOfLatestToast());
        handler.handleError(new NetworkError());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        handler.handleError(new AuthFailureError());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Only the CLEAR_TASK bit is required here; other flags may be set alongside it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
