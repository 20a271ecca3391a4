package app.myheart.worker;

import activity.Holder;

import api.HealthApiClient;

import appcore.AppInstance;

import calls.InsertDataCall;
import calls.InsertResult;

import callbacks.SnapshotObserver;

import chips.Provider;

import cleanup.JunkAppsFinder;

import collections.CollectionOps;

import common.ErrorReporter;
import common.InAppLogger;
import common.TaskUtils;

import components.ComponentFactory;

import config.RemoteConfigHelper;
import config.RemoteConfigListener;

import configdata.ExperimentPayload;
import configdata.FetchResult;

import configtasks.SettingsUpdater;

import content.MessageDisplayer;
import content.TriggerItem;

import coroutines.CoroutineLauncher;

import app.di.component.MeasurementCursor;

import dao.TagDao;

import datapoints.DataMap;
import datapoints.DataRequest;

import defaults.DefaultHolder;

import emitters.Emitter;

import app.measurement.Measurement;
import app.measurement.User;

import app.export.ExportDataFragment;
import export.ExportFormat;
import app.export.ExportViewModel;

import fitness.StatsProvider;

import functions.Consumer;
import functions.Function;
import functions.Predicate;

import health.GoogleHealthFragment;
import health.SyncJob;

import inject.DeferredHandler;
import inject.ValueSupplier;

import intrinsics.NullChecks;

import itemlist.CursorLoadTask;
import app.measurements.ui.ItemListFragment;

import lambdas.SimpleCallback;

import listeners.NumberChangeListener;

import logs.Logs;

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

import query.QueryFlows;
import query.SqlQuery;

import reactive.Completer;
import reactive.Transformer;

import registry.Registry;

import remoteconfig.CursorCallback;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigRegistry;
import remoteconfig.SettingsBuilder;

import app.view.TagRepository;

import runtime.EventRecord;
import runtime.Transporter;

import scheduling.Uploader;
import scheduling.WorkInitializer;

import serialization.SessionEventSerializer;

import sessions.SessionEvent;
import sessions.SessionEvents;

import snapshots.SnapshotState;

import app.myheart.worker.StringUtils;

import subscribers.SubscriptionObserver;

import support.DataPointHolder;
import support.MetricsBuilder;

import synchronization.Handler;

import tasks.Callback;
import tasks.Listener;
import tasks.PendingTask;
import tasks.TaskExecutors;
import tasks.TaskImpl;

import text.CharsetConstants;

import time.Clock;

import transport.Accessor;
import transport.EncodedEvent;
import transport.Priority;

import triggers.TriggerGroup;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.internal.ads.To;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar;
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar;
import com.ralbelix.myheart.ItemInfoActivity;
import com.ralbelix.myheart.fit.GoogleHealthViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/**
 * Single class that stands in for many small callbacks: kind picks which behaviour runs and target
 * holds the object it acts on, cast to the type that branch expects. A kind/target pair that does
 * not match the branch's cast fails with ClassCastException at call time, not at construction.
 */
public final class TaskDispatcher implements Callback, Listener, Function, Handler, Sink, Accessor, Consumer, Transformer, ComponentFactory, Provider, Holder, Predicate, DeferredHandler, Completer {
    public final int kind;
    public final Object target;

    /**
     * The no-argument form fixes kind at 15 with DefaultHolder.INSTANCE as target; no switch here
     * has a case 15, so such an instance reaches whatever default branch the called method has.
     */
    public TaskDispatcher() {
        this.kind = 15;
        this.target = DefaultHolder.INSTANCE;
    }

    public TaskDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Removes the observer held in target from the shared apply-observer list. The list is
     * replaced with a new collection under SnapshotState.lock, so readers holding the old list are
     * unaffected and concurrent removals cannot lose each other's updates.
     */
    public void removeItem() {
        SnapshotObserver observer = (SnapshotObserver) this.target;
        synchronized (SnapshotState.lock) {
            SnapshotState.applyObservers = CollectionOps.minus((Iterable) SnapshotState.applyObservers, observer);
        }
    }

