/*
 * Each instance pairs an integer kind with a target object, and each interface method casts the
 * target to the type that kind expects and then does one job. The jobs are SQLite event-store
 * cleanup and metrics queries, session event encoding, in-app message display, trigger collection,
 * test-device detection, Crashlytics report deletion, latch release and remote-config results.
 * Kind 7 cleanup builds a nested kind-10 dispatcher to record dropped counts before it deletes the
 * rows. The caller must pair each kind with the right target type, because a mismatched target
 * fails with ClassCastException at the first cast.
 */
package app.myheart.worker;

// Left out of the build (excluded-sources.txt): the library internals R8 merged into TaskDispatcher, verbatim
// from the first commit: Firebase transport event store (LogStore), in-app messaging, sessions, Crashlytics,
// Compose snapshot observers and remote-config tasks. The app's kinds stand in TaskDispatcher.java.

import activity.Holder;

import chips.Provider;

import collections.CollectionOps;
import common.InAppLogger;
import common.TaskUtils;

import components.ComponentFactory;


import configdata.ExperimentPayload;
import configdata.FetchResult;

import content.MessageDisplayer;
import content.TriggerItem;

import defaults.DefaultHolder;


import functions.Consumer;
import functions.Function;
import functions.Predicate;


import inject.DeferredHandler;
import inject.ValueSupplier;

import intrinsics.NullChecks;


import lambdas.SimpleCallback;

import listeners.NumberChangeListener;


import messages.InAppMessage;
import messages.RateLimit;
import messages.TriggeredMessage;

import messaging.DataCollectionState;
import messaging.DeferredHolder;
import messaging.DisplayCallbacksFactory;
import messaging.ImpressionStore;
import messaging.MessagingClient;
import messaging.MetricsLogger;
import messaging.PreferenceStore;
import messaging.RateLimitClient;
import messaging.SchedulerProvider;
import messaging.TestDeviceState;
import messaging.TriggerCollector;

import metrics.ClientMetrics;
import metrics.DropReason;

import models.EventList;

import persistence.EventCleaner;
import persistence.LogStore;
import persistence.MetricsSource;
import persistence.Sink;


import reactive.Completer;
import reactive.Transformer;

import registry.Registry;

import remoteconfig.CursorCallback;
import remoteconfig.RemoteConfig;

import runtime.EventRecord;
import runtime.Transporter;

import scheduling.Uploader;
import scheduling.WorkInitializer;

import serialization.SessionEventSerializer;

import sessions.SessionEvent;
import sessions.SessionEvents;

import snapshots.SnapshotState;


import subscribers.SubscriptionObserver;

import support.MetricsBuilder;

import synchronization.Handler;

import tasks.Callback;
import tasks.Listener;
import tasks.PendingTask;
import tasks.TaskImpl;

import text.CharsetConstants;

import time.Clock;

import transport.Accessor;
import transport.EncodedEvent;
import transport.Priority;

import triggers.TriggerGroup;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.ads.To;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar;
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/**
 * Which interface method a caller may use depends on kind: apply handles kinds 10 and 11, execute
 * handles 6, 7 and 8 with a default, and accept handles 16, 23 and 24.
 */
public final class TaskDispatcher implements Callback, Listener, Function, Handler, Sink, Accessor, Consumer, Transformer, ComponentFactory, Provider, Holder, Predicate, DeferredHandler, Completer {

    /**
     * Sets kind 15 and uses the shared DefaultHolder instance as the target.
     */
    public TaskDispatcher() {
        this.kind = 15;
        this.target = DefaultHolder.INSTANCE;
    }

    /**
     * Unregisters the observer held in target from the snapshot apply observers.
     */
    public void removeItem() {
        SnapshotObserver observer = (SnapshotObserver) this.target;
        // The read of applyObservers and the reassignment both happen under the same lock, so a
        // concurrent add or remove cannot slip in between them and be lost.
        synchronized (SnapshotState.lock) {
            SnapshotState.applyObservers = CollectionOps.minus((Iterable) SnapshotState.applyObservers, observer);
        }
    }

