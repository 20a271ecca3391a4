package app.scheduling;

import java.util.Calendar;
import java.util.TimerTask;

import app.filter3.TimeWatcher;
import app.timer.RefreshTimer;

/**
 * One tick of a RefreshTimer: moves the form's calendar to now and shows the new date and time on
 * the UI thread.
 */
public final class ListDelegate extends TimerTask {
    public final RefreshTimer refreshTimer;

    public ListDelegate(RefreshTimer refreshTimer) {
        this.refreshTimer = refreshTimer;
    }

    @Override
    public void run() {
        final TimeWatcher watcher = refreshTimer.watcher;
        watcher.calendar = Calendar.getInstance();
        // Captured once, so the date and the time shown on the UI thread come from the same
        // instant even if a later tick replaces the calendar first.
        final long now = watcher.calendar.getTimeInMillis();
        watcher.activity.runOnUiThread(() -> {
            watcher.updateDate(now);
            watcher.updateTime(now);
        });
    }
}
