/*
 * Packs an opcode and up to four untyped arguments into a Runnable that other code submits and
 * runs later; case 4 does this itself by handing an opcode-8 task to measurement.submit. The
 * constructors differ mainly in which argument lands in which of the slots first to fourth. run
 * casts the slots to the types its case expects and performs one step. The steps are naming and
 * dispatching model events, loading ads, launching a database transaction, measurement calls,
 * forwarding RPC calls, reading an ad cache entry, filling request parameters, menu handling,
 * saving worker progress or styling a view. The fields are final, so a task never changes after
 * construction.
 */
package app.internal.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;

import androidx.work.impl.WorkDatabase;

import ads.api.AdRequestHolder;
import ads.callbacks.LoadCallback;
import ads.client.AdRequestParams;
import ads.client.AdsSettings;
import ads.loader.AppOpenAdLoader;

import analytics.measurement.AnalyticsHost;
import analytics.measurement.ComponentHolder;
import analytics.measurement.ConditionalUserProperty;
import analytics.measurement.EventData;
import analytics.measurement.EventFactory;
import analytics.measurement.EventTask;
import analytics.measurement.MeasurementClient;
import analytics.measurement.MeasurementService;
import analytics.measurement.PropertyLookup;
import analytics.measurement.ServiceHolder;

import app.core.TimeTracker;
import app.dispatch.AppContainer;
import app.dispatch.CalmBinding;
import app.dispatch.ProgressUpdate;
import app.dispatch.WorkSpec;
import app.media.StatisticsRepository;
import app.view.MeasurementDao;

import availability.ServiceAvailability;

import base.OptionalValue;

import binder.RemoteProxy;

import blocks.SuspendBlock;

import channel.Callback;
import channel.Counter;
import channel.Dispatcher;
import channel.Invoker;
import channel.Lock;
import channel.Pending;
import channel.Task;
import channel.Wrapper;

import coroutine.CoroutineContext;
import coroutine.InterceptorKey;

import database.AppDatabase;
import database.TransactionBody;
import database.TransactionRunner;

import delivery.Transport;

import download.DependencyResolver;

import engine.Engine;
import engine.Merger;

import futures.ProgressCallback;

import menu.ItemHandler;
import menu.MenuPresenter;
import menu.MenuState;

import model.ModelConfig;

import popup.PopupCallback;

import queries.UserPropertyQuery;

import requests.ModelRequestBuilder;

import rpc.Listener;
import rpc.Request;

import support.ContextValidator;
import support.Defaults;

import tasks.CancellableTask;
import tasks.Coroutines;
import tasks.TaskHandle;

import views.ViewState;
import views.ViewStyler;

import work.Logger2;
import work.ProgressInfo;

import worker.WorkerContext;

import com.google.android.gms.internal.ads.Ab_2;
import com.google.android.gms.internal.ads.Ac_2;
import com.google.android.gms.internal.ads.Dl;
import com.google.android.gms.internal.ads.E9_2;
import com.google.android.gms.internal.ads.Gr;
import com.google.android.gms.internal.ads.Lr;
import com.google.android.gms.internal.ads.Mo;
import com.google.android.gms.internal.ads.R5_2;
import com.google.android.gms.internal.ads.Rf;
import com.google.android.gms.internal.ads.S5;
import com.google.android.gms.internal.ads.Sn;
import com.google.android.gms.internal.ads.T5_2;
import com.google.android.gms.internal.ads.U5_2;
import com.google.android.gms.internal.ads.W5_2;
import com.google.android.gms.internal.ads.Wr;
import com.google.android.gms.internal.ads.X5_2;
import com.google.android.gms.internal.ads.Zs;
import com.google.android.gms.internal.ads.d7_2;
import com.google.android.gms.internal.ads.g7_2;
import com.google.android.gms.internal.ads.k5_2;
import com.google.android.gms.internal.ads.od_2;
import com.google.android.gms.internal.ads.uc_2;
import com.google.android.gms.internal.ads.wd_2;
import com.google.android.gms.internal.ads.yl;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable that performs one of several tasks; the opcode selects which one runs.
 */
public final class SwitchTask implements Runnable {
    /**
     * Chooses the branch in run: 0 through 24 select specific cases, and every other value,
     * including negatives, falls through to the default view-styling branch.
     */
    public final int opcode;
    /**
     * The slots are untyped and each case casts them to its own types, so a task built with the
     * wrong constructor or opcode fails with ClassCastException only when run executes. String
     * arguments such as ids and scope names usually end up here in fourth.
     */
    public final Object fourth;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixed to opcode 19: first is the Dl whose map is updated, second is the optional yl whose
     * map is used instead when non-null, third holds the pairs to add, and fourth holds the value
     * stored under "action".
     */
    public SwitchTask(Dl requestParams, yl engagementMetrics, String adUnitId, Pair[] someMetrics) {
        this.opcode = 19;
        this.first = requestParams;
        this.second = engagementMetrics;
        this.fourth = adUnitId;
        this.third = someMetrics;
    }

