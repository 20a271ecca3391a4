/*
 * Runs as an RxJava Action bound to one BackupState. Kinds 0, 1 and 2 report a finished operation
 * through onTaskCompleted, which lowers the shared counter and may publish IDLE. Any other kind
 * publishes a RESTORE success carrying whether the counter is still above zero.
 */
package app.backup;

import io.reactivex.rxjava3.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class CompletionTask implements Action
{

    public final int kind;
    public final BackupState state;


    public CompletionTask(BackupState state, int kind)
    {
        this.kind = kind;
        this.state = state;

    }


    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
            {
                BackupState backupState = state;
                Intrinsics.checkNotNullParameter(backupState, "this$0");
                backupState.onTaskCompleted();
                break;
            }

            case 1:
            {
                BackupState backupState = state;
                Intrinsics.checkNotNullParameter(backupState, "this$0");
                backupState.onTaskCompleted();
                break;
            }

            case 2:
            {
                BackupState backupState = state;
                Intrinsics.checkNotNullParameter(backupState, "this$0");
                backupState.onTaskCompleted();
                break;
            }

            // This branch does not lower the counter, so it reports the count as it stands.
            default:
            {
                BackupState backupState = state;
                Intrinsics.checkNotNullParameter(backupState, "this$0");
                BackupSuccess event = new BackupSuccess(BackupOperation.RESTORE, backupState.activeCount.get() > 0);
                backupState.stateSubject.onNext(event);
                break;
            }
        }

    }
}
