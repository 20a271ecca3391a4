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
        // An empty list writes nothing. The continuation is unused because the loop finishes
        // before returning Unit, so this never suspends.
        for (Object measurement : list) {
            owner.insertionAdapter.insert(measurement);
        }
        return Unit.INSTANCE;
    }

    /** A stored birth date as a calendar (the "no date" default, Long.MIN_VALUE, too); SQL NULL gives null. */
    public static Calendar toCalendar(Long millis) {
        if (millis == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
