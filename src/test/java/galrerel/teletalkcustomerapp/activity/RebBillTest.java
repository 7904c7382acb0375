/*
 * Tests paying a rural electricity bill with the logged-in account's balance against an in-process
 * replacement server. Before each test the server starts, the account with 250 on its balance logs
 * in and all three permissions the menu asks for are granted. The form is looked up either by bill
 * number or by account number with month and year, then confirmed, then paid. The receipt must
 * show the bill, and its home button must lead back to the menu. Local form checks, server
 * refusals and a duplicated payment send are covered too.
 */
package galrerel.teletalkcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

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

/** REB bill: looked up by bill number or by account, month and year, confirmed, paid from the balance, receipt. */
@RunWith(RobolectricTestRunner.class)
public class RebBillTest {
    /**
     * A fresh server per test keeps each test's balance at the seeded 250.
     */
    private ReplacementServer server;

    /**
     * Package-visible so the form can be filled the same way from every test here.
     */
    static void fill(RebPaymentActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Sends the form; the toast it shows, or null when the confirmation screen opened. */
    static String send(RebPaymentActivity screen) {
        // Clearing old toasts first keeps a toast from an earlier send from being read as this
        // send's result.
        ShadowToast.reset();
        screen.findViewById(R.id.sendBtnId).performClick();
        // Either a toast or a started activity ends the send, so the wait covers both the refused
        // and the accepted path.
        TestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null || shadowOf(screen).peekNextStartedActivity() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.logIn(server, "8801512345678");
        VasActivityTest.grant(true, true, true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void billByAccountMonthYearIsConfirmedPaidFromTheBalanceAndReceiptLeadsHome() {
        VasActivity menu = Robolectric.buildActivity(VasActivity.class).setup().get();
        menu.findViewById(R.id.reb_bill_paymentLayoutId).performClick();
        TestSupport.waitUntil(() -> shadowOf(menu).peekNextStartedActivity() != null);
        RebPaymentActivity screen = TransferBalanceActivityTest.next(menu, RebPaymentActivity.class);

        ((CheckBox) screen.findViewById(R.id.accountNumberCkbId)).setChecked(true);
        fill(screen, R.id.accountNumberEtId, "1234567890");
        ((Spinner) screen.findViewById(R.id.monthSpinnerId)).setSelection(3);
        ((Spinner) screen.findViewById(R.id.yearSpinnerId)).setSelection(7);
        fill(screen, R.id.customerPhoneNumberEtId, "01512345678");
        fill(screen, R.id.telechargePasswordEtId, "1234");
        // No toast after the send means the form went on to the confirmation screen.
        assertNull(send(screen));
        RebBillConfirmationInfoActivity confirm = TransferBalanceActivityTest.next(screen, RebBillConfirmationInfoActivity.class);
        // The bill found for this account and month is 180.00 BDT including tax.
        assertEquals("180.00 BDT", ((TextView) confirm.findViewById(R.id.totalInclTaxTvId)).getText().toString());
        // Only the end of the label is checked, because the bill number follows a label prefix.
        assertTrue(((TextView) confirm.findViewById(R.id.billNumberTvId)).getText().toString().endsWith(" RB2025030004"));

        confirm.findViewById(R.id.confirmBtnId).performClick();
        TestSupport.waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        OrderHistoryActivity receipt = TransferBalanceActivityTest.next(confirm, OrderHistoryActivity.class);
        // The confirmation screen closes itself once the receipt opens.
        assertTrue(confirm.isFinishing());
        // 250 − 180 = 70 left on the balance after one payment.
        assertEquals(70.0, server.balance("8801512345678"), 0.001);
        assertTrue(((TextView) receipt.findViewById(R.id.bill_no)).getText().toString().endsWith(" RB2025030004"));
        // The receipt's month ends with 3, the month the confirmation was built for.
        assertTrue(((TextView) receipt.findViewById(R.id.bill_month)).getText().toString().endsWith(" 3"));

        receipt.findViewById(R.id.navigation_home).performClick();
        // The receipt's home button returns to the menu screen.
        assertEquals(VasActivity.class.getName(), shadowOf(receipt).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void billByNumberIsFoundAndTheServerRefusesShortBalanceUnknownBillsAndWrongPins() {
        RebPaymentActivity screen = Robolectric.buildActivity(RebPaymentActivity.class).setup().get();
        TextView balance = screen.findViewById(R.id.accountBalanceTvId);
        screen.findViewById(R.id.accountBalanceLLayoutId).performClick();
        // Tapping the balance area fetches it, and the wait holds until the seeded 250.0 arrives.
        TestSupport.waitUntil(() -> balance.getText().toString().equals("250.0"));

        // The checks run in order: empty fields first, then a 10-digit phone number, then the
        // server's PIN check, then the bill lookup.
        assertEquals(screen.getString(R.string.fill_up_all_fields_text), send(screen));
        fill(screen, R.id.smsBillNumberEtId, "RB2025010001");
        fill(screen, R.id.customerPhoneNumberEtId, "0151234567");
        fill(screen, R.id.telechargePasswordEtId, "1234");
        assertEquals(screen.getString(R.string.phone_number_not_correct_text), send(screen));
        fill(screen, R.id.customerPhoneNumberEtId, "01512345678");
        fill(screen, R.id.telechargePasswordEtId, "4321");
        assertEquals("Wrong PIN", send(screen));
        fill(screen, R.id.telechargePasswordEtId, "1234");
        fill(screen, R.id.smsBillNumberEtId, "RB2099");
        assertEquals("Bill not found", send(screen));
        // After a refusal the send button is enabled again, so the user can correct and resend.
        assertTrue(screen.findViewById(R.id.sendBtnId).isEnabled());

        fill(screen, R.id.smsBillNumberEtId, "RB2025010001");
        assertNull(send(screen));
        Intent bill = shadowOf(screen).peekNextStartedActivity();
        // The found bill's account, month, year and total are joined with slashes so that one
        // comparison covers all four extras.
        assertEquals("1234567890/1/2025/450.00", bill.getStringExtra("account_number") + "/" + bill.getStringExtra("bill_month")
                + "/" + bill.getStringExtra("bill_year") + "/" + bill.getStringExtra("total_incl_tax"));
        RebBillConfirmationInfoActivity confirm = TransferBalanceActivityTest.next(screen, RebBillConfirmationInfoActivity.class);
        confirm.findViewById(R.id.confirmBtnId).performClick();
        TestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The 450.00 bill exceeds the 250 balance, so the server refuses the payment.
        assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast());
        assertTrue(confirm.findViewById(R.id.confirmBtnId).isEnabled());
        // A refused payment opens no receipt, and the balance stays at 250.
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertEquals(250.0, server.balance("8801512345678"), 0.001);
    }

    @Test
    public void aTimedOutPaymentIsNotSentAgain() {
        // The confirmation screen is built straight from the extras the form would pass, skipping
        // the lookup.
        RebBillConfirmationInfoActivity confirm = Robolectric.buildActivity(RebBillConfirmationInfoActivity.class, new Intent()
                .putExtra("account_number", "1234567890").putExtra("bill_month", "3").putExtra("bill_year", "2025")
                .putExtra("bill_number", "RB2025030004").putExtra("customer_phone_number", "01512345678")
                .putExtra("currency", "BDT").putExtra("total_incl_tax", "180.00").putExtra("customer_pin", "1234")).setup().get();
        // Even with a repeated send after a timeout, only one payment lands: 250 − 180 = 70.
        Shop.sendOnce(confirm.findViewById(R.id.confirmBtnId));
        TestSupport.waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals(70.0, server.balance("8801512345678"), 0.001);
    }
}