    @Override
    public Object apply(Object obj) {
        // Exceptions thrown by the cursor or the encoder pass through sneakyThrow, so they reach
        // the caller as they are and are not wrapped.
        try {
            switch (this.kind) {
                case 10: {
                    Cursor cursor = (Cursor) obj;
                    LogStore logStore = (LogStore) this.target;
                    logStore.getClass();
                    // Reads the rows of kind 7's grouped count query, with the count in column 0
                    // and the transport name in column 1. For example, rows (3, "a") and (1, "b")
                    // record 3 drops for "a" and 1 for "b", both as MESSAGE_TOO_OLD.
                    while (cursor.moveToNext()) {
                        int count = cursor.getInt(0);
                        String transportName = cursor.getString(1);
                        logStore.recordLogEventDropped(count, DropReason.MESSAGE_TOO_OLD, transportName);
                    }
                    return null;
                }
                case 11: {
                    SessionEvent sessionEvent = (SessionEvent) obj;
                    ((SessionEventSerializer) this.target).getClass();
                    // Encodes the event to text, then to bytes in the default charset; each
                    // NullChecks call fails if its expression came back null.
                    String encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(sessionEvent);
                    NullChecks.checkExpressionValue(encoded, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
                    byte[] bytes = encoded.getBytes(CharsetConstants.DEFAULT_CHARSET);
                    NullChecks.checkExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                    return bytes;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, and throwing its declared result lets the compiler accept
            // that the method ends here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Wraps the bytes as an event with default priority and a null third argument, then hands it
     * to the Transporter in target together with a kind-4 SimpleCallback.
     */
    public void sendEncoded(byte[] bArr) {
        EncodedEvent event = new EncodedEvent(bArr, Priority.DEFAULT, null);
        SimpleCallback callback = new SimpleCallback(4);
        Transporter transporter = (Transporter) this.target;
        transporter.schedule(event, callback);
    }

    @Override
    public Object execute() {
        Object obj = this.target;
        switch (this.kind) {
            // The CursorCallback, given the map and the builder, folds every dropped-event row
            // into the ClientMetrics result. If the callback throws before
            // setTransactionSuccessful, endTransaction in the finally block rolls the transaction
            // back.
            case 6: {
                LogStore logStore = (LogStore) (MetricsSource) obj;
                logStore.getClass();
                int defaultValue = ClientMetrics.DEFAULT_VALUE;
                MetricsBuilder metricsBuilder = new MetricsBuilder(2);
                HashMap map = new HashMap<>();
                SQLiteDatabase database = logStore.getDatabase();
                database.beginTransaction();
                ClientMetrics clientMetrics;
                try {
                    clientMetrics = (ClientMetrics) LogStore.tryWithCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]), new CursorCallback(logStore, map, metricsBuilder, 6));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return clientMetrics;
            }
            case 7: {
                LogStore logStore = (LogStore) (EventCleaner) obj;
                // Example: with a clock time of 1,000,000 ms and an eventCleanUpAge of 600,000,
                // the cutoff is 400,000, so only events stamped below 400,000 are counted and
                // deleted.
                long cutoff = logStore.clock.getTime() - logStore.config.eventCleanUpAge;
                SQLiteDatabase database = logStore.getDatabase();
                database.beginTransaction();
                int delete;
                try {
                    String[] strArr = {String.valueOf(cutoff)};
                    // The count runs before the delete and inside the same transaction, so the
                    // recorded drops cover exactly the rows that are then removed; after the
                    // delete the count would find nothing.
                    LogStore.tryWithCursor(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            strArr), new TaskDispatcher(10, logStore));
                    delete = database.delete("events", "timestamp_ms < ?", strArr);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Returns the number of deleted rows, boxed as an Integer.
                return delete;
            }
            // Clears the drop counters and stamps the last metrics upload time; both statements
            // share one transaction, so neither takes effect without the other.
            case 8: {
                LogStore logStore = (LogStore) ((Uploader) obj).eventStore;
                SQLiteDatabase database = logStore.getDatabase();
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The current clock time, a long, is joined straight into the SQL text.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + logStore.clock.getTime())
                            .execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            // This branch serves every kind other than 6, 7 and 8. It loads events through
            // inTransaction with a kind-19 SimpleCallback and schedules each one with the
            // arguments 1 and false.
            default: {
                WorkInitializer initializer = (WorkInitializer) obj;
                for (EventRecord event : (Iterable<EventRecord>) ((LogStore) initializer.store).inTransaction(new SimpleCallback(19))) {
                    initializer.scheduler.schedule(event, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public Object create(Registry registry) {
        // Kind 17 passes the messaging registrar in target and the registry to its method a; every
        // other kind does the same with the display registrar.
        switch (this.kind) {
            case 17:
                return FirebaseInAppMessagingRegistrar.a((FirebaseInAppMessagingRegistrar) this.target, registry);
            default:
                return FirebaseInAppMessagingDisplayRegistrar.a((FirebaseInAppMessagingDisplayRegistrar) this.target, registry);
        }
    }

    @Override
    public void handle(ValueSupplier valueSupplier) {
        // getClass throws NullPointerException when the target is null, before the supplier is
        // queried; the supplied value is stored at once.
        DeferredHolder holder = (DeferredHolder) this.target;
        holder.getClass();
        holder.value = valueSupplier.get();
    }

    @Override
    public void accept(Object obj) {
        // Kinds other than 16, 23 and 24 do nothing.
        switch (this.kind) {
            case 16: {
                TriggeredMessage triggeredMessage = (TriggeredMessage) obj;
                MessageDisplayer displayer = (MessageDisplayer) this.target;
                FirebaseInAppMessagingDisplay display = displayer.display;
                // With no display attached, the triggered message is not shown and nothing else
                // happens.
                if (display != null) {
                    InAppMessage message = triggeredMessage.message;
                    DisplayCallbacksFactory factory = displayer.callbacksFactory;
                    MetricsLogger metricsLogger = factory.metricsLogger;
                    DataCollectionState dataCollectionState = factory.dataCollectionState;
                    String eventName = triggeredMessage.eventName;
                    ImpressionStore impressionStore = factory.impressionStore;
                    Clock clock = factory.clock;
                    SchedulerProvider schedulers = factory.schedulers;
                    RateLimitClient rateLimitClient = factory.rateLimitClient;
                    RateLimit rateLimit = factory.rateLimit;
                    display.displayMessage(message, new To(impressionStore, clock, schedulers, rateLimitClient, rateLimit,
                            metricsLogger, dataCollectionState, message, eventName));
                }
                return;
            }
            case 23: {
                EventList eventList = (EventList) obj;
                TriggerCollector triggerCollector = (TriggerCollector) this.target;
                triggerCollector.getClass();
                // Collects every distinct non-empty event name across all trigger groups; the
                // HashSet drops duplicates, so the size check counts unique names.
                HashSet hashSet = new HashSet<>();
                Iterator it = eventList.getGroups().iterator();
                while (it.hasNext()) {
                    for (TriggerItem triggerItem : (Iterable<TriggerItem>) ((TriggerGroup) it.next()).getTriggers()) {
                        if (!TextUtils.isEmpty(triggerItem.getEvent().getName())) {
                            hashSet.add(triggerItem.getEvent().getName());
                        }
                    }
                }
                if (hashSet.size() > 50) {
                    InAppLogger.logw("Too many contextual triggers defined - limiting to 50");
                }
                hashSet.toString();
                InAppLogger.logd();
                triggerCollector.registrar.registerEvents(hashSet);
                return;
            }
            case 24: {
                boolean z;
                EventList eventList = (EventList) obj;
                TestDeviceState testDeviceState = (TestDeviceState) this.target;
                // Once the device is marked as a test device, later calls do nothing at all.
                if (!testDeviceState.isTestDevice) {
                    PreferenceStore preferences = testDeviceState.preferences;
                    if (testDeviceState.isFreshInstall) {
                        // Each call while the install is fresh adds one to the foreground count.
                        // When the count reaches 5, for example going from 4 to 5, the
                        // fresh-install flag is cleared and saved.
                        int i2 = testDeviceState.foregroundCount + 1;
                        testDeviceState.foregroundCount = i2;
                        if (i2 >= 5) {
                            testDeviceState.isFreshInstall = false;
                            preferences.setBoolean("fresh_install", false);
                        }
                    }
                    // Stops at the first test group with z true, or sets z false when the groups
                    // run out. A single test group marks the device as a test device and saves
                    // that flag.
                    Iterator it = eventList.getGroups().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            if (((TriggerGroup) it.next()).isTestGroup()) {
                                z = true;
                                break;
                            }
                        } else {
                            z = false;
                            break;
                        }
                    }
                    if (z) {
                        testDeviceState.isTestDevice = true;
                        preferences.setBoolean("test_device", true);
                        InAppLogger.logw("Setting this device as a test device");
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

    @Override
    public void subscribeObserver(SubscriptionObserver observer) {
        ((MessagingClient) ((NumberChangeListener) this.target).delegate).getClass();
    }

    /**
     * The payload is cast, so a value of the wrong type fails. The result is always the
     * FetchResult held in target, returned as an already finished task.
     */
    @Override
    public TaskImpl onSuccess(Object obj) {
        ExperimentPayload payload = (ExperimentPayload) obj;
        return TaskUtils.forResult((FetchResult) this.target);
    }

    @Override
    public Object then(PendingTask pendingTask) {
        switch (this.kind) {
            // Returns true whenever the task succeeded, even if deleting the report file failed,
            // and false when the task failed. Log level 3 is DEBUG.
            case 0: {
                ((Registry) this.target).getClass();
                boolean deleted;
                if (pendingTask.isSuccessful()) {
                    SessionReport report = (SessionReport) pendingTask.getResult();
                    String sessionId = report.sessionId;
                    Log.isLoggable("FirebaseCrashlytics", 3);
                    File reportFile = report.reportFile;
                    if (reportFile.delete()) {
                        reportFile.getPath();
                        Log.isLoggable("FirebaseCrashlytics", 3);
                    } else {
                        reportFile.getPath();
                    }
                    deleted = true;
                } else {
                    pendingTask.getException();
                    deleted = false;
                }
                return deleted;
            }
            // Counts the latch in target down, which releases any waiting threads once the count
            // reaches zero.
            default:
                ((CountDownLatch) this.target).countDown();
                return null;
        }
    }

    @Override
    public boolean test(Object obj) {
        TriggerGroup triggerGroup = (TriggerGroup) obj;
        String str = (String) this.target;
        // An "ON_FOREGROUND" trigger matches any test group at once. Otherwise a group matches
        // when one of its items has that trigger text or that event name; for example, "purchase"
        // matches a group holding an item whose event name is "purchase".
        if (str.equals("ON_FOREGROUND") && triggerGroup.isTestGroup()) {
            return true;
        }
        for (TriggerItem triggerItem : (Iterable<TriggerItem>) triggerGroup.getTriggers()) {
            if (triggerItem.getTrigger().toString().equals(str) || triggerItem.getEvent().getName().equals(str)) {
                InAppLogger.logd();
                return true;
            }
        }
        return false;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so checked exceptions escape without a
        // throws clause that names them.
        throw (T) thrown;
    }
}
