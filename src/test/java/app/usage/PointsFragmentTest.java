/*
 * Checks the points tab of the details screen against a local ReplacementServer. Each test starts
 * the server and logs a subscriber in first, and stops the server afterwards. The test opens the
 * "telePoints" details and waits for the tab to fill its title from the server. It then compares
 * that title, clicks redeem and inspects the activity the click started.
 */
package app.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import galrerel.teletalkcustomerapp.activity.MinutesSmsInternetDetailsActivity;
import galrerel.teletalkcustomerapp.activity.TabActivity;
import server.ReplacementServer;

/** The TelePoints tab: the subscriber's points from the server. */
@RunWith(RobolectricTestRunner.class)
public class PointsFragmentTest {

    private ReplacementServer server;

    @Before
    public void logIn() {
        server = TestSupport.startServer();
        TestSupport.logIn(server, BalanceScreens.RAHIM);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showsTheSubscribersPointsAndRedeemOpensTheFreeOffers() {
        MinutesSmsInternetDetailsActivity details = BalanceScreens.details("telePoints");
        View points = BalanceScreens.tab(details, PointsFragment.class);
        // The title arrives only after the server answers, so comparing any earlier would see an
        // empty string.
        TestSupport.waitUntil(() -> BalanceScreens.text(points, R.id.title).length() > 0);

        // The server's value is cast to double before concatenation, so a count of 120 is expected
        // as "120.0 Points".
        assertEquals((double) server.points(BalanceScreens.RAHIM) + " Points", BalanceScreens.text(points, R.id.title));

        points.findViewById(R.id.fragment_tele_points_action_button).performClick();
        // The click records the activity it starts instead of launching it, and
        // getNextStartedActivity returns that intent.
        Intent offers = shadowOf(details).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), offers.getComponent().getClassName());
        assertTrue(offers.getBooleanExtra("isFreeOffer", false));
    }
}
