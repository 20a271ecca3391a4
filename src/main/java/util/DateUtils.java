package util;

import java.util.Calendar;
import java.util.Date;

/**
 * Day arithmetic of the statistics summary and its graphs, on the default time zone.
 */
public final class DateUtils {
    private DateUtils() {
    }

    /** The same time one calendar day earlier. */
    public static Date previousDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding a calendar day, rather than subtracting 24 hours, keeps the clock time across a
        // daylight-saving change. On the first of January it rolls back into the previous year.
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        return calendar.getTime();
    }

    /** Midnight at the start of the date's day. */
    public static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** The last millisecond of the date's day. */
    public static Date endOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The bound is inclusive: the next day's midnight is one millisecond later, so range
        // checks against it must use <=.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    /** The graphs' name for endOfDay. */
    public static Date getEndOfDate(Date date) {
        return endOfDay(date);
    }
}