    /**
     * Stores the arguments in order, arg1 in first through arg4 in fourth.
     */
    public SwitchTask(Object arg1, Object arg2, Object arg3, Object arg4, int opcode) {
        this.opcode = opcode;
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
        this.fourth = arg4;
    }

    /**
     * Rotates the arguments: arg1 goes to fourth, and arg2 to arg4 fill first to third. The
     * boolean is never read; it only gives this overload a signature distinct from the positional
     * one.
     */
    public SwitchTask(Object arg1, Object arg2, Object arg3, Object arg4, int opcode, boolean dummy) {
        this.opcode = opcode;
        this.first = arg2;
        this.second = arg3;
        this.third = arg4;
        this.fourth = arg1;
    }

    /**
     * Java picks this overload over the all-Object one when the third argument is statically a
     * String. Case 4 relies on it: new SwitchTask(measurement, event, scopeName, callback, 8)
     * yields first = event, second = callback, third = measurement and fourth = scopeName, which
     * is exactly what case 8 reads.
     */
    public SwitchTask(Object arg1, Object arg2, String arg3, Object arg4, int opcode) {
        this.opcode = opcode;
        this.first = arg2;
        this.second = arg4;
        this.third = arg1;
        this.fourth = arg3;
    }

    /**
     * Java picks this overload when the second argument is statically a String; that String goes
     * to fourth, while arg1, arg3 and arg4 fill first, second and third.
     */
    public SwitchTask(Object arg1, String arg2, Object arg3, Object arg4, int opcode) {
        this.opcode = opcode;
        this.first = arg1;
        this.second = arg3;
        this.third = arg4;
        this.fourth = arg2;
    }

    /**
     * Fixed to opcode 9: case 9 reads first as the event name, second as its parameters, third as
     * the EventTask, and fourth as the scope passed to dispatchEvent.
     */
    public SwitchTask(EventTask eventTask, String appId, String eventName, Bundle eventParams) {
        this.opcode = 9;
        this.fourth = appId;
        this.first = eventName;
        this.second = eventParams;
        this.third = eventTask;
    }

    public SwitchTask(AppMeasurementDynamiteService dynamiteService,
            com.google.android.gms.internal.measurement.W_2 callback, EventData event, String scopeName) {
        // Fixed to opcode 4. Case 4 reads the service from third and, when the availability check
        // passes, moves callback, event and scopeName into an opcode-8 task.
        this.opcode = 4;
        this.first = callback;
        this.second = event;
        this.fourth = scopeName;
        this.third = dynamiteService;
    }

