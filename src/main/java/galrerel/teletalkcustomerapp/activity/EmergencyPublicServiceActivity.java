/*
 * Shows a map centered on a location stored in the "deviceLocation" preferences, with a labeled
 * marker, and lets the user open that point in an external maps app or move the camera to it.
 * onCreate binds the layout, asks for location settings and permission, then creates the map
 * fragment. The fragment's asynchronous onMapReady stores the GoogleMap in the map field and
 * places the camera and markers. The latitude and longitude fields are shared: loadSavedLocation
 * fills them, onMapReady and moveToCurrentLocation replace a zero coordinate with a fixed
 * fallback, and the floating button reuses whatever they hold. The permission answer arrives in
 * onRequestPermissionsResult, which restarts the screen on a grant or shows one of two dialogs on
 * a refusal.
 */
package galrerel.teletalkcustomerapp.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

import app.databinding.FabToolbarAltBinding;
import app.databinding.ThreeTextBinding;

import app.network.AppUtils;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import galrerel.teletalkcustomerapp.R;

public class EmergencyPublicServiceActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Set by bindLayout; all view access goes through it, so bindLayout must run before
     * setupToolbar and the listener setup.
     */
    private FabToolbarAltBinding binding;

    /**
     * Null until onMapReady runs, which happens some time after setupMapFragment; moveCamera and
     * moveToCurrentLocation check it because the floating button can be tapped before the map is
     * ready.
     */
    private GoogleMap map;

    /**
     * Coordinates used for the camera and both markers; a value of exactly 0 is treated as missing
     * and swapped for the fallback position before use.
     */
    private double latitude = 0;
    private double longitude = 0;

    /**
     * Raw preference text behind latitude and longitude; onMapReady puts the fallback numbers in
     * when they are empty.
     */
    private String latitudeText = "";
    private String longitudeText = "";

    /**
     * Stored address text, shown as the snippet in the current-location marker's info window.
     */
    private String currentLocation = "";

    private void openInMaps(Marker marker, View v) {
        // The map may have returned no marker (see onMapReady); the tap then does nothing.
        if (marker == null) {
            return;
        }
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale, so the
        // geo URI stays parseable; %f prints six decimals, e.g. 23.7276, 90.4106 becomes
        // "geo:23.727600,90.410600".
        String destinationLocation = String.format(Locale.ENGLISH, "geo:%f,%f", marker.getPosition().latitude, marker.getPosition().longitude);
        Intent mapsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(destinationLocation));
        // Pins the intent to one maps package; resolveActivity then returns null if that package
        // is not installed, and the tap is ignored instead of throwing ActivityNotFoundException.
        mapsIntent.setPackage("com.google.android.apps.maps");
        if (mapsIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mapsIntent);
        }
    }

    private void setupMapFragment() {
        // The fragment is created in code and placed in the R.id.map container; getMapAsync later
        // calls onMapReady on this activity, which is where map first becomes non-null.
        SupportMapFragment fragment = SupportMapFragment.newInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.map, fragment)
                .commit();

        fragment.getMapAsync(this);
    }

    private void setupLocateButton() {
        binding.fab.setOnClickListener(this::moveToCurrentLocation);
    }

    private void loadSavedLocation() {
        // Each value defaults to an empty string when absent; a coordinate that parses to 0 is
        // later treated as missing.
        latitudeText = AppUtils.getPreferences(this, "deviceLocation").getString("latitude", "");
        longitudeText = AppUtils.getPreferences(this, "deviceLocation").getString("longitude", "");
        currentLocation = AppUtils.getPreferences(this, "deviceLocation").getString("currentLocation", "");
        latitude = AppUtils.parseDoubleSafe(latitudeText);
        longitude = AppUtils.parseDoubleSafe(longitudeText);
    }

    private void setupListeners() {
        setupLocateButton();
    }

    /**
     * Uses the layout's own texts and wires only the action button; it is not cancelable, so it
     * can only be left through that button, which asks for the permission again.
     */
    private void showPermissionRationaleDialog() {
        AlertDialog alert = new AlertDialog.Builder(this).create();
        ThreeTextBinding dialog = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.permission_denied_pop_up, null, false);
        dialog.actionText.setOnClickListener(v -> onPermissionDialogOk(alert, v));
        alert.setView(dialog.getRoot());
        alert.setCancelable(false);
        alert.show();
    }

    /**
     * Shown after a refusal when the system reports no rationale should be shown; its button leads
     * to the app's settings page instead of another request.
     */
    private void showPermissionDeniedDialog() {
        AlertDialog alert = new AlertDialog.Builder(this).create();
        ThreeTextBinding dialog = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.permission_denied_pop_up, null, false);
        dialog.titleText.setText(getString(R.string.attention));
        dialog.messageText.setText(getString(R.string.location_permission_denied_message));
        dialog.actionText.setText(getString(R.string.settings));
        dialog.actionText.setOnClickListener(v -> onOpenSettingsClick(alert, v));
        alert.setView(dialog.getRoot());
        alert.setCancelable(false);
        alert.show();
    }

    private void setupMarkerClick(Marker marker) {
        binding.actionButton.setOnClickListener(view -> openInMaps(marker, view));
    }

    /**
     * Places a marker with a hue of 120 and the stored address as its snippet, and opens its info
     * window at once; addMarker can return null, which the check guards.
     */
    private void addCurrentLocationMarker(double latitude, double longitude, String currentLocation) {
        Marker currentLocationMarker = map.addMarker(
                new MarkerOptions()
                        .position(new LatLng(latitude, longitude))
                        .title("Current Location")
                        .snippet(currentLocation)
                        .icon(BitmapDescriptorFactory.defaultMarker(120.0F))
        );

        if (currentLocationMarker != null) {
            currentLocationMarker.showInfoWindow();
        }
    }

    private void moveCamera(LatLng latLng, float zoomLevel) {
        if (map != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
        }
    }

    private void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_emergency_public_service);
    }

    /**
     * Requests fine and coarse location only when neither is granted; if either is already held,
     * it goes straight to loading the location. Request code 999 must match the check in
     * onRequestPermissionsResult.
     */
    private void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 999);
        } else {
            loadLocationAndUpdate();
        }
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getText(R.string.we_are_here));
        }
    }

    private void checkLocationServices() {
        AppUtils.requestLocationSettings(this);
    }

    /**
     * Asks AppUtils for the device location, then reads whatever is stored in preferences at that
     * moment into the fields.
     */
    private void loadLocationAndUpdate() {
        AppUtils.requestDeviceLocation(this);

        loadSavedLocation();
    }

    /**
     * Floating button handler: centers at zoom 19, the maximum set in onMapReady, on the stored
     * point or the fallback. setMyLocationEnabled is called only while a permission is held, since
     * the map throws SecurityException without one.
     */
    private void moveToCurrentLocation(View view) {
        // Fall back to a default position when no location is saved
        if (latitude == 0.0) {
            latitude = 23.7276;
        }
        if (longitude == 0.0) {
            longitude = 90.4106;
        }

        moveCamera(new LatLng(latitude, longitude), 19.0F);

        if (map != null) {
            // The built-in my-location button stays hidden even though the location layer is
            // turned on below.
            map.getUiSettings().setMyLocationButtonEnabled(false);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (map != null) {
            map.setMyLocationEnabled(true);
        }
    }

    private void onPermissionDialogOk(AlertDialog alert, View v) {
        alert.dismiss();
        requestLocationPermission();
    }

    private void onOpenSettingsClick(AlertDialog alert, View v) {
        // The package URI with a null fragment points the settings screen at this app's detail
        // page.
        Intent settingsIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(settingsIntent);
        alert.dismiss();
        finish();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The location is loaded again here because requestLocationPermission loads it only when
        // permission was already held at onCreate.
        map = googleMap;

        loadLocationAndUpdate();

        // Fall back to a default position when no location is saved
        if (latitude == 0.0) {
            latitude = 23.7276;
        }
        if (longitude == 0.0) {
            longitude = 90.4106;
        }
        if (latitudeText.isEmpty()) {
            latitudeText = String.valueOf(23.7276);
        }
        if (longitudeText.isEmpty()) {
            longitudeText = String.valueOf(90.4106);
        }

        // Zoom 8 gives a wide view on opening; the 6 to 19 bounds set below limit later zooming,
        // and the floating button zooms in to 19.
        moveCamera(new LatLng(latitude, longitude), 8.0F);

        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);

        googleMap.setMaxZoomPreference(19.0F);
        googleMap.setMinZoomPreference(6.0F);

        addCurrentLocationMarker(latitude, longitude, currentLocation);

        // A second marker sits at the same position. Only this one is tied to the action button;
        // addMarker can return null here too, which openInMaps allows for.
        Marker emergencyPublicServiceMarker = googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)));
        setupMarkerClick(emergencyPublicServiceMarker);

        // Without either permission the map stays usable but the location layer stays off;
        // enabling it without permission would throw SecurityException.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        googleMap.setMyLocationEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindLayout();
        setupToolbar();

        checkLocationServices();
        requestLocationPermission();

        setupMapFragment();
        setupListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setupToolbar arrives as android.R.id.home and behaves like the
        // back button; other items are reported as unhandled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Before Android M this is always false. Both permissions must call for a rationale, so
        // the settings dialog is chosen as soon as either one does not.
        boolean shouldShowRationale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION);

        if (requestCode == 999) {
            // Either result counts, fine first and coarse second given the request order, so an
            // approximate-only grant goes on too. CLEAR_TOP restarts the screen so it rebuilds with
            // the permission in place.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    || grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                Intent restartIntent = new Intent(this, EmergencyPublicServiceActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(restartIntent);
            } else {
                if (shouldShowRationale) {
                    showPermissionRationaleDialog();
                } else {
                    showPermissionDeniedDialog();
                }
            }
        }
    }
}
