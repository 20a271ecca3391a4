package app.db.dao;

import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Helpers of the measurement and user DAOs.
 */
public final class FilterSuspendKt {
    private FilterSuspendKt() {
    }

    /**
     * Saves every measurement of the list through the DAO's insertion adapter, which replaces a row
     * with the same id; it runs inside the transaction saveAllInTransaction opens.
     */
    public static Object filter(MeasurementDao owner, List list, Continuation continuation) {
        for (Object measurement : list) {
            owner.insertionAdapter.insert(measurement);
        }
        return Unit.INSTANCE;
    }

    /** A stored birth date as a calendar; null and the "no date" default give null. */
    public static Calendar toCalendar(Long millis) {
        if (millis == null || millis == Long.MIN_VALUE) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
