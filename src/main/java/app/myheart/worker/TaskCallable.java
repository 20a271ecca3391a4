/*
 * Runs one of eleven kinds of work, picked by an integer code fixed at construction, against a
 * single payload object whose runtime class must match that code. call() casts the payload to the
 * type its case expects and either runs it, queries it, or wraps it: a Runnable, a background job,
 * a billing connection handshake, a journal cache trim, a lazy value, a name lookup, measurement
 * values, an ad client, a Uri, or view signals. apply ignores its argument and hands back the
 * payload. A mismatched code and payload fails with ClassCastException at the cast in call().
 */
package app.myheart.worker;

import ads.AdLoaderContext;
import ads.AdServices;
import billing.BillingConnection;
import billing.BillingEventFactory;
import billing.BillingResults;
import billing.PurchaseClient;
import cache.JournalCache;
import config.ConfigEntry;
import config.ConfigRegistry;
import loader.BackgroundTask;
import lookup.NameResolver;
import results.PurchaseResult;
import signals.ViewSignalProvider;
import tasks.LazyValue;
import web.UriCallback;
import web.UriHandler;

import measurement.AnalyticsEvent;
import analytics.measurement.AnalyticsHost;
import measurement.HostService;
import measurement.MeasurementContext;
import measurement.MeasurementParams;
import measurement.TipNotification;

import app.util3.TypedHolder;

