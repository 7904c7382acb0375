/*
 * Opens CustomerCarePointActivity through MapScreens.open and Navigator.openCustomerCarePoint,
 * with a server started and a token and phone number written before every test. The map tests
 * grant location and store a position through MapScreens first. They then wait for the server's
 * care points to appear as markers and inspect markers, camera moves, the info window and started
 * intents on the GoogleMap that MapScreens.map returns. The permission tests call
 * onRequestPermissionsResult directly with request code 111, the same code refuseAndOpenSettings
 * is given.
 */
package galrerel.teletalkcustomerapp.activity;

import static galrerel.teletalkcustomerapp.activity.MapScreens.app;
import static galrerel.teletalkcustomerapp.activity.MapScreens.grantLocation;
import static galrerel.teletalkcustomerapp.activity.MapScreens.installMapsApp;
import static galrerel.teletalkcustomerapp.activity.MapScreens.map;
import static galrerel.teletalkcustomerapp.activity.MapScreens.open;
import static galrerel.teletalkcustomerapp.activity.MapScreens.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import app.network.Navigator;
import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import server.ReplacementServer;

/** Customer care points: the server's points around the stored location, opened in a maps app; the permission refused. */
@RunWith(RobolectricTestRunner.class)
public class CustomerCarePointActivityTest {

    /**
     * Started in signedIn and stopped in stop; the token written in signedIn is issued by this
     * server, so it must be started first.
     */
    private ReplacementServer server;

    @Before
    public void signedIn() {
        server = TestSupport.startServer();
        app().getSharedPreferences("authToken", 0).edit().putString("token", server.issueToken("8801512345678")).commit();
        app().getSharedPreferences("userInfo", 0).edit().putString("phoneNumber", "+8801512345678").commit();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showsTheCarePointsNearestFirstOpensOneInMapsAndCentresOnTheUser() {
        // Both the grant and the stored position are in place before open, so the screen starts
        // with them.
        grantLocation();
        stored("23.7925", "90.4078", "Gulshan Avenue, Dhaka");
        CustomerCarePointActivity screen = open(Navigator::openCustomerCarePoint, CustomerCarePointActivity.class);
        GoogleMap map = map(screen, R.id.map);
        // Markers appear only once the server answers, so the test waits for all six before
        // reading them.
        TestSupport.waitUntil(() -> map.getMarkers().size() == 6);

        List<String> names = map.getMarkers().stream().map(Marker::getTitle).collect(Collectors.toList());
        assertEquals(List.of("Customer Care Gulshan", "Customer Care Motijheel", "Customer Care Khulna",
                "Customer Care Zindabazar", "Customer Care Rajshahi", "Customer Care Agrabad"), names);
        Marker gulshan = map.getMarkers().get(0);
        assertEquals(23.7925, gulshan.getPosition().latitude, 0);
        assertEquals("Gulshan Avenue, Dhaka", gulshan.getSnippet());
        // The open info window belongs to the last marker in the list, not the nearest one.
        assertEquals("Customer Care Agrabad",
                ((TextView) map.getInfoWindowView().findViewById(R.id.title)).getText().toString());
        // The first camera move centres on the stored position at zoom 8; the locate button later
        // moves to zoom 19.
        CameraUpdate opening = map.getCameraMoves().get(0);
        assertEquals(23.7925, opening.target.latitude, 0);
        assertEquals(8f, opening.zoom, 0);
        // With the grant the right-hand icon is VISIBLE; the last test shows it GONE without one.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.icon_guideline_right).getVisibility());
        assertEquals("Gulshan Avenue, Dhaka", ((TextView) screen.findViewById(R.id.new_post_card)).getText().toString());

        // the tap opens the point only in a maps app, and only when one is installed
        map.performInfoWindowClick(gulshan);
        assertNull(shadowOf(screen).getNextStartedActivity());
        installMapsApp();
        map.performInfoWindowClick(gulshan);
        Intent maps = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The geo URI prints both coordinates with six decimals, so 23.7925 becomes 23.792500.
        assertEquals("geo:23.792500,90.407800", maps.getDataString());
        assertEquals("com.google.android.apps.maps", maps.getPackage());

        screen.findViewById(R.id.card_fab).performClick();
        CameraUpdate mine = map.getCameraMoves().get(map.getCameraMoves().size() - 1);
        assertEquals(90.4078, mine.target.longitude, 0);
        assertEquals(19f, mine.zoom, 0);
        assertTrue(map.isMyLocationEnabled());
    }

    @Test
    public void anExpiredSessionLeadsToLogin() {
        grantLocation();
        // Overwrites the token from signedIn; the server's refusal must lead to LoginActivity,
        // empty the token preferences completely and leave the map without markers.
        app().getSharedPreferences("authToken", 0).edit().putString("token", "expired").commit();
        CustomerCarePointActivity screen = open(Navigator::openCustomerCarePoint, CustomerCarePointActivity.class);
        // peek leaves the intent queued, so the getNextStartedActivity call below still finds it.
        TestSupport.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);

        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(app().getSharedPreferences("authToken", 0).getAll().isEmpty());
        assertTrue(map(screen, R.id.map).getMarkers().isEmpty());
    }

    @Test
    public void anApproximateLocationAloneIsEnoughToGoOn() {
        // Opens with no grant, then grants only coarse location on the application and reports
        // fine denied with coarse granted; the screen restarting itself shows that coarse alone is
        // enough.
        CustomerCarePointActivity screen = open(Navigator::openCustomerCarePoint, CustomerCarePointActivity.class);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        screen.onRequestPermissionsResult(111, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_GRANTED});
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(CustomerCarePointActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void refusingThePermissionForGoodLeadsToTheAppSettings() {
        // Without a grant the right-hand icon is GONE; the refusal dialog is then checked by
        // MapScreens with this screen's code, title, message and button.
        CustomerCarePointActivity screen = open(Navigator::openCustomerCarePoint, CustomerCarePointActivity.class);
        assertEquals(View.GONE, screen.findViewById(R.id.icon_guideline_right).getVisibility());
        MapScreens.refuseAndOpenSettings(screen, 111, "Location permission denied",
                "This feature needs your location. Please allow location access in the app settings.", "App Settings");
    }
}
