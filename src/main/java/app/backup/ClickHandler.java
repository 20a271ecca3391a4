package app.backup;

import app.backup2.DriveServiceProvider;
import app.backup3.Credential;

// cut: waits for the Drive backup engine (app/async/SwitchedLambda.java, app/backup/BackupSyncHandler.java, app/backup/CompletionTask.java in excluded-sources.txt; BackupProgress, ObserverAdapter missing); restore when it compiles
// import app.tasks2.MultiTaskCallable;
//
// import app.rx.ObservableFilter;
// import app.rx.ObservableMap;
// import app.rx.ObserverAdapter;
//
// import app.async.SwitchedLambda;
//
// import app.rx2.Observable;
//
// import app.scheduler.Schedulers;
//
// import app.rxandroid.AndroidSchedulers;
//
// import app.disposable.DisposableBag;
//
// import app.consumer.ConsumerPair;
//
// import app.internal.utils.FutureUtil;

import app.databinding.AbstractRecordBinding;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

/**
 * Click listener for the backup setup screen. Mode 0 starts a backup run; any other mode enables
 * automatic backup when permitted.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final BackupSetupFragment fragment;

    public ClickHandler(BackupSetupFragment backupSetupFragment, int mode) {
        this.mode = mode;
        this.fragment = backupSetupFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BackupSetupFragment backupSetupFragment = this.fragment;
                Intrinsics.checkNotNullParameter(backupSetupFragment, "this$0");
                // The binding must be set before clicks arrive; a null binding ends in an
                // exception.
                AbstractRecordBinding abstractRecordBinding = backupSetupFragment.binding;
                if (abstractRecordBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The footer is shown first, and stays shown even when no context or drive service
                // is available and nothing starts.
                abstractRecordBinding.setFooterVisible(Boolean.TRUE);
                Context context = backupSetupFragment.getContext();
                if (context != null) {
                    Credential createDriveService = DriveServiceProvider.createDriveService(context);
                    if (createDriveService != null) {
                        // cut: waits for the Drive backup engine (app/async/SwitchedLambda.java, app/backup/BackupSyncHandler.java, app/backup/CompletionTask.java in excluded-sources.txt; BackupProgress, ObserverAdapter missing); restore when it compiles
                        // BackupState state = backupSetupFragment.getBackupViewModel().backupState;
                        // state.getClass();
                        // // The state is marked STARTED and activeCount is raised before
                        // // subscribing, so completion handlers already see this run counted.
                        // state.stateSubject.e(BackupProgress.STARTED);
                        // state.activeCount.incrementAndGet();
                        // MultiTaskCallable multiTaskCallable = new MultiTaskCallable(1, createDriveService);
                        // ObservableMap observableMap = new ObservableMap(multiTaskCallable, 1);
                        // SwitchedLambda switchedLambda = new SwitchedLambda(state, 4, createDriveService);
                        // DelegatingCallback delegatingCallback = new DelegatingCallback(switchedLambda, 4);
                        // // Items pass through the filter in mode 4 backed by the state lambda, run
                        // // on Schedulers.c and are observed on AndroidSchedulers.a(). Mode 5 and
                        // // mode 6 handlers receive the results.
                        // Observable f = new ObservableFilter(observableMap, delegatingCallback, 1).i(Schedulers.c).f(AndroidSchedulers.a());
                        // CompletionTask completionTask = new CompletionTask(state, 0);
                        // BackupSyncHandler backupSyncHandler = new BackupSyncHandler(state, 0);
                        // DelegatingCallback delegatingCallback2 = new DelegatingCallback(backupSyncHandler, 5);
                        // BackupSyncHandler backupSyncHandler2 = new BackupSyncHandler(state, 1);
                        // DelegatingCallback delegatingCallback3 = new DelegatingCallback(backupSyncHandler2, 6);
                        // ConsumerPair consumerPair = new ConsumerPair(delegatingCallback2, 1, delegatingCallback3);
                        // // A NullPointerException passes through unchanged. Any other non-fatal
                        // // throwable is wrapped in a NullPointerException with the original as
                        // // cause, so subscribing only ever surfaces that type.
                        // try {
                        //     f.g(new ObserverAdapter(consumerPair, 0, completionTask));
                        // } catch (NullPointerException e) {
                        //     throw e;
                        // } catch (Throwable e) {
                        //     FutureUtil.throwIfFatal(e);
                        //     NullPointerException npe = new NullPointerException("subscribeActual failed");
                        //     npe.initCause(e);
                        //     throw npe;
                        // }
                        // final DisposableBag disposableBag = state.subscriptions;
                        // Intrinsics.g(disposableBag, "compositeDisposable");
                        // // Added only after a successful subscribe, so disposing the state's
                        // // subscriptions cancels this run.
                        // disposableBag.add(consumerPair);
                    }
                }
                return;
            default:
                BackupSetupFragment backupSetupFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(backupSetupFragment2, "this$0");
                AbstractRecordBinding abstractRecordBinding2 = backupSetupFragment2.binding;
                if (abstractRecordBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                abstractRecordBinding2.setFooterVisible(Boolean.TRUE);
                backupSetupFragment2.enableBackupIfPermitted();
                return;
        }
    }
}
