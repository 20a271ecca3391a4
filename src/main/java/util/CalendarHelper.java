package util;

import app.measurement.Measurement;

import java.util.Calendar;

/**
 * Calendar on the day of a filter date at the measurement's own time of day, so a date bound
 * compares days only.
 */
public final class CalendarHelper {
    private CalendarHelper() {
    }

    /**
     * Example: a reading taken at 14:30:05.250 and a filter date anywhere on day D give day D at
     * 14:30:05.250. Both times use the default time zone.
     */
    public static Calendar getCalendar(Measurement measurement, long dateMillis) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(measurement.date);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(dateMillis);
        day.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
        day.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        day.set(Calendar.SECOND, time.get(Calendar.SECOND));
        day.set(Calendar.MILLISECOND, time.get(Calendar.MILLISECOND));
        return day;
    }
}
