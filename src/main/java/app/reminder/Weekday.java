/*
 * Lists the days of the week, Sunday first. Ordinals 0 to 6 are the bit positions in reminder day
 * masks, and dayNumber runs 1 to 7 like Calendar.DAY_OF_WEEK.
 */
package app.reminder;

import android.content.Context;

public enum Weekday {
    SUNDAY(1),
    MONDAY(2),
    TUESDAY(3),
    WEDNESDAY(4),
    THURSDAY(5),
    FRIDAY(6),
    SATURDAY(7);

    public final int dayNumber;

    Weekday(int i) {
        this.dayNumber = i;
    }

    public final String getShortName(Context context) {
        String name = getLocalizedName(context);
        // Cuts the name to its first three characters and keeps a shorter name whole.
        return name.substring(0, Math.min(name.length(), 3));
    }

    public final String getLocalizedName(Context context) {
        if (ordinal() == 1) {
            return context.getString(2131951809);
        }
        if (ordinal() == 2) {
            return context.getString(2131951813);
        }
        if (ordinal() == 3) {
            return context.getString(2131951814);
        }
        if (ordinal() == 4) {
            return context.getString(2131951812);
        }
        if (ordinal() == 5) {
            return context.getString(2131951808);
        }
        if (ordinal() == 6) {
            return context.getString(2131951810);
        }
        // Ordinal 0, which is SUNDAY, reaches this last return.
        return context.getString(2131951811);
    }
}
