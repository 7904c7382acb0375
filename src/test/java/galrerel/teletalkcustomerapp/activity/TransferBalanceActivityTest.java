/*
 * Drives the balance transfer screen under Robolectric against a local server that is started and
 * logged in before each test and stopped after it. Each test reaches the screen directly or by
 * clicking through the dashboard or the account tab. It fills recipient, amount and PIN, clicks
 * send and reads the toast the click produced. It then checks which screen started next and what
 * balances the server holds. The logged-in account starts at 250, so a successful send of 50
 * leaves 200 and any refusal leaves 250.
 */
package galrerel.teletalkcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;

import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.databinding.FragmentHomeBinding;
import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import server.ReplacementServer;

/** Balance transfer: opened from the dashboard and the account tab, the own balance, the transfer and its checks. */
@RunWith(RobolectricTestRunner.class)
public class TransferBalanceActivityTest {
    /**
     * A new server for every test: setUp starts it and logs in, and tearDown stops it, so balances
     * never carry over from one test to the next.
     */
    private ReplacementServer server;

    /** The screen the activity started last, built and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call sees
        // the one after it. The class-name check fails at once when another screen was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The intent is handed over so the new screen sees any extras the caller added. setup()
        // runs it through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Returns the text of the toast that the click on send produced, whether it comes from a check
     * on the screen or from the server's reply.
     */
    static String send(TransferBalanceActivity screen, String to, String amount, String pin) {
        ((EditText) screen.findViewById(R.id.to_number)).setText(to);
        ((EditText) screen.findViewById(R.id.send_balance_amount)).setText(amount);
        ((EditText) screen.findViewById(R.id.send_pin_number)).setText(pin);
        // Without this reset the wait below could end at once on a toast left from an earlier
        // call, which would break the loop over many cases in one test.
        ShadowToast.reset();
        screen.findViewById(R.id.send_balance).performClick();
        TestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The tests that build TransferBalanceActivity directly rely on this login as well.
     */
    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.logIn(server, "8801512345678");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void dashboardTransferShowsTheBalanceSendsAmountWithPinAndOpensVas() {
        UserDashboardActivity dashboard = Robolectric.buildActivity(UserDashboardActivity.class).setup().get();
        // The home fragment's root view carries its binding as tag, put there by setRootTag, so
        // the binding is read back from the view to reach the home layouts.
        FragmentHomeBinding home = (FragmentHomeBinding)
                dashboard.getSupportFragmentManager().getFragments().get(0).getView().getTag();
        home.balanceTransferLayout.performClick();
        TransferBalanceActivity screen = next(dashboard, TransferBalanceActivity.class);

        TextView balance = screen.findViewById(R.id.account_text);
        // The balance appears only after a server reply, so the wait polls until the text reads
        // 250.0, the seed balance printed as a double.
        screen.findViewById(R.id.account_balance_lLayoutId).performClick();
        TestSupport.waitUntil(() -> balance.getText().toString().equals("250.0"));

        // The local 11-digit number typed here is the account the server keeps with 88 in front,
        // which the next lines read back.
        assertEquals(screen.getString(R.string.balance_transfer_successful_text), send(screen, "01598765432", "50", "1234"));
        assertEquals(VasActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // 250 minus 50 leaves 200. The recipient, asserted at 50.75, must have held 0.75 before
        // the transfer.
        assertEquals(200.0, server.balance("8801512345678"), 0.001);
        assertEquals(50.75, server.balance("8801598765432"), 0.001);
    }

    @Test
    public void accountTabTransferButtonOpensTheTransferScreen() {
        // Built with the balance extra, as the account tab is. Clicking btnBeT starts the transfer
        // screen with no server round trip, so the check follows the click with no wait.
        MinutesSmsInternetDetailsActivity details = Robolectric.buildActivity(MinutesSmsInternetDetailsActivity.class,
                new Intent().putExtra("balance", true)).setup().get();
        View button = details.findViewById(R.id.btnBeT);
        button.performClick();
        assertEquals(TransferBalanceActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checksShowTheirMessagesAndTheServerRefusesWrongPinShortBalanceAndStrangers() {
        TransferBalanceActivity screen = Robolectric.buildActivity(TransferBalanceActivity.class).setup().get();
        // Each row is recipient, amount, PIN and the expected toast. The first six rows end in the
        // screen's own checks: all empty, no recipient, a 10-digit number, no amount, a leading
        // zero and no PIN. Row one versus row two shows that the all-empty check comes first. The
        // last three rows come back refused by the server: a PIN other than 1234, 300 against a
        // 250 balance, and a number with no account.
        String[][] local = {
                {"", "", "", screen.getString(R.string.fill_up_all_fields_text)},
                {"", "50", "1234", screen.getString(R.string.enter_recipient_number_text)},
                {"0159876543", "50", "1234", screen.getString(R.string.phone_number_not_correct_text)},
                {"01598765432", "", "1234", screen.getString(R.string.enter_transfer_amount_text)},
                {"01598765432", "050", "1234", screen.getString(R.string.remove_first_0_text)},
                {"01598765432", "50", "", screen.getString(R.string.enter_REB_password_text)},
                {"01598765432", "50", "4321", "Wrong PIN"},
                {"01598765432", "300", "1234", "Insufficient balance"},
                {"01700000000", "50", "1234", "This number is not a subscriber of the operator"},
        };
        for (String[] c : local) {
            // The joined row is the failure message, so a failing case names its own inputs.
            assertEquals(String.join("/", c), c[3], send(screen, c[0], c[1], c[2]));
        }
        // No row opened the VAS screen, and the balance is still 250, so none of the refusals
        // moved money.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(250.0, server.balance("8801512345678"), 0.001);
    }

    /** The transfer screen with a valid transfer of 50 to Karima typed in. */
    private static TransferBalanceActivity typed() {
        // The fields are filled but send is not clicked, so each test decides how the click
        // happens.
        TransferBalanceActivity screen = Robolectric.buildActivity(TransferBalanceActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.to_number)).setText("01598765432");
        ((EditText) screen.findViewById(R.id.send_balance_amount)).setText("50");
        ((EditText) screen.findViewById(R.id.send_pin_number)).setText("1234");
        return screen;
    }

    @Test
    public void aSecondQuickTapFindsTheButtonOffSoTheBalanceMovesOnce() {
        TransferBalanceActivity screen = typed();
        View button = screen.findViewById(R.id.send_balance);
        // performClick runs the listener at once, so the button is already off before any reply
        // arrives. A tap while it is off does nothing.
        button.performClick();
        assertFalse(button.isEnabled());
        // The button comes back on only when the request has ended. 200 at that point means one
        // transfer of 50; a second one would have left 150.
        TestSupport.waitUntil(button::isEnabled);
        assertEquals(200.0, server.balance("8801512345678"), 0.001);
    }

    @Test
    public void aTransferThatTimesOutIsNotSentAgain() {
        TransferBalanceActivity screen = typed();
        // The set is taken before the click, and the wait ends when it holds no open request. A
        // balance of 200 then shows the 50 was taken once, where a resend would have left 150.
        Set<Request<?>> open = TestSupport.openRequests();
        Shop.sendOnce(screen.findViewById(R.id.send_balance));
        TestSupport.waitUntil(open::isEmpty);
        assertEquals(200.0, server.balance("8801512345678"), 0.001);
    }
}
