/*
 * Runs one deferred piece of work as a Callable, and kind decides what its four Object slots hold.
 * The five-argument constructor stores name, key and filter plus a HostBinder for the property
 * lookups. The four-argument constructor fixes kind at 4 and stores a loader with three inputs
 * that call reads as PendingValue. For kind 4, call blocks on those inputs, chains the
 * PREPARE_HTTP_REQUEST, PROXY and PRE_PROCESS stages with a sender and a normalizer, and returns
 * the resulting future without waiting for it.
 */
package analytics.measurement;

import android.content.Context;

import app.dispatch.TaskFunction;

import com.google.android.gms.internal.ads.Fw;
import com.google.android.gms.internal.ads.Iw;
import com.google.android.gms.internal.ads.Jc_2;
import com.google.android.gms.internal.ads.Js;
import com.google.android.gms.internal.ads.Jw;
import com.google.android.gms.internal.ads.Ms;
import com.google.android.gms.internal.ads.Mu;
import com.google.android.gms.internal.ads.Os;
import com.google.android.gms.internal.ads.Q5_2;
import com.google.android.gms.internal.ads.Rb_2;
import com.google.android.gms.internal.ads.Sb_2;
import com.google.android.gms.internal.ads.Z9_2;
import com.google.android.gms.internal.ads.Zg;
import com.google.android.gms.internal.ads.ax;
import com.google.android.gms.internal.ads.ca_2;
import com.google.android.gms.internal.ads.ci;
import com.google.android.gms.internal.ads.cx;
import com.google.android.gms.internal.ads.da_2;
import com.google.android.gms.internal.ads.en;
import com.google.android.gms.internal.ads.fx;
import com.google.android.gms.internal.ads.i7_2;
import com.google.android.gms.internal.ads.kn;
import com.google.android.gms.internal.ads.ln;
import com.google.android.gms.internal.ads.pk;
import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.ads.rd_2;
import com.google.android.gms.internal.ads.ss;
import com.google.android.gms.internal.ads.ts;
import com.google.android.gms.internal.ads.vd_2;
import com.google.android.gms.internal.ads.ws;

import concurrent.PendingValue;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

import services.AdServices;

// Callable whose work depends on kind: 0 and 2 read getConditionalUserProperties,
// 1 and 3 read getUserProperties, any other kind builds the ad response future.
public final class AdRequestTask implements Callable {
    /**
     * Selects the branch in call; the four-argument constructor always sets 4, which lands in the
     * default branch.
     */
    public final int kind;
    /**
     * first to fourth are untyped slots that call casts according to kind, so a kind that does not
     * match the stored objects fails with ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The HostBinder goes last, into fourth, where kinds 0 to 3 read it back; name, key and filter
     * become the three lookup arguments in that order.
     */
    public AdRequestTask(HostBinder origin, String name, String key, String filter, int kind) {
        this.kind = kind;
        this.first = name;
        this.second = key;
        this.third = filter;
        this.fourth = origin;
    }

    public AdRequestTask(Zg task, PendingValue _parseResponce, Iw _parseMetadataResponse, ss _applySecurityRules2) {
        this.kind = 4;
        this.first = task;
        this.second = _parseResponce;
        this.third = _parseMetadataResponse;
        this.fourth = _applySecurityRules2;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        switch (this.kind) {
            case 0: {
                HostBinder handler = (HostBinder) this.fourth;
                // Readiness is checked before the app store is read, and the store then goes
                // through checkInitialized before it is queried.
                handler.host.checkReady();
                FilterRepository repository = handler.host.appStore;
                AnalyticsHost.checkInitialized(repository);
                return repository.getConditionalUserProperties((String) this.first, (String) this.second, (String) this.third);
            }
            case 1: {
                HostBinder handler2 = (HostBinder) this.fourth;
                handler2.host.checkReady();
                FilterRepository repository = handler2.host.appStore;
                AnalyticsHost.checkInitialized(repository);
                return repository.getUserProperties((String) this.first, (String) this.second, (String) this.third);
            }
            case 2: {
                HostBinder handler3 = (HostBinder) this.fourth;
                handler3.host.checkReady();
                FilterRepository repository = handler3.host.appStore;
                AnalyticsHost.checkInitialized(repository);
                return repository.getConditionalUserProperties((String) this.first, (String) this.second, (String) this.third);
            }
            case 3: {
                HostBinder handler4 = (HostBinder) this.fourth;
                handler4.host.checkReady();
                FilterRepository repository = handler4.host.appStore;
                AnalyticsHost.checkInitialized(repository);
                return repository.getUserProperties((String) this.first, (String) this.second, (String) this.third);
            }
            default: {
                Zg loader = (Zg) this.first;
                // Each get blocks until its input completes and may throw InterruptedException or
                // ExecutionException, which call passes on; the three waits happen in this fixed
                // order.
                Rb_2 requestInfo = (Rb_2) ((PendingValue) this.second).get();
                JSONObject response = (JSONObject) ((PendingValue) this.third).get();
                Sb_2 metadata = (Sb_2) ((PendingValue) this.fourth).get();
                i7_2 deps = loader.n;
                ((ci) deps.a).N0(requestInfo);
                Context context = (Context) deps.f;
                Js tracker = vd_2.f(context, 9);
                ln preparer = new ln(requestInfo.P, (Ms) deps.h, tracker);
                // The first stage starts from an input built from the response and metadata, and
                // applies preparer, which holds the requestInfo field P and the tracker.
                ts stage = ts.PREPARE_HTTP_REQUEST;
                cx input = Mu.k0(new kn(response, metadata));
                ws pipeline = (ws) deps.c;
                ss prepared = pipeline.b(stage, input).p(preparer).e();
                // sender holds deps and requestInfo and is applied to the prepared result on
                // executor; that outcome feeds the PROXY stage.
                da_2 sender = new da_2(deps, 2, requestInfo);
                fx executor = (fx) deps.i;
                Jw sent = Mu.p0(prepared, sender, executor);
                Q5_2 proxyStage = pipeline.b(ts.PROXY, sent);
                Jc_2 proxyHandler = (Jc_2) deps.b;
                ss proxied = proxyStage.r(new q9_2(14, proxyHandler)).e();
                // The normalizer is looked up by the name google.afma.response.normalize from the
                // shared AdServices function provider, using the context and two of the
                // dependencies.
                ca_2 normalizer = AdServices.instance.functionProvider.z(context, (rd_2) deps.e, (Os) deps.g).a("google.afma.response.normalize", en.d, Z9_2.c);
                // PRE_PROCESS first applies a TaskFunction built from the original response and
                // metadata, then the normalizer; the outcome is combined with a q9_2 holding deps
                // on executor.
                Fw result = Mu.q0(pipeline.b(ts.PRE_PROCESS, proxied).p(new TaskFunction(response, 17, metadata)).r(normalizer).e(), new q9_2(15, deps),
                        executor);
                pk callback = new pk(8, deps);
                // The callback is registered on result to run on executor, and result is returned
                // at once, so the caller gets a future rather than the finished response.
                result.a(new ax(result, 0, callback), executor);
                return result;
            }
        }
    }
}
