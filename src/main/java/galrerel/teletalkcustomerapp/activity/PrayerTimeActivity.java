/*
 * Shows today's prayer times for a chosen city, fetched as a month calendar from the aladhan.com
 * calendarByCity API, and keeps countdown timers running toward the next time boundary. The city
 * comes from the cityInfo preferences and the spinner. Each selection is saved, fetchCalendar
 * requests the current month, parseCalendarResponse walks the days, and displayCalendarDay fills
 * the labels only for the entry matching today's date. updateNextPrayer and showFastingTimes pick
 * a countdown from the current time. Each kind of countdown may start once per activity instance;
 * a second start of the same kind, or the end of a next-prayer or fasting countdown, calls
 * restartActivity, which rebuilds the whole chain from the saved city. When the Hijri month number
 * is 9, Maghrib moves six minutes later in labels and windows, and a Sahri and Iftari block with
 * its own countdown appears.
 */
package galrerel.teletalkcustomerapp.activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

import app.data.CityList;
import app.databinding.SpinnerBaseBinding;
import app.network.AppUtils;
import app.network.ErrorHandler;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.other.AppController;

public class PrayerTimeActivity extends AppCompatActivity {

    private SpinnerBaseBinding binding;
    private ErrorHandler helper;
    /**
     * Each counter records how often one kind of countdown has started. When a counter is already
     * nonzero, the activity is restarted instead of creating a new timer.
     */
    private int primaryCountdownRuns = 0;
    private int secondaryCountdownRuns = 0;
    private int tertiaryCountdownRuns = 0;
    /**
     * The running countdown of each kind, cancelled in onDestroy (with the calendar request) so that
     * a closed screen neither stays alive nor restarts itself when one ends.
     */
    private CountDownTimer primaryTimer;
    private CountDownTimer secondaryTimer;
    private CountDownTimer tertiaryTimer;

