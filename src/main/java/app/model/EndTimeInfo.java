/*
 * Adds nothing to StartTimeInfo. The separate type only tells an end point apart from a start
 * point.
 */
package app.model;

/**
 * The end of a usage period; the same fields as StartTimeInfo.
 */
public class EndTimeInfo extends StartTimeInfo {

    public EndTimeInfo(String date, String month, String year, String time) {
        super(date, month, year, time);
    }
}
