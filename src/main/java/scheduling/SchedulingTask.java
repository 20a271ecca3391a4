/*
 * Runnable whose work depends on kind, the last constructor argument; the four objects are stored
 * by position and cast in each case. kind 0 schedules an event through an EventScheduler and
 * reports the outcome to a callback. Any other kind applies info.a to each list entry, then hands
 * the list, the transaction and the WorkDatabase to l.b.
 */
package scheduling;

import A4.g_2;

import D4.h_2;
import D4.i;

import K4.j_2;

import androidx.work.impl.WorkDatabase;

import i3.l;

import java.util.List;
import java.util.logging.Logger;

public final class SchedulingTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public SchedulingTask(Object f1, Object f2, Object f3, Object f4, int kind) {
        this.kind = kind;
        first = f1;
        second = f2;
        third = f3;
        fourth = f4;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                EventScheduler scheduler = (EventScheduler) first;
                i transportJob = (i) second;
                g_2 callback = (g_2) third;
                h_2 context = (h_2) fourth;
                // getClass() throws NullPointerException for a null scheduler outside the try
                // block, so no callback is made.
                scheduler.getClass();
                Logger logger = EventScheduler.logger;
                try {
                    E4.h_2 holder = scheduler.storage.a(transportJob.a);
                    // An unregistered backend name is reported to the callback as an
                    // IllegalArgumentException instead of being thrown.
                    if (holder == null) {
                        String errorReason = "Transport backend '" + transportJob.a + "' is not registered";
                        logger.warning(errorReason);
                        callback.b(new IllegalArgumentException(errorReason));
                    } else {
                        h_2 transportContext = ((B4.c_2) holder).a(context);
                        ((j_2) scheduler.synchronizer).f(new F8.b_2(scheduler, transportJob, transportContext, 3));
                        // Success is reported only after the synchronizer call returns; an
                        // exception from that call goes to the catch block instead.
                        callback.b(null);
                    }
                } catch (Exception e10) {
                    logger.warning("Error scheduling event " + e10.getMessage());
                    callback.b(e10);
                }
                return;
            default:
                List<i3.j_2> entries = (List<i3.j_2>) first;
                q3.h_2 info = (q3.h_2) second;
                h3.b_2 transaction = (h3.b_2) third;
                WorkDatabase database = (WorkDatabase) fourth;

                // Every entry gets info.a before l.b runs over the whole list.
                for (i3.j_2 entry : entries)
                    entry.a(info.a);
                l.b(transaction, database, entries);

        }
    }
}
