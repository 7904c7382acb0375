/*
 * Checks the result screen without a server: each test builds it directly with one payment flag
 * set, reads its message and follows its done button. The first result screen is built from a
 * cancelled payment, and its done button must start the dashboard with the task-clearing flag.
 */
package galrerel.teletalkcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import galrerel.teletalkcustomerapp.R;

/**
 * The outcome screen shows the message of the flag it is started with (the purchase and redeem flags are met in
 * the purchase tests) and leaves for the dashboard in a fresh task.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseOutcomeTest {

    private static PurchaseProductSuccessfulActivity outcome(String flag) {
        // setup() carries the activity through create, start and resume, so the message is already
        // bound when it is read.
        return Robolectric.buildActivity(PurchaseProductSuccessfulActivity.class,
                new Intent().putExtra("sslRechargeWebView", true).putExtra(flag, true)).setup().get();
    }

    private static String message(PurchaseProductSuccessfulActivity screen) {
        return ((TextView) screen.findViewById(R.id.purchase_result_message)).getText().toString();
    }

    @Test
    public void eachPaymentFlagShowsItsMessageAndDoneLeavesForTheDashboard() {
        assertEquals("Your payment was successful", message(outcome("paymentSuccess")));
        assertEquals("Your payment failed", message(outcome("paymentFail")));
        PurchaseProductSuccessfulActivity cancelled = outcome("paymentCancel");
        assertEquals("Your payment was cancelled", message(cancelled));

        cancelled.findViewById(R.id.purchase_result_done).performClick();
        Intent dashboard = Shop.started(cancelled, UserDashboardActivity.class);
        // The flag is tested with a bitwise mask because other launch flags may be set alongside
        // it.
        assertTrue((dashboard.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
