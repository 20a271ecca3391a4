/*
 * Compares two Calendar values and returns an int ordering them.
 */
package app.plot2;

import java.util.Calendar;

public interface CalendarComparator {
    int compare(Calendar calendar, Calendar calendar2);
}
