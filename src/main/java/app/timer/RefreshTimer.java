package app.timer;

import app.filter3.TimeWatcher;

/**
 * The clock of a new entry's form: while it runs, the form's date and time follow the current time.
 */
public final class RefreshTimer {
    public final TimeWatcher watcher;
    /** The running java.util.Timer, or null once cancelled. */
    public Object timer;

    /**
     * Leaves timer null, which is the same state as a cancelled clock.
     */
    public RefreshTimer(TimeWatcher watcher) {
        this.watcher = watcher;
    }
}
