/*
 * Tests the VAS menu against a local server that is logged in before each test. grant writes the
 * three permission flags into shared preferences, and a new menu is built after each grant. shown
 * reads which of four entries are visible as a string of 0s and 1s. Entries that pass the server's
 * user check start their screen only after the reply, so those tests wait, while recharge starts
 * at once.
 */
package galrerel.teletalkcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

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

/** The VAS menu: entries by the account's permission flags; REB and transfer pass the server's user check. */
@RunWith(RobolectricTestRunner.class)
public class VasActivityTest {
    private ReplacementServer server;

    /** The flags as a granted account has them (nothing in this version writes them). */
    static void grant(boolean reb, boolean evc, boolean transfer) {
        // Mode 0 is MODE_PRIVATE. commit writes synchronously, so the menu built next reads the
        // new values.
        RuntimeEnvironment.getApplication().getSharedPreferences("taletalk_preferance", 0).edit()
                .putBoolean("galrerel_REB_permission", reb)
                .putBoolean("galrerel_EVC_permission", evc)
                .putBoolean("galrerel_BalanceTransfer_permission", transfer).commit();
    }

    static String shown(VasActivity menu) {
        StringBuilder s = new StringBuilder();
        // Positions in the returned string follow this array: REB, recharge, linearLayoutId,
        // NESCO. So 0110 means recharge and the linearLayoutId entry are shown, while REB and
        // NESCO are hidden.
        int[] ids = {R.id.reb_bill_paymentLayoutId, R.id.balance_rechargeLayoutId, R.id.linearLayoutId, R.id.nesco_bill_paymentLayoutId};
        for (int id : ids) {
            s.append(menu.findViewById(id).getVisibility() == View.VISIBLE ? "1" : "0");
        }
        return s.toString();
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
    public void grantedMenuOpensTransferAfterTheUserCheckAndRechargeDirectly() {
        grant(true, true, true);
        VasActivity menu = Robolectric.buildActivity(VasActivity.class).setup().get();
        assertEquals("1111", shown(menu));

        menu.findViewById(R.id.balance_transferLayoutId).performClick();
        // The start waits on the user check's reply. peekNextStartedActivity polls without
        // consuming the intent, which the next line then takes.
        TestSupport.waitUntil(() -> shadowOf(menu).peekNextStartedActivity() != null);
        assertEquals(TransferBalanceActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        menu.findViewById(R.id.balance_rechargeLayoutId).performClick();
        // Recharge starts with no wait, so it needs no server round trip.
        assertEquals(RechargeActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachFlagShowsOnlyItsEntriesAndOtherBillsNeedBoth() {
        grant(false, false, false);
        // NESCO shows only when REB comes with the other flags. REB alone (1000) and the other two
        // without REB (0110) both leave it hidden.
        assertEquals("0000", shown(Robolectric.buildActivity(VasActivity.class).setup().get()));
        grant(true, false, false);
        assertEquals("1000", shown(Robolectric.buildActivity(VasActivity.class).setup().get()));
        grant(false, true, true);
        assertEquals("0110", shown(Robolectric.buildActivity(VasActivity.class).setup().get()));
    }

    @Test
    public void userCheckRefusalShowsItsReasonAndOpensNothing() {
        grant(true, true, true);
        // The server does not accept this token, so the user check fails. The REB entry then shows
        // the server's reason as a toast and starts nothing.
        RuntimeEnvironment.getApplication().getSharedPreferences("authToken", 0).edit().putString("token", "stale").commit();
        VasActivity menu = Robolectric.buildActivity(VasActivity.class).setup().get();
        menu.findViewById(R.id.reb_bill_paymentLayoutId).performClick();
        TestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Authentication failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
