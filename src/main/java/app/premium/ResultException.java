package app.premium;

import com.android.billingclient.api.BillingResult;

import kotlin.jvm.internal.Intrinsics;

/**
 * Carries a BillingResult out of a failed purchase flow, so a catch block can read the result.
 */
public final class ResultException extends Exception {
    public final BillingResult result;

    public ResultException(BillingResult result) {
        // A null result is rejected here, so result is never null.
        Intrinsics.checkNotNullParameter(result, "result");
        this.result = result;
    }
}
