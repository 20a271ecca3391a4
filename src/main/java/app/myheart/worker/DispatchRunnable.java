/*
 * Runs one of many small deferred tasks, chosen by the integer kind given at construction and
 * applied to the single target object. Callers post or submit an instance to a Handler, view or
 * executor, and run() casts target to the type that kind expects before acting on it. The tasks
 * cover touch replay, list auto-scrolling, data-binding rebinds, sync and billing callbacks, a
 * task-queue drain loop, database invalidation tracking and analytics start-up and backgrounding.
 * collectInvalidatedTables() is used only by the invalidation case, which calls it inside a write
 * transaction. Kind and target are the only shared state, and a mismatched pair fails with a
 * ClassCastException inside run().
 */
package app.myheart.worker;

import consent.ResultCallback;
import consent.TipItem;
import consent.WebViewController;

import app.internal.utils.Closeables;
import app.internal.utils.Futures;
import app.internal.utils.TraceLogger;

import fragment.DialogHost;
import fragment.FragmentManagerHost;
import fragment.HostFragment;

import analytics.measurement.AnalyticsHost;
import analytics.measurement.AppInfoHolder;
import analytics.measurement.BackgroundTracker;
import analytics.measurement.ConfigKeys;
import analytics.measurement.ConfigLoader;
import analytics.measurement.ConfigStore;
import analytics.measurement.DeferredSender;
import analytics.measurement.EventManager;
import analytics.measurement.MeasurementCore;
import analytics.measurement.MeasurementEngine;
import analytics.measurement.MeasurementLogger;
import analytics.measurement.ServiceLifecycle;
import analytics.measurement.SessionCounter;
import analytics.measurement.SessionTimer;
import analytics.measurement.ThreadRunnable;
import analytics.measurement.TipNotification;
import analytics.measurement.TriggerConfig;
import analytics.measurement.TriggerRecord;
import analytics.measurement.UploadController;
import analytics.measurement.UploadHelper;
import analytics.measurement.UploadScheduler;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.internal.measurement.m4_2;
import com.google.android.gms.internal.measurement.p4_2;
import com.google.android.gms.internal.play_billing.E0_2;
import com.google.android.material.textfield.TextInputLayout;
import com.ralbelix.extras.ui.scroller.NumberScroller;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.logging.Level;

import views.ViewHelper;

import app.dispatch.AppContainer;
import app.resources.AppResourceLoader;
import app.messaging.MessagingHost;
import app.filter3.TimeWatcher;
import app.dispatch2.TableIdResolver;
import app.dispatch2.EmptyCollections;
import arch.EntryIterator;
import autoscroll.AutoScroller;
import autoscroll.ScrollerState;
import animation.AnimationHolder;
import auth.DescriptionInputBinding;
import billing.ReportConstants;
import billing.ReportRecorder;
import billing.ReportSession;
import billing.ReportUtils;
import binding.AttachListener;
import binding.BindingRoot;
import binding.WeakListener;
import builders.IntSet;
import checks.NullChecks;
import cleanup.ViewModelProviderFactory;
import completion.Completer;
import continuation.Task;
import holder.CoroutineHolder;
import logging.BillingLogger;
import numberpicker.internal.NumberPickerListener;
import platform.TouchView;
import preconditions.ContextValidator;
import prefs.GroupHolder;
import prefs.Scheduler;
import prefs.ViewUpdater;
import presenter.Presenter;
import promise.Promise;
import receivers.BroadcastReceiverManager;
import refs.ResourceReference;
import result.ErrorCode;
import source.ScheduleSource;
import split.SplitCompatHolder;
import sqlite.CleanupStatement;
import sqlite.SqlDatabase;
import sync.SyncScheduler;
import sync.SyncState;
import tasks.ItemContext;
import tasks.QueueItem;
import tasks.TaskQueue;
import tracker.InvalidationTracker;
import tracker.Observer;

public final class DispatchRunnable implements Runnable {
    // Selects which task run() performs.
    public final int kind;

    /**
     * The object the selected task acts on; its runtime type must match what the case for kind
     * casts it to, and it is mutable, so it can be set after a constructor that only takes kind.
     */
    public Object target;

    public DispatchRunnable(int kind) {
        this.kind = kind;
    }

