/*
 * Opens the weather screen against a local server and checks the texts it fills from the server's
 * reading. The reading is for the location stored in the deviceLocation preferences, or for a
 * default place when none is stored. open waits until the loading bar is gone, which marks the
 * reply as applied. loadedUrl reads the icon address back from the Glide request attached to the
 * image view. The rounding from Kelvin to Celsius is also checked on its own through AppUtils.
 */
package galrerel.teletalkcustomerapp.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.network.AppUtils;
import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import server.ReplacementServer;

/** Weather for the stored device location, from the weather service's stand-in readings. */
@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

    private ReplacementServer server;
    /**
     * The Robolectric application, whose preferences the activity reads when it is created.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        server = TestSupport.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static String text(WeatherActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static WeatherActivity open() {
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        // The loading bar turning GONE is the signal that the reply was applied; reading the texts
        // earlier could find them unfilled.
        TestSupport.waitUntil(() -> weather.findViewById(R.id.loading_bar).getVisibility() == View.GONE);
        return weather;
    }

    /** The URL Glide was asked to load into the view. */
    private static Object loadedUrl(ImageView view) throws Exception {
        // A new target over the same view finds the request Glide stored on that view. model is a
        // private field of that request class and is read by reflection; if it were renamed,
        // getDeclaredField would throw NoSuchFieldException.
        Request request = new DrawableImageViewTarget(view).getRequest();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void showsTheWeatherAtTheStoredLocation() throws Exception {
        // The stored place name is shown as it is; the coordinates are stored as strings.
        app.getSharedPreferences("deviceLocation", 0).edit().putString("latitude", "24.8917")
                .putString("longitude", "91.8833").putString("currentLocation", "Zindabazar, Sylhet").commit();
        WeatherActivity weather = open();

        // Sylhet's reading: 298.75 K is 25.6 °C, shown rounded as 26.
        assertEquals("Zindabazar, Sylhet", text(weather, R.id.thirty_first_label));
        assertEquals("26 °C", text(weather, R.id.weather_value_text));
        assertEquals("overcast clouds", text(weather, R.id.weather_title_text));
        assertEquals("Feels like 26 °C", text(weather, R.id.weather_status_text));
        assertEquals("Min 25 °C", text(weather, R.id.tag_text));
        assertEquals("Max 27 °C", text(weather, R.id.info_text));
        assertEquals("88%", text(weather, R.id.weather_detail_text));
        assertEquals("1.9 m/s", text(weather, R.id.weather_hint_text));
        assertEquals("1010 hPa", text(weather, R.id.chip_detail_text));
        assertEquals("90%", text(weather, R.id.weather_caption_text));

        String icon;
        // The icon code comes from the server's own reply for the same coordinates rather than
        // being written out, so the check holds for any icon. It requires the screen to build the
        // image address from that code with a .png suffix.
        try (InputStream in = new URL(server.baseUrl() + "/data/2.5/weather?lat=24.8917&lon=91.8833").openStream()) {
            icon = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONArray("weather").getJSONObject(0).getString("icon");
        }
        assertEquals("https://openweathermap.org/img/w/" + icon + ".png", loadedUrl(weather.findViewById(R.id.weather_trailing_icon)));
    }

    @Test
    public void belowFreezingTheTemperatureRoundsAwayFromZero() {
        // 262.3 K is -10.85 °C, -0.65 °C is 272.5 K
        assertEquals("-11", AppUtils.kelvinToCelsiusRounded(262.3));
        // The helper returns only the number as text, with no unit; the screen adds the degree
        // sign itself, as in 26 °C above.
        assertEquals("-1", AppUtils.kelvinToCelsiusRounded(272.5));
    }

    @Test
    public void withoutAStoredLocationTheDefaultCentreAndTheServicesPlaceNameAreUsed() {
        // Nothing is written to deviceLocation, and Robolectric resets preferences between tests.
        // The screen therefore falls back to its default coordinates and shows the place name
        // returned with that reading.
        WeatherActivity weather = open();

        assertEquals("Dhaka", text(weather, R.id.thirty_first_label));
        assertEquals("29 °C", text(weather, R.id.weather_value_text));
        assertEquals("haze", text(weather, R.id.weather_title_text));
    }
}
