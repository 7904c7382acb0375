/*
 * Drives the referral-history screen in Robolectric against a local server that is started before
 * each test and stopped after it, so no test sees another's server state. Each test logs in a
 * subscriber number and opens the activity through open(). It then waits on, or checks, the
 * visibility of the header, the content group, the loading bar and the offline icon through
 * shown(). Because the pull-to-refresh reload replaces the adapter, the reload test waits for a
 * different adapter object rather than a change in row count.
 */
package galrerel.teletalkcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import server.ReplacementServer;

/** Referral history: the server's rows, pull to refresh, and the empty, error and offline states. */
@RunWith(RobolectricTestRunner.class)
public class ReferralHistoryTest {

    private ReplacementServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Compares only against VISIBLE, so INVISIBLE and GONE both count as hidden.
     */
    private static boolean shown(ReferralHistoryActivity history, int id) {
        return history.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static ReferralHistoryActivity open() {
        // setup() runs create, start and resume, so the history request goes out here; its answer
        // comes later, which is why the tests wait before checking the list.
        return Robolectric.buildActivity(ReferralHistoryActivity.class).setup().get();
    }

    @Test
    public void historyShowsTheServersRowsAndReloadsOnPull() throws Exception {
        TestSupport.logIn(server, "8801512345678");
        ReferralHistoryActivity history = open();
        RecyclerView list = history.findViewById(R.id.item_list);
        // The adapter is set only once the server's rows are in, so a non-null adapter marks that
        // loading has finished.
        TestSupport.waitUntil(() -> list.getAdapter() != null);
        assertTrue(shown(history, R.id.header_group));
        assertFalse(shown(history, R.id.referral_history_content_group));
        assertEquals(2, list.getAdapter().getItemCount());

        // Robolectric runs no layout pass by itself; measuring and laying out at 480 by 2000 px
        // makes the RecyclerView bind its rows, so getChildAt(0) is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        View first = list.getChildAt(0);
        assertEquals("20", ((TextView) first.findViewById(R.id.card_end_text)).getText().toString());
        // The title must be a formatted time: a three-letter weekday, a day of one or two digits,
        // a three-letter month, a four-digit year, then hh:mm and AM or PM.
        assertTrue(((TextView) first.findViewById(R.id.title_text)).getText().toString()
                .matches("[A-Z][a-z]{2}, \\d{1,2} [A-Z][a-z]{2} \\d{4} - \\d{2}:\\d{2} [AP]M"));

        // Keeping the old adapter lets the wait below detect the reload, since the refresh
        // installs a new adapter object and the row count stays at 2.
        RecyclerView.Adapter<?> before = list.getAdapter();
        TestSupport.pull(history.findViewById(R.id.refresh_layout));
        TestSupport.waitUntil(() -> list.getAdapter() != before);
        assertEquals(2, list.getAdapter().getItemCount());
        // The spinner must stop once the reloaded rows are in place.
        assertFalse(((SwipeRefreshLayout) history.findViewById(R.id.refresh_layout)).isRefreshing());
    }

    @Test
    public void noReferralsShowTheEmptyView() {
        // This number has no referrals on the server, so the content group, used here as the empty
        // view, appears instead of the header.
        TestSupport.logIn(server, "8801598765432");
        ReferralHistoryActivity history = open();
        TestSupport.waitUntil(() -> shown(history, R.id.referral_history_content_group));
        assertFalse(shown(history, R.id.header_group));
        assertFalse(shown(history, R.id.loading_bar));
    }

    @Test
    public void failedRequestShowsTheErrorViewAndMessage() {
        TestSupport.logIn(server, "8801512345678");
        // Stopping the server before the screen opens makes the request fail; the same content
        // group then serves as the error view, together with the connection toast.
        server.stop();
        ReferralHistoryActivity history = open();
        TestSupport.waitUntil(() -> shown(history, R.id.referral_history_content_group));
        assertEquals(history.getString(R.string.could_not_connect_to_server), ShadowToast.getTextOfLatestToast());
        assertFalse(shown(history, R.id.header_group));
    }

    @Test
    public void offlineShowsTheOfflineImage() {
        TestSupport.logIn(server, "8801512345678");
        ConnectivityManager connectivity = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the device look offline; the asserts run with no wait, so
        // the offline state must already be set by the end of setup().
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ReferralHistoryActivity history = open();
        assertTrue(shown(history, R.id.referral_history_icon_image));
        assertFalse(shown(history, R.id.referral_history_content_group));
        assertFalse(((SwipeRefreshLayout) history.findViewById(R.id.refresh_layout)).isRefreshing());
    }
}
