/*
 * Holds what the backup handlers share: the data mapper, the context, a BehaviorSubject that
 * starts at IDLE and receives status events, and a counter that success events read.
 * onTaskCompleted lowers the counter and publishes IDLE when it reaches zero.
 */
package app.backup;

import android.content.Context;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

public final class BackupState
{

    public final DataMapper backup;

    public final Context context;

    public final CompositeDisposable subscriptions;

    public final BehaviorSubject stateSubject;

    public final AtomicInteger activeCount;

    public BackupState(DataMapper backup, Context context)
    {
        Intrinsics.checkNotNullParameter(backup, "backup");
        this.backup = backup;
        this.context = context;

        this.subscriptions = new CompositeDisposable();

        BackupStatus status = BackupStatus.IDLE;

        // createDefault gives each new subscriber IDLE until another event is emitted.
        BehaviorSubject subject = BehaviorSubject.createDefault(status);
        this.stateSubject = subject;

        this.activeCount = new AtomicInteger(0);
    }

    public final void onTaskCompleted()
    {
        // Only an exact zero emits IDLE. Going from 1 to 0 emits it, while going from 0 to -1
        // emits nothing.
        int remaining = activeCount.decrementAndGet();
        boolean allDone = remaining == 0;
        if (allDone)
        {
            BackupStatus status = BackupStatus.IDLE;
            stateSubject.onNext(status);
        }
    }
}
