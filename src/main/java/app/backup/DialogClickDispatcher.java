package app.backup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;


import kotlin.jvm.internal.Intrinsics;

import com.ralbelix.myheart.input.TagsInputViewModel;

import app.input.TagsInputFragment;

import app.speech.VerticalInputFragment;

import app.view.Category;
import app.measurement.query.TagRepositoryImpl;
import app.di.component.UserDataController;
import app.measurement.User;

import tags.Tag;

import app.util2.DispatchLambda;

import com.ralbelix.myheart.sync.BackupViewModel;
import app.backup2.BackupInfo;
import app.backup2.DriveServiceProvider;
import app.backup3.Credential;
import app.backup3.DispatchRunnable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.measurement.query.DeleteUserTask;
import app.measurement.query.UserManager;
import app.reporting.ErrorCounter;
import app.userlist.UserAdapter;
import mediator.Mediator;
import schedulers.WorkSchedulers;
import singles.CallableSingle;
import usercallbacks.UserDeletedCallback;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

// cut: waits for the tag classes of case 1 (see onClick); restore when they compile
// import app.input.TagActionCallback;
// import verticalinput.OnTagRemoved;
// import adapters.ConsumerAdapter;
// import calls.RepositoryCall;
// import completables.ActionCompletable;
// import completables.PeekCompletable;
// import completables.ScheduledCompletable;
// import drive.DriveAction;
// import drive.DriveService;
// import mainthread.MainThread;
// import noop.EmptyConsumer;
// import observers.ConsumerPair;
// import reactive.CompletableTask;
// import reactive.SingleTask;
// import reactive.WorkScheduler;
// import rxinternal.EmptyAction;
// import rxinternal.RxFunctions;
// import singles.ChainedSingle;

