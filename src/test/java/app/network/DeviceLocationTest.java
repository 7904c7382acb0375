/*
 * Checks under Robolectric how the map screens record the device position. With location
 * permission granted they write latitude and longitude as strings into the deviceLocation
 * preferences and overwrite them on every fix while the screen lives; without it they request the
 * fine and coarse permissions and write nothing. The MapScreens helpers grant the permission,
 * place the device and open a screen through a Navigator method, stored() reads the preferences
 * back and moveTo pushes a fix through the shadow LocationManager. The last tests cover the
 * refusal dialog and the request raised when every location provider is off.
 */
package app.network;

import static galrerel.teletalkcustomerapp.activity.MapScreens.app;
import static galrerel.teletalkcustomerapp.activity.MapScreens.deviceAt;
import static galrerel.teletalkcustomerapp.activity.MapScreens.grantLocation;
import static galrerel.teletalkcustomerapp.activity.MapScreens.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.activity.EmergencyLocationActivity;
import galrerel.teletalkcustomerapp.activity.EmergencyPublicServiceActivity;

/** The device location every map screen asks for: stored in prefs deviceLocation, only with the permission. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLocationTest {

    /**
     * Mode 0 is Context.MODE_PRIVATE; the same file name gives the preferences the screens write
     * to.
     */
    private static SharedPreferences stored() {
        return app().getSharedPreferences("deviceLocation", 0);
    }

    /** A new fix from the gps provider, delivered to whoever listens. */
    private static void moveTo(double latitude, double longitude) {
        Location moved = new Location(LocationManager.GPS_PROVIDER);
        moved.setLatitude(latitude);
        moved.setLongitude(longitude);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(moved);
        // Idling the main looper runs whatever the simulated fix posted there, so listener
        // callbacks have finished before the assertions read the preferences.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMapScreenStoresWhereTheDeviceIsAndEveryLaterFix() {
        grantLocation();
        deviceAt(23.7925, 90.4078);

        open(Navigator::openEmergencyLocation, EmergencyLocationActivity.class);

        // The coordinates are stored as strings, so the check compares text: a latitude of 23.7925
        // must read back as "23.7925".
        assertEquals("23.7925", stored().getString("latitude", null));
        assertEquals("90.4078", stored().getString("longitude", null));
        // Robolectric's geocoder knows no address, so none is stored
        assertNull(stored().getString("currentLocation", null));

        // A second fix while the screen is still open replaces both values, which shows the
        // listener stays registered after the first fix.
        moveTo(22.326, 91.812);
        assertEquals("22.326", stored().getString("latitude", null));
        assertEquals("91.812", stored().getString("longitude", null));
    }

    @Test
    public void aClosedMapScreenStoresNoLaterFix() {
        grantLocation();
        deviceAt(23.7925, 90.4078);
        // Built with a controller instead of open, so the test can drive the lifecycle down to
        // destroy; idling first lets the first fix be stored.
        ActivityController<EmergencyLocationActivity> screen = Robolectric.buildActivity(EmergencyLocationActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().stop().destroy();

        moveTo(22.326, 91.812);
        // The latitude still holds the first fix, so destroying the screen removed its listener
        // before moveTo delivered the new one.
        assertEquals("23.7925", stored().getString("latitude", null));
    }

    @Test
    public void withoutThePermissionNothingIsStoredUntilTheUserAllowsIt() {
        // grantLocation is not called, so the screen starts without the permission and must not
        // store a position.
        deviceAt(23.7925, 90.4078);
        EmergencyPublicServiceActivity screen = open(Navigator::openEmergencyPublicService, EmergencyPublicServiceActivity.class);
        // getAll being empty means not a single key was written, not even an address.
        assertTrue(stored().getAll().isEmpty());

        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(999, request.requestCode);
        // Both permissions are requested together, fine before coarse, under request code 999.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                request.requestedPermissions);

        // The shadow grant comes before the callback, as a real grant precedes it; the screen
        // answers by starting itself again with FLAG_ACTIVITY_CLEAR_TOP set, tested as a bit in
        // the flags.
        grantLocation();
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(EmergencyPublicServiceActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // Opening exactly that restart intent gives the screen that now has the permission, and
        // only then is the first fix stored.
        open(context -> context.startActivity(restart), EmergencyPublicServiceActivity.class);
        assertEquals("23.7925", stored().getString("latitude", null));
    }

    @Test
    public void aRefusalWithRationaleExplainsAndAsksAgain() {
        // With rationale reported for both permissions, a denial takes the explain-and-ask-again
        // path.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        EmergencyLocationActivity screen = open(Navigator::openEmergencyLocation, EmergencyLocationActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(999, request.requestCode);

        screen.onRequestPermissionsResult(999, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please allow the permission to continue",
                ((TextView) dialog.findViewById(R.id.text_field_1)).getText().toString());
        // The click on the dialog's title view closes it and asks again: a new PermissionsRequest
        // object with the same code 999 proves a second request, and the screen keeps running.
        dialog.findViewById(R.id.text_title).performClick();

        assertFalse(dialog.isShowing());
        assertNotSame(request, shadowOf(screen).getLastRequestedPermission());
        assertEquals(999, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void withLocationTurnedOffTheScreenAsksToTurnItOn() {
        grantLocation();
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // GPS off but network on: one enabled provider is enough, so no IntentSender request is
        // started.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        EmergencyLocationActivity on = open(Navigator::openEmergencyLocation, EmergencyLocationActivity.class);
        assertNull(shadowOf(on).getLastIntentSenderRequest());

        // With both providers off, the screen starts an IntentSender for a result under request
        // code 100.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        EmergencyLocationActivity off = open(Navigator::openEmergencyLocation, EmergencyLocationActivity.class);
        ShadowActivity.IntentSenderRequest turnOn = shadowOf(off).getLastIntentSenderRequest();
        assertEquals(100, turnOn.requestCode);
    }
}