    /**
     * Stays empty until loadSelectedCity reads the saved name; empty means no city has been saved
     * yet.
     */
    private String selectedCity = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initBinding must come first because the toolbar, spinner and labels are all reached
        // through binding. The adapter and the starting selection are set before initCitySpinner
        // attaches the listener.
        initBinding();
        updateSecurityProvider();
        initHelper();
        loadSelectedCity();
        setupToolbar();
        setupCityAdapter();
        initCitySpinner();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (primaryTimer != null) primaryTimer.cancel();
        if (secondaryTimer != null) secondaryTimer.cancel();
        if (tertiaryTimer != null) tertiaryTimer.cancel();
        AppController.getInstance().getRequestQueue().cancelAll(this);
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_prayer_time);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as Back; any other item is left unhandled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    private void initHelper() {
        helper = new ErrorHandler(this);
    }

    /**
     * ProviderInstaller asks Google Play services to update the security provider used for HTTPS
     * connections. A repairable problem posts a system notification; if Play services is
     * unavailable, the error is only logged and the screen carries on.
     */
    private void updateSecurityProvider() {
        try {
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException e) {
            GoogleApiAvailability.getInstance().showErrorNotification(this, e.getConnectionStatusCode());
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    private void loadSelectedCity() {
        // Reads the same preference file and key that saveSelectedCity writes, which is how a
        // restarted screen returns to the last chosen city.
        selectedCity = AppUtils.getPreferences(this, "cityInfo")
                .getString("selectedCity", "");
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.salat_time_header);
        }
    }

    private void setupCityAdapter() {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,
                R.layout.spinner_display_item_city, CityList.getCities());

        // Tints the spinner's background drawable white; SRC_ATOP keeps the drawable's shape and
        // replaces only its colour.
        binding.citySpinner.getBackground()
                .setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        binding.citySpinner.setTitle(getString(R.string.spinner_select_a_city_title));
        binding.citySpinner.setAdapter(arrayAdapter);

        // A saved name selects its own index in CityList; with nothing saved, index 17 is the
        // default.
        if (selectedCity.trim().length() != 0) {
            int position = arrayAdapter.getPosition(selectedCity);
            binding.citySpinner.setSelection(position);
        } else {
            binding.citySpinner.setSelection(17);
        }
    }

    private void initCitySpinner() {
        setCitySpinnerListener();
    }

    private void setCitySpinnerListener() {
        binding.citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The item text is used both as the saved preference value and as the city sent to
                // the API.
                String cityText = parent.getItemAtPosition(position).toString();

                // Saved before the request so that any later restartActivity reloads the same
                // city.
                saveSelectedCity(cityText);

                binding.loadingBar.setVisibility(View.VISIBLE);

                // Only the current month and year are requested; the day is picked later in
                // displayCalendarDay.
                fetchCalendar(
                        cityText,
                        String.valueOf(AppUtils.getCurrentMonth()),
                        String.valueOf(AppUtils.getCurrentYear())
                );
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void saveSelectedCity(String city) {
        AppUtils.getPreferences(this, "cityInfo")
                .edit()
                .putString("selectedCity", city)
                .apply();
    }

    private void fetchCalendar(String city, String month, String year) {
        if (AppUtils.isNetworkAvailable(this)) {

            // AppUtils.buildPrayerTimesQuery supplies the query part carrying city, month and
            // year.
            String url = "https://api.aladhan.com/v1/calendarByCity" + AppUtils.buildPrayerTimesQuery(city, month, year);

            StringRequest request = new StringRequest(Request.Method.GET,
                    url,
                    this::parseCalendarResponse,
                    this::onCalendarError);

            // One retry after a 60-second timeout before onCalendarError runs.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    60 * 1000,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            ));

            // tagged so that onDestroy cancels it: a late answer would start a countdown on a closed screen
            request.setTag(this);
            AppController.getInstance().addToRequestQueue(request);

        } else {
            // Offline: hide the loading bar and show the offline snackbar. Choosing a city again
            // retries.
            binding.loadingBar.setVisibility(View.GONE);
            AppUtils.showSnackbar(binding.bottomLayout);
        }
    }

    private void parseCalendarResponse(String response) {
        try {
            JSONObject root = new JSONObject(response);

            // Both checks must pass; otherwise no day is shown.
            if (root.getInt("code") == 200 && root.getString("status").equals("OK")) {

                JSONArray dataArray = root.getJSONArray("data");

                // Every day of the month is passed on, and displayCalendarDay drops all but today.
                for (int i = 0; i < dataArray.length(); i++) {

                    // Each entry must hold date.gregorian and date.hijri objects. A missing one
                    // throws, and the catch below ends the whole loop.
                    JSONObject dayMeta = (JSONObject) dataArray.get(i);
                    JSONObject date = dayMeta.getJSONObject("date");

                    JSONObject enDate = date.getJSONObject("gregorian");
                    JSONObject arDate = date.getJSONObject("hijri");

                    displayCalendarDay(dayMeta, enDate, arDate);
                }
            }

        } catch (JSONException e) {
            binding.loadingBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    private void displayCalendarDay(
            JSONObject dailyTimings,
            JSONObject gregorian,
            JSONObject hijri
    ) {

        try {

            // Today is matched by day number alone, since the request already fixed the month and
            // year.
            String dayText = gregorian.getString("day");

            // Drops the leading zero of a two-digit day so it matches the unpadded current day: 07
            // becomes 7, while 17 is left alone because it does not start with 0.
            if (dayText.startsWith("0")) {
                dayText = dayText.replace("0", "");
            }

            if (dayText.equals(String.valueOf(AppUtils.getCurrentDay()))) {

                // The loading bar is hidden only once today's entry is found.
                binding.loadingBar.setVisibility(View.GONE);

                JSONObject timings = dailyTimings.getJSONObject("timings");
                JSONObject hijriMonth = hijri.getJSONObject("month");
                JSONObject weekday = gregorian.getJSONObject("weekday");

                // The countdown is chosen and started before any label is filled.
                updateNextPrayer(timings, hijriMonth);

                binding.valueText.setText(getString(
                        R.string.header_hijri_calendar,
                        hijri.getString("day"),
                        hijriMonth.getString("en"),
                        hijri.getString("year")
                ));

                binding.nameText.setText(AppUtils.formatDmyDateWithDay(gregorian.getString("date")));

                // Each time is cut at the first ( and only the part before it is formatted as
                // 12-hour text; every prayer below uses the same cut.
                binding.footerText.setText(getString(
                        R.string.footer_sunrise,
                        AppUtils.formatHourMinuteTo12h(
                                AppUtils.splitString(timings.getString("Sunrise"), "\\(")[0]
                        )
                ));

                binding.footerLabel.setText(getString(
                        R.string.footer_sunset,
                        AppUtils.formatHourMinuteTo12h(
                                AppUtils.splitString(timings.getString("Sunset"), "\\(")[0]
                        )
                ));

                binding.labelText.setText(getString(
                        R.string.label_fazr,
                        AppUtils.formatHourMinuteTo12h(
                                AppUtils.splitString(timings.getString("Fajr"), "\\(")[0]
                        )
                ));

                // Friday uses its own Dhuhr label string with the same time.
                if (weekday.getString("en").equals("Friday")) {
                    binding.codeText.setText(getString(
                            R.string.label_zuhr_friday,
                            AppUtils.formatHourMinuteTo12h(
                                    AppUtils.splitString(timings.getString("Dhuhr"), "\\(")[0]
                            )
                    ));
                } else {
                    binding.codeText.setText(getString(
                            R.string.label_zuhr,
                            AppUtils.formatHourMinuteTo12h(
                                    AppUtils.splitString(timings.getString("Dhuhr"), "\\(")[0]
                            )
                    ));
                }

                binding.headerText.setText(getString(
                        R.string.label_asr,
                        AppUtils.formatHourMinuteTo12h(
                                AppUtils.splitString(timings.getString("Asr"), "\\(")[0]
                        )
                ));

                // Hijri month 9: Maghrib is shown six minutes later
                if (hijriMonth.getString("number").equals("9")) {
                    // The API time is rebuilt from hour and minute, six minutes are added in
                    // milliseconds, and AppUtils.formatDurationMs turns the sum back into clock
                    // text. For example, 18:10 becomes 18:16 before 12-hour formatting.
                    long maghribMillis = AppUtils.hmToMillis(
                            AppUtils.parseIntSafe(getPrayerHour(timings, "Maghrib")),
                            AppUtils.parseIntSafe(getPrayerMinute(timings, "Maghrib"))
                    ) + (6 * 60 * 1000);

                    binding.spinnerLabel.setText(getString(
                            R.string.label_maghrib,
                            AppUtils.formatHourMinuteTo12h(
                                    AppUtils.formatDurationMs(maghribMillis)
                            )
                    ));

                } else {
                    binding.spinnerLabel.setText(getString(
                            R.string.label_maghrib,
                            AppUtils.formatHourMinuteTo12h(
                                    AppUtils.splitString(timings.getString("Maghrib"), "\\(")[0]
                            )
                    ));
                }

                binding.counterText.setText(getString(
                        R.string.label_isha,
                        AppUtils.formatHourMinuteTo12h(
                                AppUtils.splitString(timings.getString("Isha"), "\\(")[0]
                        )
                ));

                // The Sahri and Iftari block and its countdown appear only in Hijri month 9.
                if (hijriMonth.getString("number").equals("9")) {
                    showFastingTimes(timings);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the countdown from where the current time falls among today's prayer times. All
     * values come from the same AppUtils.hmsToMillis conversion so they can be compared and
     * subtracted, and the first matching branch wins.
     */
    private void updateNextPrayer(JSONObject timings, JSONObject hijriMonth) {

        long nowMillis = AppUtils.hmsToMillis(
                AppUtils.getCurrentHour(),
                AppUtils.getCurrentMinute(),
                AppUtils.getCurrentSecond()
        );

        long fazrMillis = getPrayerMillis(timings, "Fajr");
        long sunriseMillis = getPrayerMillis(timings, "Sunrise");
        long zuhrMillis = getPrayerMillis(timings, "Dhuhr");
        long asrMillis = getPrayerMillis(timings, "Asr");
        long maghribMillis = getPrayerMillis(timings, "Maghrib");

        try {
            // Applies the same six-minute Maghrib shift as the label, so the Asr window ends and
            // the Maghrib window starts at the time shown.
            if (hijriMonth.getString("number").equals("9")) {
                maghribMillis += (6 * 60 * 1000);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long ishaMillis = getPrayerMillis(timings, "Isha");

        long midnightMillis = AppUtils.hmsToMillis(0, 0, 0);
        long endOfDayMillis = AppUtils.hmsToMillis(23, 59, 59);

        // Current-prayer countdowns stop short of the next boundary: one minute before Sunrise for
        // Fajr, Asr for Dhuhr and Isha for Maghrib; four minutes before Maghrib for Asr; twelve
        // before Fajr for Isha. restoreCountdown then counts the rest. If the margin exceeds the
        // time left, CountDownTimer gets a zero or negative length and finishes at once.
        if (nowMillis >= fazrMillis && nowMillis < sunriseMillis) {

            startCurrentPrayerCountdown(getString(R.string.prayer_fajr),
                    sunriseMillis - nowMillis - (60 * 1000),
                    "fajr",
                    timings,
                    hijriMonth);

        } else if (nowMillis >= zuhrMillis && nowMillis < asrMillis) {

            startCurrentPrayerCountdown(getString(R.string.prayer_dhuhr),
                    asrMillis - nowMillis - (60 * 1000),
                    "dhuhr",
                    timings,
                    hijriMonth);

        } else if (nowMillis >= asrMillis && nowMillis < maghribMillis) {

            startCurrentPrayerCountdown(getString(R.string.prayer_asr),
                    maghribMillis - nowMillis - (4 * 60 * 1000),
                    "asr",
                    timings,
                    hijriMonth);

        } else if (nowMillis >= maghribMillis && nowMillis < ishaMillis) {

            startCurrentPrayerCountdown(getString(R.string.prayer_maghrib),
                    ishaMillis - nowMillis - (60 * 1000),
                    "maghrib",
                    timings,
                    hijriMonth);

        } else if ((nowMillis >= ishaMillis && nowMillis <= endOfDayMillis)
                || (AppUtils.getCurrentHour() >= 0 && nowMillis < fazrMillis)) {

            // Isha spans midnight. With Fajr at 04:30, at 21:00 the first step gives 23:59:59
            // minus 21:00:00 plus 4:30, that is 7h29m59s, and the second step does not apply. At
            // 02:00 the first step also runs, but the second overwrites it with 04:30 minus 02:00,
            // that is 2h30m. Twelve minutes are then taken off.
            long remaining = 0;

            if (nowMillis <= endOfDayMillis) {
                remaining = (endOfDayMillis - nowMillis
                        + (fazrMillis - midnightMillis));
            }

            if (AppUtils.getCurrentHour() >= 0 && nowMillis < fazrMillis) {
                remaining = (fazrMillis - nowMillis);
            }

            startCurrentPrayerCountdown(getString(R.string.prayer_isha),
                    remaining - (12 * 60 * 1000),
                    "isha",
                    timings,
                    hijriMonth);

        } else if (nowMillis >= fazrMillis && nowMillis < zuhrMillis) {

            // Reached between Sunrise and Dhuhr, the gap the current-prayer branches leave, and
            // counts straight to Dhuhr.
            startNextPrayerCountdown(getString(R.string.prayer_dhuhr),
                    zuhrMillis - nowMillis);

        } else if (nowMillis >= zuhrMillis && nowMillis < asrMillis) {

            startNextPrayerCountdown(getString(R.string.prayer_asr),
                    asrMillis - nowMillis);

        } else if (nowMillis >= asrMillis && nowMillis < maghribMillis) {

            startNextPrayerCountdown(getString(R.string.prayer_maghrib),
                    maghribMillis - nowMillis);

        } else if (nowMillis >= maghribMillis && nowMillis < ishaMillis) {

            startNextPrayerCountdown(getString(R.string.prayer_isha),
                    ishaMillis - nowMillis);

        } else if (nowMillis >= midnightMillis && nowMillis < fazrMillis) {

            startNextPrayerCountdown(getString(R.string.prayer_fajr),
                    fazrMillis - nowMillis);

        } else {
            binding.endText.setVisibility(View.GONE);
        }
    }

    /**
     * Runs when a current-prayer countdown finishes, with that prayer's code. It takes the time
     * again and, if it still lies in the expected window, starts a next-prayer countdown for the
     * remainder. For example, the Asr timer ends four minutes before Maghrib, so about four
     * minutes are counted here toward Maghrib. Outside the window nothing new starts.
     */
    private void restoreCountdown(
            String prayer,
            JSONObject timings,
            JSONObject hijriMonth
    ) {

        long nowMillis = AppUtils.hmsToMillis(
                AppUtils.getCurrentHour(),
                AppUtils.getCurrentMinute(),
                AppUtils.getCurrentSecond()
        );

        long fazrMillis = getPrayerMillis(timings, "Fajr");
        long zuhrMillis = getPrayerMillis(timings, "Dhuhr");
        long asrMillis = getPrayerMillis(timings, "Asr");
        long maghribMillis = getPrayerMillis(timings, "Maghrib");

        try {
            if (hijriMonth.getString("number").equals("9")) {
                maghribMillis += (6 * 60 * 1000);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long ishaMillis = getPrayerMillis(timings, "Isha");
        long midnightMillis = AppUtils.hmsToMillis(0, 0, 0);

        switch (prayer) {
            case "fajr":
                if (nowMillis >= fazrMillis && nowMillis < zuhrMillis) {
                    startNextPrayerCountdown(
                            getString(R.string.prayer_dhuhr),
                            zuhrMillis - nowMillis
                    );
                }
                break;

            case "dhuhr":
                if (nowMillis >= zuhrMillis && nowMillis < asrMillis) {
                    startNextPrayerCountdown(
                            getString(R.string.prayer_asr),
                            asrMillis - nowMillis
                    );
                }
                break;

            case "asr":
                if (nowMillis >= asrMillis && nowMillis < maghribMillis) {
                    startNextPrayerCountdown(
                            getString(R.string.prayer_maghrib),
                            maghribMillis - nowMillis
                    );
                }
                break;

            case "maghrib":
                if (nowMillis >= maghribMillis && nowMillis < ishaMillis) {
                    startNextPrayerCountdown(
                            getString(R.string.prayer_isha),
                            ishaMillis - nowMillis
                    );
                }
                break;

            // The Isha timer is set to end twelve minutes before Fajr, so the check is whether the
            // time now lies between midnight and Fajr.
            case "isha":
                if (nowMillis >= midnightMillis && nowMillis < fazrMillis) {
                    startNextPrayerCountdown(
                            getString(R.string.prayer_fajr),
                            fazrMillis - nowMillis
                    );
                }
                break;

            default:
                binding.endText.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the one primary timer this activity instance may have. A second call, as when another
     * city is chosen and the calendar reloads, restarts the activity instead, so old and new
     * timers never run together; the new screen reads the newly saved city.
     */
    private void startCurrentPrayerCountdown(
            String prayer,
            long millis,
            String code,
            JSONObject timings,
            JSONObject hijriMonth
    ) {

        if (primaryCountdownRuns != 0) {
            restartActivity();
            return;
        }

        // Ticks every second and shows the time left in endText. When it ends, it passes the code,
        // timings and month captured here to restoreCountdown.
        primaryTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long l) {
                binding.endText.setVisibility(View.VISIBLE);
                binding.endText.setText(getString(
                        R.string.before_prayer_count,
                        prayer,
                        AppUtils.formatDurationHms(l)
                ));
            }

            @Override
            public void onFinish() {
                restoreCountdown(code, timings, hijriMonth);
            }
        }.start();

        // Counted only after the timer starts, so the restart check applies from the next call on.
        primaryCountdownRuns++;
    }

    /**
     * The next-prayer timer, started by updateNextPrayer or restoreCountdown, with the same
     * once-per-instance rule. When it ends, the screen restarts so updateNextPrayer runs again on
     * fresh times.
     */
    private void startNextPrayerCountdown(String prayerName, long millis) {

        if (tertiaryCountdownRuns != 0) {
            restartActivity();
            return;
        }

        tertiaryTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long l) {
                binding.endText.setVisibility(View.VISIBLE);
                binding.endText.setText(getString(
                        R.string.next_prayer_count,
                        prayerName,
                        AppUtils.formatDurationHms(l)
                ));
            }

            @Override
            public void onFinish() {
                restartActivity();
            }
        }.start();

        tertiaryCountdownRuns++;
    }

    /**
     * Shows Sahri as Fajr minus seven minutes and Iftari as Maghrib plus six, then counts down to
     * whichever comes next. With Fajr 04:30 and Maghrib 18:10, Sahri is 04:23 and Iftari 18:16. At
     * 12:00 the Iftari branch counts 6h16m; at 20:00 the Sahri branch counts through midnight.
     */
    private void showFastingTimes(JSONObject timings) {

        binding.loadingLayout.setVisibility(View.VISIBLE);

        long nowMillis = AppUtils.hmsToMillis(
                AppUtils.getCurrentHour(),
                AppUtils.getCurrentMinute(),
                AppUtils.getCurrentSecond()
        );

        long fazrMillis = getPrayerMillis(timings, "Fajr") - (7 * 60 * 1000);
        long maghribMillis = getPrayerMillis(timings, "Maghrib") + (6 * 60 * 1000);

        binding.loadingTitle.setText(getString(
                R.string.header_sahri,
                AppUtils.formatHourMinuteTo12h(AppUtils.formatDurationMs(fazrMillis))
        ));

        binding.hintText.setText(getString(
                R.string.header_iftari,
                AppUtils.formatHourMinuteTo12h(AppUtils.formatDurationMs(maghribMillis))
        ));

        long midnightMillis = AppUtils.hmsToMillis(0, 0, 0);
        long endOfDayMillis = AppUtils.hmsToMillis(23, 59, 59);

        // Uses the same midnight-spanning sum as the Isha countdown, but subtracts no margin.
        if ((nowMillis >= maghribMillis && nowMillis <= endOfDayMillis)
                || (AppUtils.getCurrentHour() >= 0 && nowMillis < fazrMillis)) {

            long remaining = 0;

            if (nowMillis <= endOfDayMillis) {
                remaining = (endOfDayMillis - nowMillis
                        + (fazrMillis - midnightMillis));
            }

            if (AppUtils.getCurrentHour() >= 0 && nowMillis < fazrMillis) {
                remaining = (fazrMillis - nowMillis);
            }

            startSecondaryCountdown(getString(R.string.label_sahri), remaining);

        } else if (nowMillis <= maghribMillis && nowMillis > fazrMillis) {

            startSecondaryCountdown(
                    getString(R.string.label_iftari),
                    maghribMillis - nowMillis
            );

        } else {
            // Only reached when the time equals the Sahri time exactly; every other moment is
            // caught above.
            binding.loadingText.setVisibility(View.GONE);
        }
    }

    /**
     * The fasting-block timer, with its own run counter and label; when it ends, the screen
     * restarts.
     */
    private void startSecondaryCountdown(String prayerName, long millis) {

        if (secondaryCountdownRuns != 0) {
            restartActivity();
            return;
        }

        secondaryTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long l) {
                binding.loadingText.setVisibility(View.VISIBLE);
                binding.loadingText.setText(getString(
                        R.string.before_prayer_count,
                        prayerName,
                        AppUtils.formatDurationHms(l)
                ));
            }

            @Override
            public void onFinish() {
                restartActivity();
            }
        }.start();

        secondaryCountdownRuns++;
    }

    /**
     * Time of day at whole-minute precision; the seconds part is always zero.
     */
    private long getPrayerMillis(JSONObject timings, String key) {
        return AppUtils.hmsToMillis(
                AppUtils.parseIntSafe(getPrayerHour(timings, key)),
                AppUtils.parseIntSafe(getPrayerMinute(timings, key)),
                AppUtils.parseIntSafe("0")
        );
    }

    /**
     * Takes the text before the first ( and returns what precedes the first colon: 05:12 (ABC)
     * gives 05. If the key is missing, the error is logged and the empty string is returned.
     */
    private String getPrayerHour(JSONObject timings, String key) {

        String value = "";

        try {

            String[] split = AppUtils.splitString(timings.getString(key), "\\(");
            value = AppUtils.splitString(split[0], "\\:")[0];

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Same cut as getPrayerHour, but keeps the part after the colon and removes spaces: 05:12
     * (ABC) gives "12 " and then 12.
     */
    private String getPrayerMinute(JSONObject timings, String key) {

        String value = "";

        try {

            String[] split = AppUtils.splitString(timings.getString(key), "\\(");
            value = AppUtils.splitString(split[0], "\\:")[1];
            value = value.replace(" ", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Replaces this instance with a fresh one from the same intent, which resets every run counter
     * and timer field; the old instance cancels its timers and request in onDestroy. Passing 0, 0
     * to overridePendingTransition suppresses the close and open animations so the reload appears
     * in place.
     */
    private void restartActivity() {
        finish();
        overridePendingTransition(0, 0);
        startActivity(getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        overridePendingTransition(0, 0);
    }

    /**
     * Hides the loading bar and passes the failure, including a timeout after the retry, to
     * ErrorHandler.
     */
    private void onCalendarError(VolleyError error) {
        binding.loadingBar.setVisibility(View.GONE);
        helper.handleError(error);
    }
}
