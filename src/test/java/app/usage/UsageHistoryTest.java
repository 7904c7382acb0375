/*
 * Drives UsagesHistoryActivity under Robolectric against a ReplacementServer that is started fresh
 * before each test and stopped after it. A session is written through TestSupport.logIn before the
 * screen opens. Each test builds the activity through open, which sets one boolean extra, and then
 * reads either the ViewPager position or a tab fragment's rows and texts through BalanceScreens
 * helpers. The server field ties setup, tests and teardown together, and it must exist before
 * logIn because the token is issued by it.
 */
package app.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import galrerel.teletalkcustomerapp.activity.UsagesHistoryActivity;
import server.ReplacementServer;

/** Usage history: the tab named by the extra; the internet history with its period, or its empty state. */
@RunWith(RobolectricTestRunner.class)
public class UsageHistoryTest {

    /**
     * Assigned in start before every test and stopped in stop, so each test talks to a freshly
     * started server.
     */
    private ReplacementServer server;

    @Before
    public void start() {
        server = TestSupport.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Only the named extra is set, to true, so which tab the activity picks rests on which key is
     * present; setup() runs the lifecycle through resume, so the pager and its fragments exist
     * when the activity is returned.
     */
    private static UsagesHistoryActivity open(String extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UsagesHistoryActivity.class).putExtra(extra, true);
        return Robolectric.buildActivity(UsagesHistoryActivity.class, intent).setup().get();
    }

    @Test
    public void eachExtraOpensItsTabAndCallsShowDateStatusAmountAndDuration() {
        TestSupport.logIn(server, BalanceScreens.RAHIM);
        String[] extras = {"isCallHistory", "isInternetHistory", "isSmsHistory"};
        UsagesHistoryActivity history = null;
        // Walks the extras backwards so the loop ends on index 0, which leaves history as the
        // activity opened with isCallHistory, whose call tab is read below; each extra at index i
        // must land on pager position i (call 0, internet 1, sms 2).
        for (int i = extras.length - 1; i >= 0; i--) {
            history = open(extras[i]);
            assertEquals(extras[i], i, ((ViewPager) history.findViewById(R.id.windowView)).getCurrentItem());
        }

        // Reads the first row of the call list, which holds the server's first call record as the
        // screen formats it.
        View call = BalanceScreens.row(BalanceScreens.tab(history, HistoryListFragment.class), R.id.historyRecyclerView, 0);
        assertEquals("01598765432", BalanceScreens.text(call, R.id.rec_name));
        assertEquals(BalanceScreens.day(server, -1), BalanceScreens.text(call, R.id.datetime));
        assertEquals("Answered", BalanceScreens.text(call, R.id.rec_id));
        assertEquals("Tk1.20", BalanceScreens.text(call, R.id.rec_amount));
        assertEquals("00:02:10", BalanceScreens.text(call, R.id.duration));
    }

    @Test
    public void internetHistoryListsTheServersUsageWithItsPeriod() {
        TestSupport.logIn(server, BalanceScreens.RAHIM);
        View internet = BalanceScreens.tab(open("isInternetHistory"), UsageHistoryFragment.class);
        View latest = BalanceScreens.row(internet, R.id.historyRecyclerView, 0);

        // The period label joins the days that BalanceScreens.day gives for offsets -5 and -1 with
        // a spaced dash.
        assertEquals(BalanceScreens.day(server, -5) + " - " + BalanceScreens.day(server, -1), BalanceScreens.text(internet, R.id.periodText));
        assertEquals(BalanceScreens.day(server, -1), BalanceScreens.text(latest, R.id.mb_rpt_date));
        assertEquals("12:00 AM", BalanceScreens.text(latest, R.id.mb_rpt_package_name));
        assertEquals("350.5 MB", BalanceScreens.text(latest, R.id.mb_rpt_value));
    }

    @Test
    public void noUsageShowsTheEmptyState() {
        TestSupport.logIn(server, BalanceScreens.KARIMA);
        View internet = BalanceScreens.tab(open("isInternetHistory"), UsageHistoryFragment.class);

        // The empty state can only appear after the server's answer arrives, so the test waits for
        // it before checking that the period text and the list stay hidden.
        TestSupport.waitUntil(() -> internet.findViewById(R.id.historyEmptyText).isShown());
        assertFalse(internet.findViewById(R.id.periodText).isShown());
        assertFalse(internet.findViewById(R.id.historyRecyclerView).isShown());
    }
}
