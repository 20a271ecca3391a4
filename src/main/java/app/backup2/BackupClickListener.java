/*
 * Reacts to a tap on one row of the backup list, finding the row's item through the view holder's
 * current adapter position. With action 0 it builds a Drive client and, if one is available,
 * starts an asynchronous download of that backup on the view model's worker. That worker's state
 * subject goes to RUNNING, its active count rises, and the subscription joins the worker's
 * composite. Any other action opens a confirmation dialog whose positive button hands the fragment
 * and item to a dialog dispatcher. Both paths need the adapter's selection listener to be a
 * BackupSetupFragment.
 */
package app.backup2;

import app.backup.BackupSetupFragment;
import app.backup.BackupStatus;
import app.backup.CompletionTask;
import app.backup.BackupSyncHandler;
import app.backup.BackupState;
import app.backup.DelegatingCallback;
import app.backup.DialogClickDispatcher;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.google.api.services.drive.Drive;
import com.ralbelix.myheart.sync.BackupViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.backup3.Credential;
import app.backup3.DriveFileLoader;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class BackupClickListener implements View.OnClickListener {

    // 0 downloads the selected backup from Drive, any other value opens a dialog
    public final int action;
    /**
     * Source of the selection listener and of the item list that the row position indexes into.
     */
    public final BackupListAdapter adapter;
    public final BackupViewHolder holder;

    public BackupClickListener(BackupListAdapter adapter, BackupViewHolder holder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                BackupListAdapter adapter = this.adapter;
                SelectionListener listener = (SelectionListener) adapter.selectionListener;
                // With no listener set, a tap on this path does nothing.
                if(listener != null) {
                    // The position is read at click time rather than bind time, so a row that
                    // moved since binding still resolves to its current item.
                    BackupInfo info = (BackupInfo) adapter.items.get(holder.getAdapterPosition());
                    BackupSetupFragment fragment = (BackupSetupFragment) listener;
                    Intrinsics.checkNotNullParameter(info, "info");
                    Context context = fragment.getContext();
                    if (context != null) {
                        // Null here means no Google account is signed in; nothing is started and
                        // the worker state stays unchanged.
                        Credential googleDrive = DriveServiceProvider.createDriveService(context);
                        if(googleDrive != null) {
                            BackupViewModel viewModel = fragment.getViewModel();
                            String driveId = info.driveId;
                            Intrinsics.checkNotNullExpressionValue(driveId, "getDriveId(...)");
                            BackupState worker = viewModel.worker;
                            Drive googleDriveService = googleDrive.drive;
                            // RUNNING is published and the active count raised before the chain is
                            // built; the increment is paired with the finally task made below,
                            // which RxJava runs after success, error or disposal.
                            BackupStatus state = BackupStatus.RUNNING;
                            worker.stateSubject.onNext(state);
                            worker.activeCount.incrementAndGet();
                            CompletionTask subscribe = new CompletionTask(worker, 1);
                            // The download callable runs on the background pool, a side-effect
                            // handler on the worker runs with each result, and results are
                            // delivered on the main thread.
                            // The merge into the local data is handler 3; the outcome is a RESTORE
                            // success (completion 3) or failure (handler 2), counted off at the end.
                            Disposable observe = Single.fromCallable(
                                            new DriveFileLoader(googleDriveService, driveId, googleDrive))
                                    .map(new DelegatingCallback(new BackupSyncHandler(worker, 3), 7))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .ignoreElement()
                                    .doFinally(subscribe)
                                    .subscribe(new CompletionTask(worker, 3), new DelegatingCallback(new BackupSyncHandler(worker, 2), 9));
                            // Keeping the disposable in the worker's composite lets the worker
                            // cancel an in-flight download by disposing or clearing that
                            // composite.
                            CompositeDisposable compositeDisposable = worker.subscriptions;
                            Intrinsics.checkNotNullParameter(compositeDisposable, "compositeDisposable");
                            compositeDisposable.add(observe);
                        }
                    }
                }
            }
            // Ends the action-0 case so it does not fall through into the dialog.
            return;
            default: {
                BackupListAdapter adapter = this.adapter;
                SelectionListener listener = (SelectionListener) adapter.selectionListener;
                BackupInfo info = (BackupInfo) adapter.items.get(holder.getAdapterPosition());
                BackupSetupFragment fragment = (BackupSetupFragment) listener;
                // Called only to throw a NullPointerException when no listener is set, so unlike
                // case 0 this path requires one.
                fragment.getClass();
                Intrinsics.checkNotNullParameter(info, "info");
                Context context = fragment.getContext();
                // Throws if the fragment has no context, for example when it is detached.
                Intrinsics.checkNotNull(context);
                MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(context);
                // The positive button passes the fragment, kind 0 and the tapped item to the
                // dispatcher; the negative button has no listener and only dismisses.
                dialog.setPositiveButton(2131951617, new DialogClickDispatcher(fragment, 0, info));
                dialog.setNegativeButton(2131951616, null);
                dialog.setTitle(2131952544);
                dialog.setMessage(2131951681);
                dialog.show();
            }
        }
    }
}