    /**
     * The general form, pairing any kind with the target that its case in run() expects.
     */
    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind to 26 so run() asks the controller's host to process its queue; the boolean is
     * accepted but not stored.
     */
    public DispatchRunnable(UploadController uploadController, boolean flag) {
        this.kind = 26;
        this.target = uploadController;
    }

    /**
     * Fixes kind to 28 for the analytics start-up sequence; only the host is kept, the resource
     * loader is not stored.
     */
    public DispatchRunnable(AnalyticsHost analyticsHost, AppResourceLoader appResourceLoader) {
        this.kind = 28;
        this.target = analyticsHost;
    }

    /**
     * Reads the ids of every table flagged as invalidated in the modification-log table, runs the
     * tracker's cleanup statement when any ids were found, and returns the resolved set; the
     * caller in run() opens a write transaction first, so the read and the cleanup commit or roll
     * back together.
     */
    public IntSet collectInvalidatedTables() {
        InvalidationTracker invalidationTracker = (InvalidationTracker) this.target;
        IntSet intSet = new IntSet();
        // Column 0 of each matching row is read as the table id; an empty result leaves the set
        // empty and skips the cleanup below.
        Cursor cursor = invalidationTracker.database.query(new SqlQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 9), null);
        try {
            while (cursor.moveToNext()) {
                intSet.add(cursor.getInt(0));
            }
        } catch (Throwable th) {
            // On failure the cursor is closed with the original throwable passed along, and the
            // throwable still propagates, so a failed read never reaches the cleanup step.
            try {
                throw th;
            } finally {
                Closeables.closeFinally(cursor, th);
            }
        }
        Closeables.closeFinally(cursor, null);
        IntSet tableIds = TableIdResolver.build(intSet);
        // The cleanup statement must already exist whenever something was invalidated; a null one
        // raises IllegalStateException, which the caller in run() catches and logs.
        if (!tableIds.backing.isEmpty()) {
            Object tracker = this.target;
            if (((InvalidationTracker) tracker).cleanupStatement != null) {
                CleanupStatement cleanupStatement = ((InvalidationTracker) tracker).cleanupStatement;
                if (cleanupStatement == null) {
                    throw new IllegalArgumentException("Required value was null.".toString());
                }
                cleanupStatement.execute();
            } else {
                throw new IllegalStateException("Required value was null.".toString());
            }
        }
        return tableIds;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case ends with return, except the infinite loops, which end by returning or
        // throwing; values outside 0 to 28 fall to the default trigger-registration task.
        switch (this.kind) {
            case 0:
                ((ThreadLocal) ((AppContainer) this.target).threadLocal).set(Boolean.TRUE);
                return;
            case 1:
                TouchView touchView = (TouchView) this.target;
                // Clears any other pending post of this same runnable, so at most one simulated
                // event is queued per run.
                touchView.removeCallbacks(this);
                MotionEvent motionEvent = touchView.previousMotionEvent;
                if (motionEvent != null) {
                    // Tool type 3 is MotionEvent.TOOL_TYPE_MOUSE; a mouse gesture also counts as
                    // ended on ACTION_HOVER_EXIT (10), other tools only on ACTION_UP (1).
                    boolean isMouse = motionEvent.getToolType(0) == 3;
                    int actionMasked = motionEvent.getActionMasked();
                    if (isMouse ? actionMasked != 10 && actionMasked != 1 : actionMasked != 1) {
                        int action;
                        // A last event of ACTION_HOVER_MOVE (7) or ACTION_HOVER_ENTER (9) is
                        // replayed as a hover move, anything else as ACTION_MOVE (2); for example
                        // a mouse whose last event was HOVER_ENTER gets a simulated HOVER_MOVE at
                        // the stored lastMotionTime.
                        if (actionMasked != 7 && actionMasked != 9) {
                            action = 2;
                        } else {
                            action = 7;
                        }
                        TouchView touchView2 = (TouchView) this.target;
                        touchView2.sendSimulatedEvent(motionEvent, action, touchView2.lastMotionTime, false);
                    }
                    return;
                }
                return;
            case 2:
                AutoScroller autoScroller = (AutoScroller) this.target;
                // Nothing happens once animating is false, which ends the chain of reposts below.
                if (autoScroller.animating) {
                    // A requested reset restarts the ramp from the current animation time, clears
                    // the stop time and seeds deltaTime, so the first delta is measured from this
                    // moment.
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        ScrollerState scrollerState = autoScroller.scroller;
                        scrollerState.getClass();
                        long resetTime = AnimationUtils.currentAnimationTimeMillis();
                        scrollerState.startTime = resetTime;
                        scrollerState.stopTime = -1L;
                        scrollerState.deltaTime = resetTime;
                        scrollerState.stopValue = 0.5f;
                    }
                    ScrollerState scrollerState2 = autoScroller.scroller;
                    // Scrolling continues while no stop time is set, or until the ramp-down after
                    // it has run out, and only while shouldAnimate() agrees; otherwise animating
                    // is cleared.
                    if ((scrollerState2.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scrollerState2.stopTime + scrollerState2.rampDownDuration) && autoScroller.shouldAnimate()) {
                        View view = autoScroller.target;
                        // A single ACTION_CANCEL (3) is sent to the target view the first time
                        // through, so the view drops its own touch handling before programmatic
                        // scrolling starts.
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false;
                            long cancelTime = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(cancelTime, cancelTime, 3, 0.0f, 0.0f, 0);
                            view.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        // deltaTime is zero only if the ramp was never started; the exception
                        // guards a scroll computed before start().
                        if (scrollerState2.deltaTime != 0) {
                            long currentTime = AnimationUtils.currentAnimationTimeMillis();
                            float value = scrollerState2.getValueAt(currentTime);
                            long elapsed = currentTime - scrollerState2.deltaTime;
                            scrollerState2.deltaTime = currentTime;
                            // The factor 4v(1 - v) peaks at 1 when v = 0.5; for example 16 ms
                            // elapsed, v = 0.5 and targetVelocity 10 give 16 × 1 × 10 = 160
                            // pixels, truncated to int.
                            int delta = (int) (elapsed * ((value * 4.0f) + ((-4.0f) * value * value)) * scrollerState2.targetVelocity);
                            autoScroller.list.scrollListBy(delta);
                            WeakHashMap animatorMap = ViewHelper.animatorMap;
                            // Reposting on the next animation frame keeps the scroll running frame
                            // by frame until the checks above stop it.
                            view.postOnAnimation(this);
                            return;
                        }
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    autoScroller.animating = false;
                    return;
                }
                return;
            case 3:
                // Clicks the layout's end icon view on the caller's behalf, then jumps its
                // drawables to their current state so no pressed-state transition is left
                // animating.
                View endIconView = ((TextInputLayout) this.target).L.P;
                endIconView.performClick();
                endIconView.jumpDrawablesToCurrentState();
                return;
            case 4:
                DescriptionInputBinding descriptionInputBinding = (DescriptionInputBinding) this.target;
                // A missing timestamp reads as -1, which leaves expiryTime at -1 and skips the
                // clearing entirely.
                long lastUsedTime = DescriptionInputBinding.getPreferences((Context) descriptionInputBinding.context).getLong("app_set_id_last_used_time", -1L);
                long expiryTime = -1;
                if (lastUsedTime != -1) {
                    // The added span is 390 days in milliseconds; for example a last use at T
                    // expires at T + 33,696,000,000, and only a later current time clears the
                    // stored values.
                    expiryTime = lastUsedTime + 33696000000L;
                }
                if (expiryTime != -1 && System.currentTimeMillis() > expiryTime) {
                    Context context = (Context) descriptionInputBinding.context;
                    // The id and its timestamp are removed with separate synchronous commits, and
                    // each failure is only logged, so one can be cleared while the other remains.
                    if (!DescriptionInputBinding.getPreferences(context).edit().remove("app_set_id").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName) : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        String packageName2 = String.valueOf(context.getPackageName());
                        Log.e("AppSet", packageName2.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(packageName2) : new String("Failed to clear app set ID last used time for App "));
                        return;
                    }
                    return;
                }
                return;
            case 5:
                ((Presenter) this.target).update(0);
                return;
            case 6:
                // The pending flag is cleared before the work below, so a rebind requested while
                // this runs schedules a fresh pass instead of being lost.
                synchronized (this) {
                    ((BindingRoot) this.target).pendingRebind = false;
                }
                // Drains every reference the collector has enqueued and unregisters each one that
                // is a WeakListener, so listeners whose bindings were collected stop receiving
                // changes.
                while (true) {
                    Reference reference = BindingRoot.referenceQueue.poll();
                    if (reference == null) {
                        break;
                    } else if (reference instanceof WeakListener) {
                        ((WeakListener) reference).unregister();
                    }
                }
                // A detached root does not bind now; the shared attach listener is removed and
                // re-added so it is registered exactly once, and binding waits until the root is
                // attached.
                if (!((BindingRoot) this.target).root.isAttachedToWindow()) {
                    View rootView = ((BindingRoot) this.target).root;
                    AttachListener attachListener = BindingRoot.reattachListener;
                    rootView.removeOnAttachStateChangeListener(attachListener);
                    ((BindingRoot) this.target).root.addOnAttachStateChangeListener(attachListener);
                    return;
                }
                ((BindingRoot) this.target).executePendingBindings();
                return;
            case 7:
                SyncScheduler syncScheduler = (SyncScheduler) this.target;
                if (syncScheduler.isEnabled()) {
                    SyncState syncState = syncScheduler.stateStore.getState();
                    syncScheduler.clock.getClass();
                    // While the stored backoff end time is still in the future, only a retry is
                    // scheduled and no fetch is started.
                    if (new Date(System.currentTimeMillis()).before(syncState.backoffEndTime)) {
                        syncScheduler.scheduleRetry();
                        return;
                    }
                    ScheduleSource scheduleSource = (ScheduleSource) syncScheduler.source;
                    Promise primary = scheduleSource.fetchPrimary();
                    Promise secondary = scheduleSource.fetchSecondary();
                    // Both fetches run in parallel; the continuation task on the scheduler's
                    // executor starts only after both complete, and the Completer receives the
                    // continued promise once it has finished.
                    Promise combined = Futures.whenAll(primary, secondary);
                    Promise continued = combined.continueWithTask(syncScheduler.executor, new Task(syncScheduler, primary, secondary, 1));
                    Promise completed = Futures.whenAll(continued);
                    completed.addOnCompleteListener(syncScheduler.executor, new Completer(syncScheduler, 3, continued));
                    return;
                }
                return;
            case 8:
                ((NumberScroller) this.target).performClick();
                return;
            case 9:
                ((Scheduler) this.target).update();
                return;
            case 10:
                ViewGroup viewGroup = ((GroupHolder) this.target).list;
                // Reports the group itself as a focusable view that is now available, so the
                // hierarchy can hand focus to the list.
                viewGroup.focusableViewAvailable(viewGroup);
                return;
            case 11:
                ((ViewUpdater) this.target).refresh();
                return;
            case 12:
                ReportSession reportSession = (ReportSession) this.target;
                // Resets the client to state 0 with no service, logs a billing event built from
                // ERROR_RESULT, and passes the same error to the session's result callback.
                reportSession.client.state = 0;
                reportSession.client.service = null;
                ReportRecorder reportRecorder = reportSession.client.recorder;
                ErrorCode errorCode = ReportConstants.ERROR_RESULT;
                E0_2 billingEvent = ReportUtils.create(24, 6, errorCode);
                ((BillingLogger) reportRecorder).log(billingEvent);
                reportSession.notifyResult(errorCode);
                return;
            case 13:
                TipItem tipItem = new TipItem(4, "Web view timed out.");
                // getAndSet(null) hands the callback to at most one caller, so this timeout
                // reports failure only if nothing has taken the callback first.
                ResultCallback resultCallback = (ResultCallback) ((WebViewController) this.target).callback.getAndSet(null);
                if (resultCallback != null) {
                    resultCallback.onFailure(tipItem.build());
                    return;
                }
                return;
            case 14:
                ((CoroutineHolder) this.target).getClass();
                return;
            case 15:
                Context appContext = (Context) this.target;
                AtomicReference instanceRef = SplitCompatHolder.instanceRef;
                try {
                    BroadcastReceiverManager receiverManager = BroadcastReceiverManager.getInstance(appContext);
                    // The always-on flag is set and applied while holding the manager's lock; a
                    // SecurityException from getting the manager or from update is logged and
                    // swallowed.
                    synchronized (receiverManager) {
                        receiverManager.alwaysOn = true;
                        receiverManager.update();
                    }
                    return;
                } catch (SecurityException securityException) {
                    Log.e("SplitCompat", "Failed to set broadcast receiver to always on.");
                    return;
                }
            case 16:
                try {
                    ((SplitCompatHolder) this.target).storage.cleanUp();
                    return;
                } catch (Exception e) {
                    Log.e("SplitCompat", "Failed to cleanup splitcompat storage", e);
                    return;
                }
            case 17:
                MessagingHost messagingHost = (MessagingHost) this.target;
                messagingHost.getClass();
                Calendar instance = Calendar.getInstance();
                TimeWatcher timeWatcher = (TimeWatcher) messagingHost.watcher;
                // Start and end are both taken from the same Calendar instance, so the watcher is
                // left with a zero-length range at the current moment.
                timeWatcher.calendar = instance;
                timeWatcher.setStartTime(instance.getTimeInMillis());
                timeWatcher.setEndTime(timeWatcher.calendar.getTimeInMillis());
                return;
            case 18:
                ViewModelProviderFactory viewModelProviderFactory = (ViewModelProviderFactory) this.target;
                viewModelProviderFactory.getClass();
                // The loop blocks on the reference queue and cleans up each reference as it is
                // enqueued. After an interrupt the flag is restored and the loop ends.
                while (true) {
                    try {
                        while (true) {
                            viewModelProviderFactory.cleanupReference((ResourceReference) ((ReferenceQueue) viewModelProviderFactory.referenceQueue).remove());
                        }
                    } catch (InterruptedException interrupted) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 19:
                // Drains the queue on the current thread until nextTask() returns null; each task
                // is taken under the queue's lock but run outside it.
                while (true) {
                    TaskQueue taskQueue = (TaskQueue) this.target;
                    QueueItem task;
                    synchronized (taskQueue) {
                        task = taskQueue.nextTask();
                    }
                    if (task == null) {
                        return;
                    }
                    ItemContext itemContext = task.context;
                    NullChecks.checkNotNull(itemContext);
                    TaskQueue runner = (TaskQueue) this.target;
                    // Timing is measured and logged only when the queue logger accepts FINE;
                    // otherwise startTime stays at -1 and is never read.
                    boolean loggable = TaskQueue.logger.isLoggable(Level.FINE);
                    long startTime;
                    if (loggable) {
                        itemContext.runner.backend.getClass();
                        startTime = System.nanoTime();
                        TraceLogger.log(task, itemContext, "starting");
                    } else {
                        startTime = -1L;
                    }
                    try {
                        TaskQueue.runTask(runner, task);
                    } catch (Throwable th) {
                        // When a task throws, this runnable is resubmitted to the backend's
                        // executor before the throwable is rethrown, so the remaining queued tasks
                        // keep being drained on another thread while this one ends.
                        try {
                            NumberPickerListener backend = runner.backend;
                            backend.getClass();
                            ((ThreadPoolExecutor) backend.executor).execute(this);
                            throw th;
                        } finally {
                            // The failure is logged with the elapsed time in the finally block, so
                            // it is recorded even though the throwable propagates.
                            if (loggable) {
                                itemContext.runner.backend.getClass();
                                TraceLogger.log(task, itemContext, NullChecks.concat(TraceLogger.formatDuration(System.nanoTime() - startTime), "failed a run in "));
                            }
                        }
                    }
                    if (loggable) {
                        itemContext.runner.backend.getClass();
                        TraceLogger.log(task, itemContext, NullChecks.concat(TraceLogger.formatDuration(System.nanoTime() - startTime), "finished run in "));
                    }
                }
            case 20:
                DialogHost dialogHost = (DialogHost) this.target;
                dialogHost.dismissListener.onDismiss(dialogHost.dialog);
                return;
            case 21:
                HostFragment hostFragment = (HostFragment) this.target;
                if (hostFragment.rootView != null) {
                    // Runs only while the fragment has a root view; requireHost() is called for
                    // its checks and its result is discarded.
                    hostFragment.requireHost().getClass();
                    return;
                }
                return;
            case 22:
                ((FragmentManagerHost) this.target).executePending(true);
                return;
            case 23:
                AnimationHolder animationHolder = (AnimationHolder) this.target;
                // State 1 cancels the running animator before fading out, state 2 fades without
                // cancelling, and any other state leaves the animation alone.
                int animationState = animationHolder.animationState;
                ValueAnimator valueAnimator = animationHolder.animator;
                if (animationState == 1) {
                    valueAnimator.cancel();
                } else if (animationState != 2) {
                    return;
                }
                animationHolder.animationState = 3;
                // The fade starts from the current animated value and ends at 0 over 500 ms; for
                // example state 1 at 0.8 is cancelled, then animated from 0.8 down to 0, and the
                // state becomes 3.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
            case 24:
                ((StaggeredGridLayoutManager) this.target).S0();
                return;
            case 25:
                Lock lock = ((InvalidationTracker) this.target).database.readWriteLock.readLock();
                NullChecks.checkNotNullExpression(lock, "readWriteLock.readLock()");
                // The database read lock is held across the whole check-and-collect step and
                // released in the finally block on every path, including the early return.
                lock.lock();
                Set set;
                refresh: {
                    try {
                        // compareAndSet consumes the pending-refresh flag, so only one run handles
                        // each request; the work is also skipped if the writable database is
                        // already inside a transaction.
                        if (((InvalidationTracker) this.target).ensureInitialized()
                                && ((InvalidationTracker) this.target).pendingRefresh.compareAndSet(true, false)
                                && !((InvalidationTracker) this.target).database.getOpenHelper().getWritableDatabase().inTransaction()) {
                            SqlDatabase writableDatabase = ((InvalidationTracker) this.target).database.getOpenHelper().getWritableDatabase();
                            writableDatabase.beginTransaction();
                            try {
                                set = collectInvalidatedTables();
                                writableDatabase.setTransactionSuccessful();
                            } finally {
                                writableDatabase.endTransaction();
                            }
                            // Leaving the labelled block skips the return below and goes on to
                            // notify observers with the collected set.
                            break refresh;
                        }
                    } catch (IllegalStateException e) {
                        // A closed or failing database yields an empty set, which later skips
                        // notification, so this case only logs.
                        Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                        set = EmptyCollections.INSTANCE;
                        break refresh;
                    } catch (SQLiteException e) {
                        Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                        set = EmptyCollections.INSTANCE;
                        break refresh;
                    } finally {
                        lock.unlock();
                        ((InvalidationTracker) this.target).getClass();
                    }
                    // Reached when any of the three conditions is false, after the lock is
                    // released; no observer is notified.
                    return;
                }
                // Each registered observer receives the same set of invalidated table ids,
                // iterated while holding the observer map's lock so no observer is added or
                // removed mid-loop.
                if (!((Collection) set).isEmpty()) {
                    InvalidationTracker invalidationTracker = (InvalidationTracker) this.target;
                    synchronized (invalidationTracker.observerMap) {
                        Iterator it = invalidationTracker.observerMap.iterator();
                        while (true) {
                            EntryIterator entryIterator = (EntryIterator) it;
                            if (!entryIterator.hasNext()) {
                                return;
                            }
                            ((Observer) ((Map.Entry) entryIterator.next()).getValue()).onInvalidated(set);
                        }
                    }
                }
                return;
            case 26:
                ((UploadController) this.target).host.processQueue();
                return;
            case 27:
                BackgroundTracker backgroundTracker = (BackgroundTracker) this.target;
                com.google.android.gms.internal.auth.k_2 coreHolder = backgroundTracker.holder;
                ((MeasurementCore) coreHolder.L_2).checkOnWorkerThread();
                MeasurementCore measurementCore = (MeasurementCore) coreHolder.L_2;
                measurementCore.getLogger().debug.log("Application going to the background");
                measurementCore.getPreferences().backgroundFlag.set(true);
                measurementCore.checkOnWorkerThread();
                measurementCore.inBackground = true;
                MeasurementEngine measurementEngine = (MeasurementEngine) measurementCore.service;
                // Unless the config is deferred, the session timer is cancelled and an upload is
                // scheduled from the tracker's elapsed time with both flags false.
                if (!measurementEngine.config.isDeferred()) {
                    long elapsedTime = backgroundTracker.elapsedTime;
                    UploadScheduler uploadScheduler = measurementCore.uploadScheduler;
                    ((SessionTimer) uploadScheduler.timer).cancel();
                    uploadScheduler.schedule(elapsedTime, false, false);
                }
                ((p4_2) m4_2.K.get()).getClass();
                // When the background-timestamp config key is on, the moment is only written to
                // the verbose log; otherwise an "_ab" event is logged with origin "auto" at the
                // tracker's timestamp.
                if (measurementEngine.config.getBoolean(null, ConfigKeys.BACKGROUND_TIMESTAMP_LOGGING)) {
                    measurementCore.getLogger().verbose.logValue(Long.valueOf(backgroundTracker.timestamp), "Application backgrounded at: timestamp_millis");
                    return;
                } else {
                    measurementCore.getEventLogger().logEvent(backgroundTracker.timestamp, new Bundle(), "auto", "_ab");
                    return;
                }
            case 28:
                AnalyticsHost analyticsHost = (AnalyticsHost) this.target;
                // The components below are created, initialized and stored one at a time in this
                // order, which the counts check later compares against the expected total.
                analyticsHost.getScheduler().checkOnWorkerThread();
                analyticsHost.lifecycle = new ServiceLifecycle(analyticsHost);
                UploadHelper uploadHelper = new UploadHelper(analyticsHost);
                uploadHelper.initialize();
                analyticsHost.uploadHelper = uploadHelper;
                ConfigStore configStore = analyticsHost.getConfigStore();
                AppInfoHolder appInfoHolder = analyticsHost.appInfo;
                ContextValidator.checkNotNull(appInfoHolder);
                configStore.appInfo = appInfoHolder;
                DeferredSender deferredSender = new DeferredSender(analyticsHost);
                deferredSender.initialize();
                analyticsHost.deferredSender = deferredSender;
                EventManager eventManager = new EventManager(analyticsHost);
                eventManager.initialize();
                analyticsHost.eventManager = eventManager;
                TipNotification tipNotification = new TipNotification(analyticsHost, 1);
                tipNotification.initialize();
                analyticsHost.tipNotification = tipNotification;
                ConfigLoader configLoader = new ConfigLoader(analyticsHost);
                configLoader.initialize();
                analyticsHost.configLoader = configLoader;
                analyticsHost.uploadController = new UploadController(analyticsHost);
                // A mismatch between initialized and expected component counts is logged as an
                // error, but start-up still continues and marks the host initialized.
                if (analyticsHost.initializedCount != analyticsHost.expectedCount) {
                    analyticsHost.getLogger().error.logValues(analyticsHost.initializedCount, analyticsHost.expectedCount, "Not all upload components initialized");
                }
                analyticsHost.initialized = true;
                analyticsHost.getScheduler().checkOnWorkerThread();
                UploadHelper uploadHelper2 = analyticsHost.uploadHelper;
                AnalyticsHost.checkRegistered(uploadHelper2);
                uploadHelper2.prepare();
                // A counter still at zero is seeded with the current wall-clock time, so a later
                // run leaves an existing value alone.
                if (analyticsHost.deferredSender.counter.get() == 0) {
                    SessionCounter sessionCounter = analyticsHost.deferredSender.counter;
                    analyticsHost.getClock().getClass();
                    sessionCounter.set(System.currentTimeMillis());
                }
                // The queue is processed only after every component is assigned and the upload
                // helper is prepared.
                analyticsHost.processQueue();
                return;
            default:
                MeasurementEngine measurementEngine2 = (MeasurementEngine) this.target;
                TriggerConfig triggerConfig = measurementEngine2.triggerConfig;
                MeasurementEngine.requireInitialized(triggerConfig);
                triggerConfig.checkOnWorkerThread();
                // Only eligibility 1 registers the trigger, on a newly started thread running kind
                // 3 of ThreadRunnable against the trigger record; any other value logs a warning
                // and does nothing else.
                if (triggerConfig.getEligibility() == 1) {
                    TriggerRecord triggerRecord = measurementEngine2.triggerRecord;
                    MeasurementEngine.requireComponent(triggerRecord);
                    ThreadRunnable threadRunnable = new ThreadRunnable(3);
                    threadRunnable.target = triggerRecord;
                    new Thread(threadRunnable).start();
                    return;
                }
                MeasurementLogger measurementLogger = measurementEngine2.logger;
                MeasurementEngine.requireLogger(measurementLogger);
                measurementLogger.warning.log("registerTrigger called but app not eligible");
                return;
        }
    }
}
