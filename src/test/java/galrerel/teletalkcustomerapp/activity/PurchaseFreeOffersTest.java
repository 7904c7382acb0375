/*
 * Tests redeeming a free offer with loyalty points against an in-process replacement server that a
 * fresh instance of starts before each test and stops after it. Each test logs in one of two
 * accounts, opens the free tab from its shortcut and opens its first card, then checks the screen
 * and the server's point and balance figures. The account with 120 points can redeem the 50-point
 * offer. The one with 10 points sees a 40-point shortfall. A duplicated send must not deduct
 * points twice.
 */
package galrerel.teletalkcustomerapp.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.databinding.RefreshBaseBinding;
import app.databinding.RefreshListBinding;
import app.databinding.TabsToolbarBinding;
import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import server.ReplacementServer;

/** A free offer redeemed with points: points against the price, the terms, the outcome; too few points are refused. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFreeOffersTest {

    /**
     * Points and balances are read back from this server, so each test sees the seeded figures
     * untouched by other tests.
     */
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the first card of the free tab (Free 300MB for 50 points). */
    private PurchaseFreeOffersActivity openFreeOffer(String phone) {
        TestSupport.logIn(server, phone);
        TabActivity tabs = Shop.open(Shop.shortcut("Free Offers"), TabActivity.class);
        TabsToolbarBinding pager = Shop.binding(tabs);
        // The shortcut must land on tab index 5; reading tab 5 below only means the free tab if
        // this holds.
        assertEquals(5, pager.viewPager.getCurrentItem());
        RefreshListBinding free = Shop.tab(tabs, 5);
        Shop.rows(free.list).findViewHolderForAdapterPosition(0).itemView.performClick();
        PurchaseFreeOffersActivity screen = Shop.open(tabs, PurchaseFreeOffersActivity.class);
        RefreshBaseBinding redeem = Shop.binding(screen);
        // The header's point count comes from a separate fetch, so callers wait for its progress
        // to hide before reading the figures.
        TestSupport.waitUntil(() -> redeem.pointsProgress.getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void pointsRedeemAnOfferAfterTheTermsAndTheOutcomeShows() {
        PurchaseFreeOffersActivity screen = openFreeOffer(Shop.RAHIM);
        RefreshBaseBinding redeem = Shop.binding(screen);
        assertEquals("Free 300MB for 50 points", redeem.listTitleText.getText().toString());
        assertEquals("50 Points", redeem.emptyText.getText().toString());
        assertEquals(View.VISIBLE, redeem.headerText.getVisibility());
        // The account's 120 points are shown as a decimal, unlike the offer's whole-number price
        // above.
        assertEquals("120.0 Points", redeem.headerText.getText().toString());
        assertEquals(View.VISIBLE, redeem.actionButton.getVisibility());

        // Tapping the footer opens the terms dialog. Its list is expected to hold three rows, and
        // its action button closes it.
        redeem.footerLabel.performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        RecyclerView list = terms.findViewById(R.id.item_list);
        Shop.rows(list);
        assertEquals(3, list.getAdapter().getItemCount());
        terms.findViewById(R.id.action_button).performClick();
        assertEquals(false, terms.isShowing());

        // Points are deducted only here, after the terms were viewed and closed, so the figures
        // below reflect one redeem.
        redeem.actionButton.performClick();
        PurchaseProductSuccessfulActivity outcome = Shop.open(screen, PurchaseProductSuccessfulActivity.class);
        assertEquals("You have redeemed Free 300MB for 50 points successfully",
                ((TextView) outcome.findViewById(R.id.purchase_result_message)).getText().toString());
        // 120 − 50 leaves 70 points, while the money balance stays at 250 because points, not
        // money, paid.
        assertEquals(70, server.points(Shop.RAHIM));
        assertEquals(250.0, server.balance(Shop.RAHIM), 0.001);
    }

    @Test
    public void tooFewPointsShowTheShortfallAndAreRefused() {
        PurchaseFreeOffersActivity screen = openFreeOffer(Shop.KARIMA);
        RefreshBaseBinding redeem = Shop.binding(screen);
        assertEquals("10.0 Points", redeem.headerText.getText().toString());
        assertEquals(View.VISIBLE, redeem.contentGroup.getVisibility());
        // The shortfall is the price minus the held points: 50 − 10 = 40.
        assertEquals("40.0 Points", redeem.neededPointsText.getText().toString());
        // The hidden button still runs its click listener on performClick, which the next step
        // relies on to reach the server.
        assertEquals(View.GONE, redeem.actionButton.getVisibility());

        // Sent anyway (say the points were spent after the screen loaded), the server refuses it.
        redeem.actionButton.performClick();
        // The button is enabled again only once the refused request has finished, so the toast
        // read next is the server's answer.
        TestSupport.waitUntil(() -> redeem.actionButton.isEnabled());
        assertEquals("Not enough points: 50 needed, 10 available", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the 10 points unchanged.
        assertEquals(10, server.points(Shop.KARIMA));
    }

    @Test
    public void aTimedOutRedeemIsNotSentAgain() {
        PurchaseFreeOffersActivity screen = openFreeOffer(Shop.RAHIM);
        // Even if the first send timed out and was repeated, the outcome screen must open and only
        // one redeem may land: 70 points left, not 20.
        Shop.sendOnce(Shop.<RefreshBaseBinding>binding(screen).actionButton);
        Shop.started(screen, PurchaseProductSuccessfulActivity.class);
        assertEquals(70, server.points(Shop.RAHIM));
    }
}
