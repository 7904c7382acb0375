/*
 * Tests buying the home pager's Internet 1GB 7 Days ad against a fresh replacement server. openAd
 * logs in the given user, builds the dashboard, waits for the ad's page, taps it and waits until
 * the purchase screen has finished both of its loads. The tests then check the shown price,
 * balance and points, and the server's balance after buying. A user short of money gets the
 * recharge path, and the handlers are also fed a status 500 answer directly to show that their
 * loading indicators end.
 */
package galrerel.teletalkcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.volley.NetworkResponse;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.databinding.DashboardBindingBase;
import app.databinding.FragmentHomeBinding;
import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import model.OfferItem;
import server.ReplacementServer;

/** An offer ad of the home pager: bought from the balance, or with a short balance sent to recharge. */
@RunWith(RobolectricTestRunner.class)
public class OfferAdPurchaseTest {

    private ReplacementServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The pager's page of the ad for this offer (the ads come in the order their points answers arrive). */
    private static View page(ViewPager pager, String title) {
        // ViewPager children are not kept in adapter order, so reflection reads the adapter's
        // private offers list and each child's layout position, and matches the offer's product
        // title at that position. Returns null while no attached page shows the title.
        List<OfferItem> ads = ReflectionHelpers.getField(pager.getAdapter(), "offers");
        for (int i = 0; i < pager.getChildCount(); i++) {
            int position = ReflectionHelpers.getField(pager.getChildAt(i).getLayoutParams(), "position");
            if (ads.get(position).getProduct().getTitle().equals(title)) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the home pager's ad for Internet 1GB 7 Days (Tk 49.00, earns 5 points). */
    private OfferAdPurchaseActivity openAd(String phone) {
        // The user's session is set up for this phone before the dashboard is built.
        TestSupport.logIn(server, phone);
        UserDashboardActivity dashboard = Robolectric.buildActivity(UserDashboardActivity.class).setup().get();
        FragmentHomeBinding home = Shop.home(dashboard);
        // The ads arrive asynchronously, so the wait needs both an adapter and the attached page
        // for this offer before the tap.
        TestSupport.waitUntil(() -> home.pager.getAdapter() != null && page(home.pager, "Internet 1GB 7 Days") != null);
        page(home.pager, "Internet 1GB 7 Days").performClick();
        OfferAdPurchaseActivity screen = Shop.openAnswered(dashboard, OfferAdPurchaseActivity.class);
        DashboardBindingBase buy = Shop.binding(screen);
        // Both progress indicators must be gone, meaning both loads have ended, so the values
        // checked afterwards are final.
        TestSupport.waitUntil(() -> buy.progressBar.getVisibility() == View.GONE && buy.secondaryProgress.getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void anAdIsPaidFromTheBalanceAndTheOutcomeShown() {
        OfferAdPurchaseActivity screen = openAd(Shop.RAHIM);
        DashboardBindingBase buy = Shop.binding(screen);
        assertEquals("Internet 1GB 7 Days", buy.noteText.getText().toString());
        assertEquals("Tk 49.00", buy.detailText.getText().toString());
        // Rahim's balance is Tk 250.0; paying the Tk 49.00 price leaves 250 − 49 = 201, which the
        // test checks on the server below.
        assertEquals("Tk 250.0", buy.statusText.getText().toString());
        assertEquals("You will get 5 TelePoints", buy.footerText.getText().toString());

        buy.primaryButton.performClick();
        PurchaseProductSuccessfulActivity outcome = Shop.open(screen, PurchaseProductSuccessfulActivity.class);
        assertEquals("You have bought Internet 1GB 7 Days successfully",
                ((TextView) outcome.findViewById(R.id.purchase_result_message)).getText().toString());
        // Checked on the server's side, not only on screen.
        assertEquals(201.0, server.balance(Shop.RAHIM), 0.001);
    }

    @Test
    public void aShortBalanceShowsTheShortfallAndOffersRecharge() {
        OfferAdPurchaseActivity screen = openAd(Shop.KARIMA);
        DashboardBindingBase buy = Shop.binding(screen);
        assertEquals(View.VISIBLE, buy.contentGroup.getVisibility());
        // With Karima's balance short, the group shows Tk 48.25, and the buy button is hidden so
        // that only recharge remains.
        assertEquals("Tk 48.25", buy.headerText.getText().toString());
        assertEquals(View.GONE, buy.primaryButton.getVisibility());

        Shop.assertRechargeOfferedToKarima(screen, buy.secondaryButton);
    }

    @Test
    public void aTimedOutPurchaseIsNotSentAgain() {
        OfferAdPurchaseActivity screen = openAd(Shop.RAHIM);
        // The balance below ends at 201.0, exactly one price under 250, so the purchase was
        // charged once however the request ended.
        Shop.sendOnce(Shop.<DashboardBindingBase>binding(screen).primaryButton);
        Shop.started(screen, PurchaseProductSuccessfulActivity.class);
        assertEquals(201.0, server.balance(Shop.RAHIM), 0.001);
    }

    /** A profile or balance answer with another status (a server error) ends its loading, so recharge still opens. */
    @Test
    public void anotherStatusEndsTheLoading() {
        OfferAdPurchaseActivity screen = openAd(Shop.KARIMA);
        DashboardBindingBase buy = Shop.binding(screen);
        // A JSON body with status 500 is handed straight to the handlers, without going over the
        // network.
        byte[] error = "{\"status\":500,\"message\":\"Server error\"}".getBytes(StandardCharsets.UTF_8);
        // The indicators are switched on first, so the checks show that the handler turned them
        // off, not that they were already off.
        buy.refreshLayout.setRefreshing(true);
        buy.secondaryProgress.setVisibility(View.VISIBLE);
        // The profile handler takes the raw NetworkResponse and the balance handler a String;
        // reflection must name each parameter type exactly.
        ReflectionHelpers.callInstanceMethod(screen, "handleProfileResponse", ClassParameter.from(NetworkResponse.class, new NetworkResponse(error)));
        assertFalse(buy.refreshLayout.isRefreshing());
        assertEquals(View.GONE, buy.secondaryProgress.getVisibility());

        buy.refreshLayout.setRefreshing(true);
        buy.progressBar.setVisibility(View.VISIBLE);
        buy.secondaryProgress.setVisibility(View.VISIBLE);
        ReflectionHelpers.callInstanceMethod(screen, "handleBalanceResponse", ClassParameter.from(String.class, new String(error, StandardCharsets.UTF_8)));
        assertFalse(buy.refreshLayout.isRefreshing());
        assertEquals(View.GONE, buy.progressBar.getVisibility());
        assertEquals(View.GONE, buy.secondaryProgress.getVisibility());
        // Once the loading has ended, the recharge path still opens for the short balance.
        Shop.assertRechargeOfferedToKarima(screen, buy.secondaryButton);
    }
}
