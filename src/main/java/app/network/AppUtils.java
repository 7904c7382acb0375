/*
 * Static helpers shared across the app: fixed endpoint URLs, tolerant number parsing and rounding,
 * date and time formatting from epoch seconds or text patterns, small view helpers (keyboard,
 * snackbar, Glide image loading, clipboard), location helpers and RSA encryption with a bundled
 * public key. The class keeps no fields; the only data its methods share is the "deviceLocation"
 * preferences store, which requestDeviceLocation fills through getPreferences. Several helpers
 * build on one another: sumOfDoubles and kelvinToCelsiusRounded round through roundToDecimals, and
 * trimIfWholeNumber uses splitString and parseDoubleSafe. The parsing and formatting helpers catch
 * their parse errors and return a fallback such as 0, "", "0" or "--/--" instead of throwing.
 */
package app.network;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.snackbar.Snackbar;

import de.hdodenhof.circleimageview.CircleImageView;

import galrerel.teletalkcustomerapp.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

/**
 * Abstract and made only of static members, so callers use it through the class name and never
 * need an instance.
 */
@SuppressWarnings("all")
public abstract class AppUtils {

    public static String getNewsUrl() {
        return "http://wap.operator.example/news";
    }

    public static String getMobileTvUrl() {
        return "http://wap.operator.example/mobiletv";
    }

    public static String getMovieCategoryUrl() {
        return "http://wap.operator.example/content/category/movie";
    }

    public static String getNatokCategoryUrl() {
        return "http://wap.operator.example/content/category/natok";
    }

    public static String getVideoCategoryUrl() {
        return "http://wap.operator.example/content/category/video";
    }

    public static String getGameCategoryUrl() {
        return "http://wap.operator.example/content/category/game";
    }

    public static String getMusicCategoryUrl() {
        return "http://wap.operator.example/content/category/music";
    }

    public static String getAllJobsUrl() {
        return "https://careers.operator.example/en/";

    }

    public static String getSharedLinkUrl(){
        return "https://jumpshare.com/share/ksAtMHMtx1KAfs2fB4Fx";
    }

