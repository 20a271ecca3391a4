package app.backup;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the backup job counter and the subject that carries status and result events.
 */
public final class BackupState
{

    public final PageTask backup;

    public final Context context;

    public final pb.b_2 subscriptions;

    public final Lb.b_2 stateSubject;

    public final AtomicInteger activeCount;

    public BackupState(PageTask backup, Context context)
    {
        Intrinsics.checkNotNullParameter(backup, "backup");
        this.backup = backup;
        this.context = context;

        this.subscriptions = new pb.b_2();

        BackupStatus status = BackupStatus.IDLE;

        Lb.b_2 subject = new Lb.b_2();
        // The subject starts with IDLE, so the first subscriber sees a status before any job runs.
        subject.q.lazySet(status);
        this.stateSubject = subject;

        this.activeCount = new AtomicInteger(0);
    }

    public final void onTaskCompleted()
    {
        // Only the transition to zero emits IDLE; a counter driven below zero never emits it
        // again.
        int remaining = activeCount.decrementAndGet();
        boolean allDone = remaining == 0;
        if (allDone)
        {
            BackupStatus status = BackupStatus.IDLE;
            stateSubject.e(status);
        }
    }
}
