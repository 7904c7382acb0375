/*
 * Shows a Google map with one marker at the device location saved in the "deviceLocation"
 * preferences, plus a card with that location's name. onCreate asks for location settings and
 * permission, then adds a SupportMapFragment. The fragment's ready callback reloads the saved
 * location, moves the camera and places the marker. If permission was missing, the grant callback
 * restarts the activity so setup runs again. The back icon, the floating button and the map
 * callback all read and write the same location fields.
 */
package galrerel.teletalkcustomerapp.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding.FabLayoutBinding;

import app.network.AppUtils;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import galrerel.teletalkcustomerapp.R;

/**
 * Retail point map, laid out like CustomerCarePointActivity: a map centred on the stored device
 * location with its address on a card, a back icon and a my-location button. Coordinates of 0.0
 * count as "no location" and fall back to the default centre.
 */
public class StoreLocatorActivity extends AppCompatActivity implements OnMapReadyCallback {
  /**
   * Null until onMapReady; moveCamera checks it, so camera moves requested before the map exists
   * do nothing.
   */
  private GoogleMap map;
  /**
   * A value of 0.0 means no stored location; both the click path and the map-ready path replace a
   * zero with the default centre and write it back into the field.
   */
  private double currentLatitude = 0.0d;
  private double currentLongitude = 0.0d;
  private String currentLocationName = "";
  private FabLayoutBinding binding;

  private void bindLayout() {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_store_locator);
  }

  /**
   * An empty name hides the card entirely instead of showing a blank subtitle.
   */
  private void updateLocationView() {
    if (currentLocationName.isEmpty()) {
      binding.cardView.setVisibility(View.GONE);
    } else {
      binding.cardView.setVisibility(View.VISIBLE);
      binding.titleText.setText(getString(R.string.title_store_locator));
      binding.subtitleText.setText(currentLocationName);
    }
  }

  private void requestLocationPermission() {
    // Setup goes on when either fine or coarse location is held; only when both are missing is the
    // dialog shown, and its answer arrives in onRequestPermissionsResult under request code 222.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this,
          new String[]{
              Manifest.permission.ACCESS_FINE_LOCATION,
              Manifest.permission.ACCESS_COARSE_LOCATION},
          222
      );
    } else {
      onLocationReady();
    }
  }

  /**
   * Runs on every path that may hold permission: it asks AppUtils for the device location, then
   * reloads the stored values and redraws the card from them.
   */
  private void onLocationReady() {
    AppUtils.requestDeviceLocation(this);
    loadDeviceLocation();
    updateLocationView();
  }

  private void loadDeviceLocation() {
    SharedPreferences locationPref = AppUtils.getPreferences(this, "deviceLocation");
    currentLocationName = locationPref.getString("currentLocation", "");
    // Latitude and longitude are stored as strings and parsed here; these fields feed the camera,
    // the marker and the my-location button.
    currentLatitude = AppUtils.parseDoubleSafe(locationPref.getString("latitude", ""));
    currentLongitude = AppUtils.parseDoubleSafe(locationPref.getString("longitude", ""));
  }

  private void moveCamera(LatLng latLng, float zoom) {
    if (map != null) {
      map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }
  }

  private void setupMapFragment() {
    SupportMapFragment mapSupportFragment = SupportMapFragment.newInstance();
    getSupportFragmentManager().beginTransaction().replace(binding.container.getId(), mapSupportFragment).commit();
    mapSupportFragment.getMapAsync(this);
  }

  private void setupListeners() {
    binding.iconImage.setOnClickListener(v -> onBackPressed());
    binding.floatingButton.setOnClickListener(this::onMyLocationClicked);
  }

  /**
   * Zoom 19 equals the maximum set by setMaxZoomPreference in onMapReady, so this jumps to the
   * closest view of the stored or default point.
   */
  private void onMyLocationClicked(View v) {
    if (currentLatitude == 0) currentLatitude = 23.7276;
    if (currentLongitude == 0) currentLongitude = 90.4106;
    moveCamera(new LatLng(currentLatitude, currentLongitude), 19f);
  }

  @Override
  public void onMapReady(@NonNull GoogleMap googleMap) {
    this.map = googleMap;
    // Reloads the stored location and card so the camera and marker use the latest saved values.
    onLocationReady();
    if (currentLatitude == 0) currentLatitude = 23.7276;
    if (currentLongitude == 0) currentLongitude = 90.4106;
    // Opens at zoom 8, inside the 6 to 19 range set just below; those limits apply to every later
    // camera move.
    moveCamera(new LatLng(currentLatitude, currentLongitude), 8f);

    googleMap.getUiSettings().setMapToolbarEnabled(false);
    googleMap.getUiSettings().setMyLocationButtonEnabled(false);
    googleMap.setMaxZoomPreference(19f);
    googleMap.setMinZoomPreference(6f);

    // The marker uses the same possibly replaced coordinates, so with no stored location it sits
    // at the default centre. addMarker can return null, hence the check; showInfoWindow opens the
    // title and location name without a tap.
    Marker marker = googleMap.addMarker(new MarkerOptions()
        .position(new LatLng(currentLatitude, currentLongitude))
        .title(getString(R.string.title_store_locator))
        .snippet(currentLocationName)
        .icon(BitmapDescriptorFactory.defaultMarker(120f)));
    if (marker != null) marker.showInfoWindow();

    // setMyLocationEnabled needs a granted location permission, so when neither is held the method
    // stops once the marker is drawn.
    if (ContextCompat.checkSelfPermission(this,
        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
        ContextCompat.checkSelfPermission(this,
            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      return;
    }
    googleMap.setMyLocationEnabled(true);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bindLayout();
    AppUtils.requestLocationSettings(this);
    requestLocationPermission();
    setupMapFragment();
    setupListeners();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Reacts only to code 222 when the first entry, fine location, is granted; a denial leaves the
    // map without the my-location layer.
    if (requestCode == 222 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      // CLEAR_TOP recreates this activity so setup runs again with permission held.
      startActivity(new Intent(this, StoreLocatorActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
  }
}
