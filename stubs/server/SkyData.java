// Replacement for the operator's servers (a local stand-in, not the real services): the third-party prayer-times
// calendar and current-weather answers, computed from the city coordinates and weather readings in seed.json.
package server;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.Madhab;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoField;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import static server.ReplacementServer.num;
import static server.ReplacementServer.obj;
import static server.ReplacementServer.ok;

final class SkyData {

    static final String[] HIJRI_MONTHS = {"Muharram", "Safar", "Rabi al-awwal", "Rabi al-thani", "Jumada al-ula", "Jumada al-akhirah",
            "Rajab", "Shaban", "Ramadan", "Shawwal", "Dhu al-Qadah", "Dhu al-Hijjah"};

    /** The calculation methods by the calendar's method id (1 = Karachi, the app's choice). */
    static final Map<String, CalculationMethod> METHODS = Map.of("1", CalculationMethod.KARACHI, "2", CalculationMethod.NORTH_AMERICA,
            "3", CalculationMethod.MUSLIM_WORLD_LEAGUE, "4", CalculationMethod.UMM_AL_QURA, "5", CalculationMethod.EGYPTIAN);

    private SkyData() {
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    static ReplacementServer.Resp bad(String json) {
        return new ReplacementServer.Resp(400, "application/json; charset=utf-8", json);
    }

    /** GET /v1/calendarByCity?city=&country=&method=&school=&adjustment=&month=&year= : a month of daily timings. */
    static ReplacementServer.Resp calendar(JSONObject seed, ZoneId zone, Map<String, String> q) throws Exception {
        JSONArray coords = null;
        for (Iterator<String> it = seed.getJSONObject("cities").keys(); it.hasNext(); ) {
            String name = it.next();
            if (name.equalsIgnoreCase(q.getOrDefault("city", "").trim())) coords = seed.getJSONObject("cities").getJSONArray(name);
        }
        int month = (int) num(q.getOrDefault("month", "")), year = (int) num(q.getOrDefault("year", ""));
        if (coords == null || month < 1 || month > 12 || year < 1900 || year > 2100) {
            return bad("{\"code\":400,\"status\":\"BAD_REQUEST\",\"data\":\"Unable to find the city or the month\"}");
        }
        Coordinates at = new Coordinates(coords.getDouble(0), coords.getDouble(1));
        CalculationParameters params = METHODS.getOrDefault(q.getOrDefault("method", "1"), CalculationMethod.KARACHI).getParameters();
        params.madhab = "1".equals(q.get("school")) ? Madhab.HANAFI : Madhab.SHAFI;
        int adjustment = (int) num(q.getOrDefault("adjustment", "0"));
        String offset = " (" + DateTimeFormatter.ofPattern("xxx").format(ZonedDateTime.now(zone)).replace(":00", "") + ")";
        String[] names = {"Fajr", "Sunrise", "Dhuhr", "Asr", "Sunset", "Maghrib", "Isha"};
        JSONArray data = new JSONArray();
        for (LocalDate d = LocalDate.of(year, month, 1); d.getMonthValue() == month; d = d.plusDays(1)) {
            PrayerTimes t = new PrayerTimes(at, new DateComponents(year, month, d.getDayOfMonth()), params);
            Date[] times = {t.fajr, t.sunrise, t.dhuhr, t.asr, t.maghrib, t.maghrib, t.isha};
            JSONObject timings = new JSONObject();
            for (int i = 0; i < names.length; i++) {
                timings.put(names[i], times[i].toInstant().atZone(zone).format(DateTimeFormatter.ofPattern("HH:mm")) + offset);
            }
            HijrahDate h = HijrahDate.from(d.plusDays(adjustment + seed.optInt("hijri_adjustment")));
            int hMonth = h.get(ChronoField.MONTH_OF_YEAR);
            JSONObject gregorian = obj("date", d.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), "day", d.format(DateTimeFormatter.ofPattern("dd")),
                    "weekday", obj("en", d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH)),
                    "month", obj("number", month, "en", d.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH)), "year", String.valueOf(year));
            JSONObject hijri = obj("day", String.format(Locale.US, "%02d", h.get(ChronoField.DAY_OF_MONTH)),
                    "month", obj("number", hMonth, "en", HIJRI_MONTHS[hMonth - 1]), "year", String.valueOf(h.get(ChronoField.YEAR)));
            data.put(obj("timings", timings, "date", obj("gregorian", gregorian, "hijri", hijri)));
        }
        return ok(obj("code", 200, "status", "OK", "data", data));
    }

    /** GET /data/2.5/weather?lat=&lon= : the reading nearest to the point, with its day/night icon and today's sunrise and sunset. */
    static ReplacementServer.Resp weather(JSONObject seed, ZoneId zone, Map<String, String> q) throws Exception {
        double lat = num(q.getOrDefault("lat", "")), lon = num(q.getOrDefault("lon", ""));
        JSONArray readings = seed.getJSONArray("weather");
        if (!(Math.abs(lat) <= 90 && Math.abs(lon) <= 180) || readings.length() == 0) {
            return bad("{\"cod\":\"400\",\"message\":\"wrong latitude or longitude\"}");
        }
        JSONObject w = readings.getJSONObject(0);
        for (int i = 1; i < readings.length(); i++) {
            JSONObject o = readings.getJSONObject(i);
            if (km(lat, lon, o.getDouble("lat"), o.getDouble("lon")) < km(lat, lon, w.getDouble("lat"), w.getDouble("lon"))) w = o;
        }
        ZonedDateTime now = ZonedDateTime.now(zone);
        PrayerTimes sun = new PrayerTimes(new Coordinates(w.getDouble("lat"), w.getDouble("lon")),
                new DateComponents(now.getYear(), now.getMonthValue(), now.getDayOfMonth()), CalculationMethod.KARACHI.getParameters());
        long dt = now.toEpochSecond(), rise = sun.sunrise.getTime() / 1000, set = sun.maghrib.getTime() / 1000;
        double temp = w.getDouble("temp");
        // The stub sets feels_like to the temperature itself and puts temp_min and temp_max one
        // degree either side, and its timezone is the offset of the server's own zone whatever the
        // reading's place. OpenWeatherMap, unlike this stub, reports a separately computed
        // perceived temperature, the observed minimum and maximum, and the UTC shift of the
        // returned location.
        return ok(obj("coord", obj("lon", w.getDouble("lon"), "lat", w.getDouble("lat")),
                "weather", new JSONArray().put(obj("id", w.getInt("code"), "main", w.getString("main"),
                        "description", w.getString("description"), "icon", w.getString("icon") + (dt >= rise && dt < set ? "d" : "n"))),
                "base", "stations", "main", obj("temp", temp, "feels_like", temp, "temp_min", temp - 1, "temp_max", temp + 1,
                        "pressure", w.getInt("pressure"), "humidity", w.getInt("humidity")),
                "visibility", w.getInt("visibility"), "wind", obj("speed", w.getDouble("wind_speed"), "deg", w.getInt("wind_deg")),
                "clouds", obj("all", w.getInt("clouds")), "dt", dt,
                "sys", obj("country", w.getString("country"), "sunrise", rise, "sunset", set),
                "timezone", now.getOffset().getTotalSeconds(), "id", w.getInt("id"), "name", w.getString("name"), "cod", 200));
    }
}
