/*
 * Static helpers shared by the map screens' tests. Robolectric shadows of the application, the
 * location manager and the package manager prepare the device: they grant fine location, set the
 * gps last known position, write a location an earlier visit stored, and register an app that
 * handles geo: links. open starts a screen the way a search screen shortcut does, and map takes
 * the GoogleMap out of a screen's fragment. refuseAndOpenSettings plays a permanent refusal and
 * checks the dialog and its settings action.
 */
package galrerel.teletalkcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

import galrerel.teletalkcustomerapp.R;

/** What the map screens' tests share: the device (permission, location, maps app) and the screens' map and dialogs. */
public final class MapScreens {

    /**
     * Private constructor: the class holds only static members.
     */
    private MapScreens() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantLocation() {
        // Grants fine location only; tests of the refusal path leave this call out.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The position the device's gps reports. */
    public static void deviceAt(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Stamped with the current time, so the fix carries a real timestamp rather than zero.
        location.setTime(System.currentTimeMillis());
        // The shadow returns this location from getLastKnownLocation for the gps provider.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** What an earlier visit stored (the geocoder gives no address under Robolectric, so the test writes it). */
    public static void stored(String latitude, String longitude, String address) {
        // Three string keys under deviceLocation, the coordinates included; commit writes them
        // before the method returns.
        app().getSharedPreferences("deviceLocation", 0).edit().putString("latitude", latitude)
                .putString("longitude", longitude).putString("currentLocation", address).commit();
    }

    /** Starts the screen from the intent a Navigator call sent from the search screen, as a shortcut tap does. */
    public static <T extends Activity> T open(Consumer<Context> navigator, Class<T> screen) {
        // A real SearchActivity gives the Navigator call a context, and its shadow records the
        // intent that call starts.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        navigator.accept(search);
        Intent intent = shadowOf(search).getNextStartedActivity();
        // Fails early when the navigator starts some screen other than the one asked for.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling the main looper runs the tasks the screen posted during setup, so they have taken
        // effect before the screen is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static GoogleMap map(FragmentActivity activity, int containerId) {
        // A one-element array, because the lambda may only write through an effectively final
        // variable.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(containerId))
                .getMapAsync(m -> map[0] = m);
        // Holds the map only if getMapAsync called back before returning; otherwise the caller
        // gets null.
        return map[0];
    }

    /** A maps app that opens geo: links. */
    public static void installMapsApp() {
        // The activity is registered first so that the filter below has a component to attach to;
        // addActivityIfNotPresent leaves an existing entry as it is.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // With VIEW, DEFAULT and the geo scheme, an implicit intent for a geo: link resolves to
        // this activity.
        filter.addDataScheme("geo");
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(maps, filter);
    }

    /**
     * The user refuses the permission for good: the screen's dialog shows title, message and button, and the
     * button opens this app's settings page and closes the screen.
     */
    public static void refuseAndOpenSettings(Activity screen, int requestCode, String title, String message, String button) {
        // The screen must already have asked for location with this request code; the helper then
        // answers that request.
        assertEquals(requestCode, shadowOf(screen).getLastRequestedPermission().requestCode);
        // Both fine and coarse location come back denied, as after a refusal for good.
        screen.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED});
        // The dialog's title, message and button are read through the view ids its layout uses for
        // them.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(R.id.text_layout)).getText().toString());
        assertEquals(message, ((TextView) dialog.findViewById(R.id.text_field_1)).getText().toString());
        TextView action = dialog.findViewById(R.id.text_title);
        assertEquals(button, action.getText().toString());

        // The tap must start the app details settings page for this package and must finish the
        // screen.
        action.performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:galrerel.teletalkcustomerapp", settings.getDataString());
        assertTrue(screen.isFinishing());
    }
}
