/*
 * Drives EmergencyPublicServiceActivity through MapScreens.open and
 * Navigator.openEmergencyPublicService, with no server. The main test grants location and stores a
 * position first. It then checks the title, the marker, the maps intent from the action button and
 * the locate button's camera move. The other two tests use request code 999: coarse location alone
 * restarts the screen, and a lasting refusal goes through MapScreens.refuseAndOpenSettings. That
 * refusal carries this screen's own dialog texts, which differ from the other map screens.
 */
package galrerel.teletalkcustomerapp.activity;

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

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network.Navigator;
import galrerel.teletalkcustomerapp.R;

/** Emergency public service: the stored location marked and opened in a maps app. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyPublicServiceActivityTest {

    @Test
    public void marksTheStoredLocationAndOpensItInAMapsApp() {
        grantLocation();
        stored("22.326", "91.812", "Agrabad C/A, Chattogram");
        EmergencyPublicServiceActivity screen = open(Navigator::openEmergencyPublicService, EmergencyPublicServiceActivity.class);
        GoogleMap map = map(screen, R.id.map);
        assertEquals("We Are Here", screen.getSupportActionBar().getTitle().toString());

        // The first marker sits on the stored position, with the stored place as its snippet.
        Marker current = map.getMarkers().get(0);
        assertEquals("Current Location", current.getTitle());
        assertEquals("Agrabad C/A, Chattogram", current.getSnippet());
        assertEquals(22.326, current.getPosition().latitude, 0);

        // only a maps app opens the position, and only when one is installed
        screen.findViewById(R.id.emergency_public_service_action_button).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        // After installMapsApp the same click yields an intent aimed at the maps package.
        installMapsApp();
        screen.findViewById(R.id.emergency_public_service_action_button).performClick();
        Intent maps = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // Six decimals in the geo URI turn 22.326 into 22.326000.
        assertEquals("geo:22.326000,91.812000", maps.getDataString());
        assertEquals("com.google.android.apps.maps", maps.getPackage());

        // The floating button's move is the last in the list: the stored longitude at zoom 19,
        // with the my-location layer turned on.
        screen.findViewById(R.id.fab).performClick();
        CameraUpdate mine = map.getCameraMoves().get(map.getCameraMoves().size() - 1);
        assertEquals(91.812, mine.target.longitude, 0);
        assertEquals(19f, mine.zoom, 0);
        assertTrue(map.isMyLocationEnabled());
    }

    @Test
    public void anApproximateLocationAloneIsEnoughToGoOn() {
        EmergencyPublicServiceActivity screen = open(Navigator::openEmergencyPublicService, EmergencyPublicServiceActivity.class);
        // The grant goes to the application first, so any permission check the screen makes after
        // the result also sees coarse as granted; the arrays report fine denied and coarse
        // granted.
        shadowOf(MapScreens.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        screen.onRequestPermissionsResult(999, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_GRANTED});
        // Restarting its own activity is the screen's response to a usable grant.
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(EmergencyPublicServiceActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void refusingThePermissionForGoodLeadsToTheAppSettings() {
        EmergencyPublicServiceActivity screen = open(Navigator::openEmergencyPublicService, EmergencyPublicServiceActivity.class);
        MapScreens.refuseAndOpenSettings(screen, 999, "Attention",
                "Location permission is denied. Please allow it in Settings.", "Settings");
    }
}
