/*
 * Tests the search screen opened from the dashboard. Before each test a server starts, a
 * subscriber logs in, the dashboard's search button is tapped, and the search activity is built
 * from that intent, with its list and toolbar SearchView kept in fields. SHORTCUTS holds the
 * expected titles in display order: the filter test compares the shown titles with it, and the
 * navigation test types each title, taps its row and checks the started screen and its extra.
 * type() sets the query, then lays out the list again on each poll until the filtered rows reach
 * the expected state, since the rows may change after setQuery returns.
 */
package galrerel.teletalkcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import server.ReplacementServer;

/** Search from the dashboard: the shortcut list, its filter and empty state, and where each shortcut leads. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /** Each title, the screen its Navigator method starts, and the extra that tells that screen's section. */
    private static final String[][] SHORTCUTS = {
            {"Internet Packages", "TabActivity", "isInternet"},
            {"Minute Packages", "TabActivity", "isMinute"},
            {"SMS Packages", "TabActivity", "isSms"},
            {"Refer And Win", "ReferAndWinActivity", null},
            {"Offers", "TabActivity", "isAll"},
            {"Bundle Offers", "TabActivity", "isBundle"},
            {"Combo Offers", "TabActivity", "isBundle"},
            {"Free Offers", "TabActivity", "isFreeOffer"},
            {"Teleplan", "TeleplanActivity", null},
            {"Main Account Balance", "MinutesSmsInternetDetailsActivity", "balance"},
            {"Internet Balance", "MinutesSmsInternetDetailsActivity", "internet"},
            {"Minute Balance", "MinutesSmsInternetDetailsActivity", "minutes"},
            {"SMS Balance", "MinutesSmsInternetDetailsActivity", "sms"},
            {"Recharge", "UserDashboardActivity", "rechargeIntent"},
            {"Balance Transfer", "TransferBalanceActivity", null},
            {"Usages History", "UsagesHistoryActivity", "isCallHistory"},
            {"Call History", "UsagesHistoryActivity", "isCallHistory"},
            {"SMS History", "UsagesHistoryActivity", "isSmsHistory"},
            {"Internet History", "UsagesHistoryActivity", "isInternetHistory"},
            {"TelePoints", "MinutesSmsInternetDetailsActivity", "telePoints"},
            {"Job Circular", "WebViewActivity", "https://careers.operator.example/en/"},
            {"News", "WebViewActivity", "http://wap.operator.example/news"},
            {"Music", "WebViewActivity", "http://wap.operator.example/content/category/music"},
            {"Movie", "WebViewActivity", "http://wap.operator.example/content/category/movie"},
            {"Natok", "WebViewActivity", "http://wap.operator.example/content/category/natok"},
            {"Mobile TV", "WebViewActivity", "http://wap.operator.example/mobiletv"},
            {"Games", "WebViewActivity", "http://wap.operator.example/content/category/game"},
            {"Profile", "UserDashboardActivity", "profileIntent"},
            {"Prayer Time", "PrayerTimeActivity", null},
            {"Retail Point Location", "StoreLocatorActivity", null},
            {"Emergency Location", "EmergencyLocationActivity", null},
            {"Customer Care Point", "CustomerCarePointActivity", null},
            {"Weather", "WeatherActivity", null},
            {"Emergency Public Service", "EmergencyPublicServiceActivity", null},
            {"About", "AboutAppActivity", null},
    };

    private ReplacementServer server;
    private SearchActivity search;
    private RecyclerView list;
    private SearchView searchView;

    @Before
    public void openSearchFromTheDashboard() {
        server = TestSupport.startServer();
        TestSupport.logIn(server, "8801512345678");
        UserDashboardActivity dashboard = Robolectric.buildActivity(UserDashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.dashboard_search).performClick();
        Intent toSearch = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), toSearch.getComponent().getClassName());

        search = Robolectric.buildActivity(SearchActivity.class, toSearch).setup().get();
        // The condition is true at once, so this line adds only whatever waitUntil does before its
        // first check.
        TestSupport.waitUntil(() -> true);
        list = search.findViewById(R.id.item_list);
        Toolbar toolbar = search.findViewById(R.id.toolbar);
        // The SearchView is the action view of the toolbar's search item, so the menu must already
        // be inflated by setup().
        searchView = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
    }

    @After
    public void stop() {
        server.stop();
    }

    private List<String> shownTitles() {
        List<String> titles = new ArrayList<>();
        // Only rows the RecyclerView has laid out are read, so the list must be measured and laid
        // out first, as type() does.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.card_text)).getText().toString());
        }
        return titles;
    }

    /** Types the query and waits until the filtered rows, all laid out, hold the expected count and title. */
    private void type(String query, int expectedCount, String expectedTitle) {
        // Passing false submits nothing; only the query text changes, and that drives the filter.
        searchView.setQuery(query, false);
        TestSupport.waitUntil(() -> {
            // Repeating a tall 4000 px layout on every poll binds the current filtered rows, so
            // shownTitles can find the expected title.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
            // A null expectedTitle means only the count is checked.
            return list.getAdapter().getItemCount() == expectedCount
                    && (expectedTitle == null || shownTitles().contains(expectedTitle));
        });
    }

    @Test
    public void typingFiltersTheShortcutsAndNoMatchShowsTheEmptyState() {
        // With no query, all 35 shortcuts are listed and the empty text is hidden.
        assertEquals(35, list.getAdapter().getItemCount());
        View empty = search.findViewById(R.id.search_empty_text);
        assertEquals(View.GONE, empty.getVisibility());

        // Matching ignores case: HISTORY finds the four titles that contain History, in list
        // order.
        type("HISTORY", 4, null);
        assertEquals(List.of("Usages History", "Call History", "SMS History", "Internet History"), shownTitles());

        // No title contains weatherx, so the list is hidden and the empty text shows.
        type("weatherx", 0, null);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No match found", ((TextView) empty).getText().toString());

        // Clearing the query brings back every row, in the same order as SHORTCUTS.
        type("", 35, null);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(Arrays.stream(SHORTCUTS).map(s -> s[0]).collect(Collectors.toList()), shownTitles());
    }

    @Test
    public void eachOfTheThirtyFiveShortcutsOpensItsScreen() {
        for (String[] shortcut : SHORTCUTS) {
            // The expected count is the number of titles containing this one, ignoring case: for
            // example, Offers also matches Bundle Offers, Combo Offers and Free Offers, giving 4.
            type(shortcut[0], (int) Arrays.stream(SHORTCUTS)
                    .filter(s -> s[0].toLowerCase().contains(shortcut[0].toLowerCase())).count(), shortcut[0]);
            // The row is found by its title because a query can match several rows, as Offers
            // does.
            int row = shownTitles().indexOf(shortcut[0]);
            list.getChildAt(row).findViewById(R.id.card_text).performClick();

            // Each tap must start a screen; reading the intent also removes it, so the next
            // shortcut's check sees only its own.
            Intent started = shadowOf(search).getNextStartedActivity();
            assertEquals(shortcut[0], "galrerel.teletalkcustomerapp.activity." + shortcut[1],
                    started.getComponent().getClassName());
            // resolveActivity returns null for an activity that is not declared in the manifest.
            assertNotNull(shortcut[0] + " is not in the manifest",
                    search.getPackageManager().resolveActivity(started, 0));
            // The third column holds a URL, checked against browserUrl, or the name of a boolean
            // extra that must be true, or null for screens that need neither.
            if (shortcut[2] != null && shortcut[2].startsWith("http")) {
                assertEquals(shortcut[0], shortcut[2], started.getStringExtra("browserUrl"));
            } else if (shortcut[2] != null) {
                assertTrue(shortcut[0], started.getBooleanExtra(shortcut[2], false));
            }
        }
    }
}
