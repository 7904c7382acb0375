/*
 * Tests buying a paid offer through the internet tab against an in-process replacement server
 * restarted for every test. A shared helper logs in, opens the tab's first card and waits for both
 * loading indicators to hide. The tests then check the shown price and balance, the server's
 * balance and points after a purchase, and that a short balance is refused. Two private response
 * handlers are also called by reflection to check that an error status still clears every loading
 * indicator.
 */
package galrerel.teletalkcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkResponse;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.databinding.DetailLayoutBinding;
import app.databinding.RefreshListBinding;
import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import server.ReplacementServer;

/** Buying an offer from its tab: paid from the balance on the server; a short balance offers recharge and is refused. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseProductTest {

    private ReplacementServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the first card of the internet tab (Internet 1GB 7 Days, Tk 49, earns 5 points). */
    private PurchaseProductActivity openInternetOffer(String phone) {
        // The offer costs Tk 49 and earns 5 points, which the balance and point checks below
        // depend on.
        TestSupport.logIn(server, phone);
        TabActivity tabs = Shop.open(Shop.shortcut("Internet Packages"), TabActivity.class);
        RefreshListBinding internet = Shop.tab(tabs, 1);
        RecyclerView list = Shop.rows(internet.list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        PurchaseProductActivity screen = Shop.openAnswered(tabs, PurchaseProductActivity.class);
        DetailLayoutBinding buy = Shop.binding(screen);
        // Profile and balance load separately, each with its own progress bar, so both must be
        // hidden before any figure is read.
        TestSupport.waitUntil(() -> buy.loadingProgress.getVisibility() == View.GONE && buy.secondProgress.getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void anOfferIsPaidFromTheBalanceAndTheOutcomeShown() {
        PurchaseProductActivity screen = openInternetOffer(Shop.RAHIM);
        DetailLayoutBinding buy = Shop.binding(screen);
        assertEquals("Internet 1GB 7 Days", buy.subtitleText.getText().toString());
        assertEquals("Tk 49", buy.messageText.getText().toString());
        // The account's balance of 250, shown before buying, is the starting point for the
        // deduction checked below.
        assertEquals("Tk 250.0", buy.labelText.getText().toString());
        assertEquals(View.VISIBLE, buy.primaryButton.getVisibility());

        buy.primaryButton.performClick();
        PurchaseProductSuccessfulActivity outcome = Shop.open(screen, PurchaseProductSuccessfulActivity.class);
        assertEquals("You have bought Internet 1GB 7 Days successfully",
                ((TextView) outcome.findViewById(R.id.purchase_result_message)).getText().toString());
        assertEquals("Internet 1GB 7 Days purchased successfully", ShadowToast.getTextOfLatestToast());
        // The balance drops 250 − 49 = 201, and the points grow 120 + 5 = 125 from the offer's
        // reward.
        assertEquals(201.0, server.balance(Shop.RAHIM), 0.001);
        assertEquals(125, server.points(Shop.RAHIM));
    }

    @Test
    public void aShortBalanceShowsTheShortfallOffersRechargeAndIsRefused() {
        PurchaseProductActivity screen = openInternetOffer(Shop.KARIMA);
        DetailLayoutBinding buy = Shop.binding(screen);
        assertEquals(View.VISIBLE, buy.contentGroup.getVisibility());
        // The shortfall is price minus balance: 49 − 0.75 = 48.25.
        assertEquals("Tk 48.25", buy.countText.getText().toString());
        assertEquals(View.GONE, buy.primaryButton.getVisibility());

        // A purchase sent anyway (say the balance fell after the screen loaded) is refused on the server.
        buy.primaryButton.performClick();
        // The re-enabled button marks the end of the refused request, so the toast checked next is
        // the server's.
        TestSupport.waitUntil(() -> buy.primaryButton.isEnabled());
        assertEquals("Insufficient balance: 49.00 BDT needed", ShadowToast.getTextOfLatestToast());
        // The refused purchase leaves the 0.75 balance as it was.
        assertEquals(0.75, server.balance(Shop.KARIMA), 0.001);

        Shop.assertRechargeOfferedToKarima(screen, buy.secondaryButton);
    }

    @Test
    public void aTimedOutPurchaseIsNotSentAgain() {
        PurchaseProductActivity screen = openInternetOffer(Shop.RAHIM);
        // Only one purchase may land even if the send is repeated after a timeout: 201 rather than
        // 152.
        Shop.sendOnce(Shop.<DetailLayoutBinding>binding(screen).primaryButton);
        Shop.started(screen, PurchaseProductSuccessfulActivity.class);
        assertEquals(201.0, server.balance(Shop.RAHIM), 0.001);
    }

    /** A profile or balance answer with another status (a server error) ends its loading, so recharge still opens. */
    @Test
    public void anotherStatusEndsTheLoading() {
        PurchaseProductActivity screen = openInternetOffer(Shop.KARIMA);
        DetailLayoutBinding buy = Shop.binding(screen);
        // An error body with status 500, fed to both handlers below in the form each one takes.
        byte[] error = "{\"status\":500,\"message\":\"Server error\"}".getBytes(StandardCharsets.UTF_8);
        // The loading state is switched on by hand first, so the checks after the call show that
        // the handler switched it off.
        buy.refreshLayout.setRefreshing(true);
        buy.secondProgress.setVisibility(View.VISIBLE);
        // handleProfileResponse takes a raw NetworkResponse, so the parameter type is named for
        // the reflective lookup.
        ReflectionHelpers.callInstanceMethod(screen, "handleProfileResponse", ClassParameter.from(NetworkResponse.class, new NetworkResponse(error)));
        assertFalse(buy.refreshLayout.isRefreshing());
        assertEquals(View.GONE, buy.secondProgress.getVisibility());

        buy.refreshLayout.setRefreshing(true);
        buy.loadingProgress.setVisibility(View.VISIBLE);
        buy.secondProgress.setVisibility(View.VISIBLE);
        // handleBalanceResponse takes the body as a String decoded from the same bytes.
        ReflectionHelpers.callInstanceMethod(screen, "handleBalanceResponse", ClassParameter.from(String.class, new String(error, StandardCharsets.UTF_8)));
        assertFalse(buy.refreshLayout.isRefreshing());
        assertEquals(View.GONE, buy.loadingProgress.getVisibility());
        assertEquals(View.GONE, buy.secondProgress.getVisibility());
        Shop.assertRechargeOfferedToKarima(screen, buy.secondaryButton);
    }
}