    /**
     * Every case ends with return, so exactly one branch runs per call. Exceptions a case does not
     * catch propagate to whatever runs the task.
     */
    @Override
    public final void run() {
        // Only case 0 assigns and reads this.
        String resolvedName;

        switch (this.opcode) {
            case 0: {
                ModelManager modelManager = (ModelManager) this.first;
                // getClass serves only as a null check: a missing manager throws
                // NullPointerException before any state is touched.
                modelManager.getClass();
                com.google.android.gms.internal.auth.k_2 originalTask = (com.google.android.gms.internal.auth.k_2) this.second;
                // The container behind the task's K field is changed in place, so the same task
                // object dispatched below carries the new type and name.
                AppContainer container = (AppContainer) originalTask.K;
                container.type = (ModelType) this.third;
                ModelMetadata metadata = (ModelMetadata) container.metadata;
                // The name falls back to "NA" both when metadata is absent and when its name is
                // null or empty; for example, a metadata name of "" resolves as "NA".
                if (metadata != null) {
                    int version = Constants.value;
                    resolvedName = metadata.name;
                    if (resolvedName == null || resolvedName.isEmpty()) {
                        resolvedName = "NA";
                    }
                } else {
                    resolvedName = "NA";
                }
                // resolveName combines the resolved name with the string in fourth. Its result is
                // stored on the task before dispatch because the dispatcher receives that same
                // object.
                originalTask.L_2 = modelManager.resolveName(resolvedName, (String) this.fourth);
                modelManager.dispatcher.dispatch(originalTask);
                return;
            }
            case 1: {
                ModelManager modelManager = (ModelManager) this.first;
                modelManager.getClass();
                // Unlike case 0, the type here is fixed to MODEL_DOWNLOAD rather than taken from a
                // slot.
                ModelType type = ModelType.MODEL_DOWNLOAD;
                com.google.android.gms.internal.auth.k_2 originalTask = (com.google.android.gms.internal.auth.k_2) this.second;
                ((AppContainer) originalTask.K).type = type;
                ModelDownloadEvent downloadEvent = (ModelDownloadEvent) this.third;
                String modelName = downloadEvent.modelName;
                OptionalValue overrideName = modelManager.overrideName;
                // A present override wins; otherwise the default resolver derives the fallback
                // from the manager's context.
                String fallback = overrideName.isPresent() ? (String) overrideName.get() : Defaults.resolver.resolve(modelManager.context);
                originalTask.L_2 = modelManager.resolveName(modelName, fallback);
                com.google.android.gms.internal.auth.k_2 remoteModelLogger = RemoteModelLogger.LOGGER;
                ModelConfig modelConfig = (ModelConfig) this.fourth;
                // Null-checks the config so that a missing config fails before any request object
                // is built.
                modelConfig.getClass();
                ModelRequestBuilder builder = new ModelRequestBuilder(25);
                CalmBinding calmBinding = new CalmBinding();
                calmBinding.value = modelConfig.getModelName();
                // The descriptor always targets CLOUD with an empty tag; only the model name and
                // the kind vary.
                calmBinding.target = ModelLocation.CLOUD;
                int version = Constants.value;
                calmBinding.tag = "";
                ModelKind kind;
                // Maps the event kind by ordinal: 2 gives BASE_TRANSLATE, 4 gives CUSTOM and 5
                // gives BASE_DIGITAL_INK, while 3 and every other ordinal give TYPE_UNKNOWN.
                // Reordering the enum constants changes this mapping without any compile error.
                switch (downloadEvent.kind.ordinal()) {
                    case 2:
                        kind = ModelKind.BASE_TRANSLATE;
                        break;
                    case 3:
                    default:
                        kind = ModelKind.TYPE_UNKNOWN;
                        break;
                    case 4:
                        kind = ModelKind.CUSTOM;
                        break;
                    case 5:
                        kind = ModelKind.BASE_DIGITAL_INK;
                        break;
                }
                calmBinding.kind = kind;
                builder.request = new ModelDescriptor(calmBinding);
                ModelRequestWrapper requestWrapper = new ModelRequestWrapper(builder);
                DependencyResolver resolver = new DependencyResolver(8);
                resolver.modelId = downloadEvent.id;
                resolver.fileSize = downloadEvent.size;
                resolver.version = downloadEvent.version;
                resolver.request = requestWrapper;
                TimeTracker tracker = modelManager.tracker;
                // A start time of 0 means none was recorded; the event is then only logged, and
                // downloadTime stays unset.
                if (downloadEvent.hasStart) {
                    long startTime = tracker.getStartTime(modelConfig);
                    if (startTime == 0L) {
                        remoteModelLogger.E("Model downloaded without its beginning time recorded.");
                    } else {
                        long lastActivityTime = tracker.getRecordedTime(modelConfig);
                        // If no activity time is stored yet, the current elapsed time is recorded,
                        // so later events for the same config measure against that same moment.
                        if (lastActivityTime == 0L) {
                            lastActivityTime = SystemClock.elapsedRealtime();
                            tracker.setRecordedTime(modelConfig, lastActivityTime);
                        }
                        // Subtraction binds tighter than &, so this is (last - start) with the
                        // sign bit cleared. For example, start 1000 and last 1500 give 500, while
                        // a negative difference becomes a large positive value.
                        resolver.downloadTime = lastActivityTime - startTime & Long.MAX_VALUE;
                    }
                }
                // hasEnd is checked independently of hasStart, so one event can set both
                // downloadTime and updateTime. updateTime always measures from the start to now,
                // not to the recorded activity time.
                if (downloadEvent.hasEnd) {
                    long startTime = tracker.getStartTime(modelConfig);
                    if (startTime == 0L) {
                        remoteModelLogger.E("Model downloaded without its beginning time recorded.");
                    } else {
                        resolver.updateTime = SystemClock.elapsedRealtime() - startTime & Long.MAX_VALUE;
                    }
                }
                // Attached to the same container before dispatch so the dispatched task carries
                // the download details.
                DownloadConfig config = new DownloadConfig(resolver);
                ((AppContainer) originalTask.K).downloadInfo = config;
                modelManager.dispatcher.dispatch(originalTask);
                return;
            }
            // Loads an app-open ad: the ad unit id comes from fourth, the request from the holder
            // in second, and the callback from third.
            case 2: {
                Context context = (Context) this.first;
                String adUnitId = (String) this.fourth;
                AdRequestHolder adRequest = (AdRequestHolder) this.second;
                LoadCallback listener = (LoadCallback) this.third;
                try {
                    AdRequestParams params = adRequest.request;
                    AppOpenAdLoader loader = new AppOpenAdLoader(context, adUnitId, params, listener);
                    loader.load();
                    return;
                } catch (IllegalStateException e) {
                    Ab_2.j(context).c("AppOpenAd.load", e);
                    return;
                }
            }
            case 3: {
                // This cast happens outside the try, so a wrong type in second propagates instead
                // of being reported through fail.
                CancellableTask deferred = (CancellableTask) this.second;
                try {
                    // Drops the InterceptorKey element from the context before launching. Every
                    // later failure, including bad casts of the other slots, is routed to
                    // deferred.fail.
                    CoroutineContext coroutineContext = ((CoroutineContext) this.first).minusKey(InterceptorKey.INSTANCE);
                    AppDatabase db = (AppDatabase) this.third;
                    SuspendBlock launch = (SuspendBlock) this.fourth;
                    TaskHandle handle = (TaskHandle) deferred;
                    TransactionBody body = (TransactionBody) launch;
                    TransactionRunner runner = new TransactionRunner(db, handle, body, null);
                    Coroutines.launch(coroutineContext, runner);
                    return;
                } catch (Throwable e) {
                    deferred.fail(e);
                    return;
                }
            }
            case 4: {
                AppMeasurementDynamiteService service = (AppMeasurementDynamiteService) this.third;
                MeasurementService measurement = service.q.getMeasurementService();
                // The calls to ensureInitialized and checkNotMainThread come before any service
                // work, here and in cases 5 and 6.
                measurement.ensureInitialized();
                measurement.checkNotMainThread();
                Transport transport = measurement.getTransport();
                // A nonzero result means the check did not pass. The callback then receives an
                // empty byte array at once instead of a bundled result.
                int i = ServiceAvailability.INSTANCE.checkAvailability(((ComponentHolder) transport.component).context, 12451000);
                com.google.android.gms.internal.measurement.W_2 callback = (com.google.android.gms.internal.measurement.W_2) this.first;
                if (i != 0) {
                    measurement.logger().warning.log("Not bundling data. Service unavailable or out of date");
                    measurement.getTransport().sendBundle(callback, new byte[0]);
                    return;
                } else {
                    EventData event = (EventData) this.second;
                    String scopeName = (String) this.fourth;
                    // Continues in case 8 on the measurement service's queue; the slot order this
                    // produces is traced at the String-third constructor.
                    measurement.submit(new SwitchTask(measurement, event, scopeName, callback, 8));
                    return;
                }
            }
            case 5: {
                AppMeasurementDynamiteService service = (AppMeasurementDynamiteService) this.third;
                MeasurementService measurement = service.q.getMeasurementService();
                measurement.ensureInitialized();
                measurement.checkNotMainThread();
                // The property is loaded first and then passed, together with the strings from
                // fourth and second and the callback, to a UserPropertyQuery that the service runs
                // later.
                ConditionalUserProperty property = measurement.loadProperty(false);
                String arg1 = (String) this.fourth;
                String arg2 = (String) this.second;
                com.google.android.gms.internal.measurement.W_2 callback = (com.google.android.gms.internal.measurement.W_2) this.first;
                measurement.submit(new UserPropertyQuery(measurement, arg1, arg2, property, callback, 1, false));
                return;
            }
            case 6: {
                // Same flow as case 5, except that the service is reached through a ServiceHolder
                // and the result goes into the AtomicReference in first via PropertyLookup instead
                // of a callback.
                ServiceHolder holder = (ServiceHolder) this.third;
                ComponentHolder componentHolder = (ComponentHolder) holder.component;
                MeasurementService measurement = componentHolder.getMeasurementService();
                measurement.ensureInitialized();
                measurement.checkNotMainThread();
                ConditionalUserProperty property = measurement.loadProperty(false);
                String arg1 = (String) this.fourth;
                String arg2 = (String) this.second;
                AtomicReference ref = (AtomicReference) this.first;
                measurement.submit(new PropertyLookup(measurement, ref, arg1, arg2, property));
                return;
            }
            case 7: {
                AtomicReference ref = (AtomicReference) this.first;
                // Holding the reference's monitor is required for notify in the finally block;
                // without it notify throws IllegalMonitorStateException. A thread waiting on this
                // reference is woken on every path: success, missing client or RemoteException.
                synchronized (ref) {
                    try {
                        MeasurementService measurement = (MeasurementService) this.fourth;
                        MeasurementClient client = measurement.client;
                        if (client != null) {
                            ContextValidator.validate((ConditionalUserProperty) this.second);
                            AtomicReference ref2 = (AtomicReference) this.first;
                            // The reference is set only on success. On the error paths it keeps
                            // whatever it held before, so a woken waiter sees that earlier value.
                            ref2.set(client.fetchTriggers((ConditionalUserProperty) this.second, (Bundle) this.third));
                            ((MeasurementService) this.fourth).disconnect();
                        } else {
                            // A null client means no service connection; an error is logged and
                            // nothing is stored.
                            measurement.logger().error.log("Failed to get trigger URIs; not connected to service");
                        }
                    } catch (RemoteException e) {
                        MeasurementService measurement = (MeasurementService) this.fourth;
                        measurement.logger().error.logWithArg(e, "Failed to get trigger URIs; remote exception");
                    } finally {
                        AtomicReference ref3 = (AtomicReference) this.first;
                        ref3.notify();
                    }
                }
                return;
            }
            case 8: {
                com.google.android.gms.internal.measurement.W_2 callback = (com.google.android.gms.internal.measurement.W_2) this.second;
                MeasurementService measurement = (MeasurementService) this.third;
                // This stays null unless the upload returns, so the callback gets null when no
                // client is connected or a RemoteException occurs. Case 4's unavailable path sends
                // an empty array instead.
                byte[] result = null;
                try {
                    try {
                        MeasurementClient client = measurement.client;
                        if (client == null) {
                            measurement.logger().error.log("Discarding data. Failed to send event to service to bundle");
                        } else {
                            EventData event = (EventData) this.first;
                            String scopeName = (String) this.fourth;
                            result = client.uploadEvent(event, scopeName);
                            // Disconnects only after an upload that returned.
                            measurement.disconnect();
                        }
                    } catch (RemoteException e) {
                        measurement.logger().error.logWithArg(e, "Failed to send event to the service to bundle");
                    }
                } finally {
                    // Placed in finally so the callback is answered on every path, including
                    // unchecked exceptions from uploadEvent.
                    measurement.getTransport().sendBundle(callback, result);
                }
                return;
            }
            case 9: {
                EventTask eventTask = (EventTask) this.third;
                AnalyticsHost analyticsHost = eventTask.host;
                EventFactory eventFactory = analyticsHost.getEventFactory();
                AnalyticsHost analyticsHost2 = eventTask.host;
                // getClass only null-checks the logger; its result is discarded.
                analyticsHost2.getLogger().getClass();
                long currentTime = System.currentTimeMillis();
                String arg1 = (String) this.first;
                Bundle bundle = (Bundle) this.second;
                // Builds the event with origin "auto" and the wall-clock time taken just above,
                // then validates it before dispatching it to the scope in fourth.
                EventData eventData = eventFactory.createEvent(arg1, bundle, "auto", currentTime, false);
                ContextValidator.validate(eventData);
                String scopeName = (String) this.fourth;
                analyticsHost2.dispatchEvent(eventData, scopeName);
                return;
            }
            case 10: {
                // Forwards the request, callback and listener unchanged to the dispatcher held in
                // fourth.
                Dispatcher dispatcher = (Dispatcher) this.fourth;
                Request request = (Request) this.first;
                Callback callback = (Callback) this.second;
                Listener data = (Listener) this.third;
                dispatcher.dispatch(request, callback, data);
                return;
            }
            case 11: {
                Wrapper wrapper = (Wrapper) this.fourth;
                // Same forwarding as case 10, but through the invoker held by the wrapper in
                // fourth.
                Invoker invoker = (Invoker) wrapper.invoker;
                Request request2 = (Request) this.first;
                Callback callback2 = (Callback) this.second;
                Listener data2 = (Listener) this.third;
                invoker.invoke(request2, callback2, data2);
                return;
            }
            case 12: {
                Pending pending = (Pending) this.fourth;
                // The flag is set before invoking, so it stays true even if invoke throws.
                pending.flagged = true;
                Invoker invoker = pending.invoker;
                Request request3 = (Request) this.first;
                Callback callback3 = (Callback) this.second;
                Listener data3 = (Listener) this.third;
                invoker.invoke(request3, callback3, data3);
                return;
            }
            case 13: {
                // All checks and cleanup run under the Lock in fourth, so tasks sharing it see a
                // consistent task set and executor.
                synchronized ((Lock) this.fourth) {
                    Counter counter = (Counter) this.first;
                    // The task runs only when the counter is zero; otherwise nothing happens, and
                    // the task is not removed from the lock's set.
                    if (counter.count == 0) {
                        try {
                            Task task = (Task) this.second;
                            Object data4 = this.third;
                            task.run(data4);
                        } finally {
                            Lock lock = (Lock) this.fourth;
                            Task task2 = (Task) this.second;
                            lock.tasks.remove(task2);
                            Lock lock2 = (Lock) this.fourth;
                            if (lock2.tasks.isEmpty()) {
                                Lock lock3 = (Lock) this.fourth;
                                lock3.executor.shutdown();
                                Lock lock4 = (Lock) this.fourth;
                                lock4.executor = null;
                            }
                        }
                    }
                }
                return;
            }
            case 14: {
                Context context = (Context) this.first;
                String adUnitId = (String) this.fourth;
                AdRequestHolder adRequest = (AdRequestHolder) this.second;
                LoadCallback listener = (LoadCallback) this.third;
                try {
                    // Interstitial variant of the loading pattern in case 2; failures are reported
                    // under "InterstitialAd.load".
                    E9_2 loader = new E9_2(context, adUnitId);
                    loader.c(adRequest.request, listener);
                    return;
                } catch (IllegalStateException e) {
                    Ab_2.j(context).c("InterstitialAd.load", e);
                    return;
                }
            }
            case 15: {
                Wr cacheHolder = (Wr) this.first;
                S5 cacheSource = (S5) this.second;
                wd_2 callback = (wd_2) this.fourth;
                RemoteProxy service;
                boolean isRemote;
                Exception e;
                // Obtaining the service and its mode can fail with IOException or RemoteException.
                // Both are logged and passed to callback.c, the ad session is released, and no
                // result is delivered.
                try {
                    U5_2 proxy = (U5_2) cacheSource.x();
                    service = proxy;
                    isRemote = cacheSource.K();
                } catch (IOException e2) {
                    e = e2;
                    od_2.d("Unable to obtain a cache service instance.", e);
                    callback.c(e);
                    StatisticsRepository.releaseAdSession((StatisticsRepository) cacheHolder.M);
                    return;
                } catch (RemoteException e3) {
                    e = e3;
                    od_2.d("Unable to obtain a cache service instance.", e);
                    callback.c(e);
                    StatisticsRepository.releaseAdSession((StatisticsRepository) cacheHolder.M);
                    return;
                }
                T5_2 key = (T5_2) this.third;
                try {
                    R5_2 entry;
                    // The transaction code depends on the mode returned by K: 2 when it was true,
                    // 1 otherwise. The request and reply parcels are written and parsed the same
                    // way in both branches.
                    if (isRemote) {
                        Parcel parcel = service.createParcel();
                        k5_2.c(parcel, key);
                        Parcel reply = service.transact(parcel, 2);
                        entry = (R5_2) k5_2.a(reply, R5_2.CREATOR);
                        reply.recycle();
                    } else {
                        Parcel parcel2 = service.createParcel();
                        k5_2.c(parcel2, key);
                        Parcel reply2 = service.transact(parcel2, 1);
                        entry = (R5_2) k5_2.a(reply2, R5_2.CREATOR);
                        reply2.recycle();
                    }
                    // An entry without contents is reported through callback.c as a
                    // RuntimeException, and the session is released.
                    if (!entry.O0()) {
                        callback.c(new RuntimeException("No entry contents."));
                        StatisticsRepository.releaseAdSession((StatisticsRepository) cacheHolder.M);
                        return;
                    }
                    ParcelFileDescriptor.AutoCloseInputStream inputStream = entry.N0();
                    W5_2 pushbackStream = new W5_2(cacheHolder, inputStream);
                    // Reads one byte to show the stream is not empty. A result of -1 throws
                    // IOException, which the catch below turns into callback.c and a session
                    // release.
                    int firstByte = pushbackStream.read();
                    if (firstByte == -1) {
                        throw new IOException("Unable to read from cache.");
                    }
                    // Pushes the byte back so whoever consumes the result still reads the stream
                    // from its first byte.
                    pushbackStream.unread(firstByte);
                    boolean isFromDisk;
                    // The fields K and M are read while holding the entry's monitor; the other two
                    // flags come from method calls.
                    synchronized (entry) {
                        isFromDisk = entry.K;
                    }
                    boolean isStale = entry.Q0();
                    long size;
                    synchronized (entry) {
                        size = entry.M;
                    }
                    boolean isPredictor = entry.P0();
                    X5_2 result = new X5_2(pushbackStream, isFromDisk, isStale, size, isPredictor);
                    // On success the result goes to callback.b and, unlike every failure path, the
                    // ad session is not released here.
                    callback.b(result);
                    return;
                } catch (IOException | RemoteException e4) {
                    od_2.d("Unable to obtain a cache service instance.", e4);
                    callback.c(e4);
                    StatisticsRepository.releaseAdSession((StatisticsRepository) cacheHolder.M);
                    return;
                }
            }
            case 16: {
                d7_2 flag = g7_2.Y8;
                // The flag value from the ads settings picks the reporter. When true, Ab_2.o is
                // used and stored in field i; when false, Ab_2.j is used and stored in field h.
                // Either way the error is reported under the same label.
                boolean enabled = (Boolean) AdsSettings.INSTANCE.flags.get(flag);
                Wr holder = (Wr) this.first;
                Throwable error = (Throwable) this.second;
                if (enabled) {
                    Rf attributionHolder = (Rf) holder.M;
                    attributionHolder.i = Ab_2.o(attributionHolder.a);
                    ((Rf) holder.M).i.c("AttributionReporting.registerSourceAndPingClickUrl", error);
                } else {
                    Rf attributionHolder = (Rf) holder.M;
                    attributionHolder.h = Ab_2.j(attributionHolder.a);
                    ((Rf) holder.M).h.c("AttributionReporting.registerSourceAndPingClickUrl", error);
                }
                // Afterwards the Zs in third is called with the string from fourth and null,
                // whichever reporter was used.
                String arg3 = (String) this.fourth;
                ((Zs) this.third).a(arg3, null);
                return;
            }
            case 17: {
                AppContainer container2 = (AppContainer) this.first;
                Object defaults = container2.defaults;
                Lr requestData = (Lr) this.second;
                Gr callback4 = (Gr) this.third;
                Sn eventSink = (Sn) this.fourth;
                // Passes second, third and fourth on to Mo.c in that order.
                Mo.c(requestData, callback4, eventSink);
                return;
            }
            case 18: {
                Merger parent1 = (Merger) this.first;
                yl params1 = (yl) this.second;
                ArrayDeque deque1 = (ArrayDeque) this.third;
                // Merges the same params twice with one parent, first with the deque in third
                // under "to" and then with the deque in fourth under "of".
                String fieldName1 = "to";
                parent1.merge(params1, deque1, fieldName1);
                Merger parent2 = (Merger) this.first;
                yl params2 = (yl) this.second;
                ArrayDeque deque2 = (ArrayDeque) this.fourth;
                String fieldName2 = "of";
                parent2.merge(params2, deque2, fieldName2);
                return;
            }
            case 19: {
                Dl requestParams = (Dl) this.first;
                yl params = (yl) this.second;
                Map map;
                // Without params, a ConcurrentHashMap copy of requestParams.a is built, so the
                // edits below leave the base map untouched. With params, its own map is edited in
                // place.
                if (params == null) {
                    requestParams.getClass();
                    HashMap baseMap = requestParams.a;
                    ConcurrentHashMap concurrentMap = new ConcurrentHashMap(baseMap);
                    map = concurrentMap;
                } else {
                    Map mapFromParams = params.a;
                    map = mapFromParams;
                }
                String actionField = "action";
                if (!TextUtils.isEmpty(actionField)) {
                    String actionName = (String) this.fourth;
                    // A null or empty action value adds nothing.
                    if (!TextUtils.isEmpty(actionName)) {
                        map.put(actionField, actionName);
                    }
                }
                Pair[] pairs = (Pair[]) this.third;
                // Pairs are applied in order after the action, so a later pair replaces an earlier
                // one, or the action, with the same key; pairs whose key or value is empty are
                // skipped. For example, action "click" with pairs ("id","7") and ("","x") leaves
                // action=click and id=7.
                for (Pair pair : pairs) {
                    String key = (String) pair.first;
                    String value = (String) pair.second;
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        map.put(key, value);
                    }
                }
                // The finished map goes back to requestParams, with false as the second argument.
                requestParams.a(map, false);
                return;
            }
            case 20: {
                Engine engine = (Engine) this.first;
                // The slots are passed in the order fourth, second, third.
                engine.dispatcher.dispatch((String) this.fourth, (String) this.second, (yl) this.third);
                return;
            }
            case 21: {
                Context context = (Context) this.first;
                String adUnitId = (String) this.fourth;
                AdRequestHolder adRequest = (AdRequestHolder) this.second;
                LoadCallback listener = (LoadCallback) this.third;
                try {
                    // Rewarded variant of the loading pattern in case 2; failures are reported
                    // under "RewardedAd.load".
                    uc_2 loader = new uc_2(context, adUnitId);
                    loader.c(adRequest.request, listener);
                    return;
                } catch (IllegalStateException e) {
                    Ab_2.j(context).c("RewardedAd.load", e);
                    return;
                }
            }
            case 22: {
                Context context = (Context) this.first;
                String adUnitId = (String) this.fourth;
                AdRequestHolder adRequest = (AdRequestHolder) this.second;
                LoadCallback listener = (LoadCallback) this.third;
                try {
                    // Rewarded-interstitial variant of the loading pattern in case 2; failures are
                    // reported under "RewardedInterstitialAd.load".
                    Ac_2 loader = new Ac_2(context, adUnitId);
                    loader.c(adRequest.request, listener);
                    return;
                } catch (IllegalStateException e) {
                    Ab_2.j(context).c("RewardedInterstitialAd.load", e);
                    return;
                }
            }
            case 23: {
                MenuPresenter presenter = (MenuPresenter) this.first;
                // A null presenter skips closing the menu, but the item is still checked below.
                if (presenter != null) {
                    PopupCallback popupCallback = (PopupCallback) this.fourth;
                    MenuState menuState = (MenuState) popupCallback.popup;
                    // isPopulating is true only while the menu closes and is set back to false
                    // right after.
                    menuState.isPopulating = true;
                    presenter.menu.close(false);
                    ((MenuState) popupCallback.popup).isPopulating = false;
                }
                MenuItem menuItem = (MenuItem) this.second;
                boolean enabled2 = menuItem.isEnabled();
                // The action runs only for an enabled item that has a submenu, with null and 4 as
                // its other arguments; any other item ends the task with no effect.
                if (enabled2) {
                    boolean hasSubMenu = menuItem.hasSubMenu();
                    if (hasSubMenu) {
                        ItemHandler handler = (ItemHandler) this.third;
                        handler.performAction(menuItem, null, 4);
                        return;
                    }
                }
                return;
            }
            case 24: {
                ProgressCallback callback5 = (ProgressCallback) this.third;
                UUID workUuid = (UUID) this.first;
                String workSpecId = workUuid.toString();
                Logger2 logger2 = Logger2.get();
                String TAG = WorkerContext.TAG;
                Objects.toString(workUuid);
                ProgressInfo progressInfo = (ProgressInfo) this.second;
                Objects.toString(progressInfo);
                logger2.getClass();
                WorkerContext context3 = (WorkerContext) this.fourth;
                AppDatabase db3 = context3.database;
                // db3 and workDatabase are the same database object seen through two types. The
                // transaction begun on one is ended through the other in the finally block.
                WorkDatabase workDatabase = context3.database;
                db3.beginTransaction();
                try {
                    WorkSpec workSpec = workDatabase.workSpecDao().getWorkSpec(workSpecId);
                    if (workSpec == null) {
                        // Thrown inside the try, so it is caught below and reported through
                        // onFailure instead of escaping.
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    int workState = workSpec.state;
                    // Progress is written only when the state equals 2. For any other state
                    // nothing is stored, yet the callback still reports success.
                    if (workState == 2) {
                        ProgressUpdate progressUpdate = new ProgressUpdate(workSpecId, progressInfo);
                        CalmBinding dao2 = workDatabase.workProgressDao();
                        // The progress DAO carries its own database in value and a writer in
                        // target. The insert runs in a nested transaction that is marked
                        // successful only if insert returns.
                        AppDatabase db = (AppDatabase) dao2.value;
                        db.assertNotMainThread();
                        db.beginTransaction();
                        try {
                            MeasurementDao measurementDao = (MeasurementDao) dao2.target;
                            measurementDao.insert(progressUpdate);
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    } else {
                        Logger2 logger3 = Logger2.get();
                        logger3.getClass();
                    }
                    // Success is reported, and the outer transaction marked successful, only after
                    // the lookup and the optional insert finish without throwing.
                    callback5.onSuccess(null);
                    workDatabase.setTransactionSuccessful();
                } catch (Throwable progressError) {
                    Logger2 logger4 = Logger2.get();
                    String errorMessage = "Error updating Worker progress";
                    logger4.error(TAG, errorMessage, progressError);
                    callback5.onFailure(progressError);
                } finally {
                    workDatabase.endTransaction();
                }
                return;
            }
            // Handles every opcode not listed above: it styles the view with the state and spec,
            // and only then starts the animator in fourth.
            default: {
                View targetView = (View) this.first;
                ViewState viewState = (ViewState) this.second;
                com.google.android.gms.internal.measurement.I1_2 transitionSpec = (com.google.android.gms.internal.measurement.I1_2) this.third;
                ViewStyler.apply(targetView, viewState, transitionSpec);
                ValueAnimator animator = (ValueAnimator) this.fourth;
                animator.start();
                return;
            }
        }
    }
}
