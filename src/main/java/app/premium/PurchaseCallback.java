/*
 * Turns two callback interfaces into a result for one cancellable coroutine continuation. For
 * billing setup, response code 0 resumes with Unit, and any other code resumes with a
 * ResultException failure. For an OkHttp call, a response resumes the continuation with that
 * response, and an IOException resumes it as a failure.
 */
package app.premium;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;

public final class PurchaseCallback implements BillingClientStateListener, okhttp3.Callback {
  public final CancellableContinuation continuation;

  public PurchaseCallback(CancellableContinuation param) {
    continuation = param;
  }

  @Override
  public void onBillingSetupFinished(BillingResult result) {
    CancellableContinuation param = continuation;
    Intrinsics.checkNotNullParameter(result, "billingResult");

    // Once the continuation has completed, a later setup report leaves it alone.
    if (param.isCompleted()) {
      return;
    }
    boolean success = result.getResponseCode() == 0;

    if (success) {
      // The null second argument registers no cancellation handler.
      param.resume(Unit.INSTANCE, null);
    } else {
      ResultException e = new ResultException(result);
      param.resumeWith(ResultKt.createFailure(e));
    }
  }

  @Override
  public void onBillingServiceDisconnected() {
  }

  @Override
  public void onResponse(okhttp3.Call call, okhttp3.Response response) {
    Intrinsics.checkNotNullParameter(call, "call");
    continuation.resumeWith(response);
  }

  @Override
  public void onFailure(okhttp3.Call call, java.io.IOException e) {
    Intrinsics.checkNotNullParameter(call, "call");
    continuation.resumeWith(ResultKt.createFailure(e));
  }
}
