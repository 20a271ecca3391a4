/*
 * Runs one of many small deferred jobs chosen by an integer kind, with two untyped argument slots
 * whose meaning depends on that kind. run() switches on kind and casts primary and secondary to
 * the types its branch expects, so whoever builds an instance must pair each kind with matching
 * objects, or the cast fails when the task runs. The jobs cover several areas: measurement
 * identity, session, consent and service updates; completion plumbing for asynchronous results;
 * loading ad preferences from storage; binding to remote modules through binders; loading a
 * JavaScript engine; and small UI steps.
 */
package analytics.measurement;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.AE;
import com.google.android.gms.internal.ads.B3_2;
import com.google.android.gms.internal.ads.CD;
import com.google.android.gms.internal.ads.Cc_2;
import com.google.android.gms.internal.ads.HB;
import com.google.android.gms.internal.ads.I9_2;
import com.google.android.gms.internal.ads.IB;
import com.google.android.gms.internal.ads.JB;
import com.google.android.gms.internal.ads.JD;
import com.google.android.gms.internal.ads.K9_2;
import com.google.android.gms.internal.ads.LE;
import com.google.android.gms.internal.ads.M9_2;
import com.google.android.gms.internal.ads.ME;
import com.google.android.gms.internal.ads.O9_2;
import com.google.android.gms.internal.ads.P9_2;
import com.google.android.gms.internal.ads.PE;
import com.google.android.gms.internal.ads.Rl;
import com.google.android.gms.internal.ads.Te;
import com.google.android.gms.internal.ads.U9_2;
import com.google.android.gms.internal.ads.Ue;
import com.google.android.gms.internal.ads.Ve;
import com.google.android.gms.internal.ads.Vq;
import com.google.android.gms.internal.ads.Xu;
import com.google.android.gms.internal.ads.YB;
import com.google.android.gms.internal.ads.ZG;
import com.google.android.gms.internal.ads.ck;
import com.google.android.gms.internal.ads.cp;
import com.google.android.gms.internal.ads.d7_2;
import com.google.android.gms.internal.ads.f7_2;
import com.google.android.gms.internal.ads.g7_2;
import com.google.android.gms.internal.ads.k5_2;
import com.google.android.gms.internal.ads.kj;
import com.google.android.gms.internal.ads.l5_2;
import com.google.android.gms.internal.ads.m3_2;
import com.google.android.gms.internal.ads.m5_2;
import com.google.android.gms.internal.ads.n5_2;
import com.google.android.gms.internal.ads.od_2;
import com.google.android.gms.internal.ads.p9_2;
import com.google.android.gms.internal.ads.pd;
import com.google.android.gms.internal.ads.qd;
import com.google.android.gms.internal.ads.rF;
import com.google.android.gms.internal.ads.rd_2;
import com.google.android.gms.internal.ads.v3_2;
import com.google.android.gms.internal.ads.v5_2;
import com.google.android.gms.internal.ads.w5;
import com.google.android.gms.internal.ads.wd_2;
import com.google.android.gms.internal.ads.xF;
import com.google.android.gms.internal.ads.z5_2;
import com.google.android.gms.internal.ads.zzbvk;
import com.google.android.gms.internal.measurement.q4_2;
import com.google.android.gms.internal.measurement.r4_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

import adoverlay.ErrorCounter;
import ads.client.AdViewHost;
import ads.client.AdsConfig;
import adutil.AdPreferences;
import adutil.DebugLog;
import adutil.UiThread;
import adutil.ValueHolder;
import app.media.DrawWatcher;
import app.media.StatisticsRepository;
import app.overlay.BackgroundTask;
import app.overlay.OverlayScreen;
import base.ScopedComponent;
import bridge.MeasurementBridge;
import common.ContextValidator;
import container.ServiceContainer;
import coroutines.IntPair;
import engine.EngineLoadState;
import events.DescriptionInputBinding;
import ipc.BinderProxy;
import jsengine.JsEngineFactory;
import settings.AppSettings;
import startup.StartupTracker;
import tasks.AsyncResult;
import tasks.CompleteListener;
import tasks.ContinuationEntry;
import tasks.DefaultExecutors;
import tasks.DirectExecutor;
import tasks.FailureListener;
import tasks.ListenerEntry;
import tasks.ResultTransform;
import tasks.SettableResult;
import tasks.SuccessListener;
import tasks.TaskExecutionException;
import threads.Threads;
import wrap.WrappedHandle;
import wrap.WrappedObject;

/*
 * Runnable that performs one of several small deferred jobs; kind selects the job
 * and primary/secondary hold its two arguments.
 */
public final class DispatchTask implements Runnable {
    /**
     * Fixed at construction and read only by run(); values 0 through 28 select a named case, and
     * any other value falls to the default bitmap branch.
     */
    public final int kind;
    /**
     * First argument slot; it is public and mutable, so it can be set after construction but must
     * be set before run() reads it.
     */
    public Object primary;
    public Object secondary;

    public DispatchTask() {
        kind = 0;
    }

