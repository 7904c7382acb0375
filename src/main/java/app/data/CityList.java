/*
 * Supplies eighteen city names in alphabetical order, so index 17 is Tongi, the last entry.
 * getCities returns the array itself rather than a copy.
 */
package app.data;

/**
 * City names for the prayer times spinner, as the prayer times endpoint takes them: the eight
 * divisional cities and well-known places around Dhaka. PrayerTimeActivity starts at index 17.
 */
public class CityList {

    private static final String[] CITIES = {
            "Ashulia", "Barishal", "Chattogram", "Dhaka", "Dhamrai", "Gazipur", "Keraniganj",
            "Khulna", "Manikganj", "Munshiganj", "Mymensingh", "Narayanganj", "Narsingdi",
            "Rajshahi", "Rangpur", "Savar", "Sylhet", "Tongi"
    };

    public static String[] getCities() {
        return CITIES;
    }
}
