package schedulers;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The schedulers the app's Rx chains run their work on (RxJava's Schedulers under the minified name). */
public final class WorkSchedulers {
    /** Background I/O work. */
    public static final Scheduler background = Schedulers.io();
    /** The same I/O scheduler under the name the user delete reads. */
    public static final Scheduler io = background;

    /**
     * No instances: only the two static fields, both the one shared I/O pool.
     */
    private WorkSchedulers() {
    }
}
