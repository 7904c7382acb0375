/*
 * Checks that the dashboard's bottom navigation swaps the fragment shown in dashboard_container
 * and keeps the matching menu item selected. It also checks that the profileIntent and
 * rechargeIntent extras start the dashboard on Profile or Recharge. A local server is started and
 * logged in before the test and stopped after it.
 */
package galrerel.teletalkcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.usage.HomeFragment;
import app.usage.ProfileEditFragment;
import app.usage.RechargeFragment;
import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import server.ReplacementServer;

/** The bottom navigation switches Home, Recharge and Profile; the two extras open on their section. */
@RunWith(RobolectricTestRunner.class)
public class UserDashboardActivityTest {

    private ReplacementServer server;

    @Before
    public void logIn() {
        server = TestSupport.startServer();
        TestSupport.logIn(server, "8801512345678");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theNavigationSwitchesSectionsAndTheExtrasOpenOnTheirSection() {
        UserDashboardActivity dashboard = Robolectric.buildActivity(UserDashboardActivity.class).setup().get();
        assertShows(dashboard, HomeFragment.class, R.id.home_menu_item);
        // Each click runs the navigation's listener, but the fragment it puts in only lands once
        // assertShows idles the main looper.
        dashboard.findViewById(R.id.recharge_menu_item).performClick();
        assertShows(dashboard, RechargeFragment.class, R.id.recharge_menu_item);
        dashboard.findViewById(R.id.user_profile_menu_item).performClick();
        assertShows(dashboard, ProfileEditFragment.class, R.id.user_profile_menu_item);
        dashboard.findViewById(R.id.home_menu_item).performClick();
        assertShows(dashboard, HomeFragment.class, R.id.home_menu_item);

        // Each extra builds a fresh dashboard, which also replaces the static bottomNavigation
        // that assertShows reads.
        assertShows(Robolectric.buildActivity(UserDashboardActivity.class,
                new Intent().putExtra("profileIntent", true)).setup().get(), ProfileEditFragment.class, R.id.user_profile_menu_item);
        assertShows(Robolectric.buildActivity(UserDashboardActivity.class,
                new Intent().putExtra("rechargeIntent", true)).setup().get(), RechargeFragment.class, R.id.recharge_menu_item);
    }

    private static void assertShows(UserDashboardActivity dashboard, Class<? extends Fragment> section, int item) {
        // Fragment transactions are committed asynchronously. Without idling the main looper,
        // findFragmentById could still return the previous section.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(section.isInstance(dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboard_container)));
        // bottomNavigation is static, so it reflects the dashboard built last. Each check must
        // come right after building or clicking the dashboard it checks.
        assertEquals(item, UserDashboardActivity.bottomNavigation.getSelectedItemId());
    }
}
