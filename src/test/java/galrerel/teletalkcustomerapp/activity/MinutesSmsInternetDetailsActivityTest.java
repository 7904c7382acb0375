/*
 * Logs a user in against a fresh replacement server before each test, then opens the details
 * screen once for each extra the dashboard can pass. For each extra, the pager must start on the
 * matching tab and the action bar must carry that tab's title. A final tap on a tab checks that
 * the title also follows a selection made after opening.
 */
package galrerel.teletalkcustomerapp.activity;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.usage.BalanceScreens;
import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import server.ReplacementServer;

/** The details screen: the dashboard's extra opens its tab, the title follows the selected tab. */
@RunWith(RobolectricTestRunner.class)
public class MinutesSmsInternetDetailsActivityTest {

    private ReplacementServer server;

    @Before
    public void logIn() {
        server = TestSupport.startServer();
        // The session exists before any details screen opens.
        TestSupport.logIn(server, BalanceScreens.RAHIM);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void eachExtraOpensItsTabAndTheTitleFollowsTheSelectedTab() {
        // Parallel arrays: extra i must open tab i with title i; for example, "sms" opens tab 3
        // under the SMS title.
        String[] extras = {"balance", "internet", "minutes", "sms", "telePoints"};
        int[] titles = {R.string.title_balance_details, R.string.title_internet_details, R.string.title_minutes_details,
                R.string.title_sms_details, R.string.title_telepoints};
        MinutesSmsInternetDetailsActivity details = null;
        for (int i = 0; i < extras.length; i++) {
            // A new screen is opened for each extra; the last one, telePoints on tab 4, is kept
            // for the tap below.
            details = BalanceScreens.details(extras[i]);
            assertEquals(extras[i], i, ((ViewPager) details.findViewById(R.id.view_pager)).getCurrentItem());
            assertEquals(details.getString(titles[i]), details.getSupportActionBar().getTitle().toString());
        }

        ((TabLayout) details.findViewById(R.id.tab_layout)).getTabAt(3).view.performClick();
        assertEquals(3, ((ViewPager) details.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(details.getString(R.string.title_sms_details), details.getSupportActionBar().getTitle().toString());
    }
}
