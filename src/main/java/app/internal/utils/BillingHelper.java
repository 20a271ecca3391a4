/*
 * Collects unrelated static helpers: a null check over the front of an array, packing of a float
 * and a type value into one long, two billing queries that turn callback-based client calls into
 * awaitable results, and a shortcut that subscribes directly when a reactive source can be called
 * synchronously. Each billing query creates a DeferredJob and hands it to a callback object. When
 * the client cannot run the request, that object is completed at once with an error result;
 * otherwise the async task completes it later. Both queries end by returning
 * deferred.await(continuation).
 */
package app.internal.utils;

import android.text.TextUtils;
import android.util.Log;

import app.delegates.ForwardingAdapter;
import app.premium.LoadSettingsContinuation;
import billing.BillingClientImpl;
import billing.BillingLogEvents;
import billing.BillingLogger;
import billing.BillingResults;
import billing.BillingTask;
import callbacks.ResultCallback;
import continuations.SuspendContinuation;
import coroutines.DeferredJob;
import functions.Function;
import logs.BillingLogWriter;
import queries.ProductQuery;
import reactive.Publisher;
import reactive.Subscriber;
import results.BillingResult;
import subscriptions.EmptySubscription;
import subscriptions.ScalarSubscription;
import text.StringHelper;
import units.TextUnitKind;
import units.TextUnitTypes;
import validation.ErrorHandler;

