/*
 * Runs one of several unrelated background jobs, chosen by kind, on whatever thread or executor
 * receives it. The three Object fields carry each job's inputs and are cast by position, so a
 * creator must pass them in the order the matching case expects; the constructor takes first,
 * second, third, then kind. Jobs include chaining a callable's task into a listener, encoding
 * performance metrics, logging personalization assignments, loading an emoji font, finishing view
 * transitions and work items, delivering HTTP callbacks, handling an intent, and storing a health
 * permission token.
 */
package app.myheart.worker;

import analytics.ExperimentHolder;

import configdata.ExperimentPayload;

import emoji.EmojiCallback;
import emoji.EmojiHolder;
import emoji.FontRequestConfig;
import emoji.ServiceInitializer;

import fonts.FontLoader;

import futures.ListenableResult;

import handlers.MessageHandler;

import http.CallbackHolder;
import http.RequestCall;
import http.ResponseHolder;

import identifiers.Ids;

import inject.ValueSupplier;

import intrinsics.NullChecks;

import loading.FontCallback;

import work.Logger2;

import models.FontRequestFactory;

import perf.EventEncoder;

import perfmetrics.AppStateSnapshot;
import perfmetrics.EventBuilder;
import perfmetrics.GaugeData;
import perfmetrics.MetricRecord;
import perfmetrics.NetworkData;
import perfmetrics.TraceData;

import perfsessions.SessionCallback;

import permissions.TokenCallback;
import permissions.TokenManager;

import remoteconfig.ExperimentProvider;

import support.DispatchHolder;
import support.ExperimentState;
import support.Key;

import tasks.PendingTask;
import tasks.ResultListener;

import transitions.OperationCompleter;
import transitions.TransitionHolder;