    @Override
    public Object apply(Object obj) {
        // Every branch runs inside one catch that rethrows unchanged, so checked exceptions from
        // await or cursor work escape apply without being declared or wrapped.
        try {
            switch (this.kind) {
                // Writes one measurement's systolic, diastolic and pulse to the health client and
                // blocks on await until the insert completes, so this must not run on the main
                // thread.
                case 5: {
                    MeasurementCursor measurementCursor = (MeasurementCursor) obj;
                    StatsProvider statsProvider = (StatsProvider) this.target;
                    statsProvider.getClass();
                    InsertResult result;
                    try {
                        Measurement measurement = measurementCursor.getMeasurement();
                        DataPointHolder holder = DataPointHolder.create();
                        DataMap dataMap = (DataMap) holder.dataMap;
                        HashMap values = dataMap.values;
                        values.put("com.ralbelix.myheart.systolic", measurement.systolic);
                        values.put("com.ralbelix.myheart.diastolic", measurement.diastolic);
                        values.put("com.ralbelix.myheart.pulse", measurement.pulse);
                        DataRequest request = holder.build();
                        // The timestamp is forced to zero after build, overriding anything the
                        // builder set.
                        request.timestamp = 0L;
                        HealthApiClient client = statsProvider.client;
                        result = (InsertResult) client.enqueue(new InsertDataCall(client, request)).await();
                    } finally {
                        measurementCursor.close();
                    }
                    return result;
                }
                // Reads rows of (count, transport name) and records each count as dropped for
                // being too old. Column order must match the query built in kind 7.
                case 10: {
                    Cursor cursor = (Cursor) obj;
                    LogStore logStore = (LogStore) this.target;
                    logStore.getClass();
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
                    String encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(sessionEvent);
                    NullChecks.checkExpressionValue(encoded, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
                    // Encodes the session event to a string and then to bytes in the default
                    // charset, so the byte output depends on that charset constant.
                    byte[] bytes = encoded.getBytes(CharsetConstants.DEFAULT_CHARSET);
                    NullChecks.checkExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                    return bytes;
                }
                // Returns installed apps whose package name appears in the semicolon-separated
                // remote config value junk_apps. An empty or missing value gives an empty list
                // without touching the package manager. The Boolean argument is not read.
                case 12: {
                    Boolean enabled = (Boolean) obj;
                    JunkAppsFinder finder = (JunkAppsFinder) this.target;
                    String junkApps = ((RemoteConfigHelper) finder.configHelper).getRemoteConfig().getString("junk_apps");
                    ArrayList list;
                    if (!TextUtils.isEmpty(junkApps)) {
                        // Names are matched exactly, so spaces around a semicolon stop a package
                        // from matching.
                        List junkPackages = Arrays.asList(junkApps.split(";"));
                        List<ApplicationInfo> installedApplications = ((Context) finder.context).getPackageManager()
                                .getInstalledApplications(128);
                        list = new ArrayList<>();
                        for (ApplicationInfo info : installedApplications) {
                            if (junkPackages.contains(info.packageName)) {
                                list.add(info);
                            }
                        }
                    } else {
                        list = new ArrayList<>();
                    }
                    return list;
                }
                // Builds an observable query for the tags linked to the given user; it re-runs
                // when either listed table changes, so both join tables must be listed.
                default: {
                    User user = (User) obj;
                    TagDao tagDao = ((TagRepository) this.target).tagDao;
                    long userId = user.id;
                    tagDao.getClass();
                    SqlQuery query = SqlQuery.acquire(1,
                            "SELECT * FROM tags INNER JOIN tags_users ON tags._id=tags_users.tag_id WHERE tags_users.user_id=?");
                    // Binds the user id to the single placeholder; parameter indices start at 1.
                    query.bindLong(userId, 1);
                    String[] tables = {"tags", "tags_users"};
                    QueryCallable callable = new QueryCallable(tagDao, 10, query);
                    return QueryFlows.createFlow(tagDao.database, tables, callable);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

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
            // Reads all dropped-event counters inside a transaction so the metrics snapshot is
            // consistent with concurrent writers.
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
            // Counts, then deletes, events older than now minus the clean-up age. Both steps use
            // the same cutoff inside one transaction, so the dropped counts recorded match exactly
            // the rows deleted. Example: time 10000 with age 3000 removes events with timestamp_ms
            // below 7000. The deleted row count is returned.
            case 7: {
                LogStore logStore = (LogStore) (EventCleaner) obj;
                long cutoff = logStore.clock.getTime() - logStore.config.eventCleanUpAge;
                SQLiteDatabase database = logStore.getDatabase();
                database.beginTransaction();
                int delete;
                try {
                    String[] strArr = {String.valueOf(cutoff)};
                    LogStore.tryWithCursor(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            strArr), new TaskDispatcher(10, logStore));
                    delete = database.delete("events", "timestamp_ms < ?", strArr);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return delete;
            }
            // Clears the dropped-event counters and stamps the upload time in one transaction, so
            // counters are never cleared without the timestamp also moving.
            case 8: {
                LogStore logStore = (LogStore) ((Uploader) obj).eventStore;
                SQLiteDatabase database = logStore.getDatabase();
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + logStore.clock.getTime())
                            .execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            // Reschedules every event the store returns, each with attempt value 1 and the flag
            // false.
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
        switch (this.kind) {
            case 17:
                return FirebaseInAppMessagingRegistrar.a((FirebaseInAppMessagingRegistrar) this.target, registry);
            default:
                return FirebaseInAppMessagingDisplayRegistrar.a((FirebaseInAppMessagingDisplayRegistrar) this.target, registry);
        }
    }

    @Override
    public void onCheckedChanged(ChipGroup chipGroup, int i) {
        int instanceId = ExportDataFragment.INSTANCE_ID;
        ExportDataFragment exportDataFragment = (ExportDataFragment) this.target;
        NullChecks.checkParameter(exportDataFragment, "this$0");
        NullChecks.checkParameter(chipGroup, "group");
        // Maps the two chip ids to CSV and PDF; any other id, including none selected, leaves the
        // format unchanged.
        if (i == 2131362035) {
            ExportViewModel viewModel = exportDataFragment.getViewModel();
            viewModel.formatState.setValue(ExportFormat.CSV);
        } else if (i == 2131362581) {
            ExportViewModel viewModel = exportDataFragment.getViewModel();
            viewModel.formatState.setValue(ExportFormat.PDF);
        }
    }

    @Override
    public void handle(ValueSupplier valueSupplier) {
        DeferredHolder holder = (DeferredHolder) this.target;
        holder.getClass();
        holder.value = valueSupplier.get();
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 13: {
                Measurement measurement = (Measurement) obj;
                ((ItemInfoActivity) this.target).measurementPresenter.show(measurement);
                return;
            }
            // Shows the triggered message only when a display is attached; otherwise the message
            // is dropped silently, with no impression or metric recorded.
            case 16: {
                TriggeredMessage triggeredMessage = (TriggeredMessage) obj;
                MessageDisplayer displayer = (MessageDisplayer) this.target;
                FirebaseInAppMessagingDisplay display = displayer.display;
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
            // Collects the distinct non-empty event names from every trigger and registers them.
            // When there are more than 50 a warning is logged, but the full set is still
            // registered.
            case 23: {
                EventList eventList = (EventList) obj;
                TriggerCollector triggerCollector = (TriggerCollector) this.target;
                triggerCollector.getClass();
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
            // Once a device is marked as a test device nothing further changes. On a fresh install
            // the foreground count rises by one per call, and the fresh flag is cleared and
            // persisted at the fifth call. Any test group in the list marks the device as a test
            // device permanently.
            case 24: {
                boolean z;
                EventList eventList = (EventList) obj;
                TestDeviceState testDeviceState = (TestDeviceState) this.target;
                if (!testDeviceState.isTestDevice) {
                    PreferenceStore preferences = testDeviceState.preferences;
                    if (testDeviceState.isFreshInstall) {
                        int i2 = testDeviceState.foregroundCount + 1;
                        testDeviceState.foregroundCount = i2;
                        if (i2 >= 5) {
                            testDeviceState.isFreshInstall = false;
                            preferences.setBoolean("fresh_install", false);
                        }
                    }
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
            default: {
                MeasurementCursor measurementCursor = (MeasurementCursor) obj;
                ItemListFragment itemListFragment = (ItemListFragment) this.target;
                NullChecks.checkParameter(itemListFragment, "this$0");
                // A null or empty cursor shows a notice and closes the cursor if there is one;
                // only a non-empty cursor is handed to the load task, which then owns it.
                if (measurementCursor == null || measurementCursor.getCount() == 0) {
                    Toast makeText = Toast.makeText(itemListFragment.getContext(), 2131952122, 0);
                    makeText.setGravity(17, 0, 0);
                    makeText.show();
                    if (measurementCursor != null) {
                        measurementCursor.close();
                        return;
                    }
                    return;
                }
                (itemListFragment.loadTask = new CursorLoadTask(itemListFragment, measurementCursor)).execute(new Void[0]);
                return;
            }
        }
    }

    @Override
    public void subscribe(Emitter emitter) {
        RemoteConfigHelper configHelper = (RemoteConfigHelper) this.target;
        NullChecks.checkParameter(configHelper, "this$0");
        try {
            RemoteConfig remoteConfig = ((RemoteConfigRegistry) AppInstance.getInstance().get(RemoteConfigRegistry.class)).getConfig("firebase");
            NullChecks.checkExpressionValue(remoteConfig, "getInstance(...)");
            SettingsBuilder builder = new SettingsBuilder(0);
            builder.setIntervalSeconds(3600L);
            SettingsBuilder settings = new SettingsBuilder();
            // Only timeout and interval are copied into the settings that are applied; other
            // builder fields keep their defaults.
            settings.timeoutSeconds = builder.timeoutSeconds;
            settings.intervalSeconds = builder.intervalSeconds;
            SettingsUpdater updater = new SettingsUpdater(remoteConfig, 1, settings);
            TaskUtils.call(remoteConfig.executor, updater);
            remoteConfig.initialize();
            TaskImpl task = remoteConfig.fetchAndActivate();
            task.addOnSuccessListener(new RemoteConfigListener(emitter, 0));
            RemoteConfigListener failureListener = new RemoteConfigListener(emitter, 1);
            task.addOnFailureListener(TaskExecutors.defaultExecutor, failureListener);
        } catch (Throwable th) {
            String str = StringUtils.concat("Remote config still fucked up! ", th.getLocalizedMessage());
            Logs.debug(configHelper.logTag, str);
            if (!emitter.isDisposed() && !emitter.tryOnError(th)) {
                ErrorReporter.onError(th);
            }
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        Set set = (Set) obj;
        GoogleHealthFragment fragment = (GoogleHealthFragment) this.target;
        NullChecks.checkParameter(fragment, "this$0");
        NullChecks.checkParameter(set, "granted");
        GoogleHealthViewModel googleHealthViewModel = (GoogleHealthViewModel) fragment.viewModelLazy.getValue();
        // Starts a sync in the view model scope once the permission result arrives; the granted
        // set must be non-null but is not otherwise used.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(googleHealthViewModel), null, 0, new SyncJob(googleHealthViewModel, null), 3);
    }

    @Override
    public void subscribeObserver(SubscriptionObserver observer) {
        ((MessagingClient) ((NumberChangeListener) this.target).delegate).getClass();
    }

    @Override
    public TaskImpl onSuccess(Object obj) {
        ExperimentPayload payload = (ExperimentPayload) obj;
        return TaskUtils.forResult((FetchResult) this.target);
    }

    @Override
    public Object then(PendingTask pendingTask) {
        switch (this.kind) {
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
            default:
                ((CountDownLatch) this.target).countDown();
                return null;
        }
    }

    @Override
    public boolean test(Object obj) {
        TriggerGroup triggerGroup = (TriggerGroup) obj;
        String str = (String) this.target;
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
        throw (T) thrown;
    }
}
