/*
 * Holds the storage, executor, transport, event store and synchronizer that SchedulingTask kind 0
 * reaches through the scheduler when it schedules an event; the constructor only stores them.
 */
package scheduling;

import D4.t;

import E4.f_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class EventScheduler implements I4.c_2 {

    /**
     * Static, so every scheduler and SchedulingTask write their scheduling warnings to this one
     * logger.
     */
    public static final Logger logger = Logger.getLogger(t.class.getName());

    public final f_2 storage;
    public final Executor executor;
    public final J4.d_2 transport;
    public final K4.d_2 eventStore;
    public final L4.c_2 synchronizer;

    public EventScheduler(
            Executor executor,
            f_2 storage,
            J4.d_2 transport,
            K4.d_2 eventStore,
            L4.c_2 synchronizer) {
        this.executor = executor;
        this.storage = storage;
        this.transport = transport;
        this.eventStore = eventStore;
        this.synchronizer = synchronizer;
    }

}
