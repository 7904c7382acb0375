package app.network;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class DateFormatter
{
    /**
     * Format a timestamp string to a more readable format
     * @param timestamp the timestamp string to format
     * @return the formatted timestamp string, or "--/--" if it cannot be parsed
     */
    public static String formatTimestamp(String timestamp) {
        // Input must match yyyy-MM-dd'T'HH:mm:ss in the default time zone. New formatters per call
        // mean no SimpleDateFormat is shared between threads.
        DateFormat sourceDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        DateFormat formattedDateFormat = new SimpleDateFormat("EEE, d MMM yyyy - hh:mm aaa");
        try {
            // Extra text after the seconds is ignored, because parse reads only a matching prefix.
            long newTimestamp = sourceDateFormat.parse(timestamp).getTime();
            timestamp = formattedDateFormat.format(new Date(newTimestamp));
            return timestamp;
        }
        catch (ParseException ex){
            return "--/--";
        }
    }
}