    public DispatchTask(int kind, Object secondary, Object primary, boolean marker) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Argument order here is primary, kind, secondary, unlike the four-argument constructor, which
     * takes secondary before primary.
     */
    public DispatchTask(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Used by kind 15. The listener is read and invoked while holding the entry's state lock, so
     * code that clears the listener under the same lock cannot interleave with delivery; a null
     * listener skips delivery and getResult is never called.
     */
    private final void notifyResult() {
        synchronized (((ListenerEntry) this.secondary).state) {
            SuccessListener listener = (SuccessListener) ((ListenerEntry) this.secondary).listener;
            if (listener != null) {
                listener.onSuccess(((AsyncResult) this.primary).getResult());
            }
        }
    }

    /**
     * Used by kind 20: it takes the pipeline from the owner's player, asks it for a stage built
     * from the pipeline's current N value, and submits an Rl wrapping the event to that stage
     * under the id 1020.
     */
    private final void runAdPipeline() {
        kj owner = (kj) this.primary;
        AE event = (AE) this.secondary;
        owner.getClass();
        synchronized (event) {
        }
        int sdkVersion = Xu.a;
        xF pipeline = ((ME) owner.L).q.p;
        rF stage = pipeline.g((ZG) pipeline.M.N);
        pipeline.f(stage, 1020, new Rl(stage, event, 27));
    }

    /**
     * Used by kind 22: it snapshots the fetcher's settings, skips views already tagged as handled,
     * measures the view into the snapshot and queues the snapshot only when the measurement
     * produced something new. Any exception is logged and reported by the ad service container and
     * is not rethrown to the caller.
     */
    private final void fetchContent() {
        z5_2 fetcher = (z5_2) this.secondary;
        View view = (View) this.primary;
        fetcher.getClass();
        try {
            v5_2 snapshot = new v5_2(fetcher.O, fetcher.P, fetcher.Q, fetcher.R, fetcher.S, fetcher.T, fetcher.U, fetcher.X);
            StatisticsRepository statisticsRepository = ServiceContainer.INSTANCE.frameBuffer;
            Object lock = statisticsRepository.primary;
            Context context;
            // The holder in the shared repository is read under the repository's own lock; with no
            // holder, the context stays null and the tag check below is skipped.
            synchronized (lock) {
                w5 holder = (w5) statisticsRepository.secondary;
                if (holder != null) {
                    context = holder.K;
                } else {
                    context = null;
                }
            }
            // The tag resource id is found by name, taken from a config flag and looked up in the
            // app's own package, so a view carrying the fetcher's V value as that tag has already
            // been handled and is left alone.
            if (context != null && !TextUtils.isEmpty(fetcher.V)) {
                Resources resources = context.getResources();
                d7_2 tagIdFlag = g7_2.P;
                String tag = (String) view.getTag(resources.getIdentifier((String) AdsConfig.INSTANCE.flags.a(tagIdFlag), "id",
                        context.getPackageName()));
                if (tag != null && tag.equals(fetcher.V)) {
                    return;
                }
            }
            // counts.first and counts.second come from measuring the view into the snapshot, and
            // snapshot.b() runs only after that measuring, before the decision below.
            IntPair counts = fetcher.a(view, snapshot);
            snapshot.b();
            // Worked cases: counts (0,0) queues nothing; (3,0) with snapshot.k of 0 returns early;
            // (3,0) with nonzero k returns if an equal snapshot is already queued; (3,0)
            // otherwise, or any nonzero second count such as (0,2), reaches e() with no duplicate
            // check.
            if (counts.first != 0 || counts.second != 0) {
                if (counts.second == 0) {
                    if (snapshot.k == 0) {
                        return;
                    }
                    B3_2 queue = fetcher.M;
                    synchronized (queue.L) {
                        if (((LinkedList) queue.M).contains(snapshot)) {
                            return;
                        }
                    }
                }
                fetcher.M.e(snapshot);
            }
        } catch (Exception e) {
            od_2.d("Exception in fetchContentOnUIThread", e);
            ServiceContainer.INSTANCE.clock.reportException("ContentFetchTask.fetchContent", e);
        }
    }

    /**
     * Used by kind 25. On failure to create the engine, it reports the error and fails the
     * callback's result with a plain Exception, then returns before any handler is registered. On
     * success, it attaches a load-state listener, registers the /jsLoaded and /requestReload
     * handlers, starts loading content chosen by the shape of javascriptPath, and schedules a
     * timeout check on the UI handler.
     */
    private final void loadJavascriptEngine() {
        U9_2 loadCallback = (U9_2) this.secondary;
        JsEngineFactory factory = (JsEngineFactory) this.primary;
        factory.getClass();
        ServiceContainer.INSTANCE.defaultPolicy.getClass();
        // The start time is taken before the engine is built, so the /jsLoaded handler and the
        // timeout check measure from the same moment and include engine creation.
        long currentTimeMillis = System.currentTimeMillis();
        // The same pending list goes both to the load state and to the timeout check.
        ArrayList pending = new ArrayList<>();
        K9_2 engine;
        try {
            DebugLog.verbose("loadJavascriptEngine > Before createJavascriptEngine");
            Context context = (Context) factory.context;
            rd_2 versionInfo = (rd_2) factory.versionInfo;
            engine = new K9_2(context, versionInfo);
            DebugLog.verbose("loadJavascriptEngine > After createJavascriptEngine");
        } catch (Throwable th) {
            od_2.d("Error creating webview.", th);
            ServiceContainer.INSTANCE.clock.reportException("SdkJavascriptFactory.loadJavascriptEngine", th);
            loadCallback.getClass();
            Exception failure = new Exception();
            ((wd_2) loadCallback.q).c(failure);
            return;
        }
        DebugLog.verbose("loadJavascriptEngine > Before setting new engine loaded listener");
        // The load state collects the factory, pending list, start time, callback and engine so
        // the cp listener created next can reach all of them.
        EngineLoadState loadState = new EngineLoadState();
        loadState.factory = factory;
        loadState.pending = pending;
        loadState.startTime = currentTimeMillis;
        loadState.callback = loadCallback;
        loadState.engine = engine;
        engine.q.L().Q = new cp(11, loadState);
        DebugLog.verbose("loadJavascriptEngine > Before registering GmsgHandler for /jsLoaded");
        engine.j("/jsLoaded", new O9_2(factory, currentTimeMillis, loadCallback, engine));
        // The holder is filled only after the reload handler exists, because the handler is given
        // the holder at construction and can reach itself through it later.
        ValueHolder reloadHolder = new ValueHolder();
        P9_2 reloadHandler = new P9_2(factory, engine, reloadHolder);
        reloadHolder.value = reloadHandler;
        DebugLog.verbose("loadJavascriptEngine > Before registering GmsgHandler for /requestReload");
        engine.j("/requestReload", reloadHandler);
        String javascriptPath = (String) factory.javascriptPath;
        DebugLog.verbose("loadJavascriptEngine > javascriptPath: ".concat(String.valueOf(javascriptPath)));
        // The suffix test comes first: "app.js" is wrapped in a script tag (mode 3);
        // "<html><body></body></html>" is loaded as markup (mode 2); anything else uses the
        // wrapper (mode 0). A string that starts with "<html>" and also ends with ".js" therefore
        // takes the script-tag branch.
        if (javascriptPath.endsWith(".js")) {
            DebugLog.verbose("loadJavascriptEngine > Before newEngine.loadJavascript");
            DebugLog.verbose("loadJavascript on adWebView from path: ".concat(javascriptPath));
            String html = "<!DOCTYPE html><html><head><script src=\"" + javascriptPath + "\"></script></head><body></body></html>";
            K9_2.h(new I9_2(engine, html, 3));
            DebugLog.verbose("loadJavascriptEngine > After newEngine.loadJavascript");
        } else if (javascriptPath.startsWith("<html>")) {
            DebugLog.verbose("loadJavascriptEngine > Before newEngine.loadHtml");
            DebugLog.verbose("loadHtml on adWebView from html");
            K9_2.h(new I9_2(engine, javascriptPath, 2));
            DebugLog.verbose("loadJavascriptEngine > After newEngine.loadHtml");
        } else {
            DebugLog.verbose("loadJavascriptEngine > Before newEngine.loadHtmlWrapper");
            DebugLog.verbose("loadHtmlWrapper on adWebView from path: ".concat(javascriptPath));
            K9_2.h(new I9_2(engine, javascriptPath, 0));
            DebugLog.verbose("loadJavascriptEngine > After newEngine.loadHtmlWrapper");
        }
        DebugLog.verbose("loadJavascriptEngine > Before calling ADMOB_UI_HANDLER.postDelayed");
        Handler handler = UiThread.handler;
        // The timeout check gets the same start time and pending list as the load state, so it can
        // compare elapsed time against the flag-driven delay.
        M9_2 timeoutCheck = new M9_2(factory, loadCallback, engine, pending, currentTimeMillis, 1);
        d7_2 timeoutFlag = g7_2.c;
        // postDelayed takes milliseconds, so the flag value is the timeout in milliseconds,
        // measured from when this line runs.
        handler.postDelayed(timeoutCheck, ((Integer) AdsConfig.INSTANCE.flags.a(timeoutFlag)).intValue());
    }

    /**
     * Used by kind 26. After g7_2.a(context) has prepared the flags, it returns early when the
     * disabling flag is true. Otherwise it builds a measurement bridge with an options bundle,
     * then loads the remote measurement manager by module name and invokes it with the wrapped
     * context and a callback around the bridge.
     */
    private final void callMeasurementManager() {
        Context context = (Context) this.primary;
        g7_2.a(context);
        d7_2 disabledFlag = g7_2.m0;
        AdsConfig config = AdsConfig.INSTANCE;
        if ((Boolean) config.flags.a(disabledFlag)) {
            return;
        }
        Bundle bundle = new Bundle();
        d7_2 measurementFlag = g7_2.b0;
        f7_2 flags = config.flags;
        bundle.putBoolean("measurementEnabled", (Boolean) flags.a(measurementFlag));
        // When this flag is on, both storage consents are sent as "denied" next to the
        // measurementEnabled value.
        if ((Boolean) flags.a(g7_2.i0)) {
            bundle.putString("ad_storage", "denied");
            bundle.putString("analytics_storage", "denied");
        }
        // The bridge is created before the remote module is loaded, so it exists even if the
        // remote call below fails.
        MeasurementBridge bridge = com.google.android.gms.internal.measurement.i0_2.c(context, "FA-Ads", "am", (String) this.secondary, bundle).d;
        try {
            Ve manager;
            // Any failure while loading the remote module is reported like a failed remote call.
            try {
                IBinder binder = com.google.android.gms.internal.ads.J_2.I(context)
                        .b("com.google.android.gms.ads.measurement.DynamiteMeasurementManager");
                int stubMarker = Ue.q;
                if (binder == null) {
                    manager = null;
                } else {
                    // A binder from the same process returns its local interface and is used
                    // directly; otherwise a Te proxy wraps the binder for cross-process calls.
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.measurement.IMeasurementManager");
                    manager = localInterface instanceof Ve ? (Ve) localInterface
                            : new Te(binder, "com.google.android.gms.ads.measurement.IMeasurementManager", 4);
                }
            } catch (Exception e) {
                throw new pd(e);
            }
            WrappedObject wrappedContext = new WrappedObject(context);
            p9_2 callback = new p9_2(bridge);
            // If the binder was null, manager is null and the cast still succeeds; obtainParcel
            // then throws NullPointerException, which the catch below logs like any other failed
            // call.
            BinderProxy proxy = (Te) manager;
            Parcel parcel = proxy.obtainParcel();
            // Parcel contents are positional: the context goes first and the callback second, and
            // the receiving side reads them back in that order under transaction code 2.
            k5_2.e(parcel, wrappedContext);
            k5_2.e(parcel, callback);
            proxy.transact(parcel, 2);
        } catch (pd | NullPointerException | RemoteException e) {
            od_2.g("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void run() {
        // Each case casts primary and secondary to its own types; the casts fail if kind was
        // paired with the wrong objects.
        switch (this.kind) {
            // Stores a new id and resets the identity only when a different, non-null id was
            // already stored: stored "a" with new "b" resets; stored null with new "b" does not;
            // stored "a" with new "a" does not.
            case 0:
                {
                    ScopedComponent component = (EventRecorder) this.primary;
                    AppIdentity identity = ((MeasurementRuntime) component.runtime).identity();
                    String current = identity.storedId;
                    String updated = (String) this.secondary;
                    boolean changed = current != null && !current.equals(updated);
                    identity.storedId = updated;
                    if (changed) {
                        ((MeasurementRuntime) component.runtime).identity().reset();
                    }
                    return;
                }
            // Answers a session-id request. The answer is null when the feature is off,
            // analytics-storage consent is denied, the session has expired, or the stored id is 0;
            // otherwise it is the stored id.
            case 1:
                {
                    EventRecorder recorder = (EventRecorder) this.primary;
                    ScopedComponent component = recorder.component();
                    ((q4_2) r4_2.K.get()).getClass();
                    MeasurementRuntime runtime = (MeasurementRuntime) component.runtime;
                    Long sessionId;
                    if (runtime.config.isEnabled(null, FeatureFlags.SESSION_ID)) {
                        if (!component.prefs().getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            component.log().debug.log("Analytics storage consent denied; will not get session id");
                            sessionId = null;
                        } else {
                            WeightViewModel prefs = component.prefs();
                            runtime.clock.getClass();
                            // Expiry is judged against the current wall-clock time, and a stored
                            // id of 0 counts as "no session" even if the session has not expired.
                            if (!prefs.isSessionExpired(System.currentTimeMillis()) && component.prefs().sessionId.get() != 0L) {
                                sessionId = component.prefs().sessionId.get();
                            } else {
                                sessionId = null;
                            }
                        }
                    } else {
                        component.log().debug.log("getSessionId has been disabled.");
                        sessionId = null;
                    }
                    MeasurementRuntime recorderRuntime = (MeasurementRuntime) recorder.runtime;
                    com.google.android.gms.internal.measurement.W_2 callback = (com.google.android.gms.internal.measurement.W_2) this.secondary;
                    // A non-null id goes through sendLong; a null answer is delivered by calling
                    // Z(null) directly, and a RemoteException from that call is logged, not
                    // rethrown.
                    if (sessionId != null) {
                        MeasurementUtils utils = recorderRuntime.utils;
                        MeasurementRuntime.checkComponent(utils);
                        utils.sendLong(callback, sessionId);
                    } else {
                        try {
                            callback.Z(null);
                        } catch (RemoteException e) {
                            MeasurementLog log = recorderRuntime.logger;
                            MeasurementRuntime.checkLogger(log);
                            log.errors.logWith(e, "getSessionId failed with exception");
                        }
                    }
                    return;
                }
            // Applies the enabled value from secondary; the second argument passed to applyEnabled
            // is always true here.
            case 2:
                ((EventRecorder) this.primary).applyEnabled((Boolean) this.secondary, true);
                return;
            case 3:
                {
                    ScopedComponent component = (EventRecorder) this.primary;
                    WeightViewModel prefs = component.prefs();
                    prefs.checkOnWorkerThread();
                    prefs.checkOnWorkerThread();
                    AdsHolder stored = AdsHolder.parse(prefs.getPreferences().getString("dma_consent_settings", null));
                    AdsHolder proposed = (AdsHolder) this.secondary;
                    if (ConsentRules.canOverride(proposed.source, stored.source)) {
                        SharedPreferences.Editor editor = prefs.getPreferences().edit();
                        editor.putString("dma_consent_settings", proposed.serialized);
                        // apply() writes asynchronously, but updates the in-memory preferences at
                        // once, so later reads through the same preferences see the new string.
                        editor.apply();
                        MeasurementRuntime runtime = (MeasurementRuntime) component.runtime;
                        if (runtime.config.isEnabled(null, FeatureFlags.CONSENT_TO_SERVICE)) {
                            ServiceClient client = runtime.serviceClient();
                            client.checkOnWorkerThread();
                            client.checkInitialized();
                            // The consent task runs on the service only when the feature flag is
                            // on and the client either is local or reports a service version of at
                            // least 241200. For example, a remote service at 241199 falls through
                            // to syncConsent(false).
                            if (!client.usesRemoteService() || client.utilities().serviceVersion() >= 241200) {
                                ServiceClient target = runtime.serviceClient();
                                target.checkOnWorkerThread();
                                target.checkInitialized();
                                ServiceTask task = new ServiceTask(1);
                                task.client = target;
                                target.runOnService(task);
                                return;
                            }
                        }
                        runtime.serviceClient().syncConsent(false);
                    } else {
                        MeasurementLog log = component.log();
                        Integer source = proposed.source;
                        log.warnings.logWith(source, "Lower precedence consent source ignored, proposed source");
                    }
                    return;
                }
            // Installs the event interceptor on the worker thread. Setting the same instance again
            // is allowed; a different instance is allowed only when none is set. With X installed,
            // passing Y gives checkState a false condition.
            case 4:
                {
                    EventRecorder recorder = ((AppMeasurementDynamiteService) this.secondary).q.eventRecorder;
                    MeasurementRuntime.checkWorker(recorder);
                    recorder.checkOnWorkerThread();
                    recorder.checkInitialized();
                    DescriptionInputBinding current = recorder.eventInterceptor;
                    DescriptionInputBinding interceptor = (DescriptionInputBinding) this.primary;
                    if (interceptor != current) {
                        ContextValidator.checkState("EventInterceptor already set.", current == null);
                    }
                    recorder.eventInterceptor = interceptor;
                    return;
                }
            // Sends the current screen to the connected service. A null screen is sent as id 0
            // with null name and class, and scheduleCheck runs only after a successful call; with
            // no service or a RemoteException, the failure is only logged.
            case 5:
                {
                    ServiceClient client = (ServiceClient) this.secondary;
                    MeasurementService service = client.service;
                    if (service == null) {
                        client.log().errors.log("Failed to send current screen to service");
                    } else {
                        try {
                            ScreenInfo screen = (ScreenInfo) this.primary;
                            if (screen == null) {
                                service.setCurrentScreen(0L, null, null, ((MeasurementRuntime) client.runtime).context.getPackageName());
                            } else {
                                service.setCurrentScreen(screen.screenId, screen.screenName, screen.screenClass, ((MeasurementRuntime) client.runtime).context.getPackageName());
                            }
                            client.scheduleCheck();
                        } catch (RemoteException e) {
                            client.log().errors.logWith(e, "Failed to send current screen to the service");
                        }
                    }
                    return;
                }
            // Handles a disconnect on the worker thread. Only the first disconnect while a service
            // is set clears it and starts reconnect(); later ones find service null and do
            // nothing.
            case 6:
                {
                    ServiceClient client = ((ServiceConnectionHandler) this.secondary).client;
                    client.checkOnWorkerThread();
                    if (client.service != null) {
                        client.service = null;
                        client.log().verbose.logWith((ComponentName) this.primary, "Disconnected from device MeasurementService");
                        client.checkOnWorkerThread();
                        client.reconnect();
                    }
                    return;
                }
            // Queues the runnable on the host, creating the list on first use, and then processes
            // the pending list straight away on the worker thread.
            case 7:
                {
                    AnalyticsHost analyticsHost = (AnalyticsHost) this.primary;
                    analyticsHost.ensureSetUp();
                    analyticsHost.worker().checkOnWorkerThread();
                    if (analyticsHost.pendingTasks == null) {
                        analyticsHost.pendingTasks = new ArrayList<>();
                    }
                    analyticsHost.pendingTasks.add((Runnable) this.secondary);
                    analyticsHost.processPending();
                    return;
                }
            // Unwraps the view handle and adds it to the host's container; views must be added on
            // the thread that owns the container.
            case 8:
                {
                    AdViewHost host = (AdViewHost) this.primary;
                    host.getClass();
                    View view = (View) WrappedObject.unwrap((WrappedHandle) this.secondary);
                    host.container.addView(view);
                    return;
                }
            // Sets the overlay activity's window background to the drawable in secondary.
            case 9:
                ((OverlayScreen) ((BackgroundTask) this.primary).payload).activity.getWindow().setBackgroundDrawable((Drawable) this.secondary);
                return;
            // Loads the "admob" preferences file in private mode (0) into the in-memory fields
            // while holding the preferences lock. Each key falls back to the field's current value
            // when it is absent, so a fresh install keeps the defaults, and onLoaded runs still
            // under the lock after every field is set.
            case 10:
                {
                    AdPreferences preferences = (AdPreferences) this.primary;
                    Context context = (Context) this.secondary;
                    preferences.getClass();
                    SharedPreferences sharedPreferences = context.getSharedPreferences("admob", 0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    synchronized (preferences.lock) {
                        preferences.prefs = sharedPreferences;
                        preferences.editor = editor;
                        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
                        preferences.useHttps = preferences.prefs.getBoolean("use_https", preferences.useHttps);
                        preferences.contentUrlOptedOut = preferences.prefs.getBoolean("content_url_opted_out", preferences.contentUrlOptedOut);
                        preferences.contentUrlHashes = preferences.prefs.getString("content_url_hashes", preferences.contentUrlHashes);
                        preferences.gadIdless = preferences.prefs.getBoolean("gad_idless", preferences.gadIdless);
                        preferences.contentVerticalOptedOut = preferences.prefs.getBoolean("content_vertical_opted_out", preferences.contentVerticalOptedOut);
                        preferences.contentVerticalHashes = preferences.prefs.getString("content_vertical_hashes", preferences.contentVerticalHashes);
                        preferences.versionCode = preferences.prefs.getInt("version_code", preferences.versionCode);
                        String settingsJson = preferences.prefs.getString("app_settings_json", (String) preferences.appSettings.json);
                        long settingsUpdatedMs = preferences.prefs.getLong("app_settings_last_update_ms", preferences.appSettings.lastUpdateMs);
                        // The app settings object is rebuilt from the stored JSON string and
                        // timestamp, each defaulting to the values held by the current settings
                        // object.
                        preferences.appSettings = new AppSettings(settingsJson, settingsUpdatedMs);
                        preferences.appLastBackgroundTimeMs = preferences.prefs.getLong("app_last_background_time_ms", preferences.appLastBackgroundTimeMs);
                        preferences.requestInSessionCount = preferences.prefs.getInt("request_in_session_count", preferences.requestInSessionCount);
                        preferences.firstAdRequestTimeMs = preferences.prefs.getLong("first_ad_req_time_ms", preferences.firstAdRequestTimeMs);
                        preferences.neverPoolSlots = preferences.prefs.getStringSet("never_pool_slots", preferences.neverPoolSlots);
                        preferences.displayCutout = preferences.prefs.getString("display_cutout", preferences.displayCutout);
                        preferences.appMeasurementNpa = preferences.prefs.getInt("app_measurement_npa", preferences.appMeasurementNpa);
                        preferences.sdAppMeasureNpa = preferences.prefs.getInt("sd_app_measure_npa", preferences.sdAppMeasureNpa);
                        preferences.sdAppMeasureNpaTimestamp = preferences.prefs.getLong("sd_app_measure_npa_ts", preferences.sdAppMeasureNpaTimestamp);
                        preferences.inspectorInfo = preferences.prefs.getString("inspector_info", preferences.inspectorInfo);
                        preferences.linkedDevice = preferences.prefs.getBoolean("linked_device", preferences.linkedDevice);
                        preferences.linkedAdUnit = preferences.prefs.getString("linked_ad_unit", preferences.linkedAdUnit);
                        preferences.gdprApplies = preferences.prefs.getString("IABTCF_gdprApplies", preferences.gdprApplies);
                        preferences.purposeConsents = preferences.prefs.getString("IABTCF_PurposeConsents", preferences.purposeConsents);
                        preferences.tcString = preferences.prefs.getString("IABTCF_TCString", preferences.tcString);
                        preferences.hasConsentForCookies = preferences.prefs.getInt("gad_has_consent_for_cookies", preferences.hasConsentForCookies);
                        // Missing native settings parse as "{}", an empty object; malformed JSON
                        // leaves the previous nativeAdvancedSettings in place and only logs.
                        try {
                            preferences.nativeAdvancedSettings = new JSONObject(preferences.prefs.getString("native_advanced_settings", "{}"));
                        } catch (JSONException e) {
                            od_2.h(5);
                        }
                        preferences.onLoaded();
                    }
                    return;
                }
            // Runs a value continuation. A canceled source cancels the continuation's result
            // without calling the continuation; otherwise the returned value becomes the result. A
            // TaskExecutionException is unwrapped when its cause is an Exception, so callers see
            // the original error.
            case 11:
                if (((SettableResult) (AsyncResult) this.primary).canceled) {
                    ((ContinuationEntry) this.secondary).result.setCanceled();
                } else {
                    Object value;
                    try {
                        value = ((ContinuationEntry) this.secondary).continuation.apply((AsyncResult) this.primary);
                    } catch (TaskExecutionException e) {
                        if (e.getCause() instanceof Exception) {
                            ((ContinuationEntry) this.secondary).result.setException((Exception) e.getCause());
                            return;
                        }
                        ((ContinuationEntry) this.secondary).result.setException(e);
                        return;
                    } catch (Exception e) {
                        ((ContinuationEntry) this.secondary).result.setException(e);
                        return;
                    }
                    ((ContinuationEntry) this.secondary).result.setResult(value);
                }
                return;
            // Runs a continuation that returns another task and makes the entry's result follow
            // that task. A null return fails with NullPointerException; otherwise the entry
            // listens for success, failure and cancellation on the direct executor, so it reacts
            // on whatever thread completes the next task.
            case 12:
                {
                    ContinuationEntry entry = (ContinuationEntry) this.secondary;
                    AsyncResult next;
                    try {
                        next = (AsyncResult) entry.continuation.apply((AsyncResult) this.primary);
                    } catch (TaskExecutionException e) {
                        if (e.getCause() instanceof Exception) {
                            entry.result.setException((Exception) e.getCause());
                            return;
                        }
                        entry.result.setException(e);
                        return;
                    } catch (Exception e) {
                        entry.result.setException(e);
                        return;
                    }
                    if (next == null) {
                        entry.onFailure(new NullPointerException("Continuation returned null"));
                    } else {
                        DirectExecutor executor = DefaultExecutors.direct;
                        next.addOnSuccess(executor, entry);
                        next.addOnFailure(executor, entry);
                        next.addOnCanceled(executor, entry);
                    }
                    return;
                }
            // Delivers completion under the entry's state lock, the same pattern as notifyResult,
            // so delivery cannot interleave with clearing the listener.
            case 13:
                synchronized (((ListenerEntry) this.secondary).state) {
                    CompleteListener listener = (CompleteListener) ((ListenerEntry) this.secondary).listener;
                    if (listener != null) {
                        listener.onComplete((AsyncResult) this.primary);
                    }
                }
                return;
            // Delivers failure under the state lock; the source must hold a non-null exception
            // when the listener is present, which checkNotNull asserts before the call.
            case 14:
                synchronized (((ListenerEntry) this.secondary).state) {
                    FailureListener listener = (FailureListener) ((ListenerEntry) this.secondary).listener;
                    if (listener != null) {
                        Exception error = ((AsyncResult) this.primary).getException();
                        ContextValidator.checkNotNull(error);
                        listener.onFailure(error);
                    }
                }
                return;
            case 15:
                notifyResult();
                return;
            // Applies an async transform to the source's result and chains the entry onto the
            // returned task. Thrown errors go to onFailure, unwrapped from TaskExecutionException
            // when the cause is an Exception; a CancellationException becomes onCanceled, and a
            // null return becomes a NullPointerException failure.
            case 16:
                {
                    ListenerEntry entry = (ListenerEntry) this.secondary;
                    SettableResult next;
                    try {
                        next = ((ResultTransform) entry.state).applyAsync(((AsyncResult) this.primary).getResult());
                    } catch (TaskExecutionException e) {
                        if (e.getCause() instanceof Exception) {
                            entry.onFailure((Exception) e.getCause());
                            return;
                        }
                        entry.onFailure(e);
                        return;
                    } catch (CancellationException e) {
                        entry.onCanceled();
                        return;
                    } catch (Exception e) {
                        entry.onFailure(e);
                        return;
                    }
                    if (next == null) {
                        entry.onFailure(new NullPointerException("Continuation returned null"));
                        return;
                    }
                    DirectExecutor executor = DefaultExecutors.direct;
                    next.addOnSuccess(executor, entry);
                    next.addOnFailure(executor, entry);
                    next.addOnCanceled(executor, entry);
                    return;
                }
            // Runs the callable and stores its outcome. Exceptions are stored as they are, and any
            // other Throwable, such as an Error, is wrapped in RuntimeException, because
            // setException accepts only Exception.
            case 17:
                {
                    SettableResult result = (SettableResult) this.primary;
                    try {
                        result.setResult(((Callable) this.secondary).call());
                    } catch (Exception e) {
                        result.setException(e);
                    } catch (Throwable th) {
                        result.setException(new RuntimeException(th));
                    }
                    return;
                }
            // Marks the first draw on the main thread: it sets the tracker flag and the watcher's
            // drawn state, removes the on-draw listener, and clears the pending callbacks so each
            // is dropped after this first draw.
            case 18:
                {
                    StartupTracker tracker = StartupTracker.getInstance();
                    tracker.getClass();
                    Threads.checkMainThread();
                    tracker.firstDrawDone.set(true);
                    ((DrawWatcher) this.secondary).state.drawn = true;
                    View view = ((DrawWatcher) this.secondary).view;
                    ViewTreeObserver.OnDrawListener listener = (ViewTreeObserver.OnDrawListener) this.primary;
                    view.getViewTreeObserver().removeOnDrawListener(listener);
                    ((DrawWatcher) this.secondary).state.callbacks.clear();
                    return;
                }
            // Wraps the ck value in an LE event and hands it to the player's listener set with id
            // 25, then calls b() on the set.
            case 19:
                {
                    kj owner = (kj) this.primary;
                    owner.getClass();
                    int sdkVersion = Xu.a;
                    PE player = ((ME) owner.L).q;
                    player.getClass();
                    LE event = new LE((ck) this.secondary);
                    Vq listeners = player.k;
                    listeners.c(25, event);
                    listeners.b();
                    return;
                }
            case 20:
                runAdPipeline();
                return;
            // put blocks until the queue accepts the item; if interrupted, the item is not queued
            // and the thread's interrupt flag is restored for code further up.
            case 21:
                try {
                    ((m3_2) this.secondary).K.put((v3_2) this.primary);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return;
            case 22:
                fetchContent();
                return;
            // Passes cancellation on: once the wd_2 result is canceled, the future is canceled
            // with interruption allowed; otherwise nothing happens.
            case 23:
                if (((wd_2) this.primary).isCancelled()) {
                    ((Future) this.secondary).cancel(true);
                }
                return;
            // Loads the remote clearcut logger when its flag is on and hands it the wrapped
            // context. flag becomes true only after e4 succeeds. A missing binder leaves clearcut
            // null, so e4 throws NullPointerException, which is caught; flag then stays false
            // while primary may still hold the loaded object.
            case 24:
                {
                    d7_2 clearcutFlag = g7_2.m4;
                    boolean enabled = (Boolean) AdsConfig.INSTANCE.flags.a(clearcutFlag);
                    StatisticsRepository statisticsRepository = (StatisticsRepository) this.primary;
                    Context context = (Context) this.secondary;
                    if (enabled) {
                        try {
                            n5_2 clearcut = null;
                            // Any failure while loading the remote module is reported like a failed remote call.
                            try {
                                IBinder binder = com.google.android.gms.internal.ads.J_2.I(context)
                                        .b("com.google.android.gms.ads.clearcut.DynamiteClearcutLogger");
                                int stubMarker = m5_2.q;
                                if (binder != null) {
                                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut");
                                    clearcut = localInterface instanceof n5_2 ? (n5_2) localInterface
                                            : new l5_2(binder, "com.google.android.gms.ads.clearcut.IClearcut", 4);
                                }
                            } catch (Exception e) {
                                throw new pd(e);
                            }
                            statisticsRepository.primary = clearcut;
                            WrappedObject wrappedContext = new WrappedObject(context);
                            ((l5_2) (n5_2) statisticsRepository.primary).e4(wrappedContext);
                            statisticsRepository.flag = true;
                            return;
                        } catch (pd | RemoteException | NullPointerException e) {
                            od_2.b("Cannot dynamite load clearcut");
                        }
                    }
                    return;
                }
            case 25:
                loadJavascriptEngine();
                return;
            case 26:
                callMeasurementManager();
                return;
            // Shows the ad overlay for the parcel in primary, using the value held in the zzbvk's
            // a field, with the final argument always true.
            case 27:
                {
                    ErrorCounter errorCounter = ServiceContainer.INSTANCE.scheduler;
                    ErrorCounter.show(((zzbvk) this.secondary).a, (AdOverlayInfoParcel) this.primary, true);
                    return;
                }
            // Passes the string in secondary to m() on the qd object in primary.
            case 28:
                {
                    ((qd) this.primary).m((String) this.secondary);
                    return;
                }
            // Reached for kind 29 and above and for negative kinds. It compresses the bitmap to
            // PNG, a lossless format, so the quality argument 0 does not lower fidelity. It then
            // builds a CD from the bytes and attaches it to the collector's report while holding
            // the collector's h lock.
            default:
                {
                    Cc_2 collector = (Cc_2) this.primary;
                    Bitmap bitmap = (Bitmap) this.secondary;
                    collector.getClass();
                    HB emptyBytes = JB.K;
                    IB output = new IB();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 0, output);
                    synchronized (collector.h) {
                        YB report = collector.a;
                        YB builder = CD.v();
                        JB bytes = output.a();
                        // Each builder mutation is preceded by e(), and the same pattern is
                        // applied to the report before JD.F attaches the built CD.
                        builder.e();
                        CD.x((CD) builder.K, bytes);
                        builder.e();
                        CD.w((CD) builder.K);
                        builder.e();
                        CD.y((CD) builder.K);
                        CD screenshot = (CD) builder.b();
                        report.e();
                        JD.F((JD) report.K, screenshot);
                    }
                    return;
                }
        }
    }
}
