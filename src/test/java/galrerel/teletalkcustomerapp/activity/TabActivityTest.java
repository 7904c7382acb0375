/*
 * Tests the screen that lists offers by category in a tabbed pager, with the first seeded user
 * logged in against a fresh ReplacementServer. Screens are reached through Shop.shortcut, so the
 * category tapped on the search screen decides which pager tab is current. Each tab's fragment
 * binding comes from Shop.tab by position, and card reads the bound card of a row from the
 * ProductAdapter's view holder. The tests check the offer rows, a pull to refresh, the empty state
 * after an offer is withdrawn, and which card rows each tab hides.
 */
package galrerel.teletalkcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.adapter.ProductAdapter;
import app.databinding.CardItemBindingBase;
import app.databinding.RefreshListBinding;
import app.databinding.TabsToolbarBinding;
import galrerel.teletalkcustomerapp.TestSupport;
import server.ReplacementServer;

/** Offers by category: the tab a caller asks for, its products, pull to refresh, the empty state, the card rows. */
@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {

    private ReplacementServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // Every test here runs as the first seeded user.
        TestSupport.logIn(server, Shop.RAHIM);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out. The helper
     * waits for rows first and can only reach rows that are on screen.
     */
    private static CardItemBindingBase card(RefreshListBinding tab, int row) {
        Shop.rows(tab.list);
        return ((ProductAdapter.ProductBindingHolder) tab.list.findViewHolderForAdapterPosition(row)).binding;
    }

    @Test
    public void theAskedCategoryListsItsOffersAndRefreshes() {
        // The "SMS Packages" shortcut is expected to open the pager already on tab 3.
        TabActivity screen = Shop.open(Shop.shortcut("SMS Packages"), TabActivity.class);
        TabsToolbarBinding tabs = Shop.binding(screen);
        assertEquals(3, tabs.viewPager.getCurrentItem());

        RefreshListBinding sms = Shop.tab(screen, 3);
        CardItemBindingBase card = card(sms, 0);
        assertEquals(1, sms.list.getAdapter().getItemCount());
        assertEquals("100 SMS (any operator)", card.cardBodyText.getText().toString());
        assertEquals("Tk 15", card.cardTitleText.getText().toString());

        // After the refresh ends, the count is still 1. A refresh therefore replaces the list; if
        // it appended, the count would be 2.
        TestSupport.pull(sms.refreshLayout);
        TestSupport.waitUntil(() -> !sms.refreshLayout.isRefreshing());
        assertEquals(1, sms.list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyCategoryShowsItsEmptyState() throws Exception {
        // After this withdrawal, tab 3 is expected to hold no offers at all.
        server.withdrawOffer(3);
        RefreshListBinding sms = Shop.tab(Shop.open(Shop.shortcut("SMS Packages"), TabActivity.class), 3);
        // The empty text is set only once the answer arrives, so the test waits for it to be
        // non-empty before reading it.
        TestSupport.waitUntil(() -> sms.emptyText.getText().length() > 0);
        assertEquals("No offers available right now", sms.emptyText.getText().toString());
        assertEquals(View.VISIBLE, sms.emptyGroup.getVisibility());
        assertEquals(View.GONE, sms.list.getVisibility());
    }

    /** Each tab's cards show the rows of their kind; every card shows the validity, the points it earns and its price. */
    @Test
    public void aCardShowsTheRowsOfItsTab() {
        TabActivity screen = Shop.open(Shop.shortcut("Offers"), TabActivity.class);

        // The tab at position 4 fills every row: data, minutes, SMS, validity, points earned and
        // price.
        CardItemBindingBase combo = card(Shop.tab(screen, 4), 0);
        assertEquals("500 MB", combo.headerText.getText().toString());
        assertEquals("30 Min", combo.middleText.getText().toString());
        assertEquals("50 SMS (any operator)", combo.cardBodyText.getText().toString());
        assertEquals("7 DAYS", combo.footerText.getText().toString());
        assertEquals("Earn 4 Points", combo.cardEndText.getText().toString());
        assertEquals("Tk 39", combo.cardTitleText.getText().toString());

        // On the tab at position 2, only minutes show in the middle row; the data header and the
        // SMS body are gone.
        CardItemBindingBase voice = card(Shop.tab(screen, 2), 0);
        assertEquals("50 Min", voice.middleText.getText().toString());
        assertEquals(View.GONE, voice.headerLayout.getVisibility());
        assertEquals(View.GONE, voice.cardBodyLayout.getVisibility());

        // On the tab at position 1, the data header shows, and the minutes and SMS rows are gone.
        CardItemBindingBase internet = card(Shop.tab(screen, 1), 0);
        assertEquals("1 GB", internet.headerText.getText().toString());
        assertEquals(View.GONE, internet.middleLayout.getVisibility());
        assertEquals(View.GONE, internet.cardBodyLayout.getVisibility());

        // On the tab at position 5, the price is given in points, the points-earned row is hidden
        // and a validity is still shown.
        CardItemBindingBase free = card(Shop.tab(screen, 5), 0);
        assertEquals("50 Points", free.cardTitleText.getText().toString());
        assertEquals(View.GONE, free.cardEndLayout.getVisibility());
        assertFalse(free.footerText.getText().toString().isEmpty());
    }
}
