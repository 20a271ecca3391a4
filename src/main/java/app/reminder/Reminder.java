/*
 * Stores one reminder's title, time, enabled flag, timestamps and a weekday bit mask.
 */
package app.reminder;

import java.util.ArrayList;

public final class Reminder {
    public long createdAt;
    public int daysMask;
    public boolean enabled;
    public long lastModified;
    public long reminderTime;
    public String title;

    public final ArrayList getDays() {
        ArrayList list = new ArrayList<>();
        for (int i = 0; i <= 6; i++) {
            // Bit i maps to Weekday ordinal i, so mask 34 (bits 1 and 5) gives [MONDAY, FRIDAY];
            // bits above 6 are ignored.
            if ((daysMask & (1 << i)) != 0) {
                list.add(Weekday.values()[i]);
            }
        }
        return list;
    }
}
