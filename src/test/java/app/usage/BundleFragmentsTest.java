/*
 * Covers the internet, minute and SMS tabs of MinutesSmsInternetDetailsActivity against a fresh
 * ReplacementServer per test. The shared check helper logs in the number with packs, opens the
 * details screen with one extra, waits for the first list row and the amount-left text, compares
 * the amount, the first pack and the start of its expiry line, then clicks buy and returns the
 * TabActivity intent so each test can assert its own category flag. A number without packs drives
 * the empty-state test, and a plain adapter test checks that separate adapter instances keep their
 * own row counts.
 */
package app.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adapter.BundleAdapter;
import app.adapter.PackageAdapter;
import app.adapter.PackageListAdapter;
import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import galrerel.teletalkcustomerapp.activity.MinutesSmsInternetDetailsActivity;
import galrerel.teletalkcustomerapp.activity.TabActivity;
import model.BundleItem;
import model.MinuteBundle;
import model.SmsBundle;
import server.ReplacementServer;

/**
 * The internet, minute and SMS tabs: what is left, the active packs with the expiry the server
 * gives (day, month and year in that order), the empty state, and the buy button.
 */
@RunWith(RobolectricTestRunner.class)
public class BundleFragmentsTest {

    private ReplacementServer server;

    @Before
    public void start() {
        server = TestSupport.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens the tab, waits for the amount left and the first pack, checks both, then taps buy. */
    private Intent check(String extra, Class<? extends androidx.fragment.app.Fragment> type, int leftId, String left,
                         int listId, int amountId, String amount, int expiryId, String expiry, int buyId) {
        TestSupport.logIn(server, BalanceScreens.RAHIM);
        MinutesSmsInternetDetailsActivity details = BalanceScreens.details(extra);
        View tab = BalanceScreens.tab(details, type);
        // Both waits must pass before the assertions: the pack list and the amount left can be
        // shown in either order.
        View pack = BalanceScreens.row(tab, listId, 0);
        TestSupport.waitUntil(() -> BalanceScreens.text(tab, leftId).length() > 0);

        assertEquals(left, BalanceScreens.text(tab, leftId));
        assertEquals(amount, BalanceScreens.text(pack, amountId));
        // The failure message is the actual expiry text, so a mismatch shows what the tab printed;
        // only the part before the danda separator is compared.
        assertTrue(BalanceScreens.text(pack, expiryId), BalanceScreens.text(pack, expiryId).startsWith(expiry + "  \u0964  "));

        tab.findViewById(buyId).performClick();
        Intent offers = shadowOf(details).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), offers.getComponent().getClassName());
        // Every tab's buy button opens offers with isOffer set; the caller checks the tab's own
        // category extra on the returned intent.
        assertTrue(offers.getBooleanExtra("isOffer", false));
        return offers;
    }

    @Test
    public void internetTabShowsMbLeftAndPacksAndBuysInternetOffers() {
        // The expiry offsets of 7, 10 and 15 days from the server's start day belong to the
        // internet, minute and SMS packs in that order.
        Intent offers = check("internet", InternetBundleFragment.class, R.id.balanceText, "2560.0 MB",
                R.id.recyclerView, R.id.packageName, "2048.0 MB", R.id.packageRemainingTime, "Valid till " + BalanceScreens.day(server, 7), R.id.buyButton);
        assertTrue(offers.getBooleanExtra("isInternet", false));
    }

    @Test
    public void minuteTabShowsMinutesLeftAndPacksAndBuysMinuteOffers() {
        Intent offers = check("minutes", MinuteBundleFragment.class, R.id.minuteBalanceText, "60.0 Min",
                R.id.minuteRecyclerView, R.id.packageName, "60.0 Min", R.id.packageRemainingTime, "Valid till " + BalanceScreens.day(server, 10), R.id.minuteBuyButton);
        assertTrue(offers.getBooleanExtra("isMinute", false));
    }

    @Test
    public void smsTabShowsSmsLeftAndPacksAndBuysSmsOffers() {
        // The SMS tab words its lines differently from the other two: a count with "SMS left", and
        // "Expires on" instead of "Valid till".
        Intent offers = check("sms", SmsBundleFragment.class, R.id.leftBundleSms, "100 SMS left",
                R.id.recycler_view, R.id.bundle_title, "100 SMS", R.id.details, "Expires on " + BalanceScreens.day(server, 15), R.id.btnGetBundle);
        assertTrue(offers.getBooleanExtra("isSms", false));
    }

    @Test
    public void noActivePacksShowTheEmptyStateOnEachTab() {
        // KARIMA has no active packs, so every tab has to fall back to its empty layout.
        TestSupport.logIn(server, BalanceScreens.KARIMA);
        // The minutes tab sits between the internet and SMS tabs, so all three are created.
        MinutesSmsInternetDetailsActivity details = BalanceScreens.details("minutes");
        View internet = BalanceScreens.tab(details, InternetBundleFragment.class);
        View minutes = BalanceScreens.tab(details, MinuteBundleFragment.class);
        View sms = BalanceScreens.tab(details, SmsBundleFragment.class);

        // All three empty views are awaited together, then each list must be GONE, so a tab
        // showing both its list and its empty view fails.
        TestSupport.waitUntil(() -> internet.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE
                && minutes.findViewById(R.id.minuteEmptyText).getVisibility() == View.VISIBLE
                && sms.findViewById(R.id.emptyLayoutBundles).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, internet.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(View.GONE, minutes.findViewById(R.id.minuteRecyclerView).getVisibility());
        assertEquals(View.GONE, sms.findViewById(R.id.recycler_view).getVisibility());
    }

    /** A full list keeps all its rows when a short list of the same kind is made after it. */
    @Test
    public void eachPackListKeepsItsOwnRowCount() {
        Context context = RuntimeEnvironment.getApplication();
        // nCopies repeats one instance in all five slots; the test only counts rows, so identical
        // rows are enough.
        List<SmsBundle> smsPacks = Collections.nCopies(5, new SmsBundle(new SmsBundle.SmsBundleItem(
                new SmsBundle.SmsBundleItem.SmsBundleDetail(100, "1", "6", "2025", "10:00 AM"))));
        BundleItem.BundleDetail pack = new BundleItem.BundleDetail(new BundleItem.BundleDetail.BundleTimestamp(60, "1", "6", "2025", "10:00 AM"));
        RecyclerView.Adapter sms = new BundleAdapter(context, smsPacks, "smsPackage", "normalSize");
        RecyclerView.Adapter internet = new PackageAdapter(context, Collections.nCopies(5, new BundleItem(pack)), "internetPackage", "normalSize");
        RecyclerView.Adapter minutes = new PackageListAdapter(context, Collections.nCopies(5, new MinuteBundle(pack)), "minutePackage", "normalSize");
        // The second set of adapters is built only for its side effect, with shortSize and other
        // package strings; the first adapters must still report five rows, so a count held in
        // state shared between instances would fail here.
        new BundleAdapter(context, smsPacks, "internetPackage", "shortSize");
        new PackageAdapter(context, Collections.nCopies(5, new BundleItem(pack)), "smsPackage", "shortSize");
        new PackageListAdapter(context, Collections.nCopies(5, new MinuteBundle(pack)), "minutePackage", "shortSize");
        assertEquals(5, sms.getItemCount());
        assertEquals(5, internet.getItemCount());
        assertEquals(5, minutes.getItemCount());
    }
}
