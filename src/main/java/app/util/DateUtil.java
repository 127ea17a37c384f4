package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date arithmetic for the filters.
 */
public class DateUtil {

    /** Days from start to end, both "yyyyMMdd" (end first); negative when end is before start. */
    public static long daysBetween(String endCompact, String startCompact) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return (format.parse(endCompact).getTime() - format.parse(startCompact).getTime()) / (24L * 60 * 60 * 1000);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
