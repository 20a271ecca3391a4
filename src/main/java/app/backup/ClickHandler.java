/*
 * Handles clicks on the backup setup screen, with mode choosing the action. Both actions first
 * show the footer through the fragment's binding, and throw if the binding was never set. Mode 0
 * builds a Drive credential from the fragment's context. When that succeeds, it marks the backup
 * state running, starts an RxJava chain that does the work off the main thread, and registers the
 * subscription with the state. Any other mode asks the fragment to enable backup if permitted.
 */
package app.backup;

import app.backup2.DriveServiceProvider;
import app.backup3.Credential;

import app.tasks2.MultiTaskCallable;

import app.async.SwitchedLambda;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.databinding.AbstractRecordBinding;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Fixed at construction. Only 0 is singled out; every other value takes the default branch.
     */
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
                // Fails fast if the captured fragment is null, before the binding is read.
                Intrinsics.checkNotNullParameter(backupSetupFragment, "this$0");
                AbstractRecordBinding abstractRecordBinding = backupSetupFragment.binding;
                // The binding is assigned after construction, so a click that arrives before that
                // throws UninitializedPropertyAccessException instead of a plain
                // NullPointerException; the throw null after it is never reached because the
                // intrinsic always throws.
                if (abstractRecordBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The footer is shown before the context and credential checks, so it becomes
                // visible even when no run is started.
                abstractRecordBinding.setFooterVisible(Boolean.TRUE);
                Context context = backupSetupFragment.getContext();
                // A fragment with no context skips the run entirely, and only the footer change
                // remains.
                if (context != null) {
                    Credential createDriveService = DriveServiceProvider.createDriveService(context);
                    // When createDriveService returns null, the state is not touched and nothing
                    // is subscribed.
                    if (createDriveService != null) {
                        BackupState state = backupSetupFragment.getBackupViewModel().worker;
                        // getClass() here serves only as a null check: a null worker throws before
                        // the state is marked running or counted.
                        state.getClass();
                        // The state is marked running and activeCount is raised before
                        // subscribing, so completion handlers already see this run counted.
                        state.stateSubject.onNext(BackupStatus.RUNNING);
                        state.activeCount.incrementAndGet();
                        // fromCallable defers the MultiTaskCallable until subscription, and
                        // subscribeOn below moves that call to the io scheduler, so nothing heavy
                        // runs on the click thread.
                        MultiTaskCallable multiTaskCallable = new MultiTaskCallable(1, createDriveService);
                        Observable observableMap = Observable.fromCallable(multiTaskCallable);
                        SwitchedLambda switchedLambda = new SwitchedLambda(state, 4, createDriveService);
                        DelegatingCallback delegatingCallback = new DelegatingCallback(switchedLambda, 4);
                        // The Drive listing is mapped through the upload (mode 4 backed by the
                        // state lambda) on the io scheduler and observed on the main thread. Mode 5
                        // and mode 6 handlers receive the results.
                        Observable f = observableMap.map(delegatingCallback).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        // Attached through doFinally, CompletionTask (mode 0) runs once the stream
                        // completes, errors or is disposed, so it runs on every path that ends
                        // this run.
                        CompletionTask completionTask = new CompletionTask(state, 0);
                        BackupSyncHandler backupSyncHandler = new BackupSyncHandler(state, 0);
                        DelegatingCallback delegatingCallback2 = new DelegatingCallback(backupSyncHandler, 5);
                        // subscribe takes the mode 5 wrapper as the onNext consumer and the mode 6
                        // wrapper as the onError consumer; both only forward the value to their
                        // BackupSyncHandler (modes 0 and 1).
                        BackupSyncHandler backupSyncHandler2 = new BackupSyncHandler(state, 1);
                        DelegatingCallback delegatingCallback3 = new DelegatingCallback(backupSyncHandler2, 6);
                        Disposable consumerPair = f.doFinally(completionTask).subscribe(delegatingCallback2, delegatingCallback3);
                        final CompositeDisposable disposableBag = state.subscriptions;
                        Intrinsics.checkNotNullParameter(disposableBag, "compositeDisposable");
                        // Added once subscribed, so disposing the state's subscriptions cancels
                        // this run.
                        disposableBag.add(consumerPair);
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
                // The default branch skips the Drive pipeline entirely and only delegates to the
                // fragment after the footer is shown.
                backupSetupFragment2.enableBackupIfPermitted();
                return;
        }
    }
}
