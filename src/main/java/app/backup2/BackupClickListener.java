package app.backup2;

import app.backup.BackupFragment;
import app.backup.BackupSetupFragment;
import app.backup.CompletionTask;
import app.backup.BackupSyncHandler;
import app.backup.BackupState;
import app.backup.DialogClickDispatcher;
import app.backup.HandlerConsumer;
import app.backup.SyncStatus;

import operators.ActionObserver;
import operators.CallableSource;
import operators.SideEffectSource;

import app.internal.utils.FatalErrors;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.google.api.services.drive.Drive;
import com.ralbelix.myheart.sync.BackupViewModel;

import reactive.ReactiveSource;

import schedulers.SchedulerPool;

import uithread.UiSchedulers;

import disposables.DisposableBag;

import observers.ConsumerPair;

import drive.Credential;
import drive.DownloadBackupCallable;

import dialog.AlertDialogBuilder;

/**
 * One listener type serves two row actions, chosen by action: 0 starts a Drive download, any other
 * value asks for confirmation first.
 */
public final class BackupClickListener implements View.OnClickListener {

    // 0 downloads the selected backup from Drive, any other value opens a dialog
    public final int action;
    public final ListAdapter adapter;
    public final BackupViewHolder holder;

    public BackupClickListener(ListAdapter adapter, BackupViewHolder holder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ListAdapter adapter = this.adapter;
                SelectionListener listener = (SelectionListener) adapter.listener;
                // With no listener attached, or no context or signed-in Drive account, the click
                // does nothing.
                if(listener != null) {
                    // The row is looked up by its current adapter position at click time, not by
                    // the position it was bound at.
                    BackupInfo info = (BackupInfo) adapter.items.get(holder.getAdapterPosition());
                    BackupSetupFragment fragment = (BackupSetupFragment) listener;
                    Intrinsics.checkNotNullParameter(info, "info");
                    Context context = fragment.getContext();
                    if (context != null) {
                        Credential googleDrive = DriveServiceProvider.createDriveService(context);
                        if(googleDrive != null) {
                            BackupViewModel viewModel = fragment.getViewModel();
                            String driveId = info.driveId;
                            Intrinsics.checkNotNullExpressionValue(driveId, "getDriveId(...)");
                            BackupState worker = viewModel.worker;
                            Drive googleDriveService = googleDrive.drive;
                            SyncStatus state = SyncStatus.RUNNING;
                            // The worker is marked RUNNING and its active count raised before
                            // subscribing, so observers see the sync as busy even before the
                            // background download begins.
                            worker.stateSubject.onNext(state);
                            worker.activeCount.incrementAndGet();
                            ConsumerPair observe = new ConsumerPair(
                                    new HandlerConsumer(new BackupSyncHandler(worker, 4), 8),
                                    1,
                                    new HandlerConsumer(new BackupSyncHandler(worker, 5), 9)
                            );
                            CompletionTask subscribe = new CompletionTask(worker, 1);
                            // The download callable runs on the background pool, a side-effect
                            // handler on the worker runs with each result, and results are
                            // delivered on the main thread.
                            ReactiveSource source = new SideEffectSource(
                                new CallableSource(
                                        new DownloadBackupCallable(googleDriveService, driveId, googleDrive),
                                        1
                                ),
                                new HandlerConsumer(new BackupSyncHandler(worker, 3), 7),
                                1
                            )
                                    .subscribeOn(SchedulerPool.background)
                                    .observeOn(UiSchedulers.mainThread());
                            // Non-fatal failures are rethrown as a NullPointerException carrying the cause
                            try {
                                source.subscribeActual(new ActionObserver(observe, 0, subscribe));
                            } catch (NullPointerException e) {
                                // A NullPointerException from subscribeActual is rethrown as is;
                                // any other non-fatal throwable is wrapped in a new one with the
                                // original as its cause.
                                throw e;
                            } catch (Throwable e) {
                                FatalErrors.throwIfFatal(e);
                                NullPointerException npe = new NullPointerException("subscribeActual failed");
                                npe.initCause(e);
                                throw npe;
                            }
                            DisposableBag compositeDisposable = worker.subscriptions;
                            Intrinsics.checkParameterIsNotNull(compositeDisposable, "compositeDisposable");
                            // The observer is added to the worker's subscriptions so it is
                            // disposed along with them.
                            compositeDisposable.add(observe);
                        }
                    }
                }
            }
            return;
            default: {
                ListAdapter adapter = this.adapter;
                SelectionListener listener = (SelectionListener) adapter.listener;
                BackupInfo info = (BackupInfo) adapter.items.get(holder.getAdapterPosition());
                // Unlike action 0, this path does not check for a null listener or context; the
                // checks fail fast instead.
                BackupFragment fragment = (BackupSetupFragment) listener;
                fragment.getClass();
                Intrinsics.checkNotNullParameter(info, "info");
                Context context = fragment.getContext();
                Intrinsics.checkNotNull(context);
                AlertDialogBuilder dialog = new AlertDialogBuilder(context);
                // Confirming passes the selected backup to the fragment through the dispatcher;
                // the negative button only closes the dialog.
                dialog.setPositiveButton(2131951617, new DialogClickDispatcher(fragment, 0, info));
                dialog.setNegativeButton(2131951616, null);
                dialog.setTitle(2131952544);
                dialog.setMessage(2131951681);
                dialog.show();
            }
        }
    }
}