import work.WorkListener;
import work.WorkSpecHolder;
import work.WorkSpecItem;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.perf.session.SessionManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
    /**
     * Values 0 to 11 each have their own case, and any other value runs the default branch.
     */
    public final int kind;
    public final Object second;
    public final Object third;
    public final Object first;

    public TaskRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        // Only case 7 reads z. There it keeps this true default when the future's value cannot be
        // obtained.
        boolean z = true;
        switch (this.kind) {
            case 0: {
                Callable callable = (Callable) this.first;
                Executor executor = (Executor) this.second;
                ResultListener k_ = (ResultListener) this.third;
                try {
                    ((PendingTask) callable.call()).continueWith(executor, new ResultForwarder(k_, 2));
                } catch (Exception e) {
                    // If the callable itself throws, no task exists, so the listener is failed
                    // directly.
                    k_.setException(e);
                }
                return;
            }
            case 1: {
                EventEncoder encoder = (EventEncoder) this.first;
                encoder.getClass();
                EventBuilder u_ = MetricRecord.newBuilder();
                // copyOnWrite prepares the builder's instance for the direct write below. Cases 2
                // and 3 repeat the same steps for network and gauge data.
                u_.copyOnWrite();
                MetricRecord.setTraceData((MetricRecord) u_.instance, (TraceData) this.second);
                encoder.dispatch(u_, (AppStateSnapshot) this.third);
                return;
            }
            case 2: {
                EventEncoder encoder = (EventEncoder) this.first;
                encoder.getClass();
                EventBuilder u_2 = MetricRecord.newBuilder();
                u_2.copyOnWrite();
                MetricRecord.setNetworkData((MetricRecord) u_2.instance, (NetworkData) this.second);
                encoder.dispatch(u_2, (AppStateSnapshot) this.third);
                return;
            }
            case 3: {
                EventEncoder encoder = (EventEncoder) this.first;
                encoder.getClass();
                EventBuilder u_3 = MetricRecord.newBuilder();
                u_3.copyOnWrite();
                MetricRecord.setGaugeData((MetricRecord) u_3.instance, (GaugeData) this.second);
                encoder.dispatch(u_3, (AppStateSnapshot) this.third);
                return;
            }
            case 4: {
                ExperimentProvider j_ = (ExperimentProvider) this.first;
                String str = (String) this.second;
                ExperimentPayload g_ = (ExperimentPayload) this.third;
                ExperimentState a_ = j_.state;
                // Nothing is logged when no analytics holder is supplied, when either JSON object
                // is empty, when metadata has no entry for this key, or when that entry's choiceId
                // is empty.
                ExperimentHolder d_ = (ExperimentHolder) ((ValueSupplier) a_.analyticsSupplier).get();
                if (d_ != null) {
                    JSONObject b = g_.metadata;
                    if (b.length() >= 1) {
                        JSONObject b2 = g_.values;
                        if (b2.length() >= 1) {
                            JSONObject optJSONObject = b.optJSONObject(str);
                            if (optJSONObject != null) {
                                String optString = optJSONObject.optString("choiceId");
                                if (!optString.isEmpty()) {
                                    Map assignments = (Map) a_.assignments;
                                    // The compare and the put share one lock, so only the first
                                    // caller logs a given choice for a key. For example, with
                                    // {"k": "c1"} stored, choiceId "c1" returns early, while "c2"
                                    // replaces it and logs.
                                    synchronized (assignments) {
                                        if (optString.equals(((Map) a_.assignments).get(str))) {
                                            return;
                                        }
                                        ((Map) a_.assignments).put(str, optString);
                                    }
                                    Bundle k = DialogClickListener.bundleOf("arm_key", str);
                                    k.putString("arm_value", b2.optString(str));
                                    k.putString("personalization_id", optJSONObject.optString("personalizationId"));
                                    // armIndex falls back to -1 when the entry lacks it.
                                    k.putInt("arm_index", optJSONObject.optInt("armIndex", -1));
                                    k.putString("group", optJSONObject.optString("group"));
                                    // Two events are sent: one with the assignment details, then
                                    // _fpc carrying only the choice id.
                                    d_.logEvent("fp", "personalization_assignment", k);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("_fpid", optString);
                                    d_.logEvent("fp", "_fpc", bundle);
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 5: {
                FontLoader b_ = (FontLoader) this.first;
                FontCallback a_2 = (FontCallback) this.second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
                b_.getClass();
                try {
                    FontRequestConfig g_2 = FontRequestFactory.create(b_.context);
                    // A null config means no font provider. Throwing here routes into the catch
                    // below like any other setup failure.
                    if (g_2 == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    EmojiHolder b3 = (EmojiHolder) (ServiceInitializer) g_2.loader;
                    // The executor is stored under the holder's lock before load is called, and
                    // the same executor is handed to EmojiCallback.
                    synchronized (b3.lock) {
                        b3.executor = executor;
                    }
                    ((ServiceInitializer) g_2.loader).load(new EmojiCallback(a_2, executor));
                } catch (Throwable th) {
                    // On any failure the callback is told and the executor is shut down. A
                    // successful start leaves it running.
                    a_2.onFailed(th);
                    executor.shutdown();
                }
                return;
            }
            case 6: {
                ViewGroup viewGroup = (ViewGroup) this.first;
                NullChecks.checkParameter(viewGroup, "$container");
                TransitionHolder f_ = (TransitionHolder) this.third;
                NullChecks.checkParameter(f_, "this$0");
                // endViewTransition finishes the view's pending removal before the operation is
                // reported complete.
                viewGroup.endViewTransition((View) this.second);
                ((OperationCompleter) f_.info.operation).onComplete(f_);
                return;
            }
            case 7: {
                WorkSpecHolder h_ = (WorkSpecHolder) this.first;
                Future future = (ListenableResult) this.second;
                WorkSpecItem w_ = (WorkSpecItem) this.third;
                h_.getClass();
                try {
                    // If get is interrupted or fails, z keeps its true default and listeners
                    // receive true.
                    z = (Boolean) future.get();
                } catch (InterruptedException | ExecutionException unused) {
                }
                synchronized (h_.lock) {
                    Key h_2 = Ids.generationalId(w_.spec);
                    String workSpecId = h_2.workSpecId;
                    // The worker is removed only if the map still holds this exact item. A newer
                    // worker registered under the same id stays in place.
                    if (h_.getWorker(workSpecId) == w_) {
                        h_.removeWorker(workSpecId);
                    }
                    Logger2.get().getClass();
                    // Listeners are called while h_.lock is held, so a listener that blocks delays
                    // every other user of that lock.
                    for (WorkListener listener : (ArrayList<WorkListener>) h_.listeners) {
                        listener.onExecuted(h_2, z);
                    }
                }
                return;
            }
            case 8: {
                RequestCall l = (RequestCall) ((DispatchHolder) this.first).call;
                boolean canceled = l.interceptor.isCanceled();
                CallbackHolder f_2 = (CallbackHolder) this.second;
                // A call canceled before delivery reports an IOException("Canceled") instead of
                // the response, so the callback gets exactly one of the two.
                if (canceled) {
                    f_2.onFailure(l, new IOException("Canceled"));
                } else {
                    f_2.onResponse(l, (ResponseHolder) this.third);
                }
                return;
            }
            case 9: {
                RequestCall l = (RequestCall) ((DispatchHolder) this.first).call;
                ((CallbackHolder) this.second).onFailure(l, (Throwable) this.third);
                return;
            }
            case 10: {
                Intent intent = (Intent) this.second;
                ResultListener k_2 = (ResultListener) this.third;
                MessageHandler f_3 = (MessageHandler) this.first;
                f_3.getClass();
                try {
                    f_3.handleIntent(intent);
                } finally {
                    // finally completes the listener with null even if handleIntent throws. That
                    // exception still propagates out of run.
                    k_2.setResult(null);
                }
                return;
            }
            case 11: {
                TokenCallback e_ = (TokenCallback) this.third;
                ((TokenManager) this.first).context.getSharedPreferences("PermissionTokenManager.healthdata", 0).edit()
                        .putString("token", (String) this.second).commit();
                try {
                    e_.getClass();
                    Parcel obtain = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("androidx.health.platform.client.impl.sdkservice.ISetPermissionTokenCallback");
                        // Transaction code 1 is sent with flag 1, FLAG_ONEWAY, so there is no
                        // reply parcel and no wait. The interface token must match the remote
                        // stub's descriptor.
                        e_.remote.transact(1, obtain, null, 1);
                    } finally {
                        // recycle returns the parcel to the pool whether or not transact throws.
                        obtain.recycle();
                    }
                } catch (RemoteException e) {
                    // A RemoteException is only logged, and the token stays saved locally.
                    Log.e("b", "HealthDataSdkService#setPermissionToken failed: " + e.getMessage());
                }
                return;
            }
            default: {
                // Any kind not matched above lands here, including negative values.
                Context context = (Context) this.second;
                SessionCallback callback = (SessionCallback) this.third;
                SessionManager.b((SessionManager) this.first, context, callback);
                return;
            }
        }
    }
}
