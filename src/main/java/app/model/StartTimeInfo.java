/*
 * An immutable holder for a point in time, split into day, month, year and time strings.
 * EndTimeInfo extends it unchanged.
 */
package app.model;

/**
 * The start of a usage period (UsageHistoryFragment); date is the day of the month.
 */
public class StartTimeInfo {
    private final String day;
    private final String month;
    private final String year;
    private final String time;

    /**
     * The parameter named date fills the day field, which is read back through getDay.
     */
    public StartTimeInfo(String date, String month, String year, String time) {
        this.day = date;
        this.month = month;
        this.year = year;
        this.time = time;
    }

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public String getTime() {
        return time;
    }
}
