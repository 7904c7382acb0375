/*
 * Shows the user's stored location on a map and lets them share it as a link. onCreate binds the
 * layout, sets the toolbar, asks for location settings and permission with request code 999, and
 * attaches a map fragment. onMapReady reloads the stored location, falls back to fixed
 * coordinates, centres the camera and adds two markers at that point. The action button shares the
 * second, untitled marker's position. The permission grant and denial dialogs work the same way as
 * in CustomerCarePointActivity, except that only the fine location result counts as a grant.
 */
package galrerel.teletalkcustomerapp.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding.FabToolbarBinding;
import app.databinding.ThreeTextBinding;

import app.network.AppUtils;
import app.network.MapUrls;
import app.network.Navigator;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import galrerel.teletalkcustomerapp.R;

public class EmergencyLocationActivity extends AppCompatActivity implements OnMapReadyCallback {
  /**
   * Null until onMapReady. addCurrentLocationMarker does not check for null and is called only
   * from onMapReady, after this field is set.
   */
  private GoogleMap map;
  /**
   * Exactly 0.0 means "no location" and is replaced by the fixed defaults in onMapReady and
   * onMyLocationClicked.
   */
  private double currentLatitude = 0.0d;
  private double currentLongitude = 0.0d;
  private String savedLatitude = "";
  private String savedLongitude = "";
  private String currentLocationName = "";
  private FabToolbarBinding binding;

