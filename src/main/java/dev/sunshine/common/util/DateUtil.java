package dev.sunshine.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date parsing, formatting and differences.
 */
public class DateUtil {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private DateUtil() {
    }

    /** The date the text gives in this pattern, or null when it does not parse. */
    public static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date getNow() {
        return new Date();
    }

    /** Whole days from b to a (positive when a is later). */
    public static Integer diffDays(Date a, Date b) {
        return (int) ((a.getTime() - b.getTime()) / DAY_MS);
    }

    /** Epoch seconds as "yyyy-MM-dd HH:mm:ss" in local time. */
    public static String longToYmdhms(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /** A server time (UTC unless the text names its zone) re-written in local time with toPattern. */
    public static String utc2Local(String utcText, String fromPattern, String toPattern) throws ParseException {
        SimpleDateFormat from = new SimpleDateFormat(fromPattern, Locale.CHINA);
        from.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new SimpleDateFormat(toPattern, Locale.CHINA).format(from.parse(utcText));
    }
}
