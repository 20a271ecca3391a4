/*
 * A dialog button handler whose `action`, fixed when it is built, picks one of four responses.
 * Action 0 asks for the notification permission. Action 1 runs a BackupAction on the background
 * scheduler, delivers the outcome on the main thread, registers the observer with the activity and
 * records an accept analytics event. Action 2 only records a cancel event. Any other action turns
 * backup off in BackupPreferences and records a disable event. The `which` argument from the
 * dialog is ignored.
 */
package app.base;

import app.internal.utils.ConfigHolder;
import app.internal.utils.FatalErrors;

import android.content.DialogInterface;
import android.os.Bundle;

import actions.BackupAction;
import app.backup.BackupPreferences;
import callbacks.CallbackObserver;
import completables.ActionCompletable;
import handles.DisposableHandle;
import helpers.ErrorHandler;
import logging.Logger2;
import observers.SchedulingObserver;
import reactive.CompletionObserver;
import reactive.TaskScheduler;
import runtime.Intrinsics;
import schedulers.SchedulerPool;
import slots.HandleSlots;
import slots.SequentialHandle;
import ui.MainThreadScheduler;
import ui.MainThreadSchedulers;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralbelix.myheart.MyHeartActivity;

public final class BackupPermissionClickListener implements DialogInterface.OnClickListener {
	/**
	 * Branch selector for onClick: 0 asks for the permission, 1 accepts, 2 cancels, and every
	 * other value disables backup.
	 */
	public final int action;
	public final MyHeartActivity activity;

	public BackupPermissionClickListener(MyHeartActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (action) {
			case 0:
				// 1000 is the request code that Android hands back with the result in the
				// activity's permission-result callback.
				activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 1000);
				return;
			case 1:
				MyHeartActivity myHeartActivity = activity;
				Intrinsics.checkNotNullParameter(myHeartActivity, "this$0");
				BackupAction backupAction = new BackupAction(myHeartActivity);
				// The backup work is wrapped in a completable so that it can be scheduled and
				// observed like other reactive tasks.
				ActionCompletable completable = new ActionCompletable(0, backupAction);
				TaskScheduler scheduler = SchedulerPool.background;
				ErrorHandler.requireNonNull(scheduler, "scheduler is null");
				MainThreadScheduler mainScheduler = MainThreadSchedulers.mainThread();
				ActionDispatcher predicate = new ActionDispatcher(0);
				// CallbackDispatcher kind 1 logs any Throwable it receives through
				// Logger2.ErrorLog.error, so a failed backup is logged rather than rethrown.
				CallbackDispatcher alertForThrowableCallback = new CallbackDispatcher(1);
				CallbackObserver observer = new CallbackObserver(alertForThrowableCallback, 0, predicate);
				try {
					// The chain is built inside out: the outer SchedulingObserver delivers to
					// `observer` on the main thread, and the inner one runs the completable.
					CompletionObserver observeOnObserver = new SchedulingObserver(observer, mainScheduler);
					try {
						SchedulingObserver subscribeOnObserver = new SchedulingObserver(observeOnObserver, completable);
						// The subscription is passed downstream before anything is scheduled, so
						// the downstream already holds it even if the background task starts at
						// once.
						observeOnObserver.onSubscribe(subscribeOnObserver);
						DisposableHandle scheduled = scheduler.scheduleDirect(subscribeOnObserver);
						SequentialHandle task = (SequentialHandle) subscribeOnObserver.task;
						// Dereferencing `task` here throws NullPointerException before the replace
						// if the slot was never set.
						task.getClass();
						// The handle returned by the scheduler is placed in the subscription's
						// slot, which links the background run to that subscription.
						HandleSlots.replace(task, scheduled);
					} catch (NullPointerException e) {
						// A NullPointerException is rethrown unchanged so that it is not wrapped a
						// second time below.
						throw e;
					} catch (Throwable th) {
						FatalErrors.throwIfFatal(th);
						ConfigHolder.onError(th);
						// Other failures leave as an unchecked exception carrying the cause
						NullPointerException nullPointerException = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
						nullPointerException.initCause(th);
						throw nullPointerException;
					}
				} catch (NullPointerException e2) {
					throw e2;
				} catch (Throwable th2) {
					FatalErrors.throwIfFatal(th2);
					ConfigHolder.onError(th2);
					NullPointerException nullPointerException2 = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
					nullPointerException2.initCause(th2);
					throw nullPointerException2;
				}
				// The observer is added to the activity's `disposables`, so it is tracked with the
				// activity's other subscriptions.
				myHeartActivity.disposables.add(observer);
				Bundle bundle = new Bundle();
				bundle.putString("content_type", "accept_permission");
				bundle.putString("item_id", "backup");
				// The event and its bundle go to the debug log before they are sent to analytics.
				Logger2.ErrorLog.debug("Track event %s, with params: %s", new Object[]{"select_content", bundle.toString()});
				// getInstance is called twice here, and the first result is used only for the
				// not-null check.
				Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(myHeartActivity), "getInstance(...)");
				FirebaseAnalytics instance = FirebaseAnalytics.getInstance(myHeartActivity);
				Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
				instance.a(bundle, "select_content");
				return;
			// Cancel leaves the preferences alone and schedules nothing; it only reports the event
			// with content_type "cancel_permission".
			case 2:
				MyHeartActivity myHeartActivity2 = activity;
				Intrinsics.checkNotNullParameter(myHeartActivity2, "this$0");
				Bundle bundle2 = new Bundle();
				bundle2.putString("content_type", "cancel_permission");
				bundle2.putString("item_id", "backup");
				Logger2.ErrorLog.debug("Track event %s, with params: %s", new Object[]{"select_content", bundle2.toString()});
				Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(myHeartActivity2), "getInstance(...)");
				FirebaseAnalytics instance2 = FirebaseAnalytics.getInstance(myHeartActivity2);
				Intrinsics.checkNotNullExpressionValue(instance2, "getInstance(...)");
				instance2.a(bundle2, "select_content");
				return;
			default:
				// Reached for any action other than 0, 1 or 2, such as 3. Backup is switched off
				// before the "disable_permission" event is sent.
				MyHeartActivity myHeartActivity3 = activity;
				Intrinsics.checkNotNullParameter(myHeartActivity3, "this$0");
				BackupPreferences.setEnabled(myHeartActivity3, false);
				Bundle bundle3 = new Bundle();
				bundle3.putString("content_type", "disable_permission");
				bundle3.putString("item_id", "backup");
				Logger2.ErrorLog.debug("Track event %s, with params: %s", new Object[]{"select_content", bundle3.toString()});
				Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(myHeartActivity3), "getInstance(...)");
				FirebaseAnalytics instance3 = FirebaseAnalytics.getInstance(myHeartActivity3);
				Intrinsics.checkNotNullExpressionValue(instance3, "getInstance(...)");
				instance3.a(bundle3, "select_content");
				return;
		}
	}
}
