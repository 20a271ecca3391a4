package app.premium;

import billing.PurchaseResult;

import kotlin.jvm.internal.Intrinsics;

/**
 * Carries a PurchaseResult out of a failed purchase flow, so a catch block can read the result.
 */
public final class ResultException extends Exception {
    public final PurchaseResult result;

    public ResultException(PurchaseResult result) {
        // A null result is rejected here, so result is never null.
        Intrinsics.checkNotNullParameter(result, "result");
        this.result = result;
    }
}
