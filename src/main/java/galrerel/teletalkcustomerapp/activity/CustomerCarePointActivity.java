/*
 * Shows customer care points on a map around the user's stored location. onCreate binds the
 * layout, reads the phone number and token, asks for location settings and permission, and
 * attaches a map fragment. When the map is ready, onMapReady reloads the stored location, sends
 * one POST with those coordinates and centres the camera. Each care point in the response becomes
 * a marker, and tapping its info window opens that point in the Google Maps app. The request's
 * header and parameter callbacks read the phoneNumber and authToken fields when Volley builds the
 * request, so those fields must be loaded before the request is queued.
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
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding.CardBaseBinding;
import app.databinding.ThreeTextBinding;

import app.network.AppUtils;
import app.network.CachingRequest;
import app.network.ErrorHandler;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.other.AppController;

public class CustomerCarePointActivity extends AppCompatActivity implements OnMapReadyCallback {
  /**
   * Null until onMapReady. moveCamera and onMyLocationClicked check for null. addCarePointMarker
   * does not check, but it is reached only through the request that onMapReady sends after setting
   * this field.
   */
  private GoogleMap map;
  private ErrorHandler errorHandler;
  /**
   * Exactly 0.0 means "no location". onMapReady and onMyLocationClicked then swap in fixed default
   * coordinates.
   */
  private double currentLatitude = 0.0d;
  private double currentLongitude = 0.0d;
  private String phoneNumber = "";
  private String authToken = "";
  /**
   * Raw strings from preferences, later sent unparsed as request parameters. They become fixed
   * default strings in onMapReady when empty.
   */
  private String savedLatitude = "";
  private String savedLongitude = "";
  /**
   * When this is empty the location card is hidden.
   */
  private String currentLocationName = "";
  private CardBaseBinding binding;
  /**
   * Set in fetchCarePoints before the request is queued, and used to decode the response body. The
   * response handler therefore depends on fetchCarePoints having run first.
   */
  private Charset charset;

  /**
   * Uses the default pin tinted to hue 120 degrees. The map shows only one info window at a time,
   * so after a response loop the last marker added keeps its window open.
   */
  private void addCarePointMarker(double latitude, double longitude, String name, String address) {
    MarkerOptions options = new MarkerOptions()
        .position(new LatLng(latitude, longitude))
        .title(name)
        .snippet(address)
        .icon(BitmapDescriptorFactory.defaultMarker(120f));
    Marker marker = map.addMarker(options);
    if (marker != null) marker.showInfoWindow();
  }

  private void bindLayout() {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_customer_care_point);
  }

  private void updateLocationView() {
    // An empty stored name hides the whole card; otherwise the name fills the subtitle.
    if (currentLocationName.isEmpty()) {
      binding.card.setVisibility(View.GONE);
    } else {
      binding.card.setVisibility(View.VISIBLE);
      binding.subtitle.setText(currentLocationName);
    }
  }

  private void initErrorHandler() {
    errorHandler = new ErrorHandler(this);
  }

  /**
   * Missing keys give "". The token is later sent as "Token " followed by this value.
   */
  private void loadUserInfo() {
    SharedPreferences userPref = AppUtils.getPreferences(this, "userInfo");
    phoneNumber = userPref.getString("phoneNumber", "");

    SharedPreferences tokenPref = AppUtils.getPreferences(this, "authToken");
    authToken = tokenPref.getString("token", "");

    // replace removes every '+', not only the leading one; for example "+12345" becomes "12345".
    if (phoneNumber.startsWith("+")) phoneNumber = phoneNumber.replace("+", "");
  }

  private void checkLocationServices() {
    AppUtils.requestLocationSettings(this);
  }

  private void requestLocationPermission() {
    // The request is made only when both fine and coarse are denied. Holding either one goes
    // straight to onLocationReady. Request code 111 must match the check in
    // onRequestPermissionsResult.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this,
          new String[]{
              Manifest.permission.ACCESS_FINE_LOCATION,
              Manifest.permission.ACCESS_COARSE_LOCATION},
          111
      );
    } else {
      onLocationReady();
    }
  }

  /**
   * Asks AppUtils for the device location, then reads the location preferences as they stand at
   * that moment and refreshes the card from them.
   */
  private void onLocationReady() {
    AppUtils.requestDeviceLocation(this);
    loadDeviceLocation();
    updateLocationView();
  }

  private void moveCamera(LatLng latLng, float zoom) {
    if (map != null) {
      map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }
  }

  private void setupMapFragment() {
    // A new map fragment replaces whatever is in R.id.map. getMapAsync later calls onMapReady,
    // which starts the care point request.
    SupportMapFragment mapSupportFragment = SupportMapFragment.newInstance();
    getSupportFragmentManager().beginTransaction().replace(R.id.map, mapSupportFragment).commit();
    mapSupportFragment.getMapAsync(this);
  }

  private void startPulseAnimation() {
    Animation pulse = AnimationUtils.loadAnimation(this, R.anim.fade_in);
    // setAnimation attaches the fade so that it runs when the view is next drawn; it does not
    // start it at once.
    binding.contentLayout.setAnimation(pulse);
  }

  private void setupListeners() {
    setupBackButton();
    setupMyLocationButton();
  }

  private void setupBackButton() {
    binding.icon.setOnClickListener(this::onBackClicked);
  }

  private void setupMyLocationButton() {
    binding.fab.setOnClickListener(this::onMyLocationClicked);
  }

  private void onBackClicked(View v) {
    onBackPressed();
  }

  /**
   * Zoom 19 matches the maximum zoom preference that onMapReady sets. A location of exactly 0
   * falls back to the fixed defaults before the camera moves.
   */
  private void onMyLocationClicked(View v) {
    if (currentLatitude == 0) currentLatitude = 23.7276;
    if (currentLongitude == 0) currentLongitude = 90.4106;
    moveCamera(new LatLng(currentLatitude, currentLongitude), 19f);

    if (map != null) {
      map.getUiSettings().setMyLocationButtonEnabled(false);
    }
    // Without either location permission the my-location layer stays off, and only the camera move
    // takes effect.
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
   * Each stored coordinate string is parsed separately. A parsed 0 is treated as "no location" by
   * the callers.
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
    // Runs again here even if onCreate already ran it, so the request uses the preferences as they
    // are when the map arrives.
    onLocationReady();
    // Fall back to a default map centre when no location is stored.
    if (currentLatitude == 0) currentLatitude = 23.7276;
    if (currentLongitude == 0) currentLongitude = 90.4106;
    // For example, an empty saved latitude becomes "23.7276" and is sent as the latitude
    // parameter, while a parsed latitude of exactly 0 becomes 23.7276 for the camera.
    if (savedLatitude.isEmpty()) savedLatitude = String.valueOf(23.7276);
    if (savedLongitude.isEmpty()) savedLongitude = String.valueOf(90.4106);
    // The request is queued before the UI settings below are applied. Markers appear only later,
    // in handleCarePointResponse.
    fetchCarePoints(savedLatitude, savedLongitude);
    moveCamera(new LatLng(currentLatitude, currentLongitude), 8f);

    googleMap.getUiSettings().setMapToolbarEnabled(false);
    googleMap.getUiSettings().setMyLocationButtonEnabled(false);
    googleMap.setMaxZoomPreference(19f);
    googleMap.setMinZoomPreference(6f);

    // getInfoWindow returns null, so the map keeps its default window frame and fills it with the
    // view from getInfoContents.
    googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
      @Override
      public View getInfoWindow(Marker marker) {
        return null;
      }

      @Override
      public View getInfoContents(Marker marker) {
        // The view is inflated without a parent each time a window is shown. It shows the marker's
        // title (the name) and snippet (the address).
        View view = getLayoutInflater().inflate(R.layout.layout_map_info_window, null);
        ((TextView) view.findViewById(R.id.title))
            .setText(marker.getTitle());
        ((TextView) view.findViewById(R.id.subtitle))
            .setText(marker.getSnippet());
        return view;
      }
    });
    googleMap.setOnInfoWindowClickListener(this::openMarkerInMaps);
    // The my-location layer needs a location permission.
    if (ContextCompat.checkSelfPermission(this,
        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
        ContextCompat.checkSelfPermission(this,
            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      return;
    }
    googleMap.setMyLocationEnabled(true);
  }

  private void openMarkerInMaps(Marker marker) {
    // Locale.ENGLISH keeps '.' as the decimal separator, and %f prints six decimals: 23.7276,
    // 90.4106 gives "geo:23.727600,90.410600".
    String uri = String.format(Locale.ENGLISH, "geo:%f,%f", marker.getPosition().latitude, marker.getPosition().longitude);
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    intent.setPackage("com.google.android.apps.maps");
    // If the Maps app is not installed, resolveActivity returns null and the tap does nothing.
    if (intent.resolveActivity(getPackageManager()) != null) {
      startActivity(intent);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding must come first, since later steps use binding. User info is loaded before the map
    // fragment, whose callback sends the request that reads it.
    bindLayout();
    initErrorHandler();
    loadUserInfo();
    checkLocationServices();
    requestLocationPermission();
    setupMapFragment();
    startPulseAnimation();
    setupListeners();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  private void fetchCarePoints(String latitude, String longitude) {
    // When offline, a toast and a snackbar are shown, but execution goes on and the request is
    // still queued.
    if (!AppUtils.isNetworkAvailable(this)) {
      Toast.makeText(
          this,
          "" + getString(R.string.no_internet),
          Toast.LENGTH_SHORT
      ).show();
      AppUtils.showSnackbar(binding.container);
    }
    charset = StandardCharsets.UTF_8;
    String url = "https://mt.operator.example/my_app/app/customer-care-point/v1/";
    CachingRequest request = new CachingRequest(
        Request.Method.POST,
        url,
        this::handleCarePointResponse,
        this::onFetchError
    ) {
      // Read when Volley builds the request, so it uses authToken as it stands at that time.
      @Override
      public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Token " + authToken);

        return headers;
      }

      @Override
      protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("phone_number", phoneNumber);

        params.put("latitude", latitude);
        params.put("longitude", longitude);
        return params;
      }
    };

    // 60-second timeout, one retry, backoff multiplier 1.0, so the retry also waits 60 seconds.
    request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
    AppController.getInstance().addToRequestQueue(request);
  }

  /**
   * The status checked is the "status" field in the JSON body, not the HTTP code. For status 200,
   * every item needs latitude, longitude, address and name. A missing key throws partway through,
   * after earlier markers were added, and ends in the common error toast.
   */
  private void handleCarePointResponse(NetworkResponse response) {
    try {
      String jsonResponse = new String(response.data, charset);
      JSONObject jsonObject = new JSONObject(jsonResponse);
      int status = jsonObject.getInt("status");
      if (status == 200) {
        JSONArray carePointsArray = jsonObject.getJSONArray("data");
        for (int i = 0; i < carePointsArray.length(); i++) {
          JSONObject carePointObj = (JSONObject) carePointsArray.get(i);
          String latitude = carePointObj.getString("latitude");
          String longitude = carePointObj.getString("longitude");
          String address = carePointObj.getString("address");
          String name = carePointObj.getString("name");
          double lat = AppUtils.parseDoubleSafe(latitude);
          double lng = AppUtils.parseDoubleSafe(longitude);
          addCarePointMarker(lat, lng, name, address);
        }
      } else if (status == 404) {
        Toast.makeText(
            this,
            "" + jsonObject.getString("message"),
            Toast.LENGTH_SHORT
        ).show();
      } else if (status == 403) {
        // A 403 status clears the whole token preference file. The login screen then starts in a
        // new task that clears the existing one, which removes this activity.
        SharedPreferences authTokenPref = AppUtils.getPreferences(this, "authToken");
        authTokenPref.edit().clear().apply();
        Intent login = new Intent(this, LoginActivity.class);
        login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(login);
      } else {
        Toast.makeText(
            this,
            "" + getString(R.string.err_msg_common),
            Toast.LENGTH_SHORT
        ).show();
      }
    } catch (JSONException e) {
      Toast.makeText(
          this,
          "" + getString(R.string.err_msg_common),
          Toast.LENGTH_SHORT
      ).show();
    }
  }

  /**
   * Transport failures go to the shared ErrorHandler; JSON status errors are handled in
   * handleCarePointResponse.
   */
  private void onFetchError(VolleyError error) {
    errorHandler.handleError(error);
  }

  private void showPermissionRationaleDialog() {
    // The rationale dialog keeps the layout's own texts. It cannot be cancelled, so the action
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

  /**
   * Dismisses the dialog, then asks for permission again, which can end in
   * onRequestPermissionsResult once more.
   */
  private void onRationaleDialogConfirmed(AlertDialog dialog, View v) {
    dialog.dismiss();
    requestLocationPermission();
  }

  /**
   * Opens this app's system settings page and finishes the activity, so the user comes back to a
   * fresh start.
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
    // True only when the system says a rationale is due for both fine and coarse location. It is
    // computed before the request code is checked.
    boolean shouldShowRationale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
        && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION);

    if (requestCode == 111) {
      // grantResults[0] is fine location and grantResults[1] coarse; either grant counts, so a
      // coarse-only grant goes on as well.
      if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED
          || grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
        // With FLAG_ACTIVITY_CLEAR_TOP the current instance is replaced by a new one. Its onCreate
        // then finds a permission already held and calls onLocationReady directly.
        startActivity(
            new Intent(this, CustomerCarePointActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        );
      } else if (shouldShowRationale) showPermissionRationaleDialog();
      else showPermissionDeniedDialog();
    }
  }

}
