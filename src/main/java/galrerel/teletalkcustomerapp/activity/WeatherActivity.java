/*
 * Shows the current weather for a stored location. onCreate binds views, sets the toolbar, reads
 * coordinates and the location name from the "deviceLocation" preferences, then sends one GET
 * request through the shared Volley queue. The response fills the bound text views and the icon. A
 * failure goes to a toast when the body can't be read and to ErrorHandler when the network call
 * fails. The progress bar is shown when the request starts and hidden on every outcome.
 */
package galrerel.teletalkcustomerapp.activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.bumptech.glide.Glide;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import org.json.JSONException;
import org.json.JSONObject;

import app.databinding.ActivityWeatherBinding;
import app.network.AppUtils;
import app.network.ErrorHandler;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.other.AppController;

/**
 * Current weather for the stored device location. Coordinates of 0.0 count as "no location" and
 * are replaced by the same default centre the map screens use.
 */
public class WeatherActivity extends AppCompatActivity {

    //View Binding
    private ActivityWeatherBinding binding;
    private ErrorHandler errorHandler;

    /**
     * Kept as strings and put into the query unchanged, so they must already hold plain decimal
     * numbers.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * When empty, the place name returned by the weather service is shown instead.
     */
    private String currentLocationName = "";

    private void bindViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_weather);
        errorHandler = new ErrorHandler(WeatherActivity.this);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.title_weather));
        }
    }

    private void loadDeviceLocation() {
        // Refreshes the stored location when a location permission is held; the fetch below uses
        // what is stored now.
        AppUtils.requestDeviceLocation(this);
        SharedPreferences locationPref = AppUtils.getPreferences(this, "deviceLocation");
        latitude = locationPref.getString("latitude", "");
        longitude = locationPref.getString("longitude", "");
        currentLocationName = locationPref.getString("currentLocation", "");

        // Each coordinate is checked on its own: a stored latitude with a longitude that parses to
        // 0 keeps the latitude and takes only the default longitude.
        if (AppUtils.parseDoubleSafe(latitude) == 0) latitude = String.valueOf(23.7276);
        if (AppUtils.parseDoubleSafe(longitude) == 0) longitude = String.valueOf(90.4106);
    }

    private void fetchWeather() {
        // Shown before the network check, so the offline branch must hide it again.
        binding.progressBar.setVisibility(View.VISIBLE);
        if (AppUtils.isNetworkAvailable(this)) {
            String url = "https://api.openweathermap.org/data/2.5/weather?lat=" + latitude + "&lon=" + longitude;
            StringRequest request = new StringRequest(Request.Method.GET, url, this::handleWeatherResponse, this::onWeatherError);
            // 60000 ms initial timeout, one retry and multiplier 1.0. On a retry Volley adds
            // timeout × multiplier, so the first try waits 60 s and the retry waits 120 s.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(request);
        }
        else {
            binding.progressBar.setVisibility(View.GONE);
            AppUtils.showSnackbar(binding.chipLayout);
        }
    }

    /**
     * Reads a Kelvin temperature from main under key and formats it as rounded Celsius. A missing
     * or non-numeric key throws JSONException, which stops filling in the whole response.
     */
    private String celsius(JSONObject main, String key) throws JSONException {
        return getString(R.string.temperature_celsius, AppUtils.kelvinToCelsiusRounded(main.getDouble(key)));
    }

    private void handleWeatherResponse(String response) {
        binding.progressBar.setVisibility(View.GONE);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Only the first entry of the weather array is shown; an empty array throws and ends
            // in the toast.
            JSONObject weather = jsonObject.getJSONArray("weather").getJSONObject(0);
            JSONObject main = jsonObject.getJSONObject("main");

            Glide.with(this).load(AppUtils.getWeatherIconUrl(weather.getString("icon"))).into(binding.trailingIcon);
            binding.valueText.setText(celsius(main, "temp"));
            binding.titleText.setText(weather.getString("description"));

            // Views set before a JSONException keep their new text, because the catch does not
            // reset them.
            binding.countText.setText(currentLocationName.isEmpty() ? jsonObject.getString("name") : currentLocationName);
            binding.statusText.setText(getString(R.string.weather_feels_like, celsius(main, "feels_like")));
            binding.tagText.setText(getString(R.string.weather_min, celsius(main, "temp_min")));
            binding.infoText.setText(getString(R.string.weather_max, celsius(main, "temp_max")));

            binding.labelText.setText(getString(R.string.weather_humidity));
            // getString turns numbers into text, so humidity, pressure, wind speed and cloud cover
            // are shown exactly as sent, unrounded.
            binding.detailText.setText(getString(R.string.weather_percent, main.getString("humidity")));
            binding.footerText.setText(getString(R.string.weather_wind));
            binding.hintText.setText(getString(R.string.weather_wind_speed, jsonObject.getJSONObject("wind").getString("speed")));
            binding.chipLabelText.setText(getString(R.string.weather_pressure));
            binding.chipDetailText.setText(getString(R.string.weather_pressure_value, main.getString("pressure")));
            binding.subtitleText.setText(getString(R.string.weather_clouds));
            binding.captionText.setText(getString(R.string.weather_percent, jsonObject.getJSONObject("clouds").getString("all")));
        }
        catch (JSONException e) {
            Toast.makeText(this, "" + getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    private void onWeatherError(VolleyError error) {
        binding.progressBar.setVisibility(View.GONE);
        errorHandler.handleError(error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        setupToolbar();
        // The location must be loaded before fetchWeather, which builds its URL from these fields.
        loadDeviceLocation();
        fetchWeather();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }
}