/** Dialog button listener shared by several screens; {@code caseId} selects the handler. */
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    /**
     * Chooses which handler onClick runs; values with no case of their own fall through to user
     * deletion.
     */
    public final int caseId;
    public final Object owner1;
    /**
     * A second object whose role depends on caseId. In case 2 it holds the fragment and owner1
     * holds the preferences, the reverse of the other cases.
     */
    public final Object source;

    public DialogClickDispatcher(Object obj, int i, Object obj2) {
        this.caseId = i;
        this.owner1 = obj;
        this.source = obj2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.caseId) {
            case 0:
                BackupSetupFragment backupSetupFragment = (BackupSetupFragment) this.owner1;
                Intrinsics.checkNotNullParameter(backupSetupFragment, "this$0");
                BackupInfo backupInfo = (BackupInfo) this.source;
                Intrinsics.checkNotNullParameter(backupInfo, "$info");
                Context contextS = backupSetupFragment.getContext();
                // Without a context or a Drive service the click does nothing, and no in-progress
                // state is published.
                if (contextS != null) {
                    Credential driveService = DriveServiceProvider.createDriveService(contextS);
                    if (driveService != null) {
                        BackupViewModel backupViewModel = backupSetupFragment.getBackupViewModel();
                        String driveId = backupInfo.driveId;
                        Intrinsics.checkNotNullExpressionValue(driveId, "getDriveId(...)");
                        BackupState backupState = backupViewModel.worker;
                        backupState.getClass();
                        // In-progress is published and the active count raised before the Drive
                        // call is even built, so the UI changes state at once.
                        backupState.stateSubject.onNext(BackupStatus.RUNNING);
                        backupState.activeCount.incrementAndGet();
                        DispatchRunnable driveAction = new DispatchRunnable(driveService, 0, driveId);
                        // The Drive action runs on the IO scheduler and its result is delivered on
                        // the main thread: a DELETE success (handler 4) or failure (handler 5);
                        // the job is counted off at the end.
                        Disposable driveObserver = Completable.fromAction(driveAction)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .toSingleDefault(Boolean.TRUE)
                                .doFinally(new CompletionTask(backupState, 2))
                                .subscribe(new DelegatingCallback(new BackupSyncHandler(backupState, 4), 10),
                                        new DelegatingCallback(new BackupSyncHandler(backupState, 5), 11));
                        // The observer is kept with the state's subscriptions so it can be
                        // disposed together with them.
                        backupState.subscriptions.add(driveObserver);
                    }
                }
                break;
            // cut: waits for TagActionCallback (excluded-sources.txt) and the unjoined Rx pieces of the tag request (RepositoryCall, ChainedSingle, ConsumerPair, ...); restore when they compile
            // case 1:
            //     TagsInputFragment tagsInputFragment = (TagsInputFragment) this.owner1;
            //     Intrinsics.checkNotNullParameter(tagsInputFragment, "this$0");
            //     Tag tag = (Tag) this.source;
            //     Intrinsics.checkNotNullParameter(tag, "$tag");
            //     TagsInputViewModel tagsInputViewModelS0 = tagsInputFragment.getTagsViewModel();
            //     // Only the tag id matters for this request; the name is left empty.
            //     Category category = new Category("", tag.id);
            //     TagRepositoryImpl tagRepository = tagsInputViewModelS0.dataStore.tagRepository;
            //     SingleTask currentUser = tagRepository.userProvider.currentUser();
            //     RepositoryCall repositoryCall = new RepositoryCall(tagRepository, 11, category);
            //     SingleTask tagSingle = new ChainedSingle(currentUser, repositoryCall, 1);
            //     WorkScheduler backgroundScheduler = WorkSchedulers.background;
            //     // Both subscription and delivery stay on the background scheduler, so the
            //     // callbacks must not touch views directly.
            //     SingleTask scheduledTagSingle = tagSingle.subscribeOn(backgroundScheduler).observeOn(backgroundScheduler);
            //     ConsumerPair tagObserver = new ConsumerPair(new ConsumerAdapter(new TagActionCallback(tagsInputViewModelS0, 2), 23), 1, new ConsumerAdapter(new TagActionCallback(tagsInputViewModelS0, 3), 24));
            //     scheduledTagSingle.subscribe(tagObserver);
            //     // Held in the view model's disposables so the request is tied to the view model's
            //     // lifetime.
            //     tagsInputViewModelS0.disposables.add(tagObserver);
            //     break;
            case 2:
                VerticalInputFragment verticalInputFragment = (VerticalInputFragment) this.source;
                Intrinsics.checkNotNullParameter(verticalInputFragment, "this$0");
                SharedPreferences sharedPreferences = (SharedPreferences) this.owner1;
                Intrinsics.checkNotNull(sharedPreferences);
                SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                // Records that the dictation info was acknowledged before voice input starts.
                editorEdit.putBoolean("KEY_DICTATE_INFO", true);
                editorEdit.apply();
                DispatchLambda.startVoiceInput(verticalInputFragment);
                break;
            // cut: waits for verticalinput.OnTagRemoved (missing: the vertical form's tag-removed action); restore when it is written
            // case 3:
            //     VerticalInputFragment verticalInputFragment2 = (VerticalInputFragment) this.owner1;
            //     Intrinsics.checkNotNullParameter(verticalInputFragment2, "this$0");
            //     Tag tag2 = (Tag) this.source;
            //     Intrinsics.checkNotNullParameter(tag2, "$tag");
            //     verticalInputFragment2.getViewModel().setValue(new OnTagRemoved(tag2));
            //     break;
            default:
                Mediator styledHolder = (Mediator) this.owner1;
                UserDataController userDataController = (UserDataController) styledHolder.cache;
                userDataController.getClass();
                User user = (User) this.source;
                Intrinsics.checkNotNullParameter(user, "user");
                UserManager users = userDataController.getUserManager();
                DeleteUserTask deleteCall = new DeleteUserTask(users, user, 0);
                CallableSingle deleteSingle = new CallableSingle(deleteCall, 1);
                DispatchLambda afterDelete = new DispatchLambda(userDataController, 3, user);
                Function<Object, Single<?>> afterDeleteAdapter = value -> (Single<?>) afterDelete.invoke(value);
                Single<?> userSingle = deleteSingle.flatMap(afterDeleteAdapter);
                Scheduler userScheduler = WorkSchedulers.io;
                // Subscribing and observing both use the IO scheduler.
                Single<?> scheduledUserSingle = userSingle.subscribeOn(userScheduler).observeOn(userScheduler);
                UserDeletedCallback deletedCallback = new UserDeletedCallback(6, styledHolder);
                ErrorCounter errorConsumer = new ErrorCounter(7);
                scheduledUserSingle.subscribe(deletedCallback, errorConsumer);
                ((UserAdapter) styledHolder.source).remove(user);
                break;
        }
    }
}
