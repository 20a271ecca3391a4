/*
 * Phantom reference that, once queued after its referent is collected, still carries a set and a
 * task for whoever polls the queue; get() on a phantom reference always returns null.
 */
package app.core;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class CleanupReference extends PhantomReference {
    public final Set trackedSet;
    public final Runnable cleanupTask;

    public CleanupReference(Object obj, ReferenceQueue referenceQueue, Set set, Runnable runnable) {
        super(obj, referenceQueue);
        this.trackedSet = set;
        this.cleanupTask = runnable;
    }
}
