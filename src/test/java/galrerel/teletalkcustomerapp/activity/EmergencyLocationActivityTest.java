/*
 * Opens EmergencyLocationActivity through MapScreens.open and Navigator.openEmergencyLocation,
 * with no server involved. One test grants location and stores a position, then checks the marker
 * and the shared link. Another leaves both unset under a German default locale. The third hands
 * the refusal flow to MapScreens with this screen's request code 999 and texts. The locale field
 * captures the default when each test instance is made, so restoreLocale can put it back after
 * Locale.setDefault changes it for the whole process.
 */
package galrerel.teletalkcustomerapp.activity;

import static galrerel.teletalkcustomerapp.activity.MapScreens.grantLocation;
import static galrerel.teletalkcustomerapp.activity.MapScreens.map;
import static galrerel.teletalkcustomerapp.activity.MapScreens.open;
import static galrerel.teletalkcustomerapp.activity.MapScreens.stored;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import app.network.Navigator;
import galrerel.teletalkcustomerapp.R;

/** Emergency location: the stored location marked and shared as a map-search link. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyLocationActivityTest {

    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * Taps the share button and unwraps the chooser: the ACTION_CHOOSER intent carries the real
     * ACTION_SEND intent in EXTRA_INTENT, and only its plain-text EXTRA_TEXT is returned for the
     * caller to compare.
     */
    private static String sharedText(EmergencyLocationActivity screen) {
        screen.findViewById(R.id.emergency_location_action_button).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Share location", send.getStringExtra(Intent.EXTRA_SUBJECT));
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void marksTheStoredLocationAndSharesItsLink() {
        grantLocation();
        stored("23.7925", "90.4078", "Gulshan Avenue, Dhaka");
        EmergencyLocationActivity screen = open(Navigator::openEmergencyLocation, EmergencyLocationActivity.class);
        GoogleMap map = map(screen, R.id.map);

        Marker current = map.getMarkers().get(0);
        assertEquals("Current Location", current.getTitle());
        assertEquals("Gulshan Avenue, Dhaka", current.getSnippet());
        assertEquals(23.7925, current.getPosition().latitude, 0);
        assertEquals(90.4078, current.getPosition().longitude, 0);
        // The marker's info window is already open when the screen starts, so the address shows
        // without a tap.
        assertEquals(current, map.getInfoWindowMarker());

        assertEquals("https://www.google.com/maps/search/?api=1&query=23.7925,90.4078", sharedText(screen));
    }

    @Test
    public void theLinkKeepsDecimalPointsAndFallsBackToTheDefaultCentre() {
        // German formatting uses a decimal comma, so the expected dot-separated link shows the
        // coordinates are written independent of the default locale; with no grant and nothing
        // stored, the link carries the fallback centre 23.7276,90.4106.
        Locale.setDefault(Locale.GERMANY);
        EmergencyLocationActivity screen = open(Navigator::openEmergencyLocation, EmergencyLocationActivity.class);
        assertEquals("https://www.google.com/maps/search/?api=1&query=23.7276,90.4106", sharedText(screen));
    }

    @Test
    public void refusingThePermissionForGoodLeadsToTheAppSettings() {
        EmergencyLocationActivity screen = open(Navigator::openEmergencyLocation, EmergencyLocationActivity.class);
        MapScreens.refuseAndOpenSettings(screen, 999, "Location permission denied",
                "This feature needs your location. Please allow location access in the app settings.", "App Settings");
    }
}