    /**
     * Returns 0 when value is null, empty or not a number, after printing the stack trace, so a
     * real "0" and bad input give the same result; callers that must tell them apart have to check
     * the string first.
     */
    public static double parseDoubleSafe(String value) {
        double parsedValue = 0;
        try {
            parsedValue = Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsedValue;
    }

    /**
     * Same contract as parseDoubleSafe for whole numbers: "42" gives 42, while "4.2", "" or null
     * give 0.
     */
    public static int parseIntSafe(String value) {
        int parsedValue = 0;
        try {
            parsedValue = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsedValue;
    }

    /**
     * Drops the fraction only when it is zero: "12.00" splits into "12" and "00", the fraction
     * parses to 0, so "12" is returned; "12.50" has fraction 50 > 0, so the whole string comes
     * back unchanged.
     */
    public static String trimIfWholeNumber(String numberString) {
        String trimmedStr;
        try {
            trimmedStr = splitString(numberString, "\\.")[0];
            trimmedStr = parseDoubleSafe(splitString(numberString, "\\.")[1]) > 0 ? numberString : trimmedStr;
        } catch (Exception e) {
            trimmedStr = "";
        }
        return trimmedStr;
    }

    public static double roundToDecimals(double decimal, int decimalPlace) {
        // A negative place count is rejected because (long) Math.pow(10, -1) truncates to 0, and
        // the final division would then yield NaN or infinity.
        if (decimalPlace < 0)
            throw new IllegalArgumentException();

        // Scales by ten to the power of decimalPlace, rounds half up to a whole number and scales
        // back: 3.14159 with 2 places gives factor 100, then 314.159, 314 and finally 3.14.
        long factor = (long) Math.pow(10, decimalPlace);
        decimal = decimal * factor;
        long temp = Math.round(decimal);

        return (double) temp / factor;
    }

    public static void setTwoColorText(String textOne, String textTwo, TextView tv) {
        // The first text is drawn black and the second green by wrapping each in an HTML font tag,
        // so both appear in one TextView.
        tv.setText(Html.fromHtml("<font color=#000000>" + String.format("%s", textOne) + "</font>" + "<font color=#05D500>" + String.format("%s", textTwo) + "</font>"));
    }

    public static String getWeatherIconUrl(String iconCode) {
        String iconUrl = "https://openweathermap.org/";
        // An empty code falls back to "04n", so the result is always a complete icon path; a null
        // code throws from equals.
        if (iconCode.equals("")) {
            iconCode = "04n";
        }
        // The code becomes a file name under the img/w path, e.g. "10d" gives a path ending in
        // img/w/10d.png.
        iconUrl = iconUrl + String.format("img/w/%s.png", iconCode);
        return iconUrl;
    }

    /**
     * The separator is a regular expression, so a literal dot must be passed as "\\.";
     * String.split also drops trailing empty pieces.
     */
    public static String[] splitString(String string, String character) {
        return string.split(character);
    }

    public static double sumOfDoubles(String value1, String value2, String value3) {
        double amount;
        try {
            // Empty strings count as 0.0, so "1.25", "2.5" and "" sum to 3.75; any value that
            // fails to parse, or a null, makes the whole sum 0.0 through the catch.
            amount = Double.parseDouble(value1.isEmpty() ? "0.0" : value1)
                    + Double.parseDouble(value2.isEmpty() ? "0.0" : value2)
                    + Double.parseDouble(value3.isEmpty() ? "0.0" : value3);
        } catch (Exception e) {
            return AppUtils.roundToDecimals(0.0, 2);
        }
        return AppUtils.roundToDecimals(amount, 2);
    }

    public static String kelvinToCelsiusRounded(Double kelvin) {
        String temp = "0";
        if (kelvin == null) {
            return temp;
        }
        try {
            // String.valueOf of an ordinary double always contains a dot ("26.85", "27.0"), so
            // index 1 exists, and below zero the whole part keeps its minus sign.
            String wholePart = String.valueOf(AppUtils.roundToDecimals((kelvin - 273.15), 2)).split("\\.")[0];
            int tempDecimal = parseIntSafe((String.valueOf(AppUtils.roundToDecimals((kelvin - 273.15), 2)).split("\\.")[1] + "0").substring(0, 2));
            // The Celsius value is rounded to two decimals, and its two fraction digits are read as
            // a whole number (25.6 gives 60). Anything above 39 rounds the whole part away from zero. For example,
            // 300.0 K becomes 26.85, then "26" and "85"; 85 > 39, so the result is "27" (and -26.85 gives "-27"). A null or
            // unreadable input returns "0".
            temp = tempDecimal > 39 ? String.valueOf(parseIntSafe(wholePart) + (kelvin < 273.15 ? -1 : 1)) : wholePart;
        } catch (Exception e) {
            // malformed value: keep "0"
        }
        return temp;
    }


    /**
     * Hands the URL to whichever app handles ACTION_VIEW for its scheme; if none exists,
     * startActivity throws ActivityNotFoundException to the caller.
     */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
    }

    public static String formatTimestampFull(long timestamp) {
        // The pattern uses the device's default locale and time zone, so day and month names
        // follow the device language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE, d MMMM, yyyy - hh:mm a");
        try {
            // The timestamp is in seconds, hence the multiplication by 1000; 90 becomes 90,000
            // milliseconds after the epoch.
            return simpleDateFormat.format(new Date(timestamp * 1000));
        } catch (Exception e) {
            e.printStackTrace();
            return "--/--";
        }
    }

    /**
     * Turns day-month-year text with dashes into a day without leading zero, an abbreviated month
     * name, a comma and the year; unparsable input yields "".
     */
    public static String formatDmyDate(String date) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat outputFormat = new SimpleDateFormat("d MMM, yyyy");
        String formattedDate = "";
        try {
            formattedDate = outputFormat.format(Objects.requireNonNull(inputFormat.parse(date)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Same conversion as formatDmyDate with the abbreviated weekday name placed in front.
     */
    public static String formatDmyDateWithDay(String date) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat outputFormat = new SimpleDateFormat("E d MMM, yyyy");
        String formattedDate = "";
        try {
            formattedDate = outputFormat.format(Objects.requireNonNull(inputFormat.parse(date)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Reads year-month-day text and writes the same display form as formatDmyDate; unparsable
     * input yields "".
     */
    public static String formatIsoDate(String isoDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("d MMM, yyyy");
        String formattedDate = "";
        try {
            formattedDate = outputFormat.format(Objects.requireNonNull(inputFormat.parse(isoDate)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Inverse of formatIsoDate: reads its display form back into year-month-day text, parsing the
     * month name in the default locale.
     */
    public static String formatDisplayDateToIso(String displayDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("d MMM, yyyy");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = "";
        try {
            formattedDate = outputFormat.format(Objects.requireNonNull(inputFormat.parse(displayDate)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Like formatTimestampFull, the input is epoch seconds; only the 12-hour time with its AM/PM
     * marker is printed.
     */
    public static String formatTime12h(long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a");
        try {
            return simpleDateFormat.format(new Date(timestamp * 1000));
        } catch (Exception e) {
            e.printStackTrace();
            return "--/--";
        }
    }

    /**
     * "17:05" is parsed as a 24-hour time and printed as "05:05 PM" in an English locale; text
     * that does not parse yields "".
     */
    public static String formatHourMinuteTo12h(String hour24) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");

        String hour12 = "";
        try {
            hour12 = outputFormat.format(Objects.requireNonNull(inputFormat.parse(hour24)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return hour12;
    }

    public static int getCurrentDay() {
        // Day of the month, 1 to 31, in the device's default time zone.
        return Calendar.getInstance(TimeZone.getDefault()).get(Calendar.DATE);
    }

    public static int getCurrentHour() {
        return Calendar.getInstance(TimeZone.getDefault()).get(Calendar.HOUR_OF_DAY);
    }

    public static int getCurrentMinute() {
        return Calendar.getInstance(TimeZone.getDefault()).get(Calendar.MINUTE);
    }

    public static int getCurrentSecond() {
        return Calendar.getInstance(TimeZone.getDefault()).get(Calendar.SECOND);
    }

    public static int getCurrentMonth() {
        // Calendar.MONTH counts from 0 for January, so 1 is added to give 1 to 12.
        return 1 + Calendar.getInstance(TimeZone.getDefault()).get(Calendar.MONTH);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance(TimeZone.getDefault()).get(Calendar.YEAR);
    }

    /**
     * The input is milliseconds; each unit subtracts the larger unit already printed: 3,725,000 ms
     * gives 1 hour, 62 − 60 = 2 minutes and 3,725 − 3,720 = 5 seconds, so "01:02:05"; hours do not
     * wrap at 24.
     */
    public static String formatDurationHms(long duration) {
        return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(duration),
                TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit
                        .HOURS
                        .toMinutes(TimeUnit.MILLISECONDS.toHours(duration)),
                TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.
                        toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
        );
    }

    /**
     * Prints hours and minutes, not minutes and seconds: 3,725,000 ms gives "01:02".
     */
    public static String formatDurationMs(long duration) {
        return String.format(Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(duration),
                TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit
                        .HOURS
                        .toMinutes(TimeUnit.MILLISECONDS.toHours(duration))
        );
    }

    /**
     * Sums each unit converted to milliseconds: 1, 2 and 5 give 3,600,000 + 120,000 + 5,000 =
     * 3,725,000, which formatDurationHms turns back into "01:02:05".
     */
    public static long hmsToMillis(long h, long m, long s) {
        return TimeUnit.HOURS.toMillis(h) + TimeUnit.MINUTES.toMillis(m) + TimeUnit.SECONDS.toMillis(s);
    }

    public static long hmToMillis(long h, long m) {
        return TimeUnit.HOURS.toMillis(h) + TimeUnit.MINUTES.toMillis(m);
    }

    public static void hideKeyboard(Activity activity) {
        // The window token comes from the focused view, so with nothing focused the keyboard is
        // left as it is.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSnackbar(View coordinatorLayout) {
        Snackbar snackbar = Snackbar.make(coordinatorLayout, R.string.snackbar_text, Snackbar.LENGTH_LONG);
        // The action button only dismisses the snackbar; dismissSnackbar receives the tapped view
        // but does not use it.
        snackbar.setAction(R.string.snackbar_action, v -> dismissSnackbar(snackbar, v));

        snackbar.setActionTextColor(Color.RED);
        snackbar.show();
    }

    private static void dismissSnackbar(Snackbar snackbar, View view) {
        snackbar.dismiss();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);
        // True when the system reports an active network, whether or not it actually reaches the
        // internet; requireNonNull throws if the connectivity service is unavailable.
        return Objects.requireNonNull(connectivityManager).getActiveNetworkInfo() != null;
    }

    public static void setRefreshColors(Context context, SwipeRefreshLayout refreshLayout) {
        // The three colours are cycled by the refresh spinner in the order given.
        refreshLayout.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimary),
                context.getResources().getColor(R.color.refresh_colors), context.getResources().getColor(R.color.colorAccent));
    }

    public static void loadImage(Activity activity, String url, ImageView imageView) {
        // Glide ties the request to the activity's lifecycle, and DiskCacheStrategy.RESOURCE keeps
        // only the decoded, transformed image on disk.
        Glide.with(activity)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(
                imageView
        );
    }

    public static void loadCircleImage(Activity activity, String path, CircleImageView imageView) {
        // The path is appended to a fixed image host, so callers pass a relative path, not a full
        // URL; the user icon shows until the image loads.
        Glide.with(activity)
                .load("https://mt.operator.example/" + path)
                .placeholder(R.drawable.ic_user_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(
                imageView
        );
    }

    /**
     * Identical to loadCircleImage apart from the alternative user icon as placeholder.
     */
    public static void loadCircleImageWithAltPlaceholder(Activity activity, String path, CircleImageView imageView) {
        Glide.with(activity)
                .load("https://mt.operator.example/" + path)
                .placeholder(R.drawable.ic_user_icon2)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(
                imageView
        );
    }

    /**
     * Like loadCircleImage, but the caller supplies the placeholder drawable resource; the url
     * argument is still relative to the fixed host.
     */
    public static void loadCircleImageWithPlaceholder(Activity activity, String url, int placeholder, CircleImageView imageView) {
        Glide.with(activity)
                .load("https://mt.operator.example/" + url)
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(
                imageView
        );
    }

    /**
     * Loads the full URL unchanged, unlike the circle variants, with the caller's placeholder
     * shown meanwhile.
     */
    public static void loadImageWithPlaceholder(Activity activity, String url, int placeholder, ImageView imageView) {
        Glide.with(activity)
                .load(url)
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(
                imageView
        );
    }

    public static void copyToClipboard(Context context, String text, String toastMessage) {
        ClipboardManager clipboard =
                ContextCompat.getSystemService(context, ClipboardManager.class);
        // "Copied Text" is the clip's label, not its content; the content is text.
        ClipData clip = ClipData.newPlainText("Copied Text", text);

        clipboard.setPrimaryClip(clip);
        // Concatenating with "" turns a null message into the text "null" rather than failing.
        Toast.makeText(context, "" + toastMessage, Toast.LENGTH_SHORT).show();

    }

    public static SharedPreferences getPreferences(Context context, String preferencesName) {
        // Private mode keeps the file to this app; the same name always returns the same store,
        // which is how requestDeviceLocation's "deviceLocation" values reach other screens.
        return context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    private static void onLocationSettingsResult(Activity activity, LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        // Status codes other than the three handled here fall through without any action.
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                Log.i("satisfied", "All location settings are satisfied.");
                break;

            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                Log.i("upgradeLocationSettings", "Location settings are not satisfied. Show the user a dialog to " +
                        "upgrade location settings ");

                try {
                    // Shows the system dialog for turning location on; its outcome returns to the
                    // activity's onActivityResult with request code 100.
                    status.startResolutionForResult(activity, 100);
                } catch (IntentSender.SendIntentException e) {
                    Log.i("unable", "PendingIntent unable to execute request.");
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Log.i("fixed", "Location settings are inadequate, and cannot be fixed here. Dialog " +
                        "not created.");
                break;
        }
    }

    public static void requestLocationSettings(Activity activity) {
        // A fresh client is built for each call and disconnected once the settings check answers.
        GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(activity)
                .addApi(LocationServices.API)
                .build();

        mGoogleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Asks for high accuracy with updates every 10,000 ms and no faster than every 5,000 ms;
        // the check compares these needs with the device's settings.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // setAlwaysShow makes the resolution dialog appear without the option to decline
        // permanently.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(
                        mGoogleApiClient,
                        builder.build());

        result.setResultCallback(locationSettingsResult -> {
            // Disconnecting first releases the client before the result is handled, since nothing
            // else uses it.
            mGoogleApiClient.disconnect();
            onLocationSettingsResult(activity, locationSettingsResult);
        });

    }

    public static void requestDeviceLocation(Activity activity) {
        FusedLocationProviderClient mFusedLocationClient;
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
        // Balanced power accuracy trades precision for battery; this request is only used for the
        // updates below.
        LocationRequest tempLocationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        LocationCallback mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // A result can hold several fixes; each one overwrites the stored values, so the
                // newest position wins.
                for (Location l : locationResult.getLocations()) {

                    String currentLocation = "";
                    double latitude = l.getLatitude();
                    double longitude = l.getLongitude();

                    // Coordinates are stored as strings in "deviceLocation", so readers must parse
                    // them, e.g. with parseDoubleSafe.
                    AppUtils.getPreferences(activity, "deviceLocation").edit()
                            .putString("latitude", String.valueOf(latitude))
                            .putString("longitude", String.valueOf(longitude)).apply();
                    try {
                        Geocoder geocoder = new Geocoder(activity);
                        // Asks the geocoder for at most one address near the position; a lookup
                        // failure is only printed and the coordinates stay stored.
                        List<Address> list = geocoder.getFromLocation(latitude, longitude, 1);

                        // the geocoder may find no address for this position
                        if (list != null && !list.isEmpty()) {
                            currentLocation = list.get(0).getAddressLine(0);
                            AppUtils.getPreferences(activity, "deviceLocation").edit()
                                    .putString("currentLocation", currentLocation).apply();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // Either fine or coarse permission is enough; with neither, no updates are requested and
        // nothing is stored.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mFusedLocationClient.requestLocationUpdates(tempLocationRequest, mLocationCallback, Looper.getMainLooper());
            // the updates end with the screen that asked for them
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                }
            });
        }
    }

    /**
     * Encrypts the input with the public key bundled as a raw resource and returns the Base64
     * text; any failure, including input too long for the key, returns "".
     */
    public static String rsaEncrypt(Context context, String input) {
        String base64EncryptedResult = "";

        try {
            InputStream inputStream = context.getResources().openRawResource(R.raw.public_key);
            // The buffer is sized from available() and filled with one read call, so the resource
            // is expected to arrive in a single read.
            byte[] keyBytes = new byte[inputStream.available()];
            inputStream.read(keyBytes);
            inputStream.close();
            // The key bytes must be an X.509 SubjectPublicKeyInfo in DER form for KeyFactory to
            // build an RSA public key.
            X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
            KeyFactory kf = KeyFactory.getInstance("RSA");
            PublicKey pk = kf.generatePublic(spec);

            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
            cipher.init(Cipher.ENCRYPT_MODE, pk);
            // getBytes uses the platform default charset, so the decrypting side must decode with
            // the same charset.
            byte[] byteEncryptedResult = cipher.doFinal(input.getBytes());
            // Base64.DEFAULT inserts line breaks in long output, and the receiver must accept
            // them.
            base64EncryptedResult = Base64.encodeToString(byteEncryptedResult, Base64.DEFAULT);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return base64EncryptedResult;
    }

    public static String buildPrayerTimesQuery(String city, String month, String year) {
        // Builds only the query string, starting with "?", for the caller to append to a base URL;
        // city, month and year are inserted as given.
        return String.format("?city=%s&country=Bangladesh&method=1&school=1&adjustment=-1&month=%s&year=%s", city, month, year);
    }
}