  private void bindLayout() {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_emergency_location);
  }

  private void setupToolbar() {
    setSupportActionBar(binding.toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setTitle(getText(R.string.title_emergency_location));
    }
  }

  private void setupMapFragment() {
    SupportMapFragment mapSupportFragment = SupportMapFragment.newInstance();
    getSupportFragmentManager().beginTransaction().replace(R.id.map, mapSupportFragment).commit();
    mapSupportFragment.getMapAsync(this);
  }

  private void setupListeners() {
    setupMyLocationButton();
  }

  /**
   * Zoom 19 equals the maximum zoom preference set in onMapReady. The my-location layer is turned
   * on only if a location permission is held.
   */
  private void onMyLocationClicked(@SuppressWarnings("unused") View v) {
    if (currentLatitude == 0) currentLatitude = 23.7276;
    if (currentLongitude == 0) currentLongitude = 90.4106;
    moveCamera(new LatLng(currentLatitude, currentLongitude), 19f);

    if (map != null) {
      map.getUiSettings().setMyLocationButtonEnabled(false);
    }
    if (ContextCompat.checkSelfPermission(this,
        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
        ContextCompat.checkSelfPermission(this,
            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      return;
    }
    if (map != null) {
      map.setMyLocationEnabled(true);
    }
  }

  /**
   * Reads the coordinate strings and the location name from the deviceLocation preferences. A
   * parsed 0 is treated as "no location" by the callers.
   */
  private void loadDeviceLocation() {
    SharedPreferences locationPref = AppUtils.getPreferences(this, "deviceLocation");
    savedLatitude = locationPref.getString("latitude", "");
    savedLongitude = locationPref.getString("longitude", "");
    currentLocationName = locationPref.getString("currentLocation", "");

    currentLatitude = AppUtils.parseDoubleSafe(savedLatitude);
    currentLongitude = AppUtils.parseDoubleSafe(savedLongitude);
  }

  @Override
  public void onMapReady(@NonNull GoogleMap googleMap) {
    this.map = googleMap;
    // Reloads the stored location at map-ready time, so the markers and camera use the preferences
    // as they are now.
    onLocationReady();
    // Fall back to a default map centre when no location is stored.
    if (currentLatitude == 0) currentLatitude = 23.7276;
    if (currentLongitude == 0) currentLongitude = 90.4106;
    if (savedLatitude.isEmpty()) savedLatitude = String.valueOf(23.7276);
    if (savedLongitude.isEmpty()) savedLongitude = String.valueOf(90.4106);
    moveCamera(new LatLng(currentLatitude, currentLongitude), 8f);

    googleMap.getUiSettings().setMapToolbarEnabled(false);
    googleMap.getUiSettings().setMyLocationButtonEnabled(false);
    googleMap.setMaxZoomPreference(19f);
    googleMap.setMinZoomPreference(6f);

    // Titled "Current Location", with the stored location name as its snippet; the snippet is ""
    // if no name was stored.
    addCurrentLocationMarker(currentLatitude, currentLongitude, currentLocationName);

    // A second marker at the same point, with no title. Its position is what the share button
    // sends.
    Marker marker = googleMap.addMarker(
        new MarkerOptions().position(
            new LatLng(currentLatitude, currentLongitude)
        )
    );

    // Wires the action button only after the map is ready, so taps before then do nothing.
    setupMarkerClickListener(marker);

    // The my-location layer needs a location permission.
    if (ContextCompat.checkSelfPermission(this,
        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
        ContextCompat.checkSelfPermission(this,
            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      return;
    }
    googleMap.setMyLocationEnabled(true);
  }

  private void addCurrentLocationMarker(
      double lat,
      double lng,
      String address
  ) {
    MarkerOptions options = new MarkerOptions()
        .position(
            new LatLng(lat, lng)
        )
        .title(
            "Current Location"
        )
        .snippet(
            address
        )
        .icon(
            BitmapDescriptorFactory.defaultMarker(120f)
        );
    Marker m = map.addMarker(options);
    if (m != null) m.showInfoWindow();
  }

  private void setupMarkerClickListener(Marker marker) {
    binding.actionButton.setOnClickListener(v -> {
      shareMarkerLocation(marker, v);
    });
  }

  private void shareMarkerLocation(Marker marker, @SuppressWarnings("unused") View v) {
    // Coordinates are joined with Double.toString; 23.7276 and 90.4106 give the prefix followed by
    // "23.7276,90.4106".
    String locationUrl = MapUrls.SEARCH_URL_PREFIX +
        marker.getPosition().latitude +
        "," +
        marker.getPosition().longitude;
    Navigator.shareText(this,
        getString(R.string.share_location_title),
        locationUrl);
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

  private void moveCamera(LatLng latLng, float zoom) {
    if (map != null) {
      map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }
  }

  private void checkLocationServices() {
    AppUtils.requestLocationSettings(this);
  }

  private void requestLocationPermission() {
    // The request is made only when both fine and coarse are denied. 999 must match the check in
    // onRequestPermissionsResult.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this,
          new String[]{
              Manifest.permission.ACCESS_FINE_LOCATION,
              Manifest.permission.ACCESS_COARSE_LOCATION},
          999
      );
    } else {
      onLocationReady();
    }
  }

  /**
   * Asks AppUtils for the device location, then reads the preferences at that moment. No view is
   * refreshed here.
   */
  private void onLocationReady() {
    AppUtils.requestDeviceLocation(this);
    loadDeviceLocation();
  }

  private void setupMyLocationButton() {
    binding.fab.setOnClickListener(this::onMyLocationClicked);
  }

  private void showPermissionRationaleDialog() {
    // The rationale dialog keeps the layout's default texts. It cannot be cancelled, so the action
    // button is the only way out.
    AlertDialog dialog = new AlertDialog.Builder(this).create();
    ThreeTextBinding dialogView =
        DataBindingUtil.inflate(LayoutInflater.from(this),
            R.layout.permission_denied_pop_up, null, false);
    dialogView.actionText
        .setOnClickListener(v -> onRationaleDialogConfirmed(dialog, v));
    dialog.setView(dialogView.getRoot());
    dialog.setCancelable(false);
    dialog.show();
  }

  private void showPermissionDeniedDialog() {
    AlertDialog dialog = new AlertDialog.Builder(this).create();
    ThreeTextBinding dialogView =
        DataBindingUtil.inflate(LayoutInflater.from(this),
            R.layout.permission_denied_pop_up, null, false);
    dialogView.titleText.setText(getString(R.string.location_permission_denied_title));
    dialogView.messageText.setText(
        getString(R.string.location_permission_rationale_desc));
    dialogView.actionText.setText(getString(R.string.app_settings));
    dialogView.actionText
        .setOnClickListener(v -> onSettingsDialogConfirmed(dialog, v));
    dialog.setView(dialogView.getRoot());
    dialog.setCancelable(false);
    dialog.show();
  }

  private void onRationaleDialogConfirmed(AlertDialog dialog, View v) {
    dialog.dismiss();
    requestLocationPermission();
  }

  /**
   * Opens this app's system settings page, dismisses the dialog and finishes the activity.
   */
  private void onSettingsDialogConfirmed(AlertDialog dialog, View v) {
    Intent intent = new Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    ).setData(Uri.fromParts(
        "package", getPackageName(), null
    ));
    startActivity(intent);
    dialog.dismiss();
    finish();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // True only when the system says a rationale is due for both permissions.
    boolean shouldShowRationale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
        && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION);

    if (requestCode == 999) {
      // Only grantResults[0], fine location, is checked. A grant of coarse location alone goes on
      // to one of the two dialogs.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        // CLEAR_TOP replaces this instance with a new one, whose onCreate finds the permission
        // held and goes straight to onLocationReady.
        startActivity(
            new Intent(this, EmergencyLocationActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        );
      } else if (shouldShowRationale) showPermissionRationaleDialog();
      else showPermissionDeniedDialog();
    }
  }


  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    int id = item.getItemId();
    // The toolbar's up arrow acts as back. Other menu items are reported as not handled.
    if (id == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return false;
  }

}
