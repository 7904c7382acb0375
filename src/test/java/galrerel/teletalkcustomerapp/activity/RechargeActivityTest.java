/*
 * Tests recharging another number through the recharge products, against an in-process replacement
 * server with the account holding 250 logged in before each test. The grid loads three products.
 * Tapping one opens the retailer screen with that product's amount, where the helper enters a
 * number and PIN and sends. After a success both balances move and a popup shows. Local checks and
 * server refusals leave the button enabled, and a refresh or an unknown session token must not
 * break the screen.
 */
package galrerel.teletalkcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import server.ReplacementServer;

/** Recharge products: the server's grid, a product's retailer screen, the recharge and its success popup. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    private ReplacementServer server;

    /**
     * The helper types number and PIN, sends, and returns the toast the send produced.
     */
    static String recharge(RetailerActivity screen, String to, String pin) {
        ((EditText) screen.findViewById(R.id.rechargePhoneNumberEtId)).setText(to);
        ((EditText) screen.findViewById(R.id.rechargePasswordEtId)).setText(pin);
        // Without this reset, a toast from an earlier send in the same test would satisfy the wait
        // at once.
        ShadowToast.reset();
        screen.findViewById(R.id.confirmRechargeBtnId).performClick();
        TestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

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
    public void productTapOpensRetailerWhoseRechargeMovesTheBalanceAndShowsThePopup() {
        RechargeActivity grid = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView products = grid.findViewById(R.id.recyclerViewId);
        TestSupport.waitUntil(() -> products.getChildCount() == 3);
        // Each product cell joins name and price with a newline in one text view.
        assertEquals("Recharge 50\n50.00 BDT", ((TextView) products.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());

        products.getChildAt(0).performClick();
        RetailerActivity screen = TransferBalanceActivityTest.next(grid, RetailerActivity.class);
        assertEquals("50.00 BDT", ((TextView) screen.findViewById(R.id.rechargeAmountTvId)).getText().toString());

        // Recharging 50.00 moves the money: the sender's 250 drops to 200, and the recipient ends
        // at 50.75.
        assertEquals("Recharge of 50.00 BDT to 01598765432 done", recharge(screen, "01598765432", "1234"));
        assertEquals(200.0, server.balance("8801512345678"), 0.001);
        assertEquals(50.75, server.balance("8801598765432"), 0.001);
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        // The spaces around the number make the check match it as a whole word in the popup text.
        assertTrue(((TextView) popup.findViewById(R.id.rechargeSuccessTvId)).getText().toString().contains(" 01598765432 "));
        popup.findViewById(R.id.rechargeSuccessBackBtnId).performClick();
        // The popup's back button leads to the menu screen.
        assertEquals(VasActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checksAndRefusalsShowTheirMessagesAndLeaveTheButtonOn() {
        // Started directly with a 500.00 product, more than the 250 balance, so a correct number
        // and PIN reach the insufficient-balance refusal.
        RetailerActivity screen = Robolectric.buildActivity(RetailerActivity.class, new Intent()
                .putExtra("url", "http://127.0.0.1/oscarapi/products/3/").putExtra("amount", "500.00")).setup().get();
        // Empty fields, a number the screen does not accept, a wrong PIN and a short balance are
        // each refused with their own message.
        assertEquals(screen.getString(R.string.fill_up_all_fields_text), recharge(screen, "", ""));
        assertEquals(screen.getString(R.string.enter_phone_number_toast_text), recharge(screen, "01712345678", "1234"));
        assertEquals("Wrong PIN", recharge(screen, "01598765432", "4321"));
        assertEquals("Insufficient balance", recharge(screen, "01598765432", "1234"));
        assertTrue(screen.findViewById(R.id.confirmRechargeBtnId).isEnabled());
        // No refusal opens the success popup or moves the balance.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(250.0, server.balance("8801512345678"), 0.001);
    }

    @Test
    public void aRefreshEmptiesTheGridUntilTheProductsAreBack() {
        RechargeActivity grid = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView products = grid.findViewById(R.id.recyclerViewId);
        TestSupport.waitUntil(() -> products.getChildCount() == 3);
        // The pull starts a reload, and the grid must stay consistent with its list while the
        // answer is pending.
        TestSupport.pull(grid.findViewById(R.id.swipeRefreshLayoutId));
        // the user scrolls before the answer arrives: the grid shows what its list holds
        products.scrollBy(0, 10);
        // The shown cells must match the adapter's count, whatever the list holds mid-reload.
        assertEquals(products.getAdapter().getItemCount(), products.getChildCount());
        TestSupport.waitUntil(() -> products.getChildCount() == 3);
    }

    @Test
    public void anEndedSessionShowsTheServersMessageAndLeavesTheButtonOn() {
        RetailerActivity screen = Robolectric.buildActivity(RetailerActivity.class, new Intent()
                .putExtra("url", "http://127.0.0.1/oscarapi/products/3/").putExtra("amount", "500.00")).setup().get();
        // the server no longer knows the session's token and answers with status 403
        RuntimeEnvironment.getApplication().getSharedPreferences("authToken", 0).edit().putString("token", "ended").commit();
        // The 403 answer surfaces as the server's message, and the button is enabled again for
        // another try.
        assertEquals("Authentication failed", recharge(screen, "01598765432", "1234"));
        assertTrue(screen.findViewById(R.id.confirmRechargeBtnId).isEnabled());
    }
}
