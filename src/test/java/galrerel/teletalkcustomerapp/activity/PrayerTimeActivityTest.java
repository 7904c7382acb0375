/*
 * Tests the prayer times screen end to end against the replacement server. Each test sets the
 * device clock, then opens the screen through start, which waits until loading ends and the Fajr
 * line is filled. Shown values are compared with today's entry fetched from the same calendar
 * endpoint. Countdowns are bounded by the rule applied at load start and at load end, which allows
 * for time passing during the load. The default zone is restored after each test, and the closing
 * tests idle a day of looper time to show that no leftover timer restarts the screen.
 */
package galrerel.teletalkcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Request;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import server.ReplacementServer;

/**
 * Prayer times: the city picked in the searchable spinner, today's times from the calendar endpoint, the
 * countdowns and the Ramadan lines. The device clock is set through the default time zone (the app reads
 * the hour from it), so each countdown window is reached at any real time of day.
 */
@RunWith(RobolectricTestRunner.class)
public class PrayerTimeActivityTest {

    /**
     * The calendar's 24-hour pattern for timings, for example 15:30.
     */
    private static final DateTimeFormatter HH_MM = DateTimeFormatter.ofPattern("HH:mm");

    private ReplacementServer server;
    /**
     * Saved before a test changes the default zone, and restored in stop so that later tests see
     * the real zone.
     */
    private TimeZone realZone;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        server = TestSupport.startServer();
        realZone = TimeZone.getDefault();
    }

    @After
    public void stop() {
        TimeZone.setDefault(realZone);
        server.stop();
    }

    private static long secondOfDay() {
        // Seconds since local midnight in the current default zone, so the value follows the clock
        // TestSupport.setClock sets.
        return LocalTime.now().toSecondOfDay();
    }

    /** Today's entry of the server's calendar for the city, as the app asks for it. */
    private JSONObject today(String city) throws Exception {
        LocalDate date = LocalDate.now();
        // The whole month is fetched, and today's entry is picked by day of month at index day −
        // 1; the 5th, for example, is at index 4.
        URL url = new URL(server.baseUrl() + "/v1/calendarByCity?city=" + city
                + "&country=Bangladesh&method=1&school=1&adjustment=-1&month=" + date.getMonthValue() + "&year=" + date.getYear());
        try (InputStream in = url.openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONArray("data").getJSONObject(date.getDayOfMonth() - 1);
        }
    }

    private static LocalTime time(JSONObject day, String name) throws Exception {
        // Anything after the first space in a timing is dropped before it is parsed as HH:mm.
        return LocalTime.parse(day.getJSONObject("timings").getString(name).split(" ")[0], HH_MM);
    }

    private static String clock12(LocalTime time) {
        // 12-hour time with AM/PM in the default locale, the form the screen's lines are compared
        // in.
        return time.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.getDefault()));
    }

    private static String text(PrayerTimeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static PrayerTimeActivity open(Intent intent) {
        return start(intent).get();
    }

    private static ActivityController<PrayerTimeActivity> start(Intent intent) {
        ActivityController<PrayerTimeActivity> screen = Robolectric.buildActivity(PrayerTimeActivity.class, intent).setup();
        PrayerTimeActivity activity = screen.get();
        // Waits for both the hidden loading bar and a filled Fajr line, so the assertions read the
        // loaded times rather than empty labels.
        TestSupport.waitUntil(() -> activity.findViewById(R.id.loading_bar).getVisibility() == View.GONE
                && text(activity, R.id.prayer_time_label_text).length() > 0);
        return screen;
    }

    /** The screen is closed and destroyed, then a day passes: nothing may start it again. */
    private static void closeAndWaitADay(ActivityController<PrayerTimeActivity> screen) {
        // Back is pressed and the lifecycle is driven to destroy. The day of idling then fires any
        // timer still posted on the main looper, and a restart it made would show up as a started
        // intent.
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    /** Moves the calendar's Hijri dates so that today is the middle of Ramadan. */
    private void ramadan() {
        int shift = 0;
        // Counts up from 0 until the date shift − 1 days from today is 15 Ramadan, month 9, in
        // Java's Hijrah calendar. The server applies that count as its Hijri adjustment. The loop
        // always ends within about one lunar year of shifts.
        while (HijrahDate.from(LocalDate.now().plusDays(shift - 1)).get(ChronoField.MONTH_OF_YEAR) != 9
                || HijrahDate.from(LocalDate.now().plusDays(shift - 1)).get(ChronoField.DAY_OF_MONTH) != 15) {
            shift++;
        }
        server.setHijriAdjustment(shift);
    }

    private PrayerTimeActivity open() {
        return open(new Intent(app, PrayerTimeActivity.class));
    }

    /** Seconds of an "H:MM:SS" countdown after the given prefix. */
    private static long countdown(String shown, String prefix) {
        assertTrue(shown, shown.startsWith(prefix));
        // For example, "1:05:30" after the prefix gives 1·3600 + 5·60 + 30 = 3930 seconds.
        String[] hms = shown.substring(prefix.length()).split(":");
        return Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Long.parseLong(hms[2]);
    }

    /** The countdown shown lies between what the rule gives at the moments before and after the screen loaded. */
    private static void assertCountdown(String shown, String prefix, long fromLoadStart, long fromLoadEnd) {
        long seconds = countdown(shown, prefix);
        // A countdown shrinks as time passes, so the value at load end is the lower bound; one
        // second of slack on each side covers the rounding of the shown seconds.
        assertTrue(shown + " not in [" + fromLoadEnd + ", " + fromLoadStart + "] s",
                seconds >= fromLoadEnd - 1 && seconds <= fromLoadStart + 1);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that returns the first view of the type, the root included, or null
        // when there is none.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void assertTodaysTimes(PrayerTimeActivity activity, String city) throws Exception {
        JSONObject day = today(city);
        JSONObject hijri = day.getJSONObject("date").getJSONObject("hijri");
        JSONObject gregorian = day.getJSONObject("date").getJSONObject("gregorian");
        // Ramadan is taken from the calendar's Hijri month number 9, and it moves the expected
        // Maghrib by six minutes below.
        boolean ramadan = hijri.getJSONObject("month").getInt("number") == 9;
        assertEquals(hijri.getString("day") + " " + hijri.getJSONObject("month").getString("en") + " " + hijri.getString("year") + " AH",
                text(activity, R.id.prayer_time_value_text));
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("EEE d MMM, yyyy", Locale.getDefault())),
                text(activity, R.id.title_text));
        assertEquals("Sunrise: " + clock12(time(day, "Sunrise")), text(activity, R.id.prayer_time_footer_text));
        assertEquals("Sunset: " + clock12(time(day, "Sunset")), text(activity, R.id.prayer_time_footer_label));
        assertEquals("Fajr: " + clock12(time(day, "Fajr")), text(activity, R.id.prayer_time_label_text));
        // On Fridays the Dhuhr line is labelled Jumuah instead.
        assertEquals((gregorian.getJSONObject("weekday").getString("en").equals("Friday") ? "Jumuah: " : "Dhuhr: ")
                + clock12(time(day, "Dhuhr")), text(activity, R.id.code_text));
        assertEquals("Asr: " + clock12(time(day, "Asr")), text(activity, R.id.header_text));
        // In Ramadan, Maghrib is shown 6 minutes later: 18:10 in the calendar shows as 06:16 PM.
        assertEquals("Maghrib: " + clock12(time(day, "Maghrib").plusMinutes(ramadan ? 6 : 0)), text(activity, R.id.spinner_label));
        assertEquals("Isha: " + clock12(time(day, "Isha")), text(activity, R.id.counter_text));
    }

    @Test
    public void theCityPickedInTheSearchableSpinnerIsStoredAndItsTimesShown() throws Exception {
        TestSupport.setClock(14, 0);
        PrayerTimeActivity prayer = open();
        // Opening with no stored city stores Tongi.
        assertEquals("Tongi", app.getSharedPreferences("cityInfo", 0).getString("selectedCity", ""));
        assertTodaysTimes(prayer, "Tongi");

        prayer.findViewById(R.id.country_spinner).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        View content = picker.getWindow().getDecorView();
        ListView cities = find(content, ListView.class);
        // Typing "syl" filters the list down to a single city, which is then clicked.
        find(content, EditText.class).setText("syl");
        TestSupport.waitUntil(() -> cities.getAdapter().getCount() == 1);
        cities.performItemClick(cities.getAdapter().getView(0, null, cities), 0, 0);

        // The screen reloads itself for the new city.
        Intent[] restart = new Intent[1];
        // The assignment inside the condition keeps the intent that ended the wait, because
        // getNextStartedActivity takes the intent off the shadow's queue, and calling it again
        // would return null.
        TestSupport.waitUntil(() -> (restart[0] = shadowOf(prayer).getNextStartedActivity()) != null);
        assertEquals("Sylhet", app.getSharedPreferences("cityInfo", 0).getString("selectedCity", ""));
        assertTrue(prayer.isFinishing());
        assertEquals(PrayerTimeActivity.class.getName(), restart[0].getComponent().getClassName());
        PrayerTimeActivity again = open(restart[0]);
        // The restarted screen shows the stored city in its spinner.
        assertEquals("Sylhet", ((android.widget.Spinner) again.findViewById(R.id.country_spinner)).getSelectedItem());
        assertTodaysTimes(again, "Sylhet");
    }

    @Test
    public void countdownNamesTheCurrentOrNextPrayerAndEndsEarlyByTheRules() throws Exception {
        // Between Dhuhr and Asr: the time left in Dhuhr, ending one minute before Asr.
        TestSupport.setClock(14, 0);
        long asr = time(today("Tongi"), "Asr").toSecondOfDay();
        long start = secondOfDay();
        PrayerTimeActivity dhuhr = open();
        // Dhuhr's window ends 60 s before Asr: with Asr at 15:30 and the clock at 14:00:00, 55800
        // − 60 − 50400 = 5340 s, shown as 1:29:00.
        assertCountdown(text(dhuhr, R.id.end_text), "Dhuhr time left: ", asr - 60 - start, asr - 60 - secondOfDay());

        // Between sunrise and Dhuhr: the time until Dhuhr starts.
        TestSupport.setClock(9, 0);
        long zuhr = time(today("Tongi"), "Dhuhr").toSecondOfDay();
        start = secondOfDay();
        PrayerTimeActivity morning = open();
        // Before Dhuhr, the count is the plain time until Dhuhr starts, with no early end.
        assertCountdown(text(morning, R.id.end_text), "Dhuhr starts in ", zuhr - start, zuhr - secondOfDay());

        // After Isha, also past midnight: the time left in Isha, ending twelve minutes before Fajr.
        TestSupport.setClock(22, 0);
        long fajr = time(today("Tongi"), "Fajr").toSecondOfDay();
        start = secondOfDay();
        PrayerTimeActivity night = open();
        // 86399 is 23:59:59. At 22:00:00 with Fajr at 04:30, 86399 − 79200 + 16200 − 720 = 22679
        // s, where 720 s is the twelve minutes before Fajr.
        long untilMidnight = 86399;
        assertCountdown(text(night, R.id.end_text), "Isha time left: ",
                untilMidnight - start + fajr - 720, untilMidnight - secondOfDay() + fajr - 720);

        TestSupport.setClock(2, 0);
        // After midnight the same Isha window is just the time to Fajr less twelve minutes, and
        // today's calendar is now the new day's.
        fajr = time(today("Tongi"), "Fajr").toSecondOfDay();
        start = secondOfDay();
        PrayerTimeActivity beforeDawn = open();
        assertCountdown(text(beforeDawn, R.id.end_text), "Isha time left: ", fajr - 720 - start, fajr - 720 - secondOfDay());
        // Outside Ramadan, the Sahri and Iftar block stays hidden.
        assertEquals(View.GONE, beforeDawn.findViewById(R.id.loading_layout).getVisibility());
    }

    @Test
    public void whenThePrayerCountdownEndsTheNextPrayerIsCountedThenTheScreenReloads() throws Exception {
        TestSupport.setClock(14, 0);
        long asr = time(today("Tongi"), "Asr").toSecondOfDay();
        PrayerTimeActivity prayer = open();
        // The shown seconds decide how far the clock moves, so the test reaches the end whatever
        // today's times are.
        long left = countdown(text(prayer, R.id.end_text), "Dhuhr time left: ");

        long start = secondOfDay();
        // One second past the Dhuhr end, the count switches to Asr starting, and no restart has
        // happened yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(left + 1));
        assertCountdown(text(prayer, R.id.end_text), "Asr starts in ", asr - start, asr - secondOfDay());
        assertEquals(null, shadowOf(prayer).getNextStartedActivity());

        // Idling past the start of Asr makes the screen start itself again and finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(asr - secondOfDay() + 1));
        assertEquals(PrayerTimeActivity.class.getName(), shadowOf(prayer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prayer.isFinishing());
    }

    @Test
    public void inRamadanSahriAndIftarAreShownWithTheirCountdown() throws Exception {
        TestSupport.setClock(14, 0);
        ramadan();
        JSONObject day = today("Tongi");
        // Iftar is Maghrib plus 6 minutes, the same shift the Maghrib line gets.
        LocalTime iftar = time(day, "Maghrib").plusMinutes(6);
        long start = secondOfDay();
        PrayerTimeActivity prayer = open();

        assertTrue(text(prayer, R.id.prayer_time_value_text), text(prayer, R.id.prayer_time_value_text).contains("Ramadan"));
        assertTodaysTimes(prayer, "Tongi");
        // loading_layout holds the Sahri and Iftar lines and is visible in Ramadan.
        assertEquals(View.VISIBLE, prayer.findViewById(R.id.loading_layout).getVisibility());
        // Sahri ends 7 minutes before Fajr.
        assertEquals("Sahri ends: " + clock12(time(day, "Fajr").minusMinutes(7)), text(prayer, R.id.loading_title));
        assertEquals("Iftar: " + clock12(iftar), text(prayer, R.id.prayer_time_hint_text));
        assertCountdown(text(prayer, R.id.loading_text), "Iftar time left: ",
                iftar.toSecondOfDay() - start, iftar.toSecondOfDay() - secondOfDay());
    }

    @Test
    public void aClosedScreenDoesNotRestartWhenTheNextPrayerCountdownEnds() {
        TestSupport.setClock(9, 0);
        ActivityController<PrayerTimeActivity> screen = start(new Intent(app, PrayerTimeActivity.class));
        assertTrue(text(screen.get(), R.id.end_text).startsWith("Dhuhr starts in "));
        closeAndWaitADay(screen);
    }

    @Test
    public void aClosedScreenDoesNotRestartWhenTheIftarCountdownEnds() {
        TestSupport.setClock(14, 0);
        ramadan();
        ActivityController<PrayerTimeActivity> screen = start(new Intent(app, PrayerTimeActivity.class));
        assertTrue(text(screen.get(), R.id.loading_text).startsWith("Iftar time left: "));
        closeAndWaitADay(screen);
    }

    @Test
    public void aScreenClosedBeforeTheTimesArriveStartsNoCountdown() {
        TestSupport.setClock(9, 0);
        // The set of open requests is watched until it empties, so the times' answer has arrived
        // after the screen was destroyed, and the day of idling then shows that the late answer
        // started no countdown.
        Set<Request<?>> open = TestSupport.openRequests();
        ActivityController<PrayerTimeActivity> screen = Robolectric.buildActivity(PrayerTimeActivity.class).setup();
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        TestSupport.waitUntil(open::isEmpty);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    @Test
    public void theScreenLeftForANewPickStartsNoFurtherCountdown() {
        TestSupport.setClock(14, 0);
        ActivityController<PrayerTimeActivity> screen = start(new Intent(app, PrayerTimeActivity.class));
        // The spinner reports the pick once, as on a device (the emulated spinner reports a picked item twice).
        Spinner cities = screen.get().findViewById(R.id.country_spinner);
        // The listener is called once with the current position, standing in for one pick; the
        // screen then saves and restarts itself, and the old instance must leave no timer running.
        cities.getOnItemSelectedListener().onItemSelected(cities, null, cities.getSelectedItemPosition(), 0);
        TestSupport.waitUntil(() -> shadowOf(screen.get()).getNextStartedActivity() != null);
        assertTrue(screen.get().isFinishing());
        closeAndWaitADay(screen);
    }
}