import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.ads.A4_2;
import com.google.android.gms.internal.ads.z4_2;
import com.google.android.gms.internal.measurement.k2_2;
import com.google.android.gms.internal.play_billing.E0_2;
import com.google.android.gms.internal.play_billing.H0_2;
import com.google.android.gms.internal.play_billing.Y0_2;
import com.google.android.gms.internal.play_billing.o_2;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable, functions.Function {

    /**
     * Selects the branch in call(); codes 0 to 10 are handled, and any other code falls through to
     * returning the payload itself.
     */
    public final int type;
    /**
     * Public and mutable, so callers may set it after construction; its class must match what the
     * case for type casts it to.
     */
    public Object payload;

    /**
     * Type 6 leaves payload null, so it must be assigned before call(); every other code starts
     * with the string "common".
     */
    public TaskCallable(int type) {
        this.type = type;
        switch (type) {
            case 6:
                return;
            default:
                this.payload = "common";
        }
    }

    public TaskCallable(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * The event and name arguments are not stored; only the host service is kept, under code 7.
     */
    public TaskCallable(HostService hostService, AnalyticsEvent event, String name) {
        this.type = 7;
        this.payload = hostService;
    }

    @Override
    public Object apply(Object obj) {
        // The argument is ignored, so every input maps to the same payload.
        return payload;
    }

    @Override
    public final Object call() throws IOException {
        // Holds the last billing probe's response code; after the try it decides between the
        // success and failure report.
        int result;
        switch (type) {
            case 0:
                ((Runnable) payload).run();
                return null;
            case 1: {
                BackgroundTask task = (BackgroundTask) payload;
                // Marked before the job runs, so the flag is set even if the job throws.
                task.invoked.set(true);
                Object value = null;
                try {
                    // Priority 10 is Android's background priority, so the job yields to
                    // foreground threads.
                    Process.setThreadPriority(10);
                    value = ((Object) task.job.execute());
                    // Pushes any binder commands this thread queued while running the job.
                    Binder.flushPendingCommands();
                } catch (Throwable throwable) {
                    // On failure the task is flagged cancelled and the throwable propagates, but
                    // the finally block still posts a result, which is then null.
                    task.cancelled.set(true);
                    throw throwable;
                } finally {
                    task.postResult(value);
                }
                return value;
            }
            case 2: {
                BillingConnection connection = (BillingConnection) payload;
                Object lock = connection.lock;
                // Reads the disconnected flag under the connection's lock and gives up quietly,
                // leaving client state untouched.
                synchronized (lock) {
                    if (connection.disconnected)
                        return null;
                }
                // TextUtils.isEmpty(null) is true, so the bundle is null here and both probe loops
                // take the Parcel branch.
                Bundle bundle = !TextUtils.isEmpty(null) ? DialogClickListener.bundleOf("accountName", null) : null;
                // Starting at 3, which is nonzero, means an exception before any probe answers
                // still leads to the failure report.
                result = 3;
                int responseCode;
                try {
                    String packageName = connection.client.context.getPackageName();
                    // Probe the highest supported API level for subscriptions, then for in-app items
                    int i;
                    // Counts down from 22, so the first level answering 0 is the highest
                    // supported; if none does, the loop ends with i at 2.
                    for (i = 22; i >= 3; --i) {
                        Y0_2 service;
                        if (bundle == null) {
                            service = (Y0_2) connection.client.service;
                            // The request carries the level, the package name and "subs"; the
                            // reply's first int is the response code, and the reply is recycled
                            // once read.
                            Parcel request = service.X();
                            request.writeInt(i);
                            request.writeString(packageName);
                            request.writeString("subs");
                            Parcel reply = service.p1(request, 1);
                            int code = reply.readInt();
                            reply.recycle();
                            result = code;
                        } else {
                            service = (Y0_2) connection.client.service;
                            result = service.S(i, packageName, "subs", bundle);
                        }
                        if (result == 0) {
                            o_2.d("BillingClient", "highestLevelSupportedForSubs: " + i);
                            break;
                        }
                    }
                    connection.client.getClass();
                    // True only when some level from 22 down to 3 answered 0.
                    connection.client.subscriptionsSupported = i >= 3;
                    if (i < 3) {
                        o_2.d("BillingClient", "In-app billing API does not support subscription on this device.");
                        // 9 for no subscription support, otherwise 1; these codes only reach the
                        // failure event.
                        responseCode = 9;
                    } else {
                        responseCode = 1;
                    }
                    // Same probe for "inapp"; result is overwritten here, so success depends on
                    // in-app probing alone. If subscriptions never answer 0 but level 17 does for
                    // in-app, result is 0 and the connection succeeds.
                    for (int k = 22; k >= 3; --k) {
                        Y0_2 service;
                        if (bundle == null) {
                            service = (Y0_2) connection.client.service;
                            Parcel request = service.X();
                            request.writeInt(k);
                            request.writeString(packageName);
                            request.writeString("inapp");
                            Parcel reply = service.p1(request, 1);
                            int code = reply.readInt();
                            reply.recycle();
                            result = code;
                        } else {
                            service = (Y0_2) connection.client.service;
                            result = service.S(k, packageName, "inapp", bundle);
                        }
                        if (result == 0) {
                            // Assigned only when a level answers 0; otherwise the client keeps its
                            // earlier value.
                            connection.client.inAppLevel = k;
                            o_2.d("BillingClient", "mHighestLevelSupportedForInApp: " + k);
                            break;
                        }
                    }
                    PurchaseClient client = connection.client;
                    int level = client.inAppLevel;
                    // Each flag is true at or above its level. With level 17, the flags for 17,
                    // 16, 15, 14, 9 and 6 are true and those for 19, 20 and 21 are false.
                    client.supportsLevel21 = level >= 21;
                    client.supportsLevel20 = level >= 20;
                    client.supportsLevel19 = level >= 19;
                    client.supportsLevel17 = level >= 17;
                    client.supportsLevel16 = level >= 16;
                    client.supportsLevel15 = level >= 15;
                    client.supportsLevel14 = level >= 14;
                    client.supportsLevel9 = level >= 9;
                    client.supportsLevel6 = level >= 6;
                    // A level below 3 replaces the failure code with 36.
                    if (level < 3) {
                        int logLevel = o_2.a;
                        Log.isLoggable("BillingClient", 5);
                        responseCode = 36;
                    }
                    if (result == 0) {
                        // State 2 marks the client ready, and the listener learns whether level 21
                        // is supported; on failure state drops to 0 and the service reference is
                        // cleared.
                        connection.client.state = 2;
                        if (connection.client.listener != null) {
                            connection.client.listener.onReady(connection.client.supportsLevel21);
                        }
                    } else {
                        connection.client.state = 0;
                        connection.client.service = null;
                    }
                } catch (Exception e) {
                    int logLevel = o_2.a;
                    Log.isLoggable("BillingClient", 5);
                    // DeadObjectException is tested before RemoteException because it is a
                    // subclass. Dead service gives 101, other remote errors 100, security errors
                    // 102, and anything else 42.
                    if (e instanceof DeadObjectException) {
                        responseCode = 101;
                    } else if (e instanceof RemoteException) {
                        responseCode = 100;
                    } else {
                        responseCode = e instanceof SecurityException ? 102 : 42;
                    }
                    connection.client.state = 0;
                    connection.client.service = null;
                }
                // Success logs an event built from 6 and delivers OK; failure logs the response
                // code with ERROR and delivers ERROR.
                if (result == 0) {
                    TypedHolder typedHolder = (TypedHolder) connection.client.logger;
                    H0_2 event = BillingEventFactory.create(6);
                    typedHolder.logBillingEvent(event);
                    connection.deliverResult(BillingResults.OK);
                } else {
                    TypedHolder typedHolder = (TypedHolder) connection.client.logger;
                    PurchaseResult failureResponse = BillingResults.ERROR;
                    E0_2 failureEvent = BillingEventFactory.createFailure(responseCode, 6, failureResponse);
                    typedHolder.logBillingResult(failureEvent);
                    connection.deliverResult(failureResponse);
                }
                return null;
            }
            case 3: {
                JournalCache cache = (JournalCache) payload;
                // Runs under the cache's own lock; a null journal writer means the cache is
                // closed, so nothing is done.
                synchronized (cache) {
                    if (((JournalCache) payload).journalWriter != null) {
                        ((JournalCache) payload).trimToSize();
                        // After trimming, the journal is rebuilt only when needed, and the
                        // redundant-operation count is reset to match the fresh journal.
                        if (((JournalCache) payload).needsRebuild()) {
                            ((JournalCache) payload).rebuildJournal();
                            ((JournalCache) payload).redundantOpCount = 0;
                        }
                    }
                    return null;
                }
            }
            case 4:
                return ((LazyValue) payload).compute();
            case 5: {
                ConfigEntry entry = ConfigRegistry.active;
                // Resolves the payload string through the shared resolver and returns its answer.
                return NameResolver.shared.resolve((String) payload);
            }
            case 6:
                // The measurement params' values are passed to a new k2_2, which is returned.
                return new k2_2(((MeasurementParams) payload).values);
            case 7: {
                HostService hostService = (HostService) payload;
                AnalyticsHost analyticsHost = hostService.host;
                // The host and its tip notification are checked first, so their own errors surface
                // before the unconditional IllegalStateException below.
                analyticsHost.checkState();
                TipNotification tipNotification = analyticsHost.tipNotification;
                AnalyticsHost.requireInitialized(tipNotification);
                tipNotification.verify();
                ((MeasurementContext) tipNotification.context).getClass();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 8: {
                AdLoaderContext adContext = (AdLoaderContext) payload;
                String clientName = adContext.config.name;
                Context context = adContext.context;
                // The static call on the context comes before the client is built from the context
                // and the configured name; the client is returned wrapped in A4_2.
                z4_2.t(context, false);
                z4_2 client = new z4_2(context, clientName, false);
                A4_2 wrapper = new A4_2(client);
                return wrapper;
            }
            case 9: {
                UriCallback callback = UriHandler.callback;
                UriHandler uriHandler = AdServices.instance.uriHandler;
                // Returns whatever the handler's open returns for the payload Uri.
                return UriHandler.open((Uri) payload);
            }
            case 10:
                return ((ViewSignalProvider) payload).getViewSignals();
        }
        // Reached only by codes outside 0 to 10, since every handled case returns or throws.
        return payload;
    }

}
