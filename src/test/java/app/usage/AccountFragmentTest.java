/*
 * Drives the balance tab of MinutesSmsInternetDetailsActivity against a ReplacementServer. Setup
 * starts the server, logs in the seeded number, opens the details screen with the balance extra
 * and waits until the validity line is filled. The tests then read the tab's text, click its
 * buttons and take the started intents from the activity's shadow; one clears the balance and
 * pulls to refresh to see it reloaded. The server is stopped after every test, so each begins
 * fresh.
 */
package app.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import galrerel.teletalkcustomerapp.activity.MinutesSmsInternetDetailsActivity;
import galrerel.teletalkcustomerapp.activity.SSLRechargeRequestActivity;
import galrerel.teletalkcustomerapp.activity.TransferBalanceActivity;
import galrerel.teletalkcustomerapp.activity.UsagesHistoryActivity;
import server.ReplacementServer;

/** The balance tab: balance and expiry from the server, its three buttons, pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

    private ReplacementServer server;
    private MinutesSmsInternetDetailsActivity details;
    private View account;

    @Before
    public void openBalanceTab() {
        server = TestSupport.startServer();
        TestSupport.logIn(server, BalanceScreens.RAHIM);
        details = BalanceScreens.details("balance");
        account = BalanceScreens.tab(details, AccountFragment.class);
        // Waiting on balance_tk's text means the server's answer has been shown before any test
        // reads the tab.
        TestSupport.waitUntil(() -> BalanceScreens.text(account, R.id.balance_tk).length() > 0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showsBalanceAndExpiryAndItsButtonsOpenRechargeTransferAndUsage() {
        assertEquals("Tk 250.0", BalanceScreens.text(account, R.id.balance_curr));
        // The validity line is the server's start day plus 30, formatted by BalanceScreens.day,
        // then two spaces, the danda character U+0964 and two spaces; only this prefix is checked.
        assertTrue(BalanceScreens.text(account, R.id.balance_tk).startsWith("Valid till " + BalanceScreens.day(server, 30) + "  \u0964  "));

        // Recharge goes ahead once the profile has filled the payer's details.
        Intent[] recharge = new Intent[1];
        // The click is repeated inside the wait until an intent carries a non-empty phoneNumber,
        // because the payer details come from the profile answer, which may still be loading;
        // intents from earlier clicks are taken and dropped.
        TestSupport.waitUntil(() -> {
            account.findViewById(R.id.btnRecharge).performClick();
            recharge[0] = shadowOf(details).getNextStartedActivity();
            return recharge[0] != null && !recharge[0].getStringExtra("phoneNumber").isEmpty();
        });
        assertEquals(SSLRechargeRequestActivity.class.getName(), recharge[0].getComponent().getClassName());
        assertEquals("01512345678", recharge[0].getStringExtra("phoneNumber"));
        assertEquals("Rahim Uddin", recharge[0].getStringExtra("userName"));
        assertEquals("rahim@example.com", recharge[0].getStringExtra("email"));

        account.findViewById(R.id.btnBeT).performClick();
        assertEquals(TransferBalanceActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        account.findViewById(R.id.usage).performClick();
        Intent usage = shadowOf(details).getNextStartedActivity();
        assertEquals(UsagesHistoryActivity.class.getName(), usage.getComponent().getClassName());
        // The usage button opens the history with isCallHistory set to true.
        assertTrue(usage.getBooleanExtra("isCallHistory", false));
    }

    @Test
    public void pullToRefreshLoadsTheBalanceAgain() throws Exception {
        TextView balance = account.findViewById(R.id.balance_curr);
        // Clearing the text first makes the wait below prove a fresh load, since the old value
        // would already match.
        balance.setText("");

        TestSupport.pull(account.findViewById(R.id.swiperefresh));
        TestSupport.waitUntil(() -> balance.getText().toString().equals("Tk 250.0"));
    }
}