import com.google.android.gms.internal.ads.ax;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public abstract class BillingHelper {
    /**
     * Scans only the first count slots and throws on the first null, so count must not exceed the
     * array length or ArrayIndexOutOfBoundsException results. For example, count 3 over {a, null,
     * b} fails at index 1, with a message built by StringHelper.prefixNumber from 1 and "at index
     * ".
     */
    public static void checkElementsNotNull(int count, Object[] objectArray) {
        for (int index = 0; index < count; index++) {
            if (objectArray[index] == null) {
                throw new NullPointerException(StringHelper.prefixNumber(index, "at index "));
            }
        }
    }

    /**
     * Narrows the double to float first, so any precision beyond float is lost before packing with
     * the type 4294967296L, which is 1L << 32.
     */
    public static final long doubleToSp(double value) {
        return pack(4294967296L, (float) value);
    }

    /**
     * The int is widened to float, so magnitudes above 2^24 may round before packing.
     */
    public static final long intToSp(int value) {
        return pack(4294967296L, value);
    }

    /**
     * Masks bits 32 to 39. A value built by doubleToSp or intToSp has bit 32 set by its type, so
     * it never tests as unspecified.
     */
    public static final boolean isUnspecified(long packed) {
        TextUnitKind[] kinds = TextUnitTypes.VALUES;
        // the unit type lives in the upper bits; zero means unspecified
        return (packed & 0xff00000000L) == 0L;
    }

    /**
     * The float's raw bits go in the low 32 bits and type is ORed over them, so type must leave
     * the low half clear. The mask stops a negative float's int bits from sign-extending into the
     * upper half. Example: pack(1L << 32, 1.0f) gives 0x1_3F800000.
     */
    public static final long pack(long type, float value) {
        long packed = type | Float.floatToIntBits(value) & 0xffffffffL;
        TextUnitKind[] kinds = TextUnitTypes.VALUES;
        return packed;
    }

    /**
     * Checks run in order: client not ready, then featureSupported false, then executeAsync
     * returning null. Each failure logs an event through the client's logger and completes the
     * callback with the matching result and a new empty list. When executeAsync returns a non-null
     * value, the callback is left for the BillingTask or the ax object to complete.
     */
    public static final Object queryDetailsAwait(BillingClientImpl client, ForwardingAdapter forwardingAdapter, LoadSettingsContinuation continuation) {
        // The job exists before any branch runs, so the synchronous error branches can complete it
        // before await is reached.
        DeferredJob deferred = new DeferredJob(true);
        deferred.initParent(null);
        ResultCallback callback = new ResultCallback(13);
        // The callback holds the same job that is awaited below, so whichever path finishes the
        // query resolves that await.
        callback.deferred = deferred;
        if (!client.isReady()) {
            BillingLogger logger = client.logger;
            BillingResult result = BillingResults.NOT_READY;
            com.google.android.gms.internal.play_billing.E0_2 logEvent = BillingLogEvents.create(2, 7, result);
            ((BillingLogWriter) logger).log(logEvent);
            callback.onResult(result, new ArrayList<>());
        } else if (!client.featureSupported) {
            int level = com.google.android.gms.internal.play_billing.o_2.a;
            Log.isLoggable("BillingClient", 5);
            BillingLogger logger = client.logger;
            BillingResult result = BillingResults.UNSUPPORTED;
            com.google.android.gms.internal.play_billing.E0_2 logEvent = BillingLogEvents.create(20, 7, result);
            ((BillingLogWriter) logger).log(logEvent);
            callback.onResult(result, new ArrayList<>());
        } else if (client.executeAsync(new BillingTask(client, forwardingAdapter, callback, 0), 30000L,
                new ax(client, 12, callback), client.callbackHandler()) == null) {
            BillingResult result = client.currentResult();
            BillingLogger logger = client.logger;
            com.google.android.gms.internal.play_billing.E0_2 logEvent = BillingLogEvents.create(25, 7, result);
            ((BillingLogWriter) logger).log(logEvent);
            callback.onResult(result, new ArrayList<>());
        }
        // Reached on every path; the value comes from the deferred job, not from anything computed
        // in the branches.
        return deferred.await(continuation);
    }

    /**
     * Follows the same pattern as queryDetailsAwait, but a ForwardingAdapter is the completion
     * target. A query whose productType is empty is rejected with EMPTY_PRODUCT_TYPE before any
     * async work. On failure, completeDeferred receives a shared list constant instead of a new
     * ArrayList.
     */
    public static final Object queryPurchasesAwait(BillingClientImpl client, ProductQuery query, SuspendContinuation continuation) {
        DeferredJob deferred = new DeferredJob(true);
        deferred.initParent(null);
        ForwardingAdapter forwardingAdapter = new ForwardingAdapter();
        forwardingAdapter.deferred = deferred;
        if (!client.isReady()) {
            BillingLogger logger = client.logger;
            BillingResult result = BillingResults.NOT_READY;
            com.google.android.gms.internal.play_billing.E0_2 logEvent = BillingLogEvents.create(2, 9, result);
            ((BillingLogWriter) logger).log(logEvent);
            com.google.android.gms.internal.play_billing.c_2 listHolder = com.google.android.gms.internal.play_billing.e_2.K;
            forwardingAdapter.completeDeferred(result, com.google.android.gms.internal.play_billing.h_2.N);
        } else {
            String productType = query.productType;
            // TextUtils.isEmpty is true for both null and "", so a missing type also takes this
            // branch.
            if (TextUtils.isEmpty(productType)) {
                int level = com.google.android.gms.internal.play_billing.o_2.a;
                Log.isLoggable("BillingClient", 5);
                BillingLogger logger = client.logger;
                BillingResult result = BillingResults.EMPTY_PRODUCT_TYPE;
                com.google.android.gms.internal.play_billing.E0_2 logEvent = BillingLogEvents.create(50, 9, result);
                ((BillingLogWriter) logger).log(logEvent);
                com.google.android.gms.internal.play_billing.c_2 listHolder = com.google.android.gms.internal.play_billing.e_2.K;
                forwardingAdapter.completeDeferred(result, com.google.android.gms.internal.play_billing.h_2.N);
            } else if (client.executeAsync(new BillingTask(client, productType, forwardingAdapter, 1), 30000L,
                    new ax(client, 11, forwardingAdapter), client.callbackHandler()) == null) {
                // A null return from executeAsync is treated as a failure to start, and the
                // client's current result is reported instead.
                BillingResult result = client.currentResult();
                BillingLogger logger = client.logger;
                com.google.android.gms.internal.play_billing.E0_2 logEvent = BillingLogEvents.create(25, 9, result);
                ((BillingLogWriter) logger).log(logEvent);
                com.google.android.gms.internal.play_billing.c_2 listHolder = com.google.android.gms.internal.play_billing.e_2.K;
                forwardingAdapter.completeDeferred(result, com.google.android.gms.internal.play_billing.h_2.N);
            }
        }
        return deferred.await(continuation);
    }

    /**
     * Returns false, doing nothing, when source is not a Callable, so the caller must then
     * subscribe the normal way. Otherwise every path returns true after giving the subscriber an
     * error, a completion, a ScalarSubscription or the mapped publisher.
     */
    public static boolean tryScalarSubscribe(Publisher source, Subscriber subscriber, Function function) {
        if (source instanceof Callable) {
            Object value;
            try {
                value = ((Callable) source).call();
            } catch (Throwable throwable) {
                PressureViewModel.throwIfFatal(throwable);
                EmptySubscription.error(throwable, subscriber);
                return true;
            }
            // A null from the source means there is no item, so the subscriber completes without
            // calling the mapper.
            if (value == null) {
                EmptySubscription.complete(subscriber);
                return true;
            }
            Publisher mapped;
            try {
                Object result = function.apply(value);
                // A null mapper result is rejected here, and anything thrown in this block reaches
                // the subscriber as an error.
                ErrorHandler.requireNonNull(result, "The mapper returned a null Publisher");
                mapped = (Publisher) result;
            } catch (Throwable throwable) {
                PressureViewModel.throwIfFatal(throwable);
                EmptySubscription.error(throwable, subscriber);
                return true;
            }
            // If the mapped publisher is itself a Callable, its value is pulled now and wrapped in
            // a ScalarSubscription instead of subscribing; a null value again means immediate
            // completion.
            if (mapped instanceof Callable) {
                Object inner;
                try {
                    inner = ((Callable) mapped).call();
                } catch (Throwable throwable) {
                    PressureViewModel.throwIfFatal(throwable);
                    EmptySubscription.error(throwable, subscriber);
                    return true;
                }
                if (inner == null) {
                    EmptySubscription.complete(subscriber);
                    return true;
                }
                subscriber.onSubscribe(new ScalarSubscription(inner, subscriber));
            } else {
                mapped.subscribe(subscriber);
            }
            return true;
        }
        return false;
    }
}
